/*
 * Part of the school information server stand-in (see StubServer): the class lists and attendance of a school,
 * class sections, bulk promotion and pass-out, student edit requests, PEC registration, quick data edit and the
 * girls stipend quarters. The marking of attendance itself is UploadEndpoints' (online and offline alike).
 */
package stubserver;

import static stubserver.Area.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.Locale;

final class AttendanceEndpoints {

    private final Store store;

    private AttendanceEndpoints(StubServer server) {
        this.store = server.store;
    }

    static void register(StubServer server) {
        AttendanceEndpoints e = new AttendanceEndpoints(server);
        server.on("sis/attendance/summary", e::attendance);
        server.on("sis/students/class_report", e::classReport);
        server.on("sis/students/by_class", e::students);
        server.on("sis/students/bulk_promote", e::bulkPromote);
        server.on("sis/students/bulk_pass_out", e::bulkPassOut);
        server.on("sis/class_sections/add", r -> e.saveSection(r, false));
        server.on("sis/class_sections/update", r -> e.saveSection(r, true));
        server.on("sis/class_sections/delete", e::deleteSection);
        server.on("sis/students/quick_edit", e::quickEdit);
        server.on("sis/pec/registrations", e::pecRegistrations);
        server.on("sis/pec/register", e::pecRegister);
        server.on("sis/stipend/summary", e::stipendQuarters);
        server.on("sis/stipend/students", e::stipendQuarters);
        server.on("sis/stipend/quarter_lock", e::lockStipendQuarter);
        server.on("sis/stipend/quarter_report", e::stipendQuarterReport);
        server.on("sis/edit_requests", e::editRequests);
        server.on("sis/edit_requests/submit", e::submitEditRequest);
        server.on("sis/edit_requests/update_status", e::updateEditRequest);
        server.on("sis/edit_requests/withdraw", e::withdrawEditRequest);
    }

    // ---- shared

    /** The school the caller logged in for, whatever area ids the request names. */
    private Area ownSchool(StubServer.Request r) {
        Area area = Area.ofLogin(store, r.login);
        return area != null && area.level.equals(Area.SCHOOL) ? area : null;
    }

    /** The caller's own school, or the school an officer names with schools_id. */
    private Area school(StubServer.Request r) {
        Area area = Area.ofRequest(store, r);
        return area != null && area.level.equals(Area.SCHOOL) ? area : null;
    }

    private JsonObject section(Area school, String sectionId) {
        JsonObject section = store.find("classes", "class_section_id", sectionId);
        return section != null && text(section, "school_idFk").equals(school.schoolId) ? section : null;
    }

