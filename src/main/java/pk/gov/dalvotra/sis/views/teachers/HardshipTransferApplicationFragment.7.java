package pk.gov.dalvotra.sis.views.teachers;
import android.Manifest;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import app.adapters.StringSpinnerAdapter;
import app.adapters.TransferPrefAdapter;
import app.data.DatabaseHelper;
import app.network.SyncManager;
import app.ui.BaseListFragment;
import org.json.JSONObject;
import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.asynctasks.DoInBackgroundForDB;
import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.listeners.OnTransferPrefClickListener;
import pk.gov.dalvotra.sis.listeners.ServerApiResponseListener;
import pk.gov.dalvotra.sis.models.HUDData;
import pk.gov.dalvotra.sis.models.HardshipCategory;
import pk.gov.dalvotra.sis.models.HardshipTeacher;
import pk.gov.dalvotra.sis.models.TransferApplicationModel;
import pk.gov.dalvotra.sis.models.TransferDocument;
import pk.gov.dalvotra.sis.models.TransferPrefModel;
import pk.gov.dalvotra.sis.network.reftofitNetworkCalls.NetworkCallback;
import pk.gov.dalvotra.sis.utils.AppPreferences;
import pk.gov.dalvotra.sis.utils.AppUtil;

public class HardshipTransferApplicationFragment extends BaseListFragment implements OnTransferPrefClickListener, SchoolDetailFragment.DocumentPrefListener, DoInBackgroundForDB.OnPostExecutionListener, NetworkCallback {

    @BindView(2131361841)
    LinearLayout affidavitDocLayout;
    @BindView(2131361930)
    LinearLayout cnicDocLayout;
    @BindView(2131362018)
    RadioButton compassionateRadioButton;
    @BindView(2131362056)
    LinearLayout courtOrderDocLayout;
    @BindView(2131362140)
    LinearLayout deathDocLayout;
    @BindView(2131362141)
    LinearLayout disabilityDocLayout;
    @BindView(2131362154)
    TextView disabilityDocumentActionView;
    @BindView(2131362190)
    CheckBox disabilityOptionCheckbox;
    @BindView(2131362163)
    LinearLayout divorceDocLayout;
    @BindView(2131362180)
    TextView documentFRCActionView;
    @BindView(2131362181)
    LinearLayout documentFRCLayout;
    @BindView(2131362189)
    TextView documentOneActionView;
    @BindView(2131362191)
    ImageView documentOneAttachedView;
    @BindView(2131362193)
    LinearLayout documentOneLayout;
    @BindView(2131362210)
    TextView documentTwoActionView;
    @BindView(2131362216)
    ImageView documentTwoAttachedView;
    @BindView(2131362218)
    LinearLayout documentTwoLayout;
    @BindView(2131361836)
    RelativeLayout documentsLayout;
    @BindView(2131362307)
    LinearLayout domicileDocLayout;
    @BindView(2131362397)
    LinearLayout legalDocLayout;
    @BindView(2131362463)
    CheckBox maritalStatusOptionCheckbox;
    @BindView(2131362507)
    LinearLayout medicalDocLayout;
    @BindView(2131362526)
    TextView medicalDocumentActionView;
    @BindView(2131362528)
    CheckBox medicalOptionCheckbox;
    @BindView(2131362549)
    TextView mySchoolApplicantsActionView;
    @BindView(2131362581)
    RadioButton openMeritRadioButton;
    @BindView(2131362583)
    LinearLayout openMeritTransferLayout;
    @BindView(2131362584)
    LinearLayout openTransferActionsLayout;
    @BindView(2131362627)
    LinearLayout other1DocLayout;
    @BindView(2131362595)
    LinearLayout other2DocLayout;
    @BindView(2131362603)
    LinearLayout other3DocLayout;
    @BindView(2131362700)
    LinearLayout passportDocLayout;
    @BindView(2131362715)
    RecyclerView preferencesRecyclerView;
    NestedScrollView.OnScrollChangeListener scrollListener;
    @BindView(R.id.rlAddDocLayout)
    RelativeLayout rlAddDocLayout;
    @BindView(R.id.tvDocScanFRC)
    TextView tvDocFRCName;
    @BindView(R.id.tvDocScanOne)
    TextView tvDocOneName;
    @BindView(R.id.tvDocScanTwo)
    TextView tvDocTwoName;
    @BindView(R.id.btnAddDivorceBef)
    TextView tvDivorceActionView;
    @BindView(R.id.tvDocDeath)
    TextView tvDeathDocName;
    @BindView(R.id.btnAddDeathBef)
    TextView tvDeathActionView;
    @BindView(R.id.tvDocCourtOrder)
    TextView tvCourtOrderDocName;
    @BindView(R.id.btnAddCourtOrderBef)
    TextView tvCourtOrderActionView;
    @BindView(R.id.tvDocCnic)
    TextView tvCNICDocName;
    @BindView(R.id.btnAddCnicBef)
    TextView tvCNICActionView;
    @BindView(R.id.tvDocDivorce)
    TextView tvDivorceDocName;
    @BindView(R.id.tvDocMedical)
    TextView tvMedicalDocName;
    @BindView(R.id.tvDocDisability)
    TextView tvDisabilityDocName;
    @BindView(R.id.tvDocPassport)
    TextView tvPassportDocName;
    @BindView(R.id.btnAddPassportBef)
    TextView tvPassportActionView;
    @BindView(R.id.tvDocAffidavit)
    TextView tvAffidavitDocName;
    @BindView(R.id.btnAddAffidavitBef)
    TextView tvAffidavitActionView;
    @BindView(R.id.tvDocDomicile)
    TextView tvDomicileDocName;
    @BindView(R.id.btnAddDomicileBef)
    TextView tvDomicileActionView;
    @BindView(R.id.tvDocLegal)
    TextView tvLegalDocName;
    @BindView(R.id.btnAddLegalBef)
    TextView tvLegalActionView;
    @BindView(R.id.tvOtherDoc)
    TextView tvOtherDocName;
    @BindView(R.id.tvOtherDoc2)
    TextView tvOther2DocName;
    @BindView(R.id.tvOtherDoc3)
    TextView tvOther3DocName;
    @BindView(R.id.btnAddOtherBef)
    TextView tvOtherActionView;
    @BindView(R.id.btnAddOtherBef2)
    TextView tvOther2ActionView;
    @BindView(R.id.btnAddOtherBef3)
    TextView tvOther3ActionView;
    @BindView(R.id.nestedScrollView)
    NestedScrollView scrollView;
    @BindView(R.id.ll_spouse_cnic)
    LinearLayout spouseCnicLayout;
    @BindView(R.id.ll_spouse_district)
    LinearLayout spouseDistrictLayout;

