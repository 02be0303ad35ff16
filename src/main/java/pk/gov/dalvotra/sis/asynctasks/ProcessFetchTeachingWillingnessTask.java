/*
 * Caches a teaching-willingness response under fetchTeacherWillingness in AppPreferences in the
 * background and reports the outcome to the listener on the UI thread.
 */
package pk.gov.dalvotra.sis.asynctasks;

import android.os.AsyncTask;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import pk.gov.dalvotra.sis.listeners.ITaskResultListener;
import pk.gov.dalvotra.sis.models.EnrollmentTargetObject;
import pk.gov.dalvotra.sis.utils.AppPreferences;

public class ProcessFetchTeachingWillingnessTask extends AsyncTask {

    private ArrayList<EnrollmentTargetObject> enrollmentTargetCountObject;
    private ITaskResultListener listener;
    private String response;

    public ProcessFetchTeachingWillingnessTask(String response,ITaskResultListener listener) {
        this.listener = listener;
        this.response = response;
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        boolean success = false;
        try {
            JSONObject obj = new JSONObject(response);
            if (!obj.isNull("data") && !(obj.get("data") instanceof Boolean)) {
                // The value read here decides nothing; when data is present, a missing or
                // non-boolean success key throws JSONException, skipping the save below, while a
                // false value lets it run.
                obj.getBoolean("success");
            }
            // Saving does not depend on success, so any parseable response, including one whose
            // data is null, absent or boolean, replaces the stored value.
            AppPreferences.putString("fetchTeacherWillingness", response);
            success = true;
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
