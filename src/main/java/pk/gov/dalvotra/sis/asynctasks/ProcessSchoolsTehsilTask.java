package pk.gov.dalvotra.sis.asynctasks;

import android.os.AsyncTask;

import org.json.JSONException;
import org.json.JSONObject;

import pk.gov.dalvotra.sis.listeners.ITaskResultListener;
import pk.gov.dalvotra.sis.utils.AppPreferences;

/**
 * Checks a schools-of-tehsil response off the main thread and caches it in preferences under
 * "schools_by_tehsil"; the listener receives the response text itself, which the callers parse
 * into their school lists.
 */
public class ProcessSchoolsTehsilTask extends AsyncTask {

    private ITaskResultListener listener;
    private String response;

    public ProcessSchoolsTehsilTask(String response, ITaskResultListener listener) {
        this.listener = listener;
        this.response = response;
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        boolean success = false;
        try {
            JSONObject obj = new JSONObject(response);
            // Only a successful response with a schools list replaces the cached one.
            if (obj.getBoolean("success") && !obj.isNull("data") && obj.get("data") instanceof JSONObject
                    && obj.getJSONObject("data").has("schools")) {
                AppPreferences.putString("schools_by_tehsil", response);
                // True only when the cache was replaced.
                success = true;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return success;
    }

    @Override
    protected void onPostExecute(Object o) {
        boolean result = (boolean) o;
        if (listener != null) {
            // The raw reply is passed even on failure, so callers can read the server's message
            // from it.
            listener.onResult(result, response);
        }
    }
}
