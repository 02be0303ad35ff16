/*
 * Parses a marked-attendance reply off the main thread, writes its records into
 * table_attendance_revamped, then reports to the listener on the main thread. doInBackground
 * collects every record and the set of dates they cover, clears the stored rows of those dates,
 * and saves the new list. onPostExecute then passes on the returned flag and the message field,
 * which doInBackground filled.
 */
package pk.gov.dalvotra.sis.asynctasks;

import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.data.DatabaseHelper;
import pk.gov.dalvotra.sis.listeners.ITaskResultListener;
import pk.gov.dalvotra.sis.models.AttendanceModel;

/**
 * Stores the school's marked attendance from the reply's "data", one object per student and date
 * named as the table_attendance_revamped columns, replacing the stored rows of those dates.
 */
public class ProcessRevampAttendanceTask extends AsyncTask {

    private ITaskResultListener listener;
    private String response;
    private String message = "";

    public ProcessRevampAttendanceTask(String response, ITaskResultListener listener) {
        this.listener = listener;
        this.response = response;
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        boolean success = false;
        try {
            JSONObject obj = new JSONObject(response);
            // Read before "success", so a reply that lacks "success" still hands its message to
            // the listener, with false.
            message = obj.optString("message", "");
            success = obj.getBoolean("success");
            // A successful reply whose "data" is not an array (missing, null or false) stores
            // nothing yet still reports true.
            if (success && obj.opt("data") instanceof JSONArray) {
                JSONArray data = obj.getJSONArray("data");
                ArrayList<AttendanceModel> list = new ArrayList<>();
                // Holds distinct dates only: records for three students on one day give one entry
                // and so one delete.
                HashSet<String> dates = new HashSet<>();
                for (int i = 0; i < data.length(); i++) {
                    JSONObject item = data.getJSONObject(i);
                    AttendanceModel model = new AttendanceModel();
                    model.setStudentId(item.optString("student_id", ""));
                    model.setStudentName(item.optString("student_name", ""));
                    model.setFatherName(item.optString("student_father_name", ""));
                    model.setClassId(item.optString("student_class_id", ""));
                    model.setClassName(item.optString("student_class_name", ""));
                    model.setSectionId(item.optString("student_section_id", ""));
                    model.setSectionName(item.optString("student_section_name", ""));
                    model.setAttendanceDate(item.optString("attendance_date", ""));
                    model.setAttendanceStatus(item.optString("attendance_status", ""));
                    dates.add(model.getAttendanceDate());
                    list.add(model);
                }
                SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase();
                // Runs only after the whole array parsed, so a bad entry throws before any row is
                // removed. Each delete matches on date alone, dropping every stored row of that
                // day, not only the rows of the students in the reply.
                for (String date : dates) {
                    db.delete("table_attendance_revamped", "attendance_date = ?", new String[]{date});
                }
                DatabaseHelper.getInstance().saveAttendanceList(list);
            }
        } catch (JSONException e) {
            success = false;
        }
        return success;
    }

    @Override
    protected void onPostExecute(Object o) {
        boolean result = (boolean) o;
        if (listener != null) {
            listener.onResult(result, message);
        }
    }
}
