/*
 * Parses the registered tablets reply in the background, mapping each entry to a Tablet and saving
 * it as soon as it is built. The server's message and success flag are kept in fields.
 * onPostExecute hands both to the listener on the main thread, so a failure shows the server's
 * text.
 */
package pk.gov.dalvotra.sis.asynctasks;

import app.data.DatabaseHelper;

import android.os.AsyncTask;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pk.gov.dalvotra.sis.listeners.ITaskResultListener;
import pk.gov.dalvotra.sis.models.Tablet;

/**
 * Saves the tablets registered for the selected school from the registered tablets response. A
 * tablet already stored with the same srt_id is updated in place.
 */
public class ProcessRegisteredTabletTask extends AsyncTask {
    private ITaskResultListener listener;
    private String json;
    /**
     * Set as soon as the reply parses, so it reaches the listener on both success and failure. It
     * stays empty if the reply is not JSON.
     */
    private String message = "";

    public ProcessRegisteredTabletTask(String json, ITaskResultListener listener) {
        this.json = json;
        this.listener = listener;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        boolean success = false;
        try {
            JSONObject jsonObject = new JSONObject(json);
            message = jsonObject.optString("message", "");
            // A missing or non-boolean "success" throws, which makes the task report false.
            success = jsonObject.getBoolean("success");
            // A boolean or missing "data" means no tablet is registered yet.
            if (success && jsonObject.optJSONArray("data") != null) {
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                // Each tablet is saved as soon as it is built, so if a later entry fails, the
                // earlier ones stay saved while the task reports false.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject item = jsonArray.getJSONObject(i);
                    Tablet tablet = new Tablet();
                    // srt_id is the only required field. Every other field falls back to an empty
                    // string.
                    tablet.setSrt_id(item.getString("srt_id"));
                    tablet.setImei(item.optString("srt_imei", ""));
                    tablet.setMake(item.optString("srt_company", ""));
                    tablet.setModel(item.optString("srt_model", ""));
                    tablet.setOs_version_name(item.optString("srt_android_version", ""));
                    tablet.setPhone_number(item.optString("srt_mobile_no", ""));
                    tablet.setPurchase_data(item.optString("srt_purchase_date", ""));
                    tablet.setSrt_register(item.optString("srt_register", ""));
                    tablet.setEmis_code(item.optString("emis_code", ""));
                    // The screen size comes as "height x width", the order the registration
                    // request sends it in.
                    String[] screenSize = item.optString("srt_screen_size", "").split("x");
                    // For example, "1280x800" gives height 1280 and width 800. An empty or single
                    // value such as "1280" splits into one part, so both sizes stay unset.
                    if (screenSize.length == 2) {
                        tablet.setScreen_height(screenSize[0]);
                        tablet.setScreen_width(screenSize[1]);
                    }
                    tablet.setS_district_idFk(item.optString("districts_id", ""));
                    tablet.setS_tehsil_idFk(item.optString("tehsils_id", ""));
                    tablet.setS_markaz_idFk(item.optString("markazes_id", ""));
                    tablet.setSchool_idFK(item.optString("schools_id", ""));
                    // Each tablet is saved under its srt_id, so one that is already stored is
                    // updated rather than duplicated.
                    DatabaseHelper.getInstance().saveTablet(tablet);
                }
            }
        } catch (JSONException e) {
            Log.e("ProcessTabletTask", "" + e.getMessage());
            // Reset here because success may already be true when a later entry throws.
            success = false;
        }
        return success;
    }

    @Override
    protected void onPostExecute(Object o) {
        // The message is the server's own text, or empty if the reply did not parse.
        boolean success = (boolean) o;
        if (listener != null)
            listener.onResult(success, message);
    }
}
