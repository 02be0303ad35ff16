package pk.gov.dalvotra.sis.asynctasks;

import app.data.DatabaseHelper;
import app.database.TeacherTable;

import android.database.Cursor;
import android.os.AsyncTask;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import pk.gov.dalvotra.sis.listeners.ITaskResultListener;
import pk.gov.dalvotra.sis.models.Person;
import pk.gov.dalvotra.sis.utils.AppPreferences;

/**
 * Parses the data of the logged-in teacher off the main thread: the teacher's own record is saved
 * (updated in place when already stored) and the profile flags are kept in preferences.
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
            Person teacher = TeacherTable.cursorToTeacher(row);
            row.close();
            if (teacher == null)
                return false;
            teacher.insert(DatabaseHelper.getInstance().getWritableDatabase());

            // Flags the profile screen reads: whether the detailed profile and the location update
            // are offered, the teacher's transfer status and whether the profile is marked verified.
            AppPreferences.putString("st_show_detail_profile", data.optString("st_show_detail_profile", "0"));
            AppPreferences.putInt("st_update_coords", data.optInt("st_update_coords", 0));
            AppPreferences.putString("st_transfer_status", data.optString("st_transfer_status", ""));
            if (data.has("st_mark_status"))
                AppPreferences.putString("st_mark_status", data.getString("st_mark_status"));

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
