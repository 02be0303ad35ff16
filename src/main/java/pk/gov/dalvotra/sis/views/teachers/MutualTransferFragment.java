/*
 * Shows a teacher's mutual-transfer screen: either the details of an application already stored
 * locally, or a cascade of district, tehsil and school spinners leading to a list of teachers to
 * pair with. onCreateView reads the transfer configuration from the arguments and binds the views;
 * onViewCreated loads the teacher whose id is stored as st_id, plus any application submitted
 * since the phase start date, hides every section and picks input or details mode. In input mode
 * each spinner selection drives the next: tehsils come from the local database, schools and
 * teachers from server requests whose responses fill the next spinner or the list. Tapping a
 * teacher and confirming builds and posts a new application; withdrawing and downloading the PDF
 * both use the stored application's server id.
 */
package pk.gov.dalvotra.sis.views.teachers;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Html;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import app.adapters.MutualTeacherAdapter;
import app.adapters.SpinnerItemAdapter;
import app.data.DatabaseHelper;
import app.network.SyncManager;
import app.ui.BaseListFragment;

import org.json.JSONArray;
import org.json.JSONObject;

import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.listeners.IClickListener;
import pk.gov.dalvotra.sis.listeners.ServerApiResponseListener;
import pk.gov.dalvotra.sis.models.MutualTransferConfigurations;
import pk.gov.dalvotra.sis.models.SpinnerItem;
import pk.gov.dalvotra.sis.models.Teacher;
import pk.gov.dalvotra.sis.models.TransferApplicationModel;
import pk.gov.dalvotra.sis.models.TransferMutualTeacher;
import pk.gov.dalvotra.sis.utils.AppPreferences;
import pk.gov.dalvotra.sis.utils.AppUtil;
import pk.gov.dalvotra.sis.utils.Connectivity;
import pk.gov.dalvotra.sis.utils.ScalingUtil;
import pk.gov.dalvotra.sis.widgets.HelveticaEditText;

public class MutualTransferFragment extends BaseListFragment {

    @BindView(R.id.mutualTransferInputLayout)
    LinearLayout mutualTransferInputLayout;
    @BindView(R.id.mutualTransferOutputLayout)
    LinearLayout mutualTransferOutputLayout;
    @BindView(R.id.actionButtonsLayout)
    LinearLayout actionButtonsLayout;

    @BindView(R.id.mutualTehsilLayout)
    LinearLayout mutualTehsilLayout;
    @BindView(R.id.mutualSchoolLayout)
    LinearLayout mutualSchoolLayout;

    @BindView(R.id.withdrawActionView)
    TextView withdrawActionView;
    @BindView(R.id.teachersRecyclerView)
    RecyclerView teachersRecyclerView;
    @BindView(R.id.noTeacherFoundTextView)
    TextView noTeacherFoundTextView;

    @BindView(R.id.sp_mutual_district)
    Spinner sp_mutual_district;
    @BindView(R.id.sp_mutual_tehsil)
    Spinner sp_mutual_tehsil;
    @BindView(R.id.sp_mutual_school)
    Spinner sp_mutual_school;

    @BindView(R.id.et_mutual_district)
    HelveticaEditText et_mutual_district;
    @BindView(R.id.et_mutual_tehsil)
    HelveticaEditText et_mutual_tehsil;
    @BindView(R.id.et_mutual_school)
    HelveticaEditText et_mutual_school;
    @BindView(R.id.et_mutual_teacher)
    HelveticaEditText et_mutual_teacher;
    @BindView(R.id.et_mutual_status)
    HelveticaEditText et_mutual_status;

    @BindView(R.id.transferPhaseMsgView)
    TextView transferPhaseMsgView;
    @BindView(R.id.tvMutualErrorMsg)
    TextView tvMutualErrorMsg;

    /**
     * Read from the fragment arguments; onViewCreated, showTransferState and setupTransferInput
     * all dereference it, so it is needed before the view is created.
     */
    private MutualTransferConfigurations transferConfigurations;

    /**
     * Null means no application exists for the current phase, which selects the input path;
     * otherwise it is the stored application shown in details mode. createApplication replaces it
     * with a new model just before submitting.
     */
    private TransferApplicationModel transferApplication;
    /**
     * Holds the list from the last non-empty teacher response; positions reported by
     * teacherClickListener index into it.
     */
    private ArrayList teacherList;
    private Teacher currentTeacher;

