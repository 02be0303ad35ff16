/*
 * Stores a teachers-listing response under get_iasp_teachers_list in AppPreferences when data is
 * present, not a boolean and success is true, then reports to the listener on the UI thread.
 */
package pk.gov.dalvotra.sis.asynctasks;

import android.os.AsyncTask;

import org.json.JSONException;
import org.json.JSONObject;

import pk.gov.dalvotra.sis.listeners.ITaskResultListener;
import pk.gov.dalvotra.sis.utils.AppPreferences;

public class ProcessGETInsafTeachersListing extends AsyncTask {

    private ITaskResultListener listener;
    private String response;

    public ProcessGETInsafTeachersListing(String response,ITaskResultListener listener) {
        this.listener=listener;
        this.response=response;
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        boolean success=false;
        try {
            JSONObject obj = new JSONObject(response);
            // isNull also covers an absent data key, so such a response skips caching yet still
            // ends with true.
            if (!obj.isNull("data") && !(obj.get("data") instanceof Boolean)) {
                if (obj.getBoolean("success")) {
                    AppPreferences.putString("get_iasp_teachers_list",response);
                }
            }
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
            // The message is always empty; only the boolean carries the result.
            listener.onResult(result,"");
        }

    }
}
