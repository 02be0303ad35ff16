/*
 * Parses the non-teaching configuration reply into support staff designation and grade lists in
 * the background. Only once both lists have fully parsed does it clear the two tables together and
 * save both lists in one helper call. The server's success flag is then passed from doInBackground
 * to onPostExecute and on to the listener on the main thread, with an empty message.
 */
package pk.gov.dalvotra.sis.asynctasks;

import app.data.DatabaseHelper;

import android.os.AsyncTask;
import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pk.gov.dalvotra.sis.listeners.ITaskResultListener;
import pk.gov.dalvotra.sis.models.SupportStaffDesignation;
import pk.gov.dalvotra.sis.models.SupportStaffGrade;

/**
 * Parses the non-teaching configuration response off the main thread and replaces the stored
 * support staff designations and grades with the parsed lists.
 */
public class ProcessNonTeachingConfigurationTask extends AsyncTask {
    private ITaskResultListener listener;
    private String json;

    public ProcessNonTeachingConfigurationTask(String json, ITaskResultListener listener) {
        this.json = json;
        this.listener = listener;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        boolean success = false;
        try {
            JSONObject jsonObject = new JSONObject(json);
            // A missing or non-boolean "success" throws and the task reports false.
            boolean responseSuccess = jsonObject.getBoolean("success");
            // A boolean "data" means there are no lists to store.
            if (jsonObject.get("data") instanceof Boolean)
                return responseSuccess;

            // Both arrays must be present; a missing key throws and nothing is replaced.
            jsonObject = jsonObject.getJSONObject("data");
            JSONArray jsonArrayDesignations = jsonObject.getJSONArray("support_staff_designations");
            JSONArray jsonArrayGrades = jsonObject.getJSONArray("support_staff_grades");

            ArrayList<SupportStaffDesignation> designations = new ArrayList<>();
            for (int i = 0; i < jsonArrayDesignations.length(); i++) {
                JSONObject jD = jsonArrayDesignations.getJSONObject(i);
                SupportStaffDesignation record = new SupportStaffDesignation();
                // Both id and name are required. An entry lacking either throws before the delete,
                // so the stored lists are kept.
                record.setId(jD.getString("id"));
                record.setName(jD.getString("name"));
                designations.add(record);
            }

            ArrayList<SupportStaffGrade> grades = new ArrayList<>();
            for (int i = 0; i < jsonArrayGrades.length(); i++) {
                JSONObject jG = jsonArrayGrades.getJSONObject(i);
                SupportStaffGrade record = new SupportStaffGrade();
                record.setId(jG.getString("id"));
                record.setName(jG.getString("name"));
                grades.add(record);
            }

            // The two tables are cleared together, so designations and grades always come from the
            // same reply. An empty array leaves its table empty.
            DatabaseHelper.getInstance().deleteTables("SupportStaffDesignation", "SupportStaffGrades");
            // Both lists are written in a single call to the helper.
            DatabaseHelper.getInstance().saveWorkRecords(designations, grades);
            // The result is the server's flag, so a reply with "success" false but valid arrays
            // still replaces the lists and reports false.
            success = responseSuccess;

        } catch (JSONException e) {
            e.printStackTrace();
            // Only JSON errors are caught and logged; in that case the task reports false.
            Log.e("ProcessNonTeachingConfig", "error while processing non teaching configuration: " + e.getMessage());
        }
        return success;
    }

    @Override
    protected void onPostExecute(Object o) {
        // The value is always the Boolean that doInBackground returned.
        boolean success = (boolean) o;
        if (listener != null)
            listener.onResult(success, "");
    }
}
