/*
 * Parses the configuration reply into lookup lists for teachers, then clears and rewrites only the
 * tables whose arrays the reply carries. Parsing happens entirely before any table is cleared.
 * Most lists are saved through one helper call, and the disability and disease lists are inserted
 * in their own transaction. The sync time is read in the background and stored on the main thread
 * only if the whole task succeeded. The listener then receives the result with an empty message.
 */
package pk.gov.dalvotra.sis.asynctasks;

import app.data.DatabaseHelper;
import app.database.LifeThreateningDiseaseTable;
import app.database.StDisabilityTable;

import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.listeners.ITaskResultListener;
import pk.gov.dalvotra.sis.models.Country;
import pk.gov.dalvotra.sis.models.Designation;
import pk.gov.dalvotra.sis.models.DesignationGrade;
import pk.gov.dalvotra.sis.models.DesignationSubject;
import pk.gov.dalvotra.sis.models.District;
import pk.gov.dalvotra.sis.models.QualificationSubject;
import pk.gov.dalvotra.sis.models.STDisability;
import pk.gov.dalvotra.sis.models.STLifeThreateningDisease;
import pk.gov.dalvotra.sis.models.Subject;
import pk.gov.dalvotra.sis.models.TeacherGrade;
import pk.gov.dalvotra.sis.models.TeacherType;
import pk.gov.dalvotra.sis.models.Tehsil;
import pk.gov.dalvotra.sis.models.TypeDesignation;
import pk.gov.dalvotra.sis.utils.AppPreferences;

/**
 * Parses the configuration response off the main thread and replaces the stored teacher lookups
 * (types, designations, grades, subjects and their links, qualification subjects, countries,
 * districts, tehsils, disabilities and life-threatening diseases) with the lists it carries. A
 * lookup the response does not carry is left as it is.
 */
public class ProcessConfigurationTask extends AsyncTask {
    private ITaskResultListener listener;
    private String json;
    /**
     * Written in doInBackground and read in onPostExecute. It stays empty when the reply lacks the
     * key or fails to parse, so the stored sync time is kept.
     */
    private String lastSyncTime = "";

