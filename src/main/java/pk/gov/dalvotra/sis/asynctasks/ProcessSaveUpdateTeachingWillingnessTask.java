package pk.gov.dalvotra.sis.asynctasks;

import android.os.AsyncTask;

import org.json.JSONException;
import org.json.JSONObject;

import pk.gov.dalvotra.sis.listeners.ITaskResultListener;
import pk.gov.dalvotra.sis.utils.AppPreferences;

/**
 * Caches the reply to saving the teaching willingness entries in preferences under
 * "save_update_willingness"; a reply without "success" is not cached.
 */
public class ProcessSaveUpdateTeachingWillingnessTask extends AsyncTask {

    private ITaskResultListener listener;
    private String response;

    public ProcessSaveUpdateTeachingWillingnessTask(String response, ITaskResultListener listener) {
        this.listener = listener;
        this.response = response;
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        // Stays false when the reply is not JSON or has no boolean "success". Nothing is cached
        // then.
        boolean success = false;
        try {
            JSONObject obj = new JSONObject(response);
            // A failed reply is cached too, so the screen shows the server's message for it.
            success = obj.getBoolean("success");
            AppPreferences.putString("save_update_willingness", response);
        } catch (JSONException e) {
        }
        // This is the server's flag, not whether caching worked.
        return success;
    }

    @Override
    protected void onPostExecute(Object o) {
        boolean result = (boolean) o;
        if (listener != null) {
            // The message is always empty. The server's text is in the cached reply.
            listener.onResult(result, "");
        }
    }
}
