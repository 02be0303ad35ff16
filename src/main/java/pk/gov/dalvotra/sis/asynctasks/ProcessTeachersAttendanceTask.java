/*
 * Turns a teacher attendance reply into AttendanceTeacherModel objects and replaces the stored
 * attendance of the dates it covers. doInBackground records the server's message, parses every
 * entry, deletes the stored rows of each date seen and saves the new list through DatabaseHelper.
 * onPostExecute passes the boolean result and that message to the listener on the main thread.
 */
package pk.gov.dalvotra.sis.asynctasks;

import app.data.DatabaseHelper;

import android.os.AsyncTask;
import android.util.Log;

import java.util.ArrayList;
import java.util.LinkedHashSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pk.gov.dalvotra.sis.listeners.ITaskResultListener;
import pk.gov.dalvotra.sis.models.AttendanceTeacherModel;

/**
 * Stores the teacher attendance of the teacher attendance response, one object of "data" per
 * teacher and date named as the table_teachers_attendance columns, in place of the stored rows of
 * those dates, and reports the server's message to the listener.
 */
public class ProcessTeachersAttendanceTask extends AsyncTask {
    private ITaskResultListener listener;
    private String json;
    /**
     * Set before the success flag is read, so the listener also gets the server's message on a
     * failed reply; it stays empty if the JSON cannot be parsed.
     */
    private String message = "";

    public ProcessTeachersAttendanceTask(String json, ITaskResultListener listener) {
        this.json = json;
        this.listener = listener;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        boolean success = false;
        try {
            JSONObject jsonObject = new JSONObject(json);
            message = jsonObject.optString("message", "");
            success = jsonObject.getBoolean("success");
            // A reply with success false stores nothing and reports false.
            if (success) {
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                ArrayList<AttendanceTeacherModel> attendanceList = new ArrayList<>();
                // Keeps each distinct date once, in first-seen order; entries for two teachers on
                // one date and one teacher on another give two deletes.
                LinkedHashSet<String> dates = new LinkedHashSet<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject item = jsonArray.getJSONObject(i);
                    AttendanceTeacherModel model = new AttendanceTeacherModel();
                    // teacher_id and attendance_date are required: a missing one throws
                    // JSONException and the task reports false, while the other fields default to
                    // empty strings.
                    model.setTeacherId(item.getString("teacher_id"));
                    model.setTeacherName(item.optString("teacher_name", ""));
                    model.setTeacherPicUrl(item.optString("teacher_pic_url", ""));
                    model.setTeacherCnic(item.optString("teacher_cnic", ""));
                    model.setAttendanceDate(item.getString("attendance_date"));
                    model.setAttendanceStatus(item.optString("attendance_status", ""));
                    dates.add(model.getAttendanceDate());
                    attendanceList.add(model);
                }
                // Removed only after the whole array parsed, so a bad entry keeps the old rows.
                for (String date : dates) {
                    // Clears every stored row of that date for all teachers, not only for the
                    // teachers named in the reply.
                    DatabaseHelper.getInstance().getWritableDatabase().delete("table_teachers_attendance",
                            "attendance_date = ?", new String[]{date});
                }
                DatabaseHelper.getInstance().saveTeacherAttendanceList(attendanceList);
            }
        } catch (JSONException e) {
            Log.e("ProcessTeachersAttendanceTask", "" + e.getMessage());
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
