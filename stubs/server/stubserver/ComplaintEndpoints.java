/*
 * Part of the school information server stand-in (see StubServer): a teacher's complaints, IASP teachers,
 * institutional leadership meetings, teacher friendly meetings (TFM), mutual-transfer intent, teaching
 * willingness, and comments on transfer applications. Replies are worked out
 * from the records and the caller's login; posts are checked, stored and answered as the screens read them.
 */
package stubserver;

import static stubserver.Area.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

final class ComplaintEndpoints {

    static final String PARAMS_MISSING = "Teacher Parameter(s) missing!";

    /** Fields an IASP teacher must carry, by type (Same, Government, Private). */
    private static final String[] IASP_REQUIRED = {"it_type", "it_name", "it_cnic", "it_start_date"};
    private static final String[] IASP_REQUIRED_PRIVATE = {"it_email_address", "it_dob", "it_contact_no",
            "it_residential_address", "it_qualification_subject_idFk", "it_qualification_degree_level"};

    private final Store store;

    private ComplaintEndpoints(StubServer server) {
        this.store = server.store;
    }

    static void register(StubServer server) {
        ComplaintEndpoints e = new ComplaintEndpoints(server);
        server.on("sis/complaints", e::complaints);
        server.on("sis/complaints/areas", e::complaintAreas);
        server.on("sis/complaints/schools", e::complaintSchools);
        server.on("sis/complaints/teachers", e::complaintTeachers);
        server.on("sis/complaints/register", e::registerComplaint);
        server.on("sis/teachers/insaf", e::iaspTeachers);
        server.on("sis/iasp/teachers_listing", e::iaspTeachers);
        server.on("sis/iasp/teachers", e::iaspTeachers);
        server.on("sis/schools/by_tehsil", e::schoolsByTehsil);
        server.on("sis/teachers/by_school", e::teachersBySchool);
        server.on("sis/iasp/save_teachers", e::saveIaspTeachers);
        server.on("sis/teachers/inst_leadership", e::instLeadership);
        server.on("sis/teachers/inst_leadership/save", e::saveInstLeadership);
        server.on("sis/teachers/by_markaz", e::teachersByMarkaz);
        server.on("sis/tfm/meeting_details", e::meetingDetails);
        server.on("sis/tfm/save_schedule", e::saveMeeting);
        server.on("sis/mutual_availability", e::mutualIntent);
        server.on("sis/mutual_availability/add", r -> e.saveMutualIntent(r, false));
        server.on("sis/mutual_availability/update", r -> e.saveMutualIntent(r, true));
        server.on("sis/mutual_availability/remove", e::removeMutualIntent);
        server.on("sis/mutual_availability/teachers", e::mutualTeachers);
        server.on("sis/transfers/willingness", e::willingness);
        server.on("sis/transfers/willingness/save", e::saveWillingness);
        server.on("sis/transfers/comments", e::transferComment);
    }

    // ---- shared

    /** A reply the app reads as a MessageObject: success and error say the same thing both ways. */
    static JsonObject message(boolean success, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("success", success);
        o.addProperty("error", !success);
        o.addProperty("message", message);
        return o;
    }

