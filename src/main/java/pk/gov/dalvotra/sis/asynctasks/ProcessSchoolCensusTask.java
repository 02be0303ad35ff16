package pk.gov.dalvotra.sis.asynctasks;

import app.data.DatabaseHelper;

import android.os.AsyncTask;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import pk.gov.dalvotra.sis.listeners.ITaskListener;
import pk.gov.dalvotra.sis.models.SchoolCensusModel;
import pk.gov.dalvotra.sis.utils.AppPreferences;

/**
 * Stores the census form of the selected school from the census response. The whole "data"
 * object is kept as the census data, since the census sections read their arrays (school_data,
 * students_data, teaching_staff, support_staff, sanctioned_post) from it; its csl_* keys give the
 * census id, status and dates.
 */
public class ProcessSchoolCensusTask extends AsyncTask {
    private ITaskListener listener;
    private String json;

    public ProcessSchoolCensusTask(String json, ITaskListener listener) {
        this.json = json;
        this.listener = listener;
    }

    @Override
    protected void onPreExecute() {
        // Runs on the main thread before parsing starts.
        if (listener != null)
            listener.onPreExecute();
    }

    @Override
    protected Object doInBackground(Object[] params) {
        boolean success = false;
        try {
            JSONObject jsonObject = new JSONObject(json);
            // A missing, null or non-object "data" leaves the stored census as it is.
            if (jsonObject.getBoolean("success") && jsonObject.optJSONObject("data") != null) {
                JSONObject data = jsonObject.getJSONObject("data");
                SchoolCensusModel censusModel = new SchoolCensusModel();
                // The location ids come from preferences, not from the reply. A key never set
                // gives "0".
                censusModel.setDistrict_id(AppPreferences.getInt("districts", 0) + "");
                censusModel.setTehsil_id(AppPreferences.getInt("tehsils", 0) + "");
                censusModel.setMarkaz_id(AppPreferences.getInt("markazes", 0) + "");
                censusModel.setSchool_id(AppPreferences.getInt("selected_schools", 0) + "");
                // A missing csl_* key gives "", and the rest of the census is still stored.
                censusModel.setCslId(data.optString("csl_id", ""));
                censusModel.setStatus(data.optString("csl_status", ""));
                censusModel.setDateOfSubmission(data.optString("csl_created_at", ""));
                censusModel.setDateOfUpdate(data.optString("csl_updated_at", ""));
                // The whole object is kept as text, csl_* keys included, so the sections can
                // re-parse their arrays from it.
                censusModel.setData(data.toString());
                // Replaces any census stored for the same school.
                DatabaseHelper.getInstance().saveSchoolCensus(censusModel);
                success = true;
            }
        } catch (JSONException e) {
            // With the "" prefix, a null message is logged as the text "null".
            Log.e("ProcessSchoolCensusTask", "" + e.getMessage());
        }
        return success;
    }

    @Override
    protected void onPostExecute(Object o) {
        // The result is not passed on. The listener only learns that the task ended.
        if (listener != null)
            listener.onPostExecute();
    }
}
