package pk.gov.dalvotra.sis.views.teachers;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import adapters.SchoolsAdapter;
import app.adapters.StringSpinnerAdapter;
import app.adapters.TransferPrefAdapter;
import app.data.DatabaseHelper;
import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.asynctasks.DoInBackgroundForDB;
import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.listeners.IClickListener;
import pk.gov.dalvotra.sis.listeners.OnTransferPrefClickListener;
import pk.gov.dalvotra.sis.models.HUDData;
import pk.gov.dalvotra.sis.models.HUDResponse;
import pk.gov.dalvotra.sis.models.HardshipTeacher;
import pk.gov.dalvotra.sis.models.HardshipTransferConfigurations;
import pk.gov.dalvotra.sis.models.TransferApplicationModel;
import pk.gov.dalvotra.sis.models.TransferDocument;
import pk.gov.dalvotra.sis.models.TransferPrefModel;
import pk.gov.dalvotra.sis.models.TransferSchoolModel;
import pk.gov.dalvotra.sis.network.reftofitNetworkCalls.NetworkCallback;
import pk.gov.dalvotra.sis.utils.AppPreferences;
import pk.gov.dalvotra.sis.utils.AppUtil;
import app.ui.BaseListFragment;

public class HardshipTransferApplicationFragment extends BaseListFragment implements OnTransferPrefClickListener, OtpVerificationFragment.OtpResultListener, DoInBackgroundForDB.OnPostExecutionListener, NetworkCallback {

    /**
     * Raw lists hold TransferPrefModel, TransferSchoolModel and TransferDocument items, and they
     * are cast when read.
     */
    private ArrayList preferences = new ArrayList<>();
    private ArrayList displayedSchools = new ArrayList<>();
    private ArrayList documentTypes = new ArrayList<>();
    private ArrayList documents = new ArrayList<>();
    private List categoryList = new ArrayList<>();

    private TransferApplicationModel application;

    private HardshipTransferConfigurations configurations;
    private HardshipTeacher teacher;
    private String selectedCategory;
    private int selectedViewId;
    private TransferPrefAdapter preferenceAdapter;
    private int uploadedCount = 0;
    private int docsPerCategory =0;
    private int currentDocs =0;
    private boolean pendingLoad =false;
    private boolean dataAlreadyAvailable = false;
    private SweetAlertDialog loadingDialog = null;
    private boolean scrollLocked = false;
    private String applicationStatus = "";
    private boolean isLoading = false;
    private int currentPage = 0;
    private int pageSize = 20;
    boolean editable = true;
    private List pendingItems = new ArrayList<>();
    private CompoundButton.OnCheckedChangeListener checkChangeListener;
    private RadioGroup.OnCheckedChangeListener radioChangeListener;
    private IClickListener clickListener;

    SchoolsAdapter schoolsAdapter;
    NestedScrollView.OnScrollChangeListener scrollListener;

    @BindView(R.id.disabilityDocumentActionView)
    TextView disabilityDocumentActionView;

    @BindView(R.id.disabilityOptionCheckbox)
    CheckBox disabilityOptionCheckbox;

    @BindView(R.id.documentFRCActionView)
    TextView documentFRCActionView;

    @BindView(R.id.documentOneActionView)
    TextView documentOneActionView;

    @BindView(R.id.documentTwoActionView)
    TextView documentTwoActionView;

    @BindView(R.id.imgAddDoc)
    ImageView imgAddDoc;

    @BindView(R.id.maritalStatusOptionCheckbox)
    CheckBox maritalStatusOptionCheckbox;

    @BindView(R.id.medicalDocumentActionView)
    TextView medicalDocumentActionView;

    @BindView(R.id.medicalOptionCheckbox)
    CheckBox medicalOptionCheckbox;

    @BindView(R.id.preferencesRecyclerView)
    RecyclerView preferencesRecyclerView;

