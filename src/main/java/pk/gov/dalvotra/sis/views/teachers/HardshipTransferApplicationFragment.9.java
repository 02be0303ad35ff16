package pk.gov.dalvotra.sis.views.teachers;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.ui.BaseListFragment;
import app.data.DatabaseHelper;

import pk.gov.dalvotra.sis.MyApplication;
import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.asynctasks.DoInBackgroundForDB;
import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.listeners.OnTransferPrefClickListener;
import pk.gov.dalvotra.sis.models.HUDResponse;
import pk.gov.dalvotra.sis.models.HardshipTeacher;
import pk.gov.dalvotra.sis.models.HardshipTransferConfigurations;
import pk.gov.dalvotra.sis.models.SpinnerItem;
import pk.gov.dalvotra.sis.models.TransferApplicationModel;
import pk.gov.dalvotra.sis.models.TransferDocument;
import pk.gov.dalvotra.sis.models.TransferPrefModel;
import pk.gov.dalvotra.sis.network.reftofitNetworkCalls.NetworkCallback;
import pk.gov.dalvotra.sis.utils.AppPreferences;
import pk.gov.dalvotra.sis.utils.AppUtil;
import pk.gov.dalvotra.sis.utils.Connectivity;
import pk.gov.dalvotra.sis.utils.ScalingUtil;

import adapters.SchoolsAdapter;

/**
 * Form for a hardship transfer application: spinners for category and marital status, document
 * attachments uploaded one by one, and a paged list of schools for preferences. Document progress
 * is tracked by uploadedCount against docsPerCategory, and submission is checked again once every
 * required upload has succeeded.
 */
