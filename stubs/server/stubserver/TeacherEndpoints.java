/*
 * Part of the school information server stand-in (see StubServer): the teacher's own profile location and
 * concerns, the attendance of a school's teachers as marked by the school, and the joining and relieving of
 * a teacher on a transfer order read from its QR code.
 */
package stubserver;

import static stubserver.Area.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;

final class TeacherEndpoints {

    private final Store store;

    private TeacherEndpoints(StubServer server) {
        this.store = server.store;
    }

    static void register(StubServer server) {
        TeacherEndpoints e = new TeacherEndpoints(server);
        server.on("sis/teachers/update_location", e::updateLocation);
        server.on("sis/teachers/attendance", e::attendance);
        server.on("sis/concerns", e::concerns);
        server.on("sis/concerns/raise", e::raiseConcern);
        server.on("sis/concerns/delete", e::deleteConcern);
        server.on("sis/transfer_orders/validate", r -> e.transferOrder(r, null));
        server.on("sis/transfer_orders/joining", r -> e.transferOrder(r, "Joined"));
        server.on("sis/transfer_orders/relieving", r -> e.transferOrder(r, "Relieved"));
    }

    /** The logged-in teacher when the teacher id sent is the teacher's own, else null. */
    private JsonObject ownTeacher(StubServer.Request r, String idField) {
        String id = text(r.login, "st_id");
        return id.isEmpty() || id.equals("0") || !r.get(idField).equals(id) ? null : store.find("teachers", "teacher_id", id);
    }

    // ---- profile

    private Object updateLocation(StubServer.Request r) {
        JsonObject teacher = ownTeacher(r, "st_id");
        if (teacher == null) {
            return SyncEndpoints.invalid();
        }
        double lat = SyncEndpoints.number(r.get("st_lat"));
        double lng = SyncEndpoints.number(r.get("st_lng"));
        if (lat == 0 || lng == 0 || Math.abs(lat) > 90 || Math.abs(lng) > 180) {
            return StubServer.fail("The location is not valid");
        }
        teacher.addProperty("st_lat", r.get("st_lat"));
        teacher.addProperty("st_lng", r.get("st_lng"));
        return StubServer.ok("Your location has been updated");
    }

    // ---- concerns

    private Object concerns(StubServer.Request r) {
        if (ownTeacher(r, "teacher_id") == null) {
            return SyncEndpoints.invalid();
        }
        JsonArray rows = new JsonArray();
        for (JsonObject c : store.where("concerns", "teacher_id", r.get("teacher_id"))) {
            JsonObject row = new JsonObject();
            for (String field : new String[]{"stc_id", "stc_category", "stc_concern", "stc_status", "stc_reply", "u_username",
                    "stc_created_at", "stc_updated_at"}) {
                row.addProperty(field, text(c, field));
            }
            rows.add(row);
        }
        return StubServer.ok(rows);
    }

    /** A new concern of the teacher, pending until an officer replies. */
    private Object raiseConcern(StubServer.Request r) {
        JsonObject teacher = ownTeacher(r, "stc_teacher_idFk");
        if (teacher == null || !r.get("stc_school_idFk").equals(text(teacher, "school_idFk"))) {
            return SyncEndpoints.invalid();
        }
        if (r.get("stc_category").trim().isEmpty() || r.get("stc_concern").trim().isEmpty()) {
            return StubServer.fail("Please select the category and write your concern");
        }
        JsonObject c = new JsonObject();
        c.addProperty("teacher_id", text(teacher, "teacher_id"));
        c.addProperty("school_idFk", text(teacher, "school_idFk"));
        c.addProperty("stc_category", r.get("stc_category"));
        c.addProperty("stc_concern", r.get("stc_concern").trim());
        c.addProperty("stc_status", "Pending");
        c.addProperty("stc_reply", "");
        c.addProperty("u_username", "");
        c.addProperty("stc_created_at", SyncEndpoints.now());
        c.addProperty("stc_updated_at", SyncEndpoints.now());
        store.insert("concerns", c, "stc_id");
        return StubServer.ok("Your concern has been submitted");
    }

