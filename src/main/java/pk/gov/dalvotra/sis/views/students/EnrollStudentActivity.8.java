package pk.gov.dalvotra.sis.views.students;

import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.volley.VolleyError;
import java.util.HashMap;
import org.json.JSONObject;

import app.network.SyncManager;
import app.ui.BaseRecordActivity;
import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.listeners.IResponseListener;
import pk.gov.dalvotra.sis.models.ClassSpinnerItem;
import pk.gov.dalvotra.sis.models.ClassStudent;
import pk.gov.dalvotra.sis.models.SchoolInfo;
import pk.gov.dalvotra.sis.models.TransferRequest;
import pk.gov.dalvotra.sis.utils.AppPreferences;
import pk.gov.dalvotra.sis.utils.AppUtil;
import pk.gov.dalvotra.sis.widgets.HelveticaEditText;
import pk.gov.dalvotra.sis.widgets.HelveticaTextView;

public class EnrollStudentActivity extends BaseRecordActivity implements View.OnClickListener,
        CmstRegisterDialog.OnRegisterListener {

    private Spinner classSpinner, shiftSpinner, subjectSpinner, subject1Spinner,
            subject2Spinner, pecSubjectSpinner, incomeBracketSpinner, refugeeStatusSpinner,
            fgRelationSpinner, nationalitySpinner, beneficiaryRelationSpinner, parentSpinner, mediumSpinner, covidSpinner,
            heightFeetSpinner, heightInchesSpinner, dewormingSpinner, seeingSpinner, hearingDifficultyAltSpinner, learningDifficultySpinner,
            selfCareSpinner, communicationSpinner, rememberingSpinner, concentratingSpinner, deformingSpinner, religionSpinner,
            dressingDifficultySpinner, classSpinner2, distanceSpinner, classSpinner3, classSpinner4;
    private HelveticaEditText emailInput, fatherCnic, guardianCnic, birthDateInput, disabilityDetail, formBForeignInput, pecNumberInput,
            guardianName, fatherName, bloodGroupField, enrollmentNumber, bForm, contactNumber, admissionYearField, classNameField,
            temperatureInput, addressField, bloodPressureUp, bloodPressureDown, drugHistoryDetail, respiratoryRateInput, birthPlaceField, addressField2,
            otherReligion, skinMarksDetailInput, fatherEmailField, addressField3, birthCertificateField, allergyDetailField, sleepWakeDetailInput, beneficiaryName,
            beneficiaryCnic, address, cityField, campaignYearEdit, beneficiaryContact, dateOfBirth, academicDeclineDetail;
    private SchoolInfo schoolInfo;
    private RadioGroup genderGroup, singleParentGroup, refugeeGroup, eceGroup, scholarshipGroup, examGroup, bookGroup,
            briklinGroup, emergencyCampaignGroup, specialGroup, hasSpecialNeedsCertGroup, drugHistoryGroup,
            hostelGroup, hasScholarshipGroup, walkingAidGroup, glassesGroup, bunkingRoutineGroup, academicDeclineGroup,
            lateComingGroup, sleepWakeGroup;
    private LinearLayout disabilityDetailsLayout2, healthDetailsLayout;
    private RelativeLayout admissionLayout, admissionYearLayout, row18;
    private HelveticaTextView photoCaptionText, classLabel;
    private ClassStudent student;
    private static final String[] refugeeStatusOptions = {"Select refugee status", "Registered", "Un-Registered"};
    private CheckBox insafCheckBox;

    private void collectStudentData() {


        // A new record is created only on first save; later saves update the same object, keeping
        // its created-at date from the first save.
        if (student == null) {
            student = new ClassStudent();
            student.setS_created_at(AppUtil.getTodayCreatedDateFormat());
        }

        // A rejected record being saved again goes back to PENDING and loses its old verification
        // reason, so it is re-reviewed rather than staying rejected.
        if (student.getStatusType() == Constants.RecordStatus.REJECTED) {
            student.setStatusType(Constants.RecordStatus.PENDING);
            student.setS_verification_reason("");
        }

        student.setPerson_name(pecNumberInput.getText().toString());
        student.setEnrollmentNumber(enrollmentNumber.getText().toString());
        student.setFather_name(fatherName.getText().toString().trim());
        student.setMotherName(fatherEmailField.getText().toString().trim());
        student.setGuardianName(guardianName.getText().toString().trim());

        // National students have dashes stripped from B-form and CNIC numbers, so values typed
        // with or without dashes are stored the same way.
        if (nationalitySpinner.getSelectedItem().toString().equalsIgnoreCase(getString(R.string.national))) {
            student.setS_nationality(getString(R.string.national));
            student.setbFormNumber(bForm.getText().toString().replace("-", ""));
            student.setFather_cnic(fatherCnic.getText().toString().replace("-", ""));
            student.setMotherCnic(emailInput.getText().toString().replace("-", ""));
            student.setGuardian_cnic(guardianCnic.getText().toString().replace("-", ""));

            student.setS_form_b_foreign(AppUtil.getValue(formBForeignInput));
            student.setS_father_cnic_foreign(AppUtil.getValue(birthPlaceField));
            student.setS_student_guardian_cnic_foreign(AppUtil.getValue(classNameField));

        } else if (!nationalitySpinner.getSelectedItem().toString().equalsIgnoreCase(getString(R.string.foreign)) && !nationalitySpinner.getSelectedItem().toString().equalsIgnoreCase(getString(R.string.national))) {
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

        // The refugee status is cleared unless the student is marked as a refugee.
        if (refugeeGroup.getCheckedRadioButtonId() == R.id.r_refugee_radio_y) {
            student.setRefugee_status(refugeeStatusSpinner.getSelectedItem().toString());
        } else {
            student.setRefugee_status("");
        }


        // A card number is kept only for a refugee whose status is "Registered" (index 1 of
        // refugeeStatusOptions); any other case stores an empty string.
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

        // Each aid question stores "0" or "1" with its difficulty level; with nothing checked,
        // both are stored as empty strings rather than kept from an earlier save.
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

        switch (hostelGroup.getCheckedRadioButtonId()) {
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

        // The selected class item supplies class, section and their ids; the class id also decides
        // which scholarship and subject fields are stored below.
        ClassSpinnerItem spinnerItem = (ClassSpinnerItem) classSpinner.getSelectedItem();
        student.setClass_id(spinnerItem.getClass_id());
        student.setClass_name(spinnerItem.getClass_name());
        student.setClass_section(spinnerItem.getItem_name());
        student.setSection_id(spinnerItem.getClass_section_id());

        // School and region ids come from preferences with a default of 0, so a missing preference
        // gives id 0 or the string "0".
        student.setSchool_id(AppPreferences.getInt("schools", 0));
        student.setS_district_idFk("" + AppPreferences.getInt("districts", 0));
        student.setS_tehsil_idFk("" + AppPreferences.getInt("tehsils", 0));
        student.setS_markaz_idFk("" + AppPreferences.getInt("markazes", 0));

        student.setDob(dateOfBirth.getText().toString());
        // "Male" is the default, so a record with no gender radio checked is still saved as
        // "Male".
        student.setPerson_gender("Male");
        if (genderGroup.getCheckedRadioButtonId() == R.id.r_gender_radio_male) {
            student.setPerson_gender("Male");
        } else if (genderGroup.getCheckedRadioButtonId() == R.id.r_gender_radio_female) {
            student.setPerson_gender("Female");
        } else if (genderGroup.getCheckedRadioButtonId() == R.id.r_gender_radio_others) {
            student.setPerson_gender("Other");
        }

        // Position 0 of these spinners is the prompt, so it maps to an empty string instead of
        // storing the prompt text.
        student.setS_fg_relation(fgRelationSpinner.getSelectedItemPosition() > 0 ? (String) fgRelationSpinner.getSelectedItem() : "");
        // This replaces the refugee status set above: position 0 is the prompt item, so it stores
        // "" and any real choice is stored even when the refugee radio is "no".
        student.setRefugee_status(refugeeStatusSpinner.getSelectedItemPosition() > 0 ? (String) refugeeStatusSpinner.getSelectedItem() : "");
        student.setDistance(distanceSpinner.getSelectedItemPosition() == 0 ? "" : (String) distanceSpinner.getSelectedItem());

        // Position 0 leaves the initial enrolment class unchanged, so an earlier value survives a
        // re-save with no selection.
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

        // The scholarship answer is kept only for class ids 6, 9 and the ids checked by the two
        // helpers; every other class stores an empty string.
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

        // When no beneficiary applies, all beneficiary fields are cleared so old values are not
        // kept on the record.
        if (isBeneficiaryApplicable()) {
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
        // The elective and subject pair are also copied into static fields on Constants, so they
        // outlive this screen and are shared across the app.
        Constants.SELECTED_RELIGIOUS_SUBJECT = (String) classSpinner2.getSelectedItem();

        if (requiresSubjectPair()) {
            student.setSubject1((String) subject1Spinner.getSelectedItem());
            student.setSubject2((String) subject2Spinner.getSelectedItem());
            // The stored id comes from getPk_id() on the record as it is now, before any insert in
            // this method.
            Constants.selectedStudentId = String.valueOf(student.getPk_id());
            Constants.SELECTED_SUBJECT_ONE = (String) subject1Spinner.getSelectedItem();
            Constants.SELECTED_SUBJECT_TWO = (String) subject2Spinner.getSelectedItem();
        }

        // The subject, and the free-text "other" subject, are set only for the classes the two
        // helpers accept; for other classes any earlier value stays.
        if (isClassIdTenOrEleven() || isClassIdTwelveOrThirteen()) {
            student.setSubject((String) subjectSpinner.getSelectedItem());
            if (subjectSpinner.getSelectedItem().toString().equalsIgnoreCase("other")) {
                student.setS_other_subject(AppUtil.getValue(addressField));
            } else {
                student.setS_other_subject("");
            }

        }

        student.setPec_subject((String) pecSubjectSpinner.getSelectedItem());


        // Only a "double" shift school lets the user pick a shift; otherwise the school's own
        // shift is copied to the student.
        if (schoolInfo.getS_shift().equalsIgnoreCase("double")) {
            student.setShift((String) shiftSpinner.getSelectedItem());
        } else {
            student.setShift(schoolInfo.getS_shift());
        }

        student.setS_income_bracket((String) incomeBracketSpinner.getSelectedItem());
        // This overwrites the nationality set in the branches above with the raw spinner text, so
        // the stored value is always the spinner's current selection.
        student.setS_nationality((String) nationalitySpinner.getSelectedItem());
        student.setS_covid_status(AppUtil.setValueForVaccine((String) covidSpinner.getSelectedItem()));
        student.setS_religion((String) religionSpinner.getSelectedItem());
        // The free-text religion is stored only when "other" is chosen and cleared otherwise; the
        // match ignores case.
        if (religionSpinner.getSelectedItem().toString().equalsIgnoreCase("other")) {
            student.setS_other_religion(AppUtil.getValue(otherReligion));
        } else {
            student.setS_other_religion("");
        }

        //Health Detail
        student.setS_deworming_status((String) dewormingSpinner.getSelectedItem());
        student.setS_general_physical_health(addressField2.getText().toString());

        // Height parts are taken from the spinner text and turned into ints by
        // AppUtil.getIntValue.
        student.setS_height_feet(AppUtil.getIntValue(heightFeetSpinner.getSelectedItem().toString()));
        student.setS_height_inches(AppUtil.getIntValue(heightInchesSpinner.getSelectedItem().toString()));
        student.setS_weight(AppUtil.getValue(admissionYearField));
        student.setS_blood_pressure_up(AppUtil.getIntValue(bloodPressureUp));
        student.setS_blood_pressure_down(AppUtil.getIntValue(bloodPressureDown));
        student.setS_temperature(AppUtil.getIntValue(temperatureInput));
        student.setS_pulse_rate(AppUtil.getIntValue(bloodGroupField));
        student.setS_respiratory_rate(AppUtil.getIntValue(respiratoryRateInput));
        // This value is replaced by the special-needs switch below, which always writes
        // setS_interest_substance.
        student.setS_interest_substance(AppUtil.getValue(addressField3));

        // Each yes/no health question keeps its detail text only for "yes"; "no" and unanswered
        // both clear the detail.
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
     * Fills the fields shared by every enrolment request: it is marked Pending, uses the enrolment
     * type, and takes its location ids from the same preferences as the student record.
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
     * Uploads the student photo with the given params. On success it saves the returned server
     * path on the student, inserts the record and shows the image from the local uri.
     */
    private void uploadPhoto(final Uri uri, HashMap<String, String> params) {


        // The progress dialog opened here is reused for the result; its type and text are changed
        // instead of opening a new dialog.
        showEmptyProgress();
        try {
            SyncManager.getInstance().postRequestToServer(params, Constants.URL_UPLOAD_STUDENT_PHOTO, new IResponseListener() {
                @Override
                public void onError(VolleyError error) {
                    // The error path checks for a null dialog, but the response path below uses it
                    // without checking.
                    if (progressDialog != null) {
                        progressDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
                        progressDialog.setContentText(getString(R.string.something_went_wrong));
                    }
                }

                @Override
                public void onResponse(String response) {
                    try {
                        // A missing "message", "success", "data" or "suf_file_path" key throws and
                        // is reported as a parse error, so nothing is saved.
                        JSONObject responseObject = new JSONObject(response);
                        String message = responseObject.getString("message");
                        if (responseObject.getBoolean("success")) {
                            JSONObject dataObject = responseObject.getJSONObject("data");
                            String filePath = dataObject.getString("suf_file_path");
                            // The record is saved only after the server confirms the upload, so a
                            // failed upload leaves the stored photo path unchanged.
                            student.setPhotoUrl(filePath);
                            student.insert(null);
                            photoImage.setImageURI(uri);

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
}
