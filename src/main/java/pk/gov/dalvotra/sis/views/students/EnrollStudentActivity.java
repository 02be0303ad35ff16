/*
 * Runs a tabbed Android form that creates or edits one student record for the school whose ids are
 * saved in AppPreferences, and records status changes such as promotion, demotion, retention,
 * transfer in, accepting a transfer out, leaving school and removal. onCreate reads the edit and
 * transfer extras, loads the student, the chosen class section, every class and the school from
 * DatabaseHelper, and then calls setupForm, which binds the views, fills the spinners and copies
 * the student into the widgets. On submit, onClick runs validateForm, collectStudentData copies
 * the widgets back into the shared student field, and a confirm dialog leads to buildEnrollParams
 * and a server post, or to an offline save through the base class when there is no connection. The
 * many static helpers give the anonymous listeners access to private fields and methods.
 */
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
import android.widget.Toast;
import app.adapters.ClassSpinnerAdapter;
import pk.gov.dalvotra.sis.models.ClassSpinnerItem;
import pk.gov.dalvotra.sis.models.SpinnerItem;
import java.util.Calendar;
import java.util.Date;
import app.adapters.StringSpinnerAdapter;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.AdapterView;
import display.ScreenMetrics;
import pk.gov.dalvotra.sis.utils.NameAlphabetsFilter;
import pk.gov.dalvotra.sis.utils.NameCapitalizer;
import android.util.Log;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import android.Manifest;
import android.view.animation.AnimationUtils;
import androidx.core.app.ActivityCompat;
import android.graphics.Color;
import pk.gov.dalvotra.sis.models.configuration.ClassAgeLimit;
import app.adapters.SpinnerItemAdapter;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.widget.RadioButton;
import pk.gov.dalvotra.sis.utils.ImageUtil;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import app.adapters.SpinnerDatePickerDialog;
import app.attendance.StudentResultFragment;
import pk.gov.dalvotra.sis.models.ClassStudentRegisterCMST;
import pk.gov.dalvotra.sis.utils.ScalingUtil;

// Screen for enrolling a student and for recording changes to a student's status.
public class EnrollStudentActivity extends BaseRecordActivity implements View.OnClickListener, CmstRegisterDialog.OnRegisterListener {