    private static Date date(String value) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        format.setLenient(false);
        try {
            return value.matches("\\d{4}-\\d{2}-\\d{2}") ? format.parse(value) : null;
        } catch (ParseException e) {
            return null;
        }
    }

    private static Date yearsAgo(int years) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.YEAR, -years);
        return c.getTime();
    }

    private static String digits(String value) {
        return value.replaceAll("[^0-9]", "");
    }

    /** The logged-in teacher's record, when the request names that teacher in st_id. */
    private JsonObject ownTeacher(StubServer.Request r, String field) {
        String teacherId = text(r.login, "st_id");
        if (teacherId.equals("0") || !r.get(field).equals(teacherId)) {
            return null;
        }
        return store.find("teachers", "teacher_id", teacherId);
    }

    /** The area of the caller's own login when the request is within it (a school user's school, an officer's markaz ...). */
    private Area area(StubServer.Request r, String level) {
        Area area = Area.ofRequest(store, r);
        return area != null && area.level.equals(level) ? area : null;
    }

    private JsonObject school(String id) {
        return store.find("schools", "s_id", id);
    }

    // ---- a teacher's complaints

    private String name(String collection, String idField, String id, String nameField) {
        return text(store.find(collection, idField, id), nameField);
    }

    /** The name of a complaint's current status. */
    String statusName(JsonObject complaint) {
        return name("complaint_statuses", "status_id", text(complaint, "status_id"), "status");
    }

    /** The complaints the logged-in teacher registered (cnic, when sent, must be that teacher's). */
    private Object complaints(StubServer.Request r) {
        String teacherId = text(r.login, "st_id");
        JsonObject teacher = store.find("teachers", "teacher_id", teacherId);
        if (teacher == null || (!r.get("cnic").isEmpty() && !r.get("cnic").equals(text(teacher, "cnic")))) {
            return SyncEndpoints.invalid();
        }
        JsonArray rows = new JsonArray();
        for (JsonObject c : store.where("complaints", "comp_st_id", teacherId)) {
            JsonObject school = school(text(c, "comp_school_id"));
            JsonObject row = new JsonObject();
            row.addProperty("c_complaint_idFk", text(c, "complaint_id"));
            row.addProperty("c_complaint_against", text(c, "comp_against"));
            row.addProperty("c_complaint_against_district_name", text(c, "comp_against_district_name"));
            row.addProperty("c_complaint_against_school_emis", text(school, "s_emis_code"));
            row.addProperty("c_complaint_against_school_name", text(school, "s_name"));
            row.addProperty("c_complaint_against_teacher_name", text(c, "comp_against_teacher_name"));
            row.addProperty("c_complaint_text", text(c, "comp_text"));
            row.addProperty("c_dept_name", name("complaint_areas", "cd_dept_id", text(c, "comp_area_id"), "cd_dept_name"));
            row.addProperty("c_type_name", name("complaint_categories", "ct_type_id", text(c, "comp_category_id"), "ct_type_name"));
            row.addProperty("c_subtype_name", name("complaint_sub_categories", "cst_subtype_id", text(c, "comp_sub_category_id"), "cst_subtype_name"));
            row.addProperty("c_status", statusName(c));
            rows.add(row);
        }
        return StubServer.ok(rows);
    }

    private Object complaintAreas(StubServer.Request r) {
        JsonObject data = new JsonObject();
        data.add("areas", store.list("complaint_areas").deepCopy());
        data.add("categories", store.list("complaint_categories").deepCopy());
        data.add("sub_categories", store.list("complaint_sub_categories").deepCopy());
        return StubServer.ok(data);
    }

    private static JsonObject schoolRow(JsonObject school) {
        JsonObject row = new JsonObject();
        row.addProperty("s_id", text(school, "s_id"));
        row.addProperty("s_name", text(school, "s_name"));
        row.addProperty("s_emis_code", text(school, "s_emis_code"));
        return row;
    }

    /** Against a school: the teacher's own school (st_id); against a teacher: the schools of the district picked. */
    private Object complaintSchools(StubServer.Request r) {
        JsonArray rows = new JsonArray();
        if (!r.get("st_id").isEmpty()) {
            JsonObject teacher = ownTeacher(r, "st_id");
            if (teacher == null) {
                return SyncEndpoints.invalid();
            }
            rows.add(schoolRow(school(text(teacher, "school_idFk"))));
        } else {
            Area district = Area.of(store, Area.DISTRICT, r.get("districts_id"));
            if (district == null) {
                return SyncEndpoints.invalid();
            }
            district.schools().forEach(s -> rows.add(schoolRow(s)));
        }
        JsonObject reply = StubServer.ok(rows);
        if (rows.size() == 0) {
            reply.addProperty("data", false);
        }
        return reply;
    }

    private Object complaintTeachers(StubServer.Request r) {
        if (school(r.get("schools_id")) == null) {
            return SyncEndpoints.invalid();
        }
        JsonArray rows = new JsonArray();
        for (JsonObject t : store.where("teachers", "school_idFk", r.get("schools_id"))) {
            JsonObject row = new JsonObject();
            row.addProperty("st_id", text(t, "teacher_id"));
            row.addProperty("st_name", text(t, "name"));
            row.addProperty("st_cnic", text(t, "cnic"));
            row.addProperty("st_personal_no", text(t, "personal_no"));
            rows.add(row);
        }
        JsonObject reply = StubServer.ok(rows);
        if (rows.size() == 0) {
            reply.addProperty("data", false);
        }
        return reply;
    }

    private Object registerComplaint(StubServer.Request r) {
        JsonObject teacher = ownTeacher(r, "comp_st_id");
        JsonObject area = store.find("complaint_areas", "cd_dept_id", r.get("comp_area_id"));
        JsonObject category = store.find("complaint_categories", "ct_type_id", r.get("comp_category_id"));
        JsonObject subCategory = store.find("complaint_sub_categories", "cst_subtype_id", r.get("comp_sub_category_id"));
        if (teacher == null || area == null || category == null || subCategory == null
                || !text(category, "ct_dept_idFk").equals(r.get("comp_area_id"))
                || !text(subCategory, "cst_type_idFk").equals(r.get("comp_category_id"))) {
            return StubServer.fail("Please select a valid complaint area, category and sub-category");
        }
        if (school(r.get("comp_school_id")) == null) {
            return StubServer.fail("Please select a valid school");
        }
        boolean againstTeacher = r.get("comp_against").equals("1");
        if (againstTeacher) {
            JsonObject accused = store.find("teachers", "teacher_id", r.get("comp_against_teacher_id"));
            if (accused == null || !text(accused, "school_idFk").equals(r.get("comp_school_id"))) {
                return StubServer.fail("Please select a valid teacher");
            }
        } else if (!r.get("comp_against").equals("0")) {
            return SyncEndpoints.invalid();
        }
        if (r.get("comp_text").trim().isEmpty()) {
            return StubServer.fail("Please enter the complaint");
        }
        JsonObject complaint = new JsonObject();
        for (String field : new String[]{"comp_st_id", "comp_teacher_name", "comp_area_id", "comp_category_id",
                "comp_sub_category_id", "comp_against", "comp_against_district_id", "comp_against_district_name",
                "comp_against_teacher_id", "comp_against_teacher_name", "comp_against_teacher_cnic",
                "comp_against_teacher_personal_no", "comp_school_id", "comp_school_name", "comp_text"}) {
            complaint.addProperty(field, r.get(field));
        }
        complaint.addProperty("status_id", 1);
        complaint.addProperty("created_at", SyncEndpoints.now());
        complaint.add("history", new JsonArray());
        int id = store.insert("complaints", complaint, "complaint_id");
        JsonObject data = new JsonObject();
        data.addProperty("complaint_id", id);
        return LoginEndpoints.reply(true, "Your complaint has been registered", data);
    }

    // ---- IASP teachers

    private static JsonObject iaspRow(JsonObject t) {
        JsonObject row = new JsonObject();
        for (String field : new String[]{"it_name", "it_cnic", "it_type", "it_status", "it_ht_status", "it_aeo_status", "it_ddeo_status"}) {
            row.addProperty(field, text(t, field));
        }
        return row;
    }

    /** The IASP teachers of one school: a school user's own, or one of an officer's schools (schools_id). */
    private Object iaspTeachers(StubServer.Request r) {
        Area school = area(r, Area.SCHOOL);
        if (school == null) {
            return SyncEndpoints.invalid();
        }
        JsonArray rows = new JsonArray();
        store.where("iasp_teachers", "school_idFk", school.schoolId).forEach(t -> rows.add(iaspRow(t)));
        return StubServer.ok(rows);
    }

    /** The schools of a tehsil (tehsils_id), anywhere in the district of the caller. */
    private Object schoolsByTehsil(StubServer.Request r) {
        Area tehsil = Area.of(store, Area.TEHSIL, r.get("tehsils_id"));
        Area own = Area.ofLogin(store, r.login);
        if (tehsil == null || own == null || !tehsil.districtId.equals(own.districtId)) {
            return SyncEndpoints.invalid();
        }
        JsonArray schools = new JsonArray();
        for (JsonObject s : tehsil.schools()) {
            JsonObject row = new JsonObject();
            row.addProperty("s_id", Integer.parseInt(text(s, "s_id")));
            row.addProperty("s_name", text(s, "s_name"));
            row.addProperty("s_emis_code", text(s, "s_emis_code"));
            row.addProperty("s_district_idFk", text(s, "district_idFk"));
            row.addProperty("s_tehsil_idFk", text(s, "tehsil_idFk"));
            row.addProperty("s_markaz_idFk", text(s, "markaz_idFk"));
            schools.add(row);
        }
        JsonObject data = new JsonObject();
        data.add("schools", schools);
        return StubServer.ok(data);
    }

    /**
     * The teachers of a school of the caller's district, each with the dates and review statuses of an IASP
     * post at the caller's own school ("" when the teacher holds none).
     */
    private Object teachersBySchool(StubServer.Request r) {
        Area own = Area.ofLogin(store, r.login);
        Area school = Area.ofSchool(store, r.get("schools_id"));
        if (own == null || school == null || !school.districtId.equals(own.districtId)) {
            return SyncEndpoints.invalid();
        }
        JsonArray rows = new JsonArray();
        for (JsonObject t : store.where("teachers", "school_idFk", school.schoolId)) {
            JsonObject iasp = null;
            for (JsonObject it : store.where("iasp_teachers", "it_teacher_idFk", text(t, "teacher_id"))) {
                if (text(it, "school_idFk").equals(own.schoolId)) {
                    iasp = it;
                }
            }
            JsonObject row = new JsonObject();
            row.addProperty("st_id", text(t, "teacher_id"));
            row.addProperty("st_school_idFk", school.schoolId);
            row.addProperty("st_name", text(t, "name"));
            row.addProperty("st_cnic", text(t, "cnic"));
            row.addProperty("st_email_address", text(t, "email"));
            row.addProperty("st_dob", text(t, "dob"));
            row.addProperty("st_contact_no", text(t, "teacher_contact"));
            row.addProperty("st_residential_address", text(t, "address"));
            row.addProperty("st_subject_idFk", text(t, "subject_id"));
            row.addProperty("st_increase_professional_qualification", text(t, "st_professional_qualification"));
            row.addProperty("from_date", text(iasp, "it_start_date"));
            row.addProperty("end_date", text(iasp, "it_end_date"));
            row.addProperty("aeo_status", text(iasp, "it_aeo_status"));
            row.addProperty("ddeo_status", text(iasp, "it_ddeo_status"));
            rows.add(row);
        }
        return StubServer.ok(rows);
    }

    /**
     * Adds IASP teachers to the school user's school. Missing fields are listed back; the CNIC (13 digits),
     * contact number (11 digits), age (18 to 70) and start date (within the last year, after birth) are
     * checked, and a CNIC already on the school's list is refused.
     */
    private Object saveIaspTeachers(StubServer.Request r) throws Exception {
        Area school = area(r, Area.SCHOOL);
        JsonElement posted = JsonParser.parseString(r.get("iasp_teachers").isEmpty() ? "[]" : r.get("iasp_teachers"));
        if (school == null || !posted.isJsonArray() || posted.getAsJsonArray().size() == 0) {
            return SyncEndpoints.invalid();
        }
        List<JsonObject> teachers = new ArrayList<>();
        JsonArray missing = new JsonArray();
        for (JsonElement e : posted.getAsJsonArray()) {
            JsonObject t = e.getAsJsonObject();
            List<String> required = new ArrayList<>(List.of(IASP_REQUIRED));
            if (text(t, "it_type").equals("Private")) {
                required.addAll(List.of(IASP_REQUIRED_PRIVATE));
            } else {
                required.add("it_teacher_idFk");
                if (text(t, "it_type").equals("Government")) {
                    required.add("it_other_school_idFk");
                }
            }
            for (String field : required) {
                if (text(t, field).trim().isEmpty() && !missing.contains(new JsonPrimitive(field))) {
                    missing.add(field);
                }
            }
            teachers.add(t);
        }
        if (missing.size() > 0) {
            JsonObject data = new JsonObject();
            data.add("missing", missing);
            return LoginEndpoints.reply(false, PARAMS_MISSING, data);
        }
        for (JsonObject t : teachers) {
            String name = text(t, "it_name");
            Date start = date(text(t, "it_start_date"));
            if (digits(text(t, "it_cnic")).length() != 13) {
                return StubServer.fail("The CNIC of " + name + " must have 13 digits");
            }
            if (start == null || start.before(yearsAgo(1)) || start.after(new Date())) {
                return StubServer.fail("The start date of " + name + " must be within the last year");
            }
            if (text(t, "it_type").equals("Private")) {
                Date dob = date(text(t, "it_dob"));
                if (digits(text(t, "it_contact_no")).length() != 11) {
                    return StubServer.fail("The contact number of " + name + " must have 11 digits");
                }
                if (dob == null || dob.after(yearsAgo(18)) || dob.before(yearsAgo(70))) {
                    return StubServer.fail(name + " must be between 18 and 70 years old");
                }
                if (!start.after(dob)) {
                    return StubServer.fail("The start date of " + name + " must be after the date of birth");
                }
            } else {
                JsonObject teacher = store.find("teachers", "teacher_id", text(t, "it_teacher_idFk"));
                String from = text(t, "it_type").equals("Government") ? text(t, "it_other_school_idFk") : school.schoolId;
                if (teacher == null || !text(teacher, "school_idFk").equals(from)) {
                    return StubServer.fail(name + " is not a teacher of the school named");
                }
            }
            for (JsonObject it : store.where("iasp_teachers", "school_idFk", school.schoolId)) {
                if (digits(text(it, "it_cnic")).equals(digits(text(t, "it_cnic")))) {
                    return StubServer.fail(name + " is already an IASP teacher of this school");
                }
            }
        }
        for (JsonObject t : teachers) {
            JsonObject row = t.deepCopy();
            row.addProperty("school_idFk", school.schoolId);
            row.addProperty("it_status", "Active");
            row.addProperty("it_ht_status", "active");
            row.addProperty("it_aeo_status", "Pending");
            row.addProperty("it_ddeo_status", "");
            store.insert("iasp_teachers", row, "it_id");
        }
        return message(true, "IASP teachers saved successfully");
    }

    // ---- institutional leadership and transfer history of a school

    private Object instLeadership(StubServer.Request r) {
        Area school = area(r, Area.SCHOOL);
        if (school == null) {
            return SyncEndpoints.invalid();
        }
        JsonArray rows = new JsonArray();
        for (JsonObject m : store.where("inst_leadership", "school_idFk", school.schoolId)) {
            JsonObject row = new JsonObject();
            for (String field : new String[]{"month", "year", "was_meeting_conducted", "teachers_count"}) {
                row.addProperty(field, text(m, field));
            }
            rows.add(row);
        }
        return StubServer.ok(rows);
    }

    /** One monthly meeting of the school (online or from the offline queue); a month already entered is refused. */
    private Object saveInstLeadership(StubServer.Request r) {
        Area school = area(r, Area.SCHOOL);
        int month = r.getInt("month");
        boolean held = r.get("was_meeting_conducted").equals("1");
        if (school == null || month < 1 || month > 12 || r.get("year").isEmpty()
                || (!held && !r.get("was_meeting_conducted").equals("0")) || (held && r.getInt("teachers_count") < 1)) {
            return SyncEndpoints.invalid();
        }
        for (JsonObject m : store.where("inst_leadership", "school_idFk", school.schoolId)) {
            if (text(m, "month").equals(String.valueOf(month)) && text(m, "year").equals(r.get("year"))) {
                JsonObject refused = StubServer.fail("Record for selected month already exists.");
                refused.addProperty("validation", false);
                return refused;
            }
        }
        JsonObject row = new JsonObject();
        row.addProperty("school_idFk", school.schoolId);
        row.addProperty("month", String.valueOf(month));
        row.addProperty("year", r.get("year"));
        row.addProperty("was_meeting_conducted", held ? "1" : "0");
        row.addProperty("teachers_count", held ? r.get("teachers_count") : "");
        JsonObject data = new JsonObject();
        data.addProperty("id", store.insert("inst_leadership", row, "id"));
        return LoginEndpoints.reply(true, "Meeting saved successfully", data);
    }

    // ---- teacher friendly meetings of a markaz

    private List<JsonObject> markazTeachers(Area markaz) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject t : markaz.records("teachers", "school_idFk")) {
            JsonObject school = school(text(t, "school_idFk"));
            JsonObject row = new JsonObject();
            row.addProperty("st_id", text(t, "teacher_id"));
            row.addProperty("st_name", text(t, "name"));
            row.addProperty("s_emis_code", text(school, "s_emis_code"));
            row.addProperty("s_name", text(school, "s_name"));
            row.addProperty("tfmt_is_invited", 0);
            row.addProperty("tfmt_attendance", "");
            rows.add(row);
        }
        return rows;
    }

    private Object teachersByMarkaz(StubServer.Request r) {
        Area markaz = area(r, Area.MARKAZ);
        if (markaz == null) {
            return SyncEndpoints.invalid();
        }
        return StubServer.ok(SyncEndpoints.array(markazTeachers(markaz)));
    }

    private JsonObject meeting(Area markaz, String tfmId) {
        JsonObject meeting = store.find("tfm_schedules", "tfm_id", tfmId);
        return meeting != null && text(meeting, "markaz_idFk").equals(markaz.markazId) ? meeting : null;
    }

    /** A meeting of the officer's markaz with every teacher of the markaz, invited or not, and the attendance marked. */
    private Object meetingDetails(StubServer.Request r) {
        Area markaz = area(r, Area.MARKAZ);
        JsonObject meeting = markaz == null ? null : meeting(markaz, r.get("tfm_id"));
        if (meeting == null) {
            return SyncEndpoints.invalid();
        }
        JsonObject data = new JsonObject();
        for (String field : new String[]{"tfm_date", "tfm_time", "tfm_type", "tfm_zoom_meeting_id",
                "tfm_zoom_meeting_password", "tfm_zoom_meeting_link", "tfm_place_school_idFk"}) {
            data.addProperty(field, text(meeting, field));
        }
        JsonArray teachers = new JsonArray();
        for (JsonObject t : markazTeachers(markaz)) {
            for (JsonElement e : meeting.getAsJsonArray("tfm_teachers")) {
                if (text(e.getAsJsonObject(), "st_id").equals(text(t, "st_id"))) {
                    t.addProperty("tfmt_is_invited", 1);
                    t.addProperty("tfmt_attendance", text(e.getAsJsonObject(), "tfmt_attendance"));
                }
            }
            teachers.add(t);
        }
        data.add("tfm_teachers", teachers);
        return StubServer.ok(data);
    }

    /** Creates (tfm_id "") or changes a meeting of the markaz: a date, a time, Zoom details or a school of the markaz, and its teachers. */
    private Object saveMeeting(StubServer.Request r) {
        Area markaz = area(r, Area.MARKAZ);
        if (markaz == null) {
            return SyncEndpoints.invalid();
        }
        JsonObject meeting = r.get("tfm_id").isEmpty() ? new JsonObject() : meeting(markaz, r.get("tfm_id"));
        String[] time = r.get("tfm_time").split(":");
        String type = r.get("tfm_type");
        if (meeting == null || date(r.get("tfm_date")) == null || time.length < 2 || !time[0].matches("\\d{1,2}") || !time[1].matches("\\d{1,2}")) {
            return StubServer.fail("Please give a valid date and time");
        }
        if (type.equals("Zoom") ? r.get("tfm_zoom_meeting_id").isEmpty() || r.get("tfm_zoom_meeting_link").isEmpty()
                : !type.equals("Place") || !markaz.hasSchool(r.get("tfm_place_school_idFk"))) {
            return StubServer.fail("Please give the Zoom meeting or the school of the meeting");
        }
        JsonArray invited = new JsonArray();
        List<String> markazTeacherIds = new ArrayList<>();
        markazTeachers(markaz).forEach(t -> markazTeacherIds.add(text(t, "st_id")));
        for (JsonElement e : JsonParser.parseString(r.get("tfm_teachers").isEmpty() ? "[]" : r.get("tfm_teachers")).getAsJsonArray()) {
            JsonObject t = e.getAsJsonObject();
            if (!markazTeacherIds.contains(text(t, "st_id"))) {
                return StubServer.fail("A teacher invited is not of this markaz");
            }
            JsonObject row = new JsonObject();
            row.addProperty("st_id", text(t, "st_id"));
            row.addProperty("tfmt_attendance", text(t, "tfmt_attendance"));
            invited.add(row);
        }
        if (invited.size() == 0) {
            return StubServer.fail("Please invite at least one teacher");
        }
        meeting.addProperty("markaz_idFk", markaz.markazId);
        meeting.addProperty("tfm_date", r.get("tfm_date"));
        meeting.addProperty("tfm_time", String.format("%02d:%02d:00", Integer.parseInt(time[0]), Integer.parseInt(time[1])));
        meeting.addProperty("tfm_type", type);
        for (String field : new String[]{"tfm_zoom_meeting_id", "tfm_zoom_meeting_password", "tfm_zoom_meeting_link", "tfm_place_school_idFk"}) {
            meeting.addProperty(field, r.get(field));
        }
        meeting.add("tfm_teachers", invited);
        JsonObject data = new JsonObject();
        data.addProperty("tfm_id", meeting.has("tfm_id") ? Integer.parseInt(text(meeting, "tfm_id"))
                : store.insert("tfm_schedules", meeting, "tfm_id"));
        return LoginEndpoints.reply(true, "Meeting saved successfully", data);
    }

    // ---- mutual-transfer intent

    private Object mutualIntent(StubServer.Request r) {
        if (ownTeacher(r, "st_id") == null) {
            return SyncEndpoints.invalid();
        }
        JsonArray rows = new JsonArray();
        for (JsonObject m : store.where("mutual_availability", "st_id", r.get("st_id"))) {
            JsonObject row = m.deepCopy();
            row.remove("st_id");
            row.addProperty("mt_id", Integer.parseInt(text(m, "mt_id")));
            rows.add(row);
        }
        return StubServer.ok(rows);
    }

    /** Adds the teacher's one intent, or changes it (mt_id): a district, a tehsil of it or none, and a contact. */
    private Object saveMutualIntent(StubServer.Request r, boolean update) {
        if (ownTeacher(r, "st_id") == null) {
            return SyncEndpoints.invalid();
        }
        List<JsonObject> own = store.where("mutual_availability", "st_id", r.get("st_id"));
        JsonObject tehsil = store.find("tehsils", "tehsil_id", r.get("mt_transfer_tehsil_idFk"));
        if (store.find("districts", "district_id", r.get("mt_transfer_district_idFk")) == null
                || (!r.get("mt_transfer_tehsil_idFk").isEmpty()
                && (tehsil == null || !text(tehsil, "district_idFk").equals(r.get("mt_transfer_district_idFk"))))) {
            return message(false, "Please select a valid district and tehsil");
        }
        if (r.get("mt_transfer_contact_no").trim().isEmpty()) {
            return message(false, "Please enter a mobile number or email");
        }
        JsonObject row;
        if (update) {
            row = own.isEmpty() || !text(own.get(0), "mt_id").equals(r.get("mt_id")) ? null : own.get(0);
            if (row == null) {
                return message(false, "No mutual transfer intent of yours was found");
            }
        } else {
            if (!own.isEmpty()) {
                return message(false, "You have already added your mutual transfer intent");
            }
            row = new JsonObject();
            row.addProperty("st_id", r.get("st_id"));
        }
        for (String field : new String[]{"mt_transfer_district_idFk", "mt_transfer_tehsil_idFk", "mt_transfer_contact_no"}) {
            row.addProperty(field, r.get(field));
        }
        if (!update) {
            store.insert("mutual_availability", row, "mt_id");
        }
        return message(true, update ? "Mutual transfer intent updated successfully" : "Mutual transfer intent added successfully");
    }

    private Object removeMutualIntent(StubServer.Request r) {
        JsonObject row = store.find("mutual_availability", "mt_id", r.get("mt_id"));
        if (row == null || !text(row, "st_id").equals(text(r.login, "st_id"))) {
            return message(false, "No mutual transfer intent of yours was found");
        }
        store.remove("mutual_availability", "mt_id", r.get("mt_id"));
        return message(true, "Mutual transfer intent removed successfully");
    }

    /**
     * The teachers who would swap with the caller: posted where the caller wants to go (the district, and the
     * tehsil when one is named), and wanting the caller's district (and tehsil when they name one).
     */
    private Object mutualTeachers(StubServer.Request r) {
        JsonObject teacher = ownTeacher(r, "st_id");
        List<JsonObject> own = store.where("mutual_availability", "st_id", r.get("st_id"));
        if (teacher == null) {
            return SyncEndpoints.invalid();
        }
        JsonArray rows = new JsonArray();
        Area mine = Area.ofSchool(store, text(teacher, "school_idFk"));
        for (JsonElement e : own.isEmpty() ? new JsonArray() : store.list("mutual_availability")) {
            JsonObject wish = e.getAsJsonObject();
            JsonObject other = store.find("teachers", "teacher_id", text(wish, "st_id"));
            Area theirs = other == null || other == teacher ? null : Area.ofSchool(store, text(other, "school_idFk"));
            if (theirs == null || !matches(own.get(0), theirs) || !matches(wish, mine)) {
                continue;
            }
            JsonObject school = school(theirs.schoolId);
            JsonObject row = new JsonObject();
            row.addProperty("cnic", text(other, "cnic"));
            row.addProperty("contact_no", text(wish, "mt_transfer_contact_no"));
            row.addProperty("d_name", text(store.find("districts", "district_id", theirs.districtId), "district_name"));
            row.addProperty("t_name", text(store.find("tehsils", "tehsil_id", theirs.tehsilId), "tehsil_name"));
            row.addProperty("s_name", text(school, "s_name"));
            row.addProperty("s_emis_code", text(school, "s_emis_code"));
            row.addProperty("s_lat", text(school, "s_lat"));
            row.addProperty("s_lng", text(school, "s_lng"));
            rows.add(row);
        }
        return StubServer.ok(rows);
    }

    private static boolean matches(JsonObject wish, Area posting) {
        String tehsil = text(wish, "mt_transfer_tehsil_idFk");
        return text(wish, "mt_transfer_district_idFk").equals(posting.districtId) && (tehsil.isEmpty() || tehsil.equals(posting.tehsilId));
    }

    // ---- teaching willingness

    private Object willingness(StubServer.Request r) {
        if (ownTeacher(r, "st_id") == null) {
            return SyncEndpoints.invalid();
        }
        JsonArray rows = new JsonArray();
        for (JsonObject w : store.where("teacher_willingness", "st_id", r.get("st_id"))) {
            JsonObject row = new JsonObject();
            for (String field : new String[]{"sttw_district_idFK", "sttw_tehsil_idFK", "sttw_school_idFK"}) {
                row.addProperty(field, Integer.parseInt(text(w, field)));
            }
            rows.add(row);
        }
        JsonObject reply = StubServer.ok(rows);
        if (rows.size() == 0) {
            reply.addProperty("data", false);
        }
        return reply;
    }

    /** Replaces the teacher's willingness: up to ten schools, each a school of the tehsil and district given with it. */
    private Object saveWillingness(StubServer.Request r) {
        if (ownTeacher(r, "st_id") == null) {
            return SyncEndpoints.invalid();
        }
        JsonElement posted = JsonParser.parseString(r.get("willingness_data").isEmpty() ? "[]" : r.get("willingness_data"));
        JsonArray rows = posted.isJsonArray() ? posted.getAsJsonArray() : new JsonArray();
        if (rows.size() == 0 || rows.size() > 10) {
            return message(false, "Please give one to ten schools");
        }
        List<String> schools = new ArrayList<>();
        for (JsonElement e : rows) {
            JsonObject w = e.getAsJsonObject();
            Area school = Area.ofSchool(store, text(w, "sttw_school_idFK"));
            if (school == null || !school.tehsilId.equals(text(w, "sttw_tehsil_idFK")) || !school.districtId.equals(text(w, "sttw_district_idFK"))) {
                return message(false, "Please select a valid district, tehsil and school in each row");
            }
            if (schools.contains(school.schoolId)) {
                return message(false, "A school is selected more than once");
            }
            schools.add(school.schoolId);
        }
        store.remove("teacher_willingness", "st_id", r.get("st_id"));
        for (JsonElement e : rows) {
            JsonObject row = e.getAsJsonObject().deepCopy();
            row.addProperty("st_id", r.get("st_id"));
            store.list("teacher_willingness").add(row);
        }
        return message(true, "Teaching willingness saved successfully");
    }

    // ---- comments on transfer applications

    /** An officer's remarks on an application of a teacher of the officer's area; the latest remarks are the application's. */
    private Object transferComment(StubServer.Request r) {
        Area area = Area.ofLogin(store, r.login);
        JsonObject application = store.find("transfer_applications", "application_id", r.get("application_id"));
        JsonObject teacher = application == null ? null : store.find("teachers", "teacher_id", text(application, "teacher_id"));
        if (!r.get("u_id").equals(text(r.user, "u_id")) || area == null || area.level.equals(Area.SCHOOL)
                || teacher == null || !area.hasSchool(text(teacher, "school_idFk"))) {
            return SyncEndpoints.invalid();
        }
        if (r.get("remarks").trim().isEmpty()) {
            return StubServer.fail("Please enter remarks");
        }
        JsonObject row = new JsonObject();
        for (String field : new String[]{"application_id", "remarks", "u_id", "u_name", "u_role_idFk"}) {
            row.addProperty(field, r.get(field));
        }
        row.addProperty("created_at", SyncEndpoints.now());
        store.list("transfer_comments").add(row);
        application.addProperty("application_remarks", r.get("remarks"));
        return StubServer.ok("Comments saved successfully");
    }
}
