/*
 * Part of the school information server stand-in (see StubServer): the complaint resolver's sync (the user,
 * the statuses and the complaints of the resolver's area with their history) and its status updates, sent
 * online or later from the updates the device kept. Its requests carry the login's token alone and read
 * "status" where the rest of the app reads "success".
 */
package stubserver;

import static stubserver.Area.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Base64;

final class ResolverEndpoints {

    private final StubServer server;
    private final Store store;

    private ResolverEndpoints(StubServer server) {
        this.server = server;
        this.store = server.store;
    }

    static void register(StubServer server) {
        ResolverEndpoints e = new ResolverEndpoints(server);
        server.onOpen("resolver/sync/", e::sync);
        server.onOpen("resolver/complaints/update", e::update);
        server.onOpen("resolver/images/", e::image);
    }

    private static JsonObject reply(boolean success, String message, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", success ? "success" : "error");
        o.addProperty("message", message);
        if (data != null) {
            o.add("data", data);
        }
        return o;
    }

    /** An update's reply: the status and message at the top and again under "data", where the details screen reads them. */
    private static JsonObject updateReply(boolean success, String message) {
        JsonObject data = new JsonObject();
        data.addProperty("status", success ? "success" : "error");
        data.addProperty("message", message);
        return reply(success, message, data);
    }

    /** The resolver the token was issued to; null when the token is unknown or its user resolves no complaints. */
    private Store.Session resolver(StubServer.Request r) {
        Store.Session session = store.sessionOfToken(r.get("token"));
        boolean resolver = session != null && session.user.has("complaint_resolver") && session.user.get("complaint_resolver").getAsBoolean();
        return resolver ? session : null;
    }

    private static boolean inArea(Area area, JsonObject complaint) {
        return area != null && area.hasSchool(text(complaint, "comp_school_id"));
    }

    /** Every history entry of every complaint. */
    private java.util.List<JsonObject> histories() {
        java.util.List<JsonObject> entries = new java.util.ArrayList<>();
        for (JsonElement c : store.list("complaints")) {
            c.getAsJsonObject().getAsJsonArray("history").forEach(h -> entries.add(h.getAsJsonObject()));
        }
        return entries;
    }

    private String statusName(String id) {
        return text(store.find("complaint_statuses", "status_id", id), "status");
    }

    /** One complaint as the resolver's list and details read it. */
    private JsonObject complaintRow(JsonObject c) {
        JsonObject school = store.find("schools", "s_id", text(c, "comp_school_id"));
        JsonObject teacher = store.find("teachers", "teacher_id", text(c, "comp_st_id"));
        JsonObject row = new JsonObject();
        row.addProperty("complaint_id", text(c, "complaint_id"));
        row.addProperty("complainant_name", text(c, "comp_teacher_name"));
        row.addProperty("complainant_contact", text(teacher, "teacher_contact"));
        row.addProperty("school_name", text(school, "s_name"));
        row.addProperty("emis_code", text(school, "s_emis_code"));
        row.addProperty("district_name", text(store.find("districts", "district_id", text(school, "district_idFk")), "district_name"));
        row.addProperty("tehsil_name", text(store.find("tehsils", "tehsil_id", text(school, "tehsil_idFk")), "tehsil_name"));
        row.addProperty("category", text(store.find("complaint_categories", "ct_type_id", text(c, "comp_category_id")), "ct_type_name"));
        row.addProperty("sub_category", text(store.find("complaint_sub_categories", "cst_subtype_id", text(c, "comp_sub_category_id")), "cst_subtype_name"));
        row.addProperty("description", text(c, "comp_text"));
        row.addProperty("complaint_date", text(c, "created_at"));
        row.addProperty("status", statusName(text(c, "status_id")));
        JsonArray history = new JsonArray();
        for (JsonElement e : c.getAsJsonArray("history")) {
            JsonObject h = e.getAsJsonObject().deepCopy();
            JsonArray images = new JsonArray();
            if (h.has("image")) {
                images.add(server.baseUrl() + "resolver/images/" + text(h, "history_id"));
                h.remove("image");
            }
            h.remove("submission_time");
            h.add("images", images);
            history.add(h);
        }
        row.add("history", history);
        return row;
    }

