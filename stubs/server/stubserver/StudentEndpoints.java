/*
 * Part of the school information server stand-in (see StubServer): the student screens' own requests. The
 * photo upload and the photos it serves, the transfer-in search and the transfer request lists, accepting a
 * transfer-out request, the CMST registration of a student, the result card and the health and drug
 * screening record. The student posts that the offline queue also sends (enrol, update, actions, transfers,
 * results) are UploadEndpoints'.
 */
package stubserver;

import static stubserver.Area.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Base64;
import java.util.Map;

final class StudentEndpoints {

    static final String NO_STUDENT = "No student found with this B-Form number";
    static final String OWN_STUDENT = "This student is already enrolled in your school";

    private final StubServer server;
    private final Store store;

    private StudentEndpoints(StubServer server) {
        this.server = server;
        this.store = server.store;
    }

    static void register(StubServer server) {
        StudentEndpoints e = new StudentEndpoints(server);
        server.on("sis/students/upload_photo", e::uploadPhoto);
        server.onOpen("sis/students/photo", e::photo);
        server.on("sis/students/update_section", e::acceptTransferOut);
        server.on("sis/student_transfers/search", e::searchForTransfer);
        server.on("sis/student_transfers/in", r -> e.transferRequests(r, true));
        server.on("sis/student_transfers/out", r -> e.transferRequests(r, false));
        server.on("handle_students/central_model_register", r -> e.registerCmst(r, false));
        server.on("handle_students/central_model_status_update", r -> e.registerCmst(r, true));
        server.on("sis/results", e::result);
        server.on("sis/student_health", e::health);
        server.on("sis/student_health/save", e::saveHealth);
    }

    /** The caller's school: a school user's own, or the one an officer names with schools_id. */
    private Area school(StubServer.Request r) {
        Area area = Area.ofRequest(store, r);
        return area != null && area.level.equals(Area.SCHOOL) ? area : null;
    }

    /** The student of the caller's school with this id, or null. */
    private JsonObject student(Area school, String id) {
        JsonObject student = store.find("students", "student_id", id);
        return student != null && text(student, "school_id").equals(school.schoolId) ? student : null;
    }

    /** A request field, else the header of that name (the registration sends its fields as headers). */
    private static String field(StubServer.Request r, String name) {
        String value = r.get(name);
        return value.isEmpty() ? r.headers.getOrDefault(name.toLowerCase(), "") : value;
    }

    /** The student's record with its class and section names, as the app keeps a student. */
    private JsonObject studentRow(JsonObject student) {
        JsonObject row = student.deepCopy();
        JsonObject section = store.find("classes", "class_section_id", text(student, "class_section_id"));
        row.addProperty("class_name", text(section, "class_name"));
        row.addProperty("class_section_name", text(section, "class_section_name"));
        return row;
    }

    // ---- photo

    /** Keeps the student's photo (Base64 content) and names the address it is served from. */
    private Object uploadPhoto(StubServer.Request r) {
        Area school = school(r);
        if (school == null) {
            return SyncEndpoints.invalid();
        }
        JsonObject student = student(school, r.get("user_id"));
        if (student == null) {
            return StubServer.fail(UploadEndpoints.NOT_FOUND);
        }
        byte[] photo;
        try {
            photo = Base64.getMimeDecoder().decode(r.get("file_content"));
        } catch (IllegalArgumentException e) {
            photo = new byte[0];
        }
        if (photo.length == 0) {
            return StubServer.fail("The photo could not be read");
        }
        String id = text(student, "student_id");
        store.remove("student_photos", "student_id", id);
        JsonObject row = new JsonObject();
        row.addProperty("student_id", id);
        row.addProperty("file_ext", r.get("file_ext"));
        row.addProperty("content", Base64.getEncoder().encodeToString(photo));
        store.list("student_photos").add(row);
        String path = server.baseUrl() + "sis/students/photo?s_id=" + id;
        student.addProperty("s_photo_url_string", path);
        JsonObject data = new JsonObject();
        data.addProperty("suf_file_path", path);
        return LoginEndpoints.reply(true, "Photo uploaded successfully", data);
    }

