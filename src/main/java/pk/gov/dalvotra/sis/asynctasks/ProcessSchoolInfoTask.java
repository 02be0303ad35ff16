/*
 * Reads a school profile reply, copies its flat "data" object into a SchoolInfo together with the
 * district, tehsil, markaz and school ids kept in AppPreferences, and stores it through
 * DatabaseHelper in the background. The reply's sync time is held in a field and written to
 * preferences by onPostExecute only when the task reports success, so a failed parse does not
 * advance the last sync time. Any missing required key raises JSONException, which ends the task
 * with false and nothing saved.
 */
package pk.gov.dalvotra.sis.asynctasks;

import app.data.DatabaseHelper;

import android.os.AsyncTask;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.listeners.ITaskResultListener;
import pk.gov.dalvotra.sis.models.SchoolInfo;
import pk.gov.dalvotra.sis.utils.AppPreferences;

public class ProcessSchoolInfoTask extends AsyncTask {

    private String json;
    private ITaskResultListener listener;
    /**
     * Set in doInBackground and read in onPostExecute. AsyncTask runs these in that order, so the
     * value parsed in the background is the one persisted.
     */
    private String lastSyncTime = "";

    public ProcessSchoolInfoTask(String json, ITaskResultListener listener) {
        this.json = json;
        this.listener = listener;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        try {

            JSONObject obj = new JSONObject(json);

            boolean success = obj.getBoolean("success");
            // Read before the data checks, so a reply without this key fails the whole task even
            // when it carries no data.
            lastSyncTime = obj.getString(Constants.JSON_LAST_SYNC_TIME);
            // A boolean or JSON null "data" means there is no profile to store. The server flag is
            // returned, and if it is true the sync time is still saved. A missing "data" key makes
            // get throw, which ends in false.
            if (obj.get("data") instanceof Boolean) {
                return success;
            }
            if (obj.isNull("data") || obj.getJSONObject("data") == null) {
                return success;
            }
            JSONObject data = obj.getJSONObject("data");

            String s_can_add_teacher = data.getString("s_can_add_teacher");
            String s_moza = data.getString("s_moza");
            String s_permanent_address = data.getString("s_permanent_address");
            String s_street_name = data.getString("s_street_name");
            String s_uc_name = data.getString("s_uc_name");
            String s_uc_no = data.getString("s_uc_no");
            String s_na = data.getString("s_na");
            String s_pp = data.getString("s_pp");
            // s_pp is stored URL-decoded, so for example "PP%2012" or "PP+12" becomes "PP 12".
            // Every Java platform must support UTF-8, so the catch only turns the checked
            // exception into an unchecked one.
            String s_pp2 = null;
            try {
                s_pp2 = URLDecoder.decode(s_pp, "UTF-8");
            } catch (UnsupportedEncodingException e) {

                throw new RuntimeException(e);

            }
            String s_phone_no = data.getString("s_phone_no");
            String s_email = data.getString("s_email");
            String s_condition = data.getString("s_condition");
            String s_medium = data.getString("s_medium");
            String s_close_reason = data.getString("s_close_reason");
            String s_shift = data.getString("s_shift");
            // The only optional field: an absent second shift level becomes "" instead of failing
            // the parse.
            String secondShiftLevel = data.has("s_second_shift_level") ? data.getString("s_second_shift_level") : "";
            String s_area = data.getString("s_area");
            String s_official_school_type = data.getString("s_official_school_type");
            String s_current_school_type = data.getString("s_current_school_type");
            String s_kind = data.getString("s_kind");
            String s_build_year = data.getString("s_build_year");
            String s_upgrade_primary_year = data.getString("s_upgrade_primary_year");
            String s_upgrade_middle_year = data.getString("s_upgrade_middle_year");
            String s_upgrade_high_year = data.getString("s_upgrade_high_year");
            String s_upgrade_high_sec_year = data.getString("s_upgrade_high_sec_year");

            String s_council_category_parents_female = data.getString("s_council_category_parents_female");
            String s_council_category_parents_male = data.getString("s_council_category_parents_male");
            String s_council_category_teachers_female = data.getString("s_council_category_teachers_female");
            String s_council_category_teachers_male = data.getString("s_council_category_teachers_male");
            String s_council_category_general_female = data.getString("s_council_category_general_female");
            String s_council_category_general_male = data.getString("s_council_category_general_male");
            String s_council_meetings = data.getString("s_council_meetings");
            String s_council_members_total = data.getString("s_council_members_total");

            SchoolInfo si = new SchoolInfo();
            si.setCanAddTeacher(s_can_add_teacher);
            si.setS_moza(s_moza);
            si.setS_permanent_address(s_permanent_address);
            si.setS_street_name(s_street_name);
            si.setS_uc_name(s_uc_name);
            si.setS_uc_no(s_uc_no);
            si.setS_na(s_na);
            si.setS_pp(s_pp2);
            si.setS_phone_no(s_phone_no);
            si.setS_email(s_email);
            si.setS_condition(s_condition);
            si.setS_medium(s_medium);
            si.setS_close_reason(s_close_reason);
            si.setS_shift(s_shift);
            si.setSecondLevelShift(secondShiftLevel);
            si.setS_area(s_area);
            si.setS_official_school_type(s_official_school_type);
            si.setS_current_school_type(s_current_school_type);
            si.setS_kind(s_kind);
            si.setS_build_year(s_build_year);
            si.setS_upgrade_primary_year(s_upgrade_primary_year);
            si.setS_upgrade_middle_year(s_upgrade_middle_year);
            si.setS_upgrade_high_year(s_upgrade_high_year);
            si.setS_upgrade_high_sec_year(s_upgrade_high_sec_year);
            si.setS_council_category_parents_female(s_council_category_parents_female);
            si.setS_council_category_parents_male(s_council_category_parents_male);
            si.setS_council_category_teachers_female(s_council_category_teachers_female);
            si.setS_council_category_teachers_male(s_council_category_teachers_male);
            si.setS_council_category_general_female(s_council_category_general_female);
            si.setS_council_category_general_male(s_council_category_general_male);
            si.setS_council_meetings(s_council_meetings);
            si.setS_council_members_total(s_council_members_total);

            // The foreign keys come from the saved selection in preferences, not from the reply.
            // An unset preference gives 0, stored as the string "0".
            si.setS_district_idFk("" + AppPreferences.getInt("districts", 0));
            si.setS_tehsil_idFk("" + AppPreferences.getInt("tehsils", 0));
            si.setS_markaz_idFk("" + AppPreferences.getInt("markazes", 0));
            si.setSchool_idFK("" + AppPreferences.getInt("schools", 0));
            // The medium is also written to preferences under PREF_SCHOOL_MEDIUM, with null stored
            // as an empty string.
            AppPreferences.putString(Constants.PREF_SCHOOL_MEDIUM, (s_medium == null ? "" : s_medium));

            DatabaseHelper.getInstance().saveSchoolInfo(si);
            // Once saved, true is returned whatever the reply's success flag said.
            return true;
        } catch (JSONException e) {

        }
        // Reached only after a JSONException. Nothing has been written to the database or
        // preferences by then, because every key is read before the first write.
        return false;
    }

    @Override
    protected void onPostExecute(Object o) {
        boolean success = (boolean) o;
        // Only a successful run records the new sync time, so a failed one leaves the previous
        // value for the next sync.
        if (success) {
            AppPreferences.putString(Constants.PREF_LAST_SYNC_TIME, lastSyncTime);
        }
        if (listener != null)
            listener.onResult(success, "");
    }
}
