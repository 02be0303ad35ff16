/*
 * An IntentService that prepares registration data in steps, with this class serving as the
 * ITaskResultListener for them. onHandleIntent resets the step counter and starts a sync with this
 * class as listener. The first onResult callback checks for pending offline activity for the
 * school: if there is any, it broadcasts a failure; otherwise it posts the students request. The
 * response is handed to ProcessStudentResponse with this same listener, and its callback, counted
 * as step two, broadcasts the final flag and message on PEC_PREPARE_BROADCAST.
 */
package pk.gov.dalvotra.sis.services;

import app.data.DatabaseHelper;

import android.app.IntentService;
import android.content.Intent;

import app.network.SyncManager;

import java.util.HashMap;

import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.asynctasks.ProcessStudentResponse;
import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.listeners.ITaskResultListener;
import pk.gov.dalvotra.sis.listeners.ServerApiResponseListener;
import pk.gov.dalvotra.sis.utils.AppPreferences;

/**
 * This Service prepares the students registration data and reports the result by broadcast.
 */
public class PecRegistrationPrepService extends IntentService
        implements ITaskResultListener {

    /**
     * Action and extra keys that receivers use to read the boolean outcome and the message.
     */
    public static final String PEC_PREPARE_BROADCAST = "com.sis.preparepec.broadcast";
    public static final String KEY_PREPARE_RESULT_FLAG = "KEY_PREPARE_RESULT_FLAG";
    public static final String KEY_PREPARE_RESULT_MSG = "KEY_PREPARE_RESULT_MSG";
    /**
     * Counts onResult callbacks since the last onHandleIntent. Callbacks after the second one are
     * ignored.
     */
    private int prepStep = 0;

    public PecRegistrationPrepService() {
        super("PecRegistrationPrepService");
    }

    private void fetchStudentsDataFromServer() {
        SyncManager.getInstance().postRequestSync(getRequestParams(), Constants.STUDENTS_API,
                new ServerApiResponseListener() {
                    @Override
                    public void onResponse(String msgId, String msgCode) {
                        processResponse(msgCode);
                    }

                    @Override
                    public void onError(String msgId, String msgCode) {
                        // A request error skips the processing step and reports failure with the
                        // generic error text.
                        sendCensusPrepareBroadcast(false,getString(R.string.error_occurred_message));
                    }
                });

    }

    /**
     * This method set all params required to fetch students list
     *
     * @return Map<String, String> where key is the parameter name and value is the parameter value.
     */
    private HashMap<String, String> getRequestParams() {
        HashMap<String, String> params = new HashMap<>();
        // Ids come from preferences as strings, with 0 when unset. For example, district 5 gives
        // "5".
        params.put("districts_id", "" + AppPreferences.getInt("districts", 0));
        params.put("tehsils_id", "" + AppPreferences.getInt("tehsils", 0));
        params.put("markazes_id", "" + AppPreferences.getInt("markazes", 0));
        params.put("schools_id", "" + AppPreferences.getInt("schools", 0));
        params.put(Constants.USER_PARAM_KEY, AppPreferences.getString(Constants.USER_PREF_KEY,""));
        params.put("r_level", AppPreferences.getString("r_level",""));

        return params;
    }

    /**
     * This method processes the students response in a background task
     */
    private void processResponse(String msgCode) {
        // Passes this service as listener, so the processing result arrives as the second onResult
        // callback.
        new ProcessStudentResponse(msgCode, this).execute();
    }

    private void sendCensusPrepareBroadcast(boolean isDone, String message) {
        Intent resultIntent = new Intent(PEC_PREPARE_BROADCAST);
        resultIntent.putExtra(KEY_PREPARE_RESULT_FLAG, isDone);
        resultIntent.putExtra(KEY_PREPARE_RESULT_MSG, message);
        // Sent with the ordinary sendBroadcast, not LocalBroadcastManager.
        sendBroadcast(resultIntent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        prepStep = 0;
        // Start data syncing procedure
        SyncManager.getInstance().startSync(this);
    }

    @Override
    public void onResult(boolean proceed, String message) {
        prepStep++;
        if (prepStep == 1) {
            // Any offline activity stored for the selected school stops preparation here, before
            // the server is contacted.
            if (DatabaseHelper.getInstance().findOfflineActivity("school_id = " + AppPreferences.getInt("schools", 0)) != null) {
                sendCensusPrepareBroadcast(false, "Please contact administrator");
            } else {
                fetchStudentsDataFromServer();
            }
        } else if (prepStep == 2) {
            // Step 2 reports the result of the student processing; step 1 does not check proceed.
            sendCensusPrepareBroadcast(proceed, proceed ? "" : message);
        }
    }
}
