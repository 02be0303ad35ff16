/*
 * Caches a teachers-by-school response under teacherslist_by_school in AppPreferences when data is
 * present, not a boolean and success is true, then reports to the listener on the UI thread.
 */
package pk.gov.dalvotra.sis.asynctasks;

import android.os.AsyncTask;

import org.json.JSONException;
import org.json.JSONObject;

import pk.gov.dalvotra.sis.listeners.ITaskResultListener;
import pk.gov.dalvotra.sis.utils.AppPreferences;

public class ProcessGetTeachersListBySelectedSchool extends AsyncTask {

    private ITaskResultListener listener;
    private String response;

    public ProcessGetTeachersListBySelectedSchool(String response,ITaskResultListener listener) {
        this.listener=listener;
        this.response=response;
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        boolean success=false;
        try {
            JSONObject obj = new JSONObject(response);
            if (!obj.isNull("data") && !(obj.get("data") instanceof Boolean)) {
                // A missing or non-boolean success key throws JSONException and the task reports
                // false.
                if (obj.getBoolean("success")) {
                    AppPreferences.putString("teacherslist_by_school",response);
                }
            }
            // Reached whenever parsing finishes, so a response with null or boolean data keeps the
            // earlier list and still reports true.
            success=true;
        } catch (JSONException e) {}
        return success;
    }

    @Override
    protected void onPostExecute(Object o) {
        boolean result = (boolean) o;
        if(listener!=null)
        {
            listener.onResult(result,"");
        }
    }
}
