package i6;

import android.content.Context;

import pk.gov.dalvotra.sis.utils.AppPreferences;

/**
 * The complaint resolver's session: the user name of whoever is logged in to the app, and whether
 * the complaints must be synced before the resolver may open offline.
 */
public class UserSession {

    private static final String KEY_SYNC_REQUIRED = "resolver_sync_required";

    /**
     * The session lives in the app's preferences, so the context is not kept.
     */
    public UserSession(Context context) {
    }

    public String getUserName() {
        // Returns an empty name when the app has stored none.
        return AppPreferences.getString("u_username", "");
    }

    /**
     * True while nobody is logged in: the splash then waits and hands over to the app's login.
     */
    public boolean shouldDelayStart() {
        return getUserName().isEmpty();
    }

    /**
     * True until a sync has succeeded, and again after one has failed.
     */
    public boolean isSyncRequired() {
        // Defaults to true, so a fresh install must sync before opening offline.
        return AppPreferences.getBoolean(KEY_SYNC_REQUIRED, true);
    }

    public void setSyncRequired(boolean required) {
        AppPreferences.putBoolean(KEY_SYNC_REQUIRED, required);
    }
}
