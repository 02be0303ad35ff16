/*
 * Part of the school information server stand-in (see StubServer): the class lists and attendance of a school,
 * class sections, bulk promotion and pass-out, student edit requests, PEC registration, quick data edit and the
 * girls stipend quarters. The marking of attendance itself is UploadEndpoints' (online and offline alike).
 */
package stubserver;

import static stubserver.Area.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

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
    }

    // ---- shared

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
}