    public static String[] storagePermissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (getArguments() != null) {
            // The configuration arrives as a Serializable under key_mutual_transfer_config.
            transferConfigurations = (MutualTransferConfigurations) getArguments().getSerializable("key_mutual_transfer_config");
        }

        View v = inflater.inflate(R.layout.mutual_transfer_teachers_list_layout, null);
        // Scaling runs on the inflated tree before ButterKnife assigns the fields, so the bound
        // fields refer to the scaled views.
        new ScalingUtil(getActivity()).scaleRootView(v);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 10 is the one downloadApplicationActionClicked passes. The permission state
        // is checked again instead of reading grantResults, so both storage permissions must now
        // be held for the download to resume.
        if (requestCode == 10) {
            if (!hasStoragePermission()) {
                AppUtil.showDialog(getActivity(), "Pdf cannot be downloaded as you have denied required permissions.", "Error", getString(R.string.dialog_ok), null, null, null, 3);
            } else {
                downloadPdf();
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Falls back to 0 when no teacher id is stored.
        int stId = AppPreferences.getInt("st_id", 0);

        // The id goes into this where clause unquoted, while the application filter below quotes
        // it as text.
        currentTeacher = (Teacher) DatabaseHelper.getInstance().getTeacher("teacher_id = " + stId);
        // Only an application submitted on or after the current phase's start date counts; date()
        // drops the time of day from the stored timestamp, so the comparison with the phase start
        // date is by day.
        String applicationFilter = "applicant_id ='" + stId + "' AND date(application_submission_date) >= '" + transferConfigurations.getPhaseStartDate() + "'";
        transferApplication = DatabaseHelper.getInstance().getTransferApplication(applicationFilter);

        // Every section starts hidden; each mode then turns on only the parts it needs.
        hideAllViews();
        showTransferState();
    }

    private void hideAllViews() {
        mutualTransferInputLayout.setVisibility(View.GONE);
        mutualTransferOutputLayout.setVisibility(View.GONE);
        actionButtonsLayout.setVisibility(View.GONE);

        mutualTehsilLayout.setVisibility(View.GONE);
        mutualSchoolLayout.setVisibility(View.GONE);

        teachersRecyclerView.setVisibility(View.GONE);
        noTeacherFoundTextView.setVisibility(View.GONE);

        withdrawActionView.setVisibility(View.GONE);

        tvMutualErrorMsg.setVisibility(View.GONE);
    }

    private void showTransferState() {

        // The phase message is rendered as HTML in both modes.
        transferPhaseMsgView.setText(Html.fromHtml(transferConfigurations.getTransferPhaseMsg()));

        if (transferApplication == null) {
            setupTransferInput();
        } else {
            fillTransferDetails();
        }
    }

    private void fillTransferDetails() {
        et_mutual_district.setText(AppUtil.getValue(transferApplication.getMutualDistrictName()));
        et_mutual_tehsil.setText(AppUtil.getValue(transferApplication.getMutualTehsilName()));
        et_mutual_school.setText(AppUtil.getValue(transferApplication.getMutualSchoolName()));
        // Displayed as personal number, a dash and the name, for example personal number 123 and
        // name Ali give "123 - Ali".
        et_mutual_teacher.setText(AppUtil.getValue(transferApplication.getMutualPersonalNo()+" - " +AppUtil.getValue(transferApplication.getMutualPersonName())));
        et_mutual_status.setText(AppUtil.getValue(transferApplication.getMutualTransferStatus()));

        // Withdraw is offered only while the status reads awaiting or pending, compared without
        // case; any other status leaves it hidden.
        if (AppUtil.getValue(transferApplication.getMutualTransferStatus()).equalsIgnoreCase("awaiting")
                || AppUtil.getValue(transferApplication.getMutualTransferStatus()).equalsIgnoreCase("pending")){
            withdrawActionView.setVisibility(View.VISIBLE);
        }

        mutualTransferOutputLayout.setVisibility(View.VISIBLE);
        actionButtonsLayout.setVisibility(View.VISIBLE);
    }

    private void setupTransferInput() {
        // Phase 0 shows only the configured error message and sets up no spinners or listeners.
        int phase = transferConfigurations.getMutualTransferPhase();

        if (phase == 0) {
            tvMutualErrorMsg.setText(transferConfigurations.getMutualErrorMsg());
            tvMutualErrorMsg.setVisibility(View.VISIBLE);
            return;
        }

        ArrayList districtList = DatabaseHelper.getInstance().getDistricts();
        // The stored district id is turned into text so it can be matched against spinner item
        // ids, which are strings.
        String currentDistrict = "" + AppPreferences.getInt("districts", 0);
        // Used below as a spinner position: phases 1 and 3 pass it to setSelection, and phase 2
        // subtracts one to get the list index, because populateSpinner puts a hint at position 0.
        // For example, a district at list index 2 sits at spinner position 3.
        int currentDistrictIndex = AppUtil.getIndex(districtList, currentDistrict);

        // Phase 1 fixes the district to the teacher's own and loads its tehsils at once; no
        // district listener is attached, since the disabled spinner cannot change.
        if (transferConfigurations.getMutualTransferPhase() == 1) {
            populateSpinner(sp_mutual_district, "Select District", districtList);
            sp_mutual_district.setSelection(currentDistrictIndex);
            sp_mutual_district.setEnabled(false);

            //also load tehsils
            ArrayList tehsils = DatabaseHelper.getInstance().getRelatedRecords(currentDistrict);
            populateSpinner(sp_mutual_tehsil, "Select Tehsil", tehsils);
            mutualTehsilLayout.setVisibility(View.VISIBLE);
        } else if (transferConfigurations.getMutualTransferPhase() == 2) {
            //remove current district from list
            districtList.remove(currentDistrictIndex-1);
            // Phase 2 drops the teacher's own district so only other districts can be chosen;
            // tehsils load only once the listener sees a real selection.
            populateSpinner(sp_mutual_district, "Select District", districtList);

            // Attached after the adapter is set. Android reports the spinner's initial selection
            // once it is laid out, so the hint at position 0 clears and hides the tehsil row,
            // while a single district preselected by populateSpinner loads its tehsils at once.
            sp_mutual_district.setOnItemSelectedListener(districtSelectedListener);
        } else {
            // Any other phase keeps every district, preselects the teacher's own one and lets the
            // user change it.
            populateSpinner(sp_mutual_district, "Select District", districtList);
            sp_mutual_district.setSelection(currentDistrictIndex);

            sp_mutual_district.setOnItemSelectedListener(districtSelectedListener);
        }

        // These two listeners are attached in every non-zero phase. In phase 1 the tehsil spinner
        // is already filled, so its initial selection reaches the listener as soon as it is laid
        // out.
        sp_mutual_tehsil.setOnItemSelectedListener(tehsilSelectedListener);
        sp_mutual_school.setOnItemSelectedListener(schoolSelectedListener);

        // The layout manager is set once here; showTeachers only swaps the adapter.
        teachersRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mutualTransferInputLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Each district change rebuilds the tehsil spinner from the local database. Position 0 is the
     * hint row, so choosing it empties the tehsil spinner and hides its row.
     */
    private AdapterView.OnItemSelectedListener districtSelectedListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            if (position == 0) { //Select District
                populateSpinner(sp_mutual_tehsil, "Select Tehsil", new ArrayList());
                mutualTehsilLayout.setVisibility(View.GONE);
                return;
            }
            // The district is read from the spinner's selected item rather than by position; its
            // item_id is the district id used to query related tehsils.
            SpinnerItem district = (SpinnerItem) sp_mutual_district.getSelectedItem();
            ArrayList tehsils = DatabaseHelper.getInstance().getRelatedRecords(district.getItem_id());

            populateSpinner(sp_mutual_tehsil, "Select Tehsil", tehsils);
            mutualTehsilLayout.setVisibility(View.VISIBLE);
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    };

    /**
     * The school spinner is emptied first, so a school list from an earlier tehsil never stays
     * next to a new tehsil. On the hint position the school row is made INVISIBLE, which keeps its
     * space, unlike the GONE used elsewhere.
     */
    private AdapterView.OnItemSelectedListener tehsilSelectedListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            populateSpinner(sp_mutual_school, "Select School", new ArrayList());

            if (position == 0) { //Select Tehsil
                mutualSchoolLayout.setVisibility(View.INVISIBLE);
                return;
            }
            SpinnerItem tehsil = (SpinnerItem) sp_mutual_tehsil.getSelectedItem();
            // Schools come from the server; showSchools fills and reveals the school spinner when
            // the response arrives.
            loadSchools(tehsil.getItem_id());
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    };