    /** Deletes a concern of the teacher that has not been answered yet. */
    private Object deleteConcern(StubServer.Request r) {
        if (ownTeacher(r, "teacher_id") == null) {
            return SyncEndpoints.invalid();
        }
        JsonObject c = store.find("concerns", "stc_id", r.get("stc_id"));
        if (c == null || !text(c, "teacher_id").equals(r.get("teacher_id"))) {
            return StubServer.fail("No such concern of yours was found");
        }
        if (!text(c, "stc_status").equals("Pending")) {
            return StubServer.fail("A concern that has been answered cannot be deleted");
        }
        store.remove("concerns", "stc_id", r.get("stc_id"));
        return StubServer.ok("Your concern has been deleted");
    }

    // ---- teacher attendance

    /**
     * The attendance the school marked for a date, one row per teacher of the school: absent when named
     * among the absent teachers, else present. No rows when nothing was marked that day.
     */
    private Object attendance(StubServer.Request r) {
        Area school = Area.ofRequest(store, r);
        if (school == null || !school.level.equals(Area.SCHOOL) || r.get("attendance_date").isEmpty()) {
            return SyncEndpoints.invalid();
        }
        JsonArray rows = new JsonArray();
        for (JsonObject marked : store.where("teacher_attendance", "school_idFk", school.schoolId)) {
            if (!text(marked, "date").equals(r.get("attendance_date"))) {
                continue;
            }
            List<String> absent = Arrays.asList(text(marked, "absent_teacher_ids").split(","));
            for (JsonObject t : store.where("teachers", "school_idFk", school.schoolId)) {
                JsonObject row = new JsonObject();
                row.addProperty("teacher_id", text(t, "teacher_id"));
                row.addProperty("teacher_name", text(t, "name"));
                row.addProperty("teacher_pic_url", text(t, "st_pic_url"));
                row.addProperty("teacher_cnic", text(t, "cnic"));
                row.addProperty("attendance_date", r.get("attendance_date"));
                row.addProperty("attendance_status", absent.contains(text(t, "teacher_id")) ? "Absent" : "Present");
                rows.add(row);
            }
        }
        return StubServer.ok(rows);
    }

    // ---- transfer orders

    /**
     * Checks a transfer order read from its QR code against the logged-in school, and with a status joins
     * the teacher at the school the order moves him to or relieves him from the school he leaves. The
     * order must name the teacher of the CNIC sent; joining is done by the school of to_school_emis and
     * relieving by the school the teacher leaves.
     */
    private Object transferOrder(StubServer.Request r, String status) {
        Area own = Area.ofLogin(store, r.login);
        JsonObject order = store.find("transfer_orders", "request_id", r.get("request_id"));
        if (own == null || !own.level.equals(Area.SCHOOL)) {
            return SyncEndpoints.invalid();
        }
        JsonObject teacher = order == null ? null : store.find("teachers", "teacher_id", text(order, "teacher_id"));
        if (teacher == null || !text(teacher, "cnic").replace("-", "").equals(r.get("teacher_cnic").replace("-", ""))) {
            return StubServer.fail("This transfer order is not valid");
        }
        String from = text(order, "from_school_idFk");
        String to = text(order, "to_school_idFk");
        if (!own.schoolId.equals(from) && !own.schoolId.equals(to)) {
            return StubServer.fail("This transfer order does not concern your school");
        }
        if (status == null) {
            return StubServer.ok("The transfer order is valid");
        }
        if (status.equals("Joined")) {
            if (!own.schoolId.equals(to) || !r.get("to_school_emis").equals(text(store.find("schools", "s_id", to), "s_emis_code"))) {
                return StubServer.fail("The teacher can join only the school named in the order");
            }
            if (!text(order, "status").equals("Relieved")) {
                return StubServer.fail("The teacher has not been relieved by the school of the order yet");
            }
            teacher.addProperty("school_idFk", to);
        } else {
            if (!own.schoolId.equals(from)) {
                return StubServer.fail("The teacher can be relieved only by the school he leaves");
            }
            if (!text(order, "status").equals("Issued")) {
                return StubServer.fail("The teacher has already been relieved");
            }
        }
        order.addProperty("status", status);
        return StubServer.ok(status.equals("Joined") ? "Joining completed" : "Relieving completed");
    }
}
