/*
 * Runs the teacher's hardship transfer form. It reads the configuration and teacher from the
 * fragment arguments and loads any matching application stored on the device. The user then picks
 * a hardship category, uploads the PDF documents that category asks for, adds school preferences
 * and submits, deletes or downloads the application. The category spinner decides which document
 * rows appear and how many uploads are needed (docsPerCategory). Each picked file is named from
 * the category and the clicked row, given a required-document id and uploaded at once, and the
 * server's list of documents already uploaded (categoryList) marks rows as done. Preferences are
 * added as empty rows, filled by a broadcast from the vacancies screen and saved as a local draft
 * after each change; submission goes through a declaration dialog and a lock confirmation, and
 * deletion needs an OTP check first.
 */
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
import adapters.TransferSchoolsAdapter;
import app.adapters.TransferPrefAdapter;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Html;
import android.text.InputFilter;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import androidx.core.content.ContextCompat;
import com.google.gson.Gson;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import app.data.DatabaseHelper;
import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.listeners.ServerApiResponseListener;
import pk.gov.dalvotra.sis.models.TransferPrefModel;
import pk.gov.dalvotra.sis.models.TransferSchoolModel;
import pk.gov.dalvotra.sis.utils.AppPreferences;
import pk.gov.dalvotra.sis.utils.ScalingUtil;
import pk.gov.dalvotra.sis.widgets.HelveticaButton;
import app.network.SyncManager;
import android.app.Activity;
import android.view.ViewGroup;
import pk.gov.dalvotra.sis.models.HardshipCategory;
import pk.gov.dalvotra.sis.models.TransferDocument;
import pk.gov.dalvotra.sis.network.reftofitNetworkCalls.ApiClient;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;
import org.json.JSONObject;
import pk.gov.dalvotra.sis.models.HUDData;
import pk.gov.dalvotra.sis.models.HUDResponse;
import android.util.Base64;
import androidx.core.content.FileProvider;
import java.util.Iterator;
import org.json.JSONArray;
import pk.gov.dalvotra.sis.models.TransferSchoolPost;
import pk.gov.dalvotra.sis.utils.Connectivity;
import android.Manifest;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import androidx.core.app.ActivityCompat;
import app.adapters.StringSpinnerAdapter;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import butterknife.ButterKnife;
import butterknife.OnClick;
import pk.gov.dalvotra.sis.MyApplication;

/**
 * Fragment for the hardship transfer application.
 */
