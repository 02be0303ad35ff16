/*
 * Parses the lock change reply off the main thread and hands the listener its success flag and
 * message. A successful reply without a quarter array leaves the cached list as it is, unlike
 * ProcessStipendStudentQuartarsAndInfo, which empties it.
 */
package pk.gov.dalvotra.sis.asynctasks;

import android.os.AsyncTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pk.gov.dalvotra.sis.listeners.ITaskResultListener;
import pk.gov.dalvotra.sis.utils.AppPreferences;

/**
 * Reads the reply to a quarter lock change. When the server sends the quarters again in "data",
 * they replace the cached stipend list under "save_students_stipend_info".
 */
public class ProcessStipendStudentQuartarsLock extends AsyncTask {

    private ITaskResultListener listener;
    private String response;
    private String message = "";

    public ProcessStipendStudentQuartarsLock(String response, ITaskResultListener listener) {
        this.listener = listener;
        this.response = response;
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        boolean success = false;
        try {
            JSONObject obj = new JSONObject(response);
            // Read before "success", so a reply missing that key still passes its message along,
            // with false.
            message = obj.optString("message", "");
            success = obj.getBoolean("success");
            if (success && obj.opt("data") instanceof JSONArray) {
                // The whole reply text is cached, not just its "data" array.
                AppPreferences.putString("save_students_stipend_info", response);
            }
        } catch (JSONException e) {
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