    private AdapterView.OnItemSelectedListener schoolSelectedListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // The teacher list is hidden on every school change, including back to the hint, and
            // appears again only after a fresh response.
            teachersRecyclerView.setVisibility(View.GONE);

            if (position > 0) { //a school is selected
                // Both ids are sent because the teacher request filters by tehsil and school.
                SpinnerItem tehsil = (SpinnerItem) sp_mutual_tehsil.getSelectedItem();
                SpinnerItem school = (SpinnerItem) sp_mutual_school.getSelectedItem();
                loadTeachers(tehsil.getItem_id(), school.getItem_id());
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };

    /**
     * Copies list into a new typed list, so inserting the hint never changes the caller's list. A
     * non-empty hint becomes an item with id -1 at position 0, which is why the listeners treat
     * position 0 as no choice. With a hint, exactly two items means one real entry, and that entry
     * is preselected: a tehsil with one school shows it already chosen, which fires the school
     * listener and loads teachers.
     */
    private void populateSpinner(Spinner sp, String hint, ArrayList list) {
        ArrayList<SpinnerItem> items = new ArrayList<>();
        items.addAll(list);

        if (hint != null && !hint.isEmpty()) {
            SpinnerItem district = new SpinnerItem();
            district.setItem_id("-1");
            district.setItem_name(hint);
            items.add(0, district);
        }

        SpinnerItemAdapter adapter = new SpinnerItemAdapter(getActivity(), android.R.layout.simple_spinner_dropdown_item,
                items, false);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp.setAdapter(adapter);

        if (items.size() == 2) {
            sp.setSelection(1);
        }
        adapter.notifyDataSetChanged();
    }

