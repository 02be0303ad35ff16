/*
 * Drives the census screen for one school. It asks the server for the census status, picks which
 * fragments and status views to show, and runs the prepare, submit, verify, reject, delete and PDF
 * actions. Status loading runs loadCensusFromServer, then handleCensusResponse, then
 * handleCensusStatus, which may refetch the census and its PDF before showCensusStep decides the
 * layout. Preparation runs a data sync and then a validation service, and each reports back
 * through a local broadcast caught by the receivers registered in onCreate. The form fragments are
 * added one second apart by CensusStepTimer, which walks currentStep from 1 to 4. Network
 * callbacks share the single alertDialog field, turning its progress dialog into an error or
 * dismissing it.
 */
package pk.gov.dalvotra.sis.views.school_info;

import app.data.DatabaseHelper;
import app.network.SyncManager;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.volley.AuthFailureError;
import com.android.volley.VolleyError;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import pk.gov.dalvotra.sis.MyApplication;
import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.asynctasks.ProcessSchoolCensusTask;
import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.listeners.IResponseListener;
import pk.gov.dalvotra.sis.listeners.ITaskListener;
import pk.gov.dalvotra.sis.listeners.ServerApiResponseListener;
import pk.gov.dalvotra.sis.models.DataValidationErrors;
import pk.gov.dalvotra.sis.models.SchoolCensusModel;
import pk.gov.dalvotra.sis.services.DataValidationService;
import pk.gov.dalvotra.sis.utils.AppPreferences;
import pk.gov.dalvotra.sis.utils.AppUtil;
import pk.gov.dalvotra.sis.utils.Connectivity;
import pk.gov.dalvotra.sis.utils.ScalingUtil;
import pk.gov.dalvotra.sis.views.common_screens.DataValidationErrorsActivity;
import pk.gov.dalvotra.sis.widgets.HelveticaButton;

public class CensusFormActivity extends AppCompatActivity {
    /**
     * Counts down one second between fragment additions. It is created in onCreate and restarted
     * by each show*Fragment method.
     */
    private CensusStepTimer stepTimer;
    /**
     * The dialog most network callbacks update. showProgressDialog replaces it and error paths
     * change its type in place, so a callback acts on whichever dialog was stored last.
     */
    private SweetAlertDialog alertDialog;
    /**
     * Used as a boolean: 0 until validation has been started, then 1, so later sync broadcasts do
     * not start the service again.
     */
    private int validationStarted = 0;
    /**
     * Selects what the timer's next onFinish does: 1 adds facilities, 2 adds students, 3 adds
     * staff, 4 shows the status views. It is never reset, so after a full run it stays 4.
     */
    private int currentStep = 1;
    private boolean validationPassed = false;//true: If the last data validation found no errors
    /**
     * userType and selectedLevel are read from preferences in loadPrefsAndCheckConnection, before
     * any code compares them. selectedLevel chooses between the high school and other status
     * views.
     */
    private String userType;
    private String selectedLevel;
    private String schoolEmisCode="";
    /**
     * Filled from crl_updated_at in the status response and passed to the basic info fragment; it
     * stays empty when the server sends no such field.
     */
    private String submissionDate="";
    /**
     * Set by handleCensusStatus from the server or, after a failed request, from the local row.
     * Every comparison against it ignores case.
     */
    private String censusStatus;/*crl_status*/
    /**
     * Built in onCreate from the census label and the EMIS code; for example label "Spring" and
     * code "123" give "Spring - 123.pdf".
     */
    private String pdfFileName ="";
    private String censusLabel ="";


    /**
     * All bound views are filled by ButterKnife.bind in onCreate and are null until then.
     */
    @BindView(R.id.tv_census_sub_head)
    TextView schoolEmisHeadTextView;
    @BindView(R.id.tv_census_sub_head2)
    TextView censusVerificationBoldView;
    @BindView(R.id.tv_date_of_submission_txt)
    TextView dateOfSubmissionTextView;
    @BindView(R.id.tv_date_of_verification_text)
    TextView dateOfVerificationTextView;
    @BindView(R.id.tv_school_reject_indicator)
    TextView schoolCensusRejectIndicatorView;
    @BindView(R.id.tv_census_prepare_complete)
    TextView prepareCompleteTextView;
    @BindView(R.id.tv_census_status)
    TextView censusStatusLabelView;
    @BindView(R.id.tv_small_title)
    TextView aeoVerificationStatusTextView;
    @BindView(R.id.ll_header)
    LinearLayout headerSectionLayout;
    @BindView(R.id.ll_header_school)
    LinearLayout schoolHeaderLayout;
    @BindView(R.id.ll_header_aeo_dmo)
    LinearLayout aeoHeaderLayout;
    @BindView(R.id.rl_header_aeo_dmo)
    RelativeLayout verificationHeaderLayout;
    /**
     * Bound to ll_btn_verify_reject. It is made visible only at the last timer step.
     */
    @BindView(R.id.ll_btn_verify_reject)
    LinearLayout mainCensusFragmentContainerLayout;
    @BindView(R.id.sv_census)
    ScrollView scrollView;
    @BindView(R.id.tv_census_label)
    TextView tvCensusLabel;

    @BindView(R.id.btn_prepare_fragment)
    HelveticaButton btn_prepare_census;
    @BindView(R.id.btn_submit_fragment)
    HelveticaButton btn_submit_census;
    @BindView(R.id.btn_verify_fragement)
    HelveticaButton btn_verify_census;
    @BindView(R.id.btn_reject_school_fragment)
    HelveticaButton btn_reject_school_census;
    @BindView(R.id.btn_view_fragment)
    HelveticaButton btn_viewpdf;
    @BindView(R.id.btn_delete_fragment)
    HelveticaButton btn_delete_census;

