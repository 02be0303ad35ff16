/*
 * Turns a students reply into ClassStudent objects and saves them. doInBackground first parses
 * every entry, making each JSON object a one-row Cursor over the StudentsData columns so
 * CommonInfoTable can read it like a stored row. Only then does it write all of them inside one
 * database transaction. The boolean it returns reaches onPostExecute, which passes it to the
 * listener on the main thread with an empty message.
 */
package pk.gov.dalvotra.sis.asynctasks;

import app.data.DatabaseHelper;
import app.database.CommonInfoTable;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pk.gov.dalvotra.sis.listeners.ITaskResultListener;
import pk.gov.dalvotra.sis.models.ClassStudent;

/**
 * Parses a students response off the main thread and saves the students in one transaction; a
 * student already stored under the same student_id is updated in place. Each student carries the
 * StudentsData columns.
 */
public class ProcessStudentResponse extends AsyncTask {
    private ITaskResultListener listener;
    private String json;

    public ProcessStudentResponse(String json, ITaskResultListener listener) {
        this.json = json;
        this.listener = listener;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // Stays false unless the transaction commits, so a JSONException anywhere, including a
        // missing "success" key, reports failure.
        boolean success = false;
        try {
            JSONObject jsonObject = new JSONObject(json);
            boolean responseSuccess = jsonObject.getBoolean("success");
            // A boolean "data" means there are no students to store.
            if (jsonObject.get("data") instanceof Boolean)
                return responseSuccess;

            JSONArray jsonArrayStudents = jsonObject.getJSONArray("data");
            String[] columns = ReplyRecords.columns("StudentsData");

            // All entries are read before the database is opened, so a malformed entry throws
            // before any student is written.
            ArrayList<ClassStudent> students = new ArrayList<>();
            for (int i = 0; i < jsonArrayStudents.length(); i++) {
                Cursor row = ReplyRecords.row(jsonArrayStudents.getJSONObject(i), columns);
                ClassStudent student = new ClassStudent();
                CommonInfoTable.readCommonFields(student, row);
                row.close();
                students.add(student);
            }

            SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase();
            db.beginTransaction();
            try {
                for (ClassStudent student : students) {
                    student.insert(db);
                }
                db.setTransactionSuccessful();
                // Takes the server's flag, so a reply with success false but a data array still
                // stores its students and reports false.
                success = responseSuccess;
            } finally {
                // Ending without setTransactionSuccessful rolls back, so an exception from any
                // insert leaves none of this reply's students stored.
                db.endTransaction();
            }

        } catch (JSONException e) {
            e.printStackTrace();
            Log.e("ProcessStudentResponse", "error while processing students: " + e.getMessage());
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
