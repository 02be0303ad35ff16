/*
 * Runs a two-phase data sync in the background. It starts the sync manager, and when the first
 * onResult callback arrives it either ends the sync or builds one server request per API for the
 * stored role. Each server response goes to a matching processing task. Across these callbacks the
 * service shares the current phase, a count of finished requests and two success flags. Once every
 * request has been counted, the completion routine reads the flags and either records the server's
 * sync time and broadcasts, or broadcasts a failure at once.
 */
package pk.gov.dalvotra.sis.services;

import android.app.IntentService;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;

import app.network.SyncManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import pk.gov.dalvotra.sis.MyApplication;
import pk.gov.dalvotra.sis.asynctasks.ProcessAccountsTask;
import pk.gov.dalvotra.sis.asynctasks.ProcessAdminOrdersTask;
import pk.gov.dalvotra.sis.asynctasks.ProcessCPDDataSchoolTask;
import pk.gov.dalvotra.sis.asynctasks.ProcessClassDataTask;
import pk.gov.dalvotra.sis.asynctasks.ProcessConfigurationTask;
import pk.gov.dalvotra.sis.asynctasks.ProcessNonTeachingConfigurationTask;
import pk.gov.dalvotra.sis.asynctasks.ProcessSanctionedPostsTask;
import pk.gov.dalvotra.sis.asynctasks.ProcessSchoolConfigsTask;
import pk.gov.dalvotra.sis.asynctasks.ProcessSchoolFacilityTask;
import pk.gov.dalvotra.sis.asynctasks.ProcessSchoolInfoTask2;
import pk.gov.dalvotra.sis.asynctasks.ProcessSchoolSBIPStatusTaskRockStar;
import pk.gov.dalvotra.sis.asynctasks.ProcessSchoolTeachersTask;
import pk.gov.dalvotra.sis.asynctasks.ProcessStudentConfigurationDataResponse;
import pk.gov.dalvotra.sis.asynctasks.ProcessStudentResponse;
import pk.gov.dalvotra.sis.asynctasks.ProcessSummaryTask;
import pk.gov.dalvotra.sis.asynctasks.ProcessSupportStaffDataTask;
import pk.gov.dalvotra.sis.asynctasks.ProcessTeacherDataTask;
import pk.gov.dalvotra.sis.asynctasks.ProcessWatchlistTask;
import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.listeners.IResponseListener;
import pk.gov.dalvotra.sis.listeners.ITaskResultListener;
import pk.gov.dalvotra.sis.listeners.ServerApiResponseListener;
import pk.gov.dalvotra.sis.models.SyncRequestItem;
import pk.gov.dalvotra.sis.utils.AppPreferences;
import pk.gov.dalvotra.sis.utils.AppUtil;

/**
 * Acts as the response listener for every server request it fires and as the result listener for
 * every processing task it starts, so all progress flows back through onResponse, onError and
 * onResult on this one instance.
 */
public class RockstarSyncService extends IntentService implements ITaskResultListener, ServerApiResponseListener {

    private static final String TAG = "RockstarSyncService";

    /**
     * Starts in the offline phase so that the first onResult call is treated as the outcome of
     * sending offline data rather than as a finished fetch.
     */
    private int currentStep = STEP_SENDING_OFFLINE_DATA; // sending_offline_data , fetching_servers_data;

    private static final int STEP_SENDING_OFFLINE_DATA = 0;
    private static final int STEP_FETCHING_SERVER_DATA = 1;

    /**
     * Counts fetch requests that have finished, either through onResult from a processing task or
     * through onError; completion runs when it equals the size of syncRequestsList.
     */
    private int executedAPICount = 0;

    /**
     * Holds the last sync time read from the sync-time response.
     */
    String syncDateTime = "";

    private ArrayList<SyncRequestItem> syncRequestsList = new ArrayList<>();

    /**
     * Cleared by any fetch error or any failed result, and never set back to true in the code
     * shown; together with the next flag it decides which completion branch runs.
     */
    private boolean didAllFetchApisWorkedWell = true;
    /**
     * Also cleared by a failed processing result in the fetch phase, not just by a failed offline
     * send, so any failed task blocks saving the sync time.
     */
    private boolean offlineActivitySendingSuccess = true;

