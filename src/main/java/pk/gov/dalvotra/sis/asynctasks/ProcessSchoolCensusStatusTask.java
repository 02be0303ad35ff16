/*
 * Parses the census status reply on a background thread, builds one SchoolCensusStatus per entry,
 * and swaps the stored list for it. Unlike the result-listener tasks here, the ITaskListener is
 * only told when the work starts and ends. The success flag that doInBackground returns is dropped
 * in onPostExecute, so callers read the table to see what was stored.
 */
package pk.gov.dalvotra.sis.asynctasks;

import app.data.DatabaseHelper;

import android.os.AsyncTask;
import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pk.gov.dalvotra.sis.listeners.ITaskListener;
import pk.gov.dalvotra.sis.models.SchoolCensusStatus;

/**
 * Replaces the stored census statuses of the officer's schools with the ones in the census status
 * response, one entry of the "data" array per school.
 */
public class ProcessSchoolCensusStatusTask extends AsyncTask {
    private ITaskListener listener;
    private String json;

    public ProcessSchoolCensusStatusTask(String json, ITaskListener listener) {
        this.json = json;
        this.listener = listener;
    }

    @Override
    protected void onPreExecute() {
        // Runs on the main thread before doInBackground, letting the caller show progress.
        if (listener != null)
            listener.onPreExecute();
    }

    @Override
    protected Object doInBackground(Object[] params) {
        boolean success = false;
        try {
            JSONObject jsonObject = new JSONObject(json);
            // A failed reply, or one whose "data" is missing, null or not an array, leaves the
            // stored statuses untouched; an empty array clears them.
            if (jsonObject.getBoolean("success") && jsonObject.optJSONArray("data") != null) {
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                ArrayList<SchoolCensusStatus> list = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject item = jsonArray.getJSONObject(i);
                    SchoolCensusStatus status = new SchoolCensusStatus();
                    status.setStatus(item.optString("crl_status", ""));
                    // The status's last update time, crl_updated_at, is what the model keeps as
                    // its submission date.
                    status.setDateOfSubmission(item.optString("crl_updated_at", ""));
                    status.setSchoolName(item.optString("s_name", ""));
                    status.setSchoolEmisCode(item.optString("s_emis_code", ""));
                    status.setSchool_id(item.optString("schools_id", ""));
                    status.setMarkaz_id(item.optString("markazes_id", ""));
                    status.setTehsil_id(item.optString("tehsils_id", ""));
                    status.setDistrict_id(item.optString("districts_id", ""));
                    list.add(status);
                }
                // Deleted only after the whole array parsed, so a bad entry keeps the old list.
                DatabaseHelper.getInstance().deleteTables("table_census_status");
                DatabaseHelper.getInstance().saveCensusStatuses(list);
                success = true;
            }
        } catch (JSONException e) {
            Log.e("ProcessCensusStatusTask", "" + e.getMessage());
        }
        return success;
    }

    @Override
    protected void onPostExecute(Object o) {
        // Called whether or not anything was stored.
        if (listener != null)
            listener.onPostExecute();
    }
}
