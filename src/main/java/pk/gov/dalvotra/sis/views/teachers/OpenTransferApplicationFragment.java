/*
 * Drives a teacher's transfer application form. The user picks an open merit or promotion
 * transfer, or a compassionate one backed by marital, disability or medical options with attached
 * document images, and then builds an ordered list of up to 50 school preferences. onCreateView
 * binds the views and registers a local broadcast receiver. onViewCreated loads the teacher and
 * any saved application from the local database, and setupFormFields then either restores that
 * application or starts a new one. Each preference begins as a placeholder, is filled from tehsil
 * schools the server returns (cached and shown a page at a time), and is completed when the
 * vacancies screen broadcasts the chosen post back. Submission walks a step counter that uploads
 * each document before posting the application; a submitted application can be downloaded as a
 * PDF, or deleted after an OTP check.
 */
package pk.gov.dalvotra.sis.views.teachers;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.Html;
import android.text.InputFilter;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import app.adapters.SpinnerItemAdapter;
import app.adapters.StringSpinnerAdapter;
import app.adapters.TransferPrefAdapter;
import adapters.TransferSchoolsAdapter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.data.DatabaseHelper;
import app.complaints.TeachingWillingnessDialog;
import app.network.SyncManager;
import app.ui.BaseListFragment;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pk.gov.dalvotra.sis.MyApplication;
import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.asynctasks.DoInBackgroundForDB;
import pk.gov.dalvotra.sis.asynctasks.ProcessFetchTeachingWillingnessTask;
import pk.gov.dalvotra.sis.asynctasks.ProcessSchoolsTehsilTask;
import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.listeners.IClickListener;
import pk.gov.dalvotra.sis.listeners.IResponseListener;
import pk.gov.dalvotra.sis.listeners.ITaskResultListener;
import pk.gov.dalvotra.sis.listeners.OnDialogButtonClickListener;
import pk.gov.dalvotra.sis.listeners.OnTransferPrefClickListener;
import pk.gov.dalvotra.sis.listeners.ServerApiResponseListener;
import pk.gov.dalvotra.sis.models.OpenTransferConfigurations;
import pk.gov.dalvotra.sis.models.SpinnerItem;
import pk.gov.dalvotra.sis.models.Teacher;
import pk.gov.dalvotra.sis.models.TeacherWillingnessMainObject;
import pk.gov.dalvotra.sis.models.TeacherWillingnessSubObject;
import pk.gov.dalvotra.sis.models.TransferApplicationModel;
import pk.gov.dalvotra.sis.models.TransferDocument;
import pk.gov.dalvotra.sis.models.TransferPrefModel;
import pk.gov.dalvotra.sis.models.TransferSchoolModel;
import pk.gov.dalvotra.sis.models.TransferSchoolPost;
import pk.gov.dalvotra.sis.models.tfm_schedule_models.SchoolsMainObject;
import pk.gov.dalvotra.sis.utils.AppPreferences;
import pk.gov.dalvotra.sis.utils.AppUtil;
import pk.gov.dalvotra.sis.utils.Connectivity;
import pk.gov.dalvotra.sis.utils.ScalingUtil;
import pk.gov.dalvotra.sis.widgets.HelveticaButton;
import pk.gov.dalvotra.sis.widgets.HelveticaEditText;