    public ProcessConfigurationTask(String json, ITaskResultListener listener) {
        this.json = json;
        this.listener = listener;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        boolean success = false;
        try {
            JSONObject jsonObject = new JSONObject(json);
            boolean responseSuccess = jsonObject.getBoolean("success");
            // Read before the "data" check, so a reply with boolean data still updates the sync
            // time when "success" is true.
            lastSyncTime = jsonObject.optString(Constants.JSON_LAST_SYNC_TIME, "");
            // A boolean "data" means there is nothing new to store.
            if (jsonObject.get("data") instanceof Boolean)
                return responseSuccess;

            JSONObject data = jsonObject.getJSONObject("data");

            // Every list is built before anything is cleared, so a failure in any of them, or in
            // the districts and tehsils below, leaves every table as it was.
            ArrayList<TeacherType> teacherTypes = ReplyRecords.list(data, "teacher_types", TeacherType[].class);
            ArrayList<Designation> designations = ReplyRecords.list(data, "designations", Designation[].class);
            ArrayList<TeacherGrade> grades = ReplyRecords.list(data, "grades", TeacherGrade[].class);
            ArrayList<Subject> subjects = ReplyRecords.list(data, "subjects", Subject[].class);
            ArrayList<TypeDesignation> typeDesignations = ReplyRecords.list(data, "type_designations", TypeDesignation[].class);
            ArrayList<DesignationGrade> designationGrades = ReplyRecords.list(data, "designation_grades", DesignationGrade[].class);
            ArrayList<DesignationSubject> designationSubjects = ReplyRecords.list(data, "designation_subjects", DesignationSubject[].class);
            ArrayList<QualificationSubject> qualificationSubjects = ReplyRecords.list(data, "qualification_subjects", QualificationSubject[].class);
            ArrayList<Country> countries = ReplyRecords.list(data, "countries", Country[].class);
            ArrayList<STDisability> disabilities = ReplyRecords.list(data, "disabilities", STDisability[].class);
            ArrayList<STLifeThreateningDisease> diseases = ReplyRecords.list(data, "life_threatening_diseases", STLifeThreateningDisease[].class);

            // Districts and tehsils are mapped by hand. A missing array yields an empty list, and
            // clearIfSent checks the same key, so that table is neither cleared nor refilled.
            ArrayList<District> districts = new ArrayList<>();
            JSONArray jsonDistricts = data.optJSONArray("districts");
            if (jsonDistricts != null) {
                for (int i = 0; i < jsonDistricts.length(); i++) {
                    JSONObject jD = jsonDistricts.getJSONObject(i);
                    District record = new District();
                    record.setDistrictId(jD.getString("district_id"));
                    record.setName(jD.getString("district_name"));
                    districts.add(record);
                }
            }

            ArrayList<Tehsil> tehsils = new ArrayList<>();
            JSONArray jsonTehsils = data.optJSONArray("tehsils");
            if (jsonTehsils != null) {
                for (int i = 0; i < jsonTehsils.length(); i++) {
                    JSONObject jT = jsonTehsils.getJSONObject(i);
                    Tehsil record = new Tehsil();
                    record.setTehsilId(jT.getString("tehsil_id"));
                    record.setName(jT.getString("tehsil_name"));
                    // Each tehsil keeps its district id, which links it to the district rows saved
                    // in the same call.
                    record.setDistrictId(jT.getString("district_idFk"));
                    tehsils.add(record);
                }
            }

            // Only the lookups the response carries are cleared, and only after every list has
            // parsed, so a malformed entry leaves the stored lookups as they were.
            DatabaseHelper databaseHelper = DatabaseHelper.getInstance();
            // The table names differ from the JSON keys. For example, "grades" clears
            // teacher_grades and "qualification_subjects" clears qual_subjects.
            clearIfSent(databaseHelper, data, "teacher_types", "table_teacher_types");
            clearIfSent(databaseHelper, data, "designations", "table_designation");
            clearIfSent(databaseHelper, data, "grades", "teacher_grades");
            clearIfSent(databaseHelper, data, "subjects", "teacher_subjects");
            clearIfSent(databaseHelper, data, "type_designations", "table_teacher_types_designation");
            clearIfSent(databaseHelper, data, "designation_grades", "table_designation_grade");
            clearIfSent(databaseHelper, data, "designation_subjects", "table_designation_subjects");
            clearIfSent(databaseHelper, data, "qualification_subjects", "qual_subjects");
            clearIfSent(databaseHelper, data, "countries", "countries");
            clearIfSent(databaseHelper, data, "districts", "table_districts");
            clearIfSent(databaseHelper, data, "tehsils", "table_tehsils");
            clearIfSent(databaseHelper, data, "disabilities", "school_teacher_disability");
            clearIfSent(databaseHelper, data, "life_threatening_diseases", "school_teacher_life_threatening_disease");

            // All eleven lists go in one call. A list from an absent array adds nothing to its
            // uncleared table.
            databaseHelper.saveTeacherLookups(teacherTypes, designations, grades, subjects, typeDesignations,
                    designationGrades, designationSubjects, qualificationSubjects, countries, districts, tehsils);

            // The two disease lookups have no save method of their own on the helper, so they
            // are written here in one transaction.
            SQLiteDatabase db = databaseHelper.getWritableDatabase();
            // endTransaction in the finally block commits only if setTransactionSuccessful was
            // reached. If either insert throws, both are rolled back.
            db.beginTransaction();
            try {
                StDisabilityTable.insertAll(disabilities, db);
                LifeThreateningDiseaseTable.insertAll(diseases, db);
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }

            // The configuration version is sent back on the next sync.
            if (data.has(Constants.KEY_CONFIGURATION))
                AppPreferences.putString(Constants.KEY_CONFIGURATION, data.getString(Constants.KEY_CONFIGURATION));

            // Reached only after every write, so true means the server reported success and
            // everything was stored.
            success = responseSuccess;
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e("ProcessConfigurationTask", "error while processing configuration: " + e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return success;
    }

    /**
     * optJSONArray returns null for a missing key or for a non-array value, so "districts": false,
     * for example, leaves table_districts untouched.
     */
    private void clearIfSent(DatabaseHelper databaseHelper, JSONObject data, String key, String table) {
        if (data.optJSONArray(key) != null)
            databaseHelper.deleteFromTable(table);
    }

    @Override
    protected void onPostExecute(Object o) {
        boolean success = (boolean) o;
        // The sync time is kept only for a response that was stored.
        if (success && lastSyncTime.length() > 0)
            AppPreferences.putString(Constants.PREF_CONFIG_SYNC_TIME, lastSyncTime);
        // The message is always empty; the result alone tells the caller the outcome.
        if (listener != null)
            listener.onResult(success, "");
    }
}
