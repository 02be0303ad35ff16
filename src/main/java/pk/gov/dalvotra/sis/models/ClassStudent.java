/*
 * Models one student's enrollment record on top of Person. The record holds identity, parent and
 * guardian IDs, class placement, subjects, beneficiary details, disability and health answers, and
 * per-field edit flags. getContentValues flattens the record into a column map for SQLite, insert
 * passes it to CommonInfoTable, and the lookup methods ask CommonInfoTable about duplicates, twins
 * and school or class eligibility. validateData and validateDataList apply largely the same field
 * rules. The first builds numbered text from the static validationErrorNumber, which every
 * instance shares; the second returns StudentErrorInfoObject entries linked to a given model. The
 * copy constructor rebuilds a record through getters, so their null and value normalizations carry
 * into the copy.
 */
package pk.gov.dalvotra.sis.models;

import app.database.CommonInfoTable;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.io.Serializable;
import java.util.ArrayList;

import pk.gov.dalvotra.sis.MyApplication;
import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.utils.AppPreferences;
import pk.gov.dalvotra.sis.utils.AppUtil;

/**
 * Implements Serializable, so every field added here must hold a serializable type, or serializing
 * an instance will fail at runtime.
 */
public class ClassStudent extends Person implements Serializable {
    /**
     * Shared by every ClassStudent instance, not kept per student. validateData prefixes each
     * message with the current value and then increments it, so numbering continues from one
     * student to the next until setValidationErrorNumber resets it. Example: the counter is at 1,
     * and a student is missing both gender and date of birth. That student gets messages "1." and
     * "2.", and the next student starts at "3.".
     */
    public static int validationErrorNumber = 1;
    /**
     * The fields from here to s_single_parent_relation start as empty strings rather than null.
     * Their plain getters therefore return "" until a setter stores something else.
     */
    private String father_cnic = "";
    private String guardian_cnic = "";
    private String class_section = "";
    private String initial_enroll_date = "";
    private String initial_enroll_class = "";
    private String section_id = "";
    private String class_id = "";
    private String class_name = "";
    /**
     * Urdu-script name, used by getStudentName and validation when the English person name is
     * blank.
     */
    private String s_urdu_name = "";
    private String s_fg_relation = "";
    private String s_fg_urdu_name = "";
    /**
     * Copied and written to the s_attendance column as an opaque string; nothing in this class
     * parses it.
     */
    private String s_attendance = "";
    private String s_verification_reason = "";
    private String s_unique_id = "";
    private String s_dropped_out = "";
    /**
     * Stored as given; this class applies no date format to it.
     */
    private String s_class_admission_date = "";
    private String s_is_briklin = "";
    private String s_is_special = "";
    private String kpztp_no = "";
    private String beneficiary_name = "";
    private String beneficiary_cnic = "";
    private String subject = "";
    private String subject_elective = "";
    /**
     * subject1 and subject2 are required only for class ids 7, 8 and 9, which isMiddle matches.
     * For each of them, validation treats the text "Select subject" the same as blank.
     */
    private String subject1 = "";
    private String subject2 = "";
    private String medium_of_education = "";
    private String s_emergency_campaign_year = "";
    private String s_is_repeating = "";
    private String s_emergency_campaign = "";
    private String s_benificiary_urdu_name = "";
    private String s_benificiary_contact = "";
    private String s_benificiary_relation = "";
    /**
     * Compared against the start_date_enrollment_year preference to decide whether the student
     * still needs to be marked promoted or retained.
     */
    private String s_promotion_date = "";
    /**
     * Written to the s_pec_subject column; the registration status below goes to s_pec_status.
     */
    private String pec_subject = "";
    private String pec_registration_status = "";
    private String s_other_subject = "";
    /**
     * Required by validation for class ids 6, 9 and 10 through 13, and otherwise optional.
     */
    private String s_has_scholarship_received = "";
    private String s_other_religion = "";
    private String s_difficulty_level_communication = "";
    private String s_difficulty_level_self_care = "";

    /**
     * From here to s_single_parent_relation, the answers are stored under
     * CommonInfoTable.ExtraColumnKeys constants rather than literal column names.
     * s_single_parent_relation becomes required only when s_student_live_with_single_parent is
     * "Yes", in any case.
     */
    private String s_is_repeating_current_grade = "";
    private String s_student_live_with_single_parent = "";
    private String s_single_parent_relation = "";
    /**
     * Primitive flags default to false and are persisted as the strings "1" or "0".
     */
    private boolean s_is_promoted, s_is_demoted, s_is_retained;
    private boolean dobNadraVerified;
    /**
     * New records start as PENDING. getContentValues stores the enum's ordinal, so reordering
     * RecordStatus constants would change how existing rows read back. validateDataList reports
     * REJECTED records.
     */
    private Constants.RecordStatus statusType = Constants.RecordStatus.PENDING;
    /**
     * isInsafStudent is written as text through string concatenation, so 1 becomes "1".
     */
    private int isInsafStudent, explicit_duplicate;
    /**
     * Unlike the fields above, these grouped strings have no initializer and start as null. Except
     * for photoUrl, getContentValues passes them to the column map exactly as held.
     */
    private String photoUrl, bFormNumber, enrollmentNumber, motherName, motherCnic,
            guardianName, doesWearGlasses, doesUsesHearingAid, doesUsesWalkingAid;
    private String seeingDifficulty, hearingDifficulty, walkingDifficulty,
            readWriteDifficulty, rememberingDifficulty, concentratingDifficulty;
    /**
     * The income bracket treats the text "Select income" as unanswered. The other field here must
     * simply be non-empty.
     */
    private String s_income_bracket, s_is_nchd_feeder;
    /**
     * s_nationality decides whether validation checks the local CNIC fields (exactly "Pakistan")
     * or the foreign ID fields (any other non-empty value).
     */
    private String shift, s_nationality, s_form_b_foreign, s_father_cnic_foreign, s_student_guardian_cnic_foreign,
            s_covid_status, s_religion, s_deworming_status;
    private boolean s_is_demote_enabled, s_is_promote_enabled, s_is_retained_enabled;
    /**
     * Integer vitals default to 0. For the two height fields, validation treats 0 as not answered.
     */
    private int s_height_feet, s_height_inches, s_blood_pressure_up, s_blood_pressure_down, s_temperature,
            s_pulse_rate, s_respiratory_rate, show_deworm, edit_deworm;
    /**
     * These answers start as null, but each getter returns "" in place of null. Column maps and
     * copies therefore never carry null for them.
     */
    private String s_weight, s_general_physical_health, s_skin_marks, s_skin_marks_detail, s_drug_history,
            s_drug_history_detail, s_bunking_routine, s_bunking_routine_detail, s_interest_substance,
            s_interest_substance_detail, s_academic_decline, s_academic_decline_detail, s_late_coming,
            s_late_coming_detail, s_sleep_wake_cycle, s_sleep_wake_cycle_detail;
    /**
     * Stored as an int in the show_centre_model_register column.
     */
    private int show_centre_model_register;
    /**
     * The five *Editable flags are written as "1"/"0" columns such as b_form_edit and
     * is_dob_editable. quick_update has only its accessors here.
     */
    private boolean bFormEditable, isDobEditable, isFatherCnicEditable, isFatherGuardianCnicEditable, isFatherGuardianRelationEditable, quick_update;
    /**
     * Integer flags written unchanged to s_is_refugee and s_ece_completed.
     */
    private int is_student_refugee, is_completed_organized_ece;
    /**
     * Both getters return "" when these are null.
     */
    private String refugee_status, refugee_card_number;

    /**
     * Returns the next number validateData will assign, which is one more than the number of
     * errors counted since the last reset.
     */
    public static int getValidationErrorNumber() {
        return validationErrorNumber;
    }

    /**
     * Writes the shared static counter. Reset it before a fresh validateData run if numbering
     * should restart; every instance sees the change.
     */
    public static void setValidationErrorNumber(int validationErrorNumber) {
        ClassStudent.validationErrorNumber = validationErrorNumber;
    }

    /**
     * validateDataList calls this check and reports a duplicate enrollment number when it returns
     * true. The answer comes entirely from CommonInfoTable.existsWithSameEnrollmentNo, which
     * receives the whole record.
     */
    public boolean doesStudentExistWithSameEnrollmentNo(){
        return CommonInfoTable.existsWithSameEnrollmentNo(this);
    }
    /**
     * A separate CommonInfoTable query from the one above, existsWithSameEnrollmentNumber. Neither
     * validation method in this class calls it.
     */
    public boolean doesStudentExistsWithSameEnrollmentNumber() {
        return CommonInfoTable.existsWithSameEnrollmentNumber(this);
    }

    /**
     * Delegates to CommonInfoTable.existsWithSameForeignId with this record, which carries the
     * foreign Form-B and parent ID fields.
     */
    public boolean doesStudentExistsWithSameForeignID() {
        return CommonInfoTable.existsWithSameForeignId(this);
    }

    /**
     * Delegates to CommonInfoTable.existsWithSameFormB with this record, which carries
     * bFormNumber.
     */
    public boolean doesStudentExistsWithSameFormB() {
        return CommonInfoTable.existsWithSameFormB(this);
    }

    /**
     * Leaves every field at its declared default: "" for the initialized strings, null for the
     * grouped ones, 0, false and PENDING.
     */
    public ClassStudent() {
    }