    private HardshipTeacher teacher;
    private TransferApplicationModel application;
    private ArrayList preferences = new ArrayList<>();
    private ArrayList documentTypes = new ArrayList<>();
    private ArrayList documents = new ArrayList<>();
    private String districtId;
    private List categoryList = new ArrayList<>();
    private TransferPrefAdapter preferenceAdapter;
    private int docsPerCategory = 0;
    private boolean applicationSubmitted = false;
    private String transferCategory = "compassionate";
    private int selectedIndex = 0;
    private String pendingSchoolId = "";
    private boolean isLoading = false;
    private int categoryPosition = 0;
    private int pageSize = 20;
    private int initialPageSize = 10;
    private long lastActionTime = 0L;
    private CompoundButton.OnCheckedChangeListener checkChangeListener;

    /**
     * These static accessors let code outside this class read private state without extra getters
     * on the instance.
     */
    static String getTransferCategory(HardshipTransferApplicationFragment fragment) {
        return fragment.transferCategory;
    }

    static ArrayList getDocumentTypes(HardshipTransferApplicationFragment fragment) {
        return fragment.documentTypes;
    }

    static int getPageSize(HardshipTransferApplicationFragment fragment) {
        return fragment.pageSize;
    }

    static HardshipTeacher getTeacher(HardshipTransferApplicationFragment fragment) {
        return fragment.teacher;
    }

    static int getInitialPageSize(HardshipTransferApplicationFragment fragment) {
        return fragment.initialPageSize;
    }

    static TransferPrefAdapter getPreferenceAdapter(HardshipTransferApplicationFragment fragment) {
        return fragment.preferenceAdapter;
    }

    static String getDistrictId(HardshipTransferApplicationFragment fragment) {
        return fragment.districtId;
    }