    /**
     * The four APIs requested for the teacher role; configuration data is requested by all three
     * role lists.
     */
    private static final String[] TEACHER_LOGIN_APIS_URL = {
            Constants.URL_CONFIGURATION, // CONFIGURATION DATA.
            Constants.URL_TEACHER_DATA, // TEACHER DATA
            Constants.URL_SANCTIONED_POSTS, // SANCTIONED POSTS
            Constants.URL_ADMIN_ORDERS // TEACHER ORDERS
    };

    /**
     * The twelve APIs requested for the school role, so a school sync completes only after twelve
     * counted answers.
     */
    private static final String[] SCHOOL_SYNC_APIS_URLS = {
            Constants.URL_CONFIGURATION, // CONFIGURATION DATA.
            Constants.URL_SCHOOL_CONFIGS, // SCHOOL CONFIGS.
            Constants.URL_NON_TEACHING_CONFIGURATION, // NON TEACHING CONFIGURATION DATA.
            Constants.URL_CLASS_DATA, // CLASS DATA.
            Constants.URL_SCHOOL_INFO, // SCHOOL INFO
            Constants.URL_SCHOOL_FACILITY, // SCHOOL FACILITIES
            Constants.URL_SANCTIONED_POSTS, // SANCTIONED POSTS
            Constants.URL_ACCOUNTS, // ACCOUNTS
            Constants.URL_SUPPORT_STAFF, // Support Staff
            Constants.URL_SCHOOL_TEACHERS, // TEACHER LIST
            Constants.URL_STUDENTS, // STUDENTS_LIST
            Constants.URL_STUDENT_CONFIGURATION // STUDENT_CLASS_DATA
    };

    /**
     * The five APIs requested for every role other than teacher and school, including district,
     * tehsil, markaz and an empty level.
     */
    private static final String[] OFFICER_SYNC_APIS_URLS = {
            Constants.URL_SUMMARY, // SUMMARY.
            Constants.URL_WATCHLIST, // WATCHLIST.
            Constants.URL_CONFIGURATION, // CONFIGURATION DATA,
            Constants.URL_CPD_DATA, // CPD DATA.
            Constants.URL_SCHOOL_SBIP_STATUS  // School SB/IP
    };

    /**
     * Filled from the starting intent and sent with every request, with "0" sent when it is empty.
     */
    private String syncOrigin = "";

    /**
     * IntentService uses this name for its worker thread.
     */
    public RockstarSyncService() {
        super("RockstarSyncService");
    }

    private void composeOfficerApisList() {

        // Each item gets its own parameter map built for its URL, and this service as listener, so
        // responses come back keyed by URL.
        for (int apiUrlIndex = 0; apiUrlIndex < OFFICER_SYNC_APIS_URLS.length; apiUrlIndex++) {
            SyncRequestItem requestItem = new SyncRequestItem();
            String currentRequestUrl = OFFICER_SYNC_APIS_URLS[apiUrlIndex];
            requestItem.requestApiUrl = currentRequestUrl;
            requestItem.requestParams = getRequestParams(currentRequestUrl); // PREPARE PARAMS FOR CURRENT REQUEST API URL.

            requestItem.apiResponseListener = this;
            syncRequestsList.add(requestItem);
        }
    }

    /**
     * The role is read from preferences on each comparison; a level that is neither teacher nor
     * school falls through to the officer list.
     */
    private void composeRequestsList() {

        if (AppPreferences.getString("r_level", "").equals(Constants.LEVEL_TEACHER)) {

            composeTeachersLoginApisList();
        } else if (AppPreferences.getString("r_level", "").equals(Constants.LEVEL_SCHOOL)) { // Not a teacher

            composeSchoolApisList();
        } else {
            composeOfficerApisList();
        }
    }

