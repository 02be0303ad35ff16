/*
 * Parses a tree details reply on a worker thread and, when its success flag is true, rebuilds the
 * local tree details table from its data array. doInBackground stores the reply's message in a
 * field and returns the flag. AsyncTask then runs onPostExecute on the main thread, which passes
 * both to the listener.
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
import pk.gov.dalvotra.sis.models.TreeDetails;

/**
 * Replaces the stored plantation entries of the school with the ones in the tree details
 * response and reports the server's message to the listener.
 */
public class ProcessTreeDetailsTask extends AsyncTask {
    private ITaskResultListener listener;
    private String json;
    /**
     * Written during doInBackground and read in onPostExecute. It stays empty when the reply is
     * not valid JSON or has no message.
     */
    private String message = "";

    public ProcessTreeDetailsTask(String json, ITaskResultListener listener) {
        this.json = json;
        this.listener = listener;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        boolean success = false;
        try {
            JSONObject jsonObject = new JSONObject(json);
            message = jsonObject.optString("message", "");
            // Throws if the key is missing or holds anything other than true or false. The catch
            // below turns that into a failed result, with the message already read.
            success = jsonObject.getBoolean("success");
            if (success) {
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                ArrayList<TreeDetails> treeDetailsList = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject item = jsonArray.getJSONObject(i);
                    TreeDetails treeDetails = new TreeDetails();
                    // Tree id, category id and count are required. One missing in any entry
                    // throws, so the old rows stay.
                    treeDetails.setTreeId(item.getString("tree_id"));
                    treeDetails.setTreeTypeId(item.getString("tree_category_id"));
                    treeDetails.setCount(item.getString("tree_count"));
                    treeDetails.setPlantationYear(item.optString("plantation_year", ""));
                    treeDetails.setPlantationMonth(item.optString("plantation_month", ""));
                    treeDetailsList.add(treeDetails);
                }
                // Emptied only after the whole array parsed, so a bad entry keeps the old rows.
                DatabaseHelper.getInstance().deleteTables("table_tree_details");
                DatabaseHelper.getInstance().saveTreeDetailsList(treeDetailsList);
            }
        } catch (JSONException e) {
            Log.e("ProcessTreeDetailsTask", "" + e.getMessage());
            success = false;
        }
        return success;
    }

    @Override
    protected void onPostExecute(Object o) {
        boolean success = (boolean) o;
        if (listener != null)
            listener.onResult(success, message);
    }
}
