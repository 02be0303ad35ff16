/*
 * Parses the reply off the main thread and stores nothing; onPostExecute hands the listener the
 * flag and message that doInBackground read.
 */
package pk.gov.dalvotra.sis.asynctasks;

import android.os.AsyncTask;

import org.json.JSONException;
import org.json.JSONObject;

import pk.gov.dalvotra.sis.listeners.ITaskResultListener;

/**
 * Reads the reply to saving a TFM meeting schedule; the listener gets whether it succeeded and
 * the server's message.
 */
public class ProcessSaveTFMSchedulesTask extends AsyncTask {

    private ITaskResultListener listener;
    private String response;
    private String message = "";

    public ProcessSaveTFMSchedulesTask(String response, ITaskResultListener listener) {
        this.listener = listener;
        this.response = response;
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        boolean success = false;
        try {
            JSONObject obj = new JSONObject(response);
            // Read before "success", so a reply without "success" still delivers its message, with
            // false; an unparseable reply delivers an empty message.
            message = obj.optString("message", "");
            success = obj.getBoolean("success");
        } catch (JSONException e) {
        }
        return success;
    }

    @Override
    protected void onPostExecute(Object o) {
        boolean result = (boolean) o;
        if (listener != null) {
            listener.onResult(result, message);
        }
    }
}
