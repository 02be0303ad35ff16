/*
 * Shows the students of one class section from the local database as a five-column list, and
 * offers two actions: adding a student by enrolment or transfer, and downloading a class report as
 * a PDF. loadData refills dataList, which getItems and the adapter share. It also takes classId,
 * className and pdfFileName from the first row, and the report request and saved file use them
 * later. When the list is empty, loadData hides the report button. The report button checks
 * connectivity, then storage permission, then pending offline activities before posting to the
 * server. A successful reply is decoded from Base64, written to the app directory and opened.
 */
package app.attendance;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import cn.pedant.SweetAlert.SweetAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

import app.adapters.BaseListAdapter;
import app.adapters.StudentListAdapter;
import app.data.DatabaseHelper;
import display.ScreenMetrics;
import app.ui.BaseFragment;
import app.ui.BaseListFragment;
import app.network.SyncManager;

import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.listeners.ServerApiResponseListener;
import pk.gov.dalvotra.sis.models.ClassStudent;
import pk.gov.dalvotra.sis.utils.AppPreferences;
import pk.gov.dalvotra.sis.utils.AppUtil;
import pk.gov.dalvotra.sis.utils.Connectivity;
import pk.gov.dalvotra.sis.views.students.EnrollStudentActivity;
import pk.gov.dalvotra.sis.views.students.TransferInActivity;

/**
 * Fields used below such as secondaryButton, headerLayout, rootView, adapter and type are
 * inherited from BaseListFragment.
 */
public class ClassStudentsFragment extends BaseListFragment{

    /**
     * Stays empty until loadData finds a row; after that it is the name the report is saved under
     * in the app directory.
     */
    private String pdfFileName = "";
    /**
     * The adapter built in createAdapter gets this same list, so loadData refills it in place
     * rather than replacing it.
     */
    protected ArrayList dataList = new ArrayList();
    /**
     * Stays 0 when no arguments are given, and the query then matches class_section_id = 0.
     */
    private int classSectionId = 0;
    /**
     * Starts from the arguments, is overwritten by the first loaded row, and is sent as the class
     * id in the report request.
     */
    private String classId = "";
    private String className="";
    private String sectionName = "";
    /**
     * Requested below Android 13, where reading and writing external storage are separate runtime
     * permissions.
     */
    public static String[] storagePermissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Requested on Android 13 and later, where hasStoragePermission checks only this permission.
     */
    public static String[] mediaPermissions = {
            Manifest.permission.READ_MEDIA_IMAGES
    };