public class HardshipTransferApplicationFragment extends BaseListFragment
        implements OnTransferPrefClickListener, OtpVerificationFragment.OtpResultListener, DoInBackgroundForDB.OnPostExecutionListener, NetworkCallback {

    @BindView(value = R.id.spHardshipCategories)
    Spinner spHardshipCategories;

    @BindView(value = R.id.spMaritalStatus)
    Spinner spMaritalStatus;

    @BindView(value = R.id.disabilityOptionCheckbox)
    CheckBox disabilityOptionCheckbox;

    @BindView(value = R.id.medicalOptionCheckbox)
    CheckBox medicalOptionCheckbox;

    @BindView(value = R.id.documentOneLayout)
    LinearLayout documentOneLayout;

    @BindView(value = R.id.rlAddDocLayout)
    RelativeLayout rlAddDocLayout;

    @BindView(value = R.id.other1DocLayout)
    LinearLayout other1DocLayout;

    @BindView(value = R.id.other2DocLayout)
    LinearLayout other2DocLayout;

    @BindView(value = R.id.other3DocLayout)
    LinearLayout other3DocLayout;

    @BindView(value = R.id.documentTwoLayout)
    LinearLayout documentTwoLayout;

    @BindView(value = R.id.specialCircumstancesLayout)
    RelativeLayout specialCircumstancesLayout;

    @BindView(value = R.id.schoolsListView)
    RecyclerView schoolsListView;

    @BindView(value = R.id.sp_district)
    Spinner sp_district;


    @BindView(value = R.id.transferPhaseMsgView)
    TextView transferPhaseMsgView;

    @BindView(value = R.id.attachedDocLabel)
    TextView attachedDocLabelView;
    @BindView(value = R.id.mySchoolApplicantsActionView)
    TextView mySchoolApplicantsActionView;

    private int selectedViewId;

    private ArrayList preferences = new ArrayList();
    private ArrayList displayedSchools = new ArrayList<>();
    SchoolsAdapter schoolsAdapter;
    private ArrayList transferSchools = new ArrayList<>();
    private ArrayList documents = new ArrayList<>();
    private int uploadedCount = 0;
    private int docsPerCategory = 0;
    private TransferApplicationModel application;
    private int categoryPosition = 0;
    private boolean addPrefVisible = false;
    private boolean documentAdded = false;
    private boolean dataLoaded = false;

    private boolean applicationSubmitted = false;
    private SweetAlertDialog loadingDialog = null;
    private String applicationStatus = "";
    private boolean isLoading = false;
    private int pageSize = 20;
    private int initialPageSize = 10;
    boolean isFirstLoad = true;

    private HardshipTransferConfigurations configurations;

    private HardshipTeacher teacher;

    private void confirmPrefDelete(final int position) {
        // Removes the preference at the given position once the user confirms
        SweetAlertDialog.OnSweetClickListener listenerOK = new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                try {
                    // The bounds check covers a list that changed while the dialog was open. An
                    // out-of-range position leaves the dialog open instead of dismissing it.
                    if (position >= 0 && position < getPreferences(HardshipTransferApplicationFragment.this).size()) {
                        getPreferences(HardshipTransferApplicationFragment.this).remove(position);
                        getPreferencesAdapter(HardshipTransferApplicationFragment.this).notifyDataSetChanged();
                        onPreferenceDeleted(HardshipTransferApplicationFragment.this);
                        sweetAlertDialog.dismissWithAnimation();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        };
        SweetAlertDialog.OnSweetClickListener listenerCancel = new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
            }
        };
        AppUtil.showDialog(getContext(), "Are you sure you want to delete this preference?",
                getString(2131952135), getString(2131953953), listenerOK,
                getString(2131952963), listenerCancel, SweetAlertDialog.WARNING_TYPE);
    }


    public void showSchoolsList(ArrayList transferSchoolsList) {
        if (transferSchoolsList.size() > 0) {
            Log.d("BinderDebug", "School List made visible=");
            transferSchools = transferSchoolsList;
            if (Constants.isDebugMode()) {
                Log.e(getClass().getName(), "displaySchoolsList start=" + categoryPosition);
                Log.e(getClass().getName(), "displaySchoolsList end=" + pageSize);
                Log.e(getClass().getName(), "displaySchoolsList transferSchoolsList.size()=" + transferSchoolsList.size());
            }
            // categoryPosition is passed as the start index of the page. With start 0 and pageSize
            // 20, the first 20 schools are appended to displayedSchools, which grows across calls
            // and is cleared only when a new tehsil is chosen.
            displayedSchools.addAll(getSchoolsSublist(categoryPosition, pageSize, transferSchoolsList));
            schoolsAdapter.setSchools(displayedSchools);
            setScrollListener();
            // The progress dialog is dismissed 500 ms later so that it stays up while the adapter
            // lays out the new rows.
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismissProgressDialog();
                }
            }, 500);
            isLoading = false;
            // The scroll listener is attached again when the list becomes visible, in addition to
            // the call above.
            if (schoolsListView.getVisibility() == View.GONE) {
                schoolsListView.setVisibility(View.VISIBLE);
                setScrollListener();
            }
            scrollToTop();
        } else {
            Toast.makeText(getActivity(), "No school found", Toast.LENGTH_SHORT).show();
            dismissProgressDialog();
            isLoading = false;
        }
    }


    public void showProgressDialog(String message) {
        loadingDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.PROGRESS_TYPE);
        loadingDialog.setCancelable(false);
        loadingDialog.setTitleText(message);
        loadingDialog.showConfirmButton(false);
        loadingDialog.setContentText(getActivity().getString(2131953312));
        loadingDialog.show();
    }


    void resetSpecialCircumstances() {
        disabilityOptionCheckbox.setChecked(false);
        medicalOptionCheckbox.setChecked(false);
        resetDocumentSection();
        specialCircumstancesLayout.setVisibility(View.GONE);
    }


    void validateAndSubmit() {
        // If the preference count or option check fails, the school selections are cleared instead
        // of proceeding to submission.
        if (isCountMatched() && isOptionValid()) {
            checkDocumentsComplete();
        } else {
            clearSchoolSelections();
        }
    }


    public int getSelectedDistrictId() {
        // Call the getter method to get the item_id
        try {
            // Any failure, such as no selection or a non-numeric id, returns -1. Callers treat a
            // value of 0 or less as no district selected.
            return Integer.parseInt(((SpinnerItem) sp_district.getSelectedItem()).getItem_id());
        } catch (Exception e) {
            return -1;
        }
    }

    @OnClick(value = R.id.btnAddPreference)
    public void addPreferenceButtonClick() {
        if (addPrefVisible) {
            dataLoaded = true;
            // A new preference may be added only after the previous one has a post chosen. An
            // empty post id on the last entry blocks the add and shows a message.
            if (preferences != null && preferences.size() > 0) {
                int lastItemIndex = preferences.size() - 1;
                String postId = AppUtil.getValue(((TransferPrefModel) (preferences.get(lastItemIndex))).getPostId());
                if (postId.isEmpty()) {
                    Toast.makeText(getActivity(), getString(2131953167), Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            // The current size is passed as the index, so the new preference is appended at the
            // end.
            addPreference(preferences.size());
        } else {
            Toast.makeText(getActivity(), "Please choose transfer type (with relevant documents)", Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(value = R.id.affidavitActionView)
    public void affidavitActionViewClicked() {
        selectedViewId = R.id.affidavitActionView;
        openFilePicker();
    }

    @OnClick(value = R.id.applyButton)
    public void applyButtonClicked() {
        // The confirmation dialog is shown only when the device is online and the preferences pass
        // validation.
        if (checkConnectivity() && validatePreferences()) {
            showConfirmationDialog();
        }
    }

    /**
     * Document names are unique, ignoring case. A new document replaces any earlier one with the
     * same name instead of being added beside it.
     */
    public void addOrReplaceDocument(TransferDocument document) {
        for (Iterator iterator = documents.iterator(); iterator.hasNext(); ) {
            TransferDocument doc = (TransferDocument) iterator.next();
            if (doc.getDocumentName().equalsIgnoreCase(document.getDocumentName()))
                iterator.remove();
        }
        documents.add(document);
    }

    @OnClick(value = R.id.cnicActionView)
    public void cnicActionViewClicked() {
        selectedViewId = R.id.cnicActionView;
        openFilePicker();
    }

    @OnClick(value = R.id.courtOrderActionView)
    public void courtOrderActionViewClicked() {
        selectedViewId = R.id.courtOrderActionView;
        openFilePicker();
    }

    @OnClick(value = R.id.deathActionView)
    public void deathActionViewClicked() {
        selectedViewId = R.id.deathActionView;
        openFilePicker();
    }

    @OnClick(value = R.id.deleteButton)
    public void deleteButtonClicked() {
        showCancelWarning();
    }

    @OnClick(value = R.id.disabilityDocActionView)
    public void disabilityDocActionView() {
        selectedViewId = R.id.disabilityDocActionView;
        openFilePicker();
    }

    @OnClick(value = R.id.divorceActionView)
    public void divorceActionViewClicked() {
        selectedViewId = R.id.divorceActionView;
        openFilePicker();
    }

    @OnClick(value = R.id.documentFRCActionView)
    public void documentFRCActionViewClicked() {
        selectedViewId = R.id.documentFRCActionView;
        openFilePicker();
    }

    @OnClick(value = R.id.documentOneActionView)
    public void documentOneActionViewClicked() {
        selectedViewId = R.id.documentOneActionView;
        openFilePicker();
    }

    @OnClick(value = R.id.documentTwoActionView)
    public void documentTwoActionViewClicked() {
        selectedViewId = R.id.documentTwoActionView;
        openFilePicker();
    }

    @OnClick(value = R.id.domicileActionView)
    public void domicileActionViewClicked() {
        selectedViewId = R.id.domicileActionView;
        openFilePicker();
    }

    @OnClick(value = R.id.downloadApplicationAction)
    public void downloadApplicationActionClicked() {
        if (!Connectivity.isConnected(getActivity())) {
            showErrorDialog();
            return;
        } else if (hasStoragePermission()) {
            downloadApplicationPdf();
        } else {
            // 10 is the request code; the permission result is expected to resume with this value.
            requestStoragePermissions(10);
        }


    }

    /**
     * The isMaritalStatusOption* checks compare the selected spinner text with a string resource,
     * ignoring case. A null or non-String selection is caught and returns false.
     */
    boolean isMaritalStatusOptionOne() {
        try {
            return ((String) spMaritalStatus.getSelectedItem()).equalsIgnoreCase(getString(2131951661));
        } catch (Exception e) {
            return false;
        }
    }

    public boolean hasStoragePermission() {
        // From Android 10 (API 29) onward the download proceeds without runtime storage
        // permissions. Below that, both read and write permission must be granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return true; // Scoped Storage → No permission needed
        }
        return ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    void hideDocumentLayouts() {
        hideSpouseFields();
        documentOneLayout.setVisibility(View.GONE);
        documentTwoLayout.setVisibility(View.GONE);
        resetDocumentSelection();
    }

    @Override
    public void onNetworkResponse(boolean status, String id, String TAG, Object obj) {
        if (status) {
            // isAdded() guards the requireContext() and getString() calls below, which throw once
            // the fragment is detached from its activity.
            if (TAG.equals(Constants.UPLOAD_DOCUMENT_TAG) && isAdded()) {
                try {
                    HUDResponse hud_response = (HUDResponse) obj;
                    if (hud_response.isSuccess()) {
                        // Counted only on a successful server response, so failed uploads never
                        // move the count toward docsPerCategory.
                        uploadedCount++;
                        AppUtil.showToast(requireContext(), "Document uploaded successfully.");
                        disableViewForSelectedDoc();
                        // The exact equality means the completeness check runs only once, on the
                        // upload that brings the count to the per-category target. If an extra
                        // optional document raises docsPerCategory after that point, a further
                        // upload is needed before the check runs again.
                        if (uploadedCount == docsPerCategory)
                            checkDocumentsComplete();
                    } else {
                        Log.d("TAG", "onNetworkResponse: Message: " + hud_response.getMessage());
                        updateProgressDialog(SweetAlertDialog.ERROR_TYPE, hud_response.getMessage());
                    }

                } catch (Exception e) {
                    Log.d("TAG", "onNetworkResponse: Exception: " + e);
                    updateProgressDialog(SweetAlertDialog.ERROR_TYPE, getString(2131952447));
                }

            }
        }
    }

    boolean isSavedDistrict(int districtId) {
        // The saved district defaults to 0 when it was never stored, and 0 never matches a real
        // selected district id, because valid ids are above 0.
        int savedDistrictId = AppPreferences.getInt("districts", 0);
        return savedDistrictId == districtId;
    }


    /**
     * Hides the slot and shows the add button again but leaves docsPerCategory unchanged.
     */
    @OnClick(value = R.id.imgOther1)
    public void imgOther1Clicked() {
        other1DocLayout.setVisibility(View.GONE);
        rlAddDocLayout.setVisibility(View.VISIBLE);
    }

    @OnClick(value = R.id.imgOther2)
    public void imgOther2Clicked() {
        other2DocLayout.setVisibility(View.GONE);
        rlAddDocLayout.setVisibility(View.VISIBLE);
    }

    @OnClick(value = R.id.imgOther3)
    public void imgOther3Clicked() {
        other3DocLayout.setVisibility(View.GONE);
        rlAddDocLayout.setVisibility(View.VISIBLE);
    }

    boolean hasSelectedDistrict() {
        return getSelectedDistrictId() > 0;
    }

    @OnClick(value = R.id.legalActionView)
    public void legalActionViewClicked() {
        selectedViewId = R.id.legalActionView;
        openFilePicker();
    }

    @Override
    public void onResult2(boolean status) {
        // Upload continues only after a successful OTP check; a failed check shows a message and
        // nothing is uploaded.
        if (status) uploadConfirmed();
        else {
            Toast.makeText(getActivity(), "OTP Validation Failed ...", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Does nothing once the dialog has been dismissed, because dismissProgressDialog nulls the
     * reference.
     */
    protected void updateProgressDialog(int type, String message) {
        if (loadingDialog != null) {

            loadingDialog.changeAlertType(type);
            loadingDialog.setContentText(message);
        }
    }

    @OnClick(value = R.id.medicalDocActionView)
    public void medicalDocActionView() {
        selectedViewId = R.id.medicalDocActionView;
        openFilePicker();
    }

    @OnClick(value = R.id.mySchoolApplicantsActionView)
    public void mySchoolApplicantsActionView() {
        Intent intent = new Intent(getActivity(), MySchoolApplicantsListActivity.class);
        // This static flag is set before the activity starts, so that
        // MySchoolApplicantsListActivity can read it.
        Constants.showHardshipApplicants = true;
        startActivity(intent);
    }

    boolean isMaritalStatusOptionTwo() {
        try {
            return ((String) spMaritalStatus.getSelectedItem()).equalsIgnoreCase(getString(2131951799));
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Runs on both onStop and onDestroy. A just-submitted application only clears the flag once;
     * otherwise the applicant record is reloaded from storage.
     */
    public void onStopCleanup() {
        if (applicationSubmitted) {
            applicationSubmitted = false;
            Log.d("TAG", "onDestroyHardship: data available");
        } else {
            Log.d("TAG", "onDestroyHardship: data not available");
            loadApplicantRecord();
        }
    }

    boolean isMaritalStatusOptionTwoOrThree() {
        return isMaritalStatusOptionTwo() || isMaritalStatusOptionThree();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 12 must match the request code used by the file picker.
        if (requestCode == 12) {
            // Only a single picked file is handled. Multi-select results, where getClipData() is
            // non-null, and cancelled picks are ignored.
            if (resultCode == Activity.RESULT_OK && data.getClipData() == null) {
                if (data.getData() != null) {
                    Uri uri = Uri.parse(data.getData().toString());
                    onDocumentPicked(uri);
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getArguments() != null) {
            // If the arguments hold no configuration, configurations stays null and the logging
            // lines below dereference it.
            configurations = (HardshipTransferConfigurations) getArguments().getSerializable("key_hardship_transfer_config");
            if (configurations != null)
                teacher = configurations.getHardshipTeacher();
            Log.d("TAG", "onCreateViewHardship: " + configurations.isHardship());
            Log.d("TAG", "onCreateViewHardship: " + configurations.getHardErrorMessage());
            Log.d("TAG", "onCreateView: " + configurations);
            if (configurations.isHardship()) {
                Log.d("TAG", "onCreateViewHardship: Applicable so no need to any blockage...");
            } else {
                // The form is still built when hardship transfer is not applicable; the dialog
                // only carries the server's message.
                showNotApplicableDialog(configurations.getHardErrorMessage());
            }
        }

        // Registered with the application context and unregistered in onDestroy. The two calls
        // must stay paired, or the receiver leaks past the fragment.
        LocalBroadcastManager.getInstance(MyApplication.getAppContext()).registerReceiver(preferenceReceiver,
                new IntentFilter(Constants.TRANSFER_UPDATE_ACTION));

        View rootView = inflater.inflate(2131558597, null);
        ButterKnife.bind(this, rootView);

        //Code for making screen design multi-resolution-compatible
        ScalingUtil scalingUtil = new ScalingUtil(getActivity());
        scalingUtil.scaleRootView(rootView);

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("TAG", "onDestroyHardship: just destroy");
        // Clearing the saved district, tehsil and schools on destroy means the next visit fetches
        // the schools again instead of reusing the cached list.
        clearSavedSelections();
        onStopCleanup();
        LocalBroadcastManager.getInstance(MyApplication.getAppContext()).unregisterReceiver(preferenceReceiver);
    }

    @Override
    public void onPostExecution(String taskName, int assetValue, ArrayList results) {
        dismissProgressDialog();
    }

    @Override
    public void onPrefDeleteActionClicked(int position) {
        confirmPrefDelete(position);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning from the file picker also triggers onResume. The documentAdded flag skips a
        // single refresh so the state of the picked document is not reset.
        if (documentAdded) {
            documentAdded = false;
        } else {
            refreshOnResume();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d("TAG", "onDestroyHardship: stopped");
        onStopCleanup();
    }

    @Override
    public void onTehsilSpinnerSelected(int selectedId, String selectedDistrictId, String selectedTehsilId) {
        if (schoolsListView.getVisibility() == View.VISIBLE) {
            Log.d("BinderDebug", "School List made gone=");
            schoolsListView.setVisibility(View.GONE);
        }
        transferSchools.clear();
        displayedSchools.clear();
        // "-1" marks a spinner with no real selection, and the schools are fetched only when both
        // the district and the tehsil are chosen.
        if (!selectedDistrictId.contentEquals("-1") && !selectedTehsilId.contentEquals("-1")) {
            Log.d("BinderDebug", "fetchSchoolsOptionsForTransfer=");

            // Reuse the saved schools when the same district and tehsil are selected, otherwise fetch them
            String savedDistrict = AppPreferences.getString(getString(2131953072), "");
            String savedTehsil = AppPreferences.getString(getString(2131953074), "");
            String savedSchool = AppPreferences.getString(getString(2131953073), "");

            // The cached school list is reused only when both ids match what was saved and the
            // cache is non-empty. Otherwise a network fetch is needed.
            if (savedDistrict.equalsIgnoreCase(selectedDistrictId) &&
                    savedTehsil.equalsIgnoreCase(selectedTehsilId) &&
                    !savedSchool.equalsIgnoreCase("")) {
                loadSchoolsPage(savedSchool);
            } else {
                if (checkConnectivity())
                    fetchSchoolsForTransfer(teacher.getStId(), selectedDistrictId, selectedTehsilId);
                else
                    Toast.makeText(getActivity(), getString(2131952143), Toast.LENGTH_SHORT).show();
            }


        }
    }

    @Override
    public void onViewApplicantsClicked(int position) {
        TransferPrefModel model = (TransferPrefModel) preferences.get(position);
        Intent intent = new Intent(getActivity(), TransferVacanciesActivity.class);
        intent.putExtra(TransferVacanciesActivity.SELECTED_PREF_KEY, model);
        intent.putExtra(TransferVacanciesActivity.IS_VIEW_DETAILS_KEY, true);
        // Preference numbers shown to the user start at 1; the list position starts at 0.
        intent.putExtra(TransferVacanciesActivity.PREFERENCE_NUMBER_KEY, position + 1);
        intent.putExtra(TransferVacanciesActivity.IS_HARDSHIP_KEY, true);
        getActivity().startActivity(intent);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.d("TAG", "onViewCreated: " + new Gson().toJson(configurations));
        if (configurations != null) {
            // Loads this applicant's application submitted on or after the phase start date, or
            // one not yet submitted (empty date), so applications from earlier phases are not
            // shown.
            String whereArgs = "applicant_id ='" + AppPreferences.getInt("st_id", 0) + "' AND (date(application_submission_date) >= '" + configurations.getPhaseStartDate() + "' OR application_submission_date ='')";
            Log.d("TAG", "onViewCreated: whereClause" + whereArgs);
            application = DatabaseHelper.getInstance().getTransferApplication(whereArgs);
            Log.d("Previous Data", "onViewCreated: transfer Application: " + new Gson().toJson(application));
            transferPhaseMsgView.setText(Html.fromHtml(configurations.getTransferPhaseMsg()));
            applicationStatus = "hardship";
            showAddPreferenceOnly();
            setUpFlow();
            initViews();
            final HardshipTransferApplicationFragment context = this;
            // The document views are refreshed 300 ms after the view is created, after initViews
            // and setUpFlow have set up the layouts.
            new Handler(Looper.getMainLooper()).postDelayed(() -> context.refreshDocumentViews(), 300L);
        }
    }

    @OnClick(value = R.id.other2DocActionView)
    public void other2ActionViewClicked() {
        selectedViewId = R.id.other2DocActionView;
        openFilePicker();
    }

    @OnClick(value = R.id.other3DocActionView)
    public void other3ActionViewClicked() {
        selectedViewId = R.id.other3DocActionView;
        openFilePicker();
    }

    @OnClick(value = R.id.otherDocActionView)
    public void otherActionViewClicked() {
        selectedViewId = R.id.otherDocActionView;
        openFilePicker();
    }

    void clearSavedSelections() {
        //Clear saved options
        AppPreferences.putString(getString(2131953072), "");
        AppPreferences.putString(getString(2131953074), "");
        AppPreferences.putString(getString(2131953073), "");
    }

    boolean isMaritalStatusOptionThree() {
        try {
            return ((String) spMaritalStatus.getSelectedItem()).equalsIgnoreCase(getString(2131951800));
        } catch (Exception e) {
            return false;
        }
    }

    @OnClick(value = R.id.passportActionView)
    public void passportActionViewClicked() {
        selectedViewId = R.id.passportActionView;
        openFilePicker();
    }

    boolean isMaritalStatusOptionFour() {
        try {
            return ((String) spMaritalStatus.getSelectedItem()).equalsIgnoreCase(getString(2131951802));
        } catch (Exception e) {
            return false;
        }
    }

    void disableRadioButton(RadioButton button) {
        button.setEnabled(false);
        button.setTextColor(ContextCompat.getColor(getActivity(), 2131099854));
    }

    void populateHardshipCategories(List reasons) {
        setupCategorySpinner(spHardshipCategories, reasons);
    }

    @OnClick(value = R.id.restartAction)
    public void restartClicked() {
        showRestartDialog();
    }

    @OnClick(value = R.id.rlAddDocLayout)
    public void rlAddDocLayoutClicked() {

        // The optional slots are opened in order 1, 2, 3, and each opening raises the number of
        // documents expected for the category by one. Opening the third slot hides the add button,
        // so at most three extra documents can be added.
        if (other1DocLayout.getVisibility() == View.VISIBLE && other2DocLayout.getVisibility() != View.VISIBLE) {
            docsPerCategory = docsPerCategory + 1;
            other2DocLayout.setVisibility(View.VISIBLE);
        } else if (other2DocLayout.getVisibility() == View.VISIBLE && other3DocLayout.getVisibility() != View.VISIBLE) {
            docsPerCategory = docsPerCategory + 1;
            other3DocLayout.setVisibility(View.VISIBLE);
            rlAddDocLayout.setVisibility(View.GONE);
        } else {
            docsPerCategory = docsPerCategory + 1;
            other1DocLayout.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(value = R.id.loadWillingnessDialog)
    public void loadWillingnessDialog() {
    }

    void populateMaritalStatuses() {
        setupMaritalStatusSpinner(spMaritalStatus, getResources().getStringArray(2130903061));
    }

    @OnClick(value = R.id.separationActionView)
    public void separationActionViewClicked() {
        selectedViewId = R.id.separationActionView;
        openFilePicker();
    }

    void updateAttachedDocLabel() {
        if (getAttachedDocumentCount() > 0)
            attachedDocLabelView.setVisibility(View.VISIBLE);
        else {
            attachedDocLabelView.setVisibility(View.GONE);
        }
    }

    public void dismissProgressDialog() {
        // The dialog is nulled after dismissal so that repeated calls, such as the delayed
        // dismissal in showSchoolsList, are harmless.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }
}