    private void composeSchoolApisList() {

        // Items are appended to syncRequestsList, whose size later serves as the target count for
        // completion.
        for (int apiUrlIndex = 0; apiUrlIndex < SCHOOL_SYNC_APIS_URLS.length; apiUrlIndex++) {
            SyncRequestItem requestItem = new SyncRequestItem();
            String currentRequestUrl = SCHOOL_SYNC_APIS_URLS[apiUrlIndex];
            requestItem.requestApiUrl = currentRequestUrl;
            requestItem.requestParams = getRequestParams(currentRequestUrl); // PREPARE PARAMS FOR CURRENT REQUEST API URL.

            requestItem.apiResponseListener = this;
            syncRequestsList.add(requestItem);
        }
    }

    private void composeTeachersLoginApisList() {

        for (int apiUrlIndex = 0; apiUrlIndex < TEACHER_LOGIN_APIS_URL.length; apiUrlIndex++) {

            SyncRequestItem requestItem = new SyncRequestItem();
            String currentRequestUrl = TEACHER_LOGIN_APIS_URL[apiUrlIndex];
            requestItem.requestApiUrl = currentRequestUrl;
            requestItem.requestParams = getRequestParams(currentRequestUrl); // PREPARE PARAMS FOR CURRENT REQUEST API URL.

            requestItem.apiResponseListener = this;
            syncRequestsList.add(requestItem);
        }
    }

