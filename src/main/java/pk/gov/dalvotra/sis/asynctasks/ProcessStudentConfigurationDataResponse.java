package pk.gov.dalvotra.sis.asynctasks;

import android.os.AsyncTask;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import pk.gov.dalvotra.sis.listeners.ITaskResultListener;
import pk.gov.dalvotra.sis.utils.AppPreferences;

/**
 * Keeps the student configuration of the response: the result cards (the terms and subjects of
 * each class's result) and the age limits of the classes, each stored as the JSON array the
 * result and enrolment screens read back.
 */
public class ProcessStudentConfigurationDataResponse extends AsyncTask {
    private ITaskResultListener listener;
    private String json;

    public ProcessStudentConfigurationDataResponse(String json, ITaskResultListener listener) {
        this.json = json;
        this.listener = listener;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        boolean success = false;
        try {
            JSONObject jsonObject = new JSONObject(json);
            // A missing "success" throws, and the listener gets false.
            boolean responseSuccess = jsonObject.getBoolean("success");
            // A boolean "data" means there is no configuration to store.
            if (jsonObject.get("data") instanceof Boolean)
                return responseSuccess;

            // Both arrays must be present; a missing key throws and the stored values stay.
            JSONObject data = jsonObject.getJSONObject("data");
            String resultCards = data.getJSONArray("result_cards").toString();
            String classAgeLimits = data.getJSONArray("class_age_limits").toString();

            // Both arrays are read before either key is written, so a reply missing one array
            // changes neither key.
            AppPreferences.putString("result_cards", resultCards);
            AppPreferences.putString("class_age_limits", classAgeLimits);
            // Follows the server's flag. A false reply that carries both arrays still stores them.
            success = responseSuccess;

        } catch (JSONException e) {
            e.printStackTrace();
            Log.e("ProcessStudentConfig", "error while processing student configuration: " + e.getMessage());
        }
        return success;
    }

    @Override
    protected void onPostExecute(Object o) {
        // doInBackground returns a boolean on every path, so this cast never unboxes null.
        boolean success = (boolean) o;
        if (listener != null)
            listener.onResult(success, "");
    }
}