    //<editor-fold desc="Broadcast receivers">
    private BroadcastReceiver censusStatusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Success is read from the stored preference, not from the intent, so KEY_SYNC_SUCCESS
            // must already be written when ACTION_SYNC_COMPLETED arrives.
            boolean success = AppPreferences.getBoolean(Constants.KEY_SYNC_SUCCESS, false);
            String message = intent.getStringExtra(Constants.EXTRA_SYNC_MESSAGE);
            handlePreparationResult(success, message);
        }
    };

    /**
     * Receives the DataValidationService result through ACTION_VALIDATION_COMPLETED. The errors
     * object travels as a Serializable extra.
     */
    private BroadcastReceiver validationErrorsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            DataValidationErrors validationErrors = (DataValidationErrors) intent.getSerializableExtra(Constants.EXTRA_VALIDATION_ERRORS);
            handleValidationErrors(validationErrors);
        }
    };
    //</editor-fold>

    //<editor-fold desc="Census status API calls">
    private void loadCensusFromServer() {
        // The progress dialog stays open until a branch of handleCensusStatus dismisses it,
        // replaces it or turns it into an error.
        showProgressDialog("Loading Census");

        HashMap params = buildCensusParams();

        try {
            // Both failure paths call handleCensusStatus with isResponse false, which falls back
            // to the status saved in the local census row.
            SyncManager.getInstance().postRequestToServer(params, Constants.URL_CENSUS_STATUS, new IResponseListener() {
                @Override
                public void onError(VolleyError error) {
                    if (CensusFormActivity.this != null){
                        handleCensusStatus(false,null,null);
                    }
                }

                @Override
                public void onResponse(String response) {
                    if(CensusFormActivity.this != null){

                        handleCensusResponse(response);
                    }
                }
            });
        } catch (JSONException e) {

            // A JSONException while building the request is handled like a network error.
            handleCensusStatus(false,null,null);
        }
    }
    //</editor-fold>

    //<editor-fold desc="Census Pdf generator">
    private void savePdfFromModel() {
        // fetchCensusPdf stores the PDF Base64-encoded on the local census row. Nothing happens
        // when the row or its PDF data is missing.
        SchoolCensusModel schoolCensus = loadCensusModel();
        if (schoolCensus != null && schoolCensus.getCensusPdfData() != null) {
            byte[] pdfBytes = Base64.decode(schoolCensus.getCensusPdfData(), Base64.DEFAULT);
            savePdfAndOpen(pdfBytes);
        }
    }

    private void savePdfAndOpen(byte[] pdfBytes) {
        // Example: app path P and file name "Spring - 123.pdf" give P/Spring - 123.pdf.
        // FileOutputStream overwrites an existing file of that name.
        File file = new File(AppUtil.getAppPath(this) + "/" + pdfFileName);
        // The viewer is opened only after a successful write, so a failed write shows just the
        // generation error.
        if (writePdfFile(file, pdfBytes)) {
            openPdfFile(file);
        }
    }

    /**
     * Returns true once the viewer has been launched. Any exception shows the install-a-viewer
     * error and returns false.
     */
    private boolean openPdfFile(File file) {
        try {
            AppUtil.openPdfFile(CensusFormActivity.this, file);
            return true;
        } catch (Exception e) {
            showErrorDialog("Pdf could not be opened.Install some pdf viewer from play store.");
        }

        return false;
    }

    /**
     * Writes the whole array in one call. An IOException from opening or writing shows "Pdf
     * generation failed." and returns false.
     */
    private boolean writePdfFile(File outputFile, byte decodedString[]) {
        try {
            FileOutputStream fos = new FileOutputStream(outputFile);
            fos.write(decodedString);
            fos.close();
            return true;
        } catch (IOException e) {
            showErrorDialog("Pdf generation failed.");
        }

        return false;
    }
    //</editor-fold>

    //<editor-fold desc="Census Data preparation procedure">
    /*Sync data before preparing census*/
    private void prepareCensusData() {
        // The progress dialog stays open until handlePreparationResult or the validation path
        // replaces or dismisses it.
        showProgressDialog("Preparing census");
        // The sync result comes back later as an ACTION_SYNC_COMPLETED broadcast, handled by
        // censusStatusReceiver.
        AppUtil.syncAppData("1");
    }

    private void startValidationService() {
        Log.e("validation_Service", "validation_Service");
        // The service reports through ACTION_VALIDATION_COMPLETED, which validationErrorsReceiver
        // forwards to handleValidationErrors.
        Intent intent = new Intent(this, DataValidationService.class);
        startService(intent);
    }

    /**
     * Validation runs only when the sync succeeded and no offline request is left queued. Any other
     * outcome replaces the progress dialog with a failure warning. An empty message falls back to
     * the no-internet text.
     */
    private void handlePreparationResult(boolean success, String message) {
        // The queue size is read on every broadcast, even after validation has started. Example:
        // success true with 2 queued requests still takes the warning branch.
        int pendingCount = DatabaseHelper.getInstance().getOfflineActivities().size();
        // Once validation has started, further sync broadcasts do nothing. After a failure the
        // flag stays 0, so a later prepare can still start it.
        if (validationStarted == 0) {
            if (success && pendingCount == 0) {

                startValidationService();
                validationStarted = 1;
            } else {

                if (AppUtil.getValue(message).isEmpty()) {
                    message = getString(R.string.alert_no_internet_connection);
                }
                // The stored progress dialog is dismissed, and the warning becomes the new
                // alertDialog.
                alertDialog.dismissWithAnimation();
                alertDialog = AppUtil.showDialog(this, message, "Census Preparation Failed"
                        , getString(R.string.dialog_btn_text_ok), null, null, null, SweetAlertDialog.WARNING_TYPE);
            }
        }
    }

    private void handleValidationErrors(DataValidationErrors errors) {


        // When there are no errors, the form steps start from the basic info fragment, and
        // validationPassed makes the final timer step show the submit button. If the steps already
        // ran, currentStep is still 4, so the restarted timer goes straight to the status views.
        if (hasNoValidationErrors(errors)) {
            validationPassed = true;
            showBasicInfoFragment();
        } else {
            // When there are errors, the progress dialog is closed and the screen hands over to
            // the errors list.
            alertDialog.dismissWithAnimation();
            openValidationErrors(errors);
        }
    }

    private boolean hasNoValidationErrors(DataValidationErrors errors) {
        // Validation passes only when all four groups are empty.
        return errors.schoolInfoErrors.isEmpty()
                && errors.schoolFacilitiesErrors.isEmpty()
                && errors.teachersDataErrors.isEmpty()
                && errors.studentDataArrayList.size() == 0;
    }

    private void openValidationErrors(DataValidationErrors errors) {
        // The errors are handed over through a static field rather than the intent. This screen
        // then finishes, so returning from the list does not come back here.
        DataValidationErrorsActivity.validationErrors = errors;
        startActivity(new Intent(CensusFormActivity.this, DataValidationErrorsActivity.class));
        finish();
    }
    //</editor-fold>




    //<editor-fold desc="Census submitConfirmed and delete procedure">

    private void submitCensus() {
        // postCensusSubmission's callbacks later dismiss this progress dialog or turn it into an
        // error.
        showProgressDialog("Submitting Census");
        postCensusSubmission(Constants.URL_SUBMIT_CENSUS, buildCensusParams());
    }


    //</editor-fold>

    //<editor-fold desc="Simple dialog views">
    private void showNoConnectionDialog() {
        // Pressing OK closes this screen, so each caller that hits this dialog ends the activity.
        // The dialog is not stored in alertDialog.
        AppUtil.showDialog(CensusFormActivity.this,
                getString(R.string.alert_no_internet_connection), "Error",
                getString(R.string.dialog_btn_text_ok),
                new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismissWithAnimation();
                        finish();
                    }
                }, null, null,
                SweetAlertDialog.WARNING_TYPE);
    }

    /**
     * Reuses the dialog that is currently open, normally the progress dialog. When no dialog is
     * open, a new error dialog is shown instead.
     */
    private void showErrorDialog(String msg) {
        if (alertDialog == null || !alertDialog.isShowing()) {
            alertDialog = AppUtil.showDialog(CensusFormActivity.this, msg, "Error",
                    getString(R.string.dialog_btn_text_ok), null, null, null, SweetAlertDialog.ERROR_TYPE);
            return;
        }
        alertDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
        alertDialog.setContentText(msg);
        alertDialog.setTitleText("Error");
    }

    /**
     * The dialog is stored so later callbacks can update it. The confirm and cancel buttons are
     * hidden, leaving the user no dialog button to close it while a request runs.
     */
    private void showProgressDialog(String text) {

        alertDialog = AppUtil.showDialog(CensusFormActivity.this
                , "Please wait for few moments", text, getString(R.string.dialog_btn_text_ok), null
                , null, null, SweetAlertDialog.PROGRESS_TYPE);
        alertDialog.hideConfirmButton();
        alertDialog.showCancelButton(false);

    }

    private void showCensusScheduledDialog() {
        // Any stored dialog is dismissed first. OK on the new dialog finishes the activity.
        if (alertDialog != null) {
            alertDialog.dismissWithAnimation();
        }
        AppUtil.showDialog(CensusFormActivity.this,
                "Census will be available within 2 hours.",
                "Census Scheduled",
                "OK",
                new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismissWithAnimation();
                        finish();
                    }
                }, null, null,
                SweetAlertDialog.WARNING_TYPE);
    }

    private void showSubmittedDialog() {
        if (alertDialog != null) {
            alertDialog.dismissWithAnimation();
        }
        // Shown after a successful submission; its OK finishes the activity.
        AppUtil.showDialog(CensusFormActivity.this
                , "Your census form has been submitted successfully"
                , "Success",
                "OK",
                new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismissWithAnimation();
                        finish();
                    }
                }, null, null, SweetAlertDialog.SUCCESS_TYPE);
    }

    /**
     * Used for the verify, reject, offline-save and delete results. The new dialog is not stored
     * in alertDialog, and its OK finishes the activity.
     */
    private void showSuccessDialog(String message) {
        if (alertDialog != null) {
            alertDialog.dismissWithAnimation();
        }

        AppUtil.showDialog(CensusFormActivity.this
                , message, "Success",
                "OK",
                new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismissWithAnimation();
                        finish();
                    }
                }, null, null, SweetAlertDialog.SUCCESS_TYPE);
    }

    // Confirmation of census deletion
    private void showDeleteConfirmDialog() {
        // Only the proceed button starts deleteCensus; cancel just closes the dialog.
        AppUtil.showDialog(CensusFormActivity.this,
             "Are you sure that you want to delete your submitted census?", getString(R.string.dialog_title_warning),
                getString(R.string.dialog_proceed_msg),
                new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismissWithAnimation();
                        deleteCensus();
                    }
                },
                getString(R.string.dialog_btn_text_cancel),
                new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismissWithAnimation();
                    }
                },
                SweetAlertDialog.WARNING_TYPE);
    }

    // Confirmation of census submission
    private void showSubmitConfirmDialog() {
        String userType = AppPreferences.getString(Constants.KEY_USER_TYPE, "");

        // Proceeding calls submitCensus; cancel just closes the dialog.
        AppUtil.showDialog(CensusFormActivity.this, (userType.equalsIgnoreCase(Constants.USER_TYPE_DMO)
                        || userType.equalsIgnoreCase(Constants.USER_TYPE_DMO_OFFICE)) ?
                        getString(R.string.submit_census_confirm_msg) : getString(R.string.submit_census_confirm_msg),
                getString(R.string.dialog_title_warning),
                getString(R.string.dialog_proceed_msg),
                new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismissWithAnimation();
                        submitCensus();
                    }
                },
                getString(R.string.dialog_btn_text_cancel),
                new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismissWithAnimation();
                    }
                },
                SweetAlertDialog.WARNING_TYPE);
    }

    // Confirmation of census verification or rejection
    private void showVerifyRejectDialog(boolean isVerify) {
        // isVerify chooses the certification text and is passed unchanged to verifyOrRejectCensus
        // when the user proceeds.
        AppUtil.showDialog(CensusFormActivity.this, isVerify ? "I certify that I have reviewed this census form thoroughly before verifying it."
                        : "I certify that I have reviewed this census form thoroughly before rejecting it."
                , getString(R.string.dialog_title_warning),
                getString(R.string.dialog_proceed_msg),
                new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismissWithAnimation();

                        verifyOrRejectCensus(isVerify);
                    }
                },
                getString(R.string.dialog_btn_text_cancel),
                new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismissWithAnimation();
                    }
                },
                SweetAlertDialog.WARNING_TYPE);
    }
    //</editor-fold>

    private SchoolCensusModel loadCensusModel() {
        // Builds a selection from the four ids saved in preferences, each defaulting to 0.
        // Example: district 5, tehsil 2, markaz 7, school 40 give "district_idFk = 5 AND
        // tehsil_idFk = 2 AND markaz_idFk = 7 AND school_idFk = 40".
        String localCensusSelection = "district_idFk = " + AppPreferences.getInt("districts", 0)
                + " AND " + "tehsil_idFk = " + AppPreferences.getInt("tehsils", 0)
                + " AND " + "markaz_idFk = " + AppPreferences.getInt("markazes", 0)
                + " AND " + "school_idFk = " + AppPreferences.getInt("selected_schools", 0);
        // handleCensusStatus and savePdfFromModel treat a null result as no local census.
        return DatabaseHelper.getInstance().getSchoolCensus(localCensusSelection);

    }

    private HashMap buildCensusParams() {
        // The values are strings: appending "" turns each id into text, so an unset id is sent as
        // "0".
        HashMap params = new HashMap();
        params.put(Constants.KEY_SESSION_ID, AppPreferences.getString("u_session_id", ""));
        params.put("districts_id", AppPreferences.getInt("districts", 0) + "");
        params.put("tehsils_id", AppPreferences.getInt("tehsils", 0) + "");
        params.put("markazes_id", AppPreferences.getInt("markazes", 0) + "");
        params.put("schools_id", AppPreferences.getInt("selected_schools", 0) + "");
        return params;
    }

    private void loadPrefsAndCheckConnection() {
        // These reads must come before the status code compares the fields. Both default to an
        // empty string, so neither is null afterwards.
        userType = AppPreferences.getString(Constants.KEY_USER_TYPE, "");
        selectedLevel = AppPreferences.getString("selected_level", "");
        // Without a connection the status is never loaded, and the no-connection dialog closes the
        // screen.
        if (!ensureConnected())
        {
            return;
        }

        loadCensusFromServer();

    }

    private boolean ensureConnected() {
        // Returns false after showing the no-connection dialog, so callers only need to stop.
        if (!Connectivity.isConnected(CensusFormActivity.this)) {
            showNoConnectionDialog();
            return false;
        }

        return true;
    }

    private void handleCensusStatus(boolean isResponse, String responseCensusStatus, String responseCensusSubmissionDate) {
        if (!isResponse) {
            // A failed request or unreadable response falls back to the status of the local census
            // row, when one exists.
            SchoolCensusModel schoolCensus = loadCensusModel();
            if (schoolCensus != null) {
                responseCensusStatus = schoolCensus.getStatus();
            }
        }

        censusStatus = responseCensusStatus;
        // An empty status from the server means no census yet, so the steps are shown. An empty
        // status after a failed request means nothing is known, so the no-connection dialog closes
        // the screen.
        if (AppUtil.getValue(responseCensusStatus).isEmpty()) {
            if (isResponse){
                showCensusStep();
            }
            else{
                showNoConnectionDialog();
            }
        } else {
            // Scheduled ends the screen. Rejected goes straight to the steps without refreshing
            // local data.
            if (AppUtil.getValue(responseCensusStatus).equalsIgnoreCase("Scheduled")) {
                showCensusScheduledDialog();
            } else {
                if (AppUtil.getValue(responseCensusStatus).equalsIgnoreCase("Rejected")) {
                    showCensusStep();
                } else {
                    SchoolCensusModel schoolCensus = loadCensusModel();
                    // Any other status refetches when there is no local row, or when the server
                    // sent an update time that differs from the local date of update. Example:
                    // server "B" and local "A" refetch, while an empty server time keeps the local
                    // copy.
                    if (schoolCensus == null
                            || (!AppUtil.getValue(responseCensusSubmissionDate).isEmpty()
                            && !schoolCensus.getDateOfUpdate().contentEquals(responseCensusSubmissionDate))) {
                        fetchAndProcessCensus();
                    } else {
                        showCensusStep();
                    }
                }
            }
        }
    }

    /*Reads the census status and its update date from the server response*/
    private void handleCensusResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);

            // data must be a JSON object; any other value, JSON null included, takes the fallback
            // branch. A missing data key throws and is caught below, which also falls back.
            if (jsonObject.get("data") instanceof JSONObject) {
                if (!jsonObject.isNull("data")) {
                    JSONObject data = jsonObject.getJSONObject("data");
                    // A missing crl_status becomes an empty status, which handleCensusStatus
                    // treats as no census yet.
                    String responseCensusStatus = data.has("crl_status") ? data.getString("crl_status") : "";
                    String responseCensusSubmissionDate = "";
                    if (data.has("crl_updated_at")) {
                        responseCensusSubmissionDate = data.getString("crl_updated_at");
                        // Also kept for the submission date argument of the basic info fragment.
                        submissionDate = responseCensusSubmissionDate;
                    }

                    handleCensusStatus(true,responseCensusStatus,responseCensusSubmissionDate);
                }

            } else {
                handleCensusStatus(false, null, null);
            }
        } catch (Exception e) {
            // Any parse failure, not only JSONException, falls back to the local status.
            Log.d("Exception", e + "");
            handleCensusStatus(false, null,null);
        }

    }


    private void showFacilitiesFragment() {
        // Each step fragment gets the census status and is added, not replaced, into its own
        // container, so the fragments accumulate on the page.
        Bundle bundle = new Bundle();
        bundle.putString("KEY_CENSUS_STATUS", censusStatus);
        Fragment fragment = new CensusFacilitiesFragment();
        fragment.setArguments(bundle);
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.fl_facilities, fragment)
                .commit();
        // The timer restarts, and setting currentStep to 2 makes its next finish add the students
        // fragment.
        stepTimer.start();
        currentStep = 2;
    }

    private void showStudentsFragment() {
        Bundle bundle = new Bundle();
        bundle.putString("KEY_CENSUS_STATUS", censusStatus);
        Fragment fragment = new CensusStudentsFragment();
        fragment.setArguments(bundle);
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.fl_students, fragment)
                .commit();
        // Setting currentStep to 3 makes the next finish add the staff fragment.
        stepTimer.start();
        currentStep = 3;
    }

    private void showStaffFragment() {
        Bundle bundle = new Bundle();
        bundle.putString("KEY_CENSUS_STATUS", censusStatus);
        Fragment fragment = new CensusStaffFragment();
        fragment.setArguments(bundle);
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.fl_staff, fragment)
                .commit();
        // Setting currentStep to 4 makes the next finish show the status views and end the chain.
        stepTimer.start();
        currentStep = 4;
    }

    /*Census submission date*/
    private void showBasicInfoFragment() {
        Bundle bundle = new Bundle();
        bundle.putString("KEY_CENSUS_STATUS", censusStatus);
        // Only this fragment also receives the submission date from the last status response.
        bundle.putString("KEY_CENSUS_SUBMISSION_DATE", submissionDate);
        Fragment fragment = new CensusBasicInfoFragment();
        fragment.setArguments(bundle);
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.fl_school_info, fragment)
                .commit();
        // Starts the one-second chain without touching currentStep, which is 1 on a fresh screen.
        stepTimer.start();
    }

    private void showCensusStep() {
        // A high school census with status Pending or Verified shows the form, and other high
        // school statuses show only the status views and buttons. Any other level always shows the
        // form, and its status views come after the last step.
        if (selectedLevel.equalsIgnoreCase(Constants.LEVEL_HIGH_SCHOOL)) { //checks if level is high school
            if (AppUtil.getValue(censusStatus).equalsIgnoreCase("Pending")
                    || AppUtil.getValue(censusStatus).equalsIgnoreCase("Verified")) {

                showBasicInfoFragment();
            } else {
                showStatusViews();
            }
        } else {
            showBasicInfoFragment();
        }
    }

    private void showStatusViews() {
        // Closes whatever dialog is stored, normally the loading progress dialog, before the
        // status views appear.
        if (alertDialog != null)
            alertDialog.dismissWithAnimation();
        if (selectedLevel.equalsIgnoreCase(Constants.LEVEL_HIGH_SCHOOL)) {
            showLevelStatusViews();
        } else {
            showNonLevelStatusViews();
        }
    }

    private void showNonLevelStatusViews() {
        // Only Pending and Verified change any views; other statuses leave what hideAllViews hid.
        if (AppUtil.getValue(censusStatus).equalsIgnoreCase("Pending")
                || AppUtil.getValue(censusStatus).equalsIgnoreCase("Verified")) {

            aeoVerificationStatusTextView.setText(AppUtil.getValue(censusStatus));

            if (AppUtil.getValue(censusStatus).equalsIgnoreCase("Verified")) {

                btn_viewpdf.setVisibility(View.VISIBLE);

                // The PDF button stays visible but is restyled and disabled when external storage
                // is missing or read-only, because the PDF is written to a file.
                if (!AppUtil.isExternalStorageAvailable() || AppUtil.isExternalStorageReadOnly()) {
                    btn_viewpdf.setBackgroundResource(R.drawable.background_button_default_full);
                    btn_viewpdf.setEnabled(false);
                }

                verificationHeaderLayout.setVisibility(View.VISIBLE);

                // The dates shown come from the local census row, not from the server response.
                SchoolCensusModel schoolCensus = loadCensusModel();
                dateOfSubmissionTextView.setText(AppUtil.getValue(schoolCensus.getDateOfSubmission()));
                dateOfVerificationTextView.setText(AppUtil.getValue(schoolCensus.getDateOfUpdate()));
            } else {
                aeoHeaderLayout.setVisibility(View.VISIBLE);
                headerSectionLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    private void showLevelStatusViews() {
        // Both headers are shown for every status before the branches add their status-specific
        // views.
        headerSectionLayout.setVisibility(View.VISIBLE);
        schoolHeaderLayout.setVisibility(View.VISIBLE);
        // An empty status means no census yet, so only the prepare button appears.
        if (AppUtil.getValue(censusStatus).isEmpty()) {
            /*Show prepare census button*/
            btn_prepare_census.setVisibility(View.VISIBLE);
        } else {
            if (AppUtil.getValue(censusStatus).equalsIgnoreCase("Scheduled")) {
                prepareCompleteTextView.setVisibility(View.VISIBLE);
                censusStatusLabelView.setVisibility(View.VISIBLE);
                // Scheduled is shown to the user as Submitted.
                censusStatusLabelView.setText("Submitted");
            } else {
                if (AppUtil.getValue(censusStatus).equalsIgnoreCase("Pending")) {
                    prepareCompleteTextView.setVisibility(View.VISIBLE);
                    censusStatusLabelView.setVisibility(View.VISIBLE);
                    censusStatusLabelView.setText("Awaiting Verification");

                    // Delete is offered for both Pending and Verified.
                    btn_delete_census.setVisibility(View.VISIBLE);
                } else {
                    if (AppUtil.getValue(censusStatus).equalsIgnoreCase("Verified")) {

                        btn_viewpdf.setVisibility(View.VISIBLE);

                        if (!AppUtil.isExternalStorageAvailable() || AppUtil.isExternalStorageReadOnly()) {
                            btn_viewpdf.setBackgroundResource(R.drawable.background_button_default_full);
                            btn_viewpdf.setEnabled(false);
                        }

                        // Verified replaces the general header with the verification header that
                        // carries the submission and verification dates.
                        headerSectionLayout.setVisibility(View.GONE);
                        verificationHeaderLayout.setVisibility(View.VISIBLE);

                        SchoolCensusModel schoolCensus = loadCensusModel();
                        dateOfSubmissionTextView.setText(AppUtil.getValue(schoolCensus.getDateOfSubmission()));
                        dateOfVerificationTextView.setText(AppUtil.getValue(schoolCensus.getDateOfUpdate()));

                        // The verifier label depends on the user type: DMO and DMO office users
                        // see the DMO text, all others the AEO text.
                        if (userType.equalsIgnoreCase(Constants.USER_TYPE_DMO) || userType.equalsIgnoreCase(Constants.USER_TYPE_DMO_OFFICE)) {
                            censusVerificationBoldView.setText("Verified By DMO Office");
                        } else {
                            censusVerificationBoldView.setText("Verified By AEO");
                        }

                        btn_delete_census.setVisibility(View.VISIBLE);
                    } else {
                        // Rejected shows the rejection indicator together with the prepare button,
                        // so the census can be prepared again. Unknown statuses add nothing.
                        if (AppUtil.getValue(censusStatus).equalsIgnoreCase("Rejected")) {
                            schoolCensusRejectIndicatorView.setVisibility(View.VISIBLE);
                            btn_prepare_census.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        }
    }

    //region common views
    private void hideAllViews() {
        // Called in onCreate before loading, so each status path starts from a blank screen and
        // turns on only the views it needs. The census label, EMIS text and scroll view keep their
        // visibility.
        headerSectionLayout.setVisibility(View.GONE);
        schoolHeaderLayout.setVisibility(View.GONE);
        aeoHeaderLayout.setVisibility(View.GONE);
        verificationHeaderLayout.setVisibility(View.GONE);

        mainCensusFragmentContainerLayout.setVisibility(View.GONE);
        prepareCompleteTextView.setVisibility(View.GONE);
        btn_prepare_census.setVisibility(View.GONE);
        censusStatusLabelView.setVisibility(View.GONE);
        btn_submit_census.setVisibility(View.GONE);
        btn_viewpdf.setVisibility(View.GONE);

        btn_delete_census.setVisibility(View.GONE);

        btn_reject_school_census.setVisibility(View.GONE);
        schoolCensusRejectIndicatorView.setVisibility(View.GONE);

    }

    /**
     * Fires onFinish once per start. Each show*Fragment method restarts it, which chains the steps
     * one second apart.
     */
    private class CensusStepTimer extends CountDownTimer {
        public CensusStepTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // currentStep was set by the fragment method that started this run, so each finish
            // performs the next step.
            if (currentStep == 1) {
                showFacilitiesFragment();
            } else if (currentStep == 2) {
                showStudentsFragment();
            } else if (currentStep == 3) {
                showStaffFragment();
            } else if (currentStep == 4) {
                // Step 4 does not restart the timer, which ends the chain. The status views appear
                // first, then a passed validation replaces the prepare button with the completion
                // text and the submit button.
                showStatusViews();
                if (validationPassed) {
                    btn_prepare_census.setVisibility(View.GONE);
                    prepareCompleteTextView.setVisibility(View.VISIBLE);
                    btn_submit_census.setVisibility(View.VISIBLE);
                }

                // The container is shown at the end for every level and status.
                mainCensusFragmentContainerLayout.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {

        }
    }

    AppCompatActivity placeholderActivity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated by hand so that ScalingUtil can scale the root before it becomes
        // the content view.
        View v = LayoutInflater.from(this).inflate(R.layout.fragment_census_form, null);
        ScalingUtil scalingUtil = new ScalingUtil(this);
        scalingUtil.scaleRootView(v);
        setContentView(v);
        // Binding must come after setContentView and before any bound view is used below.
        ButterKnife.bind(this);
        placeholderActivity = new AppCompatActivity();
        if (getIntent() != null) {
            // A missing extra sets schoolEmisCode to null, replacing its empty default.
            schoolEmisCode = getIntent().getStringExtra("KEY_SCHOOL_EMIS_CODE");
            schoolEmisHeadTextView.setText(schoolEmisCode);
        }
        censusLabel=AppPreferences.getString("census_label", "");
        tvCensusLabel.setText(censusLabel+" - ");


        // One second per step; the 100 ms tick interval has no effect because onTick is empty.
        stepTimer = new CensusStepTimer(1000, 100);
        pdfFileName = censusLabel +" - "+ schoolEmisCode + ".pdf";

        // Both receivers are registered on the application-wide manager before loading begins, so
        // a broadcast cannot arrive before its receiver exists.
        LocalBroadcastManager.getInstance(MyApplication.getAppContext())
                .registerReceiver(censusStatusReceiver
                        , new IntentFilter(Constants.ACTION_SYNC_COMPLETED));

        LocalBroadcastManager.getInstance(MyApplication.getAppContext())
                .registerReceiver(validationErrorsReceiver
                        , new IntentFilter(Constants.ACTION_VALIDATION_COMPLETED));


        // Everything starts hidden; the status logic turns views on once the census status is
        // known.
        hideAllViews();

        loadPrefsAndCheckConnection();


    }

    //endregion

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering uses the same manager as the registration; without it, broadcasts would
        // still reach this destroyed activity.
        LocalBroadcastManager.getInstance(MyApplication.getAppContext())
                .unregisterReceiver(censusStatusReceiver);

        LocalBroadcastManager.getInstance(MyApplication.getAppContext())
                .unregisterReceiver(validationErrorsReceiver);
    }



    // Asks for submission confirmation when connected to the internet.
    public void confirmSubmitCensus() {
        // When offline, a warning is shown and the screen stays open, unlike with
        // showNoConnectionDialog.
        if (!Connectivity.isConnected(this)) {
            AppUtil.showDialog(CensusFormActivity.this,
                    "Connect with internet first", "Error",
                    getString(R.string.dialog_btn_text_ok),
                    null, null, null,
                    SweetAlertDialog.WARNING_TYPE);
        } else {
            showSubmitConfirmDialog();
        }


    }

    @OnClick(R.id.btn_submit_fragment)
    public void submitCensusClick() {
        confirmSubmitCensus();
    }

    @OnClick(R.id.btn_verify_fragement)
    public void onVerifyClick() {
        // Verification goes through the certification dialog before any request is made.
        showVerifyRejectDialog(true);
    }

    @OnClick(R.id.btn_reject_school_fragment)
    public void onHighSchoolRejectButtonClick() {
        showVerifyRejectDialog(false);
    }

    @OnClick(R.id.btn_reject_fragement)
    public void onRejectClick() {
        // A second reject button; both reject handlers open the same rejection dialog.
        showVerifyRejectDialog(false);
    }

    @OnClick(R.id.btn_view_fragment)
    public void generatePdfClick() {
        // Request code 3 is matched in onRequestPermissionsResult, which calls savePdfFromModel
        // once both storage permissions are granted.
        if (hasStoragePermissions()) {
            savePdfFromModel();
        } else {
            ActivityCompat.requestPermissions(CensusFormActivity.this
                    , new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    3);
        }
    }

    @OnClick(R.id.btn_delete_fragment)
    public void deleteCensusClicked() {
        // Deletion happens only after the confirmation dialog's proceed button.
        showDeleteConfirmDialog();
    }


    /**
     * @param isVerify : T:verification, F:Rejection
     */
    public void verifyOrRejectCensus(boolean isVerify) {

        showProgressDialog((isVerify ? "Verifying census" : "Rejecting census"));
        String selection = "district_idFk = " + AppPreferences.getInt("districts", 0)
                + " AND " + "tehsil_idFk = " + AppPreferences.getInt("tehsils", 0)
                + " AND " + "markaz_idFk = " + AppPreferences.getInt("markazes", 0)
                + " AND " + "school_idFk = " + AppPreferences.getInt("selected_schools", 0);
        SchoolCensusModel schoolCensus = DatabaseHelper.getInstance().getSchoolCensus(selection);
        // Without a matching local row, no request is made.
        if (schoolCensus != null) {
            // The status is changed on the in-memory row first. It reaches the database only after
            // offline queueing or after the server confirms it.
            if (isVerify) {
                schoolCensus.setStatus("Verified");
            } else {
                schoolCensus.setStatus("Rejected");
            }

            // Besides the session and location ids, the request carries the census id and the new
            // status.
            HashMap params = buildCensusStatusParams(schoolCensus.getCslId(), schoolCensus.getStatus());

            // When offline, the request is queued with the row's local id, the row is saved with
            // its new status at once, and the success dialog closes the screen.
            if (!Connectivity.isConnected(CensusFormActivity.this)){
                String endPoint = Constants.ENDPOINT_OFFLINE_CENSUS_STATUS;
                AppUtil.saveToOffline(CensusFormActivity.this,
                        endPoint,
                        params,
                        "Status of census updated",
                        getString(R.string.offline_save),
                        (int) schoolCensus.getLocalId(), false);

                DatabaseHelper.getInstance().saveSchoolCensusWithStatus(schoolCensus);
                showSuccessDialog("Your request has been saved offline");
            }
            else{
                sendCensusStatusUpdate(Constants.URL_UPDATE_CENSUS_STATUS, params, schoolCensus);
            }
        }
    }

    protected void handleVolleyError(VolleyError error){
        // The listener dismisses the error dialog; for an authentication failure it also logs the
        // user out and opens the login screen.
        SweetAlertDialog.OnSweetClickListener onSweetClickListener = new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
                if (error instanceof AuthFailureError){
                    logoutUser();
                }
            }
        };

        // The stored alertDialog and the listener are both handed to AppUtil.processErrorResponse.
        AppUtil.processErrorResponse(error,CensusFormActivity.this,alertDialog,onSweetClickListener,false);
    }

    protected void postCensusSubmission(String endPoint,
                                        HashMap params) {
        try {
            IResponseListener responseListener = new IResponseListener() {
                @Override
                public void onError(VolleyError error) {
                    handleVolleyError(error);
                }

                @Override
                public void onResponse(String response) {
                    try {
                        JSONObject jsonObject = new JSONObject(
                                response);
                        // The response must hold a boolean success. On false, the progress dialog
                        // turns into an error that shows the server's message.
                        if (jsonObject.getBoolean("success")) {
                            showSubmittedDialog();
                        } else {
                            alertDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
                            alertDialog.setContentText(jsonObject
                                    .getString("message"));
                        }
                    } catch (JSONException e) {
                        // Unparseable JSON or a missing field turns the progress dialog into an
                        // invalid-response error.
                        alertDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
                        alertDialog.setContentText("Error:Invalid response");
                        e.printStackTrace();
                    }
                }
            };
            SyncManager.getInstance()
                    .postRequestToServer(params,
                            endPoint,
                            responseListener);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    //<editor-fold desc="Volley making functions">
    protected void sendCensusStatusUpdate(String endPoint,
                                       HashMap params,
                                       SchoolCensusModel schoolCensus) {
        try {
            IResponseListener responseListener = new IResponseListener() {
                @Override
                public void onError(VolleyError error) {
                    handleVolleyError(error);
                }

                @Override
                public void onResponse(String response) {
                    try {
                            JSONObject jsonObject = new JSONObject(
                                    response);
                            if (jsonObject.getBoolean("success")) {
                                // The new status is saved locally only after the server has
                                // accepted it.
                                DatabaseHelper.getInstance().saveSchoolCensusWithStatus(schoolCensus);
                                String message = "";
                                if (schoolCensus.getStatus() == "Verified"){
                                    message = "Census has been verified successfully.";
                                }
                                else{
                                    message = "Census has been rejected successfully.";
                                }
                                showSuccessDialog(message);

                            } else {
                                // On a refusal the row is not saved, and the progress dialog shows
                                // the server's message as an error.
                                alertDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
                                alertDialog.setContentText(jsonObject
                                        .getString("message"));
                            }
                        } catch (JSONException ex) {
                            alertDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
                            alertDialog.setContentText("Error:Invalid response");
                            ex.printStackTrace();

                    }
                }
            };
            SyncManager.getInstance()
                    .postRequestToServer(params,
                            endPoint,
                            responseListener);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void deleteCensus() {
        showProgressDialog("Deleting");
        HashMap params = buildCensusParams();
        // postRequestSync reports through ServerApiResponseListener, with string error codes
        // instead of a VolleyError.
        SyncManager.getInstance().postRequestSync(params, Constants.URL_DELETE_CENSUS, new ServerApiResponseListener() {
            @Override
            public void onError(String errorCode,
                                String errorMessage) {
                if (CensusFormActivity.this != null
                        && alertDialog != null) {
                    alertDialog.setContentText(errorMessage);
                    alertDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
                }
            }

            @Override
            public void onResponse(String responseCode,
                                   final String response) {
                if (CensusFormActivity.this != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        boolean success = jsonObject.getBoolean("success");
                        // message is read before success is checked, so a response without a
                        // message falls into the catch and shows the generic error even when
                        // success is true.
                        final String message = jsonObject.getString("message");
                        if (success) {
                            // On success the local row is deleted, and the success dialog then
                            // closes the screen.
                            onCensusDeleted();
                        } else {
                            alertDialog.setContentText(message);
                            alertDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
                        }
                    } catch (Exception e) {
                        if (alertDialog != null) {
                            alertDialog.setContentText(getString(R.string.something_went_wrong));
                            alertDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
                        }
                    }
                }
            }
        });
    }

    private void fetchAndProcessCensus() {


        HashMap params = buildCensusParams();

        try {
            SyncManager.getInstance().postRequestToServer(params, Constants.URL_SCHOOL_CENSUS, new IResponseListener() {
                @Override
                public void onError(VolleyError error) {
                    if (CensusFormActivity.this != null && alertDialog != null) {
                        // Any request error appears as the no-internet message in the stored
                        // dialog.
                        alertDialog.setContentText(getString(R.string.alert_no_internet_connection));
                        alertDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
                    }
                }

                @Override
                public void onResponse(String response) {
                    if (Constants.isDebugMode()) {
                        Log.e(getClass().getName(), "url = " + Constants.URL_SCHOOL_CENSUS);
                        Log.e(getClass().getName(), "response = " + response);
                    }
                    if (CensusFormActivity.this != null) {
                        // ProcessSchoolCensusTask handles the census response. fetchCensusPdf is
                        // called only from its onPostExecute, so the PDF request starts after the
                        // task has finished.
                        ProcessSchoolCensusTask task = new ProcessSchoolCensusTask(response, new ITaskListener() {
                            @Override
                            public void onPreExecute() {

                            }

                            @Override
                            public void onPostExecute() {
                                fetchCensusPdf();
                            }
                        });

                        task.execute();
                    }
                }
            });
        } catch (JSONException e) {
            if (alertDialog != null) {
                alertDialog.setContentText(getString(R.string.something_went_wrong));
                alertDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
            }
        }
    }

    private void fetchCensusPdf() {


        HashMap params = buildCensusParams();
        SyncManager.getInstance().postRequestSync(params, Constants.URL_CENSUS_PDF, new ServerApiResponseListener() {
            @Override
            public void onError(String errorCode,
                                String errorMessage) {
                if (CensusFormActivity.this != null
                        && alertDialog != null) {
                    alertDialog.setContentText(errorMessage);
                    alertDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
                }
            }

            @Override
            public void onResponse(String responseCode,
                                   final String response) {
                if (CensusFormActivity.this != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        boolean success = jsonObject.getBoolean("success");
                        // As in deleteCensus, a response without a message goes to the catch even
                        // when success is true.
                        final String message = jsonObject.getString("message");
                        if (success) {
                            // data holds the Base64 PDF text. It is stored on the local row with
                            // replaceSchoolCensus, then the layout is decided again.
                            String pdfData = jsonObject.getString("data");
                            SchoolCensusModel schoolCensus = loadCensusModel();
                            schoolCensus.setCensusPdfData(pdfData);
                            DatabaseHelper.getInstance().replaceSchoolCensus(schoolCensus);
                            refreshCensusState();
                        } else {
                            alertDialog.setContentText(message);
                            alertDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
                        }
                    } catch (Exception e) {
                        if (alertDialog != null) {
                            alertDialog.setContentText(getString(R.string.something_went_wrong));
                            alertDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
                        }
                    }
                }
            }
        });

    }
    //</editor-fold>


    private void refreshCensusState() {
        // Re-runs the layout decision with the censusStatus already stored; no new request is
        // made.
        showCensusStep();
    }

    private HashMap buildCensusStatusParams(String censusId,String status) {
        // Same fields as buildCensusParams, plus csl_id and csl_status for the status update.
        HashMap params = new HashMap();
        params.put(Constants.KEY_SESSION_ID, AppPreferences.getString("u_session_id", ""));
        params.put("districts_id", AppPreferences.getInt("districts", 0) + "");
        params.put("tehsils_id", AppPreferences.getInt("tehsils", 0) + "");
        params.put("markazes_id", AppPreferences.getInt("markazes", 0) + "");
        params.put("schools_id", AppPreferences.getInt("selected_schools", 0) + "");
        params.put("csl_id", censusId);
        params.put("csl_status", status);
        return params;
    }
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The permissions are checked again instead of reading grantResults, so both storage
        // permissions must be granted before the PDF is saved.
        if (requestCode == 3) {
            if (!hasStoragePermissions()) {
                AppUtil.showDialog(CensusFormActivity.this,
                        "Pdf cannot be generated as you have denied required permissions", "Error",
                        getString(R.string.dialog_btn_text_ok),
                        null, null, null,
                        SweetAlertDialog.WARNING_TYPE);
            } else {
                savePdfFromModel();
            }
        }
    }

    public boolean hasStoragePermissions() {
        int sdkVersion = Build.VERSION.SDK_INT;
        // Before API level M, storage permissions are granted at install time, so no runtime check
        // is needed.
        if (sdkVersion < Build.VERSION_CODES.M) {
            return true;
        } else {
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) ==
                    PackageManager.PERMISSION_GRANTED
                    && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                    PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {
                return false;
            }
        }
    }

    private void logoutUser() {
        // Logs out first, then opens the login screen.
        AppUtil.logout(CensusFormActivity.this);
        AppUtil.showLoginScreen(CensusFormActivity.this);
    }

    @OnClick({R.id.btn_prepare_fragment})
    public void prepareCensus() {
        // When offline, the no-connection dialog closes the screen instead of preparing.
        if (ensureConnected())
            prepareCensusData();
    }

    private void onCensusDeleted() {
        String selection = "district_idFk = " + AppPreferences.getInt("districts", 0)
                + " AND " + "tehsil_idFk = " + AppPreferences.getInt("tehsils", 0)
                + " AND " + "markaz_idFk = " + AppPreferences.getInt("markazes", 0)
                + " AND " + "school_idFk = " + AppPreferences.getInt("selected_schools", 0);

        // Uses the same selection as loadCensusModel, so it removes the row of the currently
        // selected school.
        DatabaseHelper.getInstance().deleteSchoolCensus(selection);

        showSuccessDialog("Census has been deleted successfully.");
    }
}