    /**
     * Runs on the shared thread pool rather than AsyncTask's default serial executor, so
     * processing tasks for different APIs can overlap.
     */
    private void executeProcessingTask(AsyncTask ptask) {
        ptask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private void fireVolleyRequestsToServer() {
        // Issues one request per item in list order; each answer arrives through onResponse or
        // onError with the URL it was sent to.
        for (SyncRequestItem requestItem : syncRequestsList) {
            SyncManager.getInstance().postRequestSync(requestItem.requestParams, requestItem.requestApiUrl, requestItem.apiResponseListener);
        }
    }

    /**
     * Builds the request parameters. Role IDs accumulate by level, then URL-specific keys are
     * added, then keys common to every request.
     */
    private HashMap<String, String> getRequestParams(String apiUrl) {
        HashMap<String, String> params = new HashMap<String, String>();
        // Missing preference IDs default to 0 and are sent as "0". For example, a school login
        // with districts 3, tehsils 12, markazes 40 and schools 900 sends those four IDs as
        // strings, plus r_level, a last sync time of "0" and the sync origin.
        if (AppPreferences.getString("r_level", "").equals(Constants.LEVEL_DISTRICT)) {
            params.put("districts_id", AppPreferences.getInt("districts", 0) + "");
        } else if (AppPreferences.getString("r_level", "").equals(Constants.LEVEL_TEHSIL)) {
            params.put("districts_id", AppPreferences.getInt("districts", 0) + "");
            params.put("tehsils_id", AppPreferences.getInt("tehsils", 0) + "");
        } else if (AppPreferences.getString("r_level", "").equals(Constants.LEVEL_MARKAZ)) {
            params.put("districts_id", AppPreferences.getInt("districts", 0) + "");
            params.put("tehsils_id", AppPreferences.getInt("tehsils", 0) + "");
            params.put("markazes_id", AppPreferences.getInt("markazes", 0) + "");
        } else if (AppPreferences.getString("r_level", "").equals(Constants.LEVEL_SCHOOL)) { // If logged in as School
            params.put("districts_id", AppPreferences.getInt("districts", 0) + "");
            params.put("tehsils_id",  AppPreferences.getInt("tehsils", 0) + "");
            params.put("markazes_id", AppPreferences.getInt("markazes", 0) + "");
            params.put("schools_id", AppPreferences.getInt("schools", 0) + "");
        } else if (AppPreferences.getString("r_level", "").equals(Constants.LEVEL_TEACHER)) { // If logged in as Teacher Role
            params.put("districts_id", AppPreferences.getInt("districts", 0) + "");
            params.put("tehsils_id", AppPreferences.getInt("tehsils", 0) + "");
            params.put("markazes_id", AppPreferences.getInt("markazes", 0) + "");
            params.put("schools_id", AppPreferences.getInt("schools", 0) + "");
            params.put("st_id", AppPreferences.getInt("st_id", 0) + "");
            // Any other level, including an empty one, adds no ID keys.
            params.put("sttr_teacher_idFk", AppPreferences.getInt("st_id", 0) + "");
        }

        // The URL must match a constant exactly; other URLs get only the role IDs and the common
        // keys below.
        if (apiUrl.contentEquals(Constants.URL_CONFIGURATION)) {
            params.put(Constants.KEY_CONFIGURATION, AppPreferences.getString(Constants.KEY_CONFIGURATION, ""));
        } else if (apiUrl.contentEquals(Constants.URL_DAILY_SCHOOL_DATA)) {
            params.put(Constants.KEY_DATE, AppUtil.getTodaysFormat());
            params.put(Constants.KEY_SCHOOL_ID, AppPreferences.getInt("schools", 0) + "");
            params.put(Constants.KEY_TEHSIL_ID, AppPreferences.getInt("tehsils", 0) + "");

        } else if (apiUrl.contentEquals(Constants.URL_ACCOUNTS)) {
            params.put(Constants.KEY_ACCOUNTS_FILTER, AppPreferences.getString(Constants.PREF_ACCOUNTS_FILTER, ""));
        } else if (apiUrl.contentEquals(Constants.URL_SCHOOL_SBIP_STATUS)) { // School SB/IP
            params.put(Constants.KEY_SESSION_ID, AppPreferences.getString("u_session_id", ""));
            params.put(Constants.KEY_USER_ID, AppPreferences.getInt("u_id", 0) + "");
            params.put("markaz_id", AppPreferences.getInt("markazes", 0) + "");
        }

        params.put("r_level", AppPreferences.getString("r_level", ""));

        // The last sync time is always sent as "0" here, whatever value is stored in preferences.
        params.put(Constants.KEY_LAST_SYNC_TIME, "0");

        params.put("sync_origin", syncOrigin.length() > 0 ? syncOrigin:"0");

        return params;
    }

    /**
     * Saves and posts the sync time only when both the fetch and offline-sending flags are still
     * true; otherwise it tells the listeners at once that the sync failed, with the message.
     */
    private void onSyncProcessCompleted(final String message) throws JSONException {

        //save sync dateTime only when all fetch apis and offline sending activity did work well.
        if(didAllFetchApisWorkedWell && offlineActivitySendingSuccess) {
            // The stored configuration sync time is copied into the last sync time first; the
            // server's value replaces it only if the sync-time response carries a data object.
            final String configSyncTime = AppPreferences.getString(Constants.PREF_CONFIG_SYNC_TIME, "0");
            AppPreferences.putString(Constants.KEY_LAST_SYNC_TIME, configSyncTime);

            // The sync-time request is sent with empty parameters. If its response is empty, has
            // no data object, or the request errors, nothing more is stored and no broadcast is
            // sent.
            SyncManager.getInstance().postSyncTimeRequest(new HashMap<String, String>(), Constants.URL_SYNC_TIME, new IResponseListener() {

                @Override
                public void onResponse(String response) {
                    try {
                        if (response != null && response.length() > 0) {
                            JSONObject jsonObject = new JSONObject(response);

                            if (jsonObject.has("data") && !jsonObject.isNull("data")) {
                                jsonObject = jsonObject.getJSONObject("data");
                                // Throws JSONException if the data object lacks
                                // u_last_sync_datetime; the catch below then prints the trace and
                                // no broadcast is sent.
                                syncDateTime = jsonObject.getString("u_last_sync_datetime");
                                AppPreferences.putString(Constants.KEY_LAST_SYNC_TIME, syncDateTime);
                                Log.e("Sync Time Config , ", configSyncTime);
                                Log.e("SyncTime from ServerAPI", syncDateTime);
                                // Reads the flag through the static accessor, so it reflects the
                                // service's state when the response arrives.
                                AppPreferences.putBoolean(Constants.KEY_SYNC_SUCCESS, getDidAllFetchApisWorkedWell(RockstarSyncService.this));
                                AppPreferences.putBoolean(Constants.PREF_SYNC_COMPLETED, true);

                                Intent successBroadcastIntent = new Intent(Constants.ACTION_SYNC_COMPLETED);
                                successBroadcastIntent.putExtra(Constants.KEY_SYNC_SUCCESS, getDidAllFetchApisWorkedWell(RockstarSyncService.this));
                                successBroadcastIntent.putExtra(Constants.KEY_SYNC_MESSAGE, message);
                                successBroadcastIntent.putExtra("u_last_sync_datetime", "u_last_sync_datetime");
                                LocalBroadcastManager.getInstance(MyApplication.getContext()).sendBroadcast(successBroadcastIntent);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(VolleyError error) {
                }
            });
        } else {
            // The failure path broadcasts immediately with the given message, which is empty when
            // the fetch phase ended and is the offline-step message when the offline send failed.
            Intent failedBroadcastIntent = new Intent(Constants.ACTION_SYNC_COMPLETED);
            failedBroadcastIntent.putExtra(Constants.KEY_SYNC_SUCCESS, false);
            failedBroadcastIntent.putExtra(Constants.KEY_SYNC_MESSAGE, message);
            LocalBroadcastManager.getInstance(MyApplication.getContext()).sendBroadcast(failedBroadcastIntent);
        }
    }

    /**
     * Switches the phase before any request is fired, so later onResult calls are counted as fetch
     * results instead of restarting the fetch.
     */
    private void startFetchingServerData() {
        currentStep = STEP_FETCHING_SERVER_DATA;
        executedAPICount = 0;
        composeRequestsList();
        fireVolleyRequestsToServer();
    }

    @Override
    public void onError(String currentApiUrl, String errorMessage) {
        if (Constants.isLoggingEnabled()) {
            Log.e(getClass().getName(), "onError url=" + currentApiUrl);
            Log.e(getClass().getName(), "onError errorMessage=" + errorMessage);
        }

        // A failed request still counts toward completion, so the sync finishes instead of waiting
        // for a response that will not come. For example, with twelve school requests, eleven
        // successful results and one error still reach the count of twelve and lead to the failure
        // broadcast.
        didAllFetchApisWorkedWell = false;

        executedAPICount++;

        if (executedAPICount == syncRequestsList.size()) {

            try {
                onSyncProcessCompleted("");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        AppPreferences.getBoolean(Constants.KEY_SYNC_SUCCESS, false);
        // Clears any earlier success before the new sync starts, so the stored value is true only
        // if this run completes successfully.
        AppPreferences.putBoolean(Constants.KEY_SYNC_SUCCESS, false);

        // This value is reused by getRequestParams for every fetch request.
        syncOrigin = intent.getStringExtra("sync_origin");
        Log.e("Sync Origin:  ", syncOrigin);

        // The completion routine runs from onResult and onError, once the offline data is sent
        // and every fetch has answered.
        SyncManager.getInstance().startSync(this);
    }

    @Override
    public void onResponse(String currentApiUrl, String apiResponse) {

        if (Constants.isLoggingEnabled()) {
            Log.e(getClass().getName(), "onResponse url=" + currentApiUrl);
            Log.e(getClass().getName(), "onResponse response=" + apiResponse);
            Log.d(TAG, "ApiResponse=" + currentApiUrl);
        }

        // Each URL in the three role lists has a branch here. Each task is given this service as
        // listener, and the request is counted only when that task calls onResult. A URL with no
        // matching branch starts no task and is never counted.
        if (currentApiUrl.contentEquals(Constants.URL_CONFIGURATION)) {
            executeProcessingTask(new ProcessConfigurationTask(apiResponse, this));
        } else if (currentApiUrl.contentEquals(Constants.URL_NON_TEACHING_CONFIGURATION)) {  // NON TEACHING CONFIGURATION
            executeProcessingTask(new ProcessNonTeachingConfigurationTask(apiResponse, this));
        } else if (currentApiUrl.contentEquals(Constants.URL_SCHOOL_CONFIGS)) {
            executeProcessingTask(new ProcessSchoolConfigsTask(apiResponse, this));
        } else if (currentApiUrl.contentEquals(Constants.URL_CLASS_DATA)) {
            executeProcessingTask(new ProcessClassDataTask(apiResponse, this));
        } else if (currentApiUrl.contentEquals(Constants.URL_ACCOUNTS)) {
            executeProcessingTask(new ProcessAccountsTask(apiResponse, this));
        } else if (currentApiUrl.contentEquals(Constants.URL_SCHOOL_INFO)) {
            executeProcessingTask(new ProcessSchoolInfoTask2(apiResponse, this));
        } else if (currentApiUrl.contentEquals(Constants.URL_SCHOOL_FACILITY)) {
            executeProcessingTask(new ProcessSchoolFacilityTask(apiResponse, this));
        } else if (currentApiUrl.contentEquals(Constants.URL_SANCTIONED_POSTS)) {
            executeProcessingTask(new ProcessSanctionedPostsTask(apiResponse, this));
        } else if (currentApiUrl.contentEquals(Constants.URL_SUPPORT_STAFF)) {
            executeProcessingTask(new ProcessSupportStaffDataTask(apiResponse, this));
        } else if (currentApiUrl.contentEquals(Constants.URL_SCHOOL_TEACHERS)) {
            executeProcessingTask(new ProcessSchoolTeachersTask(apiResponse, this));
        } else if (currentApiUrl.contentEquals(Constants.URL_TEACHER_DATA)) {
            executeProcessingTask(new ProcessTeacherDataTask(apiResponse, this));
        } else if (currentApiUrl.contentEquals(Constants.URL_STUDENTS)) {
            executeProcessingTask(new ProcessStudentResponse(apiResponse, this));
        } else if (currentApiUrl.contentEquals(Constants.URL_STUDENT_CONFIGURATION)) {
            executeProcessingTask(new ProcessStudentConfigurationDataResponse(apiResponse, this));
        } else if (currentApiUrl.contentEquals(Constants.URL_SUMMARY)) {
            executeProcessingTask(new ProcessSummaryTask(apiResponse, this));
        } else if (currentApiUrl.contentEquals(Constants.URL_WATCHLIST)) {
            executeProcessingTask(new ProcessWatchlistTask(apiResponse, this));
        } else if (currentApiUrl.contentEquals(Constants.URL_ADMIN_ORDERS)) {
            executeProcessingTask(new ProcessAdminOrdersTask(apiResponse, this));
        } else if (currentApiUrl.contentEquals(Constants.URL_CPD_DATA)) {
            executeProcessingTask(new ProcessCPDDataSchoolTask(apiResponse, this));
        } else if (currentApiUrl.contentEquals(Constants.URL_SCHOOL_SBIP_STATUS)) {
            executeProcessingTask(new ProcessSchoolSBIPStatusTaskRockStar(apiResponse, this));
        }
    }

    @Override
    public void onResult(boolean isSuccess, String message) {
        // A failure in either phase clears both flags, so completion takes the failure branch.
        if (!isSuccess) {
            didAllFetchApisWorkedWell = false;
            offlineActivitySendingSuccess = false;
        }

        // The first result belongs to the offline phase: success starts the fetch, and failure
        // ends the sync at once with the message passed in.
        if (currentStep == STEP_SENDING_OFFLINE_DATA) {

            if (isSuccess) {
                offlineActivitySendingSuccess = true;
                startFetchingServerData();
            } else {
                try {
                    offlineActivitySendingSuccess = false;
                    onSyncProcessCompleted(message);
                } catch (Exception e) {
                    e.printStackTrace();
                    offlineActivitySendingSuccess = false;
                }
            }
        } else {
            // In the fetch phase each processing result counts once. When the count reaches the
            // list size, completion runs with an empty message, for example after the fourth
            // result for a teacher login.
            executedAPICount++;

            if (executedAPICount == syncRequestsList.size()) {

                try {
                    onSyncProcessCompleted("");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Gives the anonymous sync-time listener access to the fetch flag at the moment its response
     * arrives.
     */
    static boolean getDidAllFetchApisWorkedWell(RockstarSyncService syncService) {
        return syncService.didAllFetchApisWorkedWell;
    }
}
