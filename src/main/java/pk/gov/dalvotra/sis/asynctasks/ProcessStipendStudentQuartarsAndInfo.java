package pk.gov.dalvotra.sis.asynctasks;

import android.os.AsyncTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pk.gov.dalvotra.sis.listeners.ITaskResultListener;
import pk.gov.dalvotra.sis.utils.AppPreferences;

/**
 * Caches the girls stipend reply, one entry per quarter with its lock state in "data", under
 * "save_students_stipend_info", where the stipend list reads it.
 */
public class ProcessStipendStudentQuartarsAndInfo extends AsyncTask {

    private ITaskResultListener listener;
    private String response;
    private String message = "";

    public ProcessStipendStudentQuartarsAndInfo(String response, ITaskResultListener listener) {
        this.listener = listener;
        this.response = response;
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        boolean success = false;
        try {
            JSONObject obj = new JSONObject(response);
            // Read first, so the message reaches the listener even when "success" is missing.
            message = obj.optString("message", "");
            success = obj.getBoolean("success");
            // A failed reply leaves the cache as it is.
            if (success) {
                // A reply without a quarter list empties the cache, so the list shows no quarters.
                if (obj.opt("data") instanceof JSONArray) {
                    // The whole reply is cached, not just the array, so readers parse "data" from
                    // it.
                    AppPreferences.putString("save_students_stipend_info", response);
                } else {
                    AppPreferences.putString("save_students_stipend_info", "");
                }
            }
        } catch (JSONException e) {
            // A parse error reports failure. The cache is only touched after "success" parses.
            success = false;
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
