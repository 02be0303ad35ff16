/*
 * Caches a teachers-for-mutual-intent response under get_teachers_for_mutual_intent in
 * AppPreferences, keeping it when it has non-boolean data with success true, or when it lacks
 * usable data but flags error true, then reports to the listener on the UI thread.
 */
package pk.gov.dalvotra.sis.asynctasks;

import android.os.AsyncTask;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import pk.gov.dalvotra.sis.listeners.ITaskResultListener;
import pk.gov.dalvotra.sis.models.EnrollmentTargetObject;
import pk.gov.dalvotra.sis.utils.AppPreferences;

public class ProcessGetTeachersForMutualIntentTask extends AsyncTask {

    private ArrayList<EnrollmentTargetObject> enrollmentTargetCountObject;
    private ITaskResultListener listener;
    private String response;

    public ProcessGetTeachersForMutualIntentTask(String response,ITaskResultListener listener) {
        this.listener=listener;
        this.response=response;
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        boolean success=false;
        try {
            JSONObject obj = new JSONObject(response);
            if (!obj.isNull("data") && !(obj.get("data") instanceof Boolean)) {
                // A missing or non-boolean success key throws JSONException and gives false.
                if(obj.getBoolean("success")==true)
                {
                    AppPreferences.putString("get_teachers_for_mutual_intent",response);

                }
            }else{
                // without usable data the response is kept only when it reports an error
                if (obj.getBoolean("error")==true) {
                    // Both branches write the same key, so a reader of it may find either a
                    // success or an error payload; an absent error key throws in the check above
                    // and reports false.
                    AppPreferences.putString("get_teachers_for_mutual_intent",response);
                }
            }
            // Reached whenever parsing finishes, so true does not mean anything was stored.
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
