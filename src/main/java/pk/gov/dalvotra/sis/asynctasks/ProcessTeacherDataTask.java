package pk.gov.dalvotra.sis.asynctasks;

import app.data.DatabaseHelper;
import app.database.TeacherTable;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.os.AsyncTask;
import android.util.Log;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import pk.gov.dalvotra.sis.listeners.ITaskResultListener;
import pk.gov.dalvotra.sis.models.Person;
import pk.gov.dalvotra.sis.models.TransferApplicationModel;
import pk.gov.dalvotra.sis.utils.AppPreferences;
import pk.gov.dalvotra.sis.views.teachers.TeachersDashboardActivity;

/**
 * Parses the data of the logged-in teacher off the main thread: the teacher's own record is saved
 * (updated in place when already stored), the profile flags and transfer settings are kept in
 * preferences and the teacher's submitted transfer applications in their table.
 */
public class ProcessTeacherDataTask extends AsyncTask {
    private ITaskResultListener listener;
    private String json;

    public ProcessTeacherDataTask(String json, ITaskResultListener listener) {
        this.json = json;
        this.listener = listener;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        boolean success = false;
        try {
            JSONObject jsonObject = new JSONObject(json);
            boolean responseSuccess = jsonObject.getBoolean("success");
            // A boolean "data" means there is no teacher record to store.
            if (jsonObject.get("data") instanceof Boolean)
                return responseSuccess;

            JSONObject data = jsonObject.getJSONObject("data");

            // The record carries the Teachers columns.
            Cursor row = ReplyRecords.row(data.getJSONObject("teacher"), ReplyRecords.columns("Teachers"));
            // A record that cannot be read returns false before anything is saved, so the stored
            // teacher and preferences stay as they were.
            Person teacher = TeacherTable.cursorToTeacher(row);
            row.close();
            if (teacher == null)
                return false;
            // The teacher is saved before the flags and configs. A JSONException further down
            // reports false with this record already stored.
            teacher.insert(DatabaseHelper.getInstance().getWritableDatabase());

            // Flags the profile screen reads: whether the detailed profile and the location update
            // are offered, the teacher's transfer status and whether the profile is marked verified.
            AppPreferences.putString("st_show_detail_profile", data.optString("st_show_detail_profile", "0"));
            AppPreferences.putInt("st_update_coords", data.optInt("st_update_coords", 0));
            AppPreferences.putString("st_transfer_status", data.optString("st_transfer_status", ""));
            if (data.has("st_mark_status"))
                AppPreferences.putString("st_mark_status", data.getString("st_mark_status"));

            // The settings the transfer screens open with, kept as JSON where the teacher's home
            // reads them, and the teacher's submitted applications in place of those stored
            // before; a draft not yet submitted stays.
            if (data.has("open_transfer_config"))
                AppPreferences.putString(TeachersDashboardActivity.KEY_OPEN_TRANSFER_CONFIG, data.getJSONObject("open_transfer_config").toString());
            if (data.has("hardship_transfer_config"))
                AppPreferences.putString(TeachersDashboardActivity.KEY_HARDSHIP_TRANSFER_CONFIG, data.getJSONObject("hardship_transfer_config").toString());
            if (data.has("mutual_transfer_config"))
                AppPreferences.putString(TeachersDashboardActivity.KEY_MUTUAL_TRANSFER_CONFIG, data.getJSONObject("mutual_transfer_config").toString());
            if (data.has("transfer_applications")) {
                // The applications are read before the delete.
                ArrayList<TransferApplicationModel> applications = ReplyRecords.list(data, "transfer_applications", TransferApplicationModel[].class);
                // The id is quoted with sqlEscapeString because it is joined into the clause text.
                // Only this applicant's submitted rows are removed.
                DatabaseHelper.getInstance().deleteTransferApplications("applicant_id = " + DatabaseUtils.sqlEscapeString(teacher.getPerson_id())
                        + " AND applicant_store_status = 'submitted'");
                DatabaseHelper.getInstance().saveTransferApplications(applications);
            }

            success = responseSuccess;

        } catch (JSONException e) {
            e.printStackTrace();
            Log.e("ProcessTeacherDataTask", "error while processing teacher data: " + e.getMessage());
        }
        return success;
    }

    @Override
    protected void onPostExecute(Object o) {
        boolean success = (boolean) o;
        if (listener != null)
            listener.onResult(success, "");
    }
}
