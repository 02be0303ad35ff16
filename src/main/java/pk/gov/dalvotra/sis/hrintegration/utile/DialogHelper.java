package pk.gov.dalvotra.sis.hrintegration.utile;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONObject;

import pk.gov.dalvotra.sis.R;

/**
 * The HR module's stored values (its own preferences file: the HR login reply under "userinfo",
 * the officer id, gender, employment type ...), the sections the HR login grants, and the short
 * notice a list shows after it reloaded.
 */
public class DialogHelper {

    /**
     * This is a file of its own, so these keys cannot clash with the keys AppPreferences keeps.
     */
    private static final String PREFS_NAME = "hr_integration";

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static void saveString(Context context, String key, String value) {
        // apply writes to disk in the background, but a read right after still sees the new value.
        prefs(context).edit().putString(key, value).apply();
    }

    public static void saveBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    /**
     * The stored text, or "" when nothing is stored under the key.
     */
    public static String read(Context context, String key) {
        return prefs(context).getString(key, "");
    }

    /**
     * Whether the HR login granted the section: the login reply lists the granted section names
     * in "sections".
     */
    public static boolean hasPermission(Context context, String section) {
        try {
            // Any failure ends as false: no login stored yet, stored text that is not JSON, or no
            // "sections" array.
            JSONArray sections = new JSONObject(read(context, "userinfo")).getJSONArray("sections");
            for (int i = 0; i < sections.length(); i++) {
                // Case is ignored, so "Leaves" matches "leaves".
                if (sections.getString(i).equalsIgnoreCase(section)) {
                    return true;
                }
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Tells the user that the section's list was reloaded (updated true) or could not be.
     */
    public static void showMessage(Context context, String title, boolean updated) {
        // The title fills the placeholder of either string.
        String text = context.getString(updated ? R.string.msg_list_updated : R.string.msg_list_not_updated, title);
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
