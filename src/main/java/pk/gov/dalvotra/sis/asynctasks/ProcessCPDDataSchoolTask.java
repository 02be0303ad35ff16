/*
 * Converts the CPD reply into CpdMonth and CpdSchool lists, then empties both CPD tables and
 * writes the new rows. Both arrays are fully parsed before any table is touched, so a JSON error
 * at any point leaves the stored data as it was. The server's success flag travels from
 * doInBackground to onPostExecute, which passes it to the listener on the main thread.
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
import pk.gov.dalvotra.sis.models.CpdMonth;
import pk.gov.dalvotra.sis.models.CpdSchool;

/**
 * Parses the CPD data response off the main thread and replaces the stored CPD months (with their
 * teacher counts) and the per-school CPD records (the invited, present, absent and on-leave
 * teachers of each school and month) with the parsed lists.
 */
public class ProcessCPDDataSchoolTask extends AsyncTask {
    private ITaskResultListener listener;
    private String json;

    public ProcessCPDDataSchoolTask(String json, ITaskResultListener listener) {
        this.json = json;
        this.listener = listener;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        boolean success = false;
        try {
            JSONObject jsonObject = new JSONObject(json);
            // If "success" is missing or not a boolean, this throws and the task reports false.
            boolean responseSuccess = jsonObject.getBoolean("success");
            // A boolean "data" means there is no CPD data to store.
            if (jsonObject.get("data") instanceof Boolean)
                return responseSuccess;

            // Both arrays must be present; a missing key throws and nothing is replaced.
            jsonObject = jsonObject.getJSONObject("data");
            JSONArray jsonArrayMonths = jsonObject.getJSONArray("cpd_months");
            JSONArray jsonArraySchools = jsonObject.getJSONArray("cpd_schools");

            ArrayList<CpdMonth> months = new ArrayList<>();
            for (int i = 0; i < jsonArrayMonths.length(); i++) {
                JSONObject jM = jsonArrayMonths.getJSONObject(i);
                CpdMonth record = new CpdMonth();
                record.setMonthName(jM.getString("month_name"));
                // Only the month number is read as an int. A value that cannot be read as a number
                // throws, and so does a missing key among the required fields here.
                record.setMonthNumber(jM.getInt("month_num"));
                record.setYear(jM.getString("year"));
                record.setInvitedTeachersNum(jM.getString("invited_teachers_count"));
                record.setPresentTeachersNum(jM.getString("present_count"));
                record.setAbsentTeachersNum(jM.getString("leave_count"));
                months.add(record);
            }

            ArrayList<CpdSchool> schools = new ArrayList<>();
            for (int i = 0; i < jsonArraySchools.length(); i++) {
                JSONObject jS = jsonArraySchools.getJSONObject(i);
                CpdSchool record = new CpdSchool();
                record.setMonthNum(jS.getString("month"));
                record.setYear(jS.getString("year"));
                record.setSchoolId(jS.getString("school_id"));
                // The four teacher id lists use optString, so a school entry lacking one stores an
                // empty string instead of failing the whole reply. Month, year and school_id are
                // still required.
                record.setInvitedTeacherIds(jS.optString("invited_teachers_ids"));
                record.setPresentTeachersIds(jS.optString("present_teachers_ids"));
                record.setAbsentTeachersIds(jS.optString("absent_teachers_ids"));
                record.setOnLeaveTeachersIds(jS.optString("leave_teachers_ids"));
                schools.add(record);
            }

            DatabaseHelper databaseHelper = DatabaseHelper.getInstance();
            // Both tables are cleared in one step before any write, so the stored months and
            // schools always come from the same reply.
            databaseHelper.deleteTables("cpd_months_table", "cpd_school_records_table");
            // Months are saved one call at a time, while schools go to the helper as a single
            // list.
            for (CpdMonth month : months) {
                databaseHelper.saveCpdMonth(month);
            }
            databaseHelper.saveCpdSchools(schools);
            success = responseSuccess;

        } catch (JSONException e) {
            // Only JSON errors are caught. In that case success stays false and the listener is
            // told so.
            e.printStackTrace();
            Log.e("ProcessCPDDataSchool", "error while processing CPD data: " + e.getMessage());
        }
        return success;
    }

    @Override
    protected void onPostExecute(Object o) {
        // The value is always the Boolean that doInBackground returned.
        boolean success = (boolean) o;
        if (listener != null)
            listener.onResult(success, "");
    }
}
