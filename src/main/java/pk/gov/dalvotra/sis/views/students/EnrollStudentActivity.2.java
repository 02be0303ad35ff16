package pk.gov.dalvotra.sis.views.students;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.volley.VolleyError;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import app.adapters.ClassSpinnerAdapter;
import app.network.SyncManager;
import app.ui.BaseRecordActivity;
import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.listeners.IResponseListener;
import pk.gov.dalvotra.sis.models.ClassData;
import pk.gov.dalvotra.sis.models.ClassSpinnerItem;
import pk.gov.dalvotra.sis.models.ClassStudent;
import pk.gov.dalvotra.sis.models.SpinnerItem;
import pk.gov.dalvotra.sis.utils.AppPreferences;
import pk.gov.dalvotra.sis.utils.AppUtil;
import pk.gov.dalvotra.sis.utils.Connectivity;
import pk.gov.dalvotra.sis.widgets.HelveticaEditText;

public class EnrollStudentActivity extends BaseRecordActivity implements View.OnClickListener, CmstRegisterDialog.OnRegisterListener {

    private static final String[] distanceOptions = {"Select approximate distance of school from home", "Less than 1 KM", "1 ~ 3 KM", "3 ~ 10 KM", "Greater than 10 KM"};

    private static final String[] academicGroupChoices = {"Select subject", "Pre-Medical", "Pre-Engineering", "Arts", "ICS", "I.Com", "Others"};
    private static final String[] beneficiaryRelationOptions = {"Select beneficiary relationship with student", "Father", "Guardian"};

    private static final String[] islamiatEthicsChoices = {"Islamiat", "Ethics"};

    private static final String[] schoolTypeOptions = {"Select", "To Public School", "To Private School", "To Madrassa / For Hifz"};

    private static final String[] schoolCategoryOptions = {"Select", "Public", "Private", "Hifz/Madrassa"};

    private static final String[] difficultyOptions = {"Select difficulty", "No difficulty", "Some difficulty", "A lot of difficulty", "Cannot do at all"};

    private static final String[] shiftOptions = {"Select Shift", "Morning", "Evening"};

    private static final String[] incomeOptions = {"Select Income", "Less than 10,000", "10,000 - 19,999", "20,000 - 29,999", "30,000 - 39,999", "40,000 - 49,999", "50,000 and above"};

    private static final String[] relationshipOptions = {"Select relationship", "Father", "Guardian", "Unknown"};

    private static final String[] refugeeStatusOptions = {"Select refugee status", "Registered", "Un-Registered"};

    private static String[] dynamicOptions = null;
    public static String selectedValue = "";
    public static String selectedText = "";