    private Object photo(StubServer.Request r) {
        JsonObject row = store.find("student_photos", "student_id", r.get("s_id"));
        return row == null ? StubServer.httpError(404, UploadEndpoints.NOT_FOUND) : Base64.getDecoder().decode(text(row, "content"));
    }

    // ---- transfers

    private static String digits(String cnic) {
        return cnic.replace("-", "").trim();
    }

    /** An enrolled student of another school, found by Form-B, with that school's name and location. */
    private Object searchForTransfer(StubServer.Request r) {
        Area school = school(r);
        if (school == null) {
            return SyncEndpoints.invalid();
        }
        String formB = digits(r.get("s_form_b"));
        for (JsonObject student : store.where("students", "status", 2)) {
            if (!formB.isEmpty() && digits(text(student, "s_form_b_number")).equals(formB)) {
                if (text(student, "school_id").equals(school.schoolId)) {
                    return StubServer.fail(OWN_STUDENT);
                }
                JsonObject row = studentRow(student);
                JsonObject other = store.find("schools", "s_id", text(student, "school_id"));
                row.addProperty("school_name", text(other, "s_name"));
                for (String location : new String[]{"district_idFk", "tehsil_idFk", "markaz_idFk"}) {
                    row.addProperty(location, text(other, location));
                }
                return StubServer.ok(row);
            }
        }
        return StubServer.fail(NO_STUDENT);
    }

    /**
     * The transfer requests made by the caller's school (in) or made to it for its students (out), each the
     * student's record with the request's id and status and the other school's name and EMIS code. Accepted
     * requests are done and no longer listed; rejected ones stay on the requesting side for a resend.
     */
    private Object transferRequests(StubServer.Request r, boolean in) {
        Area school = school(r);
        if (school == null) {
            return SyncEndpoints.invalid();
        }
        JsonArray rows = new JsonArray();
        for (JsonObject transfer : store.where("student_transfers", in ? "to_school_idFk" : "from_school_idFk", school.schoolId)) {
            String status = text(transfer, "request_status");
            JsonObject student = store.find("students", "student_id", text(transfer, "s_id"));
            if (student == null || status.equals("Accepted") || (!in && !status.equals("Pending"))) {
                continue;
            }
            JsonObject other = store.find("schools", "s_id", text(transfer, in ? "from_school_idFk" : "to_school_idFk"));
            JsonObject row = studentRow(student);
            row.addProperty("stl_id", text(transfer, "stl_id"));
            row.addProperty("request_status", status);
            row.addProperty("s_name", text(other, "s_name"));
            row.addProperty("s_emis_code", text(other, "s_emis_code"));
            rows.add(row);
        }
        return StubServer.ok(rows);
    }

    /**
     * The school of a student accepts the pending request of another school (its stl_id comes as
     * section_id): the student moves to the section that school asked for.
     */
    private Object acceptTransferOut(StubServer.Request r) {
        Area school = school(r);
        if (school == null) {
            return SyncEndpoints.invalid();
        }
        JsonObject transfer = store.find("student_transfers", "stl_id", r.get("section_id"));
        JsonObject student = student(school, r.get("s_id"));
        if (transfer == null || student == null || !text(transfer, "s_id").equals(text(student, "student_id"))
                || !text(transfer, "from_school_idFk").equals(school.schoolId)) {
            return StubServer.fail(UploadEndpoints.NOT_FOUND);
        }
        if (!text(transfer, "request_status").equals("Pending")) {
            return StubServer.fail("This transfer request is no longer pending");
        }
        student.addProperty("school_id", Integer.parseInt(text(transfer, "to_school_idFk")));
        student.addProperty("class_id", text(transfer, "class_id"));
        student.addProperty("class_section_id", text(transfer, "class_section_id"));
        transfer.addProperty("request_status", "Accepted");
        return StubServer.ok("Transfer out request accepted");
    }

    // ---- CMST registration