    /**
     * Only documents typed "disability" or "medical" (in any case) survive this reset; every other
     * entry is dropped. Removal goes through the iterator because removing from the list during a
     * for-each loop would throw ConcurrentModificationException.
     */
    private void resetDocumentSelection() {
        Iterator iterator = documents.iterator();
        while (iterator.hasNext()) {
            TransferDocument doc = ((TransferDocument) iterator.next());
            if (!doc.getDocumentType().equalsIgnoreCase("disability") &&
                    !doc.getDocumentType().equalsIgnoreCase("medical"))
                iterator.remove();
        }
        documentOneLayout.setVisibility(View.GONE);
        documentTwoLayout.setVisibility(View.GONE);
        documentOneAttachedView.setImageDrawable(null);
        documentTwoAttachedView.setImageDrawable(null);
    }

    private void postTransferApplicationToServer(HashMap params) {
        if (Constants.isDebugMode()) {
            Log.e(getClass().getName(), "postTransferApplicationToServer params.toString= " + params.toString());
        }
        SyncManager.getInstance().postRequest(params, Constants.URL_POST_HARDSHIP_TRANSFER, new ServerApiResponseListener() {
            @Override
            public void onError(String url, String errorMessage) {
                if (Constants.isDebugMode()) {
                    Log.e(getClass().getName(), "postTransferApplicationToServer onError url= " + url);
                    Log.e(getClass().getName(), "postTransferApplicationToServer onError errorMessage= " + errorMessage);
                }
                // Same detachment guard as the response path; the error is only shown while the
                // fragment is attached.
                if (HardshipTransferApplicationFragment.this.isAdded()) {
                    HardshipTransferApplicationFragment.setProgressVisible(HardshipTransferApplicationFragment.this, false);
                    HardshipTransferApplicationFragment.this.showMessage(1, errorMessage);
                }
            }

            @Override
            public void onResponse(String url, String response) {
                if (Constants.isDebugMode()) {
                    Log.e(getClass().getName(), "postTransferApplicationToServer onResponseurl= " + url);
                    Log.e(getClass().getName(), "postTransferApplicationToServer onResponse response= " + response);
                }
                // The response can arrive after the fragment is detached. Touching views or
                // calling getString then would throw, so nothing is done unless the fragment is
                // added.
                if (HardshipTransferApplicationFragment.this.isAdded()) {
                    try {
                        // "message" is read before "success" is checked, so a reply without a
                        // message key lands in the catch block even when it reports success.
                        JSONObject object = new JSONObject(response);
                        String message = object.getString("message");
                        // An already submitted application counts as success
                        if (!object.getBoolean("success")
                                && !message.equalsIgnoreCase("You have already applied. Your application is in submitted status.")) {
                            HardshipTransferApplicationFragment.setProgressVisible(HardshipTransferApplicationFragment.this, false);
                            HardshipTransferApplicationFragment.this.showMessage(1, message);
                            return;
                        }
                        // On success the progress dialog is hidden before the submitted dialog is
                        // shown, so the two are never on screen together.
                        HardshipTransferApplicationFragment.this.hideProgressDialog();
                        HardshipTransferApplicationFragment.showSubmittedDialog(HardshipTransferApplicationFragment.this);
                    } catch (Exception e) {
                        HardshipTransferApplicationFragment.setProgressVisible(HardshipTransferApplicationFragment.this, false);
                        HardshipTransferApplicationFragment fragment = HardshipTransferApplicationFragment.this;
                        fragment.showMessage(1, fragment.getString(2131952447));
                    }
                }
            }
        });
    }

    /**
     * True when all three option checkboxes are unchecked.
     */
    private boolean noOptionChecked() {
        return !maritalStatusOptionCheckbox.isChecked() && !disabilityOptionCheckbox.isChecked()
                && !medicalOptionCheckbox.isChecked();
    }

    /**
     * Index 2 is the mode passed to the adapter as special.
     */
    private boolean isSpecialMode() {
        return selectedIndex == 2;
    }

    /**
     * A fresh adapter replaces any earlier one on each call. It reads the current selectedIndex
     * and option state, so call this after those are set.
     */
    private void setupPreferencesAdapter(boolean isEnabled) {
        preferenceAdapter = new TransferPrefAdapter(getActivity(), this, preferences, isSpecialMode(), isEnabled,
                HardshipTransferApplicationFragment.this, isMaritalStatusOptionTwoOrThree());
        preferenceAdapter.refreshWithDelay();

        preferencesRecyclerView.setAdapter(preferenceAdapter);
        preferencesRecyclerView.setVisibility(View.VISIBLE);
    }

