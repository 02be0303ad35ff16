/*
 * Turns each SB/IP status entry of the reply into a SchoolSBIPStatus. Each entry is first wrapped
 * as a Cursor over the columns of table_sbip_status and then read with the DAO's row reader, so
 * the reply is mapped by the table's own column names. Parsing finishes before the table is
 * cleared, so a malformed entry leaves the stored statuses in place.
 */
package pk.gov.dalvotra.sis.asynctasks;

import app.data.DatabaseHelper;
import app.database.SchoolSbipStatusDao;

import android.database.Cursor;
import android.os.AsyncTask;
import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pk.gov.dalvotra.sis.listeners.ITaskResultListener;
import pk.gov.dalvotra.sis.models.SchoolSBIPStatus;

/**
 * Parses the school SB/IP status response of the sync off the main thread and replaces the stored
 * statuses of the officer's schools with the parsed list. Each school carries the
 * table_sbip_status columns.
 */
public class ProcessSchoolSBIPStatusTaskRockStar extends AsyncTask {
    private ITaskResultListener listener;
    private String json;

    public ProcessSchoolSBIPStatusTaskRockStar(String json, ITaskResultListener listener) {
        this.json = json;
        this.listener = listener;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        boolean success = false;
        try {
            JSONObject jsonObject = new JSONObject(json);
            boolean responseSuccess = jsonObject.getBoolean("success");
            // A boolean "data" means there are no statuses to store.
            if (jsonObject.get("data") instanceof Boolean)
                return responseSuccess;

            JSONArray jsonArrayStatuses = jsonObject.getJSONArray("data");
            String[] columns = ReplyRecords.columns("table_sbip_status");

            ArrayList<SchoolSBIPStatus> statuses = new ArrayList<>();
            for (int i = 0; i < jsonArrayStatuses.length(); i++) {
                Cursor row = ReplyRecords.row(jsonArrayStatuses.getJSONObject(i), columns);
                statuses.add(SchoolSbipStatusDao.readStatus(row));
                // Each cursor is closed as soon as its one row is read.
                row.close();
            }

            DatabaseHelper.getInstance().deleteFromTable("table_sbip_status");
            DatabaseHelper.getInstance().saveSchoolSbipStatuses(statuses);
            // Statuses are replaced even when "success" is false; the listener then gets false.
            success = responseSuccess;

        } catch (JSONException e) {
            e.printStackTrace();
            Log.e("ProcessSchoolSBIPStatus", "error while processing SB/IP statuses: " + e.getMessage());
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
