package pk.gov.dalvotra.sis.asynctasks;

import app.data.DatabaseHelper;

import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashSet;

import org.json.JSONException;
import org.json.JSONObject;

import pk.gov.dalvotra.sis.listeners.ITaskResultListener;
import pk.gov.dalvotra.sis.models.Watchlist;

/**
 * Parses a watchlist response off the main thread and stores its rows, replacing the rows stored
 * for the same areas.
 */
public class ProcessWatchlistTask extends AsyncTask {
    private ITaskResultListener listener;
    private String json;

    public ProcessWatchlistTask(String json, ITaskResultListener listener) {
        this.json = json;
        this.listener = listener;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        boolean success = false;
        try {
            JSONObject jsonObject = new JSONObject(json);
            // A missing or non-boolean "success" throws, and the task then reports false.
            boolean responseSuccess = jsonObject.getBoolean("success");
            // A boolean "data" means there are no rows to store.
            if (jsonObject.get("data") instanceof Boolean)
                return responseSuccess;

            // The get("data") call above throws when the key is missing. A value that is neither
            // boolean nor array throws here. Both paths report false with nothing deleted.
            ArrayList<Watchlist> rows = ReplyRecords.list(jsonObject.getJSONArray("data"), Watchlist[].class);

            // Each row belongs to the area its district, tehsil, markaz and school keys name;
            // the rows stored for those areas give way to the new ones.
            SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase();
            // Keys of areas already cleared, so each area's delete runs once however many rows
            // share it, e.g. "3,12,45,1001".
            HashSet<String> areas = new HashSet<>();
            for (Watchlist row : rows) {
                String[] area = {String.valueOf(row.getS_district_idFk()), String.valueOf(row.getS_tehsil_idFk()),
                        String.valueOf(row.getS_markaz_idFk()), String.valueOf(row.getSchool_idFK())};
                // The array order matches the four placeholders in the where clause. All deletes
                // finish before any row is saved, so new rows are never removed by a later delete.
                if (areas.add(area[0] + "," + area[1] + "," + area[2] + "," + area[3]))
                    db.delete("watchlist", "district_idFk = ? AND tehsil_idFk = ? AND markaz_idFk = ? AND school_idFk = ?", area);
            }

            DatabaseHelper.getInstance().saveWatchList(rows);
            // Rows are stored even when the reply's "success" is false; only the returned flag
            // carries it.
            success = responseSuccess;

        } catch (JSONException e) {
            e.printStackTrace();
            Log.e("ProcessWatchlistTask", "error while processing watchlist: " + e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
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
