/*
 * Maps each teacher entry of the reply onto the Teachers columns as a one-row Cursor and reads it
 * with TeacherTable.cursorToTeacher. Once every entry is read, the whole list is saved through
 * TeacherTable with the writable database. The listener learns on the main thread whether the
 * server reported success.
 */
package pk.gov.dalvotra.sis.asynctasks;

import app.data.DatabaseHelper;
import app.database.TeacherTable;

import android.database.Cursor;
import android.os.AsyncTask;
import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pk.gov.dalvotra.sis.listeners.ITaskResultListener;
import pk.gov.dalvotra.sis.models.Person;

/**
 * Parses the school teachers response off the main thread and saves the teachers; a teacher
 * already stored under the same teacher_id is updated in place. Each teacher carries the Teachers
 * columns.
 */
public class ProcessSchoolTeachersTask extends AsyncTask {
    private ITaskResultListener listener;
    private String json;

    public ProcessSchoolTeachersTask(String json, ITaskResultListener listener) {
        this.json = json;
        this.listener = listener;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        boolean success = false;
        try {
            JSONObject jsonObject = new JSONObject(json);
            boolean responseSuccess = jsonObject.getBoolean("success");
            // A boolean "data" means there are no teachers to store.
            if (jsonObject.get("data") instanceof Boolean)
                return responseSuccess;

            JSONArray jsonArrayTeachers = jsonObject.getJSONArray("data");
            String[] columns = ReplyRecords.columns("Teachers");

            ArrayList<Person> teachers = new ArrayList<>();
            for (int i = 0; i < jsonArrayTeachers.length(); i++) {
                Cursor row = ReplyRecords.row(jsonArrayTeachers.getJSONObject(i), columns);
                Person teacher = TeacherTable.cursorToTeacher(row);
                // Closed before the null check, so the cursor is released on both paths.
                row.close();
                // A row the reader cannot turn into a teacher aborts the whole batch before
                // anything is saved, and the task reports false.
                if (teacher == null)
                    return false;
                teachers.add(teacher);
            }

            TeacherTable.saveTeachers(teachers, DatabaseHelper.getInstance().getWritableDatabase());
            // Set only after saving, so a reply with "success": false and a teacher array still
            // saves the teachers but reports false.
            success = responseSuccess;

        } catch (JSONException e) {
            e.printStackTrace();
            Log.e("ProcessSchoolTeachers", "error while processing teachers: " + e.getMessage());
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