    /** resolver/sync/<user name>: everything the resolver's screens show, for the user the token belongs to. */
    private Object sync(StubServer.Request r) {
        Store.Session session = resolver(r);
        String username = r.path.substring(r.path.lastIndexOf('/') + 1);
        if (session == null || !text(session.user, "u_username").equalsIgnoreCase(username)
                || !r.get("userName").equalsIgnoreCase(username)) {
            return reply(false, "You are not registered as a complaint resolver.", null);
        }
        JsonObject user = new JsonObject();
        user.addProperty("username", text(session.user, "u_username"));
        user.addProperty("name", text(session.user, "u_name"));
        user.addProperty("picture_optional", session.user.has("picture_optional") ? session.user.get("picture_optional").getAsInt() : 0);
        Area area = Area.ofLogin(store, session.login);
        JsonArray rows = new JsonArray();
        for (JsonElement e : store.list("complaints")) {
            if (inArea(area, e.getAsJsonObject())) {
                rows.add(complaintRow(e.getAsJsonObject()));
            }
        }
        JsonObject data = new JsonObject();
        data.add("user", user);
        data.add("statuses", store.list("complaint_statuses").deepCopy());
        data.add("complaints", rows);
        return reply(true, "Success", data);
    }

    /**
     * A status update ("json_data"): a status the resolver may give, a comment and, unless the user may leave it
     * out, a photo. The same update sent again (same submission time) is accepted without a second entry.
     */
    private Object update(StubServer.Request r) {
        Store.Session session = resolver(r);
        JsonElement posted = r.get("json_data").isEmpty() ? null : JsonParser.parseString(r.get("json_data"));
        if (session == null || posted == null || !posted.isJsonObject()) {
            return updateReply(false, "Access token is invalid");
        }
        JsonObject u = posted.getAsJsonObject();
        JsonObject complaint = store.find("complaints", "complaint_id", text(u, "complaint_id"));
        JsonObject status = store.find("complaint_statuses", "status_id", text(u, "status_id"));
        if (!text(u, "username").equalsIgnoreCase(text(session.user, "u_username"))
                || complaint == null || !inArea(Area.ofLogin(store, session.login), complaint)) {
            return updateReply(false, "This complaint is not assigned to you.");
        }
        if (status == null || !text(status, "filter_status").equals("0")) {
            return updateReply(false, "Please select a valid status.");
        }
        if (text(u, "status_comment").trim().isEmpty()) {
            return updateReply(false, "Please enter comment.");
        }
        boolean pictureOptional = session.user.has("picture_optional") && session.user.get("picture_optional").getAsInt() != 0;
        if (text(u, "image_resolver").isEmpty() && !pictureOptional) {
            return updateReply(false, "Please take picture.");
        }
        JsonArray history = complaint.getAsJsonArray("history");
        for (JsonElement e : history) {
            if (text(e.getAsJsonObject(), "submission_time").equals(text(u, "submission_time"))
                    && text(e.getAsJsonObject(), "updated_by").equals(text(u, "username"))) {
                return updateReply(true, "Complaint status updated.");
            }
        }
        JsonObject entry = new JsonObject();
        entry.addProperty("history_id", histories().stream().mapToInt(h -> h.get("history_id").getAsInt()).max().orElse(0) + 1);
        entry.addProperty("status", text(status, "status"));
        entry.addProperty("comment", text(u, "status_comment"));
        entry.addProperty("updated_by", text(u, "username"));
        entry.addProperty("activity_time", text(u, "activity_time"));
        entry.addProperty("submission_time", text(u, "submission_time"));
        if (!text(u, "image_resolver").isEmpty()) {
            entry.addProperty("image", text(u, "image_resolver"));
        }
        history.add(entry);
        complaint.addProperty("status_id", Integer.parseInt(text(status, "status_id")));
        return updateReply(true, "Complaint status updated.");
    }

    /** resolver/images/<history id>: the photo of a history entry. */
    private Object image(StubServer.Request r) {
        String id = r.path.substring(r.path.lastIndexOf('/') + 1);
        for (JsonObject entry : histories()) {
            if (text(entry, "history_id").equals(id) && entry.has("image")) {
                return Base64.getDecoder().decode(text(entry, "image"));
            }
        }
        return StubServer.httpError(404, "No such image");
    }
}
