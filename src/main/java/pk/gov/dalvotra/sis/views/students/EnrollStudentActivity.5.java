package pk.gov.dalvotra.sis.views.students;

import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.p_2;
import com.squareup.picasso.q_2;
import java.util.ArrayList;

import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.models.ClassData;
import pk.gov.dalvotra.sis.models.ClassStudent;
import pk.gov.dalvotra.sis.utils.AppPreferences;
import pk.gov.dalvotra.sis.utils.AppUtil;
import pk.gov.dalvotra.sis.widgets.HelveticaButton;
import pk.gov.dalvotra.sis.widgets.HelveticaEditText;
import pk.gov.dalvotra.sis.widgets.HelveticaTextView;
import app.ui.BaseRecordActivity;

public class EnrollStudentActivity extends BaseRecordActivity implements View.OnClickListener,
        CmstRegisterDialog.OnRegisterListener {

    private static final String[] classOptions = {"Select class", "ECE", "Katchi", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12"};
    private static final String[] distanceOptions = {"Select approximate distance of school from home", "Less than 1 KM", "1 ~ 3 KM", "3 ~ 10 KM", "Greater than 10 KM"};
    private static final String[] parentOptions = {"Select parent", "Father", "Mother", "Guardian"};
    private static final String[] electiveOptions = {"Select subject", "Islamiyat", "Ethics"};
    private static final String[] arabicComputerOptions = {"Select subject", "Arabic", "Computer"};
    private static final String[] subject2Options = {"Select subject", "Electric", "Agriculture", "Home Economics", "Wood works", "Geography", "History", "ART & Drawing", "Punjabi", "Other"};

    private static final String[] academicSubjectChoices = {"Select subject", "Biology", "Computer Science-Science", "Computer Science-Arts", "Arts", "Health Science", "Fashion Designing", "Agriculture Science", "ICT", "Other"};
    private static final String[] academicGroupChoices = {"Select subject", "Pre-Medical", "Pre-Engineering", "Arts", "ICS", "I.Com", "Others"};
    private static final String[] mediumOptions = {"Select", "Urdu", "English"};

    private static final String[] islamiatEthicsChoices = {"Islamiat", "Ethics"};
    private static final String[] difficultyOptions = {"Select difficulty", "No difficulty", "Some difficulty", "A lot of difficulty", "Cannot do at all"};
    private static final String[] shiftOptions = {"Select Shift", "Morning", "Evening"};
    private static final String[] incomeOptions = {"Select Income", "Less than 10,000", "10,000 - 19,999", "20,000 - 29,999", "30,000 - 39,999", "40,000 - 49,999", "50,000 and above"};
    private static final String[] guardianChoices = {"Select relationship", "Father", "Guardian", "Unknown"};
    private static final String[] refugeeStatusOptions = {"Select refugee status", "Registered", "Un-Registered"};

    private static String[] cachedChoices = null;

    private HelveticaEditText refugeeCardNumberEdit;
    private RadioGroup academicDeclineGroup;
    private LinearLayout centreModelLayout;
    private HelveticaEditText guardianCnic;
    private RadioGroup lateComingGroup;
    private HelveticaEditText contactNumber;
    private RadioGroup sleepWakeGroup;
    private HelveticaEditText addressEdit;
    private RadioGroup scholarshipGroup;
    private HelveticaEditText enrollmentNumber;
    private Spinner parentSpinner;
    private HelveticaEditText enrollmentDate;
    private HelveticaEditText kpztpNumberEdit;
    private Spinner subjectSpinner;
    private HelveticaEditText beneficiaryName;
    private Spinner electiveSpinner;
    private HelveticaEditText beneficiaryCnic;
    private Spinner subject1Spinner;
    private RelativeLayout enrollmentOnlyLayout;
    private HelveticaEditText campaignYearEdit;
    private Spinner subject2Spinner;
    private RelativeLayout hearingAidLayout;
    private HelveticaEditText beneficiaryContact;
    private Spinner pecSubjectSpinner;
    private RelativeLayout noHearingAidLayout;
    private HelveticaEditText beneficiaryUrduNameEdit;
    private Spinner refugeeStatusSpinner;
    private HelveticaEditText fatherCnicForeign;
    private Spinner fgRelationSpinner;
    private RelativeLayout walkingAidLayout;
    private HelveticaEditText guardianCnicForeign;
    private Spinner beneficiaryRelationSpinner;
    private RelativeLayout noWalkingAidLayout;
    private HelveticaEditText bFormForeign;
    private Spinner enrollmentClassSpinner;
    private HelveticaEditText otherSubject;
    private RelativeLayout enrollmentOnlyRow;
    private HelveticaEditText otherReligion;
    private Spinner mediumSpinner;
    private HelveticaEditText physicalHealthEdit;
    private Spinner communicationSpinner;
    private HelveticaEditText weightEdit;
    private Spinner selfCareSpinner;
    private HelveticaEditText bloodPressureUp;
    private Spinner seeingSpinner;
    private HelveticaButton submitButton;
    private HelveticaEditText bloodPressureDown;
    private Spinner hearingDifficultySpinner;
    private HelveticaButton deleteButton;
    private HelveticaEditText temperatureEdit;
    private Spinner hearingDifficultyAltSpinner;
    private HelveticaButton promoteButton;
    private HelveticaEditText pulseRateEdit;
    private Spinner walkingDifficultySpinner;
    private RelativeLayout infoRowLayout;
    private HelveticaButton demoteButton;
    private HelveticaEditText respiratoryRateEdit;
    private Spinner walkingDifficultyAltSpinner;
    private RelativeLayout statusRowLayout;
    private HelveticaButton retainButton;
    private HelveticaEditText skinMarksDetail;
    private Spinner readWriteSpinner;
    private HelveticaEditText drugHistoryDetail;
    private Spinner rememberingSpinner;
    private HelveticaEditText bunkingDetail;
    private Spinner concentratingSpinner;
    private HelveticaEditText interestSubstanceDetail;
    private Spinner shiftSpinner;
    private ImageView photoImageView;
    private HelveticaEditText academicDeclineDetail;
    private Spinner incomeBracketSpinner;
    private CheckBox insafCheckBox;
    private HelveticaEditText lateComingDetail;
    private Spinner nationalitySpinner;
    private HelveticaEditText sleepWakeDetail;
    private Spinner covidSpinner;
    private HelveticaTextView titleText;
    private Spinner dewormingSpinner;
    private Spinner religionSpinner;
    private Spinner heightFeetSpinner;
    private Spinner heightInchesSpinner;
    private RadioGroup genderGroup;
    private LinearLayout rejectionLayout;
    private HelveticaButton profileActionButton;
    private RadioGroup emergencyCampaignGroup;
    private RadioGroup refugeeGroup;
    private ClassData classData;
    private RadioGroup eceGroup;
    private ArrayList classDataList;
    private HelveticaEditText editableDetailField;
    private RadioGroup briklinGroup;
    private HelveticaEditText fullNameEdit;
    private RadioGroup repeatingGradeGroup;
    private HelveticaEditText urduNameEdit;
    private RadioGroup singleParentGroup;
    private HelveticaEditText dateOfBirth;
    private RadioGroup specialGroup;
    private HelveticaEditText bForm;
    private RadioGroup glassesGroup;

    /**
     * Fills the enrollment form from a saved student record. A null student means a new
     * enrollment: the enrollment-only section is hidden and every field keeps its default. Later
     * steps lock or unlock fields, so setFieldsEditable runs last and sees the final values.
     */
    private void populateStudentData(ClassStudent student) {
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
        if (!empty) {
            initialEnrollDate = student.getInitial_enroll_date();
            // A non-empty string always splits into at least one part, so parts[0] can be read
            // before the length check. A value without dashes stays one part and is shown
            // unchanged.
            String[] parts = initialEnrollDate.split("-");
            // yyyy-MM-dd -> dd-MM-yyyy
            if (parts[0].length() == 4 && parts.length >= 3) {
                // Example: "2019-04-01" becomes "01-04-2019". Dates that already start with the
                // day, such as "01-04-2019", fail the four-character test and are shown as stored.
                initialEnrollDate = parts[2] + "-" + parts[1] + "-" + parts[0];
            }
        } else {
            initialEnrollDate = "";
        }
        enrollmentDate.setText(initialEnrollDate);
        String personName = AppUtil.getValue(student.getPerson_name()).trim();
        String fatherNameValue = AppUtil.getValue(student.getFather_name()).trim();
        String motherNameValue = AppUtil.getValue(student.getMotherName()).trim();
        String guardianNameValue = AppUtil.getValue(student.getGuardianName()).trim();
        String capitalizedName = AppUtil.capitailizeWords(personName);
        Log.d("StudentName", "Setting name=" + capitalizedName);
        fullNameEdit.setText(capitalizedName);
        fatherName.setText(AppUtil.capitailizeWords(fatherNameValue));
        motherName.setText(AppUtil.capitailizeWords(motherNameValue));
        guardianName.setText(AppUtil.capitailizeWords(guardianNameValue));
        Log.d("StudentName", "" + fullNameEdit.getText().toString());
        if (student.getShow_centre_model_register() == 1) {
            centreModelLayout.setVisibility(View.VISIBLE);
        } else {
            centreModelLayout.setVisibility(View.GONE);
        }
        if (!AppUtil.getValue(student.getPhotoUrl()).isEmpty()) {
            // Both memory and network caching are turned off, so a replaced photo is fetched again
            // rather than shown from an old cached copy. The image is resized to 100 by 100 before
            // it is placed in the view.
            Picasso.get().load(student.getPhotoUrl()).i(2131231282).g(p_2.NO_CACHE).h(q_2.NO_CACHE).j(100, 100).a().into(photoImageView);
        }
        // The match is exact and case sensitive. Any value other than "Yes" or "No" leaves the
        // group unchecked.
        if (student.getS_is_briklin().equals("Yes")) {
            briklinGroup.check(2131364216);
        } else if (student.getS_is_briklin().equals("No")) {
            briklinGroup.check(2131364215);
        }
        // Scholarship answers are restored only for class 6, class 9, matric and higher secondary
        // classes. For other classes the group keeps its default.
        if (classData.getClass_id().equalsIgnoreCase("6") || classData.getClass_id().equalsIgnoreCase("9")
                || isMatricClass() || isHigherSecondaryClass()) {
            if (student.getS_has_scholarship_received().equals("Yes")) {
                scholarshipGroup.check(2131364372);
            } else if (student.getS_has_scholarship_received().equals("No")) {
                scholarshipGroup.check(2131364371);
            }
        }
        // This flag can be stored as "Yes"/"No" or as "1"/"0", so both forms are accepted.
        if (student.getS_is_nchd_feeder() != null && student.getS_is_nchd_feeder().length() > 0
                && (student.getS_is_nchd_feeder().equals("Yes") || student.getS_is_nchd_feeder().equals("1"))) {
            nchdFeederGroup.check(2131364335);
        } else if (student.getS_is_nchd_feeder() != null && (student.getS_is_nchd_feeder().length() > 0
                && student.getS_is_nchd_feeder().equals("No") || student.getS_is_nchd_feeder().equals("0"))) {
            nchdFeederGroup.check(2131364334);
        }
        if (student.getS_is_special().equals("Yes")) {
            specialGroup.check(2131364388);
        } else if (student.getS_is_special().equals("No")) {
            specialGroup.check(2131364387);
        }
        String fgRelation = student.getS_fg_relation();
        // The stored relation is compared with the spinner labels themselves, so the array order
        // must match the spinner. A value with no match leaves the current selection.
        if (fgRelation.equals(guardianChoices[1])) {
            fgRelationSpinner.setSelection(1);
        } else if (student.getS_fg_relation().equals(guardianChoices[2])) {
            fgRelationSpinner.setSelection(2);
        } else if (student.getS_fg_relation().equals(guardianChoices[3])) {
            fgRelationSpinner.setSelection(3);
        }
        if (student.getIs_student_refugee() == 1) {
            refugeeGroup.check(2131364196);
        } else {
            refugeeGroup.check(2131364195);
        }
        String refugeeStatus = student.getRefugee_status();
        // Any status other than the two known labels resets the spinner to its prompt at index 0.
        if (refugeeStatus.equals(refugeeStatusOptions[1])) {
            refugeeStatusSpinner.setSelection(1);
        } else if (student.getRefugee_status().equals(refugeeStatusOptions[2])) {
            refugeeStatusSpinner.setSelection(2);
        } else {
            refugeeStatusSpinner.setSelection(0);
        }
        refugeeCardNumberEdit.setText(student.getRefugee_card_number());
        insafCheckBox.setChecked(student.getIsInsafStudent() == 1);
        // "1"/"Yes" checks the affirmative button and "0"/"No" the negative one. Any other value
        // leaves the group unchanged. The same pattern is used for repeating grade and single
        // parent.
        if (!student.getS_emergency_campaign().equals("1") && !student.getS_emergency_campaign().equals("Yes")) {
            if (student.getS_emergency_campaign().equals("0") || student.getS_emergency_campaign().equals("No")) {
                emergencyCampaignGroup.check(2131364280);
            }
        } else {
            emergencyCampaignGroup.check(2131364281);
        }
        if (!student.getS_is_repeating_current_grade().equals("1")
                && !student.getS_is_repeating_current_grade().equals("Yes")) {
            if (student.getS_is_repeating_current_grade().equals("0")
                    || student.getS_is_repeating_current_grade().equals("No")) {
                repeatingGradeGroup.check(2131364314);
            }
        } else {
            repeatingGradeGroup.check(2131364315);
        }
        if (!student.getS_student_live_with_single_parent().equals("1")
                && !student.getS_student_live_with_single_parent().equals("Yes")) {
            if (student.getS_student_live_with_single_parent().equals("0")
                    || student.getS_student_live_with_single_parent().equals("No")) {
                singleParentGroup.check(2131364316);
            }
        } else {
            singleParentGroup.check(2131364390);
        }
        // The single-parent flag is read a second time to set the parent relation spinner. For
        // "No" the spinner returns to its prompt.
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
        electiveSpinner.setSelection(AppUtil.getIndex(electiveOptions, student.getSubjectElective()));
        // This is stored in a shared static field, so it is read after setSelection. That way it
        // holds the label actually shown rather than the raw stored value.
        Constants.SELECTED_RELIGIOUS_SUBJECT = (String) electiveSpinner.getSelectedItem();
        // Class level decides which subject list applies. Matric and higher secondary reuse
        // subjectSpinner with different option arrays, so an index is only meaningful together
        // with its array.
        if (isMatricClass()) {
            subjectSpinner.setSelection(AppUtil.getIndex(academicSubjectChoices, student.getSubject()));
            if (AppUtil.getValue(student.getSubject()).equalsIgnoreCase("other")) {
                otherSubject.setText(student.getS_other_subject());
            }
        } else if (isHigherSecondaryClass()) {
            subjectSpinner.setSelection(AppUtil.getIndex(academicGroupChoices, student.getSubject()));
            if (AppUtil.getValue(student.getSubject()).equalsIgnoreCase("other")) {
                otherSubject.setText(student.getS_other_subject());
            }
        } else if (isMiddleClass()) {
            subject1Spinner.setSelection(AppUtil.getIndex(arabicComputerOptions, student.getSubject1()));
            subject2Spinner.setSelection(AppUtil.getIndex(subject2Options, student.getSubject2()));
            // The selected subjects and student id are published to shared static fields for use
            // outside this method.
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
        // A stored medium takes priority. Otherwise the saved preference is used, and it defaults
        // to "Urdu" (index 1). Only "English" selects index 2.
        if (!AppUtil.getValue(student.getMedium_of_education()).isEmpty()) {
            mediumSpinner.setSelection(AppUtil.getIndex(mediumOptions, student.getMedium_of_education()));
        } else if (AppPreferences.getString(Constants.KEY_MEDIUM_OF_EDUCATION, "Urdu").equalsIgnoreCase("English")) {
            mediumSpinner.setSelection(2);
        } else {
            mediumSpinner.setSelection(1);
        }
        if (student.getIs_completed_organized_ece() == 1) {
            eceGroup.check(2131364238);
        } else if (student.getIs_completed_organized_ece() == 0) {
            eceGroup.check(2131364237);
        }
        String dob = student.getDob();
        // An empty date of birth splits to a single empty part. That fails the length test, so the
        // empty string is shown as it is.
        String[] dobParts = dob.split("-");
        // yyyy-MM-dd -> dd-MM-yyyy
        String formattedDob = dobParts[0].length() == 4 && dobParts.length >= 3
                ? dobParts[2] + "-" + dobParts[1] + "-" + dobParts[0] : dob;
        dateOfBirth.setText(formattedDob);
        // The literal "null" is treated like a missing value, so it never shows up as an Urdu
        // name.
        if (student.getS_urdu_name() != null && !student.getS_urdu_name().equals("null")
                && student.getS_urdu_name().length() > 0) {
            urduNameEdit.setVisibility(View.VISIBLE);
            urduNameEdit.setText(student.getS_urdu_name());
            // state becomes 1 here and again when a nationality is present. Later it is passed
            // directly to setVisibility and setEnabled, so its integer value matters. 0 is the
            // value of View.VISIBLE.
            state = 1;
            urduNameEdit.setEnabled(true);
            urduNameEdit.setBackgroundDrawable(getResources().getDrawable(2131230852));
        }
        if (!AppUtil.getValue(student.getS_fg_urdu_name()).isEmpty()) {
            guardianUrduNameEdit.setText(student.getS_fg_urdu_name());
            guardianUrduNameEdit.setVisibility(state);
        }
        // This repeats the earlier income selection but only applies a real match (index above 0).
        // An unknown bracket therefore keeps whatever was chosen before.
        if (!AppUtil.getValue(student.getS_income_bracket()).isEmpty()) {
            int index = AppUtil.getIndex(incomeOptions, student.getS_income_bracket());
            if (index > 0) {
                incomeBracketSpinner.setSelection(index);
            }
        }
        if (!AppUtil.getValue(student.getS_nationality()).isEmpty()) {
            state = 1;
            nationalitySpinner.setEnabled(true);
            // Nationality is looked up in the static cachedChoices array, so that array must be
            // loaded before this runs. The local-nationality label decides whether the dashed
            // local CNIC fields or the foreign-number fields get filled.
            int index = AppUtil.getIndex(cachedChoices, student.getS_nationality());
            if (index > 0) {
                nationalitySpinner.setSelection(index);
                if (index == AppUtil.getIndex(cachedChoices, getString(2131953106))) {
                    bForm.setText(AppUtil.formatCnicWithDashes(student.getbFormNumber()));
                    fatherCnic.setText(AppUtil.formatCnicWithDashes(student.getFather_cnic()));
                    guardianCnic.setText(AppUtil.formatCnicWithDashes(student.getGuardian_cnic()));
                } else if (index == AppUtil.getIndex(cachedChoices, getString(2131951913))) {
                    bFormForeign.setText(student.getS_form_b_foreign());
                    fatherCnicForeign.setText(student.getS_father_cnic_foreign());
                    guardianCnicForeign.setText(student.getS_student_guardian_cnic_foreign());
                } else {
                    bFormForeign.setText(student.getS_form_b_foreign());
                    fatherCnicForeign.setText(student.getS_father_cnic_foreign());
                    guardianCnicForeign.setText(student.getS_student_guardian_cnic_foreign());
                }
            } else {
                // When the stored nationality has no match, the form falls back to the local
                // nationality and local CNIC fields, if that label exists in the choices.
                int defaultIndex = AppUtil.getIndex(cachedChoices, getString(2131953106));
                if (defaultIndex > 0) {
                    nationalitySpinner.setSelection(defaultIndex);
                    bForm.setText(AppUtil.formatCnicWithDashes(student.getbFormNumber()));
                    fatherCnic.setText(AppUtil.formatCnicWithDashes(student.getFather_cnic()));
                    guardianCnic.setText(AppUtil.formatCnicWithDashes(student.getGuardian_cnic()));
                }
            }
        } else {
            nationalitySpinner.setEnabled(true);
            int index = AppUtil.getIndex(cachedChoices, getString(2131953106));
            if (index > 0) {
                nationalitySpinner.setSelection(index);
                bForm.setText(AppUtil.formatCnicWithDashes(student.getbFormNumber()));
                fatherCnic.setText(AppUtil.formatCnicWithDashes(student.getFather_cnic()));
                guardianCnic.setText(AppUtil.formatCnicWithDashes(student.getGuardian_cnic()));
            }
        }
        String mobileNo = student.getMobile_no();
        // A leading zero is added if it is missing, for example "3001234567" becomes
        // "03001234567". An empty number becomes "0".
        if (!mobileNo.startsWith("0")) {
            mobileNo = "0" + mobileNo;
        }
        enrollmentNumber.setText(AppUtil.getValue(student.getEnrollmentNumber()));
        motherCnic.setText(AppUtil.formatCnicWithDashes(student.getMotherCnic()));
        if (AppUtil.getValue(student.getDoesWearGlasses()).contentEquals("1")) {
            glassesGroup.check(2131364292);
            seeingSpinner.setSelection(AppUtil.getIndex(difficultyOptions, student.getSeeingDifficulty()));
        } else if (AppUtil.getValue(student.getDoesWearGlasses()).contentEquals("0")) {
            glassesGroup.check(2131364291);
            seeingSpinner.setSelection(AppUtil.getIndex(difficultyOptions, student.getSeeingDifficulty()));
        }
        if (AppUtil.getValue(student.getDoesUsesHearingAid()).contentEquals("1")) {
            hearingAidGroup.check(2131364300);
            hearingDifficultySpinner.setSelection(AppUtil.getIndex(difficultyOptions, student.getHearingDifficulty()));
            // The chosen aid layout gets state as its visibility, and the other layout is hidden.
            // A value other than "1" or "0" changes neither layout.
            hearingAidLayout.setVisibility(state);
            noHearingAidLayout.setVisibility(View.GONE);
        } else if (AppUtil.getValue(student.getDoesUsesHearingAid()).contentEquals("0")) {
            hearingAidGroup.check(2131364299);
            hearingDifficultyAltSpinner.setSelection(AppUtil.getIndex(difficultyOptions, student.getHearingDifficulty()));
            noHearingAidLayout.setVisibility(state);
            hearingAidLayout.setVisibility(View.GONE);
        }
        if (AppUtil.getValue(student.getDoesUsesWalkingAid()).contentEquals("1")) {
            walkingAidGroup.check(2131364425);
            walkingDifficultySpinner.setSelection(AppUtil.getIndex(difficultyOptions, student.getWalkingDifficulty()));
            walkingAidLayout.setVisibility(state);
            noWalkingAidLayout.setVisibility(View.GONE);
        } else if (AppUtil.getValue(student.getDoesUsesWalkingAid()).contentEquals("0")) {
            walkingAidGroup.check(2131364424);
            walkingDifficultyAltSpinner.setSelection(AppUtil.getIndex(difficultyOptions, student.getWalkingDifficulty()));
            walkingAidLayout.setVisibility(View.GONE);
            noWalkingAidLayout.setVisibility(state);
        }
        // Each call checks the first id for one answer and the second for the other, in the same
        // yes-then-no order as the groups above.
        checkYesNo(skinMarksGroup, student.getS_skin_marks(), 2131364384, 2131364383);
        checkYesNo(drugHistoryGroup, student.getS_drug_history(), 2131364265, 2131364264);
        checkYesNo(bunkingRoutineGroup, student.getS_bunking_routine(), 2131364218, 2131364217);
        checkYesNo(interestSubstanceGroup, student.getS_interest_substance(), 2131364311, 2131364310);
        checkYesNo(academicDeclineGroup, student.getS_academic_decline(), 2131364200, 2131364199);
        checkYesNo(lateComingGroup, student.getS_late_coming(), 2131364321, 2131364320);
        checkYesNo(sleepWakeGroup, student.getS_sleep_wake_cycle(), 2131364386, 2131364385);
        // The seeing difficulty is set here regardless of the glasses answer. This also covers
        // records where the glasses flag is empty.
        seeingSpinner.setSelection(AppUtil.getIndex(difficultyOptions, student.getSeeingDifficulty()));
        readWriteSpinner.setSelection(AppUtil.getIndex(difficultyOptions, student.getReadWriteDifficulty()));
        rememberingSpinner.setSelection(AppUtil.getIndex(difficultyOptions, student.getRememberingDifficulty()));
        concentratingSpinner.setSelection(AppUtil.getIndex(difficultyOptions, student.getConcentratingDifficulty()));
        communicationSpinner.setSelection(AppUtil.getIndex(difficultyOptions, student.getS_difficulty_level_communication()));
        selfCareSpinner.setSelection(AppUtil.getIndex(difficultyOptions, student.getS_difficulty_level_self_care()));
        if (!AppUtil.getValue(student.getS_covid_status()).isEmpty()) {
            // The stored covid status is mapped through getValueForVaccine before the lookup. Only
            // a real match (index above 0) changes the spinner.
            int index = AppUtil.getIndex(getResources().getStringArray(2130903044),
                    AppUtil.getValueForVaccine(student.getS_covid_status()));
            if (index > 0) {
                covidSpinner.setSelection(index);
            }
        }
        if (!AppUtil.getValue(student.getS_religion()).isEmpty()) {
            Log.e("s_Religion", student.getS_religion());
            int index = AppUtil.getIndex(AppUtil.getReligionArray(getString(2131953577)), student.getS_religion());
            if (index > 0) {
                religionSpinner.setSelection(index);
            }
        }
        if (!AppUtil.getValue(student.getS_religion()).isEmpty() && student.getS_religion().equalsIgnoreCase("other")) {
            otherReligion.setVisibility(state);
            otherReligion.setText(student.getS_other_religion());
        }
        // Deworming is restored only when the class shows deworming and a status is stored.
        if (classData.getShow_deworm() == 1 && !AppUtil.getValue(student.getS_deworming_status()).isEmpty()) {
            int index = AppUtil.getIndex(getResources().getStringArray(2130903046),
                    AppUtil.getValueForDeworming(this, student.getS_deworming_status()));
            if (index > 0) {
                dewormingSpinner.setSelection(index);
            }
        }
        contactNumber.setText(mobileNo);
        addressEdit.setText(student.getAddress());
        if (!AppUtil.getValue(student.getPerson_gender()).isEmpty()) {
            if (student.getPerson_gender().equals("Male")) {
                genderGroup.check(2131364323);
            } else if (student.getPerson_gender().equals("Female")) {
                genderGroup.check(2131364284);
            } else if (student.getPerson_gender().equals("Other")) {
                genderGroup.check(2131364349);
            }
            // After the stored gender is shown, the group is locked to that value.
            lockRadioGroup(genderGroup, student.getPerson_gender());
        }
        physicalHealthEdit.setText(AppUtil.getValue(student.getS_general_physical_health()));
        // A feet value of 0 is skipped, but 0 inches is accepted. A height of exactly 5 feet can
        // therefore restore its 0 inches.
        if (student.getS_height_feet() > 0) {
            Log.e("S_height_feet", "" + student.getS_height_feet());
            int index = AppUtil.getIndex(getResources().getStringArray(2130903057), "" + student.getS_height_feet());
            if (index > 0) {
                heightFeetSpinner.setSelection(index);
            }
        }
        if (student.getS_height_inches() >= 0) {
            Log.e("S_height_inches", "" + student.getS_height_inches());
            int index = AppUtil.getIndex(getResources().getStringArray(2130903058), "" + student.getS_height_inches());
            if (index > 0) {
                heightInchesSpinner.setSelection(index);
            }
        }
        weightEdit.setText("" + AppUtil.getDouble(student.getS_weight()));
        bloodPressureUp.setText(AppUtil.getValue("" + student.getS_blood_pressure_up()));
        bloodPressureDown.setText(AppUtil.getValue("" + student.getS_blood_pressure_down()));
        temperatureEdit.setText(AppUtil.getValue("" + student.getS_temperature()));
        pulseRateEdit.setText(AppUtil.getValue("" + student.getS_pulse_rate()));
        respiratoryRateEdit.setText(AppUtil.getValue("" + student.getS_respiratory_rate()));
        skinMarksDetail.setText(AppUtil.getValue(student.getS_skin_marks_detail()));
        drugHistoryDetail.setText(AppUtil.getValue(student.getS_drug_history_detail()));
        bunkingDetail.setText(AppUtil.getValue(student.getS_bunking_routine_detail()));
        interestSubstanceDetail.setText(AppUtil.getValue(student.getS_interest_substance_detail()));
        academicDeclineDetail.setText(AppUtil.getValue(student.getS_academic_decline_detail()));
        lateComingDetail.setText(AppUtil.getValue(student.getS_late_coming_detail()));
        sleepWakeDetail.setText(AppUtil.getValue(student.getS_sleep_wake_cycle_detail()));
        if (isBeneficiaryEnabled()) {
            String beneficiaryNameValue = AppUtil.getValue(student.getBeneficiary_name()).trim();
            beneficiaryName.setText(AppUtil.capitailizeWords(beneficiaryNameValue));
            kpztpNumberEdit.setText(AppUtil.getValue(student.getKpztp_no()));
            beneficiaryCnic.setText(AppUtil.formatCnicWithDashes(student.getBeneficiary_cnic()));
            beneficiaryContact.setText(AppUtil.getValue(student.getS_benificiary_contact()));
            if (!AppUtil.getValue(student.getS_benificiary_urdu_name()).isEmpty()) {
                beneficiaryUrduNameEdit.setText(student.getS_benificiary_urdu_name());
                beneficiaryUrduNameEdit.setVisibility(state);
            }
            // The beneficiary relation maps the second constant to index 2 and the first to index
            // 1. Anything else uses state as the index, so the result depends on the earlier
            // Urdu-name and nationality checks.
            if (student.getS_benificiary_relation().equals(Constants.BENEFICIARY_RELATION_SECOND)) {
                beneficiaryRelationSpinner.setSelection(2);
            } else if (student.getS_benificiary_relation().equals(Constants.BENEFICIARY_RELATION_FIRST)) {
                beneficiaryRelationSpinner.setSelection(1);
            } else {
                beneficiaryRelationSpinner.setSelection(state);
            }
        }
        // A rejected record shows the verification reason and is submitted through "Enroll" again.
        if (student.getStatusType() == Constants.RecordStatus.REJECTED) {
            submitButton.setText("Enroll");
            titleText.setText(getString(2131953721));
            rejectionLayout.setVisibility(state);
            ((HelveticaTextView) findViewById(2131365456)).setTextColor(getResources().getColor(2131099677));
            ((HelveticaTextView) findViewById(2131365556)).setTextColor(getResources().getColor(2131099677));
            ((HelveticaTextView) findViewById(2131365556)).setText(student.getS_verification_reason());
            deleteButton.setVisibility(state);
        } else if (student.getStatusType() == Constants.RecordStatus.PENDING
                || student.getStatusType() == Constants.RecordStatus.COMPLETED) {
            // In transfer mode the enrollment class is left as the transfer setup sets it.
            // Otherwise, a stored initial class other than the one named by the string resource
            // controls whether the spinner is enabled, through state.
            if (!isTransferMode && !AppUtil.getValue(student.getInitial_enroll_class()).isEmpty()
                    && !AppUtil.getValue(student.getInitial_enroll_class()).equalsIgnoreCase(getString(2131953538))) {
                enrollmentClassSpinner.setEnabled(state != 0);
                enrollmentClassSpinner.setBackgroundResource(2131230852);
            }
            String nameText = fullNameEdit.getText().toString().trim();
            // Only names that pass isValidName are locked. Invalid stored names stay editable so
            // they can be corrected.
            if (AppUtil.isValidName(nameText)) {
                lockField(fullNameEdit, nameText);
            }
            String fatherNameText = fatherName.getText().toString().trim();
            if (AppUtil.isValidName(fatherNameText)) {
                lockField(fatherName, fatherNameText);
            }
            String guardianNameText = guardianName.getText().toString().trim();
            if (AppUtil.isValidName(guardianNameText)) {
                lockField(guardianName, guardianNameText);
            }
            if (nationalitySpinner.getSelectedItem().toString().contentEquals(getString(2131953106))) {
                // When the father and guardian numbers are equal, both name fields are made
                // editable. The local or foreign numbers are compared depending on the selected
                // nationality.
                if (AppUtil.getValue(student.getFather_cnic())
                        .contentEquals(AppUtil.getValue(student.getGuardian_cnic()))) {
                    markEditable(fatherName);
                    markEditable(guardianName);
                }
            } else if (AppUtil.getValue(student.getS_father_cnic_foreign())
                    .contentEquals(AppUtil.getValue(student.getS_student_guardian_cnic_foreign()))) {
                markEditable(fatherName);
                markEditable(guardianName);
            }
            // The number is locked only when it is exactly 16 characters long.
            if (student.getKpztp_no().length() == 16) {
                lockField(kpztpNumberEdit, AppUtil.getValue(student.getKpztp_no()));
            }
            if (!student.getBeneficiary_name().isEmpty()) {
                lockField(beneficiaryName, AppUtil.getValue(student.getBeneficiary_name()));
            }
            if (AppUtil.isValidCnic(student.getBeneficiary_cnic())) {
                lockField(beneficiaryCnic, AppUtil.getValue(student.getBeneficiary_cnic()));
            }
            String contactText = beneficiaryContact.getText().toString().trim();
            // Only a plain 11-digit number with no dash or space is locked, for example
            // "03001234567". Anything else stays editable.
            if (contactText.length() == 11 && !contactText.contains("-") && !contactText.contains(" ")) {
                lockField(beneficiaryContact, contactText);
            } else {
                markEditable(beneficiaryContact);
            }
            String relation = AppUtil.getValue(student.getS_benificiary_relation());
            if (!relation.isEmpty() && !relation.contentEquals("Select beneficiary relationship with student")) {
                beneficiaryRelationSpinner.setEnabled(true);
                beneficiaryRelationSpinner.setBackgroundResource(2131230852);
            }
            editableDetailField.setEnabled(true);
            contactNumber.setEnabled(true);
            addressEdit.setEnabled(true);
            submitButton.setText(getString(2131953872));
            // Deletion is offered if the record is marked deletable or was created today.
            if (student.getDeletable() == 1 || AppUtil.isToday(student.getS_created_at())) {
                deleteButton.setVisibility(1);
            }
            if (!AppUtil.getValue(student.getPerson_id()).isEmpty()) {
                titleText.setText(getString(2131953872));
                handleCreatedDate(student, student.getS_created_at());
                profileActionButton.setVisibility(1);
                // The last entry of classDataList is the highest class, and a student already in
                // that class gets no promote button. An empty list would throw at this point.
                String lastClassId = ((ClassData) classDataList.get(classDataList.size() - 1)).getClass_id();
                boolean promoteEnabled = student.get_is_promote_enabled();
                boolean demoteEnabled = student.get_is_demote_enabled();
                boolean retainedEnabled = student.get_is_retained_enabled();
                // Demote and retain additionally require the record's creation date to be after
                // the stored start of the enrollment year. Both dates are in yyyy-MM-dd form.
                boolean createdAfterYearStart = AppUtil.isSelectedDataAfter(student.getS_created_at(), "yyyy-MM-dd",
                        AppPreferences.getString("start_date_enrollment_year", ""), "yyyy-MM-dd");
                // When actualization status is 0, each action also needs its server flag and its
                // prior-state checks. With any other status, only the class bounds restrict
                // promote and demote, and retain is always shown.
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
                    // Class id "0" is the lowest level, so demotion is not offered there.
                    if (!student.getClass_id().equals("0")) {
                        demoteButton.setVisibility(1);
                    }
                    retainButton.setVisibility(1);
                }
            } else {
                titleText.setText(getString(2131953721));
            }
        }
        if (isTransferMode) {
            prepareTransferMode();
            // A transfer-in request takes precedence over a transfer-out request. The button tag
            // selects which action submit performs.
            if (!AppUtil.getValue(transferInRequestId).isEmpty()) {
                submitButton.setTag(StudentAction.TRANSFER_IN);
                submitButton.setText(getString(2131953840));
            } else if (!AppUtil.getValue(transferOutRequestId).isEmpty()) {
                submitButton.setTag(StudentAction.ACCEPT_TRANSFER_OUT);
                submitButton.setText("Accept Transfer Out Request");
            }
        }
        setFieldsEditable(student);
        // With no stored date of birth, the field becomes editable and opens a date picker. It is
        // tagged so the picked date is written back to this field.
        if (student.getDob().isEmpty()) {
            setFieldEditable(dateOfBirth, true);
            dateOfBirth.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EnrollStudentActivity.setDateTag(EnrollStudentActivity.this, "tag_date_of_birth");
                    EnrollStudentActivity.this.showDatePicker();
                }
            });
        }
    }
}
