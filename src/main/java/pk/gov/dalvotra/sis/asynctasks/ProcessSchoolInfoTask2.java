/*
 * Parses a fuller school profile reply: the school_info object, the first school council record,
 * teacher internship fields and optional NA, PP and UC lookup lists. The three lookup lists are
 * written first, replacing table_na, table_pp and table_uc. Each write has its own catch, so a
 * database error there does not stop the rest. Then all remaining fields are read and merged into
 * one SchoolInfo that is saved through DatabaseHelper. Because the lookup tables are rewritten
 * before school_info is read, a JSONException later in the profile leaves the new lookup rows
 * stored while the profile is not saved and false is reported. The sync time is persisted only by
 * onPostExecute, and only on success.
 */
package pk.gov.dalvotra.sis.asynctasks;

import app.data.DatabaseHelper;

import android.os.AsyncTask;
import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.listeners.ITaskResultListener;
import pk.gov.dalvotra.sis.models.NAModel;
import pk.gov.dalvotra.sis.models.PPModel;
import pk.gov.dalvotra.sis.models.SchoolInfo;
import pk.gov.dalvotra.sis.models.UCModel;
import pk.gov.dalvotra.sis.utils.AppPreferences;

public class ProcessSchoolInfoTask2 extends AsyncTask {

    private String json;
    private ITaskResultListener listener;
    /**
     * Captured during doInBackground and saved to preferences in onPostExecute only when the task
     * returns true.
     */
    private String lastSyncTime = "";

    public ProcessSchoolInfoTask2(String json, ITaskResultListener listener) {
        this.json = json;
        this.listener = listener;
    }