    /** The enrolled students (status 2) of a section, in name order. */
    private List<JsonObject> enrolled(Area school, String sectionId) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject s : store.where("students", "class_section_id", sectionId)) {
            if (text(s, "school_id").equals(school.schoolId) && text(s, "status").equals("2")) {
                rows.add(s);
            }
        }
        rows.sort((a, b) -> text(a, "student_name").compareToIgnoreCase(text(b, "student_name")));
        return rows;
    }

    private static List<String> ids(String commaList) {
        List<String> ids = new ArrayList<>();
        for (String id : commaList.split(",")) {
            if (!id.trim().isEmpty()) {
                ids.add(id.trim());
            }
        }
        return ids;
    }

    /** A PDF file sent as Base64 text in data, as the report screens read it. */
    private static JsonObject pdfReply(String... lines) {
        JsonObject o = StubServer.ok("Report generated");
        o.addProperty("data", Base64.getEncoder().encodeToString(Documents.pdf(lines)));
        return o;
    }

    // ---- attendance and class lists

    /**
     * Each enrolled student of the school with the status of the date asked for, from the attendance marked
     * for the student's section that day; sections not marked that day are left out.
     */
    private Object attendance(StubServer.Request r) {
        Area school = school(r);
        String date = r.get("attendance_date");
        if (school == null || date.isEmpty()) {
            return SyncEndpoints.invalid();
        }
        JsonArray rows = new JsonArray();
        for (JsonObject marked : store.where("attendance", "school_idFk", school.schoolId)) {
            if (!text(marked, "date").equals(date)) {
                continue;
            }
            JsonObject section = section(school, text(marked, "section_id"));
            List<String> absent = ids(text(marked, "absent_student_ids"));
            for (JsonObject s : enrolled(school, text(marked, "section_id"))) {
                JsonObject row = new JsonObject();
                row.addProperty("student_id", text(s, "student_id"));
                row.addProperty("student_name", text(s, "student_name"));
                row.addProperty("student_father_name", text(s, "father_name"));
                row.addProperty("student_class_id", text(section, "class_id"));
                row.addProperty("student_class_name", text(section, "class_name"));
                row.addProperty("student_section_id", text(section, "class_section_id"));
                row.addProperty("student_section_name", text(section, "class_section_name"));
                row.addProperty("attendance_date", date);
                row.addProperty("attendance_status", absent.contains(text(s, "student_id")) ? "Absent" : "Present");
                rows.add(row);
            }
        }
        return StubServer.ok(rows);
    }

    /** The roster of a section of the school as a PDF: one line per enrolled student. */
    private Object classReport(StubServer.Request r) {
        Area school = school(r);
        JsonObject section = school == null ? null : section(school, r.get("class_section_id"));
        if (section == null) {
            return SyncEndpoints.invalid();
        }
        List<String> lines = new ArrayList<>(Arrays.asList(text(store.find("schools", "s_id", school.schoolId), "s_name"),
                "Class " + text(section, "class_name") + " " + text(section, "class_section_name"), ""));
        int n = 0;
        for (JsonObject s : enrolled(school, text(section, "class_section_id"))) {
            lines.add(++n + ". " + text(s, "student_name") + " - " + text(s, "father_name"));
        }
        return pdfReply(lines.toArray(new String[0]));
    }

    /** The school's students as the sync sends them, with their class and section names. */
    private Object students(StubServer.Request r) {
        Area school = school(r);
        if (school == null) {
            return SyncEndpoints.invalid();
        }
        JsonArray rows = new JsonArray();
        for (JsonObject s : store.where("students", "school_id", school.schoolId)) {
            JsonObject row = s.deepCopy();
            JsonObject section = store.find("classes", "class_section_id", text(s, "class_section_id"));
            row.addProperty("class_name", text(section, "class_name"));
            row.addProperty("class_section_name", text(section, "class_section_name"));
            rows.add(row);
        }
        return SyncEndpoints.syncReply(rows);
    }

    // ---- bulk promotion

    /** The enrolled students of the from-section whose ids the list names, or null when one is not. */
    private List<JsonObject> marked(Area school, StubServer.Request r, String listParam) {
        List<JsonObject> rows = new ArrayList<>();
        List<JsonObject> inSection = enrolled(school, r.get("from_section_idFk"));
        for (String id : ids(r.get(listParam))) {
            JsonObject student = store.find("students", "student_id", id);
            if (!inSection.contains(student)) {
                return null;
            }
            rows.add(student);
        }
        return rows.isEmpty() ? null : rows;
    }

    /** Moves the marked students of a section to a section of the next class. */
    private Object bulkPromote(StubServer.Request r) {
        Area school = school(r);
        JsonObject from = school == null ? null : section(school, r.get("from_section_idFk"));
        JsonObject to = school == null ? null : section(school, r.get("to_section_idFk"));
        List<JsonObject> students = from == null ? null : marked(school, r, "s_id");
        if (students == null || to == null) {
            return SyncEndpoints.invalid();
        }
        if (SyncEndpoints.number(text(to, "class_id")) != SyncEndpoints.number(text(from, "class_id")) + 1) {
            return StubServer.fail("Students can only be promoted to the next class");
        }
        for (JsonObject s : students) {
            s.addProperty("class_id", text(to, "class_id"));
            s.addProperty("class_section_id", text(to, "class_section_id"));
            s.addProperty("s_is_promoted", "1");
            s.addProperty("s_promotion_date", SyncEndpoints.now().substring(0, 10));
        }
        return StubServer.ok(students.size() + " students promoted to class " + text(to, "class_name"));
    }

    /** Passes the marked students of the school's highest class out of the school. */
    private Object bulkPassOut(StubServer.Request r) {
        Area school = school(r);
        JsonObject from = school == null ? null : section(school, r.get("from_section_idFk"));
        List<JsonObject> students = from == null ? null : marked(school, r, "passout_student_ids");
        if (students == null) {
            return SyncEndpoints.invalid();
        }
        if (!text(from, "class_id").equals(text(store.find("schools", "s_id", school.schoolId), "s_max"))) {
            return StubServer.fail("Only students of the highest class can pass out");
        }
        for (JsonObject s : students) {
            store.remove("students", "student_id", text(s, "student_id"));
            s.addProperty("s_status", "Passed Out");
            store.list("former_students").add(s);
        }
        return StubServer.ok(students.size() + " students passed out");
    }

    // ---- class sections

    /** The section of the caller's school named by scs_id, or null. */
    private JsonObject ownSection(StubServer.Request r) {
        Area school = school(r);
        return school == null ? null : section(school, r.get("scs_id"));
    }

    /**
     * Adds a section to a class of the caller's school, or renames one (update); a name the class already has
     * is refused. The reply names the section as the app stores it.
     */
    private Object saveSection(StubServer.Request r, boolean update) {
        Area school = school(r);
        JsonObject section = update ? ownSection(r) : new JsonObject();
        String name = r.get("scs_name").trim();
        String classId = update ? text(section, "class_id") : r.get("c_id");
        JsonObject anyOfClass = store.find("classes", "class_id", classId);
        if (school == null || section == null || anyOfClass == null || !r.get("scs_school_idFk").equals(school.schoolId)) {
            return SyncEndpoints.invalid();
        }
        for (JsonObject other : store.where("classes", "school_idFk", school.schoolId)) {
            if (other != section && text(other, "class_id").equals(classId) && text(other, "class_section_name").equalsIgnoreCase(name)) {
                return StubServer.fail("Class " + text(other, "class_name") + " already has section " + name);
            }
        }
        section.addProperty("class_section_name", name);
        section.addProperty("scs_is_veranda", r.get("scs_is_veranda"));
        if (!update) {
            section.addProperty("class_id", classId);
            section.addProperty("class_name", text(anyOfClass, "class_name"));
            section.addProperty("school_idFk", school.schoolId);
            store.insert("classes", section, "class_section_id");
        }
        JsonObject data = new JsonObject();
        data.addProperty("section_name", name);
        data.addProperty("scs_is_veranda", r.get("scs_is_veranda"));
        data.addProperty("class_section_id", text(section, "class_section_id"));
        data.addProperty("class_id", classId);
        data.addProperty("scs_school_idFk", school.schoolId);
        return LoginEndpoints.reply(true, update ? "Section updated successfully" : "Section added successfully", data);
    }

    /** Deletes a section that has no students, unless it is the last section of its class. */
    private Object deleteSection(StubServer.Request r) {
        JsonObject section = ownSection(r);
        if (section == null) {
            return SyncEndpoints.invalid();
        }
        if (!store.where("students", "class_section_id", text(section, "class_section_id")).isEmpty()) {
            return StubServer.fail("Students are enrolled in this section; it cannot be deleted");
        }
        int sections = 0;
        for (JsonObject other : store.where("classes", "school_idFk", text(section, "school_idFk"))) {
            sections += text(other, "class_id").equals(text(section, "class_id")) ? 1 : 0;
        }
        if (sections < 2) {
            return StubServer.fail("A class must keep at least one section");
        }
        store.remove("classes", "class_section_id", text(section, "class_section_id"));
        return StubServer.ok("Section deleted successfully");
    }

    // ---- quick data edit

    /**
     * Keeps the religion, Form-B, COVID and deworming status sent for each student of the caller's school; a
     * Form-B that another student holds refuses the whole edit (error true), as does a student of another school.
     */
    private Object quickEdit(StubServer.Request r) {
        Area school = ownSchool(r);
        JsonArray edits;
        try {
            edits = com.google.gson.JsonParser.parseString(r.get("students_data")).getAsJsonArray();
        } catch (RuntimeException e) {
            edits = null;
        }
        if (school == null || edits == null || edits.size() == 0) {
            return quickEditReply(true, "No student data was sent");
        }
        List<JsonObject> students = new ArrayList<>();
        for (int i = 0; i < edits.size(); i++) {
            JsonObject edit = edits.get(i).getAsJsonObject();
            JsonObject student = store.find("students", "student_id", text(edit, "s_id"));
            if (student == null || !text(student, "school_id").equals(school.schoolId)) {
                return quickEditReply(true, "Student " + text(edit, "s_id") + " is not a student of this school");
            }
            String formB = text(edit, "s_form_b");
            JsonObject holder = formB.isEmpty() ? null : store.find("students", "s_form_b_number", formB);
            if (holder != null && holder != student) {
                return quickEditReply(true, "Form-B " + formB + " belongs to another student (" + text(holder, "student_name") + ")");
            }
            students.add(student);
        }
        for (int i = 0; i < edits.size(); i++) {
            JsonObject edit = edits.get(i).getAsJsonObject();
            JsonObject student = students.get(i);
            student.addProperty("s_religion", text(edit, "s_religion"));
            student.addProperty("s_form_b_number", text(edit, "s_form_b"));
            student.addProperty("s_covid_status", text(edit, "s_covid_status"));
            student.addProperty("s_deworming_status", text(edit, "s_deworming_status"));
        }
        return quickEditReply(false, students.size() + " students updated successfully");
    }

    private static JsonObject quickEditReply(boolean error, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("success", !error);
        o.addProperty("error", error);
        o.addProperty("message", message);
        return o;
    }

    // ---- PEC registration

    /** The PEC registrations of the caller's school: each student with the status of the registration. */
    private Object pecRegistrations(StubServer.Request r) {
        Area school = school(r);
        if (school == null) {
            return SyncEndpoints.invalid();
        }
        JsonArray rows = new JsonArray();
        for (JsonObject registration : store.where("pec_registrations", "school_idFk", school.schoolId)) {
            rows.add(registration.deepCopy());
        }
        return StubServer.ok(rows);
    }

    /**
     * Registers the enrolled students of the caller's school for the PEC examination; a student of another
     * school, not enrolled, or registered already refuses the request.
     */
    private Object pecRegister(StubServer.Request r) {
        Area school = ownSchool(r);
        List<String> ids = ids(r.get("student_ids"));
        if (school == null || ids.isEmpty() || !r.get("school_id").equals(school.schoolId)) {
            return SyncEndpoints.invalid();
        }
        for (String id : ids) {
            JsonObject student = store.find("students", "student_id", id);
            if (student == null || !text(student, "school_id").equals(school.schoolId) || !text(student, "status").equals("2")) {
                return StubServer.fail("Student " + id + " is not an enrolled student of this school");
            }
            if (store.find("pec_registrations", "student_id", id) != null) {
                return StubServer.fail(text(student, "student_name") + " is already registered");
            }
        }
        for (String id : ids) {
            JsonObject student = store.find("students", "student_id", id);
            JsonObject registration = new JsonObject();
            registration.addProperty("student_id", id);
            registration.addProperty("student_name", text(student, "student_name"));
            registration.addProperty("class_section_id", text(student, "class_section_id"));
            registration.addProperty("school_idFk", school.schoolId);
            registration.addProperty("status", "Pending");
            store.list("pec_registrations").add(registration);
            student.addProperty("s_pec_status", "Pending");
        }
        return StubServer.ok(ids.size() + " students sent for PEC registration");
    }

    // ---- student edit requests

    /** The old value of each edited field (the student record's field) and the param the new value comes in. */
    private static final String[][] EDITED = {
            {"student_name", "student_name", "s_name_new"}, {"father_name", "father_name", "s_father_name_new"},
            {"father_cnic", "father_cnic", "s_fg_cnic_new"}, {"dob", "student_dob", "s_dob_new"},
            {"student_gender", "gender", "s_gender_new"}, {"nationality", "s_nationality", "s_nationality_new"},
            {"school_enrollment_date", "initial_enrollment_date", "s_enrollment_date_new"},
            {"form_b", "s_form_b_number", "s_form_b_new"}};

    /** The edit requests of the schools of the caller's area. */
    private Object editRequests(StubServer.Request r) {
        Area area = Area.ofRequest(store, r);
        if (area == null) {
            return SyncEndpoints.invalid();
        }
        JsonArray rows = new JsonArray();
        for (JsonObject request : area.records("edit_requests", "school_id")) {
            rows.add(request.deepCopy());
        }
        return StubServer.ok(rows);
    }

    /** A date the edit form sends (dd-MMM-yy) as the records keep it (yyyy-MM-dd); "" when it is not one. */
    private static String recordDate(String formDate) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new SimpleDateFormat("dd-MMM-yy", Locale.ENGLISH).parse(formDate));
        } catch (ParseException e) {
            return "";
        }
    }

    /**
     * Keeps a school's request to change an enrolled student's particulars, pending the AEO's review; a
     * student who has a pending request already is refused.
     */
    private Object submitEditRequest(StubServer.Request r) {
        Area school = ownSchool(r);
        JsonObject student = store.find("students", "student_id", r.get("s_id"));
        if (school == null || student == null || !text(student, "school_id").equals(school.schoolId)
                || r.get("s_name_new").trim().isEmpty()) {
            return SyncEndpoints.invalid();
        }
        for (JsonObject other : store.where("edit_requests", "student_id", text(student, "student_id"))) {
            if (text(other, "status").equals("Pending")) {
                return StubServer.fail("An edit request of " + text(student, "student_name") + " is pending already");
            }
        }
        JsonObject section = store.find("classes", "class_section_id", text(student, "class_section_id"));
        JsonObject request = new JsonObject();
        request.addProperty("student_id", text(student, "student_id"));
        for (String[] field : EDITED) {
            String value = r.get(field[2]).trim();
            request.addProperty(field[0] + "_old", text(student, field[1]));
            request.addProperty(field[0] + "_new", field[1].endsWith("date") || field[1].endsWith("dob") ? recordDate(value) : value);
        }
        request.addProperty("class_id", text(section, "class_id"));
        request.addProperty("class_name", text(section, "class_name"));
        request.addProperty("section_id", text(section, "class_section_id"));
        request.addProperty("section_name", text(section, "class_section_name"));
        request.addProperty("district_id", school.districtId);
        request.addProperty("tehsil_id", school.tehsilId);
        request.addProperty("markaz_id", school.markazId);
        request.addProperty("school_id", Integer.parseInt(school.schoolId));
        request.addProperty("s_emis_name", text(store.find("schools", "s_id", school.schoolId), "s_name"));
        request.addProperty("status", "Pending");
        request.addProperty("reason", "");
        request.addProperty("s_is_zewar_e_taleem", 0);
        int id = store.insert("edit_requests", request, "request_id");
        JsonObject data = new JsonObject();
        data.addProperty("status", "Pending");
        data.addProperty("request_id", String.valueOf(id));
        return LoginEndpoints.reply(true, "Edit request submitted", data);
    }

    /** The pending request named by request_id, of a school within the caller's area; null when it is not one. */
    private JsonObject pendingRequest(StubServer.Request r, Area area) {
        JsonObject request = store.find("edit_requests", "request_id", r.get("request_id"));
        return area == null || request == null || !area.hasSchool(text(request, "school_id"))
                || !text(request, "status").equals("Pending") ? null : request;
    }

    /** The AEO approves a pending request (the student takes the new values) or rejects it with a reason. */
    private Object updateEditRequest(StubServer.Request r) {
        Area area = Area.ofLogin(store, r.login);
        JsonObject request = area == null || area.level.equals(Area.SCHOOL) ? null : pendingRequest(r, area);
        String status = r.get("status");
        if (request == null || !(status.equals("Approved") || status.equals("Rejected"))) {
            return SyncEndpoints.invalid();
        }
        if (status.equals("Approved")) {
            JsonObject student = store.find("students", "student_id", text(request, "student_id"));
            for (String[] field : EDITED) {
                student.addProperty(field[1], text(request, field[0] + "_new"));
            }
        }
        request.addProperty("status", status);
        request.addProperty("reason", r.get("reason"));
        return StubServer.ok("Edit request " + status.toLowerCase(Locale.ENGLISH));
    }

    /** The school withdraws its own pending request. */
    private Object withdrawEditRequest(StubServer.Request r) {
        JsonObject request = pendingRequest(r, ownSchool(r));
        if (request == null) {
            return SyncEndpoints.invalid();
        }
        store.remove("edit_requests", "request_id", text(request, "request_id"));
        return StubServer.ok("Edit request withdrawn");
    }

    // ---- girls stipend

    /** The stipend quarters of the school, newest first, as the stipend screens read them. */
    private JsonArray quarters(Area school) {
        List<JsonObject> rows = store.where("stipend_quarters", "school_idFk", school.schoolId);
        rows.sort((a, b) -> Integer.compare(Integer.parseInt(text(b, "s_year")) * 100 + Integer.parseInt(text(b, "s_start_month")),
                Integer.parseInt(text(a, "s_year")) * 100 + Integer.parseInt(text(a, "s_start_month"))));
        JsonArray data = new JsonArray();
        for (JsonObject q : rows) {
            JsonObject row = new JsonObject();
            for (String field : new String[]{"s_year", "s_start_month", "s_end_month", "s_is_locked"}) {
                row.addProperty(field, Integer.parseInt(text(q, field)));
            }
            data.add(row);
        }
        return data;
    }

    private Object stipendQuarters(StubServer.Request r) {
        Area school = school(r);
        return school == null ? SyncEndpoints.invalid() : StubServer.ok(quarters(school));
    }

    /** The quarter of the school that the year and months name, or null. */
    private JsonObject stipendQuarter(StubServer.Request r, Area school) {
        for (JsonObject q : store.where("stipend_quarters", "school_idFk", school.schoolId)) {
            if (text(q, "s_year").equals(r.get("year")) && text(q, "s_start_month").equals(r.get("start_month"))
                    && text(q, "s_end_month").equals(r.get("end_month"))) {
                return q;
            }
        }
        return null;
    }

    /** The school closes an open quarter's stipend list; a closed quarter is refused. The quarters follow. */
    private Object lockStipendQuarter(StubServer.Request r) {
        Area school = school(r);
        JsonObject quarter = school == null ? null : stipendQuarter(r, school);
        if (quarter == null || !r.get("lock_status").equals("0")) {
            return SyncEndpoints.invalid();
        }
        if (text(quarter, "s_is_locked").equals("1")) {
            return StubServer.fail("This quarter is locked already");
        }
        quarter.addProperty("s_is_locked", "1");
        return LoginEndpoints.reply(true, "Quarter locked successfully", quarters(school));
    }

    /** The girls enrolled in the school, for the quarter, as a PDF. */
    private Object stipendQuarterReport(StubServer.Request r) {
        Area school = school(r);
        JsonObject quarter = school == null ? null : stipendQuarter(r, school);
        if (quarter == null) {
            return SyncEndpoints.invalid();
        }
        List<String> lines = new ArrayList<>(Arrays.asList(text(store.find("schools", "s_id", school.schoolId), "s_name"),
                "Girls stipend " + r.get("year") + " months " + r.get("start_month") + "-" + r.get("end_month"), ""));
        for (JsonObject s : store.where("students", "school_id", school.schoolId)) {
            if (text(s, "gender").equals("Female") && text(s, "status").equals("2")) {
                lines.add(text(s, "student_name") + " - " + text(s, "father_name"));
            }
        }
        return pdfReply(lines.toArray(new String[0]));
    }
}
