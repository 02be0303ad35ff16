package pk.gov.dalvotra.sis.views.teachers;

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
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;

import adapters.SchoolsAdapter;
import app.ui.BaseListFragment;
import app.data.DatabaseHelper;
import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.asynctasks.DoInBackgroundForDB;
import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.listeners.IClickListener;
import pk.gov.dalvotra.sis.listeners.OnTransferPrefClickListener;
import pk.gov.dalvotra.sis.listeners.ServerApiResponseListener;
import pk.gov.dalvotra.sis.models.HardshipTeacher;
import pk.gov.dalvotra.sis.models.SpinnerItem;
import pk.gov.dalvotra.sis.models.TransferApplicationModel;
import pk.gov.dalvotra.sis.models.TransferPrefModel;
import pk.gov.dalvotra.sis.models.TransferSchoolModel;
import pk.gov.dalvotra.sis.network.reftofitNetworkCalls.NetworkCallback;
import pk.gov.dalvotra.sis.utils.AppPreferences;
import pk.gov.dalvotra.sis.utils.AppUtil;
import pk.gov.dalvotra.sis.utils.ScalingUtil;
import pk.gov.dalvotra.sis.widgets.HelveticaButton;
import pk.gov.dalvotra.sis.widgets.HelveticaEditText;
import app.network.SyncManager;