    @BindView(R.id.rlAddDocLayout)
    RelativeLayout rlAddDocLayout;

    @BindView(R.id.schoolsListView)
    RecyclerView schoolsListView;

    @BindView(R.id.scrollView)
    NestedScrollView scrollView;

    @BindView(R.id.spMaritalStatus)
    Spinner spMaritalStatus;

    @BindView(R.id.tvAffidavitActionView)
    TextView tvAffidavitActionView;

    @BindView(R.id.tvAffidavitDocName)
    TextView tvAffidavitDocName;

    @BindView(R.id.tvCNICActionView)
    TextView tvCNICActionView;

    @BindView(R.id.tvCNICDocName)
    TextView tvCNICDocName;

    @BindView(R.id.tvCourtOrderActionView)
    TextView tvCourtOrderActionView;

    @BindView(R.id.tvCourtOrderDocName)
    TextView tvCourtOrderDocName;

    @BindView(R.id.tvDeathActionView)
    TextView tvDeathActionView;

    @BindView(R.id.tvDeathDocName)
    TextView tvDeathDocName;

    @BindView(R.id.tvDisabilityDocName)
    TextView tvDisabilityDocName;

    @BindView(R.id.tvDivorceActionView)
    TextView tvDivorceActionView;

    @BindView(R.id.tvDivorceDocName)
    TextView tvDivorceDocName;

    @BindView(R.id.tvDocFRCName)
    TextView tvDocFRCName;

    @BindView(R.id.tvDocOneName)
    TextView tvDocOneName;

    @BindView(R.id.tvDocTwoName)
    TextView tvDocTwoName;

    @BindView(R.id.tvDomicileActionView)
    TextView tvDomicileActionView;

    @BindView(R.id.tvDomicileDocName)
    TextView tvDomicileDocName;

    @BindView(R.id.tvLegalActionView)
    TextView tvLegalActionView;

    @BindView(R.id.tvMedicalDocName)
    TextView tvMedicalDocName;

    @BindView(R.id.tvOther2ActionView)
    TextView tvOther2ActionView;

    @BindView(R.id.tvOther2DocName)
    TextView tvOther2DocName;

    @BindView(R.id.tvOther3ActionView)
    TextView tvOther3ActionView;

    @BindView(R.id.tvOther3DocName)
    TextView tvOther3DocName;

    @BindView(R.id.tvOtherActionView)
    TextView tvOtherActionView;

    @BindView(R.id.tvOtherDocName)
    TextView tvOtherDocName;

    @BindView(R.id.tvPassportActionView)
    TextView tvPassportActionView;

    @BindView(R.id.tvPassportDocName)
    TextView tvPassportDocName;

    @BindView(R.id.tvSeparationActionView)
    TextView tvSeparationActionView;

    /**
     * These static accessors give code outside the class access to private state without adding
     * instance methods.
     */
    static ArrayList getPreferences(HardshipTransferApplicationFragment fragment) {
        return fragment.preferences;
    }

    static String getSelectedCategory(HardshipTransferApplicationFragment fragment) {
        return fragment.selectedCategory;
    }

    static TransferApplicationModel getApplicationModel(HardshipTransferApplicationFragment fragment) {
        return fragment.application;
    }

    static List getCategoryList(HardshipTransferApplicationFragment fragment) {
        return fragment.categoryList;
    }

    static void setDocsPerCategory(HardshipTransferApplicationFragment fragment, int value) {
        fragment.docsPerCategory = value;
    }

    static void setPageSize(HardshipTransferApplicationFragment fragment, int value) {
        fragment.pageSize = value;
    }

    static void setLoading(HardshipTransferApplicationFragment fragment, boolean value) {
        fragment.isLoading = value;
    }

    static void setPendingLoad(HardshipTransferApplicationFragment fragment, boolean value) {
        fragment.pendingLoad = value;
    }

