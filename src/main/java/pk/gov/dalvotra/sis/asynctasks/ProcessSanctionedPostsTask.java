/*
 * Turns a sanctioned-posts reply into SancPost records off the main thread, hands them to
 * DatabaseHelper in one batch, and tells the listener on the main thread whether the server
 * reported success. The whole array is parsed before anything is saved, so a malformed entry
 * leaves the stored posts as they were.
 */
package pk.gov.dalvotra.sis.asynctasks;

import app.data.DatabaseHelper;

import android.os.AsyncTask;
import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pk.gov.dalvotra.sis.listeners.ITaskResultListener;
import pk.gov.dalvotra.sis.models.SancPost;

/**
 * Parses the sanctioned posts response off the main thread and saves the posts; a post already
 * stored under the same ssp_id is updated in place.
 */
public class ProcessSanctionedPostsTask extends AsyncTask {
    private ITaskResultListener listener;
    private String json;

    public ProcessSanctionedPostsTask(String json, ITaskResultListener listener) {
        this.json = json;
        this.listener = listener;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        boolean success = false;
        try {
            JSONObject jsonObject = new JSONObject(json);
            // A missing "success" or "data" key throws here or on the next check, so the task
            // reports false without saving.
            boolean responseSuccess = jsonObject.getBoolean("success");
            // A boolean "data" means there are no posts to store.
            if (jsonObject.get("data") instanceof Boolean)
                return responseSuccess;

            // Any other non-array "data", such as null or an object, throws here and the task
            // reports false.
            JSONArray jsonArrayPosts = jsonObject.getJSONArray("data");

            ArrayList<SancPost> posts = new ArrayList<>();
            for (int i = 0; i < jsonArrayPosts.length(); i++) {
                JSONObject jP = jsonArrayPosts.getJSONObject(i);
                SancPost record = new SancPost();
                // ssp_id is the only required key, since it is what matches a post to its stored
                // row; the other keys default to an empty string when absent.
                record.setSsp_id(jP.getString("ssp_id"));
                record.setSsp_type(jP.optString("ssp_type"));
                record.setSsp_count(jP.optString("ssp_count"));
                record.setSsp_filled(jP.optString("ssp_filled"));
                record.setDesignation(jP.optString("designation"));
                record.setSubject(jP.optString("subject"));
                record.setSsp_designation_idFk(jP.optString("ssp_designation_idFk"));
                record.setSsp_subject_idFk(jP.optString("ssp_subject_idFk"));
                record.setSsp_grade_idFk(jP.optString("ssp_grade_idFk"));
                record.setGrade(jP.optString("grade"));
                // The reply's unprefixed status, district_idFk, tehsil_idFk and markaz_idFk keys
                // fill the s_-prefixed fields.
                record.setS_status(jP.optString("status"));
                record.setS_district_idFk(jP.optString("district_idFk"));
                record.setS_tehsil_idFk(jP.optString("tehsil_idFk"));
                record.setS_markaz_idFk(jP.optString("markaz_idFk"));
                record.setSchool_idFK(jP.optString("school_idFk"));
                posts.add(record);
            }

            DatabaseHelper.getInstance().saveSanctionedPosts(posts);
            // Posts are saved even when the reply says "success": false; the listener then gets
            // false.
            success = responseSuccess;

        } catch (JSONException e) {
            e.printStackTrace();
            Log.e("ProcessSanctionedPosts", "error while processing sanctioned posts: " + e.getMessage());
        }
        return success;
    }

    @Override
    protected void onPostExecute(Object o) {
        boolean success = (boolean) o;
        if (listener != null)
            listener.onResult(success, "");
    }
}
