package pk.gov.dalvotra.sis.asynctasks;

import android.os.AsyncTask;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.data.DatabaseHelper;
import pk.gov.dalvotra.sis.listeners.ITaskResultListener;
import pk.gov.dalvotra.sis.models.StudentEditRequest;
import pk.gov.dalvotra.sis.utils.AppPreferences;
import pk.gov.dalvotra.sis.utils.AppUtil;

/**
 * Replaces the stored student edit requests with the list in the reply's "data", one object per
 * request named as the StudentEditRequest fields.
 */
public class ProcessStudentEditRequests extends AsyncTask {

    private ITaskResultListener listener;
    private String response;
    private String message = "";

    public ProcessStudentEditRequests(String response, ITaskResultListener listener) {
        this.listener = listener;
        this.response = response;
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        boolean success = false;
        try {
            JSONObject obj = new JSONObject(response);
            // Read first, so the message reaches the listener even when "success" is missing.
            message = obj.optString("message", "");
            success = obj.getBoolean("success");
            // A failed reply, or a "data" that is not an array, leaves the stored requests as they
            // are.
            if (success && obj.opt("data") instanceof JSONArray) {
                // Gson maps keys to the fields by name. Absent keys leave fields at their
                // defaults, which fillLocation then fills.
                StudentEditRequest[] requests = new Gson().fromJson(obj.getJSONArray("data").toString(),
                        StudentEditRequest[].class);
                // Copied into a resizable list.
                ArrayList list = new ArrayList(Arrays.asList(requests));
                for (Object item : list) {
                    fillLocation((StudentEditRequest) item);
                }
                // The reply holds every request the user may see, so the old rows are dropped
                // first and requests gone from the server go from the list too.
                DatabaseHelper.getInstance().deleteFromTable("STUDENT_EDIT_REQUEST");
                DatabaseHelper.getInstance().saveStudentEditRequests(list);
            }
        } catch (Exception e) {
            success = false;
        }
        return success;
    }

    /**
     * Location ids the reply leaves out are the user's own, from preferences, so the school and
     * markaz filters of the request lists find the rows.
     */
    private void fillLocation(StudentEditRequest request) {
        // An empty id is replaced. When the preference was never set, the id becomes "0".
        if (AppUtil.getValue(request.getDistrict_id()).isEmpty()) {
            request.setDistrict_id("" + AppPreferences.getInt("districts", 0));
        }
        if (AppUtil.getValue(request.getTehsil_id()).isEmpty()) {
            request.setTehsil_id("" + AppPreferences.getInt("tehsils", 0));
        }
        if (AppUtil.getValue(request.getMarkaz_id()).isEmpty()) {
            request.setMarkaz_id("" + AppPreferences.getInt("markazes", 0));
        }
        // school_id is numeric, so 0 stands for absent. It is filled from "schools".
        if (request.getSchool_id() == 0) {
            request.setSchool_id(AppPreferences.getInt("schools", 0));
        }
    }

    @Override
    protected void onPostExecute(Object o) {
        boolean result = (boolean) o;
        if (listener != null) {
            listener.onResult(result, message);
        }
    }
}
