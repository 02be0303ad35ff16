/*
 * Parses a tree types reply on a worker thread and, when its success flag is true, saves each
 * entry of its data array as a tree type. doInBackground records the reply's message and returns
 * the flag. onPostExecute then passes both to the listener on the main thread.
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
import pk.gov.dalvotra.sis.models.TreeType;

/**
 * Replaces the stored tree types with the ones in the tree types response and reports the
 * server's message to the listener.
 */
public class ProcessTreeTypesTask extends AsyncTask {
    private ITaskResultListener listener;
    private String json;
    private String message = "";

    public ProcessTreeTypesTask(String json, ITaskResultListener listener) {
        this.json = json;
        this.listener = listener;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        boolean success = false;
        try {
            JSONObject jsonObject = new JSONObject(json);
            // Read before the flag. A reply whose success key is missing or not true or false
            // still reports its message while the task fails.
            message = jsonObject.optString("message", "");
            success = jsonObject.getBoolean("success");
            if (success) {
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                ArrayList<TreeType> treeTypes = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject item = jsonArray.getJSONObject(i);
                    TreeType treeType = new TreeType();
                    // Category id and name are required. The image may be absent and is then
                    // stored as empty.
                    treeType.setItem_id(item.getString("tree_category_id"));
                    treeType.setItem_name(item.getString("tree_category_name"));
                    treeType.setImageUrl(item.optString("tree_category_image", ""));
                    treeTypes.add(treeType);
                }
                // Reached only after every entry parsed. One bad entry therefore writes nothing
                // and the task reports failure.
                DatabaseHelper.getInstance().saveTreeTypes(treeTypes);
            }
        } catch (JSONException e) {
            Log.e("ProcessTreeTypesTask", "" + e.getMessage());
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
