package pk.gov.dalvotra.sis.asynctasks;

import app.data.DatabaseHelper;
import app.database.ClassDataTable;

import android.database.Cursor;
import android.os.AsyncTask;
import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pk.gov.dalvotra.sis.listeners.ITaskResultListener;
import pk.gov.dalvotra.sis.models.ClassData;

/**
 * Parses the class data response off the main thread and replaces the stored class sections of
 * the school with the sections it lists. Each section carries the ClassData columns.
 */
public class ProcessClassDataTask extends AsyncTask {
    private ITaskResultListener listener;
    private String json;

    public ProcessClassDataTask(String json, ITaskResultListener listener) {
        this.json = json;
        this.listener = listener;
    }

    /**
     * Returns the server's "success" flag once the sections are stored. It returns false on any
     * parse error, and then the stored sections are unchanged.
     */
    @Override
    protected Object doInBackground(Object[] params) {
        boolean success = false;
        try {
            JSONObject jsonObject = new JSONObject(json);
            boolean responseSuccess = jsonObject.getBoolean("success");
            // A boolean "data" means there are no sections to store.
            if (jsonObject.get("data") instanceof Boolean)
                return responseSuccess;

            JSONArray jsonArraySections = jsonObject.getJSONArray("data");
            // The ClassData column names, so each reply object is read as a row of that table.
            String[] columns = ReplyRecords.columns("ClassData");

            ArrayList<ClassData> sections = new ArrayList<>();
            for (int i = 0; i < jsonArraySections.length(); i++) {
                // Each section becomes a one-row cursor so the table's own fromCursor maps it, the
                // same way as for stored rows.
                Cursor row = ReplyRecords.row(jsonArraySections.getJSONObject(i), columns);
                sections.add(ClassDataTable.fromCursor(row));
                // One cursor is opened per section and closed as soon as it has been mapped.
                row.close();
            }

            // The table holds the sections of one school only, so it is emptied once every
            // section has parsed.
            DatabaseHelper.getInstance().deleteFromTable("ClassData");
            for (ClassData section : sections) {
                DatabaseHelper.getInstance().saveClassData(section);
            }
            success = responseSuccess;

        } catch (JSONException e) {
            e.printStackTrace();
            Log.e("ProcessClassDataTask", "error while processing class data: " + e.getMessage());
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
