package pk.gov.dalvotra.sis.asynctasks;

import app.data.DatabaseHelper;
import app.database.LndResultTable;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.listeners.ITaskResultListener;
import pk.gov.dalvotra.sis.models.AEOSummary;
import pk.gov.dalvotra.sis.models.AEOTeacher;
import pk.gov.dalvotra.sis.models.CommonInfo;
import pk.gov.dalvotra.sis.models.LNDResult;
import pk.gov.dalvotra.sis.models.PECResult;
import pk.gov.dalvotra.sis.models.PECSummary;
import pk.gov.dalvotra.sis.models.SchoolResult;
import pk.gov.dalvotra.sis.models.TeacherSummary;
import pk.gov.dalvotra.sis.models.Watchlist;
import pk.gov.dalvotra.sis.utils.AppPreferences;

/**
 * Parses a summary response off the main thread and stores every summary list it carries: school
 * and class summaries, PEC summaries and results, teacher summaries, the teachers of a school,
 * school subject results, area watchlists and LND results. Rows already stored for the same area
 * are replaced by the new ones, LND results replace all those stored before; lists the response
 * does not carry are left as they are.
 */
public class ProcessSummaryTask extends AsyncTask {
    private ITaskResultListener listener;
    private String json;

    /**
     * The four placeholders are bound in the order district, tehsil, markaz, school;
     * deleteRowsOfAreas builds its arguments in that same order.
     */
    private static final String AREA_WHERE = "district_idFk = ? AND tehsil_idFk = ? AND markaz_idFk = ? AND school_idFk = ?";

    public ProcessSummaryTask(String json, ITaskResultListener listener) {
        this.json = json;
        this.listener = listener;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        boolean success = false;
        try {
            JSONObject jsonObject = new JSONObject(json);
            boolean responseSuccess = jsonObject.getBoolean("success");
            // A boolean "data" means there is no summary to store.
            if (jsonObject.get("data") instanceof Boolean)
                return responseSuccess;

            JSONObject data = jsonObject.getJSONObject("data");

            // All lists are read before anything is deleted. A parse failure here leaves every
            // stored table as it was.
            ArrayList<AEOSummary> schoolSummaries = ReplyRecords.list(data, "school_summary", AEOSummary[].class);
            ArrayList<AEOSummary> classSummaries = ReplyRecords.list(data, "class_summary", AEOSummary[].class);
            ArrayList<PECSummary> pecSummaries = ReplyRecords.list(data, "pec_summary", PECSummary[].class);
            ArrayList<TeacherSummary> teacherSummaries = ReplyRecords.list(data, "teacher_summary", TeacherSummary[].class);
            ArrayList<AEOTeacher> aeoTeachers = ReplyRecords.list(data, "aeo_teachers", AEOTeacher[].class);
            ArrayList<PECResult> pecResults = ReplyRecords.list(data, "pec_results", PECResult[].class);
            ArrayList<SchoolResult> schoolResults = ReplyRecords.list(data, "school_results", SchoolResult[].class);
            ArrayList<Watchlist> areaWatchlists = ReplyRecords.list(data, "aeo_locations", Watchlist[].class);

            // LND results carry the table_lnd_results columns.
            ArrayList<LNDResult> lndResults = new ArrayList<>();
            // optJSONArray gives null when "lnd_results" is missing or not an array; the stored
            // LND results are then kept.
            JSONArray jsonArrayLnd = data.optJSONArray("lnd_results");
            if (jsonArrayLnd != null) {
                String[] columns = ReplyRecords.columns("table_lnd_results");
                for (int i = 0; i < jsonArrayLnd.length(); i++) {
                    Cursor row = ReplyRecords.row(jsonArrayLnd.getJSONObject(i), columns);
                    lndResults.add(LndResultTable.fromCursor(row));
                    row.close();
                }
            }

            DatabaseHelper databaseHelper = DatabaseHelper.getInstance();
            SQLiteDatabase db = databaseHelper.getWritableDatabase();

            // Deletes run before the saves so the new rows are not removed. An empty list deletes
            // nothing, which keeps tables the reply does not carry.
            deleteRowsOfAreas(db, "school_summary", schoolSummaries);
            deleteRowsOfAreas(db, "class_summary", classSummaries);
            deleteRowsOfAreas(db, "pec_summary", pecSummaries);
            deleteRowsOfAreas(db, "teacher_summary", teacherSummaries);
            deleteRowsOfAreas(db, "aeo_teachers", aeoTeachers);
            // Table names do not always match the reply keys: "pec_results" is stored in
            // pec_result and "aeo_locations" in aeo_location_watchlist.
            deleteRowsOfAreas(db, "pec_result", pecResults);
            deleteRowsOfAreas(db, "aeo_location_watchlist", areaWatchlists);
            // School results are kept per school, class and year.
            for (SchoolResult result : schoolResults) {
                // Two results with the same school, class and year delete the same rows twice,
                // which does no harm.
                db.delete("school_result", "school_idFk = ? AND class_id = ? AND year = ?",
                        new String[]{String.valueOf(result.getSchool_idFK()), String.valueOf(result.getClass_id()), String.valueOf(result.getYear())});
            }

            databaseHelper.saveRecordGroups(schoolSummaries, classSummaries, pecSummaries, teacherSummaries,
                    aeoTeachers, pecResults, schoolResults, areaWatchlists);

            // This guard keeps stored LND results when the reply has none, because saving them
            // replaces all earlier ones.
            if (lndResults.size() > 0) {
                databaseHelper.saveLndResults(lndResults);
            }

            // The year the PEC results belong to, shown in the result screens' titles.
            if (data.has("result_year"))
                AppPreferences.putInt(Constants.KEY_RESULT_YEAR, data.getInt("result_year"));

            success = responseSuccess;

        } catch (JSONException e) {
            e.printStackTrace();
            Log.e("ProcessSummaryTask", "error while processing summary: " + e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return success;
    }

    /**
     * Deletes the stored rows of every area (district, tehsil, markaz and school keys) that the
     * new rows belong to.
     */
    private void deleteRowsOfAreas(SQLiteDatabase db, String table, ArrayList<? extends CommonInfo> rows) {
        // Each area is deleted once however many rows share it. For example, 30 class summaries of
        // one school give one delete.
        HashSet<String> areas = new HashSet<>();
        for (CommonInfo row : rows) {
            String[] area = {String.valueOf(row.getS_district_idFk()), String.valueOf(row.getS_tehsil_idFk()),
                    String.valueOf(row.getS_markaz_idFk()), String.valueOf(row.getSchool_idFK())};
            // add returns false for an area already seen, which skips the repeat delete.
            if (areas.add(area[0] + "," + area[1] + "," + area[2] + "," + area[3]))
                db.delete(table, AREA_WHERE, area);
        }
    }

    @Override
    protected void onPostExecute(Object o) {
        boolean success = (boolean) o;
        if (listener != null)
            listener.onResult(success, "");
    }
}
