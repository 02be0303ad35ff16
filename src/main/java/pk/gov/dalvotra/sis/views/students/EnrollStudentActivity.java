package pk.gov.dalvotra.sis.views.students;

import app.data.DatabaseHelper;

import app.database.CommonInfoTable;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Environment;
import android.text.InputFilter;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import app.network.SyncManager;

import app.ui.BaseRecordActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.volley.VolleyError;
import com.tsongkha.spinnerdatepicker.DatePicker;
import com.tsongkha.spinnerdatepicker.DatePickerDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.listeners.IResponseListener;
import pk.gov.dalvotra.sis.models.ClassData;
import pk.gov.dalvotra.sis.models.ClassStudent;
import pk.gov.dalvotra.sis.models.SchoolInfo;
import pk.gov.dalvotra.sis.models.TransferRequest;
import pk.gov.dalvotra.sis.utils.AppPreferences;
import pk.gov.dalvotra.sis.utils.AppUtil;
import pk.gov.dalvotra.sis.utils.Connectivity;
import pk.gov.dalvotra.sis.widgets.HelveticaButton;
import pk.gov.dalvotra.sis.widgets.HelveticaEditText;
import pk.gov.dalvotra.sis.widgets.HelveticaTextView;

// Screen for enrolling a student and for recording changes to a student's status.
public class EnrollStudentActivity extends BaseRecordActivity implements View.OnClickListener, CmstRegisterDialog.OnRegisterListener {

    public enum StudentAction {
        DELETE,
        ENROLL,
        DROP_OUT,
        TRANSFER_OUT,
        ACCEPT_TRANSFER_OUT,
        TRANSFER_IN,
        RETAIN,
        PROMOTE,
        DEMOTE,
        PASSOUT,
        LEAVE_SCHOOL,
        CONFIRMING_CORRECT_ENTRY,
        REMOVING_INCORRECT_ENTRY,
        REGISTER_CMST
    }

