/*
 * Sends server requests that delete or save records such as students, teachers, support staff and
 * sanctioned posts, and reports each outcome in the one SweetAlertDialog held in progressDialog.
 * confirmDelete asks the user, then either queues the request offline or turns its own dialog into
 * a progress dialog and calls sendRequest. postRequest sends a record and, on success, copies
 * returned server ids into the model, stores it locally when OK is pressed and finishes with
 * RESULT_OK. Connection-type failures are queued through saveOffline; other failures go to
 * showErrorDialog, which restyles progressDialog or creates one.
 */
package app.ui;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import app.data.DatabaseHelper;
import app.network.SyncManager;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.volley.AuthFailureError;
import com.android.volley.NoConnectionError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

import java.net.UnknownHostException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.listeners.IResponseListener;
import pk.gov.dalvotra.sis.models.ClassData;
import pk.gov.dalvotra.sis.models.ClassStudent;
import pk.gov.dalvotra.sis.models.CommonInfo;
import pk.gov.dalvotra.sis.models.Person;
import pk.gov.dalvotra.sis.models.SancPost;
import pk.gov.dalvotra.sis.models.SupportStaff;
import pk.gov.dalvotra.sis.models.Teacher;
import pk.gov.dalvotra.sis.utils.AppPreferences;
import pk.gov.dalvotra.sis.utils.AppUtil;
import pk.gov.dalvotra.sis.utils.Connectivity;
import pk.gov.dalvotra.sis.views.common_screens.BaseActivity;
import pk.gov.dalvotra.sis.views.students.EnrollStudentActivity;

public abstract class BaseRecordActivity extends BaseActivity {

    /**
     * Shared by the request methods and showErrorDialog: confirmDelete and the progress helpers
     * set it, and the response handlers restyle it in place.
     */
    protected SweetAlertDialog progressDialog;

    public String getDefaultTitle() {
        return getString(R.string.sending_record);
    }

    protected String getOfflineTitle() {
        return getString(R.string.tasks_pending);
    }

    protected String getOfflineMessage() {
        return getString(R.string.tasks_pending_desc);
    }

    /**
     * Empty by default; used as the queue key when saveOffline is called from the handlers and
     * from showErrorDialog.
     */
    public String getOfflineKey() {
        return "";
    }

    /**
     * Shows a yes/no warning first; nothing is sent until the user confirms.
     */
    protected void confirmDelete(final String url, final Person target) {

        SweetAlertDialog.OnSweetClickListener okListener = new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(final SweetAlertDialog sweetAlertDialog) {

                // A null or empty person id sends nothing and goes straight to onRequestFinished.
                if (target.getPerson_id() != null && target.getPerson_id().length() > 0) {

                    final HashMap<String, String> params = new HashMap<>();
                    params.put(Constants.KEY_TOKEN, AppPreferences.getString(Constants.PREF_TOKEN, ""));
                    // The id key depends on the target's type, tested in this order, and the first
                    // match wins; a Person of none of these types is sent without an id key.
                    if (target instanceof ClassStudent)
                        params.put(Constants.KEY_STUDENT_ID, target.getPerson_id() + "");
                    else if (target instanceof SupportStaff)
                        params.put(Constants.KEY_SUPPORT_STAFF_ID, target.getPerson_id() + "");
                    else if (target instanceof Teacher)
                        params.put(Constants.KEY_TEACHER_ID, target.getPerson_id() + "");
                    params.put(Constants.KEY_ACTION, "delete");

                    // When offline, the task is queued, the success text is set and no request
                    // is sent; the record is finished locally as after a failed request.
                    if (!Connectivity.isConnected(BaseRecordActivity.this)) {

                        sweetAlertDialog.changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                        sweetAlertDialog.setTitleText(getString(R.string.no_internet));
                        sweetAlertDialog.setContentText(getString(R.string.offline_task_save, target.getPerson_name()));
                        saveOffline(params, target.getPk_id(), getOfflineKey());
                        sweetAlertDialog.setConfirmClickListener(null);
                        onRequestFinished();
                        return;
                    }

                    // The confirmation dialog itself becomes the progress dialog and is stored in
                    // progressDialog, which sendRequest's handlers then update.
                    sweetAlertDialog.showCancelButton(false);
                    sweetAlertDialog.changeAlertType(SweetAlertDialog.PROGRESS_TYPE);
                    sweetAlertDialog.setTitleText(getDefaultTitle());
                    sweetAlertDialog.setContentText(getString(R.string.please_wait));
                    progressDialog = sweetAlertDialog;

                    // target is passed on as info, so its pk id is the one used if the request is
                    // later queued offline.
                    sendRequest(url, EnrollStudentActivity.StudentAction.DELETE, params, target);
                } else {

                    onRequestFinished();
                }
            }
        };