    private IClickListener teacherClickListener = new IClickListener() {
        @Override
        public void onItemClick(int position) {
            // Positions outside the current list are ignored, so a click does nothing unless it
            // maps to an entry of teacherList.
            if (position < teacherList.size()) {
                confirmTeacherSelection((TransferMutualTeacher) teacherList.get(position));
            }
        }
    };

    /**
     * Submission happens only from the dialog's confirm button; cancel just closes the dialog. The
     * teacher parameter is captured by the inner listener, which Java allows because it is
     * effectively final.
     */
    private void confirmTeacherSelection(TransferMutualTeacher teacher) {
        SweetAlertDialog.OnSweetClickListener OK = new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
                submitTeacher(teacher);
            }
        };

        SweetAlertDialog.OnSweetClickListener cancel = new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
            }
        };

        final String msg = "Please confirm that you are going to apply for mutual transfer with" + "\n\n" +
                "Personnel No:" + teacher.getPersonalNumber() +
                "\n" +"Name:" + teacher.getTeacherName() ;

        // The last argument is the dialog type; showSuccess passes SweetAlertDialog.SUCCESS_TYPE
        // in that slot.
        AppUtil.showDialog(getContext(), msg, getString(R.string.dialog_title_confirmattion),
                "Confirm", OK,
                getString(R.string.cancel), cancel, 3);
    }

    /**
     * Checks run in order: connectivity, then storage permission, then the download. When
     * permission is missing, the download continues from onRequestPermissionsResult under request
     * code 10.
     */
    @OnClick
    public void downloadApplicationActionClicked() {
        if (!Connectivity.isConnected(getActivity())) {
            showConnectionError();
        } else if (!hasStoragePermission()) {
            requestStoragePermissions(10);
        } else {
            downloadPdf();
        }
    }

    @OnClick
    public void withdrawApplication(){
        // Nothing is sent until the user confirms in the dialog opened here.
        confirmWithdraw();
    }

    private void confirmWithdraw() {
        SweetAlertDialog.OnSweetClickListener OK = new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
                // The dialog is dismissed before the request starts, so the loading dialog from
                // withdrawTransfer replaces it.
                withdrawTransfer();
            }
        };

        SweetAlertDialog.OnSweetClickListener cancel = new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
            }
        };

        AppUtil.showDialog(getContext(), "Are you sure that you want to withdraw your transfer application?", getString(R.string.dialog_title_confirmattion),
                "Yes", OK,
                getString(R.string.cancel), cancel, 3);
    }

    //Networking
    private void loadSchools(String tehsilID) {
        // This loading dialog is closed by showSchools on success or turned into an error by
        // updateDialog(1, ...) otherwise. Each callback does nothing unless the fragment is still
        // added, since both paths touch views and resources.
        showLoadingDialog("Getting data");

        HashMap params = new HashMap();
        // Each request carries the requesting teacher's id, read again from preferences.
        params.put("st_id", "" + AppPreferences.getInt("st_id", 0));
        params.put("tehsils_id", tehsilID);

        SyncManager.getInstance().postRequestSync(params, Constants.MUTUAL_TRANSFER_SCHOOLS_URL, new ServerApiResponseListener() {
            @Override
            public void onError(String url, String errorMessage) {
                if (isAdded()) {
                    updateDialog(1, errorMessage);
                }
            }

            @Override
            public void onResponse(String url, String response) {
                if (isAdded()) {
                    handleSchoolsResponse(response);
                }
            }
        });
    }


    private void loadTeachers(String tehsilId, String scoolID) {
        // Both the list and the empty message are hidden, so neither shows while the request is
        // running.
        teachersRecyclerView.setVisibility(View.GONE);
        noTeacherFoundTextView.setVisibility(View.GONE);


        showLoadingDialog("Getting data");

        HashMap params = new HashMap();
        params.put("st_id", "" + AppPreferences.getInt("st_id", 0));
        params.put("schools_id", scoolID);
        params.put("tehsils_id", tehsilId);

        SyncManager.getInstance().postRequestSync(params, Constants.MUTUAL_TRANSFER_TEACHERS_URL, new ServerApiResponseListener() {
            @Override
            public void onError(String url, String errorMessage) {
                if (isAdded()) {
                    updateDialog(1, errorMessage);
                }
            }

            @Override
            public void onResponse(String url, String response) {
                if (isAdded()) {
                    handleTeachersResponse(response);
                }
            }
        });
    }

    private void submitTeacher(TransferMutualTeacher selectedTeacher) {
        // createApplication must run first, because buildTransferParams reads the
        // transferApplication it sets.
        createApplication(selectedTeacher);
        HashMap params = buildTransferParams();
        submitApplication(params);
    }

    /**
     * Sets only the fields buildTransferParams sends. The applicant id is the current teacher's
     * person id from the database, not the st_id preference.
     */
    private void createApplication(TransferMutualTeacher selectedTeacher) {
        transferApplication = new TransferApplicationModel();
        transferApplication.setTransferType("mutual");
        transferApplication.setApplicantId(currentTeacher.getPerson_id());
        transferApplication.setMutualPersonalNo(selectedTeacher.getPersonalNumber());
        transferApplication.setApplication_store_status("submitted");

        // Today's date in the format AppUtil.getTodaysFormat1 returns; it is sent as
        // creation_time.
        String creationDate = AppUtil.getTodaysFormat1();
        transferApplication.setAppCreationDate(creationDate);
    }

    private void withdrawTransfer() {
        HashMap params = new HashMap();
        // The stored application's server id identifies what is withdrawn.
        params.put("application_id", transferApplication.getTransferApplicationId());

        showLoadingDialog("Withdrawing Application");

        SyncManager.getInstance().postRequestSync(params, Constants.WITHDRAW_TRANSFER_APPLICATION_URL, new ServerApiResponseListener() {
            @Override
            public void onError(String url, String errorMessage) {
                if (isAdded()) {
                    updateDialog(1, errorMessage);
                }
            }

            @Override
            public void onResponse(String url, String response) {
                if (isAdded()) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String message = jsonObject.getString("message");

                        // message is read before success, so a response without a message key
                        // falls to the catch and shows the default error even when success is
                        // true.
                        if (jsonObject.getBoolean("success")) {
                            dismissDialog();

                            // The filter matches every local application of this applicant, not
                            // only the one shown, and showSuccess then closes the activity with
                            // RESULT_OK.
                            String filter = "applicant_id='" + transferApplication.getApplicantId() + "'";
                            DatabaseHelper.getInstance().deleteTransferApplications(filter);

                            showSuccess("Your application has been withdrawn.");
                            return;
                        }
                        updateDialog(1, message);
                    } catch (Exception ex) {
                        updateDialog(1, getString(R.string.default_error_msg));
                    }
                }
            }
        });
    }

    private void downloadPdf() {
        showLoadingDialog("Downloading Pdf");

        HashMap params = new HashMap();
        // The id is sent as text; on success the response's data field holds the PDF as Base64.
        params.put("application_id", "" + transferApplication.getTransferApplicationId());

        SyncManager.getInstance().postRequestSync(params, Constants.DOWNLOAD_TRANSFER_APPLICATION_URL, new ServerApiResponseListener() {
            @Override
            public void onError(String url, String errorMessage) {
                if (isAdded()) {
                    updateDialog(1, errorMessage);
                }
            }

            @Override
            public void onResponse(String url, String response) {
                // Like the other callbacks this one checks isAdded, since savePdf goes on to call
                // getActivity.
                if (!isAdded()) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    boolean success = jsonObject.getBoolean("success");
                    String message = jsonObject.getString("message");

                    if (success) {
                        dismissDialog();

                        // Decoded with the DEFAULT flags, which accept line breaks in the encoded
                        // text.
                        byte[] pdfBytes = Base64.decode(jsonObject.getString("data"), Base64.DEFAULT);
                        savePdf(pdfBytes);
                        return;
                    }
                    updateDialog(1, message);
                } catch (Exception ex) {
                    updateDialog(1, getString(R.string.default_error_msg));
                }

            }
        });
    }


    private void showConnectionError() {
        SweetAlertDialog.OnSweetClickListener Ok = new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
            }
        };

        // Only a dismiss listener is given, so the user can only close the message and tap
        // download again.
        AppUtil.showDialog(getActivity(), getString(R.string.connection_error), "Error", getString(R.string.dialog_ok), Ok, null, null, 3);
    }


    private void savePdf(byte[] pdfBytes) {
        // The name includes the teacher's st_id, for example st_id 42 gives
        // transfer_application_42.pdf, so repeated downloads by one teacher use the same name.
        String fileName = "transfer_application_" + AppPreferences.getInt("st_id", 0) + ".pdf";

        // Below Android 10 the bytes go straight into the public Downloads folder, which relies on
        // the storage permission checked earlier; from Android 10 a MediaStore entry under
        // Downloads is created and written through the content resolver instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            // Save to public Downloads (before Android 10)
            java.io.File downloadsDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            java.io.File file = new java.io.File(downloadsDir, fileName);

            // FileOutputStream replaces any earlier file with the same name; an IOException while
            // opening or writing is reported through showError.
            try (java.io.FileOutputStream fos = new java.io.FileOutputStream(file)) {
                fos.write(pdfBytes);
                Toast.makeText(getActivity(), "File saved to Downloads", Toast.LENGTH_SHORT).show();

                openPdfFile(file);

            } catch (IOException e) {
                e.printStackTrace();
                showError("Failed to save file.");
            }
        } else {
            // Save using MediaStore (Android 10+)
            android.content.ContentResolver resolver = getActivity().getContentResolver();
            android.content.ContentValues values = new android.content.ContentValues();
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
            values.put(MediaStore.MediaColumns.MIME_TYPE, "application/pdf");
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS);

            // If insert returns null, nothing is written and no message is shown.
            Uri uri = resolver.insert(MediaStore.Files.getContentUri("external"), values);
            if (uri != null) {
                try (java.io.OutputStream stream = resolver.openOutputStream(uri)) {
                    if (stream != null) {
                        stream.write(pdfBytes);
                        Toast.makeText(getActivity(), "File saved to Downloads", Toast.LENGTH_SHORT).show();

                        openPdfUri(uri);
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                    showError("Failed to save file.");
                }
            }
        }
    }

    /**
     * The read grant lets the chosen viewer open the content URI. Any failure, including no app
     * that can view PDFs, shows an error and returns false.
     */
    private boolean openPdfUri(Uri uri) {
        try {
            Intent target = new Intent(Intent.ACTION_VIEW);
            target.setDataAndType(uri, "application/pdf");
            target.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            getActivity().startActivity(target);
            return true;
        } catch (Exception e) {
            showError("Pdf could not be opened. Install some pdf viewer from play store.");
            return false;
        }
    }

    private boolean openPdfFile(java.io.File file){
        try {
            // Another app cannot open a bare file path, so FileProvider maps the file to a content
            // URI under the authority package name + ".provider", which must match a provider the
            // app declares; an exception from this call lands in the same viewer error.
            Uri uri = FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".provider", file);

            Intent target = new Intent(Intent.ACTION_VIEW);
            target.setDataAndType(uri, "application/pdf");
            target.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            getActivity().startActivity(target);
            return true;
        } catch (Exception e) {
            showError("Pdf could not be opened. Install some pdf viewer from play store.");
            return false;
        }
    }

    private void submitApplication(HashMap params) {
        // Params are logged only in debug mode.
        if (Constants.isDebugMode())
            Log.e(getClass().getName(), "postTransferApplicationToServer params.toString= " + params.toString());

        showLoadingDialog("Submitting Application");

        // On success the dialog closes and showSuccess finishes the activity; success false shows
        // the server's message, and malformed JSON shows the default error.
        SyncManager.getInstance().postRequestSync(params, Constants.SUBMIT_TRANSFER_APPLICATION_URL, new ServerApiResponseListener() {
            @Override
            public void onError(String url, String errorMessage) {
                if (Constants.isDebugMode()) {
                    Log.e(getClass().getName(), "postTransferApplicationToServer onError url= " + url);
                    Log.e(getClass().getName(), "postTransferApplicationToServer onError errorMessage= " + errorMessage);
                }

                if (isAdded()) {
                    updateDialog(1, errorMessage);
                }

            }

            @Override
            public void onResponse(String url, String response) {
                if (Constants.isDebugMode()) {
                    Log.e(getClass().getName(), "postTransferApplicationToServer onResponseurl= " + url);
                    Log.e(getClass().getName(), "postTransferApplicationToServer onResponse response= " + response);
                }

                if (isAdded()) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String message = jsonObject.getString("message");

                        if (jsonObject.getBoolean("success")) {
                            dismissDialog();
                            showSuccess("Your application has been submitted successfully.");
                            return;
                        }
                        updateDialog(1, message);
                    } catch (Exception ex) {
                        updateDialog(1, getString(R.string.default_error_msg));
                    }
                }
            }
        });
    }

    /**
     * Sends the same set of keys every time; the hardship flags and the five school and post
     * preferences carry empty strings for a mutual application.
     */
    private HashMap buildTransferParams() {
        HashMap params = new HashMap();

        params.put("sttr_teacher_idFk", transferApplication.getApplicantId());
        params.put("sttr_type", transferApplication.getTransferType());
        params.put("sttr_other_personal_number", AppUtil.getValue(transferApplication.getMutualPersonalNo()));
        params.put("application_store_status", transferApplication.getApplication_store_status());


        params.put("sttr_is_disable", "");
        params.put("sttr_is_divorce", "");
        params.put("sttr_is_widow", "");
        params.put("sttr_is_wedlock", "");


        params.put("sttr_preference_one_school", "");
        params.put("sttr_preference_one_post", "");
        params.put("sttr_preference_two_school", "");
        params.put("sttr_preference_two_post", "");
        params.put("sttr_preference_three_school", "");
        params.put("sttr_preference_three_post", "");
        params.put("sttr_preference_four_school", "");
        params.put("sttr_preference_four_post", "");
        params.put("sttr_preference_five_school", "");
        params.put("sttr_preference_five_post", "");

        // createApplication leaves isMedical at the model's default; convertBooleanToInt turns it
        // into the numeric form that is sent.
        params.put("sttr_is_medical", "" + AppUtil.convertBooleanToInt(transferApplication.isMedical()));
        params.put("creation_time", transferApplication.getAppCreationDate());
        return params;
    }


