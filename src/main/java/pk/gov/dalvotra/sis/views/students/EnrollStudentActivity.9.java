package pk.gov.dalvotra.sis.views.students;

import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import app.adapters.SpinnerItemAdapter;
import app.data.DatabaseHelper;
import app.network.SyncManager;
import app.ui.BaseRecordActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.volley.VolleyError;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.listeners.IResponseListener;
import pk.gov.dalvotra.sis.models.ClassData;
import pk.gov.dalvotra.sis.models.ClassStudent;
import pk.gov.dalvotra.sis.models.SpinnerItem;
import pk.gov.dalvotra.sis.utils.AppPreferences;
import pk.gov.dalvotra.sis.utils.AppUtil;
import pk.gov.dalvotra.sis.utils.Connectivity;
import pk.gov.dalvotra.sis.widgets.HelveticaEditText;
import pk.gov.dalvotra.sis.widgets.HelveticaTextView;

public class EnrollStudentActivity extends BaseRecordActivity implements View.OnClickListener,
        CmstRegisterDialog.OnRegisterListener {

    /**
     * A static label shared across instances. It is used as the pk_id when the local student row
     * is deleted after removal.
     */
    public static String pendingOperationLabel = "";

    /**
     * Index 0 of each option array is a placeholder prompt, not a real value.
     */
    private static final String[] schoolCategoryOptions = {"Select", "Public", "Private", "Hifz/Madrassa"};
    private static final String[] incomeOptions = {"Select Income", "Less than 10,000", "10,000 - 19,999", "20,000 - 29,999",
            "30,000 - 39,999", "40,000 - 49,999", "50,000 and above"};
    private static final String[] guardianChoices = {"Select relationship", "Father", "Guardian", "Unknown"};
    private static final String[] refugeeStatusOptions = {"Select refugee status", "Registered", "Un-Registered"};

    /**
     * Shared by every instance through getCachedChoices(). It is null until something assigns it.
     */
    private static String[] cachedChoices = null;

    /**
     * Identifies which operation a confirmation dialog or request belongs to, for example DELETE
     * in requestStudentDelete().
     */
    public enum StudentAction {
        DELETE, ENROLL, DROP_OUT, TRANSFER_OUT, ACCEPT_TRANSFER_OUT, TRANSFER_IN, RETAIN, PROMOTE, DEMOTE,
        PASSOUT, LEAVE_SCHOOL, CONFIRMING_CORRECT_ENTRY, REMOVING_INCORRECT_ENTRY, REGISTER_CMST
    }

    private boolean isFromSearch = false;
    private ClassData classData;
    private ClassStudent student;
    private ClassStudent intentStudent;
    private StudentAction action;
    private String pendingSection = "";
    private int currentTab = 1;
    private Uri photoUri = null;
    private String pendingMessage = "";

    private HelveticaEditText emailInput, editText15, editText31, fatherCnic;
    private RadioGroup genderGroup, bunkingRoutineGroup, singleParentGroup, refugeeGroup, guardianTypeGroup, hasScholarshipGroup;
    private RadioGroup emergencyCampaignGroup, glassesGroup, academicDeclineGroup, bookGroup;
    private RelativeLayout row20, hostelLayout, row24, refugeeLayout, hostelDetailsLayout, demotionPanel;
    private RelativeLayout hearingAidLayout, noHearingAidLayout, dewormReasonLayout;
    private LinearLayout genderDetailsLayout, detailsContainer, additionalInfoLayout;
    private Spinner classSpinner, classSpinner4, dressingDifficultySpinner, learningDifficultySpinner, heightFeetSpinner, nationalitySpinner, heightInchesSpinner, seeingSpinner, covidSpinner;
    private TextView statusTextView;
    private HelveticaTextView bmiValueView;

    /**
     * These static accessors take the activity and return its view fields. A field is null until
     * the activity has assigned it.
     */
    static RelativeLayout getHostelDetailsLayout(EnrollStudentActivity activity) {
        return activity.hostelDetailsLayout;
    }

    static String[] getRefugeeStatusOptions() {
        return refugeeStatusOptions;
    }

    /**
     * Special entry applies only when the preference is on, the class id is from 7 to 11 inclusive
     * and male is selected. The class id must be numeric, or parseInt throws
     * NumberFormatException.
     */
    private boolean isEligibleForSpecialEntry() {
        // The preference is tested first, so when the preference is off, the class id is never
        // parsed.
        return AppPreferences.getBoolean(Constants.PREF_SPECIAL_ENTRY_ENABLED, false)
                && Integer.parseInt(classData.getClass_id()) >= 7
                && Integer.parseInt(classData.getClass_id()) <= 11
                && genderGroup.getCheckedRadioButtonId() == R.id.radio_male;
    }

    static RelativeLayout getRow24(EnrollStudentActivity activity) {
        return activity.row24;
    }

    static String[] getCachedChoices() {
        return cachedChoices;
    }

    /**
     * Shared submitter for promote, demote, retain, pass-out and class-change actions. It reuses
     * one progress dialog, which ends as an error, or as a success whose OK button closes the
     * activity.
     */
    private void submitStatusChange(final String action, HashMap map, final String message) {
        showProgressWithMessage(message, getString(R.string.title_please_wait));
        try {
            SyncManager.getInstance().postRequestToServer(map, action, new IResponseListener() {
                @Override
                public void onError(VolleyError error) {
                    progressDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
                    progressDialog.setContentText(getString(R.string.msg_sync_error));
                }

                @Override
                public void onResponse(String response) {
                    try {
                        JSONObject result = new JSONObject(response);
                        // The message is read before success is tested, so a response without
                        // "message" is treated as invalid even if it reports success.
                        String serverMessage = result.getString("message");

                        if (!result.getBoolean("success")) {
                            progressDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
                            progressDialog.setContentText(serverMessage);
                            return;
                        }

                        // The server message is shown unless one of the branches below replaces it
                        // with an action-specific message.
                        String completionMessage = serverMessage;

                        if (action.contentEquals(Constants.ACTION_PROMOTE)) {
                            completionMessage = "Student has been promoted successfully";
                            // For promote, demote and retain, "data" must be present or the
                            // JSONException handler shows an invalid-response error. A missing
                            // date key is passed on as an empty string.
                            JSONObject data = result.getJSONObject("data");
                            String promoteDate = data.has("s_promote_date") ? data.getString("s_promote_date") : "";
                            clearSubjectError(EnrollStudentActivity.this, promoteDate);
                        } else if (action.contentEquals(Constants.ACTION_DEMOTE)) {
                            completionMessage = "Student has been demoted successfully";
                            JSONObject data = result.getJSONObject("data");
                            String promoteDate = data.has("s_promote_date") ? data.getString("s_promote_date") : "";
                            applyMediumFilter(EnrollStudentActivity.this, promoteDate);
                        } else if (action.contentEquals(Constants.ACTION_RETAIN)) {
                            completionMessage = "Student has been retained successfully";
                            JSONObject data = result.getJSONObject("data");
                            // Retain reads the class admission date, not the promote date.
                            String promoteDate = data.has("s_class_admission_date") ? data.getString("s_class_admission_date") : "";
                            clearHouseError(EnrollStudentActivity.this, promoteDate);
                        } else if (action.contentEquals(Constants.ACTION_PASS_OUT)) {
                            completionMessage = "Student has been passed out successfully";
                            refreshForm(EnrollStudentActivity.this);
                        }

                        progressDialog.setContentText(completionMessage);
                        progressDialog.changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                        progressDialog.setConfirmText(getString(R.string.button_ok));
                        progressDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismissWithAnimation();
                                finish();
                            }
                        });
                    } catch (JSONException e) {
                        progressDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
                        progressDialog.setContentText(getString(R.string.error_invalid_response));
                    }
                }
            });
        } catch (Exception e) {
            progressDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
            progressDialog.setContentText(getString(R.string.error_invalid_response));
        }
    }

    static RelativeLayout getHostelLayout(EnrollStudentActivity activity) {
        return activity.hostelLayout;
    }

    static String[] getSchoolCategoryOptions() {
        return schoolCategoryOptions;
    }

    /**
     * Sends pendingSection as the student's new section. On success the activity finishes right
     * after showing the success state, with no confirm step.
     */
    private void submitPendingSection() {
        showEmptyProgress();
        HashMap params = AppUtil.getDefaultParamsNew();
        params.put(Constants.PARAM_PERSON_ID, student.getPerson_id());
        params.put(Constants.PARAM_SECTION, pendingSection);

        String syncAction = Constants.ACTION_UPDATE_SECTION;
        IResponseListener listener = new IResponseListener() {
            @Override
            public void onError(VolleyError error) {
                progressDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
                progressDialog.setContentText(getString(R.string.msg_sync_error));
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject result = new JSONObject(response);
                    // The server message is shown for both success and failure.
                    progressDialog.setContentText(result.getString("message"));
                    if (result.getBoolean("success")) {
                        progressDialog.changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                        // The status text is updated from the pending section before the activity
                        // finishes.
                        setStatusMessage(EnrollStudentActivity.this, getPendingSection(EnrollStudentActivity.this));
                        finish();
                    } else {
                        progressDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
                    }
                } catch (JSONException e) {
                    progressDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
                    progressDialog.setContentText(getString(R.string.error_parsing_response));
                }
            }
        };

        if (Connectivity.isConnected(this)) {
            SyncManager.getInstance().postRequestToServer(params, syncAction, listener);
        } else {
            showErrorDialog(getString(R.string.error_no_internet), getString(R.string.msg_sync_error));
        }
    }

    static RelativeLayout getHearingAidLayout(EnrollStudentActivity activity) {
        return activity.hearingAidLayout;
    }

    /**
     * When opened from search, the dialog names intentStudent; otherwise it names student.
     */
    private void showTransferAcceptDialog() {
        showActionDialog(getString(R.string.confirm), isFromSearch
                ? " Are you sure you want to accept transfer out request for  " + AppUtil.getPersonName(intentStudent)
                : " Are you sure you want to accept transfer out request for  " + AppUtil.getPersonName(student), StudentAction.ACCEPT_TRANSFER_OUT);
    }

    /**
     * Every status submitter checks connectivity first and shows the no-internet dialog instead of
     * sending.
     */
    private void submitPassOut() {
        HashMap params = buildSessionParams2();
        if (Connectivity.isConnected(this)) {
            submitStatusChange(Constants.ACTION_PASS_OUT, params, getString(R.string.msg_passing_out));
        } else {
            showErrorDialog(getString(R.string.error_no_internet), getString(R.string.msg_sync_error));
        }
    }

    static RelativeLayout getNoHearingAidLayout(EnrollStudentActivity activity) {
        return activity.noHearingAidLayout;
    }

    /**
     * The student's class and section are changed locally before the connectivity check. They stay
     * changed even when there is no connection or the server rejects the request.
     */
    private void submitClassChange(ClassData data, SpinnerItem item, String action, String message) {
        student.setClass_id(data.getClass_id());
        student.setClass_name(data.getClass_name());
        student.setSection_id(item.getItem_id());
        student.setClass_section(item.getItem_name());

        // The params are built from the target class and section ids.
        HashMap params = buildTransferParams(data.getClass_id(), item.getItem_id());
        if (Connectivity.isConnected(this)) {
            submitStatusChange(action, params, message);
        } else {
            showErrorDialog(getString(R.string.error_no_internet), getString(R.string.msg_sync_error));
        }
    }

    static RelativeLayout getRefugeeLayout(EnrollStudentActivity activity) {
        return activity.refugeeLayout;
    }

    private void submitRetain() {
        HashMap params = buildBaseParams();
        if (Connectivity.isConnected(this)) {
            submitStatusChange(Constants.ACTION_RETAIN, params, getString(R.string.msg_retaining));
        } else {
            showErrorDialog(getString(R.string.error_no_internet), getString(R.string.msg_sync_error));
        }
    }

    static RelativeLayout getRow20(EnrollStudentActivity activity) {
        return activity.row20;
    }

    /**
     * Runs the duplicate and family-limit checks in a fixed order and stops at the first failure,
     * so only one dialog is ever shown. Returns true when every check passes, or when the selected
     * nationality matches neither branch, in which case no check runs at all.
     */
    private boolean validateStudent() {
        if (student.doesStudentExistsWithSameEnrollmentNumber()) {
            showErrorDialog(getString(R.string.alert_duplicate), getString(R.string.error_duplicate_record_exists));
            return false;
        } else if (nationalitySpinner.getSelectedItem().toString().contentEquals(getString(R.string.national))) {
            if (student.doesStudentExistsWithSameFormB()) {
                showErrorDialog(getString(R.string.alert_duplicate), getString(R.string.error_duplicate_record_exists_same_form_b));
                return false;
            }
            if (!AppUtil.getValue(student.getFather_cnic()).isEmpty() && student.isDuplicateRecord(student.getFather_cnic())) {
                showErrorDialog(getString(R.string.alert_duplicate), "A student with same name and same father cnic already exists.");
                return false;
            }
            if (!AppUtil.getValue(student.getGuardian_cnic()).isEmpty() && student.isDuplicateRecord(student.getGuardian_cnic())) {
                showErrorDialog(getString(R.string.alert_duplicate), "A student with same name and same guardian cnic already exists.");
                return false;
            }
            if (!AppUtil.getValue(student.getFather_cnic()).isEmpty() && !student.isThisStudentAllowedInThisSchool(student.getFather_cnic())) {
                showErrorDialog(getString(R.string.alert_duplicate), "Five children are already enrolled with given father cnic.");
                return false;
            }
            if (!AppUtil.getValue(student.getGuardian_cnic()).isEmpty() && !student.isThisStudentAllowedInThisSchool(student.getGuardian_cnic())) {
                showErrorDialog(getString(R.string.alert_duplicate), "Five children are already enrolled with given guardian cnic.");
                return false;
            }
            if (!AppUtil.getValue(student.getFather_cnic()).isEmpty() && !student.isThisStudentAllowedInThisClass(student.getFather_cnic())) {
                showErrorDialog(getString(R.string.alert_duplicate), "Two children are already enrolled in selected class with given father cnic.");
                return false;
            }
            if (!AppUtil.getValue(student.getGuardian_cnic()).isEmpty() && !student.isThisStudentAllowedInThisClass(student.getGuardian_cnic())) {
                showErrorDialog(getString(R.string.alert_duplicate), "Two children are already enrolled in selected class with given guardian cnic.");
                return false;
            }
            // The twin check comes last so that hard duplicates and enrolment limits are reported
            // before it. A twin match shows a confirmation dialog and returns false, so saving
            // does not go ahead from here.
            if (!AppUtil.getValue(student.getFather_cnic()).isEmpty()) {
                boolean twinStudent = student.isTwinStudent(student.getFather_cnic());
                // The existing student's name is looked up before the twin result is tested, so
                // this lookup runs even when no twin is found.
                String existingStudent = student.getExistingStudentNameFromDB(student.getFather_cnic());
                if (twinStudent) {
                    showConfirmDialog(existingStudent, student.getStudentName());
                    return false;
                }
            }
            if (!AppUtil.getValue(student.getGuardian_cnic()).isEmpty()) {
                boolean twinStudent = student.isTwinStudent(student.getGuardian_cnic());
                String existingStudent = student.getExistingStudentNameFromDB(student.getGuardian_cnic());
                if (twinStudent) {
                    showConfirmDialog(existingStudent, student.getStudentName());
                    return false;
                }
            }
            return true;
        } else if (nationalitySpinner.getSelectedItem().toString().contentEquals(getString(R.string.Pakistani))) {
            if (student.doesStudentExistsWithSameFormB()) {
                showErrorDialog(getString(R.string.alert_duplicate), getString(R.string.error_duplicate_record_exists_same_form_b));
                return false;
            }
            if (!AppUtil.getValue(student.getS_father_cnic_foreign()).isEmpty() && student.isDuplicateRecord(student.getS_father_cnic_foreign())) {
                showErrorDialog(getString(R.string.alert_duplicate), "A student with same name and same father cnic already exists.");
                return false;
            }
            if (!AppUtil.getValue(student.getS_student_guardian_cnic_foreign()).isEmpty() && student.isDuplicateRecord(student.getS_student_guardian_cnic_foreign())) {
                showErrorDialog(getString(R.string.alert_duplicate), "A student with same name and same guardian cnic already exists.");
                return false;
            }
            if (!AppUtil.getValue(student.getS_father_cnic_foreign()).isEmpty() && !student.isThisStudentAllowedInThisSchool(student.getS_father_cnic_foreign())) {
                showErrorDialog(getString(R.string.alert_duplicate), "Five children are already enrolled with given father cnic.");
                return false;
            }
            if (!AppUtil.getValue(student.getS_student_guardian_cnic_foreign()).isEmpty() && !student.isThisStudentAllowedInThisSchool(student.getS_student_guardian_cnic_foreign())) {
                showErrorDialog(getString(R.string.alert_duplicate), "Five children are already enrolled with given guardian cnic.");
                return false;
            }
            if (!AppUtil.getValue(student.getS_father_cnic_foreign()).isEmpty() && !student.isThisStudentAllowedInThisClass(student.getS_father_cnic_foreign())) {
                showErrorDialog(getString(R.string.alert_duplicate), "Two children are already enrolled in selected class with given father cnic.");
                return false;
            }
            if (!AppUtil.getValue(student.getS_student_guardian_cnic_foreign()).isEmpty() && !student.isThisStudentAllowedInThisClass(student.getS_student_guardian_cnic_foreign())) {
                showErrorDialog(getString(R.string.alert_duplicate), "Two children are already enrolled in selected class with given guardian cnic.");
                return false;
            }
            if (!AppUtil.getValue(student.getS_father_cnic_foreign()).isEmpty()) {
                boolean twinStudent = student.isTwinStudent(student.getS_father_cnic_foreign());
                String existingStudent = student.getExistingStudentNameFromDB(student.getS_father_cnic_foreign());
                if (twinStudent) {
                    showConfirmDialog(existingStudent, student.getStudentName());
                    return false;
                }
            }
            if (!AppUtil.getValue(student.getS_student_guardian_cnic_foreign()).isEmpty()) {
                boolean twinStudent = student.isTwinStudent(student.getS_student_guardian_cnic_foreign());
                String existingStudent = student.getExistingStudentNameFromDB(student.getS_student_guardian_cnic_foreign());
                if (twinStudent) {
                    showConfirmDialog(existingStudent, student.getStudentName());
                    return false;
                }
            }
            return true;
        }
        return true;
    }

    /**
     * Removes the student on the server with the given remarks. The local row is deleted only
     * after success, when the user presses OK.
     */
    private void submitStudentRemoval(String remarks) {
        showEmptyProgress();
        HashMap params = AppUtil.getDefaultParamsNew();
        params.put(Constants.PARAM_PERSON_ID, student.getPerson_id());
        params.put(Constants.PARAM_REMARKS, remarks);

        IResponseListener listener = new IResponseListener() {
            @Override
            public void onError(VolleyError volleyError) {
                if (progressDialog != null) {
                    progressDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
                    progressDialog.setContentText(getString(R.string.msg_sync_error));
                }
            }

            @Override
            public void onResponse(String serverResponse) {
                try {
                    JSONObject response = new JSONObject(serverResponse);
                    // This line uses progressDialog before the null check below, so the check only
                    // guards the success branch.
                    progressDialog.setContentText(response.getString("message"));
                    if (response.getBoolean("success")) {
                        if (progressDialog != null) {
                            progressDialog.changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                            progressDialog.setConfirmText(getString(R.string.button_ok));
                            progressDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismissWithAnimation();
                                    try {
                                        // The local row is chosen by pendingOperationLabel, not by
                                        // the student's person id. That label must hold the pk_id
                                        // of the row being removed.
                                        DatabaseHelper.getInstance().deleteRows("StudentsData", "pk_id = " + pendingOperationLabel);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    finish();
                                }
                            });
                        }
                    } else {
                        progressDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        if (Connectivity.isConnected(this)) {
            SyncManager.getInstance().postRequestToServer(params, Constants.ACTION_REMOVE_STUDENT, listener);
        } else {
            showErrorDialog(getString(R.string.error_no_internet), getString(R.string.msg_sync_error));
        }
    }

    static RelativeLayout getDewormReasonLayout(EnrollStudentActivity activity) {
        return activity.dewormReasonLayout;
    }

    /**
     * Builds a spinner from the given items. When promptText is non-empty, a prompt entry with id
     * "-1" is put at position 0, so code reading a selection must treat "-1" as "nothing chosen".
     */
    private void populateSpinner(Spinner spinner, String promptText, ArrayList items) {
        ArrayList<SpinnerItem> itemList = new ArrayList<>();
        // The items are copied into a new list, so adding the prompt does not change the caller's
        // list.
        itemList.addAll(items);
        if (promptText != null && !promptText.isEmpty()) {
            SpinnerItem prompt = new SpinnerItem();
            prompt.setItem_id("-1");
            prompt.setItem_name(promptText);
            itemList.add(0, prompt);
        }
        SpinnerItemAdapter adapter = new SpinnerItemAdapter(this, android.R.layout.simple_spinner_dropdown_item, itemList, false);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * The action is set to DELETE even when there is no student and only a toast is shown.
     */
    private void requestStudentDelete() {
        action = StudentAction.DELETE;
        if (student != null) {
            super.confirmDelete(Constants.ACTION_DELETE, student);
        } else {
            showToast(getString(R.string.msg_record_not_found));
        }
    }

    static RelativeLayout getDemotionPanel(EnrollStudentActivity activity) {
        return activity.demotionPanel;
    }

}
