/*
 * Replays queued offline actions against the server one at a time, and sends other POST requests
 * through one shared Volley queue. startSync stores the result listener and calls
 * syncPendingActivities, which loads one queued activity for the selected school, adjusts its
 * params, picks an endpoint with resolveUrlForActivity and posts it through postRequestToServer.
 * When a reply is accepted or validation-rejected, the local rows are updated, the activity row is
 * deleted and syncPendingActivities runs again, so the chain continues until the queue is empty,
 * the device is offline, a transport error occurs or an unexpected reply is logged through
 * sendErrorLogToServer. Outcomes that end the chain with a result are reported through
 * deliverSyncResult. The public post methods differ in which session, token, version and device
 * fields they add, and in whether replies become listener calls or app-wide local broadcasts.
 */
package app.network;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.AuthFailureError;
import com.android.volley.ServerError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.data.DatabaseHelper;
import pk.gov.dalvotra.sis.MyApplication;
import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.listeners.IResponseListener;
import pk.gov.dalvotra.sis.listeners.ITaskResultListener;
import pk.gov.dalvotra.sis.listeners.ServerApiResponseListener;
import pk.gov.dalvotra.sis.models.ClassData;
import pk.gov.dalvotra.sis.models.ClassStudent;
import pk.gov.dalvotra.sis.models.Facility;
import pk.gov.dalvotra.sis.models.NsbExpense;
import pk.gov.dalvotra.sis.models.NsbReceipt;
import pk.gov.dalvotra.sis.models.OfflineActivity;
import pk.gov.dalvotra.sis.models.SancPost;
import pk.gov.dalvotra.sis.models.SupportStaff;
import pk.gov.dalvotra.sis.models.Tablet;
import pk.gov.dalvotra.sis.models.Teacher;
import pk.gov.dalvotra.sis.models.TransferRequest;
import pk.gov.dalvotra.sis.models.TreeDetails;
import pk.gov.dalvotra.sis.utils.AppPreferences;
import pk.gov.dalvotra.sis.utils.AppSystemServiceUtils;
import pk.gov.dalvotra.sis.utils.AppUtil;
import pk.gov.dalvotra.sis.utils.Connectivity;

/**
 * A process-wide singleton, since the constructor is private and getInstance is the only place
 * that creates it. Every request method adds to the same Volley queue, and the sync chain keeps
 * its state in the two instance fields below rather than passing it between calls.
 */
public class SyncManager {
    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static SyncManager instance;
    /**
     * Filled by the constructor through getRequestQueue. getRequestQueue also recreates it if it
     * is ever null, so callers should reach the queue through that method rather than through this
     * field.
     */
    private RequestQueue requestQueue;

    /**
     * Per-attempt socket timeout in milliseconds (60 seconds), used by postSyncTimeRequest,
     * postHrmsRequest and postRequestToServer. postRequestSync and postRequestSyncSimple declare
     * their own local timeoutMs, which hides this field inside those methods.
     */
    private final int timeoutMs = 60000;
    /**
     * Holds the listener given to the latest startSync call, and deliverSyncResult reports to it.
     * Because the field is shared, a second startSync while a chain is still running replaces it,
     * and any later results from either chain go to the newest listener. While it is null, results
     * are dropped.
     */
    private ITaskResultListener taskResultListener = null;

    /**
     * Private so that getInstance is the only path to an instance.
     */
    private SyncManager() {
        // Builds the Volley queue with the application context from MyApplication, so the queue is
        // not tied to any activity's lifecycle.
        requestQueue = getRequestQueue();
    }