    /**
     * Operation the screen is carrying out. It is stored in the action field and set as the tag of
     * the submit, promote, demote, retain and CMST buttons, so onClick can switch on it. The
     * confirm dialog, showProgressWithMessage and the offline title, message and key methods all
     * read it later, so it has to be set before any of those run.
     */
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
     * Class labels in order, with a prompt at index 0. setupForm copies a prefix of this array
     * into the first-class spinner and indexOfInitialClass searches the whole array, so both rely
     * on the spinner items keeping these same positions. For a current class named "3" the prefix
     * runs from ECE to 3.
     */
    private static final String[] classOptions = {"Select class", "ECE", "Katchi", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12"};
    /**
     * Distance choices. Position 0 is a prompt that validateForm rejects and collectStudentData
     * saves as an empty string; distanceIndex matches the student's stored text against these
     * entries to restore the choice.
     */
    private static final String[] distanceOptions = {"Select approximate distance of school from home", "Less than 1 KM", "1 ~ 3 KM", "3 ~ 10 KM", "Greater than 10 KM"};
    /**
     * Relations for the single-parent question. When the student lives with a single parent the
     * spinner must be past position 0, and populateStudentData restores the stored relation by
     * looking its text up here.
     */
    private static final String[] parentOptions = {"Select parent", "Father", "Mother", "Guardian"};
    /**
     * Islamiyat or Ethics elective for classSpinner2. validateForm requires a choice past the
     * prompt, and the selected text is also copied into Constants.SELECTED_RELIGIOUS_SUBJECT.
     */
    private static final String[] electiveOptions = {"Select subject", "Islamiyat", "Ethics"};
    /**
     * First optional subject, offered through subject1Spinner when the class id is 7, 8 or 9.
     */
    private static final String[] arabicComputerOptions = {"Select subject", "Arabic", "Computer"};
    /**
     * Second optional subject list for subject2Spinner, used with the same class ids 7 to 9 as the
     * first subject list.
     */
    private static final String[] subject2Options = {"Select subject", "Electric", "Agriculture", "Home Economics", "Wood works", "Geography", "History", "ART & Drawing", "Punjabi", "Other"};
    /**
     * Subject list for class ids 10 and 11. Picking "Other" shows the free-text subject row, and
     * validateForm then requires that text.
     */
    private static final String[] academicSubjectChoices = {"Select subject", "Biology", "Computer Science-Science", "Computer Science-Arts", "Arts", "Health Science", "Fashion Designing", "Agriculture Science", "ICT", "Other"};
    /**
     * Subject group list used instead of academicSubjectChoices when the class id is 12 or 13.
     */
    private static final String[] academicGroupChoices = {"Select subject", "Pre-Medical", "Pre-Engineering", "Arts", "ICS", "I.Com", "Others"};
    /**
     * Beneficiary relation choices for students who qualify for the special entry; validateForm
     * requires a choice past the prompt.
     */
    private static final String[] beneficiaryRelationOptions = {"Select beneficiary relationship with student", "Father", "Guardian"};
    /**
     * Medium of education. When a student has no stored medium, populateStudentData picks position
     * 2 or 1 from a saved preference, so English has to stay at 2 and Urdu at 1.
     */
    private static final String[] mediumOptions = {"Select", "Urdu", "English"};
    /**
     * PEC subject choices. Unlike the other arrays it has no prompt entry, so position 0 is a real
     * subject.
     */
    private static final String[] islamiatEthicsChoices = {"Islamiat", "Ethics"};
    /**
     * School types offered when a student leaves for another school. The chosen position is used
     * directly as an index into schoolCategoryOptions, so both arrays have to keep four entries in
     * matching order.
     */
    private static final String[] schoolTypeOptions = {"Select", "To Public School", "To Private School", "To Madrassa / For Hifz"};
    /**
     * Values sent as the removal remarks; entry n stands for entry n of schoolTypeOptions, so
     * position 3 sends "Hifz/Madrassa".
     */
    private static final String[] schoolCategoryOptions = {"Select", "Public", "Private", "Hifz/Madrassa"};
    private static final String[] difficulties = {"Select difficulty", "No difficulty", "Some difficulty", "A lot of difficulty", "Cannot do at all"};
    /**
     * Shift choices. validateForm asks for one when the school runs a double shift.
     */
    private static final String[] shiftOptions = {"Select Shift", "Morning", "Evening"};
    private static final String[] income = {"Select Income", "Less than 10,000", "10,000 - 19,999", "20,000 - 29,999", "30,000 - 39,999", "40,000 - 49,999", "50,000 and above"};
    private static final String[] choices = {"Select relationship", "Father", "Guardian", "Unknown"};
    private static final String[] refugeeCondition = {"Select refugee status", "Registered", "Un-Registered"};

    /**
     * Nationality labels, loaded from resources in onCreate before setupForm runs. The nationality
     * spinner adapter and every index lookup for the national or foreign entry read this static
     * array, so it has to be filled first.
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
    /**
     * Record being edited or built. collectStudentData creates it when it is null and copies the
     * widgets into it; buildEnrollParams, the status actions, the photo upload and the offline
     * save all read it.
     */
    private ClassStudent student;
    private HelveticaButton fourthTabButton;
    private TextView title;
    private Spinner initialClassSpinner;
    /**
     * Student passed in through the intent in edit mode. It fills the form when no local record is
     * found or the screen was opened from search, and it is the record transferred in from search.
     */
    private ClassStudent intentStudent;
    private HelveticaButton fifthTabButton;
    private RadioGroup scholarshipGroup;
    private LinearLayout detailsContainer;
    private HelveticaButton capturePhotoButton;
    private RadioGroup emergencyCampaignGroup;
    private LinearLayout genderDetailsLayout;
    /**
     * Pending operation, shared between onClick, the dialogs and the base-class hooks that build
     * offline titles, messages and keys.
     */
    private StudentAction action;
    private HelveticaButton sixthTabButton;
    private RadioGroup examGroup;
    private LinearLayout section4;
    /**
     * Class section the form is for, loaded by section id in onCreate. Its class id decides which
     * subject, scholarship, deworming, book and health sections apply.
     */
    private ClassData classData;
    private HelveticaButton choosePhotoButton;
    private RadioGroup religionGroup;
    private LinearLayout lunchLayout;
    /**
     * Every class known locally. The last entry is treated as the top class, and
     * findAdjacentClassData and buildSectionItems search it for the next or previous class and its
     * sections.
     */
    private ArrayList classDataList;
    private HelveticaEditText bForm;
    private RadioGroup hasSpecialNeedsCertGroup;
    private LinearLayout section6;
    private RadioGroup academicDeclineGroup;
    private LinearLayout ageDependentLayoutOne;
    private HelveticaEditText fatherName;
    private RadioGroup disabilityGroup;
    private LinearLayout scholarshipLayoutTwo;
    private HelveticaEditText fatherCnic;
    private RadioGroup hostelGroup;
    private LinearLayout ageDependentLayoutTwo;
    /**
     * School record for the saved school id. A shift of "double" turns on the shift spinner and
     * the age-dependent rows. It may be null, and the code checks for that before reading it.
     */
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
    /**
     * Set from the intent; true when an existing record is opened. It makes buildEnrollParams send
     * the person id and postStudent pick the update URL when that id is a real one.
     */
    private boolean isEditMode = false;
    /**
     * Set from the transfer extra. When true the form shows intentStudent, hides the status
     * buttons and turns the submit button into a transfer action.
     */
    private boolean isFromSearch = false;
    /**
     * Intent extra. When it is non-empty during search the submit button becomes a transfer-in;
     * prepareStudentSubmit passes it on and submitEnrollment sends it as stl_transfer_in_date.
     */
    private String pendingCnic = "";
    /**
     * Transfer-request id from the intent. When set during search without a pendingCnic, the
     * submit button accepts the transfer-out, submitPendingSection sends it, and on success the
     * local rows with this stl_id are deleted.
     */
    private String pendingSection = "";
    private ArrayList classSpinnerItemsList = new ArrayList<>();
    /**
     * Tab shown, from 1 to 6. The validators set it to the tab that holds the first failing field,
     * and callers then run refreshTabSelection so the user lands on that field.
     */
    private int currentTab = 1;
    /**
     * URI of the photo to upload: the camera output file set by capturePhoto, or the picked image
     * set in onActivityResult.
     */
    private Uri photoUri = null;
    private String pendingMessage = "";
    private String statusMessage = "";
    /**
     * Which field the date picker writes: "tag_date_of_birth" or "tag_date_of_initial_enrollment".
     * The click handlers set it before calling showDatePicker, which also uses it to choose the
     * allowed date range.
     */
    private String dateFieldTag = "";

    // Shows the CNIC without dashes while it is edited and as 12345-1234567-1 once focus leaves.
    private View.OnFocusChangeListener focusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            HelveticaEditText editText = (HelveticaEditText) v;
            String value = editText.getText().toString();
            // On focus loss only a 13-character value is dashed, so 1234567890123 becomes
            // 12345-6789012-3; any other length is left as typed.
            if (!hasFocus) {
                if (value.length() == 13) {
                    value = value.replace("-", "");
                    String formatted = value.substring(0, 5) + "-" + value.substring(5, 12) + "-" + value.substring(12);
                    // The limit is raised to 15 before setText because TextView runs its input
                    // filters on setText too, and a limit of 13 would cut the dashed form short.
                    editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
                    editText.setText(formatted);
                }
            } else {
                // On focus gain the limit goes back to 13 and dashes are removed, so a stored
                // 12345-6789012-3 shows as 1234567890123 while it is edited; the 13 digits fit the
                // limit set first.
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(13)});
                editText.setText(value.replace("-", ""));
            }
        }
    };
    private DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            // Builds dd-MM-yyyy. The picker's month is zero-based, hence the +1: picking 5 March
            // 2015 arrives as year 2015, month 2, day 5 and becomes 05-03-2015.
            String date = formatPaddedNumber(EnrollStudentActivity.this, dayOfMonth) + "-" + formatPaddedNumber(EnrollStudentActivity.this, (monthOfYear + 1)) + "-" + formatPaddedNumber(EnrollStudentActivity.this, year);
            // The tag chooses the target: dateOfBirth receives the birth date and birthDateInput
            // the first admission date; any other tag leaves both untouched.
            switch (accessDateFieldTag(EnrollStudentActivity.this)) {
                case "tag_date_of_birth":
                    getRegistrationInput(EnrollStudentActivity.this).setText(date);
                    return;
                case "tag_date_of_initial_enrollment":
                    accessBirthDateInput(EnrollStudentActivity.this).setText(date);

            }

        }
    };
    /**
     * Answers for every difficulty spinner. Position 0 is the prompt that validateForm rejects,
     * and populateSpinners preselects position 1, "No difficulty".
     */
    private static final String[] difficultyOptions = {"Select difficulty", "No difficulty", "Some difficulty", "A lot of difficulty", "Cannot do at all"};
    /**
     * Income brackets for incomeBracketSpinner; validateForm requires a choice past position 0,
     * and populateStudentData restores the stored text by index.
     */
    private static final String[] incomeOptions = {"Select Income", "Less than 10,000", "10,000 - 19,999", "20,000 - 29,999", "30,000 - 39,999", "40,000 - 49,999", "50,000 and above"};
    private static final String[] relationshipOptions = {"Select relationship", "Father", "Guardian", "Unknown"};
    /**
     * Refugee status choices. Position 1, "Registered", is the choice that shows and requires the
     * refugee card number.
     */
    private static final String[] refugeeStatusOptions = {"Select refugee status", "Registered", "Un-Registered"};
    private static String[] dynamicOptions = null;
    public static String selectedValue = "";
    public static String selectedText = "";
    private HelveticaEditText addressField;
    private Spinner islamiatEthicsSpinner;
    private HelveticaEditText fgNameField;
    private Spinner relationSpinner;
    private Spinner classSpinner3;
    private HelveticaEditText fgCnicField;
    private HelveticaEditText fgContactField;
    private Spinner sectionSpinner;
    private HelveticaEditText kpztpField;
    private TextView statusTextView;
    private HelveticaEditText beneficiaryCnicField;
    private RadioGroup difficultyGroup;
    private HelveticaEditText birthDateInput;
    private HelveticaEditText addressField2;
    private HelveticaEditText otherReligion;
    private HelveticaEditText dateOfBirth;
    private HelveticaEditText bloodPressureDown;
    private HelveticaEditText bloodPressureUp;
    private HelveticaEditText campaignYearEdit;
    private Spinner classSpinner2;
    private Spinner deformingSpinner;
    private RelativeLayout dewormDetailsLayout;
    private HelveticaButton editButton;
    private HelveticaButton button6;
    private HelveticaButton button5;
    private HelveticaButton button13;
    private HelveticaButton backButton;
    private HelveticaButton button2;
    private HelveticaButton button3;
    private HelveticaTextView photoCaptionText;
    private ArrayList classSpinnerItems = new ArrayList();
    /**
     * Local pk_id of the opened record, set in onCreate. It is static, and onRequestFinished and
     * the removal success handler delete the StudentsData row matching it.
     */
    public static String pendingOperationLabel = "";
    private HelveticaEditText urduNameEdit;
    private HelveticaEditText fatherNameAltInput;
    private HelveticaEditText motherNameInput;
    private HelveticaEditText motherNameAltInput;
    private HelveticaEditText permanentAddressInput;
    private HelveticaEditText cityField;
    private HelveticaEditText beneficiaryUrduNameEdit;
    private HelveticaEditText formBForeignInput;
    private HelveticaEditText alternateAddressInput;
    private HelveticaEditText bloodGroupField;
    private HelveticaEditText hearingRemarkInput;
    private HelveticaEditText visionRemarkInput;
    private HelveticaEditText mailingAddressInput;
    private HelveticaEditText otherRemarkInput;
    private RadioGroup transportGroup;
    private RadioGroup beneficiaryTypeGroup;
    private RadioGroup careerGroup;
    private RadioGroup motherEducationGroup;
    private RadioGroup hearingAidGroup;
    private RadioGroup walkingAidGroup;
    private RadioGroup preClassGroup;
    private RadioGroup siblingGroup;
    private RadioGroup hasScholarshipGroup;
    private RadioGroup sleepWakeGroup;
    private RadioGroup consentGroup;
    private Spinner transferTypeSpinner;
    private Spinner classSectionSpinner;
    private Spinner classSpinner4;
    private Spinner fgRelationSpinner;
    private Spinner previousClassSpinner;
    private Spinner transportSpinner;
    private Spinner transportModeSpinner;
    private Spinner incomeBracketSpinner;
    private Spinner rationSpinner;
    private Spinner bloodGroupSpinner;
    private Spinner dressingDifficultySpinner;
    private Spinner specialNeedSpinner;
    private Spinner examSpinner;
    private LinearLayout centreModelLayout;
    private LinearLayout previousSchoolLayout;
    private LinearLayout dateOfBirthLayout;
    private LinearLayout disabilityQuestionsLayout;
    private LinearLayout disabilityOptionsLayout;
    private RelativeLayout optionalSectionLayout;
    private RelativeLayout pecExamLayout;
    private RelativeLayout noHearingAidLayout;
    private RelativeLayout otherLayout;
    private RelativeLayout shiftDetailsLayout;
    private RelativeLayout disabilityTypeLayout;
    private RelativeLayout photoRowLayout;
    private RelativeLayout subjectGroupLayout;
    private HelveticaButton submitButton;
    private HelveticaButton resetSectionButton;
    private HelveticaButton retainButton;
    private HelveticaButton finalSubmitButton;
    private HelveticaButton shiftButton;
    private HelveticaButton registerCmstButton;
    private HelveticaTextView sectionTitleText;
    private static final String[] guardianChoices = {"Select relationship", "Father", "Guardian", "Unknown"};
    private HelveticaEditText enrollmentNumber;
    private Spinner subject1Spinner;
    private RelativeLayout enrollmentOnlyLayout;
    private Spinner subject2Spinner;
    private RelativeLayout walkingAidLayout;
    private RelativeLayout noWalkingAidLayout;
    private RelativeLayout enrollmentOnlyRow;
    private HelveticaEditText temperatureInput;
    private Spinner hearingDifficultyAltSpinner;
    private RelativeLayout infoRowLayout;
    private HelveticaEditText respiratoryRateInput;
    private RelativeLayout statusRowLayout;
    private HelveticaEditText skinMarksDetailInput;
    private HelveticaEditText addressField3;
    private HelveticaEditText sleepWakeDetailInput;
    private HelveticaTextView titleText;
    private LinearLayout rejectionLayout;
    private HelveticaButton profileActionButton;
    private HelveticaEditText editableDetailField;
    private RadioGroup briklinGroup;
    private RadioGroup specialGroup;
    /**
     * Request code for the storage and camera permission request; onRequestPermissionsResult acts
     * on this code alone.
     */
    private static final int RC_PERMISSIONS = 22;
    private HelveticaEditText fatherProfession, fatherQualification, bloodGroup, bankAccountNo, bankAccountTitle, bankBranchCode, allergyDetail;
    private Spinner dropoutSpinner, disabilitySpinner, houseSpinner, hostelSpinner;
    private LinearLayout transferLayout;
    private RadioGroup communicationGroup;
    private RadioGroup bunkingRoutineGroup;
    private LinearLayout disabilityDetailsLayout2;
    private RelativeLayout row18;
    private HelveticaEditText editText15, editText31;
    private RelativeLayout row20, hostelLayout, row24;
    private LinearLayout additionalInfoLayout;
    private HelveticaTextView bmiValueView;
    private RadioGroup motherAliveGroup;
    private RadioGroup fatherMotherGroup;
    private RadioGroup fatherAliveGroup;
    private RadioGroup beneficiaryGroup;
    private RadioGroup haveReadingWritingGroup;
    private RadioGroup haveForeignCountryGroup;
    private HelveticaEditText detailsLine1Text;
    private String pendingReason = "";
    public static String pendingOperationNote = "";
    private RelativeLayout optionalSectionTwo;
    private HelveticaEditText monthlyIncome;
    private HelveticaEditText accountTitle;
    private HelveticaEditText accountNumberField;
    private RadioGroup transportationTypeGroup;
    private HelveticaEditText otherConveyance;

    private HelveticaEditText guardianNameAltInput;
    private HelveticaEditText motherIdInput;
    private LinearLayout transportLayout;
    private LinearLayout activitiesLayout;
    private LinearLayout sportsLayout;
    private LinearLayout healthLayout;
    private RelativeLayout specialReasonLayout;
    private RelativeLayout otherReasonLayout;
    private RelativeLayout photoLayout;
    private RelativeLayout photoOptionsLayout;
    private RelativeLayout uploadLayout;
    private RelativeLayout cameraOptionsLayout;
    private RelativeLayout parentRelationLayout;

    /**
     * Gives the anonymous listeners the transfer-request id.
     */
    static String getPendingSection(EnrollStudentActivity x0) {
        return x0.pendingSection;
    }

    /**
     * Gives a field the editable background and enables it.
     */
    private void enableInput(HelveticaEditText editText) {
        editText.setBackgroundDrawable(getResources().getDrawable(R.drawable.edt_bg));
        editText.setEnabled(true);
    }

    // Transfers the student from the given previous district, tehsil, markaz and school to this school.
    private void submitEnrollment(String str, String str2, String str3, String str4, final ClassStudent classStudent, final boolean isEnrolling, final String dateStr) {
        // Starts from the default parameters and adds the student's previous district, tehsil,
        // markaz and school, which the caller read before overwriting them with this school's ids.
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
                // progressDialog comes from the base class and may be null here, hence the check
                // before switching it to an error.
                if (progressDialog != null) {
                    progressDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
                    progressDialog.setContentText(getString(R.string.err_server));
                }
            }

            @Override
            public void onResponse(String responses) {
                try {
                    JSONObject response = new JSONObject(responses);
                    // The server message is shown before the success flag is read, so both
                    // outcomes display it.
                    progressDialog.setContentText(response.getString("message"));
                    if (response.getBoolean("success")) {
                        // A student who had left another school is saved locally as a new
                        // ClassStudent built from it, and the full enrollment is then posted
                        // through beginEnrollment, which takes over the progress flow.
                        if (isEnrolling) {
                            progressDialog.dismissWithAnimation();
                            CommonInfoTable.saveStudent(new ClassStudent(classStudent), null);
                            beginEnrollmentFor(EnrollStudentActivity.this, classStudent);
                            return;
                        }
                        // A plain transfer-in reuses a local transfer request for the student when
                        // one exists; otherwise the passed student is cast to TransferRequest, so
                        // the object passed in has to be one.
                        TransferRequest transferRequest = null;
                        DatabaseHelper dbHelper = DatabaseHelper.getInstance();
                        String where = "student_id = " + classStudent.getPerson_id();
                        transferRequest = (TransferRequest) dbHelper.getTransferRequest(where);
                        if (transferRequest == null) {
                            transferRequest = (TransferRequest) classStudent;
                        }
                        fillTransferRequest(transferRequest);
                        // The stl_id returned by the server is stored with the request, the same
                        // id later used to delete it locally.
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
                    // With success false the dialog turns into an error while keeping the server
                    // message set above.
                    progressDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        // showProgressWithMessage is overridden and replaces this text while action is ENROLL.
        showProgressWithMessage(getString(R.string.enrolling_student), getString(R.string.please_wait));
        try {
            if (Connectivity.isConnected(this)) {
                SyncManager.getInstance().postRequestToServer(hm, Constants.URL_TRANSFER_IN, listener);
            } else {
                // Offline, the progress dialog is closed first so the warning is not left behind
                // it.
                if (progressDialog != null) progressDialog.dismiss();
                showErrorDialog(getString(R.string.no_internet_connection_dialog_enroll_student), getString(R.string.err_server));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    static void setAction(EnrollStudentActivity x0, StudentAction x1) {
        x0.action = x1;
    }

    /**
     * pecNumberInput holds the student's name, which the confirm text quotes. New students and
     * edit mode get different wording, but both confirm as ENROLL, and that confirm runs
     * submitIfValid.
     */
    private void showEnrollConfirmation() {
        String title = getString(R.string.confirmation);
        String message = getString(R.string.sure_to_enroll_selected_student, this.pecNumberInput.getText().toString());
        if (!this.isEditMode || this.student == null) {
            showConfirmDialog(title, message, StudentAction.ENROLL);
            return;
        }
        String message2 = getString(R.string.sure_to_save_details_enrolled_student, this.pecNumberInput.getText().toString());
        showConfirmDialog(title, message2, StudentAction.ENROLL);
    }

    /**
     * Records a status change through the base class's sendRequest. action goes as
     * KEY_ACTION_STATUS and description as KEY_ACTION_REASON; for a school exit these are the
     * reason label and the typed reason. The preference ids become strings by joining them to an
     * empty string.
     */
    private void sendStudentAction(String action, String description, String progressMessage, StudentAction studentAction) {
        HashMap hm = new HashMap();
        String str = "";
        hm.put(Constants.KEY_ACTION_MARKAZ_ID, str + AppPreferences.getInt("markazes", 0));
        hm.put(Constants.KEY_ACTION_SCHOOL_ID, str + AppPreferences.getInt("schools", 0));
        hm.put(Constants.KEY_ACTION_DISTRICT_ID, str + AppPreferences.getInt("districts", 0));
        hm.put(Constants.KEY_ACTION_TEHSIL_ID, str + AppPreferences.getInt("tehsils", 0));
        hm.put(Constants.KEY_ACTION_STATUS, action);
        hm.put(Constants.KEY_PERSON_ID, this.student.getPerson_id());
        hm.put(Constants.KEY_ACTION_REASON, description);
        // action is set before collectStudentData and the progress call because
        // showProgressWithMessage and the offline hooks read it.
        this.action = studentAction;
        collectStudentData();
        showProgressWithMessage(progressMessage, getString(R.string.please_wait));
        sendRequest(Constants.URL_STUDENT_ACTION, this.action, hm, this.student);
    }

    static void setPendingMessage(EnrollStudentActivity activity, String message) {
        activity.pendingMessage = message;
    }

    /**
     * Camera capture into a fixed file at the root of external storage, shared through
     * FileProvider. Request code 21 makes onActivityResult read the same path, so the file name
     * here and there has to match.
     */
    private void capturePhoto() {
        File photo = new File(Environment.getExternalStorageDirectory(), "student_pic.jpg");
        this.photoUri = FileProvider.getUriForFile(this, getString(R.string.fileprovider), photo);
        Intent takePictureIntent = new Intent("android.media.action.IMAGE_CAPTURE");
        takePictureIntent.putExtra("output", this.photoUri);
        startActivityForResult(takePictureIntent, 21);
    }

    // Highlights the selected tab button and shows only that tab's section.
    private void refreshTabSelection() {
        // Fonts are loaded from assets on every call; all six tabs are reset to the regular font
        // and the unselected background before the chosen one is marked.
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
        // Every section is hidden first so one shows after the switch; the date-of-birth row stays
        // visible except on tabs 5 and 6.
        this.genderDetailsLayout.setVisibility(View.GONE);
        this.lunchLayout.setVisibility(View.GONE);
        this.section4.setVisibility(View.GONE);
        this.section6.setVisibility(View.GONE);
        this.fragmentContainer.setVisibility(View.GONE);
        this.scholarshipLayoutTwo.setVisibility(View.GONE);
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
            // Tab 3 shows the first age-dependent row when the school runs a double shift.
            if (isDoubleShiftSelected()) {
                this.ageDependentLayoutOne.setVisibility(View.VISIBLE);
            } else {
                this.ageDependentLayoutOne.setVisibility(View.GONE);
            }
        } else if (i == 4) {
            this.fourthTabButton.setTypeface(boldFont);
            this.fourthTabButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.nav_selected));
            this.section6.setVisibility(View.VISIBLE);
            // A saved student's health and drug screening form follows the health questions.
            if (isEditMode && student != null && getSupportFragmentManager().findFragmentById(R.id.drugs_fragment_holder) == null) {
                // The holder lookup keeps the fragment from being added again each time tab 4 is
                // opened.
                getSupportFragmentManager().beginTransaction().replace(R.id.drugs_fragment_holder, new StudentDrugsFragment()).commitAllowingStateLoss();
            }
        } else if (i == 5) {
            this.fifthTabButton.setTypeface(boldFont);
            this.fifthTabButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.nav_selected));
            this.fragmentContainer.setVisibility(View.VISIBLE);
            this.dateOfBirthLayout.setVisibility(View.GONE);
            // Tab 5 replaces its fragment on every visit. bindViews hides this tab unless the
            // student has a positive person id and a class id from 2 to 9, since
            // showStudentFragment reads the student.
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

    /**
     * Gallery pick restricted to JPEG and PNG; request code 20 routes the result to
     * uploadPhoto(Uri) through onActivityResult.
     */
    private void pickImage() {
        Intent intent = new Intent("android.intent.action.PICK");
        intent.setType("image/*");
        String[] mimeTypes = {"image/jpeg", "image/png"};
        intent.putExtra("android.intent.extra.MIME_TYPES", mimeTypes);
        startActivityForResult(intent, 20);
    }

    // A student coming from another school is moved to this school's location before the form is validated.
    private void prepareStudentSubmit(ClassStudent classStudent) {
        // The old location is read here, before it may be overwritten below, because
        // submitEnrollment sends it as the previous school.
        String districtId = classStudent.getS_district_idFk();
        String tehsilId = classStudent.getS_tehsil_idFk();
        String markazId = classStudent.getS_markaz_idFk();
        String schoolId = classStudent.getSchool_id() + "";
        boolean isEnrolling = false;
        // These three statuses are the ones that count as leaving the old school; such a student
        // gets this school's ids and isEnrolling makes submitEnrollment post a full enrollment
        // after the move.
        if (classStudent.getS_status().equals(Constants.STATUS_TRANSFERRED_OUT) || classStudent.getS_status().equals(Constants.STATUS_DROPPED_OUT) || classStudent.getS_status().equals(Constants.STATUS_LEFT_SCHOOL)) {
            classStudent.setSchool_id(AppPreferences.getInt("schools", 0));
            classStudent.setS_district_idFk(AppPreferences.getInt("districts", 0) + "");
            classStudent.setS_tehsil_idFk(AppPreferences.getInt("tehsils", 0) + "");
            classStudent.setS_markaz_idFk(AppPreferences.getInt("markazes", 0) + "");
            isEnrolling = true;
        }
        collectStudentData();
        // The fresh enrollment has to pass validateForm; a plain transfer-in goes straight to the
        // server.
        if (!isEnrolling || validateForm()) {
            // The enrollment number and COVID status just collected from the form are copied onto
            // the passed student, which may be intentStudent rather than student.
            classStudent.setEnrollmentNumber(this.student.getEnrollmentNumber());
            classStudent.setS_covid_status(this.student.getS_covid_status());
            submitEnrollment(districtId, tehsilId, markazId, schoolId, classStudent, isEnrolling, this.pendingCnic);
        }
    }

    static void storeStatusMessage(EnrollStudentActivity activity, String msg) {
        activity.statusMessage = msg;
    }

    /**
     * Position of the student's first class in classOptions, or 0 for a null student, an empty
     * value or no match. "Katchi" gives 2 and "1" gives 3.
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

    private void checkEnrollmentStatus(final String religion) {
        collectStudentData();
        if (!validateForm()) {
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
                        beginEnrollmentFor(EnrollStudentActivity.this, student);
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

    /**
     * After a transfer-out request is accepted, deletes the local rows for that request and the
     * student.
     */
    static void setStatusMessage(EnrollStudentActivity activity, String statusMessage) {
        activity.logTransferRequest(statusMessage);
    }

    /**
     * Session id and this school's location ids as strings; buildTransferParams and
     * buildBaseParams start from this map.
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

    private void submitEnrollment() {
        collectStudentData();
        IResponseListener listener = new IResponseListener() {
            @Override
            public void onError(VolleyError error) {
                progressDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
                progressDialog.setContentText(getString(R.string.common_error_message));
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject obj = new JSONObject(response);
                    if (obj.getBoolean("success")) {
                        reloadAfterEnroll(EnrollStudentActivity.this);
                    } else {
                        progressDialog.setContentText(obj.getString("message"));
                        progressDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };


        try {
            if (Connectivity.isConnected(this)) {
                SyncManager.getInstance().postRequestToServer(buildEnrollParams(student), Constants.ENROLL_STUDENT_URL, listener);
            } else {
                showErrorDialog(getString(R.string.msg_no_internet), getString(R.string.common_error_message));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Starts the camera capture; the shift button of the photo source dialog calls it.
     */
    static void reloadSpinners(EnrollStudentActivity enrollStudentActivity) {
        enrollStudentActivity.capturePhoto();
    }

    // Class following the student's class when promoting, the one before it otherwise.
    private ClassData findAdjacentClassData(StudentAction directionAction) {
        // Class ids are treated as consecutive numbers: a student in class id 5 moves to 6 on
        // promotion and to 4 on demotion. The first entry with that id is returned, or null, in
        // which case handleStudentAction does nothing.
        int change = (directionAction == StudentAction.PROMOTE ? 1 : -1);
        int targetClassId = AppUtil.getIntValue(student.getClass_id()) + change;
        for (Object item : classDataList) {
            ClassData candidate = (ClassData) item;
            if (candidate.getClass_id().contentEquals(targetClassId + "")) {
                return candidate;
            }
        }
        return null;
    }

    /**
     * Promotion needs a connection; without one a warning is shown and nothing is sent.
     */
    private void promoteStudent() {
        if (!Connectivity.isConnected(EnrollStudentActivity.this)) {
            showErrorDialog(getString(R.string.msg_no_internet), getString(R.string.common_error_message));
        } else {
            handleStudentAction(StudentAction.PROMOTE);
        }
    }

    /**
     * Opens the gallery picker; the terminate button of the photo source dialog calls it.
     */
    static void reloadRelationSpinners(EnrollStudentActivity enrollStudentActivity) {
        enrollStudentActivity.pickImage();
    }

    /**
     * Index of the student's stored distance in distanceOptions, or -1 when there is no student or
     * no match; populateSpinners clamps -1 to the prompt.
     */
    private int distanceIndex() {
        if (student != null) {
            String distance = student.getDistance();
            for (int i = 0; i < distanceOptions.length; i++) {
                if (distanceOptions[i].equals(student.getDistance())) return i;
            }
        }
        return -1;
    }

    /**
     * Asks before opening the CMST registration dialog; the confirm runs showCmstRegisterDialog
     * through showConfirmDialog.
     */
    private void confirmRegistration() {
        String message = getString(R.string.msg_register_student_in_cmst, this.pecNumberInput.getText().toString());
        showConfirmDialog(getString(R.string.msg_register_student), message, StudentAction.REGISTER_CMST);
    }

    static String getExitReasonText(EnrollStudentActivity enrollStudentActivity, int id) {
        return enrollStudentActivity.exitReasonText(id);
    }

    /**
     * Maps the checked exit reason button to the label sent as the action status. Buttons not
     * listed, such as moving to another school or graduating, give an empty string, but
     * showTerminationDialog handles those before calling this.
     */
    private String exitReasonText(int id) {
        if (id == R.id.incorrectlyVerifiedR) return "Incorrectly Verified in SR System";
        else if (id == R.id.dueToAbsentsR) return "Due to Absents";
        else if (id == R.id.parentGuardianTransferR) return "Parent/Guardian transfer";
        else if (id == R.id.underOverAgeR) return "Under/Over age";
        else if (id == R.id.healthIssuesR) return "Health issues";
        else if (id == R.id.labourFinancialR) return "Labour/Financial";
        else if (id == R.id.marriageR) return "Marriage";
        else if (id == R.id.deathR) return "Death";
        else if (id == R.id.duplicateR) return "Duplicate/Incorrect entry";
        else if (id == R.id.otherR) return "Other";
        else return "";
    }

    /**
     * Sends a fixed status text with an empty reason as REMOVING_INCORRECT_ENTRY; the
     * reset-section button triggers it.
     */
    private void confirmIncorrectEntry() {
        sendStudentAction("Potential error incorrect entry", "", getString(R.string.msg_disclaimer), StudentAction.REMOVING_INCORRECT_ENTRY);
    }

    static String formatPaddedNumber(EnrollStudentActivity enrollStudentActivity, int i) {
        return enrollStudentActivity.padNumber(i);
    }

    /**
     * Two-digit padding for day and month: 7 becomes "07" and 12 stays "12"; larger values such as
     * years pass through unchanged.
     */
    private String padNumber(int i) {
        if (i < 10) return "0" + i;
        else return i + "";
    }

    /**
     * Retention is refused offline; online, the confirm names the student, class and section, and
     * its yes runs submitRetain.
     */
    private void confirmRetain() {
        if (Connectivity.isConnected(this)) {
            String message = getString(R.string.msg_confirm_retain_student, AppUtil.getPersonName(student), student.getClass_name() + " " + student.getClass_section());
            showConfirmDialog(getString(R.string.msg_retain_student), message, StudentAction.RETAIN);
        } else {
            showErrorDialog(getString(R.string.msg_no_internet), getString(R.string.common_error_message));
        }
    }

    static void beginEnrollmentFor(EnrollStudentActivity enrollStudentActivity, ClassStudent classStudent) {
        enrollStudentActivity.beginEnrollment(classStudent);
    }

    /**
     * Same location ids as buildSessionParams but under the Constants.PERSON_ID style keys, plus
     * the person id; pass-out uses it.
     */
    private HashMap buildSessionParams2() {
        HashMap params = new HashMap();
        params.put(Constants.PERSON_ID, student.getPerson_id());
        params.put(Constants.SESSION_ID, AppPreferences.getString("u_session_id", ""));
        params.put(Constants.DISTRICT_ID, "" + AppPreferences.getInt("districts", 0));
        params.put(Constants.TEHSIL_ID, "" + AppPreferences.getInt("tehsils", 0));
        params.put(Constants.MARKAZ_ID, "" + AppPreferences.getInt("markazes", 0));
        params.put(Constants.SCHOOL_ID, "" + AppPreferences.getInt("schools", 0));
        return params;
    }

    /**
     * True for class ids 12 and 13.
     */
    static boolean checkSubjectGrade(EnrollStudentActivity enrollStudentActivity) {
        return enrollStudentActivity.isClassIdTwelveOrThirteen();
    }

    /**
     * Session parameters plus the person id and the target class and section, for promotion or
     * demotion.
     */
    private HashMap buildTransferParams(String targetClassId, String targetSectionId) {
        HashMap params = buildSessionParams();
        params.put(Constants.PERSON_ID, student.getPerson_id());
        params.put("to_class_idFk", targetClassId);
        params.put("to_section_idFk", targetSectionId);
        return params;
    }

    /**
     * True for class ids 10 and 11.
     */
    static boolean checkPrimaryGrade(EnrollStudentActivity enrollStudentActivity) {
        return enrollStudentActivity.isClassIdTenOrEleven();
    }

    /**
     * Session parameters plus the person id, used for retention.
     */
    private HashMap buildBaseParams() {
        HashMap params = buildSessionParams();
        params.put(Constants.PERSON_ID, student.getPerson_id());
        return params;
    }

    /**
     * Copies the list and puts a prompt item with class id "-1" at position 0, so every real item
     * sits one place later: list index 0 becomes spinner position 1.
     */
    private void populateClassSpinner(Spinner spinner, String defaultItem, ArrayList dataList) {
        ArrayList classItemList = new ArrayList();
        classItemList.addAll(dataList);
        ClassSpinnerItem defaultItem2 = new ClassSpinnerItem();
        defaultItem2.setClass_id("-1");
        defaultItem2.setItem_name(defaultItem);
        classItemList.add(0, defaultItem2);
        ClassSpinnerAdapter adapter = new ClassSpinnerAdapter(this, android.R.layout.simple_spinner_dropdown_item, classItemList, false);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * Runs the base-class completion path through retryLoad.
     */
    static void reloadAfterEnroll(EnrollStudentActivity enrollStudentActivity) {
        enrollStudentActivity.retryLoad();
    }

    /**
     * Turns a student into the parameters for the enroll or update URL. Most values come from the
     * student, but distance and first class are read from the spinners and the class checks use
     * classData, so the current screen state matters even when another student is passed in.
     */
    private HashMap buildEnrollParams(ClassStudent student1) {
        HashMap params = AppUtil.getDefaultParams();

        params.put("s_name", student1.getPerson_name());

        params.put("s_father_name", student1.getFather_name());
        params.put("s_fg_cnic", student1.getFather_cnic());
        params.put("s_fg_contact_no", student1.getMobile_no());


        params.put(Constants.FG_RELATION, student1.getS_fg_relation());
        params.put(Constants.GENDER, student1.getPerson_gender());
        params.put(Constants.DOB, student1.getDob());
        params.put(Constants.ADDRESS, student1.getAddress().trim());

        params.put(Constants.CLASS_ID, student1.getClass_id());
        params.put(Constants.SECTION_ID, student1.getSection_id());
        params.put(Constants.INITIAL_ENROLL_DATE, student1.getInitial_enroll_date());

        params.put(Constants.DISTANCE, (String) distanceSpinner.getSelectedItem());

        params.put(Constants.URDU_NAME, student1.getS_urdu_name());

        params.put(Constants.SELECTED_OPTION, (String) classSpinner3.getSelectedItem());
        params.put(Constants.IS_BRIKLIN, student1.getS_is_briklin());
        params.put(Constants.IS_REPEATING_CURRENT_GRADE, student1.getS_is_repeating_current_grade());
        params.put(Constants.LIVES_WITH_SINGLE_PARENT, student1.getS_student_live_with_single_parent());
        params.put(Constants.SINGLE_PARENT_RELATION, student1.getS_single_parent_relation());
        params.put(Constants.IS_SPECIAL, student1.getS_is_special());
        params.put(Constants.KPZTP_NO, AppUtil.getValue(student1.getKpztp_no()));

        params.put(Constants.BENEFICIARY_NAME, AppUtil.getValue(student1.getBeneficiary_name()));

        params.put(Constants.EMERGENCY_CAMPAIGN, student1.getS_emergency_campaign() == null ? "" : student1.getS_emergency_campaign());
        params.put(Constants.EMERGENCY_CAMPAIGN_YEAR, student1.getS_emergency_campaign_year() == null ? "" : student1.getS_emergency_campaign_year());
        params.put(Constants.MEDIUM_OF_EDUCATION, student1.getMedium_of_education() == null ? "" : student1.getMedium_of_education());

        // Subject fields are sent for class ids 10 to 13; the other-subject text is sent when the
        // subject is "Other" and as empty otherwise.
        if (isClassIdTenOrEleven() || isClassIdTwelveOrThirteen()) {
            params.put(Constants.SUBJECT, student1.getSubject() == null ? "" : student1.getSubject());

            if ("other".equalsIgnoreCase(student1.getSubject())) {
                params.put(Constants.OTHER_SUBJECT, student1.getS_other_subject() == null ? "" : student1.getS_other_subject());
            } else {
                params.put(Constants.OTHER_SUBJECT, "");
            }
        }

        // Scholarship answer for class ids 6, 9 and 10 to 13; other classes send it empty.
        if (classData.getClass_id().equalsIgnoreCase("6") || classData.getClass_id().equalsIgnoreCase("9") || isClassIdTenOrEleven() || isClassIdTwelveOrThirteen()) {
            params.put(Constants.HAS_SCHOLARSHIP_RECEIVED, student1.getS_has_scholarship_received());
        } else {
            params.put(Constants.HAS_SCHOLARSHIP_RECEIVED, "");
        }

        if (isClassIdSevenToNine()) {
            params.put(Constants.SUBJECT_1, student1.getSubject1() == null ? "" : student1.getSubject1());
            params.put(Constants.SUBJECT_2, student1.getSubject2() == null ? "" : student1.getSubject2());
        }

        params.put(Constants.SUBJECT_ELECTIVE, student1.getSubjectElective() == null ? "" : student1.getSubjectElective());
        params.put(Constants.PEC_SUBJECT, student1.getPec_subject() == null ? "" : student1.getPec_subject());


        params.put(Constants.BENEFICIARY_CNIC, AppUtil.getValue(student1.getBeneficiary_cnic()));


        params.put(Constants.BENEFICIARY_CONTACT, AppUtil.getValue(student1.getS_benificiary_contact()));
        params.put(Constants.BENEFICIARY_RELATION, AppUtil.getValue(student1.getS_benificiary_relation()));


        // Set to 1 by the twin confirmation dialog, which lets a second child with the same parent
        // identity go through.
        params.put(Constants.EXPLICIT_DUPLICATE, "" + student1.getExplicit_duplicate());
        params.put(Constants.IS_INSAF_STUDENT, "" + student1.getIsInsafStudent());


        params.put("s_is_refugee", String.valueOf(student1.getIs_student_refugee()));
        params.put("s_refugee_status", student1.getRefugee_status());
        params.put("s_refugee_card_no", student1.getRefugee_card_number());

        params.put("s_ece_completed", String.valueOf(student1.getIs_completed_organized_ece()));



        params.put(Constants.IS_NCHD_FEEDER, "" + student1.getS_is_nchd_feeder());
        params.put(Constants.NATIONALITY, "" + student1.getS_nationality());

        // The nationality label decides which identity set is filled: the local Form-B and CNICs
        // with the foreign ids blank, or the reverse.
        if (student1.getS_nationality().contentEquals(getString(R.string.pakistani))) {
            params.put("s_form_b", "" + student1.getbFormNumber());
            params.put("s_father_cnic", "" + student1.getFather_cnic());
            params.put("s_student_guardian_cnic", "" + student1.getGuardian_cnic());
            params.put(Constants.FORM_B_FOREIGN, "");
            params.put(Constants.FATHER_CNIC_FOREIGN, "");
            params.put(Constants.GUARDIAN_CNIC_FOREIGN, "");

        } else {
            params.put("s_form_b", "");
            params.put("s_father_cnic", "");
            params.put("s_student_guardian_cnic", "");
            params.put(Constants.FORM_B_FOREIGN, "" + student1.getS_form_b_foreign());
            params.put(Constants.FATHER_CNIC_FOREIGN, "" + student1.getS_father_cnic_foreign());
            params.put(Constants.GUARDIAN_CNIC_FOREIGN, "" + student1.getS_student_guardian_cnic_foreign());

        }

        params.put("s_enrollment_number", "" + student1.getEnrollmentNumber());
        params.put("s_income_bracket", "" + student1.getS_income_bracket());


        params.put("s_mother_cnic", "");
        params.put("s_mother_name", "mother");
        params.put("s_student_guardian_name", "" + student1.getGuardianName());
        params.put("s_does_wear_glasses", "" + student1.getDoesWearGlasses());
        params.put("s_does_use_hearing_aid", "" + student1.getDoesUsesHearingAid());
        params.put("s_does_use_walking_aid", "" + student1.getDoesUsesWalkingAid());
        params.put("s_seeing_difficulty", "" + student1.getSeeingDifficulty());
        params.put("s_hearing_difficulty", "" + student1.getHearingDifficulty());
        params.put("s_walking_difficulty", "" + student1.getWalkingDifficulty());
        params.put("s_readwrite_difficulty", "" + student1.getReadWriteDifficulty());
        params.put("s_remembering_difficulty", "" + student1.getRememberingDifficulty());
        params.put("s_concentrating_difficulty", "" + student1.getConcentratingDifficulty());
        params.put(Constants.DIFFICULTY_COMMUNICATION, "" + student1.getS_difficulty_level_communication());
        params.put(Constants.DIFFICULTY_SELF_CARE, "" + student1.getS_difficulty_level_self_care());

        params.put("s_shift", "" + student1.getShift());

        // COVID-19
        params.put("s_covid_status", "" + student1.getS_covid_status());
        params.put("s_religion", "" + student1.getS_religion());
        // Other-religion text is sent when the religion is "other"; getS_religion must not be null
        // here.
        if (student1.getS_religion().equalsIgnoreCase("other")) {
            params.put(Constants.OTHER_RELIGION, "" + student1.getS_other_religion());
        } else {
            params.put(Constants.OTHER_RELIGION, "");
        }

        params.put("s_deworming_status", "" + student1.getS_deworming_status());
        params.put("s_general_physical_health", "" + student1.getS_general_physical_health());
        params.put("s_height_feet", "" + student1.getS_height_feet());
        params.put("s_height_inches", "" + student1.getS_height_inches());
        params.put("s_weight", student1.getS_weight());
        params.put("s_blood_pressure_up", "" + student1.getS_blood_pressure_up());
        params.put("s_blood_pressure_down", "" + student1.getS_blood_pressure_down());
        params.put("s_temperature", "" + student1.getS_temperature());
        params.put("s_pulse_rate", "" + student1.getS_pulse_rate());
        params.put("s_respiratory_rate", "" + student1.getS_respiratory_rate());
        params.put("s_skin_marks", "" + student1.getS_skin_marks());
        params.put("s_skin_marks_detail", "" + student1.getS_skin_marks_detail());
        params.put("s_drug_history", "" + student1.getS_drug_history());
        params.put("s_drug_history_detail", "" + student1.getS_drug_history_detail());
        params.put("s_bunking_routine", "" + student1.getS_bunking_routine());
        params.put("s_bunking_routine_detail", "" + student1.getS_bunking_routine_detail());
        params.put("s_interest_substance", "" + student1.getS_interest_substance());
        params.put("s_interest_substance_detail", "" + student1.getS_interest_substance_detail());
        params.put("s_academic_decline", "" + student1.getS_academic_decline());
        params.put("s_academic_decline_detail", "" + student1.getS_academic_decline_detail());
        params.put("s_late_coming", "" + student1.getS_late_coming());
        params.put("s_late_coming_detail", "" + student1.getS_late_coming_detail());
        params.put("s_sleep_wake_cycle", "" + student1.getS_sleep_wake_cycle());
        params.put("s_sleep_wake_cycle_detail", "" + student1.getS_sleep_wake_cycle_detail());

        // Pending and rejected records go as Pending with an empty reason; any other status goes
        // as Enrolled. collectStudentData has already turned a rejected record into a pending one.
        if (student1.getStatusType() == Constants.RecordStatus.PENDING || student1.getStatusType() == Constants.RecordStatus.REJECTED) {
            params.put("s_verification_status", "Pending");
            params.put("s_verification_reason", "");
        } else {
            params.put("s_verification_status", "Enrolled");
        }

        // The person id is sent in edit mode when it is a real id: not null, empty, "0" or the
        // text "null". postStudent uses the same test to choose the update URL.
        if (isEditMode) {
            if (student1.getPerson_id() != null &&
                    (!student1.getPerson_id().isEmpty() &&
                            !student1.getPerson_id().equals("0") &&
                            !student1.getPerson_id().equals("null"))) {
                params.put(Constants.PERSON_ID, student1.getPerson_id());
            }
        }
        return params;
    }

    /**
     * Yes/no dialog that carries the action to confirm; actions without a branch below just close
     * it.
     */
    private void showConfirmDialog(String title, String message, final StudentAction studentAction) {
        final SweetAlertDialog.OnSweetClickListener confirmListener = new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
                if (studentAction == StudentAction.ENROLL) {
                    // ENROLL runs submitIfValid: the local duplicate checks, then the enrollment
                    // post.
                    resetForm(EnrollStudentActivity.this);
                } else if (studentAction == StudentAction.RETAIN) {
                    submitRetain();
                } else if (studentAction == StudentAction.TRANSFER_IN) {
                    // When opened from search the transferred record is intentStudent; otherwise
                    // it is the local student.
                    if (isTransferMode(EnrollStudentActivity.this)) {
                        enrollStudent(EnrollStudentActivity.this, getIntentStudent(EnrollStudentActivity.this));
                    } else {
                        enrollStudent(EnrollStudentActivity.this, getStudent(EnrollStudentActivity.this));
                    }
                } else if (studentAction == StudentAction.ACCEPT_TRANSFER_OUT) {
                    submitPendingSection();
                } else if (studentAction == StudentAction.REGISTER_CMST) {
                    showCmstRegisterDialog();
                }
            }
        };
        final SweetAlertDialog.OnSweetClickListener cancelListener = new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
            }
        };

        AppUtil.showDialog(EnrollStudentActivity.this, message, title, getString(R.string.yes), confirmListener, getString(R.string.msg_no), cancelListener, SweetAlertDialog.WARNING_TYPE);
    }

    /**
     * Runs confirmIncorrectEntry for the reset-section button.
     */
    static void refreshViews(EnrollStudentActivity enrollStudentActivity) {
        enrollStudentActivity.confirmIncorrectEntry();
    }

    /**
     * Sections of the given class as spinner items; a blank section name is shown as "Default".
     * One item leads to a direct confirm, more than one to a section picker.
     */
    private ArrayList buildSectionItems(String selectedId) {
        ArrayList list2 = new ArrayList();
        for (Object o : classDataList) {
            ClassData data1 = (ClassData) o;
            if (data1.getClass_id().contentEquals(selectedId)) {
                String class_section_name = data1.getClass_section_name();
                if (AppUtil.getValue(class_section_name).isEmpty())
                    class_section_name = "Default";
                list2.add(new SpinnerItem(data1.getClass_section_id(), class_section_name));
            }
        }
        return list2;
    }

    /**
     * The deworming row follows the student's own flag. onResume calls this, so it overrides the
     * class-based setting made in setupForm.
     */
    private void updateDewormVisibility() {
        if (student.getShow_deworm() == 1) {
            statusTextView.setVisibility(View.VISIBLE);
            dewormLayout.setVisibility(View.VISIBLE);
        } else {
            statusTextView.setVisibility(View.GONE);
            dewormLayout.setVisibility(View.GONE);
        }
    }

    static StudentAction getPendingAction(EnrollStudentActivity enrollStudentActivity) {
        return enrollStudentActivity.action;
    }

    static void applyClassSelection(EnrollStudentActivity enrollStudentActivity, ClassData data, SpinnerItem spinnerItem, String str, String str2) {
        enrollStudentActivity.submitClassChange(data, spinnerItem, str, str2);
    }

    /**
     * Online the student is posted; offline it is queued with saveOffline, except for centre-model
     * students, which need a connection and get a toast.
     */
    private void beginEnrollment(ClassStudent classStudent) {
        action = StudentAction.ENROLL;
        if (Connectivity.isConnected(this)) {
            postStudent(classStudent);
        } else {
            // The null check comes first because buildEnrollParams reads the student.
            if (classStudent != null && classStudent.getShow_centre_model_register() == 0) {
                saveOffline(buildEnrollParams(classStudent), 0, getOfflineKey());
            } else {
                Toast.makeText(this, getString(R.string.msg_internet_required), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Shows button6 and unlocks the name and father's name fields when the saved PEC setting is 1,
     * the class id is 6 or 9, and PEC registration is empty or rejected. Otherwise button6 stays
     * visible when str, read as yyyy-MM-dd, is later than one month before now.
     */
    private void updatePecVisibility(ClassStudent student, String str) {
        String pecStatus = AppUtil.getValue(student.getPec_registration_status());
        Date pecDate = AppUtil.getFormattedDateFromString(str, "yyyy-MM-dd");
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.MONTH, -1);
        int pecFormStatus = AppPreferences.getInt("s_pec_status", 0);
        String classId = this.classData.getClass_id();
		if (pecFormStatus == 1 && (classId.equals("6") || classId.equals("9"))
				&& (pecStatus.isEmpty() || pecStatus.equalsIgnoreCase("Rejected"))) {
            this.button6.setVisibility(View.VISIBLE);
            this.pecNumberInput.setEnabled(true);
            this.fatherName.setEnabled(true);
            this.pecNumberInput.setBackgroundDrawable(getResources().getDrawable(R.drawable.editext_bg));
            this.fatherName.setBackgroundDrawable(getResources().getDrawable(R.drawable.editext_bg));
        } else {
            // A record created ten days ago falls within the month and keeps button6; one created
            // two months ago hides it.
            if (pecDate.after(cal.getTime())) {
                this.button6.setVisibility(View.VISIBLE);
            } else {
                this.button6.setVisibility(View.GONE);
            }
        }
    }

    static String accessDateFieldTag(EnrollStudentActivity activity) {
        return activity.dateFieldTag;
    }

    /**
     * Runs requestStudentDelete for the remove dialog.
     */
    static void callRefreshStudentData(EnrollStudentActivity activity) {
        activity.requestStudentDelete();
    }

    /**
     * Duplicate warning that validateStudent shows for a probable twin; str is the existing
     * student's name and str2 the new one.
     */
    private void showConfirmDialog(String str, String str2) {
        SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
        dialog.setTitleText(getString(R.string.s_student_duplication));
		dialog.setContentText(str + " " + getString(R.string.with_bform_no) + " " + str2 + "?");
        dialog.setConfirmText(getString(R.string.Ok));
        dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
                // Marking the record as an explicit duplicate and calling beginEnrollment directly
                // skips validateStudent, so the twin check does not stop it again.
                EnrollStudentActivity.getStudent(EnrollStudentActivity.this).setExplicit_duplicate(1);
                EnrollStudentActivity enrollStudentActivity = EnrollStudentActivity.this;
                EnrollStudentActivity.beginEnrollmentFor(enrollStudentActivity, EnrollStudentActivity.getStudent(enrollStudentActivity));
            }
        });
        dialog.setCancelText(getString(R.string.cancel));
        dialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
            }
        });
        dialog.show();
    }

    /**
     * Returns the refugee card number field.
     */
    static HelveticaEditText accessDisabilityDetail(EnrollStudentActivity activity) {
        return activity.disabilityDetail;
    }

    /**
     * Saves the demotion date from the server response locally.
     */
    static void callHandleResult(EnrollStudentActivity activity, String str) {
        activity.saveDemotion(str);
    }

    /**
     * Hides the row of action buttons; used when the form is opened from search.
     */
    private void hideActionButtons() {
        this.button3.setVisibility(View.GONE);
        this.backButton.setVisibility(View.GONE);
        this.button5.setVisibility(View.GONE);
        this.button2.setVisibility(View.GONE);
        this.editButton.setVisibility(View.GONE);
        this.button6.setVisibility(View.GONE);
    }

    static HelveticaEditText accessAddressField2(EnrollStudentActivity activity) {
        return activity.addressField2;
    }

    /**
     * Opens the leave-school dialog for the exit button.
     */
    static void callUpdateView(EnrollStudentActivity activity) {
        activity.showTerminationDialog();
    }

    /**
     * Photo source chooser. Its shift button starts the camera and its terminate button opens the
     * gallery.
     */
    private void showChoiceDialog() {
        View view = View.inflate(this, R.layout.shift_dialog, null);
        HelveticaButton dialogShiftButton = (HelveticaButton) view.findViewById(R.id.button_shift);
        HelveticaButton dialogTerminateButton = (HelveticaButton) view.findViewById(R.id.button_terminate);
        final SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.NORMAL_TYPE);
        dialog.setCustomView(view);
        dialog.hideConfirmButton();
        dialog.showCancelButton(false);
        dialogShiftButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismissWithAnimation();
                EnrollStudentActivity.reloadSpinners(EnrollStudentActivity.this);
            }
        });
        dialogTerminateButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismissWithAnimation();
                EnrollStudentActivity.reloadRelationSpinners(EnrollStudentActivity.this);
            }
        });
        dialog.show();
    }

    /**
     * Returns the weight field.
     */
    static HelveticaEditText accessAdmissionYearField(EnrollStudentActivity activity) {
        return activity.admissionYearField;
    }

    /**
     * Posts the student's removal with the given remarks.
     */
    static void callHandleMessage(EnrollStudentActivity activity, String str) {
        activity.submitStudentRemoval(str);
    }

    private void setupForm() {
        // number of class options up to and including the current class
        int i = 2;
		// Number of first-class entries, counting the prompt: "ECE" gives 2 (prompt and ECE),
		// "Katchi" gives 3, and a numbered class n gives n + 3, so class 3 lists the prompt plus
		// ECE, Katchi, 1, 2 and 3.
		if (!this.classData.getClass_name().toLowerCase().startsWith("e")) {
			if (this.classData.getClass_name().toLowerCase().startsWith("k")) {
                i = 3;
            } else {
				i = Integer.parseInt(this.classData.getClass_name()) + 3;
            }
        }
		this.classSpinnerItems.add(getString(R.string.select_option));
        for (int i2 = 1; i2 < i; i2++) {
            this.classSpinnerItems.add(classOptions[i2]);
        }
        // bindViews has to run before the visibility changes and populateSpinners below, which use
        // the bound views; classSpinnerItems is filled first because populateSpinners hands it to
        // an adapter.
        bindViews();
        if (this.classData.getShow_deworm() == 0) {
            this.statusTextView.setVisibility(View.GONE);
            this.dewormLayout.setVisibility(View.GONE);
        } else {
            this.statusTextView.setVisibility(View.VISIBLE);
            this.dewormLayout.setVisibility(View.VISIBLE);
        }
        if (this.isEditMode) {
			this.photoCaptionText.setText(getString(R.string.uploaded_picture));
            this.button13.setVisibility(View.GONE);
        } else {
            this.button13.setVisibility(View.GONE);
        }
        populateSpinners();
        // The dash-formatting focus listener is shared by the Form-B, father, mother (emailInput),
        // guardian and beneficiary CNIC fields.
        this.bForm.setOnFocusChangeListener(this.focusListener);
        this.fatherCnic.setOnFocusChangeListener(this.focusListener);
        this.emailInput.setOnFocusChangeListener(this.focusListener);
        this.guardianCnic.setOnFocusChangeListener(this.focusListener);
        this.beneficiaryCnic.setOnFocusChangeListener(this.focusListener);
        if (isClassIdTwo()) {
            this.dewormDetailsLayout.setVisibility(View.VISIBLE);
        } else {
            this.dewormDetailsLayout.setVisibility(View.GONE);
        }
        // A new entry, where student is null, or a search result fills from intentStudent;
        // populateStudentData accepts null.
        if (this.student == null || this.isFromSearch) {
            populateStudentData(this.intentStudent);
        } else {
            populateStudentData(this.student);
        }
    }

    private void showToast(String str) {
        Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
    }

    /**
     * Returns the first admission date field.
     */
    static HelveticaEditText accessBirthDateInput(EnrollStudentActivity activity) {
        return activity.birthDateInput;
    }

    /**
     * Runs submitPassOut for a graduating student.
     */
    static void callCompleteAction(EnrollStudentActivity activity) {
        activity.submitPassOut();
    }

    private void bindViews() {
        classInputField = findViewById(R.id.class_input_field);
        alternateAddressInput = findViewById(R.id.alternate_address_input);

        admissionYearField = findViewById(R.id.admission_year_field);
        // admissionYearField holds the weight: at most 6 characters and two decimal places.
        admissionYearField.setFilters(new InputFilter[]{AppUtil.editTextLengthInputFilter(6), AppUtil.editTextTwoDecimalPlacesInputFilter()});

        admissionYearField.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable editable) {
                String input = editable.toString();
                // Keep at most two decimal places
                if (input.matches("^\\d+\\.\\d{3,}$")) {
                    // Removes one trailing digit per change, so "42.125" becomes "42.12".
                    editable.delete(editable.length() - 1, editable.length());
                }
                // Each weight change recomputes the BMI shown on the health tab.
                EnrollStudentActivity.this.updateBmi();
            }
        });

        bloodPressureUp = findViewById(R.id.blood_pressure_up);
        bloodPressureDown = findViewById(R.id.blood_pressure_down);
        addressField2 = findViewById(R.id.address_field2);
        bloodGroupField = findViewById(R.id.blood_group_field);
        hearingRemarkInput = findViewById(R.id.hearing_remark_input);
        visionRemarkInput = findViewById(R.id.vision_remark_input);
        drugHistoryDetail = findViewById(R.id.drug_history_detail);
        birthCertificateField = findViewById(R.id.birth_certificate_field);
        mailingAddressInput = findViewById(R.id.mailing_address_input);
        academicDeclineDetail = findViewById(R.id.academic_decline_detail);
        allergyDetailField = findViewById(R.id.allergy_detail_field);
        otherRemarkInput = findViewById(R.id.other_remark_input);
        detailsContainer = findViewById(R.id.details_container);
        detailsLayout = findViewById(R.id.details_layout);
        photoImageView = findViewById(R.id.photo_image_view);
        genderDetailsLayout = findViewById(R.id.gender_details_layout);
        lunchLayout = findViewById(R.id.lunch_layout);
        section6 = findViewById(R.id.section6);
        section4 = findViewById(R.id.section4);
        fragmentContainer = findViewById(R.id.fragment_container);
        bookLayout = findViewById(R.id.book_layout);
        motherDetailsLayout = findViewById(R.id.mother_details_layout);
        disabilityDetailsLayout = findViewById(R.id.disability_details_layout);
        optionalSectionLayout = findViewById(R.id.optional_section_layout);
        refugeeGroup = findViewById(R.id.refugee_group);
        dewormReasonLayout = findViewById(R.id.deworm_reason_layout);
        // The other-subject and other-religion rows start hidden; the spinner listeners show them
        // when "Other" is picked.
        dewormReasonLayout.setVisibility(View.GONE);
        refugeeStatusSpinner = findViewById(R.id.refugee_status_spinner);
        otherLayout = findViewById(R.id.other_layout);
        otherLayout.setVisibility(View.GONE);
        disabilityDetail = findViewById(R.id.disability_detail);
        dewormDetailsLayout = findViewById(R.id.deworm_details_layout);
        eceGroup = findViewById(R.id.ece_group);
        pecExamLayout = findViewById(R.id.pec_exam_layout);
        hearingAidLayout = findViewById(R.id.hearing_aid_layout);
        noHearingAidLayout = findViewById(R.id.no_hearing_aid_layout);
        refugeeDetailsLayout = findViewById(R.id.refugee_details_layout);
        classSectionLayout = findViewById(R.id.class_section_layout);
        ageDependentLayoutOne = findViewById(R.id.age_dependent_layout_one);
        ageDependentLayoutTwo = findViewById(R.id.age_dependent_layout_two);
        disabilityQuestionsLayout = findViewById(R.id.disability_questions_layout);
        disabilityOptionsLayout = findViewById(R.id.disability_options_layout);
        demoteLayout = findViewById(R.id.demote_layout);
        transportLayout = findViewById(R.id.transport_layout);
        activitiesLayout = findViewById(R.id.activities_layout);
        sportsLayout = findViewById(R.id.sports_layout);
        healthLayout = findViewById(R.id.health_layout);
        centreModelLayout = findViewById(R.id.centre_model_layout);
        statusTextView = findViewById(R.id.status_text_view);
        dateOfBirthLayout = findViewById(R.id.date_of_birth_layout);
        doubleShiftLayout = findViewById(R.id.double_shift_layout);
        shiftDetailsLayout = findViewById(R.id.shift_details_layout);
        previousSchoolLayout = findViewById(R.id.previous_school_layout);
        scholarshipLayout = findViewById(R.id.scholarship_layout);
        dewormLayout = findViewById(R.id.deworm_layout);
        admissionLayout = findViewById(R.id.admission_layout);
        admissionYearLayout = findViewById(R.id.admission_year_layout);
        photoRowLayout = findViewById(R.id.photo_row_layout);
        disabilityLayout = findViewById(R.id.disability_layout);
        disabilityTypeLayout = findViewById(R.id.disability_type_layout);
        refugeeLayout = findViewById(R.id.refugee_layout);
        demotionPanel = findViewById(R.id.demotion_panel);
        hostelDetailsLayout = findViewById(R.id.hostel_details_layout);
        subjectGroupLayout = findViewById(R.id.subject_group_layout);

        // Subject group row for class ids 6, 9 and 10 to 13, the same classes that carry the
        // scholarship question.
        if (classData.getClass_id().equalsIgnoreCase("6") || classData.getClass_id().equalsIgnoreCase("9") || isClassIdTenOrEleven() || isClassIdTwelveOrThirteen()) {
            subjectGroupLayout.setVisibility(View.VISIBLE);
        } else {
            subjectGroupLayout.setVisibility(View.GONE);
        }

        classSectionSpinner = findViewById(R.id.class_section_spinner);
        seeingSpinner = findViewById(R.id.seeing_spinner);
        deformingSpinner = findViewById(R.id.deforming_spinner);
        classSpinner4 = findViewById(R.id.class_spinner4);
        rememberingSpinner = findViewById(R.id.remembering_spinner);
        pecSubjectSpinner = findViewById(R.id.pec_subject_spinner);
        mediumSpinner = findViewById(R.id.medium_spinner);
        religionSpinner = findViewById(R.id.religion_spinner);
        learningDifficultySpinner = findViewById(R.id.learning_difficulty_spinner);
        concentratingSpinner = findViewById(R.id.concentrating_spinner);
        transportSpinner = findViewById(R.id.transport_spinner);
        transportModeSpinner = findViewById(R.id.transport_mode_spinner);
        incomeBracketSpinner = findViewById(R.id.income_bracket_spinner);
        rationSpinner = findViewById(R.id.ration_spinner);
        bloodGroupSpinner = findViewById(R.id.blood_group_spinner);
        shiftSpinner = findViewById(R.id.shift_spinner);
        dressingDifficultySpinner = findViewById(R.id.dressing_difficulty_spinner);
        specialNeedSpinner = findViewById(R.id.special_need_spinner);
        covidSpinner = findViewById(R.id.covid_spinner);
        communicationSpinner = findViewById(R.id.communication_spinner);
        selfCareSpinner = findViewById(R.id.self_care_spinner);
        dewormingSpinner = findViewById(R.id.deworming_spinner);
        examSpinner = findViewById(R.id.exam_spinner);
        heightFeetSpinner = findViewById(R.id.height_feet_spinner);
        heightInchesSpinner = findViewById(R.id.height_inches_spinner);

        covidSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
                EnrollStudentActivity activity = EnrollStudentActivity.this;
                // Keeps the COVID value in statusMessage after AppUtil.setValueForVaccine converts
                // the chosen text.
                storeStatusMessage(activity, AppUtil.setValueForVaccine(getCovidSpinner(activity).getSelectedItem().toString()));
            }

            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        // The deworming spinner is editable for a new entry or when the student's edit_deworm is
        // 1; otherwise it is disabled.
        if (student == null || student.getEdit_deworm() == 1) {
            dewormingSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
                    EnrollStudentActivity activity = EnrollStudentActivity.this;
                    setPendingMessage(activity, AppUtil.setValueForDeworming(activity, getDewormingSpinner(activity).getSelectedItem().toString()));
                }

                public void onNothingSelected(AdapterView<?> adapterView) {
                }
            });
        } else {
            dewormingSpinner.setEnabled(false);
            dewormingSpinner.setClickable(false);
        }

        specialNeedSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> adapter, View view, int position, long id) {
                EnrollStudentActivity activity = EnrollStudentActivity.this;
                // Copies this position onto the nationality spinner; position 0 resets nationality
                // to the national entry and returns.
                getNationalitySpinner(activity).setSelection(position);
                if (position == 0) {
                    getNationalitySpinner(activity).setSelection(AppUtil.getIndex(getCachedChoices(), getString(R.string.national)));
                    return;
                }
                String selectedItem = getNationalitySpinner(activity).getSelectedItem().toString();
                // The national entry shows the local identity rows and hides the foreign ones;
                // foreign and any other nationality do the reverse.
                if (selectedItem.equalsIgnoreCase(getString(R.string.national))) {
                    getSpecialReasonLayout(activity).setVisibility(View.VISIBLE);
                    getOtherReasonLayout(activity).setVisibility(View.GONE);
                    getPhotoLayout(activity).setVisibility(View.VISIBLE);
                    getPhotoOptionsLayout(activity).setVisibility(View.GONE);
                    getUploadLayout(activity).setVisibility(View.VISIBLE);
                    getCameraOptionsLayout(activity).setVisibility(View.GONE);
                } else if (selectedItem.equalsIgnoreCase(getString(R.string.foreign))) {
                    getSpecialReasonLayout(activity).setVisibility(View.GONE);
                    getOtherReasonLayout(activity).setVisibility(View.VISIBLE);
                    getPhotoLayout(activity).setVisibility(View.GONE);
                    getPhotoOptionsLayout(activity).setVisibility(View.VISIBLE);
                    getUploadLayout(activity).setVisibility(View.GONE);
                    getCameraOptionsLayout(activity).setVisibility(View.VISIBLE);
                } else {
                    getSpecialReasonLayout(activity).setVisibility(View.GONE);
                    getOtherReasonLayout(activity).setVisibility(View.VISIBLE);
                    getPhotoLayout(activity).setVisibility(View.GONE);
                    getPhotoOptionsLayout(activity).setVisibility(View.VISIBLE);
                    getUploadLayout(activity).setVisibility(View.GONE);
                    getCameraOptionsLayout(activity).setVisibility(View.VISIBLE);
                }
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        emergencyCampaignGroup = findViewById(R.id.emergency_campaign_group);
        siblingGroup = findViewById(R.id.sibling_group);
        beneficiaryTypeGroup = findViewById(R.id.beneficiary_type_group);
        motherEducationGroup = findViewById(R.id.mother_education_group);
        careerGroup = findViewById(R.id.career_group);
        consentGroup = findViewById(R.id.consent_group);
        singleParentGroup = findViewById(R.id.single_parent_group);
        transportGroup = findViewById(R.id.transport_group);
        hostelGroup = findViewById(R.id.hostel_group);
        hearingAidGroup = findViewById(R.id.hearing_aid_group);
        walkingAidGroup = findViewById(R.id.walking_aid_group);
        preClassGroup = findViewById(R.id.pre_class_group);
        hasScholarshipGroup = findViewById(R.id.has_scholarship_group);
        drugHistoryGroup = findViewById(R.id.drug_history_group);
        bunkingRoutineGroup = findViewById(R.id.bunking_routine_group);
        hasSpecialNeedsCertGroup = findViewById(R.id.has_special_needs_cert_group);
        academicDeclineGroup = findViewById(R.id.academic_decline_group);
        lateComingGroup = findViewById(R.id.late_coming_group);
        sleepWakeGroup = findViewById(R.id.sleep_wake_group);

        insafCheckBox = findViewById(R.id.insaf_check_box);

        // Tabs 2 to 5 start hidden; refreshTabSelection at the end of bindViews shows the current
        // tab.
        lunchLayout.setVisibility(View.GONE);
        section6.setVisibility(View.GONE);
        section4.setVisibility(View.GONE);
        fragmentContainer.setVisibility(View.GONE);

        // The Insaf checkbox appears when the feature is enabled in preferences.
        if (!AppPreferences.getBoolean(Constants.PREF_INSAF_ENABLED, false)) {
            insafCheckBox.setVisibility(View.GONE);
        }

        // Tapping the photo checks the network and permissions before offering camera or gallery.
        photoImageView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                checkPermissionsAndProceed();
            }
        });

        // PEC exam row for classes named 5 and 8.
        if (classData.getClass_name().toLowerCase().equalsIgnoreCase("5") || classData.getClass_name().toLowerCase().equalsIgnoreCase("8")) {
            pecExamLayout.setVisibility(View.VISIBLE);
        } else {
            pecExamLayout.setVisibility(View.GONE);
        }

        emergencyCampaignGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.btn_r_31) {
                    String todaysDate = AppUtil.getTodaysFormat();
                    EnrollStudentActivity.this.findViewById(R.id.campaign_year_layout).setVisibility(View.VISIBLE);
                    String emergencyYear = "";
                    if (getStudent(EnrollStudentActivity.this) != null) {
                        emergencyYear = getStudent(EnrollStudentActivity.this).getS_emergency_campaign_year();
                    }
                    if (emergencyYear == null || emergencyYear.length() == 0) {
                        // The year is the student's stored year, or, when that is empty or "null",
                        // the first dash-separated part of AppUtil.getTodaysFormat().
                        getEmergencyCampaignYearInput(EnrollStudentActivity.this).setText(todaysDate.split("-")[0]);
                    } else {
                        getEmergencyCampaignYearInput(EnrollStudentActivity.this).setText(emergencyYear.equals("null") ? todaysDate.split("-")[0] : emergencyYear);
                    }
                } else if (checkedId == R.id.btn_r_32) {
                    EnrollStudentActivity.this.findViewById(R.id.campaign_year_layout).setVisibility(View.GONE);
                }
            }
        });

        careerGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
            }
        });

        singleParentGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Yes shows the single-parent relation row (parentRelationLayout); no hides it.
                if (checkedId == R.id.single_parent_radio_y) {
                    getOtherReligionLayout(EnrollStudentActivity.this).setVisibility(View.VISIBLE);
                } else if (checkedId == R.id.single_parent_radio_n) {
                    getOtherReligionLayout(EnrollStudentActivity.this).setVisibility(View.GONE);
                }
            }
        });

        StringSpinnerAdapter refugeeStatusAdapter = new StringSpinnerAdapter(this, android.R.layout.simple_spinner_dropdown_item, refugeeStatusOptions, false);
        refugeeStatusSpinner.setAdapter(refugeeStatusAdapter);
        refugeeStatusSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
                // Position 1 ("Registered") shows the card number row; any other choice hides it
                // and clears the number.
                if (i == 1) {
                    getRefugeeDetailsLayout(EnrollStudentActivity.this).setVisibility(View.VISIBLE);
                    return;
                }
                getRefugeeDetailsLayout(EnrollStudentActivity.this).setVisibility(View.GONE);
                accessDisabilityDetail(EnrollStudentActivity.this).setText("");
            }

            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        refugeeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                String refugeeStatus = "";
                // Yes shows the status row and restores the stored status; no resets the status to
                // the prompt, hides both rows and clears the card number.
                if (checkedId == R.id.r_refugee_radio_y) {
                    getRefugeeLayout(EnrollStudentActivity.this).setVisibility(View.VISIBLE);
                    if (getStudent(EnrollStudentActivity.this) != null) {
                        refugeeStatus = getStudent(EnrollStudentActivity.this).getRefugee_status();
                    }
                    getRefugeeStatusSpinner(EnrollStudentActivity.this).setSelection(AppUtil.getIndex(getRefugeeStatusOptions(), refugeeStatus));
                } else if (checkedId == R.id.r_refugee_radio_n) {
                    getRefugeeStatusSpinner(EnrollStudentActivity.this).setSelection(0);
                    getRefugeeLayout(EnrollStudentActivity.this).setVisibility(View.GONE);
                    getRefugeeDetailsLayout(EnrollStudentActivity.this).setVisibility(View.GONE);
                    accessDisabilityDetail(EnrollStudentActivity.this).setText("");
                }
            }
        });
        new LinearLayout.LayoutParams(-1, -2).setMargins((int) (ScreenMetrics.screenWidth * 0.055d), 0, 0, 0);
        new LinearLayout.LayoutParams(-1, -2).setMargins((int) (ScreenMetrics.screenWidth * 0.02d), 0, 0, 0);
        new LinearLayout.LayoutParams(-1, -2).setMargins((int) (ScreenMetrics.screenWidth * 0.12d), 0, 0, 0);
        new LinearLayout.LayoutParams(-1, -2).setMargins((int) (ScreenMetrics.screenWidth * 0.02d), 0, 0, 0);

        this.pecNumberInput = findViewById(R.id.pec_number_input);
        this.urduNameEdit = findViewById(R.id.urdu_name_edit);
        this.fatherName = findViewById(R.id.father_name);
        this.fatherNameAltInput = findViewById(R.id.father_name_alt_input);
        this.fatherCnic = findViewById(R.id.father_cnic);
        this.classLabel = findViewById(R.id.class_label);
        this.photoCaptionText = findViewById(R.id.photo_caption_text);
        this.bForm = findViewById(R.id.b_form);
        this.motherNameInput = findViewById(R.id.mother_name_input);
        this.motherNameAltInput = findViewById(R.id.mother_name_alt_input);
        this.motherIdInput = findViewById(R.id.mother_id_input);
        this.guardianName = findViewById(R.id.guardian_name);
        this.guardianNameAltInput = findViewById(R.id.guardian_name_alt_input);
        this.guardianCnic = findViewById(R.id.guardian_cnic);
        this.emailInput = findViewById(R.id.email_input);
        this.addressField = findViewById(R.id.address_field);
        this.otherReligion = findViewById(R.id.other_religion);
        this.cityField = findViewById(R.id.city_field);
        this.beneficiaryName = findViewById(R.id.beneficiary_name);
        this.beneficiaryCnic = findViewById(R.id.beneficiary_cnic);
        this.beneficiaryContact = findViewById(R.id.beneficiary_contact);
        this.beneficiaryUrduNameEdit = findViewById(R.id.beneficiary_urdu_name_edit);
        this.fgRelationSpinner = findViewById(R.id.fg_relation_spinner);
        this.beneficiaryRelationSpinner = findViewById(R.id.beneficiary_relation_spinner);
        // Urdu name fields start hidden; populateStudentData shows the student's Urdu name when
        // one is stored.
        this.urduNameEdit.setVisibility(View.GONE);
        this.fatherNameAltInput.setVisibility(View.GONE);
        this.motherNameAltInput.setVisibility(View.GONE);
        this.guardianNameAltInput.setVisibility(View.GONE);

        this.birthDateInput = findViewById(R.id.birth_date_input);
        this.contactNumber = findViewById(R.id.contact_number);

        new LinearLayout.LayoutParams(-1, -2).setMargins((int) (ScreenMetrics.screenWidth * 0.07d), 0, 0, 0);
        this.dateOfBirth = findViewById(R.id.date_of_birth);

        new LinearLayout.LayoutParams(-1, -2).setMargins((int) (ScreenMetrics.screenWidth * 0.15d), 0, 0, 0);
        new LinearLayout.LayoutParams(-1, -2).setMargins((int) (ScreenMetrics.screenWidth * 0.075d), 0, 0, 0);
        this.address = findViewById(R.id.address);

        // isBookSectionVisible keys on class id 2 and up.
        if (isBookSectionVisible()) {
            bookLayout.setVisibility(View.VISIBLE);
        } else {
            bookLayout.setVisibility(View.GONE);
        }

        // The shift row appears for a school whose shift is "double".
        if (schoolInfo == null || !AppUtil.getValue(schoolInfo.getS_shift()).equalsIgnoreCase("double")) {
            doubleShiftLayout.setVisibility(View.GONE);
        } else {
            doubleShiftLayout.setVisibility(View.VISIBLE);
        }
        new LinearLayout.LayoutParams(-1, -2).setMargins((int) (ScreenMetrics.screenWidth * 0.024d), 0, 0, 0);
        this.permanentAddressInput = findViewById(R.id.et_address);

        this.submitButton = findViewById(R.id.summary_second_button);
        this.resetSectionButton = findViewById(R.id.reset_section_button);
        this.finalSubmitButton = findViewById(R.id.final_submit_button);
        this.shiftButton = findViewById(R.id.btn_exit);
        this.demoteButton = findViewById(R.id.demote_button);
        this.promoteButton = findViewById(R.id.promote_button);
        this.retainButton = findViewById(R.id.retain_button);
        this.firstTabButton = findViewById(R.id.first_tab_button);
        this.secondTabButton = findViewById(R.id.second_tab_button);
        this.thirdTabButton = findViewById(R.id.third_tab_button);
        this.fourthTabButton = findViewById(R.id.fourth_tab_button);
        this.fifthTabButton = findViewById(R.id.fifth_tab_button);
        // The result tab needs a saved student, with a positive person id, in class id 2 to 9.
        if (student != null) {
            if (AppUtil.getIntValue(student.getPerson_id()) <= 0 || AppUtil.getIntValue(student.getClass_id()) < 2 || AppUtil.getIntValue(student.getClass_id()) > 9) {
                fifthTabButton.setVisibility(View.GONE);
            }
        } else {
            fifthTabButton.setVisibility(View.GONE);
        }
        this.sixthTabButton = findViewById(R.id.sixth_tab_button);
        this.registerCmstButton = findViewById(R.id.register_cmst_button);
        // The status buttons start hidden; populateStudentData changes them according to the
        // record.
        this.demoteButton.setVisibility(View.GONE);
        this.promoteButton.setVisibility(View.GONE);
        this.retainButton.setVisibility(View.GONE);
        this.resetSectionButton.setVisibility(View.GONE);
        this.finalSubmitButton.setVisibility(View.GONE);
        this.shiftButton.setVisibility(View.GONE);
        // These tags are what onClick switches on.
        this.promoteButton.setTag(StudentAction.PROMOTE);
        this.demoteButton.setTag(StudentAction.DEMOTE);
        this.retainButton.setTag(StudentAction.RETAIN);
        this.registerCmstButton.setTag(StudentAction.REGISTER_CMST);
        this.promoteButton.setOnClickListener(this);
        this.demoteButton.setOnClickListener(this);
        this.retainButton.setOnClickListener(this);
        this.registerCmstButton.setOnClickListener(this);

        sectionTitleText = findViewById(R.id.section_title_text);
        previousClassSpinner = findViewById(R.id.previous_class_spinner);

        sectionTitleText.setTextColor(getResources().getColor(R.color.text_on_status));
        // The class name shown here is read back as a number by hideAgeDependentFields and
        // validateHigherClassFields.
        this.classInputField.setText(classData.getClass_name());
        ArrayList<ClassSpinnerItem> classSpinnerItemList = new ArrayList<>();
        // Sections of the current class; the loop finds the one the form was opened for and leaves
        // -1 when it is absent.
        addClassSections(classSpinnerItemList, this.classData);
        int selectedIndex = -1;
        int i4 = 0;
        while (true) {
            if (i4 >= classSpinnerItemList.size()) {
                break;
            } else if (classSpinnerItemList.get(i4).getClass_section_id().equals(this.classData.getClass_section_id())) {
                selectedIndex = i4;
                break;
            } else {
                i4++;
            }
        }
        populateClassSpinner(this.classSectionSpinner, getString(R.string.select_section), classSpinnerItemList);
        // Position 0 holds the prompt entry
        this.classSectionSpinner.setSelection(selectedIndex + 1);
        // A class with one section is shown locked; selectedIndex 0 plus the +1 above lands on
        // that section.
        if (classSpinnerItemList.size() == 1) {
            this.classSectionSpinner.setEnabled(false);
        } else {
            this.classSectionSpinner.setEnabled(true);
        }
        this.classInputField.setEnabled(false);
        new LinearLayout.LayoutParams(-1, -2).setMargins((int) (ScreenMetrics.screenWidth * 0.12d), 0, 0, 0);

        this.distanceSpinner = findViewById(R.id.distance_spinner);

        transferTypeSpinner = findViewById(R.id.transfer_type_spinner);

        this.firstTabButton.setOnClickListener(this);
        this.secondTabButton.setOnClickListener(this);
        this.thirdTabButton.setOnClickListener(this);
        this.fourthTabButton.setOnClickListener(this);
        this.fifthTabButton.setOnClickListener(this);
        this.sixthTabButton.setOnClickListener(this);
        // The default submit action is ENROLL; populateStudentData may retag the button for a
        // transfer.
        this.submitButton.setTag(StudentAction.ENROLL);
        this.submitButton.setOnClickListener(this);
        // The exit button opens the leave-school dialog, the reset-section button reports an
        // incorrect entry, and the final button asks to remove the student.
        this.shiftButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                callUpdateView(EnrollStudentActivity.this);
            }
        });
        this.resetSectionButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                refreshViews(EnrollStudentActivity.this);
            }
        });
        this.finalSubmitButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                confirmRemoveStudent(EnrollStudentActivity.this);
            }
        });

        // Date fields cannot take focus, so a tap opens the picker instead of the keyboard.
        this.dateOfBirth.setFocusable(false);
        this.dateOfBirth.setFocusableInTouchMode(false);
        this.dateOfBirth.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                setDateFieldTag(EnrollStudentActivity.this, "tag_date_of_birth");
                EnrollStudentActivity.this.showDatePicker();
            }
        });

        this.birthDateInput.setFocusable(false);
        this.birthDateInput.setFocusableInTouchMode(false);
        this.birthDateInput.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                setDateFieldTag(EnrollStudentActivity.this, "tag_date_of_initial_enrollment");
                EnrollStudentActivity.this.showDatePicker();
            }
        });
        transportGroup = findViewById(R.id.transport_group);
        this.submitButton = findViewById(R.id.summary_second_button);
        hearingAidGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (i == R.id.hearing_aid_yes) {
                    getHearingAidLayout(EnrollStudentActivity.this).setVisibility(View.VISIBLE);
                    getNoHearingAidLayout(EnrollStudentActivity.this).setVisibility(View.GONE);
                } else if (i == R.id.hearing_aid_no) {
                    getHearingAidLayout(EnrollStudentActivity.this).setVisibility(View.GONE);
                    getNoHearingAidLayout(EnrollStudentActivity.this).setVisibility(View.VISIBLE);
                }
            }
        });
        hearingAidGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (i == R.id.hearing_aid_yes) {
                    getHearingAidLayout(EnrollStudentActivity.this).setVisibility(View.VISIBLE);
                    getNoHearingAidLayout(EnrollStudentActivity.this).setVisibility(View.GONE);
                } else if (i == R.id.hearing_aid_no) {
                    getHearingAidLayout(EnrollStudentActivity.this).setVisibility(View.GONE);
                    getNoHearingAidLayout(EnrollStudentActivity.this).setVisibility(View.VISIBLE);
                }
            }
        });
        // Walking aid yes shows walkingAidLayout and no shows noWalkingAidLayout; each holds its
        // own walking difficulty spinner.
        walkingAidGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (i == R.id.walking_aid_yes) {
                    getStudentFormLayout(EnrollStudentActivity.this).setVisibility(View.VISIBLE);
                    getClassSectionLayout(EnrollStudentActivity.this).setVisibility(View.GONE);
                } else if (i == R.id.walking_aid_no) {
                    getStudentFormLayout(EnrollStudentActivity.this).setVisibility(View.GONE);
                    getClassSectionLayout(EnrollStudentActivity.this).setVisibility(View.VISIBLE);
                }
            }
        });
        preClassGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (i == R.id.radio_pre_class_yes) {
                    getClassLabel(EnrollStudentActivity.this).setText(EnrollStudentActivity.this.getString(R.string.label_class));
                } else {
                    getClassLabel(EnrollStudentActivity.this).setText(EnrollStudentActivity.this.getString(R.string.label_class));
                }
            }
        });

        hasScholarshipGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // The health yes/no groups reveal their detail field on yes. hasScholarshipGroup
                // is the skin-marks question and its detail is skinMarksDetailInput, as
                // collectStudentData shows.
                if (i == R.id.yes_has_scholarship_radio) {
                    getDropOutDetailView(EnrollStudentActivity.this).setVisibility(View.VISIBLE);
                } else {
                    getDropOutDetailView(EnrollStudentActivity.this).setVisibility(View.GONE);
                }
            }
        });
        drugHistoryGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (i == R.id.yes_drug_history_radio) {
                    getDrugHistoryDetailView(EnrollStudentActivity.this).setVisibility(View.VISIBLE);
                } else {
                    getDrugHistoryDetailView(EnrollStudentActivity.this).setVisibility(View.GONE);
                }
            }
        });
        bunkingRoutineGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // bunkingRoutineGroup's detail field is birthCertificateField.
                if (i == R.id.yes_bunking_routine_radio) {
                    getAllergyDetailView(EnrollStudentActivity.this).setVisibility(View.VISIBLE);
                } else {
                    getAllergyDetailView(EnrollStudentActivity.this).setVisibility(View.GONE);
                }
            }
        });
        hasSpecialNeedsCertGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // hasSpecialNeedsCertGroup is the interest-in-substance question; its detail field
                // is addressField3.
                if (i == R.id.yes_has_special_needs_radio) {
                    getMedicationDetailView(EnrollStudentActivity.this).setVisibility(View.VISIBLE);
                } else {
                    getMedicationDetailView(EnrollStudentActivity.this).setVisibility(View.GONE);
                }
            }
        });

        academicDeclineGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (i == R.id.yes_academic_decline_radio) {
                    getSurgeryDetailView(EnrollStudentActivity.this).setVisibility(View.VISIBLE);
                } else {
                    getSurgeryDetailView(EnrollStudentActivity.this).setVisibility(View.GONE);
                }
            }
        });
        lateComingGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // lateComingGroup's detail field is allergyDetailField.
                if (i == R.id.yes_late_coming_radio) {
                    getChronicIllnessDetailView(EnrollStudentActivity.this).setVisibility(View.VISIBLE);
                } else {
                    getChronicIllnessDetailView(EnrollStudentActivity.this).setVisibility(View.GONE);
                }
            }
        });
        sleepWakeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (i == R.id.yes_sleep_wake_radio) {
                    getHealthIssueDetailView(EnrollStudentActivity.this).setVisibility(View.VISIBLE);
                } else {
                    getHealthIssueDetailView(EnrollStudentActivity.this).setVisibility(View.GONE);
                }
            }
        });
        // Name filters and capitalisers; pecNumberInput holds the student's name.
        this.pecNumberInput.setFilters(new InputFilter[]{new NameAlphabetsFilter()});
        this.pecNumberInput.setOnFocusChangeListener(new NameCapitalizer(this.pecNumberInput));
        this.fatherName.setFilters(new InputFilter[]{new NameAlphabetsFilter()});
        this.fatherName.setOnFocusChangeListener(new NameCapitalizer(this.fatherName));
        this.motherNameInput.setFilters(new InputFilter[]{new NameAlphabetsFilter()});
        this.motherNameInput.setOnFocusChangeListener(new NameCapitalizer(this.motherNameInput));
        this.guardianName.setFilters(new InputFilter[]{new NameAlphabetsFilter()});
        this.guardianName.setOnFocusChangeListener(new NameCapitalizer(this.guardianName));
        this.beneficiaryName.setFilters(new InputFilter[]{new NameAlphabetsFilter()});
        this.beneficiaryName.setOnFocusChangeListener(new NameCapitalizer(this.beneficiaryName));
        this.birthPlaceField = (HelveticaEditText) findViewById(R.id.birth_place_field);
        this.classNameField = (HelveticaEditText) findViewById(R.id.class_name_field);
        this.formBForeignInput = (HelveticaEditText) findViewById(R.id.form_bforeign_input);

        this.backButton = findViewById(R.id.back_button);
        this.button13 = findViewById(R.id.button13);
        this.button2 = findViewById(R.id.button2);
        this.button3 = findViewById(R.id.button3);
        this.button5 = findViewById(R.id.button5);
        this.button6 = findViewById(R.id.button6);
        this.editButton = findViewById(R.id.edit_button);
        this.profileActionButton = findViewById(R.id.profile_action_button);
        this.addressField3 = findViewById(R.id.address_field3);
        this.campaignYearEdit = findViewById(R.id.campaign_year_edit);
        this.editableDetailField = findViewById(R.id.editable_detail_field);
        this.enrollmentNumber = findViewById(R.id.enrollment_number);
        this.respiratoryRateInput = findViewById(R.id.respiratory_rate_input);
        this.skinMarksDetailInput = findViewById(R.id.skin_marks_detail_input);
        this.sleepWakeDetailInput = findViewById(R.id.sleep_wake_detail_input);
        this.temperatureInput = findViewById(R.id.temperature_input);
        this.bmiValueView = findViewById(R.id.bmi_value_view);
        this.titleText = findViewById(R.id.title_text);
        this.rejectionLayout = findViewById(R.id.rejection_layout);
        this.scholarshipLayoutTwo = findViewById(R.id.scholarship_layout_two);
        this.admissionGroup = findViewById(R.id.admission_group);
        this.bookGroup = findViewById(R.id.book_group);
        this.briklinGroup = findViewById(R.id.briklin_group);
        this.communicationGroup = findViewById(R.id.communication_group);
        this.examGroup = findViewById(R.id.exam_group);
        this.genderGroup = findViewById(R.id.gender_group);
        this.glassesGroup = findViewById(R.id.glasses_group);
        this.scholarshipGroup = findViewById(R.id.scholarship_group);
        this.specialGroup = findViewById(R.id.special_group);
        this.cameraOptionsLayout = findViewById(R.id.camera_options_layout);
        this.enrollmentOnlyLayout = findViewById(R.id.enrollment_only_layout);
        this.enrollmentOnlyRow = findViewById(R.id.enrollment_only_row);
        this.noWalkingAidLayout = findViewById(R.id.no_walking_aid_layout);
        this.optionalSectionTwo = findViewById(R.id.optional_section_two);
        this.otherReasonLayout = findViewById(R.id.other_reason_layout);
        this.parentRelationLayout = findViewById(R.id.parent_relation_layout);
        this.photoLayout = findViewById(R.id.photo_layout);
        this.photoOptionsLayout = findViewById(R.id.photo_options_layout);
        this.specialReasonLayout = findViewById(R.id.special_reason_layout);
        this.uploadLayout = findViewById(R.id.upload_layout);
        this.walkingAidLayout = findViewById(R.id.walking_aid_layout);
        this.classSpinner2 = findViewById(R.id.class_spinner2);
        this.classSpinner3 = findViewById(R.id.class_spinner3);
        this.hearingDifficultyAltSpinner = findViewById(R.id.hearing_difficulty_alt_spinner);
        this.nationalitySpinner = findViewById(R.id.nationality_spinner);
        this.parentSpinner = findViewById(R.id.parent_spinner);
        this.subject1Spinner = findViewById(R.id.subject1_spinner);
        this.subject2Spinner = findViewById(R.id.subject2_spinner);
        this.subjectSpinner = findViewById(R.id.subject_spinner);

        // Runs last because it needs all six tab buttons and the section layouts bound.
        refreshTabSelection();
    }

    private void handleStudentAction(StudentAction studentAction) {
        // No adjacent class, or a class with no sections, leaves the screen unchanged. One section
        // goes to a yes/no dialog; several open the section picker.
        ClassData classData2 = findAdjacentClassData(studentAction);
        if (classData2 != null) {
            ArrayList<SpinnerItem> buildSectionItems = buildSectionItems(classData2.getClass_id());
            if (buildSectionItems.size() == 1) {
                String string = getString(R.string.delete);
                String string2 = getString(R.string.demote_student_message) + " " + this.student.getPerson_name() + " to class " + classData2.getClass_name();
                String string3 = getString(R.string.demote);
                String str = Constants.ACTION_DEMOTE;
                // Promotion swaps in its own message, button text and constant; all other actions
                // use the default wording and Constants.ACTION_DEMOTE.
                if (studentAction == StudentAction.PROMOTE) {
                    string2 = getString(R.string.promote_student_message) + " " + this.student.getPerson_name() + " to class " + classData2.getClass_name() + " ? ";
                    string3 = getString(R.string.promote);
                    str = Constants.ACTION_PROMOTE;
                }
                showConfirmation(string, string2, string3, classData2, buildSectionItems.get(0), str);
            } else if (buildSectionItems.size() > 1) {
                showPromoteDemoteDialog(classData2, buildSectionItems);
            }
        }
    }

    /**
     * Returns the first-class label.
     */
    static HelveticaTextView getClassLabel(EnrollStudentActivity activity) {
        return activity.classLabel;
    }

    /**
     * Opens the remove-student dialog for the final button.
     */
    static void confirmRemoveStudent(EnrollStudentActivity activity) {
        activity.showRemoveStudentDialog();
    }

    private void populateStudentData(ClassStudent student) {
        // With a null student the enrollment-only row is hidden and the widgets keep their
        // defaults.
        if (student == null) {
            enrollmentOnlyLayout.setVisibility(View.GONE);
            return;
        }
        enrollmentOnlyRow.setVisibility(View.GONE);
        enrollmentOnlyLayout.setVisibility(View.GONE);
        boolean empty = AppUtil.getValue(student.getInitial_enroll_date()).isEmpty();
        // Becomes 1 once the Urdu name or nationality field is enabled; also used as a visibility value below
        int state = 0;
        String initialEnrollDate;
        // A stored 2015-03-05 shows as 05-03-2015; a date whose first part is not four characters
        // is shown as stored.
        if (!empty) {
            initialEnrollDate = student.getInitial_enroll_date();
            String[] parts = initialEnrollDate.split("-");
            // yyyy-MM-dd -> dd-MM-yyyy
            if (parts[0].length() == 4 && parts.length >= 3) {
                initialEnrollDate = parts[2] + "-" + parts[1] + "-" + parts[0];
            }
        } else {
            initialEnrollDate = "";
        }
        birthDateInput.setText(initialEnrollDate);
        String personName = AppUtil.getValue(student.getPerson_name()).trim();
        String fatherNameValue = AppUtil.getValue(student.getFather_name()).trim();
        String motherNameValue = AppUtil.getValue(student.getMotherName()).trim();
        String guardianNameValue = AppUtil.getValue(student.getGuardianName()).trim();
        String capitalizedName = AppUtil.capitailizeWords(personName);
        Log.d("StudentName", "Setting name=" + capitalizedName);
        // The student's name goes into pecNumberInput, where validateForm and the dialogs read it.
        pecNumberInput.setText(capitalizedName);
        fatherName.setText(AppUtil.capitailizeWords(fatherNameValue));
        motherNameInput.setText(AppUtil.capitailizeWords(motherNameValue));
        guardianName.setText(AppUtil.capitailizeWords(guardianNameValue));
        Log.d("StudentName", "" + pecNumberInput.getText().toString());
        if (student.getShow_centre_model_register() == 1) {
            centreModelLayout.setVisibility(View.VISIBLE);
        } else {
            centreModelLayout.setVisibility(View.GONE);
        }
        if (!AppUtil.getValue(student.getPhotoUrl()).isEmpty()) {
            // Picasso loads the photo without its memory or network cache, cropped to 100 by 100,
            // with a placeholder until it arrives.
            Picasso.with(this).load(student.getPhotoUrl()).placeholder(R.drawable.ic_student_photo).memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(NetworkPolicy.NO_CACHE).resize(100, 100).centerCrop().into(photoImageView);
        }
        // getS_is_briklin must not be null. Values other than "Yes" and "No" leave the group
        // unchecked, and validateForm then asks for an answer.
        if (student.getS_is_briklin().equals("Yes")) {
            briklinGroup.check(R.id.btn_r_4);
        } else if (student.getS_is_briklin().equals("No")) {
            briklinGroup.check(R.id.btn_r_5);
        }
        if (classData.getClass_id().equalsIgnoreCase("6") || classData.getClass_id().equalsIgnoreCase("9")
                || isClassIdTenOrEleven() || isClassIdTwelveOrThirteen()) {
            if (student.getS_has_scholarship_received().equals("Yes")) {
                scholarshipGroup.check(R.id.btn_r_12);
            } else if (student.getS_has_scholarship_received().equals("No")) {
                scholarshipGroup.check(R.id.btn_r_11);
            }
        }
        // Accepts "Yes" or "1" and "No" or "0"; collectStudentData writes back "1" or "0".
        if (student.getS_is_nchd_feeder() != null && student.getS_is_nchd_feeder().length() > 0
                && (student.getS_is_nchd_feeder().equals("Yes") || student.getS_is_nchd_feeder().equals("1"))) {
            examGroup.check(R.id.btn_r_10);
        } else if (student.getS_is_nchd_feeder() != null && (student.getS_is_nchd_feeder().length() > 0
                && student.getS_is_nchd_feeder().equals("No") || student.getS_is_nchd_feeder().equals("0"))) {
            examGroup.check(R.id.btn_r_9);
        }
        if (student.getS_is_special().equals("Yes")) {
            specialGroup.check(R.id.btn_r_15);
        } else if (student.getS_is_special().equals("No")) {
            specialGroup.check(R.id.btn_r_14);
        }
        // Matched against entries 1 to 3 of guardianChoices; anything else leaves the spinner at
        // its prompt.
        String fgRelation = student.getS_fg_relation();
        if (fgRelation.equals(guardianChoices[1])) {
            fgRelationSpinner.setSelection(1);
        } else if (student.getS_fg_relation().equals(guardianChoices[2])) {
            fgRelationSpinner.setSelection(2);
        } else if (student.getS_fg_relation().equals(guardianChoices[3])) {
            fgRelationSpinner.setSelection(3);
        }
        if (student.getIs_student_refugee() == 1) {
            refugeeGroup.check(R.id.r_refugee_radio_y);
        } else {
            refugeeGroup.check(R.id.r_refugee_radio_n);
        }
        String refugeeStatus = student.getRefugee_status();
        if (refugeeStatus.equals(refugeeStatusOptions[1])) {
            refugeeStatusSpinner.setSelection(1);
        } else if (student.getRefugee_status().equals(refugeeStatusOptions[2])) {
            refugeeStatusSpinner.setSelection(2);
        } else {
            refugeeStatusSpinner.setSelection(0);
        }
        // disabilityDetail holds the refugee card number.
        disabilityDetail.setText(student.getRefugee_card_number());
        insafCheckBox.setChecked(student.getIsInsafStudent() == 1);
        // Accepts "1" or "Yes" and "0" or "No"; other values leave the campaign question
        // unanswered.
        if (!student.getS_emergency_campaign().equals("1") && !student.getS_emergency_campaign().equals("Yes")) {
            if (student.getS_emergency_campaign().equals("0") || student.getS_emergency_campaign().equals("No")) {
                emergencyCampaignGroup.check(R.id.btn_r_32);
            }
        } else {
            emergencyCampaignGroup.check(R.id.btn_r_31);
        }
        // bookGroup is the repeating-grade question: btn_r_22 means yes and btn_r_21 no.
        if (!student.getS_is_repeating_current_grade().equals("1")
                && !student.getS_is_repeating_current_grade().equals("Yes")) {
            if (student.getS_is_repeating_current_grade().equals("0")
                    || student.getS_is_repeating_current_grade().equals("No")) {
                bookGroup.check(R.id.btn_r_21);
            }
        } else {
            bookGroup.check(R.id.btn_r_22);
        }
        if (!student.getS_student_live_with_single_parent().equals("1")
                && !student.getS_student_live_with_single_parent().equals("Yes")) {
            if (student.getS_student_live_with_single_parent().equals("0")
                    || student.getS_student_live_with_single_parent().equals("No")) {
                singleParentGroup.check(R.id.single_parent_radio_n);
            }
        } else {
            singleParentGroup.check(R.id.single_parent_radio_y);
        }
        if (!student.getS_student_live_with_single_parent().equals("1")
                && !student.getS_student_live_with_single_parent().equals("Yes")) {
            if (student.getS_student_live_with_single_parent().equals("0")
                    || student.getS_student_live_with_single_parent().equals("No")) {
                parentSpinner.setSelection(0);
            }
        } else {
            parentSpinner.setSelection(AppUtil.getIndex(parentOptions, student.getS_single_parent_relation()));
        }
        campaignYearEdit.setText(student.getS_emergency_campaign_year());
        if (AppUtil.getValue(student.getS_religion()).equalsIgnoreCase("other")) {
            otherReligion.setText(student.getS_other_religion());
        }
        classSpinner2.setSelection(AppUtil.getIndex(electiveOptions, student.getSubjectElective()));
        // The elective is also published through static fields in Constants, which other code can
        // read.
        Constants.SELECTED_RELIGIOUS_SUBJECT = (String) classSpinner2.getSelectedItem();
        if (isClassIdTenOrEleven()) {
            subjectSpinner.setSelection(AppUtil.getIndex(academicSubjectChoices, student.getSubject()));
            if (AppUtil.getValue(student.getSubject()).equalsIgnoreCase("other")) {
                addressField.setText(student.getS_other_subject());
            }
        } else if (isClassIdTwelveOrThirteen()) {
            subjectSpinner.setSelection(AppUtil.getIndex(academicGroupChoices, student.getSubject()));
            if (AppUtil.getValue(student.getSubject()).equalsIgnoreCase("other")) {
                addressField.setText(student.getS_other_subject());
            }
        } else if (isClassIdSevenToNine()) {
            subject1Spinner.setSelection(AppUtil.getIndex(arabicComputerOptions, student.getSubject1()));
            subject2Spinner.setSelection(AppUtil.getIndex(subject2Options, student.getSubject2()));
            try {
                Constants.selectedStudentPkId = String.valueOf(student.getPk_id());
                Constants.SELECTED_SUBJECT_ONE = (String) subject1Spinner.getSelectedItem();
                Constants.SELECTED_SUBJECT_TWO = (String) subject2Spinner.getSelectedItem();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        pecSubjectSpinner.setSelection(AppUtil.getIndex(islamiatEthicsChoices, student.getPec_subject()));
        shiftSpinner.setSelection(AppUtil.getIndex(shiftOptions, student.getShift()));
        incomeBracketSpinner.setSelection(AppUtil.getIndex(incomeOptions, student.getS_income_bracket()));
        // A stored medium wins; otherwise a preference, Urdu by default, picks position 2 for
        // English and 1 for anything else.
        if (!AppUtil.getValue(student.getMedium_of_education()).isEmpty()) {
            mediumSpinner.setSelection(AppUtil.getIndex(mediumOptions, student.getMedium_of_education()));
        } else if (AppPreferences.getString(Constants.KEY_MEDIUM_OF_EDUCATION, "Urdu").equalsIgnoreCase("English")) {
            mediumSpinner.setSelection(2);
        } else {
            mediumSpinner.setSelection(1);
        }
        // Values other than 1 and 0 leave the ECE question unanswered.
        if (student.getIs_completed_organized_ece() == 1) {
            eceGroup.check(R.id.ece_radio_y);
        } else if (student.getIs_completed_organized_ece() == 0) {
            eceGroup.check(R.id.ece_radio_n);
        }
        String dob = student.getDob();
        String[] dobParts = dob.split("-");
        // yyyy-MM-dd -> dd-MM-yyyy
        String formattedDob = dobParts[0].length() == 4 && dobParts.length >= 3
                ? dobParts[2] + "-" + dobParts[1] + "-" + dobParts[0] : dob;
        dateOfBirth.setText(formattedDob);
        // The Urdu name is shown when it is non-empty and not the text "null".
        if (student.getS_urdu_name() != null && !student.getS_urdu_name().equals("null")
                && student.getS_urdu_name().length() > 0) {
            urduNameEdit.setVisibility(View.VISIBLE);
            urduNameEdit.setText(student.getS_urdu_name());
            state = 1;
            urduNameEdit.setEnabled(true);
            urduNameEdit.setBackgroundDrawable(getResources().getDrawable(R.drawable.edt_bg));
        }
        if (!AppUtil.getValue(student.getS_fg_urdu_name()).isEmpty()) {
            guardianNameAltInput.setText(student.getS_fg_urdu_name());
            guardianNameAltInput.setVisibility(state);
        }
        if (!AppUtil.getValue(student.getS_income_bracket()).isEmpty()) {
            int index = AppUtil.getIndex(incomeOptions, student.getS_income_bracket());
            if (index > 0) {
                incomeBracketSpinner.setSelection(index);
            }
        }
        // Nationality is restored from its stored label. The national entry fills the local
        // numbers with dashes; foreign or any other found entry fills the foreign ids, where
        // birthPlaceField holds the father's and classNameField the guardian's. An unknown or
        // empty label falls back to national.
        if (!AppUtil.getValue(student.getS_nationality()).isEmpty()) {
            state = 1;
            nationalitySpinner.setEnabled(true);
            int index = AppUtil.getIndex(cachedChoices, student.getS_nationality());
            if (index > 0) {
                nationalitySpinner.setSelection(index);
                if (index == AppUtil.getIndex(cachedChoices, getString(R.string.national))) {
                    bForm.setText(AppUtil.formatCnicWithDashes(student.getbFormNumber()));
                    fatherCnic.setText(AppUtil.formatCnicWithDashes(student.getFather_cnic()));
                    guardianCnic.setText(AppUtil.formatCnicWithDashes(student.getGuardian_cnic()));
                } else if (index == AppUtil.getIndex(cachedChoices, getString(R.string.foreign))) {
                    formBForeignInput.setText(student.getS_form_b_foreign());
                    birthPlaceField.setText(student.getS_father_cnic_foreign());
                    classNameField.setText(student.getS_student_guardian_cnic_foreign());
                } else {
                    formBForeignInput.setText(student.getS_form_b_foreign());
                    birthPlaceField.setText(student.getS_father_cnic_foreign());
                    classNameField.setText(student.getS_student_guardian_cnic_foreign());
                }
            } else {
                int defaultIndex = AppUtil.getIndex(cachedChoices, getString(R.string.national));
                if (defaultIndex > 0) {
                    nationalitySpinner.setSelection(defaultIndex);
                    bForm.setText(AppUtil.formatCnicWithDashes(student.getbFormNumber()));
                    fatherCnic.setText(AppUtil.formatCnicWithDashes(student.getFather_cnic()));
                    guardianCnic.setText(AppUtil.formatCnicWithDashes(student.getGuardian_cnic()));
                }
            }
        } else {
            nationalitySpinner.setEnabled(true);
            int index = AppUtil.getIndex(cachedChoices, getString(R.string.national));
            if (index > 0) {
                nationalitySpinner.setSelection(index);
                bForm.setText(AppUtil.formatCnicWithDashes(student.getbFormNumber()));
                fatherCnic.setText(AppUtil.formatCnicWithDashes(student.getFather_cnic()));
                guardianCnic.setText(AppUtil.formatCnicWithDashes(student.getGuardian_cnic()));
            }
        }
        String mobileNo = student.getMobile_no();
        // A number stored without its leading zero gets one, so 3123456789 becomes 03123456789.
        if (!mobileNo.startsWith("0")) {
            mobileNo = "0" + mobileNo;
        }
        enrollmentNumber.setText(AppUtil.getValue(student.getEnrollmentNumber()));
        // emailInput holds the mother's CNIC.
        emailInput.setText(AppUtil.formatCnicWithDashes(student.getMotherCnic()));
        if (AppUtil.getValue(student.getDoesWearGlasses()).contentEquals("1")) {
            glassesGroup.check(R.id.radio_glasses_yes);
            seeingSpinner.setSelection(AppUtil.getIndex(difficultyOptions, student.getSeeingDifficulty()));
        } else if (AppUtil.getValue(student.getDoesWearGlasses()).contentEquals("0")) {
            glassesGroup.check(R.id.radio_glasses_no);
            seeingSpinner.setSelection(AppUtil.getIndex(difficultyOptions, student.getSeeingDifficulty()));
        }
        // With a hearing aid the difficulty lives in deformingSpinner, without one in
        // hearingDifficultyAltSpinner, matching collectStudentData.
        if (AppUtil.getValue(student.getDoesUsesHearingAid()).contentEquals("1")) {
            hearingAidGroup.check(R.id.hearing_aid_yes);
            deformingSpinner.setSelection(AppUtil.getIndex(difficultyOptions, student.getHearingDifficulty()));
            hearingAidLayout.setVisibility(state);
            noHearingAidLayout.setVisibility(View.GONE);
        } else if (AppUtil.getValue(student.getDoesUsesHearingAid()).contentEquals("0")) {
            hearingAidGroup.check(R.id.hearing_aid_no);
            hearingDifficultyAltSpinner.setSelection(AppUtil.getIndex(difficultyOptions, student.getHearingDifficulty()));
            noHearingAidLayout.setVisibility(state);
            hearingAidLayout.setVisibility(View.GONE);
        }
        // With a walking aid the difficulty lives in classSpinner4, without one in
        // learningDifficultySpinner.
        if (AppUtil.getValue(student.getDoesUsesWalkingAid()).contentEquals("1")) {
            walkingAidGroup.check(R.id.walking_aid_yes);
            classSpinner4.setSelection(AppUtil.getIndex(difficultyOptions, student.getWalkingDifficulty()));
            walkingAidLayout.setVisibility(state);
            noWalkingAidLayout.setVisibility(View.GONE);
        } else if (AppUtil.getValue(student.getDoesUsesWalkingAid()).contentEquals("0")) {
            walkingAidGroup.check(R.id.walking_aid_no);
            learningDifficultySpinner.setSelection(AppUtil.getIndex(difficultyOptions, student.getWalkingDifficulty()));
            walkingAidLayout.setVisibility(View.GONE);
            noWalkingAidLayout.setVisibility(state);
        }
        // The health yes/no answers are restored from the texts "Yes" and "No".
        setRadioFromValue(hasScholarshipGroup, student.getS_skin_marks(), R.id.yes_has_scholarship_radio, R.id.no_has_scholarship_radio);
        setRadioFromValue(drugHistoryGroup, student.getS_drug_history(), R.id.yes_drug_history_radio, R.id.no_drug_history_radio);
        setRadioFromValue(bunkingRoutineGroup, student.getS_bunking_routine(), R.id.yes_bunking_routine_radio, R.id.no_bunking_routine_radio);
        setRadioFromValue(hasSpecialNeedsCertGroup, student.getS_interest_substance(), R.id.yes_has_special_needs_radio, R.id.no_has_special_needs_radio);
        setRadioFromValue(academicDeclineGroup, student.getS_academic_decline(), R.id.yes_academic_decline_radio, R.id.no_academic_decline_radio);
        setRadioFromValue(lateComingGroup, student.getS_late_coming(), R.id.yes_late_coming_radio, R.id.no_late_coming_radio);
        setRadioFromValue(sleepWakeGroup, student.getS_sleep_wake_cycle(), R.id.yes_sleep_wake_radio, R.id.no_sleep_wake_radio);
        seeingSpinner.setSelection(AppUtil.getIndex(difficultyOptions, student.getSeeingDifficulty()));
        dressingDifficultySpinner.setSelection(AppUtil.getIndex(difficultyOptions, student.getReadWriteDifficulty()));
        rememberingSpinner.setSelection(AppUtil.getIndex(difficultyOptions, student.getRememberingDifficulty()));
        concentratingSpinner.setSelection(AppUtil.getIndex(difficultyOptions, student.getConcentratingDifficulty()));
        communicationSpinner.setSelection(AppUtil.getIndex(difficultyOptions, student.getS_difficulty_level_communication()));
        selfCareSpinner.setSelection(AppUtil.getIndex(difficultyOptions, student.getS_difficulty_level_self_care()));
        if (!AppUtil.getValue(student.getS_covid_status()).isEmpty()) {
            // The stored COVID value goes through AppUtil.getValueForVaccine before the lookup,
            // while collectStudentData saves the spinner text through setValueForVaccine.
            int index = AppUtil.getIndex(getResources().getStringArray(R.array.list_covid_status_options),
                    AppUtil.getValueForVaccine(student.getS_covid_status()));
            if (index > 0) {
                covidSpinner.setSelection(index);
            }
        }
        if (!AppUtil.getValue(student.getS_religion()).isEmpty()) {
            Log.e("s_Religion", student.getS_religion());
            int index = AppUtil.getIndex(AppUtil.getReligionArray(getString(R.string.select_religion)), student.getS_religion());
            if (index > 0) {
                religionSpinner.setSelection(index);
            }
        }
        if (!AppUtil.getValue(student.getS_religion()).isEmpty() && student.getS_religion().equalsIgnoreCase("other")) {
            otherReligion.setVisibility(state);
            otherReligion.setText(student.getS_other_religion());
        }
        // Deworming is restored for classes that show it.
        if (classData.getShow_deworm() == 1 && !AppUtil.getValue(student.getS_deworming_status()).isEmpty()) {
            int index = AppUtil.getIndex(getResources().getStringArray(R.array.monthsList),
                    AppUtil.getValueForDeworming(this, student.getS_deworming_status()));
            if (index > 0) {
                dewormingSpinner.setSelection(index);
            }
        }
        contactNumber.setText(mobileNo);
        address.setText(student.getAddress());
        // Gender is restored before isEligibleForSpecialEntry below, which reads the checked
        // gender.
        if (!AppUtil.getValue(student.getPerson_gender()).isEmpty()) {
            if (student.getPerson_gender().equals("Male")) {
                genderGroup.check(R.id.r_gender_radio_male);
            } else if (student.getPerson_gender().equals("Female")) {
                genderGroup.check(R.id.r_gender_radio_female);
            } else if (student.getPerson_gender().equals("Other")) {
                genderGroup.check(R.id.otherR);
            }
            enableGroupUnlessOther(genderGroup, student.getPerson_gender());
        }
        addressField2.setText(AppUtil.getValue(student.getS_general_physical_health()));
        // Feet are restored when positive; inches also when zero.
        if (student.getS_height_feet() > 0) {
            Log.e("S_height_feet", "" + student.getS_height_feet());
            int index = AppUtil.getIndex(getResources().getStringArray(R.array.height_feet_options), "" + student.getS_height_feet());
            if (index > 0) {
                heightFeetSpinner.setSelection(index);
            }
        }
        if (student.getS_height_inches() >= 0) {
            Log.e("S_height_inches", "" + student.getS_height_inches());
            int index = AppUtil.getIndex(getResources().getStringArray(R.array.height_inches_options), "" + student.getS_height_inches());
            if (index > 0) {
                heightInchesSpinner.setSelection(index);
            }
        }
        // Weight goes to admissionYearField and pulse rate to bloodGroupField, the fields
        // collectStudentData reads them back from.
        admissionYearField.setText("" + AppUtil.getDouble(student.getS_weight()));
        bloodPressureUp.setText(AppUtil.getValue("" + student.getS_blood_pressure_up()));
        bloodPressureDown.setText(AppUtil.getValue("" + student.getS_blood_pressure_down()));
        temperatureInput.setText(AppUtil.getValue("" + student.getS_temperature()));
        bloodGroupField.setText(AppUtil.getValue("" + student.getS_pulse_rate()));
        respiratoryRateInput.setText(AppUtil.getValue("" + student.getS_respiratory_rate()));
        skinMarksDetailInput.setText(AppUtil.getValue(student.getS_skin_marks_detail()));
        drugHistoryDetail.setText(AppUtil.getValue(student.getS_drug_history_detail()));
        birthCertificateField.setText(AppUtil.getValue(student.getS_bunking_routine_detail()));
        addressField3.setText(AppUtil.getValue(student.getS_interest_substance_detail()));
        academicDeclineDetail.setText(AppUtil.getValue(student.getS_academic_decline_detail()));
        allergyDetailField.setText(AppUtil.getValue(student.getS_late_coming_detail()));
        sleepWakeDetailInput.setText(AppUtil.getValue(student.getS_sleep_wake_cycle_detail()));
        // Beneficiary details for class ids 7 to 11 and male students, when the feature preference
        // is on.
        if (isEligibleForSpecialEntry()) {
            String beneficiaryNameValue = AppUtil.getValue(student.getBeneficiary_name()).trim();
            beneficiaryName.setText(AppUtil.capitailizeWords(beneficiaryNameValue));
            cityField.setText(AppUtil.getValue(student.getKpztp_no()));
            beneficiaryCnic.setText(AppUtil.formatCnicWithDashes(student.getBeneficiary_cnic()));
            beneficiaryContact.setText(AppUtil.getValue(student.getS_benificiary_contact()));
            if (!AppUtil.getValue(student.getS_benificiary_urdu_name()).isEmpty()) {
                beneficiaryUrduNameEdit.setText(student.getS_benificiary_urdu_name());
                beneficiaryUrduNameEdit.setVisibility(state);
            }
            if (student.getS_benificiary_relation().equals(Constants.BENEFICIARY_RELATION_SECOND)) {
                beneficiaryRelationSpinner.setSelection(2);
            } else if (student.getS_benificiary_relation().equals(Constants.BENEFICIARY_RELATION_FIRST)) {
                beneficiaryRelationSpinner.setSelection(1);
            } else {
                beneficiaryRelationSpinner.setSelection(state);
            }
        }
        if (student.getStatusType() == Constants.RecordStatus.REJECTED) {
            // A rejected record is re-enrolled: the button reads Enroll and the server's rejection
            // reason is shown in the rejection colour.
            submitButton.setText("Enroll");
            titleText.setText(getString(R.string.student_enrollment));
            rejectionLayout.setVisibility(state);
            ((HelveticaTextView) findViewById(R.id.rejection_label)).setTextColor(getResources().getColor(R.color.rejected_text));
            ((HelveticaTextView) findViewById(R.id.rejection_reason)).setTextColor(getResources().getColor(R.color.rejected_text));
            ((HelveticaTextView) findViewById(R.id.rejection_reason)).setText(student.getS_verification_reason());
            finalSubmitButton.setVisibility(state);
        } else if (student.getStatusType() == Constants.RecordStatus.PENDING
                || student.getStatusType() == Constants.RecordStatus.COMPLETED) {
            if (!isFromSearch && !AppUtil.getValue(student.getInitial_enroll_class()).isEmpty()
                    && !AppUtil.getValue(student.getInitial_enroll_class()).equalsIgnoreCase(getString(R.string.select_class_prompt))) {
                classSpinner3.setEnabled(state != 0);
                classSpinner3.setBackgroundResource(R.drawable.edt_bg);
            }
            String nameText = pecNumberInput.getText().toString().trim();
            if (AppUtil.isValidName(nameText)) {
                enableFieldIfFilled(pecNumberInput, nameText);
            }
            String fatherNameText = fatherName.getText().toString().trim();
            if (AppUtil.isValidName(fatherNameText)) {
                enableFieldIfFilled(fatherName, fatherNameText);
            }
            String guardianNameText = guardianName.getText().toString().trim();
            if (AppUtil.isValidName(guardianNameText)) {
                enableFieldIfFilled(guardianName, guardianNameText);
            }
            // When the father's and guardian's id numbers match, both name fields are enabled.
            if (nationalitySpinner.getSelectedItem().toString().contentEquals(getString(R.string.national))) {
                if (AppUtil.getValue(student.getFather_cnic())
                        .contentEquals(AppUtil.getValue(student.getGuardian_cnic()))) {
                    enableInput(fatherName);
                    enableInput(guardianName);
                }
            } else if (AppUtil.getValue(student.getS_father_cnic_foreign())
                    .contentEquals(AppUtil.getValue(student.getS_student_guardian_cnic_foreign()))) {
                enableInput(fatherName);
                enableInput(guardianName);
            }
            if (student.getKpztp_no().length() == 16) {
                enableFieldIfFilled(cityField, AppUtil.getValue(student.getKpztp_no()));
            }
            if (!student.getBeneficiary_name().isEmpty()) {
                enableFieldIfFilled(beneficiaryName, AppUtil.getValue(student.getBeneficiary_name()));
            }
            if (AppUtil.isValidCnic(student.getBeneficiary_cnic())) {
                enableFieldIfFilled(beneficiaryCnic, AppUtil.getValue(student.getBeneficiary_cnic()));
            }
            String contactText = beneficiaryContact.getText().toString().trim();
            // An 11-character contact without dashes or spaces goes through enableFieldIfFilled;
            // any other value is enabled directly.
            if (contactText.length() == 11 && !contactText.contains("-") && !contactText.contains(" ")) {
                enableFieldIfFilled(beneficiaryContact, contactText);
            } else {
                enableInput(beneficiaryContact);
            }
            String relation = AppUtil.getValue(student.getS_benificiary_relation());
            if (!relation.isEmpty() && !relation.contentEquals("Select beneficiary relationship with student")) {
                beneficiaryRelationSpinner.setEnabled(true);
                beneficiaryRelationSpinner.setBackgroundResource(R.drawable.edt_bg);
            }
            editableDetailField.setEnabled(true);
            contactNumber.setEnabled(true);
            address.setEnabled(true);
            submitButton.setText(getString(R.string.update_student));
            // The final button's visibility is changed for records the server marks deletable or
            // that were created today.
            if (student.getDeletable() == 1 || AppUtil.isToday(student.getS_created_at())) {
                finalSubmitButton.setVisibility(1);
            }
            if (!AppUtil.getValue(student.getPerson_id()).isEmpty()) {
                titleText.setText(getString(R.string.update_student));
                updatePecVisibility(student, student.getS_created_at());
                profileActionButton.setVisibility(1);
                shiftButton.setVisibility(View.VISIBLE);
                resetSectionButton.setVisibility(View.VISIBLE);
                // The last entry of classDataList is taken as the top class, which is excluded
                // from promotion.
                String lastClassId = ((ClassData) classDataList.get(classDataList.size() - 1)).getClass_id();
                boolean promoteEnabled = student.get_is_promote_enabled();
                boolean demoteEnabled = student.get_is_demote_enabled();
                boolean retainedEnabled = student.get_is_retained_enabled();
                boolean createdAfterYearStart = AppUtil.isSelectedDataAfter(student.getS_created_at(), "yyyy-MM-dd",
                        AppPreferences.getString("start_date_enrollment_year", ""), "yyyy-MM-dd");
                // With actualization_status 0: promote needs its server flag and a class below the
                // top; demote its flag, a class id other than 0, not already demoted, and a
                // creation date after the enrollment year's start; retain its flag, none of
                // promoted, demoted or retained, and the same date test. With any other status the
                // only tests are top class for promote and class id 0 for demote.
                if (AppPreferences.getInt("actualization_status", 1) == 0) {
                    if (promoteEnabled && !student.getClass_id().equals(lastClassId)) {
                        student.getS_is_promoted();
                        promoteButton.setVisibility(1);
                    }
                    if (demoteEnabled && !student.getClass_id().equals("0") && !student.getS_is_demoted()
                            && createdAfterYearStart) {
                        demoteButton.setVisibility(1);
                    }
                    if (retainedEnabled && !student.getS_is_promoted() && !student.getS_is_demoted()
                            && !student.getS_is_retained() && createdAfterYearStart) {
                        retainButton.setVisibility(1);
                    }
                } else {
                    if (!student.getClass_id().equals(lastClassId)) {
                        promoteButton.setVisibility(1);
                    }
                    if (!student.getClass_id().equals("0")) {
                        demoteButton.setVisibility(1);
                    }
                    retainButton.setVisibility(1);
                }
            } else {
                titleText.setText(getString(R.string.student_enrollment));
            }
        }
        // From search the status buttons are hidden, and the submit button becomes transfer-in
        // when a pendingCnic was passed, or accepts the transfer-out when a request id was passed.
        if (isFromSearch) {
            hideActionButtons();
            if (!AppUtil.getValue(pendingCnic).isEmpty()) {
                submitButton.setTag(StudentAction.TRANSFER_IN);
                submitButton.setText(getString(R.string.transfer_in_student));
            } else if (!AppUtil.getValue(pendingSection).isEmpty()) {
                submitButton.setTag(StudentAction.ACCEPT_TRANSFER_OUT);
                submitButton.setText("Accept Transfer Out Request");
            }
        }
        setFieldsEditable(student);
        // A student without a date of birth gets an editable field that opens the picker.
        if (student.getDob().isEmpty()) {
            setEditableBackground(dateOfBirth, true);
            dateOfBirth.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EnrollStudentActivity.setDateFieldTag(EnrollStudentActivity.this, "tag_date_of_birth");
                    EnrollStudentActivity.this.showDatePicker();
                }
            });
        }
    }

    /**
     * True when the screen was opened from search.
     */
    static boolean isTransferMode(EnrollStudentActivity enrollStudentActivity) {

        return enrollStudentActivity.isFromSearch;
    }

    /**
     * Runs the completion path after pass-out.
     */
    static void refreshForm(EnrollStudentActivity enrollStudentActivity) {

        enrollStudentActivity.retryLoad();
    }

    // Dates are entered as day-month-year
    private boolean isDateRangeInvalid() {
        // cal2 is the first admission date with its year reduced by one and cal1 the date of
        // birth; the result is true when birth falls before that point, so a child born in 2010
        // and first admitted in 2015 gives true. A field that fails to parse leaves its calendar
        // at the current time.
        try {
            Calendar cal2 = Calendar.getInstance();
            try {
                int day = Integer.parseInt(birthDateInput.getText().toString().split("-")[0]);
                int month = Integer.parseInt(birthDateInput.getText().toString().split("-")[1]);
                int year = Integer.parseInt(birthDateInput.getText().toString().split("-")[2]);
                cal2.set(Calendar.DAY_OF_MONTH, day);
                cal2.set(Calendar.MONTH, month);
                cal2.set(Calendar.YEAR, year - 1);
            } catch (Exception e) {
            }


            Calendar cal1 = Calendar.getInstance();
            try {
                int day = Integer.parseInt(dateOfBirth.getText().toString().split("-")[0]);
                int month = Integer.parseInt(dateOfBirth.getText().toString().split("-")[1]);
                int year = Integer.parseInt(dateOfBirth.getText().toString().split("-")[2]);
                cal1.set(Calendar.DAY_OF_MONTH, day);
                cal1.set(Calendar.MONTH, month);
                cal1.set(Calendar.YEAR, year);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return cal1.before(cal2);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Section picker for promotion or demotion. Title and button text follow the action field, and
     * the spinner gets a prompt at position 0, which the button rejects with a toast.
     */
    private void showPromoteDemoteDialog(ClassData classData, ArrayList promotionClasses) {
        View view = getLayoutInflater().inflate(R.layout.activity_promote_demote, null);
        final SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.NORMAL_TYPE);
        pDialog.setCustomView(view);
        pDialog.showCancelButton(false);
        pDialog.hideConfirmButton();
        TextView title = (TextView) view.findViewById(R.id.title);
        HelveticaEditText current_class = (HelveticaEditText) view.findViewById(R.id.edt_class);
        final Spinner sections = (Spinner) view.findViewById(R.id.spinner_section);
        HelveticaButton btnPromote = (HelveticaButton) view.findViewById(R.id.btn_promote);
        if (action == StudentAction.PROMOTE) {
            title.setText("Promote Student");
            btnPromote.setText("Promote");
        } else {
            title.setText("Demote Student");
            btnPromote.setText("Demote");
        }
        current_class.setText(AppUtil.getValue(classData.getClass_name()));

        populateSpinner(sections, getString(R.string.prompt_section), promotionClasses);
        pDialog.show();

        btnPromote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sections.getSelectedItemPosition() == 0) {
                    Toast.makeText(EnrollStudentActivity.this, "Select section", Toast.LENGTH_SHORT).show();
                    return;
                }
                SpinnerItem selectedItem = (SpinnerItem) sections.getSelectedItem();
                // This re-reads the pending action at click time rather than using the action that
                // set the title. Constants.ACTION_PROMOTE goes with promote and Constants.ACTION_DEMOTE with demote.
                if (getPendingAction(EnrollStudentActivity.this) == StudentAction.PROMOTE)
                    applyClassSelection(EnrollStudentActivity.this, classData, selectedItem, Constants.ACTION_PROMOTE, getString(R.string.promote_class_title));
                else
                    applyClassSelection(EnrollStudentActivity.this, classData, selectedItem, Constants.ACTION_DEMOTE, getString(R.string.demote_class_title));
            }
        });
    }

    static LinearLayout getDropOutLayout(EnrollStudentActivity enrollStudentActivity) {

        return enrollStudentActivity.dropOutLayout;
    }

    /**
     * Saves the promotion date from the server response locally.
     */
    static void clearSubjectError(EnrollStudentActivity enrollStudentActivity, String string) {

        enrollStudentActivity.savePromotion(string);
    }

    /**
     * Class id 2 is the class asked about ECE and shown the deworming details.
     */
    private boolean isClassIdTwo() {
        return Integer.parseInt(classData.getClass_id()) == 2;
    }

    /**
     * Yes/cancel dialog showing title as its text and action as its heading, in
     * AppUtil.showDialog's message-then-title order. On yes, submitClassChange posts the move with
     * promotedClassId as the server action and key as the progress text.
     */
    private void showConfirmation(String action, String title, final String key, final ClassData previousClass, final SpinnerItem selectedClass, final String promotedClassId) {
        SweetAlertDialog.OnSweetClickListener positive = new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
                applyClassSelection(EnrollStudentActivity.this, previousClass, selectedClass, promotedClassId, key);
            }
        };
        SweetAlertDialog.OnSweetClickListener negative = new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
            }
        };
        AppUtil.showDialog(this, title, action, getString(R.string.ok), positive, getString(R.string.cancel), negative, SweetAlertDialog.WARNING_TYPE);
    }

    static LinearLayout getDemoteLayout(EnrollStudentActivity enrollStudentActivity) {

        return enrollStudentActivity.demoteLayout;
    }

    /**
     * Saves the retention date from the server response locally.
     */
    static void clearHouseError(EnrollStudentActivity enrollStudentActivity, String houseId) {

        enrollStudentActivity.saveRetention(houseId);
    }

    private boolean isClassIdTwelveOrThirteen() {
        return Integer.parseInt(classData.getClass_id()) == 12 || Integer.parseInt(classData.getClass_id()) == 13;
    }

    /**
     * Puts a prefixed error on the field and plays the shake animation.
     */
    private void showFieldError(HelveticaEditText field, String msg) {
        field.setError(getString(R.string.enter_suffix) + " " + msg);
        field.startAnimation(AnimationUtils.loadAnimation(this, R.anim.shake));
    }

    static LinearLayout getPromoteLayout(EnrollStudentActivity enrollStudentActivity) {

        return enrollStudentActivity.promoteLayout;
    }

    /**
     * Runs submitIfValid for the ENROLL confirmation.
     */
    static void resetForm(EnrollStudentActivity enrollStudentActivity) {

        enrollStudentActivity.submitIfValid();
    }

    private boolean isClassIdTenOrEleven() {
        return Integer.parseInt(classData.getClass_id()) == 10 || Integer.parseInt(classData.getClass_id()) == 11;
    }

    /**
     * The photo is uploaded as soon as it is chosen, so a connection is checked first. Without the
     * storage permissions a request is made and onRequestPermissionsResult continues; with them
     * the source chooser opens.
     */
    private void checkPermissionsAndProceed() {
        if (!Connectivity.isConnected(EnrollStudentActivity.this)) {
            showErrorDialog(getString(R.string.ErrorNetworkCamera), getString(R.string.TitleUnableToConnect));
            return;
        }

        if (!hasStoragePermission())
            ActivityCompat.requestPermissions(EnrollStudentActivity.this, new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA}, RC_PERMISSIONS);
        else showChoiceDialog();
    }

    static LinearLayout getTransferLayout(EnrollStudentActivity enrollStudentActivity) {

        return enrollStudentActivity.transferLayout;
    }

    /**
     * Lets the leave-school dialog record an exit through sendStudentAction.
     */
    static void performAction(EnrollStudentActivity enrollStudentActivity, String s, String s2, String s3, StudentAction studentAction) {


        enrollStudentActivity.sendStudentAction(s, s2, s3, studentAction);
    }

    /**
     * Class ids 7 to 9 carry the two optional subjects.
     */
    private boolean isClassIdSevenToNine() {
        return Integer.parseInt(classData.getClass_id()) == 7 || Integer.parseInt(classData.getClass_id()) == 8 || Integer.parseInt(classData.getClass_id()) == 9;
    }

    /**
     * Confirms a transfer-in naming the transferred student, taken from intentStudent when opened
     * from search.
     */
    private void confirmTransferIn() {

        showConfirmDialog(
                getString(R.string.transfer_in),
                isFromSearch ? getString(R.string.msg_confirm_accept_transfer_in) + " " + AppUtil.getPersonName(intentStudent) + " in class " + intentStudent.getClass_name() + " ?" : getString(R.string.msg_confirm_accept_transfer_in) + " " + AppUtil.getPersonName(student) + " in class " + student.getClass_name() + " ?",
                StudentAction.TRANSFER_IN);
    }

    static LinearLayout getRetainLayout(EnrollStudentActivity enrollStudentActivity) {

        return enrollStudentActivity.retainLayout;
    }

    /**
     * Runs prepareStudentSubmit for the transfer-in confirmation.
     */
    static void enrollStudent(EnrollStudentActivity enrollStudentActivity, ClassStudent classStudent) {

        enrollStudentActivity.prepareStudentSubmit(classStudent);
    }

  /**
   * Checks the form in a fixed order and stops at the first failure. Each failure sets currentTab
   * to the tab holding the field, shows a field error or toast, and returns false; callers then
   * refresh the tabs. Some checks, such as the CNIC comparisons, set no tab, so the current tab
   * stays.
   */
  private boolean validateForm() {
    HelveticaEditText field;

    ClassAgeLimit classAgeLimit;

    // Position 0 of the section spinner is the prompt.
    if(classSectionSpinner.getSelectedItemPosition()==0){
      Toast.makeText(
              this,
              "Please " + getString(R.string.spinner_subjects_head),
              Toast.LENGTH_SHORT).show();
      return false;
    }

    field = pecNumberInput;
    if (!AppUtil.isValidName(field.getText().toString())) {
      currentTab = 1;
      showFieldError(field, "student's name of atleast 3 characters");
      return false;
    }

    if (genderGroup.getCheckedRadioButtonId() == -1) {
      currentTab = 1;
      Toast.makeText(this, getString(R.string.validation_gender), Toast.LENGTH_SHORT).show();
      return false;
    }

    field = dateOfBirth;
    if (field.getText().length() == 0) {
      currentTab = 1;
      showFieldError(field, "Date of Birth");
      Toast.makeText(this, getString(R.string.hint_date_another), Toast.LENGTH_SHORT).show();
      return false;
    }

    // The limits only fill the error message; AppUtil.ageAccordingToRequirement makes the
    // decision. Without a limit record both stay 0.
    int classId = AppUtil.getIntValue(classData.getClass_id());
    int minAge = 0;
    int maxAge = 0;
    classAgeLimit = AppUtil.getClassAgeLimit(classId);
    if (classAgeLimit != null) {
      minAge = classAgeLimit.getMinAge();
      maxAge = classAgeLimit.getMaxAge();
    }

    if (!AppUtil.ageAccordingToRequirement(this, field.getText().toString(), AppUtil.getCurrentDate(
        getString(R.string.date_format_for_doa)), classData.getClass_id(), getString(R.string.date_format_for_doa))) {
      currentTab = 1;
      showFieldError(field, "Date of Birth");
      Toast.makeText(this, getString(R.string.validation_age_error, "" + minAge, "" + maxAge),
          Toast.LENGTH_SHORT).show();
      return false;
    }

    // For Pakistani students the Form-B is optional unless the CCT option is chosen; when given it
    // must pass AppUtil.isValidCnic.
    if (nationalitySpinner.getSelectedItem().toString().equalsIgnoreCase(getString(R.string.spinner_nationality_pakistan))) {
      field = bForm;
      String value = field.getText().toString().trim();
      if (!AppUtil.getValue(value).isEmpty()) {
        if (!AppUtil.isValidCnic(value)) {
          currentTab = 1;
          showFieldError(field, "valid Form-B of 13 digits without dashes.");
          return false;
        }
      } else {
        if (communicationGroup.getCheckedRadioButtonId() == R.id.form_radio_communication_b1) {
          currentTab = 1;
          showFieldError(field, "valid Form-B of 13 digits for enrollment into CCT.");
          return false;
        }
      }
    } else {
      // For other nationalities the foreign id needs at least 13 characters, and it is required
      // under the CCT option.
      field = formBForeignInput;
      String valueF = field.getText().toString().trim();
      if (!AppUtil.getValue(valueF).isEmpty()) {
        if (AppUtil.getValue(valueF).length() < 13) {
          currentTab = 1;
          showFieldError(field, "valid 13 characters National ID number.");
          return false;
        }
      } else {
        if (communicationGroup.getCheckedRadioButtonId() == R.id.form_radio_communication_b1) {
          currentTab = 1;
          showFieldError(field, "valid 13 characters National ID number for enrollment into CCT.");
          return false;
        }
      }
    }

    if (religionSpinner.getSelectedItemPosition() == 0) {
      currentTab = 1;
      Toast.makeText(this, getString(R.string.select_religion), Toast.LENGTH_SHORT).show();
      return false;
    }

    if (religionSpinner.getSelectedItem().toString().equalsIgnoreCase("other")) {
      field = otherReligion;
      if (AppUtil.getValue(field.getText().toString().trim()).isEmpty()) {
        currentTab = 1;
        showFieldError(field, "other religion cannot be empty");
        return false;
      }
    }

    if (!AppUtil.isValidContactNumber(contactNumber)) {
      currentTab = 1;
      showFieldError(contactNumber, " valid contact number of 11 digits");
      return false;
    }

    field = address;
    if (field.getText().length() == 0) {
      currentTab = 1;
      showFieldError(field, "Address");
      return false;
    }

    //------------Distance to School------------------

    Spinner field2;
    if(distanceSpinner.getSelectedItemPosition() == 0){
      currentTab = 1;
      Toast.makeText(this, getString(R.string.select_distance), Toast.LENGTH_SHORT).show();
      return false;
    }

    if (briklinGroup.getCheckedRadioButtonId() == -1) {
      currentTab = 1;
      Toast.makeText(this, getString(R.string.validation_brikln_beneficiary), Toast.LENGTH_SHORT).show();
      return false;
    }

    if(examGroup.getCheckedRadioButtonId() == -1){
      currentTab = 1;
      Toast.makeText(this, getString(R.string.exam_appearing_beneficiary), Toast.LENGTH_SHORT).show();
      return false;
    }


    if(admissionGroup.getCheckedRadioButtonId() == -1){
      currentTab = 1;
      Toast.makeText(this, getString(R.string.category_of_admission_beneficiary), Toast.LENGTH_SHORT).show();
      return false;
    }


    if (refugeeGroup.getCheckedRadioButtonId() == -1) {
      currentTab = 1;
      Toast.makeText(this, getString(R.string.label_special_child) + " " + getString(R.string.hint_other_yes_no), Toast.LENGTH_SHORT).show();
      return false;
    }

    // Refugee yes needs a status, and Registered, at position 1, also needs the card number.
    if (refugeeGroup.getCheckedRadioButtonId() == R.id.r_refugee_radio_y
        && refugeeStatusSpinner.getSelectedItemPosition() == 0) {
      currentTab = 1;
      Toast.makeText(this, getString(R.string.label_special_child) + " " + getString(R.string.validation_blank_spinner_disability), Toast.LENGTH_SHORT).show();
      return false;
    }

    if (refugeeGroup.getCheckedRadioButtonId() == R.id.r_refugee_radio_y
        && refugeeStatusSpinner.getSelectedItemPosition() == 1) {
      field = disabilityDetail;
      if (field.getText().toString().equals("")) {
        currentTab = 1;
        Toast.makeText(this, getString(R.string.refugee_card_number) + " " + getString(R.string.validation_blank_field_disability), Toast.LENGTH_SHORT).show();
        return false;
      }
    }

    /**
     * Tab 2
     */

    field = fatherName;
    if (!AppUtil.isValidName(field.getText().toString())) {
      currentTab = 2;
      showFieldError(field, "father's name of atleast 3 characters");
      return false;
    }

    // The guardian's name is optional but must be valid when typed.
    field = guardianName;
    if (!AppUtil.getValue(field.getText().toString()).isEmpty()) {
      if (!AppUtil.isValidName(field.getText().toString())) {
        currentTab = 2;
        showFieldError(field, "guardian's name of atleast 3 characters");
        return false;
      }
    }

    // Pakistani students: each CNIC given must be valid and have its name, and at least one of
    // father or guardian must be given.
    if (nationalitySpinner.getSelectedItem().toString().equalsIgnoreCase(getString(R.string.spinner_nationality_pakistan))) {
      field = fatherCnic;
      String cnicFather = field.getText().toString().trim();
      if (!AppUtil.getValue(cnicFather).isEmpty()) {
        if (!AppUtil.isValidCnic(cnicFather)) {
          currentTab = 2;
          showFieldError(field, "valid CNIC of 13 digits without dashes.");
          return false;
        }
        field = fatherName;
        if (field.getText().toString().isEmpty()) {
          currentTab = 2;
          showFieldError(field, "father's name of atleast 3 characters");
          return false;
        }
      }

      field = guardianCnic;
      String cnicGuardian = field.getText().toString().trim();
      if (!AppUtil.getValue(cnicGuardian).isEmpty()) {
        if (!AppUtil.isValidCnic(cnicGuardian)) {
          currentTab = 2;
          showFieldError(field, "valid CNIC of 13 digits without dashes.");
          return false;
        }
        field = guardianName;
        if (field.getText().toString().isEmpty()) {
          currentTab = 2;
          showFieldError(field, "guardian's name of atleast 3 characters");
          return false;
        }
      }

      if (cnicFather.isEmpty() && cnicGuardian.isEmpty()) {
        showToast("Please enter CNIC of either father or guardian.");
        return false;
      }


      // Dashes are stripped before comparing, so the same number typed dashed and plain still
      // counts as equal. The Form-B may not equal either CNIC, and the two CNICs may not equal
      // each other.
      field = bForm;
      String bFormString = field.getText().toString().replace("-", "");
      String strCNICFather = cnicFather.replace("-", "");
      String strCNICGuardian = cnicGuardian.replace("-", "");

      bFormString.toCharArray();
      if (!bFormString.isEmpty() && !strCNICFather.isEmpty()) {
        if (!strCNICGuardian.isEmpty()) {
          if (bFormString.contentEquals(strCNICFather)
              && bFormString.contentEquals(strCNICGuardian)) {
            showToast("CNIC of Father,Guardian and B-Form  cannot be same.");
            return false;
          }
        }
      }

      if (!bFormString.isEmpty() && !strCNICFather.isEmpty()) {
        if (bFormString.contentEquals(strCNICFather)) {
          showToast("CNIC of Father and B-Form  cannot be same.");
          return false;
        }
      }

      if (!bFormString.isEmpty() && !strCNICGuardian.isEmpty()) {
        if (bFormString.contentEquals(strCNICGuardian)) {
          showToast("CNIC of Guardian and B-Form  cannot be same.");
          return false;
        }
      }

      if (!strCNICFather.isEmpty()) {
        if (strCNICFather.contentEquals(strCNICGuardian)) {
          showToast("CNIC of Father and Guardian  cannot be same.");
          return false;
        }
      }
    } else {
      if (nationalitySpinner.getSelectedItem().toString().equalsIgnoreCase(getString(R.string.spinner_nationality_other))
          || nationalitySpinner.getSelectedItem().toString().equalsIgnoreCase(getString(R.string.spinner_nationality_pakistan))) {
        currentTab = 1;
        TextView errorText = (TextView) nationalitySpinner.getSelectedView();
        errorText.setError("Error");
        errorText.setTextColor(Color.RED);//just to highlight that this is an error
        errorText.setText("Please select a valid nationality.");//changes the selected item text to this

        return false;
      }
      // Other nationalities: birthPlaceField, the father's foreign id, and classNameField, the
      // guardian's, each need their name; at least one must be given, and the two may not be
      // equal.
      field = birthPlaceField;
      String birthPlaceStr = field.getText().toString().trim();
      if (!AppUtil.getValue(birthPlaceStr).isEmpty()) {
        if (fatherName.getText().toString().isEmpty()) {
          currentTab = 2;
          showFieldError(field, "father's name of atleast 3 characters.");
          return false;
        }
      }

      String classNameStr = classNameField.getText().toString().trim();
      if (!AppUtil.getValue(classNameStr).isEmpty()) {
        if (guardianName.getText().toString().isEmpty()) {
          currentTab = 2;
          showFieldError(classNameField, "guardian's name of atleast 3 characters");
          return false;
        }
      }

      if (birthPlaceStr.isEmpty() && classNameStr.isEmpty()) {
        currentTab = 2;
        showFieldError(field, "Foreign National ID of either father or guardian.");
        return false;
      }
      if (!birthPlaceStr.isEmpty()) {
        if (birthPlaceStr.contentEquals(classNameStr)) {
          showToast("Foreign CNIC of father and guardian cannot be same.");
          return false;
        }
      }
    }

    // The enrollment number must read as a non-zero integer through AppUtil.getIntValue.
    if (AppUtil.getIntValue(enrollmentNumber.getText().toString()) == 0) {
      currentTab = 3;
      showFieldError(enrollmentNumber, "valid enrollment number.");
      return false;
    }

    if (birthDateInput.getText().length() == 0) {
      currentTab = 3;
      showFieldError(birthDateInput, "Date of First Admission");
      Toast.makeText(this, getString(R.string.hint_date_school), Toast.LENGTH_SHORT).show();
      return false;
    }

    // A first class is required unless the record already has one stored and is not rejected;
    // collectStudentData keeps the stored value when the spinner is at the prompt.
    if (classSpinner3.getSelectedItemPosition() == 0) {
      if (student == null || student.getInitial_enroll_class() == null || student.getInitial_enroll_class().equals("null")
          || student.getInitial_enroll_class().equals("0") || student.getStatusType() == Constants.RecordStatus.REJECTED) {
        currentTab = 3;
        Toast.makeText(this, getString(R.string.please_select_first_class), Toast.LENGTH_SHORT).show();
        return false;
      }
    }

    if (mediumSpinner.getSelectedItemPosition() <= 0) {
      currentTab = 3;
      Toast.makeText(this, "Please select medium", Toast.LENGTH_SHORT).show();
      return false;
    }

// The ECE question is required for class id 2.
if(eceGroup.getCheckedRadioButtonId() == -1 && isClassIdTwo()){
  currentTab = 3;
  Toast.makeText(this, "Please select "+getString(R.string.ece_rec),Toast.LENGTH_SHORT).show();
  return false;
}

  // Double-shift schools need a shift.
  if(schoolInfo!=null){
    if(schoolInfo.getS_shift().equalsIgnoreCase("double")){
      if (shiftSpinner.getSelectedItemPosition() <= 0) {
        currentTab = 3;
        Toast.makeText(this, "Please select shift", Toast.LENGTH_SHORT).show();
        return false;
      }
    }
  }


    if (emergencyCampaignGroup.getCheckedRadioButtonId() == -1) {
      currentTab = 3;
      Toast.makeText(this, getString(R.string.validation_emergency_compaign), Toast.LENGTH_SHORT).show();
      return false;
    }


    if (bookGroup.getCheckedRadioButtonId() == -1) {
      currentTab = 1;
      Toast.makeText(this, "Please select Is student repeating", Toast.LENGTH_SHORT).show();
      return false;
    }

    if (singleParentGroup.getCheckedRadioButtonId() == -1) {
      currentTab = 1;
      Toast.makeText(this, "Please select live with single parent", Toast.LENGTH_SHORT).show();
      return false;
    }

    if (singleParentGroup.getCheckedRadioButtonId() == R.id.single_parent_radio_y) {
      field2 = parentSpinner;
      if (field2.getSelectedItemPosition() == 0) {
        currentTab = 1;
        Toast.makeText(this, "Please select single parent relation", Toast.LENGTH_SHORT).show();
        return false;
      }
    }

    if (emergencyCampaignGroup.getCheckedRadioButtonId() == -1 && (campaignYearEdit.length() == 0 || (campaignYearEdit.getText() != null) || (campaignYearEdit.getText().toString().equals("null")))) {
      currentTab = 3;
      showFieldError(campaignYearEdit, "4 digit year");
      Toast.makeText(this, getString(R.string.registration_year), Toast.LENGTH_SHORT).show();
      return false;
    }


    // A yes to the campaign needs a year of at least four characters that is not later than the
    // current calendar year.
    if (emergencyCampaignGroup.getCheckedRadioButtonId() == R.id.btn_r_31 && campaignYearEdit.getText().toString().trim().length() < 4) {
      currentTab = 3;
      showFieldError(campaignYearEdit, "4 digit year");
      return false;
    }

    if (emergencyCampaignGroup.getCheckedRadioButtonId() == R.id.btn_r_31 && campaignYearEdit.getText() != null
        && (!campaignYearEdit.getText().toString().equals("null"))) {
      int enteredYear= Integer.parseInt(campaignYearEdit.getText().toString());
      int year = Calendar.getInstance().get(Calendar.YEAR);
      if(enteredYear>year) {
        currentTab = 3;
        showFieldError(campaignYearEdit, "year till current year");
        return false;
      }
    }

    // Class ids 10 to 13 need a subject, plus its text when it is "Other".
    if(isClassIdTenOrEleven()||isClassIdTwelveOrThirteen()){
      if (subjectSpinner.getSelectedItemPosition() <=0) {
        currentTab = 3;
        Toast.makeText(this, "Please enter subject", Toast.LENGTH_SHORT).show();
        return false;
      }else if(subjectSpinner.getSelectedItem().toString().equalsIgnoreCase("other")){
        if(addressField.getText().toString().isEmpty()){
          currentTab = 3;
          showFieldError(addressField,"Please enter other subject detail");
          return false;
        }
      }
    }

    if(classData.getClass_id().equalsIgnoreCase("6") || classData.getClass_id().equalsIgnoreCase("9") || isClassIdTenOrEleven() || isClassIdTwelveOrThirteen()) {
      if (scholarshipGroup.getCheckedRadioButtonId() == -1) {
        currentTab = 3;
        Toast.makeText(this, getString(R.string.validation_secondary_stipend), Toast.LENGTH_SHORT).show();
        return false;
      }
    }

    if (classSpinner2.getSelectedItemPosition() <=0) {
      currentTab = 3;
      Toast.makeText(this, "Please select Islamiyat or Ethics", Toast.LENGTH_SHORT).show();
      return false;
    }

    if(isClassIdSevenToNine()){
      if(subject1Spinner.getSelectedItemPosition()<=0){
      currentTab = 3;
      Toast.makeText(this, "Please enter subject 1", Toast.LENGTH_SHORT).show();
      return false;
    }else if(subject2Spinner.getSelectedItemPosition()<=0){
        currentTab = 3;
        Toast.makeText(this, "Please enter subject 2", Toast.LENGTH_SHORT).show();
        return false;
      }
    }

    if (incomeBracketSpinner.getSelectedItemPosition() <= 0) {
      currentTab = 2;
      Toast.makeText(this, "Please select Income Bracket", Toast.LENGTH_SHORT).show();
      return false;
    }

    if(nationalitySpinner.getSelectedItemPosition() <= 0){
      currentTab = 1;
      Toast.makeText(this, "Please select nationality", Toast.LENGTH_SHORT).show();
      return false;
    }


    // Special entry: a typed ZTP number must have 16 characters, and the beneficiary's name,
    // relation, CNIC and contact are required.
    if(isEligibleForSpecialEntry()) {

      if (!AppUtil.getValue(cityField).isEmpty()) {
        if (AppUtil.getValue(cityField).length() != 16) {
          currentTab = 3;
          showFieldError(cityField, "valid 16 digit ZTP number");
          return false;
        } else if (!AppUtil.getValue(cityField).isEmpty() && AppUtil.getValue(cityField).length() == 16) {
          if (cityField.getText().toString().equalsIgnoreCase(getString(R.string.label_obrtp_bnf))) {
            currentTab = 3;
            showFieldError(cityField, "valid 16 digit ZTP number");
            return false;
          }
        }
      }

      if (!AppUtil.isValidName(beneficiaryName.getText().toString())) {
        currentTab = 3;
        showFieldError(beneficiaryName, "valid name of at least 3 characters");
        return false;
      }

      if (beneficiaryRelationSpinner.getSelectedItemPosition() <= 0) {
        currentTab = 3;
        Toast.makeText(this, getString(R.string.validation_blank_spinner_cmst_bnf), Toast.LENGTH_SHORT).show();
        return false;
      }

      if (!AppUtil.isValidCnic(AppUtil.getValue(beneficiaryCnic))) {
        currentTab = 3;
        showFieldError(beneficiaryCnic, "valid 13 digits CNIC without dashes.");
        return false;
      }

      if (!AppUtil.isValidContactNumber(beneficiaryContact)) {
        currentTab = 3;
        showFieldError(beneficiaryContact, "valid contact number of 11 digits.");
        return false;
      }
    }


    // Passes when isDateRangeInvalid returns true, meaning the birth date lies before the first
    // admission date moved back a year.
    if (!isDateRangeInvalid()){
      dateOfBirth.setError(Constants.DATE_OF_BIRTH_ERROR);
      showToast(Constants.DATE_OF_BIRTH_ERROR);
      return false;
    }


    // Height and weight on tab 4 are checked next.
    if(!validateBmiFields()){
      return false;
    }

    // Each glasses, hearing and walking answer needs the difficulty spinner that goes with it.
    if(glassesGroup.getCheckedRadioButtonId() == -1 || seeingSpinner.getSelectedItemPosition() <= 0){
      currentTab = 4;
      showToast("Answer questions related with seeing ability in health monitoring section.");
      return false;
    }

    if (hearingAidGroup.getCheckedRadioButtonId() == -1 ||
            (hearingAidGroup.getCheckedRadioButtonId() == R.id.hearing_aid_yes && deformingSpinner.getSelectedItemPosition() <= 0)
            || (hearingAidGroup.getCheckedRadioButtonId() == R.id.hearing_aid_no && hearingDifficultyAltSpinner.getSelectedItemPosition() <= 0)) {
      currentTab = 4;
      showToast("Answer questions related with hearing ability in health monitoring section.");
      return false;
    }

    if(walkingAidGroup.getCheckedRadioButtonId() == -1 ||
            (walkingAidGroup.getCheckedRadioButtonId() == R.id.walking_aid_yes && classSpinner4.getSelectedItemPosition() <= 0) ||
            (walkingAidGroup.getCheckedRadioButtonId() == R.id.walking_aid_no && learningDifficultySpinner.getSelectedItemPosition() <= 0)){
      currentTab = 4;
      showToast("Answer questions related with walking ability in health monitoring section.");
      return false;
    }


    if(dressingDifficultySpinner.getSelectedItemPosition() <= 0){
      currentTab = 4;
      showToast("Answer question related with difficulty of reading and writing in health monitoring section.");
      return false;
    }

    if(rememberingSpinner.getSelectedItemPosition() <= 0){
      currentTab = 4;
      showToast("Answer question related with difficulty of remembering in health monitoring section.");
      return false;
    }

    if(concentratingSpinner.getSelectedItemPosition() <= 0){
      currentTab = 4;
      showToast("Answer question related with difficulty of concentrating in health monitoring section.");
      return false;
    }

    if(communicationSpinner.getSelectedItemPosition() <= 0){
      currentTab = 4;
      showToast("Answer question related with difficulty of communication in health monitoring section.");
      return false;
    }

    if(selfCareSpinner.getSelectedItemPosition() <= 0){
      currentTab = 4;
      showToast("Answer question related with difficulty of self care in health monitoring section.");
      return false;
    }

    // Classes numbered 9 and above also need the vital signs and the health questions.
    if(!validateHigherClassFields()){
      return false;
    }
    return true;
  }

    /**
     * Copies every widget into student, creating it with today's creation date when null. It has
     * to run before buildEnrollParams and before anything that reads the student's class, ids or
     * answers.
     */
    private void collectStudentData() {


        if (student == null) {
            student = new ClassStudent();
            student.setS_created_at(AppUtil.getTodayCreatedDateFormat());
        }

        // A rejected record goes back to pending with its reason cleared, so buildEnrollParams
        // sends it as Pending.
        if (student.getStatusType() == Constants.RecordStatus.REJECTED) {
            student.setStatusType(Constants.RecordStatus.PENDING);
            student.setS_verification_reason("");
        }

        student.setPerson_name(pecNumberInput.getText().toString());
        student.setEnrollmentNumber(enrollmentNumber.getText().toString());
        student.setFather_name(fatherName.getText().toString().trim());
        student.setMotherName(motherNameInput.getText().toString().trim());
        student.setGuardianName(guardianName.getText().toString().trim());

        // National: dashes are removed from the local numbers; other nationalities keep the typed
        // local fields. Both paths also store the foreign ids.
        if (nationalitySpinner.getSelectedItem().toString().equalsIgnoreCase(getString(R.string.national))) {
            student.setS_nationality(getString(R.string.national));
            student.setbFormNumber(bForm.getText().toString().replace("-", ""));
            student.setFather_cnic(fatherCnic.getText().toString().replace("-", ""));
            student.setMotherCnic(emailInput.getText().toString().replace("-", ""));
            student.setGuardian_cnic(guardianCnic.getText().toString().replace("-", ""));

            student.setS_form_b_foreign(AppUtil.getValue(formBForeignInput));
            student.setS_father_cnic_foreign(AppUtil.getValue(birthPlaceField));
            student.setS_student_guardian_cnic_foreign(AppUtil.getValue(classNameField));

        } else {
            student.setbFormNumber(AppUtil.getValue(bForm));
            student.setFather_cnic(AppUtil.getValue(fatherCnic));
            student.setGuardian_cnic(AppUtil.getValue(guardianCnic));
            student.setS_nationality(nationalitySpinner.getSelectedItem().toString());
            student.setS_father_cnic_foreign(birthPlaceField.getText().toString());
            student.setS_student_guardian_cnic_foreign(classNameField.getText().toString());
            student.setS_form_b_foreign(formBForeignInput.getText().toString());
        }

        switch (refugeeGroup.getCheckedRadioButtonId()) {
            case R.id.r_refugee_radio_y:
                student.setIs_student_refugee(1);
                break;
            case R.id.r_refugee_radio_n:
                student.setIs_student_refugee(0);
                break;
        }

        if (refugeeGroup.getCheckedRadioButtonId() == R.id.r_refugee_radio_y) {
            student.setRefugee_status(refugeeStatusSpinner.getSelectedItem().toString());
        } else {
            student.setRefugee_status("");
        }


        if (refugeeGroup.getCheckedRadioButtonId() == R.id.r_refugee_radio_y && refugeeStatusSpinner.getSelectedItem().toString().equalsIgnoreCase(refugeeStatusOptions[1])) {

            student.setRefugee_card_number(disabilityDetail.getText().toString());
        } else {
            student.setRefugee_card_number("");
        }

        switch (eceGroup.getCheckedRadioButtonId()) {
            case R.id.ece_radio_y:
                student.setIs_completed_organized_ece(1);
                break;
            case R.id.ece_radio_n:
                student.setIs_completed_organized_ece(0);
                break;
        }

        switch (glassesGroup.getCheckedRadioButtonId()) {
            case R.id.radio_glasses_no:
                student.setDoesWearGlasses("0");
                student.setSeeingDifficulty((String) seeingSpinner.getSelectedItem());
                break;
            case R.id.radio_glasses_yes:
                student.setDoesWearGlasses("1");
                student.setSeeingDifficulty((String) seeingSpinner.getSelectedItem());
                break;

            default:
                student.setDoesWearGlasses("");
                student.setSeeingDifficulty("");
                break;
        }

        switch (hearingAidGroup.getCheckedRadioButtonId()) {
            case R.id.hearing_aid_no:
                student.setDoesUsesHearingAid("0");
                student.setHearingDifficulty((String) hearingDifficultyAltSpinner.getSelectedItem());
                break;
            case R.id.hearing_aid_yes:
                student.setDoesUsesHearingAid("1");
                student.setHearingDifficulty((String) deformingSpinner.getSelectedItem());
                break;

            default:
                student.setDoesUsesHearingAid("");
                student.setHearingDifficulty("");
                break;
        }

        switch (walkingAidGroup.getCheckedRadioButtonId()) {
            case R.id.walking_aid_no:
                student.setDoesUsesWalkingAid("0");
                student.setWalkingDifficulty((String) learningDifficultySpinner.getSelectedItem());
                break;
            case R.id.walking_aid_yes:
                student.setDoesUsesWalkingAid("1");
                student.setWalkingDifficulty((String) classSpinner4.getSelectedItem());
                break;

            default:
                student.setDoesUsesWalkingAid("");
                student.setWalkingDifficulty("");
                break;
        }

        student.setReadWriteDifficulty((String) dressingDifficultySpinner.getSelectedItem());
        student.setRememberingDifficulty((String) rememberingSpinner.getSelectedItem());
        student.setConcentratingDifficulty((String) concentratingSpinner.getSelectedItem());

        student.setS_difficulty_level_communication((String) communicationSpinner.getSelectedItem());
        student.setS_difficulty_level_self_care((String) selfCareSpinner.getSelectedItem());

        student.setMobile_no(contactNumber.getText().toString());

        // Class and section come from the section spinner; validateForm has already refused its
        // prompt, whose class id is "-1".
        ClassSpinnerItem spinnerItem = (ClassSpinnerItem) classSectionSpinner.getSelectedItem();
        student.setClass_id(spinnerItem.getClass_id());
        student.setClass_name(spinnerItem.getClass_name());
        student.setClass_section(spinnerItem.getItem_name());
        student.setSection_id(spinnerItem.getClass_section_id());

        // Location ids come from this device's saved school.
        student.setSchool_id(AppPreferences.getInt("schools", 0));
        student.setS_district_idFk("" + AppPreferences.getInt("districts", 0));
        student.setS_tehsil_idFk("" + AppPreferences.getInt("tehsils", 0));
        student.setS_markaz_idFk("" + AppPreferences.getInt("markazes", 0));

        student.setDob(dateOfBirth.getText().toString());
        // Defaults to Male, replaced when another gender is checked.
        student.setPerson_gender("Male");
        if (genderGroup.getCheckedRadioButtonId() == R.id.r_gender_radio_male) {
            student.setPerson_gender("Male");
        } else if (genderGroup.getCheckedRadioButtonId() == R.id.r_gender_radio_female) {
            student.setPerson_gender("Female");
        } else if (genderGroup.getCheckedRadioButtonId() == R.id.otherR) {
            student.setPerson_gender("Other");
        }

        student.setS_fg_relation(fgRelationSpinner.getSelectedItemPosition() > 0 ? (String) fgRelationSpinner.getSelectedItem() : "");
        student.setRefugee_status(refugeeStatusSpinner.getSelectedItemPosition() > 0 ? (String) refugeeStatusSpinner.getSelectedItem() : "");
        student.setDistance(distanceSpinner.getSelectedItemPosition() == 0 ? "" : (String) distanceSpinner.getSelectedItem());

        // The first class from the record is kept when the spinner is at its prompt.
        if (classSpinner3.getSelectedItemPosition() > 0) {
            student.setInitial_enroll_class((String) classSpinner3.getSelectedItem());
        }
        student.setInitial_enroll_date(birthDateInput.getText().toString());
        student.setAddress(address.getText().toString());

        if (briklinGroup.getCheckedRadioButtonId() == R.id.btn_r_4) {
            student.setS_is_briklin("Yes");
        } else if (briklinGroup.getCheckedRadioButtonId() == R.id.btn_r_5) {
            student.setS_is_briklin("No");
        } else {
            student.setS_is_briklin("");
        }

        if (spinnerItem.getClass_id().equalsIgnoreCase("6") || spinnerItem.getClass_id().equalsIgnoreCase("9") || isClassIdTenOrEleven() || isClassIdTwelveOrThirteen()) {
            if (scholarshipGroup.getCheckedRadioButtonId() == R.id.btn_r_12) {
                student.setS_has_scholarship_received("Yes");
            } else if (scholarshipGroup.getCheckedRadioButtonId() == R.id.btn_r_11) {
                student.setS_has_scholarship_received("No");
            } else {
                student.setS_has_scholarship_received("");
            }
        } else {
            student.setS_has_scholarship_received("");
        }

        if (examGroup.getCheckedRadioButtonId() == R.id.btn_r_10) {
            student.setS_is_nchd_feeder("1");
        } else if (examGroup.getCheckedRadioButtonId() == R.id.btn_r_9) {
            student.setS_is_nchd_feeder("0");
        } else {
            student.setS_is_nchd_feeder("");
        }

        if (specialGroup.getCheckedRadioButtonId() == R.id.btn_r_15) {
            student.setS_is_special("Yes");
        } else if (specialGroup.getCheckedRadioButtonId() == R.id.btn_r_14) {
            student.setS_is_special("No");
        } else {
            student.setS_is_special("");
        }

        student.setIsInsafStudent(insafCheckBox.isChecked() ? 1 : 0);

        // Beneficiary fields are stored for eligible students and blanked for everyone else.
        if (isEligibleForSpecialEntry()) {
            student.setKpztp_no(cityField.getText().toString());
            student.setBeneficiary_name(beneficiaryName.getText().toString());
            student.setBeneficiary_cnic(beneficiaryCnic.getText().toString().replace("-", ""));
            student.setS_benificiary_contact(beneficiaryContact.getText().toString());
            student.setS_benificiary_relation(beneficiaryRelationSpinner.getSelectedItemPosition() > 0 ? (String) beneficiaryRelationSpinner.getSelectedItem() : "");
        } else {
            student.setKpztp_no("");
            student.setBeneficiary_name("");
            student.setBeneficiary_cnic("");
            student.setS_benificiary_contact("");
            student.setS_benificiary_relation("");
        }

        if (emergencyCampaignGroup.getCheckedRadioButtonId() == R.id.btn_r_31) {
            student.setS_emergency_campaign("Yes");
        } else if (emergencyCampaignGroup.getCheckedRadioButtonId() == R.id.btn_r_32) {
            student.setS_emergency_campaign("No");
        } else {
            student.setS_emergency_campaign("");
        }

        if (bookGroup.getCheckedRadioButtonId() == R.id.btn_r_22) {
            student.setS_is_repeating_current_grade("Yes");
        } else if (bookGroup.getCheckedRadioButtonId() == R.id.btn_r_21) {
            student.setS_is_repeating_current_grade("No");
        } else {
            student.setS_is_repeating_current_grade("");
        }

        if (singleParentGroup.getCheckedRadioButtonId() == R.id.single_parent_radio_y) {
            student.setS_student_live_with_single_parent("Yes");
            student.setS_single_parent_relation((String) parentSpinner.getSelectedItem());
        } else if (singleParentGroup.getCheckedRadioButtonId() == R.id.single_parent_radio_n) {
            student.setS_student_live_with_single_parent("No");
            student.setS_single_parent_relation("");
        } else {
            student.setS_student_live_with_single_parent("");
            student.setS_single_parent_relation("");
        }

        student.setS_emergency_campaign_year(campaignYearEdit.getText().toString());


        //medium_of_education
        student.setMedium_of_education((String) mediumSpinner.getSelectedItem());
        //subjectElective
        student.setSubjectElective((String) classSpinner2.getSelectedItem());
        Constants.SELECTED_RELIGIOUS_SUBJECT = (String) classSpinner2.getSelectedItem();

        if (isClassIdSevenToNine()) {
            student.setSubject1((String) subject1Spinner.getSelectedItem());
            student.setSubject2((String) subject2Spinner.getSelectedItem());
            Constants.selectedStudentId = String.valueOf(student.getPk_id());
            Constants.SELECTED_SUBJECT_ONE = (String) subject1Spinner.getSelectedItem();
            Constants.SELECTED_SUBJECT_TWO = (String) subject2Spinner.getSelectedItem();
        }

        if (isClassIdTenOrEleven() || isClassIdTwelveOrThirteen()) {
            student.setSubject((String) subjectSpinner.getSelectedItem());
            if (subjectSpinner.getSelectedItem().toString().equalsIgnoreCase("other")) {
                student.setS_other_subject(AppUtil.getValue(addressField));
            } else {
                student.setS_other_subject("");
            }

        }

        student.setPec_subject((String) pecSubjectSpinner.getSelectedItem());


        // Double-shift schools take the chosen shift; otherwise the school's own shift is stored,
        // and the shift is left unchanged when schoolInfo is null.
        if (isDoubleShiftSelected()) {
            student.setShift((String) shiftSpinner.getSelectedItem());
        } else if (schoolInfo != null) {
            student.setShift(schoolInfo.getS_shift());
        }

        student.setS_income_bracket((String) incomeBracketSpinner.getSelectedItem());
        student.setS_nationality((String) nationalitySpinner.getSelectedItem());
        student.setS_covid_status(AppUtil.setValueForVaccine((String) covidSpinner.getSelectedItem()));
        student.setS_religion((String) religionSpinner.getSelectedItem());
        if (religionSpinner.getSelectedItem().toString().equalsIgnoreCase("other")) {
            student.setS_other_religion(AppUtil.getValue(otherReligion));
        } else {
            student.setS_other_religion("");
        }

        //Health Detail
        student.setS_deworming_status((String) dewormingSpinner.getSelectedItem());
        student.setS_general_physical_health(addressField2.getText().toString());

        // Height spinner labels are stored as integers; weight comes from admissionYearField and
        // pulse rate from bloodGroupField.
        student.setS_height_feet(AppUtil.getIntValue(heightFeetSpinner.getSelectedItem().toString()));
        student.setS_height_inches(AppUtil.getIntValue(heightInchesSpinner.getSelectedItem().toString()));
        student.setS_weight(AppUtil.getValue(admissionYearField));
        student.setS_blood_pressure_up(AppUtil.getIntValue(bloodPressureUp));
        student.setS_blood_pressure_down(AppUtil.getIntValue(bloodPressureDown));
        student.setS_temperature(AppUtil.getIntValue(temperatureInput));
        student.setS_pulse_rate(AppUtil.getIntValue(bloodGroupField));
        student.setS_respiratory_rate(AppUtil.getIntValue(respiratoryRateInput));
        student.setS_interest_substance(AppUtil.getValue(addressField3));

        // Each health question stores yes or no from string resources and keeps its detail text
        // for yes; an unanswered question stores empty strings.
        switch (hasScholarshipGroup.getCheckedRadioButtonId()) {
            case R.id.no_has_scholarship_radio:
                student.setS_skin_marks(getString(R.string.no));
                student.setS_skin_marks_detail("");
                break;
            case R.id.yes_has_scholarship_radio:
                student.setS_skin_marks(getString(R.string.yes));
                student.setS_skin_marks_detail(AppUtil.getValue(skinMarksDetailInput));
                break;
            default:
                student.setS_skin_marks("");
                student.setS_skin_marks_detail("");
                break;
        }

        switch (drugHistoryGroup.getCheckedRadioButtonId()) {
            case R.id.no_drug_history_radio:
                student.setS_drug_history(getString(R.string.no));
                student.setS_drug_history_detail("");
                break;
            case R.id.yes_drug_history_radio:
                student.setS_drug_history(getString(R.string.yes));
                student.setS_drug_history_detail(AppUtil.getValue(drugHistoryDetail));
                break;
            default:
                student.setS_drug_history("");
                student.setS_drug_history_detail("");
                break;
        }
        switch (bunkingRoutineGroup.getCheckedRadioButtonId()) {
            case R.id.no_bunking_routine_radio:
                student.setS_bunking_routine(getString(R.string.no));
                student.setS_bunking_routine_detail("");
                break;
            case R.id.yes_bunking_routine_radio:
                student.setS_bunking_routine(getString(R.string.yes));
                student.setS_bunking_routine_detail(AppUtil.getValue(birthCertificateField));
                break;
            default:
                student.setS_bunking_routine("");
                student.setS_bunking_routine_detail("");
                break;
        }
        switch (hasSpecialNeedsCertGroup.getCheckedRadioButtonId()) {
            case R.id.no_has_special_needs_radio:
                student.setS_interest_substance(getString(R.string.no));
                student.setS_interest_substance_detail("");
                break;
            case R.id.yes_has_special_needs_radio:
                student.setS_interest_substance(getString(R.string.yes));
                student.setS_interest_substance_detail(AppUtil.getValue(addressField3));
                break;
            default:
                student.setS_interest_substance("");
                student.setS_interest_substance_detail("");
                break;
        }
        switch (academicDeclineGroup.getCheckedRadioButtonId()) {
            case R.id.no_academic_decline_radio:
                student.setS_academic_decline(getString(R.string.no));
                student.setS_academic_decline_detail("");
                break;
            case R.id.yes_academic_decline_radio:
                student.setS_academic_decline(getString(R.string.yes));
                student.setS_academic_decline_detail(AppUtil.getValue(academicDeclineDetail));
                break;
            default:
                student.setS_academic_decline("");
                student.setS_academic_decline_detail("");
                break;
        }
        switch (lateComingGroup.getCheckedRadioButtonId()) {
            case R.id.no_late_coming_radio:
                student.setS_late_coming(getString(R.string.no));
                student.setS_late_coming_detail("");
                break;
            case R.id.yes_late_coming_radio:
                student.setS_late_coming(getString(R.string.yes));
                student.setS_late_coming_detail(AppUtil.getValue(allergyDetailField));
                break;
            default:
                student.setS_late_coming("");
                student.setS_late_coming_detail("");
                break;
        }
        switch (sleepWakeGroup.getCheckedRadioButtonId()) {
            case R.id.no_sleep_wake_radio:
                student.setS_sleep_wake_cycle(getString(R.string.no));
                student.setS_sleep_wake_cycle_detail("");
                break;
            case R.id.yes_sleep_wake_radio:
                student.setS_sleep_wake_cycle(getString(R.string.yes));
                student.setS_sleep_wake_cycle_detail(AppUtil.getValue(sleepWakeDetailInput));
                break;
            default:
                student.setS_sleep_wake_cycle("");
                student.setS_sleep_wake_cycle_detail("");
                break;
        }

    }

    /**
     * Marks a transfer request as pending, of the enrollment request type, and from this device's
     * school, district, tehsil and markaz.
     */
    private void fillTransferRequest(TransferRequest transferRequest) {
        transferRequest.setRequest_status("Pending");
        transferRequest.setRequest_type(Constants.ENROLLMENT_REQUEST_TYPE);
        transferRequest.setRequest_school_id("" + AppPreferences.getInt("schools", 0));
        transferRequest.setRequest_district_id("" + AppPreferences.getInt("districts", 0));
        transferRequest.setRequest_tehsil_id("" + AppPreferences.getInt("tehsils", 0));
        transferRequest.setRequest_markaz_id("" + AppPreferences.getInt("markazes", 0));
    }

    /**
     * Posts the prepared photo. On success the returned file path becomes the student's photo URL,
     * the student is saved locally, and the image is shown from the local URI.
     */
    private void uploadPhoto(final Uri uri, HashMap<String, String> params) {


        showEmptyProgress();
        try {
            SyncManager.getInstance().postRequestToServer(params, Constants.URL_UPLOAD_STUDENT_PHOTO, new IResponseListener() {
                @Override
                public void onError(VolleyError error) {
                    if (progressDialog != null) {
                        progressDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
                        progressDialog.setContentText(getString(R.string.something_went_wrong));
                    }
                }

                @Override
                public void onResponse(String response) {
                    try {
                        JSONObject responseObject = new JSONObject(response);
                        String message = responseObject.getString("message");
                        if (responseObject.getBoolean("success")) {
                            JSONObject dataObject = responseObject.getJSONObject("data");
                            String filePath = dataObject.getString("suf_file_path");
                            student.setPhotoUrl(filePath);
                            student.insert(null);
                            photoImageView.setImageURI(uri);

                            progressDialog.setContentText("Photo has been uploaded successfully.");
                            progressDialog.changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                        } else {
                            progressDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
                            progressDialog.setContentText(message);
                        }
                    } catch (Exception ex) {
                        progressDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
                        progressDialog.setContentText(getString(R.string.message_parse_error));
                    }

                }
            });
        } catch (Exception ex) {
            if (progressDialog != null) {
                progressDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
                progressDialog.setContentText(getString(R.string.message_parse_error));
            }
        }
    }

    static RelativeLayout getHostelDetailsLayout(EnrollStudentActivity activity) {
        return activity.hostelDetailsLayout;
    }

    /**
     * Used by the refugee listener to find the stored status.
     */
    static String[] getRefugeeStatusOptions() {
        return refugeeStatusOptions;
    }

    /**
     * Special-entry fields apply when the preference is on, the class id is 7 to 11 and male is
     * checked, so the answer changes with the gender selection.
     */
    private boolean isEligibleForSpecialEntry() {
        return AppPreferences.getBoolean(Constants.PREF_SPECIAL_ENTRY_ENABLED, false)
                && Integer.parseInt(classData.getClass_id()) >= 7
                && Integer.parseInt(classData.getClass_id()) <= 11
                && genderGroup.getCheckedRadioButtonId() == R.id.r_gender_radio_male;
    }

    static RelativeLayout getRow24(EnrollStudentActivity activity) {
        return activity.row24;
    }

    /**
     * Lets the nationality listener find the national entry.
     */
    static String[] getCachedChoices() {
        return cachedChoices;
    }

    /**
     * Posts a status change to the URL given as action and closes the screen after a success
     * dialog. Promote and demote store the returned s_promote_date, retain stores
     * s_class_admission_date, either being empty when absent, and pass-out runs the completion
     * path.
     */
    private void submitStatusChange(final String action, HashMap map, final String message) {
        showProgressWithMessage(message, getString(R.string.title_please_wait));
        try {
            SyncManager.getInstance().postRequestToServer(map, action, new IResponseListener() {
                @Override
                public void onError(VolleyError error) {
                    progressDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
                    progressDialog.setContentText(getString(R.string.msg_sync_error));
                }

                @Override
                public void onResponse(String response) {
                    try {
                        JSONObject result = new JSONObject(response);
                        String serverMessage = result.getString("message");

                        if (!result.getBoolean("success")) {
                            progressDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
                            progressDialog.setContentText(serverMessage);
                            return;
                        }

                        String completionMessage = serverMessage;

                        if (action.contentEquals(Constants.ACTION_PROMOTE)) {
                            completionMessage = "Student has been promoted successfully";
                            JSONObject data = result.getJSONObject("data");
                            String promoteDate = data.has("s_promote_date") ? data.getString("s_promote_date") : "";
                            clearSubjectError(EnrollStudentActivity.this, promoteDate);
                        } else if (action.contentEquals(Constants.ACTION_DEMOTE)) {
                            completionMessage = "Student has been demoted successfully";
                            JSONObject data = result.getJSONObject("data");
                            String promoteDate = data.has("s_promote_date") ? data.getString("s_promote_date") : "";
                            callHandleResult(EnrollStudentActivity.this, promoteDate);
                        } else if (action.contentEquals(Constants.ACTION_RETAIN)) {
                            completionMessage = "Student has been retained successfully";
                            JSONObject data = result.getJSONObject("data");
                            String promoteDate = data.has("s_class_admission_date") ? data.getString("s_class_admission_date") : "";
                            clearHouseError(EnrollStudentActivity.this, promoteDate);
                        } else if (action.contentEquals(Constants.ACTION_PASS_OUT)) {
                            completionMessage = "Student has been passed out successfully";
                            refreshForm(EnrollStudentActivity.this);
                        }

                        progressDialog.setContentText(completionMessage);
                        progressDialog.changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                        progressDialog.setConfirmText(getString(R.string.button_ok));
                        progressDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismissWithAnimation();
                                finish();
                            }
                        });
                    } catch (JSONException e) {
                        progressDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
                        progressDialog.setContentText(getString(R.string.error_invalid_response));
                    }
                }
            });
        } catch (Exception e) {
            progressDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
            progressDialog.setContentText(getString(R.string.error_invalid_response));
        }
    }

    static RelativeLayout getHostelLayout(EnrollStudentActivity activity) {
        return activity.hostelLayout;
    }

    /**
     * Used by the leave-school dialog to turn a school type position into the removal remarks.
     */
    static String[] getSchoolCategoryOptions() {
        return schoolCategoryOptions;
    }

    /**
     * Accepts the transfer-out request named by pendingSection. On success the local request and
     * student rows are deleted and the screen closes.
     */
    private void submitPendingSection() {
        showEmptyProgress();
        HashMap params = AppUtil.getDefaultParamsNew();
        params.put(Constants.PARAM_PERSON_ID, student.getPerson_id());
        params.put(Constants.PARAM_SECTION, pendingSection);

        String syncAction = Constants.ACTION_UPDATE_SECTION;
        IResponseListener listener = new IResponseListener() {
            @Override
            public void onError(VolleyError error) {
                progressDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
                progressDialog.setContentText(getString(R.string.msg_sync_error));
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject result = new JSONObject(response);
                    progressDialog.setContentText(result.getString("message"));
                    if (result.getBoolean("success")) {
                        progressDialog.changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                        setStatusMessage(EnrollStudentActivity.this, getPendingSection(EnrollStudentActivity.this));
                        finish();
                    } else {
                        progressDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
                    }
                } catch (JSONException e) {
                    progressDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
                    progressDialog.setContentText(getString(R.string.error_parsing_response));
                }
            }
        };

        if (Connectivity.isConnected(this)) {
            try {
                SyncManager.getInstance().postRequestToServer(params, syncAction, listener);
            } catch (JSONException e) {
                progressDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
                progressDialog.setContentText(getString(R.string.msg_sync_error));
            }
        } else {
            showErrorDialog(getString(R.string.error_no_internet), getString(R.string.msg_sync_error));
        }
    }

    static RelativeLayout getHearingAidLayout(EnrollStudentActivity activity) {
        return activity.hearingAidLayout;
    }

    /**
     * Confirms accepting the transfer-out, naming intentStudent when opened from search.
     */
    private void showTransferAcceptDialog() {
        showConfirmDialog(getString(R.string.confirm), isFromSearch
                ? " Are you sure you want to accept transfer out request for  " + AppUtil.getPersonName(intentStudent)
                : " Are you sure you want to accept transfer out request for  " + AppUtil.getPersonName(student), StudentAction.ACCEPT_TRANSFER_OUT);
    }

    /**
     * Pass-out uses the Constants.PERSON_ID style parameters and needs a connection.
     */
    private void submitPassOut() {
        HashMap params = buildSessionParams2();
        if (Connectivity.isConnected(this)) {
            submitStatusChange(Constants.ACTION_PASS_OUT, params, getString(R.string.msg_passing_out));
        } else {
            showErrorDialog(getString(R.string.error_no_internet), getString(R.string.msg_sync_error));
        }
    }

    static RelativeLayout getNoHearingAidLayout(EnrollStudentActivity activity) {
        return activity.noHearingAidLayout;
    }

    /**
     * The local student takes the new class and section before the post; on success savePromotion
     * or saveDemotion saves it.
     */
    private void submitClassChange(ClassData data, SpinnerItem item, String action, String message) {
        student.setClass_id(data.getClass_id());
        student.setClass_name(data.getClass_name());
        student.setSection_id(item.getItem_id());
        student.setClass_section(item.getItem_name());

        HashMap params = buildTransferParams(data.getClass_id(), item.getItem_id());
        if (Connectivity.isConnected(this)) {
            submitStatusChange(action, params, message);
        } else {
            showErrorDialog(getString(R.string.error_no_internet), getString(R.string.msg_sync_error));
        }
    }

    static RelativeLayout getRefugeeLayout(EnrollStudentActivity activity) {
        return activity.refugeeLayout;
    }

    /**
     * Retention sends the session parameters and person id and needs a connection.
     */
    private void submitRetain() {
        HashMap params = buildBaseParams();
        if (Connectivity.isConnected(this)) {
            submitStatusChange(Constants.ACTION_RETAIN, params, getString(R.string.msg_retaining));
        } else {
            showErrorDialog(getString(R.string.error_no_internet), getString(R.string.msg_sync_error));
        }
    }

    static RelativeLayout getRow20(EnrollStudentActivity activity) {
        return activity.row20;
    }

    /**
     * Local duplicate checks before enrolling. Enrollment number comes first; then, by
     * nationality, the Form-B, the same name with the same father or guardian id, the per-school
     * and per-class limits named in the messages, and a probable twin, which opens a confirm
     * dialog instead of failing outright. Other nationality labels pass without further checks.
     */
    private boolean validateStudent() {
        if (student.doesStudentExistsWithSameEnrollmentNumber()) {
            showErrorDialog(getString(R.string.alert_duplicate), getString(R.string.error_duplicate_record_exists));
            return false;
        } else if (nationalitySpinner.getSelectedItem().toString().contentEquals(getString(R.string.national))) {
            if (student.doesStudentExistsWithSameFormB()) {
                showErrorDialog(getString(R.string.alert_duplicate), getString(R.string.error_duplicate_record_exists_same_form_b));
                return false;
            }
            if (!AppUtil.getValue(student.getFather_cnic()).isEmpty() && student.isDuplicateRecord(student.getFather_cnic())) {
                showErrorDialog(getString(R.string.alert_duplicate), "A student with same name and same father cnic already exists.");
                return false;
            }
            if (!AppUtil.getValue(student.getGuardian_cnic()).isEmpty() && student.isDuplicateRecord(student.getGuardian_cnic())) {
                showErrorDialog(getString(R.string.alert_duplicate), "A student with same name and same guardian cnic already exists.");
                return false;
            }
            if (!AppUtil.getValue(student.getFather_cnic()).isEmpty() && !student.isThisStudentAllowedInThisSchool(student.getFather_cnic())) {
                showErrorDialog(getString(R.string.alert_duplicate), "Five children are already enrolled with given father cnic.");
                return false;
            }
            if (!AppUtil.getValue(student.getGuardian_cnic()).isEmpty() && !student.isThisStudentAllowedInThisSchool(student.getGuardian_cnic())) {
                showErrorDialog(getString(R.string.alert_duplicate), "Five children are already enrolled with given guardian cnic.");
                return false;
            }
            if (!AppUtil.getValue(student.getFather_cnic()).isEmpty() && !student.isThisStudentAllowedInThisClass(student.getFather_cnic())) {
                showErrorDialog(getString(R.string.alert_duplicate), "Two children are already enrolled in selected class with given father cnic.");
                return false;
            }
            if (!AppUtil.getValue(student.getGuardian_cnic()).isEmpty() && !student.isThisStudentAllowedInThisClass(student.getGuardian_cnic())) {
                showErrorDialog(getString(R.string.alert_duplicate), "Two children are already enrolled in selected class with given guardian cnic.");
                return false;
            }
            if (!AppUtil.getValue(student.getFather_cnic()).isEmpty()) {
                boolean twinStudent = student.isTwinStudent(student.getFather_cnic());
                String existingStudent = student.getExistingStudentNameFromDB(student.getFather_cnic());
                if (twinStudent) {
                    showConfirmDialog(existingStudent, student.getStudentName());
                    return false;
                }
            }
            if (!AppUtil.getValue(student.getGuardian_cnic()).isEmpty()) {
                boolean twinStudent = student.isTwinStudent(student.getGuardian_cnic());
                String existingStudent = student.getExistingStudentNameFromDB(student.getGuardian_cnic());
                if (twinStudent) {
                    showConfirmDialog(existingStudent, student.getStudentName());
                    return false;
                }
            }
            return true;
        } else if (nationalitySpinner.getSelectedItem().toString().contentEquals(getString(R.string.Pakistani))) {
            if (student.doesStudentExistsWithSameFormB()) {
                showErrorDialog(getString(R.string.alert_duplicate), getString(R.string.error_duplicate_record_exists_same_form_b));
                return false;
            }
            if (!AppUtil.getValue(student.getS_father_cnic_foreign()).isEmpty() && student.isDuplicateRecord(student.getS_father_cnic_foreign())) {
                showErrorDialog(getString(R.string.alert_duplicate), "A student with same name and same father cnic already exists.");
                return false;
            }
            if (!AppUtil.getValue(student.getS_student_guardian_cnic_foreign()).isEmpty() && student.isDuplicateRecord(student.getS_student_guardian_cnic_foreign())) {
                showErrorDialog(getString(R.string.alert_duplicate), "A student with same name and same guardian cnic already exists.");
                return false;
            }
            if (!AppUtil.getValue(student.getS_father_cnic_foreign()).isEmpty() && !student.isThisStudentAllowedInThisSchool(student.getS_father_cnic_foreign())) {
                showErrorDialog(getString(R.string.alert_duplicate), "Five children are already enrolled with given father cnic.");
                return false;
            }
            if (!AppUtil.getValue(student.getS_student_guardian_cnic_foreign()).isEmpty() && !student.isThisStudentAllowedInThisSchool(student.getS_student_guardian_cnic_foreign())) {
                showErrorDialog(getString(R.string.alert_duplicate), "Five children are already enrolled with given guardian cnic.");
                return false;
            }
            if (!AppUtil.getValue(student.getS_father_cnic_foreign()).isEmpty() && !student.isThisStudentAllowedInThisClass(student.getS_father_cnic_foreign())) {
                showErrorDialog(getString(R.string.alert_duplicate), "Two children are already enrolled in selected class with given father cnic.");
                return false;
            }
            if (!AppUtil.getValue(student.getS_student_guardian_cnic_foreign()).isEmpty() && !student.isThisStudentAllowedInThisClass(student.getS_student_guardian_cnic_foreign())) {
                showErrorDialog(getString(R.string.alert_duplicate), "Two children are already enrolled in selected class with given guardian cnic.");
                return false;
            }
            if (!AppUtil.getValue(student.getS_father_cnic_foreign()).isEmpty()) {
                boolean twinStudent = student.isTwinStudent(student.getS_father_cnic_foreign());
                String existingStudent = student.getExistingStudentNameFromDB(student.getS_father_cnic_foreign());
                if (twinStudent) {
                    showConfirmDialog(existingStudent, student.getStudentName());
                    return false;
                }
            }
            if (!AppUtil.getValue(student.getS_student_guardian_cnic_foreign()).isEmpty()) {
                boolean twinStudent = student.isTwinStudent(student.getS_student_guardian_cnic_foreign());
                String existingStudent = student.getExistingStudentNameFromDB(student.getS_student_guardian_cnic_foreign());
                if (twinStudent) {
                    showConfirmDialog(existingStudent, student.getStudentName());
                    return false;
                }
            }
            return true;
        }
        return true;
    }

    /**
     * Removes the student with the given remarks, here the school category chosen in the leave
     * dialog. On success the OK button deletes the local row for pendingOperationLabel and closes
     * the screen.
     */
    private void submitStudentRemoval(String remarks) {
        showEmptyProgress();
        HashMap params = AppUtil.getDefaultParamsNew();
        params.put(Constants.PARAM_PERSON_ID, student.getPerson_id());
        params.put(Constants.PARAM_REMARKS, remarks);

        IResponseListener listener = new IResponseListener() {
            @Override
            public void onError(VolleyError volleyError) {
                if (progressDialog != null) {
                    progressDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
                    progressDialog.setContentText(getString(R.string.msg_sync_error));
                }
            }

            @Override
            public void onResponse(String serverResponse) {
                try {
                    JSONObject response = new JSONObject(serverResponse);
                    progressDialog.setContentText(response.getString("message"));
                    if (response.getBoolean("success")) {
                        if (progressDialog != null) {
                            progressDialog.changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                            progressDialog.setConfirmText(getString(R.string.button_ok));
                            progressDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismissWithAnimation();
                                    try {
                                        DatabaseHelper.getInstance().deleteRows("StudentsData", "pk_id = " + pendingOperationLabel);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    finish();
                                }
                            });
                        }
                    } else {
                        progressDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        if (Connectivity.isConnected(this)) {
            try {
                SyncManager.getInstance().postRequestToServer(params, Constants.ACTION_REMOVE_STUDENT, listener);
            } catch (JSONException e) {
                progressDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
                progressDialog.setContentText(getString(R.string.msg_sync_error));
            }
        } else {
            showErrorDialog(getString(R.string.error_no_internet), getString(R.string.msg_sync_error));
        }
    }

    static RelativeLayout getDewormReasonLayout(EnrollStudentActivity activity) {
        return activity.dewormReasonLayout;
    }

    /**
     * Adds a prompt item with id "-1" at position 0 when promptText is non-empty.
     */
    private void populateSpinner(Spinner spinner, String promptText, ArrayList items) {
        ArrayList<SpinnerItem> itemList = new ArrayList<>();
        itemList.addAll(items);
        if (promptText != null && !promptText.isEmpty()) {
            SpinnerItem prompt = new SpinnerItem();
            prompt.setItem_id("-1");
            prompt.setItem_name(promptText);
            itemList.add(0, prompt);
        }
        SpinnerItemAdapter adapter = new SpinnerItemAdapter(this, android.R.layout.simple_spinner_dropdown_item, itemList, false);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * Sets action to DELETE before the base-class confirmDelete, which uses the offline title,
     * message and key for that action.
     */
    private void requestStudentDelete() {
        action = StudentAction.DELETE;
        if (student != null) {
            super.confirmDelete(Constants.ACTION_DELETE, student);
        } else {
            showToast(getString(R.string.msg_record_not_found));
        }
    }

    static RelativeLayout getDemotionPanel(EnrollStudentActivity activity) {
        return activity.demotionPanel;
    }

    /**
     * Gives each spinner its adapter, adds the BMI, subject and religion listeners, and preselects
     * defaults.
     */
    private void populateSpinners() {
        StringSpinnerAdapter classSpinnerAdapter = new StringSpinnerAdapter(this, android.R.layout.simple_spinner_dropdown_item, classSpinnerItems, false);
        classSpinner3.setAdapter(classSpinnerAdapter);

        StringSpinnerAdapter distanceSpinnerAdapter = new StringSpinnerAdapter(this, android.R.layout.simple_spinner_dropdown_item, distanceOptions, false);
        distanceSpinner.setAdapter(distanceSpinnerAdapter);

        StringSpinnerAdapter parentAdapter = new StringSpinnerAdapter(this, android.R.layout.simple_spinner_dropdown_item, parentOptions, false);
        parentSpinner.setAdapter(parentAdapter);

        StringSpinnerAdapter guardianAdapter = new StringSpinnerAdapter(this, android.R.layout.simple_spinner_dropdown_item, guardianChoices, false);
        fgRelationSpinner.setAdapter(guardianAdapter);

        StringSpinnerAdapter beneficiaryAdapter = new StringSpinnerAdapter(this, android.R.layout.simple_spinner_dropdown_item, beneficiaryRelationOptions, false);
        beneficiaryRelationSpinner.setAdapter(beneficiaryAdapter);

        StringSpinnerAdapter mediumAdapter = new StringSpinnerAdapter(this, android.R.layout.simple_spinner_dropdown_item, mediumOptions, false);
        mediumSpinner.setAdapter(mediumAdapter);

        StringSpinnerAdapter pecAdapter = new StringSpinnerAdapter(this, android.R.layout.simple_spinner_dropdown_item, islamiatEthicsChoices, false);
        pecSubjectSpinner.setAdapter(pecAdapter);

        StringSpinnerAdapter shiftSpinnerAdapter = new StringSpinnerAdapter(this, android.R.layout.simple_spinner_dropdown_item, shiftOptions, false);
        shiftSpinner.setAdapter(shiftSpinnerAdapter);

        StringSpinnerAdapter incomeAdapter = new StringSpinnerAdapter(this, android.R.layout.simple_spinner_dropdown_item, incomeOptions, false);
        incomeBracketSpinner.setAdapter(incomeAdapter);

        StringSpinnerAdapter adapter = new StringSpinnerAdapter(this, android.R.layout.simple_spinner_dropdown_item, cachedChoices, false);
        nationalitySpinner.setAdapter(adapter);

        StringSpinnerAdapter covidAdapter = new StringSpinnerAdapter(this, android.R.layout.simple_spinner_dropdown_item, getResources().getStringArray(R.array.list_covid_status_options), false);
        covidSpinner.setAdapter(covidAdapter);

        StringSpinnerAdapter communicationAdapter = new StringSpinnerAdapter(this, android.R.layout.simple_spinner_dropdown_item, difficultyOptions, false);
        communicationSpinner.setAdapter(communicationAdapter);

        StringSpinnerAdapter careAdapter = new StringSpinnerAdapter(this, android.R.layout.simple_spinner_dropdown_item, difficultyOptions, false);
        selfCareSpinner.setAdapter(careAdapter);


        StringSpinnerAdapter religionAdapter = new StringSpinnerAdapter(this, android.R.layout.simple_spinner_dropdown_item, AppUtil.getReligionArray(getString(R.string.select_religion)), false);
        religionSpinner.setAdapter(religionAdapter);

        heightFeetSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                updateBmi();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        heightInchesSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                updateBmi();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        subjectSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long id) {
                if (checkPrimaryGrade(EnrollStudentActivity.this) ||
                        checkSubjectGrade(EnrollStudentActivity.this)) {
                    // The "Other" subject shows its text row for class ids 10 to 13.
                    if (((TextView) view).getText().toString().equalsIgnoreCase("other")) {
                        getDewormReasonLayout(EnrollStudentActivity.this).setVisibility(View.VISIBLE);
                    } else {
                        getDewormReasonLayout(EnrollStudentActivity.this).setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        religionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long id) {
                if (((TextView) view).getText().toString().equalsIgnoreCase("other")) {
                    getReligionOtherLayout(EnrollStudentActivity.this).setVisibility(View.VISIBLE);
                } else {
                    getReligionOtherLayout(EnrollStudentActivity.this).setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        StringSpinnerAdapter heightSpinnerAdapter = new StringSpinnerAdapter(this, android.R.layout.simple_spinner_dropdown_item, getResources().getStringArray(R.array.height_feet_options), false);
        heightFeetSpinner.setAdapter(heightSpinnerAdapter);

        StringSpinnerAdapter HeightInchesSpinnerAdapter = new StringSpinnerAdapter(this, android.R.layout.simple_spinner_dropdown_item, getResources().getStringArray(R.array.height_inches_options), false);
        heightInchesSpinner.setAdapter(HeightInchesSpinnerAdapter);

        StringSpinnerAdapter dewormingAdapter = new StringSpinnerAdapter(this, android.R.layout.simple_spinner_dropdown_item, getResources().getStringArray(R.array.monthsList), false);
        dewormingSpinner.setAdapter(dewormingAdapter);

        StringSpinnerAdapter difficultySpinnerAdapter = new StringSpinnerAdapter(this, android.R.layout.simple_spinner_dropdown_item, difficultyOptions, false);
        seeingSpinner.setAdapter(difficultySpinnerAdapter);
        // The difficulty spinners share one adapter and start on position 1, "No difficulty".
        seeingSpinner.setSelection(1);
        deformingSpinner.setAdapter(difficultySpinnerAdapter);
        deformingSpinner.setSelection(1);
        hearingDifficultyAltSpinner.setAdapter(difficultySpinnerAdapter);
        hearingDifficultyAltSpinner.setSelection(1);
        classSpinner4.setAdapter(difficultySpinnerAdapter);
        classSpinner4.setSelection(1);
        concentratingSpinner.setAdapter(difficultySpinnerAdapter);
        concentratingSpinner.setSelection(1);
        learningDifficultySpinner.setAdapter(difficultySpinnerAdapter);
        learningDifficultySpinner.setSelection(1);
        dressingDifficultySpinner.setAdapter(difficultySpinnerAdapter);
        dressingDifficultySpinner.setSelection(1);
        rememberingSpinner.setAdapter(difficultySpinnerAdapter);
        rememberingSpinner.setSelection(1);

        StringSpinnerAdapter classSpinnerAdapter2 = new StringSpinnerAdapter(this, android.R.layout.simple_spinner_dropdown_item, electiveOptions, false);
        classSpinner2.setAdapter(classSpinnerAdapter2);

        // Subject lists by class group; classes outside 7 to 9 also hide the optional rows.
        if (isClassIdTenOrEleven()) {
            StringSpinnerAdapter subjectSpinnerAdapter = new StringSpinnerAdapter(this, android.R.layout.simple_spinner_dropdown_item, academicSubjectChoices, false);
            subjectSpinner.setAdapter(subjectSpinnerAdapter);
            hideOptionalSections();
        } else if (isClassIdTwelveOrThirteen()) {
            StringSpinnerAdapter subjectSpinnerAdapter = new StringSpinnerAdapter(this, android.R.layout.simple_spinner_dropdown_item, academicGroupChoices, false);
            subjectSpinner.setAdapter(subjectSpinnerAdapter);
            hideOptionalSections();
        } else if (isClassIdSevenToNine()) {
            StringSpinnerAdapter subjectSpinnerAdapter = new StringSpinnerAdapter(this, android.R.layout.simple_spinner_dropdown_item, arabicComputerOptions, false);
            StringSpinnerAdapter subjectSpinnerAdapter2 = new StringSpinnerAdapter(this, android.R.layout.simple_spinner_dropdown_item, subject2Options, false);
            subject1Spinner.setAdapter(subjectSpinnerAdapter);
            subject2Spinner.setAdapter(subjectSpinnerAdapter2);
            classSectionLayout.setVisibility(View.GONE);
        } else {
            classSectionLayout.setVisibility(View.GONE);
            hideOptionalSections();
        }

        int distanceIndex = distanceIndex();
        distanceSpinner.setSelection(Math.max(distanceIndex, 0));

        // classSpinnerItems is a prefix of classOptions in the same order, so a classOptions index
        // selects directly. A stored class beyond the prefix selects the prompt: with current
        // class 3 there are 6 items, and a stored 5 at index 7 gives 0.
        int classIndex = 0;
        if (isFromSearch) classIndex = indexOfInitialClass(intentStudent);
        else classIndex = indexOfInitialClass(student);
        if (classIndex < classSpinnerItems.size()) {
            try {
                classSpinner3.setSelection(classIndex);
            } catch (Exception e) {
            }
        } else {
            try {
                classSpinner3.setSelection(0);
            } catch (Exception e) {
            }
        }
    }

    static RelativeLayout getDisabilityLayout(EnrollStudentActivity activity) {
        return activity.disabilityLayout;
    }

    static RelativeLayout getRefugeeDetailsLayout(EnrollStudentActivity activity) {
        return activity.refugeeDetailsLayout;
    }

    static RelativeLayout getMotherDetailsLayout(EnrollStudentActivity activity) {
        return activity.motherDetailsLayout;
    }

    static Spinner getCovidSpinner(EnrollStudentActivity activity) {
        return activity.covidSpinner;
    }

    static Spinner getDewormingSpinner(EnrollStudentActivity activity) {
        return activity.dewormingSpinner;
    }

    static Spinner getNationalitySpinner(EnrollStudentActivity activity) {
        return activity.nationalitySpinner;
    }

    static Spinner getElectiveSpinner(EnrollStudentActivity activity) {
        return activity.classSpinner2;
    }

    /**
     * Confirm before removing; yes runs requestStudentDelete.
     */
    private void showRemoveStudentDialog() {
        SweetAlertDialog.OnSweetClickListener yesListener = new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
                callRefreshStudentData(EnrollStudentActivity.this);
            }
        };
        SweetAlertDialog.OnSweetClickListener noListener = new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
            }
        };
        AppUtil.showDialog(EnrollStudentActivity.this, "Are you sure you want to remove this student?", "Removing Student", getString(R.string.yes), yesListener, getString(R.string.delete_warning_cancel), noListener, SweetAlertDialog.WARNING_TYPE);
    }

    private void showTerminationDialog() {
        // The form must pass validation before an exit can be recorded; a failure shows the
        // offending tab.
        if (!validateForm()) {
            refreshTabSelection();
            return;
        }
        View view = getLayoutInflater().inflate(R.layout.dialog_leave_school, null);
        SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.NORMAL_TYPE);
        dialog.setCustomView(view);
        HelveticaEditText otherReasonEditText = view.findViewById(R.id.edt_other_reason);
        RadioGroup exitReasonGroup = view.findViewById(R.id.rg_exit_reason);
        LinearLayout transferOptionsLayout = view.findViewById(R.id.transfer_options_layout);
        Spinner transferOptionSpinner = view.findViewById(R.id.spinner_transfer_option);
        View contentLayout = view.findViewById(R.id.exit_content_layout);
        View linLayout = view.findViewById(R.id.exit_header_layout);
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        RelativeLayout.LayoutParams linLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Large screens place the content below the header; smaller ones pin it to the bottom with
        // the header above.
        if (getResources().getConfiguration().isLayoutSizeAtLeast(Configuration.SCREENLAYOUT_SIZE_LARGE)) {
            param.addRule(RelativeLayout.BELOW, R.id.exit_header_layout);
        } else {
            param.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            linLayoutParams.addRule(RelativeLayout.ABOVE, R.id.exit_content_layout);
        }
        contentLayout.setLayoutParams(param);
        linLayout.setLayoutParams(linLayoutParams);

        StringSpinnerAdapter transferTypeAdapter = new StringSpinnerAdapter(this, android.R.layout.simple_spinner_dropdown_item, schoolTypeOptions, false);
        transferOptionSpinner.setAdapter(transferTypeAdapter);
        exitReasonGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Other shows the reason text and moving to another school shows the school type
                // spinner; any other choice clears and hides the text.
                if (i == R.id.otherR) {
                    otherReasonEditText.setVisibility(View.VISIBLE);
                    transferOptionsLayout.setVisibility(View.GONE);
                } else {
                    if (i == R.id.radio_moved_to_other_school) transferOptionsLayout.setVisibility(View.VISIBLE);
                    else transferOptionsLayout.setVisibility(View.GONE);
                    otherReasonEditText.getText().clear();
                    otherReasonEditText.setVisibility(View.GONE);
                }
            }
        });
        // The graduation option is only offered for students of the last class
        if (student != null && student.getClass_id() != null && student.getClass_id().equals(((ClassData) classDataList.get(classDataList.size() - 1)).getClass_id())) {
            exitReasonGroup.findViewById(R.id.radio_graduated).setVisibility(View.VISIBLE);
        } else
            exitReasonGroup.findViewById(R.id.radio_graduated).setVisibility(View.GONE);
        dialog.setTitleText(getString(R.string.leave_school_title));
        view.findViewById(R.id.btn_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clickedView) {
                // With no choice a toast asks for one. Other needs text and moving school needs a
                // type past the prompt before the dialog closes.
                if (exitReasonGroup.getCheckedRadioButtonId() == -1) {
                    Toast.makeText(EnrollStudentActivity.this, getString(R.string.please_select_reason), Toast.LENGTH_SHORT).show();
                } else {
                    view.findViewById(R.id.edt_other_reason).setVisibility(View.GONE);
                    int radioButtonIndex = exitReasonGroup.indexOfChild(exitReasonGroup.findViewById(exitReasonGroup.getCheckedRadioButtonId()));
                    final RadioButton radioButton = (RadioButton) exitReasonGroup.getChildAt(radioButtonIndex);
                    if (radioButton.getId() == R.id.otherR && otherReasonEditText.getText().toString().trim().length() == 0) {
                        Toast.makeText(EnrollStudentActivity.this, getString(R.string.please_enter_other_reason), Toast.LENGTH_SHORT).show();
                        otherReasonEditText.setVisibility(View.VISIBLE);
                    } else if (radioButton.getId() == R.id.radio_moved_to_other_school && transferOptionSpinner.getSelectedItemPosition() <= 0) {
                        Toast.makeText(EnrollStudentActivity.this, getString(R.string.please_select_school_type), Toast.LENGTH_SHORT).show();
                    } else {
                        dialog.dismissWithAnimation();
                        if (radioButton.getId() == R.id.radio_moved_to_other_school) {
                            // Position 2, "To Private School", sends "Private" as the removal
                            // remarks.
                            int selectedIndex = transferOptionSpinner.getSelectedItemPosition();
                            // The spinner position is used directly as the index into
                            // getSchoolCategoryOptions(). That array has to line up with
                            // schoolTypeOptions, which feeds the spinner.
                            String schoolType = getSchoolCategoryOptions()[selectedIndex];
                            callHandleMessage(EnrollStudentActivity.this, schoolType);
                        } else {
                            // Graduation goes through submitPassOut; other reasons record a
                            // DROP_OUT with the reason label and the typed text.
                            if (radioButton.getId() == R.id.radio_graduated) {
                                setAction(EnrollStudentActivity.this, StudentAction.DROP_OUT);
                                callCompleteAction(EnrollStudentActivity.this);
                            } else {
                                String reason = getExitReasonText(EnrollStudentActivity.this, radioButton.getId());
                                String otherReason = otherReasonEditText.getText().toString();
                                performAction(EnrollStudentActivity.this, reason, otherReason, getString(R.string.recording_student_exit), StudentAction.DROP_OUT);
                            }
                        }
                    }
                }
            }
        });
        view.findViewById(R.id.btn_cancel_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clickedView) {
                dialog.dismissWithAnimation();
            }
        });
        dialog.hideConfirmButton();
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Uploads a picked image as it is. A missing path or an oversized file stops here; the
     * extension is the text after the last dot, so "photo.png" gives "png".
     */
    private void uploadPhoto(Uri uri) {
        String filePath = AppUtil.getPhotoFilePath(this, uri);
        if (filePath == null) return;

        if (!isPhotoSizeValid(filePath)) {
            return;
        }

        String fileExtension = filePath.substring(filePath.lastIndexOf(".") + 1);
        HashMap params = new HashMap<>();
        params.put("user_id", student.getPerson_id());
        params.put("file_ext", fileExtension);
        params.put("file_content", AppUtil.getEncodedBytesFromUri(this, uri, fileExtension));

        if (Connectivity.isConnected(this)) uploadPhoto(uri, params);
        else
            showErrorDialog(getString(R.string.no_internet_title), getString(R.string.tehsil_schools_no_internet));
    }

    /**
     * Shows an error dialog and returns false when AppUtil.isFileWithinSizeLimit rejects the file
     * for a limit argument of 300.
     */
    private boolean isPhotoSizeValid(String filePath) {
        boolean isValid;
        if (AppUtil.isFileWithinSizeLimit(filePath, 300)) {
            isValid = true;
        } else {
            AppUtil.showDialog(EnrollStudentActivity.this, "Size of file should not be greater than 500 kb", getString(R.string.error_title), getString(R.string.file_size_dialog_ok), null, null, null, SweetAlertDialog.ERROR_TYPE);
            isValid = false;
        }
        return isValid;
    }

    /**
     * Camera photos are resampled and rotated through ImageUtil with 300 by 300 bounds and sent as
     * jpg.
     */
    private void uploadSampledPhoto(Uri uri, String filePath) {
        try {
            Bitmap sampledBitmap = ImageUtil.handleSamplingAndRotationBitmap(this, uri, filePath, 300, 300);
            HashMap params = new HashMap<>();
            params.put("user_id", student.getPerson_id());
            params.put("file_ext", "jpg");
            params.put("file_content", AppUtil.getBytesFromBitmap(sampledBitmap, "jpg"));

            if (Connectivity.isConnected(this)) uploadPhoto(uri, params);
            else
                showErrorDialog(getString(R.string.no_internet_title), getString(R.string.tehsil_schools_no_internet));
        } catch (Exception e) {
        }
    }

    /**
     * Warning dialog with one OK button that closes it.
     */
    private void showErrorDialog(String title, String error) {
        SweetAlertDialog alertDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
        alertDialog.setTitleText(title);
        alertDialog.setContentText(error);
        alertDialog.setConfirmText(getString(R.string.file_size_dialog_ok));
        alertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
            }
        });
        alertDialog.show();
    }

    private void confirmRemoveStudent() {
        showRemoveStudentDialog();
    }

    /**
     * Demotion needs a connection; without one a warning is shown.
     */
    private void requestDemotion() {
        if (!Connectivity.isConnected(this)) {
            showErrorDialog(getString(R.string.no_internet_title), getString(R.string.tehsil_schools_no_internet));
            return;
        }
        handleStudentAction(StudentAction.DEMOTE);
    }

    /**
     * Hands over to onRequestFinished.
     */
    private void retryLoad() {
        onRequestFinished();
    }

    /**
     * Deletes the local transfer request with this stl_id and the student's StudentsData rows; a
     * failure in one delete is logged and does not stop the other.
     */
    private void logTransferRequest(String stl_id) {
        DatabaseHelper db = DatabaseHelper.getInstance();
        try {
            db.deleteRows("TRANSFER_REQUEST", "stl_id = " + stl_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            db.deleteRows("StudentsData", "student_id = " + student.getPerson_id());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Records promotion locally: the date, promoted true, retained false, then a save.
     */
    private void savePromotion(String promotionDate) {
        student.setS_promotion_date(promotionDate);
        student.setS_is_promoted(true);
        student.setS_is_retained(false);
        student.insert(null);
    }

    /**
     * Records retention locally with the class admission date.
     */
    private void saveRetention(String retentionDate) {
        student.setS_class_admission_date(retentionDate);
        student.setS_is_retained(true);
        student.insert(null);
    }

    /**
     * Records demotion locally: the date in the promotion field, demoted true, retained false.
     */
    private void saveDemotion(String demotionDate) {
        student.setS_promotion_date(demotionDate);
        student.setS_is_demoted(true);
        student.setS_is_retained(false);
        student.insert(null);
    }

    // Adds one spinner item for every section stored for the given class
    private void addClassSections(ArrayList items, ClassData classData) {
        // Reads every stored row for the class id; each becomes an item carrying class id, class
        // name, section name and section id.
        ArrayList sections = DatabaseHelper.getInstance().getClassDataWhere("class_id = " + classData.getClass_id());
        for (Object entry : sections) {
            ClassData section = (ClassData) entry;
            ClassSpinnerItem item = new ClassSpinnerItem();
            item.setClass_id(section.getClass_id());
            item.setClass_name(section.getClass_name());
            item.setItem_name(section.getClass_section_name());
            item.setClass_section_id(section.getClass_section_id());
            items.add(item);
        }
    }

    /**
     * Enables the field with the editable background when the value is non-blank; a blank value
     * leaves it as it is.
     */
    private void enableFieldIfFilled(HelveticaEditText editText, String populatedValue) {
        if (!AppUtil.getValue(populatedValue).trim().isEmpty()) {
            editText.setBackgroundDrawable(getResources().getDrawable(R.drawable.edt_bg));
            editText.setEnabled(true);
        }
    }

    /**
     * Enables every button in the group unless the value is "Other".
     */
    private void enableGroupUnlessOther(RadioGroup radioGroup, String populatedValue) {
        if (!populatedValue.equalsIgnoreCase("Other")) {
            for (int i = 0; i < radioGroup.getChildCount(); i++) {
                radioGroup.getChildAt(i).setEnabled(true);
            }
        }
    }

    private void setEditableBackground(HelveticaEditText editText, boolean isEnabled) {
        if (isEnabled)
            editText.setBackgroundDrawable(getResources().getDrawable(R.drawable.edt_bg));
        else editText.setBackgroundDrawable(getResources().getDrawable(R.drawable.edt_bg));
        editText.setEnabled(true);
    }

    static ImageView getStudentPhotoView(EnrollStudentActivity activity) {
        return activity.photoImageView;
    }

    /**
     * Lets the anonymous listeners reach the student.
     */
    static ClassStudent getStudent(EnrollStudentActivity activity) {
        return activity.student;
    }

    /**
     * Builds the parameters, logs them in debug builds, and posts to the update URL for an edit
     * with a real person id, otherwise to the enroll URL.
     */
    private void postStudent(ClassStudent student) {
        HashMap param = buildEnrollParams(student);

        if (Constants.isDebug()) {
            String changeString = AppUtil.objectToString(param);
            Log.e(getClass().getName(), "postRequest param = " + changeString);

        }
        showEmptyProgress();
        postRequest(isEditMode && student.getPerson_id() != null && student.getPerson_id().length() > 0
                && !student.getPerson_id().equals("0") && !student.getPerson_id().equals("null")
                ? Constants.URL_UPDATE_STUDENT
                : Constants.URL_ENROLL_STUDENT, param, action
                , student, isEditMode);
    }

    /**
     * Lets the anonymous listeners reach the passed-in student.
     */
    static ClassStudent getIntentStudent(EnrollStudentActivity activity) {
        return activity.intentStudent;
    }

    /**
     * Enrolls when the local duplicate checks pass.
     */
    private void submitIfValid() {
        if (validateStudent())
            beginEnrollment(student);
    }

    /**
     * Updates the action-bar subtitle to reflect current device connectivity.
     */
    @Override
    public void updateSyncLabel() {

        // The base label is set first, then the subtitle shows online or offline in its status
        // colour.
        super.updateSyncLabel();
        if (Connectivity.isConnected(EnrollStudentActivity.this)) {
            getSupportActionBar().setSubtitle(Html.fromHtml("<font color='" + getResources().getColor(R.color.status_online_text) + "'>" + getString(R.string.status_online) + "</font>"));
        } else
            getSupportActionBar().setSubtitle(Html.fromHtml("<font color='" + getResources().getColor(R.color.status_offline_text) + "'>" + getString(R.string.status_offline) + "</font>"));
    }

    @Override
    protected String getOfflineTitle() {
        if (action == StudentAction.ENROLL)
            if (isEditMode && student.getPerson_id() != null && student.getPerson_id().length() > 0) {
                if (student.getStatusType() == Constants.RecordStatus.REJECTED)
                    return getString(R.string.enroll_student_title, AppUtil.getStudentName(student));
                else
                    return getString(R.string.update_student_title, AppUtil.getStudentName(student));
            } else
                return getString(R.string.enroll_student_title, AppUtil.getStudentName(student));
        else if (action == StudentAction.DELETE)
            return getString(R.string.delete_student_title, AppUtil.getStudentName(student));
        else if (action == StudentAction.CONFIRMING_CORRECT_ENTRY)
            return getString(R.string.entry_confirmed);
        else if (action == StudentAction.REMOVING_INCORRECT_ENTRY)
            return getString(R.string.incorrect_entry_removed);

        return getString(R.string.student_change_title, AppUtil.getStudentName(student));
    }

    @Override
    protected String getOfflineMessage() {
        if (action == StudentAction.ENROLL) {
            if (isEditMode && student.getPerson_id() != null && student.getPerson_id().length() > 0) {
                if (student.getStatusType() == Constants.RecordStatus.REJECTED)
                    return getString(R.string.enrollment_queued);
                else
                    return getString(R.string.update_student);
            } else
                return getString(R.string.enrollment_queued);
        } else if (action == StudentAction.DELETE)
            return getString(R.string.student_delete_queued);
        else if (action == StudentAction.REMOVING_INCORRECT_ENTRY)
            return "Removed";
        return getString(R.string.student_change_queued);
    }

    @Override
    public String getOfflineKey() {
        String key = "";
        if (action == StudentAction.ENROLL) {
            if (isEditMode && student.getPerson_id() != null && student.getPerson_id().length() > 0
                    && !student.getPerson_id().equals("0") && !student.getPerson_id().equals("null"))
                key = Constants.OFFLINE_KEY_UPDATE_STUDENT;
            else
                key = Constants.OFFLINE_KEY_ENROLL_STUDENT;
        } else if (action == StudentAction.DELETE || action == StudentAction.DROP_OUT) {
            if (isEditMode && student.getPerson_id() != null && student.getPerson_id().length() > 0) {
                if (action == StudentAction.DELETE)
                    key = Constants.OFFLINE_KEY_DELETE_STUDENT;
                else
                    key = Constants.OFFLINE_KEY_DROP_OUT;
            }
        } else if (action == StudentAction.CONFIRMING_CORRECT_ENTRY) {
            key = Constants.OFFLINE_KEY_CONFIRM_ENTRY;
        } else if (action == StudentAction.REMOVING_INCORRECT_ENTRY) {
            key = Constants.OFFLINE_KEY_REMOVE_ENTRY;
        }
        return key;
    }

    /**
     * Shows a BMI once both height spinners are past position 0, and clears it otherwise; weight
     * comes from admissionYearField. The null guard covers calls made before the views are bound.
     */
    void updateBmi() {
        if (heightFeetSpinner == null || heightInchesSpinner == null || admissionYearField == null)
            return;
        String feet = heightFeetSpinner.getSelectedItem().toString(),
                inches = heightInchesSpinner.getSelectedItem().toString(),
                kg = admissionYearField.getText().toString();
        if (heightFeetSpinner.getSelectedItemPosition() > 0 && heightInchesSpinner.getSelectedItemPosition() > 0) {
            String bmi = AppUtil.calculateBMI(AppUtil.getIntValue(feet), AppUtil.getIntValue(inches), AppUtil.getDouble(kg));
            if (Constants.isDebug()) {
                Log.e(getClass().getName(), "setBMIValue");
                Log.e(getClass().getName(), "setBMIValue feet = " + feet);
                Log.e(getClass().getName(), "setBMIValue inches = " + inches);
                Log.e(getClass().getName(), "setBMIValue weight = " + kg);
                Log.e(getClass().getName(), "setBMIValue bmi = " + bmi);
            }

            bmiValueView.setText(bmi);
        } else
            bmiValueView.setText("");
    }

    @Override
    protected void onRequestFinished() {
        if (DatabaseHelper.getInstance().deleteRows("StudentsData", "pk_id = " + pendingOperationLabel) > 0) {
            SweetAlertDialog.OnSweetClickListener confirmListener = sweetAlertDialog -> {
                sweetAlertDialog.dismissWithAnimation();
                finish();
            };
            AppUtil.showDialog(this, getOfflineTitle(), getOfflineMessage(), getString(R.string.dialog_button_ok), confirmListener, null, null, SweetAlertDialog.SUCCESS_TYPE);
        }

    }

    /**
     * Checks yesId for "Yes" and noId for "No"; other values leave the group unchanged.
     */
    void setRadioFromValue(RadioGroup rg, String value, int yesId, int noId) {
        if (AppUtil.getValue(value).contentEquals("Yes"))
            rg.check(yesId);
        else if (AppUtil.getValue(value).contentEquals("No"))
            rg.check(noId);
    }

    @Override
    protected void saveOffline(HashMap param, int index, String key) {

        if (action == StudentAction.ENROLL) {
            student.setS_promotion_date(AppUtil.getTodaysFormat());
            student.insert(null);
        }

        key = getOfflineKey();
        index = student.getPk_id();
        super.saveOffline(param, index, key);

    }

    @Override
    public boolean hasStoragePermission() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
            return true;
        else
            return checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                    checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Needs a saved student; builds the CMST request from it and shows CmstRegisterDialog with
     * this activity as its listener.
     */
    void showCmstRegisterDialog() {
        if (student != null) {
            Log.e(getClass().getName(), "student = " + student.getStudentName());
            Log.e(getClass().getName(), "student_edit = " + (intentStudent != null ? intentStudent.getStudentName() : null));
            ClassStudentRegisterCMST classStudentRegisterCMST = AppUtil.getClassStudentRegisterCMST(student);
            CmstRegisterDialog cmstRegisterDialog = new CmstRegisterDialog(classStudentRegisterCMST, getString(R.string.cmst_request_type), true, this);
            cmstRegisterDialog.show(getSupportFragmentManager(), "");
        } else {
            Toast.makeText(this, getString(R.string.save_student_first), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Classes numbered below 9 hide both age-dependent rows; the number comes from
     * classInputField.
     */
    void hideAgeDependentFields() {
        int classVal = AppUtil.getIntValue(classInputField.getText().toString());
        if (classVal < 9) {
            ageDependentLayoutOne.setVisibility(View.GONE);
            ageDependentLayoutTwo.setVisibility(View.GONE);
        }
    }

    void hideOptionalSections() {
        disabilityDetailsLayout.setVisibility(View.GONE);
        optionalSectionTwo.setVisibility(View.GONE);
    }

    /**
     * Opens the result fragment for the student with its person id, roll number, father's CNIC and
     * name, and class id; student must not be null here.
     */
    void showStudentFragment() {
        Fragment fragment = new StudentResultFragment();
        FragmentTransaction fragmentManager = getSupportFragmentManager().beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putString("st_id", student.getPerson_id());
        bundle.putString("src_roll_no", student.getEnrollmentNumber());

        bundle.putString("src_fg_cnic", student.getFather_cnic());
        bundle.putString("src_fg_name", student.getFather_name());
        bundle.putInt("class_id", AppUtil.getIntValue(student.getClass_id()));

        fragment.setArguments(bundle);
        fragment.setRetainInstance(true);
        fragmentManager.replace(R.id.result_fragment_holder, fragment);
        fragmentManager.commitAllowingStateLoss();
        fragmentContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Classes numbered 9 and above must fill the vital signs and answer the seven health questions
     * on tab 4, with details for each yes.
     */
    boolean validateHigherClassFields() {
        int classVal = AppUtil.getIntValue(classInputField.getText().toString());
        if (classVal >= 9) {
            if (!validateTextField(addressField2, getString(R.string.label_general_physical_health), 4))          return false;
            if (!validateTextField(bloodPressureUp, getString(R.string.label_blood_pressure_up), 4))     return false;
            if (!validateTextField(bloodPressureDown, getString(R.string.label_blood_pressure_down), 4))           return false;
            if (!validateTextField(temperatureInput, getString(R.string.label_temperature), 4))         return false;
            if (!validateTextField(bloodGroupField, getString(R.string.label_pulse_rate), 4))                return false;
            if (!validateTextField(respiratoryRateInput, getString(R.string.label_respiratory_rate), 4))      return false;
            if (!validateRadioGroup(hasScholarshipGroup,   getString(R.string.label_skin_marks), 4, R.id.yes_has_scholarship_radio, skinMarksDetailInput))   return false;
            if (!validateRadioGroup(drugHistoryGroup,      getString(R.string.label_drug_history), 4, R.id.yes_drug_history_radio, drugHistoryDetail)) return false;
            if (!validateRadioGroup(bunkingRoutineGroup,   getString(R.string.label_bunking_routine), 4, R.id.yes_bunking_routine_radio, birthCertificateField)) return false;
            if (!validateRadioGroup(hasSpecialNeedsCertGroup, getString(R.string.label_interest_in_substance), 4, R.id.yes_has_special_needs_radio, addressField3)) return false;
            if (!validateRadioGroup(academicDeclineGroup,  getString(R.string.label_academic_decline), 4, R.id.yes_academic_decline_radio, academicDeclineDetail)) return false;
            if (!validateRadioGroup(lateComingGroup,       getString(R.string.label_late_coming), 4, R.id.yes_late_coming_radio, allergyDetailField))         return false;
            if (!validateRadioGroup(sleepWakeGroup,        getString(R.string.label_sleep_wake_cycle), 4, R.id.yes_sleep_wake_radio, sleepWakeDetailInput))    return false;
        }
        return true;
    }

    /**
     * Fails with a field error and moves to tabIndex when AppUtil.isValidValue rejects the field.
     */
    boolean validateTextField(
            HelveticaEditText et,
            String label,
            int tabIndex) {
        if (!AppUtil.isValidValue(et)) {
            currentTab = tabIndex;
            showFieldError(et, label);
            return false;
        }
        return true;
    }

    @Override
    public boolean isDrawerEnabled() {
        return false;
    }

    /**
     * Both height spinners must be past the prompt and the weight filled; a missing weight also
     * shows a toast.
     */
    boolean validateBmiFields() {
        if (!validateSpinner(heightFeetSpinner, getString(R.string.label_height_feet), 4)) return false;
        if (!validateSpinner(heightInchesSpinner, getString(R.string.label_height_inches), 4)) return false;
        if (!validateTextField(admissionYearField, getString(R.string.label_weight), 4)) {
            showToast(getString(R.string.enter_student_weight));
            return false;
        }
        return true;
    }

    /**
     * An unanswered group fails; when the conditionalId button is checked the detail field must
     * also be valid.
     */
    boolean validateRadioGroup(
            RadioGroup rg,
            String label,
            int tabIndex,
            int conditionalId,
            HelveticaEditText conditionalField) {
        Log.e(getClass().getName(), "rg message = " + label);
        Log.e(getClass().getName(), "rg.getCheckedRadioButtonId() = " + rg.getCheckedRadioButtonId());
        if (rg.getCheckedRadioButtonId() == -1) {
            currentTab = tabIndex;
            Toast.makeText(this, getString(R.string.please_answer, label), Toast.LENGTH_SHORT).show();
            return false;
        }
        if (rg.getCheckedRadioButtonId() == conditionalId) {
            return validateTextField(conditionalField, label, tabIndex);
        }
        return true;
    }

    /**
     * Position 0, the prompt, fails and moves to tabIndex.
     */
    boolean validateSpinner(Spinner sp, String label, int tabIndex) {
        if (sp.getSelectedItemPosition() == 0) {
            currentTab = tabIndex;
            Toast.makeText(this, getString(R.string.please_answer, label), Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (reqCode == 20) {
                photoUri = data.getData();
                uploadPhoto(photoUri);
            } else if (reqCode == 21) {
                String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/student_pic.jpg";
                uploadSampledPhoto(photoUri, path);
            }
        }
    }

    @Override
    public void onBackPressed() {
        AppUtil.showDialog(EnrollStudentActivity.this,
                getString(R.string.discard_student_changes,
                        (student != null && student.getStatusType() == Constants.RecordStatus.REJECTED)
                                || (student == null) ? "enrolling" : "updating"),
                getString(R.string.delete),
                getString(R.string.discard),
                sDialog -> {
                    sDialog.dismissWithAnimation();
                    super.onBackPressed();
                    finish();
                },
                getString(R.string.keep_editing),
                sDialog -> {
                    sDialog.dismissWithAnimation();
                },
                SweetAlertDialog.WARNING_TYPE
        );
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.second_tab_button) {
            currentTab = 2;
            refreshTabSelection();
            return;
        }
        if (v.getId() == R.id.third_tab_button) {
            currentTab = 3;
            refreshTabSelection();
            return;
        }
        if (v.getId() == R.id.first_tab_button) {
            currentTab = 1;
            refreshTabSelection();
            return;
        }
        if (v.getId() == R.id.fourth_tab_button) {
            currentTab = 4;
            refreshTabSelection();
            return;
        }
        if (v.getId() == R.id.sixth_tab_button) {
            currentTab = 6;
            refreshTabSelection();
            return;
        }
        if (v.getId() == R.id.fifth_tab_button) {
            currentTab = 5;
            refreshTabSelection();
            return;
        }
        if (!validateForm()) {
            refreshTabSelection();
            return;
        }
        action = (StudentAction) v.getTag();
        switch (action) {
            case ENROLL:  collectStudentData(); showEnrollConfirmation(); break;
            case PROMOTE: collectStudentData(); promoteStudent();         break;
            case DEMOTE:  collectStudentData(); requestDemotion();        break;
            case RETAIN:  collectStudentData(); confirmRetain();          break;
            case TRANSFER_IN: confirmTransferIn();  break;
            case ACCEPT_TRANSFER_OUT: showTransferAcceptDialog();  break;
            case REGISTER_CMST:
                confirmRegistration();
                break;
            default: break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cachedChoices = getResources().getStringArray(R.array.nationalities);

        View view = View.inflate(this, R.layout.activity_enroll_student, null);
        new ScalingUtil(this).scaleRootView(view);
        setContentView(view);

        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back_arrow);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        isEditMode = getIntent().getBooleanExtra(Constants.EXTRA_EDIT_MODE, false);
        isFromSearch = getIntent().getBooleanExtra(Constants.EXTRA_IS_TRANSFER, false);
        pendingCnic = getIntent().getStringExtra(Constants.EXTRA_PENDING_CNIC);
        pendingSection = getIntent().getStringExtra(Constants.EXTRA_STL_ID);
        String sectionId = getIntent().getStringExtra(Constants.EXTRA_SECTION_ID);
        // Edit mode: the passed student is looked up locally by person id, or by section and
        // enrollment number when it has none.
        if (isEditMode) {
            intentStudent   = (ClassStudent) getIntent().getSerializableExtra(Constants.EXTRA_STUDENT);
            if (intentStudent.getPerson_id() != null) {
                student = (ClassStudent) DatabaseHelper.getInstance().findStudentInfo("student_id=" + intentStudent.getPerson_id());
            } else {
                student = (ClassStudent) DatabaseHelper.getInstance().findStudentInfo("class_section_id=" + intentStudent.getClass_section_id() + " AND s_enrollment_number=" + intentStudent.getEnrollmentNumber());
            }
            // The section and the static ids come from the local record, or from the passed
            // student when opened from search or not found.
            if (student != null && !isFromSearch) {
                sectionId = student.getSection_id();
                pendingOperationLabel = student.getPk_id() + "";
                pendingOperationNote  = student.getSchool_id() + "";
            } else {
                sectionId = intentStudent.getSection_id();
                pendingOperationLabel = intentStudent.getPk_id() + "";
                pendingOperationNote  = intentStudent.getSchool_id() + "";
            }
        }

        // Class, class list and school are loaded before setupForm, which reads them; outside edit
        // mode the section id comes from the intent extra.
        classData     = DatabaseHelper.getInstance().getClassData("class_section_id = " + sectionId);
        classDataList = DatabaseHelper.getInstance().getAllClassData();
        String cond   = "school_idFk = " + AppPreferences.getInt("schools", 0);
        schoolInfo    = DatabaseHelper.getInstance().getSchoolInfo(cond);
        setupForm();
        AppUtil.exportData();
        // Runs after setupForm because it reads the class name that bindViews sets.
        hideAgeDependentFields();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow goes through the same discard prompt as the back key.
        if (id == R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // RC_PERMISSIONS is the storage permission request made before choosing a photo.
        if (requestCode == RC_PERMISSIONS) {
            // Denied permissions just show a warning; granted ones open the photo source chooser.
            if (!hasStoragePermission()) {
                AppUtil.showDialog(EnrollStudentActivity.this, "You cannot proceed to upload photo as you have denied permissions. ", "Error", getString(R.string.dialog_button_ok), null, null, null, SweetAlertDialog.WARNING_TYPE);
            } else {
                showChoiceDialog();
            }

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        updateSyncLabel();
        // Refreshes the online label and, for a loaded student, the deworming row.
        if (student != null) {
            updateDewormVisibility();
        }
    }

    public void showDatePicker() {
        Calendar minDate = Calendar.getInstance();
        Calendar maxDate = Calendar.getInstance();

        // Birth date range from the class age limits: earliest maxAge years ago, latest minAge
        // years ago. Limits of 5 and 7 allow birth dates from seven to five years back; with no
        // limit record both bounds are today.
        if (dateFieldTag.equals("tag_date_of_birth")) {
            ClassAgeLimit classAgeLimit = AppUtil.getClassAgeLimit(AppUtil.getIntValue(classData.getClass_id()));
            int minAge = 0, maxAge = 0;
            if (classAgeLimit != null) {
                minAge = classAgeLimit.getMinAge();
                maxAge = classAgeLimit.getMaxAge();
            }
            minDate.add(Calendar.YEAR, -maxAge);
            maxDate.add(Calendar.YEAR, -minAge);
            SpinnerDatePickerDialog dialog = new SpinnerDatePickerDialog(EnrollStudentActivity.this, dateSetListener, null, minDate.getTime(), maxDate.getTime());
            dialog.show();
        } else {
            // First admission: any date from 1 January 1990, since Calendar months start at 0,
            // with no upper bound.
            minDate.set(1990, 0, 1);
            SpinnerDatePickerDialog dialog = new SpinnerDatePickerDialog(EnrollStudentActivity.this, dateSetListener, null, minDate.getTime(), null);
            dialog.show();
        }
    }

    @Override
    public void showProgressWithMessage(String title, String message) {
        // During ENROLL the texts are replaced: update wording when editing a completed record
        // with a person id, enrolling wording otherwise.
        if (action == StudentAction.ENROLL) {
            if (isEditMode && student.getPerson_id() != null && student.getStatusType() == Constants.RecordStatus.COMPLETED) {
                title   = getString(R.string.update_student);
                message = getString(R.string.updating_student_message);
            } else {
                title   = getString(R.string.enrolling_title);
                message = getString(R.string.enrolling_message);
            }
        }
        super.showProgressWithMessage(title, message);
    }

    void setFieldsEditable(ClassStudent student) {
        // B-Form
        setEditableBackground(bForm, student.isbFormEditable());

        // ageOk checks the current birth date text against the class requirement using dd-MM-yyyy.
        boolean ageOk = AppUtil.ageAccordingToRequirement(this, dateOfBirth.getText().toString(), AppUtil.getCurrentDate("dd-MM-yyyy"), classData.getClass_id(), "dd-MM-yyyy");

        if (student.isDobNadraVerified()                        // nadra verified
                || (!student.isDobNadraVerified() && ageOk)     // age according to requirement
                || (!student.isDobNadraVerified() && !ageOk && !student.isDobEditable()) // date of birth not editable
        ) {
            setEditableBackground(dateOfBirth, false);
            setEditableBackground(birthDateInput, false);
        }

        // Father CNIC
        setEditableBackground(fatherCnic, student.isFatherCnicEditable());
        setEditableBackground(birthPlaceField, student.isFatherCnicEditable());

        // Father/guardian CNIC
        setEditableBackground(guardianCnic, student.isFatherGuardianCnicEditable());
        setEditableBackground(classNameField, student.isFatherGuardianCnicEditable());

        // Father/Guardian relation spinner — spinner needs different handling
        setSpinnerEditable(fgRelationSpinner, student.isFatherGuardianRelationEditable());
    }

    /**
     * Editable spinners get spinner_editable_bg and others edt_bg; the spinner is enabled either
     * way.
     */
    void setSpinnerEditable(Spinner spinner, boolean editable) {
        if (editable) {
            spinner.setBackgroundResource(R.drawable.spinner_editable_bg);
        } else {
            spinner.setBackgroundResource(R.drawable.edt_bg);
        }
        spinner.setEnabled(true);
    }

    /**
     * Rows that hold the local and foreign identity numbers; the nationality choice shows one of
     * each pair.
     */
    static RelativeLayout getSpecialReasonLayout(EnrollStudentActivity activity) {
        return activity.specialReasonLayout;
    }

    static RelativeLayout getOtherReasonLayout(EnrollStudentActivity activity) {
        return activity.otherReasonLayout;
    }

    static RelativeLayout getPhotoLayout(EnrollStudentActivity activity) {
        return activity.photoLayout;
    }

    static RelativeLayout getPhotoOptionsLayout(EnrollStudentActivity activity) {
        return activity.photoOptionsLayout;
    }

    static RelativeLayout getUploadLayout(EnrollStudentActivity activity) {
        return activity.uploadLayout;
    }

    static RelativeLayout getCameraOptionsLayout(EnrollStudentActivity activity) {
        return activity.cameraOptionsLayout;
    }

    /**
     * Returns the other-religion row, shown by the religion listener.
     */
    static RelativeLayout getReligionOtherLayout(EnrollStudentActivity activity) {
        return activity.otherLayout;
    }

    /**
     * Returns the single-parent relation row.
     */
    static RelativeLayout getOtherReligionLayout(EnrollStudentActivity activity) {
        return activity.parentRelationLayout;
    }

    /**
     * Returns the row shown when the student uses a walking aid.
     */
    static RelativeLayout getStudentFormLayout(EnrollStudentActivity activity) {
        return activity.walkingAidLayout;
    }

    /**
     * Returns the row shown when the student does not use a walking aid.
     */
    static RelativeLayout getClassSectionLayout(EnrollStudentActivity activity) {
        return activity.noWalkingAidLayout;
    }

    /**
     * Detail fields of the health questions, shown only while the question is answered yes.
     */
    static HelveticaEditText getDropOutDetailView(EnrollStudentActivity activity) {
        // Returns the skin-marks detail field.
        return activity.skinMarksDetailInput;
    }

    static HelveticaEditText getDrugHistoryDetailView(EnrollStudentActivity activity) {
        return activity.drugHistoryDetail;
    }

    /**
     * Returns the bunking routine detail field.
     */
    static HelveticaEditText getAllergyDetailView(EnrollStudentActivity activity) {
        return activity.birthCertificateField;
    }

    /**
     * Returns the interest-in-substance detail field.
     */
    static HelveticaEditText getMedicationDetailView(EnrollStudentActivity activity) {
        return activity.addressField3;
    }

    /**
     * Returns the academic decline detail field.
     */
    static HelveticaEditText getSurgeryDetailView(EnrollStudentActivity activity) {
        return activity.academicDeclineDetail;
    }

    /**
     * Returns the late-coming detail field.
     */
    static HelveticaEditText getChronicIllnessDetailView(EnrollStudentActivity activity) {
        return activity.allergyDetailField;
    }

    /**
     * Returns the sleep-wake cycle detail field.
     */
    static HelveticaEditText getHealthIssueDetailView(EnrollStudentActivity activity) {
        return activity.sleepWakeDetailInput;
    }

    static Spinner getRefugeeStatusSpinner(EnrollStudentActivity activity) {
        return activity.refugeeStatusSpinner;
    }

    /**
     * Returns the emergency campaign year field.
     */
    static HelveticaEditText getEmergencyCampaignYearInput(EnrollStudentActivity activity) {
        return activity.campaignYearEdit;
    }

    /**
     * Returns the date-of-birth field.
     */
    static HelveticaEditText getRegistrationInput(EnrollStudentActivity activity) {
        return activity.dateOfBirth;
    }

    /**
     * A double-shift school asks for the student's shift and the age-dependent questions.
     */
    private boolean isDoubleShiftSelected() {
        return schoolInfo != null && AppUtil.getValue(schoolInfo.getS_shift()).equalsIgnoreCase("double");
    }

    /**
     * The books section applies from the first class onwards; ECE and Katchi have no books.
     */
    private boolean isBookSectionVisible() {
        return AppUtil.getIntValue(classData.getClass_id()) >= 2;
    }
}