public class HardshipTransferApplicationFragment extends BaseListFragment implements
        OnTransferPrefClickListener, OtpVerificationFragment.OtpResultListener, DoInBackgroundForDB
        .OnPostExecutionListener, NetworkCallback, TransferPrefAdapter.SpouseDistrictSource {

    /**
     * The fields annotated with BindView are filled by ButterKnife.bind in onCreateView and stay
     * null until then, so every method that touches these views must run after onCreateView has
     * inflated the layout.
     */
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.layout_open_merit_transfer)
    LinearLayout openMeritTransferLayout;
    @BindView(R.id.tv_select_transfer_type)
    TextView tvSelectTransferType;
    @BindView(R.id.la_transfer_mode_layout)
    LinearLayout laTransferModeLayout;
    @BindView(R.id.layout_special_circumstance)
    RelativeLayout specialCircumstancesLayout;
    @BindView(R.id.layout_open_transfer_actions)
    LinearLayout openTransferActionsLayout;
    @BindView(R.id.la_select_category)
    LinearLayout laSelectCategory;
    @BindView(R.id.spouseCnicLayout)
    LinearLayout spouseCnicLayout;
    @BindView(R.id.spouseDistrictLayout)
    LinearLayout spouseDistrictLayout;
    /**
     * Parent of all document rows. setMedicalDocVisible(false), resetDocumentSection and the
     * placeholder branch of the category listener hide it, and resetDocumentsSection shows it
     * again each time a real category is chosen.
     */
    @BindView(R.id.documentsLayout)
    RelativeLayout documentsLayout;
    @BindView(R.id.documentOneLayout)
    LinearLayout documentOneLayout;
    @BindView(R.id.documentTwoLayout)
    LinearLayout documentTwoLayout;
    @BindView(R.id.documentFRCLayout)
    LinearLayout documentFRCLayout;
    @BindView(R.id.divorceDocLayout)
    LinearLayout divorceDocLayout;
    @BindView(R.id.cnicDocumentLayout)
    LinearLayout cnicDocLayout;
    @BindView(R.id.passportDocLayout)
    LinearLayout passportDocLayout;
    @BindView(R.id.bottomLayout)
    RelativeLayout bottomLayout;
    @BindView(R.id.affidavitDocLayout)
    LinearLayout affidavitDocLayout;
    @BindView(R.id.courtOrderDocLayout)
    LinearLayout courtOrderDocLayout;
    @BindView(R.id.legalDocLayout)
    LinearLayout legalDocLayout;
    @BindView(R.id.domicileDocLayout)
    LinearLayout domicileDocLayout;
    @BindView(R.id.other1DocLayout)
    LinearLayout other1DocLayout;
    @BindView(R.id.other2DocLayout)
    LinearLayout other2DocLayout;
    @BindView(R.id.other3DocLayout)
    LinearLayout other3DocLayout;
    @BindView(R.id.deathDocLayout)
    LinearLayout deathDocLayout;
    @BindView(R.id.disabilityDocLayout)
    LinearLayout disabilityDocLayout;
    @BindView(R.id.medicalDocLayout)
    LinearLayout medicalDocLayout;
    /**
     * Row that adds one more "Other" document slot. rlAddDocLayoutClicked reveals the Other rows
     * one at a time and hides this row after the third. updateDocumentViews hides it when all
     * three Other rows are visible, and updateDocButtonState makes it invisible while a saved
     * application is shown.
     */
    @BindView(R.id.rlAddDocLayout)
    RelativeLayout rlAddDocLayout;
    /**
     * Add icon that updateDocButtonState hides whenever it puts a row into the read-only "Already
     * Uploaded" state.
     */
    @BindView(R.id.imgAddDoc)
    ImageView imgAddDoc;
    @BindView(R.id.messageMaritalStatus)
    TextView messageMaritalStatus;
    @BindView(R.id.attachedLabel)
    TextView attachedDocLabelView;
    @BindView(R.id.tvDocOneName)
    TextView tvDocOneName;
    @BindView(R.id.tvDocTwoName)
    TextView tvDocTwoName;
    @BindView(R.id.tvDocFRCName)
    TextView tvDocFRCName;
    @BindView(R.id.tvDivorceDocName)
    TextView tvDivorceDocName;
    @BindView(R.id.tvDeathDocName)
    TextView tvDeathDocName;
    @BindView(R.id.tvMedicalDocName)
    TextView tvMedicalDocName;
    @BindView(R.id.tvDisabilityDocName)
    TextView tvDisabilityDocName;
    @BindView(R.id.tvSeparationDocName)
    TextView tvSeparationDocName;
    @BindView(R.id.tvLegalDocName)
    TextView tvLegalDocName;
    @BindView(R.id.tvCNICDocName)
    TextView tvCNICDocName;
    @BindView(R.id.tvDomicileDocName)
    TextView tvDomicileDocName;
    @BindView(R.id.tvPassportDocName)
    TextView tvPassportDocName;
    @BindView(R.id.tvAffidavitDocName)
    TextView tvAffidavitDocName;
    @BindView(R.id.tvCourtOrderDocName)
    TextView tvCourtOrderDocName;
    @BindView(R.id.tvOtherDocName)
    TextView tvOtherDocName;
    @BindView(R.id.tvOther2DocName)
    TextView tvOther2DocName;
    @BindView(R.id.tvOther3DocName)
    TextView tvOther3DocName;
    @BindView(R.id.documentOneLabelView)
    TextView documentOneLabelView;
    @BindView(R.id.documentOneAttachedView)
    ImageView documentOneAttachedView;
    @BindView(R.id.documentOneActionView)
    TextView documentOneActionView;
    @BindView(R.id.documentTwoLabelView)
    TextView documentTwoLabelView;
    @BindView(R.id.documentTwoAttachedView)
    ImageView documentTwoAttachedView;
    @BindView(R.id.documentTwoActionView)
    TextView documentTwoActionView;
    @BindView(R.id.documentFRCActionView)
    TextView documentFRCActionView;
    @BindView(R.id.tvDivorceActionView)
    TextView tvDivorceActionView;
    @BindView(R.id.tvDeathActionView)
    TextView tvDeathActionView;
    @BindView(R.id.tvSeparationActionView)
    TextView tvSeparationActionView;
    @BindView(R.id.tvLegalActionView)
    TextView tvLegalActionView;
    @BindView(R.id.tvCNICActionView)
    TextView tvCNICActionView;
    @BindView(R.id.tvDomicileActionView)
    TextView tvDomicileActionView;
    @BindView(R.id.tvPassportActionView)
    TextView tvPassportActionView;
    @BindView(R.id.tvAffidavitActionView)
    TextView tvAffidavitActionView;
    @BindView(R.id.tvCourtOrderActionView)
    TextView tvCourtOrderActionView;
    @BindView(R.id.tvOtherActionView)
    TextView tvOtherActionView;
    @BindView(R.id.tvOther2ActionView)
    TextView tvOther2ActionView;
    @BindView(R.id.tvOther3ActionView)
    TextView tvOther3ActionView;
    @BindView(R.id.disabilityDocAttachedView)
    ImageView disabilityDocAttachedView;
    @BindView(R.id.medicalDocAttachedView)
    ImageView medicalDocAttachedView;
    @BindView(R.id.disabilityDocumentActionView)
    TextView disabilityDocumentActionView;
    @BindView(R.id.medicalDocumentActionView)
    TextView medicalDocumentActionView;
    @BindView(R.id.disabilityDocLabelView)
    TextView disabilityDocLabelView;
    @BindView(R.id.medicalDocLabelView)
    TextView medicalDocLabelView;
    /**
     * The two transfer-type buttons are not grouped in code. radioClickListener keeps them
     * exclusive by unchecking the other one on each click, and refreshRadioButtons disables both
     * once preferences exist.
     */
    @BindView(R.id.radio_open_merit)
    RadioButton openMeritRadioButton;
    @BindView(R.id.compassionateRadioButton)
    RadioButton compassionateRadioButton;
    @BindView(R.id.sp_district)
    Spinner sp_district;
    @BindView(R.id.spMaritalStatus)
    Spinner spMaritalStatus;
    @BindView(R.id.spHardshipCategories)
    Spinner spHardshipCategories;
    @BindView(R.id.tv_open_merit_unavailable_reason)
    TextView openMeritUnavailableTextView;
    /**
     * The three option checkboxes share checkChangeListener. Several handlers detach it with
     * setCheckListeners(null) around their view changes and reattach it afterwards, so those
     * changes do not re-enter onOptionCheckedChanged.
     */
    @BindView(R.id.maritalStatusOptionCheckbox)
    CheckBox maritalStatusOptionCheckbox;
    @BindView(R.id.disabilityOptionCheckbox)
    CheckBox disabilityOptionCheckbox;
    @BindView(R.id.medicalOptionCheckbox)
    CheckBox medicalOptionCheckbox;
    @BindView(R.id.tv_disability_unavailable_reason)
    TextView disabilityUnavailableReasonTextView;
    @BindView(R.id.tv_medical_unavailable_reason)
    TextView medicalUnavailableReasonTextView;
    @BindView(R.id.et_spouse_cnic)
    HelveticaEditText et_spouse_cnic;
    /**
     * Lists schools for the district and tehsil chosen in a preference row. clearSchoolSelections
     * and a new tehsil choice hide it, and showSchoolsList shows it again when a non-empty page
     * arrives.
     */
    @BindView(R.id.list_district_school)
    RecyclerView schoolsListView;
    /**
     * Shows the preference rows. It uses an editable TransferPrefAdapter while drafting, and the
     * read-only adapter built in loadExistingPreferences for a saved application.
     */
    @BindView(R.id.preferencesRecyclerView)
    RecyclerView preferencesRecyclerView;
    @BindView(R.id.submitActionView)
    TextView submitActionView;
    @BindView(R.id.addPrefActionView)
    TextView addPrefActionView;
    @BindView(R.id.restartActionButton)
    TextView restartActionButton;
    @BindView(R.id.deleteActionButton)
    TextView deleteActionButton;
    @BindView(R.id.downloadApplicationActionView)
    TextView downloadApplicationActionView;
    @BindView(R.id.mySchoolApplicantsActionView)
    TextView mySchoolApplicantsActionView;
    @BindView(R.id.tv_transfer_phase_msg)
    TextView transferPhaseMsgView;
    @BindView(R.id.tvWillingness)
    TextView tvWillingness;
    @BindView(R.id.imgOther1)
    ImageView imgOther1;
    @BindView(R.id.imgOther2)
    ImageView imgOther2;
    @BindView(R.id.imgOther3)
    ImageView imgOther3;


    /**
     * Id of the last document action view tapped. The click handler sets it before the picker
     * opens, and onDocumentPicked, mapCategoryToDocument and disableViewForSelectedDoc read it
     * afterwards, so it decides which row a picked file belongs to and which row an upload
     * response updates. The value read is whichever row was tapped last at the moment each of them
     * runs.
     */
    private int selectedViewId;

    /**
     * Hands a tapped school position to onSchoolItemClicked, which opens the vacancies screen for
     * that school.
     */
    private IClickListener clickListener = (pos) -> onSchoolItemClicked(pos);

    /**
     * The application being edited or viewed. onViewCreated loads it from the local database,
     * createNewApplication builds it when nothing matches, and the form handlers read it without
     * checking for null, so they depend on setUpFlow having run first.
     */
    private TransferApplicationModel application;

    /**
     * Teacher taken from the configuration in onCreateView; supplies the ids, gender and personal
     * details used throughout the form.
     */
    private HardshipTeacher teacher;

    /**
     * Configuration passed in the arguments under key_hardship_transfer_config. It supplies the
     * hardship categories, the phase start date and message, the provisional flag and whether
     * hardship applies at all.
     */
    private HardshipTransferConfigurations configurations;

    private int pageIndex = 0;


    /**
     * Adapter behind preferencesRecyclerView. clearSchoolSelections sets it to null, so the next
     * addPreference builds a fresh one through setupPreferencesAdapter.
     */
    private TransferPrefAdapter preferenceAdapter;


    /**
     * Raw list of TransferPrefModel rows in preference order. The last row is the one being
     * filled: addPreference appends it empty and preferenceReceiver overwrites it.
     * populateApplicationData replaces this list with the saved one.
     */
    private ArrayList preferences = new ArrayList<>();

    /**
     * The schools currently displayed, a growing prefix of transferSchools. It is cleared for
     * every new response and when the tehsil changes, and extended page by page as the user
     * scrolls.
     */
    private ArrayList displayedSchools = new ArrayList<>();

    private ArrayList documentTypes = new ArrayList<>();

    /**
     * Documents picked in this session, at most one per document name (addOrReplaceDocument).
     * Upload responses are matched back into this list by required id, and fillApplication stores
     * it on the model.
     */
    private ArrayList<TransferDocument> documents = new ArrayList<>();

    /**
     * HUDData records of the documents already on the server for this teacher, refilled by
     * fetchUploadedDocuments. hasRequiredDocument searches it by category id and required-document
     * id to decide which rows show as uploaded.
     */
    private List categoryList = new ArrayList<>();

    /**
     * District id of the last school fetch. preferenceReceiver copies it into the preference
     * chosen on the vacancies screen.
     */
    private String districtId;

    /**
     * Holds the tehsil id passed as currentLocation to fetchSchoolsForTransfer. preferenceReceiver
     * copies it into the chosen preference's tehsil field.
     */
    private String selectedCategory;

    private int loadedCount = 0;

    /**
     * Incremented by each successful upload response in onSuccess and in onNetworkResponse. Only
     * onNetworkResponse compares it, against docsPerCategory.
     */
    private int uploadedCount = 0;

    /**
     * Number of documents the chosen category requires before preferences can be added. The
     * category listener sets it (for example 4 for widow), each Other row added or removed moves
     * it up or down by one, and validateButtons compares it with currentDocs.
     */
    private int docsPerCategory = 0;

    /**
     * Count of required documents uploaded. Each pick in onDocumentPicked raises it by one,
     * including a repeat pick for the same row, and updateDocumentViews overwrites it with the
     * number of required ids it finds on the server.
     */
    private int currentDocs = 0;


    /**
     * Gate for addPreferenceButtonClick. validateButtons and showAddPreferenceButton(true) set it
     * once the required documents are in place. setVisibilityFlag clears it on each category
     * change, while showAddPreferenceButton(false) leaves it as it is.
     */
    private boolean addPrefVisible = false;

    /**
     * Set when a file is picked. Because the picker returns before onResume, this makes the
     * following onResume skip one refetch of the uploaded documents, and that onResume clears the
     * flag.
     */
    private boolean documentAdded = false;

    /**
     * One-shot pass set by addPreferenceButtonClick. The next validateButtons call shows the add,
     * submit and applicants actions without checking documents, then clears it.
     */
    private boolean dataLoaded = false;

    /**
     * Set when the applicants view is opened from the read-only preference list. While it is set
     * and preferences exist, validateButtons hides submit and applicants.
     */
    private boolean pendingLoad = false;

    /**
     * Set by loadExistingPreferences once a saved application's preferences are shown. From then
     * on updateDocButtonState forces every row it updates into the disabled "Already Uploaded"
     * state, whatever isActive it is given.
     */
    private boolean dataAlreadyAvailable = false;

    /**
     * Read by onStopCleanup. While it is true, a stop keeps the locally stored application instead
     * of deleting it, and the flag is cleared.
     */
    private boolean applicationSubmitted = false;

    /**
     * The progress dialog most recently opened by showProgressDialog, which keeps a reference to
     * the newest one only. updateProgressDialog does nothing while it is null, and
     * dismissProgressDialog sets it back to null.
     */
    private SweetAlertDialog loadingDialog = null;

    /**
     * Guards submitApplication2 against a second submission while one is in flight. The error and
     * failure branches of postTransferApplicationToServer release it; a success leads to the
     * thank-you dialog, which closes the screen.
     */
    private boolean scrollLocked = false;

    /**
     * Status passed to fillApplication by saveDraft, which always sets it to "draft" first.
     * onViewCreated sets it to "hardship", and a compassionate click sets it to transferCategory.
     */
    private String applicationStatus = "";


    /**
     * Value copied into applicationStatus when the compassionate radio button is clicked.
     */
    private String transferCategory = "compassionate";

    private String openMeritType = "open_merit";

    private String promotionType = "promotion";


    /**
     * Mode index read in two places: 1 makes addPreference seed a new row with the district stored
     * under "districts", and 2 turns on the adapter's special mode through isSpecialMode.
     */
    private int selectedIndex = 0;



    TransferSchoolsAdapter schoolsAdapter;


    NestedScrollView.OnScrollChangeListener scrollChangeListener;



    private String pendingSchoolId = "";


    /**
     * True while ReloadRunnable is loading a further page. onScrollLoadMore does not schedule
     * another load while it is set, and showSchoolsList clears it when it finishes.
     */
    private boolean isLoading = false;



    /**
     * Start index, into transferSchools, of the next page to display. pageSize is the matching
     * inclusive end index, not a count. loadSchoolsPage resets the pair to 0 and 10 for each new
     * response.
     */
    private int categoryPosition = 0;


    /**
     * Inclusive end index of the displayed window. It starts at 20, but loadSchoolsPage sets it to
     * 10 before the first page is shown, and ReloadRunnable moves it forward by initialPageSize.
     */
    private int pageSize = 20;

    /**
     * Step by which ReloadRunnable advances the end index for each further page.
     */
    private int initialPageSize = 10;


    /**
     * elapsedRealtime of the last accepted setScrollListener call, used to drop repeated calls
     * within 500 ms.
     */
    private long lastActionTime = 0L;


    /**
     * Cleared by populateApplicationData when a saved application is shown. The spouse-district
     * and marital-status listeners then skip their handlers, though the marital listener still
     * refreshes the label and validation.
     */
    boolean editable = true;



    private List pendingItems = new ArrayList<>();


    /**
     * Reacts to a spouse district choice. It clears the chosen schools and then checks the
     * district. For a male teacher, a district equal to the one stored under "districts" is
     * rejected: the spinner goes back to position 0 and a toast explains why. Any other district
     * revalidates the form and is stored on the application.
     */
    private AdapterView.OnItemSelectedListener spouseDistrictListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            if (editable) {
                handleCompassionateSelected(HardshipTransferApplicationFragment.this);
                // Item ids are expected to be numeric strings; a non-numeric id throws
                // NumberFormatException here, outside any try block.
                int spouseDistrictId = Integer.parseInt(((SpinnerItem) sp_district.getSelectedItem()).getItem_id());
                Log.e(getClass().getName(), "spouseDistrictId = " + spouseDistrictId);
                if (getTeacher(HardshipTransferApplicationFragment.this).getStGender()
                        .equalsIgnoreCase("male") && isSavedDistrict(spouseDistrictId)) {
                    // Moving the selection to item 0 changes the spinner position, which runs this
                    // listener again for that first item.
                    sp_district.setSelection(0);
                    AppUtil.showToast(getActivity(), getString(R.string.home_district_not_valid));
                    return;
                } else {
                    // validateAndSubmit reads the district straight from the spinner through
                    // hasSelectedDistrict, so it does not depend on the id being stored on the
                    // model first.
                    validateAndSubmit();
                    getApplicationModel(HardshipTransferApplicationFragment.this).setSpouseDistrictId("" + spouseDistrictId);
                }
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };


    /**
     * Routes the chosen marital status to its handler by comparing the item with string resources.
     * Each handler sets the spouse status, shows or hides the spouse fields, relabels the first
     * two document rows and clears chosen schools. The label and validation refresh at the end run
     * even when editing is locked.
     */
    private AdapterView.OnItemSelectedListener maritalStatusListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            String selectedItem = (String) spMaritalStatus.getSelectedItem();
            if (editable) {
                if (selectedItem.equalsIgnoreCase(getString(R.string.opt_single))) {
                    Log.e(getClass().getName(), "0selectedItem = " + selectedItem);
                    onMaritalStatusDefaultSelected();
                } else if (selectedItem.equalsIgnoreCase(getString(R.string.opt_wedlock))) {
                    // Wedlock: for a female teacher the spouse status becomes "first_time" and the
                    // spouse fields appear; for a male teacher the status is cleared and the
                    // spinner is rebuilt.
                    applySpouseStatusForGender();
                    Log.e(getClass().getName(), "1selectedItem = " + selectedItem);

                } else if (selectedItem.equalsIgnoreCase(getString(R.string.opt_govt_official_wedlock))) {
                    // Government-official wedlock sets spouse status "govt_official" and shows the
                    // spouse fields for either gender.
                    govtOfficialSelected();
                    Log.e(getClass().getName(), "2selectedItem = " + selectedItem);

                } else if (selectedItem.equalsIgnoreCase(getString(R.string.opt_divorced))) {
                    // Divorced: for a female teacher the two rows are relabelled for the marriage
                    // certificate and divorce notice and the spouse fields are hidden; for a male
                    // teacher the status is cleared and the spinner is rebuilt.
                    resetSpouseStatusForGender();
                    Log.e(getClass().getName(), "3selectedItem = " + selectedItem);
                } else if (selectedItem.equalsIgnoreCase(getString(R.string.opt_widow))) {
                    // Widow uses applyGenderRules. For a female teacher it relabels the rows for
                    // family documents; for a male teacher it clears the status and rebuilds the
                    // spinner.
                    applyGenderRules();
                    Log.e(getClass().getName(), "4selectedItem = " + selectedItem);
                }
            }
            // Runs whether or not editing is allowed, so a locked saved application still gets its
            // attached-documents label and button state refreshed.
            updateAttachedDocLabel();
            validateAndSubmit();
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };


    /**
     * Rebuilds the document section for the chosen category. It clears the picked documents,
     * stores the category id, shows that category's rows, sets how many documents it needs, and
     * calls applyCategory with a fixed id so rows already on the server are marked. The fixed ids
     * are the ones updateDocumentViews and hasRequiredDocument compare with each server record's
     * category id. Categories are recognised by keywords tested in order, so the order of the
     * branches decides which one wins.
     */
    private AdapterView.OnItemSelectedListener hardshipCategoryListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            String selectedItem = (String) spHardshipCategories.getSelectedItem();
            Log.d("TAG", "onItemSelected: " + selectedItem + "---- " + spHardshipCategories.getSelectedItem());

            // The "Select Category" placeholder that setupCategorySpinner puts at position 0 lands
            // here. It hides the whole section and returns before getSelectedCategoryId is called,
            // since that method needs a real category name.
            if (selectedItem == null || selectedItem.isEmpty() || selectedItem.equalsIgnoreCase("Select Category")) {
                documentsLayout.setVisibility(View.GONE);
                rlAddDocLayout.setVisibility(View.GONE);
                return;
            }

            // Lowercases the name and collapses runs of whitespace; for example "Differently
            // Abled (Medical Disability) - Self" becomes "differently abled (medical disability) -
            // self".
            String normalized = selectedItem.toLowerCase(Locale.ROOT)
                    .replaceAll("\\s+", " ").trim();

            // Clears docsPerCategory and the picked documents and hides every row, so each branch
            // below starts from an empty section and only shows the rows it needs.
            resetDocumentsSection();
            // Stores the configuration id of the first category whose name contains the selected
            // text (see getSelectedCategoryId), not a district.
            getApplicationModel(HardshipTransferApplicationFragment.this)
                    .setHardshipCategoryId(getDistrictLabel(HardshipTransferApplicationFragment.this));

            // Widow needs four documents, shown on the first, second, death and FRC rows.
            if (normalized.contains("widow")) {
                setDocsPerCategory(HardshipTransferApplicationFragment.this, 4);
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

    private String selectedTransferType = "open_merit";

    /**
     * Receives the preference chosen on the vacancies screen; onCreateView registers it for
     * TRANSFER_UPDATE_ACTION. It writes that preference over the last row, which addPreference
     * created empty, saves the draft and shows the restart and submit actions. Any exception is
     * printed and swallowed, so a failure leaves whatever steps already ran in place.
     */
    private BroadcastReceiver preferenceReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            schoolsListView.setVisibility(View.GONE);
            setLoading(HardshipTransferApplicationFragment.this, true);
            try {
                // Target index is the last row, or 0 when the list is empty or holds one row. With
                // an empty list, set(0, ...) below throws, and the catch swallows it.
                int lastPrefPosition = 0;
                if (!getPreferences(HardshipTransferApplicationFragment.this).isEmpty()) {
                    lastPrefPosition = (getPreferences(HardshipTransferApplicationFragment.this).size() - 1);
                }
                // When the first preference is being filled, refreshAll locks the document
                // buttons, option checkboxes and radio buttons so the basis of the application can
                // no longer change.
                if (lastPrefPosition == 0) {
                    refreshAll();
                }
                TransferPrefModel selectedPref = (TransferPrefModel) intent.getSerializableExtra(TransferVacanciesActivity.SELECTED_PREF_KEY);
                // The district and tehsil fields are filled from the district and tehsil whose
                // schools were fetched, not from the school's own location.
                selectedPref.setDistrictId(getDistrictId(HardshipTransferApplicationFragment.this));
                selectedPref.setTehsilId(getSelectedCategory(HardshipTransferApplicationFragment.this));
                // New rows are marked "Not Submitted" until the whole application is posted.
                selectedPref.setStatus("Not Submitted");
                getPreferences(HardshipTransferApplicationFragment.this).set(lastPrefPosition, selectedPref);
                // The draft is written to the local database before the list refreshes, so the
                // chosen preference survives the screen being stopped.
                saveDraftFrom(HardshipTransferApplicationFragment.this);
                getPreferenceAdapter(HardshipTransferApplicationFragment.this).notifyDataSetChanged();
                restartActionButton.setVisibility(View.VISIBLE);
                if (getTeacher(HardshipTransferApplicationFragment.this).getStTransferStatus()
                        .equalsIgnoreCase(Constants.SCHOOL_APPLICANTS_STATUS)) {
                    mySchoolApplicantsActionView.setVisibility(View.VISIBLE);
                }
                submitActionView.setVisibility(View.VISIBLE);
                addPrefActionView.setBackgroundResource(R.drawable.action_view_primary_bg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Makes the two radio buttons behave as one group and applies the result. Compassionate clears
     * chosen schools and shows the special-circumstances section; open merit hides that section,
     * unchecks the options and rechecks the buttons.
     */
    private View.OnClickListener radioClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.radio_open_merit) {
                compassionateRadioButton.setChecked(false);
            } else if (v.getId() == R.id.compassionateRadioButton) {
                openMeritRadioButton.setChecked(false);
                HardshipTransferApplicationFragment fragment = HardshipTransferApplicationFragment.this;
                // Records "compassionate" (transferCategory) as the application status when that
                // type is picked.
                setApplicationStatus(fragment, getTransferCategory(fragment));
            }
            if (compassionateRadioButton.isChecked()) {
                handleCompassionateSelected(HardshipTransferApplicationFragment.this);
                specialCircumstancesLayout.setVisibility(View.VISIBLE);
            } else if (openMeritRadioButton.isChecked()) {
                // resetSpecialCircumstances unchecks both option boxes, which can run
                // onOptionCheckedChanged for each one that was checked.
                resetSpecialCircumstances();
                validateDocuments(HardshipTransferApplicationFragment.this);
            }
        }
    };

    /**
     * Single listener for the three option checkboxes; setCheckListeners attaches it to all three
     * or removes it from all three.
     */
    private CompoundButton.OnCheckedChangeListener checkChangeListener = (checkBox, isChecked) -> onOptionCheckedChanged(checkBox, isChecked);

    private RadioGroup.OnCheckedChangeListener radioChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {

        }
    };

    private RadioGroup.OnCheckedChangeListener secondRadioGroupListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
        }
    };

    /**
     * Formats a CNIC when the field loses focus and strips it when the field gains focus. Leaving
     * the field with exactly 13 characters inserts hyphens after the fifth and twelfth digits, for
     * example 1234512345671 becomes 12345-1234567-1, and widens the length filter to 15 to fit
     * them. Focusing again narrows the filter to 13 and removes the hyphens.
     */
    private View.OnFocusChangeListener cnicFocusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            HelveticaEditText editText = (HelveticaEditText) v;
            String cnic = editText.getText().toString();
            if (!hasFocus) {
                if (cnic.length() == 13) {
                    cnic = cnic.replace("-", "");
                    String newCnic = cnic.substring(0, 5) + "-" + cnic.substring(5, 12) + "-" + cnic.substring(12);
                    // The filter is widened before setText because input filters also apply to
                    // setText, and a 13 limit would cut the 15-character hyphenated text.
                    editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
                    editText.setText(newCnic);
                }
            } else {
                // remove hyphens from CNIC when user focuses editText
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(13)});
                // Removing the hyphens brings a 15-character value back to 13 characters, so it
                // fits the narrowed filter.
                editText.setText(cnic.replace("-", ""));
            }
        }
    };

    /**
     * Current scroll listener. setScrollListener replaces it and clearSchoolSelections removes it,
     * detaching page loading from the scroll view.
     */
    NestedScrollView.OnScrollChangeListener scrollListener;

    private int currentPage = 0;

    /**
     * Full school list from the last parsed response. Page loading continues only while
     * displayedSchools has fewer entries than this list.
     */
    private ArrayList transferSchools = new ArrayList<>();

    boolean isFirstLoad = true;


    /**
     * Removes every locally stored transfer application for the st_id kept in preferences, through
     * loadApplicantRecord.
     */
    static void restartApplication(HardshipTransferApplicationFragment fragment) {
        fragment.loadApplicantRecord();
    }


    /**
     * Runs when the declaration dialog's submit button is pressed. It closes that dialog and moves
     * on to the lock confirmation, whose confirm button performs the actual submission.
     */
    private void onRestartConfirmed(SweetAlertDialog alertDialog, View view) {
        alertDialog.dismissWithAnimation();
        showLockConfirmation();
    }


    /**
     * Asks before restarting. Confirming deletes the local application and finishes the activity,
     * so the draft preferences are gone when the screen is opened again; documents already
     * uploaded to the server are not touched here.
     */
    private void showRestartDialog() {
        SweetAlertDialog.OnSweetClickListener restartTransferPositiveButtonClickListener = new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sDialog) {
                sDialog.dismissWithAnimation();
                restartApplication(HardshipTransferApplicationFragment.this);
                getActivity().finish();
            }
        };

        SweetAlertDialog.OnSweetClickListener restartTransferNegativeButtonClickListener = new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sDialog) {
                sDialog.dismissWithAnimation();
            }
        };

        String message = "Are you sure you want to restart your application? All your preferences will be lost!";
        String title = getString(R.string.alert_dialog_title_prompt);
        String submit = getString(R.string.alert_button_submit);
        String cancel = getString(R.string.alert_button_cancel);

        AppUtil.showDialog(getContext(), message, title, submit, restartTransferPositiveButtonClickListener,
                cancel, restartTransferNegativeButtonClickListener,
                SweetAlertDialog.WARNING_TYPE);
    }


    /**
     * Clears the chosen preferences and the school list through clearSchoolSelections; used
     * whenever a change makes earlier school choices invalid.
     */
    static void handleCompassionateSelected(HardshipTransferApplicationFragment fragment) {
        fragment.clearSchoolSelections();
    }


    /**
     * Shows the first page of a schools response. It clears what is displayed, resets the window
     * to positions 0 through 10 and parses the JSON. The isAdded check drops responses that arrive
     * after the fragment is detached.
     */
    private void loadSchoolsPage(String jsonData) {
        if (isAdded()) {
            if (isLoading) {
                isLoading = false;
            }
            dismissProgressDialog();
            displayedSchools.clear();
            // isLoading has just been cleared, so this block always runs and the parse goes ahead.
            if (!isLoading) {
                categoryPosition = 0;
                pageSize = 10;
                parseSchoolsResponse(jsonData);
                isLoading = false;
            }
        }
    }


    private void showTransferPhaseMessage(String message, SweetAlertDialog alertDialog) {
        alertDialog.dismissWithAnimation();
        scrollView.setVisibility(View.GONE);
        transferPhaseMsgView.setVisibility(View.VISIBLE);
        transferPhaseMsgView.setText(message);
    }


    /**
     * Builds the declaration dialog shown before submission. It shows the personal details and a
     * numbered list of preferences as HTML, with the submit button hidden until the declaration
     * box is ticked. Submit then leads through onRestartConfirmed to the lock confirmation.
     */
    private void showConfirmationDialog() {
        ArrayList bpsScalesArray = DatabaseHelper.getInstance().getTeacherSubjects();
        int idxBpsScale;
        int idxPostAgainst;
        String currentBPS = "", currentPost = "";
        // Sanctioned posts are looked up only for the school id stored under "schools" and only
        // for teacher posts.
        String selectedPostSchool = "school_idFk = " + AppPreferences.getInt("schools", 0)
                + " AND ssp_type = 'Teachers'";
        ArrayList postsArray = DatabaseHelper.getInstance().getSanctionedPostItems(selectedPostSchool);
        String headingLine = "";
        String userName = AppUtil.getValue(teacher.getStName());
        String userNameUrdu = AppUtil.getValue(teacher.getStUrduName());
        // Heading line: the English name with the Urdu name in brackets when both exist, otherwise
        // whichever name is present.
        if (userName.isEmpty()) {
            headingLine = userNameUrdu;
        } else {
            if (!userNameUrdu.isEmpty()) {
                headingLine = userName + " (" + userNameUrdu + ") ";
            } else {
                headingLine = userName;
            }

        }

        // The code treats getIndex's result as one-based, with 0 or less meaning no match; for
        // example a result of 3 reads the element at index 2. An unmatched scale or post leaves
        // the text empty.
        idxBpsScale = AppUtil.getIndex(bpsScalesArray, teacher.getStSubjectIdFk());
        if (idxBpsScale > 0)
            currentBPS = ((SpinnerItem) bpsScalesArray.get(idxBpsScale - 1)).getItem_name();
        idxPostAgainst = AppUtil.getIndex(postsArray, teacher.getStPostIdFk());
        if (idxPostAgainst > 0)
            currentPost = ((SpinnerItem) postsArray.get(idxPostAgainst - 1)).getItem_name();

        String personalData = "<b>Name</b>:  " + headingLine + "<br/>";
        personalData += "<b>CNIC</b>:  " + (AppUtil.getValue(teacher.getStCnic())) + "<br/>";
        personalData += "<b>Personal No</b>:  " + (AppUtil.getValue(teacher.getStPersonalNo())) + "<br/>";
        if (!AppUtil.getValue(currentBPS).isEmpty())
            personalData += "<b>Designation</b>:  " + AppUtil.getValue(teacher.getDesignation()) + " (" + currentBPS + ") <br/>";
        else
            personalData += "<b>Designation</b>:  " + AppUtil.getValue(teacher.getDesignation()) + "<br/>";
        personalData += "<b>Posted Against</b>:  " + currentPost + "<br/>";
        personalData += "<b>Date of Joining Service</b>:  " + AppUtil.convertDateToDisplayFormat(teacher.getStDateOfJoiningInService()) + "<br/>";
        personalData += "<b>Date of Joining Current School</b>:  " + AppUtil.convertDateToDisplayFormat(teacher.getStDateOfPostingInCurrentSchool()) + "<br/>";
        String prefList = "";
        // Preferences are numbered from 1, so the first line reads "1. <post> - <school>" in
        // bold-number HTML.
        for (int iteratorPosition = 0; iteratorPosition < preferences.size(); iteratorPosition++) {
            TransferPrefModel currentPref = (TransferPrefModel) preferences.get(iteratorPosition);
            String prefText = "<b>" + (iteratorPosition + 1) + ".</b> " + currentPref.getPostName() + " - " + currentPref.getSchoolName();
            prefList += prefText + "<br/>";
        }

        Log.d("TAG", "showConfirmationDialogPriorToSubmission: Personal Data: " + new Gson().toJson(personalData));
        View dialogView = View.inflate(getActivity(), R.layout.view_decamition_alert_dialog, null);
        ScalingUtil scalingUtil = new ScalingUtil(getActivity());
        scalingUtil.scaleRootView(dialogView);
        TextView personalDataTextView = dialogView.findViewById(R.id.thanks_note_tv);
        TextView prefListTextView = dialogView.findViewById(R.id.message_tv);
        CheckBox declarationCB = dialogView.findViewById(R.id.declarationCheckbox);
        HelveticaButton submitBtn = dialogView.findViewById(R.id.positive_button_c);
        submitBtn.setVisibility(View.GONE);
        personalDataTextView.setText(Html.fromHtml(personalData));
        prefListTextView.setText(Html.fromHtml(prefList));

        // Ticking the declaration shows submit and unticking hides it again, so submission cannot
        // start without the declaration.
        declarationCB.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked)
                submitBtn.setVisibility(View.VISIBLE);
            else
                submitBtn.setVisibility(View.GONE);
        });
        // The dialog has no buttons of its own; the negative and submit buttons inside the
        // inflated view close it or continue.
        SweetAlertDialog finalConfirmationDialog = createCustomDialog(dialogView);

        dialogView.findViewById(R.id.negative_button_c).setOnClickListener(buttonView -> {
            finalConfirmationDialog.dismissWithAnimation();
        });

        submitBtn.setOnClickListener(buttonView -> {
            onRestartConfirmed(finalConfirmationDialog, buttonView);
        });
        finalConfirmationDialog.show();
    }


    /**
     * Static entry used by the fetch callback to hand the response to loadSchoolsPage.
     */
    static void requestSchools(HardshipTransferApplicationFragment fragment, String jsonData) {
        fragment.loadSchoolsPage(jsonData);
    }


    /**
     * Logs both counters and delegates to validateButtons, which decides which actions show.
     */
    private void checkDocumentsComplete() {
        Log.d("TAG", "docsCheck docsNumberPerCategory: " + docsPerCategory);
        Log.d("TAG", "docsCheck currentDocsNumber: " + currentDocs);
        validateButtons();
    }


    /**
     * Copies the schools from startPosition through endPosition inclusive, with endPosition capped
     * at the list size. For example start 0 and end 10 on 25 schools returns 11 items, and start
     * 21 and end 30 on 25 schools returns items 21 to 24. Indexes past the end are skipped, so a
     * start beyond the list gives an empty result.
     */
    private ArrayList getSchoolsSublist(int startPosition, int endPosition, ArrayList inputList) {
        ArrayList newList = new ArrayList();
        int iteratorPosition;
        if (endPosition > inputList.size()) {
            endPosition = inputList.size();
        }
        for (iteratorPosition = startPosition; iteratorPosition <= endPosition; iteratorPosition++) {
            TransferSchoolModel school = new TransferSchoolModel();
            if (iteratorPosition < inputList.size()) {
                school = (TransferSchoolModel) inputList.get(iteratorPosition);
                newList.add(school);
            }
        }
        return newList;
    }


    /**
     * Generic "try again" warning, shown by checkConnectivity and the download action when the
     * device is offline.
     */
    private void showErrorDialog() {
        SweetAlertDialog.OnSweetClickListener listener = new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sDialog) {
                sDialog.dismissWithAnimation();
            }
        };
        String title = "Error";
        String message = getString(R.string.general_try_again);
        String buttonText = getString(R.string.alert_button_ok);
        AppUtil.showDialog(getActivity(), message, title, buttonText, listener, null, null, SweetAlertDialog.WARNING_TYPE);
    }


    /**
     * Static entry for rechecking buttons from the radio listener.
     */
    static void validateDocuments(HardshipTransferApplicationFragment fragment) {
        fragment.checkDocumentsComplete();
    }


    // Shows a previously saved application and locks it from editing
    private void populateApplicationData() {
        // Locks the spinner listeners before any spinner is touched, so restoring the saved state
        // does not rerun their handlers.
        editable = false;
        if ((teacher.getStTransferStatus() != null) && (teacher.getStTransferStatus()).equalsIgnoreCase(Constants.SCHOOL_APPLICANTS_STATUS)) {
            mySchoolApplicantsActionView.setVisibility(View.VISIBLE);
        }

        // Documents and preferences come from the saved model before showDocuments and
        // setupApplicationState read them, so the order of these lines matters.
        documents = application.getTransferDocuments();
        preferences = application.getTransferPreferencesList();
        showDocuments();
        setupApplicationState();

        // A draft shows the editing actions; a submitted application shows download instead, plus
        // delete when the model allows it.
        if (!application.getApplication_store_status().contentEquals("submitted")) {
            openTransferActionsLayout.setVisibility(View.VISIBLE);
        } else {
            openTransferActionsLayout.setVisibility(View.GONE);
            downloadApplicationActionView.setVisibility(View.VISIBLE);
            if (application.isDeleteAble())
                deleteActionButton.setVisibility(View.VISIBLE);
        }

        openMeritTransferLayout.setVisibility(View.VISIBLE);
        updateAttachedDocLabel();
    }


    // disable edit for teachers
    private void disableOptionCheckboxes() {

        maritalStatusOptionCheckbox.setEnabled(false);
        maritalStatusOptionCheckbox.setTextColor(ContextCompat.getColor(getActivity(), R.color.grey_hint));

        disabilityOptionCheckbox.setEnabled(false);
        disabilityOptionCheckbox.setTextColor(ContextCompat.getColor(getActivity(), R.color.grey_hint));


        medicalOptionCheckbox.setEnabled(false);
        medicalOptionCheckbox.setTextColor(ContextCompat.getColor(getActivity(), R.color.grey_hint));
    }


    /**
     * Writes the PDF as transfer_application_<st_id>.pdf in Downloads and opens it. Below Android
     * 10 it writes a File into the public Downloads folder, which needs the storage permissions
     * checked by downloadApplicationActionClicked. From Android 10 it inserts a MediaStore entry
     * under the Downloads relative path and writes through the returned Uri, which needs no
     * permission.
     */
    private void savePdfToDownloads(byte[] pdfData) {

        String fileName = "transfer_application_" + AppPreferences.getInt("st_id", 0) + ".pdf";
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            // For Android 9 (API 28) and below
            File downloadsDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            File file = new File(downloadsDir, fileName);

            try (FileOutputStream fos = new FileOutputStream(file)) {
                fos.write(pdfData);
                Toast.makeText(getActivity(), "File saved to Downloads", Toast.LENGTH_SHORT).show();
                openPdfFile(file);
            } catch (IOException e) {
                e.printStackTrace();
                showDialogMessage("Failed to save file.");
            }

        } else {
            // For Android 10 (API 29) and above using MediaStore
            ContentResolver resolver = getActivity().getContentResolver();
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
            values.put(MediaStore.MediaColumns.MIME_TYPE, "application/pdf");
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS);

            // A null Uri from insert skips the write and the viewer; a null output stream does the
            // same.
            Uri uri = resolver.insert(MediaStore.Files.getContentUri("external"), values);
            if (uri != null) {
                try (OutputStream outputStream = resolver.openOutputStream(uri)) {
                    if (outputStream != null) {
                        outputStream.write(pdfData);
                        Toast.makeText(getActivity(), "File saved to Downloads", Toast.LENGTH_SHORT).show();
                        openPdfFromUri(uri);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    showDialogMessage("Failed to save file.");
                }
            }
        }
    }


    /**
     * Returns the configuration category id, not a district, by delegating to
     * getSelectedCategoryId.
     */
    static String getDistrictLabel(HardshipTransferApplicationFragment fragment) {
        return fragment.getSelectedCategoryId();
    }


    /**
     * Posts the teacher id, district and tehsil to the schools endpoint behind a progress dialog.
     * The first parameter carries the teacher's st id (onTehsilSpinnerSelected passes
     * teacher.getStId()) and is sent as "st_id". On success the district, tehsil and raw response
     * are cached in preferences, so choosing the same pair again reuses them without a request.
     */
    private void fetchSchoolsForTransfer(String selectedTransferCategory, String locationId, String currentLocation) {
        showProgressDialog("Getting data");
        districtId = locationId;
        selectedCategory = currentLocation;
        // application_category_idfk is fixed at "1" and the provisional flag comes from the
        // configuration; see buildLocationParams.
        HashMap params = buildLocationParams(selectedTransferCategory, locationId, currentLocation);

        Log.d("TAG", "fetchSchoolsOptionsForTransfer: " + new Gson().toJson(params));
        SyncManager.getInstance().postRequestSync(params, Constants.FETCH_SCHOOLS_URL,
                new ServerApiResponseListener() {
                    @Override
                    public void onError(String errorCode, String errorMessage) {
                        if (isAdded()) {
                            updateProgressDialog(1, getString(R.string.try_again));
                        }
                    }

                    @Override
                    public void onResponse(String serviceName, String responseData) {
                        if (!isAdded()) {
                            return;
                        }
                        // The cache is keyed by both ids, and onTehsilSpinnerSelected reuses it
                        // only when both match and the stored response is not empty.
                        AppPreferences.putString(getString(R.string.selected_district_id), locationId);
                        AppPreferences.putString(getString(R.string.selected_tehsil_id), currentLocation);
                        AppPreferences.putString(getString(R.string.schools_response_json), responseData);
                        requestSchools(HardshipTransferApplicationFragment.this, responseData);
                    }
                });
    }


    // disable edit for teachers
    private void disableDocumentClicks() {

        documentOneActionView.setClickable(false);
        documentTwoActionView.setClickable(false);

        disabilityDocumentActionView.setClickable(false);

        medicalDocumentActionView.setClickable(false);

    }


    /**
     * Shows the disability row together with its parent section.
     */
    private void showDisabilityDocuments() {
        disabilityDocLayout.setVisibility(View.VISIBLE);
        documentsLayout.setVisibility(View.VISIBLE);
    }


    /**
     * Display name for a category id, used only to label fetched documents in the log.
     */
    static String getTransferLabel(HardshipTransferApplicationFragment fragment, String transferLabel) {
        return fragment.getCategoryName(transferLabel);
    }



    // Maps a hardship category and a document name to the server's document id; "0" when nothing matches.
    private String resolveDocumentId(String category, String documentName) {

        if (category == null || documentName == null) return "0";

        // Category names are matched by their exact lowercase text, so a name spelled differently
        // from the cases below gets the warning and "0". Inside a category, a document name that
        // matches nothing falls back to that category's Other_1 id. Tests run top to bottom; for a
        // widow, "Family Registration Certificate" reaches the "family" test and gives 24.
        String categoryName = category.toLowerCase(Locale.ROOT).trim();
        String docName = documentName.toLowerCase(Locale.ROOT).trim();

        // The switch compares whole strings; for example "Divorce/Khula" lowercases to
        // "divorce/khula" and uses the divorce case.
        switch (categoryName) {

            // ---------------- WIDOW ----------------
            case "widow":
                if (docName.contains("death")) return "1";
                if (docName.contains("posting")) return "2";
                if (docName.contains("nikah") || docName.contains("marriage")) return "23";
                if (docName.contains("frc") || docName.contains("family")) return "24";
                // The bare name "other", or a name containing "other 1" or "other_1", maps to the
                // category's first Other id; "other 2" and "other 3" have their own ids.
                if (docName.contains("other 1") || docName.contains("other_1") || docName.equals("other")) return "3";
                if (docName.contains("other 2") || docName.contains("other_2")) return "32";
                if (docName.contains("other 3") || docName.contains("other_3")) return "33";
                // Any other document name under widow is treated as Other_1.
                return "3";

            // ---------------- DIVORCE / KHULA ----------------
            case "divorce khula":
            // Both spellings of the divorce category share one set of ids.
            case "divorce/khula":
                if (docName.contains("divorce") || docName.contains("khula")) return "4";
                if (docName.contains("other 1") || docName.contains("other_1") || docName.equals("other")) return "5";
                if (docName.contains("other 2") || docName.contains("other_2")) return "34";
                if (docName.contains("other 3") || docName.contains("other_3")) return "35";
                return "5";

            // ---------------- MEDICAL ----------------
            case "medical":
                // "medical" is tested before "family", so a medical document whose name also
                // mentions family still gets 6.
                if (docName.contains("medical")) return "6";
                if (docName.contains("posting")) return "7";
                if (docName.contains("frc") || docName.contains("family")) return "25";
                if (docName.contains("other 1") || docName.contains("other_1") || docName.equals("other")) return "8";
                if (docName.contains("other 2") || docName.contains("other_2")) return "36";
                if (docName.contains("other 3") || docName.contains("other_3")) return "37";
                return "8";

            // ---------------- DIFFERENTLY ABLED - SELF ----------------
            case "differently abled (medical disability) - self":
                // Either word marks the certificate for the self category; the family category
                // below uses 12 for the same check.
                if (docName.contains("medical") || docName.contains("disability")) return "9";
                if (docName.contains("posting")) return "10";
                if (docName.contains("other 1") || docName.contains("other_1") || docName.equals("other")) return "11";
                if (docName.contains("other 2") || docName.contains("other_2")) return "38";
                if (docName.contains("other 3") || docName.contains("other_3")) return "39";
                return "11";

            // ---------------- DIFFERENTLY ABLED - FAMILY ----------------
            case "differently abled (medical disability) - family":
                if (docName.contains("medical") || docName.contains("disability")) return "12";
                if (docName.contains("posting")) return "13";
                if (docName.contains("frc") || docName.contains("family")) return "26";
                if (docName.contains("other 1") || docName.contains("other_1") || docName.equals("other")) return "14";
                if (docName.contains("other 2") || docName.contains("other_2")) return "40";
                if (docName.contains("other 3") || docName.contains("other_3")) return "41";
                return "14";

            // ---------------- CIRCUMSTANTIAL SINGLE PARENT ----------------
            case "circumstantial single parent":
                // "visa" or "passport" is tested first; after that the affidavit, court order and
                // posting proof each have their own id.
                if (docName.contains("visa") || docName.contains("passport")) return "15";
                if (docName.contains("affidavit")) return "17";
                if (docName.contains("court")) return "27";
                if (docName.contains("posting")) return "28";
                if (docName.contains("other 1") || docName.contains("other_1") || docName.equals("other")) return "16";
                if (docName.contains("other 2") || docName.contains("other_2")) return "42";
                if (docName.contains("other 3") || docName.contains("other_3")) return "43";
                return "16";

            // ---------------- WEDLOCK ----------------
            case "wedlock":
                if (docName.contains("marriage") || docName.contains("nikah")) return "20";
                if (docName.contains("posting")) return "21";
                if (docName.contains("cnic")) return "48";
                if (docName.contains("domicile")) return "49";
                if (docName.contains("other 1") || docName.contains("other_1") || docName.equals("other")) return "22";
                if (docName.contains("other 2") || docName.contains("other_2")) return "46";
                if (docName.contains("other 3") || docName.contains("other_3")) return "47";
                return "22";

            // ---------------- FEMALE (MARRIAGE TRANSFER) ----------------
            case "transfer of female teacher upon her marriage":
                // "spouse" also gives 29 and is tested before "marriage", so "Posting Proof of
                // Spouse" maps to 29.
                if (docName.contains("posting") || docName.contains("spouse")) return "29";
                if (docName.contains("marriage") || docName.contains("nikah")) return "30";
                if (docName.contains("other 1") || docName.contains("other_1") || docName.equals("other")) return "19";
                if (docName.contains("other 2") || docName.contains("other_2")) return "44";
                if (docName.contains("other 3") || docName.contains("other_3")) return "45";
                return "19";

            // ---------------- OTHER CATEGORY ----------------
            case "other":
                // The Other category has five numbered slots and no bare "other" test; anything
                // unmatched falls back to 50.
                if (docName.contains("other 1") || docName.contains("other_1")) return "50";
                if (docName.contains("other 2") || docName.contains("other_2")) return "51";
                if (docName.contains("other 3") || docName.contains("other_3")) return "52";
                if (docName.contains("other 4") || docName.contains("other_4")) return "53";
                if (docName.contains("other 5") || docName.contains("other_5")) return "54";
                return "50";
        }

        // ---------------- NO MATCH ----------------
        android.util.Log.w("DOC_MATCH_DEBUG",
                "⚠️ No manual match for category=" + categoryName + ", doc=" + docName);

        // Reached only when the category name matches no case, since every case returns on its
        // own.
        return "0";
    }




    /**
     * Locks the form once preferences exist: document buttons become unclickable, and option
     * checkboxes and radio buttons are disabled and greyed.
     */
    private void refreshAll() {
        disableDocumentClicks();
        disableOptionCheckboxes();
        refreshRadioButtons();
    }



    /**
     * Shows rows for a saved application's documents by list position, not by type. The first four
     * documents go to the first, second, disability and medical rows, and a fifth, sixth or
     * seventh document also goes to the medical row, each replacing its label. Documents past the
     * seventh are not shown.
     */
    private void showDocuments() {
        TransferDocument first = null, second = null, third = null, fourth = null, fifth = null, sixth = null, seventh = null;

        if (!application.getTransferDocuments().isEmpty()) {
            first = application.getTransferDocuments().get(0);
        }
        if (application.getTransferDocuments().size() >= 2) {
            second = application.getTransferDocuments().get(1);
        }
        if (application.getTransferDocuments().size() >= 3) {
            third = application.getTransferDocuments().get(2);
        }
        if (application.getTransferDocuments().size() >= 4) {
            fourth = application.getTransferDocuments().get(3);
        }

        if (application.getTransferDocuments().size() >= 5) {
            fifth = application.getTransferDocuments().get(4);
        }

        if (application.getTransferDocuments().size() >= 6) {
            sixth = application.getTransferDocuments().get(5);
        }

        if (application.getTransferDocuments().size() >= 7) {
            seventh = application.getTransferDocuments().get(6);
        }

        Log.d("TAG", "showDocuments: " + getSelectedCategory(true));

        // Each row is shown with the saved document's name as its label, and the section is made
        // visible.
        if (first != null) {
            documentOneLabelView.setText(first.getDocumentName());
            documentOneLayout.setVisibility(View.VISIBLE);
            documentsLayout.setVisibility(View.VISIBLE);
        }

        if (second != null) {
            documentTwoLabelView.setText(second.getDocumentName());
            documentTwoLayout.setVisibility(View.VISIBLE);
            documentsLayout.setVisibility(View.VISIBLE);
        }

        if (third != null) {
            disabilityDocLabelView.setText(third.getDocumentName());
            disabilityDocLayout.setVisibility(View.VISIBLE);
            documentsLayout.setVisibility(View.VISIBLE);
        }

        if (fourth != null) {
            medicalDocLabelView.setText(fourth.getDocumentName());
            medicalDocLayout.setVisibility(View.VISIBLE);
            documentsLayout.setVisibility(View.VISIBLE);
        }

        if (fifth != null) {
            medicalDocLabelView.setText(fifth.getDocumentName());
            medicalDocLayout.setVisibility(View.VISIBLE);
            documentsLayout.setVisibility(View.VISIBLE);
        }

        if (sixth != null) {
            medicalDocLabelView.setText(sixth.getDocumentName());
            medicalDocLayout.setVisibility(View.VISIBLE);
            documentsLayout.setVisibility(View.VISIBLE);
        }

        if (seventh != null) {
            medicalDocLabelView.setText(seventh.getDocumentName());
            medicalDocLayout.setVisibility(View.VISIBLE);
            documentsLayout.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Opens a content picker limited to PDF through EXTRA_MIME_TYPES. Each click handler stores
     * its row in selectedViewId before calling this.
     */
    private void openFilePicker() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("application/*");
        intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"application/pdf"});
        // Request code 12 is the one onActivityResult handles.
        startActivityForResult(intent, 12);
    }


    /**
     * Disables both transfer-type buttons and greys their text.
     */
    private void refreshRadioButtons() {
        disableRadioButton(compassionateRadioButton);
        disableRadioButton(openMeritRadioButton);
    }


    /**
     * Shown from onCreateView when the configuration says hardship does not apply. Pressing OK
     * closes the dialog, hides the whole form and shows the message in the phase text view
     * instead.
     */
    private void showNotApplicableDialog(final String message) {
        final SweetAlertDialog.OnSweetClickListener listener = dialog -> {
            showTransferPhaseMessage(message, dialog);
        };

        AppUtil.showDialog(
                getActivity(),
                message,
                "Hardship Not Applicable",
                "OK",
                listener,
                null,
                null,
                SweetAlertDialog.ERROR_TYPE
        );

    }


    /**
     * Counts the non-null documents picked in this session; isCountMatched compares this count
     * with the number of visible rows.
     */
    private int countUploadedDocuments() {
        int count = 0;
        for (TransferDocument doc : documents) {
            if (doc != null) count++;
        }
        return count;
    }


    /**
     * The result is routed back through onSuccess with the original params, so the handler
     * knows which document the response belongs to.
     */
    private void uploadDocument(HashMap params) {
        Log.d("UPLOAD_START", "--------------------------------------");
        Log.d("UPLOAD_START", "Uploading Document...");
        Log.d("UPLOAD_START", "doc_name        : " + params.get("doc_name"));
        Log.d("UPLOAD_START", "doc_required_id : " + params.get("doc_required_id"));
        Log.d("UPLOAD_START", "doc_category_id : " + params.get("doc_category_id"));
        Log.d("UPLOAD_START", "doc_type        : " + params.get("doc_type"));
        Log.d("UPLOAD_START", "teacher_id      : " + params.get("teacher_id"));
        Log.d("UPLOAD_START", "doc_file        : " + params.get("doc_file"));
        Log.d("UPLOAD_START", "--------------------------------------");

        // requireActivity throws IllegalStateException if the fragment has already been detached
        // when an upload starts.
        ApiClient.getInstance(requireActivity())
                .upload(params, (successful, responseBodyOrMessage, call, errorMessage) ->
                        onSuccess(params, successful, responseBodyOrMessage, call, errorMessage));
    }


    /**
     * Returns the configuration id of the first category whose name contains the selected spinner
     * text, ignoring case. The first match in configuration order wins, so a short selected name
     * contained in a longer one can select the longer category if it comes first. A selection that
     * matches no category leaves the list empty, and get(0) then throws IndexOutOfBoundsException.
     */
    private String getSelectedCategoryId() {
        String selectedName = (String) spHardshipCategories.getSelectedItem();

        List<HardshipCategory> list = new ArrayList<>();

        for (HardshipCategory hardshipCategory : configurations.getHardshipCategories()) {
            if (hardshipCategory.geteHCName().toLowerCase().contains(selectedName.toLowerCase())) {
                list.add(hardshipCategory);
            }
        }
        Log.d("TAG", "getCategoryID: " + list.get(0).geteHCID() + "-> Name: " + list.get(0).geteHCName());
        return list.get(0).geteHCID();
    }



    /**
     * Marks the model "submitted", builds the post parameters and sends them;
     * postTransferApplicationToServer handles the response.
     */
    private void submitApplication() {
        // fillApplication must run first because buildApplicationParams reads the store status and
        // preferences from the filled model.
        fillApplication("submitted");
        Log.d("TAG", "makeSubmissionApplicationCallToServer: " + new Gson().toJson(application));
        HashMap params = buildApplicationParams(application);
        Log.d("TAG", "makeSubmissionApplicationCallToServer: " + new Gson().toJson(params));
        postTransferApplicationToServer(params);
    }


    /**
     * Hiding also hides the whole documentsLayout, not just the medical row, and clears the row's
     * attached image.
     */
    private void setMedicalDocVisible(boolean visible) {
        if (visible) {
            medicalDocLayout.setVisibility(View.VISIBLE);
            documentsLayout.setVisibility(View.VISIBLE);
        } else {
            medicalDocLayout.setVisibility(View.GONE);
            documentsLayout.setVisibility(View.GONE);
            medicalDocAttachedView.setImageDrawable(null);
            medicalDocAttachedView.setImageURI(null);
        }
    }



    /**
     * Display names for ids 1 to 9, the same ids the category listener passes to applyCategory;
     * any other id shows as "Category ID: <id>".
     */
    private String getCategoryName(String categoryId) {
        switch (categoryId) {
            case "1":
                return "Widow";
            case "2":
                return "Divorce/Khula";
            case "3":
                return "Medical";
            case "4":
                return "Differently Abled (Medical Disability) - Self";
            case "5":
                return "Differently Abled (Medical Disability) - Family";
            case "6":
                return "Circumstantial Single Parent";
            case "7":
                return "Transfer of Female Teacher Upon Her Marriage";
            case "8":
                return "Wedlock";
            case "9":
                return "Other";
            default:
                return "Category ID: " + categoryId;
        }
    }


    /**
     * Starts a new hardship application for the teacher with today's creation time and shows the
     * editing layout. It is stored locally only when saveDraft runs, after the first preference is
     * chosen or one is deleted.
     */
    private void createNewApplication() {
        application = new TransferApplicationModel();
        application.setApplicantId(teacher.getStId());
        application.setTransferType("hardship");
        // The empty submission date lets the where clause in onViewCreated, which accepts
        // application_submission_date = '', find this draft again.
        application.setApplicationSubmissionDate("");
        String appTime = AppUtil.getTodaysFormat1();
        application.setAppCreationDate(appTime);
        showOpenMeritLayout();

        updateAttachedDocLabel();
    }



    /**
     * Opens the OTP dialog for the teacher's CNIC; the result comes back through onResult2, which
     * deletes only on success.
     */
    private void showVerificationDialog() {
        new OtpVerificationFragment(teacher.getStCnic(), this).show(getChildFragmentManager(), "");
    }


    /**
     * Reverse of the required-document ids assigned by resolveDocumentId, used only to label
     * fetched documents in the log. Each category's Other ids map to Other_1, Other_2 or Other_3,
     * and ids with no case show as "Doc ID: <id>".
     */
    private String getDocumentNameFromId(String docCategoryID) {
        switch (docCategoryID) {
            case "1":
                return "Death Certificate";
            case "2":
                return "Posting Proof";
            case "3":
                return "Other_1";
            case "4":
                return "Divorce Decree / Khula Certificate";
            case "5":
                return "Other_1";
            case "6":
                return "Medical Certificate";
            case "7":
                return "Posting Proof";
            case "8":
                return "Other_1";
            case "9":
                return "Medical Disability Certificate";
            case "10":
                return "Posting Proof";
            case "11":
                return "Other_1";
            case "12":
                return "Medical Disability Certificate";
            case "13":
                return "Posting Proof";
            case "14":
                return "Other_1";
            case "15":
                return "Visa / Passport";
            case "16":
                return "Other_1";
            case "17":
                return "Affidavit by Teacher";
            case "19":
                return "Other_1";
            case "20":
                return "Marriage Certificate / Nikah Nama";
            case "21":
                return "Posting Proof";
            case "22":
                return "Other_1";
            case "23":
                return "Nikah Nama";
            case "24":
            case "25":
            case "26":
                return "FRC (Family Registration Certificate)";
            case "27":
                return "Court Orders";
            case "28":
                return "Posting Proof";
            case "29":
                return "Posting Proof of Spouse";
            case "30":
                return "Marriage Certificate / Nikah Nama";
            case "32":
                return "Other_2";
            case "33":
                return "Other_3";
            case "34":
                return "Other_2";
            case "35":
                return "Other_3";
            case "36":
                return "Other_2";
            case "37":
                return "Other_3";
            case "38":
                return "Other_2";
            case "39":
                return "Other_3";
            case "40":
                return "Other_2";
            case "41":
                return "Other_3";
            case "42":
                return "Other_2";
            case "43":
                return "Other_3";
            case "44":
                return "Other_2";
            case "45":
                return "Other_3";
            case "46":
                return "Other_2";
            case "47":
                return "Other_3";
            case "48":
                return "CNIC";
            case "49":
                return "Domicile";
            case "50":
                return "Other_1";
            case "51":
                return "Other_2";
            case "52":
                return "Other_3";
            case "53":
                return "Other_4";
            case "54":
                return "Other_5";
            default:
                return "Doc ID: " + docCategoryID;
        }
    }


    /**
     * The local copy of the application is deleted before the dialog appears. Pressing the button
     * returns RESULT_OK and closes the activity, so the caller can refresh its list.
     */
    private void showDeletedDialog(String message) {
        loadApplicantRecord();
        SweetAlertDialog.OnSweetClickListener listener = new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog dialog) {
                dialog.dismissWithAnimation();
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
            }
        };

        AppUtil.showDialog(
                getContext(),
                message,
                "Deleted",
                getString(R.string.done),
                listener,
                null,
                null,
                SweetAlertDialog.SUCCESS_TYPE
        );


    }


    // Shows an "Other_n" document row that was already uploaded.
    private void showOtherDocument(int index, TextView label, TextView docClickableTv,
                                      ViewGroup container, boolean setViewOnly) {
        if (container != null) {
            container.setVisibility(View.VISIBLE);
        }
        // label is passed on as the action view and docClickableTv as the name view, and callers
        // pass the action view first. setViewOnly becomes isActive, so true leaves the button
        // usable as "Upload Again".
        updateDocButtonDelayed(label, docClickableTv, setViewOnly);
        Log.d("OTHER_DOC", "Other_" + index + " already uploaded, made visible");
    }


    /**
     * Fallback used by uploadPickedDocument when resolveDocumentId returns "0". It matches the
     * category by keywords, not by exact name, so a spelling such as "Divorce / Khula" still
     * matches. Unlike resolveDocumentId, a document name that matches nothing stays "0" instead of
     * falling back to the category's Other_1 id.
     */
    private String mapRequiredDocId(String category, String docName) {
        if (category == null || docName == null)
            return "0";

        // Lowercased and trimmed so keyword tests ignore case and surrounding spaces.
        category = category.toLowerCase(Locale.ROOT).trim();
        docName = docName.toLowerCase(Locale.ROOT).trim();

        // Stays "0" for an unknown category or an unmatched document name.
        String requiredId = "0";

        // WIDOW
        if (category.contains("widow")) {
            if (docName.contains("death"))
                requiredId = "1";
            else if (docName.contains("posting"))
                requiredId = "2";
            else if (docName.contains("nikah") || docName.contains("marriage"))
                requiredId = "23";
            else if (docName.contains("frc") || docName.contains("family"))
                requiredId = "24";
            else if (docName.contains("other 1") || docName.contains("other_1") || docName.equals("other"))
                requiredId = "3";
            else if (docName.contains("other 2") || docName.contains("other_2"))
                requiredId = "32";
            else if (docName.contains("other 3") || docName.contains("other_3"))
                requiredId = "33";

        }

        // DIVORCE
        else if (category.contains("divorce") || category.contains("khula")) {
            if (docName.contains("divorce") || docName.contains("khula"))
                requiredId = "4";
            else if (docName.contains("other 1") || docName.contains("other_1") || docName.equals("other"))
                requiredId = "5";
            else if (docName.contains("other 2") || docName.contains("other_2"))
                requiredId = "34";
            else if (docName.contains("other 3") || docName.contains("other_3"))
                requiredId = "35";

        }

        // MEDICAL
        else if (category.equals("medical")) {
            // The category test above is an exact "medical", so the differently abled names skip
            // it. Here a medical document whose name also contains "frc" is passed on to the FRC
            // test, giving 25.
            if (docName.contains("medical") && !docName.contains("frc"))
                requiredId = "6";
            else if (docName.contains("posting"))
                requiredId = "7";
            else if (docName.contains("frc") || docName.contains("family"))
                requiredId = "25";
            else if (docName.contains("other 1") || docName.contains("other_1") || docName.equals("other"))
                requiredId = "8";
            else if (docName.contains("other 2") || docName.contains("other_2"))
                requiredId = "36";
            else if (docName.contains("other 3") || docName.contains("other_3"))
                requiredId = "37";
        }

        // DIFFERENTLY ABLED - SELF
        else if (category.contains("differently") && category.contains("self")) {
            if (docName.contains("disability") || docName.contains("medical"))
                requiredId = "9";
            else if (docName.contains("posting"))
                requiredId = "10";
            else if (docName.contains("other 1") || docName.contains("other_1") || docName.equals("other"))
                requiredId = "11";
            else if (docName.contains("other 2") || docName.contains("other_2"))
                requiredId = "38";
            else if (docName.contains("other 3") || docName.contains("other_3"))
                requiredId = "39";
        }

        // DIFFERENTLY ABLED - FAMILY
        else if (category.contains("differently") && category.contains("family")) {
            if (docName.contains("disability") || docName.contains("medical"))
                requiredId = "12";
            else if (docName.contains("posting"))
                requiredId = "13";
            else if (docName.contains("frc") || docName.contains("family"))
                requiredId = "26";
            else if (docName.contains("other 1") || docName.contains("other_1") || docName.equals("other"))
                requiredId = "14";
            else if (docName.contains("other 2") || docName.contains("other_2"))
                requiredId = "40";
            else if (docName.contains("other 3") || docName.contains("other_3"))
                requiredId = "41";
        }

        // CIRCUMSTANTIAL
        else if (category.contains("circumstantial")) {
            // Same ids as resolveDocumentId for single parent, with the passport test first and
            // the posting proof after the affidavit and court order.
            if (docName.contains("visa") || docName.contains("passport"))
                requiredId = "15";
            else if (docName.contains("affidavit"))
                requiredId = "17";
            else if (docName.contains("court"))
                requiredId = "27";
            else if (docName.contains("posting"))
                requiredId = "28";
            else if (docName.contains("other 1") || docName.contains("other_1") || docName.equals("other"))
                requiredId = "16";
            else if (docName.contains("other 2") || docName.contains("other_2"))
                requiredId = "42";
            else if (docName.contains("other 3") || docName.contains("other_3"))
                requiredId = "43";
        }

        // FEMALE - UPON MARRIAGE
        else if (category.contains("transfer of female") || category.contains("upon her marriage")) {
            // "spouse" is tested before "marriage", matching resolveDocumentId, so the spouse's
            // posting proof gets 29.
            if (docName.contains("posting") || docName.contains("spouse"))
                requiredId = "29";
            else if (docName.contains("marriage") || docName.contains("nikah"))
                requiredId = "30";
            else if (docName.contains("other 1") || docName.contains("other_1") || docName.equals("other"))
                requiredId = "19";
            else if (docName.contains("other 2") || docName.contains("other_2"))
                requiredId = "44";
            else if (docName.contains("other 3") || docName.contains("other_3"))
                requiredId = "45";
        }

        // WEDLOCK
        else if (category.contains("wedlock")) {
            // Marriage or nikah is tested before CNIC and domicile, so a name containing both
            // "marriage" and "cnic" gets 20.
            if (docName.contains("marriage") || docName.contains("nikah"))
                requiredId = "20";
            else if (docName.contains("posting"))
                requiredId = "21";
            else if (docName.contains("cnic"))
                requiredId = "48";
            else if (docName.contains("domicile"))
                requiredId = "49";
            else if (docName.contains("other 1") || docName.contains("other_1") || docName.equals("other"))
                requiredId = "22";
            else if (docName.contains("other 2") || docName.contains("other_2"))
                requiredId = "46";
            else if (docName.contains("other 3") || docName.contains("other_3"))
                requiredId = "47";
        }

        // OTHER - numbered 1–5
        else if (category.equals("other")) {
            // Five numbered Other slots, 50 to 54; unlike resolveDocumentId there is no fallback
            // to 50.
            if (docName.contains("other 1") || docName.contains("other_1"))
                requiredId = "50";
            else if (docName.contains("other 2") || docName.contains("other_2"))
                requiredId = "51";
            else if (docName.contains("other 3") || docName.contains("other_3"))
                requiredId = "52";
            else if (docName.contains("other 4") || docName.contains("other_4"))
                requiredId = "53";
            else if (docName.contains("other 5") || docName.contains("other_5"))
                requiredId = "54";
        }

        Log.d("DOC_MANUAL_MAP", "Category: " + category + " | DocName: " + docName + " | RequiredID: " + requiredId);
        return requiredId;
    }

    /**
     * Opens the vacancies screen for a tapped school in hardship mode, where the user picks a
     * post. The choice comes back through preferenceReceiver.
     */
    private void showVacanciesScreen(TransferSchoolModel selectedSchoolModel) {
        Intent intent = new Intent(getActivity(), TransferVacanciesActivity.class);
        intent.putExtra(TransferVacanciesActivity.SELECTED_SCHOOL_KEY, selectedSchoolModel);
        intent.putExtra(TransferVacanciesActivity.IS_VIEW_DETAILS_KEY, false);
        // preferences.size() already counts the empty row that addPreference appended, so it
        // equals the number of the preference being filled; after the first add it is 1.
        intent.putExtra(TransferVacanciesActivity.PREFERENCE_NUMBER_KEY, preferences.size());
        intent.putExtra(TransferVacanciesActivity.IS_HARDSHIP_KEY, true);
        getActivity().startActivity(intent);

        Log.d("TAG", "showPostsScreenOfSelectedSchool: " + selectedSchoolModel);
    }


    /**
     * Builds the submission parameters. The count and detail come from the fragment's own
     * preference list rather than from the model argument; fillApplication has already stored that
     * list on the model.
     */
    private HashMap buildApplicationParams(TransferApplicationModel application) {
        HashMap params = new HashMap();
        params.put("stthr_teacher_idFk", application.getApplicantId());
        params.put("stthr_category_idfk", application.getHardshipCategoryId());
        params.put("application_store_status", application.getApplication_store_status());
        // preferences_detail is the server JSON array built by buildServerPrefsJson, with
        // preferences numbered from 1.
        params.put("preferences_count", "" + this.preferences.size());
        params.put("preferences_detail", this.buildServerPrefsJson());
        params.put("creation_time", application.getAppCreationDate());
        return params;
    }


    /**
     * Runs when the disability option is checked. It shows the disability row with the checkbox
     * listener detached, then clears chosen schools.
     */
    private void resetDocumentState() {
        setCheckListeners(null);
        this.showDisabilityDocuments();
        setCheckListeners(checkChangeListener);
        clearSchoolSelections();
    }


    /**
     * Drops every picked document except the disability and medical ones, then relabels and shows
     * the first two rows with cleared images.
     */
    private void showDocumentLabels(String firstLabel, String secondLabel) {
        // Keep only disability and medical documents
        for (int i = 0; i < documents.size(); i++) {
            TransferDocument doc = (TransferDocument) documents.get(i);
            if (!doc.getDocumentType().equalsIgnoreCase("disability") && !doc.getDocumentType().equalsIgnoreCase("medical")) {
                // The index steps back after each removal so the element that shifts into that
                // slot is also checked; removing index 1 of [a, b, c] moves c to index 1, and the
                // loop tests index 1 again.
                documents.remove(i);
                --i;
            }
        }

        documentOneAttachedView.setImageDrawable(null);
        documentTwoAttachedView.setImageDrawable(null);
        documentOneLabelView.setText(firstLabel);
        documentTwoLabelView.setText(secondLabel);
        documentOneLayout.setVisibility(LinearLayout.VISIBLE);
        documentTwoLayout.setVisibility(LinearLayout.VISIBLE);
        documentsLayout.setVisibility(LinearLayout.VISIBLE);
    }


    /**
     * Builds the upload parameters for one document. doc_file is the path of the temporary copy
     * made when the file was picked. Missing fields go as empty strings and a missing required id
     * as "0". The category id is read from the spinner at upload time through
     * getSelectedCategoryId.
     */
    private HashMap buildUploadParams(String teacherId, TransferDocument txDoc) {
        HashMap params = new HashMap();

        // Get category ID
        String categoryId = getSelectedCategoryId();

        // Get doc_required_id from model
        String requiredId = (txDoc.getDocRequiredId() != null)
                ? txDoc.getDocRequiredId() : "0";

        // Build parameters
        params.put("doc_file", txDoc.getDocumentFile() != null ? txDoc.getDocumentFile().getAbsolutePath() : "");
        params.put("doc_ext", txDoc.getDocumentExt() != null ? txDoc.getDocumentExt() : "");
        params.put("doc_name", txDoc.getDocumentName() != null ? txDoc.getDocumentName() : "");
        params.put("doc_category_id", categoryId);
        params.put("teacher_id", teacherId);
        params.put("doc_required_id", requiredId);
        params.put("doc_type", txDoc.getDocumentType() != null ? txDoc.getDocumentType() : "");
        params.put("doc_text", "");

        // Debug log
        Log.d("PARAMS_DEBUG", "Params ready for upload: " + new Gson().toJson(params));

        return params;
    }


    /**
     * Widow rules. For a female teacher it clears the spouse status, hides the spouse fields and
     * relabels the two rows for family documents with the checkbox listener detached. For a male
     * teacher it only clears the status and rebuilds the marital spinner. A null teacher does
     * nothing.
     */
    private void applyGenderRules() {
        if (teacher == null) return;

        String gender = AppUtil.getValue(teacher.getStGender());

        if (gender.equalsIgnoreCase("female")) {
            application.setSpouseStatus("");
            setCheckListeners(null);
            hideSpouseFields();
            showDocumentLabels(getString(R.string.family_fc_documents), getString(R.string.family_fc_other_documents));
            setCheckListeners(checkChangeListener);
            clearSchoolSelections();
        } else if (gender.equalsIgnoreCase("male")) {
            application.setSpouseStatus("");
            populateMaritalStatuses();
        }
    }


    /**
     * Shows spouse CNIC and district and relabels the first two rows for head-of-department
     * documents. showDocumentLabels also drops picked documents that are neither disability nor
     * medical.
     */
    private void showSpouseFields() {
        spouseCnicLayout.setVisibility(LinearLayout.VISIBLE);
        spouseDistrictLayout.setVisibility(LinearLayout.VISIBLE);
        showDocumentLabels(getString(R.string.head_of_department_documents), getString(R.string.head_of_department_other_documents));
    }


    /**
     * Request parameters for the school list: the session id from preferences, the teacher id as
     * st_id, district and tehsil. The provisional flag is sent as the text of the boolean that
     * AppUtil.convertStringToBoolean returns for the configuration value.
     */
    private HashMap buildLocationParams(String stId, String distId, String tehId) {
        HashMap params = new HashMap();
        params.put(Constants.SESSION_ID_PARAM, AppPreferences.getString("u_session_id", ""));
        params.put("st_id", stId);
        params.put("districts_id", distId);
        params.put("tehsils_id", tehId);
        // Fixed application category sent with every school request.
        params.put("application_category_idfk", "1");
        params.put("sttr_is_provisional", "" + AppUtil.convertStringToBoolean(configurations.getIs_provisional()));
        return params;
    }


    /**
     * Copies the picked file to a temporary file and rejects it if isFileSizeValid fails.
     * Otherwise it records the file against the row in selectedViewId. That row's name view shows
     * the file name. mapCategoryToDocument gives the document its type, name and required id; the
     * medical and disability rows set their own type and name instead. The document replaces any
     * earlier one with the same name and is uploaded at once.
     */
    private void onDocumentPicked(Uri uri) {
        // The copy is what gets uploaded, since buildUploadParams sends this file's absolute path.
        File photoFile = AppUtil.createTempSelectedFile(requireActivity(), uri);
        String path = photoFile.getAbsolutePath();

        if (isFileSizeValid(path)) {
            TransferDocument transferDocument = new TransferDocument();
            int dotIndex = path.lastIndexOf(".");
            File file = new File(path);
            String docName = new File(path).getName();
            // The extension is the text after the last dot, for example "scan.pdf" gives "pdf". A
            // path with no dot has lastIndexOf -1, so the whole path is used.
            String ext = path.substring(dotIndex + 1);

            transferDocument.setDocumentExt(ext);
            transferDocument.setDocumentFile(file);
            transferDocument.setDocumentBytes(AppUtil.getEncodedBytesFromUri(getActivity(), uri, ext));
            Log.d("TAG", "onDocumentPickedFromGallery: " + file.getAbsolutePath());

            // currentDocs rises on every pick, including a repeat pick for the same row, until
            // updateDocumentViews recounts it from the server list.
            switch (selectedViewId) {
                case R.id.documentTwoActionView:
                    currentDocs++;
                    tvDocTwoName.setText(docName);
                    mapCategoryToDocument(transferDocument, 2);
                    addOrReplaceDocument(transferDocument);
                    uploadPickedDocument(transferDocument);
                    documentAdded = true;
                    break;

                case R.id.documentOneActionView:
                    currentDocs++;
                    tvDocOneName.setText(docName);
                    mapCategoryToDocument(transferDocument, 1);
                    addOrReplaceDocument(transferDocument);
                    uploadPickedDocument(transferDocument);
                    documentAdded = true;
                    break;

                case R.id.tvAffidavitActionView:
                    currentDocs++;
                    tvAffidavitDocName.setText(docName);
                    mapCategoryToDocument(transferDocument, 2);
                    addOrReplaceDocument(transferDocument);
                    uploadPickedDocument(transferDocument);
                    documentAdded = true;
                    break;

                case R.id.tvCNICActionView:
                    currentDocs++;
                    tvCNICDocName.setText(docName);
                    mapCategoryToDocument(transferDocument, 2);
                    addOrReplaceDocument(transferDocument);
                    uploadPickedDocument(transferDocument);
                    documentAdded = true;
                    break;

                case R.id.tvCourtOrderActionView:
                    currentDocs++;
                    tvCourtOrderDocName.setText(docName);
                    mapCategoryToDocument(transferDocument, 2);
                    addOrReplaceDocument(transferDocument);
                    uploadPickedDocument(transferDocument);
                    documentAdded = true;
                    break;

                case R.id.tvDeathActionView:
                    currentDocs++;
                    tvDeathDocName.setText(docName);
                    mapCategoryToDocument(transferDocument, 2);
                    addOrReplaceDocument(transferDocument);
                    uploadPickedDocument(transferDocument);
                    documentAdded = true;
                    break;

                case R.id.tvDivorceActionView:
                    currentDocs++;
                    tvDivorceDocName.setText(docName);
                    mapCategoryToDocument(transferDocument, 2);
                    addOrReplaceDocument(transferDocument);
                    uploadPickedDocument(transferDocument);
                    documentAdded = true;
                    break;

                case R.id.tvDomicileActionView:
                    currentDocs++;
                    tvDomicileDocName.setText(docName);
                    mapCategoryToDocument(transferDocument, 2);
                    addOrReplaceDocument(transferDocument);
                    uploadPickedDocument(transferDocument);
                    documentAdded = true;
                    break;

                case R.id.documentFRCActionView:
                    currentDocs++;
                    tvDocFRCName.setText(docName);
                    mapCategoryToDocument(transferDocument, 2);
                    addOrReplaceDocument(transferDocument);
                    uploadPickedDocument(transferDocument);
                    documentAdded = true;
                    break;

                case R.id.tvLegalActionView:
                    currentDocs++;
                    tvLegalDocName.setText(docName);
                    mapCategoryToDocument(transferDocument, 2);
                    addOrReplaceDocument(transferDocument);
                    uploadPickedDocument(transferDocument);
                    documentAdded = true;
                    break;

                case R.id.tvOtherActionView:
                    currentDocs++;
                    tvOtherDocName.setText(docName);
                    mapCategoryToDocument(transferDocument, 2);
                    addOrReplaceDocument(transferDocument);
                    uploadPickedDocument(transferDocument);
                    documentAdded = true;
                    break;

                case R.id.tvOther2ActionView:
                    currentDocs++;
                    tvOther2DocName.setText(docName);
                    mapCategoryToDocument(transferDocument, 2);
                    addOrReplaceDocument(transferDocument);
                    uploadPickedDocument(transferDocument);
                    documentAdded = true;
                    break;

                case R.id.tvOther3ActionView:
                    currentDocs++;
                    tvOther3DocName.setText(docName);
                    mapCategoryToDocument(transferDocument, 2);
                    addOrReplaceDocument(transferDocument);
                    uploadPickedDocument(transferDocument);
                    documentAdded = true;
                    break;

                case R.id.tvPassportActionView:
                    currentDocs++;
                    tvPassportDocName.setText(docName);
                    mapCategoryToDocument(transferDocument, 2);
                    addOrReplaceDocument(transferDocument);
                    uploadPickedDocument(transferDocument);
                    documentAdded = true;
                    break;

                case R.id.tvSeparationActionView:
                    currentDocs++;
                    tvSeparationDocName.setText(docName);
                    mapCategoryToDocument(transferDocument, 2);
                    addOrReplaceDocument(transferDocument);
                    uploadPickedDocument(transferDocument);
                    documentAdded = true;
                    break;

                // Medical document
                case R.id.medicalDocumentActionView:
                    currentDocs++;
                    tvMedicalDocName.setText(docName);
                    // The medical and disability rows set their type and display name here and
                    // skip mapCategoryToDocument, so their required id is resolved only in
                    // uploadPickedDocument from the display name.
                    transferDocument.setDocumentType("medical");
                    transferDocument.setDocumentName(getString(R.string.mdical_documents_name));
                    addOrReplaceDocument(transferDocument);
                    uploadPickedDocument(transferDocument);
                    documentAdded = true;
                    break;

                // Disability document
                case R.id.disabilityDocumentActionView:
                    currentDocs++;
                    tvDisabilityDocName.setText(docName);
                    transferDocument.setDocumentType("disability");
                    transferDocument.setDocumentName(getString(R.string.disability_documents));
                    addOrReplaceDocument(transferDocument);
                    uploadPickedDocument(transferDocument);
                    documentAdded = true;
                    break;
            }

            // Rechecks the form after any pick. A tapped view that matches no case above is still
            // revalidated, but nothing is recorded or uploaded for it.
            validateAndSubmit();

        } else {
            AppUtil.showToast(getActivity(), getString(R.string.error_file_size_limit));
        }
    }


    /**
     * Sets the document's required id from the spinner's category name and the document name, then
     * uploads it. resolveDocumentId is tried first with its exact category names; if it gives "0",
     * mapRequiredDocId's keyword matching is used. The result overwrites whatever
     * mapCategoryToDocument stored.
     */
    private void uploadPickedDocument(TransferDocument transferDocument) {
        if (transferDocument == null) {
            Log.e("UPLOAD_DOC", "\u274c Document is null, skipping upload");
            return;
        }

        // Get selected hardship category name from spinner
        String categoryName = (String) spHardshipCategories.getSelectedItem();

        // Resolve document_required_id using helper
        String resolvedId = resolveDocumentId(categoryName, transferDocument.getDocumentName());

        // If helper fails, use manual mapping
        if (resolvedId == null || resolvedId.equals("0")) {
            // Reached for category spellings that resolveDocumentId's exact cases do not list; the
            // keyword match may still give "0".
            resolvedId = mapRequiredDocId(categoryName, transferDocument.getDocumentName());
        }

        // Assign final required ID
        transferDocument.setDocRequiredId(resolvedId);

        // Build upload params map
        HashMap params = buildUploadParams(teacher.getStId(), transferDocument);

        Log.d("UPLOAD_READY", "--------------------------------------");
        Log.d("UPLOAD_READY", "Uploading single picked document:");
        Log.d("UPLOAD_READY", "Category ID : " + params.get("doc_category_id"));
        Log.d("UPLOAD_READY", "Name        : " + params.get("doc_name"));
        Log.d("UPLOAD_READY", "Required ID : " + params.get("doc_required_id"));
        Log.d("UPLOAD_READY", "File Path   : " + params.get("doc_file"));
        Log.d("UPLOAD_READY", "--------------------------------------");

        // Upload file
        uploadDocument(params);
    }


    /**
     * Looks up the application's category id in the configuration list and returns that category's
     * name (isName true) or the id itself. Returns "" when there is no application or no match.
     */
    private String getSelectedCategory(Boolean isName) {

        if (this.application != null) {
            for (int hc = 0; hc < this.configurations.getHardshipCategories().size() - 1; hc++) {
                Log.d("TAG", "setCategoriesSpinnerAdapter: Category List Id: " + (this.configurations.getHardshipCategories().get(hc)).geteHCID() + " == " + this.application.getHardshipCategoryId());
                if ((this.configurations.getHardshipCategories().get(hc)).geteHCID()
                        .equalsIgnoreCase(this.application.getHardshipCategoryId())) {
                    if (isName) {
                        return (this.configurations.getHardshipCategories().get(hc)).geteHCName();
                    } else
                        return this.application.getHardshipCategoryId();
                }
            }
            return "";
        }
        return "";
    }


    /**
     * Single status: hides the spouse fields and the first two rows, drops non-disability and
     * non-medical documents, keeps the marital spinner visible and clears chosen schools.
     */
    private void onMaritalStatusDefaultSelected() {
        Log.e(this.getClass().getName(), "//////////////////////////////onMaritalSatusDefaultOptionSelected/////////////////");
        hideDocumentLayouts();

        setCheckListeners(null);
        spMaritalStatus.setVisibility(LinearLayout.VISIBLE);
        setCheckListeners(checkChangeListener);
        clearSchoolSelections();
    }


    /**
     * The marital option was checked: shows the marital spinner with a fresh adapter, so the
     * selection restarts from the first status.
     */
    private void onMarriageStatusOptionSelected() {
        Log.e(this.getClass().getName(), "//////////////////////////////onMarriageStatusOptionSelected/////////////////");
        spMaritalStatus.setVisibility(LinearLayout.VISIBLE);
        populateMaritalStatuses();
    }


    /**
     * Decides whether preferences can be added and submitted. A pending dataLoaded pass, set by
     * the add button, shows everything once and clears itself. Otherwise adding needs at least one
     * document and currentDocs at or above docsPerCategory; a widow needs 4, so 3 uploads keep the
     * add button hidden and the fourth shows it. Submit then shows only when a preference exists
     * and no applicants screen is pending.
     */
    private void validateButtons() {
        // Consumed here, so the pass applies to this one call only.
        if (dataLoaded) {
            Log.d("TAG", "validateButtons: okay");
            addPrefActionView.setVisibility(View.VISIBLE);
            addPrefActionView.setBackgroundResource(R.drawable.btn_custom_light_orange);
            addPrefVisible = true;
            dataLoaded = false;
            submitActionView.setVisibility(View.VISIBLE);
            mySchoolApplicantsActionView.setVisibility(View.VISIBLE);
        } else {
            Log.d("TAG", "validateButtons: not okay");
            // With no documents the add button hides even if the category needs none, since
            // docsPerCategory can be 0.
            if (currentDocs == 0) {
                addPrefActionView.setBackgroundResource(R.drawable.btn_gray_button_selected);
                addPrefVisible = false;
                addPrefActionView.setVisibility(View.GONE);
            } else if (currentDocs < docsPerCategory) {
                addPrefActionView.setBackgroundResource(R.drawable.btn_gray_button_selected);
                addPrefVisible = false;
                addPrefActionView.setVisibility(View.GONE);
            } else {
                addPrefActionView.setVisibility(View.VISIBLE);
                addPrefActionView.setBackgroundResource(R.drawable.btn_custom_light_orange);
                addPrefVisible = true;
                // With enough documents, submit shows only once at least one preference exists.
                if (preferences.size() > 0) {
                    if (pendingLoad) {
                        submitActionView.setVisibility(View.GONE);
                        mySchoolApplicantsActionView.setVisibility(View.GONE);
                        documentAdded = false;
                    } else {
                        submitActionView.setVisibility(View.VISIBLE);
                        mySchoolApplicantsActionView.setVisibility(View.VISIBLE);
                    }
                } else {
                    submitActionView.setVisibility(View.GONE);
                    mySchoolApplicantsActionView.setVisibility(View.GONE);
                }
            }
        }
    }


    static void saveDraftFrom(HardshipTransferApplicationFragment fragment) {
        fragment.saveDraft();
    }


    /**
     * Maps a category id to its spinner position: the list index plus one, because
     * setupCategorySpinner puts the placeholder at position 0, or 0 (the placeholder) when the id
     * is not found. For example the id at list index 2 gives position 3.
     */
    private int findCategoryIndex(String hEC_ID, List categoryList) {
        for (int i = 0; i < categoryList.size(); i++) {
            String eHCID = ((HardshipCategory) categoryList.get(i)).geteHCID();
            if (eHCID != null && eHCID.equals(hEC_ID)) {
                return i + 1;
            }
        }
        return 0;
    }


    /**
     * Medical option checked: shows the medical row with the checkbox listener detached, then
     * clears chosen schools.
     */
    private void onMedicalOptionSelected() {
        setCheckListeners(null);
        setMedicalDocVisible(true);
        setCheckListeners(checkChangeListener);
        clearSchoolSelections();
    }


    /**
     * Marks the rows of category hECId that the server already has, using categoryList. It first
     * resets every row to "Choose File" and hides the Other rows, except the first one for
     * category 9. Then, for each required or Other id found, it schedules a delayed switch of that
     * row to the uploaded state. If every required id is found it shows the add-preference button,
     * and category 9 needs any one Other document. Finally it sets currentDocs to the number of
     * required ids found: category 1 with ids 1 and 2 on the server gives 2 of 4.
     */
    private void updateDocumentViews(String hECId, boolean isEnabled) {
        resetDocumentViews();

        // Initialize "Other" document layouts and their corresponding icons
        final ViewGroup otherOne = requireView().findViewById(R.id.other1DocLayout);
        final ViewGroup otherTwo = requireView().findViewById(R.id.other2DocLayout);
        final ViewGroup otherThree = requireView().findViewById(R.id.other3DocLayout);
        final RelativeLayout addPrefContainer = requireView().findViewById(R.id.rlAddDocLayout);
        final ImageView addOne = requireView().findViewById(R.id.imgOther1);
        final ImageView addTwo = requireView().findViewById(R.id.imgOther2);
        final ImageView addThree = requireView().findViewById(R.id.imgOther3);

        // Only category 9 starts with the first 'Other' document shown; all 'add' icons start visible
        if (hECId.equals("9"))
            otherOne.setVisibility(View.VISIBLE);
        else {
            otherOne.setVisibility(View.GONE);
            otherTwo.setVisibility(View.GONE);
            otherThree.setVisibility(View.GONE);
        }
        addOne.setVisibility(View.VISIBLE);
        addTwo.setVisibility(View.VISIBLE);
        addThree.setVisibility(View.VISIBLE);

        List requiredDocuments = new ArrayList();

        // Category 1
        if (hECId.equals("1")) {
            // Widow requires 1 (death), 2 (posting), 23 (nikah) and 24 (FRC). Each found id marks
            // the row the category listener showed for it.
            requiredDocuments = Arrays.asList("1", "2", "23", "24");

            if (hasRequiredDocument("1", "1")) {
                updateDocButtonDelayed(tvDeathActionView, tvDeathDocName, isEnabled);
            }

            if (hasRequiredDocument("1", "2")) {
                updateDocButtonDelayed(documentTwoActionView, tvDocTwoName, isEnabled);
            }

            if (hasRequiredDocument("1", "23")) {
                // Id 23 is shown on the first row, which mapCategoryToDocument names as the
                // marriage certificate for a widow.
                updateDocButtonDelayed(documentOneActionView, tvDocOneName, isEnabled);
            }

            if (hasRequiredDocument("1", "24")) {
                updateDocButtonDelayed(documentFRCActionView, tvDocFRCName, isEnabled);
            }

            // Handle 'Other' document case
            if (hasRequiredDocument("1", "3")) {
                showOtherDocument(1, tvOtherActionView, tvOtherDocName, otherOne, isEnabled);
                addOne.setVisibility(View.GONE);
            }

            if (hasRequiredDocument("1", "32")) {
                showOtherDocument(2, tvOther2ActionView, tvOther2DocName, otherTwo, isEnabled);
                addTwo.setVisibility(View.GONE);
            }

            if (hasRequiredDocument("1", "33")) {
                showOtherDocument(3, tvOther3ActionView, tvOther3DocName, otherThree, isEnabled);
                addThree.setVisibility(View.GONE);
            }
        }
        // Category 2
        else if (hECId.equals("2")) {
            requiredDocuments = Collections.singletonList("4");

            if (hasRequiredDocument("2", "4")) {
                updateDocButtonDelayed(tvDivorceActionView, tvDivorceDocName, isEnabled);
            }

            // Handle 'Other' document case
            if (hasRequiredDocument("2", "5")) {
                showOtherDocument(1, tvOtherActionView, tvOtherDocName, otherOne, isEnabled);
                addOne.setVisibility(View.GONE);
            }

            if (hasRequiredDocument("2", "34")) {
                showOtherDocument(2, tvOther2ActionView, tvOther2DocName, otherTwo, isEnabled);
                addTwo.setVisibility(View.GONE);
            }

            if (hasRequiredDocument("2", "35")) {
                showOtherDocument(3, tvOther3ActionView, tvOther3DocName, otherThree, isEnabled);
                addThree.setVisibility(View.GONE);
            }
        }
        // Category 3
        else if (hECId.equals("3")) {
            requiredDocuments = Arrays.asList("6", "7", "25");

            if (hasRequiredDocument("3", "6")) {
                updateDocButtonDelayed(medicalDocumentActionView, tvMedicalDocName, isEnabled);
            }

            if (hasRequiredDocument("3", "7")) {
                updateDocButtonDelayed(documentTwoActionView, tvDocTwoName, isEnabled);
            }

            if (hasRequiredDocument("3", "25")) {
                updateDocButtonDelayed(documentFRCActionView, tvDocFRCName, isEnabled);
            }

            // Handle 'Other' document case
            if (hasRequiredDocument("3", "8")) {
                showOtherDocument(1, tvOtherActionView, tvOtherDocName, otherOne, isEnabled);
                addOne.setVisibility(View.GONE);
            }

            if (hasRequiredDocument("3", "36")) {
                showOtherDocument(2, tvOther2ActionView, tvOther2DocName, otherTwo, isEnabled);
                addTwo.setVisibility(View.GONE);
            }

            if (hasRequiredDocument("3", "37")) {
                showOtherDocument(3, tvOther3ActionView, tvOther3DocName, otherThree, isEnabled);
                addThree.setVisibility(View.GONE);
            }
        }
        // Category 4
        else if (hECId.equals("4")) {
            requiredDocuments = Arrays.asList("9", "10");

            if (hasRequiredDocument("4", "9")) {
                updateDocButtonDelayed(disabilityDocumentActionView, tvDisabilityDocName, isEnabled);
            }

            if (hasRequiredDocument("4", "10")) {
                updateDocButtonDelayed(documentTwoActionView, tvDocTwoName, isEnabled);
            }

            // Handle 'Other' document case
            if (hasRequiredDocument("4", "11")) {
                showOtherDocument(1, tvOtherActionView, tvOtherDocName, otherOne, isEnabled);
                addOne.setVisibility(View.GONE);
            }

            if (hasRequiredDocument("4", "38")) {
                showOtherDocument(2, tvOther2ActionView, tvOther2DocName, otherTwo, isEnabled);
                addTwo.setVisibility(View.GONE);
            }

            if (hasRequiredDocument("4", "39")) {
                showOtherDocument(3, tvOther3ActionView, tvOther3DocName, otherThree, isEnabled);
                addThree.setVisibility(View.GONE);
            }
        }
        // Category 5
        else if (hECId.equals("5")) {
            requiredDocuments = Arrays.asList("12", "13", "26");

            if (hasRequiredDocument("5", "12")) {
                updateDocButtonDelayed(disabilityDocumentActionView, tvDisabilityDocName, isEnabled);
            }

            if (hasRequiredDocument("5", "13")) {
                updateDocButtonDelayed(documentTwoActionView, tvDocTwoName, isEnabled);
            }

            if (hasRequiredDocument("5", "26")) {
                updateDocButtonDelayed(documentFRCActionView, tvDocFRCName, isEnabled);
            }

            // Handle 'Other' document case
            if (hasRequiredDocument("5", "14")) {
                showOtherDocument(1, tvOtherActionView, tvOtherDocName, otherOne, isEnabled);
                addOne.setVisibility(View.GONE);
            }

            if (hasRequiredDocument("5", "40")) {
                showOtherDocument(2, tvOther2ActionView, tvOther2DocName, otherTwo, isEnabled);
                addTwo.setVisibility(View.GONE);
            }

            if (hasRequiredDocument("5", "41")) {
                showOtherDocument(3, tvOther3ActionView, tvOther3DocName, otherThree, isEnabled);
                addThree.setVisibility(View.GONE);
            }
        }
        // Category 6
        else if (hECId.equals("6")) {
            requiredDocuments = Arrays.asList("15", "17", "27", "28");

            if (hasRequiredDocument("6", "15")) {
                updateDocButtonDelayed(tvPassportActionView, tvPassportDocName, isEnabled);
            }

            if (hasRequiredDocument("6", "17")) {
                updateDocButtonDelayed(tvAffidavitActionView, tvAffidavitDocName, isEnabled);
            }

            if (hasRequiredDocument("6", "27")) {
                updateDocButtonDelayed(tvCourtOrderActionView, tvCourtOrderDocName, isEnabled);
            }

            if (hasRequiredDocument("6", "28")) {
                updateDocButtonDelayed(documentTwoActionView, tvDocTwoName, isEnabled);
            }

            // Handle 'Other' document case
            if (hasRequiredDocument("6", "16")) {
                showOtherDocument(1, tvOtherActionView, tvOtherDocName, otherOne, isEnabled);
                addOne.setVisibility(View.GONE);
            }

            if (hasRequiredDocument("6", "42")) {
                showOtherDocument(2, tvOther2ActionView, tvOther2DocName, otherTwo, isEnabled);
                addTwo.setVisibility(View.GONE);
            }

            if (hasRequiredDocument("6", "43")) {
                showOtherDocument(3, tvOther3ActionView, tvOther3DocName, otherThree, isEnabled);
                addThree.setVisibility(View.GONE);
            }
        }
        // Category 7
        else if (hECId.equals("7")) {
            requiredDocuments = Arrays.asList("29", "30");

            // Category 7 puts id 30 (marriage) on the first row and 29 (spouse posting) on the
            // second.
            if (hasRequiredDocument("7", "30")) {
                updateDocButtonDelayed(documentOneActionView, tvDocOneName, isEnabled);
            }

            if (hasRequiredDocument("7", "29")) {
                updateDocButtonDelayed(documentTwoActionView, tvDocTwoName, isEnabled);
            }

            // Handle 'Other' document case
            if (hasRequiredDocument("7", "19")) {
                showOtherDocument(1, tvOtherActionView, tvOtherDocName, otherOne, isEnabled);
                addOne.setVisibility(View.GONE);
            }

            if (hasRequiredDocument("7", "44")) {
                showOtherDocument(2, tvOther2ActionView, tvOther2DocName, otherTwo, isEnabled);
                addTwo.setVisibility(View.GONE);
            }

            if (hasRequiredDocument("7", "45")) {
                showOtherDocument(3, tvOther3ActionView, tvOther3DocName, otherThree, isEnabled);
                addThree.setVisibility(View.GONE);
            }
        }
        // Category 8
        else if (hECId.equals("8")) {
            requiredDocuments = Arrays.asList("20", "21", "48", "49");

            if (hasRequiredDocument("8", "20")) {
                updateDocButtonDelayed(documentOneActionView, tvDocOneName, isEnabled);
            }

            if (hasRequiredDocument("8", "21")) {
                updateDocButtonDelayed(documentTwoActionView, tvDocTwoName, isEnabled);
            }

            if (hasRequiredDocument("8", "48")) {
                updateDocButtonDelayed(tvCNICActionView, tvCNICDocName, isEnabled);
            }

            if (hasRequiredDocument("8", "49")) {
                updateDocButtonDelayed(tvDomicileActionView, tvDomicileDocName, isEnabled);
            }

            // Handle 'Other' document case
            if (hasRequiredDocument("8", "22")) {
                showOtherDocument(1, tvOtherActionView, tvOtherDocName, otherOne, isEnabled);
                addOne.setVisibility(View.GONE);
            }

            if (hasRequiredDocument("8", "46")) {
                showOtherDocument(2, tvOther2ActionView, tvOther2DocName, otherTwo, isEnabled);
                addTwo.setVisibility(View.GONE);
            }

            if (hasRequiredDocument("8", "47")) {
                showOtherDocument(3, tvOther3ActionView, tvOther3DocName, otherThree, isEnabled);
                addThree.setVisibility(View.GONE);
            }
        }
        // Category 9: only 'Other' documents, no mandatory ones
        else if (hECId.equals("9")) {
            // No required ids, so the all-uploaded check further down cannot fire for category 9;
            // only hasAnyOtherDoc below can show the add button.
            requiredDocuments = new ArrayList();

            // Check if any of the "Other" documents are uploaded
            boolean otherOneUploaded = hasRequiredDocument("9", "50");
            boolean otherTwoUploaded = hasRequiredDocument("9", "51");
            boolean otherThreeUploaded = hasRequiredDocument("9", "52");

            // Any one of the three Other documents is enough for category 9.
            boolean hasAnyOtherDoc = otherOneUploaded || otherTwoUploaded || otherThreeUploaded;

            if (hasRequiredDocument("9", "50")) {
                showOtherDocument(1, tvOtherActionView, tvOtherDocName, otherOne, isEnabled);
                addOne.setVisibility(View.GONE);
            }

            if (hasRequiredDocument("9", "51")) {
                showOtherDocument(2, tvOther2ActionView, tvOther2DocName, otherTwo, isEnabled);
                addTwo.setVisibility(View.GONE);
            }

            if (hasRequiredDocument("9", "52")) {
                showOtherDocument(3, tvOther3ActionView, tvOther3DocName, otherThree, isEnabled);
                addThree.setVisibility(View.GONE);
            }

            // If any "Other" documents are uploaded, show "Add" button
            if (hasAnyOtherDoc) {
                showAddPreferenceButton(true);
                Log.d("VERIFY_DOCS", "⭐ Category 9: At least ONE other document uploaded → handleButtons(true)");
            }
        }

        // Now check if all mandatory documents are uploaded
        boolean allDocsUploaded = true;
        // Every required id must be present. The empty-list guard in the next test keeps category
        // 9, and any unknown id, from passing with nothing uploaded.
        for (Object item : requiredDocuments) {
            if (!hasRequiredDocument(hECId, (String) item)) {
                allDocsUploaded = false;
                break;
            }
        }

        // Show the add button only if all mandatory documents are uploaded
        if (allDocsUploaded && !requiredDocuments.isEmpty()) {
            showAddPreferenceButton(true);
            Log.d("VERIFY_DOCS", "✅ All main documents uploaded → handleButtons(true) triggered.");
        } else {
            Log.d("VERIFY_DOCS", "⚠️ Not all main documents uploaded → skipping handleButtons(true).");
        }

        // Check if all "Other" documents are uploaded
        if (otherOne.getVisibility() == View.VISIBLE &&
                otherTwo.getVisibility() == View.VISIBLE &&
                otherThree.getVisibility() == View.VISIBLE) {
            // If all are visible, hide the 'rlAddDocLayout'
            addPrefContainer.setVisibility(View.GONE);
            Log.d("VERIFY_DOCS", "✅ All 'Other' documents uploaded → rlAddDocLayout hidden.");
        } else {
            // Otherwise, show the 'rlAddDocLayout'
            addPrefContainer.setVisibility(View.VISIBLE);
            Log.d("VERIFY_DOCS", "ℹ️ Some 'Other' documents missing → rlAddDocLayout visible.");
        }

        // This local count shadows the uploadedCount field, which this method leaves unchanged.
        int uploadedCount = 0;

        // ✅ Count only uploaded mandatory docs
        for (Object item : requiredDocuments) {
            if (hasRequiredDocument(hECId, (String) item)) {
                uploadedCount++;
            }
        }

        // ✅ Assign correct count to current field
        currentDocs = uploadedCount;
        // ✅ Debug log to verify current value
        Log.d("VERIFY_DOCS_COUNT", "📊 currentDocsNumber = " + currentDocs);

    }


    static void savePdf(HardshipTransferApplicationFragment fragment, byte[] bytes) {
        fragment.savePdfToDownloads(bytes);
    }


    /**
     * Fetch uploaded hardship documents from backend using teacher_id
     * and log them as: category - document - file path
     */
    private void fetchUploadedDocuments() {
        // Get teacher ID from local storage
        String teacherId = String.valueOf(AppPreferences.getInt("st_id", 0));

        // Prepare parameters for request
        Map<String, String> params = new HashMap<>();
        // Uses the st_id stored in preferences rather than teacher.getStId(). The response
        // replaces categoryList, which hasRequiredDocument reads, so rows reflect it only on an
        // updateDocumentViews call made after the response arrives.
        params.put("teacher_id", teacherId);

        // Request the uploaded documents
        ApiClient.getInstance(requireContext()).getUploadedDocuments(params, new NetworkCallback() {
            @Override
            public void onNetworkResponse(boolean success, String message, String errorType, Object data) {
                // Only a successful HUDResponse is used; any other result is logged and leaves
                // categoryList as it was.
                if (success && data instanceof HUDResponse) {
                    HUDResponse response = (HUDResponse) data;

                    // The list is cleared before the null check, so a null or empty response
                    // leaves it empty and every row counts as not uploaded.
                    getCategoryList(HardshipTransferApplicationFragment.this).clear();
                    if (response.getData() != null) {
                        getCategoryList(HardshipTransferApplicationFragment.this).addAll(response.getData());
                    }

                    if (response.getData() == null || response.getData().isEmpty()) {
                        Log.d("HARDSHIP_DOCS", "⚠️ No documents uploaded yet for teacher_id=" + teacherId);
                        return;
                    }

                    // Print all uploaded documents in the required format
                    Log.d("HARDSHIP_DOCS", "✅ Uploaded Documents Found: " + response.getData().size());
                    Log.d("HARDSHIP_DOCS", "--------------------------------------------");

                    // Each record is logged as "category - document - file path", with its ids
                    // turned into names.
                    for (HUDData doc : response.getData()) {
                        String categoryName = getTransferLabel(HardshipTransferApplicationFragment.this, doc.getHud_category_id());
                        String documentName = getDocumentNameFromId(doc.getHud_required_doc_id());
                        String filePath = doc.getHud_file_path();

                        // Print formatted line
                        Log.d("HARDSHIP_DOCS", categoryName + " - " + documentName + " - " + filePath);
                    }

                    Log.d("HARDSHIP_DOCS", "--------------------------------------------");

                } else {
                    Log.e("HARDSHIP_DOCS", "❌ Failed to fetch documents: " + message);
                }
            }
        });
    }



    private void showDialogMessage(String message) {
        updateDialog(1, message);
    }


    static void showVerificationFrom(HardshipTransferApplicationFragment fragment) {
        fragment.showVerificationDialog();
    }


    /**
     * Counts only four rows: first, second, disability and medical. Rows such as death, CNIC or
     * passport do not count toward isCountMatched.
     */
    private int countVisibleDocLayouts() {
        int count = 0;
        if (documentOneLayout.getVisibility() == View.VISIBLE) count++;
        if (documentTwoLayout.getVisibility() == View.VISIBLE) count++;
        if (disabilityDocLayout.getVisibility() == View.VISIBLE) count++;
        if (medicalDocLayout.getVisibility() == View.VISIBLE) count++;
        return count;
    }


    /**
     * Shown after a successful or already-submitted submission. Its button returns RESULT_OK and
     * closes the activity.
     */
    private void showThankYouDialog() {
        // The local copy of the application is deleted before the dialog is shown, not after it is dismissed.
        loadApplicantRecord();
        SweetAlertDialog.OnSweetClickListener clickListener = new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
                // RESULT_OK tells the caller that the application went through before this screen
                // closes.
                HardshipTransferApplicationFragment.this.getActivity().setResult(Activity.RESULT_OK);
                HardshipTransferApplicationFragment.this.getActivity().finish();
            }
        };
        AppUtil.showDialog(getContext(), getString(R.string.thank_you_text), "Thank You", getString(R.string.btn_ok), clickListener, null, null, 2);
    }


    /**
     * Static entry for the category listener. enabled becomes isActive, so true leaves rows found
     * on the server usable as "Upload Again", while onSpinnerSelected passes false for a saved
     * application.
     */
    static void applyCategory(HardshipTransferApplicationFragment fragment, String categoryId, boolean enabled) {
        fragment.updateDocumentViews(categoryId, enabled);
    }


    /**
     * Posts the application id for deletion; onResult2 calls this only after the OTP check
     * succeeds. On success the deleted dialog removes the local copy and closes the screen; a
     * failure or an unreadable response shows the message instead.
     */
    private void deleteApplication() {
        HashMap<String, String> parameters = new HashMap();
        parameters.put("application_id", application.getTransferApplicationId());
        showProgressDialog("Deleting application");

        // success and message are read from the JSON body; a missing key throws and the
        // parsing-error message is shown.
        SyncManager.getInstance().postRequestSync(parameters, Constants.URL_DELETE_TRANSFER_APPLICATION, new ServerApiResponseListener() {
            @Override
            public void onError(String request, String errorMessage) {
                if (HardshipTransferApplicationFragment.this.isAdded()) {
                    HardshipTransferApplicationFragment.this.dismissProgressDialog();
                    AppUtil.showDialog(HardshipTransferApplicationFragment.this.getContext(), errorMessage, "Error", HardshipTransferApplicationFragment.this.getString(R.string.btn_ok), null, null, null, 1);
                    HardshipTransferApplicationFragment.this.updateDialog(1, errorMessage);
                }
            }

            @Override
            public void onResponse(String request, String response) {
                if (HardshipTransferApplicationFragment.this.isAdded()) {
                    try {
                        JSONObject json = new JSONObject(response);
                        String string = json.getString("message");
                        if (json.getBoolean("success")) {
                            HardshipTransferApplicationFragment.this.dismissProgressDialog();
                            HardshipTransferApplicationFragment.this.showDeletedDialog(string);
                            return;
                        }
                        HardshipTransferApplicationFragment.this.dismissProgressDialog();
                        HardshipTransferApplicationFragment.this.updateDialog(1, string);
                    } catch (Exception e) {
                        HardshipTransferApplicationFragment.this.dismissProgressDialog();
                        HardshipTransferApplicationFragment fragment = HardshipTransferApplicationFragment.this;
                        fragment.updateDialog(1, fragment.getString(R.string.error_while_parsing));
                    }
                }
            }
        });
    }


    /**
     * Runs after an option checkbox is unchecked. With none left checked it resets the whole
     * section, hides the spouse fields and the preference list. Otherwise it undoes each unchecked
     * option. Disability and medical rows are hidden and their picked documents removed by type.
     * The marital spinner is rebuilt and hidden. The spouse fields hide unless one of the two
     * wedlock statuses is still chosen.
     */
    private void refreshDocumentSections() {
        // Checked first so the full reset returns before the per-option steps below run.
        if (noCheckboxSelected()) {
            resetDocumentSection();
            hideSpouseFields();
            //hide list
            Log.d("TAG","recyclerview gone status: 3");
            preferencesRecyclerView.setVisibility(View.GONE);
            return;
        }

        //disability doc
        if (!disabilityOptionCheckbox.isChecked()) {
            disabilityDocLayout.setVisibility(View.GONE);
            disabilityDocAttachedView.setImageDrawable(null);
            disabilityDocAttachedView.setImageURI(null);
            //remove any disability doc from list
            Iterator iterator = documents.iterator();
            // Removing through the iterator avoids ConcurrentModificationException while walking
            // the list.
            while (iterator.hasNext()) {
                TransferDocument doc = (TransferDocument) iterator.next();
                if (doc.getDocumentType().equalsIgnoreCase("disability")) {
                    iterator.remove();
                }
            }
        }

        //medical doc
        if (!medicalOptionCheckbox.isChecked()) {
            medicalDocLayout.setVisibility(View.GONE);
            medicalDocAttachedView.setImageDrawable(null);
            medicalDocAttachedView.setImageURI(null);
            Iterator iterator = documents.iterator();
            while (iterator.hasNext()) {
                TransferDocument doc = (TransferDocument) iterator.next();
                if (doc.getDocumentType().equalsIgnoreCase("medical")) {
                    iterator.remove();
                }
            }
        }

        // The spinner is rebuilt before it is hidden, so checking the option again starts from the
        // first status.
        if (!maritalStatusOptionCheckbox.isChecked()) {
            populateMaritalStatuses();
            spMaritalStatus.setVisibility(View.GONE);
        }

        if (noOptionSelected()) {
            documentOneLayout.setVisibility(View.GONE);
            documentTwoLayout.setVisibility(View.GONE);
            resetDocumentSelection();
        }

        // Spouse fields stay only for wedlock and government-official wedlock.
        if (!isMaritalStatusOptionTwoOrThree()) {
            hideSpouseFields();
        }
    }


    /**
     * Starts the submission once. scrollLocked stays set until postTransferApplicationToServer
     * reports an error or a failure.
     */
    private void submitApplication2() {
        // A second tap while a submission is in flight is ignored.
        if (!scrollLocked) {
            Log.d("SubmissionDebug", "Submission process initiated");
            scrollLocked = true;
            showProgressDialog("Submitting Application");
            proceedWithSubmission();
        }
    }


    private void proceedWithSubmission() {
        submitApplication();
    }


    /**
     * Shows the generic error dialog and returns false when there is no connection.
     */
    private boolean checkConnectivity() {
        if (!Connectivity.isConnected(getActivity())) {
            showErrorDialog();
            return false;
        }
        return true;
    }


    /**
     * Government-official wedlock: sets spouse status "govt_official", shows the spouse fields
     * with the checkbox listener detached, then clears chosen schools.
     */
    private void govtOfficialSelected() {
        application.setSpouseStatus("govt_official");
        setCheckListeners(null);
        showSpouseFields();
        setCheckListeners(checkChangeListener);
        clearSchoolSelections();
    }


    /**
     * true shows the add button in green and enables adding. false hides add, restart, submit and
     * applicants but leaves addPrefVisible as it was.
     */
    private void showAddPreferenceButton(boolean add) {
        if (add) {
            addPrefActionView.setVisibility(View.VISIBLE);
            addPrefVisible = true;
            addPrefActionView.setBackgroundResource(R.drawable.bg_button_light_green_selector);
        } else {
            restartActionButton.setVisibility(View.GONE);
            addPrefActionView.setVisibility(View.GONE);
            submitActionView.setVisibility(View.GONE);
            mySchoolApplicantsActionView.setVisibility(View.GONE);
        }
    }


    /**
     * Wedlock handling by gender; a null teacher does nothing.
     */
    private void applySpouseStatusForGender() {
        if (teacher != null) {
            String gender = AppUtil.getValue(teacher.getStGender());
            if (gender.equalsIgnoreCase("female")) {
                application.setSpouseStatus("first_time");
                setCheckListeners(null);
                showSpouseFields();
                setCheckListeners(checkChangeListener);
                clearSchoolSelections();
            } else if (gender.equalsIgnoreCase("male")) {
                application.setSpouseStatus("");
                populateMaritalStatuses();
            }
        }
    }


    /**
     * Divorced handling by gender: for a female teacher the two rows are relabelled for the
     * marriage certificate and divorce notice.
     */
    private void resetSpouseStatusForGender() {
        if (teacher != null) {
            String gender = AppUtil.getValue(teacher.getStGender());
            if (gender.equalsIgnoreCase("female")) {
                application.setSpouseStatus("");
                setCheckListeners(null);
                hideSpouseFields();
                showDocumentLabels(getString(R.string.pdf_marriage_certificate_wedlock), getString(R.string.pdf_divorce_notice_wedlock));
                setCheckListeners(checkChangeListener);
                clearSchoolSelections();
            } else if (gender.equalsIgnoreCase("male")) {
                application.setSpouseStatus("");
                populateMaritalStatuses();
            }
        }
    }


    /**
     * Requests the application's PDF by id and type. The response carries the file as Base64 in
     * "data", which is decoded and saved to Downloads; failures replace the loading dialog's
     * content with the message.
     */
    private void downloadApplicationPdf() {
        showLoadingDialog("Downloading Pdf");
        HashMap<String, String> params = new HashMap<>();
        params.put("application_id", "" + application.getTransferApplicationId());
        params.put("sttr_type", "" + application.getTransferType());
        // The isAdded checks in the callback drop responses that arrive after the fragment is
        // detached.
        SyncManager.getInstance().postRequestSync(params, Constants.DOWNLOAD_TRANSFER_APPLICATION_URL,
                new ServerApiResponseListener() {
                    @Override
                    public void onError(String s, String errorMessage) {
                        if (isAdded()) {
                            updateDialog(1, errorMessage);
                        }
                    }

                    @Override
                    public void onResponse(String s, String jsonData) {
                        if (!isAdded()) {
                            return;
                        }

                        try {
                            JSONObject response = new JSONObject(jsonData);
                            boolean success = response.getBoolean("success");
                            String message = response.getString("message");
                            if (success) {
                                dismissDialog();
                                // Base64.DEFAULT decoding accepts line breaks in the encoded text;
                                // malformed input throws and the catch shows a generic error.
                                byte[] pdfBytes = Base64.decode(response.getString("data"), Base64.DEFAULT);
                                savePdf(HardshipTransferApplicationFragment.this, pdfBytes);
                            } else {
                                updateDialog(1, message);
                            }
                        } catch (Exception e) {
                            updateDialog(1, getString(R.string.some_error_occurred));
                        }
                    }
                });
    }


    /**
     * Shows a saved application's preferences read-only. It builds an adapter with editing off
     * whose only active action opens the applicants view. It then marks every document row
     * "Already Uploaded" and sets the flags that keep rows locked and keep the local copy on the
     * next stop. Any exception is logged and the rest is skipped.
     */
    private void loadExistingPreferences() {
        try {
            // Check if application exists
            if (application == null) {
                // A new application has nothing to show, so the normal editing flow continues
                // untouched.
                Log.d("PREF_HANDLER", "No existing transfer application found \u2014 normal flow continues.");
                return;
            }

            // Check if transfer preferences list is available
            List<TransferPrefModel> prefList = application.getTransferPreferencesList();
            // An application without preferences keeps its rows editable, since none of the flags
            // below get set.
            if (prefList == null || prefList.isEmpty()) {
                Log.d("PREF_HANDLER", "Transfer preferences list is empty \u2014 no preferences to display.");
                return;
            }

            Log.d("PREF_HANDLER", "Existing preferences found: " + new Gson().toJson(prefList));

            // Create adapter for preferences display only
            TransferPrefAdapter adapter = new TransferPrefAdapter(
                    requireActivity(),
                    this,
                    new ArrayList<>(prefList),
                    false,
                    false,
                    new OnTransferPrefClickListener() {
                        @Override
                        public void onPrefDeleteActionClicked(int index) {
                            // Delete is disabled in view-only mode
                            Log.d("PREF_HANDLER", "Delete clicked (disabled) at position: " + index);
                        }

                        @Override
                        public void onTehsilSpinnerSelected(int index, String type, String selectedItem) {
                            // No interaction in view-only mode
                            Log.d("PREF_HANDLER", "Tehsil selected (view-only): pref=" + index + ", district=" + type + ", tehsil=" + selectedItem);
                        }

                        @Override
                        public void onViewApplicantsClicked(int positionIndex) {
                            Log.d("PREF_HANDLER", "View Applicants clicked at position: " + positionIndex);

                            // Reads the fragment's preferences list, which populateApplicationData
                            // set to this same saved list, so positions line up with the adapter's
                            // copy as long as that list is unchanged.
                            TransferPrefModel selectedPref = ((TransferPrefModel) getPreferences(HardshipTransferApplicationFragment.this).get(positionIndex));

                            Intent intent = new Intent(getActivity(), TransferVacanciesActivity.class);
                            intent.putExtra(TransferVacanciesActivity.SELECTED_PREF_KEY, selectedPref);
                            intent.putExtra(TransferVacanciesActivity.IS_VIEW_DETAILS_KEY, true);
                            intent.putExtra(TransferVacanciesActivity.PREFERENCE_NUMBER_KEY, positionIndex + 1);
                            intent.putExtra(TransferVacanciesActivity.IS_HARDSHIP_KEY, true);
                            // Set before leaving so validateButtons hides submit while the
                            // applicants screen is open.
                            setPendingLoad(HardshipTransferApplicationFragment.this, true);
                            getActivity().startActivity(intent);
                        }
                    },
                    false
            );

            // Attach adapter to RecyclerView and make it visible
            preferencesRecyclerView.setVisibility(View.VISIBLE);
            // This adapter replaces any editable one, so the list becomes read-only.
            preferencesRecyclerView.setAdapter(adapter);

            Log.d("PREF_HANDLER", "RecyclerView populated successfully with existing preferences.");
            // From here on updateDocButtonState forces rows into the disabled state, and the next
            // onStopCleanup keeps the local copy.
            dataAlreadyAvailable = true;
            resetDocumentViews2();
            applicationSubmitted = true;

        } catch (Exception e) {
            Log.e("PREF_HANDLER", "Error while loading existing preferences: ", e);
        }
    }


    /**
     * Opens a MediaStore Uri in an external PDF viewer with read permission granted; when no
     * viewer can handle it, the message below is shown and false returned.
     */
    private boolean openPdfFromUri(Uri pdfUri) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(pdfUri, "application/pdf");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            getActivity().startActivity(intent);
            return true;
        } catch (Exception e) {
            showDialogMessage("Pdf could not be opened. Install some pdf viewer from play store.");
            return false;
        }
    }


    // Parses the schools response and shows the schools not chosen yet
    private void parseSchoolsResponse(String response) {
        // Any JSON error, including a missing key, ends in the catch and turns the progress dialog
        // into an error.
        try {
            JSONObject responseObject = new JSONObject(response);
            // get("data") throws when the key is missing, so the instanceof test only needs to
            // reject non-array values.
            if (responseObject.get("data") instanceof JSONArray && !responseObject.isNull("data")) {
                JSONArray schoolsArray = responseObject.getJSONArray("data");
                ArrayList schools = new ArrayList<>();
                for (int i = 0; i < schoolsArray.length(); i++) {
                    JSONObject schoolObject = schoolsArray.getJSONObject(i);
                    String schoolId = schoolObject.getString("s_id");
                    // Schools already used by a preference are left out, so the same school cannot
                    // be chosen twice.
                    if (!isSchoolAlreadyAdded(schoolId)) {
                        TransferSchoolModel school = new TransferSchoolModel();
                        school.setSchoolId(schoolId);
                        school.setSchoolName(schoolObject.getString("s_name"));
                        school.setSchoolEmisCode(schoolObject.getString("s_emis_code"));
                        school.setTransferMsg(schoolObject.getString("transfer_msg"));
                        school.setLat(schoolObject.getString("s_lat"));
                        school.setLng(schoolObject.getString("s_lng"));
                        schools.add(school);
                        // vacant_posts is optional; each post records its id, name and required
                        // teacher count.
                        if (schoolObject.has("vacant_posts") && schoolObject.get("vacant_posts") instanceof JSONArray) {
                            JSONArray postsArray = schoolObject.getJSONArray("vacant_posts");
                            for (int j = 0; j < postsArray.length(); j++) {
                                TransferSchoolPost post = new TransferSchoolPost();
                                JSONObject postObject = postsArray.getJSONObject(j);
                                post.setItem_id(postObject.getString("post_id"));
                                post.setItem_name(postObject.getString("post_name"));
                                post.setRequiredTeachersCount(postObject.getString("required_count"));
                                school.getVacantPostsList().add(post);
                            }
                        }
                    }
                }
                // Only a valid data array reaches showSchoolsList; a non-array data value leaves
                // the progress dialog open.
                showSchoolsList(schools);
            }
        } catch (Exception e) {
            // Replaces the progress dialog's content with a generic error.
            updateProgressDialog(1, getString(R.string.some_error_occurred));
        }
    }


    /**
     * Drops picked documents that are neither disability nor medical, hides the disability and
     * medical rows and the whole section, and rebuilds and hides the marital spinner.
     */
    private void resetDocumentSection() {
        resetDocumentSelection();
        disabilityDocLayout.setVisibility(View.GONE);
        disabilityDocAttachedView.setImageDrawable(null);
        disabilityDocAttachedView.setImageURI(null);
        documentsLayout.setVisibility(View.GONE);
        setMedicalDocVisible(false);
        spMaritalStatus.setVisibility(View.GONE);
        populateMaritalStatuses();
    }


    // Fills in the document's type, name and required id from the selected hardship category
    private String mapCategoryToDocument(TransferDocument document, int position) {
        // Category keywords come partly from string resources, so their text decides the match.
        // Each branch names the document by the tapped row. Rows not listed for a category leave
        // the name unset, and resolveDocumentId then gets a null name and returns "0". The method
        // always returns "".
        String selectedItem = (String) spHardshipCategories.getSelectedItem();
        if (selectedItem != null && !selectedItem.isEmpty()) {
            String category = selectedItem.toLowerCase(Locale.ROOT).replaceAll("\\s+", " ").trim();
            if (category.contains(getString(R.string.category_widow).toLowerCase())) {
                document.setDocumentType("widow");
                int viewId = selectedViewId;
                if (viewId == R.id.documentOneActionView) {
                    document.setDocumentName(getString(R.string.doc_marriage_certificate));
                } else if (viewId == R.id.documentTwoActionView) {
                    document.setDocumentName(getString(R.string.doc_posting_proof));
                } else if (viewId == R.id.documentFRCActionView) {
                    document.setDocumentName(getString(R.string.doc_frc));
                } else if (viewId == R.id.tvDeathActionView) {
                    document.setDocumentName(getString(R.string.doc_death_certificate));
                }
            } else if (category.contains(getString(R.string.category_divorce).toLowerCase())) {
                document.setDocumentType(getString(R.string.category_divorce));
                if (selectedViewId == R.id.tvDivorceActionView) {
                    document.setDocumentName(getString(R.string.category_divorce));
                }
            } else if (category.contains(getString(R.string.category_medical).toLowerCase()) && !category.contains("disability")) {
                document.setDocumentType("medical");
                int viewId = selectedViewId;
                if (viewId == R.id.medicalDocumentActionView) {
                    document.setDocumentName(getString(R.string.category_medical));
                } else if (viewId == R.id.documentTwoActionView) {
                    document.setDocumentName(getString(R.string.doc_posting_proof));
                } else if (viewId == R.id.documentFRCActionView) {
                    document.setDocumentName(getString(R.string.doc_frc));
                }
            } else if (category.contains("differently abled") && category.contains("self")) {
                document.setDocumentType("disability");
                int viewId = selectedViewId;
                if (viewId != R.id.disabilityDocumentActionView && viewId != R.id.medicalDocumentActionView) {
                    if (viewId == R.id.documentTwoActionView) {
                        document.setDocumentName(getString(R.string.doc_posting_proof));
                    }
                } else {
                    document.setDocumentName(getString(R.string.disability_certificate));
                }
            } else if (category.contains("differently abled") && category.contains("family")) {
                document.setDocumentType("disability");
                int viewId = selectedViewId;
                if (viewId != R.id.disabilityDocumentActionView && viewId != R.id.medicalDocumentActionView) {
                    if (viewId == R.id.documentTwoActionView) {
                        document.setDocumentName(getString(R.string.doc_posting_proof));
                    } else if (viewId == R.id.documentFRCActionView) {
                        document.setDocumentName(getString(R.string.doc_frc));
                    }
                } else {
                    document.setDocumentName(getString(R.string.disability_certificate));
                }
            } else if (category.contains("wedlock")) {
                document.setDocumentType("wedlock");
                int viewId = selectedViewId;
                if (viewId == R.id.documentOneActionView) {
                    document.setDocumentName(getString(R.string.doc_marriage_certificate));
                } else if (viewId == R.id.documentTwoActionView) {
                    document.setDocumentName(getString(R.string.doc_posting_proof));
                } else if (viewId == R.id.tvCNICActionView) {
                    document.setDocumentName(getString(R.string.doc_cnic));
                } else if (viewId == R.id.tvDomicileActionView) {
                    document.setDocumentName(getString(R.string.doc_domicile));
                }
            } else if (category.contains(getString(R.string.category_single_parent).toLowerCase())) {
                document.setDocumentType(getString(R.string.category_single_parent));
                int viewId = selectedViewId;
                if (viewId == R.id.tvPassportActionView) {
                    document.setDocumentName(getString(R.string.doc_visa_passport));
                } else if (viewId == R.id.tvAffidavitActionView) {
                    document.setDocumentName(getString(R.string.doc_affidavit));
                } else if (viewId == R.id.tvCourtOrderActionView) {
                    document.setDocumentName(getString(R.string.doc_court_orders));
                } else if (viewId == R.id.documentTwoActionView) {
                    document.setDocumentName(getString(R.string.doc_posting_proof));
                }
            } else if (category.contains(getString(R.string.category_female_marriage).toLowerCase())) {
                document.setDocumentType(getString(R.string.category_female_marriage));
                int viewId = selectedViewId;
                if (viewId == R.id.documentOneActionView) {
                    document.setDocumentName(getString(R.string.doc_marriage_certificate));
                } else if (viewId == R.id.documentTwoActionView) {
                    document.setDocumentName(getString(R.string.doc_posting_proof));
                }
            }
            // The three Other rows override the name for any category, so an Other upload is named
            // Other_1, Other_2 or Other_3 regardless of the branch above.
            int viewId = selectedViewId;
            if (viewId == R.id.tvOtherActionView) {
                document.setDocumentName(getString(R.string.doc_other_1));
            } else if (viewId == R.id.tvOther2ActionView) {
                document.setDocumentName(getString(R.string.doc_other_2));
            } else if (viewId == R.id.tvOther3ActionView) {
                document.setDocumentName(getString(R.string.doc_other_3));
            }
            // The required id stored here is computed again in uploadPickedDocument, which has the
            // final say.
            String requiredId = resolveDocumentId(selectedItem, document.getDocumentName());
            document.setDocRequiredId(requiredId);
            Log.d("DOC_MAP",
                    "Selected Category: " + selectedItem + " | DocName: " + document.getDocumentName()
                    + " | RequiredID: " + requiredId);
        }
        return "";
    }


    /**
     * Initial state set in onViewCreated before setUpFlow. It hides nearly the whole form except
     * the add button, locks the category spinner when a saved application exists and clears chosen
     * schools.
     */
    private void showAddPreferenceOnly() {
        if (application != null) {
            spHardshipCategories.setEnabled(false);
        }
        openMeritTransferLayout.setVisibility(View.GONE);
        specialCircumstancesLayout.setVisibility(View.GONE);
        openMeritUnavailableTextView.setVisibility(View.GONE);

        disabilityUnavailableReasonTextView.setVisibility(View.GONE);
        medicalUnavailableReasonTextView.setVisibility(View.GONE);
        messageMaritalStatus.setVisibility(View.GONE);
        spMaritalStatus.setVisibility(View.GONE);
        spouseCnicLayout.setVisibility(View.GONE);
        spouseDistrictLayout.setVisibility(View.GONE);

        documentsLayout.setVisibility(View.GONE);
        disabilityDocLayout.setVisibility(View.GONE);
        medicalDocLayout.setVisibility(View.GONE);
        documentOneLayout.setVisibility(View.GONE);
        documentTwoLayout.setVisibility(View.GONE);

        schoolsListView.setVisibility(View.GONE);
        Log.d("TAG","recyclerview gone status: 2");
        openTransferActionsLayout.setVisibility(View.GONE);

        deleteActionButton.setVisibility(View.GONE);
        downloadApplicationActionView.setVisibility(View.GONE);
        mySchoolApplicantsActionView.setVisibility(View.GONE);
        restartActionButton.setVisibility(View.GONE);
        submitActionView.setVisibility(View.GONE);
        addPrefActionView.setVisibility(View.VISIBLE);
        clearSchoolSelections();
    }


    /**
     * Builds a content Uri through FileProvider with authority packageName + ".provider" and opens
     * it in a PDF viewer. A provider that cannot serve the file or a missing viewer both end in
     * the message and false.
     */
    private boolean openPdfFile(File pdfFile) {
        try {
            Uri pdfUri = FileProvider.getUriForFile(getActivity(),
                    getActivity().getPackageName() + ".provider", pdfFile);

            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(pdfUri, "application/pdf");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            getActivity().startActivity(intent);
            return true;
        } catch (Exception e) {
            showDialogMessage("Pdf could not be opened. Install some pdf viewer from play store.");
            return false;
        }
    }



    /**
     * Shows the existing preferences. It locks inputs through refreshAll, builds the adapter
     * (editable only for drafts) and shows restart and submit. The add button is hidden when
     * exactly 50 preferences are shown. An empty list returns without changing anything.
     */
    private void showPreferences(boolean editable) {
        if (preferences == null || preferences.isEmpty())
            return;

        // Preferences exist, so the document and option inputs are locked to keep them consistent
        // with the chosen schools.
        refreshAll();
        setupPreferencesAdapter(editable);

        preferencesRecyclerView.setVisibility(View.VISIBLE);
        restartActionButton.setVisibility(View.VISIBLE);
        submitActionView.setVisibility(View.VISIBLE);

        // 50 is the limit applied when preferences are shown here; addPreference itself has no
        // limit.
        if (preferences.size() == 50) {
            addPrefActionView.setVisibility(View.GONE);
        } else {
            addPrefActionView.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Static accessors and setters for the fragment's private state, used by the inner listeners,
     * static helpers and ReloadRunnable.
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
     * Keeps only disability and medical documents, hides the first two rows and clears their
     * images.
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


    /**
     * Posts the submission and reports the result. A success, or a failure whose message says the
     * application is already submitted, dismisses progress and shows the thank-you dialog. Any
     * other failure, an error or an unreadable response releases scrollLocked and shows the
     * message, so the user can try again.
     */
    private void postTransferApplicationToServer(HashMap params) {
        if (Constants.isDebugMode()) {
            Log.e(getClass().getName(), "postTransferApplicationToServer params.toString= " + params.toString());
        }
        SyncManager.getInstance().postRequestSync(params, Constants.URL_POST_HARDSHIP_TRANSFER, new ServerApiResponseListener() {
            @Override
            public void onError(String url, String errorMessage) {
                if (Constants.isDebugMode()) {
                    Log.e(getClass().getName(), "postTransferApplicationToServer onError url= " + url);
                    Log.e(getClass().getName(), "postTransferApplicationToServer onError errorMessage= " + errorMessage);
                }
                if (HardshipTransferApplicationFragment.this.isAdded()) {
                    HardshipTransferApplicationFragment.setScrollLocked(HardshipTransferApplicationFragment.this, false);
                    HardshipTransferApplicationFragment.this.updateProgressDialog(1, errorMessage);
                }
            }

            @Override
            public void onResponse(String url, String response) {
                if (Constants.isDebugMode()) {
                    Log.e(getClass().getName(), "postTransferApplicationToServer onResponseurl= " + url);
                    Log.e(getClass().getName(), "postTransferApplicationToServer onResponse response= " + response);
                }
                if (HardshipTransferApplicationFragment.this.isAdded()) {
                    try {
                        JSONObject object = new JSONObject(response);
                        String message = object.getString("message");
                        // An already submitted application counts as success
                        if (!object.getBoolean("success")
                                && !message.equalsIgnoreCase("You have already applied. Your application is in submitted status.")) {
                            HardshipTransferApplicationFragment.setScrollLocked(HardshipTransferApplicationFragment.this, false);
                            HardshipTransferApplicationFragment.this.updateProgressDialog(1, message);
                            return;
                        }
                        // Progress is dismissed before the thank-you dialog, whose button closes
                        // the screen.
                        HardshipTransferApplicationFragment.this.dismissProgressDialog();
                        HardshipTransferApplicationFragment.this.showThankYouDialog();
                    } catch (Exception e) {
                        HardshipTransferApplicationFragment.setScrollLocked(HardshipTransferApplicationFragment.this, false);
                        HardshipTransferApplicationFragment fragment = HardshipTransferApplicationFragment.this;
                        fragment.updateProgressDialog(1, fragment.getString(R.string.error_while_parsing));
                    }
                }
            }
        });
    }


    /**
     * True when none of the three option checkboxes is ticked.
     */
    private boolean noCheckboxSelected() {
        return !maritalStatusOptionCheckbox.isChecked() && !disabilityOptionCheckbox.isChecked()
                && !medicalOptionCheckbox.isChecked();
    }


    /**
     * Mode 2 switches the preference adapter into its special mode.
     */
    private boolean isSpecialMode() {
        return selectedIndex == 2;
    }


    /**
     * Builds the editable preference adapter over the live preference list. The fragment serves as
     * both the row-click listener and the spouse-district source.
     */
    private void setupPreferencesAdapter(boolean isEnabled) {
        // The last argument tells the adapter whether a wedlock status, which requires a spouse
        // district, is chosen.
        preferenceAdapter = new TransferPrefAdapter(getActivity(), this, preferences, isSpecialMode(), isEnabled,
                HardshipTransferApplicationFragment.this, isMaritalStatusOptionTwoOrThree());
        preferenceAdapter.refreshWithDelay();

        preferencesRecyclerView.setAdapter(preferenceAdapter);
        preferencesRecyclerView.setVisibility(View.VISIBLE);
    }


    /**
     * Bare dialog around a custom view, with its own confirm and cancel buttons hidden so only the
     * view's buttons act.
     */
    private SweetAlertDialog createCustomDialog(View customView) {
        final SweetAlertDialog progressDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.NORMAL_TYPE);
        progressDialog.setCustomView(customView);
        progressDialog.hideConfirmButton();
        progressDialog.showCancelButton(false);
        return progressDialog;
    }


    /**
     * Appends an empty preference row that the vacancies screen's broadcast fills later. The
     * argument is the list size before adding, so once a preference exists the new row copies the
     * first row's district; with 2 rows, the third starts in row 1's district.
     */
    private void addPreference(int districtId) {
        TransferPrefModel pref = new TransferPrefModel();
        // Mode 1 first seeds the district stored under "districts"; a later row then takes the
        // first row's district instead.
        if (selectedIndex == 1)
            pref.setDistrictId("" + AppPreferences.getInt("districts", 0));
        // districtId is above 0 only when the list already has a row, so get(0) has an element to
        // read.
        if (districtId > 0)
            pref.setDistrictId(((TransferPrefModel) preferences.get(0)).getDistrictId());
        preferences.add(pref);

        // The adapter is null after clearSchoolSelections, so a new one is built; otherwise the
        // existing one is told the list changed.
        if (preferenceAdapter == null) {
            setupPreferencesAdapter(true);
        } else {
            preferenceAdapter.onItemChanged();
        }
        preferencesRecyclerView.setVisibility(View.VISIBLE);
        scrollToPreferences();
    }


    /**
     * Scrolls to y = 300 after a page of schools is shown.
     */
    private void scrollToTop() {
        // Posting defers the scroll until the queued layout has run, so the newly shown list has
        // its size.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollView.smoothScrollTo(0, 300);
            }
        });
    }


    /**
     * True when at least one document was picked and the count equals the visible rows; the first
     * and second rows visible with 2 picked gives true, and 0 picked always gives false.
     */
    private boolean isCountMatched() {
        int requiredDocCount = countVisibleDocLayouts();
        int uploadedDocCount = countUploadedDocuments();
        return uploadedDocCount != 0 && uploadedDocCount == requiredDocCount;
    }


    /**
     * True when the marital spinner holds none of the widow, divorced or wedlock statuses, for
     * example single or no selection.
     */
    private boolean noOptionSelected() {
        return !isMaritalStatusOptionFour() && !isMaritalStatusOptionOne() && !isMaritalStatusOptionTwoOrThree();
    }


    /**
     * Valid unless a wedlock status is chosen without a spouse district.
     */
    private boolean isOptionValid() {
        if (!isMaritalStatusOptionTwoOrThree()) {
            return true;
        } else
            return isMaritalStatusOptionTwoOrThree() && hasSelectedDistrict();
    }


    /**
     * At least one preference is required, and the last row must have a post, meaning the
     * vacancies screen has filled it.
     */
    private boolean validatePreferences() {
        if (preferences.isEmpty()) {
            Toast.makeText(getContext(), "It is compulsory to choose first preference school.", Toast.LENGTH_SHORT).show();
            return false;
        }

        // An empty post id marks a row that addPreference appended but the broadcast has not yet
        // filled.
        if (AppUtil.getValue(((TransferPrefModel) preferences.get(preferences.size() - 1)).getPostId()).isEmpty()) {
            Toast.makeText(getContext(), "Please specify all fields of preference.", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Requests write and read storage permissions below Android 10, as two separate requests with
     * the same code; Android 10 and above needs neither for the MediaStore path.
     */
    private void requestStoragePermissions(int requestCode) {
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
     * True when the server list has a record with exactly these category and required-document
     * ids; both are compared as strings, for example "1" and "23".
     */
    private boolean hasRequiredDocument(String categoryId, String requiredDocId) {
        for (HUDData data : (List<HUDData>) categoryList) {
            if (data.getHud_category_id().equals(categoryId) && data.getHud_required_doc_id().equals(requiredDocId)) {
                return true;
            }
        }
        return false;
    }


    /**
     * Hides the spouse CNIC and district fields.
     */
    private void hideSpouseFields() {
        spouseCnicLayout.setVisibility(View.GONE);
        spouseDistrictLayout.setVisibility(View.GONE);
    }

    /**
     * Returns all fifteen rows to "Choose File" with enabled orange buttons and a grey "No file
     * uploaded" label. updateDocumentViews calls it first so rows not found on the server show as
     * empty.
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
                btn.setBackgroundResource(R.drawable.btn_custom_light_orange);
                btn.setText("Choose File");
            }
        }

        for (TextView tv : nameViews) {
            if (tv != null) {
                tv.setText("No file uploaded");
                tv.setTextColor(ContextCompat.getColor(requireContext(), R.color.grey_hint));
            }
        }

        Log.d("DOC_RESET", "🔄 All document upload views reset to default state.");
    }


    /**
     * Resets the document section for a new category choice. It clears every picked document and
     * docsPerCategory and hides all rows, giving them "no file" labels and enabled buttons. The
     * section and the add row stay visible, and the category listener then shows only the rows it
     * needs.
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
        tvDocOneName.setText(getString(R.string.no_file_uploaded));
        tvDocTwoName.setText(getString(R.string.no_file_uploaded));
        tvDocFRCName.setText(getString(R.string.no_file_uploaded));
        tvDivorceDocName.setText(getString(R.string.no_file_uploaded));
        tvDeathDocName.setText(getString(R.string.no_file_uploaded));
        tvMedicalDocName.setText(getString(R.string.no_file_uploaded));
        tvDisabilityDocName.setText(getString(R.string.no_file_uploaded));
        tvCourtOrderDocName.setText(getString(R.string.no_file_uploaded));
        tvLegalDocName.setText(getString(R.string.no_file_uploaded));
        tvCNICDocName.setText(getString(R.string.no_file_uploaded));
        tvDomicileDocName.setText(getString(R.string.no_file_uploaded));
        tvPassportDocName.setText(getString(R.string.no_file_uploaded));
        tvAffidavitDocName.setText(getString(R.string.no_file_uploaded));
        tvOtherDocName.setText(getString(R.string.no_file_uploaded));
        tvOther2DocName.setText(getString(R.string.no_file_uploaded));
        tvOther3DocName.setText(getString(R.string.no_file_uploaded));
        documentOneActionView.setEnabled(true);
        documentOneActionView.setBackgroundResource(R.drawable.btn_custom_light_orange);
        documentTwoActionView.setEnabled(true);
        documentTwoActionView.setBackgroundResource(R.drawable.btn_custom_light_orange);
        documentFRCActionView.setEnabled(true);
        documentFRCActionView.setBackgroundResource(R.drawable.btn_custom_light_orange);
        tvDivorceActionView.setEnabled(true);
        tvDivorceActionView.setBackgroundResource(R.drawable.btn_custom_light_orange);
        tvDeathActionView.setEnabled(true);
        tvDeathActionView.setBackgroundResource(R.drawable.btn_custom_light_orange);
        medicalDocumentActionView.setEnabled(true);
        medicalDocumentActionView.setBackgroundResource(R.drawable.btn_custom_light_orange);
        disabilityDocumentActionView.setEnabled(true);
        disabilityDocumentActionView.setBackgroundResource(R.drawable.btn_custom_light_orange);
        tvCourtOrderActionView.setEnabled(true);
        tvCourtOrderActionView.setBackgroundResource(R.drawable.btn_custom_light_orange);
        tvLegalActionView.setEnabled(true);
        tvLegalActionView.setBackgroundResource(R.drawable.btn_custom_light_orange);
        tvCNICActionView.setEnabled(true);
        tvCNICActionView.setBackgroundResource(R.drawable.btn_custom_light_orange);
        tvDomicileActionView.setEnabled(true);
        tvDomicileActionView.setBackgroundResource(R.drawable.btn_custom_light_orange);
        tvPassportActionView.setEnabled(true);
        tvPassportActionView.setBackgroundResource(R.drawable.btn_custom_light_orange);
        tvAffidavitActionView.setEnabled(true);
        tvAffidavitActionView.setBackgroundResource(R.drawable.btn_custom_light_orange);
        tvOtherActionView.setEnabled(true);
        tvOtherActionView.setBackgroundResource(R.drawable.btn_custom_light_orange);
        tvOther2ActionView.setEnabled(true);
        tvOther2ActionView.setBackgroundResource(R.drawable.btn_custom_light_orange);
        tvOther3ActionView.setEnabled(true);
        tvOther3ActionView.setBackgroundResource(R.drawable.btn_custom_light_orange);
        Log.d("TAG", "recyclerview gone status: 1");
    }


    /**
     * A draft shows the add button and editable preferences; any other status shows them
     * read-only.
     */
    private void setupApplicationState() {
        boolean isDraft;
        if (application.getApplication_store_status().contentEquals("draft")) {
            showAddPreferenceButton(true);
            isDraft = true;
        } else {
            isDraft = false;
        }
        showPreferences(isDraft);
    }


    /**
     * Stores the live preferences and documents on the model with status "draft" and saves the
     * model in the local database.
     */
    private void saveDraft() {
        setApplicationStatus(this, "draft");
        fillApplication(applicationStatus);
        DatabaseHelper.getInstance().saveTransferApplication(application);
    }


    /**
     * Attaches the radio click listener to both transfer-type buttons and the shared listener to
     * the option checkboxes.
     */
    private void setListeners() {
        openMeritRadioButton.setOnClickListener(radioClickListener);
        compassionateRadioButton.setOnClickListener(radioClickListener);
        setCheckListeners(checkChangeListener);
    }


    /**
     * Editing layout for a new application: shows the transfer-type section and actions, hides
     * applicants and attaches the listeners.
     */
    private void showOpenMeritLayout() {
        openMeritTransferLayout.setVisibility(View.VISIBLE);
        openTransferActionsLayout.setVisibility(View.VISIBLE);
        mySchoolApplicantsActionView.setVisibility(View.GONE);
        setListeners();
    }


    /**
     * True when any preference's school id equals schoolId; parseSchoolsResponse uses it to leave
     * chosen schools out of the list.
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


    private void setScrollListener() {
        // Ignore repeated calls within half a second
        if (SystemClock.elapsedRealtime() - lastActionTime < 500L) {
            // For example, calls at 1000 ms and 1300 ms keep only the first; showSchoolsList can
            // call this twice in a row, and the second call returns here.
            return;
        }
        // The listener loads the next page when scrolling reaches the bottom;
        // clearSchoolSelections detaches it.
        lastActionTime = SystemClock.elapsedRealtime();
        scrollListener = (view, scrollX, scrollY, oldScrollX, oldScrollY) ->
                onScrollLoadMore(view, scrollX, scrollY, oldScrollX, oldScrollY);
        scrollView.setOnScrollChangeListener(scrollListener);
    }


    /**
     * Passes 8000 as the limit to AppUtil.isFileWithinSizeLimit; the message shown calls the limit
     * 8 Mb. An oversize file shows this dialog and returns false.
     */
    private boolean isFileSizeValid(String filePath) {
        if (!AppUtil.isFileWithinSizeLimit(filePath, 8000)) {
            AppUtil.showDialog(getActivity(), "Size of file should not be greater than 8 Mb", getString(R.string.error_title), getString(R.string.file_size_dialog_ok), null, null, null, 1);
            return false;
        }
        return true;
    }


    /**
     * Fills the category spinner with names in configuration order and a placeholder at position
     * 0, so a position equals the list index plus one. For a saved application it selects the
     * saved category's position, or position 9 when no saved id is found. 300 ms later it marks
     * the rows the server already has as read-only.
     */
    private void setupCategorySpinner(Spinner spinner, List categories) {
        ArrayList names = new ArrayList<>();
        for (int i = 0; i < categories.size(); i++) {
            names.add(((HardshipCategory) categories.get(i)).geteHCName());
        }
        // The placeholder text must stay "Select Category", since the category listener compares
        // against that literal.
        names.add(0, "Select Category");
        spinner.setAdapter(new StringSpinnerAdapter(requireActivity(), android.R.layout.simple_spinner_dropdown_item, names, false));
        spinner.setOnItemSelectedListener(hardshipCategoryListener);
        if (application != null) {
            Log.d("TAG", "already setup spinner with selected category: yes");
            String selectedCategory = getSelectedCategory(Boolean.FALSE);
            // findCategoryIndex adds one for the placeholder, and returns 0 (the placeholder) if
            // the saved id is not in the list.
            spinner.setSelection(selectedCategory != null && !selectedCategory.trim().isEmpty()
                    ? findCategoryIndex(selectedCategory, categories) : 9);
            // The marking is posted to the main thread with a 300 ms delay after the selection is
            // set.
            new Handler(Looper.getMainLooper()).postDelayed(() -> onSpinnerSelected(selectedCategory), 300L);
        }
    }


    /**
     * Leaves the row usable after a successful upload, with its text changed to "Upload Again".
     */
    private void setUploadAgainState(TextView actionView) {
        actionView.setEnabled(true);
        actionView.setBackgroundResource(R.drawable.btn_custom_light_orange);
        actionView.setText("Upload Again");
    }


    /**
     * Posting waits for the new preference row to be laid out before scrolling to the bottom.
     */
    private void scrollToPreferences() {
        scrollView.post(() -> scrollFormDown());
    }


    /**
     * Returns the live list, so changes made through it affect the fragment directly.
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


    /**
     * Used by the category listener to set how many documents the chosen category needs.
     */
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


    static void setVisibilityFlag(HardshipTransferApplicationFragment fragment, boolean value) {
        fragment.addPrefVisible = value;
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


    /**
     * Sets the adapter and attaches maritalStatusListener to spMaritalStatus.
     */
    private void setupMaritalStatusSpinner(Spinner spinner, String[] spMaritalValues) {
        spinner.setAdapter(new StringSpinnerAdapter(getActivity(), android.R.layout.simple_spinner_dropdown_item, spMaritalValues, false));
        spMaritalStatus.setOnItemSelectedListener(maritalStatusListener);
    }


    /**
     * Read-only counterpart of resetDocumentViews. Every one of the fifteen rows gets a disabled
     * grey "Already Uploaded" button and an "Uploaded ✔" label, whether or not that document
     * exists.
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
            // Null checks cover views that ButterKnife did not bind.
            if (actionView != null) {
                actionView.setEnabled(false);
                actionView.setBackgroundResource(R.drawable.btn_gray_button_selected);
                actionView.setText("Already Uploaded");
            }
        }

        // Update uploaded document names
        for (TextView docName : docNames) {
            if (docName != null) {
                docName.setText("Uploaded \u2714"); // Unicode tick mark ✔
                docName.setTextColor(ContextCompat.getColor(requireContext(), R.color.doc_uploaded_text));
                docName.setTextColor(ContextCompat.getColor(requireContext(), R.color.grey_hint));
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


    /**
     * Drops all preferences and the adapter, hides the school list, detaches scroll loading and
     * hides the add, restart, submit and applicants actions. The local draft is not rewritten
     * here.
     */
    private void clearSchoolSelections() {
        Log.d("TAG", "docsCheck docsNumberPerCategory: " + docsPerCategory);
        Log.d("TAG", "docsCheck currentDocsNumber: " + currentDocs);
        // The list is cleared in place, so everything holding this list, including getPreferences
        // results, sees it empty.
        preferences.clear();
        preferenceAdapter = null;
        Log.d("TAG", "recyclerview gone status: 4");
        schoolsListView.setVisibility(View.GONE);
        // Detaching the listener stops further pages from loading for a list that is now hidden.
        scrollListener = null;
        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) null);
        showAddPreferenceButton(false);
    }


    /**
     * Removes every local transfer application row whose applicant_id is the st_id stored in
     * preferences; the id is written straight into the selection text.
     */
    private void loadApplicantRecord() {
        String selection = "applicant_id='"+AppPreferences.getInt("st_id",0)+"'";
        DatabaseHelper.getInstance().deleteTransferApplications(selection);
    }


    /**
     * Sets one row to its uploaded state. If the fragment is detached it finishes the activity
     * instead. While a saved application is shown, every row is forced into the disabled state and
     * the add-document row becomes invisible. Otherwise isActive true keeps the button usable as
     * "Upload Again", and false disables it and hides the add icon.
     */
    private void updateDocButtonState(TextView actionView,
                                      TextView docNameView,
                                      boolean isActive) {

        // Delayed calls can arrive after detach; the UI is left alone and the activity is closed.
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

            // A saved application overrides isActive, so nothing can be uploaded again while it is
            // shown.
            Log.d("DisableButton", "GLOBAL: isDataAlreadyAvailable TRUE → All buttons forced disabled");

            if (actionView != null) {
                actionView.setEnabled(false);
                actionView.setBackgroundResource(R.drawable.btn_gray_button_selected);
                actionView.setText("Already Uploaded");
                Log.d("DisableButton", "Forced: actionView disabled (Already Uploaded)");
            }

            if (docNameView != null) {
                docNameView.setText("Uploaded ✔");
                docNameView.setTextColor(ContextCompat.getColor(requireContext(), R.color.doc_uploaded_text));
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

            // Editable form: the document is on the server but may be replaced.
            Log.d("DisableButton", "CASE: Active (Enable Button)");

            if (actionView != null) {
                actionView.setEnabled(true);
                actionView.setBackgroundResource(R.drawable.btn_custom_light_orange);
                actionView.setText("Upload Again");
                Log.d("DisableButton", "actionView enabled as 'Uploaded Again'");
            }

            if (docNameView != null) {
                docNameView.setText("Uploaded ✔");
                docNameView.setTextColor(ContextCompat.getColor(requireContext(), R.color.doc_uploaded_text));
                Log.d("DisableButton", "nameView updated: ✔");
            }

        }

        // ----- isActive = FALSE -----
        else {

            // Read-only marking, as used by onSpinnerSelected for a saved application.
            Log.d("DisableButton", "CASE: Inactive (Disable Button)");

            // ICON HIDE
            imgAddDoc.setVisibility(View.GONE);
            Log.d("DisableButton", "imgAddDoc set GONE");

            if (actionView != null) {
                actionView.setEnabled(false);
                actionView.setBackgroundResource(R.drawable.btn_gray_button_selected);
                actionView.setText("Already Uploaded");
                Log.d("DisableButton", "actionView disabled 'Already Uploaded'");
            }

            if (docNameView != null) {
                docNameView.setText("Uploaded ✔");
                docNameView.setTextColor(ContextCompat.getColor(requireContext(), R.color.doc_uploaded_text));
                Log.d("DisableButton", "nameView updated ✔");
            }
        }
    }


    /**
     * Runs the state change 500 ms later on the main thread, so the synchronous reset in
     * updateDocumentViews has happened before these marks land.
     */
    private void updateDocButtonDelayed(TextView actionView, TextView docNameView, boolean isActive) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> updateDocButtonState(actionView, docNameView, isActive), 500L);
    }


    /**
     * Runs 300 ms after onViewCreated and shows a saved application's preferences, if any,
     * read-only.
     */
    private void refreshDocumentViews() {
        loadExistingPreferences();
    }


    /**
     * Callback for ApiClient.upload. request is the parameter map that was sent, used here for the
     * category id in the log. A successful response with data puts the server file path on the
     * local document whose required id matches the first returned record. It then sets the tapped
     * row to "Upload Again" and rechecks the buttons.
     */
    private void onSuccess(HashMap<String, String> request, boolean success, String message, String apiTag, Object body) {
        Log.d("UPLOAD_LOG", "makeDocUploadCall: callback triggered");

        // Handle failed upload call
        if (!success) {
            Log.e("UPLOAD_ERROR", "❌ Upload API call failed. Message: " + message);
            // A null message from the network layer becomes a fixed fallback, so the user
            // always has text to see.
            String errorMsg = message == null ? "Upload failed" : message;
            if (isAdded()) {
                AppUtil.showToast(requireContext(), errorMsg);
            }
            return;
        }

        // Handle response of the document upload call
        if (apiTag.equals(Constants.UPLOAD_DOC_TAG) && isAdded()) {
            // A body that is not a HUDResponse throws ClassCastException, which the catch turns
            // into the parsing-error message.
            try {
                HUDResponse response = (HUDResponse) body;

                // Only the first returned record is matched, against local documents by required
                // id, ignoring case.
                if (response.isSuccess() && response.getData() != null && !response.getData().isEmpty()) {
                    uploadedCount++;

                    // The first local document with the same required id receives the URL; later
                    // ones are left as they are.
                    HUDData data = response.getData().get(0);
                    String requiredId = data.getHud_required_doc_id();

                    // Match the uploaded document by required_doc_id
                    for (Object item : documents) {
                        TransferDocument doc = (TransferDocument) item;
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

                    // Updates the row in selectedViewId as it is now, which is the row tapped
                    // last.
                    disableViewForSelectedDoc();
                    checkDocumentsComplete();

                } else {
                    Log.e("UPLOAD_FAIL", "❌ Upload failed on server. Message: " + response.getMessage());
                    updateProgressDialog(1, response.getMessage());
                }

            } catch (Exception e) {
                Log.e("UPLOAD_EXCEPTION", "Upload parse exception: ", e);
                updateProgressDialog(1, getString(R.string.error_while_parsing));
            }
        }
    }


    /**
     * After a successful upload, sets the row in selectedViewId to the enabled "Upload Again"
     * state; any other id is ignored.
     */
    private void disableViewForSelectedDoc() {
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


    private void fillApplication(String status) {
        // Save preferences list and their string json
        application.setTransferPreferencesList(preferences);
        application.setTransferPreferencesJsonString(buildDbPrefsJson());

        // Documents and status go onto the model with the preferences, so saveDraft and
        // submitApplication both store or send the current state.
        application.setTransferDocuments(documents);
        application.setApplication_store_status(status);
    }


    /**
     * @return formatted string version of TransferPreferences saving on server
     */
    private String buildServerPrefsJson() {
        // Joins each preference's server JSON, numbered from 1, into an array and trims the
        // trailing comma; two rows give "[<p1>,<p2>]" and none gives "[]".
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
        // Same joining as buildServerPrefsJson, but with each row's database JSON and no
        // numbering.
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


    /**
     * Ignores positions outside the displayed schools and opens the vacancies screen for a valid
     * one.
     */
    private void onSchoolItemClicked(int position) {
        if (position < displayedSchools.size()) {
            showVacanciesScreen((TransferSchoolModel) displayedSchools.get(position));
        }
    }


    /**
     * Passing null detaches the listener from all three checkboxes; the handlers above do this
     * around their view changes.
     */
    private void setCheckListeners(CompoundButton.OnCheckedChangeListener listener) {
        // Set listener or remove listener
        maritalStatusOptionCheckbox.setOnCheckedChangeListener(listener);
        disabilityOptionCheckbox.setOnCheckedChangeListener(listener);
        medicalOptionCheckbox.setOnCheckedChangeListener(listener);
    }


    /**
     * Unchecking clears chosen schools when no option is left checked, then removes that option's
     * rows. Checking goes to the disability, marital or medical handler. The attached-documents
     * label refreshes either way.
     */
    private void onOptionCheckedChanged(CompoundButton button, boolean isChecked) {
        Log.e("Transfer documents", "" + documents.size());
        // The clear runs before the rows are removed, so preferences go away when the last option
        // is unchecked.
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
        updateAttachedDocLabel();
    }


    /**
     * Order of setup: category spinner, cleared school cache, list setup, then either a new
     * application when none was stored or the stored one's view. With a null teacher nothing after
     * the list setup runs.
     */
    private void setUpFlow() {
        populateHardshipCategories(configurations.getHardshipCategories());
        clearSavedSelections();
        setupRecyclerViews();
        Log.d("TAG", "onViewCreated: " + new Gson().toJson(teacher));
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


    /**
     * The schools adapter shares the displayedSchools list, and page loading is attached through
     * setScrollListener.
     */
    private void setupRecyclerViews() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        schoolsListView.setLayoutManager(manager);
        ViewCompat.setNestedScrollingEnabled(schoolsListView, true);
        schoolsAdapter = new TransferSchoolsAdapter(getActivity(), displayedSchools, clickListener);
        schoolsListView.setAdapter(schoolsAdapter);
        setScrollListener();
        preferencesRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        preferencesRecyclerView.setNestedScrollingEnabled(true);
    }


    private void scrollFormDown() {
        // Scroll the form downwards
        scrollView.fullScroll(View.FOCUS_DOWN);
    }


    /**
     * Loads the next page when a downward scroll reaches the bottom: scrollY must be at least the
     * child's height minus the view's height, for example 1200 for a 2000-pixel child in an
     * 800-pixel view. The page is scheduled through ReloadRunnable after 1.5 s.
     */
    private void onScrollLoadMore(NestedScrollView scrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        if (scrollView.getChildAt(scrollView.getChildCount() - 1) != null) {
            // scrollY > oldScrollY limits loading to downward scrolls, so scrolling back up at the
            // bottom loads nothing.
            if (scrollY >= (scrollView.getChildAt(scrollView.getChildCount() - 1).getMeasuredHeight() - scrollView.getMeasuredHeight()) &&
                    scrollY > oldScrollY) {
                // Loading continues only while the displayed count differs from
                // transferSchools.size(), and the isLoading flag stops a second load starting while
                // one is still running.
                if (displayedSchools.size() != transferSchools.size()) {
                    // A progress dialog is opened only when none is showing, and no second run is
                    // scheduled while isLoading is set.
                    if (!isLoading) {
                        if (loadingDialog == null) {
                            showProgressDialog("loading data");
                        }
                        // new Handler() binds to the calling thread's looper, here the main thread
                        // that delivers scroll events.
                        new Handler().postDelayed(new ReloadRunnable(this), 1500L);
                    }

                }
            }
        }
    }


    /**
     * Final lock prompt stating how many preferences are submitted; confirming calls
     * submitApplication2.
     */
    private void showLockConfirmation() {
        SweetAlertDialog.OnSweetClickListener lockListener = dialog -> onLockConfirmed(dialog);
        SweetAlertDialog.OnSweetClickListener cancelListener = dialog -> dialog.dismissWithAnimation();
        String message = "This is your final submission of " + preferences.size()
                + " preference(s).\nAfter this, your application will be locked. Would you like to proceed?";
        AppUtil.showDialog(getActivity(), message, "Are you sure?", "Lock Application", lockListener, "Cancel",
                cancelListener, SweetAlertDialog.WARNING_TYPE);
    }


    /**
     * An empty id falls back to category 9. false marks the rows found on the server as read-only
     * for a saved application.
     */
    private void onSpinnerSelected(String selectedDivorce) {
        if (selectedDivorce.isEmpty()) {
            updateDocumentViews("9", false);
        } else {
            updateDocumentViews(selectedDivorce, false);
        }
        Log.d("TAG", "Views disabled after spinner setup " + selectedDivorce);
    }


    private void showCancelWarning() {
        SweetAlertDialog.OnSweetClickListener okListener = new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
                // Confirming the warning dismisses the dialog and then asks for the OTP that
                // unlocks the deletion; cancelling only dismisses it.
                HardshipTransferApplicationFragment.showVerificationFrom(HardshipTransferApplicationFragment.this);
            }
        };

        SweetAlertDialog.OnSweetClickListener cancelListener = new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
            }
        };

        // Show confirmation dialog
        AppUtil.showDialog(getContext(), getString(R.string.delete_application_warning), "Warning",
                getString(R.string.delete_warning_confirm), okListener, getString(R.string.delete_warning_cancel), cancelListener, SweetAlertDialog.WARNING_TYPE);
    }


    /**
     * Closes the lock prompt and starts the submission.
     */
    private void onLockConfirmed(SweetAlertDialog dialog) {
        dialog.dismissWithAnimation();
        submitApplication2();
    }


    /**
     * Shows the delete prompt for one preference; the existing comment inside describes the
     * removal.
     */
    private void confirmPrefDelete(final int position) {
        // Removes the preference at the given position once the user confirms
        SweetAlertDialog.OnSweetClickListener listenerOK = new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                try {
                    // An out-of-range position leaves the list unchanged and the dialog open.
                    if (position >= 0 && position < getPreferences(HardshipTransferApplicationFragment.this).size()) {
                        getPreferences(HardshipTransferApplicationFragment.this).remove(position);
                        getPreferenceAdapter(HardshipTransferApplicationFragment.this).notifyDataSetChanged();
                        saveDraftFrom(HardshipTransferApplicationFragment.this);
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
                getString(R.string.delete), getString(R.string.yes), listenerOK,
                getString(R.string.pref_delete_cancel), listenerCancel, SweetAlertDialog.WARNING_TYPE);
    }



    /**
     * Adds the window categoryPosition through pageSize of the list to displayedSchools and
     * refreshes the adapter. parseSchoolsResponse calls it for the first page and ReloadRunnable
     * calls it with the same list for later pages. An empty list only shows a toast and clears the
     * loading state.
     */
    public void showSchoolsList(ArrayList transferSchoolsList) {
        if (transferSchoolsList.size() > 0) {
            Log.d("BinderDebug", "School List made visible=");
            transferSchools = transferSchoolsList;
            if (Constants.isDebugMode()) {
                Log.e(getClass().getName(), "displaySchoolsList start=" + categoryPosition);
                Log.e(getClass().getName(), "displaySchoolsList end=" + pageSize);
                Log.e(getClass().getName(), "displaySchoolsList transferSchoolsList.size()=" + transferSchoolsList.size());
            }
            // The window is inclusive and capped at the list end; see getSchoolsSublist.
            displayedSchools.addAll(getSchoolsSublist(categoryPosition, pageSize, transferSchoolsList));
            schoolsAdapter.updateSchools(displayedSchools);
            setScrollListener();
            // Progress is dismissed 500 ms later, after the adapter has the new rows.
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismissProgressDialog();
                }
            }, 500);
            isLoading = false;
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



    /**
     * Opens a new, non-cancelable progress dialog and keeps it as loadingDialog for later updates.
     */
    public void showProgressDialog(String message) {
        loadingDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.PROGRESS_TYPE);
        loadingDialog.setCancelable(false);
        loadingDialog.setTitleText(message);
        loadingDialog.hideConfirmButton();
        loadingDialog.setContentText(getActivity().getString(R.string.edit_request_processing));
        loadingDialog.show();
    }



    /**
     * Unchecks both option boxes, resets the section and hides it. If a box was checked and the
     * listener is attached, unchecking runs onOptionCheckedChanged for it.
     */
    void resetSpecialCircumstances() {
        disabilityOptionCheckbox.setChecked(false);
        medicalOptionCheckbox.setChecked(false);
        resetDocumentSection();
        specialCircumstancesLayout.setVisibility(View.GONE);
    }



    /**
     * Rechecks the buttons when the picked documents match the visible rows and any needed spouse
     * district is chosen; otherwise it drops all chosen schools and preferences.
     */
    void validateAndSubmit() {
        if (isCountMatched() && isOptionValid()) {
            checkDocumentsComplete();
        } else {
            clearSchoolSelections();
        }
    }



    /**
     * Returns -1 when nothing is selected or the id is not numeric, so hasSelectedDistrict is
     * false in both cases.
     */
    public int getSelectedDistrictId() {
        // Call the getter method to get the item_id
        try {
            return Integer.parseInt(((SpinnerItem) sp_district.getSelectedItem()).getItem_id());
        } catch (Exception e) {
            return -1;
        }
    }


    /**
     * Appends a new preference row once the documents allow it. It refuses while the last row has
     * no post, and sets dataLoaded first so the next validateButtons call shows all actions.
     */
    @OnClick(value = R.id.addPrefActionView)
    public void addPreferenceButtonClick() {
        if (addPrefVisible) {
            dataLoaded = true;
            if (preferences != null && preferences.size() > 0) {
                // A row without a post means the vacancies screen has not filled it yet, so no
                // second empty row is added.
                int lastItemIndex = preferences.size() - 1;
                String postId = AppUtil.getValue(((TransferPrefModel) (preferences.get(lastItemIndex))).getPostId());
                if (postId.isEmpty()) {
                    Toast.makeText(getActivity(), getString(R.string.add_pref_error), Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            // The current size goes in as the argument, so any existing row gives the new one the
            // first row's district.
            addPreference(preferences.size());
        } else {
            Toast.makeText(getActivity(), "Please choose transfer type (with relevant documents)", Toast.LENGTH_SHORT).show();
        }
    }


    @OnClick(value = R.id.tvAffidavitActionView)
    public void affidavitActionViewClicked() {
        selectedViewId = R.id.tvAffidavitActionView;
        openFilePicker();
    }


    /**
     * Submission needs a connection and at least one complete preference, then shows the
     * declaration dialog.
     */
    @OnClick(value = R.id.submitActionView)
    public void applyButtonClicked() {
        if (checkConnectivity() && validatePreferences()) {
            showConfirmationDialog();
        }
    }


    /**
     * Replaces any picked document with the same name, ignoring case, and appends the new one;
     * re-picking a row therefore keeps one entry for it.
     */
    public void addOrReplaceDocument(TransferDocument document) {
        for (Iterator iterator = documents.iterator(); iterator.hasNext(); ) {
            TransferDocument doc = (TransferDocument) iterator.next();
            if (doc.getDocumentName().equalsIgnoreCase(document.getDocumentName()))
                iterator.remove();
        }
        documents.add(document);
    }


    @OnClick(value = R.id.tvCNICActionView)
    public void cnicActionViewClicked() {
        selectedViewId = R.id.tvCNICActionView;
        openFilePicker();
    }


    @OnClick(value = R.id.tvCourtOrderActionView)
    public void courtOrderActionViewClicked() {
        selectedViewId = R.id.tvCourtOrderActionView;
        openFilePicker();
    }


    @OnClick(value = R.id.tvDeathActionView)
    public void deathActionViewClicked() {
        selectedViewId = R.id.tvDeathActionView;
        openFilePicker();
    }


    /**
     * Delete goes through a warning and an OTP check before deleteApplication runs.
     */
    @OnClick(value = R.id.deleteActionButton)
    public void deleteButtonClicked() {
        showCancelWarning();
    }


    @OnClick(value = R.id.disabilityDocumentActionView)
    public void disabilityDocActionView() {
        selectedViewId = R.id.disabilityDocumentActionView;
        openFilePicker();
    }


    @OnClick(value = R.id.tvDivorceActionView)
    public void divorceActionViewClicked() {
        selectedViewId = R.id.tvDivorceActionView;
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


    @OnClick(value = R.id.tvDomicileActionView)
    public void domicileActionViewClicked() {
        selectedViewId = R.id.tvDomicileActionView;
        openFilePicker();
    }


    /**
     * Needs a connection. Below Android 10 it also needs both storage permissions; otherwise it
     * requests them with code 10 and does not start the download here.
     */
    @OnClick(value = R.id.downloadApplicationActionView)
    public void downloadApplicationActionClicked() {
        if (!Connectivity.isConnected(getActivity())) {
            showErrorDialog();
            return;
        } else if (hasStoragePermission()) {
            downloadApplicationPdf();
        } else {
            requestStoragePermissions(10);
        }


    }


    /**
     * True for the divorced status; no selection, or a non-String item, gives false through the
     * catch.
     */
    boolean isMaritalStatusOptionOne() {
        try {
            return ((String) spMaritalStatus.getSelectedItem()).equalsIgnoreCase(getString(R.string.opt_divorced));
        } catch (Exception e) {
            return false;
        }
    }


    /**
     * Android 10 and above returns true because the MediaStore path needs no storage permission.
     */
    public boolean hasStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return true; // Scoped Storage → No permission needed
        }
        return ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }


    /**
     * Hides the spouse fields and the first two rows and drops non-disability and non-medical
     * documents.
     */
    void hideDocumentLayouts() {
        hideSpouseFields();
        documentOneLayout.setVisibility(View.GONE);
        documentTwoLayout.setVisibility(View.GONE);
        resetDocumentSelection();
    }


    /**
     * Upload result for calls tagged UPLOAD_DOCUMENT_TAG. Each success raises uploadedCount and
     * updates the tapped row; failures replace the progress dialog's content.
     */
    @Override
    public void onNetworkResponse(boolean status, String id, String TAG, Object obj) {
        if (status) {
            if (TAG.equals(Constants.UPLOAD_DOCUMENT_TAG) && isAdded()) {
                try {
                    HUDResponse hud_response = (HUDResponse) obj;
                    if (hud_response.isSuccess()) {
                        uploadedCount++;
                        AppUtil.showToast(requireContext(), "Document uploaded successfully.");
                        disableViewForSelectedDoc();
                        // Buttons are rechecked only when the count equals docsPerCategory, for
                        // example on the third success for a category that needs 3.
                        if (uploadedCount == docsPerCategory)
                            checkDocumentsComplete();
                    } else {
                        Log.d("TAG", "onNetworkResponse: Message: " + hud_response.getMessage());
                        updateProgressDialog(SweetAlertDialog.ERROR_TYPE, hud_response.getMessage());
                    }

                } catch (Exception e) {
                    Log.d("TAG", "onNetworkResponse: Exception: " + e);
                    updateProgressDialog(SweetAlertDialog.ERROR_TYPE, getString(R.string.error_while_parsing));
                }

            }
        }
    }


    /**
     * Compares with the district stored under "districts"; the spouse listener rejects that
     * district for a male teacher.
     */
    boolean isSavedDistrict(int districtId) {
        int savedDistrictId = AppPreferences.getInt("districts", 0);
        return savedDistrictId == districtId;
    }



    /**
     * Hides the slot, shows the add button again and lowers docsPerCategory by one.
     */
    @OnClick(value = R.id.imgOther1)
    public void imgOther1Clicked() {
        other1DocLayout.setVisibility(View.GONE);
        rlAddDocLayout.setVisibility(View.VISIBLE);
        // For example the Other category needs 1; adding two more rows makes 3, and removing one
        // brings it back to 2.
        docsPerCategory = docsPerCategory - 1;
        checkDocumentsComplete();
    }


    @OnClick(value = R.id.imgOther2)
    public void imgOther2Clicked() {
        other2DocLayout.setVisibility(View.GONE);
        rlAddDocLayout.setVisibility(View.VISIBLE);
        docsPerCategory = docsPerCategory - 1;
        checkDocumentsComplete();
    }


    @OnClick(value = R.id.imgOther3)
    public void imgOther3Clicked() {
        other3DocLayout.setVisibility(View.GONE);
        rlAddDocLayout.setVisibility(View.VISIBLE);
        docsPerCategory = docsPerCategory - 1;
        checkDocumentsComplete();
    }


    /**
     * True only for a numeric district id above 0.
     */
    boolean hasSelectedDistrict() {
        return getSelectedDistrictId() > 0;
    }


    @OnClick(value = R.id.tvLegalActionView)
    public void legalActionViewClicked() {
        selectedViewId = R.id.tvLegalActionView;
        openFilePicker();
    }


    @Override
    public void onResult2(boolean status) {
        // Deletion continues only after a successful OTP check; a failed check shows a message and
        // nothing is deleted.
        if (status) deleteApplication();
        else {
            Toast.makeText(getActivity(), "OTP Validation Failed ...", Toast.LENGTH_LONG).show();
        }
    }


    /**
     * Turns the current progress dialog into a message of the given type and lets the user dismiss
     * it; with no dialog open nothing happens.
     */
    protected void updateProgressDialog(int type, String message) {
        if (loadingDialog != null) {

            loadingDialog.changeAlertType(type);
            loadingDialog.setContentText(message);
            loadingDialog.setCancelable(true);
            loadingDialog.setCanceledOnTouchOutside(true);
        }
    }


    @OnClick(value = R.id.medicalDocumentActionView)
    public void medicalDocActionView() {
        selectedViewId = R.id.medicalDocumentActionView;
        openFilePicker();
    }


    /**
     * Opens the applicants list for the teacher's school in hardship mode.
     */
    @OnClick(value = R.id.mySchoolApplicantsActionView)
    public void mySchoolApplicantsActionView() {
        Intent intent = new Intent(getActivity(), MySchoolApplicantsListActivity.class);
        // The static flag is set before the activity starts, so the applicants screen can read it
        // when it opens.
        Constants.isHardshipMode = true;
        startActivity(intent);
    }


    boolean isMaritalStatusOptionTwo() {
        try {
            return ((String) spMaritalStatus.getSelectedItem()).equalsIgnoreCase(getString(R.string.opt_wedlock));
        } catch (Exception e) {
            return false;
        }
    }


    /**
     * Runs on both onStop and onDestroy. A just-submitted application only clears the flag once;
     * otherwise the local copy of the application is deleted.
     */
    public void onStopCleanup() {
        // When a saved application is being viewed, the first stop clears the flag and keeps the
        // stored copy; a later stop or onDestroy then deletes it.
        if (applicationSubmitted) {
            applicationSubmitted = false;
            Log.d("TAG", "onDestroyHardship: data available");
        } else {
            Log.d("TAG", "onDestroyHardship: data not available");
            loadApplicantRecord();
        }
    }


    /**
     * True for either wedlock status; these are the statuses that show and require a spouse
     * district.
     */
    boolean isMaritalStatusOptionTwoOrThree() {
        return isMaritalStatusOptionTwo() || isMaritalStatusOptionThree();
    }


    /**
     * Handles only the file picker's request code with a single OK result; a multi-select result
     * with ClipData is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 12) {
            if (resultCode == Activity.RESULT_OK && data.getClipData() == null) {
                if (data.getData() != null) {
                    // The Uri is rebuilt from its string form and handed to onDocumentPicked,
                    // which reads it while copying.
                    Uri uri = Uri.parse(data.getData().toString());
                    onDocumentPicked(uri);
                }
            }
        }
    }


    /**
     * Reads the configuration and teacher from the arguments, and shows the blocking dialog when
     * hardship does not apply. Registers the preference receiver, then inflates, binds and scales
     * the layout.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getArguments() != null) {
            configurations = (HardshipTransferConfigurations) getArguments().getSerializable("key_hardship_transfer_config");
            if (configurations != null)
                teacher = configurations.getHardshipTeacher();
            Log.d("TAG", "onCreateViewHardship: " + configurations.isHardship());
            Log.d("TAG", "onCreateViewHardship: " + configurations.getHardErrorMessage());
            Log.d("TAG", "onCreateView: " + configurations);
            if (configurations.isHardship()) {
                Log.d("TAG", "onCreateViewHardship: Applicable so no need to any blockage...");
            } else {
                showNotApplicableDialog(configurations.getHardErrorMessage());
            }
        }

        // The receiver is registered on the app-wide local broadcast manager and unregistered in
        // onDestroy.
        LocalBroadcastManager.getInstance(MyApplication.getAppContext()).registerReceiver(preferenceReceiver,
                new IntentFilter(Constants.TRANSFER_UPDATE_ACTION));

        // Inflated with a null parent, so the root view gets default layout parameters.
        View rootView = inflater.inflate(R.layout.fragment_hardship_transfer_application, null);
        ButterKnife.bind(this, rootView);

        //Code for making screen design multi-resolution-compatible
        ScalingUtil scalingUtil = new ScalingUtil(getActivity());
        scalingUtil.scaleRootView(rootView);

        return rootView;
    }


    /**
     * Clears the school cache, runs the same local-copy cleanup as onStop and unregisters the
     * receiver.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("TAG", "onDestroyHardship: just destroy");
        // Cleared on every destroy, so a reopened screen fetches schools again.
        clearSavedSelections();
        onStopCleanup();
        LocalBroadcastManager.getInstance(MyApplication.getAppContext()).unregisterReceiver(preferenceReceiver);
    }


    /**
     * Completion of a background database task only dismisses any progress dialog.
     */
    @Override
    public void onPostExecution(String taskName, int assetValue, ArrayList results) {
        dismissProgressDialog();
    }


    @Override
    public void onPrefDeleteActionClicked(int position) {
        confirmPrefDelete(position);
    }


    /**
     * Refetches the server's uploaded documents on every resume except the one right after a file
     * pick, which consumes documentAdded.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (documentAdded) {
            documentAdded = false;
        } else {
            fetchUploadedDocuments();
        }
    }


    @Override
    public void onStop() {
        super.onStop();
        Log.d("TAG", "onDestroyHardship: stopped");
        onStopCleanup();
    }


    /**
     * A tehsil choice from a preference row: it hides and clears the school lists, then loads
     * schools for the district and tehsil. The cached response is reused when both ids match;
     * otherwise they are fetched, and offline only a toast is shown.
     */
    @Override
    public void onTehsilSpinnerSelected(int selectedId, String selectedDistrictId, String selectedTehsilId) {
        if (schoolsListView.getVisibility() == View.VISIBLE) {
            Log.d("BinderDebug", "School List made gone=");
            schoolsListView.setVisibility(View.GONE);
        }
        transferSchools.clear();
        displayedSchools.clear();
        // "-1" for either id means no real choice yet, so only the lists are cleared.
        if (!selectedDistrictId.contentEquals("-1") && !selectedTehsilId.contentEquals("-1")) {
            Log.d("BinderDebug", "fetchSchoolsOptionsForTransfer=");

            // Reuse the saved schools when the same district and tehsil are selected, otherwise fetch them
            String savedDistrict = AppPreferences.getString(getString(R.string.selected_district_id), "");
            String savedTehsil = AppPreferences.getString(getString(R.string.selected_tehsil_id), "");
            String savedSchool = AppPreferences.getString(getString(R.string.schools_response_json), "");

            // All three stored values must match, and an empty cached response always leads to a
            // fetch.
            if (savedDistrict.equalsIgnoreCase(selectedDistrictId) &&
                    savedTehsil.equalsIgnoreCase(selectedTehsilId) &&
                    !savedSchool.equalsIgnoreCase("")) {
                loadSchoolsPage(savedSchool);
            } else {
                // The teacher's st id goes in as the first argument and is sent as "st_id".
                if (checkConnectivity())
                    fetchSchoolsForTransfer(teacher.getStId(), selectedDistrictId, selectedTehsilId);
                else
                    Toast.makeText(getActivity(), getString(R.string.tehsil_schools_no_internet), Toast.LENGTH_SHORT).show();
            }


        }
    }


    /**
     * Opens the applicants view for a preference in read-only mode.
     */
    @Override
    public void onViewApplicantsClicked(int position) {
        TransferPrefModel model = (TransferPrefModel) preferences.get(position);
        Intent intent = new Intent(getActivity(), TransferVacanciesActivity.class);
        intent.putExtra(TransferVacanciesActivity.SELECTED_PREF_KEY, model);
        intent.putExtra(TransferVacanciesActivity.IS_VIEW_DETAILS_KEY, true);
        // Preference numbers shown on the next screen start at 1.
        intent.putExtra(TransferVacanciesActivity.PREFERENCE_NUMBER_KEY, position + 1);
        intent.putExtra(TransferVacanciesActivity.IS_HARDSHIP_KEY, true);
        getActivity().startActivity(intent);
    }


    /**
     * Loads a stored application for this teacher: one submitted on or after the phase start date,
     * or not yet submitted. It then sets the phase message, hides the form, runs setUpFlow and
     * initViews, and 300 ms later shows any saved preferences read-only. Without a configuration
     * nothing is set up.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.d("TAG", "onViewCreated: " + new Gson().toJson(configurations));
        if (configurations != null) {
            // The empty-date branch matches drafts, which createNewApplication saves with an empty
            // submission date.
            String whereArgs = "applicant_id ='" + AppPreferences.getInt("st_id", 0) + "' AND (date(application_submission_date) >= '" + configurations.getPhaseStartDate() + "' OR application_submission_date ='')";
            Log.d("TAG", "onViewCreated: whereClause" + whereArgs);
            application = DatabaseHelper.getInstance().getTransferApplication(whereArgs);
            Log.d("Previous Data", "onViewCreated: transfer Application: " + new Gson().toJson(application));
            transferPhaseMsgView.setText(Html.fromHtml(configurations.getTransferPhaseMsg()));
            applicationStatus = "hardship";
            // The form starts mostly hidden; setUpFlow then shows what a new or saved application
            // needs.
            showAddPreferenceOnly();
            setUpFlow();
            initViews();
            final HardshipTransferApplicationFragment context = this;
            // Delayed so it runs after setUpFlow and initViews on the main thread.
            new Handler(Looper.getMainLooper()).postDelayed(() -> context.refreshDocumentViews(), 300L);
        }
    }


    @OnClick(value = R.id.tvOther2ActionView)
    public void other2ActionViewClicked() {
        selectedViewId = R.id.tvOther2ActionView;
        openFilePicker();
    }


    @OnClick(value = R.id.tvOther3ActionView)
    public void other3ActionViewClicked() {
        selectedViewId = R.id.tvOther3ActionView;
        openFilePicker();
    }


    @OnClick(value = R.id.tvOtherActionView)
    public void otherActionViewClicked() {
        selectedViewId = R.id.tvOtherActionView;
        openFilePicker();
    }


    /**
     * Empties the cached district, tehsil and schools response, so the next tehsil choice fetches
     * again.
     */
    void clearSavedSelections() {
        //Clear saved options
        AppPreferences.putString(getString(R.string.selected_district_id), "");
        AppPreferences.putString(getString(R.string.selected_tehsil_id), "");
        AppPreferences.putString(getString(R.string.schools_response_json), "");
    }


    boolean isMaritalStatusOptionThree() {
        try {
            return ((String) spMaritalStatus.getSelectedItem()).equalsIgnoreCase(getString(R.string.opt_govt_official_wedlock));
        } catch (Exception e) {
            return false;
        }
    }


    @OnClick(value = R.id.tvPassportActionView)
    public void passportActionViewClicked() {
        selectedViewId = R.id.tvPassportActionView;
        openFilePicker();
    }


    boolean isMaritalStatusOptionFour() {
        try {
            return ((String) spMaritalStatus.getSelectedItem()).equalsIgnoreCase(getString(R.string.opt_widow));
        } catch (Exception e) {
            return false;
        }
    }


    /**
     * Disables the button and dims its text so it reads as locked.
     */
    void disableRadioButton(RadioButton button) {
        button.setEnabled(false);
        button.setTextColor(ContextCompat.getColor(getActivity(), R.color.black_transparent));
    }


    /**
     * Fills the category spinner from the configuration's categories.
     */
    void populateHardshipCategories(List reasons) {
        setupCategorySpinner(spHardshipCategories, reasons);
    }


    @OnClick(value = R.id.restartActionButton)
    public void restartClicked() {
        showRestartDialog();
    }


    /**
     * Reveals the next hidden Other row and raises docsPerCategory by one for it. With rows 1 and
     * 2 visible, a click shows row 3 and hides this add row; with no Other row visible, row 1
     * opens.
     */
    @OnClick(value = R.id.rlAddDocLayout)
    public void rlAddDocLayoutClicked() {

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


    @OnClick(value = R.id.tvWillingness)
    public void loadWillingnessDialog() {
    }


    /**
     * Rebuilds the marital spinner from the array resource, which returns its selection to the
     * first status.
     */
    void populateMaritalStatuses() {
        setupMaritalStatusSpinner(spMaritalStatus, getResources().getStringArray(R.array.marital_status_array));
    }


    @OnClick(value = R.id.tvSeparationActionView)
    public void separationActionViewClicked() {
        selectedViewId = R.id.tvSeparationActionView;
        openFilePicker();
    }


    /**
     * Shows the "attached" label when any of the four rows counted by countVisibleDocLayouts is
     * visible.
     */
    void updateAttachedDocLabel() {
        if (countVisibleDocLayouts() > 0)
            attachedDocLabelView.setVisibility(View.VISIBLE);
        else {
            attachedDocLabelView.setVisibility(View.GONE);
        }
    }


    /**
     * Dismisses the open progress dialog, if any, and forgets it so updateProgressDialog stops
     * acting on it.
     */
    public void dismissProgressDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * Loads the next page of schools: the new range starts one past the old end and grows by
     * initialPageSize.
     */
    static class ReloadRunnable implements Runnable {
        final HardshipTransferApplicationFragment this$0;

        ReloadRunnable(HardshipTransferApplicationFragment fragment) {
            this.this$0 = fragment;
        }

        @Override
        public void run() {
            // Set for the duration of the load; showSchoolsList clears it, so onScrollLoadMore can
            // schedule the next page again.
            this.this$0.isLoading = true;
            // For example with end 20 and initialPageSize 10, the next range is 21 to 30.
            this.this$0.categoryPosition = this.this$0.pageSize + 1;
            // Advances the inclusive end by initialPageSize before the list is shown again.
            this.this$0.pageSize = this.this$0.pageSize + this.this$0.initialPageSize;
            this.this$0.showSchoolsList(this.this$0.transferSchools);
        }
    }
}