    static void setScrollLocked(HardshipTransferApplicationFragment fragment, boolean value) {
        fragment.scrollLocked = value;
    }

    static void setCurrentPage(HardshipTransferApplicationFragment fragment, int value) {
        fragment.currentPage = value;
    }

    static void setApplicationStatus(HardshipTransferApplicationFragment fragment, String value) {
        fragment.applicationStatus = value;
    }

    private void setupMaritalStatusSpinner(Spinner spinner, String[] spMaritalValues) {
        spinner.setAdapter(new StringSpinnerAdapter(getActivity(), android.R.layout.simple_spinner_dropdown_item, spMaritalValues, false));
        spMaritalStatus.setOnItemSelectedListener(spinnerSelectionListener);
    }

    /**
     * Locks every document row the same way, whatever its upload state: the button shows "Already
     * Uploaded" and the name shows a tick.
     */
    private void resetDocumentViews2() {
        // ==================== Disable upload-related actions ====================
        TextView[] actionViews = {
                tvDeathActionView,
                documentTwoActionView,
                documentOneActionView,
                documentFRCActionView,
                tvDivorceActionView,
                medicalDocumentActionView,
                disabilityDocumentActionView,
                tvPassportActionView,
                tvAffidavitActionView,
                tvCourtOrderActionView,
                tvCNICActionView,
                tvDomicileActionView,
                tvOtherActionView,
                tvOther2ActionView,
                tvOther3ActionView
        };

        TextView[] docNames = {
                tvDeathDocName,
                tvDocTwoName,
                tvDocOneName,
                tvDocFRCName,
                tvDivorceDocName,
                tvMedicalDocName,
                tvDisabilityDocName,
                tvPassportDocName,
                tvAffidavitDocName,
                tvCourtOrderDocName,
                tvCNICDocName,
                tvDomicileDocName,
                tvOtherDocName,
                tvOther2DocName,
                tvOther3DocName
        };

        // Disable all buttons
        for (TextView actionView : actionViews) {
            // Views missing from the current layout are skipped.
            if (actionView != null) {
                actionView.setEnabled(false);
                actionView.setBackgroundResource(2131230854);
                actionView.setText("Already Uploaded");
            }
        }

        // Update uploaded document names
        for (TextView docName : docNames) {
            if (docName != null) {
                docName.setText("Uploaded \u2714"); // Unicode tick mark ✔
                docName.setTextColor(ContextCompat.getColor(requireContext(), 2131099856));
                docName.setTextColor(ContextCompat.getColor(requireContext(), 2131099815));
            }
        }

        Log.d("DOC_RESET", "🔄 All document upload views reset to disabled state.");
    }

    /**
     * If all the checkboxes for showing documents are unchecked,
     * then remove all the selected schools as well
     */
    private void clearPreferencesIfNeeded() {
        if (noCheckboxSelected())
            clearSchoolSelections();
    }