    private Spinner subjectSpinner;
    private HelveticaEditText addressField;
    private Spinner beneficiaryRelationSpinner;
    private Spinner islamiatEthicsSpinner;
    private Spinner schoolTypeSpinner;
    private Spinner schoolCategorySpinner;
    private Spinner shiftSpinner;
    private HelveticaEditText fgNameField;
    private Spinner incomeSpinner;
    private Spinner relationSpinner;
    private Spinner classSpinner3;
    private HelveticaEditText fgCnicField;
    private Spinner distanceSpinner;
    private Spinner refugeeStatusSpinner;
    private HelveticaEditText fgContactField;
    private Spinner sectionSpinner;
    private Spinner classSpinner;
    private Spinner mediumSpinner;
    private HelveticaEditText kpztpField;
    private ClassStudent student;
    private TextView statusTextView;
    private StudentAction action;
    private ClassData classData;
    private ArrayList classDataList;
    private HelveticaEditText pecNumberInput;
    private RadioGroup dewormingGroup;
    private LinearLayout dewormLayout;
    private RadioGroup disabilityGroup;
    private HelveticaEditText beneficiaryCnicField;
    private RadioGroup difficultyGroup;
    private RadioGroup guardianTypeGroup;
    private boolean isEditMode = false;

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
     * Copies the form into the student before building parameters, so the request reflects what is
     * on screen.
     */
    private void submitEnrollment() {
        collectStudentData();
        IResponseListener listener = new IResponseListener() {
            @Override
            public void onError(VolleyError error) {
                // On a network error the existing progress dialog turns into an error dialog
                // instead of closing, leaving the user to dismiss it.
                progressDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
                progressDialog.setContentText(getString(R.string.common_error_message));
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject obj = new JSONObject(response);
                    // The reply must carry a boolean "success". A missing key or non-JSON text
                    // lands in the catch below, and then the progress dialog is left unchanged.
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
            // Enrollment posts only when online; when offline it shows an error and nothing is
            // queued.
            if (Connectivity.isConnected(this)) {
                SyncManager.getInstance().postRequestToServer(buildEnrollParams(student), Constants.ENROLL_STUDENT_URL, listener);
            } else {
                showErrorDialog(getString(R.string.msg_no_internet), getString(R.string.common_error_message));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    static void reloadSpinners(EnrollStudentActivity enrollStudentActivity) {
        enrollStudentActivity.capturePhoto();
    }

    // Class following the student's class when promoting, the one before it otherwise.
    private ClassData findAdjacentClassData(StudentAction directionAction) {
        // Any action other than PROMOTE moves one class down. For example, class id "5" gives
        // target 6 when promoting and 4 otherwise.
        int change = (directionAction == StudentAction.PROMOTE ? 1 : -1);
        int targetClassId = AppUtil.getIntValue(student.getClass_id()) + change;
        for (Object item : classDataList) {
            ClassData candidate = (ClassData) item;
            // Ids are compared as strings, so the stored id must match the integer's plain decimal
            // form; "06" would not match 6.
            if (candidate.getClass_id().contentEquals(targetClassId + "")) {
                return candidate;
            }
        }
        return null;
    }

    private void promoteStudent() {
        if (!Connectivity.isConnected(EnrollStudentActivity.this)) {
            showErrorDialog(getString(R.string.msg_no_internet), getString(R.string.common_error_message));
        } else {
            runStudentAction(StudentAction.PROMOTE);
        }
    }

    static void reloadRelationSpinners(EnrollStudentActivity enrollStudentActivity) {
        enrollStudentActivity.pickImage();
    }


    /**
     * Returns the position of the student's distance text among the options, or -1 when there is
     * no student or the text matches none. Index 0 is the prompt entry.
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

    private void confirmRegistration() {
        String message = getString(R.string.msg_register_student_in_cmst, this.pecNumberInput.getText().toString());
        showConfirmDialog(getString(R.string.msg_register_student), message, StudentAction.REGISTER_CMST);
    }

    static String getExitReasonText(EnrollStudentActivity enrollStudentActivity, int id) {
        return enrollStudentActivity.exitReasonText(id);
    }

    /**
     * Maps a selected exit-reason radio button id to the text that is sent. Any unknown id gives
     * an empty string.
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

    private void confirmIncorrectEntry() {
        sendStudentAction("Potential error incorrect entry", "", getString(R.string.msg_disclaimer), StudentAction.REMOVING_INCORRECT_ENTRY);
    }

    static String formatPaddedNumber(EnrollStudentActivity enrollStudentActivity, int i) {
        return enrollStudentActivity.padNumber(i);
    }

    /**
     * Left-pads single digits to two characters, for example 7 becomes "07" and 12 stays "12".
     * Negative numbers are below 10, so -3 becomes "0-3".
     */
    private String padNumber(int i) {
        if (i < 10) return "0" + i;
        else return i + "";
    }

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
     * Scope values come from saved preferences; a missing key is sent as "0", or as an empty
     * session id.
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

    static boolean checkSubjectGrade(EnrollStudentActivity enrollStudentActivity) {
        return enrollStudentActivity.isClassIdTwelveOrThirteen();
    }

    /**
     * The target class and section are sent under the "to_" keys, on top of the common session
     * parameters.
     */
    private HashMap buildTransferParams(String targetClassId, String targetSectionId) {
        HashMap params = buildSessionParams();
        params.put(Constants.PERSON_ID, student.getPerson_id());
        params.put("to_class_idFk", targetClassId);
        params.put("to_section_idFk", targetSectionId);
        return params;
    }

    static boolean checkPrimaryGrade(EnrollStudentActivity enrollStudentActivity) {
        return enrollStudentActivity.isClassIdTenOrEleven();
    }

    private HashMap buildBaseParams() {
        HashMap params = buildSessionParams();
        params.put(Constants.PERSON_ID, student.getPerson_id());
        return params;
    }

    /**
     * Works on a copy so the caller's list is not changed. A placeholder with class id "-1" is put
     * at position 0, so real classes start at index 1.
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

    static void reloadAfterEnroll(EnrollStudentActivity enrollStudentActivity) {
        enrollStudentActivity.finishEnrollment();
    }

    private HashMap buildEnrollParams(ClassStudent student1) {
        HashMap params = AppUtil.getDefaultParams();

        params.put("s_name", student1.getPerson_name());

        params.put("s_father_name", student1.getFather_name());
        params.put("s_fg_cnic", student1.getFather_cnic());
        params.put("s_fg_contact_no", student1.getMobile_no());


        params.put(Constants.FG_RELATION, student1.getS_fg_relation());
        params.put(Constants.GENDER, student1.getPerson_gender());
        params.put(Constants.DOB, student1.getDob());
        // trim() is called on the address without a null check, so a student with no address
        // throws here.
        params.put(Constants.ADDRESS, student1.getAddress().trim());

        params.put(Constants.CLASS_ID, student1.getClass_id());
        params.put(Constants.SECTION_ID, student1.getSection_id());
        params.put(Constants.INITIAL_ENROLL_DATE, student1.getInitial_enroll_date());

        // Distance and the selected option come from the spinners' current selection, not from the
        // student object, so these spinners must be populated before this runs.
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

        // Subject and other-subject keys are added only for the class ids these helpers accept;
        // for any other class neither key appears in the request at all.
        if (isClassIdTenOrEleven() || isClassIdTwelveOrThirteen()) {
            params.put(Constants.SUBJECT, student1.getSubject() == null ? "" : student1.getSubject());

            // The free-text subject is kept only when the chosen subject is "other" in any letter
            // case; otherwise an empty value is sent so a stale entry is not submitted.
            if ("other".equalsIgnoreCase(student1.getSubject())) {
                params.put(Constants.OTHER_SUBJECT, student1.getS_other_subject() == null ? "" : student1.getS_other_subject());
            } else {
                params.put(Constants.OTHER_SUBJECT, "");
            }
        }

        // Scholarship flag is sent only for class ids "6" and "9" and the ranges checked by the
        // two helpers; every other class sends an empty string so the key is always present.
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


        // String concatenation turns a null value into the text "null" instead of failing, which
        // holds for every "" + value line below.
        params.put(Constants.EXPLICIT_DUPLICATE, "" + student1.getExplicit_duplicate());
        params.put(Constants.IS_INSAF_STUDENT, "" + student1.getIsInsafStudent());


        params.put("s_is_refugee", String.valueOf(student1.getIs_student_refugee()));
        params.put("s_refugee_status", student1.getRefugee_status());
        params.put("s_refugee_card_no", student1.getRefugee_card_number());

        params.put("s_ece_completed", String.valueOf(student1.getIs_completed_organized_ece()));



        params.put(Constants.IS_NCHD_FEEDER, "" + student1.getS_is_nchd_feeder());
        params.put(Constants.NATIONALITY, "" + student1.getS_nationality());

        // Exactly one set of identity numbers is filled: local form-B and CNIC fields when
        // nationality equals the Pakistani string resource, the foreign ones otherwise. The unused
        // set is sent as empty strings, so both sets of keys are always posted.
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
        // Mother fields are always sent as fixed values, whatever the student record holds.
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
        // Calls equalsIgnoreCase on the religion value directly, so a null religion throws here
        // before any request is built.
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

        // Pending and rejected records are resubmitted as "Pending" with an empty reason; every
        // other status is sent as "Enrolled" and no reason key is added.
        if (student1.getStatusType() == Constants.RecordStatus.PENDING || student1.getStatusType() == Constants.RecordStatus.REJECTED) {
            params.put("s_verification_status", "Pending");
            params.put("s_verification_reason", "");
        } else {
            params.put("s_verification_status", "Enrolled");
        }

        // The person id is added only when editing and only if it is a real value: null, empty,
        // "0" and the literal text "null" are all left out, so the request is treated as a new
        // record.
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
     * Only ENROLL, RETAIN, TRANSFER_IN, ACCEPT_TRANSFER_OUT and REGISTER_CMST have a confirm
     * branch. Any other action just closes the dialog and does nothing.
     */
    private void showConfirmDialog(String title, String message, final StudentAction studentAction) {
        final SweetAlertDialog.OnSweetClickListener confirmListener = new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
                if (studentAction == StudentAction.ENROLL) {
                    onEnrollConfirmed(EnrollStudentActivity.this);
                } else if (studentAction == StudentAction.RETAIN) {
                    onRetainConfirmed(EnrollStudentActivity.this);
                } else if (studentAction == StudentAction.TRANSFER_IN) {
                    // In transfer mode the student passed in with the intent is enrolled, not the
                    // one built from the form.
                    if (isTransferMode(EnrollStudentActivity.this)) {
                        enrollStudent(EnrollStudentActivity.this, getIntentStudent(EnrollStudentActivity.this));
                    } else {
                        enrollStudent(EnrollStudentActivity.this, getStudent(EnrollStudentActivity.this));
                    }
                } else if (studentAction == StudentAction.ACCEPT_TRANSFER_OUT) {
                    onAcceptTransferOutConfirmed(EnrollStudentActivity.this);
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

    static void refreshViews(EnrollStudentActivity enrollStudentActivity) {
        enrollStudentActivity.refreshForm();
    }

    /**
     * Collects the sections of the chosen class id. A blank section name is shown as "Default" so
     * the entry is never empty.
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


    private void updateDewormVisibility() {
        // The status text and deworming block are shown only when the flag is exactly 1; any other
        // value hides both.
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
        enrollStudentActivity.applySelection(data, spinnerItem, str, str2);
    }

    private void beginEnrollment(ClassStudent classStudent) {
        // The action is set before the connectivity check, so it stays ENROLL even when the save
        // happens offline or is refused.
        action = StudentAction.ENROLL;
        if (Connectivity.isConnected(this)) {
            postStudent(classStudent);
        } else {
            // Offline saving applies only when the centre-model registration flag is 0. A null
            // student or any other flag value just shows a toast that internet is required, and
            // nothing is stored.
            if (classStudent != null && classStudent.getShow_centre_model_register() == 0) {
                saveOffline(buildEnrollParams(classStudent), 0, getOfflineKey());
            } else {
                Toast.makeText(this, getString(R.string.msg_internet_required), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