    /**
     * Registers the student of the caller's school with the central model, with one of the school's
     * teachers and a photo; a status update changes the teacher of a registration made before.
     */
    private Object registerCmst(StubServer.Request r, boolean update) {
        Area school = school(r);
        if (school == null) {
            return SyncEndpoints.invalid();
        }
        JsonObject student = student(school, field(r, "student_id"));
        JsonObject teacher = store.find("teachers", "teacher_id", field(r, "teacher_id"));
        if (student == null) {
            return StubServer.fail(UploadEndpoints.NOT_FOUND);
        }
        if (teacher == null || !text(teacher, "school_idFk").equals(school.schoolId)) {
            return StubServer.fail("Please select a teacher of this school");
        }
        JsonObject registration = store.find("cmst_registrations", "student_id", text(student, "student_id"));
        if (update) {
            if (registration == null || !text(registration, "cmsr_id").equals(field(r, "cmsr_id"))) {
                return StubServer.fail(UploadEndpoints.NOT_FOUND);
            }
            registration.addProperty("teacher_id", text(teacher, "teacher_id"));
            return StubServer.ok("Registration updated successfully");
        }
        if (registration != null) {
            return StubServer.fail("Student is already registered");
        }
        byte[] photo = r.files.get("photo");
        if (photo == null || photo.length == 0) {
            return StubServer.fail("Photo of the student is required");
        }
        registration = new JsonObject();
        registration.addProperty("student_id", text(student, "student_id"));
        registration.addProperty("teacher_id", text(teacher, "teacher_id"));
        registration.addProperty("type", field(r, "type"));
        registration.addProperty("photo_bytes", photo.length);
        registration.addProperty("status", "Completed");
        store.insert("cmst_registrations", registration, "cmsr_id");
        return StubServer.ok("Student registered successfully");
    }

    // ---- result card

    /**
     * The student's result of the year as the result card reads it; a student with none saved gets an empty
     * record with an empty src_id, which the card fills in and stores.
     */
    private Object result(StubServer.Request r) {
        Area school = school(r);
        if (school == null || student(school, r.get("s_id")) == null) {
            return StubServer.fail(UploadEndpoints.NOT_FOUND);
        }
        JsonObject row = new JsonObject();
        for (JsonObject saved : store.where("student_results", "s_id", r.get("s_id"))) {
            if (text(saved, "year").equals(r.get("year"))) {
                for (Map.Entry<String, JsonElement> e : saved.entrySet()) {
                    if (e.getKey().startsWith("src_")) {
                        row.add(e.getKey(), e.getValue());
                    }
                }
            }
        }
        if (!row.has("src_id")) {
            row.addProperty("src_id", "");
        }
        row.addProperty("src_student_idFk", r.get("s_id"));
        row.addProperty("src_year", r.get("year"));
        JsonArray data = new JsonArray();
        data.add(row);
        return StubServer.ok(data);
    }

    // ---- health and drug screening

    private Object health(StubServer.Request r) {
        Area school = school(r);
        if (school == null) {
            return SyncEndpoints.invalid();
        }
        JsonArray data = new JsonArray();
        for (JsonObject record : store.where("student_health", "shi_student_idFk", r.get("shi_student_idFk"))) {
            if (text(record, "shi_school_idFk").equals(school.schoolId)) {
                data.add(record.deepCopy());
            }
        }
        return StubServer.ok(data);
    }

    /** Keeps the screening record of the student in place of the one saved before. */
    private Object saveHealth(StubServer.Request r) {
        Area school = school(r);
        if (school == null || !r.get("shi_school_idFk").equals(school.schoolId) || r.get("shi_student_idFk").isEmpty()) {
            return SyncEndpoints.invalid();
        }
        for (JsonObject old : store.where("student_health", "shi_student_idFk", r.get("shi_student_idFk"))) {
            if (text(old, "shi_school_idFk").equals(school.schoolId)) {
                store.list("student_health").remove(old);
            }
        }
        JsonObject record = new JsonObject();
        for (Map.Entry<String, String> e : r.params.entrySet()) {
            if (e.getKey().startsWith("shi_")) {
                record.addProperty(e.getKey(), e.getValue());
            }
        }
        store.insert("student_health", record, "shi_id");
        return StubServer.ok("Health record saved successfully");
    }
}