    private void clearSchoolSelections() {
        Log.d("TAG", "docsCheck docsNumberPerCategory: " + docsPerCategory);
        Log.d("TAG", "docsCheck currentDocsNumber: " + currentDocs);
        preferences.clear();
        // Dropping the adapter and the scroll listener means the preferences list and the paging
        // must be set up again before they can be used.
        preferenceAdapter = null;
        Log.d("TAG", "recyclerview gone status: 4");
        schoolsListView.setVisibility(View.GONE);
        scrollListener = null;
        // The scroll listener is removed, so endless loading stops while no school list is shown.
        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) null);
        resetPreferenceState();
    }

    private void loadApplicantRecord() {
        // The selection is built from the stored st_id, and 0 is used when no id is saved.
        String selection = "applicant_id='"+AppPreferences.getInt("st_id",0)+"'";
        DatabaseHelper.getInstance().loadApplicantRecords(selection);
    }

    private void updateDocButtonState(TextView actionView,
                                      TextView docNameView,
                                      boolean isActive) {

        // Once the fragment is detached, requireContext() below would throw, so the method returns
        // early and closes the host activity if there still is one.
        if (!isAdded()) {
            Log.w("DisableButton", "Fragment not attached → skipping UI update");
            if (getActivity() != null) {
                getActivity().finish();
            }
            return;
        }

        /* ===========================================================
         *  CASE 1: dataAlreadyAvailable = TRUE → Always disable buttons
         * ===========================================================*/
        if (dataAlreadyAvailable) {

            Log.d("DisableButton", "GLOBAL: isDataAlreadyAvailable TRUE → All buttons forced disabled");

            if (actionView != null) {
                actionView.setEnabled(false);
                actionView.setBackgroundResource(2131230854);
                actionView.setText("Already Uploaded");
                Log.d("DisableButton", "Forced: actionView disabled (Already Uploaded)");
            }

            if (docNameView != null) {
                docNameView.setText("Uploaded ✔");
                docNameView.setTextColor(ContextCompat.getColor(requireContext(), 2131099856));
                Log.d("DisableButton", "Forced: nameView updated ✔");
            }

            rlAddDocLayout.setVisibility(View.INVISIBLE);
            return;
        }

        /* ===========================================================
         *  CASE 2: dataAlreadyAvailable = FALSE → Normal flow
         * ===========================================================*/
        Log.d("DisableButton", "NORMAL FLOW: isDataAlreadyAvailable FALSE");

        // ----- isActive = TRUE -----
        if (isActive) {

            Log.d("DisableButton", "CASE: Active (Enable Button)");

            if (actionView != null) {
                actionView.setEnabled(true);
                actionView.setBackgroundResource(2131230883);
                actionView.setText("Upload Again");
                Log.d("DisableButton", "actionView enabled as 'Uploaded Again'");
            }

            if (docNameView != null) {
                docNameView.setText("Uploaded ✔");
                docNameView.setTextColor(ContextCompat.getColor(requireContext(), 2131099856));
                Log.d("DisableButton", "nameView updated: ✔");
            }

        }

        // ----- isActive = FALSE -----
        else {

            Log.d("DisableButton", "CASE: Inactive (Disable Button)");

            // ICON HIDE
            imgAddDoc.setVisibility(View.GONE);
            Log.d("DisableButton", "imgAddDoc set GONE");

            if (actionView != null) {
                actionView.setEnabled(false);
                actionView.setBackgroundResource(2131230854);
                actionView.setText("Already Uploaded");
                Log.d("DisableButton", "actionView disabled 'Already Uploaded'");
            }

            if (docNameView != null) {
                docNameView.setText("Uploaded ✔");
                docNameView.setTextColor(ContextCompat.getColor(requireContext(), 2131099856));
                Log.d("DisableButton", "nameView updated ✔");
            }
        }
    }

    private void updateDocButtonStateDelayed(TextView actionView, TextView docNameView, boolean isActive) {
        // The update runs 500 ms later on the main thread. By then the fragment may have been
        // detached, and the isAdded() check at the start of updateDocButtonState covers that case.
        new Handler(Looper.getMainLooper()).postDelayed(() -> updateDocButtonState(actionView, docNameView, isActive), 500L);
    }

    private void refreshDocumentViews() {
        loadExistingPreferences();
    }

    /**
     * Results for other tags, or those arriving after the fragment is detached, pass the failure
     * check and are then ignored without any message.
     */
    private void onSuccess(HashMap<String, String> request, boolean success, String message, String apiTag, Object body) {
        Log.d("UPLOAD_LOG", "makeDocUploadCall: callback triggered");

        // Handle failed upload call
        if (!success) {
            Log.e("UPLOAD_ERROR", "❌ Upload API call failed. Message: " + message);
            // A null message from the network layer becomes a fixed fallback, so the progress
            // dialog always has text to show.
            String errorMsg = message == null ? "Upload failed" : message;
            updateProgressDialog(1, errorMsg);
            return;
        }

        // Handle response of the document upload call
        if (apiTag.equals(Constants.UPLOAD_DOC_TAG) && isAdded()) {
            try {
                HUDResponse response = (HUDResponse) body;

                // A response counts only when it reports success and carries at least one data
                // row; only the first row is used, so one upload call is expected to describe
                // exactly one document.
                if (response.isSuccess() && response.getData() != null && !response.getData().isEmpty()) {
                    // uploadedCount rises before the document is matched, so it counts successful
                    // server replies even when no local document has the returned required id.
                    uploadedCount++;

                    HUDData data = response.getData().get(0);
                    String requiredId = data.getHud_required_doc_id();

                    // Match the uploaded document by required_doc_id
                    for (Object item : documents) {
                        TransferDocument doc = (TransferDocument) item;
                        // The match is case-insensitive and stops at the first hit; a null
                        // required id from the server matches nothing, and no document URL is set.
                        if (requiredId != null && requiredId.equalsIgnoreCase(doc.getDocRequiredId())) {
                            doc.setDocumentUrl(data.getHud_file_path());

                            Log.d("UPLOAD_SUCCESS", "✅ Document Uploaded Successfully!" +
                                    "\nRequired ID : " + requiredId +
                                    "\nLocal Name  : " + doc.getDocumentName() +
                                    "\nCategory ID : " + request.get("doc_category_id") +
                                    "\nURL         : " + data.getHud_file_path());
                            break;
                        }
                    }

                    // Success toast
                    AppUtil.showToast(requireContext(), "Document uploaded successfully.");

                    disableViewForSelectedDoc();
                    checkDocumentsComplete();

                } else {
                    Log.e("UPLOAD_FAIL", "❌ Upload failed on server. Message: " + response.getMessage());
                    updateProgressDialog(1, response.getMessage());
                }

            } catch (Exception e) {
                Log.e("UPLOAD_EXCEPTION", "Upload parse exception: ", e);
                updateProgressDialog(1, getString(2131952447));
            }
        }
    }

    private void disableViewForSelectedDoc() {
        // The switch matches the id of the action view last tapped, so selectedViewId must be set
        // before the upload starts; an id with no case leaves every view unchanged.
        switch (selectedViewId) {
            case R.id.documentOneActionView:
                setUploadAgainState(documentOneActionView);
                break;

            case R.id.documentTwoActionView:
                setUploadAgainState(documentTwoActionView);
                break;


            case R.id.documentFRCActionView:
                setUploadAgainState(documentFRCActionView);
                break;

            case R.id.medicalDocumentActionView:
                setUploadAgainState(medicalDocumentActionView);
                break;

            case R.id.disabilityDocumentActionView:
                setUploadAgainState(disabilityDocumentActionView);
                break;
            case R.id.tvAffidavitActionView:
                setUploadAgainState(tvAffidavitActionView);
                break;
            case R.id.tvCNICActionView:
                setUploadAgainState(tvCNICActionView);
                break;
            case R.id.tvCourtOrderActionView:
                setUploadAgainState(tvCourtOrderActionView);
                break;
            case R.id.tvDeathActionView:
                setUploadAgainState(tvDeathActionView);
                break;
            case R.id.tvDivorceActionView:
                setUploadAgainState(tvDivorceActionView);
                break;
            case R.id.tvDomicileActionView:
                setUploadAgainState(tvDomicileActionView);
                break;

            case R.id.tvLegalActionView:
                setUploadAgainState(tvLegalActionView);
                break;
            case R.id.tvOther2ActionView:
                setUploadAgainState(tvOther2ActionView);
                break;
            case R.id.tvOther3ActionView:
                setUploadAgainState(tvOther3ActionView);
                break;
            case R.id.tvOtherActionView:
                setUploadAgainState(tvOtherActionView);
                break;
            case R.id.tvPassportActionView:
                setUploadAgainState(tvPassportActionView);
                break;

            case R.id.tvSeparationActionView:
                setUploadAgainState(tvSeparationActionView);
                break;
        }
    }

    /**
     * The status is stored together with the preferences and documents, so the application object
     * holds one consistent snapshot.
     */
    private void fillApplication(String status) {
        // Save preferences list and their string json
        application.setTransferPreferencesList(preferences);
        // The database JSON is rebuilt from the current preferences list, so this must run after
        // any change to that list for the two to agree.
        application.setTransferPreferencesJsonString(buildDbPrefsJson());

        application.setTransferDocuments(documents);
        application.setApplication_store_status(status);
    }

    /**
     * @return formatted string version of TransferPreferences saving on server
     */
    private String buildServerPrefsJson() {
        // Each preference is written with its 1-based position, then the trailing comma is
        // removed. For three preferences this gives "[p1,p2,p3]"; an empty list gives "[]".
        String json = "[";

        for (int i=0; i < preferences.size(); i++) {
            TransferPrefModel model = (TransferPrefModel) preferences.get(i);
            json += model.getServerJson(i + 1);
            json += ",";
        }
        if (json.endsWith(","))
            json = json.substring(0, json.length() - 1);
        json += "]";
        return json;
    }

    /**
     * @return formatted string version of TransferPreferences saving in database
     */
    private String buildDbPrefsJson() {
        // Same layout as the server JSON, except that getDbJson() takes no position, so the stored
        // order comes only from the list order.
        String json = "[";

        for (int i=0; i < preferences.size(); i++) {
            TransferPrefModel model = (TransferPrefModel) preferences.get(i);
            json += model.getDbJson();
            json += ",";
        }
        if (json.endsWith(","))
            json = json.substring(0, json.length() - 1);
        json += "]";
        return json;
    }

    private void onSchoolItemClicked(int position) {
        // The bounds check drops clicks on positions that no longer exist, for example after the
        // list was cleared while a click was still pending.
        if (position < displayedSchools.size()) {
            showVacanciesScreen((TransferSchoolModel) displayedSchools.get(position));
        }
    }

    private void setCheckListeners(CompoundButton.OnCheckedChangeListener listener) {
        // Set listener or remove listener
        maritalStatusOptionCheckbox.setOnCheckedChangeListener(listener);
        disabilityOptionCheckbox.setOnCheckedChangeListener(listener);
        medicalOptionCheckbox.setOnCheckedChangeListener(listener);
    }

    private void onOptionCheckedChanged(CompoundButton button, boolean isChecked) {
        Log.e("Transfer documents", "" + documents.size());
        // Unchecking any option may clear every school preference, but only when no option
        // checkbox is still checked, and then rebuilds the document sections.
        if (!isChecked) {
            clearPreferencesIfNeeded();
            refreshDocumentSections();
        } else {
            int id = button.getId();
            if (id == R.id.disabilityOptionCheckbox) {
                resetDocumentState();
            } else if (id == R.id.maritalStatusOptionCheckbox) {
                onMarriageStatusOptionSelected();
            } else if (id == R.id.medicalOptionCheckbox) {
                onMedicalOptionSelected();
            }
        }
        // The attached-document label is refreshed after both checking and unchecking.
        updateAttachedDocLabel();
    }

    private void setUpFlow() {
        // Categories and saved selections are reset before the recycler views are built, and the
        // application data is filled in only after that, so the data always finds ready views.
        populateHardshipCategories(configurations.getHardshipCategories());
        clearSavedSelections();
        setupRecyclerViews();
        Log.d("TAG", "onViewCreated: " + new Gson().toJson(teacher));
        // With no teacher nothing more is loaded; with a teacher but no stored application, a new
        // one is created instead of filling in previous data.
        if (teacher != null) {
            if (application == null) {
                Log.d("Previous Data", "setUpFlow: Transfer application Model is null");
                createNewApplication();
                return;
            }
            Log.d("Previous Data", "setUpFlow: Transfer application Model is not null");
            populateApplicationData();
        }
    }

    private void setupRecyclerViews() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        schoolsListView.setLayoutManager(manager);
        ViewCompat.setNestedScrollingEnabled(schoolsListView, true);
        // The schools adapter shares displayedSchools, so changes to that list show up once the
        // adapter is notified, without making a new adapter.
        schoolsAdapter = new SchoolsAdapter(getActivity(), displayedSchools, clickListener);
        schoolsListView.setAdapter(schoolsAdapter);
        setScrollListener();
        preferencesRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        preferencesRecyclerView.setNestedScrollingEnabled(true);
    }

    private void scrollFormDown() {
        // Scroll the form downwards
        scrollView.v(View.FOCUS_DOWN);
    }

    private void onScrollLoadMore(NestedScrollView scrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        if (scrollView.getChildAt(scrollView.getChildCount() - 1) != null) {
            // More data loads only while scrolling down, once the bottom of the last child reaches
            // the viewport bottom. With a 3000 px content height and a 1200 px view, that happens
            // at scrollY 1800 or more.
            if (scrollY >= (scrollView.getChildAt(scrollView.getChildCount() - 1).getMeasuredHeight() - scrollView.getMeasuredHeight()) &&
                    scrollY > oldScrollY) {
                // Loading continues only while the displayed count differs from
                // documentTypes.size(), and the isLoading flag stops a second load starting while
                // one is still running.
                if (displayedSchools.size() != documentTypes.size()) {
                    if (!isLoading) {
                        // A single loading dialog is reused; the reload itself waits 1.5 s before
                        // running.
                        if (loadingDialog == null) {
                            showProgressDialog("loading data");
                        }
                        new Handler().postDelayed(new ReloadRunnable(this), 1500L);
                    }

                }
            }
        }
    }

    private void showLockConfirmation() {
        SweetAlertDialog.OnSweetClickListener lockListener = dialog -> onLockConfirmed(dialog);
        SweetAlertDialog.OnSweetClickListener cancelListener = dialog -> dialog.dismissWithAnimation();
        // The count shown to the user is the number of preferences at the moment the dialog opens.
        String message = "This is your final submission of " + preferences.size()
                + " preference(s).\nAfter this, your application will be locked. Would you like to proceed?";
        AppUtil.showDialog(getActivity(), message, "Are you sure?", "Lock Application", lockListener, "Cancel",
                cancelListener, SweetAlertDialog.WARNING_TYPE);
    }

    private void onSpinnerSelected(String selectedDivorce) {
        // An empty selection is treated as the value "9"; in both cases the views are left
        // disabled.
        if (selectedDivorce.isEmpty()) {
            updateViewsState("9", false);
        } else {
            updateViewsState(selectedDivorce, false);
        }
        Log.d("TAG", "Views disabled after spinner setup " + selectedDivorce);
    }

    private void showCancelWarning() {
        SweetAlertDialog.OnSweetClickListener okListener = new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
                // Confirming the warning dismisses the dialog and then runs the
                // compassionate-category handling; cancelling only dismisses it.
                HardshipTransferApplicationFragment.handleCompassionateSelected(HardshipTransferApplicationFragment.this);
            }
        };

        SweetAlertDialog.OnSweetClickListener cancelListener = new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
            }
        };

        // Show confirmation dialog
        AppUtil.showDialog(getContext(), getString(2131953834), "Warning",
                getString(2131952224), okListener, getString(2131952036), cancelListener, SweetAlertDialog.WARNING_TYPE);
    }

    /**
     * The dialog is dismissed before submission starts, so it cannot be confirmed twice.
     */
    private void onLockConfirmed(SweetAlertDialog dialog) {
        dialog.dismissWithAnimation();
        submitApplication2();
    }
}
