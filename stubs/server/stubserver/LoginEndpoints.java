/*
 * Part of the school information server stand-in (see StubServer): login with role and markaz selection,
 * forgotten and reset passwords, the push notification token and the user manual.
 */
package stubserver;

import static stubserver.Area.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

final class LoginEndpoints {

    static final String ROLE_PROMPT = "Please select your role for login";

    /** Settings of the user's account that the login hands on when the user record has them. */
    private static final String[] USER_SETTINGS = {
            "can_clear_nsb", "can_add_post", "can_delete_post", "insaf_enabled", "special_entry_enabled",
            "zewar_e_taleem_enabled", "u_enable_auto_sync", "u_status", "u_serial_no"
    };

    /** Settings of the whole server that every login hands on. */
    private static final String[] SERVER_SETTINGS = {
            "census_label", "start_date_enrollment_year", "fin_year_end", "transfer_year", "accounts_filter"
    };

    private final StubServer server;
    private final Store store;
    private final Random random = new Random();

    private LoginEndpoints(StubServer server) {
        this.server = server;
        this.store = server.store;
    }

    static void register(StubServer server) {
        LoginEndpoints e = new LoginEndpoints(server);
        server.onOpen("sis/login", e::login);
        server.onOpen("sis/forgot_password", e::forgotPassword);
        server.onOpen("sis/reset_password", e::resetPassword);
        server.on("sis/notification_token", e::notificationToken);
        server.on("sis/user_manual", e::userManual);
        server.onOpen("sis/user_manual.pdf", e::userManualFile);
    }