public class OpenTransferApplicationFragment extends BaseListFragment
        implements OnTransferPrefClickListener, OtpVerificationFragment.OtpResultListener, DoInBackgroundForDB.OnPostExecutionListener,
        TransferPrefAdapter.SpouseDistrictSource {
    /**
     * Parsed willingness reply. showTehsilSchools attaches each entry's tehsil schools to it by
     * position, so its data list must keep the order in which fetchTehsilWillingnessList sent the
     * requests.
     */
    TeacherWillingnessMainObject willingnessData;
    @BindView(R.id.attachedDocLabelView)
    TextView attachedDocLabelView;
    @BindView(R.id.addPreferenceTextView)
    TextView addPrefActionView;
    @BindView(R.id.compassionateRadioButton)
    RadioButton compassionateRadioButton;
    @BindView(R.id.deleteApplicationButton)
    TextView deleteActionButton;
    @BindView(R.id.restartButton)
    TextView restartActionButton;
    @BindView(R.id.submitButton)
    TextView submitActionView;
    @BindView(R.id.disabilityDocAttachedView)
    ImageView disabilityDocAttachedView;
    /**
     * Spouse CNIC input. cnicFocusListener strips the dashes while the field is being edited and
     * adds them back when focus leaves, and updateDraftState stores the value without dashes.
     */
    @BindView(R.id.et_spouse_cnic)
    HelveticaEditText et_spouse_cnic;
    @BindView(R.id.disabilityDocLabelView)
    TextView disabilityDocLabelView;
    @BindView(R.id.disabilityDocLayout)
    LinearLayout disabilityDocLayout;
    @BindView(R.id.disabilityDocumentActionView)
    TextView disabilityDocumentActionView;
    @BindView(R.id.disabilityOptionCheckbox)
    CheckBox disabilityOptionCheckbox;
    @BindView(R.id.disabilityUnavailableReasonTextView)
    TextView disabilityUnavailableReasonTextView;
    /**
     * The two generic document slots, one and two, have no fixed meaning. setDocumentLabels
     * relabels them for wedlock, divorced or widow, and setDocumentTypeAndName names the picked
     * file to match.
     */
    @BindView(R.id.documentOneActionView)
    TextView documentOneActionView;
    @BindView(R.id.documentOneAttachedView)
    ImageView documentOneAttachedView;
    @BindView(R.id.documentOneLabelView)
    TextView documentOneLabelView;
    @BindView(R.id.documentOneLayout)
    LinearLayout documentOneLayout;
    @BindView(R.id.documentTwoActionView)
    TextView documentTwoActionView;
    @BindView(R.id.documentTwoAttachedView)
    ImageView documentTwoAttachedView;
    @BindView(R.id.documentTwoLabelView)
    TextView documentTwoLabelView;
    @BindView(R.id.documentTwoLayout)
    LinearLayout documentTwoLayout;
    /**
     * Container for all four document slots. Several helpers hide it as a whole, which also hides
     * any slot whose own layout is still visible.
     */
    @BindView(R.id.documentsLayout)
    RelativeLayout documentsLayout;
    @BindView(R.id.downloadApplicationActionView)
    TextView downloadApplicationActionView;
    @BindView(R.id.maritalStatusOptionCheckbox)
    CheckBox maritalStatusOptionCheckbox;
    @BindView(R.id.messageMaritalStatus)
    TextView messageMaritalStatus;
    @BindView(R.id.medicalDocAttachedView)
    ImageView medicalDocAttachedView;
    @BindView(R.id.medicalDocLabelView)
    TextView medicalDocLabelView;
    @BindView(R.id.medicalDocLayout)
    LinearLayout medicalDocLayout;
    @BindView(R.id.medicalDocumentActionView)
    TextView medicalDocumentActionView;
    @BindView(R.id.medicalOptionCheckbox)
    CheckBox medicalOptionCheckbox;
    @BindView(R.id.medicalUnavailableReasonTextView)
    TextView medicalUnavailableReasonTextView;
    @BindView(R.id.mySchoolApplicantsActionView)
    TextView mySchoolApplicantsActionView;
    @BindView(R.id.openMeritRadioButton)
    RadioButton openMeritRadioButton;
    @BindView(R.id.openMeritTransferLayout)
    LinearLayout openMeritTransferLayout;
    @BindView(R.id.openMeritUnavailableTextView)
    TextView openMeritUnavailableTextView;
    @BindView(R.id.openTransferActionsLayout)
    LinearLayout openTransferActionsLayout;
    @BindView(R.id.preferenceRecyclerView)
    RecyclerView preferencesRecyclerView;
    /**
     * Schools of the tehsil chosen in a preference row. displaySchools fills it a page at a time,
     * and a tap opens the vacancies screen for that school.
     */
    @BindView(R.id.schoolsListView)
    RecyclerView schoolsListView;
    /**
     * Outer scroll view. Its scroll listener, set by attachScrollListener, loads the next page of
     * schools when the bottom is reached; the preference and school lists have nested scrolling
     * turned off so this view does the scrolling.
     */
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    /**
     * Marital status options are plain strings. Every is...Selected helper compares the current
     * item with a string resource instead of using its position.
     */
    @BindView(R.id.spMaritalStatus)
    Spinner spMaritalStatus;
    /**
     * Spouse district spinner. Position 0 is the title entry with id "-1", so real districts start
     * at position 1.
     */
    @BindView(R.id.sp_district)
    Spinner sp_district;
    @BindView(R.id.specialCircumstancesLayout)
    RelativeLayout specialCircumstancesLayout;
    @BindView(R.id.spouseCnicLayout)
    LinearLayout spouseCnicLayout;
    @BindView(R.id.spouseDistrictLayout)
    LinearLayout spouseDistrictLayout;
    @BindView(R.id.transferPhaseMsgView)
    TextView transferPhaseMsgView;
    @BindView(R.id.tvWillingness)
    TextView tvWillingness;
    /**
     * Counts the tehsil school replies received. The willingness dialog opens when this count
     * equals the number of willingness entries, so it must be reset to 0 before each new fetch.
     */
    private int willingnessIndex = 0;
    /**
     * Application being edited. It is loaded from the local database in onViewCreated or created
     * new, and updateDraftState copies the form state into it before every save or submission.
     */
    private TransferApplicationModel transferApplication;
    /**
     * Settings read from the fragment arguments. Without them onViewCreated finishes the activity,
     * and almost every setup method dereferences this object.
     */
    private OpenTransferConfigurations openTransferConfig;
    private Teacher teacher;
    /**
     * District and tehsil of the last server school fetch. The broadcast receiver stamps them onto
     * the preference it stores, whatever the received model carried.
     */
    private String selectedDistrictId;
    private String selectedTehsilId;
    /**
     * View id of the attach action that opened the image picker. handleSelectedFile switches on it
     * to decide which slot receives the file.
     */
    private int documentActionId;
    /**
     * Null until the first preference row is shown. resetFormState drops it, so addPreference
     * builds a fresh adapter the next time a preference is added.
     */
    private TransferPrefAdapter preferencesAdapter;
    /**
     * Ordered TransferPrefModel entries. The last one may be a placeholder that addPreference
     * appended and the broadcast receiver fills; a position plus one is the preference number sent
     * to the server.
     */
    private ArrayList preferences = new ArrayList<>();
    /**
     * Schools currently shown. It grows page by page from allSchools, which holds the full parsed
     * reply for the chosen tehsil.
     */
    private ArrayList schoolsList = new ArrayList<>();
    private ArrayList allSchools = new ArrayList<>();
    /**
     * Documents picked or restored. addDocument keeps at most one per document name, and
     * submission uploads them in list order.
     */
    private ArrayList transferDocuments = new ArrayList<>();
    /**
     * Submission progress. Values 0 to 3 index transferDocuments for upload, and 4 posts the
     * application.
     */
    private int submissionStep = 0;
    /**
     * Gate for the add preference button. Only showAddPreference sets it to true, and
     * resetFormState clears it.
     */
    private boolean addPrefEnabled = false;
    /**
     * The progress dialog handled by showProgressDialog, dismissProgressDialog and
     * updateProgressDialog. It is null when none is tracked, which loadMoreSchools checks to avoid
     * opening a second one.
     */
    private SweetAlertDialog progressDialog = null;
    /**
     * Set while a submission runs, so a second tap on the final confirmation does nothing. Every
     * failure path of the upload and post requests clears it again.
     */
    private boolean submitting = false;
    /**
     * Sent to the server as "type" in both the schools fetch and the submission. It is set to one
     * of the three type fields below, or stays empty until a type is chosen.
     */
    private String transferType = "";
    private String compassionateType = "compassionate";
    private String openMeritType = "open_merit";

    private String promotionType = "promotion";
    /**
     * Phase number from the configuration for the chosen type. A value of 1 makes addPreference
     * prefill the home district, and 2 switches the preference adapter into its phase two mode.
     */
    private int transferPhase = 0;
    private String pendingSelection = "";
    /**
     * True while a page of schools is being prepared, so further scrolling does not schedule
     * another load.
     */
    private boolean loadingSchools = false;
    /**
     * Inclusive slice bounds into allSchools. reloadSchoolsFromCache resets them to 0 and 10, and
     * ReloadRunnable moves them forward by pageSize.
     */
    private int schoolsStartIndex = 0;
    private int schoolsEndIndex = 20;
    private int pageSize = 10;
    TransferSchoolsAdapter schoolsAdapter;
    /**
     * Time of the last accepted attachScrollListener call, in SystemClock.elapsedRealtime
     * milliseconds.
     */
    private long lastScrollTime = 0L;
    NestedScrollView.OnScrollChangeListener scrollListener;
    // Cleared once a saved application is shown, so its spinner selections do not reset the form
    boolean spinnerListenerEnabled = true;
    /**
     * Spouse district handler. It acts only while spinnerListenerEnabled is set, so restoring a
     * saved district does not reset the form.
     */
    private AdapterView.OnItemSelectedListener districtSelectedListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            if (spinnerListenerEnabled) {
                // Any district change discards the preferences, because their schools were fetched
                // for the previous choice.
                resetFormState();
                // The title entry has id "-1", so selecting it gives -1 here; a non-numeric item
                // id would throw.
                int spouseDistrictId = Integer.parseInt(((SpinnerItem) sp_district.getSelectedItem()).getItem_id());
                Log.e(getClass().getName(), "spouseDistrictId = " + spouseDistrictId);
                // A male applicant may not choose his own home district (the "districts"
                // preference) as the spouse district. The spinner returns to the title entry,
                // which calls this handler again with -1.
                if (teacher.getPerson_gender().equalsIgnoreCase("male") && matchesHomeDistrict(spouseDistrictId)) {
                    sp_district.setSelection(0);
                    AppUtil.showToast(getActivity(), getString(R.string.home_district_not_valid));
                    return;
                }
                // Shows the add preference button again if the documents and district now satisfy
                // isAllDocumentsUploaded and isWedlockOrSpouseAndValid; otherwise the form is
                // reset again.
                updateAddPreferenceState();
                transferApplication.setSpouseDistrictId("" + spouseDistrictId);
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    };

    private AdapterView.OnItemSelectedListener maritalStatusSelectedListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // The spinner holds plain strings, so the item is matched case-insensitively against
            // string resources.
            String selectedItem = (String) spMaritalStatus.getSelectedItem();
            if (spinnerListenerEnabled) {
                // Each marital choice routes to its handler. The handler swaps the document slots
                // and spouse fields and then discards the preferences.
                if (selectedItem.equalsIgnoreCase(getString(R.string.opt_single))) {
                    Log.e(getClass().getName(), "0selectedItem = " + selectedItem);
                    onMaritalStatusDefaultSelected();
                } else if (selectedItem.equalsIgnoreCase(getString(R.string.opt_wedlock))) {
                    handleFirstTimeSpouse();
                    Log.e(getClass().getName(), "1selectedItem = " + selectedItem);
                } else if (selectedItem.equalsIgnoreCase(getString(R.string.opt_govt_official_wedlock))) {
                    handleGovtOfficialSpouse();
                    Log.e(getClass().getName(), "2selectedItem = " + selectedItem);
                } else if (selectedItem.equalsIgnoreCase(getString(R.string.opt_divorced))) {
                    handleDivorcedSelection();
                    Log.e(getClass().getName(), "3selectedItem = " + selectedItem);
                } else if (selectedItem.equalsIgnoreCase(getString(R.string.opt_widow))) {
                    handleWidowSpouse();
                    Log.e(getClass().getName(), "4selectedItem = " + selectedItem);
                }
            }
            // The label is refreshed even while the listener is disabled, so repopulating a
            // saved application still updates it.
            updateAttachedLabel();
            if (spinnerListenerEnabled) {
                updateAddPreferenceState();
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    };

    /**
     * Receives the preference chosen on the vacancies screen and stores it in the last slot of
     * preferences, where addPreference left a placeholder.
     */
    private BroadcastReceiver transferPrefReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The schools list is hidden again because a school has now been chosen for this row.
            schoolsListView.setVisibility(View.GONE);
            loadingSchools = true;
            try {
                // Index of the placeholder. With an empty list the index is 0 and the set below
                // throws, which the catch only prints.
                int prefIndex = preferences.size() > 0 ? preferences.size() - 1 : 0;
                // Storing the first preference locks the transfer type, the options, the document
                // actions and a valid spouse CNIC.
                if (prefIndex == 0) {
                    lockFormFields();
                }
                // The district and tehsil come from the last server fetch, not from the received
                // model.
                TransferPrefModel prefModel = (TransferPrefModel) intent.getSerializableExtra(TransferVacanciesActivity.SELECTED_PREF_KEY);
                prefModel.setDistrictId(selectedDistrictId);
                prefModel.setTehsilId(selectedTehsilId);
                prefModel.setStatus("Not Submitted");
                preferences.set(prefIndex, prefModel);
                // Each accepted preference is written to the local draft at once, so leaving the
                // screen keeps it.
                saveDraft();
                preferencesAdapter.onDataChanged();
                restartActionButton.setVisibility(View.VISIBLE);
                if (teacher.getSt_transfer_status().equalsIgnoreCase(Constants.MY_SCHOOL_APPLICANTS_STATUS)) {
                    mySchoolApplicantsActionView.setVisibility(View.VISIBLE);
                }
                submitActionView.setVisibility(View.VISIBLE);
                addPrefActionView.setBackgroundResource(R.drawable.background_btn);
                // For a wedlock or govt official spouse, the spouse district and marital status
                // are locked once a preference exists, because the preference schools were fetched
                // for them.
                if (isWedlockOrSpouse()) {
                    AppUtil.disableSpinner(sp_district);
                    AppUtil.disableSpinner(spMaritalStatus);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Handles taps on the two transfer type buttons. They are not tied by a radio group here, so
     * each one unchecks the other.
     */
    private View.OnClickListener transferTypeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.openMeritRadioButton) {
                compassionateRadioButton.setChecked(false);
                // When the configuration has open merit off, the open merit button stands for
                // promotion. The type and phase follow that choice.
                if (openTransferConfig.isOpenMerit()) {
                    setTransferType(OpenTransferApplicationFragment.this, openMeritType);
                    setTransferPhase(OpenTransferApplicationFragment.this, openTransferConfig.getOpenMeritTransferPhase());
                } else {
                    setTransferType(OpenTransferApplicationFragment.this, promotionType);
                    setTransferPhase(OpenTransferApplicationFragment.this, openTransferConfig.getPromotionTransferPhase());
                }
                if (openTransferConfig.isOpenMerit()) {
                    setTransferPhase(OpenTransferApplicationFragment.this, openTransferConfig.getOpenMeritTransferPhase());
                } else {
                    setTransferPhase(OpenTransferApplicationFragment.this, openTransferConfig.getPromotionTransferPhase());
                }
            } else if (v.getId() == R.id.compassionateRadioButton) {
                openMeritRadioButton.setChecked(false);
                setTransferType(OpenTransferApplicationFragment.this, compassionateType);
                setTransferPhase(OpenTransferApplicationFragment.this, openTransferConfig.getCompassionateTransferPhase());
            }
            // Compassionate shows the special options and waits for documents before preferences
            // can be added. Open merit clears those options and enables the add button at once.
            if (compassionateRadioButton.isChecked()) {
                resetFormState();
                specialCircumstancesLayout.setVisibility(View.VISIBLE);
            } else if (openMeritRadioButton.isChecked()) {
                resetSpecialCircumstances();
                showAddPreference();
                if (openTransferConfig.isOpenMerit()) {
                    setTransferPhase(OpenTransferApplicationFragment.this, openTransferConfig.getOpenMeritTransferPhase());
                } else {
                    setTransferPhase(OpenTransferApplicationFragment.this, openTransferConfig.getPromotionTransferPhase());
                }
            }
        }
    };
    /**
     * Shared by the three special option checkboxes. Handlers detach it with
     * setCheckboxListeners(null) while they change views, then attach it again.
     */
    private CompoundButton.OnCheckedChangeListener checkboxListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            Log.e("Transfer documents", transferDocuments.size() + "");
            // Unchecking resets the preferences only when no option is left checked. It then
            // removes the views and documents of every unchecked option.
            if (!isChecked) {
                resetIfNoOptions();
                updateDocumentsForCheckboxes();
            } else {
                switch (buttonView.getId()) {
                    case R.id.disabilityOptionCheckbox:
                        onDisabilityOptionSelected();
                        break;
                    case R.id.maritalStatusOptionCheckbox:
                        onMaritalStatusOptionSelected();
                        break;
                    case R.id.medicalOptionCheckbox:
                        onMedicalOptionSelected();
                        break;
                }
            }
            // Phase choice: with all three checked the compassionate phase applies; otherwise
            // disability wins over medical, and marital alone uses the compassionate phase. For
            // example, marital plus medical gives the medical phase.
            if (maritalStatusOptionCheckbox.isChecked() && disabilityOptionCheckbox.isChecked() && medicalOptionCheckbox.isChecked()) {
                setTransferPhase(OpenTransferApplicationFragment.this, openTransferConfig.getCompassionateTransferPhase());
            } else if (disabilityOptionCheckbox.isChecked()) {
                setTransferPhase(OpenTransferApplicationFragment.this, openTransferConfig.getDisablityTransferPhase());
            } else if (medicalOptionCheckbox.isChecked()) {
                setTransferPhase(OpenTransferApplicationFragment.this, openTransferConfig.getMedicalTransferPhase());
            } else {
                setTransferPhase(OpenTransferApplicationFragment.this, openTransferConfig.getCompassionateTransferPhase());
            }
            updateAttachedLabel();
        }
    };
    private RadioGroup.OnCheckedChangeListener radioGroupListenerOne = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {

        }
    };
    private RadioGroup.OnCheckedChangeListener radioGroupListenerTwo = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {

        }
    };

    /**
     * Opens the vacancies screen for the tapped school. Positions past the end of the list are
     * ignored.
     */
    private IClickListener schoolClickListener = new IClickListener() {
        @Override
        public void onItemClick(int adapterPosition) {
            if (adapterPosition < schoolsList.size()) {
                openVacanciesActivity((TransferSchoolModel) schoolsList.get(adapterPosition));
            }
        }
    };
    /**
     * Shows the spouse CNIC with dashes only while the field is not focused.
     */
    private View.OnFocusChangeListener cnicFocusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            String cnic = "";
            HelveticaEditText hCnic = (HelveticaEditText) v;
            cnic = hCnic.getText().toString();
            if (!hasFocus) {
                // On leaving the field, only a 13 character entry, which means one typed without
                // dashes, is reformatted; any other length stays as typed.
                if (cnic.length() == 13) {
                    cnic = cnic.replace("-", "");
                    // Splits the digits into 5, 7 and 1, so 1234512345671 becomes 12345-1234567-1.
                    // The length limit grows to 15 to hold the two dashes.
                    cnic = cnic.substring(0, 5) + "-" + cnic.substring(5, 12) + "-" + cnic.substring(12);
                    hCnic.setFilters(new InputFilter[]
                            {new InputFilter.LengthFilter(15)});
                    hCnic.setText(cnic);
                }
            } else {
                // On focus the limit drops to 13 and the dashes are removed, so the user edits
                // digits only.
                hCnic.setFilters(new InputFilter[]
                        {new InputFilter.LengthFilter(13)});
                hCnic.setText(cnic.replace("-", ""));
            }
        }
    };

    /**
     * Static entry points like this one forward to the private method of the given fragment.
     */
    static void handleDivorcedSelectionFor(OpenTransferApplicationFragment fragment) {
        fragment.handleDivorcedSelection();
    }

    /**
     * Used by lockFormFields once preferences exist, so the transfer type cannot change under
     * them.
     */
    private void disableTransferTypeButtons() {
        disableRadioButton(compassionateRadioButton);
        disableRadioButton(openMeritRadioButton);
    }

    private void showDisabilityAndDocuments() {
        disabilityDocLayout.setVisibility(View.VISIBLE);
        documentsLayout.setVisibility(View.VISIBLE);
    }

    static void advanceSubmissionStep(OpenTransferApplicationFragment fragment) {
        fragment.advanceStep();
    }

    /**
     * Discards every preference and the adapter, hides both lists, detaches the paging scroll
     * listener and disables the add button. Almost every type, option, marital or document change
     * calls it, so those changes lose the chosen preferences.
     */
    private void resetFormState() {
        preferences.clear();
        preferencesAdapter = null;
        preferencesRecyclerView.setVisibility(View.GONE);
        schoolsListView.setVisibility(View.GONE);
        scrollListener = null;
        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) null);
        addPrefActionView.setBackgroundResource(R.drawable.background_btn_disabled);
        addPrefEnabled = false;
        addPrefActionView.setVisibility(View.GONE);
    }

    /**
     * Posts one document. A success reply moves submission to the next step; any failure ends
     * submission by turning the progress dialog into an error.
     */
    private void uploadDocumentStep(HashMap params) {
        SyncManager.getInstance().postRequestSync(params, Constants.URL_UPLOAD_TRANSFER_DOCUMENT, new ServerApiResponseListener() {
            @Override
            public void onError(String url, String response) {
                // Replies that arrive after the fragment is detached are dropped.
                if (isAdded()) {
                    submitting = false;
                    updateProgressDialog(SweetAlertDialog.ERROR_TYPE, response);
                }
            }

            @Override
            public void onResponse(String url, String response) {
                if (isAdded()) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String message = jsonObject.getString("message");
                        boolean success = jsonObject.getBoolean("success");
                        // advanceSubmissionStep increments submissionStep and calls
                        // continueSubmission, which uploads the next document or posts the
                        // application.
                        if (success) {
                            advanceSubmissionStep(OpenTransferApplicationFragment.this);
                        } else {
                            submitting = false;
                            updateProgressDialog(SweetAlertDialog.ERROR_TYPE, message);
                        }
                    } catch (Exception e) {
                        submitting = false;
                        updateProgressDialog(SweetAlertDialog.ERROR_TYPE, getString(R.string.some_error_occured));
                    }
                }
            }
        });
    }

    /**
     * Restores saved documents into the four slots by list position, not by type: index 0 goes to
     * slot one, 1 to slot two, 2 to disability and 3 to medical. A list of two documents therefore
     * fills only slots one and two.
     */
    private void showAttachedDocuments() {
        TransferDocument divorceDocument = transferApplication.getTransferDocuments().size() >= 1 ? (TransferDocument) transferApplication.getTransferDocuments().get(0) : null;
        TransferDocument widowDocument = transferApplication.getTransferDocuments().size() >= 2 ? (TransferDocument) transferApplication.getTransferDocuments().get(1) : null;
        TransferDocument disabilityDocument = transferApplication.getTransferDocuments().size() >= 3 ? (TransferDocument) transferApplication.getTransferDocuments().get(2) : null;
        TransferDocument medicalDocument = transferApplication.getTransferDocuments().size() >= 4 ? (TransferDocument) transferApplication.getTransferDocuments().get(3) : null;
        if (divorceDocument != null) {
            documentOneLabelView.setText(divorceDocument.getDocumentName());
            loadDocumentImage(documentOneAttachedView, divorceDocument);
            documentOneLayout.setVisibility(View.VISIBLE);
            documentsLayout.setVisibility(View.VISIBLE);
        }
        if (widowDocument != null) {
            documentTwoLabelView.setText(widowDocument.getDocumentName());
            loadDocumentImage(documentTwoAttachedView, widowDocument);
            documentTwoLayout.setVisibility(View.VISIBLE);
            documentsLayout.setVisibility(View.VISIBLE);
        }
        if (disabilityDocument != null) {
            disabilityDocLabelView.setText(disabilityDocument.getDocumentName());
            loadDocumentImage(disabilityDocAttachedView, disabilityDocument);
            disabilityDocLayout.setVisibility(View.VISIBLE);
            documentsLayout.setVisibility(View.VISIBLE);
        }
        if (medicalDocument != null) {
            medicalDocLabelView.setText(medicalDocument.getDocumentName());
            loadDocumentImage(medicalDocAttachedView, medicalDocument);
            medicalDocLayout.setVisibility(View.VISIBLE);
            documentsLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Completion of a database task: only the progress dialog is closed.
     */
    @Override
    public void onPostExecution(String formattedWillingness, int position, ArrayList schools) {
        dismissProgressDialog();
    }

    /**
     * Greys out and disables a checkbox whose option the configuration turned off.
     */
    private void disableCheckbox(CheckBox checkBox) {
        checkBox.setEnabled(false);
        checkBox.setTextColor(ContextCompat.getColor(getActivity(), R.color.black_transparent));
    }

    @Override
    public void onPrefDeleteActionClicked(int adapterPosition) {
        confirmDeletePreference(adapterPosition);
    }

    static void onMaritalDefaultSelected(OpenTransferApplicationFragment fragment) {
        fragment.onMaritalStatusDefaultSelected();
    }

    /**
     * Opens the vacancies screen read-only for a stored preference. The number passed is
     * one-based, so position 0 is preference 1.
     */
    @Override
    public void onViewApplicantsClicked(int prefPos) {
        TransferPrefModel prefModel = (TransferPrefModel) preferences.get(prefPos);
        Intent intent = new Intent(getActivity(), TransferVacanciesActivity.class);
        intent.putExtra(TransferVacanciesActivity.SELECTED_PREF_KEY, prefModel);
        intent.putExtra(TransferVacanciesActivity.IS_VIEW_DETAILS_KEY, true);
        intent.putExtra(TransferVacanciesActivity.PREFERENCE_NUMBER_KEY, prefPos + 1);
        getActivity().startActivity(intent);
    }

    /**
     * The state is set to submitted before the parameters are built, because buildSubmissionParams
     * reads application_store_status from the model.
     */
    private void submitApplication() {
        updateDraftState("submitted");
        HashMap params = buildSubmissionParams(transferApplication);
        postApplication(params);
    }

    /**
     * Called by a preference row when its tehsil changes. It clears any school lists and loads the
     * schools for that district and tehsil.
     */
    @Override
    public void onTehsilSpinnerSelected(int pos, String districtId, String tehsilId) {
        if (schoolsListView.getVisibility() == View.VISIBLE) {
            Log.d("BinderDebug", "School List made gone=");
            schoolsListView.setVisibility(View.GONE);
        }
        allSchools.clear();
        schoolsList.clear();
        // "-1" is the id of a spinner title entry; if either district or tehsil is still unset,
        // nothing is loaded.
        if (!districtId.contentEquals("-1") && !tehsilId.contentEquals("-1")) {
            Log.d("BinderDebug", "fetchSchoolsOptionsForTransfer=");
            String cachedDistrictId = AppPreferences.getString(getString(R.string.cached_district_id), "");
            String cachedTehsilId = AppPreferences.getString(getString(R.string.cached_tehsil_id), "");
            String cachedResponse = AppPreferences.getString(getString(R.string.cached_schools_response), "");
            // A non-empty cached reply for the same district and tehsil is reused without a
            // network call.
            if (cachedDistrictId.equalsIgnoreCase(districtId) && cachedTehsilId.equalsIgnoreCase(tehsilId) && !cachedResponse.equalsIgnoreCase("")) {
                reloadSchoolsFromCache(cachedResponse);
                return;
            }
            if (checkConnectivity()) {
                fetchSchoolsForTehsil(teacher.getPerson_id(), districtId, tehsilId);
                return;
            }
            // Reached only when offline. checkConnectivity has already shown its dialog, and this
            // toast comes on top of it.
            Toast.makeText(getActivity(), getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
        }
    }

    static void onDisabilityOptionSelectedFor(OpenTransferApplicationFragment fragment) {
        fragment.onDisabilityOptionSelected();
    }

    /**
     * Removes every locally stored application of the logged-in teacher, keyed by the "st_id"
     * preference.
     */
    private void deleteLocalApplications() {
        String where = "applicant_id='" + AppPreferences.getInt("st_id", 0) + "'";
        DatabaseHelper.getInstance().deleteTransferApplications(where);
    }

    /**
     * Hides the spouse fields and both generic slots, and removes their documents while keeping
     * the disability and medical ones.
     */
    void resetDocumentLayouts() {
        hideSpouseLayouts();
        documentOneLayout.setVisibility(View.GONE);
        documentTwoLayout.setVisibility(View.GONE);
        clearDocumentLayouts();
    }

    /**
     * Handler for the first marital choice: the marital documents and the preferences are cleared.
     */
    private void onMaritalStatusDefaultSelected() {
        Log.e(getClass().getName(), "//////////////////////////////onMaritalSatusDefaultOptionSelected/////////////////");
        resetDocumentLayouts();
        // Detaching the checkbox listeners keeps checkboxListener from running while the views
        // change.
        setCheckboxListeners(null);
        spMaritalStatus.setVisibility(View.VISIBLE);
        setCheckboxListeners(checkboxListener);
        resetFormState();
    }

    /**
     * Shows the marital spinner and reloads its options, which resets the choice to the first
     * entry.
     */
    private void onMaritalStatusOptionSelected() {
        Log.e(getClass().getName(), "//////////////////////////////onMarriageStatusOptionSelected/////////////////");
        spMaritalStatus.setVisibility(View.VISIBLE);
        loadMaritalStatusOptions();
    }

    static void onFirstTimeSpouseSelected(OpenTransferApplicationFragment fragment) {
        fragment.handleFirstTimeSpouse();
    }

    /**
     * New application for the teacher. The stored type is "openmerit" and the submission date is
     * empty, which the onViewCreated query accepts as an unsubmitted row.
     */
    private void createNewApplication() {
        transferApplication = new TransferApplicationModel();
        transferApplication.setApplicantId(teacher.getPerson_id());
        transferApplication.setTransferType("openmerit");
        transferApplication.setApplicationSubmissionDate("");
        String date = AppUtil.getTodaysFormat1();
        transferApplication.setAppCreationDate(date);
        showTransferLayouts();
        updateAttachedLabel();
    }

    /**
     * Hiding the medical slot also hides the shared documents container, even when other slots are
     * still visible.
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

    static void onMedicalOptionSelectedFor(OpenTransferApplicationFragment fragment) {
        fragment.onMedicalOptionSelected();
    }

    /**
     * Clears the local drafts and then shows the server message; confirming finishes the activity
     * with RESULT_OK.
     */
    private void showDeletedDialog(String msg) {
        deleteLocalApplications();
        SweetAlertDialog.OnSweetClickListener mListener = new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
            }
        };
        AppUtil.showDialog(getContext(), msg, "Deleted", getString(R.string.ok), mListener, null,
                null, SweetAlertDialog.SUCCESS_TYPE);
    }

    /**
     * Asks for an OTP tied to the teacher's CNIC. The result comes back through onResult2.
     */
    private void showCnicDialog() {
        OtpVerificationFragment dialogFragment = new OtpVerificationFragment(teacher.getCnic(), this);
        dialogFragment.show(getChildFragmentManager(), "");
    }

    static void showThankYouDialogFor(OpenTransferApplicationFragment fragment) {
        fragment.showThankYouDialog();
    }

    /**
     * Shows schools from a reply string, whether just fetched or cached. The page window restarts
     * at 0 to 10 and the visible list is emptied first.
     */
    private void reloadSchoolsFromCache(String cachedResponse) {
        if (isAdded()) {
            // loadingSchools ends up false either way, so the parse below always runs.
            if (loadingSchools) {
                loadingSchools = false;
            }
            dismissProgressDialog();
            schoolsList.clear();
            if (!loadingSchools) {
                schoolsStartIndex = 0;
                schoolsEndIndex = 10;
                parseSchoolsJson(cachedResponse);
                loadingSchools = false;
            }
        }
    }

    /**
     * Opens the vacancies screen to pick a post at a school. Because addPreference has already
     * appended the placeholder, preferences.size() is the one-based number of the preference being
     * filled.
     */
    private void openVacanciesActivity(TransferSchoolModel school) {
        Intent intent = new Intent(getActivity(), TransferVacanciesActivity.class);
        intent.putExtra(TransferVacanciesActivity.SELECTED_SCHOOL_KEY, school);
        intent.putExtra(TransferVacanciesActivity.IS_VIEW_DETAILS_KEY, false);
        intent.putExtra(TransferVacanciesActivity.PREFERENCE_NUMBER_KEY, preferences.size());
        getActivity().startActivity(intent);
    }

    static void updateDocumentVisibility(OpenTransferApplicationFragment fragment) {
        fragment.updateDocumentsForCheckboxes();
    }

    /**
     * Enables the add preference button; this is the only place that sets addPrefEnabled to true.
     */
    private void showAddPreference() {
        addPrefActionView.setBackgroundResource(R.drawable.background_btn);
        addPrefEnabled = true;
        addPrefActionView.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the disability slot and drops the preferences until the document is attached.
     */
    private void onDisabilityOptionSelected() {
        setCheckboxListeners(null);
        showDisabilityAndDocuments();
        setCheckboxListeners(checkboxListener);
        resetFormState();
    }

    /**
     * Relabels the two generic slots for the chosen marital status. Every document that is not
     * disability or medical is removed, because it belonged to the previous choice.
     */
    private void setDocumentLabels(String docNameOne, String docNameTwo) {
        Iterator<TransferDocument> iterator = transferDocuments.iterator();
        while (iterator.hasNext()) {
            TransferDocument document = iterator.next();
            if (!document.getDocumentType().equalsIgnoreCase("disability") && !document.getDocumentType().equalsIgnoreCase("medical")) {
                iterator.remove();
            }
        }

        documentOneAttachedView.setImageDrawable(null);
        documentTwoAttachedView.setImageDrawable(null);
        documentOneLabelView.setText(docNameOne);
        documentTwoLabelView.setText(docNameTwo);
        documentOneLayout.setVisibility(View.VISIBLE);
        documentTwoLayout.setVisibility(View.VISIBLE);
        documentsLayout.setVisibility(View.VISIBLE);
    }

    static void onGovtOfficialSpouseSelected(OpenTransferApplicationFragment fragment) {
        fragment.handleGovtOfficialSpouse();
    }

    private void populateExistingApplication() {
        // Spinner listeners are turned off first, so selecting the saved items does not reset the
        // restored preferences.
        spinnerListenerEnabled = false;
        if (teacher.getSt_transfer_status().equalsIgnoreCase(Constants.MY_SCHOOL_APPLICANTS_STATUS)) {
            mySchoolApplicantsActionView.setVisibility(View.VISIBLE);
        }
        // A saved marital status locks both spinners and selects the saved item by its label.
        if (hasMaritalStatus()) {
            AppUtil.disableSpinner(spMaritalStatus);
            AppUtil.disableSpinner(sp_district);
            spMaritalStatus.setVisibility(View.VISIBLE);
            maritalStatusOptionCheckbox.setChecked(hasMaritalStatus());
            selectSpinnerItem(spMaritalStatus, getMaritalStatusSelection());
            // Restores the spouse district. A missing or non-numeric id leaves 0, which
            // findSpinnerPositionForDistrict matches only if some district has id 0.
            if (transferApplication.isWedlock()) {
                int spouseDistrictId = 0;
                try {
                    spouseDistrictId = Integer.parseInt(transferApplication.getSpouseDistrictId());
                } catch (Exception e) {

                }
                sp_district.setSelection(findSpinnerPositionForDistrict(spouseDistrictId));
            }
        }
        disabilityOptionCheckbox.setChecked(transferApplication.isDisable());
        medicalOptionCheckbox.setChecked(transferApplication.isMedical());
        // Any special option restores the compassionate type. The phase follows the checkbox
        // listener: all three options take the compassionate phase, then disability, then medical.
        if (!hasNoSpecialOption()) {
            specialCircumstancesLayout.setVisibility(View.VISIBLE);
            compassionateRadioButton.setChecked(true);
            transferType = compassionateType;
            if (maritalStatusOptionCheckbox.isChecked() && disabilityOptionCheckbox.isChecked() && medicalOptionCheckbox.isChecked()) {
                transferPhase = openTransferConfig.getCompassionateTransferPhase();
            } else if (transferApplication.isDisable()) {
                transferPhase = openTransferConfig.getDisablityTransferPhase();
            } else if (transferApplication.isMedical()) {
                transferPhase = openTransferConfig.getMedicalTransferPhase();
            } else {
                transferPhase = openTransferConfig.getCompassionateTransferPhase();
            }
        } else {
            // With no special option the open merit button is restored. A configured open merit
            // phase of 1 means open merit; any other value means promotion.
            openMeritRadioButton.setChecked(true);
            if (openTransferConfig.getOpenMeritTransferPhase() == 1) {
                transferType = openMeritType;
                transferPhase = openTransferConfig.getOpenMeritTransferPhase();
            } else {
                setupOpenMeritText();
                transferType = promotionType;
                transferPhase = openTransferConfig.getPromotionTransferPhase();
                mySchoolApplicantsActionView.setVisibility(View.GONE);
            }
        }
        if (isWedlockOrSpouse()) {
            et_spouse_cnic.setText(AppUtil.getValue(transferApplication.getSpouseCnic()));
            spouseCnicLayout.setVisibility(View.VISIBLE);
            spouseDistrictLayout.setVisibility(View.VISIBLE);
            String spouseStatus = transferApplication.getSpouseStatus();
            if (teacher.getPerson_gender().equalsIgnoreCase("female")) {
                spouseDistrictLayout.setVisibility(View.VISIBLE);
            }
        }
        // The form now shares the application's own lists, so later edits change the model
        // directly.
        transferDocuments = transferApplication.getTransferDocuments();
        preferences = transferApplication.getTransferPreferencesList();
        showAttachedDocuments();
        refreshPreferences();
        // A draft keeps the edit actions. A submitted application offers only download and, when
        // the server allows it, delete.
        if (!transferApplication.getApplication_store_status().contentEquals("submitted")) {
            openTransferActionsLayout.setVisibility(View.VISIBLE);
        } else {
            openTransferActionsLayout.setVisibility(View.GONE);
            downloadApplicationActionView.setVisibility(View.VISIBLE);
            if (transferApplication.isDeleteAble()) {
                deleteActionButton.setVisibility(View.VISIBLE);
            }
        }
        openMeritTransferLayout.setVisibility(View.VISIBLE);
        updateAttachedLabel();
    }

    /**
     * Divorced is accepted only for female applicants. For male applicants the configured wedlock
     * message is shown and the options reload, which resets the spinner; a teacher with another
     * gender value sees no change.
     */
    private void handleDivorcedSelection() {
        if (null != teacher) {
            String gender = AppUtil.getValue(teacher.getPerson_gender());
            if (gender.equalsIgnoreCase("female")) {
                transferApplication.setSpouseStatus("");
                setCheckboxListeners(null);
                hideSpouseLayouts();
                setDocumentLabels(getString(R.string.rel_divorced), getString(R.string.rel_separated_spouses));
                setCheckboxListeners(checkboxListener);
                resetFormState();
            } else if (gender.equalsIgnoreCase("male")) {
                transferApplication.setSpouseStatus("");
                AppUtil.showToast(getActivity(), "Reason:" + openTransferConfig.getWedlockMsg());
                loadMaritalStatusOptions();
            }
        }
    }

    private void showSpouseFields() {
        spouseCnicLayout.setVisibility(View.VISIBLE);
        spouseDistrictLayout.setVisibility(View.VISIBLE);
        setDocumentLabels(getString(R.string.lbl_wedlock_document), getString(R.string.lbl_spouse_order_document));
    }

    static void onWidowSpouseSelected(OpenTransferApplicationFragment fragment) {
        fragment.handleWidowSpouse();
    }

    /**
     * Loads the schools of a tehsil from the server behind a progress dialog. It also remembers
     * the district and tehsil for the preference that will be received.
     */
    private void fetchSchoolsForTehsil(String stId, String districtId, String tehsilId) {
        showProgressDialog("Getting data");
        selectedDistrictId = districtId;
        selectedTehsilId = tehsilId;
        HashMap params = buildFetchSchoolsParams(stId, districtId, tehsilId);
        SyncManager.getInstance().postRequestSync(params, Constants.URL_FETCH_TRANSFER_SCHOOLS, new ServerApiResponseListener() {
            @Override
            public void onError(String url, String response) {
                if (isAdded()) {
                    updateProgressDialog(SweetAlertDialog.ERROR_TYPE, getString(R.string.no_data_found));
                }
            }

            @Override
            public void onResponse(String url, String response) {
                if (!isAdded()) {
                    return;
                }
                // The reply is cached under the district and tehsil, so choosing the same tehsil
                // again reuses it. The cache is cleared on setup and in onDestroy.
                AppPreferences.putString(getString(R.string.cached_district_id), districtId);
                AppPreferences.putString(getString(R.string.cached_tehsil_id), tehsilId);
                AppPreferences.putString(getString(R.string.cached_schools_response), response);
                reloadSchoolsFromCache(response);
            }
        });
    }

    /**
     * Turns a picked image into a TransferDocument for the slot recorded in documentActionId, then
     * checks again whether preferences can be added.
     */
    private void handleSelectedFile(Uri uri) {
        String filePath = AppUtil.getPhotoFilePath(getActivity(), uri);
        // A null path or a file over the limit ends with the invalid file toast; an oversized file
        // also shows a size dialog first.
        if (filePath != null && validateFileSize(filePath)) {
            TransferDocument document = new TransferDocument();
            // The extension is the text after the last dot, so a path ending in scan.jpeg gives
            // jpeg; a path with no dot gives the whole path.
            String ext = filePath.substring(filePath.lastIndexOf(".") + 1);
            document.setDocumentExt(ext);
            String bytes = AppUtil.getEncodedBytesFromUri(getActivity(), uri, ext);
            document.setDocumentBytes(bytes);
            // The generic slots take their type and name from the marital choice, while disability
            // and medical use fixed ones.
            switch (documentActionId) {
                case R.id.disabilityDocumentActionView:
                    disabilityDocAttachedView.setImageURI(uri);
                    document.setDocumentType("disability");
                    document.setDocumentName(getString(R.string.disability_certificate));
                    addDocument(document);
                    break;
                case R.id.documentOneActionView:
                    documentOneAttachedView.setImageURI(uri);
                    setDocumentTypeAndName(document, 1);
                    addDocument(document);
                    break;
                case R.id.documentTwoActionView:
                    documentTwoAttachedView.setImageURI(uri);
                    setDocumentTypeAndName(document, 2);
                    addDocument(document);
                    break;
                case R.id.medicalDocumentActionView:
                    medicalDocAttachedView.setImageURI(uri);
                    document.setDocumentType("medical");
                    document.setDocumentName(getString(R.string.lbl_invalid_document));
                    addDocument(document);
                    break;
                default:
                    break;
            }
            // A completed set of slots enables preferences here; if slots are still missing, the
            // preferences are reset.
            updateAddPreferenceState();
            return;
        }
        AppUtil.showToast(getActivity(), getString(R.string.invalid_file));
    }

    /**
     * Shows the willingness entries in a dialog whose buttons do nothing here.
     */
    private void showWillingnessList(ArrayList willingnessList) {
        new TeachingWillingnessDialog(1, new OnDialogButtonClickListener() {
            @Override
            public void onDialogPositiveButtonClick(int clickType) {

            }

            @Override
            public void onDialogNegativeButtonClick(int clickType) {

            }
        }, willingnessList).show(getChildFragmentManager(), getString(R.string.lbl_teaching_willingness));
    }

    static void showCnicDialogFor(OpenTransferApplicationFragment fragment) {
        fragment.showCnicDialog();
    }

    /**
     * Image picker limited to JPEG and PNG. Request code 12 is the one onActivityResult checks.
     */
    private void pickImage() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        String[] mimeTypes = new String[]{"image/jpeg", "image/png"};
        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
        startActivityForResult(intent, 12);
    }

    /**
     * Moves submission one step forward and continues the chain.
     */
    private void advanceStep() {
        submissionStep++;
        continueSubmission();
    }

    /**
     * A step with no document at that index is skipped, so a list of fewer than four documents
     * still reaches step 4.
     */
    private void uploadNextDocument() {
        if (submissionStep < transferDocuments.size() && transferDocuments.get(submissionStep) != null) {
            TransferDocument document = (TransferDocument) transferDocuments.get(submissionStep);
            HashMap docParams = buildDocumentParams(teacher.getPerson_id(), document);
            uploadDocumentStep(docParams);
        } else {
            advanceStep();
        }
    }

    static void loadWillingnessForFragment(OpenTransferApplicationFragment fragment, String response) {
        fragment.loadWillingnessFromPrefs(response);
    }

    static void saveDraftForFragment(OpenTransferApplicationFragment fragment) {
        fragment.saveDraft();
    }

    /**
     * Counts the non-null entries in transferDocuments; isAllDocumentsUploaded compares this with
     * the visible slots.
     */
    private int countUploadedDocuments() {
        ArrayList<TransferDocument> list = transferDocuments;
        int uploaded = 0;
        for (TransferDocument doc : list) {
            if (doc != null) uploaded++;
        }
        return uploaded;
    }

    static void confirmFinalSubmission(OpenTransferApplicationFragment fragment) {
        fragment.showFinalSubmitConfirm();
    }

    /**
     * Position of a district in sp_district, plus 1 because setupSpinner puts the title at
     * position 0. With districts of ids 5 and 9, id 9 gives 2; an unknown id gives -1.
     */
    private int findSpinnerPositionForDistrict(int districtId) {
        ArrayList districtItems = getDistrictItems();
        for (int i = 0; i < districtItems.size(); i++) {
            SpinnerItem item = (SpinnerItem) districtItems.get(i);
            int itemDistrictId = Integer.parseInt(item.getItem_id());
            if (itemDistrictId == districtId) {
                return i + 1;
            }
        }
        return -1;
    }

    /**
     * Shows the medical slot and drops the preferences until its document is attached.
     */
    private void onMedicalOptionSelected() {
        setCheckboxListeners(null);
        setMedicalDocVisible(true);
        setCheckboxListeners(checkboxListener);
        resetFormState();
    }

    static void savePdfForFragment(OpenTransferApplicationFragment fragment, byte[] pdfBytes) {
        fragment.savePdfBytes(pdfBytes);
    }

    /**
     * Shows the message through the base dialog as an error.
     */
    private void showError(String message) {
        updateDialog(SweetAlertDialog.ERROR_TYPE, message);
    }

    /**
     * Builds the submission form fields from the model; the boolean flags become "0" or "1".
     */
    private HashMap buildSubmissionParams(TransferApplicationModel application) {
        HashMap params = new HashMap();
        params.put("sttr_teacher_idFk", application.getApplicantId());
        params.put("sttr_type", application.getTransferType());
        params.put("sttr_other_personal_number", "");
        params.put("application_store_status", application.getApplication_store_status());
        params.put("sttr_is_disable", "" + AppUtil.convertBooleanToInt(application.isDisable()));
        params.put("sttr_is_medical", "" + AppUtil.convertBooleanToInt(application.isMedical()));
        params.put("sttr_is_divorce", "" + AppUtil.convertBooleanToInt(application.isDivorced()));
        params.put("sttr_is_widow", "" + AppUtil.convertBooleanToInt(application.isWidow()));
        params.put("sttr_is_wedlock", "" + AppUtil.convertBooleanToInt(application.isWedlock()));
        // The preference count and details come from the live preferences list, not from the
        // model.
        params.put("preferences_count", "" + preferences.size());
        String prefJson = buildPreferencesJson();
        params.put("preferences_detail", "" + prefJson);
        // Saving date read from the "openMeritSavingDate" preference, empty when it is unset.
        params.put("app_saving_date", AppPreferences.getString("openMeritSavingDate", ""));
        params.put("creation_time", application.getAppCreationDate());
        params.put("type", transferType);
        params.put("sttr_is_provisional", openTransferConfig.getIs_provisional());
        // Spouse fields are sent only for wedlock or govt official; otherwise they go as empty
        // strings.
        if (isWedlockOrSpouse()) {
            params.put("sttr_applicant_spouse_status", application.getSpouseStatus());
            params.put("sttr_spouse_cnic", application.getSpouseCnic() + "");
            params.put("sttr_spouse_district_idFk", application.getSpouseDistrictId() + "");
        } else {
            params.put("sttr_applicant_spouse_status", "");
            params.put("sttr_spouse_cnic", "");
            params.put("sttr_spouse_district_idFk", "");
        }
        return params;
    }

    /**
     * Submission is complete: the local drafts are removed before the thank you dialog, whose
     * button finishes the activity with RESULT_OK.
     */
    private void showThankYouDialog() {
        deleteLocalApplications();
        SweetAlertDialog.OnSweetClickListener mListener = new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
            }
        };
        String message = getString(R.string.transfer_submit_msg);
        AppUtil.showDialog(getContext(), message, "Thank You", getString(R.string.ok), mListener, null,
                null, SweetAlertDialog.SUCCESS_TYPE);
    }

    static void openVacanciesForSchool(OpenTransferApplicationFragment fragment, TransferSchoolModel school) {
        fragment.openVacanciesActivity(school);
    }

    /**
     * Form fields for one document upload, with the session id read from preferences.
     */
    private HashMap buildDocumentParams(String stId, TransferDocument doc) {
        HashMap params = new HashMap();
        String sessionId = AppPreferences.getString("u_session_id", "");
        params.put(Constants.KEY_SESSION_ID, sessionId);
        params.put("teacher_id", stId);
        params.put("doc_type", doc.getDocumentType());
        params.put("doc_text", doc.getDocumentBytes());
        params.put("doc_ext", doc.getDocumentExt());
        params.put("doc_name", doc.getDocumentName());
        return params;
    }

    /**
     * Runs when an option is unchecked. With none left, every special view is hidden; otherwise
     * the views and documents of each unchecked option are removed.
     */
    private void updateDocumentsForCheckboxes() {
        if (hasNoSpecialOption()) {
            hideDisabilityAndMarital();
            hideSpouseLayouts();
            preferencesRecyclerView.setVisibility(View.GONE);
            return;
        }
        if (!disabilityOptionCheckbox.isChecked()) {
            disabilityDocLayout.setVisibility(View.GONE);
            disabilityDocAttachedView.setImageDrawable(null);
            disabilityDocAttachedView.setImageURI(null);
            // Removing the disability document keeps it out of the submission uploads.
            Iterator<TransferDocument> disIt = transferDocuments.iterator();
            while (disIt.hasNext()) {
                TransferDocument doc = disIt.next();
                if (doc.getDocumentType().equalsIgnoreCase("disability")) disIt.remove();
            }
        }
        if (!medicalOptionCheckbox.isChecked()) {
            medicalDocLayout.setVisibility(View.GONE);
            medicalDocAttachedView.setImageDrawable(null);
            medicalDocAttachedView.setImageURI(null);
            Iterator<TransferDocument> medicalDocument = transferDocuments.iterator();
            while (medicalDocument.hasNext()) {
                TransferDocument doc = medicalDocument.next();
                if (doc.getDocumentType().equalsIgnoreCase("medical")) medicalDocument.remove();
            }
        }
        if (!maritalStatusOptionCheckbox.isChecked()) {
            loadMaritalStatusOptions();
            spMaritalStatus.setVisibility(View.GONE);
        }
        // Without a wedlock, govt official, divorced or widow choice, the generic slots and their
        // documents are removed.
        if (isNoMaritalStatus()) {
            documentOneLayout.setVisibility(View.GONE);
            documentTwoLayout.setVisibility(View.GONE);
            clearDocumentLayouts();
        }
        if (!isWedlockOrSpouse()) {
            hideSpouseLayouts();
        }
    }

    /**
     * First-time spouse handler. Only female applicants go on; male applicants get the configured
     * message and a reset spinner.
     */
    private void handleFirstTimeSpouse() {
        if (null != teacher) {
            String gender = AppUtil.getValue(teacher.getPerson_gender());
            if (gender.equalsIgnoreCase("female")) {
                transferApplication.setSpouseStatus("first_time");
                setCheckboxListeners(null);
                showSpouseFields();
                setCheckboxListeners(checkboxListener);
                resetFormState();
            } else if (gender.equalsIgnoreCase("male")) {
                transferApplication.setSpouseStatus("");
                AppUtil.showToast(getActivity(), "Reason:" + openTransferConfig.getWedlockMsg());
                loadMaritalStatusOptions();
            }
        }
    }

    private HashMap buildFetchSchoolsParams(String stId, String districtId, String tehsilId) {
        HashMap params = new HashMap();
        String sessionId = AppPreferences.getString("u_session_id", "");
        params.put(Constants.KEY_SESSION_ID, sessionId);
        params.put("st_id", stId);
        params.put("districts_id", districtId);
        params.put("tehsils_id", tehsilId);
        // Booleans are sent here as "true" or "false", unlike the "0" or "1" of the submission.
        params.put("is_wedlock", "" + isWedlockOrSpouse());
        params.put("is_divorced", "" + isDivorcedSelected());
        params.put("is_widow", "" + isWidowSelected());
        params.put("is_disable", "" + disabilityOptionCheckbox.isChecked());
        params.put("is_medical", "" + medicalOptionCheckbox.isChecked());
        params.put("type", transferType);
        params.put("sttr_is_provisional", "" + AppUtil.convertStringToBoolean(openTransferConfig.getIs_provisional()));
        return params;
    }

    /**
     * Govt official spouse has no gender check, unlike the other marital handlers.
     */
    private void handleGovtOfficialSpouse() {
        transferApplication.setSpouseStatus("govt_official");
        setCheckboxListeners(null);
        showSpouseFields();
        setCheckboxListeners(checkboxListener);
        resetFormState();
    }

    private void handleWidowSpouse() {
        if (null != teacher) {
            String gender = AppUtil.getValue(teacher.getPerson_gender());
            if (gender.equalsIgnoreCase("female")) {
                transferApplication.setSpouseStatus("");
                setCheckboxListeners(null);
                hideSpouseLayouts();
                setDocumentLabels(getString(R.string.rel_widow), getString(R.string.rel_disabled_spouse));
                setCheckboxListeners(checkboxListener);
                resetFormState();
            } else if (gender.equalsIgnoreCase("male")) {
                transferApplication.setSpouseStatus("");
                AppUtil.showToast(getActivity(), "Reason:" + openTransferConfig.getWedlockMsg());
                loadMaritalStatusOptions();
            }
        }
    }

    /**
     * Opens a MediaStore PDF in an external viewer. If no viewer is installed, startActivity
     * throws and an error dialog is shown.
     */
    private boolean openPdfFromUri(Uri uri) {
        Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
        pdfIntent.setDataAndType(uri, "application/pdf");
        pdfIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            getActivity().startActivity(pdfIntent);
            return true;
        } catch (Exception e) {
            showError("Pdf could not be opened. Install some pdf viewer from play store.");
        }
        return false;
    }

    /**
     * Requests the teacher's willingness. The reply is processed in a background task and then
     * read back from the "fetchTeacherWillingness" preference.
     */
    private void fetchTeacherWillingness(int stId) {
        ArrayList<String> districtNames = new ArrayList<>();
        DatabaseHelper dbHelper = DatabaseHelper.getInstance();
        ArrayList districts = dbHelper.getDistricts();
        showLoadingDialog(getString(R.string.fetching_data));
        HashMap params = buildWillingnessParams(stId);

        try {
            if (false) {
                throw (JSONException) null;
            }
            SyncManager.getInstance().postRequestToServer(params, Constants.URL_FETCH_TEACHER_WILLINGNESS, new IResponseListener() {
                @Override
                public void onError(VolleyError volleyError) {
                    dismissDialogAnimated();
                }

                @Override
                public void onResponse(String response) {
                    ProcessFetchTeachingWillingnessTask task = new ProcessFetchTeachingWillingnessTask(response, new ITaskResultListener() {
                        @Override
                        public void onResult(boolean isOK, String error) {
                            dismissDialogAnimated();
                            // The reply counter restarts before new tehsil requests are sent.
                            willingnessIndex = 0;
                            loadWillingnessFromPrefs(error);
                        }
                    });
                    task.execute();

                }
            });
        } catch (JSONException e) {
            dismissDialogAnimated();
            AppUtil.showDialog(getActivity(), e.getMessage(), getString(R.string.error_title), getString(R.string.dialog_ok),
                    null, null, null, SweetAlertDialog.ERROR_TYPE);
        }
    }

    /**
     * Opens a file written below Android 10 through a FileProvider whose authority is the package
     * name plus ".provider", granting read access to the viewer.
     */
    private boolean openPdfFile(File pdfFile) {
        try {
            Uri uri = FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".provider", pdfFile);
            Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
            pdfIntent.setDataAndType(uri, "application/pdf");
            pdfIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            getActivity().startActivity(pdfIntent);
            return true;
        } catch (Exception e) {
            showError("Pdf could not be opened. Install some pdf viewer from play store.");
        }
        return false;
    }

    static String getCompassionateType(OpenTransferApplicationFragment fragment) {
        return fragment.compassionateType;
    }

    /**
     * Willingness request fields. The location ids come from stored preferences and are 0 when
     * unset.
     */
    private HashMap buildWillingnessParams(int ustId) {
        HashMap params = new HashMap();
        String sessionId = AppPreferences.getString("u_session_id", "");
        params.put(Constants.KEY_SESSION_ID, sessionId);
        params.put(Constants.KEY_TEACHER_ID, Integer.toString(ustId));
        params.put("districts_id", "" + AppPreferences.getInt("districts", 0));
        params.put("tehsils_id", "" + AppPreferences.getInt("tehsils", 0));
        params.put("markazes_id", "" + AppPreferences.getInt("markazes", 0));
        return params;
    }

    /**
     * Parses a schools reply into TransferSchoolModel entries with their vacant posts, then shows
     * the first page. A missing field aborts the whole parse and turns the progress dialog into an
     * error.
     */
    private void parseSchoolsJson(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            // A "data" value that is not an array leaves nothing to show.
            if (jsonObject.get("data") instanceof JSONArray && !jsonObject.isNull("data")) {
                JSONArray dataArray = jsonObject.getJSONArray("data");
                ArrayList tempSchoolsList = new ArrayList();

                for (int i = 0; i < dataArray.length(); i++) {
                    JSONObject schoolObject = dataArray.getJSONObject(i);
                    String schoolId = schoolObject.getString("s_id");

                    // Schools already chosen in a preference are left out, so the same school
                    // cannot be picked twice.
                    if (!isSchoolAlreadyAdded(schoolId)) {
                        TransferSchoolModel school = new TransferSchoolModel();
                        school.setSchoolId(schoolId);
                        school.setSchoolName(schoolObject.getString("s_name"));
                        school.setSchoolEmisCode(schoolObject.getString("s_emis_code"));
                        school.setTransferMsg(schoolObject.getString("transfer_msg"));
                        school.setLat(schoolObject.getString("s_lat"));
                        school.setLng(schoolObject.getString("s_lng"));
                        tempSchoolsList.add(school);

                        // Vacant posts are optional for each school.
                        if (schoolObject.has("vacant_posts") && schoolObject.get("vacant_posts") instanceof JSONArray) {
                            JSONArray vacantPostsArray = schoolObject.getJSONArray("vacant_posts");
                            for (int j = 0; j < vacantPostsArray.length(); j++) {
                                TransferSchoolPost vacantPost = new TransferSchoolPost();
                                JSONObject postObject = vacantPostsArray.getJSONObject(j);
                                vacantPost.setItem_id(postObject.getString("post_id"));
                                vacantPost.setItem_name(postObject.getString("post_name"));
                                vacantPost.setRequiredTeachersCount(postObject.getString("required_count"));
                                school.getVacantPostsList().add(vacantPost);
                            }
                        }

                    }
                }
                displaySchools(tempSchoolsList);
            }
        } catch (Exception e) {
            updateProgressDialog(SweetAlertDialog.ERROR_TYPE, getString(R.string.some_error_occured));
        }
    }

    static String getOpenMeritType(OpenTransferApplicationFragment fragment) {
        return fragment.openMeritType;
    }

    /**
     * Counts how many of the four document slots are visible; isAllDocumentsUploaded compares this
     * with the number of picked documents.
     */
    private int countAttachedDocuments() {
        int count = 0;
        boolean isDisability = documentOneLayout.getVisibility() == View.VISIBLE;
        boolean isMedical = documentTwoLayout.getVisibility() == View.VISIBLE;
        boolean isDivorce = disabilityDocLayout.getVisibility() == View.VISIBLE;
        boolean isWidow = medicalDocLayout.getVisibility() == View.VISIBLE;
        if (isDisability) {
            count++;
        }
        if (isMedical) {
            count++;
        }
        if (isDivorce) {
            count++;
        }
        if (isWidow) {
            count++;
        }
        return count;
    }

    /**
     * Reads the stored willingness reply. An empty value does nothing, and a null or boolean
     * "data" opens an empty dialog; otherwise the schools for each entry's tehsil are requested
     * before the dialog opens.
     */
    private void loadWillingnessFromPrefs(String tehsilId) {
        String json = AppPreferences.getString("fetchTeacherWillingness", "");
        if (json != null && json.length() > 0) {
            try {
                JSONObject object = new JSONObject(json);
                if (!object.isNull("data") && !(object.get("data") instanceof Boolean)) {
                    Gson gson = new Gson();
                    willingnessData = gson.fromJson(json, TeacherWillingnessMainObject.class);
                    // One request per entry; showTehsilSchools opens the dialog after the last
                    // reply.
                    fetchTehsilWillingnessList(willingnessData.getData());
                } else {
                    showWillingnessList(new ArrayList());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    static String getPromotionType(OpenTransferApplicationFragment fragment) {
        return fragment.promotionType;
    }

    /**
     * Deletes the submitted application on the server after the OTP check. On success the deleted
     * dialog clears the local drafts and finishes the activity.
     */
    private void deleteApplication() {
        HashMap params = new HashMap();
        params.put("application_id", transferApplication.getTransferApplicationId());
        showProgressDialog("Deleting application");
        SyncManager.getInstance().postRequestSync(params, Constants.URL_DELETE_TRANSFER_APPLICATION, new ServerApiResponseListener() {
            @Override
            public void onError(String url, String response) {
                if (isAdded()) {
                    dismissProgressDialog();
                    AppUtil.showDialog(getContext(), response, "Error", getString(R.string.ok), null, null,
                            null, SweetAlertDialog.ERROR_TYPE);
                    updateDialog(SweetAlertDialog.ERROR_TYPE, response);
                }
            }

            @Override
            public void onResponse(String url, String response) {
                if (isAdded()) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String message = jsonObject.getString("message");
                        boolean success = jsonObject.getBoolean("success");
                        if (success) {
                            dismissProgressDialog();
                            showDeletedMessage(OpenTransferApplicationFragment.this, message);
                        } else {
                            dismissProgressDialog();
                            updateDialog(SweetAlertDialog.ERROR_TYPE, message);
                        }
                    } catch (Exception e) {
                        dismissProgressDialog();
                        updateDialog(SweetAlertDialog.ERROR_TYPE, getString(R.string.some_error_occured));
                    }
                }
            }
        });
    }

    /**
     * Names a generic slot's document after the marital choice: slot 1 gets the first label and
     * any other slot the second. The marital choices are exclusive, so at most one branch applies.
     */
    private String setDocumentTypeAndName(TransferDocument doc, int docPos) {
        if (isWedlockOrSpouse()) {
            doc.setDocumentType("wedlock");
            if (docPos == 1)
                doc.setDocumentName(getString(R.string.lbl_wedlock_document));
            else
                doc.setDocumentName(getString(R.string.lbl_spouse_order_document));
        }
        if (isDivorcedSelected()) {
            doc.setDocumentType("divorced");
            if (docPos == 1)
                doc.setDocumentName(getString(R.string.rel_divorced));
            else
                doc.setDocumentName(getString(R.string.rel_separated_spouses));
        }
        if (isWidowSelected()) {
            doc.setDocumentType("widow");
            if (docPos == 1)
                doc.setDocumentName(getString(R.string.rel_widow));
            else
                doc.setDocumentName(getString(R.string.rel_disabled_spouse));
        }
        return "";
    }

    static ArrayList getSchoolsList(OpenTransferApplicationFragment fragment) {
        return fragment.schoolsList;
    }

    /**
     * Start of the submission chain. The submitting flag drops repeated calls until a failure
     * clears it.
     */
    private void startSubmission() {
        if (submitting) {
            return;
        }
        Log.d("SubmissionDebug", "Submission process initiated");

        submitting = true;
        showProgressDialog("Submitting Application");
        // Steps restart at 0, so a retry uploads every document again.
        submissionStep = 0;
        continueSubmission();
    }

    /**
     * Shows stored preferences and locks the form. The add button is hidden once 50 preferences
     * exist.
     */
    private void showPreferences(boolean isLastIndexNotSubmitted) {
        if (preferences != null && preferences.size() != 0) {
            lockFormFields();
            setupPreferencesAdapter(isLastIndexNotSubmitted);
            preferencesRecyclerView.setVisibility(View.VISIBLE);
            restartActionButton.setVisibility(View.VISIBLE);
            submitActionView.setVisibility(View.VISIBLE);
            if (preferences.size() == 50) {
                addPrefActionView.setVisibility(View.GONE);
            } else {
                addPrefActionView.setVisibility(View.VISIBLE);
            }
        }
    }

    static ArrayList getAllSchools(OpenTransferApplicationFragment fragment) {
        return fragment.allSchools;
    }

    /**
     * Downloads the submitted application. The reply's "data" field is Base64 PDF content, which
     * is decoded and saved.
     */
    private void downloadPdf() {
        showLoadingDialog("Downloading Pdf");
        HashMap params = new HashMap();
        params.put("application_id", "" + transferApplication.getTransferApplicationId());
        SyncManager.getInstance().postRequestSync(params, Constants.URL_DOWNLOAD_TRANSFER_APPLICATION, new ServerApiResponseListener() {
            @Override
            public void onError(String url, String response) {
                if (isAdded()) {
                    updateDialog(SweetAlertDialog.ERROR_TYPE, response);
                }
            }

            @Override
            public void onResponse(String url, String response) {
                if (!isAdded()) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    boolean success = jsonObject.getBoolean("success");
                    String message = jsonObject.getString("message");
                    if (success) {
                        dismissDialog();
                        String data = jsonObject.getString("data");
                        byte[] pdfBytes = Base64.decode(data, Base64.DEFAULT);
                        savePdfForFragment(OpenTransferApplicationFragment.this, pdfBytes);
                    } else {
                        updateDialog(SweetAlertDialog.ERROR_TYPE, message);
                    }
                } catch (Exception e) {
                    updateDialog(SweetAlertDialog.ERROR_TYPE, getString(R.string.some_error_occured));
                }
            }
        });
    }

    static int getSchoolsEndIndex(OpenTransferApplicationFragment fragment) {
        return fragment.schoolsEndIndex;
    }

    // Steps 0 to 3 upload the attached documents, step 4 posts the application
    private void continueSubmission() {
        // Each successful upload comes back here through advanceStep. With two documents, steps 0
        // and 1 upload, 2 and 3 are skipped, and 4 posts.
        if (submissionStep == 4) {
            submitApplication();
            return;
        }
        uploadNextDocument();
    }

    /**
     * Posts the application. A reply with success, or the exact already applied message, counts as
     * done and shows the thank you dialog.
     */
    private void postApplication(HashMap params) {
        if (Constants.isDebug()) {
            Log.e(getClass().getName(), "postTransferApplicationToServer params.toString= " + params.toString());
        }
        SyncManager.getInstance().postRequestSync(params, Constants.URL_POST_TRANSFER_APPLICATION, new ServerApiResponseListener() {
            @Override
            public void onError(String url, String response) {
                if (Constants.isDebug()) {
                    Log.e(getClass().getName(), "postTransferApplicationToServer onError url= " + url);
                    Log.e(getClass().getName(), "postTransferApplicationToServer onError errorMessage= " + response);
                }
                if (isAdded()) {
                    submitting = false;
                    updateProgressDialog(SweetAlertDialog.ERROR_TYPE, response);
                }
            }

            @Override
            public void onResponse(String url, String response) {
                if (Constants.isDebug()) {
                    Log.e(getClass().getName(), "postTransferApplicationToServer onResponseurl= " + url);
                    Log.e(getClass().getName(), "postTransferApplicationToServer onResponse response= " + response);
                }
                if (isAdded()) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String message = jsonObject.getString("message");
                        boolean success = jsonObject.getBoolean("success");
                        // The already applied message is matched as a whole string, ignoring case
                        // only.
                        if (success || message.equalsIgnoreCase("You have already applied. Your application is in submitted status.")) {
                            dismissProgressDialog();
                            showThankYouDialogFor(OpenTransferApplicationFragment.this);
                        } else {
                            submitting = false;
                            updateProgressDialog(SweetAlertDialog.ERROR_TYPE, message);
                        }
                    } catch (Exception e) {
                        submitting = false;
                        updateProgressDialog(SweetAlertDialog.ERROR_TYPE, getString(R.string.some_error_occured));
                    }
                }
            }
        });
    }

    static int getPageSize(OpenTransferApplicationFragment fragment) {
        return fragment.pageSize;
    }

    /**
     * Checks the network and shows the offline dialog when there is none.
     */
    private boolean checkConnectivity() {
        if (!Connectivity.isConnected(getActivity())) {
            showConnectionError();
            return false;
        }
        return true;
    }

    /**
     * Dialog with its own buttons hidden, for layouts that bring their own.
     */
    private SweetAlertDialog buildCustomDialog(View v) {
        SweetAlertDialog dialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.NORMAL_TYPE);
        dialog.setCustomView(v);
        dialog.hideConfirmButton();
        dialog.showCancelButton(false);
        return dialog;
    }

    static OpenTransferConfigurations getOpenTransferConfig(OpenTransferApplicationFragment fragment) {
        return fragment.openTransferConfig;
    }

    /**
     * Appends an empty placeholder preference; the add button hides when this is the 50th one
     * (position 49).
     */
    private void addPreference(int prefPos) {
        if (prefPos == 49) {
            hideAddPreference();
        }

        TransferPrefModel prefModel = new TransferPrefModel();
        // In phase 1 the placeholder starts with the home district from the "districts"
        // preference.
        if (transferPhase == 1) {
            prefModel.setDistrictId(AppPreferences.getInt("districts", 0) + "");
        }
        // Later compassionate preferences copy the district of the first one, replacing any phase
        // 1 value.
        if (transferType.equals(compassionateType) && prefPos > 0) {
            prefModel.setDistrictId(((TransferPrefModel) preferences.get(0)).getDistrictId());
        }
        preferences.add(prefModel);
        // The first preference after a reset builds an adapter with the last row editable.
        if (preferencesAdapter == null) {
            setupPreferencesAdapter(true);
        } else {
            preferencesAdapter.onItemChanged();
        }
        preferencesRecyclerView.setVisibility(View.VISIBLE);
        // A posted scroll shows the new row at the bottom.
        scrollToPreferenceBottom();
    }

    /**
     * Hides the marital, disability and medical views, removes the marital documents and reloads
     * the marital options.
     */
    private void hideDisabilityAndMarital() {
        clearDocumentLayouts();
        disabilityDocLayout.setVisibility(View.GONE);
        disabilityDocAttachedView.setImageDrawable(null);
        disabilityDocAttachedView.setImageURI(null);
        documentsLayout.setVisibility(View.GONE);
        setMedicalDocVisible(false);
        spMaritalStatus.setVisibility(View.GONE);
        loadMaritalStatusOptions();
    }

    /**
     * Below Android 10, write and then read storage access are requested with the same code. From
     * Android 10 on nothing is asked, because savePdfBytes uses MediaStore.
     */
    private void requestStoragePermission(int requestCode) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCode);
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, requestCode);
        }
    }

    static TransferPrefAdapter getPreferencesAdapter(OpenTransferApplicationFragment fragment) {
        return fragment.preferencesAdapter;
    }

    private boolean hasNoSpecialOption() {
        return !maritalStatusOptionCheckbox.isChecked() && !disabilityOptionCheckbox.isChecked() && !medicalOptionCheckbox.isChecked();
    }

    /**
     * Starting point of setup: every optional view is hidden and the preferences are reset. The
     * add button is visible but stays disabled.
     */
    private void hideAllLayouts() {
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
        preferencesRecyclerView.setVisibility(View.GONE);
        openTransferActionsLayout.setVisibility(View.GONE);
        deleteActionButton.setVisibility(View.GONE);
        downloadApplicationActionView.setVisibility(View.GONE);
        mySchoolApplicantsActionView.setVisibility(View.GONE);
        restartActionButton.setVisibility(View.GONE);
        submitActionView.setVisibility(View.GONE);
        addPrefActionView.setVisibility(View.VISIBLE);
        resetFormState();
    }

    static String getSelectedDistrictId(OpenTransferApplicationFragment fragment) {
        return fragment.selectedDistrictId;
    }

    /**
     * Preferences unlock only when every visible slot has a document. With disability checked one
     * slot shows, so 0 documents gives false and 1 gives true; zero slots also gives false.
     */
    private boolean isAllDocumentsUploaded() {
        int visibleDocuments = countAttachedDocuments();
        int uploadedDocuments = countUploadedDocuments();
        return uploadedDocuments != 0 && uploadedDocuments == visibleDocuments;
    }

    private void hideAddPreference() {
        addPrefActionView.setVisibility(View.GONE);
    }


    /**
     * Keeps one local row per applicant by deleting earlier rows before saving.
     */
    private void saveDraft() {
        updateDraftState("draft");
        deleteLocalApplications();
        DatabaseHelper.getInstance().saveTransferApplication(transferApplication);
    }

    static ArrayList getPreferences(OpenTransferApplicationFragment fragment) {
        return fragment.preferences;
    }

    /**
     * Removes the marital documents, keeping disability and medical ones, and empties both generic
     * slots.
     */
    private void clearDocumentLayouts() {
        Iterator<TransferDocument> iterator = transferDocuments.iterator();
        while (iterator.hasNext()) {
            TransferDocument document = iterator.next();
            if (!document.getDocumentType().equalsIgnoreCase("disability") && !document.getDocumentType().equalsIgnoreCase("medical")) {
                iterator.remove();
            }
        }
        documentOneLayout.setVisibility(View.GONE);
        documentTwoLayout.setVisibility(View.GONE);
        documentOneAttachedView.setImageDrawable(null);
        documentTwoAttachedView.setImageDrawable(null);
    }

    /**
     * Posted so it runs after layout; it scrolls to a fixed offset of 300 pixels.
     */
    private void scrollToTopSmooth() {
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollView.smoothScrollTo(0, 300);
            }
        });
    }

    static String getSelectedTehsilId(OpenTransferApplicationFragment fragment) {
        return fragment.selectedTehsilId;
    }

    private boolean isNoMaritalStatus() {
        return !isWidowSelected() && !isDivorcedSelected() && !isWedlockOrSpouse();
    }

    private void hideSpouseLayouts() {
        spouseCnicLayout.setVisibility(View.GONE);
        spouseDistrictLayout.setVisibility(View.GONE);
    }

    /**
     * 130 is View.FOCUS_DOWN, so this scrolls to the bottom after the new row is laid out.
     */
    private void scrollToPreferenceBottom() {
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollView.fullScroll(130);
            }
        });
    }

    static Teacher getTeacher(OpenTransferApplicationFragment fragment) {
        return fragment.teacher;
    }

    /**
     * The fragment is both the click listener and the spouse district source for the adapter. The
     * phase two and wedlock modes are fixed when the adapter is built, so changing them needs a
     * new adapter.
     */
    private void setupPreferencesAdapter(boolean isLastIndexNotSubmitted) {
        preferencesAdapter = new TransferPrefAdapter(getActivity(), this, preferences, isPhaseTwo(), isLastIndexNotSubmitted, this, isWedlockOrSpouse());
        preferencesAdapter.refreshWithDelay();
        preferencesRecyclerView.setAdapter(preferencesAdapter);
        preferencesRecyclerView.setVisibility(View.VISIBLE);
    }

    // Ignored when called again within 500 ms
    private void attachScrollListener() {
        // For example, calls at 1000 ms and 1300 ms keep the first listener; the next call at or
        // after 1500 ms replaces it.
        long currTime = SystemClock.elapsedRealtime();
        if (currTime - lastScrollTime < 500L) return;
        lastScrollTime = currTime;
        scrollListener = (nsv, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            loadMoreSchools(nsv, scrollX, scrollY, oldScrollX, oldScrollY);
        };
        scrollView.setOnScrollChangeListener(scrollListener);
    }

    static TransferApplicationModel getTransferApplication(OpenTransferApplicationFragment fragment) {
        return fragment.transferApplication;
    }

    /**
     * Only a draft shows the add button and leaves the last row editable; a submitted application
     * shows its preferences read-only.
     */
    private void refreshPreferences() {
        boolean addPreferenceVisible = false;
        if (transferApplication.getApplication_store_status().contentEquals("draft")) {
            showAddPreference();
            addPreferenceVisible = true;
        }
        showPreferences(addPreferenceVisible);
    }

    static ArrayList getDocuments(OpenTransferApplicationFragment fragment) {
        return fragment.transferDocuments;
    }

    /**
     * Applies the configuration to the type buttons and checkboxes, then attaches the listeners.
     * Order matters for transferPhase: an unavailable disability option sets its phase, and an
     * unavailable medical option, applied after, overwrites it.
     */
    private void setupListeners() {
        setupOpenMeritOption();
        disableCompassionateIfUnavailable();
        setupMaritalOption();
        setupPromotionOption();
        setupNoOpHook();
        setupCompassionateOption();
        setupDisabilityOption();
        setupMedicalOption();
        setupOpenMeritText();
        openMeritRadioButton.setOnClickListener(transferTypeClickListener);
        compassionateRadioButton.setOnClickListener(transferTypeClickListener);
        setCheckboxListeners(checkboxListener);
    }


    /**
     * The handler is attached to spMaritalStatus, whatever spinner is passed in.
     */
    private void setupMaritalSpinner(Spinner spinner, String[] list) {
        spinner.setAdapter(new StringSpinnerAdapter(getActivity(), android.R.layout.simple_spinner_dropdown_item, list, false));
        spMaritalStatus.setOnItemSelectedListener(maritalStatusSelectedListener);
    }

    static void setSchoolsEndIndex(OpenTransferApplicationFragment fragment, int schoolsEndIndex) {
        fragment.schoolsEndIndex = schoolsEndIndex;
    }

    /**
     * Used for new applications only: shows the type choice and actions, and wires the listeners.
     */
    private void showTransferLayouts() {
        openMeritTransferLayout.setVisibility(View.VISIBLE);
        openTransferActionsLayout.setVisibility(View.VISIBLE);
        mySchoolApplicantsActionView.setVisibility(View.GONE);
        setupListeners();
    }

    private boolean isPhaseTwo() {
        return transferPhase == 2;
    }

    static void setLoadingSchools(OpenTransferApplicationFragment fragment, boolean isLoading) {
        fragment.loadingSchools = isLoading;
    }

    /**
     * Sends one tehsil school request per entry, tagged with the entry's index.
     */
    private void fetchTehsilWillingnessList(ArrayList subList) {
        for (int i = 0; i < subList.size(); i++) {
            fetchTehsilWillingness(Integer.toString(((TeacherWillingnessSubObject) subList.get(i)).getSttw_tehsil_idFK()), i);
        }
    }

    static void setSubmitting(OpenTransferApplicationFragment fragment, boolean submitting) {
        fragment.submitting = submitting;
    }

    /**
     * The limit 500 is passed to AppUtil, and the message calls it 500 kb.
     */
    private boolean validateFileSize(String filePath) {
        boolean isFileWithinSize = AppUtil.isFileWithinSizeLimit(filePath, 500);
        if (!isFileWithinSize) {
            AppUtil.showDialog(getActivity(), "Size of file should not be greater than 500 kb", getString(R.string.error_title),
                    getString(R.string.ok), null, null, null, SweetAlertDialog.ERROR_TYPE);
            return false;
        }
        return true;
    }

    static void setWillingnessIndex(OpenTransferApplicationFragment fragment, int willingnessIndex) {
        fragment.willingnessIndex = willingnessIndex;
    }

    /**
     * True when no spouse option is chosen; a spouse choice also needs a real district (id greater
     * than 0).
     */
    private boolean isWedlockOrSpouseAndValid() {
        if (!isWedlockOrSpouse()) return true;
        return isWedlockOrSpouse() && isSpouseDistrictSelected();
    }

    /**
     * Pass null to detach the listener and checkboxListener to attach it again.
     */
    private void setCheckboxListeners(CompoundButton.OnCheckedChangeListener mListener) {
        maritalStatusOptionCheckbox.setOnCheckedChangeListener(mListener);
        disabilityOptionCheckbox.setOnCheckedChangeListener(mListener);
        medicalOptionCheckbox.setOnCheckedChangeListener(mListener);
    }

    static void setSchoolsStartIndex(OpenTransferApplicationFragment fragment, int num) {
        fragment.schoolsStartIndex = num;
    }

    /**
     * Copies the form into the model. With open merit checked the disability and marital flags are
     * cleared; otherwise they follow the checkboxes and the spinner.
     */
    private void updateDraftState(String state) {
        if (openMeritRadioButton.isChecked()) {
            transferApplication.setDisable(false);
            transferApplication.setDivorced(false);
            transferApplication.setWedlock(false);
            transferApplication.setWidow(false);
        } else {
            transferApplication.setDivorced(isDivorcedSelected());
            transferApplication.setWedlock(isWedlockOrSpouse());
            transferApplication.setWidow(isWidowSelected());
            transferApplication.setDisable(disabilityOptionCheckbox.isChecked());
            transferApplication.setMedical(medicalOptionCheckbox.isChecked());
        }
        transferApplication.setTransferPreferencesList(preferences);
        transferApplication.setTransferPreferencesJsonString(buildPreferencesDbJson());
        transferApplication.setTransferDocuments(transferDocuments);
        transferApplication.setApplication_store_status(state);
        transferApplication.setMutualPersonalNo("");
        // The spouse CNIC is stored as digits only, so 12345-1234567-1 becomes 1234512345671.
        String cnic = AppUtil.getValue(et_spouse_cnic);
        cnic = cnic.replaceAll("-", "");
        transferApplication.setSpouseCnic(cnic);
    }

    /**
     * Tells whether a school already appears in a preference; a null or empty list gives false.
     */
    private boolean isSchoolAlreadyAdded(String schoolId) {
        if (preferences == null || preferences.size() == 0) return false;
        for (Object model : preferences) {
            if (((TransferPrefModel) model).getSchoolId().contentEquals(schoolId)) return true;
        }
        return false;
    }

    /**
     * Fills a spinner with a title entry (id "-1") first. If there is exactly one real item, it is
     * preselected: the title plus one item gives size 2 and position 1.
     */
    private void setupSpinner(Spinner spinner, String title, ArrayList data) {
        ArrayList list = new ArrayList();
        list.addAll(data);
        if (title != null && !title.isEmpty()) {
            SpinnerItem position = new SpinnerItem();
            position.setItem_id("-1");
            position.setItem_name(title);
            list.add(0, position);
        }
        SpinnerItemAdapter adapter = new SpinnerItemAdapter(getActivity(), android.R.layout.simple_spinner_dropdown_item, list, false);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        if (list.size() == 2) {
            spinner.setSelection(1);
        }
        adapter.notifyDataSetChanged();
    }

    static void setTransferPhase(OpenTransferApplicationFragment fragment, int phase) {
        fragment.transferPhase = phase;
    }

    /**
     * Server JSON array with each entry numbered from 1. The trailing comma is removed, and an
     * empty list gives "[]".
     */
    private String buildPreferencesJson() {
        String json = "[";
        for (int i = 0; i < preferences.size(); i++) {
            TransferPrefModel preference = (TransferPrefModel) preferences.get(i);
            json += preference.getServerJson(i + 1);
            json += ",";
        }
        if (json.endsWith(","))
            json = json.substring(0, json.length() - 1);
        json += "]";
        return json;
    }

    /**
     * Checks before the preview: the spouse CNIC must be valid and differ from the teacher's,
     * there must be at least one preference, and the last preference must have a post.
     */
    private boolean validateForm() {
        String cnic = et_spouse_cnic.getText().toString();
        // The same-CNIC check runs first, so a valid but identical CNIC gets its own message.
        if (isWedlockOrSpouse() && AppUtil.isValidCnic(cnic) && AppUtil.getCNICWithoutDashes(cnic).equalsIgnoreCase(AppUtil.getCNICWithoutDashes(teacher.getCnic()))) {
            Toast.makeText(getContext(), "Applicant and Spouse CNIC cannot be the same.", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (isWedlockOrSpouse() && !AppUtil.isValidCnic(cnic)) {
            Toast.makeText(getContext(), "Please enter valid spouse cnic of 13 digits.", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (preferences.size() == 0) {
            Toast.makeText(getContext(), "It is compulsory to choose first preference school.", Toast.LENGTH_SHORT).show();
            return false;
        }
        // A placeholder that still has no post blocks submission.
        int lastIndex = preferences.size() - 1;
        TransferPrefModel lastPref = (TransferPrefModel) preferences.get(lastIndex);
        String position = AppUtil.getValue(lastPref.getPostId());
        if (position.isEmpty()) {
            Toast.makeText(getContext(), "Please specify all fields of preference.", Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }

    static void setTransferType(OpenTransferApplicationFragment fragment, String transferType) {
        fragment.transferType = transferType;
    }

    /**
     * Same array shape, built for the local database.
     */
    private String buildPreferencesDbJson() {
        String json = "[";
        for (int i = 0; i < preferences.size(); i++) {
            TransferPrefModel preference = (TransferPrefModel) preferences.get(i);
            json += preference.getDbJson();
            json += ",";
        }
        if (json.endsWith(","))
            json = json.substring(0, json.length() - 1);
        json += "]";
        return json;
    }

    /**
     * First setup after the views are bound. The district listener is attached after the adapter
     * is set, and cached school replies from earlier are cleared.
     */
    private void setupFormFields() {
        ArrayList districtItems = getDistrictItems();

        setupSpinner(sp_district, getString(R.string.opt_district_default), districtItems);
        loadMaritalStatusOptions();
        clearCachedTransferData();
        sp_district.setOnItemSelectedListener(districtSelectedListener);

        setupOpenMeritText();
        setupSchoolsList();
        // hideAllLayouts also resets the preferences; restoring or creating then shows only the
        // views that are needed.
        hideAllLayouts();

        if (null != teacher) {
            String gender = AppUtil.getValue(teacher.getPerson_gender());
            et_spouse_cnic.setOnFocusChangeListener(cnicFocusListener);
            if (!openTransferConfig.isCompassionate()) {
                compassionateRadioButton.setVisibility(View.INVISIBLE);
            }
            // A saved application is restored only while the configured phase is non-zero;
            // otherwise a new one replaces it.
            if (transferApplication != null && openTransferConfig.getTransferPhase() != 0) {
                populateExistingApplication();
            } else {
                createNewApplication();
            }
        }
    }

    static void resetIfNoOptionsFor(OpenTransferApplicationFragment fragment) {
        fragment.resetIfNoOptions();
    }

    /**
     * When compassionate is off, its button is disabled and the special options are cleared.
     */
    private void disableCompassionateIfUnavailable() {
        if (!openTransferConfig.isCompassionate()) {
            disableRadioButton(compassionateRadioButton);
            resetSpecialCircumstances();
        }
    }

    /**
     * Nested scrolling is off for the schools list so the outer scroll view, where the paging
     * listener lives, handles scrolling.
     */
    private void setupSchoolsList() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        schoolsListView.setLayoutManager(layoutManager);
        ViewCompat.setNestedScrollingEnabled(schoolsListView, false);
        schoolsAdapter = new TransferSchoolsAdapter(getActivity(), schoolsList, schoolClickListener);
        schoolsListView.setAdapter(schoolsAdapter);
        attachScrollListener();
        preferencesRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        preferencesRecyclerView.setNestedScrollingEnabled(false);
    }

    static void deleteLocalApplicationsFor(OpenTransferApplicationFragment fragment) {
        fragment.deleteLocalApplications();
    }

    /**
     * An unavailable disability option shows the configured reason and sets transferPhase to the
     * disability phase.
     */
    private void setupDisabilityOption() {
        if (!openTransferConfig.isDisable()) {
            disableCheckbox(disabilityOptionCheckbox);
            disabilityUnavailableReasonTextView.setText(openTransferConfig.getDisabilityMsg());
            transferPhase = openTransferConfig.getDisablityTransferPhase();
            disabilityUnavailableReasonTextView.setVisibility(View.VISIBLE);
        } else {
            disabilityOptionCheckbox.setEnabled(true);
            disabilityOptionCheckbox.setTextColor(ContextCompat.getColor(getActivity(), R.color.blue));
        }
    }

    static void resetFormForFragment(OpenTransferApplicationFragment fragment) {
        fragment.resetFormState();
    }

    private void setupNoOpHook() {

    }

    /**
     * Last confirmation before submission, showing the preference count.
     */
    private void showFinalSubmitConfirm() {
        SweetAlertDialog.OnSweetClickListener mListener = new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
                startSubmission();
            }
        };

        SweetAlertDialog.OnSweetClickListener nlistener = new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
            }
        };
        String message = "This is your final submission of " + preferences.size() + " preference(s).\nAfter this, your application will be locked. Would you like to proceed?";
        AppUtil.showDialog(getActivity(), message, "Are you sure?", "Lock Application", mListener, "Cancel", nlistener, SweetAlertDialog.WARNING_TYPE);
    }

    static void reloadSchoolsFor(OpenTransferApplicationFragment fragment, String response) {
        fragment.reloadSchoolsFromCache(response);
    }

    private void setupMaritalOption() {
        if (!isMaritalOptionEligible()) {
            disableCheckbox(maritalStatusOptionCheckbox);
        } else {
            maritalStatusOptionCheckbox.setEnabled(true);
            maritalStatusOptionCheckbox.setTextColor(ContextCompat.getColor(getActivity(), R.color.blue));
        }
    }

    /**
     * Schedules the next page when the view is scrolled down to its bottom and not every school is
     * shown yet.
     */
    private void loadMoreSchools(NestedScrollView v, int scrollX, int y, int oldScrollX, int oldY) {
        View view = v.getChildAt(v.getChildCount() - 1);
        if (view != null) {
            // diff is content height minus viewport height; content of 3000 in a 1200 high view
            // reaches the bottom at y of 1800 or more.
            int diff = (view.getMeasuredHeight() - v.getMeasuredHeight());
            if (y >= diff && y > oldY) {
                // Paging stops when every school is shown or a page is already loading.
                if (schoolsList.size() != allSchools.size() && !loadingSchools) {
                    if (progressDialog == null) {
                        showProgressDialog("loading data");
                    }
                    Handler handler = new Handler();
                    // The next page comes after 1500 ms on the main thread; ReloadRunnable sets
                    // loadingSchools first.
                    handler.postDelayed(new ReloadRunnable(this), 1500L);
                }
            }
        }
    }

    /**
     * Delete confirmation chain: warning, then OTP, then onResult2, then deleteApplication.
     */
    private void confirmDeleteApplication() {
        SweetAlertDialog.OnSweetClickListener mListener = new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
                showCnicDialogFor(OpenTransferApplicationFragment.this);
            }
        };
        SweetAlertDialog.OnSweetClickListener nlistener = new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
            }
        };
        String message = getString(R.string.delete_application_warning);
        AppUtil.showDialog(getContext(), message, "Warning", getString(R.string.yes), mListener, getString(R.string.no), nlistener, SweetAlertDialog.WARNING_TYPE);
    }

    static void showAddPreferenceFor(OpenTransferApplicationFragment fragment) {
        fragment.showAddPreference();
    }

    /**
     * An unavailable medical option shows the configured reason and sets transferPhase to the
     * medical phase.
     */
    private void setupMedicalOption() {
        if (!openTransferConfig.isMedical()) {
            disableCheckbox(medicalOptionCheckbox);
            medicalUnavailableReasonTextView.setText(openTransferConfig.getMedicalMsg());
            transferPhase = openTransferConfig.getMedicalTransferPhase();
            medicalUnavailableReasonTextView.setVisibility(View.VISIBLE);
        } else {
            medicalOptionCheckbox.setEnabled(true);
            medicalOptionCheckbox.setTextColor(ContextCompat.getColor(getActivity(), R.color.blue));
        }
    }

    /**
     * A saved document with a URL is loaded from the network without caching and cropped to 100 by
     * 100; otherwise it is decoded from the stored bytes.
     */
    private void loadDocumentImage(ImageView imageView, TransferDocument divorceDocument) {
        if (!divorceDocument.getDocumentUrl().isEmpty()) {
            Picasso.with(getActivity()).load(divorceDocument.getDocumentUrl()).memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(NetworkPolicy.NO_CACHE).resize(100, 100).centerCrop().into(imageView);
        } else {
            imageView.setImageBitmap(AppUtil.decodeBytesToBitmap(divorceDocument.getDocumentBytes()));
        }
    }

    /**
     * Delete confirmation for one preference. Only an in-range position is removed, after which
     * the adapter refreshes and the draft is saved.
     */
    private void confirmDeletePreference(int adapterPosition) {
        SweetAlertDialog.OnSweetClickListener mListener = new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                try {

                    if (adapterPosition >= 0 && adapterPosition < preferences.size()) {
                        preferences.remove(adapterPosition);
                        preferencesAdapter.onDataRefreshed();
                        saveDraft();
                        sweetAlertDialog.dismissWithAnimation();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };


        SweetAlertDialog.OnSweetClickListener nlistener = new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
            }
        };
        String message = "Are you sure you want to delete this preference?";
        AppUtil.showDialog(getContext(), message, getString(R.string.delete), getString(R.string.lbl_yes), mListener, getString(R.string.cancel), nlistener, SweetAlertDialog.WARNING_TYPE);
    }

    static void startSubmissionFor(OpenTransferApplicationFragment fragment) {
        fragment.startSubmission();
    }

    /**
     * With neither open merit nor promotion available, the type button is disabled with the
     * configured message and the special options are shown at once.
     */
    private void setupOpenMeritOption() {
        if (!openTransferConfig.isOpenMerit() && !openTransferConfig.isPromotion()) {
            openMeritRadioButton.setEnabled(false);
            openMeritRadioButton.setTextColor(ContextCompat.getColor(getActivity(), R.color.black_transparent));
            openMeritUnavailableTextView.setText(openTransferConfig.getOpenMeritMsg());
            openMeritUnavailableTextView.setVisibility(View.VISIBLE);
            resetFormState();
            specialCircumstancesLayout.setVisibility(View.VISIBLE);
        }
    }

    // Returns the schools from startIndex to endIndex, both inclusive
    private ArrayList sliceSchools(int startIndex, int endIndex, ArrayList allSchools) {
        // Example with 25 schools: 0 to 10 gives 11, 11 to 20 gives 10, and 21 to 30 has its end
        // clamped to 25 while the size guard stops at 24, giving 4.
        ArrayList slicedSchoolsList = new ArrayList();
        int end = endIndex > allSchools.size() ? allSchools.size() : endIndex;
        for (int i = startIndex; i <= end; i++) {
            TransferSchoolModel s = new TransferSchoolModel();
            if (i < allSchools.size()) {
                s = (TransferSchoolModel) allSchools.get(i);
                slicedSchoolsList.add(s);
            }
        }
        return slicedSchoolsList;
    }

    /**
     * Restart only deletes the local drafts and closes the screen; nothing is sent to the server.
     */
    private void confirmRestart() {
        SweetAlertDialog.OnSweetClickListener mListener = new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
                deleteLocalApplications();
                getActivity().finish();
            }
        };
        SweetAlertDialog.OnSweetClickListener nlistener = new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
            }
        };
        String message = "Are you sure you want to restart your application? All your preferences will be lost!";
        AppUtil.showDialog(getContext(), message, getString(R.string.delete), getString(R.string.lbl_yes), mListener, getString(R.string.lbl_no), nlistener, SweetAlertDialog.WARNING_TYPE);
    }

    static void lockFormFor(OpenTransferApplicationFragment fragment) {
        fragment.lockFormFields();
    }

    private void setupPromotionOption() {
    }

    /**
     * Greys out and disables all three special options once preferences exist.
     */
    private void disableCheckboxes() {
        maritalStatusOptionCheckbox.setEnabled(false);
        maritalStatusOptionCheckbox.setTextColor(ContextCompat.getColor(getActivity(), R.color.black_transparent));
        disabilityOptionCheckbox.setEnabled(false);
        disabilityOptionCheckbox.setTextColor(ContextCompat.getColor(getActivity(), R.color.black_transparent));
        medicalOptionCheckbox.setEnabled(false);
        medicalOptionCheckbox.setTextColor(ContextCompat.getColor(getActivity(), R.color.black_transparent));
    }

    /**
     * Builds an HTML summary of the teacher and the preferences. The confirm button appears only
     * after the acceptance checkbox is checked.
     */
    private void showApplicationPreview() {
        ArrayList subjectItems = DatabaseHelper.getInstance().getTeacherSubjects();
        String where = "school_idFk = " + AppPreferences.getInt("schools", 0) + " AND ssp_type = 'Teachers'";
        ArrayList postItems = DatabaseHelper.getInstance().getSanctionedPostItems(where);
        String name = AppUtil.getValue(teacher.getPerson_name());
        if (name.isEmpty()) {
            name = AppUtil.getValue(teacher.getUrdu_name());
        } else {
            if (!AppUtil.getValue(teacher.getUrdu_name()).isEmpty()) {
                name = name + " (" + AppUtil.getValue(teacher.getUrdu_name()) + ") ";
            }
        }
        String designation = "";
        // A getIndex result above 0 is taken as a one-based position, so 1 reads item 0.
        int index = AppUtil.getIndex(subjectItems, teacher.getSubject_id());
        if (index > 0) {
            designation = ((SpinnerItem) subjectItems.get(index - 1)).getItem_name();
        }

        String postedAgainst = "";
        int position = AppUtil.getIndex(postItems, teacher.getPostedAgainstId());
        if (position > 0) {
            postedAgainst = ((SpinnerItem) postItems.get(position - 1)).getItem_name();
        }
        String description = "<b>Name</b>:  " + name + "<br/>";
        description = description + "<b>CNIC</b>:  " + AppUtil.getValue(teacher.getCnic()) + "<br/>";
        description = description + "<b>Personal No</b>:  " + AppUtil.getValue(teacher.getPersonal_no()) + "<br/>";
        if (!AppUtil.getValue(designation).isEmpty()) {
            description = description + "<b>Designation</b>:  " + AppUtil.getValue(teacher.getDesignation_name()) + " (" + designation + ") <br/>";
        } else {
            description = description + "<b>Designation</b>:  " + AppUtil.getValue(teacher.getDesignation_name()) + "<br/>";
        }
        description = description + "<b>Posted Against</b>:  " + postedAgainst + "<br/>";
        description = description + "<b>Date of Joining Service</b>:  " + AppUtil.convertDateToDisplayFormat(teacher.getJoining_date()) + "<br/>";
        description = description + "<b>Date of Joining Current School</b>:  " + AppUtil.convertDateToDisplayFormat(teacher.getPosting_date()) + "<br/>";
        String preferencesList = "";
        for (int i = 0; i < preferences.size(); i++) {
            TransferPrefModel prefModel = (TransferPrefModel) preferences.get(i);
            String text = "<b>" + (i + 1) + ".</b> " + prefModel.getPostName() + " - " + prefModel.getSchoolName();
            preferencesList = preferencesList + text + "<br/>";
        }
        View customView = View.inflate(getActivity(), R.layout.application_review_layout, null);
        new ScalingUtil(getActivity()).scaleRootView(customView);
        TextView tvDescription = (TextView) customView.findViewById(R.id.tv_description);
        TextView tvPreferences = (TextView) customView.findViewById(R.id.tv_preferences);
        CompoundButton checkBoxAccept = (CheckBox) customView.findViewById(R.id.checkbox_accept);
        HelveticaButton btnConfirm = (HelveticaButton) customView.findViewById(R.id.btn_confirm);
        btnConfirm.setVisibility(View.GONE);
        tvDescription.setText(Html.fromHtml(description));
        tvPreferences.setText(Html.fromHtml(preferencesList));
        checkBoxAccept.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    btnConfirm.setVisibility(View.VISIBLE);
                } else {
                    btnConfirm.setVisibility(View.GONE);
                }
            }
        });
        SweetAlertDialog dialog = buildCustomDialog(customView);
        customView.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismissWithAnimation();
            }
        });
        customView.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismissWithAnimation();
                // Confirm leads to the final lock dialog, which then calls startSubmission.
                confirmFinalSubmission(OpenTransferApplicationFragment.this);
            }
        });
        dialog.show();
    }

    static void showDeletedMessage(OpenTransferApplicationFragment fragment, String message) {
        fragment.showDeletedDialog(message);
    }

    private void setupCompassionateOption() {
    }

    /**
     * The document pick actions stop responding once preferences exist.
     */
    private void disableDocumentActions() {
        documentOneActionView.setClickable(false);
        documentTwoActionView.setClickable(false);
        disabilityDocumentActionView.setClickable(false);
        medicalDocumentActionView.setClickable(false);
    }

    private void showConnectionError() {
        SweetAlertDialog.OnSweetClickListener mListener = new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
            }
        };
        AppUtil.showDialog(getActivity(), getString(R.string.no_internet_connection), "Error", getString(R.string.dialog_ok), mListener, null, null, SweetAlertDialog.WARNING_TYPE);
    }

    /**
     * Resets the preferences only when all three special options are unchecked.
     */
    private void resetIfNoOptions() {
        if (hasNoSpecialOption()) {
            resetFormState();
        }
    }

    /**
     * Locks the type, options and document actions after the first preference; the spouse CNIC is
     * locked only when it is valid.
     */
    private void lockFormFields() {
        disableDocumentActions();
        disableCheckboxes();
        disableTransferTypeButtons();
        String cnic = AppUtil.getValue(et_spouse_cnic);
        if (!cnic.isEmpty() && AppUtil.isValidCnic(cnic)) {
            et_spouse_cnic.setEnabled(false);
            et_spouse_cnic.setBackgroundResource(R.drawable.background_btn_disabled);
        }
    }

    /**
     * Saves the PDF to Downloads under a name built from "st_id", then opens it. Below Android 10
     * it writes the file directly, which needs storage permission; from Android 10 on it inserts
     * through MediaStore.
     */
    private void savePdfBytes(byte[] pdfBytes) {
        String fileName = "transfer_application_" + AppPreferences.getInt("st_id", 0) + ".pdf";
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            File downloadsFolder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            File file = new File(downloadsFolder, fileName);
            try {
                try (FileOutputStream fos = new FileOutputStream(file)) {
                    fos.write(pdfBytes);
                    Toast.makeText(getActivity(), "File saved to Downloads", Toast.LENGTH_SHORT).show();
                    openPdfFile(file);
                }
            } catch (IOException e) {
                e.printStackTrace();
                showError("Failed to save file.");
            }
            return;
        }
        ContentResolver resolver = getActivity().getContentResolver();
        ContentValues contentValues = new ContentValues();
        contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
        contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "application/pdf");
        contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS);

        // If the insert returns a null Uri, nothing is saved and no message is shown.
        Uri uri = resolver.insert(MediaStore.Files.getContentUri("external"), contentValues);
        if (uri != null) {
            try (OutputStream outputStream = resolver.openOutputStream(uri)) {
                if (outputStream != null) {
                    outputStream.write(pdfBytes);
                    Toast.makeText(getActivity(), "File saved to Downloads", Toast.LENGTH_SHORT).show();
                    openPdfFromUri(uri);
                }
            } catch (IOException e) {
                e.printStackTrace();
                showError("Failed to save file.");
            }
        }


    }

    /**
     * Non-cancelable progress dialog; updateProgressDialog can later turn it into an error and
     * make it cancelable.
     */
    public void showProgressDialog(String message) {
        progressDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.PROGRESS_TYPE);
        progressDialog.setCancelable(false);
        progressDialog.setTitleText(message);
        progressDialog.hideConfirmButton();
        progressDialog.setContentText(getActivity().getString(R.string.please_wait));
        progressDialog.show();
    }

    /**
     * Closes and forgets the tracked dialog; with none tracked it does nothing.
     */
    public void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * Appends the next slice of the given list to the visible schools; an empty list gives a toast
     * instead.
     */
    public void displaySchools(ArrayList transferSchoolsList) {
        if (transferSchoolsList.size() > 0) {
            Log.d("BinderDebug", "School List made visible=");
            // allSchools is replaced by the list passed in; ReloadRunnable passes allSchools
            // itself.
            allSchools = transferSchoolsList;
            if (Constants.isDebug()) {
                Log.e(getClass().getName(), "displaySchoolsList start=" + schoolsStartIndex);
                Log.e(getClass().getName(), "displaySchoolsList end=" + schoolsEndIndex);
                Log.e(getClass().getName(), "displaySchoolsList transferSchoolsList.size()=" + transferSchoolsList.size());
            }
            ArrayList slicedList = sliceSchools(schoolsStartIndex, schoolsEndIndex, transferSchoolsList);
            schoolsList.addAll(slicedList);
            schoolsAdapter.updateSchools(schoolsList);
            attachScrollListener();
            Handler handler = new Handler();
            // The progress dialog is closed 500 ms later, after the list has updated.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismissProgressDialog();
                }
            }, 500L);
            loadingSchools = false;
            if (schoolsListView.getVisibility() == View.GONE) {
                schoolsListView.setVisibility(View.VISIBLE);
                attachScrollListener();
            }
            scrollToTopSmooth();
        } else {
            Toast.makeText(getActivity(), "No school found", Toast.LENGTH_SHORT).show();
            dismissProgressDialog();
            loadingSchools = false;
        }
    }

    /**
     * Unchecks disability and medical and hides the special options; the unchecks fire
     * checkboxListener if it is attached.
     */
    void resetSpecialCircumstances() {
        disabilityOptionCheckbox.setChecked(false);
        medicalOptionCheckbox.setChecked(false);
        hideDisabilityAndMarital();
        specialCircumstancesLayout.setVisibility(View.GONE);
    }

    ArrayList getDistrictItems() {
        return DatabaseHelper.getInstance().getDistricts();
    }

    /**
     * Preferences become available once the visible slots are filled and the spouse district is
     * valid; otherwise they are reset.
     */
    void updateAddPreferenceState() {
        if (isAllDocumentsUploaded() && isWedlockOrSpouseAndValid()) {
            showAddPreference();
            return;
        }
        resetFormState();
    }

    /**
     * Builds an HTML promotion label from the promotion info, with the order date converted from
     * yyyy-MM-dd to dd-MMM-yy.
     */
    void setupOpenMeritText() {
        if (openTransferConfig.getPromotionInfo() != null && openTransferConfig.isPromotion()) {
            String promotionOrderProperDate = AppUtil.convertStringDateFormatFromOneToOther(openTransferConfig.getPromotionInfo().getOrder_date(), "yyyy-MM-dd", "dd-MMM-yy", "");
            String openMeritText = getString(R.string.promotion_phase) + " <b><u>[" +
                    openTransferConfig.getPromotionInfo().getDesignation() + " (" +
                    openTransferConfig.getPromotionInfo().getSubject() + ") - " +
                    openTransferConfig.getPromotionInfo().getGrade() + " / Seniority # " +
                    openTransferConfig.getPromotionInfo().getSeniority_no() + " @ " +
                    promotionOrderProperDate + "]<\\/u><\\/b>";
            openMeritRadioButton.setText(Html.fromHtml(openMeritText));
        } else {
            openMeritRadioButton.setText(getString(R.string.lbl_open_merit));
        }
    }

    /**
     * OTP result: true deletes the application on the server, and false shows a toast.
     */
    @Override
    public void onResult2(boolean b) {
        if (b == true) {
            deleteApplication();
        } else {
            Toast.makeText(getActivity(), "OTP Validation Failed ...", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Maps the saved flags to a spinner label. With no marital flag it returns an empty string,
     * which selectSpinnerItem matches only against an empty label.
     */
    String getMaritalStatusSelection() {
        String maritalStatus = "";
        if (transferApplication.isWedlock() && transferApplication.getSpouseStatus().equalsIgnoreCase(getString(R.string.opt_govt_official_spouse))) {
            maritalStatus = getString(R.string.opt_govt_official_wedlock);
        } else if (transferApplication.isWedlock() && transferApplication.getSpouseStatus().equalsIgnoreCase(getString(R.string.opt_first_time_spouse))) {
            maritalStatus = getString(R.string.opt_wedlock);
        } else if (transferApplication.isDivorced()) {
            maritalStatus = getString(R.string.opt_divorced);
        } else if (transferApplication.isWidow()) {
            maritalStatus = getString(R.string.opt_widow);
        }
        return maritalStatus;
    }

    /**
     * Request fields for a tehsil's schools; the ids come from stored preferences and are 0 when
     * unset.
     */
    public HashMap buildTehsilParams(String tehsilId) {
        HashMap params = new HashMap();
        String sessionId = AppPreferences.getString("u_session_id", "");
        params.put(Constants.KEY_SESSION_ID, sessionId);
        params.put("districts_id", AppPreferences.getInt("districts", 0) + "");
        params.put("tehsils_id", tehsilId + "");
        params.put("markazes_id", AppPreferences.getInt("markazes", 0) + "");
        params.put("u_id", AppPreferences.getInt("u_id", 0) + "");
        return params;
    }

    /**
     * Willingness button: fetches when the configuration allows it, and otherwise shows the
     * configured error.
     */
    @OnClick(R.id.tvWillingness)
    public void loadWillingnessDialog() {
        if (openTransferConfig.isWillingness()) {
            fetchTeacherWillingness(AppPreferences.getInt("st_id", 0));
        } else {
            AppUtil.showDialog(getActivity(), openTransferConfig.getWillingness_error_message(),
                    getString(R.string.error_title), getString(R.string.ok), null, null,
                    null, SweetAlertDialog.ERROR_TYPE);
        }
    }

    /**
     * The index is carried through the listener so the reply attaches to the right entry.
     */
    public void fetchTehsilWillingness(String tehId, int index) {
        HashMap params = buildTehsilParams(tehId);
        try {
            if (false) {
                throw (JSONException) null;
            }
            SyncManager.getInstance().postRequestToServer(params, Constants.URL_SCHOOLS_BY_TEHSIL, new SchoolsResponseListener(this, index));
        } catch (JSONException e) {
            dismissDialogAnimated();
        }
    }

    /**
     * Returns -1 when the title entry is selected or the id cannot be read.
     */
    public int getSelectedDistrictId() {
        int districtId = -1;
        try {
            SpinnerItem selected = (SpinnerItem) sp_district.getSelectedItem();
            districtId = Integer.parseInt(selected.getItem_id());
        } catch (Exception e) {
        }
        return districtId;
    }

    /**
     * Receives one tehsil school reply and stores its schools on the entry at willingnessPosition.
     */
    public void showTehsilSchools(String json, int willingnessPosition) {
        Log.d("schools_by_tehsil", json);
        Gson gson = new Gson();
        SchoolsMainObject mainObject = gson.fromJson(json, SchoolsMainObject.class);
        TeacherWillingnessSubObject willingnessSubObject = (TeacherWillingnessSubObject) willingnessData.getData().get(willingnessPosition);
        // Each willingness entry keeps the schools of its own tehsil for the school spinner of its
        // row; a reply without schools leaves that spinner with no choices.
        ArrayList schools = new ArrayList();
        if (mainObject != null && mainObject.getData() != null && mainObject.getData().getSchools() != null) {
            schools.addAll(mainObject.getData().getSchools());
        }
        willingnessSubObject.setSchoolsInfo(schools);
        // The replies arrive one per entry; the dialog opens once every entry has its schools.
        willingnessIndex++;
        if (willingnessIndex == willingnessData.getData().size()) {
            showWillingnessList(willingnessData.getData());
        }
    }

    /**
     * Add preference button. It needs the button enabled and the last preference complete before a
     * new one is appended.
     */
    @OnClick(R.id.addPreferenceTextView)
    public void addPreferenceButtonClick() {
        if (!addPrefEnabled) {
            Toast.makeText(getActivity(), "Please choose transfer type (with relevant documents)", Toast.LENGTH_SHORT).show();
            return;
        }
        if (preferences != null && preferences.size() > 0) {
            int lastIndex = preferences.size() - 1;
            TransferPrefModel lastModel = (TransferPrefModel) preferences.get(lastIndex);
            String post = AppUtil.getValue(lastModel.getPostId());
            if (post.isEmpty()) {
                Toast.makeText(getActivity(), getString(R.string.add_pref_error), Toast.LENGTH_SHORT).show();
                return;
            }

        }
        addPreference(preferences.size());

    }

    /**
     * Submit button: checks connectivity, then validation, then shows the preview.
     */
    @OnClick(R.id.submitButton)
    public void applyButtonClicked() {
        if (!checkConnectivity()) {
            return;
        }
        if (!validateForm()) {
            return;
        }
        showApplicationPreview();
    }

    /**
     * Replaces any document with the same name, ignoring case, so picking a slot again keeps a
     * single entry.
     */
    public void addDocument(TransferDocument doc) {
        Iterator<TransferDocument> iterator = transferDocuments.iterator();
        while (iterator.hasNext()) {
            TransferDocument document = iterator.next();
            if (document.getDocumentName().equalsIgnoreCase(doc.getDocumentName())) {
                iterator.remove();
            }
        }
        transferDocuments.add(doc);
    }

    @OnClick(R.id.deleteApplicationButton)
    public void deleteButtonClicked() {
        confirmDeleteApplication();
    }

    /**
     * Each attach action records which slot it is for before opening the picker; the result
     * arrives in onActivityResult.
     */
    @OnClick(R.id.disabilityDocumentActionView)
    public void disabilityDocActionView() {
        documentActionId = R.id.disabilityDocumentActionView;
        pickImage();
    }

    @OnClick(R.id.documentOneActionView)
    public void documentOneActionViewClicked() {
        documentActionId = R.id.documentOneActionView;
        pickImage();
    }

    @OnClick(R.id.documentTwoActionView)
    public void documentTwoActionViewClicked() {
        documentActionId = R.id.documentTwoActionView;
        pickImage();
    }


    /**
     * Download action. Without storage permission it only asks for it, and the user has to tap
     * again after granting.
     */
    @OnClick(R.id.downloadApplicationActionView)
    public void downloadApplicationActionClicked() {
        if (!Connectivity.isConnected(getActivity())) {
            showConnectionError();
            return;
        }
        if (checkStoragePermission()) {
            downloadPdf();
        } else {
            requestStoragePermission(10);
        }
    }

    public boolean checkStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Scoped storage is enabled, no need to request WRITE_EXTERNAL_STORAGE
            return true;
        } else {
            // Check for permissions only for Android 9 or below
            return ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        }
    }

    /**
     * Any failure, such as no selected item, gives false; the other is...Selected checks follow
     * the same pattern.
     */
    boolean isDivorcedSelected() {
        try {
            String divorced = getString(R.string.opt_divorced);
            String selected = (String) spMaritalStatus.getSelectedItem();
            return selected.equalsIgnoreCase(divorced);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * True when the configuration allows at least one of wedlock, divorced or widow.
     */
    boolean isMaritalOptionEligible() {
        return openTransferConfig.isWedlock() || openTransferConfig.isDivorced() || openTransferConfig.isWidow();
    }

    /**
     * Selects the first item whose label matches, ignoring case; with no match the selection is
     * left as it is. The adapter must be a StringSpinnerAdapter.
     */
    public void selectSpinnerItem(Spinner spinner, String name) {
        StringSpinnerAdapter adapter = (StringSpinnerAdapter) spinner.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            String itemText = (String) adapter.getItem(i);
            if (itemText.equalsIgnoreCase(name)) {
                spinner.setSelection(i);
                return;
            }
        }
    }

    /**
     * True when the saved application carries any marital flag.
     */
    boolean hasMaritalStatus() {
        return transferApplication.isWedlock() || transferApplication.isDivorced() || transferApplication.isWidow();
    }

    /**
     * Disables a radio button and greys its text.
     */
    void disableRadioButton(RadioButton radioButton) {
        radioButton.setEnabled(false);
        radioButton.setTextColor(ContextCompat.getColor(getActivity(), R.color.black_transparent));
    }

    @OnClick(R.id.medicalDocumentActionView)
    public void medicalDocActionView() {
        documentActionId = R.id.medicalDocumentActionView;
        pickImage();
    }

    /**
     * Turns the tracked progress dialog into the given type and lets the user dismiss it; with no
     * tracked dialog it does nothing.
     */
    protected void updateProgressDialog(int type, String message) {
        if (progressDialog != null) {
            progressDialog.changeAlertType(type);
            progressDialog.setContentText(message);
            progressDialog.setCancelable(true);
            progressDialog.setCanceledOnTouchOutside(true);
        }
    }

    /**
     * Compares the spouse district with the stored home district "districts", which is 0 when
     * unset.
     */
    boolean matchesHomeDistrict(int spouseDistrictId) {
        return AppPreferences.getInt("districts", 0) == spouseDistrictId;
    }

    @OnClick(R.id.mySchoolApplicantsActionView)
    public void mySchoolApplicantsActionView() {
        startActivity(new Intent(getActivity(), MySchoolApplicantsListActivity.class));
    }

    /**
     * Real districts have ids above 0; the title entry and read failures give -1.
     */
    boolean isSpouseDistrictSelected() {
        return getSelectedDistrictId() > 0;
    }

    /**
     * Resets the marital spinner to the full options list and reattaches its handler.
     */
    void loadMaritalStatusOptions() {
        setupMaritalSpinner(spMaritalStatus, getResources().getStringArray(R.array.marital_status_array));
    }

    /**
     * Clears the three cached schools reply keys.
     */
    void clearCachedTransferData() {
        AppPreferences.putString(getString(R.string.cached_district_id), "");
        AppPreferences.putString(getString(R.string.cached_tehsil_id), "");
        AppPreferences.putString(getString(R.string.cached_schools_response), "");
    }

    /**
     * Only the picker result (code 12) with RESULT_OK is handled; a cancelled pick is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 12 && resultCode == Activity.RESULT_OK) {
            Uri uri = data.getData();
            handleSelectedFile(uri);
        }
    }

    /**
     * Reads the configuration before inflating. The receiver is registered on the application
     * context and unregistered in onDestroy, so the two must stay paired.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getArguments() != null) {
            openTransferConfig = (OpenTransferConfigurations) getArguments().getSerializable("key_open_transfer_config");
        }
        LocalBroadcastManager.getInstance(MyApplication.getAppContext()).registerReceiver(transferPrefReceiver, new IntentFilter(Constants.ACTION_TRANSFER_PREF_SELECTED));
        View v = inflater.inflate(R.layout.fragment_open_transfer_application, null);
        ButterKnife.bind(this, v);
        new ScalingUtil(getActivity()).scaleRootView(v);
        return v;
    }

    /**
     * Clears the cached schools reply so a new screen starts fresh, then stops receiving
     * preference broadcasts.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        clearCachedTransferData();
        LocalBroadcastManager.getInstance(MyApplication.getAppContext()).unregisterReceiver(transferPrefReceiver);

    }

    /*
     * Load necessary data for display
     * */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without a configuration the form cannot be built, so the else branch finishes the
        // activity.
        if (openTransferConfig != null) {
            if (openTransferConfig.isOpenMerit() || openTransferConfig.isCompassionate() || openTransferConfig.isPromotion()) {
                transferPhase = 1;
            }
            int stId = AppPreferences.getInt("st_id", 0);
            teacher = (Teacher) DatabaseHelper.getInstance().getTeacher("teacher_id = " + stId);
            // Finds the teacher's application submitted on or after the phase start date, or never
            // submitted (empty date).
            String where = "applicant_id ='" + stId + "' AND (date(application_submission_date) >= '"
                    + openTransferConfig.getPhaseStartDate() + "' OR application_submission_date ='')";
            transferApplication = DatabaseHelper.getInstance().getTransferApplication(where);
            transferPhaseMsgView.setText(Html.fromHtml(openTransferConfig.getTransferPhaseMsg()));
            setupFormFields();
        }
        else{
            try {
                AppUtil.showToast(getActivity(), getString(R.string.something_went_wrong));
                getActivity().finish();
            }catch (Exception ignored){}
        }
    }

    boolean isWedlockSelected() {
        try {
            String wedlock = getString(R.string.opt_wedlock);
            String selected = (String) spMaritalStatus.getSelectedItem();
            return selected.equalsIgnoreCase(wedlock);
        } catch (Exception e) {
            return false;
        }
    }

    boolean isWedlockOrSpouse() {
        return isWedlockSelected() || isGovtOfficialSelected();
    }

    @OnClick(R.id.restartButton)
    public void restartClicked() {
        confirmRestart();
    }

    boolean isGovtOfficialSelected() {
        try {
            return ((String) spMaritalStatus.getSelectedItem()).equalsIgnoreCase(getString(R.string.opt_govt_official_wedlock));
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * The attached documents label is shown while at least one document slot is visible.
     */
    void updateAttachedLabel() {
        if (countAttachedDocuments() > 0) {
            attachedDocLabelView.setVisibility(View.VISIBLE);
            return;
        }
        attachedDocLabelView.setVisibility(View.GONE);
    }

    boolean isWidowSelected() {
        try {
            return ((String) spMaritalStatus.getSelectedItem()).equalsIgnoreCase(getString(R.string.opt_widow));
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Moves the paging window forward by pageSize and shows it; after 0 to 10 it becomes 11 to 20.
     */
    static class ReloadRunnable implements Runnable {
        final OpenTransferApplicationFragment this$0;

        ReloadRunnable(OpenTransferApplicationFragment fragment) {
            this.this$0 = fragment;
        }

        @Override
        public void run() {
            this.this$0.loadingSchools = true;
            this.this$0.schoolsStartIndex = this.this$0.schoolsEndIndex + 1;
            this.this$0.schoolsEndIndex = this.this$0.schoolsEndIndex + this.this$0.pageSize;
            this.this$0.displaySchools(this.this$0.allSchools);
        }
    }

    /**
     * Remembers which willingness entry a tehsil request belongs to.
     */
    static class SchoolsResponseListener implements IResponseListener {
        final OpenTransferApplicationFragment this$0;
        final int val$position;

        SchoolsResponseListener(OpenTransferApplicationFragment fragment, int i) {
            this.this$0 = fragment;
            this.val$position = i;
        }

        @Override
        public void onResponse(String response) {
            // The reply is processed in a background task, and its result string goes to
            // showTehsilSchools.
            new ProcessSchoolsTehsilTask(response, new SchoolsTehsilResultListener(this)).execute();
        }

        @Override
        public void onError(VolleyError error) {
            this.this$0.dismissDialogAnimated();
        }

        /**
         * Delivers the processed reply to the fragment together with the entry index.
         */
        static class SchoolsTehsilResultListener implements ITaskResultListener {
            final SchoolsResponseListener this$1;

            SchoolsTehsilResultListener(SchoolsResponseListener listener) {
                this.this$1 = listener;
            }

            @Override
            public void onResult(boolean result, String resultString) {
                this.this$1.this$0.dismissDialogAnimated();
                this.this$1.this$0.showTehsilSchools(resultString, this.this$1.val$position);
            }
        }
    }
}