    /**
     * The class section is the one the host screen was opened for.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Without arguments both ids keep their defaults, 0 and "".
        if (getArguments() != null) {
            classSectionId = getArguments().getInt(Constants.ARG_CLASS_SECTION_ID, 0);
            classId = getArguments().getString(Constants.EXTRA_CLASS_ID, "");
        }
    }

    @Override
    public String[] getFilters(){
        // Five headers, matching the five layout params built in createLayoutParams.
        return new String[]{"#", "Name", "Father/Guardian", "Session", "Status"};
    }

    @Override
    public ArrayList getItems() {
        return dataList;
    }

    @Override
    public BaseListAdapter createAdapter() {
        return new StudentListAdapter(getActivity(), createLayoutParams(), dataList, type, this);
    }
    @Override
    public String getTitle(){
        return getString(R.string.class_students);
    }
    @Override
    public void loadData() {

        // Cleared first so that a repeated load does not append duplicate rows.
        dataList.clear();
        // Sorts by status, then by promotion date read as a number, then by name ignoring case,
        // and finally by newest pk_id to break ties.
        String studentOrderBy = " ORDER BY status ASC,  cast(s_promotion_date as Integer) ASC, student_name COLLATE NOCASE, pk_id DESC";

        // Only the WHERE condition plus ORDER BY is built here; for section 12 and school 345 it
        // reads "class_section_id = 12 and school_id = 345 ORDER BY ...".
        String sqlQuery = "class_section_id = " + classSectionId +
                " and school_id = " + AppPreferences.getInt("schools", 0)
                + studentOrderBy;

        dataList.addAll(DatabaseHelper.getInstance().getCommonInfoWhere(sqlQuery));
        if(dataList.size() >0){
            // All rows share one section, so the first row supplies the class id, class name and
            // section name.
            ClassStudent classStudent = (ClassStudent) dataList.get(0);
            classId = classStudent.getClass_id();
            className = classStudent.getClass_name();
            sectionName = classStudent.getClass_section();

            // A null section name becomes "", so later code gets a non-null string.
            if(sectionName == null || sectionName.contentEquals("")){
                sectionName = "";
            }

            // The timestamp gives each load its own name; for className "Nine" and section 12, the
            // summary-report text is followed by "_Nine_12_", the current milliseconds and ".pdf".
            pdfFileName = getString(R.string.SummaryReport) + "_" + className + "_" + classSectionId + "_" + System.currentTimeMillis() + ".pdf";
        }else{
            // With no students there is nothing to report, so the button is hidden, and classId,
            // className and pdfFileName keep their earlier values.
            secondaryButton.setVisibility(View.GONE);
            return;
        }

    }

    @Override
    public void onViewReady(){
        headerLayout.setVisibility(View.GONE);
        if(headerText != null){
            headerText.setText(getResources().getString(R.string.enroll_student));}
        if(footerLayout != null){
            footerLayout.setVisibility(View.VISIBLE);}
        if (actionButton != null){
            actionButton.setText(getResources().getString(R.string.more_text));
            actionButton.setVisibility(View.VISIBLE);
            actionButton.setOnClickListener(this);
        }
        if(secondaryButton != null){
            secondaryButton.setVisibility(View.VISIBLE);
            // Lets the report button size itself to its label instead of its layout width.
            secondaryButton.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
            secondaryButton.setText(getResources().getString(R.string.report));
            secondaryButton.setOnClickListener(this);
        }
        rootView.findViewById(R.id.empty_layout).setVisibility(View.GONE);
        rootView.findViewById(R.id.empty_text).setVisibility(View.VISIBLE);
    }

    @Override
    public void refreshData(){
        super.refreshData();
    }
    @Override
    public void onResume() {
        super.onResume();
        getItems();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(final View view) {
        // The action button opens the add-student options and the secondary button starts the
        // report download.
        if(view.getId() == R.id.action_button){
            showOptionsDialog();
        }else if(view.getId() == R.id.secondary_button){
            // Connectivity is checked first, so an offline user sees the offline notice even
            // without storage permission.
            if(!Connectivity.isConnected(getActivity())){
                AppUtil.showDialog(getActivity(), getString(R.string.offline_mode), getString(R.string.offline_mode_subtitle), getString(R.string.btn_dialog_ok), null, null, null, 1);
            }else{
                // Without permission, the request goes out with code 101 and the flow continues in
                // onRequestPermissionsResult.
                if(!hasStoragePermission()){
                    requestStoragePermission(101);
                }else{
                    // The report is fetched only while DatabaseHelper lists no offline activities;
                    // otherwise a notice dialog is shown instead.
                    if(DatabaseHelper.getInstance().getOfflineActivities().size() == 0){
                        downloadPdf();
                    }else{
                        AppUtil.showDialog(getActivity(), getString(R.string.pdf_download), getString(R.string.pdf_download_sub), getString(R.string.btn_dialog_ok), null, null, null, 1);
                    }
                }
            }
        }
    }

    @Override
    public void onItemClick(int position) {
            ClassStudent classStudent = (ClassStudent) adapter.getItem(position);
            // The section id is set on the model as a string, e.g. "12", before the model travels
            // to the edit screen in the intent.
            classStudent.setClass_section_id("" + classSectionId);
            Intent editStudentIntent = new Intent(getActivity(), EnrollStudentActivity.class);
            editStudentIntent.putExtra(Constants.EXTRA_IS_EDIT, true);
            editStudentIntent.putExtra(Constants.EXTRA_STUDENT, classStudent);
            startActivity(editStudentIntent);
    }

    @Override
    public LinearLayout.LayoutParams[] createLayoutParams() {
        // Widths are fractions of ScreenMetrics.screenWidth and add up to 0.985, leaving room for
        // the 2 px margins. For a screen size of 1000: 105, 290, 290, 150 and 150, with height
        // 100.
        int margin = 2;
        double col1Width = 0.105;
        double col2Width = 0.29;
        double col3Width = 0.29;
        double col4Width = 0.15;
        double col5Width = 0.15;
        double height= 0.10;

        // The height is scaled from the screen width too, so the row height stays in proportion to
        // the width on every device.
        col1Width = ScreenMetrics.screenWidth * col1Width;
        col2Width = ScreenMetrics.screenWidth * col2Width;
        col3Width = ScreenMetrics.screenWidth * col3Width;
        col4Width = ScreenMetrics.screenWidth * col4Width;
        col5Width = ScreenMetrics.screenWidth * col5Width;
        height = ScreenMetrics.screenWidth * height;



        // The int cast truncates; for a width of 1080 the first column is 113.4 and becomes 113.
        LinearLayout.LayoutParams col1 = new LinearLayout.LayoutParams((int)col1Width,(int)height );
        LinearLayout.LayoutParams col2 = new LinearLayout.LayoutParams((int)col2Width, (int)height);
        LinearLayout.LayoutParams col3 = new LinearLayout.LayoutParams((int)col3Width, (int)height);
        LinearLayout.LayoutParams col4 = new LinearLayout.LayoutParams((int)col4Width, (int) height);
        LinearLayout.LayoutParams col5 = new LinearLayout.LayoutParams((int)col5Width, (int) height);

        LinearLayout.LayoutParams[] params = {col1, col2, col3, col4, col5};
        // Starts at index 1, so the first column has no left margin and the other four get 2 px
        // each.
        for(int i=1 ;i<5; i++){
            params[i].setMargins(margin,0,0,0);
        }
        return params;
    }



    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only code 101, the report download request, is handled here.
        if (requestCode == 101){

            // The state is re-read through hasStoragePermission rather than from grantResults;
            // denial shows an error dialog, and a grant continues as the button does, without the
            // connectivity check.
            if (!hasStoragePermission()) {
                AppUtil.showDialog(getActivity(), "Pdf cannot be downloaded as you have denied required permissions.", "Error", getString(R.string.btn_dialog_ok), null, null, null, 3);
            } else {
                if (DatabaseHelper.getInstance().getOfflineActivities().size() == 0) {
                    downloadPdf();
                } else {
                    AppUtil.showDialog(getActivity(), getString(R.string.pdf_download), getString(R.string.pdf_download_sub), getString(R.string.btn_dialog_ok), null, null, null, 1);
                }
            }
        }
    }

    private void startEnrollActivity() {
        Intent intent = new Intent(getActivity(), EnrollStudentActivity.class);
        // The section id goes as a string extra, and the screen is started with request code 4444.
        intent.putExtra(Constants.EXTRA_CLASS_SECTION_ID, "" + classSectionId);
        startActivityForResult(intent, 4444);
    }

    private void startTransferActivity(){
        Intent intent = new Intent();
        intent.setClass(getActivity(), TransferInActivity.class);
        // All three type extras carry the STUDENT ordinal, and transfer mode 2 is passed as is.
        intent.putExtra(Constants.TRANSFER_TYPE_EXTRA, Constants.ScreenType.STUDENT.ordinal());
        intent.putExtra(Constants.EXTRA_SCREEN_TYPE, Constants.ScreenType.STUDENT.ordinal());
        intent.putExtra(Constants.EXTRA_ENTITY_TYPE, Constants.ScreenType.STUDENT.ordinal());
        intent.putExtra(Constants.EXTRA_TRANSFER_MODE, 2);
        startActivity(intent);
        // Finishes the host activity, so going back from the transfer screen does not return to
        // this list.
        getActivity().finish();
    }

    private void showOptionsDialog() {
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_add_student, null);
        // The dialog uses its own OK and cancel buttons from dialog_add_student, and the library's
        // confirm button is hidden below.
        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.NORMAL_TYPE);
        sweetAlertDialog.setCustomView(view);
        final RadioGroup radioGroup = (RadioGroup) view.findViewById(R.id.radio_group);

        sweetAlertDialog.setTitleText(getString(R.string.add_student));


        view.findViewById(R.id.dialog_ok_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With no option chosen, a toast asks for one and the dialog stays open.
                if (radioGroup.getCheckedRadioButtonId() == -1) {
                    // no radio buttons are checked
                    Toast.makeText(getActivity(), getActivity().getString(R.string.select_option), Toast.LENGTH_SHORT).show();
                } else {
                    sweetAlertDialog.dismissWithAnimation();
                    // one of the radio buttons is checked
                    if (radioGroup.getCheckedRadioButtonId() == R.id.radio_enroll) {
                        startEnrollActivity();
                    } else if (radioGroup.getCheckedRadioButtonId() == R.id.radio_transfer) {
                        startTransferActivity();
                    }
                }
            }
        });

        view.findViewById(R.id.dialog_cancel_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sweetAlertDialog.dismissWithAnimation();
            }
        });
        sweetAlertDialog.hideConfirmButton();
        // It cannot be cancelled, so only the cancel button or a valid choice closes it.
        sweetAlertDialog.setCancelable(false);
        sweetAlertDialog.show();
    }

    //storage
    public int checkPermission(Context context, String permission){
        return ContextCompat.checkSelfPermission(context, permission);
    }
    public boolean hasStoragePermission(){
        int sdkVersion = Build.VERSION.SDK_INT;

        // Below API 23 permissions are granted at install, so no runtime check is made.
        if(sdkVersion < 23){
            return true;
        }else if (sdkVersion < 33) {
            return checkPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                    checkPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        } else{
            return checkPermission(getActivity(), Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED;
        }
    }

    private void requestStoragePermission(int REQUEST_CODE){
        // Uses the same API 33 split as hasStoragePermission, so the set requested matches the set
        // checked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requestPermissions(mediaPermissions, REQUEST_CODE);
        } else {
            requestPermissions(storagePermissions, REQUEST_CODE);
        }
    }

    private boolean openPdf(File pdfFile){
        try {
            // Any exception while opening, such as no app able to show a PDF, becomes the error
            // text of the current dialog.
            AppUtil.openPdfFile(getActivity(), pdfFile);
            return true;
        }catch (Exception e){
            showPdfError("Pdf could not be opened.Install some pdf viewer from play store.");
            return false;
        }
    }

    private void downloadPdf(){

        // This loading dialog is the one later dismissed on success or updated with an error.
        showLoadingDialog(getString(R.string.downloading_students_pdf));
        HashMap<String, String> postData = buildRequestParams();
        SyncManager.getInstance().postRequestSync(postData, Constants.API_CLASS_STUDENTS_REPORT, new ServerApiResponseListener() {
            @Override
            public void onResponse(String xmlType, String response) {
                // Skips handling once the fragment is detached, because getString and getActivity
                // need an attached fragment.
                if(isAdded()){
                    try{
                        // The expected reply is a JSON object with boolean success, string message
                        // and, on success, the PDF as Base64 text in data.
                        JSONObject jsonObject = new JSONObject(response);
                        boolean success = jsonObject.getBoolean("success");
                        String message = jsonObject.getString("message");
                        if(success){
                            dismissDialog();
                            String encodedBytes = jsonObject.getString("data");

                            encodedBytes = jsonObject.getString("data");
                            // Malformed JSON, missing keys or bad Base64 all throw and end in the
                            // generic error below.
                            byte[] pdfBytes = Base64.decode(encodedBytes, Base64.DEFAULT);
                            savePdf(pdfBytes);
                        }else{
                            updateDialog(1, message);
                        }
                    }catch (Exception e){
                        updateDialog(1, getString(R.string.error_something_went_wrong));
                    }
                }
            }
            @Override
            public void onError(String xmlType, String error) {
                if(isAdded()) {
                    updateDialog(SweetAlertDialog.ERROR_TYPE, error);
                }
            }

        });
    }

    private void savePdf(byte[] pdfBytes){
        // The file is placed in the directory from AppUtil.getAppPath, under the name built in
        // loadData.
        File pdfFile = new File(AppUtil.getAppPath(getActivity()) + "/" + pdfFileName);
        if(writePdfFile(pdfFile, pdfBytes)){
            openPdf(pdfFile);
        }
    }

    private boolean writePdfFile(File pdfFile, byte[] pdfBytes){
        try {
            // Creates or overwrites the file; on IOException the current dialog shows the failure
            // and nothing is opened.
            FileOutputStream fos = new FileOutputStream(pdfFile);
            fos.write(pdfBytes);
            fos.close();
            return true;
        }catch (IOException  e){
            showPdfError("Pdf generation failed.");
            return false;
        }
    }

    /**
     * The location ids come from preferences and become "0" when missing; the class id and section
     * id pick the report.
     */
    private HashMap<String, String> buildRequestParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put(Constants.PARAM_SESSION_ID, AppPreferences.getString("u_session_id", ""));
        params.put("districts_id", "" + AppPreferences.getInt("districts", 0));
        params.put("tehsils_id", "" + AppPreferences.getInt("tehsils", 0));
        params.put("markazes_id", "" + AppPreferences.getInt("markazes", 0));
        params.put("schools_id", "" + AppPreferences.getInt("schools", 0));
        params.put("r_level", AppPreferences.getString("r_level", ""));
        params.put(Constants.PARAM_CLASS_ID, String.valueOf(classId));
        params.put(Constants.PARAM_CLASS_SECTION_ID, String.valueOf(classSectionId));
        return params;
    }

    private void showPdfError(String message){
        // Does nothing when there is no current dialog; otherwise it turns that dialog into an
        // error with this message.
        if(BaseFragment.currentDialog != null){
            BaseFragment.currentDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
            BaseFragment.currentDialog.setContentText(message);
            BaseFragment.currentDialog.setTitleText("Error");
        }
    }
}
