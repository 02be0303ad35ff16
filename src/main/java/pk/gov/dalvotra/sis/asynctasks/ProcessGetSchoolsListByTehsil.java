/*
 * Caches a schools-by-tehsil response under schools_list_by_tehsil in AppPreferences when data is
 * present, not a boolean and success is true, then reports to the listener on the UI thread.
 */
package pk.gov.dalvotra.sis.asynctasks;

import android.os.AsyncTask;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import pk.gov.dalvotra.sis.listeners.ITaskResultListener;
import pk.gov.dalvotra.sis.models.EnrollmentTargetObject;
import pk.gov.dalvotra.sis.utils.AppPreferences;

public class ProcessGetSchoolsListByTehsil extends AsyncTask {

    private ArrayList<EnrollmentTargetObject> enrollmentTargetCountObject;
    private ITaskResultListener listener;
    private String response;

    public ProcessGetSchoolsListByTehsil(String response,ITaskResultListener listener) {
        this.listener=listener;
        this.response=response;
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        boolean success=false;
        try {
            JSONObject obj = new JSONObject(response);
            // A data value of false, like a null or absent one, means nothing is stored.
            if (!obj.isNull("data") && !(obj.get("data") instanceof Boolean)) {
                if (obj.getBoolean("success")) {
                    AppPreferences.putString("schools_list_by_tehsil",response);
                }
            }
            // Reached whenever parsing finishes, so true here does not mean the list was cached.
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
