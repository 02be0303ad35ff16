package pk.gov.dalvotra.sis.asynctasks;

import app.data.DatabaseHelper;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.listeners.ITaskResultListener;
import pk.gov.dalvotra.sis.models.AeoMarkaz;
import pk.gov.dalvotra.sis.utils.AppPreferences;

/**
 * Stores the data of a successful login off the main thread: the user's role, ids, session and
 * token, the district, tehsil, markaz and school with their names, the school's details and the
 * feature settings, each under the preference key of the same name that the rest of the app
 * reads. The markazes of an officer who holds several are stored in aeo_markazes_table.
 */
public class ProcessLoginTask extends AsyncTask {

    /**
     * Text values every login replaces; a key the data lacks is stored empty, so nothing of an
     * earlier user or role is left behind.
     */
    private static final String[] USER_TEXT_KEYS = {
            "u_username", "u_name", "u_email", "u_contact_no", Constants.KEY_USER_TYPE, "u_role_idFk",
            Constants.PREF_USER_DATA, "district_name", "tehsil_name", "markaz_name", "school_name",
            Constants.KEY_SCHOOL_EMIS_CODE, Constants.KEY_SCHOOL_LEVEL, Constants.school_medium,
            Constants.school_shift_category, "schools_type", "census_label"
    };

    /**
     * Number values every login replaces; a key the data lacks is stored as 0.
     */
    private static final String[] USER_NUMBER_KEYS = {
            "u_id", "districts", "tehsils", "markazes", "schools", "st_id", Constants.s_max, "s_pec_status"
    };

    /**
     * Settings of the user's role and school; each is stored only when the data carries it, so
     * the screens' own defaults apply otherwise.
     */
    private static final String[] SETTING_TEXT_KEYS = {
            Constants.PREF_CAN_CLEAR_NSB, "start_date_enrollment_year", "fin_year_end", Constants.KEY_TRANSFER_YEAR,
            Constants.PREF_ACCOUNTS_FILTER
    };
    /**
     * Stored only when the data carries them, like the text settings; a non-numeric value throws.
     */
    private static final String[] SETTING_NUMBER_KEYS = {
            Constants.PREF_CAN_ADD_POST, Constants.PREF_CAN_DELETE_POST, "actualization_status", Constants.KEY_RESULT_YEAR
    };
    /**
     * Stored only when present; getBoolean accepts true, false or the strings "true" and "false",
     * and anything else throws.
     */
    private static final String[] SETTING_FLAG_KEYS = {
            Constants.PREF_INSAF_ENABLED, Constants.PREF_SPECIAL_ENTRY_ENABLED, Constants.PREF_ZEWAR_E_TALEEM_ENABLED,
            Constants.KEY_AUTO_SYNC, Constants.KEY_TABLET_REGISTERED
    };

    private ITaskResultListener listener;
    private JSONObject data;
    private Context context;

    /**
     * The context is used only for the failure message in onPostExecute.
     */
    public ProcessLoginTask(ITaskResultListener listener, JSONObject data, Context context) {
        this.listener = listener;
        this.data = data;
        this.context = context;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        boolean success = false;
        try {
            // The role, session and token are required: without them no later request can be
            // made, so a login that lacks one stores nothing.
            String role = data.getString("r_level");
            String sessionId = data.getString(Constants.KEY_USER_SESSION_ID);
            String token = data.getString(Constants.KEY_TOKEN);

            // Stays null when the data has no "aeo_markazes"; the stored markazes are then kept.
            ArrayList<AeoMarkaz> markazes = null;
            // The list is parsed before any preference is written, so a malformed list stores
            // nothing.
            if (data.has("aeo_markazes"))
                markazes = ReplyRecords.list(data, "aeo_markazes", AeoMarkaz[].class);

            AppPreferences.putString("r_level", role);
            // The level and school the screens start from, before any drill-down moves them.
            AppPreferences.putString("selected_level", role);
            // "schools" is also stored under its own key in the loop below; this copy is the one
            // later selection can move.
            AppPreferences.putInt("selected_schools", data.optInt("schools", 0));
            AppPreferences.putString(Constants.KEY_USER_SESSION_ID, sessionId);
            AppPreferences.putString(Constants.PREF_TOKEN, token);

            for (String key : USER_TEXT_KEYS) {
                AppPreferences.putString(key, data.optString(key, ""));
            }
            for (String key : USER_NUMBER_KEYS) {
                // optInt also takes a numeric string; any other value is stored as 0.
                AppPreferences.putInt(key, data.optInt(key, 0));
            }

            for (String key : SETTING_TEXT_KEYS) {
                if (data.has(key))
                    AppPreferences.putString(key, data.getString(key));
            }
            for (String key : SETTING_NUMBER_KEYS) {
                // A value that fails here throws after the user values above are already stored,
                // and the result is false.
                if (data.has(key))
                    AppPreferences.putInt(key, data.getInt(key));
            }
            for (String key : SETTING_FLAG_KEYS) {
                if (data.has(key))
                    AppPreferences.putBoolean(key, data.getBoolean(key));
            }

            // An officer with several markazes can switch between them later, so the list is kept
            // in place of any stored before.
            if (markazes != null) {
                // The table is emptied right before saving, so a list present in the data always
                // replaces the stored one.
                DatabaseHelper.getInstance().deleteFromTable("aeo_markazes_table");
                DatabaseHelper.getInstance().saveAeoMarkazes(markazes);
            }

            // Set true with no "success" check; the data passed in is already the body of a login
            // reply.
            success = true;
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e("ProcessLoginTask", "error while processing login data: " + e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return success;
    }

    @Override
    protected void onPostExecute(Object o) {
        boolean success = (boolean) o;
        // A failure gets the app's generic message; success gets an empty one.
        if (listener != null)
            listener.onResult(success, success ? "" : context.getString(R.string.error_occurred_message));
    }
}
