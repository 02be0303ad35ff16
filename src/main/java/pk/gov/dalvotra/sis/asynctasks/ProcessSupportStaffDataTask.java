package pk.gov.dalvotra.sis.asynctasks;

import app.data.DatabaseHelper;
import app.database.SupportStaffDao;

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
 * Parses the support staff response off the main thread and saves the staff of the school; a
 * member already stored under the same id is updated in place. Each member carries the
 * SupportStaff columns.
 */
public class ProcessSupportStaffDataTask extends AsyncTask {
    private ITaskResultListener listener;
    private String json;

    public ProcessSupportStaffDataTask(String json, ITaskResultListener listener) {
        this.json = json;
        this.listener = listener;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        boolean success = false;
        try {
            JSONObject jsonObject = new JSONObject(json);
            boolean responseSuccess = jsonObject.getBoolean("success");
            // A boolean "data" means there is no staff to store.
            if (jsonObject.get("data") instanceof Boolean)
                return responseSuccess;

            // The whole array is read into members before anything is saved.
            JSONArray jsonArrayStaff = jsonObject.getJSONArray("data");
            String[] columns = ReplyRecords.columns("SupportStaff");

            ArrayList<Person> staff = new ArrayList<>();
            for (int i = 0; i < jsonArrayStaff.length(); i++) {
                Cursor row = ReplyRecords.row(jsonArrayStaff.getJSONObject(i), columns);
                Person member = SupportStaffDao.readStaff(row);
                row.close();
                // One member that readStaff cannot build fails the whole reply. No member is
                // saved, including those read before it, and false is reported whatever the server
                // said.
                if (member == null)
                    return false;
                staff.add(member);
            }

            SupportStaffDao.saveStaffList(staff, DatabaseHelper.getInstance().getWritableDatabase());
            // Saving happens even when the server flag is false; only the reported result follows
            // the flag.
            success = responseSuccess;

        } catch (JSONException e) {
            e.printStackTrace();
            Log.e("ProcessSupportStaffData", "error while processing support staff: " + e.getMessage());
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
