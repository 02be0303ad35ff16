/*
 * Turns a transfer logs reply into TransferLog objects and makes them the whole content of the
 * transfer_log table. doInBackground records the server's message, parses every entry, empties the
 * table and saves the list through DatabaseHelper. onPostExecute hands the boolean result and that
 * message to the listener on the main thread.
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
import pk.gov.dalvotra.sis.models.TransferLog;

/**
 * Replaces the stored transfer history of the school's teachers with the entries of the transfer
 * logs response and reports the server's message to the listener.
 */
public class ProcessTransferLogsTask extends AsyncTask {
    private ITaskResultListener listener;
    private String json;
    /**
     * Filled before the success flag is read, so a failed reply still passes its message to the
     * listener; it stays empty when the JSON cannot be parsed.
     */
    private String message = "";

    public ProcessTransferLogsTask(String json, ITaskResultListener listener) {
        this.json = json;
        this.listener = listener;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        boolean success = false;
        try {
            JSONObject jsonObject = new JSONObject(json);
            message = jsonObject.optString("message", "");
            // A missing "success" key throws JSONException, so the task reports false and stores
            // nothing.
            success = jsonObject.getBoolean("success");
            if (success) {
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                ArrayList<TransferLog> transferLogs = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject item = jsonArray.getJSONObject(i);
                    TransferLog transferLog = new TransferLog();
                    // Only stt_id is required; every other field falls back to an empty string
                    // when absent.
                    transferLog.setStt_id(item.getString("stt_id"));
                    transferLog.setSt_cnic(item.optString("st_cnic", ""));
                    transferLog.setSt_name(item.optString("st_name", ""));
                    transferLog.setSt_urdu_name(item.optString("st_urdu_name", ""));
                    transferLog.setSt_gender(item.optString("st_gender", ""));
                    transferLog.setSt_dob(item.optString("st_dob", ""));
                    transferLog.setSt_contact_no(item.optString("st_contact_no", ""));
                    transferLog.setStt_joining_date(item.optString("stt_joining_date", ""));
                    transferLog.setStt_joining_order_no(item.optString("stt_joining_order_no", ""));
                    transferLog.setStt_leaving_date(item.optString("stt_leaving_date", ""));
                    transferLog.setStt_leaving_order_no(item.optString("stt_leaving_order_no", ""));
                    transferLog.setTransfer_type(item.optString("transfer_type", ""));
                    transferLogs.add(transferLog);
                }
                // Emptied only after the whole array parsed, so a bad entry keeps the old rows.
                DatabaseHelper.getInstance().deleteTables("transfer_log");
                // With success true and an empty data array, the table has just been emptied and
                // no entries follow, so the stored history ends up cleared.
                DatabaseHelper.getInstance().saveTransferLogs(transferLogs);
            }
        } catch (JSONException e) {
            Log.e("ProcessTransferLogsTask", "" + e.getMessage());
            success = false;
        }
        return success;
    }

    @Override
    protected void onPostExecute(Object o) {
        // o is the Boolean that doInBackground returned; when there is no listener, the result is
        // dropped.
        boolean success = (boolean) o;
        if (listener != null)
            listener.onResult(success, message);
    }
}
