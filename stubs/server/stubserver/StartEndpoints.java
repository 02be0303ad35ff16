/*
 * Part of the school information server stand-in (see StubServer): what the app's frame sends besides login,
 * the password change of the logged-in user.
 */
package stubserver;

import static stubserver.Area.text;

import com.google.gson.JsonObject;

final class StartEndpoints {

    private StartEndpoints() {
    }

    static void register(StubServer server) {
        server.on("sis/change_password", StartEndpoints::changePassword);
    }

    /** Changes the password of the session's user when the old one is right and the new one is confirmed. */
    private static Object changePassword(StubServer.Request r) {
        JsonObject user = r.user;
        if (!text(user, "u_username").equalsIgnoreCase(r.get("u_username").trim())) {
            return StubServer.fail("Request is not valid");
        }
        if (!text(user, "u_password").equals(r.get("u_old_password"))) {
            return StubServer.fail("Your current password is not correct");
        }
        String password = r.get("u_new_password");
        if (!password.equals(r.get("u_confirm_new_password"))) {
            return StubServer.fail("The new password and its confirmation do not match");
        }
        if (password.trim().length() < 6) {
            return StubServer.fail("Password must be at least 6 characters long");
        }
        user.addProperty("u_password", password);
        return StubServer.ok("Your password has been changed");
    }
}
