/*
 * Part of the school information server stand-in (see StubServer): the posts that change a school's records,
 * which the app sends online and from its offline queue alike (students, attendance and results, student
 * transfers, teachers, support staff, sanctioned posts, facilities and school info, tablets, NSB transactions,
 * trees, census and SB/IP statuses, council meetings). Each is checked against the records of
 * the caller's school, stored, and answered with the id the app writes back, or refused with the message the
 * app's queue reads.
 */
package stubserver;

import static stubserver.Area.text;

import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class UploadEndpoints {

    static final String ALREADY_EXISTS = "Record already exists";
    static final String ALREADY_DELETED = "Record already deleted";
    static final String DUPLICATE_FORM_B = "Student with this Form-B number already exists";
    static final String DUPLICATE_ENROLLMENT_NO = "Student with this enrollment number already exists";
    static final String DUPLICATE_CNIC = "Teacher with this CNIC already exists";
    static final String TABLET_REGISTERED = "Tablet is already registered";
    static final String NOT_FOUND = "Record not found";
    static final String ATTENDANCE_MARKED = "Attendance is already marked";

    /** Fields every request carries that are no part of the record it posts. */
    private static final Set<String> TRANSPORT = new HashSet<>(Arrays.asList("us_session_id", "token", "version_code",
            "version_name", "imei", "unique_id", "u_last_sync_datetime", "sync_origin", "created_at", "districts_id",
            "tehsils_id", "markazes_id", "schools_id", "r_level"));

    /** Request field -> StudentsData column of the student record. */
    private static final String[][] STUDENT_FIELDS = {
            {"s_name", "student_name"}, {"s_father_name", "father_name"}, {"s_fg_cnic", "father_cnic"},
            {"s_fg_contact_no", "mobile_no"}, {"s_gender", "gender"}, {"s_dob", "student_dob"}, {"s_address", "address"},
            {"class_id", "class_id"}, {"class_section_id", "class_section_id"}, {"s_initial_enroll_date", "initial_enrollment_date"},
            {"s_urdu_name", "s_urdu_name"}, {"s_fg_relation", "s_fg_relation"}, {"s_form_b", "s_form_b_number"},
            {"s_student_guardian_cnic", "guardian_cnic"}, {"s_kpztp_no", "kpztp_no"}, {"s_beneficiary_name", "beneficiary_name"},
            {"s_beneficiary_cnic", "beneficiary_cnic"}, {"s_beneficiary_contact", "s_benificiary_contact"},
            {"s_beneficiary_relation", "s_benificiary_relation"}, {"s_distance", "distance"}, {"s_is_special", "s_is_special"},
            {"s_is_briklin", "s_is_briklin"}, {"s_medium_of_education", "medium"}, {"s_emergency_campaign", "emergency_enroll_compaign"},
            {"s_emergency_campaign_year", "emergency_enroll_compaign_year"}, {"s_enrollment_number", "s_enrollment_number"},
            {"s_selected_option", "initial_enrollment_class"}, {"s_subject", "subject"}, {"s_subject1", "subject_1"},
            {"s_subject2", "subject_2"}, {"s_subject_elective", "s_ie_elective"}, {"s_does_use_hearing_aid", "s_does_uses_hearing_aid"},
            {"s_does_use_walking_aid", "s_does_uses_walking_aid"}, {"s_student_guardian_name", "s_guardian_name"}
    };

    /** Request field -> Teachers column of the teacher record. */
    private static final String[][] TEACHER_FIELDS = {
            {"st_name", "name"}, {"st_father_name", "father_name"}, {"st_cnic", "cnic"}, {"st_gender", "gender"},
            {"st_dob", "dob"}, {"st_contact_no", "teacher_contact"}, {"st_email", "email"}, {"st_marital_status", "marital_status"},
            {"st_designation_idFk", "std_id"}, {"st_grade_idFk", "stg_id"}, {"st_subject_idFk", "subject_id"},
            {"st_type_idFk", "stt_id"}, {"st_joining_date", "joining_date"}, {"st_posting_date", "posting_date"},
            {"st_personal_no", "personal_no"}, {"st_academic_qualification", "level"},
            {"st_professional_qualification", "st_professional_qualification"}, {"st_post_idFk", "st_post_idFk"}
    };

    private final Store store;

    private UploadEndpoints(StubServer server) {
        this.store = server.store;
    }

    static void register(StubServer server) {
        UploadEndpoints e = new UploadEndpoints(server);
        server.on("sis/students/enroll", e::enrollStudent);
        server.on("sis/students/update", e::updateStudent);
        server.on("sis/students/delete", r -> e.removeStudent(r, null));
        server.on("sis/students/remove", r -> e.removeStudent(r, "Left School"));
        server.on("sis/students/leave_school", r -> e.removeStudent(r, "Left School"));
        server.on("sis/students/promote", r -> e.moveStudent(r, 1));
        server.on("sis/students/demote", r -> e.moveStudent(r, -1));
        server.on("sis/students/retain", r -> e.moveStudent(r, 0));
        server.on("sis/students/pass_out", e::passOutStudent);
        server.on("sis/students/action", e::studentAction);
        server.on("sis/attendance/mark", e::markAttendance);
        server.on("sis/results/save", e::saveResult);
        server.on("sis/student_transfers/transfer_in", e::transferIn);
        server.on("sis/student_transfers/out_request", e::transferIn);
        server.on("sis/student_transfers/action", r -> e.transferStatus(r, "Rejected"));
        server.on("sis/student_transfers/resend", r -> e.transferStatus(r, "Pending"));
        server.on("sis/student_transfers/delete", r -> e.transferStatus(r, null));
        server.on("sis/teachers/add", e::addTeacher);
        server.on("sis/teachers/update", e::updateTeacher);
        server.on("sis/teachers/delete", e::deleteTeacher);
        server.on("sis/teachers/verify", e::verifyTeacher);
        server.on("sis/teachers/mark_attendance", e::markTeacherAttendance);
        server.on("sis/support_staff/add", e::addSupportStaff);
        server.on("sis/support_staff/update", e::updateSupportStaff);
        server.on("sis/support_staff/delete", r -> e.deleteRecord(r, "support_staff", "id", "sss_id"));
        server.on("sis/sanctioned_posts/add", e::addSanctionedPost);
        server.on("sis/sanctioned_posts/update", e::updateSanctionedPost);
        server.on("sis/sanctioned_posts/delete", e::deleteSanctionedPost);
        server.on("sis/facilities/save", r -> e.saveFacility(r, false));
        server.on("sis/facilities/update", r -> e.saveFacility(r, true));
        server.on("sis/school_info/save", e::saveSchoolInfo);
        server.on("sis/tablets/register", e::registerTablet);
        server.on("sis/tablets/verify", e::verifyTablet);
        server.on("sis/nsb/save_expense", r -> e.saveNsb(r, "nsb_expenses"));
        server.on("sis/nsb/save_receipt", r -> e.saveNsb(r, "nsb_receipts"));
        server.on("sis/nsb/delete_transaction", e::deleteNsb);
        server.on("sis/trees/save", r -> e.saveForSchool(r, "trees", "tree_id", "last_inserted_id"));
        server.on("sis/trees/delete", r -> e.deleteRecord(r, "trees", "tree_id", "tree_id"));
        server.on("sis/census/update_status", e::updateCensusStatus);
        server.on("sis/sbip/update_status", e::updateSbipStatus);
    }

    // ---- shared

    private static JsonObject done(String message, String idKey, Object id) {
        JsonObject data = new JsonObject();
        if (idKey != null) {
            data.addProperty(idKey, id instanceof Number ? (Number) id : Integer.valueOf(String.valueOf(id)));
        }
        return LoginEndpoints.reply(true, message, data);
    }

    /** A refusal of data the server does not accept; the app marks its record rejected with the message. */
    private static JsonObject rejected(String message) {
        JsonObject o = StubServer.fail(message);
        o.addProperty("validation", false);
        return o;
    }

    /** The school the request is about; officers name it with schools_id, school users are in their own. */
    private Area school(StubServer.Request r) {
        Area own = Area.ofLogin(store, r.login);
        if (own != null && own.level.equals(Area.SCHOOL) && own.schoolId.equals(r.get("school_id"))) {
            return own; // a school user's request naming its own school by school_id beside its markaz, tehsil and district
        }
        Area area = Area.ofRequest(store, r);
        if (area != null && !area.level.equals(Area.SCHOOL) && !r.get("school_id").isEmpty()) {
            return area.hasSchool(r.get("school_id")) ? Area.ofSchool(store, r.get("school_id")) : null;
        }
        return area != null && area.level.equals(Area.SCHOOL) ? area : null;
    }

    /** The fields the request posts, without the ones every request carries. */
    private static JsonObject posted(StubServer.Request r) {
        JsonObject row = new JsonObject();
        for (Map.Entry<String, String> e : r.params.entrySet()) {
            if (!TRANSPORT.contains(e.getKey())) {
                row.addProperty(e.getKey(), e.getValue());
            }
        }
        return row;
    }

    /** Copies the posted fields named in the map onto the record under their record names. */
    private static void apply(StubServer.Request r, JsonObject record, String[][] fields) {
        for (String[] f : fields) {
            if (r.params.containsKey(f[0])) {
                record.addProperty(f[1], r.get(f[0]));
            }
        }
    }

    /** Keeps the posted student fields that the map does not rename under their own names, as the app reads them back. */
    private static void keepStudentFields(StubServer.Request r, JsonObject student) {
        Set<String> renamed = new HashSet<>();
        for (String[] f : STUDENT_FIELDS) {
            renamed.add(f[0]);
        }
        for (Map.Entry<String, String> e : r.params.entrySet()) {
            if (!TRANSPORT.contains(e.getKey()) && !renamed.contains(e.getKey()) && !e.getKey().equals("s_id")) {
                student.addProperty(e.getKey(), e.getValue());
            }
        }
    }

    private JsonObject inSchool(String collection, String idField, String id, String schoolField, Area school) {
        JsonObject row = store.find(collection, idField, id);
        return row != null && text(row, schoolField).equals(school.schoolId) ? row : null;
    }

    /** Stores the posted record for the school; the reply names the new id. */
    private Object saveForSchool(StubServer.Request r, String collection, String idField, String replyKey) {
        Area school = school(r);
        if (school == null) {
            return SyncEndpoints.invalid();
        }
        JsonObject row = posted(r);
        row.addProperty("school_idFk", school.schoolId);
        row.addProperty("created_at", SyncEndpoints.now());
        return done("Saved successfully", replyKey, store.insert(collection, row, idField));
    }

    private Object deleteRecord(StubServer.Request r, String collection, String idField, String param) {
        Area school = school(r);
        if (school == null) {
            return SyncEndpoints.invalid();
        }
        if (inSchool(collection, idField, r.get(param), "school_idFk", school) == null) {
            return StubServer.fail(ALREADY_DELETED);
        }
        store.remove(collection, idField, r.get(param));
        return StubServer.ok("Deleted successfully");
    }

    // ---- students

    private JsonObject studentWith(String field, String value, String exceptId) {
        if (value.trim().isEmpty()) {
            return null;
        }
        for (JsonObject s : store.where("students", field, value.trim())) {
            if (!text(s, "student_id").equals(exceptId)) {
                return s;
            }
        }
        return null;
    }

    /** The refusal of a Form-B or enrollment number that another student holds, or null. */
    private JsonObject duplicateStudent(JsonObject student, String exceptId) {
        if (studentWith("s_form_b_number", text(student, "s_form_b_number"), exceptId) != null) {
            return StubServer.fail(DUPLICATE_FORM_B);
        }
        JsonObject same = studentWith("s_enrollment_number", text(student, "s_enrollment_number"), exceptId);
        if (same != null && text(same, "school_id").equals(text(student, "school_id"))) {
            return StubServer.fail(DUPLICATE_ENROLLMENT_NO);
        }
        return null;
    }

    /** Enrolls the student in a section of the caller's school. */
    private Object enrollStudent(StubServer.Request r) {
        Area school = school(r);
        if (school == null) {
            return SyncEndpoints.invalid();
        }
        JsonObject student = new JsonObject();
        student.addProperty("school_id", Integer.parseInt(school.schoolId));
        apply(r, student, STUDENT_FIELDS);
        if (inSchool("classes", "class_section_id", text(student, "class_section_id"), "school_idFk", school) == null) {
            return rejected("The class section does not belong to this school");
        }
        if (text(student, "student_name").trim().isEmpty()) {
            return rejected("Name of the student is required");
        }
        JsonObject duplicate = duplicateStudent(student, "");
        if (duplicate != null) {
            return duplicate;
        }
        keepStudentFields(r, student);
        student.addProperty("status", 2);
        student.addProperty("s_status", "Active");
        student.addProperty("s_editable", 1);
        student.addProperty("s_deletable", 1);
        student.addProperty("created_at", SyncEndpoints.now());
        int id = store.insert("students", student, "student_id");
        student.addProperty("student_id", String.valueOf(id));
        return done("Student enrolled successfully", "s_id", id);
    }

    private JsonObject student(StubServer.Request r, Area school) {
        return inSchool("students", "student_id", r.get("s_id"), "school_id", school);
    }

    private Object updateStudent(StubServer.Request r) {
        Area school = school(r);
        if (school == null) {
            return SyncEndpoints.invalid();
        }
        JsonObject student = student(r, school);
        if (student == null) {
            return StubServer.fail(NOT_FOUND);
        }
        JsonObject changed = student.deepCopy();
        apply(r, changed, STUDENT_FIELDS);
        if (inSchool("classes", "class_section_id", text(changed, "class_section_id"), "school_idFk", school) == null) {
            return rejected("The class section does not belong to this school");
        }
        JsonObject duplicate = duplicateStudent(changed, text(student, "student_id"));
        if (duplicate != null) {
            return duplicate;
        }
        apply(r, student, STUDENT_FIELDS);
        keepStudentFields(r, student);
        return done("Student updated successfully", "s_id", text(student, "student_id"));
    }

    /** Takes the student off the school's roll; leaving keeps the record with its new status elsewhere. */
    private Object removeStudent(StubServer.Request r, String status) {
        Area school = school(r);
        if (school == null) {
            return SyncEndpoints.invalid();
        }
        JsonObject student = student(r, school);
        if (student == null) {
            return StubServer.fail(ALREADY_DELETED);
        }
        store.remove("students", "student_id", text(student, "student_id"));
        if (status != null) {
            student.addProperty("s_status", status);
            store.list("former_students").add(student);
        }
        return StubServer.ok(status == null ? "Student deleted successfully" : "Student has left the school");
    }

    /** Moves the student up or down a class (to the section asked for, else the class's first), or retains. */
    private Object moveStudent(StubServer.Request r, int step) {
        Area school = school(r);
        if (school == null) {
            return SyncEndpoints.invalid();
        }
        JsonObject student = student(r, school);
        if (student == null) {
            return StubServer.fail(NOT_FOUND);
        }
        String today = SyncEndpoints.now().substring(0, 10);
        JsonObject data = new JsonObject();
        if (step == 0) {
            student.addProperty("s_is_retained", "1");
            student.addProperty("s_class_admission_date", today);
            data.addProperty("s_class_admission_date", today);
            return LoginEndpoints.reply(true, "Student retained in the same class", data);
        }
        String classId = String.valueOf(Integer.parseInt(text(student, "class_id")) + step);
        JsonObject section = null;
        for (JsonObject s : store.where("classes", "school_idFk", school.schoolId)) {
            if (text(s, "class_id").equals(classId) && (section == null || text(s, "class_section_id").equals(r.get("to_section_idFk")))) {
                section = s;
            }
        }
        if (section == null) {
            return StubServer.fail("Class " + classId + " is not taught in this school");
        }
        student.addProperty("class_id", classId);
        student.addProperty("class_section_id", text(section, "class_section_id"));
        student.addProperty(step > 0 ? "s_is_promoted" : "s_is_demoted", "1");
        student.addProperty("s_promotion_date", today);
        data.addProperty("s_promote_date", today);
        return LoginEndpoints.reply(true, step > 0 ? "Student promoted successfully" : "Student demoted successfully", data);
    }

    /** Passes the student out of the school's highest class. */
    private Object passOutStudent(StubServer.Request r) {
        Area school = school(r);
        if (school == null) {
            return SyncEndpoints.invalid();
        }
        JsonObject student = student(r, school);
        if (student == null) {
            return StubServer.fail(NOT_FOUND);
        }
        String highest = text(store.find("schools", "s_id", school.schoolId), "s_max");
        if (!text(student, "class_id").equals(highest)) {
            return StubServer.fail("Only students of the highest class can pass out");
        }
        return removeStudent(r, "Passed Out");
    }

    /** Takes the student off the roll with the status the request names (a drop-out reason, an incorrect entry). */
    private Object studentAction(StubServer.Request r) {
        Area school = school(r);
        if (school == null || r.get("action_status").trim().isEmpty()) {
            return SyncEndpoints.invalid();
        }
        JsonObject student = student(r, school);
        if (student == null) {
            return StubServer.fail(NOT_FOUND);
        }
        student.addProperty("s_status_reason", r.get("action_reason"));
        return removeStudent(r, r.get("action_status"));
    }

    /** Keeps the absences of a section for a date; a date already marked is refused. */
    private Object markAttendance(StubServer.Request r) {
        Area school = school(r);
        if (school == null || r.get("date").isEmpty()) {
            return SyncEndpoints.invalid();
        }
        String section = r.get("section_id");
        for (JsonObject a : store.where("attendance", "school_idFk", school.schoolId)) {
            if (text(a, "date").equals(r.get("date")) && text(a, "section_id").equals(section)) {
                JsonObject o = StubServer.fail(ATTENDANCE_MARKED);
                o.addProperty("error", true);
                return o;
            }
        }
        JsonObject row = posted(r);
        row.addProperty("school_idFk", school.schoolId);
        store.insert("attendance", row, "attendance_id");
        JsonObject o = StubServer.ok("Attendance marked successfully");
        o.addProperty("error", false);
        return o;
    }

    /** Keeps the student's result of a year in place of any saved before. */
    private Object saveResult(StubServer.Request r) {
        Area school = school(r);
        if (school == null) {
            return SyncEndpoints.invalid();
        }
        if (student(r, school) == null) {
            return StubServer.fail(NOT_FOUND);
        }
        for (JsonObject old : store.where("student_results", "s_id", r.get("s_id"))) {
            if (text(old, "year").equals(r.get("year"))) {
                store.list("student_results").remove(old);
            }
        }
        JsonObject row = posted(r);
        row.addProperty("school_idFk", school.schoolId);
        store.insert("student_results", row, "src_id");
        return StubServer.ok("Result saved successfully");
    }

    // ---- student transfers

    /** Asks for a student of another school to move to the caller's school. */
    private Object transferIn(StubServer.Request r) {
        Area school = school(r);
        JsonObject student = store.find("students", "student_id", r.get("s_id"));
        if (school == null || student == null) {
            return StubServer.fail(NOT_FOUND);
        }
        for (JsonObject t : store.where("student_transfers", "s_id", r.get("s_id"))) {
            if (text(t, "request_status").equals("Pending")) {
                return StubServer.fail(ALREADY_EXISTS);
            }
        }
        JsonObject row = posted(r);
        row.addProperty("from_school_idFk", text(student, "school_id"));
        row.addProperty("to_school_idFk", school.schoolId);
        row.addProperty("request_status", "Pending");
        return done("Transfer request sent", "stl_id", store.insert("student_transfers", row, "stl_id"));
    }

    /** Sets the status of a transfer request of the caller's school, or deletes it (status null). */
    private Object transferStatus(StubServer.Request r, String status) {
        Area school = school(r);
        JsonObject transfer = store.find("student_transfers", "stl_id", r.get("stl_id"));
        if (school == null || transfer == null) {
            return StubServer.fail(NOT_FOUND);
        }
        if (!text(transfer, "to_school_idFk").equals(school.schoolId) && !text(transfer, "from_school_idFk").equals(school.schoolId)) {
            return SyncEndpoints.invalid();
        }
        if (status == null) {
            store.remove("student_transfers", "stl_id", r.get("stl_id"));
            return StubServer.ok("Transfer request deleted");
        }
        transfer.addProperty("request_status", status);
        return StubServer.ok("Transfer request " + status.toLowerCase());
    }

    // ---- teachers

    /** The refusal of a grade the designation does not carry, or null. */
    private JsonObject invalidGrade(JsonObject teacher) {
        String designation = text(teacher, "std_id");
        String grade = text(teacher, "stg_id");
        for (JsonObject link : store.where("designation_grades", "stdg_designation_idFk", designation)) {
            if (text(link, "stdg_grade_idFk").equals(grade)) {
                return null;
            }
        }
        String name = text(store.find("designations", "std_id", designation), "std_name");
        return rejected("Grade " + grade + " is not a grade of designation " + (name.isEmpty() ? designation : name));
    }

    private Object addTeacher(StubServer.Request r) {
        Area school = school(r);
        if (school == null) {
            return SyncEndpoints.invalid();
        }
        JsonObject teacher = new JsonObject();
        apply(r, teacher, TEACHER_FIELDS);
        if (!text(teacher, "cnic").isEmpty() && store.find("teachers", "cnic", text(teacher, "cnic")) != null) {
            return StubServer.fail(DUPLICATE_CNIC);
        }
        JsonObject refusal = invalidGrade(teacher);
        if (refusal != null) {
            return refusal;
        }
        teacher.addProperty("school_idFk", school.schoolId);
        teacher.addProperty("st_verification_status", "Pending");
        teacher.addProperty("is_head", "0");
        int id = store.insert("teachers", teacher, "teacher_id");
        teacher.addProperty("teacher_id", String.valueOf(id));
        JsonObject reply = done("Teacher added successfully", "st_id", id);
        reply.getAsJsonObject("data").addProperty("std_id", text(teacher, "std_id"));
        return reply;
    }

    private Object updateTeacher(StubServer.Request r) {
        Area school = school(r);
        if (school == null) {
            return SyncEndpoints.invalid();
        }
        JsonObject teacher = inSchool("teachers", "teacher_id", r.get("st_id"), "school_idFk", school);
        if (teacher == null) {
            return StubServer.fail(NOT_FOUND);
        }
        JsonObject changed = teacher.deepCopy();
        apply(r, changed, TEACHER_FIELDS);
        JsonObject other = store.find("teachers", "cnic", text(changed, "cnic"));
        if (other != null && other != teacher) {
            return StubServer.fail(DUPLICATE_CNIC);
        }
        JsonObject refusal = invalidGrade(changed);
        if (refusal != null) {
            return refusal;
        }
        apply(r, teacher, TEACHER_FIELDS);
        teacher.addProperty("st_verification_status", "Pending");
        JsonObject reply = done("Teacher updated successfully", "st_id", text(teacher, "teacher_id"));
        reply.getAsJsonObject("data").addProperty("std_id", text(teacher, "std_id"));
        return reply;
    }

    private Object deleteTeacher(StubServer.Request r) {
        Area school = school(r);
        if (school == null) {
            return SyncEndpoints.invalid();
        }
        if (inSchool("teachers", "teacher_id", r.get("st_id"), "school_idFk", school) == null) {
            return StubServer.fail(ALREADY_DELETED);
        }
        store.remove("teachers", "teacher_id", r.get("st_id"));
        return StubServer.ok("Teacher deleted successfully");
    }

    /** The teacher confirms (or disputes) the record the server holds; only the teacher's own. */
    private Object verifyTeacher(StubServer.Request r) {
        String id = r.get("sttr_teacher_idFk");
        JsonObject teacher = store.find("teachers", "teacher_id", id);
        if (teacher == null || !id.equals(text(r.login, "st_id"))) {
            return SyncEndpoints.invalid();
        }
        teacher.addProperty("st_mark_status", r.get("sttr_teacher_status"));
        return StubServer.ok("Your data has been marked " + r.get("sttr_teacher_status"));
    }

    private Object markTeacherAttendance(StubServer.Request r) {
        Area school = school(r);
        if (school == null || r.get("date").isEmpty()) {
            return SyncEndpoints.invalid();
        }
        for (JsonObject a : store.where("teacher_attendance", "school_idFk", school.schoolId)) {
            if (text(a, "date").equals(r.get("date"))) {
                JsonObject o = StubServer.fail(ATTENDANCE_MARKED);
                o.addProperty("error", true);
                return o;
            }
        }
        JsonObject row = posted(r);
        row.addProperty("school_idFk", school.schoolId);
        store.insert("teacher_attendance", row, "attendance_id");
        JsonObject o = StubServer.ok("Attendance marked successfully");
        o.addProperty("error", false);
        return o;
    }

    // ---- support staff and posts

    private Object addSupportStaff(StubServer.Request r) {
        Area school = school(r);
        if (school == null) {
            return SyncEndpoints.invalid();
        }
        JsonObject member = posted(r);
        if (text(member, "name").trim().isEmpty()) {
            return rejected("Name of the staff member is required");
        }
        if (!text(member, "cnic").isEmpty() && store.find("support_staff", "cnic", text(member, "cnic")) != null) {
            return rejected("Staff member with this CNIC already exists");
        }
        member.addProperty("school_idFk", school.schoolId);
        member.addProperty("snts_verification_status", "Pending");
        return done("Staff member added successfully", "sss_id", store.insert("support_staff", member, "id"));
    }

    private Object updateSupportStaff(StubServer.Request r) {
        Area school = school(r);
        if (school == null) {
            return SyncEndpoints.invalid();
        }
        String id = r.get("sss_id").isEmpty() ? r.get("st_id") : r.get("sss_id");
        JsonObject member = inSchool("support_staff", "id", id, "school_idFk", school);
        if (member == null) {
            return StubServer.fail(NOT_FOUND);
        }
        JsonObject changes = posted(r);
        changes.remove("sss_id");
        changes.remove("st_id");
        changes.entrySet().forEach(e -> member.add(e.getKey(), e.getValue()));
        member.addProperty("snts_verification_status", "Pending");
        return done("Staff member updated successfully", "sss_id", id);
    }

    private static final String[] POST_FIELDS = {"ssp_type", "ssp_count", "ssp_designation_idFk", "ssp_subject_idFk", "ssp_grade_idFk"};

    private Object addSanctionedPost(StubServer.Request r) {
        Area school = school(r);
        if (school == null) {
            return SyncEndpoints.invalid();
        }
        JsonObject post = new JsonObject();
        for (String f : POST_FIELDS) {
            post.addProperty(f, r.get(f));
        }
        for (JsonObject other : store.where("sanctioned_posts", "school_idFk", school.schoolId)) {
            if (text(other, "ssp_designation_idFk").equals(r.get("ssp_designation_idFk"))
                    && text(other, "ssp_subject_idFk").equals(r.get("ssp_subject_idFk"))
                    && text(other, "ssp_type").equals(r.get("ssp_type"))) {
                return StubServer.fail(ALREADY_EXISTS);
            }
        }
        post.addProperty("status", "Active");
        post.addProperty("school_idFk", school.schoolId);
        return done("Post added successfully", "ssp_id", store.insert("sanctioned_posts", post, "ssp_id"));
    }

    private Object updateSanctionedPost(StubServer.Request r) {
        Area school = school(r);
        if (school == null) {
            return SyncEndpoints.invalid();
        }
        JsonObject post = inSchool("sanctioned_posts", "ssp_id", r.get("ssp_id"), "school_idFk", school);
        if (post == null) {
            return StubServer.fail(NOT_FOUND);
        }
        for (String f : POST_FIELDS) {
            if (r.params.containsKey(f)) {
                post.addProperty(f, r.get(f));
            }
        }
        return StubServer.ok("Post updated successfully");
    }

    /** Deletes a post no one is posted against. */
    private Object deleteSanctionedPost(StubServer.Request r) {
        Area school = school(r);
        if (school == null) {
            return SyncEndpoints.invalid();
        }
        String id = r.get("ssp_id");
        if (inSchool("sanctioned_posts", "ssp_id", id, "school_idFk", school) == null) {
            return StubServer.fail(ALREADY_DELETED);
        }
        if (!store.where("teachers", "st_post_idFk", id).isEmpty() || !store.where("support_staff", "posted_against", id).isEmpty()) {
            return StubServer.fail("Staff are posted against this post; it cannot be deleted");
        }
        store.remove("sanctioned_posts", "ssp_id", id);
        return StubServer.ok("Post deleted successfully");
    }

    // ---- school records

    /** Saves the school's facility record (one per school); the reply names its id. */
    private Object saveFacility(StubServer.Request r, boolean update) {
        Area school = school(r);
        if (school == null) {
            return SyncEndpoints.invalid();
        }
        JsonObject facility = store.find("facilities", "school_idFk", school.schoolId);
        if (update && (facility == null || !text(facility, "si_id").equals(r.get("si_id")))) {
            return StubServer.fail(NOT_FOUND);
        }
        if (!update && facility != null) {
            return StubServer.fail(ALREADY_EXISTS);
        }
        JsonObject fields = posted(r);
        fields.remove("si_id");
        if (facility == null) {
            facility = fields;
            facility.addProperty("school_idFk", school.schoolId);
            store.insert("facilities", facility, "si_id");
        } else {
            JsonObject target = facility;
            fields.entrySet().forEach(e -> target.add(e.getKey(), e.getValue()));
        }
        return done("Facilities saved successfully", "si_id", text(facility, "si_id"));
    }

    /** Keeps the school's info and council fields in place of the ones held. */
    private Object saveSchoolInfo(StubServer.Request r) {
        Area school = school(r);
        if (school == null) {
            return SyncEndpoints.invalid();
        }
        JsonObject info = store.find("school_info", "school_idFk", school.schoolId);
        if (info == null) {
            info = new JsonObject();
            info.addProperty("school_idFk", school.schoolId);
            store.list("school_info").add(info);
        }
        JsonObject council = store.find("school_councils", "school_idFk", school.schoolId);
        for (Map.Entry<String, String> e : r.params.entrySet()) {
            if (e.getKey().startsWith("scd_")) {
                if (council == null) {
                    council = new JsonObject();
                    council.addProperty("school_idFk", school.schoolId);
                    store.list("school_councils").add(council);
                }
                council.addProperty(e.getKey(), e.getValue());
            } else if (!TRANSPORT.contains(e.getKey())) {
                info.addProperty(e.getKey(), e.getValue());
            }
        }
        return StubServer.ok("School information saved successfully");
    }

    /** Registers a tablet to the school unless its IMEI is registered already. */
    private Object registerTablet(StubServer.Request r) {
        Area school = school(r);
        if (school == null) {
            return SyncEndpoints.invalid();
        }
        String imei = r.get("srt_imei").trim();
        if (!imei.isEmpty() && store.find("tablets", "srt_imei", imei) != null) {
            return StubServer.fail(TABLET_REGISTERED);
        }
        JsonObject tablet = posted(r);
        tablet.addProperty("school_idFk", school.schoolId);
        tablet.addProperty("srt_register", "Pending");
        int id = store.insert("tablets", tablet, "srt_id");
        JsonObject reply = done("Your tablet registration has been submitted for approval", "srt_id", id);
        reply.getAsJsonObject("data").addProperty("s_emis_code", text(store.find("schools", "s_id", school.schoolId), "s_emis_code"));
        return reply;
    }

    /** Verifies or rejects a tablet of a school in the officer's area. */
    private Object verifyTablet(StubServer.Request r) {
        Area area = Area.ofRequest(store, r);
        if (area == null) {
            return SyncEndpoints.invalid();
        }
        JsonObject tablet = store.find("tablets", "srt_id", r.get("srt_id"));
        if (tablet == null || !area.hasSchool(text(tablet, "school_idFk"))) {
            return StubServer.fail(NOT_FOUND);
        }
        boolean reject = r.get("srt_register").equals("reject");
        tablet.addProperty("srt_register", reject ? "Rejected" : "Registered");
        return StubServer.ok(reject ? "Tablet rejected successfully" : "Tablet verified successfully");
    }

    /** Keeps a receipt or expense of the school's NSB account for the current year. */
    private Object saveNsb(StubServer.Request r, String collection) {
        Area school = school(r);
        if (school == null) {
            return SyncEndpoints.invalid();
        }
        if (SyncEndpoints.number(r.get("sna_amount")) <= 0) {
            return StubServer.fail("Amount must be greater than zero");
        }
        JsonObject row = posted(r);
        row.addProperty("school_idFk", school.schoolId);
        row.addProperty("year", store.setting("current_year"));
        row.addProperty("sna_status", 1);
        int id = store.nextId("sna_id", "nsb_receipts", "nsb_expenses");
        row.addProperty("sna_id", String.valueOf(id));
        store.list(collection).add(row);
        return done("Transaction saved successfully", "sna_id", id);
    }

    private Object deleteNsb(StubServer.Request r) {
        Area school = school(r);
        if (school == null) {
            return SyncEndpoints.invalid();
        }
        String id = r.get("sna_id");
        if (inSchool("nsb_receipts", "sna_id", id, "school_idFk", school) == null
                && inSchool("nsb_expenses", "sna_id", id, "school_idFk", school) == null) {
            return StubServer.fail(ALREADY_DELETED);
        }
        store.remove("nsb_receipts", "sna_id", id);
        store.remove("nsb_expenses", "sna_id", id);
        return StubServer.ok("Transaction deleted successfully");
    }

    /** An officer verifies or rejects the census of a school of the officer's area. */
    private Object updateCensusStatus(StubServer.Request r) {
        Area school = school(r);
        String status = r.get("csl_status");
        if (school == null || !(status.equals("Verified") || status.equals("Rejected"))) {
            return SyncEndpoints.invalid();
        }
        JsonObject census = store.find("census", "school_idFk", school.schoolId);
        if (census == null) {
            return StubServer.fail(NOT_FOUND);
        }
        census.addProperty("csl_status", status);
        census.addProperty("csl_updated_at", SyncEndpoints.now());
        return StubServer.ok("Census " + status.toLowerCase());
    }

    /** An officer sets the SB/IP status of a school of the officer's area. */
    private Object updateSbipStatus(StubServer.Request r) {
        Area school = school(r);
        List<String> statuses = Arrays.asList("1", "0");
        if (school == null || !statuses.contains(r.get("sbip_status"))) {
            return SyncEndpoints.invalid();
        }
        store.find("schools", "s_id", school.schoolId).addProperty("sbip_status", r.get("sbip_status"));
        return StubServer.ok("Status updated successfully");
    }
}