    /**
     * Runs off the UI thread, and every path that returns gives a Boolean for onPostExecute to
     * unbox.
     */
    @Override
    protected Object doInBackground(Object[] params) {
        try {
            JSONObject obj = new JSONObject(json);

            boolean success = obj.getBoolean("success");
            // The sync time is required even for replies without data, so without it the task
            // fails before anything is stored.
            lastSyncTime = obj.getString(Constants.JSON_LAST_SYNC_TIME);
            // A boolean "data" returns the server flag unchanged with nothing stored. If that flag
            // is true, onPostExecute still saves the sync time.
            if (obj.get("data") instanceof Boolean) {
                return success;
            }
            // A JSON null "data" is treated the same way. A value that is neither boolean, null
            // nor an object makes getJSONObject throw, and the task returns false.
            if (obj.isNull("data") || obj.getJSONObject("data") == null) {
                return success;
            }
            JSONObject data = obj.getJSONObject("data");

            // school_council_detail, school_info and school_teacher_internship are required: a
            // missing one throws here, before any table is touched.
            JSONArray mtgs = data.getJSONArray("school_council_detail");
            JSONObject schoolInfo = data.getJSONObject("school_info");
            JSONObject teacherInternship = data.getJSONObject("school_teacher_internship");
            // The three lookup lists are optional. An absent key becomes an empty array, so its
            // loop does not run, yet its table is still cleared below while an empty list is
            // passed to the save.
            JSONArray ppList;
            if (data.has("pp_list")) {
                ppList = data.getJSONArray("pp_list");
            } else {
                ppList = new JSONArray();
            }
            JSONArray naList;
            if (data.has("na_list")) {
                naList = data.getJSONArray("na_list");
            } else {
                naList = new JSONArray();
            }
            JSONArray ucList;
            if (data.has("uc_list")) {
                ucList = data.getJSONArray("uc_list");
            } else {
                ucList = new JSONArray();
            }

            JSONObject c;
            JSONObject b;
            JSONObject nl;
            JSONObject ul;

            ArrayList<PPModel> pp_records = new ArrayList<>();
            for (int i = 0; i < ppList.length(); i++) {
                PPModel record = new PPModel();
                b = ppList.getJSONObject(i);
                // The PP id is read from the "na_id" key and the NA id below from "napp_id". These
                // key strings must match the reply exactly, or getString throws and the task
                // fails.
                record.setPpId(b.getString("na_id"));
                record.setPpName(b.getString("pp_name"));
                pp_records.add(record);
            }

            ArrayList<NAModel> na_records = new ArrayList<>();
            for (int i = 0; i < naList.length(); i++) {
                NAModel record = new NAModel();
                nl = naList.getJSONObject(i);
                record.setNaId(nl.getString("napp_id"));
                record.setNaName(nl.getString("na_name"));
                na_records.add(record);
            }

            // UC entries are kept by number and name rather than an id, and each array element
            // must be an object or getJSONObject throws.
            ArrayList<UCModel> uc_records = new ArrayList<>();
            for (int i = 0; i < ucList.length(); i++) {
                UCModel record = new UCModel();
                ul = ucList.getJSONObject(i);
                record.setUcNumber(ul.getString("uc_no"));
                record.setUcName(ul.getString("uc_name"));
                uc_records.add(record);
            }

            // One helper instance serves both the lookup-table writes and the final profile save.
            DatabaseHelper databaseHelper = DatabaseHelper.getInstance();

            // The delete has its own catch, so a failure is only printed and the save below is
            // still attempted even if the old rows were not removed.
            try {
                databaseHelper.deleteTables("table_na", "table_pp", "table_uc");
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Any exception from saving the lookup lists is swallowed. The profile is still parsed
            // and saved, so the result can be true even when these tables were not written.
            try {
                databaseHelper.saveRelatedRecords(na_records, pp_records, uc_records);
            } catch (Exception ignored) {
            }

            // District and tehsil names come from the reply here, while their ids below still come
            // from preferences.
            String can_add_teacher = schoolInfo.getString("s_can_add_teacher");
            String district_name = schoolInfo.getString("d_name");
            String tehsil_name = schoolInfo.getString("t_name");

            String s_moza = schoolInfo.getString("s_moza");
            String s_permanent_address = schoolInfo.getString("s_permanent_address");
            String s_street_name = schoolInfo.getString("s_street_name");
            String s_uc_name = schoolInfo.getString("s_uc_name");
            String s_uc_no = schoolInfo.getString("s_uc_no");
            String s_na = schoolInfo.getString("s_na");
            String s_pp = schoolInfo.getString("s_pp");
            String s_phone_no = schoolInfo.getString("s_phone_no");
            String s_email = schoolInfo.getString("s_email");
            String s_condition = schoolInfo.getString("s_condition");
            String s_medium = schoolInfo.getString("s_medium");
            String s_close_reason = schoolInfo.getString("s_close_reason");
            String s_shift = schoolInfo.getString("s_shift");
            // Second shift level is the only optional school_info field; every other key read here
            // throws if absent.
            String s_second_shift_level = schoolInfo.has("s_second_shift_level") ? schoolInfo.getString("s_second_shift_level") : "";
            String s_area = schoolInfo.getString("s_area");
            // The official school type is read from the "s_type" key, not from a key matching the
            // variable name.
            String s_official_school_type = schoolInfo.getString("s_type");
            String s_current_school_type = schoolInfo.getString("s_current_school_type");
            String s_kind = schoolInfo.getString("s_kind");
            String s_build_year = schoolInfo.getString("s_build_year");
            String s_upgrade_primary_year = schoolInfo.getString("s_upgrade_primary_year");
            String s_upgrade_middle_year = schoolInfo.getString("s_upgrade_middle_year");
            String s_upgrade_high_year = schoolInfo.getString("s_upgrade_high_year");
            String s_upgrade_high_sec_year = schoolInfo.getString("s_upgrade_high_sec_year");
            // Major committees of the school
            String s_metro_corp = schoolInfo.getString(Constants.S_METRO_CORP);
            // The committee fields use key names from Constants, so changing those constants
            // changes which reply keys are required.
            String s_municipal_corp = schoolInfo.getString(Constants.S_MUNICIPAL_CORP);
            String s_municipal_committee = schoolInfo.getString(Constants.S_MUNICIPAL_COMMITTEE);
            String s_mc_jea = schoolInfo.getString(Constants.S_JOINT_EDU_AUTH);
            String s_td_tehsil_council = schoolInfo.getString(Constants.S_TEHSIL_COUNCIL);
            String s_nc_town_committee = schoolInfo.getString(Constants.S_TOWN_COMMITTEE);
            String s_pp_neighbor_council = schoolInfo.getString(Constants.S_NEIGHBOR_COUNCIL);
            String s_up_punchayat_council = schoolInfo.getString(Constants.S_PUNCHAYAT_COUNCIL);


            // Council values start as empty strings, so the SchoolInfo still gets a value for each
            // when school_council_detail is an empty array.
            String s_council_category_parents_female = "";
            String s_council_category_parents_male = "";
            String s_council_category_teachers_female = "";
            String s_council_category_teachers_male = "";
            String s_council_category_general_female = "";
            String s_council_category_general_male = "";
            String s_council_meetings = "";
            String s_council_members_total = "";

            String s_council_coopted_member_male = "";
            String s_council_coopted_member_female = "";
            String s_council_youth_member_male = "";
            String s_council_youth_member_female = "";
            String s_council_special_member_male = "";
            String s_council_special_member_female = "";
            String s_council_notification_date = "";
            String s_council_coopted_notification_number = "";
            String s_key_decisions = "";

            // Only the first council record is used; any further elements in the array are
            // ignored.
            if (mtgs.length() > 0) {
                // Once the array has an element, every scd_ key read from it is required. One
                // missing key fails the whole task after the lookup tables were already rewritten.
                c = mtgs.getJSONObject(0);
                s_council_meetings = c.getString("scd_meetings");
                s_council_members_total = c.getString("scd_members_total");
                s_council_category_parents_female = c.getString("scd_category_parents_female");
                s_council_category_parents_male = c.getString("scd_category_parents_male");
                s_council_category_teachers_female = c.getString("scd_category_teachers_female");
                s_council_category_teachers_male = c.getString("scd_category_teachers_male");
                s_council_category_general_female = c.getString("scd_category_general_female");
                s_council_category_general_male = c.getString("scd_category_general_male");
                s_council_coopted_member_male = c.getString("scd_council_coopted_member_male");
                s_council_coopted_member_female = c.getString("scd_council_coopted_member_female");
                s_council_youth_member_male = c.getString("scd_council_youth_member_male");
                s_council_youth_member_female = c.getString("scd_council_youth_member_female");
                s_council_special_member_male = c.getString("scd_council_special_member_male");
                s_council_special_member_female = c.getString("scd_council_special_member_female");
                s_council_coopted_notification_number = c.getString("scd_council_coopted_notification_number");
                s_council_notification_date = c.getString("scd_council_notification_date") != null ? c.getString("scd_council_notification_date") : "";
                s_key_decisions = c.getString("scd_key_decisions") != null ? c.getString("scd_key_decisions") : "";
            }

            // The internship object must carry each of these seventeen keys named in Constants. A
            // missing key throws JSONException and the profile is not saved.
            String sti_available = teacherInternship.getString(Constants.STI_AVAILABLE) != null ? teacherInternship.getString(Constants.STI_AVAILABLE) : "";
            String sti_primary = teacherInternship.getString(Constants.STI_PRIMARY) != null ? teacherInternship.getString(Constants.STI_PRIMARY) : "";
            String sti_middle_english = teacherInternship.getString(Constants.STI_MIDDLE_ENGLISH) != null ? teacherInternship.getString(Constants.STI_MIDDLE_ENGLISH) : "";
            String sti_middle_science = teacherInternship.getString(Constants.STI_MIDDLE_SCIENCE) != null ? teacherInternship.getString(Constants.STI_MIDDLE_SCIENCE) : "";
            String sti_middle_computer_science = teacherInternship.getString(Constants.STI_MIDDLE_COMPUTER_SCIENCE) != null ? teacherInternship.getString(Constants.STI_MIDDLE_COMPUTER_SCIENCE) : "";
            String sti_high_computer_science = teacherInternship.getString(Constants.STI_HIGH_COMPUTER_SCIENCE) != null ? teacherInternship.getString(Constants.STI_HIGH_COMPUTER_SCIENCE) : "";
            String sti_high_english = teacherInternship.getString(Constants.STI_HIGH_ENGLISH) != null ? teacherInternship.getString(Constants.STI_HIGH_ENGLISH) : "";
            String sti_high_science_math = teacherInternship.getString(Constants.STI_HIGH_SCIENCE_MATH) != null ? teacherInternship.getString(Constants.STI_HIGH_SCIENCE_MATH) : "";
            String sti_hsec_biology = teacherInternship.getString(Constants.STI_HSEC_BIOLOGY) != null ? teacherInternship.getString(Constants.STI_HSEC_BIOLOGY) : "";
            String sti_hsec_chemistry = teacherInternship.getString(Constants.STI_HSEC_CHEMISTRY) != null ? teacherInternship.getString(Constants.STI_HSEC_CHEMISTRY) : "";
            String sti_hsec_computer_science = teacherInternship.getString(Constants.STI_HSEC_COMPUTER_SCIENCE) != null ? teacherInternship.getString(Constants.STI_HSEC_COMPUTER_SCIENCE) : "";
            String sti_hsec_english = teacherInternship.getString(Constants.STI_HSEC_ENGLISH) != null ? teacherInternship.getString(Constants.STI_HSEC_ENGLISH) : "";
            String sti_hsec_math = teacherInternship.getString(Constants.STI_HSEC_MATH) != null ? teacherInternship.getString(Constants.STI_HSEC_MATH) : "";
            String sti_hsec_physics = teacherInternship.getString(Constants.STI_HSEC_PHYSICS) != null ? teacherInternship.getString(Constants.STI_HSEC_PHYSICS) : "";
            String sti_health = teacherInternship.getString(Constants.STI_HEALTH) != null ? teacherInternship.getString(Constants.STI_HEALTH) : "";
            String sti_fashion = teacherInternship.getString(Constants.STI_FASHION) != null ? teacherInternship.getString(Constants.STI_FASHION) : "";
            String sti_agriculture = teacherInternship.getString(Constants.STI_AGRICULTURE) != null ? teacherInternship.getString(Constants.STI_AGRICULTURE) : "";


            SchoolInfo si = new SchoolInfo();
            si.setS_district_name(district_name);
            si.setS_tehsil_name(tehsil_name);
            si.setCanAddTeacher(can_add_teacher);
            si.setS_moza(s_moza);
            si.setS_permanent_address(s_permanent_address);
            si.setS_street_name(s_street_name);
            si.setS_uc_name(s_uc_name);
            si.setS_uc_no(s_uc_no);
            si.setS_na(s_na);
            // s_pp is stored exactly as received, with no URL decoding.
            si.setS_pp(s_pp);
            si.setS_phone_no(s_phone_no);
            si.setS_email(s_email);
            si.setS_condition(s_condition);
            si.setS_medium(s_medium);
            si.setS_close_reason(s_close_reason);
            si.setS_shift(s_shift);
            // A reply without s_second_shift_level stores an empty string here.
            si.setSecondLevelShift(s_second_shift_level);
            si.setS_area(s_area);
            si.setS_official_school_type(s_official_school_type);
            si.setS_current_school_type(s_current_school_type);
            si.setS_kind(s_kind);
            si.setS_build_year(s_build_year);
            si.setS_upgrade_primary_year(s_upgrade_primary_year);
            si.setS_upgrade_middle_year(s_upgrade_middle_year);
            si.setS_upgrade_high_year(s_upgrade_high_year);
            si.setS_upgrade_high_sec_year(s_upgrade_high_sec_year);
            // These blanks are replaced by the setter calls further down. Those carry the values
            // from the first council record, or empty strings when there was none.
            si.setS_council_category_parents_female("");
            si.setS_council_category_parents_male("");
            si.setS_council_category_teachers_female("");
            si.setS_council_category_teachers_male("");
            si.setS_council_category_general_female("");
            si.setS_council_category_general_male("");
            si.setS_council_meetings("");
            si.setS_council_members_total("");


            si.setS_council_category_parents_female(s_council_category_parents_female);
            si.setS_council_category_parents_male(s_council_category_parents_male);
            si.setS_council_category_teachers_female(s_council_category_teachers_female);
            si.setS_council_category_teachers_male(s_council_category_teachers_male);
            si.setS_council_category_general_female(s_council_category_general_female);
            si.setS_council_category_general_male(s_council_category_general_male);
            si.setS_council_coopted_member_female(s_council_coopted_member_female);
            si.setS_council_coopted_member_male(s_council_coopted_member_male);
            si.setScd_council_youth_member_male(s_council_youth_member_male);
            si.setScd_council_youth_member_female(s_council_youth_member_female);
            si.setScd_council_special_member_male(s_council_special_member_male);
            si.setScd_council_special_member_female(s_council_special_member_female);
            si.setS_council_coopted_notification_number(s_council_coopted_notification_number);
            si.setS_council_meetings(s_council_meetings);
            si.setS_council_members_total(s_council_members_total);

            // Ids come from preferences, not the reply, and an unset preference yields the string
            // "0".
            si.setS_district_idFk("" + AppPreferences.getInt("districts", 0));
            si.setS_tehsil_idFk("" + AppPreferences.getInt("tehsils", 0));
            si.setS_markaz_idFk("" + AppPreferences.getInt("markazes", 0));
            si.setSchool_idFK("" + AppPreferences.getInt("schools", 0));
            // The medium is also written to preferences, with null stored as empty. This happens
            // before the database save.
            AppPreferences.putString(Constants.PREF_SCHOOL_MEDIUM, (s_medium == null ? "" : s_medium));

            // Notification date and key decisions stay empty unless the first council record
            // supplied them.
            si.setS_council_notification_date(s_council_notification_date);
            si.setS_key_decisions(s_key_decisions);
            // Major committees of the school
            si.setS_metro_corp(s_metro_corp);
            si.setS_municipal_corp(s_municipal_corp);
            si.setS_municipal_committee(s_municipal_committee);
            si.setS_joint_edu_auth(s_mc_jea);
            si.setS_town_committee(s_nc_town_committee);
            si.setS_tehsil_council(s_td_tehsil_council);
            si.setS_neighbor_council(s_pp_neighbor_council);
            si.setS_punchayat_council(s_up_punchayat_council);


            // Internship values are copied across one to one, each to the setter of the same
            // subject.
            si.setSti_available(sti_available);
            si.setSti_primary(sti_primary);
            si.setSti_middle_english(sti_middle_english);
            si.setSti_middle_science(sti_middle_science);
            si.setSti_middle_computer_science(sti_middle_computer_science);
            si.setSti_high_computer_science(sti_high_computer_science);
            si.setSti_high_english(sti_high_english);
            si.setSti_high_science_math(sti_high_science_math);
            si.setSti_hsec_biology(sti_hsec_biology);
            si.setSti_hsec_chemistry(sti_hsec_chemistry);
            si.setSti_hsec_computer_science(sti_hsec_computer_science);
            si.setSti_hsec_english(sti_hsec_english);
            si.setSti_hsec_math(sti_hsec_math);
            si.setSti_hsec_physics(sti_hsec_physics);
            si.setSti_health(sti_health);
            si.setSti_fashion(sti_fashion);
            si.setSti_agriculture(sti_agriculture);
            // The profile is saved in one call after every field is set, and true is then returned
            // regardless of the reply's success flag.
            databaseHelper.saveSchoolInfo(si);

            return true;
        } catch (JSONException e) {
            // Only JSONException is caught here. By this point the lookup tables may already have
            // been replaced, but no profile row or preference has been written, because all reads
            // come before those writes.
            Log.e("ProcessSchoolInfo2", e.getMessage());
        }
        return false;
    }

    @Override
    protected void onPostExecute(Object o) {
        boolean success = (boolean) o;
        // The sync time advances only on true, so a failed parse keeps the previous value for the
        // next request.
        if (success) {
            AppPreferences.putString(Constants.PREF_LAST_SYNC_TIME, lastSyncTime);
        }
        // The listener receives the result on the UI thread with an empty message, and a null
        // listener is skipped.
        if (listener != null)
            listener.onResult(success, "");
    }
}
