package pk.gov.dalvotra.sis.views.students;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.data.DatabaseHelper;
import app.adapters.SpinnerDatePickerDialog;
import app.attendance.StudentResultFragment;
import app.ui.BaseRecordActivity;
import cn.pedant.SweetAlert.SweetAlertDialog;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.models.ClassData;
import pk.gov.dalvotra.sis.models.ClassStudent;
import pk.gov.dalvotra.sis.models.ClassStudentRegisterCMST;
import pk.gov.dalvotra.sis.models.SchoolInfo;
import pk.gov.dalvotra.sis.models.configuration.ClassAgeLimit;
import pk.gov.dalvotra.sis.utils.AppPreferences;
import pk.gov.dalvotra.sis.utils.AppUtil;
import pk.gov.dalvotra.sis.utils.Connectivity;
import pk.gov.dalvotra.sis.utils.ScalingUtil;
import pk.gov.dalvotra.sis.widgets.HelveticaEditText;
import pk.gov.dalvotra.sis.widgets.HelveticaTextView;

public class EnrollStudentActivity extends BaseRecordActivity implements View.OnClickListener, CmstRegisterDialog.OnRegisterListener {

    private static final String[] classOptions = { "Select class", "ECE", "Katchi", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12" };
    private static final String[] distanceOptions = { "Select approximate distance of school from home", "Less than 1 KM", "1 ~ 3 KM", "3 ~ 10 KM", "Greater than 10 KM" };
    private static final String[] parentOptions = { "Select parent", "Father", "Mother", "Guardian" };
    private static final String[] arabicComputerOptions = { "Select subject", "Arabic", "Computer" };
    private static final String[] academicSubjectChoices = { "Select subject", "Biology", "Computer Science-Science", "Computer Science-Arts", "Arts", "Health Science", "Fashion Designing", "Agriculture Science", "ICT", "Other" };
    private static String[] cachedChoices = null;
    public static String pendingOperationLabel = "";
    public static String pendingOperationNote = "";
    private RadioGroup academicDeclineGroup;
    private HelveticaEditText guardianCnic;
    private RadioGroup lateComingGroup;
    private FrameLayout fragmentContainer;
    private RadioGroup sleepWakeGroup;
    private RelativeLayout disabilityDetailsLayout;
    private RelativeLayout optionalSectionTwo;
    private HelveticaEditText birthDateInput;
    private HelveticaEditText beneficiaryName;
    private HelveticaEditText emailInput;
    private HelveticaEditText monthlyIncome;
    private HelveticaEditText accountTitle;
    private HelveticaEditText birthPlaceField;
    private Spinner fgRelationSpinner;
    private HelveticaEditText classNameField;
    private HelveticaEditText accountNumberField;
    private HelveticaEditText addressField2;
    private HelveticaEditText admissionYearField;
    private HelveticaEditText bloodPressureDown;
    private HelveticaEditText editText22;
    private HelveticaEditText editText24;
    private HelveticaEditText editText25;
    private HelveticaEditText chronicAilmentDetail;
    private HelveticaEditText drugHistoryDetail;
    private HelveticaEditText birthCertificateField;
    private HelveticaEditText addressField3;
    private HelveticaEditText academicDeclineDetail;
    private HelveticaEditText allergyDetailField;
    private HelveticaEditText editText31;
    private HelveticaEditText editText31_c;
    private HelveticaTextView bmiValueView;
    private Spinner heightFeetSpinner;
    private ClassStudent student;
    private TextView statusTextView;
    private Spinner heightInchesSpinner;
    private ClassStudent intentStudent;
    private LinearLayout genderDetailsLayout;
    private StudentAction action;
    private ClassData classData;
    private ArrayList classDataList;
    private HelveticaEditText classInputField;
    private HelveticaEditText dateOfBirth;
    private SchoolInfo schoolInfo;
    private HelveticaEditText bForm;
    private RadioGroup guardianTypeGroup;
    private LinearLayout ageDependentLayoutOne;
    private RadioGroup transportationTypeGroup;
    private LinearLayout ageDependentLayoutTwo;
    private HelveticaEditText fatherCnic;
    private RadioGroup hasScholarshipGroup;
    private HelveticaEditText otherConveyance;
    private RadioGroup drugHistoryGroup;
    private RadioGroup bunkingRoutineGroup;
    private RadioGroup hasSpecialNeedsCertGroup;
    private boolean isEditMode = false;
    private boolean isFromSearch = false;

    private String pendingCnic = "";

    private String pendingSection = "";
    private int currentTab = 1;
    private Uri photoUri = null;
    private String dateFieldTag = "", pendingMessage = "";

    private void postStudent(ClassStudent student) {
        HashMap param = buildEnrollParams(student);

        if (Constants.isDebug()) {
            String changeString = AppUtil.objectToString(param);
            Log.e(getClass().getName(), "postRequest param = " + changeString);

        }
        showEmptyProgress();
        // Use the update endpoint only when editing a record that already has a server id; a null,
        // empty, "0" or "null" person id means the server has never seen it, so it is posted as a
        // fresh enrollment instead.
        postRequest(isEditMode && student.getPerson_id() != null && student.getPerson_id().length() > 0
                && !student.getPerson_id().equals("0") && !student.getPerson_id().equals("null")
                ? Constants.URL_UPDATE_STUDENT
                : Constants.URL_ENROLL_STUDENT, param, action
                , student, isEditMode);
    }

    static ClassStudent getIntentStudent(EnrollStudentActivity activity) {
        return activity.intentStudent;
    }

    private void submitIfValid() {
        if (checkRequiredFields())
            beginEnrollment(student);
    }

    /**
     * Updates the action-bar subtitle to reflect current device connectivity.
     */
    @Override
    public void updateSyncLabel() {

        super.updateSyncLabel();
        if (Connectivity.isConnected(EnrollStudentActivity.this)) {
            getSupportActionBar().E(Html.fromHtml("<font color='" + getResources().getColor(2131100523) + "'>" + getString(2131953080) + "</font>"));
        } else
            getSupportActionBar().E(Html.fromHtml("<font color='" + getResources().getColor(2131100522) + "'>" + getString(2131953066) + "</font>"));
    }
    @Override
    protected String getOfflineTitle() {
        // Edited records that have a person id get the update title, unless they were rejected,
        // which is treated as a fresh enrollment.
        if (action == StudentAction.ENROLL)
            if (isEditMode && student.getPerson_id() != null && student.getPerson_id().length() > 0) {
                if (student.getStatusType() == Constants.RecordStatus.REJECTED)
                    return getString(2131953720, AppUtil.getStudentName(student));
                else
                    return getString(2131953737, AppUtil.getStudentName(student));
            } else
                return getString(2131953720, AppUtil.getStudentName(student));
        else if (action == StudentAction.DELETE)
            return getString(2131952226, AppUtil.getStudentName(student));
        else if (action == StudentAction.CONFIRMING_CORRECT_ENTRY)
            return getString(2131952436);
        else if (action == StudentAction.REMOVING_INCORRECT_ENTRY)
            return getString(2131953446);

        // Any other action falls back to this generic title.
        return getString(2131952324, AppUtil.getStudentName(student));
    }

    @Override
    protected String getOfflineMessage() {
        if (action == StudentAction.ENROLL) {
            if (isEditMode && student.getPerson_id() != null && student.getPerson_id().length() > 0) {
                if (student.getStatusType() == Constants.RecordStatus.REJECTED)
                    return getString(2131952391);
                else
                    return getString(2131953872);
            } else
                return getString(2131952391);
        } else if (action == StudentAction.DELETE)
            return getString(2131952225);
        else if (action == StudentAction.REMOVING_INCORRECT_ENTRY)
            return "Removed";
        return getString(2131952323);
    }

    @Override
    public String getOfflineKey() {
        String key = "";
        if (action == StudentAction.ENROLL) {
            // This check must stay identical to the one in postStudent, so that the key a request
            // is queued under offline matches the endpoint it would have hit online.
            if (isEditMode && student.getPerson_id() != null && student.getPerson_id().length() > 0
                    && !student.getPerson_id().equals("0") && !student.getPerson_id().equals("null"))
                key = Constants.OFFLINE_KEY_UPDATE_STUDENT;
            else
                key = Constants.OFFLINE_KEY_ENROLL_STUDENT;
        } else if (action == StudentAction.DELETE || action == StudentAction.DROP_OUT) {
            // Delete and drop-out are keyed only for edited records with a person id; otherwise
            // the key stays empty.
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
        // Returns an empty string when no branch matches, including any action not listed here.
        return key;
    }

    void updateBmi() {
        if (heightFeetSpinner == null || heightInchesSpinner == null || admissionYearField == null)
            return;
        String feet = heightFeetSpinner.getSelectedItem().toString(),
                inches = heightInchesSpinner.getSelectedItem().toString(),
                kg = admissionYearField.getText().toString();
        // BMI is computed only when both height spinners are past their prompt at position 0;
        // otherwise the displayed value is cleared.
        if (heightFeetSpinner.getSelectedItemPosition() > 0 && heightInchesSpinner.getSelectedItemPosition() > 0) {
            // The weight is read from the field named admissionYearField.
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
        // Removes the local row for the record being worked on, keyed by the pk id captured in
        // onCreate; the success dialog is shown only when a row was actually deleted, and
        // confirming it closes the screen.
        if (DatabaseHelper.getInstance().deleteRows("StudentsData", "pk_id = " + pendingOperationLabel) > 0) {
            SweetAlertDialog.OnSweetClickListener confirmListener = sweetAlertDialog -> {
                sweetAlertDialog.dismissWithAnimation();
                finish();
            };
            AppUtil.showDialog(this, getOfflineTitle(), getOfflineMessage(), getString(2131952264), confirmListener, null, null, SweetAlertDialog.SUCCESS_TYPE);
        }

    }

    /**
     * Values other than exactly "Yes" or "No" leave the group's current selection unchanged.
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
            // For a new or updated enrollment the record is stamped with today's date and written
            // locally before queuing, so that getPk_id below returns the id of the stored row.
            student.setS_promotion_date(AppUtil.getTodaysFormat());
            student.insert(null);
        }

        // The key and index passed in by the caller are replaced: the queued entry is always keyed
        // by the current action and by this student's local pk id.
        key = getOfflineKey();
        index = student.getPk_id();
        super.saveOffline(param, index, key);

    }

    @Override
    public boolean hasStoragePermission() {
        // Below API 23 permissions are granted at install time, so no runtime check is needed.
        if (Build.VERSION.SDK_INT < 23)
            return true;
        else
            return checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                    checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    void showCmstRegisterDialog() {
        if (student != null) {
            Log.e(getClass().getName(), "student = " + student.getStudentName());
            Log.e(getClass().getName(), "student_edit = " + intentStudent.getStudentName());
            ClassStudentRegisterCMST classStudentRegisterCMST = AppUtil.getClassStudentRegisterCMST(student);
            CmstRegisterDialog cmstRegisterDialog = new CmstRegisterDialog(classStudentRegisterCMST, getString(2131953489), true, this);
            cmstRegisterDialog.show(getSupportFragmentManager(), "");
        } else {
            Toast.makeText(this, getString(2131953410), Toast.LENGTH_SHORT).show();
        }
    }

    void hideAgeDependentFields() {
        int classVal = AppUtil.getIntValue(classInputField.getText().toString());
        // Classes below 9, including ECE and Katchi and any text that parses to a low value, hide
        // both sections that are required only from class 9 up.
        if (classVal < 9) {
            ageDependentLayoutOne.setVisibility(View.GONE);
            ageDependentLayoutTwo.setVisibility(View.GONE);
        }
    }
    void hideOptionalSections() {
        disabilityDetailsLayout.setVisibility(View.GONE);
        optionalSectionTwo.setVisibility(View.GONE);
    }


    void showStudentFragment() {
        Fragment fragment = new StudentResultFragment();
        FragmentTransaction fragmentManager = getSupportFragmentManager().r();
        Bundle bundle = new Bundle();
        bundle.putString("st_id", student.getPerson_id());
        bundle.putString("src_roll_no", student.getEnrollmentNumber());

        bundle.putString("src_fg_cnic", student.getFather_cnic());
        bundle.putString("src_fg_name", student.getFather_name());
        bundle.putInt("class_id", AppUtil.getIntValue(student.getClass_id()));

        fragment.setArguments(bundle);
        fragment.setRetainInstance(true);
        fragmentManager.o(2131363355, fragment);
        fragmentManager.i();
        fragmentContainer.setVisibility(View.VISIBLE);
    }

    boolean validateHigherClassFields() {
        int classVal = AppUtil.getIntValue(classInputField.getText().toString());
        // From class 9 up every field and radio group here is required; failures switch to tab 4
        // and stop at the first missing one.
        if (classVal >= 9) {
            if (!validateTextField(addressField2, getString(2131952576), 4))          return false;
            if (!validateTextField(bloodPressureDown, getString(2131952004), 4))     return false;
            if (!validateTextField(editText22, getString(2131952003), 4))           return false;
            if (!validateTextField(editText24, getString(2131953795), 4))         return false;
            if (!validateTextField(editText25, getString(2131953360), 4))                return false;
            if (!validateTextField(chronicAilmentDetail, getString(2131953461), 4))      return false;
            if (!validateRadioGroup(hasScholarshipGroup,   getString(2131953666), 4, 2131364384, drugHistoryDetail))   return false;
            if (!validateRadioGroup(drugHistoryGroup,      getString(2131952326), 4, 2131364265, birthCertificateField)) return false;
            if (!validateRadioGroup(bunkingRoutineGroup,   getString(2131952022), 4, 2131364218, addressField3)) return false;
            if (!validateRadioGroup(hasSpecialNeedsCertGroup, getString(2131952699), 4, 2131364311, academicDeclineDetail)) return false;
            if (!validateRadioGroup(academicDeclineGroup,  getString(2131951836), 4, 2131364200, allergyDetailField)) return false;
            if (!validateRadioGroup(lateComingGroup,       getString(2131952743), 4, 2131364321, editText31))         return false;
            if (!validateRadioGroup(sleepWakeGroup,        getString(2131953667), 4, 2131364386, editText31_c))    return false;
        }
        return true;
    }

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

    boolean validateBmiFields() {
        if (!validateSpinner(heightFeetSpinner, getString(2131952600), 4)) return false;
        if (!validateSpinner(heightInchesSpinner, getString(2131952601), 4)) return false;
        // A missing weight shows a second toast on top of the field error.
        if (!validateTextField(admissionYearField, getString(2131953936), 4)) {
            showToast(getString(2131951669));
            return false;
        }
        return true;
    }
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
            Toast.makeText(this, getString(2131953256, label), Toast.LENGTH_SHORT).show();
            return false;
        }
        // When the chosen button is the one that requires details, the paired text field must also
        // be filled.
        if (rg.getCheckedRadioButtonId() == conditionalId) {
            return validateTextField(conditionalField, label, tabIndex);
        }
        return true;
    }
    boolean validateSpinner(Spinner sp, String label, int tabIndex) {
        // Position 0 holds the "Select ..." prompt, so it counts as no choice.
        if (sp.getSelectedItemPosition() == 0) {
            currentTab = tabIndex;
            Toast.makeText(this, getString(2131953256, label), Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }


    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // Code 20 returns a picked image URI directly; code 21 returns nothing in data, so the
            // URI stored in photoUri is resampled into a fixed file on external storage.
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
        super.onBackPressed();
        // The dialog reads "enrolling" for a new or rejected record and "updating" otherwise.
        AppUtil.showDialog(EnrollStudentActivity.this,
                getString(2131952180,
                        (student != null && student.getStatusType() == Constants.RecordStatus.REJECTED)
                                || (student == null) ? "enrolling" : "updating"),
                getString(2131952135),
                getString(2131952081),
                sDialog -> {
                    sDialog.dismissWithAnimation();
                    finish();
                },
                getString(2131952261),
                sDialog -> {
                    sDialog.dismissWithAnimation();
                },
                SweetAlertDialog.WARNING_TYPE
        );
    }

    @Override
    public void onClick(View v) {
        // Tab buttons only switch the visible tab; any other view is treated as an action button
        // whose tag holds a StudentAction, and the form must pass validation first.
        if (v.getId() == 2131362103) {
            currentTab = 2;
            refreshTabSelection();
            return;
        }
        if (v.getId() == 2131362078) {
            currentTab = 3;
            refreshTabSelection();
            return;
        }
        if (v.getId() == 2131362104) {
            currentTab = 1;
            refreshTabSelection();
            return;
        }
        if (v.getId() == 2131362084) {
            currentTab = 4;
            refreshTabSelection();
            return;
        }
        if (v.getId() == 2131362075) {
            currentTab = 6;
            refreshTabSelection();
            return;
        }
        if (v.getId() == 2131362121) {
            currentTab = 5;
            refreshTabSelection();
            return;
        }
        // On validation failure, the validators have already set currentTab to the tab holding the
        // bad field, so refreshing shows it.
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
            // Transfer and CMST actions run without collecting the form into the student first.
            case TRANSFER_IN: confirmTransferIn();  break;
            case ACCEPT_TRANSFER_OUT: acceptTransferOut();  break;
            case REGISTER_CMST:
                confirmRegistration();
                break;
            default: break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cachedChoices = getResources().getStringArray(2130903043);

        View view = View.inflate(this, 2131558572, null);
        new ScalingUtil(this).scaleRootView(view);
        setContentView(view);

        getSupportActionBar().z(2131231115);
        getSupportActionBar().u(true);
        isEditMode = getIntent().getBooleanExtra(Constants.EXTRA_EDIT_MODE, false);
        isFromSearch = getIntent().getBooleanExtra(Constants.EXTRA_FROM_SEARCH, false);
        pendingCnic = getIntent().getStringExtra(Constants.EXTRA_PENDING_CNIC);
        pendingSection = getIntent().getStringExtra(Constants.EXTRA_PENDING_SECTION);
        String sectionId = getIntent().getStringExtra(Constants.EXTRA_SECTION_ID);
        if (isEditMode) {
            intentStudent   = (ClassStudent) getIntent().getSerializableExtra(Constants.EXTRA_STUDENT);
            if (intentStudent.getPerson_id() != null) {
                // Prefer the server person id as the lookup; records that were never synced fall
                // back to section plus enrollment number.
                student = (ClassStudent) DatabaseHelper.getInstance().findStudent("student_id=" + intentStudent.getPerson_id());
            } else {
                student = (ClassStudent) DatabaseHelper.getInstance().findStudent("class_section_id=" + intentStudent.getClass_section_id() + " AND s_enrollment_number=" + intentStudent.getEnrollmentNumber());
            }
            // When opened from search, or when no local copy is found, the section and pending ids
            // come from the record passed in the intent rather than the database.
            if (student != null && !isFromSearch) {
                sectionId = student.getSection_id();
                // These static fields outlive the activity and are read by onRequestFinished to
                // pick the local row to delete.
                pendingOperationLabel = student.getPk_id() + "";
                pendingOperationNote  = student.getSchool_id() + "";
            } else {
                sectionId = intentStudent.getSection_id();
                pendingOperationLabel = intentStudent.getPk_id() + "";
                pendingOperationNote  = intentStudent.getSchool_id() + "";
            }
        }

        classData     = DatabaseHelper.getInstance().getClassData("class_section_id = " + sectionId);
        classDataList = DatabaseHelper.getInstance().getAllClassData(null);
        String cond   = "school_idFk = " + AppPreferences.getInt("schools", 0);
        schoolInfo    = DatabaseHelper.getInstance().getSchoolInfo(cond);
        populateForm();
        AppUtil.exportData();
        hideAgeDependentFields();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == 2131363561) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Code 22 is the storage permission request made before choosing a photo.
        if (requestCode == 22) {
            if (!hasStoragePermission()) {
                AppUtil.showDialog(EnrollStudentActivity.this, "You cannot proceed to upload photo as you have denied permissions. ", "Error", getString(2131952264), null, null, null, SweetAlertDialog.WARNING_TYPE);
            } else {
                showChoiceDialog();
            }

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        updateSyncLabel();
        if (student != null) {
            updateDewormVisibility();
        }
    }


    public void showDatePicker() {
        Calendar minDate = Calendar.getInstance();
        Calendar maxDate = Calendar.getInstance();

        if (dateFieldTag.equals("tag_date_of_birth")) {
            ClassAgeLimit classAgeLimit = AppUtil.getClassAgeLimit(AppUtil.getIntValue(classData.getClass_id()));
            int minAge = 0, maxAge = 0;
            if (classAgeLimit != null) {
                minAge = classAgeLimit.getMinAge();
                maxAge = classAgeLimit.getMaxAge();
            }
            // The age range is turned into a birth-date window: the oldest allowed age gives the
            // earliest date and the youngest gives the latest. For example, ages 5 to 7 today
            // allow births from 7 years ago to 5 years ago. With no configured limit both offsets
            // are 0, so only today can be chosen.
            minDate.add(Calendar.YEAR, -maxAge);
            maxDate.add(Calendar.YEAR, -minAge);
            SpinnerDatePickerDialog dialog = new SpinnerDatePickerDialog(EnrollStudentActivity.this, dateSetListener, null, minDate.getTime(), maxDate.getTime());
            dialog.show();
        } else {
            // Other date fields may be picked from 1 January 1990 onward, with no upper bound
            // (month 0 is January in Calendar).
            minDate.set(1990, 0, 1);
            SpinnerDatePickerDialog dialog = new SpinnerDatePickerDialog(EnrollStudentActivity.this, dateSetListener, null, minDate.getTime(), null);
            dialog.show();
        }
    }

    @Override
    public void showProgressWithMessage(String title, String message) {
        if (action == StudentAction.ENROLL) {
            // The update wording is used only for completed records that already have a person id;
            // every other enrollment uses the enroll wording.
            if (isEditMode && student.getPerson_id() != null && student.getStatusType() == Constants.RecordStatus.COMPLETED) {
                title   = getString(2131953872);
                message = getString(2131953885);
            } else {
                title   = getString(2131952388);
                message = getString(2131952390);
            }
        }
        super.showProgressWithMessage(title, message);
    }

    void setFieldsEditable(ClassStudent student) {
        // B-Form
        setEditableBackground(bForm, student.isbFormEditable());

        boolean ageOk = AppUtil.ageAccordingToRequirement(this, dateOfBirth.getText().toString(), AppUtil.getCurrentDate("dd-MM-yyyy"), classData.getClass_id(), "dd-MM-yyyy");

        // The date of birth is locked when verified, when the age already suits the class, or when
        // it is neither verified nor editable; it stays editable only when it is unverified, out
        // of range and allowed to be edited.
        if (student.isDobNadraVerified()                        // nadra verified
                || (!student.isDobNadraVerified() && ageOk)     // age according to requirement
                || (!student.isDobNadraVerified() && !ageOk && !student.isDobEditable()) // date of birth not editable
        ) {
            setEditableBackground(dateOfBirth, false);
            setEditableBackground(birthDateInput, false);
        }

        // Father CNIC
        setEditableBackground(fatherCnic, student.isFatherCnicEditable());
        // The birth place field follows the father CNIC editability flag, and the class name field
        // follows the guardian CNIC flag.
        setEditableBackground(birthPlaceField, student.isFatherCnicEditable());

        // Father/guardian CNIC
        setEditableBackground(guardianCnic, student.isFatherGuardianCnicEditable());
        setEditableBackground(classNameField, student.isFatherGuardianCnicEditable());

        // Father/Guardian relation spinner — spinner needs different handling
        setSpinnerEditable(fgRelationSpinner, student.isFatherGuardianRelationEditable());
    }

    void setSpinnerEditable(Spinner spinner, boolean editable) {
        if (editable) {
            spinner.setBackgroundResource(2131231355);
        } else {
            spinner.setBackgroundResource(2131230852);
        }
        // Only the background reflects editability; the spinner itself is always left enabled.
        spinner.setEnabled(true);
    }

    public enum StudentAction {
        DELETE, ENROLL, DROP_OUT, TRANSFER_OUT, ACCEPT_TRANSFER_OUT, TRANSFER_IN, RETAIN, PROMOTE, DEMOTE, PASSOUT, LEAVE_SCHOOL, CONFIRMING_CORRECT_ENTRY, REMOVING_INCORRECT_ENTRY, REGISTER_CMST
    }
}