    /**
     * Ignores the response and deletes the local row in the given table whose pk_id matches the
     * activity's pk_id. The caller uses it after the server confirms a delete, drop-out or
     * removal. Exceptions are only printed, so the caller still dequeues the activity even when
     * the local delete fails.
     */
    private void updateRecordForActivity(JSONObject response, OfflineActivity activity, String table){
        try {
            DatabaseHelper.getInstance().deleteRows(table, "pk_id = "+activity.getPk_id());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing when isOfflineRecord is true, and the only caller passes false. The method
     * reads the server id s_id from the reply's data object. A missing or non-positive id marks
     * the local student rejected. A positive id links the local row to that server id and raises
     * the class's enrolled count.
     */
    private void handleStudentResponse(boolean isOfflineRecord, OfflineActivity activity, JSONObject response, ClassStudent classStudent){
        if (!isOfflineRecord) {
            try {
                // Stays 0 when data is absent, is not an object, or lacks s_id, and 0 leads to the
                // rejection branch below.
                int studentId = 0;
                // The instanceof test guards against a data value that is an array, string or
                // null, which would make getJSONObject throw.
                if(response.has("data") && response.get("data") instanceof JSONObject){
                    JSONObject jsonObject = response.getJSONObject("data");
                    if (jsonObject.has("s_id"))
                        studentId = jsonObject.getInt("s_id");
                }

                // When no local student row exists for the activity, the reply is ignored, but the
                // caller still dequeues the activity.
                if (classStudent != null) {
                    if (studentId <= 0) {
                        classStudent.setStatusType(Constants.RecordStatus.REJECTED);
                        classStudent.setSchool_id(activity.getSchool_id());
                        // Starts empty so that a reply without a message compares equal to neither
                        // constant and falls to the raw-message branch.
                        String reason = "";
                        if (response.has("message"))
                            reason = response.getString("message");
                        // Duplicate messages are translated into fixed local reasons. For example,
                        // a message equal to MSG_FORM_B_ALREADY_EXISTS stores
                        // REASON_DUPLICATE_FORM_B, and any other text is stored as the reason
                        // unchanged.
                        if (reason.equals(Constants.MSG_FORM_B_ALREADY_EXISTS))
                            classStudent.setS_verification_reason(Constants.REASON_DUPLICATE_FORM_B);
                        else if (reason.equals(Constants.MSG_ENROLLMENT_NUMBER_ALREADY_EXISTS))
                            classStudent.setS_verification_reason(Constants.REASON_DUPLICATE_ENROLLMENT_NUMBER);
                        else
                            classStudent.setS_verification_reason(response.getString("message"));
                        // Saves the rejected status, the school id and the reason through the
                        // student model's own insert method.
                        classStudent.insert(null);
                    } else {
                        // The server id is turned into text, so 1234 becomes "1234". The SQL below
                        // writes only the student_id column; the other setters change the
                        // in-memory object.
                        classStudent.setPerson_id("" + studentId);
                        classStudent.setSchool_id(activity.getSchool_id());

                        // Skips the update when some row already carries this server id, so a
                        // repeated reply for the same student does not raise enrolled_students a
                        // second time.
                        if (!DatabaseHelper.getInstance().hasRows("StudentsData", "student_id = '" + studentId + "'")) {
                            // Ties the local row, found by its pk_id, to the server-assigned id.
                            DatabaseHelper.getInstance().executeSql("UPDATE StudentsData SET student_id = " + studentId + " WHERE pk_id = " + classStudent.getPk_id());

                            // Finds the class row by the student's class and section, because the
                            // enrolled count is kept per section.
                            ClassData classData = DatabaseHelper.getInstance().getClassData("class_id = " + classStudent.getClass_id() + " and class_section_id = " + classStudent.getSection_id());
                            if (classData != null) {
                                // Writes back the stored count plus one, so 24 becomes 25, and
                                // targets the row by class_section_id. When no class row matches,
                                // only the student_id update above takes effect.
                                DatabaseHelper.getInstance().executeSql("UPDATE ClassData SET enrolled_students = " + (AppUtil.getIntValue(classData.getEnrolled_students()) + 1) + " WHERE class_section_id = " + AppUtil.getIntValue(classData.getClass_section_id()));
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Does nothing when isOfflineRecord is true or no local staff row exists. Otherwise the server
     * id under KEY_SUPPORT_STAFF_ID in data becomes the local person id. A missing data object or
     * key throws JSONException, which is only printed, so the row keeps its old id while the
     * caller still dequeues the activity.
     */
    private void handleSupportStaffResponse(boolean isOfflineRecord, JSONObject response, SupportStaff supportStaff){
        if(!isOfflineRecord){
            if (supportStaff != null) {
                try {
                    supportStaff.setPerson_id(response.getJSONObject("data").getString(Constants.KEY_SUPPORT_STAFF_ID));
                    supportStaff.insert(null);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Loads the facility by the activity's pk_id and stores the server's si_id as text, for
     * example 88 becomes "88". Nothing is saved when the facility is missing, the reply has no
     * data, or data lacks si_id. A data value that is not an object throws, and the exception is
     * only printed.
     */
    private void handleFacilityResponse(OfflineActivity activity, JSONObject response){
        try {
            Facility facility = DatabaseHelper.getInstance().getFacility("pk_id = " + activity.getPk_id());
            if(facility != null && response != null){
                if(response.has("data")){
                    JSONObject jsonObject = response.getJSONObject("data") ;
                    if(jsonObject != null && jsonObject.has("si_id")){
                        facility.setSi_id(jsonObject.getInt("si_id")+"");
                        DatabaseHelper.getInstance().saveFacility(facility);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Requires srt_id in data. s_emis_code is read next and must also be present, or getString
     * throws and nothing is saved. On success both values are stored on the tablet found by the
     * activity's pk_id.
     */
    private void handleTabletResponse(OfflineActivity activity, JSONObject response){
        try {
            Tablet tablet = DatabaseHelper.getInstance().getTablet("pk_id = " + activity.getPk_id());
            if(tablet != null && response != null){
                if(response.has("data")){
                    JSONObject jsonObject = response.getJSONObject("data") ;
                    if(jsonObject != null && jsonObject.has("srt_id")){
                        int srt_id = jsonObject.getInt("srt_id");
                        String s_emis_code = jsonObject.getString("s_emis_code");
                        tablet.setSrt_id(srt_id+"");
                        tablet.setEmis_code(s_emis_code);
                        DatabaseHelper.getInstance().saveTablet(tablet);
                        // The local broadcast goes out only after saveTablet, so receivers of
                        // "refresh_data" reload values that already include the new srt_id and
                        // emis code.
                        LocalBroadcastManager.getInstance(MyApplication.getInstance()).sendBroadcast(new Intent("refresh_data"));
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Skipped for offline records and missing teachers. AppUtil.updateTeacherObj copies the
     * reply's data into the teacher object, and the Teachers row is then updated from its content
     * values. A reply without a data object throws, and the exception is only printed.
     */
    private void handleTeacherResponse(boolean isOfflineRecord, JSONObject response, Teacher teacher){
        if(!isOfflineRecord){
            if (teacher != null) {
                try {
                    AppUtil.updateTeacherObj(teacher, response.getJSONObject("data"));
                    DatabaseHelper.getInstance().updateRecord(DatabaseHelper.getInstance().getWritableDatabase(), "Teachers", teacher.getContentValues(), teacher);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Posts the failed request's label, params and reply to URL_OFFLINE_ACTIVITY_LOG and then ends
     * the sync chain. Both callbacks report isSuccess false. The issue id from a parsed reply
     * picks the message text, and a transport error gives -1.
     */
    private void sendFailureLogToServer(String uri, final String paramString, String response){
        if (Constants.isDebug()) {
            Log.e(getClass().getName(), "sendOfflineActivityFailureLogToServer onError uri=" + uri);
            Log.e(getClass().getName(), "sendOfflineActivityFailureLogToServer parmsString=" + paramString);
            Log.e(getClass().getName(), "sendOfflineActivityFailureLogToServer response=" + response);
        }

        // The location ids come from preferences, so the log describes the currently selected
        // place rather than where the activity was created.
        HashMap<String, String> params = buildFailureLogParams(uri, paramString, response);
        try {
            // Because the log goes through postRequestToServer, an invalid-token message, an
            // upgrade message or unparseable JSON in the log reply becomes a broadcast, and this
            // listener's onResponse is not called. In that case deliverSyncResult is never
            // reached.
            SyncManager.getInstance().postRequestToServer(params, Constants.URL_OFFLINE_ACTIVITY_LOG, new IResponseListener() {
                @Override
                public void onResponse(String response) {
                    if (Constants.isDebug()) {
                        Log.e(getClass().getName(), "sendOfflineActivityFailureLogToServer onResponse url=" + Constants.URL_OFFLINE_ACTIVITY_LOG);
                        Log.e(getClass().getName(), "sendOfflineActivityFailureLogToServer onResponse response=" + response);
                    }
                    Log.d("OfflineActivityLogs",response);
                    // Stays 0 when the reply has neither field or is not JSON, and 0 makes
                    // deliverSyncResult report "Unable to sync" without an id.
                    int issueId = 0;
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        if(jsonObject.has("id")){
                            issueId = jsonObject.getInt("id");
                        } else if(jsonObject.has("data") && !jsonObject.isNull("data")){
                            // A top-level id wins over data.id. For example, {"data":{"id":57}}
                            // gives issueId 57, which becomes "Unable to sync (Issue id:57)".
                            issueId = jsonObject.getJSONObject("data").getInt("id");
                        }
                    } catch (Exception e){
                    }

                    deliverSyncResult(false, issueId);
                }

                @Override
                public void onError(VolleyError error) {
                    if (Constants.isDebug()) {
                        Log.e(getClass().getName(), "sendOfflineActivityFailureLogToServer onError url=" + Constants.URL_OFFLINE_ACTIVITY_LOG);
                        Log.e(getClass().getName(), "sendOfflineActivityFailureLogToServer onError error=" + (error == null ? "null" : error.toString()));
                    }
                    // -1 selects the connection-failure string resource in deliverSyncResult.
                    deliverSyncResult(false, -1);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles one queued activity per call. The next call comes from the reply callback after the
     * activity row is deleted, so each step starts from a fresh Volley callback and the call stack
     * does not grow with the queue length.
     */
    private void syncPendingActivities(){
        // Without connectivity, no activity is read and the listener gets a failed result with the
        // connection-failure message.
        if (!Connectivity.isConnected(MyApplication.getInstance())) {
            deliverSyncResult(false, -1);
            return;
        }

        // Only activities whose school_id matches the "schools" preference (default 0) are
        // considered. Which row comes first depends on findOfflineActivity.
        OfflineActivity activity = DatabaseHelper.getInstance().findOfflineActivity("school_id = " + AppPreferences.getInt("schools", 0));
        if (activity == null) {
            // An empty queue ends the chain as a success. The issue id of -1 still selects the
            // connection-failure text in deliverSyncResult, but isSuccess is true.
            deliverSyncResult(true, -1);
            return;
        }

        // Params are rebuilt from the stored string on every pass, so the edits below are not
        // written back to the activity row.
        HashMap<String, String> params =  AppUtil.stringToMap(activity.getParams());

        // The session id is taken from current preferences at send time, replacing whatever
        // session was active when the action was queued.
        params.put(Constants.PARAM_SESSION_ID, AppPreferences.getString(Constants.KEY_USER_SESSION_ID, ""));
        // If the stored user id is missing or the literal text "null", the person id saved on the
        // local student row is used. Without a usable person id the activity is switched to type
        // OFFLINE_KEY_ENROLL_STUDENT, so resolveUrlForActivity picks the OFFLINE_KEY_ENROLL_STUDENT endpoint instead.
        if(activity.getType().equals(Constants.OFFLINE_KEY_UPDATE_STUDENT) && (params.get(Constants.PARAM_STUDENT_ID) == null || params.get(Constants.PARAM_STUDENT_ID).equals("null"))){
            //User id is empty, pick from offline table
            ClassStudent classStudent = (ClassStudent) DatabaseHelper.getInstance().findStudentInfo("pk_id = "+activity.getPk_id());
            if(classStudent != null && classStudent.getPerson_id() != null && classStudent.getPerson_id().length() > 0)
                params.put(Constants.PARAM_STUDENT_ID, classStudent.getPerson_id());
            else
                activity.setType(Constants.OFFLINE_KEY_ENROLL_STUDENT);
        }  else if(activity.getType().equals(Constants.OFFLINE_KEY_UPDATE_TEACHER) && (params.get(Constants.PARAM_ST_ID) == null || params.get(Constants.PARAM_ST_ID).equals("null") || params.get(Constants.PARAM_ST_ID).equals("0") || params.get(Constants.PARAM_ST_ID).length() == 0)){
            //User id is empty, pick from offline table
            Teacher teacher = (Teacher) DatabaseHelper.getInstance().getTeacher("pk_id = "+activity.getPk_id());
            // Runs only when st_id is null, "null", "0" or empty. If the local teacher has a
            // person id, it is sent as st_id together with its degree id as std_id. Unlike the
            // student branch, the type is never changed here, so the update is still sent with the
            // missing id.
            if(teacher != null && teacher.getPerson_id() != null && teacher.getPerson_id().length() > 0) {
                params.put("st_id", teacher.getPerson_id());
                params.put("std_id", teacher.getDegree_id());
            }
        } else if((activity.getType().equals(Constants.OFFLINE_KEY_ENROLL_STUDENT) || activity.getType().equals(Constants.OFFLINE_KEY_UPDATE_STUDENT))
                && ((params.get(Constants.KPZTP_NO) != null && params.get(Constants.KPZTP_NO).length() > 0)
                || (params.get(Constants.BENEFICIARY_NAME) != null && params.get(Constants.BENEFICIARY_NAME).length() > 0)
                || (params.get(Constants.BENEFICIARY_CNIC) != null && params.get(Constants.BENEFICIARY_CNIC).length() > 0)
                || (params.get(Constants.BENEFICIARY_CONTACT) != null && params.get(Constants.BENEFICIARY_CONTACT).length() > 0)
                || (params.get(Constants.BENEFICIARY_RELATION) != null && params.get(Constants.BENEFICIARY_RELATION).length() > 0))){
            // Reset these fields together when any of them is missing
            if(params.get(Constants.BENEFICIARY_NAME).equals("")
                    || params.get(Constants.BENEFICIARY_CNIC).equals("")
                    || params.get(Constants.BENEFICIARY_CONTACT).equals("")
                    || params.get(Constants.BENEFICIARY_RELATION).equals(Constants.BENEFICIARY_RELATION_PROMPT)){
                // All four beneficiary fields are cleared together, so the server never receives a
                // partial set. For example, a name and CNIC with an empty contact are both sent as
                // empty.
                params.put(Constants.BENEFICIARY_NAME, "");
                params.put(Constants.BENEFICIARY_CNIC, "");
                params.put(Constants.BENEFICIARY_CONTACT, "");
                params.put(Constants.BENEFICIARY_RELATION, "");
            }

            if(params.get(Constants.KPZTP_NO).equals(""))
                params.put(Constants.KPZTP_NO, "");
        } else if(activity.getType().equals(Constants.OFFLINE_KEY_DELETE_SUPPORT_STAFF) && params.containsKey(Constants.PARAM_ST_ID)){
            // The delete endpoint expects the staff id under KEY_SUPPORT_STAFF_ID, so the value
            // moves from PARAM_ST_ID to that key and the old key is dropped.
            params.put(Constants.KEY_SUPPORT_STAFF_ID, params.get(Constants.PARAM_ST_ID));
            params.remove(Constants.PARAM_ST_ID);
        }else if(activity.getType().equals(Constants.DELETE_NSB_RECEIPT)){
            // The server id stored when the receipt was uploaded is looked up by the activity's
            // pk_id and sent as sna_id. If no local receipt is found, the request goes out without
            // sna_id.
            NsbReceipt nsbReceipt = DatabaseHelper.getInstance().getNsbReceipt(activity.getPk_id()+"");
            if(nsbReceipt != null)
                params.put("sna_id", nsbReceipt.getServerId());
        }else if(activity.getType().equals(Constants.DELETE_NSB_EXPENSE)){
            NsbExpense nsbExpense = DatabaseHelper.getInstance().getNsbExpense(activity.getPk_id()+"");
            if(nsbExpense != null)
                params.put("sna_id", nsbExpense.getServerId());
        }else if(activity.getType().equals(Constants.DELETE_TREE_OFFLINE)){
            // Sends the server tree id that was saved from last_inserted_id when the tree was
            // uploaded. Without a local tree row, no tree_id is added.
            TreeDetails treeDetails = DatabaseHelper.getInstance().getTreeDetails(activity.getPk_id()+"");
            if(treeDetails != null)
                params.put("tree_id", treeDetails.getTreeId());
        }

        // The URL is resolved after all param changes, because the OFFLINE_KEY_UPDATE_STUDENT fallback above can change
        // the type.
        final String uri = resolveUrlForActivity(activity, params);
        // Label used only in failure logs, for example "Type=X  URL=Y". sendErrorLogToServer later
        // puts the app version in front of it.
        final String paramString = "Type=" + activity.getType() + "  URL=" + uri;
        try {
            // created_at is taken from the activity, so the server receives the time the action
            // was queued rather than the time it was sent.
            params.put("created_at", activity.getCreated_at());
            if (Constants.isDebug()) {
                Log.e(getClass().getName(), "sendOfflineActivityToServer params=" + params);
                Log.e(getClass().getName(), "sendOfflineActivityToServer url=" + uri);
            }
            // The listener is built per activity, so both callbacks keep this pass's activity,
            // params, uri and label.
            SyncManager.getInstance().postRequestToServer(params, uri, new IResponseListener() {
                @Override
                public void onResponse(String response) {
                    try {
                        if (Constants.isDebug()) {
                            Log.e(getClass().getName(), "sendOfflineActivityToServer onResponse url=" + uri);
                            Log.e(getClass().getName(), "sendOfflineActivityToServer onResponse response=" + response);
                        }
                        // A reply that is not JSON never reaches this line, because
                        // postRequestToServer turns it into an invalid-response broadcast instead
                        // of calling onResponse.
                        JSONObject jsonObject = new JSONObject(response);

                        // Any reply in this set removes the activity from the queue. When success
                        // is false, message must be present, or getString throws JSONException and
                        // the failure path logs the reply while the activity stays queued.
                        if (jsonObject.getBoolean("success") ||
                                jsonObject.getString("message").equals(Constants.MSG_RECORD_ALREADY_EXISTS) ||
                                jsonObject.getString("message").equals(Constants.MSG_RECORD_ALREADY_DELETED) ||
                                jsonObject.getString("message").equals(Constants.MSG_FORM_B_ALREADY_EXISTS) ||
                                jsonObject.getString("message").equals(Constants.MSG_ENROLLMENT_NUMBER_ALREADY_EXISTS) ||
                                jsonObject.getString("message").equals(Constants.MSG_RECORD_ALREADY_UPDATED) ||
                                jsonObject.getString("message").equals(Constants.MSG_TEACHER_CNIC_ALREADY_EXISTS) ||
                                jsonObject.getString("message").equals(Constants.MSG_TABLET_ALREADY_REGISTERED) ||
                                jsonObject.getString("message").equals(Constants.MSG_RECORD_NOT_FOUND) ||
                                jsonObject.getString("message").equals(Constants.MSG_REQUEST_NOT_VALID) ||
                                jsonObject.getString("message").equals(Constants.MSG_ATTENDANCE_ALREADY_MARKED) ||
                                jsonObject.getString("message").equals(Constants.MSG_RESULT_ALREADY_SAVED)
                        ) {
                            if(activity != null) {

                                // The message is read again here even when success was true, so a
                                // successful reply must also carry a message. The excluded
                                // messages skip the type handlers. Student types among them go to
                                // the rejection branch, and all other types are simply dequeued.
                                if(!jsonObject.getString("message").equals(Constants.MSG_FORM_B_ALREADY_EXISTS) &&
                                        !jsonObject.getString("message").equals(Constants.MSG_ENROLLMENT_NUMBER_ALREADY_EXISTS)
                                        && !jsonObject.getString("message").equals(Constants.MSG_TEACHER_CNIC_ALREADY_EXISTS)
                                        && !jsonObject.getString("message").equals(Constants.MSG_TABLET_ALREADY_REGISTERED)
                                        && !jsonObject.getString("message").equals(Constants.MSG_RECORD_NOT_FOUND)
                                        && !jsonObject.getString("message").equals(Constants.MSG_RECORD_ALREADY_EXISTS)
                                        && !jsonObject.getString("message").equals(Constants.MSG_REQUEST_NOT_VALID)) {

                                    // Upload types are applied only when success is true. OFFLINE_TYPE_VERIFY_TABLET
                                    // counts as an upload but has no handler here, so its activity
                                    // is just dequeued.
                                    if (isUploadActivity(activity) && jsonObject.getBoolean("success")) {
                                        // Upload types only reach a handler when success is true.
                                        // An upload type that gets an accepted "already" message
                                        // falls through to the checks below.
                                        if(activity.getType().equals(Constants.OFFLINE_TYPE_UPLOAD_FACILITY))
                                            handleFacilityResponse(activity, jsonObject);
                                        else if(activity.getType().equals(Constants.OFFLINE_TYPE_TABLET_REGISTRATION))
                                            handleTabletResponse(activity, jsonObject);
                                    } else if (activity.getType().equals(Constants.OFFLINE_KEY_ENROLL_STUDENT)) {
                                        // Reached when the reply is successful or carries one of
                                        // the accepted messages that are not excluded above, such
                                        // as MSG_RECORD_ALREADY_UPDATED.
                                        ClassStudent classStudent = (ClassStudent) DatabaseHelper.getInstance().findStudentInfo("pk_id = " + activity.getPk_id());
                                        handleStudentResponse(false, activity, jsonObject, classStudent);
                                    } else if (activity.getType().equals(Constants.OFFLINE_KEY_DELETE_STUDENT) || activity.getType().equals(Constants.OFFLINE_KEY_DROP_OUT) || activity.getType().equals(Constants.OFFLINE_KEY_REMOVE_STUDENT)) {
                                        // Delete, drop-out and remove all drop the local student
                                        // row once the server confirms.
                                        updateRecordForActivity(jsonObject, activity, "StudentsData");
                                    } else if (activity.getType().equals(Constants.OFFLINE_KEY_ADD_TEACHER)) {
                                        Teacher teacher = (Teacher) DatabaseHelper.getInstance().getTeacher("pk_id = " + activity.getPk_id());
                                        handleTeacherResponse(false, jsonObject, teacher);
                                    } else if (activity.getType().equals(Constants.OFFLINE_KEY_ADD_SUPPORT_STAFF)) {
                                        SupportStaff supportStaff = (SupportStaff) DatabaseHelper.getInstance().getSupportStaffMember("pk_id = " + activity.getPk_id());
                                        handleSupportStaffResponse(false, jsonObject, supportStaff);
                                    } else if (activity.getType().equals(Constants.OFFLINE_KEY_ADD_SANC_POST)) {
                                        // ssp_id is read before the local post is loaded, so a
                                        // reply without it throws JSONException. The failure path
                                        // then logs the reply and keeps the activity queued.
                                        int sanction_post_id = jsonObject.getJSONObject("data").getInt("ssp_id");
                                        SancPost sanctionedPost = DatabaseHelper.getInstance().getSanctionedPost("pk_id = "+activity.getPk_id());
                                        if (sanctionedPost != null) {
                                            sanctionedPost.setSsp_id(sanction_post_id+"");
                                            sanctionedPost.insert(null);
                                        }
                                    } else if (activity.getType().equals(Constants.OFFLINE_KEY_DELETE_TEACHER)) {
                                        updateRecordForActivity(jsonObject, activity, "Teachers");
                                    } else if (activity.getType().equals(Constants.OFFLINE_KEY_DELETE_SUPPORT_STAFF)) {
                                        updateRecordForActivity(jsonObject, activity, "SupportStaff");
                                    } else if (activity.getType().equals(Constants.OFFLINE_KEY_RETAIN_STUDENT)) {
                                        ClassStudent classStudent = (ClassStudent) DatabaseHelper.getInstance().findStudentInfo("pk_id = " + activity.getPk_id());
                                        if(classStudent != null) {
                                            // A confirmed OFFLINE_KEY_RETAIN_STUDENT stamps today's date as the admission
                                            // date on the local student.
                                            classStudent.setS_class_admission_date(AppUtil.getTodaysFormat());
                                            // Saves the new admission date through the student
                                            // model's insert method.
                                            classStudent.insert(null);
                                        }
                                    } else if (activity.getType().equals(Constants.OFFLINE_TYPE_SAVE_FACILITY)) {
                                        handleFacilityResponse(activity, jsonObject);
                                    } else if (activity.getType().equals(Constants.OFFLINE_TYPE_TABLET_REGISTRATION)) {
                                        handleTabletResponse(activity, jsonObject);
                                    } else if (activity.getType().equals(Constants.OFFLINE_TYPE_TRANSFER_IN_STUDENT)) {
                                        // An OFFLINE_TYPE_TRANSFER_IN_STUDENT reply without a data
                                        // object throws JSONException and goes to the failure
                                        // path, so the activity stays queued.
                                        TransferRequest transferRequest = (TransferRequest) DatabaseHelper.getInstance().getTransferRequest("pk_id = " + activity.getPk_id());
                                        if(transferRequest != null) {
                                            // stl_id is saved only when the response's data object
                                            // carries key KEY_STL_ID.
                                            JSONObject data = jsonObject.getJSONObject("data");
                                            if (data != null && data.has(Constants.KEY_STL_ID)) {
                                                transferRequest.setStl_id(data.getString(Constants.KEY_STL_ID));
                                                DatabaseHelper.getInstance().saveTransferRequest(transferRequest);
                                            }
                                        }
                                    } else if (activity.getType().equals(Constants.OFFLINE_URL_NSB_RECEIPT)) { //NSB Receipt
                                        // The server id from data.sna_id is kept on the local
                                        // receipt, and a later DELETE_NSB_RECEIPT activity sends
                                        // it back as sna_id.
                                        NsbReceipt nsbReceipt = DatabaseHelper.getInstance().getNsbReceipt(activity.getPk_id()+"");
                                        if(nsbReceipt != null) {
                                            nsbReceipt.setServerId(jsonObject.getJSONObject("data").getString("sna_id"));
                                            DatabaseHelper.getInstance().updateNsbReceipt(nsbReceipt);
                                        }
                                    }else if (activity.getType().equals(Constants.OFFLINE_URL_NSB_EXPENSE)) { //NSB Expense
                                        // Works the same way as the receipt branch. The stored
                                        // server id is later sent as sna_id by a
                                        // DELETE_NSB_EXPENSE activity.
                                        NsbExpense nsbExpense = DatabaseHelper.getInstance().getNsbExpense(activity.getPk_id()+"");
                                        if(nsbExpense != null) {
                                            nsbExpense.setServerId(jsonObject.getJSONObject("data").getString("sna_id"));
                                            DatabaseHelper.getInstance().updateNsbExpense(nsbExpense);
                                        }
                                    } else if (activity.getType().equals(Constants.OFFLINE_TYPE_SAVE_TREE)) { //Tree details
                                        // last_inserted_id becomes the local tree id, which a
                                        // later DELETE_TREE_OFFLINE activity sends as tree_id.
                                        TreeDetails treeDetails = DatabaseHelper.getInstance().getTreeDetails(activity.getPk_id()+"");
                                        if(treeDetails != null) {
                                            treeDetails.setTreeId(jsonObject.getJSONObject("data").getString("last_inserted_id"));
                                            DatabaseHelper.getInstance().updateTreeDetails(treeDetails);
                                        }
                                    }
                                } else if (isRegistrationActivity(activity)) {
                                    ClassStudent classStudent = (ClassStudent) DatabaseHelper.getInstance().findStudentInfo("pk_id = " + activity.getPk_id());
                                    if(classStudent != null) {
                                        classStudent.setStatusType(Constants.RecordStatus.REJECTED);
                                        classStudent.setSchool_id(activity.getSchool_id());
                                        if(jsonObject.getString("message").equals(Constants.MSG_FORM_B_ALREADY_EXISTS))
                                            classStudent.setS_verification_reason(Constants.REASON_DUPLICATE_FORM_B);
                                        else if(jsonObject.getString("message").equals(Constants.MSG_ENROLLMENT_NUMBER_ALREADY_EXISTS))
                                            classStudent.setS_verification_reason(Constants.REASON_DUPLICATE_ENROLLMENT_NUMBER);
                                        else
                                            classStudent.setS_verification_reason(jsonObject.getString("message"));
                                        classStudent.insert(null);
                                    }
                                }
                            }

                            // The row is deleted before the next pass starts. Otherwise
                            // findOfflineActivity could return the same activity again and send it
                            // in a loop.
                            DatabaseHelper.getInstance().deleteOfflineActivities("_id = " + activity.get_id());
                            syncPendingActivities();
                        } else if (jsonObject.has("validation") && !jsonObject.getBoolean("validation")) {
                            //reject teacher or student and remove from pending sync
                            if (activity != null && (activity.getType().equals(Constants.OFFLINE_KEY_ADD_TEACHER) || activity.getType().equals(Constants.OFFLINE_KEY_UPDATE_TEACHER))) {
                                // Validation failures on teacher add or update mark the local
                                // teacher "Rejected" with the server's message as the reason, and
                                // the queued action is then dropped.
                                Teacher teacher = (Teacher) DatabaseHelper.getInstance().getTeacher("pk_id = " + activity.getPk_id());
                                if (teacher != null) {
                                    teacher.setSt_verification_status("Rejected");
                                    // Newlines are replaced so the reason fits on one line. For
                                    // example, "CNIC\ninvalid" is stored as "CNIC invalid".
                                    teacher.setRejection_reason(jsonObject.getString("message").replace("\n", " "));
                                    teacher.insert(null);
                                }
                            } else if(activity != null && (activity.getType().equals(Constants.OFFLINE_KEY_ADD_SUPPORT_STAFF) || activity.getType().equals(Constants.OFFLINE_KEY_UPDATE_SUPPORT_STAFF))){
                                SupportStaff supportStaff = (SupportStaff) DatabaseHelper.getInstance().getSupportStaffMember("pk_id = " + activity.getPk_id());
                                if (supportStaff != null) {
                                    supportStaff.setSt_verification_status("Rejected");
                                    supportStaff.setRejection_reason(jsonObject.getString("message").replace("\n", " "));
                                    supportStaff.insert(null);
                                }
                            } else if(activity != null && activity.getType().equals(Constants.OFFLINE_KEY_ENROLL_STUDENT)){
                                // For a rejected enrollment, rejectStudentAdmission applies the
                                // same reason mapping as the accepted-message branch.
                                rejectStudentAdmission(activity.getPk_id(), jsonObject, activity.getSchool_id());
                            }
                            // Validation rejections leave the queue as well, so a failed
                            // validation is never retried.
                            DatabaseHelper.getInstance().deleteOfflineActivities("_id = " + activity.get_id());
                            syncPendingActivities();
                        } else {
                            // The reply was parsed but is neither accepted nor a validation
                            // rejection. The activity stays queued, the reply is logged, and
                            // sendFailureLogToServer ends the chain with a failed result.
                            sendErrorLogToServer(paramString, params.toString(), "ValidationFlagFailure=" + response);
                        }
                    } catch (JSONException e) {
                        // Covers missing success or message fields and handler reads of absent
                        // keys. The raw reply is attached so the log shows what the server
                        // actually sent.
                        sendErrorLogToServer(paramString, params.toString(), "JSONExceptionFailure=" + e + " ActualResponse=" + response);
                    } catch (Exception e) {
                        // Catches runtime failures in the handlers, such as a null from a database
                        // lookup used without a check. The activity is not deleted in this case
                        // either.
                        sendErrorLogToServer(paramString, params.toString(), "ExceptionFailure=" + e + " ActualResponse=" + response);
                    }
                }

                @Override
                public void onError(VolleyError error) {
                    // A transport error leaves the activity queued and ends the chain with a
                    // connection-failure result.
                    if (Constants.isDebug()) {
                        Log.e(getClass().getName(), "Volley error=" + error);
                    }
                    deliverSyncResult(false, -1);
                }
            });
        } catch (Exception e){
            // Reached when building or enqueueing the request throws. "OutsideResponse=" marks
            // that no reply existed yet.
            sendErrorLogToServer(paramString, params.toString(), "ExceptionFailure=" + e + " OutsideResponse=");
        }
    }

    /**
     * Marks the local student rejected. A missing message gives an empty reason; MSG_FORM_B_ALREADY_EXISTS and MSG_ENROLLMENT_NUMBER_ALREADY_EXISTS map to
     * fixed reasons, and any other text is stored unchanged.
     */
    private void rejectStudentAdmission(int studentLocalId, JSONObject jsonObject, int schoolId){
        // Stays empty when the message is missing or unreadable, and an empty reason is then
        // stored.
        String reason = "";
        ClassStudent classStudent = (ClassStudent) DatabaseHelper.getInstance().findStudentInfo("pk_id = " + studentLocalId);
        // With no local student there is nothing to mark, and the caller still dequeues the
        // activity.
        if (classStudent == null)
            return;
        classStudent.setStatusType(Constants.RecordStatus.REJECTED);
        classStudent.setSchool_id(schoolId);
        try {
            if (jsonObject.has("message"))
                reason = jsonObject.getString("message");
        } catch (Exception e){
        }
        if (reason.equals(Constants.MSG_FORM_B_ALREADY_EXISTS))
            classStudent.setS_verification_reason(Constants.REASON_DUPLICATE_FORM_B);
        else if (reason.equals(Constants.MSG_ENROLLMENT_NUMBER_ALREADY_EXISTS))
            classStudent.setS_verification_reason(Constants.REASON_DUPLICATE_ENROLLMENT_NUMBER);
        else
            classStudent.setS_verification_reason(reason);
        classStudent.insert(null);
    }

    /**
     * A non-empty si_id in the params selects URL_UPDATE_FACILITY, otherwise URL_SAVE_FACILITY.
     */
    private String resolveFacilityUrl(HashMap<String, String> params){
        // A facility that already has a server id is updated; for example, si_id "88" selects
        // URL_UPDATE_FACILITY. A null or empty value means the facility is new.
        String SI_ID = params.get("si_id");

        if(SI_ID != null && SI_ID.length() > 0)
            return Constants.URL_UPDATE_FACILITY;

        return Constants.URL_SAVE_FACILITY;

    }

    /**
     * Synchronized on the class, so the first call creates the instance exactly once even when
     * several threads call at the same time. Later calls return the stored instance.
     */
    public static synchronized SyncManager getInstance() {
        if (instance == null) {
            synchronized(SyncManager.class){
                if(instance == null)
                    instance = new SyncManager();
            }
        }
        return instance;
    }

    /**
     * Types not listed in resolveUrlForActivity fall back here. They get URL_STUDENT_ACTION only when params
     * contain KEY_ACTION_STATUS, otherwise an empty URL.
     */
    private String resolveDefaultUrl(String type, HashMap<String, String> params){
        // The type argument is not read. Only the presence of KEY_ACTION_STATUS in params decides
        // between URL_STUDENT_ACTION and an empty URL.
        if(params.containsKey(Constants.KEY_ACTION_STATUS)){
            return Constants.URL_STUDENT_ACTION;
        }

        return "";
    }

    /**
     * Builds the body for URL_OFFLINE_ACTIVITY_LOG. The district, tehsil, markaz and school ids
     * come from preferences, default 0, and are sent as text. The school id is read from
     * "selected_schools", not from the "schools" key that syncPendingActivities uses to pick
     * activities.
     */
    private HashMap<String, String> buildFailureLogParams(String uri, String params, String response) {
        HashMap<String, String> body = new HashMap<>();
        body.put("district", AppPreferences.getInt("districts", 0)+"");
        body.put("tehsil", AppPreferences.getInt("tehsils", 0)+"");
        body.put("markaz", AppPreferences.getInt("markazes", 0)+"");
        body.put("school", AppPreferences.getInt("selected_schools", 0)+"");
        body.put("uri", uri);
        body.put("params", params);
        body.put("response", response);

        return body;
    }

    /**
     * Maps an activity type to its endpoint. Several types share one URL, for example offline_school_info and OFFLINE_TYPE_UPDATE_SCHOOL_INFO
     * both use school_info_url, and DELETE_NSB_RECEIPT and DELETE_NSB_EXPENSE both use API_URL.
     */
    private String resolveUrlForActivity(OfflineActivity activity, HashMap<String, String> params){
        // The checks run in order with exact string equality, and the first match wins. A type
        // with no match falls through to resolveDefaultUrl.
        if(activity.getType().equals(Constants.OFFLINE_KEY_UPDATE_STUDENT)){
            return Constants.URL_UPDATE_STUDENT;
        } else if (activity.getType().equals(Constants.OFFLINE_KEY_ENROLL_STUDENT)) {
            return Constants.URL_ENROLL_STUDENT;
        } else if (activity.getType().equals(Constants.OFFLINE_KEY_DELETE_STUDENT)) {
            return Constants.ACTION_DELETE;
        } else if (activity.getType().equals(Constants.OFFLINE_KEY_ADD_TEACHER)) {
            return Constants.URL_ADD_TEACHER;
        } else if (activity.getType().equals(Constants.OFFLINE_KEY_UPDATE_TEACHER)) {
            return Constants.URL_UPDATE_TEACHER;
        } else if (activity.getType().equals(Constants.OFFLINE_KEY_VERIFY_TEACHER_DATA)) {
            return Constants.URL_VERIFY_TEACHER_DATA;
        } else if (activity.getType().equals(Constants.OFFLINE_KEY_DELETE_TEACHER)) {
            return Constants.URL_DELETE_TEACHER;
        } else if (activity.getType().equals(Constants.OFFLINE_KEY_PROMOTE_STUDENT)) {
            return Constants.ACTION_PROMOTE;
        } else if (activity.getType().equals(Constants.OFFLINE_KEY_DEMOTE_STUDENT)) {
            return Constants.ACTION_DEMOTE;
        } else if (activity.getType().equals(Constants.OFFLINE_KEY_RETAIN_STUDENT)) {
            return Constants.ACTION_RETAIN;
        } else if(activity.getType().equals(Constants.OFFLINE_TYPE_SAVE_FACILITY)) {
            return Constants.URL_SAVE_FACILITY;
        } else if(activity.getType().equals(Constants.offline_school_info)) {
            return Constants.school_info_url;
        } else if(activity.getType().equals(Constants.OFFLINE_TYPE_UPDATE_SCHOOL_INFO)) {
            return Constants.school_info_url;
        } else if(activity.getType().equals(Constants.OFFLINE_URL_NSB_EXPENSE)) { //nsb expense
            return Constants.URL_SAVE_NSB_EXPENSE;
        } else if(activity.getType().equals(Constants.OFFLINE_URL_NSB_RECEIPT)) { //nsb receipt
            return Constants.URL_SAVE_NSB_RECEIPT;
        } else if (activity.getType().equals(Constants.DELETE_NSB_RECEIPT) || activity.getType().equals(Constants.DELETE_NSB_EXPENSE)) { //nsb receipt & expense
            return Constants.API_URL;
        } else if (activity.getType().equals(Constants.OFFLINE_TYPE_UPDATE_FACILITY)) {
            return Constants.URL_UPDATE_FACILITY;
        } else if (activity.getType().equals(Constants.OFFLINE_TYPE_VERIFY_TABLET)) {
            return Constants.URL_VERIFY_TABLET;
        } else if (activity.getType().equals(Constants.OFFLINE_TYPE_TABLET_REGISTRATION)) { //update tablet
            return Constants.URL_REGISTER_TABLET;
        } else if(activity.getType().equals(Constants.OFFLINE_KEY_DROP_OUT)){
            return Constants.URL_STUDENT_ACTION;
        } else if(activity.getType().equals(Constants.OFFLINE_KEY_REMOVE_STUDENT)){
            return Constants.ACTION_REMOVE_STUDENT;
        } else if(activity.getType().equals(Constants.OFFLINE_TYPE_TRANSFER_REQUEST) || activity.getType().equals(Constants.OFFLINE_TYPE_TRANSFER_IN_STUDENT)){ //Transfer request
            return Constants.URL_TRANSFER_IN;
        } else if(activity.getType().equals(Constants.OFFLINE_TYPE_TRANSFER_ACTION)){
            return Constants.URL_TRANSFER_ACTION;
        } else if(activity.getType().equals(Constants.OFFLINE_TYPE_TRANSFER_OUT_REQUEST)){
            return Constants.URL_TRANSFER_OUT_REQUEST;
        } else if(activity.getType().equals(Constants.OFFLINE_TYPE_RESEND_TRANSFER)){
            return Constants.URL_RESEND_TRANSFER_REQUEST;
        } else if(activity.getType().equals(Constants.OFFLINE_TYPE_DELETE_TRANSFER)){
            return Constants.URL_DELETE_TRANSFER_REQUEST;
        } else if(activity.getType().equals(Constants.OFFLINE_TYPE_LEAVE_SCHOOL)){
            return Constants.URL_LEAVE_SCHOOL;
        } else if(activity.getType().equals(Constants.OFFLINE_KEY_ADD_SUPPORT_STAFF)) {
            return Constants.URL_ADD_SUPPORT_STAFF;
        } else if(activity.getType().equals(Constants.OFFLINE_KEY_UPDATE_SUPPORT_STAFF)) {
            return Constants.URL_UPDATE_SUPPORT_STAFF;
        } else if(activity.getType().equals(Constants.OFFLINE_KEY_DELETE_SUPPORT_STAFF)) {
            return Constants.URL_DELETE_SUPPORT_STAFF;
        } else if(activity.getType().equals(Constants.OFFLINE_MARK_ATTENDANCE)) {
            return Constants.URL_MARK_ATTENDANCE;
        } else if(activity.getType().equals(Constants.OFFLINE_KEY_PASS_OUT_STUDENT)) {
            return Constants.ACTION_PASS_OUT;
        } else if(activity.getType().equals(Constants.OFFLINE_KEY_CONFIRM_ENTRY)) {
            return Constants.URL_STUDENT_ACTION;
        } else if(activity.getType().equals(Constants.OFFLINE_TYPE_STUDENT_RESULT)) {
            return Constants.URL_SAVE_STUDENT_RESULT;
        } else if(activity.getType().equals(Constants.ENDPOINT_OFFLINE_CENSUS_STATUS)) {
            return Constants.URL_UPDATE_CENSUS_STATUS;
        }  else if(activity.getType().equals(Constants.SBIP_STATUS_API)) {
            return Constants.SBIP_STATUS_URL;
        } else if(activity.getType().equals(Constants.OFFLINE_TEACHER_ATTENDANCE)) {
            return Constants.URL_MARK_TEACHER_ATTENDANCE;
        } else if(activity.getType().equals(Constants.OFFLINE_TYPE_UPLOAD_FACILITY)) { //facilities
            // This is the only type whose endpoint depends on params: an existing si_id selects
            // update, otherwise save.
            return resolveFacilityUrl(params);
        } else if(activity.getType().equals(Constants.OFFLINE_TYPE_SAVE_TREE)) { //Tree detail
            // OFFLINE_TYPE_SAVE_TREE posts to URL_SAVE_TREE and DELETE_TREE_OFFLINE posts to DELETE_TREE_URL.
            return Constants.URL_SAVE_TREE;
        } else if(activity.getType().equals(Constants.DELETE_TREE_OFFLINE)) {
            return Constants.DELETE_TREE_URL;
        } else if(activity.getType().equals(Constants.OFFLINE_KEY_ADD_SANC_POST)) {
            return Constants.URL_ADD_SANC_POST;
        } else if(activity.getType().equals(Constants.OFFLINE_KEY_UPDATE_SANC_POST)) {
            return Constants.URL_UPDATE_SANC_POST;
        } else if(activity.getType().equals(Constants.OFFLINE_KEY_DELETE_SANC_POST)) {
            return Constants.DELETE_SANCTIONED_POST_URL;
        } else if(activity.getType().equals(Constants.OFFLINE_KEY_SAVE_INST_LEADERSHIP)) {
            return Constants.URL_SAVE_INST_LEADERSHIP;
        } else if(activity.getType().equals(Constants.OFFLINE_TYPE_SAVE_TFM_SCHEDULE)) {
            return Constants.URL_SAVE_TFM_SCHEDULE;
        } else if(activity.getType().equals(Constants.OFFLINE_TYPE_SAVE_COUNCIL_MEETING)) {
            return Constants.URL_SAVE_COUNCIL_MEETING;
        }

        // An unmatched type without KEY_ACTION_STATUS gets an empty URL, which is still posted,
        // and whatever Volley reports for it follows the normal error path.
        return resolveDefaultUrl(activity.getType(), params);
    }

    /**
     * Puts the app version name in front of the label. For a version <name> and the label "Type=A
     * URL=B", the sent uri field reads "VersionName=<name>Type=A  URL=B". If the package lookup
     * fails, the prefix stays "VersionName=".
     */
    private void sendErrorLogToServer(String paramString, String requestParams, String response){
        String versionName = "VersionName=";
        try {
            versionName += MyApplication.getInstance().getPackageManager().getPackageInfo(MyApplication.getInstance().getPackageName(), 0).versionName;
        } catch (Exception e) {
            // Only the lookup failure is handled here. The failure log is still sent below.
            Log.d("sendSyncTimeReqToServer",response);
        }
        sendFailureLogToServer(versionName + paramString, requestParams,response);
    }

    /**
     * OFFLINE_TYPE_VERIFY_TABLET counts as an upload but has no handler, so a successful reply
     * only dequeues it.
     */
    private boolean isUploadActivity(OfflineActivity activity){
        return activity.getType().equals(Constants.OFFLINE_TYPE_UPLOAD_FACILITY) ||
                activity.getType().equals(Constants.OFFLINE_TYPE_TABLET_REGISTRATION) ||
                activity.getType().equals(Constants.OFFLINE_TYPE_VERIFY_TABLET);
    }

    /**
     * These student types receive the rejection treatment when the reply carries an excluded
     * message such as a duplicate Form B.
     */
    private boolean isRegistrationActivity(OfflineActivity activity){
        return activity.getType().equals(Constants.OFFLINE_KEY_UPDATE_STUDENT) ||
                activity.getType().equals(Constants.OFFLINE_KEY_ENROLL_STUDENT) ||
                activity.getType().equals(Constants.OFFLINE_KEY_DELETE_STUDENT) ||
                activity.getType().equals(Constants.OFFLINE_KEY_PROMOTE_STUDENT) ||
                activity.getType().equals(Constants.OFFLINE_KEY_DEMOTE_STUDENT) ||
                activity.getType().equals(Constants.OFFLINE_KEY_RETAIN_STUDENT);
    }

    /**
     * Turns the issue id into a message: -1 gives the connection-failure resource, 0 gives "Unable
     * to sync", and a positive id n gives "Unable to sync (Issue id:n)". Any other negative value
     * leaves the message empty.
     */
    private void deliverSyncResult(boolean isSuccess, int issueId){
        if (taskResultListener != null) {
            String message = "";
            if(issueId == -1)
                message = MyApplication.getInstance().getString(pk.gov.dalvotra.sis.R.string.error_conn_failure);
            else if(issueId == 0)
                message = "Unable to sync";
            else if(issueId > 0)
                message = "Unable to sync (Issue id:"+issueId+")";
            taskResultListener.onResult(isSuccess, message);
        }
    }

    /**
     * Same body fields as postRequestToServer. An invalid-token reply, an upgrade notice or
     * unparseable JSON is broadcast as an intent instead of reaching the listener.
     */
    public void postSyncTimeRequest(HashMap<String, String> params, String uri, IResponseListener listener){
        // Unlike postRequestToServer, an upgrade notice here also saves u_last_sync_datetime, and
        // the final else is the only path that reaches the listener.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, uri, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if( Constants.isDebug() ) {
                    Log.e(getClass().getName(), "postRequestToServerForSyncTime onResponse url=" + uri);
                    Log.e(getClass().getName(), "postRequestToServerForSyncTime onResponse response=" + response);
                }
                Intent intent= new Intent(Constants.ACTION_APP_BROADCAST);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // message is required. A reply without it throws JSONException and becomes an
                    // invalid-response broadcast.
                    if(jsonObject.getString("message").equals("Access token is invalid") ) {

                        intent.putExtra(Constants.KEY_BROADCAST_TYPE, Constants.TYPE_LOGGED_OUT);
                        LocalBroadcastManager.getInstance(MyApplication.getInstance()).sendBroadcast(intent);
                        return;

                    }else if( jsonObject.getString("message").contains("An upgrade of SIS is available on Play Store. Please update your application.") ) {

                        // The text after the first comma is used as the update link. For example,
                        // "notice text,<link>" gives message[1] = "<link>". Without a comma, the
                        // fixed store link below is used.
                        String[] message = jsonObject.getString("message").split(",");
                        intent.putExtra(Constants.KEY_BROADCAST_TYPE, Constants.TYPE_APP_UPDATE);
                        // min_version_code, min_version_name and u_last_sync_datetime must all be
                        // present. If any is missing, JSONException sends the invalid-response
                        // broadcast instead of the update notice.
                        intent.putExtra(Constants.KEY_VERSION_CODE, jsonObject.getInt("min_version_code"));
                        intent.putExtra(Constants.KEY_VERSION_NAME, jsonObject.getString("min_version_name"));
                        Log.e("Sync Time from server: ",jsonObject.getString("u_last_sync_datetime"));
                        // Saves the server's last sync time so later requests send it as KEY_LAST_SYNC_TIME.
                        AppPreferences.putString(Constants.KEY_LAST_SYNC_TIME,jsonObject.getString("u_last_sync_datetime"));
                        if(message.length > 1)
                            intent.putExtra(Constants.KEY_UPDATE_URL, message[1]);
                        else
                            intent.putExtra(Constants.KEY_UPDATE_URL, "https://play.google.com/store/apps/details?id=pk.gov.dalvotra.sis&hl=en");
                        LocalBroadcastManager.getInstance(MyApplication.getInstance()).sendBroadcast(intent);
                        return;
                    }else{
                        listener.onResponse(response);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    // Removes as many leading characters as the decrypted BASE_URL has, so a uri
                    // of the form "<base>/path" is reported as "/path".
                    String stripedUrl = uri.substring(AppUtil.decrypt(Constants.BASE_URL).length());

                    intent.putExtra(Constants.KEY_BROADCAST_TYPE, Constants.TYPE_INVALID_RESPONSE);
                    intent.putExtra(Constants.KEY_URL, stripedUrl);
                    LocalBroadcastManager.getInstance(MyApplication.getInstance()).sendBroadcast(intent);
                    return;
                }
            }
        },  new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if(Constants.isDebug()) {
                    Log.e(getClass().getName(), "postRequestToServerForSyncTime onErrorResponse url=" + uri);
                    Log.e(getClass().getName(), "postRequestToServerForSyncTime onErrorResponse error=" + (error == null ? "null" : error.toString()));
                }
                // The error body is decoded and logged only when Volley captured a network
                // response with data.
                if (error != null && error.networkResponse != null && error.networkResponse.data != null) {
                    String responseBody = null;
                    try {
                        responseBody = new String(error.networkResponse.data, "utf-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    Log.e("error", responseBody);
                }

                // The listener is told about every error first, and the broadcast below is sent in
                // addition to that.
                listener.onError(error);

                Intent intent = new Intent(Constants.ACTION_APP_BROADCAST);
                // AuthFailureError broadcasts a logout, and ServerError broadcasts an API error
                // with the HTTP status when one exists. Other error types, such as timeouts,
                // produce no broadcast.
                if (error instanceof AuthFailureError) {
                    intent.putExtra(Constants.KEY_BROADCAST_TYPE, Constants.TYPE_LOGGED_OUT);
                    LocalBroadcastManager.getInstance(MyApplication.getInstance()).sendBroadcast(intent);
                    return;
                } else if (error instanceof ServerError) {
                    intent.putExtra(Constants.KEY_BROADCAST_TYPE, Constants.TYPE_API_ERROR);
                    if (error.networkResponse != null) {
                        intent.putExtra(Constants.KEY_STATUS_CODE, "" + error.networkResponse.statusCode);
                    }

                    LocalBroadcastManager.getInstance(MyApplication.getInstance()).sendBroadcast(intent);
                    return;
                }

            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                return AppUtil.getHeaders();
            }

            @Override
            protected Map<String, String> getParams() {
                // Volley calls this when it builds the body, so the values come from preferences
                // at send time, and the caller's map is changed in place.
                try {
                    PackageInfo packageInfo = MyApplication.getInstance().getPackageManager().getPackageInfo(MyApplication.getInstance().getPackageName(), 0);
                    String token = AppPreferences.getString(Constants.PREF_TOKEN, "");

                    // These fields overwrite any value the caller put in the map. KEY_VERSION_NAME and KEY_LAST_SYNC_TIME keep
                    // the caller's value when present.
                    params.put(Constants.PARAM_SESSION_ID, AppPreferences.getString(Constants.KEY_USER_SESSION_ID, ""));
                    params.put(Constants.KEY_VERSION_CODE, "" + packageInfo.versionCode);
                    params.put(Constants.KEY_DEVICE_IMEI, AppSystemServiceUtils.getDeviceIMEINumber(MyApplication.getInstance()));
                    params.put(Constants.PARAM_TOKEN, token);
                    params.put("unique_id",AppPreferences.getString("unique_id", ""));

                    // The version code is already written above, so this branch only adds the
                    // version name when the caller did not give one.
                    if (!params.containsKey(Constants.KEY_VERSION_NAME)){
                        params.put(Constants.KEY_VERSION_NAME, packageInfo.versionName);
                        params.put(Constants.KEY_VERSION_CODE, "" + packageInfo.versionCode);
                    }

                    // "0" is sent when no sync time has been saved yet.
                    if (!params.containsKey(Constants.KEY_LAST_SYNC_TIME))
                        params.put(Constants.KEY_LAST_SYNC_TIME, AppPreferences.getString(Constants.KEY_LAST_SYNC_TIME, "0"));

                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                try {
                    if( Constants.isDebug() )
                        Log.e(getClass().getName(), "postRequestToServer params=" + (params == null ? "null" : params.toString()));
                } catch (Exception ex) {
                }

                // Returns the same map the caller passed in, now carrying the added fields.
                return params;
            }
        };

        // One retry is allowed. With a backoff multiplier of 1.0, Volley adds the current timeout
        // to itself, so the retry waits 120000 ms.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(timeoutMs, 1, 1.0f));
        // Turned off so that responses to these POST calls are never served from Volley's cache.
        stringRequest.setShouldCache(false);
        // All requests share this tag, so Volley's cancelAll with the tag would cancel every kind
        // of request made by this class.
        stringRequest.setTag("send_request_to_server");
        addToRequestQueue(stringRequest);
    }

    /**
     * Every reply must carry message and success, or the listener gets "Error:Invalid Response".
     * An invalid-token message becomes a logout error, and a false success passes the server's
     * message to onError.
     */
    public void postRequestSync(HashMap<String, String> params, String uri, ServerApiResponseListener listener) {
        if( Constants.isDebug() ) {
            Log.e(getClass().getName(), "postRequestToServerSync params =" + AppUtil.objectToString(params));
            Log.e(getClass().getName(), "postRequestToServerSync url=" + uri);
        }

        StringRequest stringRequest = new StringRequest(Request.Method.POST, uri, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    if (Constants.isDebug()) {
                        Log.e(getClass().getName(), "postRequestToServerSync onResponse url=" + uri);
                        Log.e(getClass().getName(), "postRequestToServerSync onResponse response=" + response);
                    }
                    JSONObject jsonResponse = new JSONObject(response);
                    String message = jsonResponse.getString("message");
                    boolean success = jsonResponse.getBoolean("success");


                    // The invalid-token check runs before the success flag, so it wins even on a
                    // reply whose success is true.
                    if (message.contentEquals("Access token is invalid")) {
                        listener.onError(uri, "You have been logged out. Login again or contact administrator.");
                        return;
                    } else if(message.contentEquals("You have already applied. Your application is in submitted status.")){
                        listener.onResponse(uri, response);
                        return;
                    }

                    // For a false success, only the message text reaches onError, not the full
                    // reply.
                    if (!success) {
                        listener.onError(uri, message);
                        return;
                    }

                    listener.onResponse(uri, response);
                } catch (JSONException e) {
                    // Covers both non-JSON bodies and replies that lack message or success.
                    listener.onError(uri, "Error:Invalid Response");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (Constants.isDebug()) {
                    Log.e(getClass().getName(), "postRequestToServerSync onErrorResponse url=" + uri);
                    Log.e(getClass().getName(), "postRequestToServerSync onErrorResponse error=" + (error == null ? "null" : error.toString()));
                }

                if (error != null && error.networkResponse != null && error.networkResponse.data != null) {
                    String responseBody = null;
                    try {
                        responseBody = new String(error.networkResponse.data, "utf-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    Log.e("error", responseBody);
                }

                // AuthFailureError gets the logout text. Every other error, including server
                // errors, gets the connection-failure string resource.
                if (error instanceof AuthFailureError) {
                    listener.onError(uri, "You have been logged out. Login again or contact administrator.");
                } else {
                    listener.onError(uri, MyApplication.getInstance().getString(pk.gov.dalvotra.sis.R.string.error_conn_failure));
                }
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = AppUtil.getHeaders();
                return headers;
            }

            @Override
            protected Map<String, String> getParams() {
                try {
                    // Unlike postRequestToServer, the version code is kept when the caller
                    // supplied one, while the token and session id are always overwritten.
                    PackageInfo packageInfo = MyApplication.getInstance().getPackageManager().getPackageInfo(MyApplication.getInstance().getPackageName(), 0);
                    String token = AppPreferences.getString(Constants.PREF_TOKEN, "");

                    params.put("unique_id",AppPreferences.getString("unique_id", ""));
                    params.put(Constants.KEY_DEVICE_IMEI, AppSystemServiceUtils.getDeviceIMEINumber(MyApplication.getInstance()));
                    // KEY_VERSION_CODE and KEY_VERSION_NAME are filled only when the caller left out KEY_VERSION_CODE. The next line then
                    // sets KEY_VERSION_NAME from the package in every case.
                    if (!params.containsKey(Constants.KEY_VERSION_CODE)){
                        params.put(Constants.KEY_VERSION_CODE, "" + packageInfo.versionCode);
                        params.put(Constants.KEY_VERSION_NAME,packageInfo.versionName);
                    }

                    params.put(Constants.KEY_VERSION_NAME, packageInfo.versionName);
                    params.put(Constants.PARAM_TOKEN, token);
                    params.put(Constants.PARAM_SESSION_ID, AppPreferences.getString(Constants.KEY_USER_SESSION_ID, ""));

                    if (!params.containsKey(Constants.KEY_LAST_SYNC_TIME))
                        params.put(Constants.KEY_LAST_SYNC_TIME, AppPreferences.getString(Constants.KEY_LAST_SYNC_TIME, "0"));

                    // These two logs run whether or not debug is on, and they print the full
                    // params, including the token.
                    Log.d("SyncTimeDebug", "NetworkManager=" + params.get(Constants.KEY_LAST_SYNC_TIME));
                    Log.d("networkManager",params.toString());
                    // sync_origin is always "0" and is written after the logs above, so those logs
                    // do not show it.
                    params.put("sync_origin","0");
                    Log.d("TAG", "fetchSchoolsOptionsForTransfer: "+new Gson().toJson(params));


                    if( Constants.isDebug() )
                        Log.e(getClass().getName(), "postTransferApplicationToServer Map<String, String> getParams()  AppUtil.objectToString(params)= " + AppUtil.objectToString(params));

                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                try {
                    if (Constants.isDebug()) {
                        Log.e(getClass().getName(), "postRequestToServer params=" + (params == null ? "null" : params.toString()));
                    }
                } catch (Exception ex) {}

                return params;
            }

        };

        // Uses a local 180-second timeout that hides the field. With the retry policy below, the
        // second attempt waits 360 seconds.
        int timeoutMs = 180 * 1000;
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(timeoutMs, 1, 1.0f));
        stringRequest.setShouldCache(false);
        stringRequest.setTag("send_request_to_server");
        addToRequestQueue(stringRequest);
    }


    /**
     * Works like postRequestSync with three differences: a false success passes the whole reply to
     * onError rather than only its message, there is no special case for already-submitted
     * applications, and the timeout is 60 seconds.
     */
    public void postRequestSyncSimple(HashMap<String, String> params, String uri,  ServerApiResponseListener listener){
        if( Constants.isDebug() ) {
            Log.e(getClass().getName(), "postRequestToServerSync1 params =" + AppUtil.objectToString(params));
            Log.e(getClass().getName(), "postRequestToServerSync1 url=" + uri);
        }
        StringRequest stringRequest = new StringRequest(Request.Method.POST, uri, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    if (Constants.isDebug()) {
                        Log.e(getClass().getName(), "postRequestToServerSync1 onResponse url=" + uri);
                        Log.e(getClass().getName(), "postRequestToServerSync1 onResponse response=" + response);
                    }
                    JSONObject jsonResponse = new JSONObject(response);
                    String message = jsonResponse.getString("message");
                    boolean success = jsonResponse.getBoolean("success");

                    if(message.contentEquals("Access token is invalid")){
                        listener.onError(uri, "You have been logged out. Login again or contact administrator.");
                        return;
                    }

                    if (!success) {
                        // Callers get the raw JSON reply here and must parse the message
                        // themselves.
                        listener.onError(uri, response);
                        return;
                    }

                    listener.onResponse(uri, response);
                } catch (JSONException e) {
                    listener.onError(uri, "Error:Invalid Response");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if( Constants.isDebug())
                {
                    Log.e(getClass().getName(), "postRequestToServerSync1 onErrorResponse url=" + uri);
                    Log.e(getClass().getName(), "postRequestToServerSync1 onErrorResponse error=" + (error == null ? "null": error.toString()));
                }

                if (error != null && error.networkResponse != null && error.networkResponse.data != null) {
                    String responseBody = null;
                    try {
                        responseBody = new String( error.networkResponse.data, "utf-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    Log.e("error", responseBody);
                }

                if(error instanceof AuthFailureError){
                    listener.onError(uri, "You have been logged out. Login again or contact administrator.");
                } else {
                    listener.onError(uri, MyApplication.getInstance().getString(pk.gov.dalvotra.sis.R.string.error_conn_failure));
                }
            }
        }){
            @Override
            public Map<String, String> getHeaders() {
                return AppUtil.getHeaders();
            }

            @Override
            protected Map<String, String> getParams() {
                try {
                    PackageInfo packageInfo = MyApplication.getInstance().getPackageManager().getPackageInfo(MyApplication.getInstance().getPackageName(), 0);
                    String token = AppPreferences.getString(Constants.PREF_TOKEN, "");

                    params.put("unique_id",AppPreferences.getString("unique_id", ""));
                    params.put(Constants.KEY_DEVICE_IMEI, AppSystemServiceUtils.getDeviceIMEINumber(MyApplication.getInstance()));
                    if (!params.containsKey(Constants.KEY_VERSION_CODE)){
                        params.put(Constants.KEY_VERSION_CODE, "" + packageInfo.versionCode);
                        params.put(Constants.KEY_VERSION_NAME,packageInfo.versionName);
                    }

                    params.put(Constants.KEY_VERSION_NAME, packageInfo.versionName);
                    params.put(Constants.PARAM_TOKEN, token);
                    params.put(Constants.PARAM_SESSION_ID, AppPreferences.getString(Constants.KEY_USER_SESSION_ID, ""));

                    if (!params.containsKey(Constants.KEY_LAST_SYNC_TIME))
                        params.put(Constants.KEY_LAST_SYNC_TIME, AppPreferences.getString(Constants.KEY_LAST_SYNC_TIME, "0"));

                    Log.d("SyncTimeDebug", "NetworkManager=" + params.get(Constants.KEY_LAST_SYNC_TIME));
                    Log.d("networkManager",params.toString());
                    params.put("sync_origin","0");

                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                try {
                    if (Constants.isDebug()) {
                        Log.e(getClass().getName(), "postRequestToServer params=" + (params == null ? "null": params.toString()));
                    }
                } catch (Exception ex) {}

                return params;
            }

        };

        // With one retry and a multiplier of 1.0, the second attempt waits 120 seconds.
        int timeoutMs = 60 * 1000;
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(timeoutMs, 1, 1.0f));
        stringRequest.setShouldCache(false);
        stringRequest.setTag("send_request_to_server");
        addToRequestQueue(stringRequest);
    }

    /**
     * Goes through getRequestQueue, so a queue is created if none exists yet.
     */
    public void addToRequestQueue(Request req) {
        getRequestQueue().add(req);
    }

    /**
     * Creates the queue lazily with the application context.
     */
    public RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(MyApplication.getInstance());
        }

        return requestQueue;
    }

    /**
     * The listener must be set before the first pass, because even the offline and empty-queue
     * cases report through it right away.
     */
    public void startSync(ITaskResultListener listener){
        taskResultListener = listener;
        syncPendingActivities();
    }

    /**
     * Sends params exactly as given, without default headers or any of the session, token, version
     * or device fields. Any reply is passed to the listener unparsed, and every error becomes
     * "Error:Connection Failure".
     */
    public void postHrmsRequest(HashMap<String, String> params, final String uri, ServerApiResponseListener listener) {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, uri, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if(Constants.isDebug()) {
                    Log.e(getClass().getName(), "makeCallToHrmsServer onResponse url=" + uri);
                    Log.e(getClass().getName(), "makeCallToHrmsServer onResponse response=" + response);
                }

                listener.onResponse(uri, response);
            }
        },  new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if(Constants.isDebug()) {
                    Log.e(getClass().getName(), "makeCallToHrmsServer onErrorResponse url=" + uri);
                    Log.e(getClass().getName(), "makeCallToHrmsServer onErrorResponse error=" + (error == null ? "null" : error.toString()));
                }

                listener.onError(uri, "Error:Connection Failure");
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Returns the caller's map unchanged.
                return params;
            }
        };

        stringRequest.setRetryPolicy(new DefaultRetryPolicy(timeoutMs, 1, 1.0f));
        stringRequest.setShouldCache(false);
        stringRequest.setTag("send_request_to_server");
        addToRequestQueue(stringRequest);
    }



    /**
     * Used by the sync chain and the failure log. The listener is called only for parsed replies
     * whose message is neither the invalid-token text nor the upgrade notice. A reply without a
     * message, or one that is not JSON, becomes an invalid-response broadcast and the listener is
     * never called.
     */
    public void postRequestToServer(final HashMap<String, String> params, final String uri, IResponseListener listener) throws JSONException {
        if( Constants.isDebug() ) {
            Log.e(getClass().getName(), "postRequestToServer params =" + AppUtil.objectToString(params));
            Log.e(getClass().getName(), "postRequestToServer url=" + uri);
        }

        StringRequest stringRequest = new StringRequest(Request.Method.POST, uri, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if( Constants.isDebug() ) {
                    Log.e(getClass().getName(), "postRequestToServer onResponse url=" + uri);
                    Log.e(getClass().getName(), "postRequestToServer onResponse response=" + response);
                }

                Intent intent= new Intent(Constants.ACTION_APP_BROADCAST);
                try {
                    JSONObject jsonObject = new JSONObject(response);

                    // The message is read before any type-specific handling, so every JSON reply
                    // routed through here must contain a message string.
                    if(jsonObject.getString("message").equals("Access token is invalid") ) {

                        intent.putExtra(Constants.KEY_BROADCAST_TYPE, Constants.TYPE_LOGGED_OUT);
                        LocalBroadcastManager.getInstance(MyApplication.getInstance()).sendBroadcast(intent);
                        return;

                    }else if( jsonObject.getString("message").contains("An upgrade of SIS is available on Play Store. Please update your application.") ) {

                            String[] message = jsonObject.getString("message").split(",");
                            intent.putExtra(Constants.KEY_BROADCAST_TYPE, Constants.TYPE_APP_UPDATE);
                            intent.putExtra(Constants.KEY_VERSION_CODE, jsonObject.getInt("min_version_code"));
                            intent.putExtra(Constants.KEY_VERSION_NAME, jsonObject.getString("min_version_name"));
                            // Unlike postSyncTimeRequest, this path logs u_last_sync_datetime but
                            // does not save it. The key must still be present, or the
                            // invalid-response broadcast is sent instead.
                            Log.e("Sync Time from server: ",jsonObject.getString("u_last_sync_datetime"));

                            if(message.length > 1)
                                intent.putExtra(Constants.KEY_UPDATE_URL, message[1]);
                            else
                                intent.putExtra(Constants.KEY_UPDATE_URL, "https://play.google.com/store/apps/details?id=pk.gov.dalvotra.sis&hl=en");

                            LocalBroadcastManager.getInstance(MyApplication.getInstance()).sendBroadcast(intent);

                            return;
                    }
                    // Reached only after both special messages have been ruled out, so the
                    // listener never sees a logout or upgrade reply.
                    listener.onResponse(response);
                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.d("exception",e.getMessage() + "\n" + response);
                    // The url extra is the request uri with the decrypted BASE_URL length removed
                    // from its start.
                    String stripedUrl = uri.substring(AppUtil.decrypt(Constants.BASE_URL).length());

                    intent.putExtra(Constants.KEY_BROADCAST_TYPE, Constants.TYPE_INVALID_RESPONSE);
                    intent.putExtra(Constants.KEY_URL, stripedUrl);
                    LocalBroadcastManager.getInstance(MyApplication.getInstance()).sendBroadcast(intent);
                    return;
                }
            }
        },  new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                if( Constants.isDebug() ) {
                    Log.e(getClass().getName(), "postRequestToServer onErrorResponse url=" + uri);
                    Log.e(getClass().getName(), "postRequestToServer onErrorResponse error=" + (error == null ? "null" : error.toString()));
                }

                // The decoding, the listener call and the broadcasts all sit in this try. UTF-8 is
                // a charset every Java platform must support, so the catch below is not expected
                // to skip them.
                try {
                    if (error != null && error.networkResponse != null && error.networkResponse.data != null) {
                        String responseBody = null;
                        responseBody = new String(error.networkResponse.data, "utf-8");
                        Log.e("error", responseBody);
                    }

                    // The listener is always told first. For the sync chain, this ends the chain
                    // with a connection-failure result and keeps the activity queued.
                    listener.onError(error);

                    Intent intent = new Intent(Constants.ACTION_APP_BROADCAST);

                    // A logout broadcast is sent for AuthFailureError, and an API-error broadcast
                    // with the status code for ServerError. Timeouts and missing connections only
                    // reach the listener.
                    if (error instanceof AuthFailureError) {
                        intent.putExtra(Constants.KEY_BROADCAST_TYPE, Constants.TYPE_LOGGED_OUT);
                        LocalBroadcastManager.getInstance(MyApplication.getInstance()).sendBroadcast(intent);
                        return;
                    } else if (error instanceof ServerError) {
                        intent.putExtra(Constants.KEY_BROADCAST_TYPE, Constants.TYPE_API_ERROR);
                        if (error.networkResponse != null) {
                            intent.putExtra(Constants.KEY_STATUS_CODE, "" + error.networkResponse.statusCode);
                        }

                        LocalBroadcastManager.getInstance(MyApplication.getInstance()).sendBroadcast(intent);
                        return;
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                return AppUtil.getHeaders();
            }

            @Override
            protected Map<String, String> getParams() {
                try {
                    PackageInfo packageInfo = MyApplication.getInstance().getPackageManager().getPackageInfo(MyApplication.getInstance().getPackageName(), 0);
                    String token = AppPreferences.getString(Constants.PREF_TOKEN, "");

                    // Token, version, device id and PARAM_SESSION_ID overwrite the caller's values. KEY_VERSION_NAME and KEY_LAST_SYNC_TIME
                    // are filled only when absent.
                    params.put(Constants.PARAM_SESSION_ID, AppPreferences.getString(Constants.KEY_USER_SESSION_ID, ""));
                    params.put(Constants.KEY_VERSION_CODE, "" + packageInfo.versionCode);
                    params.put(Constants.KEY_DEVICE_IMEI, AppSystemServiceUtils.getDeviceIMEINumber(MyApplication.getInstance()));
                    params.put(Constants.PARAM_TOKEN, token);
                    params.put("unique_id",AppPreferences.getString("unique_id", ""));

                    // KEY_VERSION_CODE was already set above, so the effect here is to add the
                    // version name only when the caller did not give one.
                    if (!params.containsKey(Constants.KEY_VERSION_NAME)){
                        params.put(Constants.KEY_VERSION_NAME, packageInfo.versionName);
                        params.put(Constants.KEY_VERSION_CODE, "" + packageInfo.versionCode);
                    }

                    if (!params.containsKey(Constants.KEY_LAST_SYNC_TIME))
                        params.put(Constants.KEY_LAST_SYNC_TIME, AppPreferences.getString(Constants.KEY_LAST_SYNC_TIME, "0"));

                    // Always "0", and it overwrites any sync_origin the caller put in the map.
                    params.put("sync_origin","0");

                    if( Constants.isDebug() )
                        Log.e(getClass().getName(), "postRequestToServer getParams params=" + (params == null ? "null" : params.toString()));

                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                try {
                    if (Constants.isDebug()) {
                        Log.e(getClass().getName(), "postRequestToServer params=" + (params == null ? "null" : params.toString()));
                    }
                } catch (Exception ex) {}

                return params;
            }
        };

        // Uses the 60-second field timeout with one retry. Volley doubles the timeout for the
        // retry, so the second attempt waits 120 seconds.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(timeoutMs, 1, 1.0f));
        stringRequest.setShouldCache(false);
        stringRequest.setTag("send_request_to_server");
        addToRequestQueue(stringRequest);
    }
}
