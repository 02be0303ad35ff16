package pk.gov.dalvotra.sis.asynctasks;

import android.os.AsyncTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pk.gov.dalvotra.sis.listeners.ITaskResultListener;
import pk.gov.dalvotra.sis.utils.AppPreferences;

/**
 * Caches the teachers of the officer's markaz, offered for a TFM meeting, in preferences under
 * "teachers_by_markaz".
 */
public class ProcessTeachersByMarkazTask extends AsyncTask {

    private ITaskResultListener listener;
    private String response;

    public ProcessTeachersByMarkazTask(String response, ITaskResultListener listener) {
        this.listener = listener;
        this.response = response;
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        boolean success = false;
        try {
            JSONObject obj = new JSONObject(response);
            // Only a successful reply with a teacher list replaces the cached one.
            if (obj.getBoolean("success") && !obj.isNull("data") && obj.get("data") instanceof JSONArray) {
                AppPreferences.putString("teachers_by_markaz", response);
                success = true;
            }
        } catch (JSONException e) {
        }
        return success;
    }

    @Override
    protected void onPostExecute(Object o) {
        boolean result = (boolean) o;
        if (listener != null) {
            listener.onResult(result, "");
        }
    }
}
