package pk.gov.dalvotra.sis.asynctasks;

import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.data.DatabaseHelper;
import app.database.CommonInfoTable;
import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.listeners.ITaskResultListener;
import pk.gov.dalvotra.sis.models.TransferRequest;
import pk.gov.dalvotra.sis.utils.AppPreferences;

/**
 * Stores the school's transfer-out requests from the reply's "data" in TRANSFER_REQUEST. Each
 * request carries the student under the students table's column names, with the request's
 * stl_id, request_status, s_name and s_emis_code.
 */
public class ProcessTransferRequestTask extends AsyncTask {

    private ITaskResultListener listener;
    private String response;
    /**
     * This fixes both which stored requests are deleted and the type the new ones are saved under.
     */
    private String requestType;
    private String message = "";

    public ProcessTransferRequestTask(String response, ITaskResultListener listener) {
        this(response, listener, Constants.REQUEST_TYPE_TRANSFER_OUT);
    }

    /**
     * Only subclasses pick another type; the public constructor always uses transfer-out.
     */
    protected ProcessTransferRequestTask(String response, ITaskResultListener listener, String requestType) {
        this.listener = listener;
        this.response = response;
        this.requestType = requestType;
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        boolean success = false;
        try {
            JSONObject obj = new JSONObject(response);
            message = obj.optString("message", "");
            success = obj.getBoolean("success");
            // A success whose "data" is missing or not an array reports true but changes nothing
            // stored.
            if (success && obj.opt("data") instanceof JSONArray) {
                JSONArray data = obj.getJSONArray("data");
                ArrayList list = new ArrayList();
                for (int i = 0; i < data.length(); i++) {
                    // Every request is read before the delete, so a bad entry leaves the stored
                    // requests.
                    list.add(readRequest(data.getJSONObject(i)));
                }
                // Requests the server no longer lists are dropped; a request made here and not
                // yet sent has no stl_id and stays.
                SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase();
                // The school id comes from the same "schools" preference that readRequest files
                // requests under. The delete therefore matches exactly the rows this task saves.
                db.delete("TRANSFER_REQUEST",
                        "request_type = ? AND request_school_id = ? AND stl_id IS NOT NULL AND stl_id != ''",
                        new String[]{requestType, "" + AppPreferences.getInt("schools", 0)});
                DatabaseHelper.getInstance().saveTransferRequests(list);
            }
        } catch (JSONException e) {
            success = false;
        }
        return success;
    }

    /**
     * The student's fields are read the way a stored row is read, with the reply's keys as the
     * columns; keys the reply leaves out stay unset. The request is filed under the user's school.
     */
    private TransferRequest readRequest(JSONObject item) throws JSONException {
        ArrayList<String> names = new ArrayList<>();
        ArrayList<Object> values = new ArrayList<>();
        Iterator<String> keys = item.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            names.add(key);
            // A JSON null becomes a null cell, so the reader sees the column as null and not as
            // the text "null".
            values.add(item.isNull(key) ? null : item.get(key));
        }
        // The cursor is sized for the single row the reply object gives.
        MatrixCursor cursor = new MatrixCursor(names.toArray(new String[0]), 1);
        cursor.addRow(values.toArray());
        TransferRequest request = new TransferRequest();
        try {
            // A new cursor sits before its first row, so it must be moved before reading.
            cursor.moveToFirst();
            CommonInfoTable.readCommonFields(request, cursor);
        } finally {
            cursor.close();
        }
        request.setPk_id(0);
        request.setRequest_type(requestType);
        request.setRequest_status(item.optString("request_status", ""));
        // A request without stl_id is stored with "". The delete counts that as not yet sent, so
        // such a request survives every later refresh.
        request.setStl_id(item.optString("stl_id", ""));
        request.setS_name(item.optString("s_name", ""));
        request.setS_emis_code(item.optString("s_emis_code", ""));
        // The location ids come from preferences and become "0" when unset.
        request.setRequest_school_id("" + AppPreferences.getInt("schools", 0));
        request.setRequest_district_id("" + AppPreferences.getInt("districts", 0));
        request.setRequest_tehsil_id("" + AppPreferences.getInt("tehsils", 0));
        request.setRequest_markaz_id("" + AppPreferences.getInt("markazes", 0));
        return request;
    }

    @Override
    protected void onPostExecute(Object o) {
        boolean result = (boolean) o;
        if (listener != null) {
            listener.onResult(result, message);
        }
    }
}