    private SweetAlertDialog createCustomDialog(View customView) {
        final SweetAlertDialog progressDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.NORMAL_TYPE);
        progressDialog.setCustomView(customView);
        progressDialog.showConfirmButton(false);
        progressDialog.showCancelButton(false);
        return progressDialog;
    }

    /**
     * When districtId is positive, the new row copies the first preference's district, overriding
     * the stored default set for index 1. In that case preferences must already hold at least one
     * entry. The parameter's own value is never stored.
     */
    private void addPreference(int districtId) {
        TransferPrefModel pref = new TransferPrefModel();
        if (selectedIndex == 1)
            pref.setDistrictId("" + AppPreferences.getInt("districts", 0));
        if (districtId > 0)
            pref.setDistrictId(((TransferPrefModel) preferences.get(0)).getDistrictId());
        preferences.add(pref);

        // The first preference creates the adapter; later ones only notify the existing adapter,
        // so the list object it holds stays shared.
        if (preferenceAdapter == null) {
            setupPreferencesAdapter(true);
        } else {
            preferenceAdapter.onItemChanged();
        }
        preferencesRecyclerView.setVisibility(View.VISIBLE);
        // The scroll is posted so it runs after the new row has been laid out.
        scrollToPreferences();
    }

    private void scrollToTop() {
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollView.S(0, 300);
            }
        });
    }

    /**
     * An upload count of zero never matches, even when zero documents are required. For example, 3
     * required and 3 uploaded gives true, 0 and 0 gives false, and 2 required with 3 uploaded
     * gives false.
     */
    private boolean isCountMatched() {
        int requiredDocCount = countRequiredDocuments();
        int uploadedDocCount = countUploadedDocuments();
        return uploadedDocCount != 0 && uploadedDocCount == requiredDocCount;
    }

    /**
     * True when none of the three marital status options applies.
     */
    private boolean noOptionSelected() {
        return !isMaritalStatusOptionFour() && !isMaritalStatusOptionOne() && !isMaritalStatusOptionTwoOrThree();
    }

    /**
     * Options two and three are valid only with a district chosen; every other state passes.
     */
    private boolean isOptionValid() {
        if (!isMaritalStatusOptionTwoOrThree()) {
            return true;
        } else
            return isMaritalStatusOptionTwoOrThree() && hasSelectedDistrict();
    }

    /**
     * An empty list is rejected first, so the get(size - 1) below never sees an empty list. Only
     * the last preference's post id is checked here.
     */
    private boolean validatePreferences() {
        if (preferences.isEmpty()) {
            Toast.makeText(getContext(), "It is compulsory to choose first preference school.", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (AppUtil.getValue(((TransferPrefModel) preferences.get(preferences.size() - 1)).getPostId()).isEmpty()) {
            Toast.makeText(getContext(), "Please specify all fields of preference.", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }
    private void requestStoragePermissions(int requestCode) {
        // Permissions are requested only below Android 10; from Q onward nothing is asked. Both
        // requests share the same requestCode, so the result callback cannot tell them apart by
        // code.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.Q) {
            ActivityCompat.requestPermissions(getActivity(),
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    requestCode);
            ActivityCompat.requestPermissions(getActivity(),
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                    requestCode);
        }
    }

    /**
     * True only when one HUDData row matches both the category id and the document id. A category
     * match on one row and a document match on another does not count. The comparison is
     * case-sensitive, and an empty categoryList makes every document not required.
     */
    private boolean isDocumentRequired(String categoryId, String requiredDocId) {
        for (HUDData data : (List<HUDData>) categoryList) {
            if (data.getHud_category_id().equals(categoryId) && data.getHud_required_doc_id().equals(requiredDocId)) {
                return true;
            }
        }
        return false;
    }

    private void hideSpouseFields() {
        spouseCnicLayout.setVisibility(View.GONE);
        spouseDistrictLayout.setVisibility(View.GONE);
    }
    /**
     * Views that are not bound are skipped, so this is safe to call before every layout is
     * present.
     */
    private void resetDocumentViews() {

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

        TextView[] nameViews = {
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

        // Reset action buttons
        for (TextView btn : actionViews) {
            if (btn != null) {
                btn.setEnabled(true);
                btn.setBackgroundResource(2131230883);
                btn.setText("Choose File");
            }
        }

        for (TextView tv : nameViews) {
            if (tv != null) {
                tv.setText("No file uploaded");
                tv.setTextColor(ContextCompat.getColor(requireContext(), 2131099815));
            }
        }

        Log.d("DOC_RESET", "🔄 All document upload views reset to default state.");
    }

    /**
     * Unlike resetDocumentSelection, this clears every document, including medical and disability
     * ones, and resets the upload counter to zero.
     */
    private void resetDocumentsSection(){
        docsPerCategory = 0;
        documents.clear();
        documentsLayout.setVisibility(View.VISIBLE);
        rlAddDocLayout.setVisibility(View.VISIBLE);
        other1DocLayout.setVisibility(View.GONE);
        documentOneLayout.setVisibility(View.GONE);
        documentTwoLayout.setVisibility(View.GONE);
        documentFRCLayout.setVisibility(View.GONE);
        divorceDocLayout.setVisibility(View.GONE);
        deathDocLayout.setVisibility(View.GONE);
        medicalDocLayout.setVisibility(View.GONE);
        disabilityDocLayout.setVisibility(View.GONE);
        courtOrderDocLayout.setVisibility(View.GONE);
        legalDocLayout.setVisibility(View.GONE);
        cnicDocLayout.setVisibility(View.GONE);
        domicileDocLayout.setVisibility(View.GONE);
        passportDocLayout.setVisibility(View.GONE);
        affidavitDocLayout.setVisibility(View.GONE);
        other2DocLayout.setVisibility(View.GONE);
        other3DocLayout.setVisibility(View.GONE);
        tvDocOneName.setText(getString(2131952968));
        tvDocTwoName.setText(getString(2131952968));
        tvDocFRCName.setText(getString(2131952968));
        tvDivorceDocName.setText(getString(2131952968));
        tvDeathDocName.setText(getString(2131952968));
        tvMedicalDocName.setText(getString(2131952968));
        tvDisabilityDocName.setText(getString(2131952968));
        tvCourtOrderDocName.setText(getString(2131952968));
        tvLegalDocName.setText(getString(2131952968));
        tvCNICDocName.setText(getString(2131952968));
        tvDomicileDocName.setText(getString(2131952968));
        tvPassportDocName.setText(getString(2131952968));
        tvAffidavitDocName.setText(getString(2131952968));
        tvOtherDocName.setText(getString(2131952968));
        tvOther2DocName.setText(getString(2131952968));
        tvOther3DocName.setText(getString(2131952968));
        documentOneActionView.setEnabled(true);
        documentOneActionView.setBackgroundResource(2131230883);
        documentTwoActionView.setEnabled(true);
        documentTwoActionView.setBackgroundResource(2131230883);
        documentFRCActionView.setEnabled(true);
        documentFRCActionView.setBackgroundResource(2131230883);
        tvDivorceActionView.setEnabled(true);
        tvDivorceActionView.setBackgroundResource(2131230883);
        tvDeathActionView.setEnabled(true);
        tvDeathActionView.setBackgroundResource(2131230883);
        medicalDocumentActionView.setEnabled(true);
        medicalDocumentActionView.setBackgroundResource(2131230883);
        disabilityDocumentActionView.setEnabled(true);
        disabilityDocumentActionView.setBackgroundResource(2131230883);
        tvCourtOrderActionView.setEnabled(true);
        tvCourtOrderActionView.setBackgroundResource(2131230883);
        tvLegalActionView.setEnabled(true);
        tvLegalActionView.setBackgroundResource(2131230883);
        tvCNICActionView.setEnabled(true);
        tvCNICActionView.setBackgroundResource(2131230883);
        tvDomicileActionView.setEnabled(true);
        tvDomicileActionView.setBackgroundResource(2131230883);
        tvPassportActionView.setEnabled(true);
        tvPassportActionView.setBackgroundResource(2131230883);
        tvAffidavitActionView.setEnabled(true);
        tvAffidavitActionView.setBackgroundResource(2131230883);
        tvOtherActionView.setEnabled(true);
        tvOtherActionView.setBackgroundResource(2131230883);
        tvOther2ActionView.setEnabled(true);
        tvOther2ActionView.setBackgroundResource(2131230883);
        tvOther3ActionView.setEnabled(true);
        tvOther3ActionView.setBackgroundResource(2131230883);
        Log.d("TAG", "recyclerview gone status: 1");
    }

    /**
     * Only a stored status of exactly "draft" (case-sensitive) refills the form. Every other
     * status goes straight to updateFormState with false.
     */
    private void setupApplicationState() {
        boolean isDraft;
        if (application.getApplication_store_status().contentEquals("draft")) {
            fillDraftApplication();
            isDraft = true;
        } else {
            isDraft = false;
        }
        updateFormState(isDraft);
    }

    /**
     * The status is set before the form is collected, so the saved record is always marked as a
     * draft.
     */
    private void saveDraft() {
        setApplicationStatus("draft");
        collectFormData();
        DatabaseHelper.getInstance().saveTransferApplication(application);
    }

    /**
     * Both radio buttons share one click listener, and the option checkboxes share one change
     * listener.
     */
    private void setListeners() {
        openMeritRadioButton.setOnClickListener(transferTypeClickListener);
        compassionateRadioButton.setOnClickListener(transferTypeClickListener);
        setOptionCheckListener(checkChangeListener);
    }

    private void showOpenMeritLayout() {
        openMeritTransferLayout.setVisibility(View.VISIBLE);
        openTransferActionsLayout.setVisibility(View.VISIBLE);
        mySchoolApplicantsActionView.setVisibility(View.GONE);
        setListeners();
    }

    /**
     * A null or empty list gives false. Ids must match exactly, and a preference with a null
     * school id would throw.
     */
    private boolean isSchoolAlreadyAdded(String schoolId) {
        if (preferences != null && preferences.size() != 0) {
            for (Object pref : preferences) {
                if (((TransferPrefModel) pref).getSchoolId().contentEquals(schoolId)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Calls within 500 ms of the last accepted call are dropped. The timestamp moves only when a
     * listener is actually attached, so a burst of calls attaches once. elapsedRealtime is
     * monotonic, so changing the wall clock cannot block or unblock this.
     */
    private void attachScrollListener() {
        // Ignore repeated calls within half a second
        if (SystemClock.elapsedRealtime() - lastActionTime < 500L) {
            return;
        }
        lastActionTime = SystemClock.elapsedRealtime();
        scrollListener = (view, scrollX, scrollY, oldScrollX, oldScrollY) ->
                handleScrollChange(view, scrollX, scrollY, oldScrollX, oldScrollY);
        scrollView.setOnScrollChangeListener(scrollListener);
    }

    /**
     * Returns false, after showing the size dialog, when the file exceeds the limit passed to
     * AppUtil.
     */
    private boolean isFileSizeValid(String filePath) {
        if (!AppUtil.isFileWithinSizeLimit(filePath, 8000)) {
            AppUtil.showDialog(getActivity(), "Size of file should not be greater than 8 Mb", getString(2131952440), getString(2131953071), null, null, null, 1);
            return false;
        }
        return true;
    }

    private void setupCategorySpinner(Spinner spinner, List categories) {
        ArrayList names = new ArrayList<>();
        for (int i = 0; i < categories.size(); i++) {
            names.add(((HardshipCategory) categories.get(i)).geteHCName());
        }
        // The placeholder is inserted at index 0, so spinner positions are one ahead of the
        // positions in categories.
        names.add(0, "Select Category");
        spinner.setAdapter(new StringSpinnerAdapter(requireActivity(), android.R.layout.simple_spinner_dropdown_item, names, false));
        spinner.setOnItemSelectedListener(categorySelectedListener);
        // Preselection happens only when an application has been loaded. Otherwise the spinner
        // stays on the placeholder.
        if (application != null) {
            Log.d("TAG", "already setup spinner with selected category: yes");
            String selectedCategory = getApplicationCategory(Boolean.FALSE);
            spinner.setSelection(selectedCategory != null && !selectedCategory.trim().isEmpty()
                    ? getCategoryPosition(selectedCategory, categories) : 9);
            // The saved category is applied 300 ms later on the main thread, after the spinner
            // selection set above has taken effect.
            new Handler(Looper.getMainLooper()).postDelayed(() -> applySelectedCategory(selectedCategory), 300L);
        }
    }

    /**
     * Re-enables the button so an already uploaded document can be replaced.
     */
    private void markUploadAgain(TextView actionView) {
        actionView.setEnabled(true);
        actionView.setBackgroundResource(2131230883);
        actionView.setText("Upload Again");
    }

    private void scrollToPreferences() {
        scrollView.post(() -> scrollByDelta());
    }

}