    @Override
    public ContentValues getContentValues() {
        // Starts from Person's column map and then adds or overwrites student-specific keys. A key
        // put here wins over the same key from the parent.
        ContentValues values = super.getContentValues();
        // The school id is boxed through Integer.valueOf, so the school_id column receives a
        // number rather than text.
        values.put("school_id", Integer.valueOf(this.getSchool_id()));
        // The Person id and name are stored under the student-specific column names student_id and
        // student_name.
        values.put("student_id", this.getPerson_id());
        values.put("initial_enrollment_date", this.getInitial_enroll_date());
        values.put("initial_enrollment_class", this.getInitial_enroll_class());
        values.put("student_name", this.getPerson_name());
        values.put("s_urdu_name", this.getS_urdu_name());
        values.put("s_fg_urdu_name", this.getS_fg_urdu_name());
        values.put("class_name", this.getClass_name());
        values.put("class_id", this.getClass_id());
        // The section id goes to class_section_id and the section label to class_section_name,
        // which are two distinct fields.
        values.put("class_section_id", this.getSection_id());
        values.put("class_section_name", this.getClass_section());
        // Reads through getDob, so a null or the literal text "null" is stored as "".
        values.put("student_dob", this.getDob());
        values.put("gender", this.getPerson_gender());
        values.put("father_name", this.getFather_name());
        values.put("father_cnic", this.getFather_cnic());
        values.put("guardian_cnic", this.getGuardian_cnic());
        values.put("s_import_source", this.getS_import_source());
        values.put("s_fg_relation", this.getS_fg_relation());

        values.put("mobile_no", this.getMobile_no());
        values.put("address", this.getAddress());
        values.put("s_attendance", this.getS_attendance());
        values.put("distance", this.getDistance());
        // Stores the RecordStatus ordinal, not its name. With the default PENDING this is
        // PENDING's position in the enum.
        values.put("status", this.getStatusType().ordinal());
        values.put("s_verification_reason", this.getS_verification_reason());
        values.put("s_unique_id", this.getS_unique_id());
        values.put("s_dropped_out", this.getS_dropped_out());
        values.put("s_class_admission_date", this.getS_class_admission_date());
        values.put("s_status", this.getS_status());
        // The editable and deletable values are boxed with Integer.valueOf before they are stored.
        values.put("s_editable", Integer.valueOf(this.getEditable()));
        values.put("s_deletable", Integer.valueOf(this.getDeletable()));
        values.put("s_is_briklin", this.getS_is_briklin());
        values.put("s_is_special", this.getS_is_special());
        values.put("kpztp_no", this.getKpztp_no());
        values.put("beneficiary_name", this.getBeneficiary_name());
        values.put("beneficiary_cnic", this.getBeneficiary_cnic());
        values.put("subject", this.getSubject());
        // Column names differ from field names here: medium_of_education goes to medium, and the
        // emergency campaign fields go to the emergency_enroll_compaign columns.
        values.put("medium", this.getMedium_of_education());
        values.put("emergency_enroll_compaign", this.getS_emergency_campaign());
        values.put("emergency_enroll_compaign_year", this.getS_emergency_campaign_year());
        values.put("is_repeating", this.getS_is_repeating());
        values.put("s_benificiary_urdu_name", this.getS_benificiary_urdu_name());
        values.put("s_benificiary_contact", this.getS_benificiary_contact());
        values.put("s_benificiary_relation", this.getS_benificiary_relation());
        values.put("s_promotion_date", this.getS_promotion_date());
        values.put("s_pec_status", this.getPec_registration_status());
        // s_photo_url is always written as an empty string. The photo reference goes to
        // s_photo_url_string instead.
        values.put("s_photo_url", "");

        values.put("s_is_insaf_student", "" + this.getIsInsafStudent());
        // Concatenating with "" turns a null photoUrl into the four-character text "null", so this
        // column is never null.
        values.put("s_photo_url_string", "" + this.getPhotoUrl());
        values.put("s_pec_subject", this.getPec_subject());

        // Booleans become "1" or "0" strings, for example a promoted student writes s_is_promoted
        // = "1".
        values.put("s_is_promoted", this.getS_is_promoted() ? "1" : "0");
        values.put("s_is_demoted", this.getS_is_demoted() ? "1" : "0");
        values.put("s_is_retained", this.getS_is_retained() ? "1" : "0");
        // From here through s_concentrating_difficulty, the values come from the null-default
        // fields and may be written as null.
        values.put("s_form_b_number", this.getbFormNumber());
        values.put("s_enrollment_number", this.getEnrollmentNumber());
        values.put("s_mother_name", this.getMotherName());
        values.put("s_mother_cnic", this.getMotherCnic());
        values.put("s_guardian_name", this.getGuardianName());
        values.put("s_does_wear_glasses", this.getDoesWearGlasses());
        values.put("s_does_uses_hearing_aid", this.getDoesUsesHearingAid());
        values.put("s_does_uses_walking_aid", this.getDoesUsesWalkingAid());
        values.put("s_seeing_difficulty", this.getSeeingDifficulty());
        values.put("s_hearing_difficulty", this.getHearingDifficulty());
        values.put("s_walking_difficulty", this.getWalkingDifficulty());
        values.put("s_readwrite_difficulty", this.getReadWriteDifficulty());
        values.put("s_remembering_difficulty", this.getRememberingDifficulty());
        values.put("s_concentrating_difficulty", this.getConcentratingDifficulty());
        values.put("s_shift", this.getShift());
        // Uses the get_is_* aliases. The column for the retained flag is named
        // s_is_retain_enabled.
        values.put("s_is_promote_enabled", this.get_is_promote_enabled() ? "1" : "0");
        values.put("s_is_demote_enabled", this.get_is_demote_enabled() ? "1" : "0");
        values.put("s_is_retain_enabled", this.get_is_retained_enabled() ? "1" : "0");
        values.put("s_income_bracket", this.getS_income_bracket());
        values.put("s_is_nchd_feeder", this.getS_is_nchd_feeder());

        values.put("s_nationality", this.getS_nationality());
        values.put("s_form_b_foreign", this.getS_form_b_foreign());
        values.put("s_father_cnic_foreign", this.getS_father_cnic_foreign());
        values.put("s_student_guardian_cnic_foreign", this.getS_student_guardian_cnic_foreign());
        values.put("s_student_guardian_cnic_foreign", this.getS_student_guardian_cnic_foreign());

        // The covid and deworming statuses are plain strings; the show and edit deworm values
        // below are ints.
        values.put("s_covid_status", this.getS_covid_status());
        // Goes through getS_religion, so the stored text is the mapped value rather than the raw
        // field. A value matching the string_non_muslim resource is written as "".
        values.put("s_religion", this.getS_religion());
        values.put("s_deworming_status", this.getS_deworming_status());
        values.put("show_deworm", this.getShow_deworm());
        values.put("edit_deworm", this.getEdit_deworm());


        // The health and behaviour getters return "" for null, so these text columns always
        // receive a string.
        values.put("s_general_physical_health", this.getS_general_physical_health());
        // Height, blood pressure, temperature, pulse and respiratory values are ints, with 0 when
        // never set. Weight is the exception and is text.
        values.put("s_height_feet", this.getS_height_feet());
        values.put("s_height_inches", this.getS_height_inches());
        values.put("s_weight", this.getS_weight());
        values.put("s_blood_pressure_up", this.getS_blood_pressure_up());
        values.put("s_blood_pressure_down", this.getS_blood_pressure_down());
        values.put("s_temperature", this.getS_temperature());
        values.put("s_pulse_rate", this.getS_pulse_rate());
        values.put("s_respiratory_rate", this.getS_respiratory_rate());
        values.put("s_skin_marks", this.getS_skin_marks());
        values.put("s_skin_marks_detail", this.getS_skin_marks_detail());
        values.put("s_drug_history", this.getS_drug_history());
        values.put("s_drug_history_detail", this.getS_drug_history_detail());
        values.put("s_bunking_routine", this.getS_bunking_routine());
        values.put("s_bunking_routine_detail", this.getS_bunking_routine_detail());
        values.put("s_interest_substance", this.getS_interest_substance());
        values.put("s_interest_substance_detail", this.getS_interest_substance_detail());
        values.put("s_academic_decline", this.getS_academic_decline());
        values.put("s_academic_decline_detail", this.getS_academic_decline_detail());
        values.put("s_late_coming", this.getS_late_coming());
        values.put("s_late_coming_detail", this.getS_late_coming_detail());
        values.put("s_sleep_wake_cycle", this.getS_sleep_wake_cycle());
        values.put("s_sleep_wake_cycle_detail", this.getS_sleep_wake_cycle_detail());
        values.put("show_centre_model_register", this.getShow_centre_model_register());
        // Edit permissions go out as "1"/"0" strings under their own column names, for example
        // bFormEditable writes b_form_edit.
        values.put("b_form_edit", isbFormEditable() ? "1" : "0");
        values.put("is_dob_editable", isDobEditable() ? "1" : "0");
        values.put("is_father_cnic_editable", isFatherCnicEditable() ? "1" : "0");
        values.put("is_father_guardian_cnic_editable", isFatherGuardianCnicEditable() ? "1" : "0");
        values.put("is_father_guardian_relation_editable", isFatherGuardianRelationEditable() ? "1" : "0");
        values.put("s_is_refugee", getIs_student_refugee());
        // The refugee getters return "" for null, so these two columns always receive a string.
        values.put("s_refugee_status", getRefugee_status());
        values.put("s_refugee_card_no", getRefugee_card_number());
        values.put("s_ece_completed", getIs_completed_organized_ece());
        // The verification flag becomes "1"/"0" like the other booleans.
        values.put("dob_nadra_verified", isDobNadraVerified() ? "1" : "0");
        values.put("subject_1", getSubject1());
        values.put("subject_2", getSubject2());
        // The elective subject is read through getSubjectElective and written to s_ie_elective.
        values.put("s_ie_elective", getSubjectElective());
        // These keys come from CommonInfoTable.ExtraColumnKeys constants, so their column names
        // are defined there, not here.
        values.put(CommonInfoTable.ExtraColumnKeys.OTHER_SUBJECT, getS_other_subject());
        values.put(CommonInfoTable.ExtraColumnKeys.SCHOLARSHIP_RECEIVED, getS_has_scholarship_received());
        values.put(CommonInfoTable.ExtraColumnKeys.OTHER_RELIGION, getS_other_religion());
        values.put(CommonInfoTable.ExtraColumnKeys.DIFFICULTY_LEVEL_COMMUNICATION, getS_difficulty_level_communication());
        values.put(CommonInfoTable.ExtraColumnKeys.DIFFICULTY_LEVEL_SELF_CARE, getS_difficulty_level_self_care());
        values.put(CommonInfoTable.ExtraColumnKeys.IS_REPEATING_CURRENT_GRADE, getS_is_repeating_current_grade());
        values.put(CommonInfoTable.ExtraColumnKeys.STUDENT_LIVE_WITH_SINGLE_PARENT, getS_student_live_with_single_parent());
        values.put(CommonInfoTable.ExtraColumnKeys.SINGLE_PARENT_RELATION, getS_single_parent_relation());

        try {
            // Removes any school_idFk entry the map holds at this point, including one from
            // Person's map, so that key never leaves this method.
            values.remove("school_idFk");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Callers receive a fresh map on every call, built from the current field values.
        return values;
    }

    public boolean isDuplicateRecord(String fatherCnic) {
        // Passes this record's primary key and English name, together with the given father CNIC,
        // to CommonInfoTable.isDuplicateRecord. The result is whatever that query returns.
        return CommonInfoTable.isDuplicateRecord(getPk_id(), getPerson_name(), fatherCnic);
    }

    public String getExistingStudentFromDB(String fatherCnic) {
        // Returns the text CommonInfoTable.getExistingStudentField produces for this primary key
        // and the given father CNIC.
        return CommonInfoTable.getExistingStudentField(getPk_id(), fatherCnic);
    }

    public String getExistingStudentNameFromDB(String fatherName) {
        // Makes the same getExistingStudentField call as the method above, passing the given
        // father name as the second argument.
        return CommonInfoTable.getExistingStudentField(getPk_id(), fatherName);
    }

    public boolean isTwinStudent(String persionId) {
        // Hands this record's key and date of birth (already normalized by getDob) plus another
        // person id to CommonInfoTable.isTwin.
        return CommonInfoTable.isTwin(getPk_id(), getDob(), persionId);
    }

    public boolean isThisStudentAllowedInThisSchool(String schoolId) {
        // Delegates with this record's primary key and the school id to compare against.
        return CommonInfoTable.isAllowedInSchool(getPk_id(), schoolId);
    }

    public boolean isThisStudentAllowedInThisClass(String classId) {
        // Passes both the requested class id and this record's current class_id, so
        // CommonInfoTable can compare the two.
        return CommonInfoTable.isAllowedInClass(getPk_id(), classId, this.class_id);
    }

    @Override
    public String getAddress() {
        return address;
    }

    @Override
    public void setAddress(String address) {
        this.address = address;
    }

    @Override
    public void insert(SQLiteDatabase db) {
        CommonInfoTable.insertStudent(this, db);
    }

    public String getBeneficiary_cnic() {
        return beneficiary_cnic;
    }

    public void setBeneficiary_cnic(String beneficiary_cnic) {
        this.beneficiary_cnic = beneficiary_cnic;
    }

    public String getBeneficiary_name() {
        return beneficiary_name;
    }

    public void setBeneficiary_name(String beneficiary_name) {
        this.beneficiary_name = beneficiary_name;
    }

    @Override
    public String getClass_id() {
        return class_id;
    }

    @Override
    public void setClass_id(String class_id) {
        this.class_id = class_id;
    }

    @Override
    public String getClass_name() {
        return class_name;
    }

    @Override
    public void setClass_name(String class_name) {
        this.class_name = class_name;
    }

    public String getClass_section() {
        return class_section;
    }

    public void setClass_section(String class_section) {
        this.class_section = class_section;
    }

    @Override
    public String getDistance() {
        return distance;
    }

    @Override
    public void setDistance(String distance) {
        this.distance = distance;
    }

    @Override
    public String getDob() {
        if (dob != null && !dob.equals("null")) {
            return dob;
        } else {
            return "";
        }
    }

    @Override
    public void setDob(String dob) {
        // Stores the value unchanged. Normalization happens only in the getter, so the raw field
        // can still hold "null".
        this.dob = dob;
    }

    public String getFather_cnic() {
        // Only validated when nationality is "Pakistan": if present, it must pass
        // AppUtil.isValidCnic and a father name must exist.
        return father_cnic;
    }

    public void setFather_cnic(String father_cnic) {
        this.father_cnic = father_cnic;
    }

    public String getGuardian_cnic() {
        // Validated under the same local-nationality rule as father_cnic, paired with guardianName
        // instead of the father name.
        return guardian_cnic;
    }

    public void setGuardian_cnic(String guardian_cnic) {
        this.guardian_cnic = guardian_cnic;
    }

    public String getInitial_enroll_class() {
        // Validation treats the text "Select class" the same as empty.
        return initial_enroll_class;
    }

    public void setInitial_enroll_class(String initial_enroll_class) {
        this.initial_enroll_class = initial_enroll_class;
    }

    public String getInitial_enroll_date() {
        // Either yyyy-MM-dd or the day-first form. Validation picks the parser from whether the
        // first dash-separated part has four characters.
        return initial_enroll_date;
    }

    public void setInitial_enroll_date(String initial_enroll_date) {
        this.initial_enroll_date = initial_enroll_date;
    }

    public String getKpztp_no() {
        // Only checked when isZewareTaleem holds, and then only when non-empty, in which case it
        // must be exactly 16 characters long.
        return kpztp_no;
    }

    public void setKpztp_no(String kpztp_no) {
        this.kpztp_no = kpztp_no;
    }

    public String getMedium_of_education() {
        // Validation treats the text "Select" the same as empty.
        return medium_of_education;
    }

    public void setMedium_of_education(String medium_of_education) {
        this.medium_of_education = medium_of_education;
    }

    @Override
    public String getMobile_no() {
        return mobile_no;
    }

    @Override
    public void setMobile_no(String mobile_no) {
        this.mobile_no = mobile_no;
    }

    @Override
    public String getFather_name() {
        return father_name;
    }

    @Override
    public void setFather_name(String fathername) {
        this.father_name = fathername;
    }

    public String getSection_id() {
        return section_id;
    }

    public void setSection_id(String section_id) {
        this.section_id = section_id;
    }

    public String getS_attendance() {
        // A pass-through accessor; its only other uses are the column map and the copy
        // constructor.
        return s_attendance;
    }

    public void setS_attendance(String s_attendance) {
        this.s_attendance = s_attendance;
    }

    public String getS_emergency_campaign() {
        return s_emergency_campaign;
    }

    public void setS_emergency_campaign(String s_emergency_campaign) {
        this.s_emergency_campaign = s_emergency_campaign;
    }

    public String getS_emergency_campaign_year() {
        return s_emergency_campaign_year;
    }

    public void setS_emergency_campaign_year(String s_emergency_campaign_year) {
        this.s_emergency_campaign_year = s_emergency_campaign_year;
    }

    @Override
    public String getS_fg_relation() {
        return s_fg_relation;
    }

    @Override
    public void setS_fg_relation(String s_fg_relation) {
        this.s_fg_relation = s_fg_relation;
    }

    @Override
    public String getS_import_source() {
        return s_import_source;
    }

    @Override
    public void setS_import_source(String s_import_source) {
        this.s_import_source = s_import_source;
    }

    public String getS_is_briklin() {
        // Validation only requires a non-empty answer, whatever its content.
        return s_is_briklin;
    }

    public void setS_is_briklin(String s_is_briklin) {
        this.s_is_briklin = s_is_briklin;
    }

    public String getS_is_repeating() {
        return s_is_repeating;
    }

    public void setS_is_repeating(String s_is_repeating) {
        this.s_is_repeating = s_is_repeating;
    }

    public String getS_is_special() {
        return s_is_special;
    }

    public void setS_is_special(String s_is_special) {
        this.s_is_special = s_is_special;
    }

    public String getS_unique_id() {
        // Stored as given; this class derives nothing from it.
        return s_unique_id;
    }

    public void setS_unique_id(String s_unique_id) {
        this.s_unique_id = s_unique_id;
    }

    public String getS_urdu_name() {
        return s_urdu_name;
    }

    public void setS_urdu_name(String s_urdu_name) {
        this.s_urdu_name = s_urdu_name;
    }

    public String getS_verification_reason() {
        return s_verification_reason;
    }

    public void setS_verification_reason(String s_verification_reason) {
        this.s_verification_reason = s_verification_reason;
    }

    // English name if present, otherwise the Urdu name
    public String getStudentName() {
        String person_name = getPerson_name();
        // A blank English name falls back to the Urdu name even if that is also blank, in which
        // case messages embed an empty string.
        return AppUtil.getValue(person_name).isEmpty() ? getS_urdu_name() : person_name;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getSubjectElective() {
        // getSubjectElective and getSubject_elective read the same field. getContentValues and the
        // copy constructor use the first form.
        return subject_elective;
    }

    public void setSubjectElective(String subject_elective) {
        this.subject_elective = subject_elective;
    }

    /**
     * An alias of getSubjectElective, kept alongside setSubject_elective for callers that use the
     * underscore form.
     */
    public String getSubject_elective() {
        return subject_elective;
    }

    public void setSubject_elective(String subject_elective) {
        this.subject_elective = subject_elective;
    }

    public String getSubject1() {
        return subject1;
    }

    public void setSubject1(String subject1) {
        this.subject1 = subject1;
    }

    public String getSubject2() {
        return subject2;
    }

    public void setSubject2(String subject2) {
        this.subject2 = subject2;
    }

    public void setS_dropped_out(String s_dropped_out) {
        this.s_dropped_out = s_dropped_out;
    }

    public String getS_dropped_out() {
        return s_dropped_out;
    }

    public void setS_class_admission_date(String s_class_admission_date) {
        this.s_class_admission_date = s_class_admission_date;
    }

    public String getS_class_admission_date() {
        return s_class_admission_date;
    }

    public String getS_benificiary_contact() {
        return s_benificiary_contact;
    }

    public void setS_benificiary_contact(String s_benificiary_contact) {
        this.s_benificiary_contact = s_benificiary_contact;
    }

    public String getS_benificiary_relation() {
        return s_benificiary_relation;
    }

    public void setS_benificiary_relation(String s_benificiary_relation) {
        this.s_benificiary_relation = s_benificiary_relation;
    }

    public String getS_benificiary_urdu_name() {
        return s_benificiary_urdu_name;
    }

    public void setS_benificiary_urdu_name(String s_benificiary_urdu_name) {
        this.s_benificiary_urdu_name = s_benificiary_urdu_name;
    }

    public String getS_promotion_date() {
        return s_promotion_date;
    }

    public void setS_promotion_date(String s_promotion_date) {
        this.s_promotion_date = s_promotion_date;
    }

    public int getExplicit_duplicate() {
        return explicit_duplicate;
    }

    public void setExplicit_duplicate(int explicit_duplicate) {
        this.explicit_duplicate = explicit_duplicate;
    }

    public String getPec_subject() {
        return pec_subject;
    }

    public void setPec_subject(String pec_subject) {
        this.pec_subject = pec_subject;
    }

    public String getPec_registration_status() {
        return pec_registration_status;
    }

    public void setPec_registration_status(String pec_registration_status) {
        this.pec_registration_status = pec_registration_status;
    }

    public String getS_fg_urdu_name() {
        return s_fg_urdu_name;
    }

    public void setS_fg_urdu_name(String s_fg_urdu_name) {
        this.s_fg_urdu_name = s_fg_urdu_name;
    }

    public boolean getS_is_promoted() {
        // getS_is_promoted and isS_is_promoted return the same field. getContentValues and the
        // copy constructor call the get form.
        return s_is_promoted;
    }

    public boolean isS_is_promoted() {
        return s_is_promoted;
    }

    public void setS_is_promoted(boolean s_is_promoted) {
        this.s_is_promoted = s_is_promoted;
    }

    public boolean getS_is_demoted() {
        return s_is_demoted;
    }

    public boolean isS_is_demoted() {
        return s_is_demoted;
    }

    public void setS_is_demoted(boolean s_is_demoted) {
        this.s_is_demoted = s_is_demoted;
    }

    public boolean getS_is_retained() {
        // Same pairing as the promoted flag: a get form and an is form over one field.
        return s_is_retained;
    }

    public boolean isS_is_retained() {
        return s_is_retained;
    }

    public void setS_is_retained(boolean s_is_retained) {
        this.s_is_retained = s_is_retained;
    }

    public String getS_other_subject() {
        return s_other_subject;
    }

    public void setS_other_subject(String s_other_subject) {
        this.s_other_subject = s_other_subject;
    }


    public String getS_has_scholarship_received() {
        return s_has_scholarship_received;
    }

    public void setS_has_scholarship_received(String s_has_scholarship_received) {
        this.s_has_scholarship_received = s_has_scholarship_received;
    }

    public String getS_other_religion() {
        return s_other_religion;
    }

    public void setS_other_religion(String s_other_religion) {
        this.s_other_religion = s_other_religion;
    }

    public int getIsInsafStudent() {
        // An int flag written as text through "" + value, for example 0 becomes "0".
        return isInsafStudent;
    }

    public void setIsInsafStudent(int isInsafStudent) {
        this.isInsafStudent = isInsafStudent;
    }

    public String getPhotoUrl() {
        // Only the column map reads this, and it turns null into the text "null".
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public Constants.RecordStatus getStatusType() {
        // Defaults to PENDING. validateDataList adds an error when this is REJECTED.
        return statusType;
    }

    public void setStatusType(Constants.RecordStatus statusType) {
        this.statusType = statusType;
    }

    public String getbFormNumber() {
        // Optional in validateData; when present, it must pass the same AppUtil.isValidCnic check
        // used for CNICs.
        return bFormNumber;
    }

    public void setbFormNumber(String bFormNumber) {
        this.bFormNumber = bFormNumber;
    }

    public String getEnrollmentNumber() {
        // Required by both validators. validateDataList also asks CommonInfoTable whether another
        // record already uses it.
        return enrollmentNumber;
    }

    public void setEnrollmentNumber(String enrollmentNumber) {
        this.enrollmentNumber = enrollmentNumber;
    }

    public String getMotherName() {
        return motherName;
    }

    public void setMotherName(String motherName) {
        this.motherName = motherName;
    }

    public String getMotherCnic() {
        return motherCnic;
    }

    public void setMotherCnic(String motherCnic) {
        this.motherCnic = motherCnic;
    }

    public String getGuardianName() {
        return guardianName;
    }

    public void setGuardianName(String guardianName) {
        this.guardianName = guardianName;
    }

    public String getDoesWearGlasses() {
        // Each aid and difficulty answer below is required by both validators and only needs to be
        // non-empty.
        return doesWearGlasses;
    }

    public void setDoesWearGlasses(String doesWearGlasses) {
        this.doesWearGlasses = doesWearGlasses;
    }

    public String getDoesUsesHearingAid() {
        return doesUsesHearingAid;
    }

    public void setDoesUsesHearingAid(String doesUsesHearingAid) {
        this.doesUsesHearingAid = doesUsesHearingAid;
    }

    public String getDoesUsesWalkingAid() {
        return doesUsesWalkingAid;
    }

    public void setDoesUsesWalkingAid(String doesUsesWalkingAid) {
        this.doesUsesWalkingAid = doesUsesWalkingAid;
    }

    public String getSeeingDifficulty() {
        return seeingDifficulty;
    }

    public void setSeeingDifficulty(String seeingDifficulty) {
        this.seeingDifficulty = seeingDifficulty;
    }

    public String getHearingDifficulty() {
        return hearingDifficulty;
    }

    public void setHearingDifficulty(String hearingDifficulty) {
        this.hearingDifficulty = hearingDifficulty;
    }

    public String getWalkingDifficulty() {
        return walkingDifficulty;
    }

    public void setWalkingDifficulty(String walkingDifficulty) {
        this.walkingDifficulty = walkingDifficulty;
    }

    public String getReadWriteDifficulty() {
        return readWriteDifficulty;
    }

    public void setReadWriteDifficulty(String readWriteDifficulty) {
        this.readWriteDifficulty = readWriteDifficulty;
    }

    public String getRememberingDifficulty() {
        return rememberingDifficulty;
    }

    public void setRememberingDifficulty(String rememberingDifficulty) {
        this.rememberingDifficulty = rememberingDifficulty;
    }

    public String getConcentratingDifficulty() {
        return concentratingDifficulty;
    }

    public void setConcentratingDifficulty(String concentratingDifficulty) {
        this.concentratingDifficulty = concentratingDifficulty;
    }

    public String getShift() {
        // Required only when the passed SchoolInfo reports a "double" shift, in any case. The text
        // "Select Shift" counts as unanswered.
        return shift;
    }

    public void setShift(String shift) {
        this.shift = shift;
    }

    public boolean get_is_promote_enabled() {
        // This get_is_* alias shares its field with isS_is_promote_enabled; the copy constructor
        // and getContentValues use this form.
        return s_is_promote_enabled;
    }

    public void set_is_promote_enabled(boolean s_is_promote_enabled) {
        this.s_is_promote_enabled = s_is_promote_enabled;
    }

    public boolean get_is_demote_enabled() {
        return s_is_demote_enabled;
    }

    public void set_is_demote_enabled(boolean s_is_demote_enabled) {
        this.s_is_demote_enabled = s_is_demote_enabled;
    }

    public boolean get_is_retained_enabled() {
        return s_is_retained_enabled;
    }

    public void set_is_retained_enabled(boolean s_is_retained_enabled) {
        this.s_is_retained_enabled = s_is_retained_enabled;
    }

    public boolean isS_is_promote_enabled() {
        return s_is_promote_enabled;
    }

    public void setS_is_promote_enabled(boolean s_is_promote_enabled) {
        this.s_is_promote_enabled = s_is_promote_enabled;
    }

    public boolean isS_is_demote_enabled() {
        return s_is_demote_enabled;
    }

    public void setS_is_demote_enabled(boolean s_is_demote_enabled) {
        this.s_is_demote_enabled = s_is_demote_enabled;
    }

    public boolean isS_is_retained_enabled() {
        return s_is_retained_enabled;
    }

    public void setS_is_retained_enabled(boolean s_is_retained_enabled) {
        this.s_is_retained_enabled = s_is_retained_enabled;
    }

    public String getS_income_bracket() {
        // The placeholder "Select income" counts as no answer in both validators.
        return s_income_bracket;
    }

    public void setS_income_bracket(String s_income_bracket) {
        this.s_income_bracket = s_income_bracket;
    }

    public String getS_is_nchd_feeder() {
        return s_is_nchd_feeder;
    }

    public void setS_is_nchd_feeder(String s_is_nchd_feeder) {
        this.s_is_nchd_feeder = s_is_nchd_feeder;
    }

    public String getS_nationality() {
        // validateData accepts exactly "Pakistan" or "Afghanistan", with case significant. Any
        // other non-empty text, including a rejected one, is still checked against the foreign ID
        // rules.
        return s_nationality;
    }

    public void setS_nationality(String s_nationality) {
        this.s_nationality = s_nationality;
    }

    public String getS_form_b_foreign() {
        return s_form_b_foreign;
    }

    public void setS_form_b_foreign(String s_form_b_foreign) {
        this.s_form_b_foreign = s_form_b_foreign;
    }

    public String getS_father_cnic_foreign() {
        // Used only when nationality is not "Pakistan". Validation checks presence and that it
        // differs from the guardian foreign ID, but not its format.
        return s_father_cnic_foreign;
    }

    public void setS_father_cnic_foreign(String s_father_cnic_foreign) {
        this.s_father_cnic_foreign = s_father_cnic_foreign;
    }

    public String getS_student_guardian_cnic_foreign() {
        return s_student_guardian_cnic_foreign;
    }

    public void setS_student_guardian_cnic_foreign(String s_student_guardian_cnic_foreign) {
        this.s_student_guardian_cnic_foreign = s_student_guardian_cnic_foreign;
    }

    public String getS_covid_status() {
        return s_covid_status;
    }

    public void setS_covid_status(String s_covid_status) {
        this.s_covid_status = s_covid_status;
    }

    public String getS_religion() {
        // Translates on read. A case-insensitive match to the string_hindu resource returns the
        // string_christian resource text, and a match to string_non_muslim returns "". Anything
        // else, null included, is returned as stored. getContentValues and the copy constructor
        // both read through this getter.
        if (s_religion != null && s_religion.equalsIgnoreCase(MyApplication.getInstance().getString(R.string.string_hindu))) {
            return MyApplication.getInstance().getString(R.string.string_christian);
        } else if (s_religion != null && s_religion.equalsIgnoreCase(MyApplication.getInstance().getString(R.string.string_non_muslim))) {
            return "";
        } else {
            return s_religion;
        }
    }

    public void setS_religion(String s_religion) {
        // Stores the raw value; both validators check this raw field, not the translated getter
        // value.
        this.s_religion = s_religion;
    }

    public String getS_deworming_status() {
        return s_deworming_status;
    }

    public void setS_deworming_status(String s_deworming_status) {
        this.s_deworming_status = s_deworming_status;
    }

    public int getS_height_feet() {
        // An int defaulting to 0, which both validators report as an unanswered height, the same
        // as an explicit 0.
        return s_height_feet;
    }

    public void setS_height_feet(int s_height_feet) {
        this.s_height_feet = s_height_feet;
    }

    public int getS_height_inches() {
        return s_height_inches;
    }

    public void setS_height_inches(int s_height_inches) {
        this.s_height_inches = s_height_inches;
    }

    public String getS_weight() {
        // Unlike height, weight is text, so validation checks for emptiness rather than zero.
        return s_weight;
    }

    public void setS_weight(String s_weight) {
        this.s_weight = s_weight;
    }

    public int getS_blood_pressure_up() {
        // Blood pressure, temperature, pulse and respiratory values are ints with no validation in
        // this class.
        return s_blood_pressure_up;
    }

    public void setS_blood_pressure_up(int s_blood_pressure_up) {
        this.s_blood_pressure_up = s_blood_pressure_up;
    }

    public int getS_blood_pressure_down() {
        return s_blood_pressure_down;
    }

    public void setS_blood_pressure_down(int s_blood_pressure_down) {
        this.s_blood_pressure_down = s_blood_pressure_down;
    }

    public int getS_temperature() {
        return s_temperature;
    }

    public void setS_temperature(int s_temperature) {
        this.s_temperature = s_temperature;
    }

    public int getS_pulse_rate() {
        return s_pulse_rate;
    }

    public void setS_pulse_rate(int s_pulse_rate) {
        this.s_pulse_rate = s_pulse_rate;
    }

    public int getS_respiratory_rate() {
        return s_respiratory_rate;
    }

    public void setS_respiratory_rate(int s_respiratory_rate) {
        this.s_respiratory_rate = s_respiratory_rate;
    }

    public String getS_skin_marks() {
        // Returns "" for null so the column map and the copy constructor never see null. The other
        // behaviour getters through getS_general_physical_health follow the same pattern.
        if (s_skin_marks != null) {
            return s_skin_marks;
        } else {
            return "";
        }
    }

    public void setS_skin_marks(String s_skin_marks) {
        this.s_skin_marks = s_skin_marks;
    }

    public String getS_skin_marks_detail() {
        if (s_skin_marks_detail != null) {
            return s_skin_marks_detail;
        } else {
            return "";
        }
    }

    public void setS_skin_marks_detail(String s_skin_marks_detail) {
        this.s_skin_marks_detail = s_skin_marks_detail;
    }

    public String getS_drug_history() {
        if (s_drug_history != null) {
            return s_drug_history;
        } else {
            return "";
        }
    }

    public void setS_drug_history(String s_drug_history) {
        this.s_drug_history = s_drug_history;
    }

    public String getS_drug_history_detail() {
        if (s_drug_history_detail != null) {
            return s_drug_history_detail;
        } else {
            return "";
        }
    }

    public void setS_drug_history_detail(String s_drug_history_detail) {
        this.s_drug_history_detail = s_drug_history_detail;
    }

    public String getS_bunking_routine() {
        if (s_bunking_routine != null) {
            return s_bunking_routine;
        } else {
            return "";
        }
    }

    public void setS_bunking_routine(String s_bunking_routine) {
        this.s_bunking_routine = s_bunking_routine;
    }

    public String getS_bunking_routine_detail() {
        if (s_bunking_routine_detail != null) {
            return s_bunking_routine_detail;
        } else {
            return "";
        }
    }

    public void setS_bunking_routine_detail(String s_bunking_routine_detail) {
        this.s_bunking_routine_detail = s_bunking_routine_detail;
    }

    public String getS_interest_substance() {
        if (s_interest_substance != null) {
            return s_interest_substance;
        } else {
            return "";
        }
    }

    public void setS_interest_substance(String s_interest_substance) {
        this.s_interest_substance = s_interest_substance;
    }

    public String getS_interest_substance_detail() {
        if (s_interest_substance_detail != null) {
            return s_interest_substance_detail;
        } else {
            return "";
        }
    }

    public void setS_interest_substance_detail(String s_interest_substance_detail) {
        this.s_interest_substance_detail = s_interest_substance_detail;
    }

    public String getS_academic_decline() {
        if (s_academic_decline != null) {
            return s_academic_decline;
        } else {
            return "";
        }
    }

    public void setS_academic_decline(String s_academic_decline) {
        this.s_academic_decline = s_academic_decline;
    }

    public String getS_academic_decline_detail() {
        if (s_academic_decline_detail != null) {
            return s_academic_decline_detail;
        } else {
            return "";
        }
    }

    public void setS_academic_decline_detail(String s_academic_decline_detail) {
        this.s_academic_decline_detail = s_academic_decline_detail;
    }

    public String getS_late_coming() {
        if (s_late_coming != null) {
            return s_late_coming;
        } else {
            return "";
        }
    }

    public void setS_late_coming(String s_late_coming) {
        this.s_late_coming = s_late_coming;
    }

    public String getS_late_coming_detail() {
        if (s_late_coming_detail != null) {
            return s_late_coming_detail;
        } else {
            return "";
        }
    }

    public void setS_late_coming_detail(String s_late_coming_detail) {
        this.s_late_coming_detail = s_late_coming_detail;
    }

    public String getS_sleep_wake_cycle() {
        if (s_sleep_wake_cycle != null) {
            return s_sleep_wake_cycle;
        } else {
            return "";
        }
    }

    public void setS_sleep_wake_cycle(String s_sleep_wake_cycle) {
        this.s_sleep_wake_cycle = s_sleep_wake_cycle;
    }

    public String getS_sleep_wake_cycle_detail() {
        if (s_sleep_wake_cycle_detail != null) {
            return s_sleep_wake_cycle_detail;
        } else {
            return "";
        }
    }

    public void setS_sleep_wake_cycle_detail(String s_sleep_wake_cycle_detail) {
        this.s_sleep_wake_cycle_detail = s_sleep_wake_cycle_detail;
    }

    public String getS_general_physical_health() {
        if (s_general_physical_health != null) {
            return s_general_physical_health;
        } else {
            return "";
        }
    }

    public void setS_general_physical_health(String s_general_physical_health) {
        this.s_general_physical_health = s_general_physical_health;
    }

    public int getShow_deworm() {
        // An int written unchanged to the show_deworm column, like edit_deworm below.
        return show_deworm;
    }

    public void setShow_deworm(int show_deworm) {
        this.show_deworm = show_deworm;
    }

    public int getEdit_deworm() {
        return edit_deworm;
    }

    public void setEdit_deworm(int edit_deworm) {
        this.edit_deworm = edit_deworm;
    }

    public int getShow_centre_model_register() {
        // Written to its column as an int; this class does not interpret it.
        return show_centre_model_register;
    }

    public void setShow_centre_model_register(int show_centre_model_register) {
        this.show_centre_model_register = show_centre_model_register;
    }

    public boolean isbFormEditable() {
        // Edit permission flags, persisted as "1"/"0" and copied by the copy constructor.
        return bFormEditable;
    }

    public void setbFormEditable(boolean bFormEditable) {
        this.bFormEditable = bFormEditable;
    }

    public boolean isDobEditable() {
        return isDobEditable;
    }

    public void setDobEditable(boolean dobEditable) {
        isDobEditable = dobEditable;
    }

    public boolean isFatherCnicEditable() {
        return isFatherCnicEditable;
    }

    public void setFatherCnicEditable(boolean fatherCnicEditable) {
        isFatherCnicEditable = fatherCnicEditable;
    }

    public boolean isFatherGuardianCnicEditable() {
        return isFatherGuardianCnicEditable;
    }

    public void setFatherGuardianCnicEditable(boolean fatherGuardianCnicEditable) {
        isFatherGuardianCnicEditable = fatherGuardianCnicEditable;
    }

    public boolean isFatherGuardianRelationEditable() {
        return isFatherGuardianRelationEditable;
    }

    public void setFatherGuardianRelationEditable(boolean isFatherGuardianRelationEditable) {
        this.isFatherGuardianRelationEditable = isFatherGuardianRelationEditable;
    }

    public boolean isQuick_update() {
        // Only these accessors touch quick_update; it is neither persisted by getContentValues nor
        // copied.
        return quick_update;
    }

    public void setQuick_update(boolean quick_update) {
        this.quick_update = quick_update;
    }

    public int getIs_student_refugee() {
        // Written to s_is_refugee as an int.
        return is_student_refugee;
    }

    public void setIs_student_refugee(int is_student_refugee) {
        this.is_student_refugee = is_student_refugee;
    }

    public String getRefugee_status() {
        // Null becomes "", so the column map and copies get an empty string instead of null.
        if (refugee_status==null){
            return "";
        }
        return refugee_status;
    }

    public void setRefugee_status(String refugee_status) {
        this.refugee_status = refugee_status;
    }

    public String getRefugee_card_number() {
        // Same null-to-empty rule as getRefugee_status.
        if (refugee_card_number==null){
            return "";
        }
        return refugee_card_number;
    }

    public void setRefugee_card_number(String refugee_card_number) {
        this.refugee_card_number = refugee_card_number;
    }

    public int getIs_completed_organized_ece() {
        return is_completed_organized_ece;
    }

    public void setIs_completed_organized_ece(int is_completed_organized_ece) {
        this.is_completed_organized_ece = is_completed_organized_ece;
    }

    public boolean isDobNadraVerified() {
        // Persisted as "1"/"0" under dob_nadra_verified.
        return dobNadraVerified;
    }

    public void setDobNadraVerified(boolean dobNadraVerified) {
        this.dobNadraVerified = dobNadraVerified;
    }

    private boolean isInter() {
        // Converts class_id through AppUtil.getIntValue and matches ids 12 or 13. A non-numeric id
        // yields whatever that helper returns.
        return (AppUtil.getIntValue(class_id) == 12 || AppUtil.getIntValue(class_id) == 13);
    }

    private boolean isMatric() {
        // Matches class ids 10 or 11. Together with isInter, these ids require a main subject and
        // a scholarship answer.
        return (AppUtil.getIntValue(class_id) == 10 || AppUtil.getIntValue(class_id) == 11);
    }

    private boolean isMiddle() {
        // Matches ids 7, 8 and 9, which require subject1 and subject2.
        return (AppUtil.getIntValue(class_id) == 7 || AppUtil.getIntValue(class_id) == 8 || AppUtil.getIntValue(class_id) == 9);
    }

    private boolean isZewareTaleem() {
        // True only when the ZEWAR_TALEEM preference is on, the class id is from 7 to 11
        // inclusive, and the gender is "female" in any case. The && short-circuits, so
        // Integer.parseInt runs only when the preference is set, and then throws
        // NumberFormatException for a non-numeric class id.
        return AppPreferences.getBoolean(Constants.ZEWAR_TALEEM_PREF_KEY, false)
                && (Integer.parseInt(getClass_id()) >= 7 && Integer.parseInt(getClass_id()) <= 11)
                && getPerson_gender().equalsIgnoreCase("female");

    }

    /**
     * Collects every rule violation for this student into one string. Each entry is "N. message"
     * followed by a blank line, where N comes from the shared counter. An empty result means no
     * rule failed. schoolInfoObj may be null, which skips the shift rule.
     */
    public String validateData(SchoolInfo schoolInfoObj) {
        String errorStudents = "";
        // Exactly one of three name outcomes applies: an English name that fails isValidName, a
        // missing English name when an Urdu name exists, or no name at all. A valid English name
        // adds nothing.
        if (!AppUtil.getValue(this.getPerson_name()).isEmpty()) {
            if (!AppUtil.isValidName(this.getPerson_name())) {
                errorStudents += validationErrorNumber + ". " + getStudentName() + " in class "
                        + this.getClass_name() + " is not valid name of student. \n\n";
                // Increments right after each message, so the number in the text matches the
                // counter before this error.
                validationErrorNumber++;
            }
        } else if (!AppUtil.getValue(this.getS_urdu_name()).isEmpty()) {
            errorStudents += validationErrorNumber + ". English name" + (" of ") + this.getS_urdu_name() + " in class "
                    + this.getClass_name() + " is missing. \n\n";
            validationErrorNumber++;
        } else {
            errorStudents += validationErrorNumber + ". a student in class "
                    + this.getClass_name() + " has no values for names. \n\n";
            validationErrorNumber++;
        }

        // Reads the inherited person_gender field directly rather than its getter.
        if (AppUtil.getValue(this.person_gender).isEmpty()) {
            errorStudents += validationErrorNumber + ". Gender of " + this.getStudentName() + " in class " +
                    this.getClass_name() + " has not been specified.\n\n";
            validationErrorNumber++;
        }
        if (AppUtil.getValue(this.dob).isEmpty()) {
            errorStudents += validationErrorNumber + ". Dob of " + this.getStudentName() + " in class " +
                    this.getClass_name() + " is missing." + "\n\n";
            validationErrorNumber++;
        }
        //formbnumber
        if (!AppUtil.getValue(bFormNumber).isEmpty() && !AppUtil.isValidCnic(bFormNumber)) {
            errorStudents += validationErrorNumber + ". Form-B of " + this.getStudentName() + " in class " +
                    this.getClass_name() + " is not valid." + "\n\n";
            validationErrorNumber++;
        }
        //mobile
        if (AppUtil.getValue(this.mobile_no).length() < 11) {
            errorStudents += validationErrorNumber + ". Contact number" + (" of ")
                    + this.getStudentName() + " in class " + this.getClass_name() + " is not valid." +
                    "\n\n";
            validationErrorNumber++;
        }

        //address
        if (AppUtil.getValue(address).isEmpty()) {
            String s_temp = "";
            errorStudents += validationErrorNumber + ". Address" + s_temp + (" of ")
                    + this.getStudentName() + " in class " + this.getClass_name() + " is not valid." +
                    "\n\n";
            validationErrorNumber++;
        }
        //distance
        if (AppUtil.getValue(distance).isEmpty() || AppUtil.getValue(distance).contentEquals("approximate distance of school from home")) {
            errorStudents += validationErrorNumber + ". Distance" + (" from home of ") + this.getStudentName()
                    + " in class " + this.getClass_name() + " has not been specified." +
                    "\n\n";
            validationErrorNumber++;
        }
        //s_is_briklin
        if (AppUtil.getValue(s_is_briklin).isEmpty()) {
            errorStudents += validationErrorNumber + ". Question whether"
                    + (" ") + this.getStudentName() + " in class " +
                    this.getClass_name() + " is brick-kiln student or not has not been answered." +
                    "\n\n";
            validationErrorNumber++;
        }

        //s_is_special
        if (AppUtil.getValue(s_is_special).isEmpty()) {
            errorStudents += validationErrorNumber + ". Question whether "
                    + this.getStudentName() + " in class " +
                    this.getClass_name() + " is special student or not has not been answered." +
                    "\n\n";
            validationErrorNumber++;
        }

        //father name
        if (!AppUtil.isValidName(father_name)) {
            errorStudents += validationErrorNumber + ". Father name of " + this.getStudentName() +
                    " in class " + this.getClass_name() + " is not valid." + "\n\n";
            validationErrorNumber++;
        }
        //guardian name
        if (!AppUtil.getValue(guardianName).isEmpty() && !AppUtil.isValidName(guardianName)) {
            errorStudents += validationErrorNumber + ". Guardian name of " + this.getStudentName() +
                    " in class " + this.getClass_name() + " is not valid." + "\n\n";
            validationErrorNumber++;
        }

        //nationality, cnic and other
        if (AppUtil.getValue(s_nationality).isEmpty()) {
            errorStudents += validationErrorNumber + ". Nationality" + (" of ") + this.getStudentName() + " in class " +
                    this.getClass_name() + " is not missing." + "\n\n";
            validationErrorNumber++;
        } else if (!AppUtil.getValue(s_nationality).isEmpty()) {
            // Uses exact, case-sensitive comparison, so "pakistan" is reported as invalid.
            if (!AppUtil.getValue(s_nationality).contentEquals("Pakistan") && !AppUtil.getValue(s_nationality).contentEquals("Afghanistan")) {
                errorStudents += validationErrorNumber + ". Nationality" + (" of ") + this.getStudentName() + " in class " +
                        this.getClass_name() + " is invalid. Only 'Pakistan' or 'Afghanistan' allowed." + "\n\n";
                validationErrorNumber++;
            }
        }
        // Chooses the ID rules: "Pakistan" checks local CNICs, and any other non-empty nationality
        // checks the foreign ID fields.
        if (!AppUtil.getValue(s_nationality).isEmpty()) {
            if (AppUtil.getValue(s_nationality).contentEquals("Pakistan")) {
                // A present father CNIC must be valid and needs a father name. A blank one
                // triggers neither check.
                if (!AppUtil.getValue(this.father_cnic).isEmpty()) {
                    if (!AppUtil.isValidCnic(this.father_cnic)) {
                        errorStudents += validationErrorNumber + ". Father CNIC" + (" of ") + this.getStudentName() + " in class " +
                                this.getClass_name() + " is not valid." + "\n\n";
                        validationErrorNumber++;
                    }
                    if (AppUtil.getValue(father_name).isEmpty()) {
                        errorStudents += validationErrorNumber + ". Father name of " + this.getStudentName() + " in class " +
                                this.getClass_name() + " is missing." + "\n\n";
                        validationErrorNumber++;
                    }
                }
                if (!AppUtil.getValue(this.guardian_cnic).isEmpty()) {
                    if (!AppUtil.isValidCnic(this.guardian_cnic)) {
                        errorStudents += validationErrorNumber + ". Guardian CNIC" + (" of ")
                                + this.getStudentName() + " in class " +
                                this.getClass_name() + " is not valid." + "\n\n";
                        validationErrorNumber++;
                    }
                    if (AppUtil.getValue(guardianName).isEmpty()) {
                        errorStudents += validationErrorNumber + ". Guardian name of " + this.getStudentName() + " in class " +
                                this.getClass_name() + " is missing." + "\n\n";
                        validationErrorNumber++;
                    }
                }
                // At least one of the two CNICs is required, so having only a guardian CNIC is
                // enough.
                if (AppUtil.getValue(this.father_cnic).isEmpty() && AppUtil.getValue(this.guardian_cnic).isEmpty()) {
                    errorStudents += validationErrorNumber + ". CNIC of either father or guardian" + (" of ") + this.getStudentName() + " in class " +
                            this.getClass_name() + " needs to be entered." + "\n\n";
                    validationErrorNumber++;
                }
                // Dashes are removed before comparing, so "11-22" and "1122" count as the same
                // number. The comparison runs only when the father value is non-empty, so two
                // blanks are not reported as equal.
                String fatherCnic = AppUtil.getValue(this.father_cnic).replace("-", "");
                String guardianCnic = AppUtil.getValue(this.guardian_cnic).replace("-", "");
                if (!fatherCnic.isEmpty()) {
                    if (fatherCnic.contentEquals(guardianCnic)) {
                        errorStudents += validationErrorNumber + ". CNICs of father and guardian" + (" of ") + this.getStudentName() + " in class " +
                                this.getClass_name() + " should not be same." + "\n\n";
                        validationErrorNumber++;
                    }
                }
            } else {
                // Foreign IDs have no format rule; a present father ID only requires a father
                // name.
                if (!AppUtil.getValue(s_father_cnic_foreign).isEmpty()) {
                    if (AppUtil.getValue(father_name).isEmpty()) {
                        errorStudents += validationErrorNumber + ". Father name of " + this.getStudentName() + " in class " +
                                this.getClass_name() + " is missing." + "\n\n";
                        validationErrorNumber++;
                    }
                }
                if (!AppUtil.getValue(s_student_guardian_cnic_foreign).isEmpty()) {
                    if (AppUtil.getValue(guardianName).isEmpty()) {
                        errorStudents += validationErrorNumber + ". Guardian name of " + this.getStudentName() + " in class " +
                                this.getClass_name() + " is missing." + "\n\n";
                        validationErrorNumber++;
                    }
                }
                // Mirrors the local rule: either the father or the guardian foreign ID must be
                // given.
                if (AppUtil.getValue(s_father_cnic_foreign).isEmpty() && AppUtil.getValue(s_student_guardian_cnic_foreign).isEmpty()) {
                    errorStudents += validationErrorNumber + ". Foreign National ID of either father or guardian"
                            + (" of ") + this.getStudentName() + " in class " +
                            this.getClass_name() + " needs to be entered." + "\n\n";
                    validationErrorNumber++;
                }
                if (!AppUtil.getValue(s_father_cnic_foreign).isEmpty()) {
                    // Compares the raw strings without removing dashes, unlike the local CNIC
                    // comparison above.
                    if (s_father_cnic_foreign.contentEquals(s_student_guardian_cnic_foreign)) {
                        errorStudents += validationErrorNumber + ". Foreign National IDs of father and guardian"
                                + (" of ") + this.getStudentName() + " in class " + this.getClass_name()
                                + " should not be same." + "\n\n";
                        validationErrorNumber++;
                    }
                }
            }
        }

        //enrollment number
        if (AppUtil.getValue(enrollmentNumber).isEmpty()) {
            errorStudents += validationErrorNumber + ". Enrollment number" + (" of ")
                    + this.getStudentName() + " in class " + this.getClass_name() + " is missing." +
                    "\n\n";
            validationErrorNumber++;
        }
        //initial enrollment date
        if (AppUtil.getValue(initial_enroll_date).isEmpty()) {
            errorStudents += validationErrorNumber + ". Initial enrollment date" + (" of ")
                    + this.getStudentName() + " in class " + this.getClass_name() + " is missing." +
                    "\n\n";
            validationErrorNumber++;
        }
        //initial enrollment class
        if (AppUtil.getValue(initial_enroll_class).isEmpty()
                || AppUtil.getValue(initial_enroll_class).contentEquals("Select class")) {
            errorStudents += validationErrorNumber + ". Class of first enrolment in data of "
                    + this.getStudentName() + " in class " + this.getClass_name() + " has not been specified." +
                    "\n\n";
            validationErrorNumber++;
        }
        //medium of education
        if (AppUtil.getValue(medium_of_education).isEmpty()
                || AppUtil.getValue(medium_of_education).contentEquals("Select")) {
            errorStudents += validationErrorNumber + ". Medium of education in data of "
                    + this.getStudentName() + " in class " + this.getClass_name() + " has not been specified." +
                    "\n\n";
            validationErrorNumber++;
        }
        // The shift rule applies only with a non-null school whose shift is "double", in any case.
        // For a single-shift school, an empty shift passes.
        if (schoolInfoObj != null) {
            if (schoolInfoObj.getS_shift().equalsIgnoreCase("double")) {
                if (AppUtil.getValue(shift).isEmpty()
                        || AppUtil.getValue(shift).contentEquals("Select Shift")) {
                    errorStudents += validationErrorNumber + ". Value of shift in data of "
                            + this.getStudentName() + " in class " + this.getClass_name() + " has not been specified." +
                            "\n\n";
                    validationErrorNumber++;
                }
            }
        }
        //elective subject
        if (AppUtil.getValue(subject_elective).isEmpty()
                || AppUtil.getValue(subject_elective).contentEquals("Select elective subject")) {
            errorStudents += validationErrorNumber + ". Elective subject in data of "
                    + this.getStudentName() + " in class " + this.getClass_name() + " has not been specified." +
                    "\n\n";
            validationErrorNumber++;
        }
        //subject mid
        if (isMiddle()) {
            if (AppUtil.getValue(subject1).isEmpty() || AppUtil.getValue(subject1).contentEquals("Select subject")) {
                errorStudents += validationErrorNumber + ". Subject in data of " + this.getStudentName() + " in class " +
                        this.getClass_name() + " has not been specified." + "\n\n";
                validationErrorNumber++;
            }
            if (AppUtil.getValue(subject2).isEmpty() || AppUtil.getValue(subject2).contentEquals("Select subject")) {
                errorStudents += validationErrorNumber + ". Subject in data of " + this.getStudentName() +
                        " in class " + this.getClass_name() + " has not been specified." + "\n\n";
                validationErrorNumber++;
            }
        }

        // Detects the date layout from dob. For example, "2015-03-07" splits into three parts with
        // a four-character first part, so the year-first pattern is used. "07-03-2015" has a
        // two-character first part and falls to the day-first pattern.
        String temDate[] = AppUtil.getValue(dob).split("-");
        boolean isNewDateFormat = false;
        if (temDate.length >= 3) {
            if (temDate[0].length() == 4) {
                isNewDateFormat = true;
            }
        }


        // Both dates are parsed with the pattern chosen from dob, so initial_enroll_date is
        // expected in the same layout. The error is added when AppUtil.isSelectedDataAfter returns
        // true for dob against the enrollment date.
        if (isNewDateFormat) {
            //yyyy-MM-dd
            if (AppUtil.isSelectedDataAfter(dob, "yyyy-MM-dd", initial_enroll_date, "yyyy-MM-dd")) {
                errorStudents += validationErrorNumber + ". Enrollment date in data of "
                        + this.getStudentName() + " in class " + this.getClass_name() + " is not valid." +
                        "\n\n";
                validationErrorNumber++;
            }
        } else {
            //dd-MM-yyy
            if (AppUtil.isSelectedDataAfter(dob, "dd-MM-yyy", initial_enroll_date, "dd-MM-yyy")) {
                errorStudents += validationErrorNumber + ". Enrollment date in data of "
                        + this.getStudentName() + " in class " + this.getClass_name() + " is not valid." +
                        "\n\n";
                validationErrorNumber++;
            }
        }

        // The start of the enrollment year comes from preferences and defaults to "". It is always
        // parsed as yyyy-MM-dd, whatever layout the student dates use.
        String startYear = AppPreferences.getString("start_date_enrollment_year", "");
        boolean isNewInitialEnrollmentDateFormat = false;
        String temInitialEnrollmentDate[] = AppUtil.getValue(initial_enroll_date).split("-");
        if (temInitialEnrollmentDate.length >= 3) {
            if (temInitialEnrollmentDate[0].length() == 4) {
                isNewInitialEnrollmentDateFormat = true;
            }
        }
        // Picks the parser for initial_enroll_date with the same four-character-first-part test
        // used for dob above.
        if (isNewInitialEnrollmentDateFormat) {
            //new date format
            if (AppUtil.isSelectedDateBefore(initial_enroll_date, "yyyy-MM-dd", startYear, "yyyy-MM-dd")) {
                // A promotion date is only compared if it is itself year-first. An empty promotion
                // date splits into one part, so in this branch no promotion error is raised for
                // it.
                String temDate2[] = AppUtil.getValue(s_promotion_date).split("-");
                if (temDate2.length >= 3) {
                    if (temDate2[0].length() == 4) {
                        //new date format
                        if (AppUtil.isSelectedDateBefore(s_promotion_date, "yyyy-MM-dd", startYear, "yyyy-MM-dd")) {
                            errorStudents += validationErrorNumber + ".  " + this.getStudentName() + " / " + this.getClass_name()
                                    + " needs to be marked as promoted/retained.\n\n";
                            validationErrorNumber++;
                        }
                    }
                }
            }
        } else {
            //old date format
            if (AppUtil.isSelectedDateBefore(initial_enroll_date, "dd-MM-yyyy", startYear, "yyyy-MM-dd")) {
                if (AppUtil.isSelectedDateBefore(s_promotion_date, "dd-MM-yyyy", startYear, "yyyy-MM-dd")) {
                    errorStudents += validationErrorNumber + ".  " + this.getStudentName() + " / " + this.getClass_name()
                            + " needs to be marked as promoted/retained.\n\n";
                    validationErrorNumber++;
                }
            }

        }

        //ZTP Keys
        if (isZewareTaleem()) {
            // An empty number passes. A non-empty one must be exactly 16 characters, so 15 or 17
            // are both reported.
            if (!AppUtil.getValue(kpztp_no).isEmpty() && AppUtil.getValue(kpztp_no).length() != 16) {
                errorStudents += validationErrorNumber + ". ZTP number"
                        + (" in data of ") + this.getStudentName() + " in class " + this.getClass_name() + " is not valid." +
                        "\n\n";
                validationErrorNumber++;
            }
            // Not gated on emptiness, so inside this block a beneficiary name is effectively
            // required.
            if (!AppUtil.isValidName(beneficiary_name)) {
                errorStudents += validationErrorNumber + ". Beneficiary name" + (" in data of ")
                        + this.getStudentName() + " in class " + this.getClass_name() + " is not valid." +
                        "\n\n";
                validationErrorNumber++;
            }
            if (AppUtil.getValue(s_benificiary_relation).isEmpty()) {
                errorStudents += validationErrorNumber + ". Beneficiary relation" + (" in data of ")
                        + this.getStudentName() + " in class " + this.getClass_name() + " is not valid." +
                        "\n\n";
                validationErrorNumber++;
            }
            // Also not gated on emptiness, so a blank beneficiary CNIC is reported whenever
            // AppUtil.isValidCnic rejects it.
            if (!AppUtil.isValidCnic(beneficiary_cnic)) {
                errorStudents += validationErrorNumber + ". Beneficiary CNIC in data of "
                        + this.getStudentName() + " in class " + this.getClass_name()
                        + " is not valid." + "\n\n";
                validationErrorNumber++;
            }
            // Requires exactly 11 characters, unlike the student mobile rule, which accepts 11 or
            // more.
            if (AppUtil.getValue(s_benificiary_contact).length() != 11) {
                errorStudents += validationErrorNumber + ". Beneficiary contact"
                        + (" in data of ") + this.getStudentName() + " in class " + this.getClass_name()
                        + " is not valid." + "\n\n";
                validationErrorNumber++;
            }

        }

        //income and nchd feeder
        if (AppUtil.getValue(s_income_bracket).isEmpty()
                || AppUtil.getValue(s_income_bracket).contentEquals("Select income")) {
            errorStudents += validationErrorNumber + ". Questions" + (" of ") + "Income Bracket in date of " + this.getStudentName() + " in class " + this.getClass_name() + " have not been answered." +
                    "\n\n";
            validationErrorNumber++;
        }
        //s_is_nchd_feeder
        if (AppUtil.getValue(s_is_nchd_feeder).isEmpty()) {
            errorStudents += validationErrorNumber + ". Questions" + (" of ")
                    + "NCHD/FEEDER for "
                    + this.getStudentName() + " in class " + this.getClass_name()
                    + " have not been answered." + "\n\n";
            validationErrorNumber++;
        }

        //subject matric and inter
        if (isMatric() || isInter()) {
            if (AppUtil.getValue(subject).isEmpty()
                    || AppUtil.getValue(subject).contentEquals("Select subject")) {
                errorStudents += validationErrorNumber + ". Subject in data of " + getStudentName() + " in class " +
                        this.getClass_name() + " has not been specified." + "\n\n";
                validationErrorNumber++;
            }
        }
        // Compares class id strings for 6 and 9 and adds the ids 10 to 13. Id 9 also falls under
        // isMiddle, so it gets both the middle-subject and scholarship rules.
        if (getClass_id().equalsIgnoreCase("6") || getClass_id().equalsIgnoreCase("9") || isMatric() || isInter()) {
            if (AppUtil.getValue(s_has_scholarship_received).isEmpty()) {
                errorStudents += validationErrorNumber + ". Scholarship received in data of "
                        + this.getStudentName() + " in class " + this.getClass_name()
                        + " has not been specified." + "\n\n";
                validationErrorNumber++;
            }
        }

        if (isMatric() || isInter()) {
            // Only the exact text "Other" requires s_other_subject to be filled in.
            if (AppUtil.getValue(subject).contentEquals("Other")) {
                if (AppUtil.getValue(s_other_subject).isEmpty()) {
                    errorStudents += validationErrorNumber + ". Other Subject in data of "
                            + this.getStudentName() + " in class " + this.getClass_name()
                            + " has not been added.\n\n";
                    validationErrorNumber++;
                }
            }
        }

        // Checks the raw field, so a stored value the getter would translate to "" is still
        // non-empty here. "Other" additionally requires s_other_religion.
        if (AppUtil.getValue(s_religion).isEmpty()) {
            errorStudents += validationErrorNumber + ". Religion in data of "
                    + this.getStudentName() + " in class " + this.getClass_name()
                    + " has not been added.\n\n";
            validationErrorNumber++;
        } else if (AppUtil.getValue(s_religion).contentEquals("Other")) {
            if (AppUtil.getValue(s_other_religion).isEmpty()) {
                errorStudents += validationErrorNumber + ". Other Religion in data of "
                        + this.getStudentName() + " in class " + this.getClass_name()
                        + " has not been added.\n\n";
                validationErrorNumber++;
            }
        }

        // String.valueOf of an int is never empty, so a height is reported only when its value is
        // 0.
        if (AppUtil.getValue(String.valueOf(s_height_feet)).isEmpty() || s_height_feet == 0) {
            errorStudents += validationErrorNumber + ". Height feet of "
                    + this.getStudentName() + " in class " + this.getClass_name()
                    + " has not been answered." + "\n\n";
            validationErrorNumber++;
        }

        if (AppUtil.getValue(String.valueOf(s_height_inches)).isEmpty() || s_height_inches == 0) {
            errorStudents += validationErrorNumber + ". Height inches of "
                    + this.getStudentName() + " in class " + this.getClass_name()
                    + " has not been answered." + "\n\n";
            validationErrorNumber++;
        }

        // Weight is text, so "0" is accepted here, while a height of 0 is not.
        if (AppUtil.getValue(s_weight).isEmpty()) {
            errorStudents += validationErrorNumber + ". Weight of "
                    + this.getStudentName() + " in class " + this.getClass_name()
                    + " has not been answered." + "\n\n";
            validationErrorNumber++;
        }

        // Each disability and aid answer below is checked on its own, so a blank form can add nine
        // messages, one per field.
        if (AppUtil.getValue(doesWearGlasses).isEmpty()) {
            errorStudents += validationErrorNumber + ". Does wear glasses of "
                    + this.getStudentName() + " in class " + this.getClass_name()
                    + " has not been answered." + "\n\n";
            validationErrorNumber++;
        }

        if (AppUtil.getValue(seeingDifficulty).isEmpty()) {
            errorStudents += validationErrorNumber + ". Seeing difficulty of "
                    + this.getStudentName() + " in class " + this.getClass_name()
                    + " has not been answered." + "\n\n";
            validationErrorNumber++;
        }


        if (AppUtil.getValue(doesUsesHearingAid).isEmpty()) {
            errorStudents += validationErrorNumber + ". Does uses hearing aid of "
                    + this.getStudentName() + " in class " + this.getClass_name()
                    + " has not been answered." + "\n\n";
            validationErrorNumber++;
        }

        if (AppUtil.getValue(hearingDifficulty).isEmpty()) {
            errorStudents += validationErrorNumber + ". Hearing difficulty of "
                    + this.getStudentName() + " in class " + this.getClass_name()
                    + " has not been answered." + "\n\n";
            validationErrorNumber++;
        }


        if (AppUtil.getValue(doesUsesWalkingAid).isEmpty()) {
            errorStudents += validationErrorNumber + ". Does uses walking aid of "
                    + this.getStudentName() + " in class " + this.getClass_name()
                    + " has not been answered." + "\n\n";
            validationErrorNumber++;
        }

        if (AppUtil.getValue(walkingDifficulty).isEmpty()) {
            errorStudents += validationErrorNumber + ". Walking difficulty of "
                    + this.getStudentName() + " in class " + this.getClass_name()
                    + " has not been answered." + "\n\n";
            validationErrorNumber++;
        }

        if (AppUtil.getValue(readWriteDifficulty).isEmpty()) {
            errorStudents += validationErrorNumber + ". Read/write difficulty of "
                    + this.getStudentName() + " in class " + this.getClass_name()
                    + " has not been answered." + "\n\n";
            validationErrorNumber++;
        }

        if (AppUtil.getValue(rememberingDifficulty).isEmpty()) {
            errorStudents += validationErrorNumber + ". Remembering difficulty of "
                    + this.getStudentName() + " in class " + this.getClass_name()
                    + " has not been answered." + "\n\n";
            validationErrorNumber++;
        }

        if (AppUtil.getValue(concentratingDifficulty).isEmpty()) {
            errorStudents += validationErrorNumber + ". Concentrating difficulty of "
                    + this.getStudentName() + " in class " + this.getClass_name()
                    + " has not been answered." + "\n\n";
            validationErrorNumber++;
        }

        // The two difficulty levels and the repeating-grade answer are stored under
        // ExtraColumnKeys columns and are required for every student.
        if (AppUtil.getValue(s_difficulty_level_communication).isEmpty()) {
            errorStudents += validationErrorNumber + ". Communication difficulty level of "
                    + this.getStudentName() + " in class " + this.getClass_name()
                    + " has not been answered." + "\n\n";
            validationErrorNumber++;
        }

        if (AppUtil.getValue(s_difficulty_level_self_care).isEmpty()) {
            errorStudents += validationErrorNumber + ". Self-care difficulty level of "
                    + this.getStudentName() + " in class " + this.getClass_name()
                    + " has not been answered." + "\n\n";
            validationErrorNumber++;
        }

        if (AppUtil.getValue(s_is_repeating_current_grade).isEmpty()) {
            errorStudents += validationErrorNumber + ". Repeating current grade of "
                    + this.getStudentName() + " in class " + this.getClass_name()
                    + " has not been answered." + "\n\n";
            validationErrorNumber++;
        }

        if (AppUtil.getValue(s_student_live_with_single_parent).isEmpty()) {
            errorStudents += validationErrorNumber + ". Living with single parent of "
                    + this.getStudentName() + " in class " + this.getClass_name()
                    + " has not been answered." + "\n\n";
            validationErrorNumber++;
        }

        // Matches "Yes" in any case; only then is a blank single-parent relation reported.
        if (AppUtil.getValue(s_student_live_with_single_parent).equalsIgnoreCase("Yes")) {
            if (AppUtil.getValue(s_single_parent_relation).isEmpty()) {
                errorStudents += validationErrorNumber + ". Single parent relation of "
                        + this.getStudentName() + " in class " + this.getClass_name()
                        + " has not been answered." + "\n\n";
                validationErrorNumber++;
            }
        }

        // Returns the accumulated text. validationErrorNumber stays advanced for the next student
        // or call.
        return errorStudents;
    }

    /**
     * Returns one StudentErrorInfoObject per violation, with unnumbered messages and studentModel
     * attached to each one, so callers can open the failing record. It does not touch
     * validationErrorNumber. Compared with validateData, it adds checks for REJECTED status, age
     * for the class, and duplicate enrollment numbers. It drops the Form-B format and nationality
     * whitelist checks.
     */
    public ArrayList<StudentErrorInfoObject> validateDataList(SchoolInfo schoolInfoObj, ClassStudent studentModel) {
        // A new list for every call; an empty list means every rule passed.
        ArrayList<StudentErrorInfoObject> studentErrorList = new ArrayList<>();
        if (!AppUtil.getValue(this.getPerson_name()).isEmpty()) {
            if (!AppUtil.isValidName(this.getPerson_name())) {
                StudentErrorInfoObject obj = new StudentErrorInfoObject();
                obj.setErrorMessage(getStudentName() + " in class "
                        + this.getClass_name() + " is not valid name of student.");

                // Attaches the caller's model only when the new object holds none. Every entry
                // added in this method is attached the same way.
                if (obj.getStudentInfo() == null) {
                    obj.setStudentInfo(studentModel);
                }
                studentErrorList.add(obj);
            }
        } else if (!AppUtil.getValue(this.getS_urdu_name()).isEmpty()) {
            StudentErrorInfoObject obj = new StudentErrorInfoObject();
            obj.setErrorMessage("English name of "
                    + this.getS_urdu_name() + " in class "
                    + this.getClass_name() + " is missing.");

            if (obj.getStudentInfo() == null) {
                obj.setStudentInfo(studentModel);
            }
            studentErrorList.add(obj);
        } else {
            StudentErrorInfoObject obj = new StudentErrorInfoObject();
            obj.setErrorMessage(" A student in class "
                    + this.getClass_name() + " has no values for names");
            if (obj.getStudentInfo() == null) {
                obj.setStudentInfo(studentModel);
            }
            studentErrorList.add(obj);
        }

        // A REJECTED record is listed as needing correction or deletion, regardless of its other
        // fields.
        if (getStatusType() == Constants.RecordStatus.REJECTED) {
            StudentErrorInfoObject obj = new StudentErrorInfoObject();
            obj.setErrorMessage(this.getStudentName() + " in class "
                    + this.getClass_name() + " needs to be corrected (or student needs to be deleted)");
            if (obj.getStudentInfo() == null) {
                obj.setStudentInfo(studentModel);
            }
            studentErrorList.add(obj);
        }

        if (AppUtil.getValue(this.person_gender).isEmpty()) {
            StudentErrorInfoObject obj = new StudentErrorInfoObject();
            obj.setErrorMessage("Gender of " + this.getStudentName() + " in class " +
                    this.getClass_name() + " has not been specified");
            if (obj.getStudentInfo() == null) {
                obj.setStudentInfo(studentModel);
            }
            studentErrorList.add(obj);
        }
        if (AppUtil.getValue(this.dob).isEmpty()) {
            StudentErrorInfoObject obj = new StudentErrorInfoObject();
            obj.setErrorMessage("Dob of " + this.getStudentName() + " in class " +
                    this.getClass_name() + " is missing.");
            if (obj.getStudentInfo() == null) {
                obj.setStudentInfo(studentModel);
            }
            studentErrorList.add(obj);
        }


        // Splits the raw dob directly. "2015-03-07" selects yyyy-MM-dd, and anything whose first
        // part is not four characters, such as "07-03-2015", selects dd-MM-yyyy.
        String DATE_FORMAT = dob.split("-")[0].length() == 4 ? "yyyy-MM-dd" : "dd-MM-yyyy";
        // Today's date is formatted with the same pattern, so both sides of the age calculation
        // parse alike.
        String currentDate = AppUtil.getCurrentDate(DATE_FORMAT);
        double age = AppUtil.getYearsDifference(dob, currentDate, DATE_FORMAT);
        // Whether the age fits the class comes from AppUtil.ageAccordingToRequirement, given the
        // dob, today's date, class_id and pattern. The computed age above only feeds the message.
        if (!AppUtil.ageAccordingToRequirement(MyApplication.getInstance(), dob, currentDate, class_id, DATE_FORMAT)) {
            StudentErrorInfoObject obj = new StudentErrorInfoObject();
            // The resource message receives the name, class name and the age with two decimals,
            // for example 7.456 years becomes "7.46".
            obj.setErrorMessage(MyApplication.getInstance().getString(R.string.msg_student_age_not_matched,
                    getStudentName(), getClass_name(), String.format("%.2f", age)));
            if (obj.getStudentInfo() == null) {
                obj.setStudentInfo(studentModel);
            }
            studentErrorList.add(obj);
        }

        //mobile
        if (AppUtil.getValue(this.mobile_no).length() < 11) {
            StudentErrorInfoObject obj = new StudentErrorInfoObject();
            if (obj.getStudentInfo() == null) {
                obj.setStudentInfo(studentModel);
            }
            obj.setErrorMessage("Contact number of " + this.getStudentName()
                    + " in class " + this.getClass_name() + " is not valid");
            studentErrorList.add(obj);
        }

        //address
        if (AppUtil.getValue(address).isEmpty()) {
            StudentErrorInfoObject obj = new StudentErrorInfoObject();
            obj.setErrorMessage("Address of " + this.getStudentName() + " in class " +
                    this.getClass_name() + " is not valid");
            if (obj.getStudentInfo() == null) {
                obj.setStudentInfo(studentModel);
            }
            studentErrorList.add(obj);
        }

        //distance
        if (AppUtil.getValue(distance).isEmpty() || AppUtil.getValue(distance).contentEquals("approximate distance of school from home")) {
            StudentErrorInfoObject obj = new StudentErrorInfoObject();
            obj.setErrorMessage("Distance from home of " + this.getStudentName() + " in class "
                    + this.getClass_name() + " has not been specified");
            if (obj.getStudentInfo() == null) {
                obj.setStudentInfo(studentModel);
            }
            studentErrorList.add(obj);
        }

        //s_is_briklin
        if (AppUtil.getValue(s_is_briklin).isEmpty()) {
            StudentErrorInfoObject obj = new StudentErrorInfoObject();
            obj.setErrorMessage("Question whether " + this.getStudentName()
                    + " in class " + this.getClass_name() + " is brick-kiln student or not has not been answered");
            if (obj.getStudentInfo() == null) {
                obj.setStudentInfo(studentModel);
            }
            studentErrorList.add(obj);
        }

        //s_is_special
        if (AppUtil.getValue(s_is_special).isEmpty()) {
            StudentErrorInfoObject obj = new StudentErrorInfoObject();
            obj.setErrorMessage("Question whether " + this.getStudentName() + " in class " +
                    this.getClass_name() + " is special student or not has not been answered");
            if (obj.getStudentInfo() == null) {
                obj.setStudentInfo(studentModel);
            }
            studentErrorList.add(obj);
        }

        //father name
        if (!AppUtil.isValidName(father_name)) {
            StudentErrorInfoObject obj = new StudentErrorInfoObject();
            obj.setErrorMessage("Father name of " + this.getStudentName() + " in class " +
                    this.getClass_name() + " is not valid");
            if (obj.getStudentInfo() == null) {
                obj.setStudentInfo(studentModel);
            }
            studentErrorList.add(obj);
        }
        //guardian name
        if (!AppUtil.getValue(guardianName).isEmpty() && !AppUtil.isValidName(guardianName)) {
            StudentErrorInfoObject obj = new StudentErrorInfoObject();
            obj.setErrorMessage("Guardian name of " + this.getStudentName() + " in class " +
                    this.getClass_name() + " is not valid");
            if (obj.getStudentInfo() == null) {
                obj.setStudentInfo(studentModel);
            }
            studentErrorList.add(obj);
        }

        //nationality, cnic and other
        if (AppUtil.getValue(s_nationality).isEmpty()) {
            StudentErrorInfoObject obj = new StudentErrorInfoObject();
            obj.setErrorMessage("Nationality" + (" of ") + this.getStudentName() + " in class " +
                    this.getClass_name() + " is not missing");
            if (obj.getStudentInfo() == null) {
                obj.setStudentInfo(studentModel);
            }
            studentErrorList.add(obj);
        } else if (!AppUtil.getValue(s_nationality).isEmpty()) {
            if (AppUtil.getValue(s_nationality).contentEquals("Pakistan")) {
                if (!AppUtil.getValue(this.father_cnic).isEmpty()) {
                    if (!AppUtil.isValidCnic(this.father_cnic)) {
                        StudentErrorInfoObject obj = new StudentErrorInfoObject();
                        obj.setErrorMessage("Father CNIC" + (" of ") + this.getStudentName() + " in class " +
                                this.getClass_name() + " is not valid");
                        if (obj.getStudentInfo() == null) {
                            obj.setStudentInfo(studentModel);
                        }
                        studentErrorList.add(obj);
                    }
                    if (AppUtil.getValue(father_name).isEmpty()) {
                        StudentErrorInfoObject obj = new StudentErrorInfoObject();
                        obj.setErrorMessage("Father name of " + this.getStudentName() + " in class " +
                                this.getClass_name() + " is missing");
                        if (obj.getStudentInfo() == null) {
                            obj.setStudentInfo(studentModel);
                        }
                        studentErrorList.add(obj);
                    }
                }
                if (!AppUtil.getValue(this.guardian_cnic).isEmpty()) {
                    if (!AppUtil.isValidCnic(this.guardian_cnic)) {
                        StudentErrorInfoObject obj = new StudentErrorInfoObject();
                        obj.setErrorMessage("Guardian CNIC" + (" of ")
                                + this.getStudentName() + " in class " +
                                this.getClass_name() + " is not valid");
                        if (obj.getStudentInfo() == null) {
                            obj.setStudentInfo(studentModel);
                        }
                        studentErrorList.add(obj);
                    }
                    if (AppUtil.getValue(guardianName).isEmpty()) {
                        StudentErrorInfoObject obj = new StudentErrorInfoObject();
                        obj.setErrorMessage("Guardian name of " + this.getStudentName() + " in class " +
                                this.getClass_name() + " is missing");
                        if (obj.getStudentInfo() == null) {
                            obj.setStudentInfo(studentModel);
                        }
                        studentErrorList.add(obj);
                    }
                }
                if (AppUtil.getValue(this.father_cnic).isEmpty() && AppUtil.getValue(this.guardian_cnic).isEmpty()) {
                    StudentErrorInfoObject obj = new StudentErrorInfoObject();
                    obj.setErrorMessage("CNIC of either father or guardian" + (" of ") + this.getStudentName() + " in class " +
                            this.getClass_name() + " needs to be entered");
                    if (obj.getStudentInfo() == null) {
                        obj.setStudentInfo(studentModel);
                    }
                    studentErrorList.add(obj);

                }
                // Removes dashes before comparing, so differently punctuated copies of one number
                // count as the same. A blank father CNIC skips the comparison.
                String fatherCnic = AppUtil.getValue(this.father_cnic).replace("-", "");
                String guardianCnic = AppUtil.getValue(this.guardian_cnic).replace("-", "");
                if (!fatherCnic.isEmpty()) {
                    if (fatherCnic.contentEquals(guardianCnic)) {
                        StudentErrorInfoObject obj = new StudentErrorInfoObject();
                        obj.setErrorMessage("CNICs of father and guardian" + (" of ") + this.getStudentName() + " in class " +
                                this.getClass_name() + " should not be same");
                        if (obj.getStudentInfo() == null) {
                            obj.setStudentInfo(studentModel);
                        }
                        studentErrorList.add(obj);
                    }
                }
            } else {
                if (!AppUtil.getValue(s_father_cnic_foreign).isEmpty()) {
                    if (AppUtil.getValue(father_name).isEmpty()) {
                        StudentErrorInfoObject obj = new StudentErrorInfoObject();
                        obj.setErrorMessage("Father name of " + this.getStudentName() + " in class " +
                                this.getClass_name() + " is missing");
                        if (obj.getStudentInfo() == null) {
                            obj.setStudentInfo(studentModel);
                        }
                        studentErrorList.add(obj);
                    }
                }
                if (!AppUtil.getValue(s_student_guardian_cnic_foreign).isEmpty()) {
                    if (AppUtil.getValue(guardianName).isEmpty()) {
                        StudentErrorInfoObject obj = new StudentErrorInfoObject();
                        obj.setErrorMessage("Guardian name of " + this.getStudentName() + " in class " +
                                this.getClass_name() + " is missing");
                        if (obj.getStudentInfo() == null) {
                            obj.setStudentInfo(studentModel);
                        }
                        studentErrorList.add(obj);
                    }
                }
                if (AppUtil.getValue(s_father_cnic_foreign).isEmpty() && AppUtil.getValue(s_student_guardian_cnic_foreign).isEmpty()) {
                    StudentErrorInfoObject obj = new StudentErrorInfoObject();
                    obj.setErrorMessage("Foreign National ID of either father or guardian"
                            + (" of ") + this.getStudentName() + " in class " +
                            this.getClass_name() + " needs to be entered");
                    if (obj.getStudentInfo() == null) {
                        obj.setStudentInfo(studentModel);
                    }
                    studentErrorList.add(obj);
                }
                // Foreign IDs are compared as raw strings, the same way as in validateData.
                if (!AppUtil.getValue(s_father_cnic_foreign).isEmpty()) {
                    if (s_father_cnic_foreign.contentEquals(s_student_guardian_cnic_foreign)) {
                        StudentErrorInfoObject obj = new StudentErrorInfoObject();
                        obj.setErrorMessage("Foreign National IDs of father and guardian"
                                + (" of ") + this.getStudentName() + " in class " + this.getClass_name()
                                + " should not be same");
                        if (obj.getStudentInfo() == null) {
                            obj.setStudentInfo(studentModel);
                        }
                        studentErrorList.add(obj);
                    }
                }
            }
        }

        //enrollment number
        if (AppUtil.getValue(enrollmentNumber).isEmpty()) {
            StudentErrorInfoObject obj = new StudentErrorInfoObject();
            obj.setErrorMessage("Enrollment number" + (" of ")
                    + this.getStudentName() + " in class " + this.getClass_name() + " is missing");
            if (obj.getStudentInfo() == null) {
                obj.setStudentInfo(studentModel);
            }
            studentErrorList.add(obj);
        }
        //initial enrollment date
        if (AppUtil.getValue(initial_enroll_date).isEmpty()) {
            StudentErrorInfoObject obj = new StudentErrorInfoObject();
            obj.setErrorMessage("Initial enrollment date" + (" of ") + this.getStudentName() + " in class " + this.getClass_name() + " is missing");
            if (obj.getStudentInfo() == null) {
                obj.setStudentInfo(studentModel);
            }
            studentErrorList.add(obj);

        }
        //initial enrollment class
        if (AppUtil.getValue(initial_enroll_class).isEmpty()
                || AppUtil.getValue(initial_enroll_class).contentEquals("Select class")) {
            StudentErrorInfoObject obj = new StudentErrorInfoObject();
            obj.setErrorMessage("Class of first enrolment in data of "
                    + this.getStudentName() + " in class " + this.getClass_name() + " has not been specified");
            if (obj.getStudentInfo() == null) {
                obj.setStudentInfo(studentModel);
            }
            studentErrorList.add(obj);
        }
        //medium of education
        if (AppUtil.getValue(medium_of_education).isEmpty()
                || AppUtil.getValue(medium_of_education).contentEquals("Select")) {
            StudentErrorInfoObject obj = new StudentErrorInfoObject();
            obj.setErrorMessage("Medium of education in data of "
                    + this.getStudentName() + " in class " + this.getClass_name() + " has not been specified");
            if (obj.getStudentInfo() == null) {
                obj.setStudentInfo(studentModel);
            }
            studentErrorList.add(obj);
        }

        // Requires a shift only for double-shift schools and when a school object is given.
        if (schoolInfoObj != null) {
            if (schoolInfoObj.getS_shift().equalsIgnoreCase("double")) {
                if (AppUtil.getValue(shift).isEmpty() || AppUtil.getValue(shift).contentEquals("Select Shift")) {
                    StudentErrorInfoObject obj = new StudentErrorInfoObject();
                    obj.setErrorMessage("Value of shift in data of " + this.getStudentName() + " in class " + this.getClass_name() + " has not been specified");
                    if (obj.getStudentInfo() == null) {
                        obj.setStudentInfo(studentModel);
                    }
                    studentErrorList.add(obj);

                }
            }
        }

        //subject matric and inter
        if (isMatric() || isInter()) {
            if (AppUtil.getValue(subject).isEmpty() || AppUtil.getValue(subject).contentEquals("Select subject")) {
                StudentErrorInfoObject obj = new StudentErrorInfoObject();
                obj.setErrorMessage("Subject in data of " + this.getStudentName() + " in class " + this.getClass_name() + " has not been specified");
                if (obj.getStudentInfo() == null) {
                    obj.setStudentInfo(studentModel);
                }
                studentErrorList.add(obj);
            }
        }

        //elective subject
        if (AppUtil.getValue(subject_elective).isEmpty()
                || AppUtil.getValue(subject_elective).contentEquals("Select elective subject")) {
            StudentErrorInfoObject obj = new StudentErrorInfoObject();
            obj.setErrorMessage("Elective subject in data of " + this.getStudentName() + " in class " + this.getClass_name() + " has not been specified");
            if (obj.getStudentInfo() == null) {
                obj.setStudentInfo(studentModel);
            }
            studentErrorList.add(obj);
        }

        //subject mid
        if (isMiddle()) {
            if (AppUtil.getValue(subject1).isEmpty()
                    || AppUtil.getValue(subject1).contentEquals("Select subject")) {
                StudentErrorInfoObject obj = new StudentErrorInfoObject();
                obj.setErrorMessage("Subject in data of " + this.getStudentName() + " in class " + this.getClass_name() + " has not been specified");
                if (obj.getStudentInfo() == null) {
                    obj.setStudentInfo(studentModel);
                }
                studentErrorList.add(obj);
            }
            if (AppUtil.getValue(subject2).isEmpty()
                    || AppUtil.getValue(subject2).contentEquals("Select subject")) {
                StudentErrorInfoObject obj = new StudentErrorInfoObject();
                obj.setErrorMessage("Subject in data of " + this.getStudentName() + " in class " + this.getClass_name() + " has not been specified");
                if (obj.getStudentInfo() == null) {
                    obj.setStudentInfo(studentModel);
                }
                studentErrorList.add(obj);
            }
        }

        String temDate[] = AppUtil.getValue(dob).split("-");
        boolean isNewDateFormat = false;
        if (temDate.length >= 3) {
            if (temDate[0].length() == 4) {
                isNewDateFormat = true;
            }
        }

        if (isNewDateFormat) {
            // Chooses the parser from dob's shape and uses it for both dates, as validateData
            // does.
            if (AppUtil.isSelectedDataAfter(dob, "yyyy-MM-dd", initial_enroll_date, "yyyy-MM-dd")) {
                StudentErrorInfoObject obj = new StudentErrorInfoObject();
                obj.setErrorMessage("Enrollment date in data of " + this.getStudentName() + " in class " + this.getClass_name() + " is not valid");
                if (obj.getStudentInfo() == null) {
                    obj.setStudentInfo(studentModel);
                }
                studentErrorList.add(obj);
            }
        } else {
            //dd-MM-yyy
            if (AppUtil.isSelectedDataAfter(dob, "dd-MM-yyy", initial_enroll_date, "dd-MM-yyy")) {
                StudentErrorInfoObject obj = new StudentErrorInfoObject();
                obj.setErrorMessage("Enrollment date in data of " + this.getStudentName() + " in class " + this.getClass_name() + " is not valid");
                if (obj.getStudentInfo() == null) {
                    obj.setStudentInfo(studentModel);
                }
                studentErrorList.add(obj);
            }
        }


        // Reads the same preference with an empty-string default and parses it as yyyy-MM-dd in
        // both branches.
        String startYear = AppPreferences.getString("start_date_enrollment_year", "");
        boolean isNewInitialEnrollmentDateFormat = false;
        String temInitialEnrollmentDate[] = AppUtil.getValue(initial_enroll_date).split("-");
        if (temInitialEnrollmentDate.length >= 3) {
            if (temInitialEnrollmentDate[0].length() == 4) {
                isNewInitialEnrollmentDateFormat = true;
            }
        }


        if (isNewInitialEnrollmentDateFormat) {
            //new date format
            if (AppUtil.isSelectedDateBefore(initial_enroll_date, "yyyy-MM-dd", startYear, "yyyy-MM-dd")) {
                // A promotion date that is not year-first, including an empty one, skips the
                // comparison in this branch.
                String temDate2[] = AppUtil.getValue(s_promotion_date).split("-");
                if (temDate2.length >= 3) {
                    if (temDate2[0].length() == 4) {
                        //new date format
                        if (AppUtil.isSelectedDateBefore(s_promotion_date, "yyyy-MM-dd", startYear, "yyyy-MM-dd")) {
                            StudentErrorInfoObject obj = new StudentErrorInfoObject();
                            obj.setErrorMessage(getStudentName() + " / " + this.getClass_name() + " needs to be marked as promoted/retained");
                            if (obj.getStudentInfo() == null) {
                                obj.setStudentInfo(studentModel);
                            }
                            studentErrorList.add(obj);
                            // Writes the promotion date and start date to the Android log at error
                            // level under the tag promote_or_retain.
                            Log.e("promote_or_retain", s_promotion_date + " " + startYear);
                        }
                    }
                }
            }
        } else {
            //old date format
            if (AppUtil.isSelectedDateBefore(initial_enroll_date, "dd-MM-yyyy", startYear, "yyyy-MM-dd")) {
                if (AppUtil.isSelectedDateBefore(s_promotion_date, "dd-MM-yyyy", startYear, "yyyy-MM-dd")) {
                    StudentErrorInfoObject obj = new StudentErrorInfoObject();
                    obj.setErrorMessage(getStudentName() + " / " + this.getClass_name() + " needs to be marked as promoted/retained");
                    if (obj.getStudentInfo() == null) {
                        obj.setStudentInfo(studentModel);
                    }
                    studentErrorList.add(obj);
                }
            }

        }

        //ZTP Keys
        if (isZewareTaleem()) {
            if (!AppUtil.getValue(kpztp_no).isEmpty() && AppUtil.getValue(kpztp_no).length() != 16) {
                StudentErrorInfoObject obj = new StudentErrorInfoObject();
                obj.setErrorMessage("ZTP number" + (" in data of ") + this.getStudentName() + " in class " + this.getClass_name() + " is not valid");
                if (obj.getStudentInfo() == null) {
                    obj.setStudentInfo(studentModel);
                }
                studentErrorList.add(obj);
            }

            if (!AppUtil.isValidName(beneficiary_name)) {
                StudentErrorInfoObject obj = new StudentErrorInfoObject();
                obj.setErrorMessage("Beneficiary name" + (" in data of ") + this.getStudentName() + " in class " + this.getClass_name() + " is not valid");
                if (obj.getStudentInfo() == null) {
                    obj.setStudentInfo(studentModel);
                }
                studentErrorList.add(obj);
            }


            if (AppUtil.getValue(s_benificiary_relation).isEmpty()) {
                StudentErrorInfoObject obj = new StudentErrorInfoObject();
                obj.setErrorMessage("Beneficiary relation" + (" in data of ") + this.getStudentName() + " in class " + this.getClass_name() + " is not valid");
                if (obj.getStudentInfo() == null) {
                    obj.setStudentInfo(studentModel);
                }
                studentErrorList.add(obj);

            }

            if (!AppUtil.isValidCnic(beneficiary_cnic)) {
                StudentErrorInfoObject obj = new StudentErrorInfoObject();
                obj.setErrorMessage("Beneficiary CNIC in data of "
                        + this.getStudentName() + " in class " + this.getClass_name()
                        + " is not valid");
                if (obj.getStudentInfo() == null) {
                    obj.setStudentInfo(studentModel);
                }
                studentErrorList.add(obj);

            }
            if (AppUtil.getValue(s_benificiary_contact).length() != 11) {
                StudentErrorInfoObject obj = new StudentErrorInfoObject();
                obj.setErrorMessage("Beneficiary contact"
                        + (" in data of ") + this.getStudentName() + " in class " + this.getClass_name()
                        + " is not valid");
                if (obj.getStudentInfo() == null) {
                    obj.setStudentInfo(studentModel);
                }
                studentErrorList.add(obj);
            }

            if (AppUtil.getValue(s_benificiary_contact).length() != 11) {
                StudentErrorInfoObject obj = new StudentErrorInfoObject();
                obj.setErrorMessage("Beneficiary contact" + (" in data of ") + this.getStudentName() + " in class " + this.getClass_name() + " is not valid");
                if (obj.getStudentInfo() == null) {
                    obj.setStudentInfo(studentModel);
                }
                studentErrorList.add(obj);
            }

        }

        //income and nchd feeder
        if (AppUtil.getValue(s_income_bracket).isEmpty()
                || AppUtil.getValue(s_income_bracket).contentEquals("Select income")) {
            StudentErrorInfoObject obj = new StudentErrorInfoObject();
            obj.setErrorMessage("Questions" + (" of ") + "Income Bracket in date of "
                    + this.getStudentName() + " in class " + this.getClass_name()
                    + " have not been answered");
            if (obj.getStudentInfo() == null) {
                obj.setStudentInfo(studentModel);
            }
            studentErrorList.add(obj);
        }
        //s_is_nchd_feeder
        if (AppUtil.getValue(s_is_nchd_feeder).isEmpty()) {
            StudentErrorInfoObject obj = new StudentErrorInfoObject();
            obj.setErrorMessage("Questions" + (" of ")
                    + "NCHD/FEEDER for "
                    + this.getStudentName() + " in class " + this.getClass_name()
                    + " have not been answered");
            if (obj.getStudentInfo() == null) {
                obj.setStudentInfo(studentModel);
            }
            studentErrorList.add(obj);
        }

        // Runs a CommonInfoTable lookup on every call, so validating a whole class issues one
        // query per student.
        if (doesStudentExistWithSameEnrollmentNo()) {
            StudentErrorInfoObject obj = new StudentErrorInfoObject();
            obj.setErrorMessage("Duplicate Enrollment No. for " + getStudentName() + " in class " + getClass_name());
            if (obj.getStudentInfo() == null) {
                obj.setStudentInfo(studentModel);
            }
            studentErrorList.add(obj);
            // Logs the duplicate message under the tag "enrollment error".
            Log.e("enrollment error", obj.getErrorMessage());
        }

        //subject matric and inter
        if (isMatric() || isInter()) {
            if (AppUtil.getValue(subject).isEmpty()
                    || AppUtil.getValue(subject).contentEquals("Select subject")) {
                StudentErrorInfoObject obj = new StudentErrorInfoObject();
                obj.setErrorMessage("Subject in data of " + getStudentName() + " in class " +
                        this.getClass_name() + " has not been specified");
                if (obj.getStudentInfo() == null) {
                    obj.setStudentInfo(studentModel);
                }
                studentErrorList.add(obj);
            }
        }
        // Same class filter as validateData: ids "6" and "9" by text, plus the ids 10 to 13 that
        // isMatric and isInter match.
        if (getClass_id().equalsIgnoreCase("6") ||  getClass_id().equalsIgnoreCase("9") || isMatric() || isInter()) {
            if (AppUtil.getValue(s_has_scholarship_received).isEmpty()) {
                StudentErrorInfoObject obj = new StudentErrorInfoObject();
                obj.setErrorMessage("Scholarship received in data of "
                        + this.getStudentName() + " in class " + this.getClass_name()
                        + " has not been specified");
                if (obj.getStudentInfo() == null) {
                    obj.setStudentInfo(studentModel);
                }
                studentErrorList.add(obj);
            }
        }

        if (isMatric() || isInter()) {
            if (AppUtil.getValue(subject).contentEquals("Other")) {
                if (AppUtil.getValue(s_other_subject).isEmpty()) {
                    StudentErrorInfoObject obj = new StudentErrorInfoObject();
                    obj.setErrorMessage("Other Subject in data of "
                            + this.getStudentName() + " in class " + this.getClass_name()
                            + " has not been added");
                    if (obj.getStudentInfo() == null) {
                        obj.setStudentInfo(studentModel);
                    }
                    studentErrorList.add(obj);
                }
            }
        }

        // Checks the raw religion field; "Other" needs s_other_religion.
        if (AppUtil.getValue(s_religion).isEmpty()) {
            StudentErrorInfoObject obj = new StudentErrorInfoObject();
            obj.setErrorMessage("Religion in data of "
                    + this.getStudentName() + " in class " + this.getClass_name()
                    + " has not been added");
            if (obj.getStudentInfo() == null) {
                obj.setStudentInfo(studentModel);
            }
            studentErrorList.add(obj);
        } else if (AppUtil.getValue(s_religion).contentEquals("Other")) {
            if (AppUtil.getValue(s_other_religion).isEmpty()) {
                StudentErrorInfoObject obj = new StudentErrorInfoObject();
                obj.setErrorMessage("Other Religion in data of "
                        + this.getStudentName() + " in class " + this.getClass_name()
                        + " has not been added");
                if (obj.getStudentInfo() == null) {
                    obj.setStudentInfo(studentModel);
                }
                studentErrorList.add(obj);
            }
        }

        // Only a height value of 0 reaches this branch, because the string form of an int is never
        // empty.
        if (AppUtil.getValue(String.valueOf(s_height_feet)).isEmpty() || s_height_feet == 0) {
            StudentErrorInfoObject obj = new StudentErrorInfoObject();
            obj.setErrorMessage("Height feet of "
                    + this.getStudentName() + " in class " + this.getClass_name()
                    + " has not been answered");
            if (obj.getStudentInfo() == null) {
                obj.setStudentInfo(studentModel);
            }
            studentErrorList.add(obj);
        }

        if (AppUtil.getValue(String.valueOf(s_height_inches)).isEmpty() || s_height_inches == 0) {
            StudentErrorInfoObject obj = new StudentErrorInfoObject();
            obj.setErrorMessage("Height inches of " + this.getStudentName()
                    + " in class " + this.getClass_name() + " has not been answered");
            if (obj.getStudentInfo() == null) {
                obj.setStudentInfo(studentModel);
            }
            studentErrorList.add(obj);
        }

        if (AppUtil.getValue(s_weight).isEmpty()) {
            StudentErrorInfoObject obj = new StudentErrorInfoObject();
            obj.setErrorMessage("Weight of "
                    + this.getStudentName() + " in class " + this.getClass_name()
                    + " has not been answered");
            if (obj.getStudentInfo() == null) {
                obj.setStudentInfo(studentModel);
            }
            studentErrorList.add(obj);
        }

        if (AppUtil.getValue(doesWearGlasses).isEmpty()) {
            StudentErrorInfoObject obj = new StudentErrorInfoObject();
            obj.setErrorMessage("Does wear glasses of "
                    + this.getStudentName() + " in class " + this.getClass_name()
                    + " has not been answered");
            if (obj.getStudentInfo() == null) {
                obj.setStudentInfo(studentModel);
            }
            studentErrorList.add(obj);
        }

        if (AppUtil.getValue(seeingDifficulty).isEmpty()) {
            StudentErrorInfoObject obj = new StudentErrorInfoObject();
            obj.setErrorMessage("Seeing difficulty of "
                    + this.getStudentName() + " in class " + this.getClass_name()
                    + " has not been answered");
            if (obj.getStudentInfo() == null) {
                obj.setStudentInfo(studentModel);
            }
            studentErrorList.add(obj);
        }


        if (AppUtil.getValue(doesUsesHearingAid).isEmpty()) {
            StudentErrorInfoObject obj = new StudentErrorInfoObject();
            obj.setErrorMessage("Does uses hearing aid of "
                    + this.getStudentName() + " in class " + this.getClass_name()
                    + " has not been answered");
            if (obj.getStudentInfo() == null) {
                obj.setStudentInfo(studentModel);
            }
            studentErrorList.add(obj);
        }

        if (AppUtil.getValue(hearingDifficulty).isEmpty()) {
            StudentErrorInfoObject obj = new StudentErrorInfoObject();
            obj.setErrorMessage("Hearing difficulty of "
                    + this.getStudentName() + " in class " + this.getClass_name()
                    + " has not been answered");
            if (obj.getStudentInfo() == null) {
                obj.setStudentInfo(studentModel);
            }
            studentErrorList.add(obj);
        }


        if (AppUtil.getValue(doesUsesWalkingAid).isEmpty()) {
            StudentErrorInfoObject obj = new StudentErrorInfoObject();
            obj.setErrorMessage("Does uses walking aid of " + this.getStudentName()
                    + " in class " + this.getClass_name() + " has not been answered");
            if (obj.getStudentInfo() == null) {
                obj.setStudentInfo(studentModel);
            }
            studentErrorList.add(obj);
        }

        if (AppUtil.getValue(walkingDifficulty).isEmpty()) {
            StudentErrorInfoObject obj = new StudentErrorInfoObject();
            obj.setErrorMessage("Walking difficulty of " + this.getStudentName()
                    + " in class " + this.getClass_name() + " has not been answered");
            if (obj.getStudentInfo() == null) {
                obj.setStudentInfo(studentModel);
            }
            studentErrorList.add(obj);
        }

        if (AppUtil.getValue(readWriteDifficulty).isEmpty()) {
            StudentErrorInfoObject obj = new StudentErrorInfoObject();
            obj.setErrorMessage("Read/write difficulty of " + this.getStudentName()
                    + " in class " + this.getClass_name() + " has not been answered");
            if (obj.getStudentInfo() == null) {
                obj.setStudentInfo(studentModel);
            }
            studentErrorList.add(obj);
        }

        if (AppUtil.getValue(rememberingDifficulty).isEmpty()) {
            StudentErrorInfoObject obj = new StudentErrorInfoObject();
            obj.setErrorMessage("Remembering difficulty of " + this.getStudentName()
                    + " in class " + this.getClass_name() + " has not been answered");
            if (obj.getStudentInfo() == null) {
                obj.setStudentInfo(studentModel);
            }
            studentErrorList.add(obj);
        }

        if (AppUtil.getValue(concentratingDifficulty).isEmpty()) {
            StudentErrorInfoObject obj = new StudentErrorInfoObject();
            obj.setErrorMessage("Concentrating difficulty of " + this.getStudentName()
                    + " in class " + this.getClass_name() + " has not been answered");
            if (obj.getStudentInfo() == null) {
                obj.setStudentInfo(studentModel);
            }
            studentErrorList.add(obj);
        }

        if (AppUtil.getValue(s_difficulty_level_communication).isEmpty()) {
            StudentErrorInfoObject obj = new StudentErrorInfoObject();
            obj.setErrorMessage("Communication difficulty level of " + this.getStudentName()
                    + " in class " + this.getClass_name() + " has not been answered");
            if (obj.getStudentInfo() == null) {
                obj.setStudentInfo(studentModel);
            }
            studentErrorList.add(obj);
        }

        if (AppUtil.getValue(s_difficulty_level_self_care).isEmpty()) {
            StudentErrorInfoObject obj = new StudentErrorInfoObject();
            obj.setErrorMessage("Self-care difficulty level of " + this.getStudentName()
                    + " in class " + this.getClass_name() + " has not been answered");
            if (obj.getStudentInfo() == null) {
                obj.setStudentInfo(studentModel);
            }
            studentErrorList.add(obj);
        }

        if (AppUtil.getValue(s_is_repeating_current_grade).isEmpty()) {
            StudentErrorInfoObject obj = new StudentErrorInfoObject();
            obj.setErrorMessage("Repeating current grade of " + this.getStudentName()
                    + " in class " + this.getClass_name() + " has not been answered");
            if (obj.getStudentInfo() == null) {
                obj.setStudentInfo(studentModel);
            }
            studentErrorList.add(obj);
        }

        if (AppUtil.getValue(s_student_live_with_single_parent).isEmpty()) {
            StudentErrorInfoObject obj = new StudentErrorInfoObject();
            obj.setErrorMessage("Living with single parent of " + this.getStudentName()
                    + " in class " + this.getClass_name() + " has not been answered");
            if (obj.getStudentInfo() == null) {
                obj.setStudentInfo(studentModel);
            }
            studentErrorList.add(obj);
        }

        // "Yes" in any case makes the relation field required.
        if (AppUtil.getValue(s_student_live_with_single_parent).equalsIgnoreCase("Yes")) {
            if (AppUtil.getValue(s_single_parent_relation).isEmpty()) {
                StudentErrorInfoObject obj = new StudentErrorInfoObject();
                obj.setErrorMessage("Single parent relation of " + this.getStudentName()
                        + " in class " + this.getClass_name() + " has not been answered");
                if (obj.getStudentInfo() == null) {
                    obj.setStudentInfo(studentModel);
                }
                studentErrorList.add(obj);
            }
        }

        // Logs the final error count at error level under the tag error_list_size.
        Log.e("error_list_size", studentErrorList.size() + "");


        // The caller owns the returned list, since each call builds a new one.
        return studentErrorList;
    }

    /**
     * Builds a copy by passing each getter's result into the matching setter, so getter
     * normalizations apply. For example, a source dob of "null" becomes "", a religion matching
     * string_non_muslim becomes "", and null health answers become "". String and status
     * references are shared between the two objects, while primitives are copied by value.
     */
    public ClassStudent(ClassStudent s) {

        // Person's identity fields are copied first, through the inherited setters.
        this.setSchool_id(s.getSchool_id());
        this.setPerson_id(s.getPerson_id());
        this.setPerson_name(s.getPerson_name());
        this.setDob(s.getDob());
        this.setFather_name(s.getFather_name());
        this.setFather_cnic(s.getFather_cnic());
        this.setS_fg_relation(s.getS_fg_relation());
        this.setInitial_enroll_date(s.getInitial_enroll_date());
        this.setInitial_enroll_class(s.getInitial_enroll_class());
        this.setClass_name(s.getClass_name());
        this.setClass_id(s.getClass_id());
        this.setSection_id(s.getSection_id());
        this.setClass_section(s.getClass_section());
        this.setPerson_gender(s.getPerson_gender());
        this.setMobile_no(s.getMobile_no());
        this.setAddress(s.getAddress());
        // The enum status is copied by reference, which is enough because enum constants are
        // shared singletons.
        this.setStatusType(s.getStatusType());
        this.setS_urdu_name(s.getS_urdu_name());
        this.setS_fg_urdu_name(s.getS_fg_urdu_name());
        this.setS_attendance(s.getS_attendance());
        this.setDistance(s.getDistance());
        this.setS_import_source(s.getS_import_source());
        this.setS_verification_reason(s.getS_verification_reason());
        this.setS_unique_id(s.getS_unique_id());
        this.setS_dropped_out(s.getS_dropped_out());
        this.setS_class_admission_date(s.getS_class_admission_date());
        // District, tehsil and markaz keys and the created and updated audit values come from
        // Person's accessors.
        this.setS_district_idFk(s.getS_district_idFk());
        this.setS_tehsil_idFk(s.getS_tehsil_idFk());
        this.setS_markaz_idFk(s.getS_markaz_idFk());
        this.setS_status(s.getS_status());
        this.setS_created_at(s.getS_created_at());
        this.setS_created_by(s.getS_created_by());
        this.setS_updated_at(s.getS_updated_at());
        this.setS_updated_by(s.getS_updated_by());
        this.setEditable(s.getEditable());
        this.setDeletable(s.getDeletable());
        this.setS_is_briklin(s.getS_is_briklin());
        this.setS_is_special(s.getS_is_special());
        this.setKpztp_no(s.getKpztp_no());
        this.setBeneficiary_name(s.getBeneficiary_name());
        this.setBeneficiary_cnic(s.getBeneficiary_cnic());
        this.setSubject(s.getSubject());
        this.setSubject1(s.getSubject1());
        this.setSubject2(s.getSubject2());
        // Copies the elective subject through the SubjectElective alias pair.
        this.setSubjectElective(s.getSubjectElective());
        this.setMedium_of_education(s.getMedium_of_education());
        this.setS_emergency_campaign(s.getS_emergency_campaign());
        this.setS_emergency_campaign_year(s.getS_emergency_campaign_year());
        this.setS_is_repeating(s.getS_is_repeating());
        this.setS_benificiary_contact(s.getS_benificiary_contact());
        this.setS_benificiary_urdu_name(s.getS_benificiary_urdu_name());
        this.setS_benificiary_relation(s.getS_benificiary_relation());
        this.setS_promotion_date(s.getS_promotion_date());
        this.setExplicit_duplicate(s.getExplicit_duplicate());
        this.setPec_subject(s.getPec_subject());
        this.setPec_registration_status(s.getPec_registration_status());
        // Uses the get form of each promotion flag; the is form returns the same field.
        this.setS_is_promoted(s.getS_is_promoted());
        this.setS_is_demoted(s.getS_is_demoted());
        this.setS_is_retained(s.getS_is_retained());
        this.setIsInsafStudent(s.getIsInsafStudent());
        this.setPhotoUrl(s.getPhotoUrl());
        this.setbFormNumber(s.getbFormNumber());
        this.setEnrollmentNumber(s.getEnrollmentNumber());
        this.setMotherName(s.getMotherName());
        this.setMotherCnic(s.getMotherCnic());
        this.setGuardianName(s.getGuardianName());
        this.setDoesWearGlasses(s.getDoesWearGlasses());
        this.setDoesUsesHearingAid(s.getDoesUsesHearingAid());
        this.setDoesUsesWalkingAid(s.getDoesUsesWalkingAid());
        this.setSeeingDifficulty(s.getSeeingDifficulty());
        this.setHearingDifficulty(s.getHearingDifficulty());
        this.setWalkingDifficulty(s.getWalkingDifficulty());
        this.setReadWriteDifficulty(s.getReadWriteDifficulty());
        this.setRememberingDifficulty(s.getRememberingDifficulty());
        this.setConcentratingDifficulty(s.getConcentratingDifficulty());
        this.setShift(s.getShift());
        this.set_is_promote_enabled(s.get_is_promote_enabled());
        this.set_is_demote_enabled(s.get_is_demote_enabled());
        this.set_is_retained_enabled(s.get_is_retained_enabled());
        this.setS_income_bracket(s.getS_income_bracket());
        this.setS_is_nchd_feeder(s.getS_is_nchd_feeder());
        this.setS_nationality(s.getS_nationality());
        this.setS_form_b_foreign(s.getS_form_b_foreign());
        this.setS_father_cnic_foreign(s.getS_father_cnic_foreign());
        this.setS_student_guardian_cnic_foreign(s.getS_student_guardian_cnic_foreign());
        this.setS_covid_status(s.getS_covid_status());
        // Goes through the translating getter, so the copy stores the mapped religion text, not
        // the source's raw value.
        this.setS_religion(s.getS_religion());
        this.setS_deworming_status(s.getS_deworming_status());
        this.setShow_deworm(s.getShow_deworm());
        this.setEdit_deworm(s.getEdit_deworm());
        // The health and behaviour getters return "" for null, so the copy never holds null in
        // these fields even when the source does.
        this.setS_general_physical_health(s.getS_general_physical_health());
        this.setS_height_feet(s.getS_height_feet());
        this.setS_height_inches(s.getS_height_inches());
        this.setS_weight(s.getS_weight());
        this.setS_blood_pressure_up(s.getS_blood_pressure_up());
        this.setS_blood_pressure_down(s.getS_blood_pressure_down());
        this.setS_temperature(s.getS_temperature());
        this.setS_pulse_rate(s.getS_pulse_rate());
        this.setS_respiratory_rate(s.getS_respiratory_rate());
        this.setS_skin_marks(s.getS_skin_marks());
        this.setS_skin_marks_detail(s.getS_skin_marks_detail());
        this.setS_drug_history(s.getS_drug_history());
        this.setS_drug_history_detail(s.getS_drug_history_detail());
        this.setS_bunking_routine(s.getS_bunking_routine());
        this.setS_bunking_routine_detail(s.getS_bunking_routine_detail());
        this.setS_interest_substance(s.getS_interest_substance());
        this.setS_interest_substance_detail(s.getS_interest_substance_detail());
        this.setS_academic_decline(s.getS_academic_decline());
        this.setS_academic_decline_detail(s.getS_academic_decline_detail());
        this.setS_late_coming(s.getS_late_coming());
        this.setS_late_coming_detail(s.getS_late_coming_detail());
        this.setS_sleep_wake_cycle(s.getS_sleep_wake_cycle());
        this.setS_sleep_wake_cycle_detail(s.getS_sleep_wake_cycle_detail());
        this.setShow_centre_model_register(s.getShow_centre_model_register());
        this.setbFormEditable(s.isbFormEditable());
        this.setDobEditable(s.isDobEditable());
        this.setFatherCnicEditable(s.isFatherCnicEditable());
        this.setFatherGuardianCnicEditable(s.isFatherGuardianCnicEditable());
        this.setFatherGuardianRelationEditable(s.isFatherGuardianRelationEditable());
        this.setIs_student_refugee(s.getIs_student_refugee());
        // The refugee getters turn null into "", so the copy holds empty strings where the source
        // held null.
        this.setRefugee_status(s.getRefugee_status());
        this.setRefugee_card_number(s.getRefugee_card_number());
        this.setIs_completed_organized_ece(s.getIs_completed_organized_ece());
        this.setDobNadraVerified(s.isDobNadraVerified());
        this.setS_other_subject(s.getS_other_subject());
        this.setS_has_scholarship_received(s.getS_has_scholarship_received());
        this.setS_other_religion(s.getS_other_religion());

        // Copies the answers stored under ExtraColumnKeys columns last, after the scholarship and
        // other-religion fields.
        this.setS_difficulty_level_communication(s.getS_difficulty_level_communication());
        this.setS_difficulty_level_self_care(s.getS_difficulty_level_self_care());
        this.setS_is_repeating_current_grade(s.getS_is_repeating_current_grade());
        this.setS_student_live_with_single_parent(s.getS_student_live_with_single_parent());
        this.setS_single_parent_relation(s.getS_single_parent_relation());
    }

    public String getS_difficulty_level_communication() {
        // These five fields start as "" and are required by both validators, except the relation,
        // which is needed only when living with a single parent is "Yes".
        return s_difficulty_level_communication;
    }

    public void setS_difficulty_level_communication(String s_difficulty_level_communication) {
        this.s_difficulty_level_communication = s_difficulty_level_communication;
    }

    public String getS_difficulty_level_self_care() {
        return s_difficulty_level_self_care;
    }

    public void setS_difficulty_level_self_care(String s_difficulty_level_self_care) {
        this.s_difficulty_level_self_care = s_difficulty_level_self_care;
    }

    public String getS_is_repeating_current_grade() {
        return s_is_repeating_current_grade;
    }

    public void setS_is_repeating_current_grade(String s_is_repeating_current_grade) {
        this.s_is_repeating_current_grade = s_is_repeating_current_grade;
    }

    public String getS_student_live_with_single_parent() {
        // Compared case-insensitively against "Yes" to decide whether getS_single_parent_relation
        // must be filled in.
        return s_student_live_with_single_parent;
    }

    public void setS_student_live_with_single_parent(String s_student_live_with_single_parent) {
        this.s_student_live_with_single_parent = s_student_live_with_single_parent;
    }

    public String getS_single_parent_relation() {
        // Written to the SINGLE_PARENT_RELATION extra column and copied by the copy constructor.
        return s_single_parent_relation;
    }

    public void setS_single_parent_relation(String s_single_parent_relation) {
        this.s_single_parent_relation = s_single_parent_relation;
    }

}
