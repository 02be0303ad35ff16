package pk.gov.dalvotra.sis.views.teachers;

import android.content.Intent;
import android.net.Uri;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import app.ui.BaseListFragment;

import org.json.JSONArray;
import org.json.JSONObject;
import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.asynctasks.DoInBackgroundForDB;
import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.listeners.OnTransferPrefClickListener;
import pk.gov.dalvotra.sis.listeners.ServerApiResponseListener;
import pk.gov.dalvotra.sis.models.HardshipTeacher;
import pk.gov.dalvotra.sis.models.HardshipTransferConfigurations;
import pk.gov.dalvotra.sis.models.TransferApplicationModel;
import pk.gov.dalvotra.sis.models.TransferDocument;
import pk.gov.dalvotra.sis.models.TransferPrefModel;
import pk.gov.dalvotra.sis.models.TransferSchoolModel;
import pk.gov.dalvotra.sis.models.TransferSchoolPost;
import pk.gov.dalvotra.sis.network.reftofitNetworkCalls.NetworkCallback;
import pk.gov.dalvotra.sis.utils.AppUtil;
import pk.gov.dalvotra.sis.utils.Connectivity;
import app.network.SyncManager;
import app.adapters.TransferPrefAdapter;

public class HardshipTransferApplicationFragment extends BaseListFragment implements OnTransferPrefClickListener, OtpVerificationFragment.OtpResultListener,
        DoInBackgroundForDB.OnPostExecutionListener, NetworkCallback {

    @BindView(R.id.rv_schools)
    RecyclerView schoolsListView;

    @BindView(R.id.opentransferactions_layout)
    LinearLayout openTransferActionsLayout;

    @BindView(R.id.spHardshipCategories)
    Spinner spHardshipCategories;

    @BindView(R.id.open_merit_transfer_layout)
    LinearLayout openMeritTransferLayout;

    @BindView(R.id.special_circumstances_layout)
    RelativeLayout specialCircumstancesLayout;

    @BindView(R.id.documents_layout)
    RelativeLayout documentsLayout;

    // ======================Hardship option views=================//
    @BindView(R.id.open_merit_unavailable_textview)
    TextView openMeritUnavailableTextView;

    @BindView(R.id.disability_option_checkbox)
    CheckBox disabilityOptionCheckbox;

    @BindView(R.id.disability_unavailable_reason_textview)
    TextView disabilityUnavailableReasonTextView;

    @BindView(R.id.marital_status_option_checkbox)
    CheckBox maritalStatusOptionCheckbox;

    @BindView(R.id.medical_option_checkbox)
    CheckBox medicalOptionCheckbox;

    @BindView(R.id.medical_unavailable_reason_textview)
    TextView medicalUnavailableReasonTextView;

    // ======================Hardship documents views=================//
    @BindView(R.id.spMaritalStatus)
    Spinner spMaritalStatus;

    @BindView(R.id.spouse_district_layout)
    LinearLayout spouseDistrictLayout;

    @BindView(R.id.spouse_cnic_layout)
    LinearLayout spouseCnicLayout;

    @BindView(R.id.disability_doc_layout)
    LinearLayout disabilityDocLayout;

    @BindView(R.id.disability_doc_attached_view)
    ImageView disabilityDocAttachedView;

    @BindView(R.id.medical_doc_layout)
    LinearLayout medicalDocLayout;

    @BindView(R.id.medical_doc_attached_view)
    ImageView medicalDocAttachedView;

    @BindView(R.id.document_one_layout)
    LinearLayout documentOneLayout;

    @BindView(R.id.document_two_layout)
    LinearLayout documentTwoLayout;

    @BindView(R.id.message_marital_status)
    TextView messageMaritalStatus;

    //==============================Preferences views ===================//

    @BindView(R.id.pref_recyclerview)
    RecyclerView preferencesRecyclerView;

    @BindView(R.id.add_pref_action_view)
    TextView addPrefActionView;

    @BindView(R.id.delete_action_button)
    TextView deleteActionButton;

    @BindView(R.id.my_school_applicants_action_view)
    TextView mySchoolApplicantsActionView;

    @BindView(R.id.restart_action_button)
    TextView restartActionButton;

    @BindView(R.id.submit_action_view)
    TextView submitActionView;

    @BindView(R.id.download_application_action_view)
    TextView downloadApplicationActionView;


    private HardshipTransferConfigurations configurations;
    private TransferApplicationModel application;
    private ArrayList preferences = new ArrayList();
    private ArrayList documents = new ArrayList();
    private int selectedViewId;
    private boolean addPrefVisible = false;
    private boolean dataLoaded = false;
    private boolean dataAlreadyAvailable = false;
    private boolean applicationSubmitted = false;

    private HardshipTeacher teacher;
    private boolean scrollLocked = false;
    private String openMeritType = "open_merit", promotionType = "promotion";
    private int selectedIndex = 0;
    private String pendingSchoolId = "";
    boolean editable = true;
    private CompoundButton.OnCheckedChangeListener checkChangeListener;

    private void refreshDocumentSections() {
        // With no hardship checkbox ticked, the whole document and spouse section is reset and the
        // preference list hidden, so the per-option checks below are skipped.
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
            // Same as for disability: stale medical documents are removed when the medical option
            // is unticked.
            Iterator iterator = documents.iterator();
            while (iterator.hasNext()) {
                TransferDocument doc = (TransferDocument) iterator.next();
                if (doc.getDocumentType().equalsIgnoreCase("medical")) {
                    iterator.remove();
                }
            }
        }

        if (!maritalStatusOptionCheckbox.isChecked()) {
            populateMaritalStatuses();
            spMaritalStatus.setVisibility(View.GONE);
        }

        // Checked after the per-option cleanup so the shared document slots are cleared only when
        // no option remains.
        if (noOptionSelected()) {
            documentOneLayout.setVisibility(View.GONE);
            documentTwoLayout.setVisibility(View.GONE);
            resetDocumentSelection();
        }

        if (!isMaritalStatusOptionTwoOrThree()) {
            hideSpouseFields();
        }
    }

    private void submitApplication2() {
        // scrollLocked guards against a double tap starting a second submission while the first is
        // in progress; it is set before the request is sent.
        if (!scrollLocked) {
            Log.d("SubmissionDebug", "Submission process initiated");
            scrollLocked = true;
            showProgressDialog("Submitting Application");
            proceedWithSubmission();
        }
    }

    private void proceedWithSubmission() {
        sendApplicationToServer();
    }

    private boolean checkConnectivity() {
        if (!Connectivity.isConnected(getActivity())) {
            showNoInternetDialog();
            return false;
        }
        return true;
    }

    private void govtOfficialSelected() {
        application.setSpouseStatus("govt_official");
        // Listeners are detached while the spouse fields change so that programmatic check changes
        // do not fire the user check handler, then re-attached.
        setCheckListeners(null);
        showSpouseFields();
        setCheckListeners(checkChangeListener);
        clearSchoolSelections();
    }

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

    private void applySpouseStatusForGender() {
        if (teacher != null) {
            String gender = AppUtil.getValue(teacher.getStGender());
            // Female teachers get spouse status "first_time" with the spouse fields shown; male
            // teachers get an empty status and the marital status list rebuilt. Any other or
            // missing gender leaves the application unchanged.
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

    private void resetSpouseStatusForGender() {
        if (teacher != null) {
            String gender = AppUtil.getValue(teacher.getStGender());
            // Reverses applySpouseStatusForGender: clears the status, hides spouse fields and
            // restores the default wedlock document labels.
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

    private void downloadApplicationPdf() {
        showLoadingDialog("Downloading Pdf");
        HashMap<String, String> params = new HashMap<>();
        // Both values are concatenated to "" so a null id or type is sent as the text "null"
        // rather than failing.
        params.put("application_id", "" + application.getTransferApplicationId());
        params.put("sttr_type", "" + application.getTransferType());
        SyncManager.getInstance().postRequestSync(params, Constants.DOWNLOAD_TRANSFER_APPLICATION_URL,
                new ServerApiResponseListener() {
                    @Override
                    public void onError(String s, String errorMessage) {
                        // The fragment may be detached by the time the error returns, so the
                        // dialog is updated only while it is still added.
                        if (isAdded()) {
                            updateDialog(1, errorMessage);
                        }
                    }

                    @Override
                    public void onResponse(String s, String jsonData) {

                        try {
                            JSONObject response = new JSONObject(jsonData);
                            boolean success = response.getBoolean("success");
                            String message = response.getString("message");
                            if (success) {
                                dismissDialog();
                                // The server returns the PDF as a Base64 string in "data"; a
                                // decode or JSON failure falls into the generic error message.
                                byte[] pdfBytes = Base64.decode(response.getString("data"), Base64.DEFAULT);
                                openPdfBytes(HardshipTransferApplicationFragment.this, pdfBytes);
                            } else {
                                updateDialog(1, message);
                            }
                        } catch (Exception e) {
                            updateDialog(1, getString(R.string.some_error_occurred));
                        }
                    }
                });
    }

    private void loadExistingPreferences() {
        try {
            // Check if application exists
            if (application == null) {
                Log.d("PREF_HANDLER", "No existing transfer application found \u2014 normal flow continues.");
                return;
            }

            // Check if transfer preferences list is available
            List<TransferPrefModel> prefList = application.getTransferPreferencesList();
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

                            // The clicked position is looked up in the fragment's preferences
                            // list, not the list given to this adapter, so the two must stay in
                            // the same order.
                            TransferPrefModel selectedPref = ((TransferPrefModel) preferencesOf(HardshipTransferApplicationFragment.this).get(positionIndex));

                            Intent intent = new Intent(getActivity(), TransferVacanciesActivity.class);
                            intent.putExtra(TransferVacanciesActivity.SELECTED_PREF_KEY, selectedPref);
                            intent.putExtra(TransferVacanciesActivity.IS_VIEW_DETAILS_KEY, true);
                            intent.putExtra(TransferVacanciesActivity.PREFERENCE_NUMBER_KEY, positionIndex + 1);
                            intent.putExtra(TransferVacanciesActivity.IS_HARDSHIP_KEY, true);
                            // Marks data for reloading when returning from the vacancies screen.
                            setPendingLoad(HardshipTransferApplicationFragment.this, true);
                            getActivity().startActivity(intent);
                        }
                    },
                    false
            );

            // Attach adapter to RecyclerView and make it visible
            preferencesRecyclerView.setVisibility(View.VISIBLE);
            preferencesRecyclerView.setAdapter(adapter);

            Log.d("PREF_HANDLER", "RecyclerView populated successfully with existing preferences.");
            // Having shown saved preferences, the application is treated as already submitted.
            dataAlreadyAvailable = true;
            setPageIndexPlaceholder();
            applicationSubmitted = true;

        } catch (Exception e) {
            Log.e("PREF_HANDLER", "Error while loading existing preferences: ", e);
        }
    }

    private boolean openPdfFromUri(Uri pdfUri) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(pdfUri, "application/pdf");
            // The viewer app needs a read grant to open the content URI; with no viewer installed
            // startActivity throws and a message is shown.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            getActivity().startActivity(intent);
            return true;
        } catch (Exception e) {
            showMessage("Pdf could not be opened. Install some pdf viewer from play store.");
            return false;
        }
    }

    // Parses the schools response and shows the schools not chosen yet
    private void parseSchoolsResponse(String response) {
        try {
            JSONObject responseObject = new JSONObject(response);
            // The "data" value can be something other than an array; only an array is parsed. A
            // missing "data" key throws and shows the error alert.
            if (responseObject.get("data") instanceof JSONArray && !responseObject.isNull("data")) {
                JSONArray schoolsArray = responseObject.getJSONArray("data");
                ArrayList schools = new ArrayList<>();
                for (int i = 0; i < schoolsArray.length(); i++) {
                    JSONObject schoolObject = schoolsArray.getJSONObject(i);
                    String schoolId = schoolObject.getString("s_id");
                    // Schools already chosen as preferences are skipped so the list shows only new
                    // choices.
                    if (!isSchoolAlreadyAdded(schoolId)) {
                        TransferSchoolModel school = new TransferSchoolModel();
                        school.setSchoolId(schoolId);
                        school.setSchoolName(schoolObject.getString("s_name"));
                        school.setSchoolEmisCode(schoolObject.getString("s_emis_code"));
                        school.setTransferMsg(schoolObject.getString("transfer_msg"));
                        school.setLat(schoolObject.getString("s_lat"));
                        school.setLng(schoolObject.getString("s_lng"));
                        schools.add(school);
                        // Vacant posts are optional; their count is kept as a string.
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
                showSchoolsList(schools);
            }
        } catch (Exception e) {
            showAlert(1, getString(R.string.some_error_occurred));
        }
    }

    private void resetDocumentSection() {
        resetDocumentSelection();
        disabilityDocLayout.setVisibility(View.GONE);
        disabilityDocAttachedView.setImageDrawable(null);
        disabilityDocAttachedView.setImageURI(null);
        documentsLayout.setVisibility(View.GONE);
        toggleDocumentViews(false);
        spMaritalStatus.setVisibility(View.GONE);
        populateMaritalStatuses();
    }

    // Fills in the document's type, name and required id from the selected hardship category
    private String mapDocumentRequirement(TransferDocument document, int position) {
        String selectedItem = (String) spHardshipCategories.getSelectedItem();
        // The category text is lower-cased and runs of whitespace collapse to one space, so branch
        // matching ignores case and spacing. Branches are tested in order and the first match
        // wins; "differently abled" needs both a "self" or "family" word to match.
        if (selectedItem != null && !selectedItem.isEmpty()) {
            String category = selectedItem.toLowerCase(Locale.ROOT).replaceAll("\\s+", " ").trim();
            if (category.contains(getString(2131953943).toLowerCase())) {
                document.setDocumentType("widow");
                int viewId = selectedViewId;
                if (viewId == 2131362591) {
                    document.setDocumentName(getString(2131952804));
                } else if (viewId == 2131362595) {
                    document.setDocumentName(getString(2131953329));
                } else if (viewId == 2131362587) {
                    document.setDocumentName(getString(2131952559));
                } else if (viewId == 2131365337) {
                    document.setDocumentName(getString(2131952202));
                }
            } else if (category.contains(getString(2131952293).toLowerCase())) {
                document.setDocumentType(getString(2131952293));
                if (selectedViewId == 2131365346) {
                    document.setDocumentName(getString(2131952293));
                }
            } else if (category.contains(getString(2131952830).toLowerCase()) && !category.contains("disability")) {
                document.setDocumentType("medical");
                int viewId = selectedViewId;
                if (viewId == 2131363872) {
                    document.setDocumentName(getString(2131952830));
                } else if (viewId == 2131362595) {
                    document.setDocumentName(getString(2131953329));
                } else if (viewId == 2131362587) {
                    document.setDocumentName(getString(2131952559));
                }
            } else if (category.contains("differently abled") && category.contains("self")) {
                document.setDocumentType("disability");
                int viewId = selectedViewId;
                if (viewId != 2131362536 && viewId != 2131363872) {
                    if (viewId == 2131362595) {
                        document.setDocumentName(getString(2131953329));
                    }
                } else {
                    document.setDocumentName(getString(2131952268));
                }
            } else if (category.contains("differently abled") && category.contains("family")) {
                document.setDocumentType("disability");
                int viewId = selectedViewId;
                if (viewId != 2131362536 && viewId != 2131363872) {
                    if (viewId == 2131362595) {
                        document.setDocumentName(getString(2131953329));
                    } else if (viewId == 2131362587) {
                        document.setDocumentName(getString(2131952559));
                    }
                } else {
                    document.setDocumentName(getString(2131952268));
                }
            } else if (category.contains("wedlock")) {
                document.setDocumentType("wedlock");
                int viewId = selectedViewId;
                if (viewId == 2131362591) {
                    document.setDocumentName(getString(2131952804));
                } else if (viewId == 2131362595) {
                    document.setDocumentName(getString(2131953329));
                } else if (viewId == 2131365317) {
                    document.setDocumentName(getString(2131952087));
                } else if (viewId == 2131365353) {
                    document.setDocumentName(getString(2131952304));
                }
            } else if (category.contains(getString(2131952061).toLowerCase())) {
                document.setDocumentType(getString(2131952061));
                int viewId = selectedViewId;
                if (viewId == 2131365396) {
                    document.setDocumentName(getString(2131953921));
                } else if (viewId == 2131365310) {
                    document.setDocumentName(getString(2131951912));
                } else if (viewId == 2131365327) {
                    document.setDocumentName(getString(2131953608));
                } else if (viewId == 2131362595) {
                    document.setDocumentName(getString(2131953329));
                }
            } else if (category.contains(getString(2131953850).toLowerCase())) {
                document.setDocumentType(getString(2131953850));
                int viewId = selectedViewId;
                if (viewId == 2131362591) {
                    document.setDocumentName(getString(2131952804));
                } else if (viewId == 2131362595) {
                    document.setDocumentName(getString(2131953329));
                }
            }
            // These three view ids override any document name set by the category branch above,
            // whatever category is selected.
            int viewId = selectedViewId;
            if (viewId == 2131365392) {
                document.setDocumentName(getString(2131953096));
            } else if (viewId == 2131365386) {
                document.setDocumentName(getString(2131953097));
            } else if (viewId == 2131365389) {
                document.setDocumentName(getString(2131953098));
            }
            // The required id is looked up from the raw spinner text, not the normalised category,
            // together with whatever name was set; if no branch set a name, the name left on the
            // document is used.
            String requiredId = findDocRequiredId(selectedItem, document.getDocumentName());
            document.setDocRequiredId(requiredId);
            Log.d("DOC_MAP",
                    "Selected Category: " + selectedItem + " | DocName: " + document.getDocumentName()
                    + " | RequiredID: " + requiredId);
        }
        // Always returns an empty string; the result lives in the fields set on the passed
        // document, and position is not read.
        return "";
    }

    private void showAddPreferenceOnly() {
        // The category spinner is locked only when an application already exists.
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

    private boolean openPdfFile(File pdfFile) {
        try {
            // The authority must match the FileProvider declared as the package name plus
            // ".provider", or getUriForFile throws and the error message is shown.
            Uri pdfUri = FileProvider.getUriForFile(getActivity(),
                    getActivity().getPackageName() + ".provider", pdfFile);

            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(pdfUri, "application/pdf");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            getActivity().startActivity(intent);
            return true;
        } catch (Exception e) {
            showMessage("Pdf could not be opened. Install some pdf viewer from play store.");
            return false;
        }
    }


    private void showPreferences(boolean editable) {
        // With no preferences nothing is changed, so the action buttons stay as they were.
        if (preferences == null || preferences.isEmpty())
            return;

        refreshAll();
        setupPreferencesAdapter(editable);

        preferencesRecyclerView.setVisibility(View.VISIBLE);
        restartActionButton.setVisibility(View.VISIBLE);
        submitActionView.setVisibility(View.VISIBLE);

        // 50 is the maximum number of preferences; the add button is hidden once reached, e.g.
        // size 50 hides it, 49 shows it.
        if (preferences.size() == 50) {
            addPrefActionView.setVisibility(View.GONE);
        } else {
            addPrefActionView.setVisibility(View.VISIBLE);
        }
    }
}
