package pk.gov.dalvotra.sis.views.students;

import app.ui.BaseRecordActivity;
import android.graphics.Color;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import java.util.Calendar;

import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.models.ClassData;
import pk.gov.dalvotra.sis.models.ClassStudent;
import pk.gov.dalvotra.sis.models.SchoolInfo;
import pk.gov.dalvotra.sis.models.configuration.ClassAgeLimit;
import pk.gov.dalvotra.sis.utils.AppUtil;
import pk.gov.dalvotra.sis.widgets.HelveticaEditText;

/**
 * Activity to Enroll Students
 */
public class EnrollStudentActivity extends BaseRecordActivity implements View.OnClickListener,
                                                                             CmstRegisterDialog.OnRegisterListener {
  // Interface features
  private Spinner classSpinner;
  private RadioGroup genderGroup;
  private HelveticaEditText dateOfBirth;
  private HelveticaEditText birthPlaceField;
  private HelveticaEditText classNameField;
  private HelveticaEditText addressField;
  private Spinner religionSpinner;
  private Spinner nationalitySpinner;
  private HelveticaEditText otherReligion;
  private Spinner parentSpinner;

  private Spinner classSpinner2;

  private Spinner disabilityTypeSpinner;

  private HelveticaEditText disabilityDetail;
  private HelveticaEditText guardianCnic;
  private RadioGroup bookGroup;
  private HelveticaEditText contactNumber;
  private Spinner classSpinner3;
  private Spinner distanceSpinner;
  private HelveticaEditText address;
  private RadioGroup singleParentGroup;
  private ClassData classData;
  private ClassStudent student;
  private RadioGroup refugeeGroup;
  private HelveticaEditText enrollmentNumber;
  private RadioGroup scholarshipGroup;
  private HelveticaEditText cityField;
  private HelveticaEditText beneficiaryName;
  private Spinner beneficiaryRelationSpinner;
  private Spinner mediumSpinner;
  private HelveticaEditText beneficiaryCnic;
  private RadioGroup emergencyCampaignGroup;
  private HelveticaEditText beneficiaryContact;
  private HelveticaEditText birthDateInput;
  private HelveticaEditText studentNationalId;
  private HelveticaEditText campaignYearEdit;
  private RadioGroup admissionGroup;
  private RadioGroup eceGroup;
  private HelveticaEditText pecNumberInput;

  private HelveticaEditText guardianName;
  private RadioGroup communicationGroup;
  private HelveticaEditText fatherCnic;
  private HelveticaEditText fatherName;
  private Spinner incomeBracketSpinner;
  private HelveticaEditText bForm;
  private RadioGroup briklinGroup;
  private RadioGroup glassesGroup;
  private RadioGroup examGroup;
  private SchoolInfo schoolInfo;



  private RadioGroup guardianTypeGroup;
  private RadioGroup walkingGroup;
  private Spinner deformingSpinner;
  private Spinner hearingDifficultyAltSpinner;
  private Spinner seeingSpinner;
  private Spinner learningDifficultySpinner;
  private Spinner shiftSpinner;
  private Spinner dressingDifficultySpinner;
  private Spinner rememberingSpinner;
  private Spinner concentratingSpinner;
  private Spinner communicationSpinner;
  private Spinner selfCareSpinner;
  private Spinner subjectSpinner;
  private Spinner subject1Spinner;
  private Spinner subject2Spinner;
  private Spinner classSpinner4;

  private int currentTab = 1;
  private String pendingMessage = "";

  /**
   * Runs every check in a fixed order and stops at the first failure, returning false. Before most
   * failures it sets currentTab to the tab that holds the failing field: 1 for student details, 2
   * for parents, 3 for enrollment and 4 for health monitoring. The method returns true only when
   * every check passes. Failures that only show a toast, such as the CNIC comparisons, leave
   * currentTab unchanged.
   */
  private boolean validateForm() {
    HelveticaEditText field;

    ClassAgeLimit classAgeLimit;

    // Position 0 is the prompt entry, so it counts as nothing selected. The same rule applies to
    // every spinner check below.
    if(classSpinner.getSelectedItemPosition()==0){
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

    // minAge and maxAge are used only to fill in the error message. They stay 0 when no age limit
    // is configured for the class. The actual pass/fail decision comes from
    // ageAccordingToRequirement.
    int classId = AppUtil.getIntValue(classData.getClass_id());
    int minAge = 0;
    int maxAge = 0;
    classAgeLimit = AppUtil.getClassAgeLimit(classId);
    if (classAgeLimit != null) {
      minAge = classAgeLimit.getMinAge();
      maxAge = classAgeLimit.getMaxAge();
    }

    // The entered birth date and the current date are formatted with the same pattern, so both
    // sides of the comparison parse the same way.
    if (!AppUtil.ageAccordingToRequirement(this, field.getText().toString(), AppUtil.getCurrentDate(
        getString(R.string.date_format_for_doa)), classData.getClass_id(), getString(R.string.date_format_for_doa))) {
      currentTab = 1;
      showFieldError(field, "Date of Birth");
      Toast.makeText(this, getString(R.string.validation_age_error, "" + minAge, "" + maxAge),
          Toast.LENGTH_SHORT).show();
      return false;
    }

    // For Pakistani students the Form-B number is optional. It becomes required only when
    // communication option b1 (CCT) is selected, and when it is given it must pass isValidCnic.
    // For other nationalities the national ID follows the same optional/required rule.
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
      field = studentNationalId;
      String valueF = field.getText().toString().trim();
      if (!AppUtil.getValue(valueF).isEmpty()) {
        // Only the length is checked here, so any text of 13 or more characters passes. No digit
        // check is applied, unlike the isValidCnic check on the Form-B.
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
      Toast.makeText(this, getString(2131953577), Toast.LENGTH_SHORT).show();
      return false;
    }

    // Compares the displayed spinner text case-insensitively, so "Other" and "OTHER" both require
    // the free-text religion.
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
      Toast.makeText(this, getString(2131953549), Toast.LENGTH_SHORT).show();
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

    // y1 is the yes answer. It requires a disability type, and type position 1 further requires
    // the detail text.
    if (refugeeGroup.getCheckedRadioButtonId() == R.id.form_radio_refugee_y1
        && disabilityTypeSpinner.getSelectedItemPosition() == 0) {
      currentTab = 1;
      Toast.makeText(this, getString(R.string.label_special_child) + " " + getString(R.string.validation_blank_spinner_disability), Toast.LENGTH_SHORT).show();
      return false;
    }

    if (refugeeGroup.getCheckedRadioButtonId() == R.id.form_radio_refugee_y1
        && disabilityTypeSpinner.getSelectedItemPosition() == 1) {
      field = disabilityDetail;
      // Only an exactly empty string fails here, so text made of spaces passes.
      if (field.getText().toString().equals("")) {
        currentTab = 1;
        Toast.makeText(this, getString(2131951735) + " " + getString(R.string.validation_blank_field_disability), Toast.LENGTH_SHORT).show();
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

    // A guardian name is optional, but when one is typed it must be a valid name of at least 3
    // characters.
    field = guardianName;
    if (!AppUtil.getValue(field.getText().toString()).isEmpty()) {
      if (!AppUtil.isValidName(field.getText().toString())) {
        currentTab = 2;
        showFieldError(field, "guardian's name of atleast 3 characters");
        return false;
      }
    }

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

      // At least one of the father or guardian CNIC must be given. Each one that is given was
      // already validated above.
      if (cnicFather.isEmpty() && cnicGuardian.isEmpty()) {
        showToast("Please enter CNIC of either father or guardian.");
        return false;
      }


      field = bForm;
      // Dashes are removed before comparing, so "12345-1234567-1" and "1234512345671" count as the
      // same number.
      String bFormString = field.getText().toString().replace("-", "");
      String strCNICFather = cnicFather.replace("-", "");
      String strCNICGuardian = cnicGuardian.replace("-", "");

      bFormString.toCharArray();
      // This fires only when all three numbers match. The pairwise checks below would also catch
      // that case, so this check's position decides which message the user sees.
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

      // An empty guardian CNIC never equals a non-empty father CNIC, so a father-only entry passes
      // this check.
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
      // In the non-Pakistani branch, birthPlaceField and classNameField carry the father's and
      // guardian's foreign IDs, as the messages below state. When either ID is given, the matching
      // name must not be empty.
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

      // At least one of the two foreign IDs is required. A father ID that is given must also
      // differ from the guardian ID.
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

    // An enrollment number whose integer value is 0 is rejected. That includes an entry of "0".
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

    // The initial class may stay unselected only for an existing student who already has an
    // initial class stored (not null, not "null", not "0") and whose record is not REJECTED. A new
    // student, where student is null, must always pick one.
    if (classSpinner3.getSelectedItemPosition() == 0) {
      if (student == null || student.getInitial_enroll_class() == null || student.getInitial_enroll_class().equals("null")
          || student.getInitial_enroll_class().equals("0") || student.getStatusType() == Constants.RecordStatus.REJECTED) {
        currentTab = 3;
        Toast.makeText(this, getString(2131953284), Toast.LENGTH_SHORT).show();
        return false;
      }
    }

    if (mediumSpinner.getSelectedItemPosition() <= 0) {
      currentTab = 3;
      Toast.makeText(this, "Please select medium", Toast.LENGTH_SHORT).show();
      return false;
    }

if(eceGroup.getCheckedRadioButtonId() == -1 && isClassIdTwo()){
  currentTab = 3;
  Toast.makeText(this, "Please select "+getString(R.string.ece_rec),Toast.LENGTH_SHORT).show();
  return false;
}

  // Shift is required only when the school's shift is "double", compared case-insensitively. When
  // schoolInfo is null, this check is skipped.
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


    // These two checks point the user back to tab 1, even though they run among the tab 3 checks.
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

    if (singleParentGroup.getCheckedRadioButtonId() == R.id.form_radio_singleParent_Y1) {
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


    // Y2 is the yes answer for the emergency campaign. The year must then have at least 4
    // characters after trimming.
    if (emergencyCampaignGroup.getCheckedRadioButtonId() == R.id.form_radio_compaign_Y2 && campaignYearEdit.getText().toString().trim().length() < 4) {
      currentTab = 3;
      showFieldError(campaignYearEdit, "4 digit year");
      return false;
    }

    if (emergencyCampaignGroup.getCheckedRadioButtonId() == R.id.form_radio_compaign_Y2 && campaignYearEdit.getText() != null
        && (!campaignYearEdit.getText().toString().equals("null"))) {
      // The year is compared with the device's current calendar year. If the current year is 2024,
      // then 2024 passes and 2025 is rejected.
      int enteredYear= Integer.parseInt(campaignYearEdit.getText().toString());
      int year = Calendar.getInstance().get(Calendar.YEAR);
      if(enteredYear>year) {
        currentTab = 3;
        showFieldError(campaignYearEdit, "year till current year");
        return false;
      }
    }

    // Classes covered by these helpers must pick a subject. Choosing "other" additionally requires
    // the detail text in addressField.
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

    // Class ids are compared as strings, so "6" matches but "06" does not.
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

    // Classes in this range need both subject 1 and subject 2. Subject 1 is checked first, so its
    // message appears first.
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

    // Nationality text is read earlier in the method; this check on position 0 runs only after all
    // those earlier checks have passed.
    if(nationalitySpinner.getSelectedItemPosition() <= 0){
      currentTab = 1;
      Toast.makeText(this, "Please select nationality", Toast.LENGTH_SHORT).show();
      return false;
    }


    if(requiresBeneficiaryDetails()) {

      // The ZTP number is optional. When given, it must be exactly 16 characters and must not
      // equal the label text held in R.string.label_obrtp_bnf.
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

      // When beneficiary details are required, the name, relation, CNIC and contact number are all
      // mandatory. This differs from the optional ZTP number.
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


    if (!isDateRangeInvalid()){
      dateOfBirth.setError(Constants.DATE_OF_BIRTH_ERROR);
      showToast(Constants.DATE_OF_BIRTH_ERROR);
      return false;
    }


    if(!validateBmiFields()){
      return false;
    }

    // Each health yes/no question requires an answer, and some answers also require a follow-up
    // spinner. Failures here send the user to tab 4.
    if(glassesGroup.getCheckedRadioButtonId() == -1 || seeingSpinner.getSelectedItemPosition() <= 0){
      currentTab = 4;
      showToast("Answer questions related with seeing ability in health monitoring section.");
      return false;
    }

    // y1 and y2 each lead to a different follow-up spinner. That spinner must be selected for the
    // chosen answer.
    if (guardianTypeGroup.getCheckedRadioButtonId() == -1 ||
            (guardianTypeGroup.getCheckedRadioButtonId() == R.id.form_radio_hearing_y1 && deformingSpinner.getSelectedItemPosition() <= 0)
            || (guardianTypeGroup.getCheckedRadioButtonId() == R.id.form_radio_hearing_y2 && hearingDifficultyAltSpinner.getSelectedItemPosition() <= 0)) {
      currentTab = 4;
      showToast("Answer questions related with hearing ability in health monitoring section.");
      return false;
    }

    // Same pattern as the hearing check: the walking answer decides which follow-up spinner must
    // be selected.
    if(walkingGroup.getCheckedRadioButtonId() == -1 ||
            (walkingGroup.getCheckedRadioButtonId() == R.id.form_radio_walking_y1 && classSpinner4.getSelectedItemPosition() <= 0) ||
            (walkingGroup.getCheckedRadioButtonId() == R.id.form_radio_walking_y2 && learningDifficultySpinner.getSelectedItemPosition() <= 0)){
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

    // The higher-class checks run last, so every earlier error is reported before any error from
    // them.
    if(!validateHigherClassFields()){
      return false;
    }
    return true;
  }

}