        SweetAlertDialog.OnSweetClickListener cancelListener = new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {

                sweetAlertDialog.dismissWithAnimation();
            }
        };

        AppUtil.showDialog(BaseRecordActivity.this, getString(R.string.confirm_delete,
                target.getPerson_name()), getString(R.string.cannot_undo_action),
                getString(R.string.yes), okListener, getString(R.string.no), cancelListener, SweetAlertDialog.WARNING_TYPE);
    }

    /**
     * onResponse writes to progressDialog directly, so it must be set before this is called, as
     * confirmDelete does.
     */
    protected void sendRequest(final String url, final EnrollStudentActivity.StudentAction mode, final HashMap<String, String> params, final CommonInfo info) {

        try {
            IResponseListener responseListener = new IResponseListener() {
                @Override
                public void onResponse(String response) {

                    try {
                        JSONObject jsonObject = new JSONObject(response);

                        // The server message is shown first; on success it is replaced by
                        // getOfflineMessage just before the dialog is dismissed.
                        progressDialog.setContentText(jsonObject.getString("message"));
                        // A false success leaves the dialog open as an error whose OK button only
                        // dismisses it, and onRequestFinished is not called.
                        if (jsonObject.getBoolean("success")) {

                            progressDialog.setContentText(getOfflineMessage());
                            progressDialog.changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                            progressDialog.dismissWithAnimation();
                            onRequestFinished();
                        } else {

                            progressDialog.setTitleText(getString(R.string.submit_failure));
                            progressDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
                            progressDialog.setConfirmText(getString(R.string.ok));
                            progressDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {

                                    sweetAlertDialog.dismissWithAnimation();
                                }
                            });
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A response that is not JSON, or lacks message or success, ends here. The
                        // parse-failure dialog then gets null params and a null error, so its OK
                        // button only dismisses it.
                        showErrorDialog(mode, null, null, true, getOfflineKey(), info != null ? info.getPk_id() : 0);
                    }
                }

                @Override
                public void onError(VolleyError error) {
                    // Timeouts of type NoConnectionError and unknown-host causes count as no connection: the
                    // request is queued offline instead of showing an error.
                    if ((error != null && error instanceof NoConnectionError) ||
                            (error != null && error.getCause() != null && error.getCause() instanceof UnknownHostException)) {

                        if (progressDialog != null)
                            progressDialog.dismissWithAnimation();
                        saveOffline(params, info.getPk_id(), getOfflineKey());
                        onRequestFinished();
                        return;
                    }

                    // Any other error, such as a TimeoutError, goes to showErrorDialog with null
                    // params.
                    showErrorDialog(mode, null, error, false, getOfflineKey(), info != null ? info.getPk_id() : 0);
                }
            };
            SyncManager.getInstance().postRequestToServer(params, url, responseListener);
        } catch (JSONException e) {

            e.printStackTrace();
        }
    }

    /**
     * With skipLocalUpdate true, the model's ids and the ClassData count are left untouched, but
     * the model is still inserted when OK is pressed.
     */
    protected void postRequest(final String url, final HashMap<String, String> params, final EnrollStudentActivity.StudentAction mode, final CommonInfo info,
                               final boolean skipLocalUpdate) {

        try {

            if (Constants.isDebugMode()) {
                Log.e(getClass().getName(), "url = " + url);
                Log.e(getClass().getName(), "params = " + AppUtil.objectToString(params));
            }

            IResponseListener responseListener = new IResponseListener() {
                @Override
                public void onResponse(String response) {

                    try {
                        JSONObject jsonObject = new JSONObject(response);

                        if (jsonObject.getBoolean("success")) {

                            progressDialog.changeAlertType(SweetAlertDialog.SUCCESS_TYPE);

                            progressDialog.setContentText(jsonObject.getString("message"));
                            if (!skipLocalUpdate) {

                                if (info instanceof ClassStudent) {

                                    JSONObject dataObj = jsonObject.getJSONObject("data");
                                    // A missing s_id reads as 0 and takes the error path below.
                                    // That path returns before any confirm action is set, so the
                                    // record is neither inserted nor counted.
                                    int sId = dataObj.has("s_id") ? dataObj.getInt("s_id") : 0;
                                    if (sId > 0) {

                                        ((ClassStudent) info).setS_promotion_date(AppUtil.getTodaysFormat());
                                        ((ClassStudent) info).setPerson_id(sId + "");
                                    } else {
                                        progressDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
                                        progressDialog.setContentText("Error in adding new record");
                                        progressDialog.setTitleText(getString(R.string.submit_failure));
                                        return;
                                    }
                                } else if (info instanceof SancPost) {

                                    JSONObject dataObj = jsonObject.getJSONObject("data");
                                    // getInt throws if ssp_id is missing, and the outer catch
                                    // turns that into the parse-failure dialog.
                                    int sspId = dataObj.getInt("ssp_id");
                                    progressDialog.setTitleText(getString(R.string.post_added));
                                    ((SancPost) info).setSsp_id(sspId + "");
                                } else if (info instanceof SupportStaff) {

                                    progressDialog.setTitleText(getString(R.string.support_staff_added));

                                    // A missing support staff id is only printed; the dialog still
                                    // reports success and the model keeps its previous person id.
                                    try {

                                        ((SupportStaff) info).setPerson_id(jsonObject.getJSONObject("data").getString(Constants.KEY_SUPPORT_STAFF_ID));
                                    } catch (JSONException ex) {
                                        ex.printStackTrace();
                                    }
                                } else {

                                    // Any info that is not a student, post or support staff is
                                    // cast to Teacher, so any other type ends in a
                                    // ClassCastException and the parse-failure dialog.
                                    progressDialog.setTitleText(getString(R.string.teacher_added));
                                    AppUtil.updateTeacherObj((Teacher) info, jsonObject.getJSONObject("data"));
                                }

                                if (info instanceof ClassStudent) {

                                    // For a new student, the matching section's enrolled_students
                                    // is read through AppUtil.getIntValue and written back one
                                    // higher, so a count of 12 becomes 13.
                                    ClassData classData = DatabaseHelper.getInstance().getClassData("class_id = " + ((ClassStudent) info).getClass_id() +  " and class_section_id = " + ((ClassStudent) info).getSection_id());
                                    DatabaseHelper.getInstance().executeSql("UPDATE ClassData SET enrolled_students = " + (AppUtil.getIntValue(classData.getEnrolled_students()) + 1) +
                                            " WHERE class_section_id = " + classData.getClass_section_id());
                                }
                            }

                            progressDialog.setConfirmText(getString(R.string.ok));
                            progressDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {

                                    // The local insert happens only when OK is pressed, after the
                                    // server ids above were copied in. A pk id above zero
                                    // afterwards marks a stored record, and the activity returns
                                    // RESULT_OK.
                                    info.insert(null);
                                    if (info.getPk_id() > 0) {
                                        Intent returnIntent = new Intent();
                                        setResult(RESULT_OK, returnIntent);
                                        finish();
                                    } else
                                        Toast.makeText(BaseRecordActivity.this,  "Error in adding new record.", Toast.LENGTH_SHORT).show();
                                }
                            });
                        } else {

                            // A false success keeps the dialog open as an error showing the
                            // server's message.
                            progressDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
                            progressDialog.setContentText(jsonObject.getString("message"));
                            progressDialog.setTitleText(getString(R.string.submit_failure));
                        }
                    } catch (Exception e) {

                        e.printStackTrace();
                        // With a null error, the dialog's OK button only dismisses it, even though
                        // params are passed.
                        showErrorDialog(mode, params, null, true, getOfflineKey(), info != null ? info.getPk_id() : 0);
                    }
                }

                @Override
                public void onError(VolleyError error) {
                    // Also treats TimeoutError as offline here. Queued requests use key "" and pk id 0;
                    // a sanctioned post's own saveOffline sets its key and pk id.
                    if ((error != null && error instanceof NoConnectionError) ||
                            (error != null && error.getCause() != null && error.getCause() instanceof UnknownHostException) ||
                            (error != null && error instanceof TimeoutError)) {

                        if (progressDialog != null)
                            progressDialog.dismiss();
                        saveOffline(params, 0, "");
                        return;
                    }

                    showErrorDialog(mode, params, error, false, getOfflineKey(), info != null ? info.getPk_id() : 0);
                }
            };

            SyncManager.getInstance().postRequestToServer(params, url, responseListener);
        } catch (Exception ex) {

            ex.printStackTrace();
        }
    }

    protected void onRequestFinished() {

    }

    /**
     * Hands the params to AppUtil.saveToOffline along with this screen's offline title and
     * message.
     */
    protected void saveOffline(HashMap<String, String> params, int pkId, String key) {

        AppUtil.saveToOffline(this, key, params, getOfflineTitle(), getOfflineMessage(), pkId, true);
    }

    /**
     * Chooses the title and message by checking, in order, AuthFailureError, ServerError,
     * connection errors and then canNotParse; the first match wins. A ServerError keeps the title
     * Error, while the later branches use submit_failure.
     */
    protected void showErrorDialog(final EnrollStudentActivity.StudentAction mode, final HashMap<String, String> params, final VolleyError error, boolean canNotParse,
                                   final String offlineKey, final int pkId) {

        SweetAlertDialog.OnSweetClickListener clickListener = new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {

                sweetAlertDialog.dismissWithAnimation();

                // AuthFailureError forces a logout after the dialog closes; connection errors are queued
                // offline instead.
                if (error instanceof AuthFailureError)
                    logout();
                else if ((error != null && error instanceof NoConnectionError) ||
                        (error != null && error.getCause() != null && error.getCause() instanceof UnknownHostException))

                    saveOffline(params, pkId, offlineKey);
            }
        };

        String message;
        String title = "Error";
        // The text tells the user they are logged out; logout itself runs only when OK is pressed.
        if (error != null && error instanceof AuthFailureError)
            message = "You have been logged out. Login again or contact administrator ";
        else if (error != null && error instanceof ServerError) {

            int statusCode;
            if (error.networkResponse != null)
                statusCode = error.networkResponse.statusCode;

            message = getString(R.string.something_went_wrong);
        } else if ((error != null && error instanceof NoConnectionError) ||
                (error != null && error.getCause() != null && error.getCause() instanceof UnknownHostException)) {

            title = getString(R.string.submit_failure);
            message = getString(R.string.something_went_wrong);
        } else if (canNotParse) {

            title = getString(R.string.submit_failure);
            message = getString(R.string.response_not_parsed);
        } else {

            String prefix = mode.name();
            String firstLetter = prefix.substring(0, 1);
            String remaining = prefix.substring(1);
            prefix = firstLetter.toUpperCase() + remaining;

            int statusCode;
            if (error.networkResponse != null)
                statusCode = error.networkResponse.statusCode;

            message = getString(R.string.something_went_wrong);
            title = getString(R.string.submit_failure);
        }

        // An existing dialog, such as the one confirmDelete turned into a progress dialog, is
        // switched to error in place. Otherwise a new error dialog is shown and kept in
        // progressDialog.
        if (progressDialog == null) {
            progressDialog = new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE);
            progressDialog.show();
        } else
            progressDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
        progressDialog.setTitleText(title);
        progressDialog.setConfirmText(getString(R.string.ok));
        progressDialog.setContentText(message);
        progressDialog.setConfirmClickListener(clickListener);
    }

    protected void showEmptyProgress() {

        showProgressWithMessage("", "");
    }

    @Override
    public void dismissProgressDialog() {

        // Dismisses the dialog but keeps the reference, so later handlers and showErrorDialog
        // still reuse it.
        if (progressDialog != null)
            progressDialog.dismiss();
    }

    @Override
    public void showProgressWithMessage(String title, String message) {

        // Replaces progressDialog with a fresh non-cancelable dialog; the one held before is left
        // as it is.
        progressDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        progressDialog.showCancelButton(false);
        progressDialog.setTitleText(title);
        progressDialog.setContentText(message);
        progressDialog.setCancelable(false);
        progressDialog.hideConfirmButton();
        progressDialog.show();
    }
}