    private JsonObject user(String username) {
        for (JsonElement e : store.list("users")) {
            if (text(e.getAsJsonObject(), "u_username").equalsIgnoreCase(username.trim())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static List<String> strings(JsonObject row, String field) {
        List<String> values = new ArrayList<>();
        if (row.has(field) && row.get(field).isJsonArray()) {
            for (JsonElement e : row.getAsJsonArray(field)) {
                values.add(e.getAsString());
            }
        }
        return values;
    }

    /** The markazes an officer holds, as the role dialog and aeo_markazes_table read them. */
    private JsonArray aeoMarkazes(JsonObject user) {
        JsonArray rows = new JsonArray();
        for (String id : strings(user, "markaz_ids")) {
            JsonObject markaz = store.find("markazes", "markaz_id", id);
            if (markaz != null) {
                JsonObject row = new JsonObject();
                row.addProperty("id", id);
                row.addProperty("markaz_name", text(markaz, "markaz_name"));
                row.addProperty("markaz_idFk", id);
                row.addProperty("tehsil_idFk", text(markaz, "tehsil_idFk"));
                row.addProperty("district_idFk", text(markaz, "district_idFk"));
                rows.add(row);
            }
        }
        return rows;
    }

    /**
     * Checks user name and password. A user with several roles, or an officer with several markazes, who names
     * no role is asked to pick one; otherwise the session is opened for the role (and markaz) asked for, and the
     * reply carries the user, the area of the role and the settings the app keeps.
     */
    private Object login(StubServer.Request r) {
        JsonObject user = user(r.get("u_username"));
        if (user == null || !text(user, "u_password").equals(r.get("u_password"))) {
            return StubServer.fail("Invalid user name or password");
        }
        List<String> roles = strings(user, "roles");
        JsonArray markazes = aeoMarkazes(user);
        String role = r.get("user_role").trim();
        if (role.isEmpty()) {
            if (roles.size() > 1 || markazes.size() > 1) {
                JsonObject data = new JsonObject();
                JsonArray levels = new JsonArray();
                roles.forEach(levels::add);
                data.add("r_level", levels);
                data.add("aeo_markazes", markazes);
                return reply(true, ROLE_PROMPT, data);
            }
            role = roles.isEmpty() ? "" : roles.get(0);
        }
        if (!roles.contains(role)) {
            return StubServer.fail("You are not allowed to log in as " + role);
        }

        JsonObject data = new JsonObject();
        data.addProperty("r_level", role);
        for (String key : new String[]{"u_username", "u_name", "u_email", "u_contact_no", "u_type", "u_data"}) {
            data.addProperty(key, text(user, key));
        }
        data.addProperty("u_id", Integer.parseInt(text(user, "u_id")));
        data.addProperty("u_role_idFk", text(store.find("roles", "r_level", role), "r_id"));

        Area area;
        String schoolId = "";
        int teacherId = 0;
        if (role.equals("teacher")) {
            JsonObject teacher = store.find("teachers", "teacher_id", text(user, "st_id"));
            if (teacher == null) {
                return StubServer.fail("No teacher record is linked to this user. Please contact administrator.");
            }
            teacherId = Integer.parseInt(text(teacher, "teacher_id"));
            schoolId = text(teacher, "school_idFk");
            area = Area.ofSchool(store, schoolId);
        } else if (role.equals("parent")) {
            List<String> children = strings(user, "student_ids");
            JsonObject child = children.isEmpty() ? null : store.find("students", "student_id", children.get(0));
            schoolId = text(child, "school_id");
            area = Area.ofSchool(store, schoolId);
        } else if (role.equals(Area.SCHOOL)) {
            schoolId = text(user, "school_idFk");
            area = Area.ofSchool(store, schoolId);
        } else if (role.equals(Area.MARKAZ)) {
            String markazId = r.get("ua_markaz_idFk").trim();
            List<String> own = strings(user, "markaz_ids");
            if (markazId.isEmpty() && !own.isEmpty()) {
                markazId = own.get(0);
            }
            if (!own.contains(markazId)) {
                return StubServer.fail("This markaz is not assigned to you. Please contact administrator.");
            }
            data.add("aeo_markazes", markazes);
            area = Area.of(store, Area.MARKAZ, markazId);
        } else if (role.equals(Area.TEHSIL)) {
            area = Area.of(store, Area.TEHSIL, text(user, "tehsil_idFk"));
        } else {
            area = Area.of(store, Area.DISTRICT, text(user, "district_idFk"));
        }
        if (area == null) {
            return StubServer.fail("No area is assigned to this user. Please contact administrator.");
        }

        data.addProperty("districts", number(area.districtId));
        data.addProperty("tehsils", number(area.tehsilId));
        data.addProperty("markazes", number(area.markazId));
        data.addProperty("schools", number(schoolId));
        data.addProperty("st_id", teacherId);
        data.addProperty("district_name", text(store.find("districts", "district_id", area.districtId), "district_name"));
        data.addProperty("tehsil_name", text(store.find("tehsils", "tehsil_id", area.tehsilId), "tehsil_name"));
        data.addProperty("markaz_name", text(store.find("markazes", "markaz_id", area.markazId), "markaz_name"));
        JsonObject school = store.find("schools", "s_id", schoolId);
        data.addProperty("school_name", text(school, "s_name"));
        for (String key : new String[]{"s_emis_code", "s_level", "s_medium", "s_shift_category", "schools_type"}) {
            data.addProperty(key, text(school, key));
        }
        data.addProperty("s_max", number(text(school, "s_max")));
        data.addProperty("s_pec_status", number(text(school, "s_pec_status")));
        data.addProperty("tablet_registered", !area.records("tablets", "school_idFk").isEmpty());

        for (String key : SERVER_SETTINGS) {
            data.addProperty(key, store.setting(key));
        }
        data.addProperty("result_year", number(store.setting("result_year")));
        for (String key : USER_SETTINGS) {
            if (user.has(key) && !user.get(key).isJsonNull()) {
                data.add(key, user.get(key));
            }
        }

        String[] session = store.openSession(user, data.deepCopy());
        data.addProperty("u_session_id", session[0]);
        data.addProperty("token", session[1]);
        return reply(true, "Login successful", data);
    }

    /** Sends a one-time code for the user to confirm before choosing a new password. */
    private Object forgotPassword(StubServer.Request r) {
        JsonObject user = user(r.get("u_username"));
        if (user == null) {
            return StubServer.fail("No user is registered with this user name");
        }
        if (text(user, "u_email").isEmpty() && text(user, "u_contact_no").isEmpty()) {
            return StubServer.fail("No email or mobile number is registered for this user. Please contact administrator.");
        }
        String otp = String.format("%06d", random.nextInt(1000000));
        user.addProperty("otp", otp);
        JsonObject data = new JsonObject();
        data.addProperty("u_email", text(user, "u_email"));
        data.addProperty("u_contact_no", text(user, "u_contact_no"));
        data.addProperty("otp", otp);
        return reply(true, "A verification code has been sent to your registered email and mobile number", data);
    }

    /** Sets the new password; the user's open sessions end with it. */
    private Object resetPassword(StubServer.Request r) {
        JsonObject user = user(r.get("u_username"));
        if (user == null) {
            return StubServer.fail("No user is registered with this user name");
        }
        String password = r.get("u_password");
        if (password.trim().length() < 6) {
            return StubServer.fail("Password must be at least 6 characters long");
        }
        user.addProperty("u_password", password);
        user.remove("otp");
        store.closeSessions(user);
        return StubServer.ok("Your password has been reset. Please log in with the new password.");
    }

    /** Keeps the push token of the logged-in user. */
    private Object notificationToken(StubServer.Request r) {
        if (!r.get("u_id").equals(text(r.user, "u_id")) || r.get("u_notification_token").trim().isEmpty()) {
            return StubServer.fail("Request is not valid");
        }
        r.user.addProperty("u_notification_token", r.get("u_notification_token"));
        return StubServer.ok("Notification token saved");
    }

    private Object userManual(StubServer.Request r) {
        String version = store.setting("user_manual_version");
        JsonObject data = new JsonObject();
        data.addProperty("user_manual_url", server.baseUrl() + "sis/user_manual.pdf?version=" + version);
        data.addProperty("user_manual_version", version);
        return StubServer.ok(data);
    }

    private Object userManualFile(StubServer.Request r) {
        String version = r.get("version").isEmpty() ? store.setting("user_manual_version") : r.get("version");
        return Documents.pdf("School Information System", "User manual, version " + version,
                "Log in with the user name and password given by your district office.",
                "Sync the app daily; work saved offline is sent with the next sync.");
    }

    private static int number(String value) {
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static JsonObject reply(boolean success, String message, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("success", success);
        o.addProperty("message", message);
        o.add("data", data);
        return o;
    }
}
