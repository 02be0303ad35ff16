package pk.gov.dalvotra.sis.asynctasks;

import android.os.AsyncTask;
import android.util.Log;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.data.DatabaseHelper;
import pk.gov.dalvotra.sis.listeners.ITaskResultListener;
import pk.gov.dalvotra.sis.models.TransferApplicationsForCommentsModel;
import pk.gov.dalvotra.sis.utils.AppPreferences;

/**
 * Keeps the transfer applications sent to the officer for comments: the "data" array of the reply
 * is cached under "transfer_applications_for_comments", where the comments list reads it, and
 * each application is handed to the database helper.
 */
public class ProcessTransferApplicationsForCommentsTask extends AsyncTask {

    /**
     * The comments list reads the cached array under this key.
     */
    public static final String PREF_APPLICATIONS = "transfer_applications_for_comments";

    private ITaskResultListener listener;
    private String response;
    private String message = "";

    public ProcessTransferApplicationsForCommentsTask(String response, ITaskResultListener listener) {
        this.listener = listener;
        this.response = response;
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        boolean success = false;
        try {
            JSONObject obj = new JSONObject(response);
            if (obj.getBoolean("success")) {
                // A reply without a "data" array means no application waits for comments.
                JSONArray data = obj.optJSONArray("data");
                if (data == null) {
                    data = new JSONArray();
                }
                // The array is mapped before caching, so a reply Gson cannot map leaves the cached
                // list unchanged.
                TransferApplicationsForCommentsModel[] applications = new Gson().fromJson(data.toString(), TransferApplicationsForCommentsModel[].class);
                // With no applications, "[]" is cached, which empties the list shown.
                AppPreferences.putString(PREF_APPLICATIONS, data.toString());
                DatabaseHelper.getInstance().saveTransferApplicationsForComments(new ArrayList(Arrays.asList(applications)));
                success = true;
            } else {
                // The message is kept only on failure; a success reports "".
                message = obj.optString("message", "");
            }
        } catch (JSONException e) {
            Log.e("TransferComments", "" + e.getMessage());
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