public class HardshipTransferApplicationFragment extends BaseListFragment implements
        OnTransferPrefClickListener, OtpVerificationFragment.OtpResultListener,
        DoInBackgroundForDB.OnPostExecutionListener, NetworkCallback {

    private TransferApplicationModel application;
    private HardshipTeacher teacher;
    private String districtId;
    private String selectedCategory;
    boolean editable = true;
    @BindView(2131362402)
    RadioButton openMeritRadioButton;
    @BindView(2131364034)
    RadioButton compassionateRadioButton;
    @BindView(2131364492)
    NestedScrollView scrollView;
    @BindView(2131361853)
    TextView addPrefActionView;
    @BindView(2131362052)
    TextView deleteActionButton;
    @BindView(2131362123)
    TextView disabilityDocumentActionView;
    @BindView(2131362131)
    CheckBox disabilityOptionCheckbox;
    @BindView(2131362226)
    TextView documentOneActionView;
    @BindView(2131362227)
    TextView documentTwoActionView;
    @BindView(R.id.documents_layout)
    RelativeLayout documentsLayout;
    @BindView(2131362248)
    TextView downloadApplicationActionView;
    @BindView(2131362366)
    CheckBox maritalStatusOptionCheckbox;
    @BindView(2131362375)
    CheckBox medicalOptionCheckbox;
    @BindView(2131362376)
    TextView medicalDocumentActionView;
    @BindView(2131362427)
    TextView mySchoolApplicantsActionView;
    @BindView(2131362576)
    LinearLayout openMeritTransferLayout;
    @BindView(2131364041)
    LinearLayout disabilityDocLayout;
    @BindView(2131363094)
    TextView transferPhaseMsgView;
    @BindView(2131362595)
    LinearLayout openTransferActionsLayout;
    SchoolsAdapter schoolsAdapter;
    @BindView(2131364291)
    TextView restartActionButton;
    @BindView(2131361856)
    RecyclerView schoolsListView;
    @BindView(R.id.sepecial_circumstances_layout)
    RelativeLayout specialCircumstancesLayout;
    @BindView(2131363047)
    TextView submitActionView;
    private ArrayList preferences = new ArrayList<>();
    private ArrayList displayedSchools = new ArrayList<>();
    private ArrayList documents = new ArrayList<>();
    private int docsPerCategory = 0;
    private int currentDocs = 0;
    private String selectedTransferType = "open_merit";
    private int selectedIndex = 0;
    private boolean isLoading = false;
    private int categoryPosition = 0;
    private int pageSize = 20;
    private int initialPageSize = 10;
    private long lastActionTime = 0L;
    /**
     * Fills the last preference slot with the school picked on the vacancies screen. With zero or
     * one preference the slot is 0, and the whole list is refreshed before it is written. Any
     * exception is only logged, so the screen keeps whatever visibility changes ran before it.
     */
    private BroadcastReceiver preferenceReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            schoolsListView.setVisibility(View.GONE);
            setLoadingInProgress(HardshipTransferApplicationFragment.this, true);
            try {
                int lastPrefPosition = 0;
                if (!getPreferences(HardshipTransferApplicationFragment.this).isEmpty()) {
                    lastPrefPosition = (getPreferences(HardshipTransferApplicationFragment.this).size() - 1);
                }
                if (lastPrefPosition == 0) {
                    invokeRefreshAll(HardshipTransferApplicationFragment.this);
                }
                TransferPrefModel selectedPref = (TransferPrefModel) intent.getSerializableExtra(TransferVacanciesActivity.SELECTED_PREF_KEY);
                // The district and tehsil fields are filled from the hardship category and the
                // selected category, not from the school's own location.
                selectedPref.setDistrictId(getHardshipCategory(HardshipTransferApplicationFragment.this));
                selectedPref.setTehsilId(getSelectedCategory(HardshipTransferApplicationFragment.this));
                selectedPref.setStatus("Not Submitted");
                getPreferences(HardshipTransferApplicationFragment.this).set(lastPrefPosition, selectedPref);
                refreshPreferenceList(HardshipTransferApplicationFragment.this);
                getPreferencesAdapter(HardshipTransferApplicationFragment.this).notifyDataSetChanged();
                restartActionButton.setVisibility(View.VISIBLE);
                // The applicants action is shown only for teachers whose transfer status matches
                // the school-applicants status.
                if (getHardshipTeacher(HardshipTransferApplicationFragment.this).getStTransferStatus()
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
     * The compassionate choice clears the school selections and shows the special-circumstances
     * section. The open-merit choice resets those circumstances and re-checks the document counts.
     */
    private View.OnClickListener radioClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.compassionate_radio_natebox_) {
                compassionateRadioButton.setChecked(false);
            } else if (v.getId() == R.id.open_merit_radio_btn) {
                openMeritRadioButton.setChecked(false);
                HardshipTransferApplicationFragment fragment = HardshipTransferApplicationFragment.this;
                // The application status is set from the current transfer category before the
                // open-merit checks run.
                setApplicationStatus(fragment, getTransferCategory(fragment));
            }
            if (compassionateRadioButton.isChecked()) {
                handleCompassionateSelected(HardshipTransferApplicationFragment.this);
                specialCircumstancesLayout.setVisibility(View.VISIBLE);
            } else if (openMeritRadioButton.isChecked()) {
                resetSpecialCircumstances();
                validateDocuments(HardshipTransferApplicationFragment.this);
            }
        }
    };
    private CompoundButton.OnCheckedChangeListener checkChangeListener = (checkBox, isChecked) -> onDocCheckChanged(checkBox, isChecked);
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
    private IClickListener clickListener = (pos) -> selectSchool(pos);
    /**
     * Formats the CNIC as 5-7-1 digits when focus leaves and strips the hyphens when focus
     * returns. For example, "3520212345671" becomes "35202-1234567-1". A value that is not exactly
     * 13 characters on blur is left as typed.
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
                    // The length filter is raised to 15 before setText because filters also apply
                    // to setText, and a 13-character limit would cut off the hyphenated form.
                    editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
                    editText.setText(newCnic);
                }
            } else {
                // remove hyphens from CNIC when user focuses editText
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(13)});
                editText.setText(cnic.replace("-", ""));
            }
        }
    };

    static void restartApplication(HardshipTransferApplicationFragment fragment) {
        fragment.restartApplicationState();
    }

    private void onRestartConfirmed(SweetAlertDialog alertDialog, View view) {
        alertDialog.dismissWithAnimation();
        confirmFinalSubmission();
    }

    private void showRestartDialog() {
        // Confirming clears the application state and then closes the hosting activity, so the
        // user re-enters the flow from the start.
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

    static void handleCompassionateSelected(HardshipTransferApplicationFragment fragment) {
        fragment.clearSchoolSelections();
    }

    /**
     * Runs only while the fragment is attached, because the network callback can arrive after it
     * is detached. Each response restarts paging from the first category with a page size of 10
     * and replaces the schools already shown.
     */
    private void loadSchoolsPage(String jsonData) {
        if (isAdded()) {
            if (isLoading) {
                isLoading = false;
            }
            dismissProgressDialog();
            displayedSchools.clear();
            if (!isLoading) {
                categoryPosition = 0;
                pageSize = 10;
                parseSchoolsJson(jsonData);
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

    private void showConfirmationDialog() {
        ArrayList bpsScalesArray = DatabaseHelper.getInstance().getSubjects();
        int idxBpsScale;
        int idxPostAgainst;
        String currentBPS = "", currentPost = "";
        String selectedPostSchool = "school_idFk = " + AppPreferences.getInt("schools", 0)
                + " AND ssp_type = 'Teachers'";
        ArrayList postsArray = DatabaseHelper.getInstance().getPosts(selectedPostSchool);
        String headingLine = "";
        String userName = AppUtil.getValue(teacher.getStName());
        String userNameUrdu = AppUtil.getValue(teacher.getStUrduName());
        if (userName.isEmpty()) {
            headingLine = userNameUrdu;
        } else {
            if (!userNameUrdu.isEmpty()) {
                headingLine = userName + " (" + userNameUrdu + ") ";
            } else {
                headingLine = userName;
            }

        }

        // The index is treated as one-based, with 0 meaning not found, so the item is read at
        // index - 1. For example, an index of 3 reads element 2.
        idxBpsScale = AppUtil.getIndex(bpsScalesArray, teacher.getStSubjectIdFk());
        if (idxBpsScale > 0)
            currentBPS = ((SpinnerItem) bpsScalesArray.get(idxBpsScale - 1)).getItem_name();
        idxPostAgainst = AppUtil.getIndex(postsArray, teacher.getStPostIdFk());
        if (idxPostAgainst > 0)
            currentPost = ((SpinnerItem) postsArray.get(idxPostAgainst - 1)).getItem_name();

        String personalData = "<b>Name</b>:  " + headingLine + "<br/>";
        personalData += "<b>CNIC</b>:  " + (AppUtil.getValue(teacher.getStCnic())) + "<br/>";
        personalData += "<b>Personal No</b>:  " + (AppUtil.getValue(teacher.getStPersonalNo())) + "<br/>";
        // The BPS scale is added to the designation only when one was found.
        if (!AppUtil.getValue(currentBPS).isEmpty())
            personalData += "<b>Designation</b>:  " + AppUtil.getValue(teacher.getDesignation()) + " (" + currentBPS + ") <br/>";
        else
            personalData += "<b>Designation</b>:  " + AppUtil.getValue(teacher.getDesignation()) + "<br/>";
        personalData += "<b>Posted Against</b>:  " + currentPost + "<br/>";
        personalData += "<b>Date of Joining Service</b>:  " + AppUtil.convertDateToDisplayFormat(teacher.getStDateOfJoiningInService()) + "<br/>";
        personalData += "<b>Date of Joining Current School</b>:  " + AppUtil.convertDateToDisplayFormat(teacher.getStDateOfPostingInCurrentSchool()) + "<br/>";
        String prefList = "";
        // Preferences are numbered from 1 in the order they are stored, which is the order shown
        // to the user for confirmation.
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
        // Submit stays hidden until the declaration checkbox is ticked, and it hides again if the
        // box is unticked.
        submitBtn.setVisibility(View.GONE);
        personalDataTextView.setText(Html.fromHtml(personalData));
        prefListTextView.setText(Html.fromHtml(prefList));

        declarationCB.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked)
                submitBtn.setVisibility(View.VISIBLE);
            else
                submitBtn.setVisibility(View.GONE);
        });
        SweetAlertDialog finalConfirmationDialog = createCustomDialog(dialogView);

        dialogView.findViewById(R.id.negative_button_c).setOnClickListener(buttonView -> {
            finalConfirmationDialog.dismissWithAnimation();
        });

        // Submitting dismisses this dialog first and then starts the final submission.
        submitBtn.setOnClickListener(buttonView -> {
            onRestartConfirmed(finalConfirmationDialog, buttonView);
        });
        finalConfirmationDialog.show();
    }

    static void requestSchools(HardshipTransferApplicationFragment fragment, String jsonData) {
        fragment.loadSchoolsPage(jsonData);
    }

    private void checkDocumentsComplete() {
        Log.d("TAG", "docsCheck docsNumberPerCategory: " + docsPerCategory);
        Log.d("TAG", "docsCheck currentDocsNumber: " + currentDocs);
        validateDocumentCounts();
    }

    /**
     * The end position is inclusive and is clamped to the list size. For example, with 25 schools,
     * (0, 9) returns 10 schools and (20, 30) returns schools 20 to 24. A start past the end
     * returns an empty list.
     */
    private ArrayList getSchoolsSublist(int startPosition, int endPosition, ArrayList inputList) {
        ArrayList newList = new ArrayList();
        int iteratorPosition;
        if (endPosition > inputList.size()) {
            endPosition = inputList.size();
        }
        for (iteratorPosition = startPosition; iteratorPosition <= endPosition; iteratorPosition++) {
            TransferSchoolModel school = new TransferSchoolModel();
            // This check stops the clamped end, which equals the size, from reading past the last
            // element.
            if (iteratorPosition < inputList.size()) {
                school = (TransferSchoolModel) inputList.get(iteratorPosition);
                newList.add(school);
            }
        }
        return newList;
    }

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

    static void validateDocuments(HardshipTransferApplicationFragment fragment) {
        fragment.checkDocumentsComplete();
    }

    // Shows a previously saved application and locks it from editing
    private void populateApplicationData() {
        editable = false;
        if ((teacher.getStTransferStatus() != null) && (teacher.getStTransferStatus()).equalsIgnoreCase(Constants.SCHOOL_APPLICANTS_STATUS)) {
            mySchoolApplicantsActionView.setVisibility(View.VISIBLE);
        }

        documents = application.getTransferDocuments();
        preferences = application.getTransferPreferencesList();
        showDocuments();
        checkDraftStatus();

        // A stored status other than "submitted" keeps the edit actions available. A submitted
        // application shows only download, plus delete when the application allows it.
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
     * The file name is keyed to the stored st_id, so a later download for the same teacher targets
     * the same name.
     */
    private void savePdfToDownloads(byte[] pdfData) {

        String fileName = "transfer_application_" + AppPreferences.getInt("st_id", 0) + ".pdf";
        // Before Android 10, the file is written directly into the public Downloads directory.
        // From Android 10 on, it goes through MediaStore with a relative Downloads path.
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
                showErrorMessage("Failed to save file.");
            }

        } else {
            // For Android 10 (API 29) and above using MediaStore
            ContentResolver resolver = getActivity().getContentResolver();
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
            values.put(MediaStore.MediaColumns.MIME_TYPE, "application/pdf");
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS);

            Uri uri = resolver.insert(MediaStore.Files.getContentUri("external"), values);
            // If MediaStore returns no URI, or no stream is opened, nothing is written and no
            // message is shown.
            if (uri != null) {
                try (OutputStream outputStream = resolver.openOutputStream(uri)) {
                    if (outputStream != null) {
                        outputStream.write(pdfData);
                        Toast.makeText(getActivity(), "File saved to Downloads", Toast.LENGTH_SHORT).show();
                        openPdfFromUri(uri);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    showErrorMessage("Failed to save file.");
                }
            }
        }
    }

    static String getDistrictLabel(HardshipTransferApplicationFragment fragment) {
        return fragment.getSelectedCategoryId();
    }

    private void fetchSchoolsForTransfer(String selectedTransferCategory, String locationId, String currentLocation) {
        showProgressDialog("Getting data");
        // The chosen location is kept in fields here, before the request, so later steps see the
        // same district and category that were sent.
        districtId = locationId;
        selectedCategory = currentLocation;
        HashMap params = buildLocationParams(selectedTransferCategory, locationId, currentLocation);

        Log.d("TAG", "fetchSchoolsOptionsForTransfer: " + new Gson().toJson(params));
        SyncManager.getInstance().postRequestSync(params, Constants.FETCH_SCHOOLS_URL,
                new ServerApiResponseListener() {
                    @Override
                    public void onError(String errorCode, String errorMessage) {
                        // The progress dialog is updated only while the fragment is attached,
                        // because getString needs a context.
                        if (isAdded()) {
                            updateProgressDialog(1, getString(R.string.try_again));
                        }
                    }

                    @Override
                    public void onResponse(String serviceName, String responseData) {
                        // The district, tehsil and raw response are persisted before parsing, so
                        // the last school list can be restored without another request.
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
     * The disability section sits inside the documents layout, so both must be visible for it to
     * show.
     */
    private void showDisabilityDocuments() {
        disabilityDocLayout.setVisibility(View.VISIBLE);
        documentsLayout.setVisibility(View.VISIBLE);
    }

    static String getTransferLabel(HardshipTransferApplicationFragment fragment, String transferLabel) {
        return fragment.getCategoryName(transferLabel);
    }

}
