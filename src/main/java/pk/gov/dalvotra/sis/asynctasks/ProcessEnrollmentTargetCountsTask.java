/*
 * Checks an enrollment-target counts response in the background, caches the raw JSON under
 * enrollment_target_repsonse when its data is present, not a boolean, and success is true, then
 * reports to the listener on the UI thread.
 */
package pk.gov.dalvotra.sis.asynctasks;

import android.os.AsyncTask;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import pk.gov.dalvotra.sis.listeners.ITaskResultListener;
import pk.gov.dalvotra.sis.models.EnrollmentTargetObject;
import pk.gov.dalvotra.sis.utils.AppPreferences;

public class ProcessEnrollmentTargetCountsTask extends AsyncTask {

    private ArrayList<EnrollmentTargetObject> enrollmentTargetCountObject;
    private ITaskResultListener listener;
    private String response;

    public ProcessEnrollmentTargetCountsTask(String response,ITaskResultListener listener) {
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
                // false; a false value only skips caching.
                if (obj.getBoolean("success")) {
                    AppPreferences.putString("enrollment_target_repsonse",response);
                }
            }
            // Reached whenever parsing finishes, so a response that was not cached still reports
            // true.
            success=true;
        } catch (JSONException e) {
        }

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
