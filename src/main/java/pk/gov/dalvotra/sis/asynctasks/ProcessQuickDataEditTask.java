package pk.gov.dalvotra.sis.asynctasks;

import android.os.AsyncTask;

import org.json.JSONException;
import org.json.JSONObject;

import pk.gov.dalvotra.sis.listeners.ITaskResultListener;
import pk.gov.dalvotra.sis.utils.AppPreferences;

/**
 * Keeps the quick data edit reply under "quick_data_edit", where the quick edit screen reads its
 * error flag and message.
 */
public class ProcessQuickDataEditTask extends AsyncTask {

    private ITaskResultListener listener;
    private String response;
    /**
     * Stays empty when the reply is not JSON, so the listener then gets an empty message.
     */
    private String message = "";

    public ProcessQuickDataEditTask(String response, ITaskResultListener listener) {
        this.listener = listener;
        this.response = response;
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        boolean success = false;
        try {
            JSONObject obj = new JSONObject(response);
            message = obj.optString("message", "");
            // Stored before the error check, so a reply that reports an error is still kept for
            // the screen to show.
            AppPreferences.putString("quick_data_edit", response);
            // A reply without "error" counts as success.
            success = !obj.optBoolean("error", false);
        } catch (JSONException e) {
            // A reply that is not JSON leaves nothing to read, so no earlier reply is shown.
            AppPreferences.putString("quick_data_edit", "");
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
