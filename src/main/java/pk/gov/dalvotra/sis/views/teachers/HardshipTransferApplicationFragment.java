package pk.gov.dalvotra.sis.views.teachers;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.pedant.SweetAlert.SweetAlertDialog;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.ui.BaseListFragment;
import pk.gov.dalvotra.sis.asynctasks.DoInBackgroundForDB;
import pk.gov.dalvotra.sis.listeners.IClickListener;
import pk.gov.dalvotra.sis.listeners.OnTransferPrefClickListener;
import pk.gov.dalvotra.sis.models.HardshipTeacher;
import pk.gov.dalvotra.sis.models.HardshipTransferConfigurations;
import pk.gov.dalvotra.sis.models.SpinnerItem;
import pk.gov.dalvotra.sis.models.TransferApplicationModel;
import pk.gov.dalvotra.sis.network.reftofitNetworkCalls.NetworkCallback;
import pk.gov.dalvotra.sis.utils.AppUtil;
import pk.gov.dalvotra.sis.widgets.HelveticaEditText;

import adapters.SchoolsAdapter;
import app.adapters.TransferPrefAdapter;

/**
 * Fragment for the hardship transfer application.
 */

public class HardshipTransferApplicationFragment extends BaseListFragment implements
        OnTransferPrefClickListener, TransferApprovalFragment.DocumentPrefListener, DoInBackgroundForDB
        .OnPostExecutionListener, NetworkCallback {

    @BindView
    TextView tvSelectTransferType, tvDocOneName, tvOtherDocName, tvDocTwoName, tvDocFRCName,
            tvCNICDocName, tvMedicalDocName, tvWillingness, tvLegalDocName, tvSeparationDocName,
            tvPassportDocName, tvCourtOrderDocName, tvDeathDocName, tvDisabilityDocName, tvAffidavitDocName,
            messageMaritalStatus;
    @BindView
    TextView tvCNICActionView, transferPhaseMsgView, documentFRCActionView,
            tvOtherActionView, medicalDocumentActionView,
            addPrefActionView, documentOneLabelView, documentOneActionView,
            downloadApplicationActionView,
            restartActionButton, submitActionView, deleteActionButton, disabilityDocumentActionView,
            mySchoolApplicantsActionView, documentTwoLabelView, documentTwoActionView,
            disabilityDocLabelView, medicalDocLabelView, openMeritUnavailableTextView,
            tvOther2ActionView, tvOther2DocName, tvOther3ActionView, tvOther3DocName,
            tvDomicileActionView, tvDomicileDocName,
            attachedDocLabelView, tvLegalActionView, tvSeparationActionView,
            tvAffidavitActionView, tvPassportActionView, tvCourtOrderActionView,
            tvDeathActionView,
            disabilityUnavailableReasonTextView, medicalUnavailableReasonTextView,
            tvDivorceActionView, tvDivorceDocName;

    @BindView
    ImageView imgAddDoc, documentOneAttachedView, disabilityDocAttachedView,
            medicalDocAttachedView, imgOther1, imgOther2, imgOther3, documentTwoAttachedView;

    @BindView
    RadioButton compassionateRadioButton, openMeritRadioButton;

    @BindView
    CheckBox disabilityOptionCheckbox, medicalOptionCheckbox, maritalStatusOptionCheckbox;

    @BindView
    RecyclerView schoolsListView, preferencesRecyclerView;

    @BindView
    Spinner spMaritalStatus, spHardshipCategories, sp_district;

    @BindView
    LinearLayout laTransferModeLayout, openTransferActionsLayout,
            openMeritTransferLayout, laSelectCategory, documentFRCLayout, domicileDocLayout,
            divorceDocLayout, medicalDocLayout, disabilityDocLayout, spouseCnicLayout,
            spouseDistrictLayout, cnicDocLayout, legalDocLayout, passportDocLayout, courtOrderDocLayout,
            deathDocLayout, documentTwoLayout, documentOneLayout, affidavitDocLayout, other1DocLayout,
            other2DocLayout, other3DocLayout;

    @BindView
    RelativeLayout bottomLayout, rlAddDocLayout, specialCircumstancesLayout, documentsLayout;


    @BindView
    HelveticaEditText et_spouse_cnic;

    @BindView
    NestedScrollView scrollView;

    private int selectedViewId;
    private IClickListener clickListener;
    private TransferApplicationModel application;
    private HardshipTeacher teacher;
    private HardshipTransferConfigurations configurations;
    private int pageIndex = 0;

    private TransferPrefAdapter preferenceAdapter;

    private ArrayList preferences = new ArrayList<>();
    private ArrayList displayedSchools = new ArrayList<>();
    private ArrayList documentTypes = new ArrayList<>();
    private ArrayList documents = new ArrayList<>();
    private List categoryList = new ArrayList<>();
    private String districtId;
    private String selectedCategory;
    private int loadedCount = 0;
    private int uploadedCount = 0;
    private int docsPerCategory = 0;
    private int currentDocs = 0;

    private boolean addPrefVisible = false;
    private boolean documentAdded = false;
    private boolean dataLoaded = false;
    private boolean pendingLoad = false;
    private boolean dataAlreadyAvailable = false;
    private boolean applicationSubmitted = false;
    private SweetAlertDialog loadingDialog = null;
    private boolean scrollLocked = false;
    private String applicationStatus = "";

    private String transferCategory = "compassionate";
    private String openMeritType = "open_merit";
    private String promotionType = "promotion";

    private int selectedIndex = 0;


    SchoolsAdapter schoolsAdapter;

    NestedScrollView.OnScrollChangeListener scrollChangeListener;


    private String pendingSchoolId = "";

    private boolean isLoading = false;


    private int categoryPosition = 0;

    /**
     * pageSize and initialPageSize are separate values, so the first load and later loads can
     * request different amounts.
     */
    private int pageSize = 20;
    private int initialPageSize = 10;

    private long lastActionTime = 0L;

    boolean editable = true;


    private List pendingItems = new ArrayList<>();

    /**
     * Reacts to a spouse district pick only while the form is editable. A male teacher whose pick
     * matches a saved district gets the spinner reset to the first entry and a message, and the id
     * is not stored. Any other pick is validated and then recorded on the application.
     */
    private AdapterView.OnItemSelectedListener spouseDistrictListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // The editable flag gates every change this listener makes. With it false, a selection
            // has no effect on the application.
            if (editable) {
                handleCompassionateSelected(HardshipTransferApplicationFragment.this);
                // The selected item's id must be numeric text, or Integer.parseInt throws
                // NumberFormatException. Whatever sits at position 0, including a placeholder, is
                // parsed the same way.
                int spouseDistrictId = Integer.parseInt(((SpinnerItem) sp_district.getSelectedItem()).getItem_id());
                Log.e(getClass().getName(), "spouseDistrictId = " + spouseDistrictId);
                if (getHardshipTeacher(HardshipTransferApplicationFragment.this).getStGender()
                        .equalsIgnoreCase("male") && isSavedDistrict(spouseDistrictId)) {
                    // Moving the selection to a different position can fire this listener again
                    // with position 0, so that entry passes through the same parse and district
                    // check.
                    sp_district.setSelection(0);
                    AppUtil.showToast(getActivity(), getString(2131951844));
                    return;
                } else {
                    // Validation runs before the new district id is written, so it sees the value
                    // the application held before this pick.
                    validateAndSubmit();
                    getApplication(HardshipTransferApplicationFragment.this).setSpouseDistrictId("" + spouseDistrictId);
                }
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };

    /**
     * Matches the chosen marital status against localized string resources, ignoring case. Only
     * the matching handler runs, and only while editable. The label update and validation after
     * the chain run on every selection, even when the form is not editable.
     */
    private AdapterView.OnItemSelectedListener maritalStatusListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // The cast assumes the spinner holds plain strings. A null item would make the
            // equalsIgnoreCase calls below throw.
            String selectedItem = (String) spMaritalStatus.getSelectedItem();
            if (editable) {
                if (selectedItem.equalsIgnoreCase(getString(2131953582))) {
                    Log.e(getClass().getName(), "0selectedItem = " + selectedItem);
                    handleUnmarriedSelected(HardshipTransferApplicationFragment.this);
                } else if (selectedItem.equalsIgnoreCase(getString(2131951799))) {
                    refreshDocumentCount(HardshipTransferApplicationFragment.this);
                    Log.e(getClass().getName(), "1selectedItem = " + selectedItem);

                } else if (selectedItem.equalsIgnoreCase(getString(2131951800))) {
                    refreshDocumentLabels(HardshipTransferApplicationFragment.this);
                    Log.e(getClass().getName(), "2selectedItem = " + selectedItem);

                } else if (selectedItem.equalsIgnoreCase(getString(2131951661))) {
                    handleSpouseSameSchoolSelected(HardshipTransferApplicationFragment.this);
                    Log.e(getClass().getName(), "3selectedItem = " + selectedItem);
                } else if (selectedItem.equalsIgnoreCase(getString(2131951802))) {
                    refreshDocumentUploads(HardshipTransferApplicationFragment.this);
                    Log.e(getClass().getName(), "4selectedItem = " + selectedItem);
                }
            }
            updateAttachedDocLabel();
            validateAndSubmit();
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };

    /**
     * Maps the chosen hardship category label to a category id and the document slots it needs. A
     * null, empty or "Select Category" item hides the document sections and stops before anything
     * is written to the application.
     */
    private AdapterView.OnItemSelectedListener hardshipCategoryListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            String selectedItem = (String) spHardshipCategories.getSelectedItem();
            Log.d("TAG", "onItemSelected: " + selectedItem + "---- " + spHardshipCategories.getSelectedItem());

            if (selectedItem == null || selectedItem.isEmpty() || selectedItem.equalsIgnoreCase("Select Category")) {
                documentsLayout.setVisibility(View.GONE);
                rlAddDocLayout.setVisibility(View.GONE);
                return;
            }

            // Lowercases with Locale.ROOT so device locale rules cannot change letters, then
            // collapses runs of whitespace. For example, "Differently  Abled (Self)" becomes
            // "differently abled (self)" before the substring tests.
            String normalized = selectedItem.toLowerCase(Locale.ROOT)
                    .replaceAll("\\s+", " ").trim();

            refreshSpinnerState(HardshipTransferApplicationFragment.this);
            // The category id is set from getDistrictLabel before the branch below passes its own
            // id to applyCategory.
            getApplication(HardshipTransferApplicationFragment.this)
                    .setHardshipCategoryId(getDistrictLabel(HardshipTransferApplicationFragment.this));

            // Branches are tested in order and the first substring match wins. Keep specific
            // phrases ahead of broad ones: "other" is last because it also matches words such as
            // "mother".
            if (normalized.contains("widow")) {
                // Each docsPerCategory value equals the number of document layouts the branch
                // shows. Widow shows 4: document one, document two, death and FRC.
                setDocsPerCategory(HardshipTransferApplicationFragment.this, 4);
                // This listener only makes layouts visible. Slots shown for an earlier category
                // are not hidden here when the category changes.
                documentOneLayout.setVisibility(View.VISIBLE);
                documentTwoLayout.setVisibility(View.VISIBLE);
                deathDocLayout.setVisibility(View.VISIBLE);
                documentFRCLayout.setVisibility(View.VISIBLE);
                setVisibilityFlag(HardshipTransferApplicationFragment.this, false);
                Toast.makeText(getContext(), "Selected: Widow", Toast.LENGTH_SHORT).show();
                applyCategory(HardshipTransferApplicationFragment.this, "1", true);
            } else if (normalized.contains("divorce") || normalized.contains("khula")) {
                setDocsPerCategory(HardshipTransferApplicationFragment.this, 1);
                divorceDocLayout.setVisibility(View.VISIBLE);
                setVisibilityFlag(HardshipTransferApplicationFragment.this, false);
                Toast.makeText(getContext(), "Selected: Divorce / Khula", Toast.LENGTH_SHORT).show();
                applyCategory(HardshipTransferApplicationFragment.this, "2", true);

            } else if (normalized.contains("medical") && !normalized.contains("disability")) {
                setDocsPerCategory(HardshipTransferApplicationFragment.this, 3);
                medicalDocLayout.setVisibility(View.VISIBLE);
                documentFRCLayout.setVisibility(View.VISIBLE);
                documentTwoLayout.setVisibility(View.VISIBLE);
                setVisibilityFlag(HardshipTransferApplicationFragment.this, false);
                Toast.makeText(getContext(), "Selected: Medical", Toast.LENGTH_SHORT).show();
                applyCategory(HardshipTransferApplicationFragment.this, "3", true);

            } else if (normalized.contains("differently abled") && normalized.contains("self")) {
                setDocsPerCategory(HardshipTransferApplicationFragment.this, 2);
                disabilityDocLayout.setVisibility(View.VISIBLE);
                documentTwoLayout.setVisibility(View.VISIBLE);
                setVisibilityFlag(HardshipTransferApplicationFragment.this, false);
                Toast.makeText(getContext(), "Selected: Disability (Self)", Toast.LENGTH_SHORT).show();
                applyCategory(HardshipTransferApplicationFragment.this, "4", true);

            } else if (normalized.contains("differently abled") && normalized.contains("family")) {
                setDocsPerCategory(HardshipTransferApplicationFragment.this, 3);
                disabilityDocLayout.setVisibility(View.VISIBLE);
                documentTwoLayout.setVisibility(View.VISIBLE);
                documentFRCLayout.setVisibility(View.VISIBLE);
                setVisibilityFlag(HardshipTransferApplicationFragment.this, false);
                Toast.makeText(getContext(), "Selected: Disability (Family)", Toast.LENGTH_SHORT).show();
                applyCategory(HardshipTransferApplicationFragment.this, "5", true);

            } else if (normalized.contains("wedlock")) {
                setDocsPerCategory(HardshipTransferApplicationFragment.this, 4);
                documentOneLayout.setVisibility(View.VISIBLE);
                documentTwoLayout.setVisibility(View.VISIBLE);
                cnicDocLayout.setVisibility(View.VISIBLE);
                domicileDocLayout.setVisibility(View.VISIBLE);
                setVisibilityFlag(HardshipTransferApplicationFragment.this, false);
                Toast.makeText(getContext(), "Selected: Wedlock", Toast.LENGTH_SHORT).show();
                // Ids are not assigned in branch order: wedlock sends "8" and is tested before
                // single parent, which sends "6".
                applyCategory(HardshipTransferApplicationFragment.this, "8", true);

            } else if (normalized.contains("circumstantial single parent")) {
                setDocsPerCategory(HardshipTransferApplicationFragment.this, 4);
                documentTwoLayout.setVisibility(View.VISIBLE);
                passportDocLayout.setVisibility(View.VISIBLE);
                affidavitDocLayout.setVisibility(View.VISIBLE);
                courtOrderDocLayout.setVisibility(View.VISIBLE);
                setVisibilityFlag(HardshipTransferApplicationFragment.this, false);
                Toast.makeText(getContext(), "Selected: Single Parent", Toast.LENGTH_SHORT).show();
                applyCategory(HardshipTransferApplicationFragment.this, "6", true);

            } else if (normalized.contains("transfer of female teacher") || normalized.contains("upon her marriage")) {
                setDocsPerCategory(HardshipTransferApplicationFragment.this, 2);
                documentOneLayout.setVisibility(View.VISIBLE);
                documentTwoLayout.setVisibility(View.VISIBLE);
                setVisibilityFlag(HardshipTransferApplicationFragment.this, false);
                Toast.makeText(getContext(), "Selected: Transfer Upon Marriage", Toast.LENGTH_SHORT).show();
                applyCategory(HardshipTransferApplicationFragment.this, "7", true);

            } else if (normalized.contains("other")) {
                setDocsPerCategory(HardshipTransferApplicationFragment.this, 1);
                other1DocLayout.setVisibility(View.VISIBLE);
                rlAddDocLayout.setVisibility(View.VISIBLE);
                setVisibilityFlag(HardshipTransferApplicationFragment.this, false);
                Toast.makeText(getContext(), "Selected: Other", Toast.LENGTH_SHORT).show();
                applyCategory(HardshipTransferApplicationFragment.this, "9", true);

            } else {
                documentsLayout.setVisibility(View.GONE);
                rlAddDocLayout.setVisibility(View.GONE);
                setVisibilityFlag(HardshipTransferApplicationFragment.this, false);
                Toast.makeText(getContext(), "Unknown Category Selected", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };

}