//Data Processing
    private void handleSchoolsResponse(String response) {
        // success and message must both be present, otherwise the catch shows the default error.
        // Each school becomes a spinner item with s_id as its id and the name followed by the
        // s_emis_code in parentheses on a second line, for example "Model School" with code "123"
        // becomes "Model School \n(123)".
        try {
            JSONObject jsonObject = new JSONObject(response);
            boolean success = jsonObject.getBoolean("success");
            String message = jsonObject.getString("message");

            if (success) {
                JSONArray jsonArray = jsonObject.getJSONArray("data");

                ArrayList aList = new ArrayList();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject obj = jsonArray.getJSONObject(i);
                    SpinnerItem item = new SpinnerItem();
                    item.setItem_id(obj.getString("s_id"));
                    item.setItem_name(obj.getString("s_name") + " \n(" + obj.getString("s_emis_code") + ")");

                    aList.add(item);
                }
                showSchools(aList);
            } else {
                updateDialog(1, message);
            }
        } catch (Exception ex) {
            updateDialog(1, getString(R.string.default_error_msg));
        }
    }

    /**
     * error_message is optional and defaults to an empty string, while is_eligible must parse as a
     * boolean or the whole response fails. Teachers marked ineligible still go into the list,
     * carrying the flag and the message.
     */
    private void handleTeachersResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            boolean success = jsonObject.getBoolean("success");
            String message = jsonObject.getString("message");

            if (success) {
                JSONArray jsonArray = jsonObject.getJSONArray("data");

                ArrayList aList = new ArrayList();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject obj = jsonArray.getJSONObject(i);
                    TransferMutualTeacher teacher = new TransferMutualTeacher();
                    teacher.setTeacherId(obj.getString("st_id"));
                    teacher.setTeacherName(obj.getString("st_name"));
                    teacher.setPersonalNumber(obj.getString("st_personal_no"));

                    teacher.setEligible(obj.getBoolean("is_eligible"));
                    teacher.setIneligibleMsg(obj.has("error_message")? obj.getString("error_message"): "");

                    aList.add(teacher);
                }
                showTeachers(aList);
            } else {
                updateDialog(1, message);
            }
        } catch (Exception ex) {
            updateDialog(1, getString(R.string.default_error_msg));
        }
    }

    /**
     * A null or empty list shows the no-teacher text and leaves teacherList as it was. Otherwise a
     * new adapter is built for each response and given teacherClickListener, which opens the
     * confirmation.
     */
    private void showTeachers(ArrayList list) {
        dismissDialog();
        if (list == null || list.size() == 0) {
            noTeacherFoundTextView.setVisibility(View.VISIBLE);
            teachersRecyclerView.setVisibility(View.GONE);
            return;
        }
        teacherList = list;
        MutualTeacherAdapter adapter = new MutualTeacherAdapter(getActivity(), teacherList, teacherClickListener);
        teachersRecyclerView.setAdapter(adapter);
        teachersRecyclerView.setVisibility(View.VISIBLE);
        noTeacherFoundTextView.setVisibility(View.GONE);
    }

    private void showSchools(ArrayList list) {
        dismissDialog();
        // A single school is preselected by populateSpinner, which goes straight on to
        // loadTeachers.
        populateSpinner(sp_mutual_school, "Select School", list);
        mutualSchoolLayout.setVisibility(View.VISIBLE);
    }


    private void showSuccess(String message) {
        SweetAlertDialog.OnSweetClickListener Ok = new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
                // getActivity is dereferenced when the button is tapped, so the fragment must
                // still be attached at that point.
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
            }
        };

        AppUtil.showDialog(getContext(), message, getString(R.string.success), getString(R.string.ok), Ok, null, null, SweetAlertDialog.SUCCESS_TYPE);
    }

    private void showError(String message) {
        // Shown the same way as network errors, through updateDialog(1, ...).
        updateDialog(1, message);
    }

    public boolean hasStoragePermission() {
        // From Android 10 this always returns true, because savePdf writes through MediaStore
        // there; below that, both read and write must be granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return true;
        }
        return ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    private void requestStoragePermissions(int id) {
        // From Android 10 this does nothing. Below it, write and then read are requested under the
        // same request code, and onRequestPermissionsResult checks both permissions again instead
        // of relying on one result.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, id);
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, id);
        }
    }


}
