/*
 * Replaces the stored institutional-leadership records with those in a JSON response: it clears
 * inst_leadership_table, builds an InstLeadershipModel from each element of the data array, and
 * passes the list to DatabaseHelper.saveEnrolledStudents. The listener receives the result on the
 * UI thread, true once parsing completes.
 */
package pk.gov.dalvotra.sis.asynctasks;

import app.data.DatabaseHelper;

import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pk.gov.dalvotra.sis.listeners.ITaskResultListener;
import pk.gov.dalvotra.sis.models.InstLeadershipModel;

public class ProcessInstLeadershipDataTask extends AsyncTask {

    private ITaskResultListener listener;
    private String json;

    public ProcessInstLeadershipDataTask(String json,ITaskResultListener listener) {
        this.listener=listener;
        this.json=json;
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        boolean success = false;

        try {
            JSONObject object = new JSONObject(json);
            // Delete previous leadership rows

            try {
                // The table is cleared before data is checked, so a response whose data is null,
                // absent or boolean leaves it empty and still reports true.
                String sql = "DELETE FROM inst_leadership_table";
                SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase();
                db.execSQL(sql);
            } catch (Exception e) {
                // A failed delete is only printed; processing continues with the old rows still
                // present.
                e.printStackTrace();
            }

            if (!object.isNull("data") && !(object.get("data") instanceof Boolean)) {
                // data must be an array here; an object or string throws JSONException, leaving
                // the table already cleared and reporting false.
                JSONArray data = object.getJSONArray("data");
                InstLeadershipModel model = null;
                ArrayList models=new ArrayList<>();
                for (int i = 0; i < data.length(); i++) {
                     model=new InstLeadershipModel();
                    // Every element needs month, year, was_meeting_conducted and teachers_count;
                    // the first missing key aborts the loop, so nothing from this response is
                    // saved.
                    JSONObject innerObj = data.getJSONObject(i);
                    model.setMonth(innerObj.getString("month"));
                    model.setYear(innerObj.getString("year"));
                    model.setWas_meeting_held(innerObj.getString("was_meeting_conducted"));
                    model.setTeachers_count(innerObj.getString("teachers_count"));
                    models.add(model);
                }
                // An empty array reaches here with an empty list.
                DatabaseHelper.getInstance().saveEnrolledStudents(models);
            }
            success = true;

        } catch (JSONException e) {
        }

        return success;
    }

    @Override
    protected void onPostExecute(Object o) {
        boolean res=(boolean)o;
        if(listener!=null)
        {
            listener.onResult(res,"");
        }
    }
}