    /**
     * Index 0 of each option array is a prompt, not a real choice, so a selection at position 0
     * means nothing was chosen.
     */
    private static final String[] classOptions = {"Select class", "ECE", "Katchi", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12"};
    private static final String[] distanceOptions = {"Select approximate distance of school from home", "Less than 1 KM", "1 ~ 3 KM", "3 ~ 10 KM", "Greater than 10 KM"};
    private static final String[] parentOptions = {"Select parent", "Father", "Mother", "Guardian"};
    private static final String[] electiveOptions = {"Select subject", "Islamiyat", "Ethics"};
    private static final String[] arabicComputerOptions = {"Select subject", "Arabic", "Computer"};
    private static final String[] subject2Options = {"Select subject", "Electric", "Agriculture", "Home Economics", "Wood works", "Geography", "History", "ART & Drawing", "Punjabi", "Other"};
    private static final String[] academicSubjectChoices = {"Select subject", "Biology", "Computer Science-Science", "Computer Science-Arts", "Arts", "Health Science", "Fashion Designing", "Agriculture Science", "ICT", "Other"};
    private static final String[] academicGroupChoices = {"Select subject", "Pre-Medical", "Pre-Engineering", "Arts", "ICS", "I.Com", "Others"};
    private static final String[] beneficiaryRelationOptions = {"Select beneficiary relationship with student", "Father", "Guardian"};
    private static final String[] mediumOptions = {"Select", "Urdu", "English"};
    private static final String[] islamiatEthicsChoices = {"Islamiat", "Ethics"};
    private static final String[] schoolTypeOptions = {"Select", "To Public School", "To Private School", "To Madrassa / For Hifz"};
    private static final String[] schoolCategoryOptions = {"Select", "Public", "Private", "Hifz/Madrassa"};
    private static final String[] difficulties = {"Select difficulty", "No difficulty", "Some difficulty", "A lot of difficulty", "Cannot do at all"};
    private static final String[] shiftOptions = {"Select Shift", "Morning", "Evening"};
    private static final String[] income = {"Select Income", "Less than 10,000", "10,000 - 19,999", "20,000 - 29,999", "30,000 - 39,999", "40,000 - 49,999", "50,000 and above"};
    private static final String[] choices = {"Select relationship", "Father", "Guardian", "Unknown"};
    private static final String[] refugeeCondition = {"Select refugee status", "Registered", "Un-Registered"};
    /**
     * Shared across all instances of this screen, because it is static.
     */
    private static String[] cachedChoices = null;
    public static String statusKeyOne = "";
    public static String statusKeyTwo = "";

    private HelveticaEditText birthPlaceField;
    private RadioGroup drugHistoryGroup;
    private LinearLayout promoteLayout;
    private HelveticaEditText classNameField;
    private RadioGroup singleParentGroup;
    private FrameLayout fragmentContainer;
    private HelveticaEditText admissionYearField;
    private RadioGroup admissionGroup;
    private RelativeLayout physicalLayout;
    private HelveticaEditText birthCertificateField;
    private RadioGroup genderGroup;
    private RelativeLayout bookHouseLayout;
    private HelveticaEditText pecNumberInput;
    private Spinner nationalitySpinner;
    private RelativeLayout admissionLayout;
    private HelveticaEditText emailInput;
    private Spinner religionSpinner;
    private RelativeLayout scholarshipLayout;
    private HelveticaEditText fatherEmailField;
    private Spinner disabilityTypeSpinner;
    private RelativeLayout doubleShiftLayout;
    private HelveticaEditText motherEmailField;
    private Spinner classSpinner;
    private RelativeLayout hasScholarshipLayout;
    private HelveticaEditText classInputField;
    private Spinner parentSpinner;
    private RelativeLayout centreModelLayout;
    private HelveticaEditText disabilityDetail;
    private Spinner distanceSpinner;
    private RelativeLayout religionLayout;
    private HelveticaEditText allergyDetailField;
    private Spinner subjectSpinner;
    private RelativeLayout hostelDetailsLayout;
    private HelveticaEditText academicDeclineDetail;
    private Spinner pecSubjectSpinner;
    private RelativeLayout dewormReasonLayout;
    private HelveticaEditText drugHistoryDetail;
    private Spinner communicationSpinner;
    private RelativeLayout refugeeDetailsLayout;
    private HelveticaEditText enrollmentNo;
    private Spinner selfCareSpinner;
    private RelativeLayout admissionYearLayout;
    private HelveticaEditText nic;
    private Spinner seeingSpinner;
    private RelativeLayout vehicleLayout;
    private HelveticaEditText parentalContact;
    private Spinner hearingDifficultySpinner;
    private RelativeLayout timeLayout;
    private HelveticaEditText schoolNameInput;
    private Spinner learningDifficultySpinner;
    private RelativeLayout dateOfBirthLayout;
    private HelveticaEditText previousClassInput;
    private Spinner rememberingSpinner;
    private RelativeLayout gdRegistrationLayout;
    private HelveticaEditText fatherIdField;
    private Spinner concentratingSpinner;
    private RelativeLayout disabilityDetailsLayout;
    private HelveticaEditText motherIdField;
    private Spinner dewormingSpinner;
    private RelativeLayout detailsLayout;
    private HelveticaButton enrollButton;
    private HelveticaEditText guardianContactInput;
    private Spinner heightFeetSpinner;
    private RelativeLayout disabilityLayout;
    private HelveticaButton deleteRecordButton;
    private HelveticaEditText heightInput;
    private Spinner heightInchesSpinner;
    private RelativeLayout hearingAidLayout;
    private HelveticaButton dropOutButton;
    private HelveticaEditText weightInput;
    private Spinner covidSpinner;
    private RelativeLayout motherDetailsLayout;
    private HelveticaButton transferOutButton;
    private HelveticaEditText previousSchoolInput;
    private Spinner shiftSpinner;
    private RelativeLayout refugeeLayout;
    private HelveticaButton promoteButton;
    private HelveticaEditText admissionNumberInput;
    private Spinner beneficiaryRelationSpinner;
    private RelativeLayout classSectionLayout;
    private HelveticaButton demoteButton;
    private HelveticaEditText guardianOccupationInput;
    private Spinner incomeSpinner;
    private RelativeLayout demotionPanel;
    private HelveticaEditText fatherOccupationInput;
    private Spinner relationshipSpinner;
    private RelativeLayout admissionPanel;
    private HelveticaEditText motherOccupationInput;
    private Spinner refugeeStatusSpinner;
    private ImageView photoImageView;
    private HelveticaEditText emergencyContactInput;
    private Spinner mediumSpinner;
    private CheckBox insafCheckBox;
    private HelveticaEditText remarksInput;
    private Spinner schoolTypeSpinner;
    private HelveticaEditText disabilityOtherInput;
    private Spinner schoolCategorySpinner;
    private HelveticaButton firstTabButton;
    private HelveticaTextView headerText;
    private Spinner electiveSubjectSpinner;
    private HelveticaButton secondTabButton;
    private HelveticaTextView statusText;
    private Spinner optionalSubjectSpinner;
    private HelveticaButton thirdTabButton;
    private HelveticaTextView classLabel;
    private Spinner walkingDifficultySpinner;
    private ClassStudent student;
    private HelveticaButton fourthTabButton;
    private TextView title;
    private Spinner initialClassSpinner;
    private ClassStudent intentStudent;
    private HelveticaButton fifthTabButton;
    private RadioGroup scholarshipGroup;
    private LinearLayout detailsContainer;
    private HelveticaButton capturePhotoButton;
    private RadioGroup emergencyCampaignGroup;
    private LinearLayout genderDetailsLayout;
    private StudentAction action;
    private HelveticaButton sixthTabButton;
    private RadioGroup examGroup;
    private LinearLayout section4;
    private ClassData classData;
    private HelveticaButton choosePhotoButton;
    private RadioGroup religionGroup;
    private LinearLayout lunchLayout;
    private ArrayList classDataList;
    private HelveticaEditText bForm;
    private RadioGroup hasSpecialNeedsCertGroup;
    private LinearLayout section6;
    private HelveticaEditText pec;
    private RadioGroup academicDeclineGroup;
    private LinearLayout ageDependentLayoutOne;
    private HelveticaEditText fatherName;
    private RadioGroup disabilityGroup;
    private LinearLayout scholarshipLayoutTwo;
    private HelveticaEditText fatherCnic;
    private RadioGroup hostelGroup;
    private LinearLayout ageDependentLayoutTwo;
    private SchoolInfo schoolInfo;
    private HelveticaEditText motherName;
    private RadioGroup motherIdStatusGroup;
    private LinearLayout healthDetailsLayout;
    private HelveticaEditText motherCnic;
    private RadioGroup lateComingGroup;
    private LinearLayout dewormLayout;
    private HelveticaEditText guardianName;
    private RadioGroup dewormingGroup;
    private LinearLayout retainLayout;
    private HelveticaEditText guardianCnic;
    private RadioGroup glassesGroup;
    private LinearLayout dropOutLayout;
    private HelveticaEditText contactNumber;
    private RadioGroup eceGroup;
    private LinearLayout demoteLayout;
    private HelveticaEditText address;
    private RadioGroup refugeeGroup;
    private LinearLayout bookLayout;
    private HelveticaEditText beneficiaryName;
    private RadioGroup guardianTypeGroup;
    private LinearLayout mealLayout;
    private HelveticaEditText beneficiaryCnic;
    private RadioGroup bookGroup;
    private LinearLayout hostelInfoLayout;
    private HelveticaEditText beneficiaryContact;
    private RadioGroup hasSpecialNeedsGroup;
    private LinearLayout transferOutLayout;
    private boolean isEditMode = false;
    private boolean isFromSearch = false;
    private String pendingCnic = "";
    private String pendingSection = "";
    private ArrayList classSpinnerItemsList = new ArrayList<>();
    private int currentTab = 1;
    private Uri photoUri = null;
    private String pendingMessage = "";
    private String statusMessage = "";
    private String dateFieldTag = "";

    // Shows the CNIC without dashes while it is edited and as 12345-1234567-1 once focus leaves.
    private View.OnFocusChangeListener cnicFocusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            HelveticaEditText editText = (HelveticaEditText) v;
            String value = editText.getText().toString();
            if (!hasFocus) {
                // The length is checked before dashes are stripped, so a value that already has
                // dashes (15 characters) is not reformatted.
                if (value.length() == 13) {
                    value = value.replace("-", "");
                    // Splits a 13-digit CNIC as 5-7-1, so "1234512345671" becomes
                    // "12345-1234567-1". Any other length is left as typed.
                    String formatted = value.substring(0, 5) + "-" + value.substring(5, 12) + "-" + value.substring(12);
                    // Length filters also apply to setText, so the limit must be raised to 15
                    // before the two dashes go in, or the formatted text would be cut short.
                    editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
                    editText.setText(formatted);
                }
            } else {
                // Back to 13 while editing, since the dashes are removed and only the digits are
                // typed. The field then always holds the bare digits while it has focus.
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(13)});
                editText.setText(value.replace("-", ""));
            }
        }
    };
    private DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            // The picker's month is zero-based, hence the +1. The result is day-month-year joined
            // by dashes, for example day 5, month index 0, year 2010 gives 05-01-2010 if each part
            // is padded to two digits.
            String date = formatPaddedNumber(EnrollStudentActivity.this, dayOfMonth) + "-" + formatPaddedNumber(EnrollStudentActivity.this, (monthOfYear + 1)) + "-" + formatPaddedNumber(EnrollStudentActivity.this, year);
            // The tag chooses which field gets the date. Any other tag leaves both fields
            // untouched.
            switch (getPendingValue(EnrollStudentActivity.this)) {
                case "tag_date_of_birth":
                    getRegistrationInput(EnrollStudentActivity.this).setText(date);
                    return;
                case "tag_date_of_initial_enrollment":
                    getBirthDateInput(EnrollStudentActivity.this).setText(date);

            }

        }
    };

    static String getPendingSection(EnrollStudentActivity x0) {
        return x0.pendingSection;
    }

    private void enableInput(HelveticaEditText editText) {
        editText.setBackgroundDrawable(getResources().getDrawable(R.drawable.edt_bg));
        editText.setEnabled(true);
    }

    // Transfers the student from the given previous district, tehsil, markaz and school to this school.
    private void submitEnrollment(String str, String str2, String str3, String str4, final ClassStudent classStudent, final boolean isEnrolling, final String dateStr) {
        HashMap hm = AppUtil.getDefaultParamsNew();
        hm.put(Constants.KEY_PERSON_ID, classStudent.getPerson_id());
        hm.put(Constants.KEY_OLD_DISTRICT_ID, str);
        hm.put(Constants.KEY_OLD_TEHSIL_ID, str2);
        hm.put(Constants.KEY_OLD_MARKAZ_ID, str3);
        hm.put(Constants.KEY_OLD_SCHOOL_ID, str4);
        hm.put(Constants.KEY_CLASS_ID, classStudent.getClass_id());
        hm.put(Constants.KEY_SECTION_ID, classStudent.getSection_id());
        hm.put("stl_transfer_in_date", dateStr);
        hm.put(Constants.KEY_SCHOOL_TYPE, AppPreferences.getString("schools_type", ""));
        IResponseListener listener = new IResponseListener() {
            @Override
            public void onError(VolleyError errors) {
                if (progressDialog != null) {
                    progressDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
                    progressDialog.setContentText(getString(R.string.err_server));
                }
            }

            @Override
            public void onResponse(String responses) {
                try {
                    JSONObject response = new JSONObject(responses);
                    // The server message is set before checking success, so it is shown whether
                    // the call succeeded or failed.
                    progressDialog.setContentText(response.getString("message"));
                    if (response.getBoolean("success")) {
                        // When enrolling, a copy of the student is saved locally and enrollment
                        // continues. There is no confirmation step on this path.
                        if (isEnrolling) {
                            progressDialog.dismissWithAnimation();
                            CommonInfoTable.saveStudent(new ClassStudent(classStudent), null);
                            beginEnrollmentFor(EnrollStudentActivity.this, classStudent);
                            return;
                        }
                        // An existing local transfer request for this student is reused so it is
                        // updated rather than duplicated. Otherwise the student object itself is
                        // used.
                        TransferRequest transferRequest = null;
                        DatabaseHelper dbHelper = DatabaseHelper.getInstance();
                        String where = "student_id = " + classStudent.getPerson_id();
                        transferRequest = (TransferRequest) dbHelper.findTransferRequest(where);
                        if (transferRequest == null) {
                            transferRequest = (TransferRequest) classStudent;
                        }
                        fillTransferRequestFor(EnrollStudentActivity.this, transferRequest);
                        // The stl id returned by the server is stored on the request before it is
                        // saved, so the local record matches the server entry.
                        transferRequest.setStl_id(response.getJSONObject("data").getString(Constants.KEY_STL_ID));
                        DatabaseHelper.getInstance().saveTransferRequest(transferRequest);
                        progressDialog.changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                        progressDialog.setConfirmText(getString(R.string.okay));
                        progressDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismissWithAnimation();
                                EnrollStudentActivity.this.finish();
                            }
                        });
                        return;
                    }
                    // A reply with success false turns the dialog into an error that shows the
                    // server's message.
                    progressDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
                } catch (JSONException e) {
                    // A malformed reply is only logged, which leaves the progress dialog in
                    // whatever state it last had.
                    e.printStackTrace();
                }
            }
        };
        // The progress dialog is shown before the connectivity check, so the no-connection path
        // must replace it with an error dialog.
        showProgressWithMessage(getString(R.string.enrolling_student), getString(R.string.please_wait));
        try {
            if (Connectivity.isConnected(this)) {
                SyncManager.getInstance().postRequestToServer(hm, Constants.URL_TRANSFER_IN, listener);
            } else {
                showErrorDialog(getString(R.string.no_internet_connection_dialog_enroll_student), getString(R.string.err_server));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    static void setAction(EnrollStudentActivity x0, StudentAction x1) {
        x0.action = x1;
    }

    private void showEnrollConfirmation() {
        String title = getString(R.string.confirmation);
        String message = getString(R.string.sure_to_enroll_selected_student, this.pec.getText().toString());
        // A new student, or edit mode with no loaded student, gets the enroll wording. Saving
        // edits to an enrolled student gets the save wording. Both paths confirm the ENROLL
        // action.
        if (!this.isEditMode || this.student == null) {
            confirmAction(title, message, StudentAction.ENROLL);
            return;
        }
        String message2 = getString(R.string.sure_to_save_details_enrolled_student, this.pec.getText().toString());
        confirmAction(title, message2, StudentAction.ENROLL);
    }

    private void sendStudentAction(String action, String description, String progressMessage, StudentAction studentAction) {
        HashMap hm = new HashMap();
        // Concatenating with the empty string turns the preference ints into strings. A missing
        // preference is sent as "0".
        String str = "";
        hm.put(Constants.KEY_ACTION_MARKAZ_ID, str + AppPreferences.getInt("markazes", 0));
        hm.put(Constants.KEY_ACTION_SCHOOL_ID, str + AppPreferences.getInt("schools", 0));
        hm.put(Constants.KEY_ACTION_DISTRICT_ID, str + AppPreferences.getInt("districts", 0));
        hm.put(Constants.KEY_ACTION_TEHSIL_ID, str + AppPreferences.getInt("tehsils", 0));
        hm.put(Constants.KEY_ACTION_STATUS, action);
        hm.put(Constants.KEY_PERSON_ID, this.student.getPerson_id());
        hm.put(Constants.KEY_ACTION_REASON, description);
        // The action is set before collecting form data and sending, because the request is sent
        // with this.action.
        this.action = studentAction;
        collectStudentData();
        showProgressWithMessage(progressMessage, getString(R.string.please_wait));
        sendRequest(Constants.URL_STUDENT_ACTION, this.action, hm, this.student);
    }

    static void setPendingMessage(EnrollStudentActivity activity, String message) {
        activity.pendingMessage = message;
    }

    private void capturePhoto() {
        // The same file name is reused for every capture, so each new photo overwrites the last
        // one.
        File photo = new File(Environment.getExternalStorageDirectory(), "student_pic.jpg");
        this.photoUri = FileProvider.getUriForFile(this, getString(R.string.fileprovider), photo);
        Intent takePictureIntent = new Intent("android.media.action.IMAGE_CAPTURE");
        takePictureIntent.putExtra("output", this.photoUri);
        // Request code 21 identifies a camera result. 20 is used for gallery picks.
        startActivityForResult(takePictureIntent, 21);
    }

    // Highlights the selected tab button and shows only that tab's section.
    private void refreshTabSelection() {
        // Both fonts are loaded from assets again on every tab change.
        Typeface regularFont = Typeface.createFromAsset(getAssets(), "font/HelvLight_Regular.ttf");
        Typeface boldFont = Typeface.createFromAsset(getAssets(), "font/Helvetica_Bold.ttf");
        this.firstTabButton.setTypeface(regularFont);
        this.secondTabButton.setTypeface(regularFont);
        this.thirdTabButton.setTypeface(regularFont);
        this.fourthTabButton.setTypeface(regularFont);
        this.fifthTabButton.setTypeface(regularFont);
        this.sixthTabButton.setTypeface(regularFont);
        this.firstTabButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.nav_unselected));
        this.secondTabButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.nav_unselected));
        this.thirdTabButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.nav_unselected));
        this.fourthTabButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.nav_unselected));
        this.fifthTabButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.nav_unselected));
        this.sixthTabButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.nav_unselected));
        // Every section is hidden first and only the selected tab's section is shown, so at most
        // one section is visible at a time.
        this.genderDetailsLayout.setVisibility(View.GONE);
        this.lunchLayout.setVisibility(View.GONE);
        this.section4.setVisibility(View.GONE);
        this.section6.setVisibility(View.GONE);
        this.fragmentContainer.setVisibility(View.GONE);
        this.scholarshipLayoutTwo.setVisibility(View.GONE);
        // The date of birth layout shows on every tab except 5 and 6.
        this.dateOfBirthLayout.setVisibility(View.VISIBLE);
        int i = this.currentTab;
        if (i == 1) {
            this.firstTabButton.setTypeface(boldFont);
            this.firstTabButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.nav_selected));
            this.genderDetailsLayout.setVisibility(View.VISIBLE);
        } else if (i == 2) {
            this.secondTabButton.setTypeface(boldFont);
            this.secondTabButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.nav_selected));
            this.lunchLayout.setVisibility(View.VISIBLE);
        } else if (i == 3) {
            this.thirdTabButton.setTypeface(boldFont);
            this.thirdTabButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.nav_selected));
            this.section4.setVisibility(View.VISIBLE);
            // On tab 3 the age-dependent layout follows the double-shift choice each time the tab
            // is shown.
            if (isDoubleShiftSelected()) {
                this.ageDependentLayoutOne.setVisibility(View.VISIBLE);
            } else {
                this.ageDependentLayoutOne.setVisibility(View.GONE);
            }
        } else if (i == 4) {
            this.fourthTabButton.setTypeface(boldFont);
            this.fourthTabButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.nav_selected));
            this.section6.setVisibility(View.VISIBLE);
        } else if (i == 5) {
            this.fifthTabButton.setTypeface(boldFont);
            this.fifthTabButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.nav_selected));
            this.fragmentContainer.setVisibility(View.VISIBLE);
            this.dateOfBirthLayout.setVisibility(View.GONE);
            // Tab 5 has no inline layout; its content is a fragment placed in the container.
            showStudentFragment();
        } else if (i == 6) {
            this.sixthTabButton.setTypeface(boldFont);
            this.sixthTabButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.nav_selected));
            this.scholarshipLayoutTwo.setVisibility(View.VISIBLE);
            this.dateOfBirthLayout.setVisibility(View.GONE);
        }
    }

    static void setDateFieldTag(EnrollStudentActivity x0, String x1) {
        x0.dateFieldTag = x1;
    }

    private void pickImage() {
        Intent intent = new Intent("android.intent.action.PICK");
        intent.setType("image/*");
        String[] mimeTypes = {"image/jpeg", "image/png"};
        intent.putExtra("android.intent.extra.MIME_TYPES", mimeTypes);
        startActivityForResult(intent, 20);
    }

    // A student coming from another school is moved to this school's location before the form is validated.
    private void prepareStudentSubmit(ClassStudent classStudent) {
        // The original location is read before it may be overwritten below, so the server receives
        // the school the student is leaving.
        String districtId = classStudent.getS_district_idFk();
        String tehsilId = classStudent.getS_tehsil_idFk();
        String markazId = classStudent.getS_markaz_idFk();
        String schoolId = classStudent.getSchool_id() + "";
        boolean isEnrolling = false;
        // Only transferred-out, dropped-out or left-school students count as enrolling here. Only
        // those are relocated and only those need a valid form.
        if (classStudent.getS_status().equals(Constants.STATUS_TRANSFERRED_OUT) || classStudent.getS_status().equals(Constants.STATUS_DROPPED_OUT) || classStudent.getS_status().equals(Constants.STATUS_LEFT_SCHOOL)) {
            classStudent.setSchool_id(AppPreferences.getInt("schools", 0));
            classStudent.setS_district_idFk(AppPreferences.getInt("districts", 0) + "");
            classStudent.setS_tehsil_idFk(AppPreferences.getInt("tehsils", 0) + "");
            classStudent.setS_markaz_idFk(AppPreferences.getInt("markazes", 0) + "");
            isEnrolling = true;
        }
        collectStudentData();
        // Non-enrolling submissions skip form validation and go straight to the server.
        if (!isEnrolling || isFormValid()) {
            // The enrollment number and COVID status come from the form's student, not from the
            // submitted one.
            classStudent.setEnrollmentNumber(this.student.getEnrollmentNumber());
            classStudent.setS_covid_status(this.student.getS_covid_status());
            submitEnrollment(districtId, tehsilId, markazId, schoolId, classStudent, isEnrolling, this.pendingCnic);
        }
    }

    static void storeStatusMessage(EnrollStudentActivity activity, String msg) {
        activity.statusMessage = msg;
    }

    /**
     * Returns the position in classOptions, so "3" gives 4. A null student, an empty value or an
     * unmatched value gives 0, the prompt.
     */
    private int indexOfInitialClass(ClassStudent classStudent) {
        if (classStudent == null) {
            return 0;
        }
        if (classStudent.getInitial_enroll_class() != null && classStudent.getInitial_enroll_class().length() > 0) {
            int index = 0;
            while (true) {
                String[] strArr = classOptions;
                if (index >= strArr.length) {
                    return 0;
                }
                if (strArr[index].equals(classStudent.getInitial_enroll_class())) {
                    return index;
                }
                index++;
            }
        }
        return 0;
    }

    /**
     * The form is validated locally before the server check. The religion filter is applied only
     * after the server confirms.
     */
    private void checkEnrollmentStatus(final String religion) {
        collectStudentData();
        if (!isFormValid()) {
            return;
        }
        IResponseListener listner = new IResponseListener() {
            @Override
            public void onError(VolleyError errors) {
                if (progressDialog != null) {
                    progressDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
                    progressDialog.setContentText(getString(R.string.err_server));
                }
            }

            @Override
            public void onResponse(String responses) {
                try {
                    JSONObject response = new JSONObject(responses);
                    if (response.getBoolean("success")) {
                        applyReligionFilter(EnrollStudentActivity.this, religion);
                    } else if (progressDialog != null) {
                        progressDialog.setContentText(response.getString("message"));
                        progressDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        try {
            if (Connectivity.isConnected(this)) {
                SyncManager.getInstance().postRequestToServer(buildEnrollParams(this.student), Constants.URL_VERIFY_STUDENT, listner);
            } else {
                showErrorDialog(getString(R.string.no_internet_connection_dialog_enroll_student), getString(R.string.err_server));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    static void setStatusMessage(EnrollStudentActivity activity, String statusMessage) {
        activity.logTransferRequest(statusMessage);
    }

    /**
     * The session id and the selected school, district, tehsil and markaz are sent as strings.
     * Missing ids become "0" and a missing session becomes an empty string.
     */
    private HashMap buildSessionParams() {
        HashMap hm = new HashMap<String, String>();
        hm.put(Constants.KEY_SESSION_ID, AppPreferences.getString("u_session_id", ""));
        hm.put(Constants.KEY_SCHOOL_ID, "" + AppPreferences.getInt("schools", 0));
        hm.put(Constants.KEY_DISTRICT_ID, "" + AppPreferences.getInt("districts", 0));
        hm.put(Constants.KEY_TEHSIL_ID, "" + AppPreferences.getInt("tehsils", 0));
        hm.put(Constants.KEY_MARKAZ_ID, "" + AppPreferences.getInt("markazes", 0));
        return hm;
    }

}
