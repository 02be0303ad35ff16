/*
 * Holds one teacher's profile as Strings, turns it into Teachers table columns and checks that the
 * required data is present. getContentValues builds on Person's shared columns and adds every
 * Teacher column, and insert passes the object to TeacherTable.insertTeacher. validateData reads
 * both inherited Person fields and the fields here. It appends one numbered message for each rule
 * that fails and advances the shared static validationErrorNumber, so checking several teachers in
 * a row produces one running numbering.
 */
package pk.gov.dalvotra.sis.models;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import app.database.TeacherTable;
import pk.gov.dalvotra.sis.utils.AppUtil;

/**
 * A teacher of the school as kept in the Teachers table: personal and contact details, designation,
 * grade and subject, posting, qualifications, trainings, deputation, disability and the verification
 * state of the profile. Every value is held as a String, as the table stores it.
 */
public class Teacher extends Person {

    /**
     * Shared by every Teacher. validateData numbers each error from this counter and advances it, so
     * numbering carries on from one teacher to the next until a caller resets it.
     */
    public static int validationErrorNumber = 1;

    /**
     * Written to the s_urdu_name column. validateData does not check it.
     */
    private String urdu_name;
    private String marital_status;
    private String email;
    private String personal_no;
    /**
     * The validateData message calls this the academic qualification. It is written to the level
     * column and must be non-empty to pass validation.
     */
    private String level;
    private String education_completion_year;
    private String education_subject;
    private String degree_id;
    /**
     * Stored under the stt_id column, so it holds an id rather than a display text.
     */
    private String type;
    /**
     * The designation id, stored as std_id and required by validateData. designation_name below
     * goes to std_name, and nothing here keeps the two in step.
     */
    private String designation;
    private String designation_name;
    /**
     * The grade id, stored as stg_id and required by validateData. grade_name goes to stg_name.
     */
    private String grade;
    private String grade_name;
    private String subject_id;
    private String is_head;
    /**
     * By the validateData messages, joining_date is the date of joining service and posting_date
     * is the date of posting to the current school. Both must be present, but neither is checked
     * for format or order.
     */
    private String joining_date;
    private String posting_date;
    /**
     * Written under a column of the same name, separate from profileVerificationStatus, which goes
     * to st_mark_status.
     */
    private String st_verification_status;
    private String st_professional_qualification;
    private String st_increase_professional_qualification;
    private String st_certificates;
    private String st_certificate_last_year;
    private String st_head_charge;
    private String education_subject_id;
    private String is_dual_national;
    private String dual_national_country;
    /**
     * Written under st_rejection_reason.
     */
    private String rejection_reason;
    private String is_dob_same;
    private String st_dob_matric;
    /**
     * Written to st_domicile_idFk, so it holds an id rather than a name.
     */
    private String st_domicile;
    /**
     * The field name says "data", but the value goes to the st_date_of_joining_at_present_post
     * column.
     */
    private String st_data_of_joining_at_present_post;
    /**
     * getContentValues maps loginUserName and loginPassword to st_username and st_password.
     */
    private String loginUserName;
    private String loginPassword;
    /**
     * Written to st_post_idFk.
     */
    private String postedAgainstId;
    /**
     * Written to st_mark_status, not to a column named after the field.
     */
    private String profileVerificationStatus;
    private String districtOfLastPromotion;
    private String pictureUrl;
    /**
     * This field and the three initial appointment fields after it go to columns ending in idFk,
     * so each holds an id.
     */
    private String districtOfInitialAppointment;
    private String initialAppointmentDesignation;
    private String initialAppointmentGrade;
    private String initialAppointmentSubject;
    /**
     * From here to st_life_threatening_disease_other, except subject_name, the columns are named
     * by constants in TeacherTable.TeacherExtraColumns rather than by literals in this class.
     */
    private String hasTrainings;
    private String has_cpd_training;
    private String has_induction_training;
    private String has_in_service_training;
    private String has_foreign_training;
    private String has_promoted_training;
    private String cadre_info;
    /**
     * The deputation flag, department and dates are stored as given. validateData does not check
     * any of them, so their dates need not be present or in order.
     */
    private String is_deputed;
    private String deputation_department;
    private String deputation_from_date;
    private String deputation_till_date;
    private String st_covid_status;
    private String st_transfer_status;
    private String st_special_students_training_institute;
    private String st_special_students_training_type;
    private String st_notified_seniority_no;
    private String st_is_any_family_disability;
    private String st_person_disable;
    private String st_disability_type;
    private String st_is_suffering_life_threatening_disease;
    private String st_life_threatening_disease;
    private String st_life_threatening_disease_other;
    /**
     * getContentValues puts no column for subject_name, unlike subject_id.
     */
    private String subject_name;

    public String getUrdu_name() {
        return urdu_name;
    }

    public void setUrdu_name(String urdu_name) {
        this.urdu_name = urdu_name;
    }

    public String getMarital_status() {
        return marital_status;
    }

    public void setMarital_status(String marital_status) {
        this.marital_status = marital_status;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPersonal_no() {
        return personal_no;
    }

    public void setPersonal_no(String personal_no) {
        this.personal_no = personal_no;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getEducation_completion_year() {
        return education_completion_year;
    }

    public void setEducation_completion_year(String education_completion_year) {
        this.education_completion_year = education_completion_year;
    }

    public String getEducation_subject() {
        return education_subject;
    }

    public void setEducation_subject(String education_subject) {
        this.education_subject = education_subject;
    }

    public String getDegree_id() {
        return degree_id;
    }

    public void setDegree_id(String degree_id) {
        this.degree_id = degree_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDesignation() {
        return designation;
    }

    public void setDesignation(String designation) {
        this.designation = designation;
    }

    public String getDesignation_name() {
        return designation_name;
    }

    public void setDesignation_name(String designation_name) {
        this.designation_name = designation_name;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getGrade_name() {
        return grade_name;
    }

    public void setGrade_name(String grade_name) {
        this.grade_name = grade_name;
    }

    public String getSubject_id() {
        return subject_id;
    }

    public void setSubject_id(String subject_id) {
        this.subject_id = subject_id;
    }

    public String getIs_head() {
        return is_head;
    }

    public void setIs_head(String is_head) {
        this.is_head = is_head;
    }

    public String getJoining_date() {
        return joining_date;
    }

    public void setJoining_date(String joining_date) {
        this.joining_date = joining_date;
    }

    public String getPosting_date() {
        return posting_date;
    }

    public void setPosting_date(String posting_date) {
        this.posting_date = posting_date;
    }

    public String getSt_verification_status() {
        return st_verification_status;
    }

    public void setSt_verification_status(String st_verification_status) {
        this.st_verification_status = st_verification_status;
    }

    public String getSt_professional_qualification() {
        return st_professional_qualification;
    }

    public void setSt_professional_qualification(String st_professional_qualification) {
        this.st_professional_qualification = st_professional_qualification;
    }

    public String getSt_increase_professional_qualification() {
        return st_increase_professional_qualification;
    }

    public void setSt_increase_professional_qualification(String st_increase_professional_qualification) {
        this.st_increase_professional_qualification = st_increase_professional_qualification;
    }

    public String getSt_certificates() {
        return st_certificates;
    }

    public void setSt_certificates(String st_certificates) {
        this.st_certificates = st_certificates;
    }

    public String getSt_certificate_last_year() {
        return st_certificate_last_year;
    }

    public void setSt_certificate_last_year(String st_certificate_last_year) {
        this.st_certificate_last_year = st_certificate_last_year;
    }

    public String getSt_head_charge() {
        return st_head_charge;
    }

    public void setSt_head_charge(String st_head_charge) {
        this.st_head_charge = st_head_charge;
    }

    public String getEducation_subject_id() {
        return education_subject_id;
    }

    public void setEducation_subject_id(String education_subject_id) {
        this.education_subject_id = education_subject_id;
    }

    public String getIs_dual_national() {
        return is_dual_national;
    }

    public void setIs_dual_national(String is_dual_national) {
        this.is_dual_national = is_dual_national;
    }

    public String getDual_national_country() {
        return dual_national_country;
    }

    public void setDual_national_country(String dual_national_country) {
        this.dual_national_country = dual_national_country;
    }

    public String getRejection_reason() {
        return rejection_reason;
    }

    public void setRejection_reason(String rejection_reason) {
        this.rejection_reason = rejection_reason;
    }

    public String getIs_dob_same() {
        return is_dob_same;
    }

    public void setIs_dob_same(String is_dob_same) {
        this.is_dob_same = is_dob_same;
    }

    public String getSt_dob_matric() {
        return st_dob_matric;
    }

    public void setSt_dob_matric(String st_dob_matric) {
        this.st_dob_matric = st_dob_matric;
    }

    public String getSt_domicile() {
        return st_domicile;
    }

    public void setSt_domicile(String st_domicile) {
        this.st_domicile = st_domicile;
    }

    public String getSt_data_of_joining_at_present_post() {
        return st_data_of_joining_at_present_post;
    }

    public void setSt_data_of_joining_at_present_post(String st_data_of_joining_at_present_post) {
        this.st_data_of_joining_at_present_post = st_data_of_joining_at_present_post;
    }

    public String getLoginUserName() {
        return loginUserName;
    }

    public void setLoginUserName(String loginUserName) {
        this.loginUserName = loginUserName;
    }

    public String getLoginPassword() {
        return loginPassword;
    }

    public void setLoginPassword(String loginPassword) {
        this.loginPassword = loginPassword;
    }

    public String getPostedAgainstId() {
        return postedAgainstId;
    }

    public void setPostedAgainstId(String postedAgainstId) {
        this.postedAgainstId = postedAgainstId;
    }

    public String getProfileVerificationStatus() {
        return profileVerificationStatus;
    }

    public void setProfileVerificationStatus(String profileVerificationStatus) {
        this.profileVerificationStatus = profileVerificationStatus;
    }

    public String getDistrictOfLastPromotion() {
        return districtOfLastPromotion;
    }

    public void setDistrictOfLastPromotion(String districtOfLastPromotion) {
        this.districtOfLastPromotion = districtOfLastPromotion;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public String getDistrictOfInitialAppointment() {
        return districtOfInitialAppointment;
    }

    public void setDistrictOfInitialAppointment(String districtOfInitialAppointment) {
        this.districtOfInitialAppointment = districtOfInitialAppointment;
    }

    public String getInitialAppointmentDesignation() {
        return initialAppointmentDesignation;
    }

    public void setInitialAppointmentDesignation(String initialAppointmentDesignation) {
        this.initialAppointmentDesignation = initialAppointmentDesignation;
    }

    public String getInitialAppointmentGrade() {
        return initialAppointmentGrade;
    }

    public void setInitialAppointmentGrade(String initialAppointmentGrade) {
        this.initialAppointmentGrade = initialAppointmentGrade;
    }

    public String getInitialAppointmentSubject() {
        return initialAppointmentSubject;
    }

    public void setInitialAppointmentSubject(String initialAppointmentSubject) {
        this.initialAppointmentSubject = initialAppointmentSubject;
    }

    public String getHasTrainings() {
        return hasTrainings;
    }

    public void setHasTrainings(String hasTrainings) {
        this.hasTrainings = hasTrainings;
    }

    public String getHas_cpd_training() {
        return has_cpd_training;
    }

    public void setHas_cpd_training(String has_cpd_training) {
        this.has_cpd_training = has_cpd_training;
    }

    public String getHas_induction_training() {
        return has_induction_training;
    }

    public void setHas_induction_training(String has_induction_training) {
        this.has_induction_training = has_induction_training;
    }

    public String getHas_in_service_training() {
        return has_in_service_training;
    }

    public void setHas_in_service_training(String has_in_service_training) {
        this.has_in_service_training = has_in_service_training;
    }

    public String getHas_foreign_training() {
        return has_foreign_training;
    }

    public void setHas_foreign_training(String has_foreign_training) {
        this.has_foreign_training = has_foreign_training;
    }

    public String getHas_promoted_training() {
        return has_promoted_training;
    }

    public void setHas_promoted_training(String has_promoted_training) {
        this.has_promoted_training = has_promoted_training;
    }

    public String getCadre_info() {
        return cadre_info;
    }

    public void setCadre_info(String cadre_info) {
        this.cadre_info = cadre_info;
    }

    public String getIs_deputed() {
        return is_deputed;
    }

    public void setIs_deputed(String is_deputed) {
        this.is_deputed = is_deputed;
    }

    public String getDeputation_department() {
        return deputation_department;
    }

    public void setDeputation_department(String deputation_department) {
        this.deputation_department = deputation_department;
    }

    public String getDeputation_from_date() {
        return deputation_from_date;
    }

    public void setDeputation_from_date(String deputation_from_date) {
        this.deputation_from_date = deputation_from_date;
    }

    public String getDeputation_till_date() {
        return deputation_till_date;
    }

    public void setDeputation_till_date(String deputation_till_date) {
        this.deputation_till_date = deputation_till_date;
    }

    public String getSt_covid_status() {
        return st_covid_status;
    }

    public void setSt_covid_status(String st_covid_status) {
        this.st_covid_status = st_covid_status;
    }

    public String getSt_transfer_status() {
        return st_transfer_status;
    }

    public void setSt_transfer_status(String st_transfer_status) {
        this.st_transfer_status = st_transfer_status;
    }

    public String getSt_special_students_training_institute() {
        return st_special_students_training_institute;
    }

    public void setSt_special_students_training_institute(String st_special_students_training_institute) {
        this.st_special_students_training_institute = st_special_students_training_institute;
    }

    public String getSt_special_students_training_type() {
        return st_special_students_training_type;
    }

    public void setSt_special_students_training_type(String st_special_students_training_type) {
        this.st_special_students_training_type = st_special_students_training_type;
    }

    public String getSt_notified_seniority_no() {
        return st_notified_seniority_no;
    }

    public void setSt_notified_seniority_no(String st_notified_seniority_no) {
        this.st_notified_seniority_no = st_notified_seniority_no;
    }

    public String getSt_is_any_family_disability() {
        return st_is_any_family_disability;
    }

    public void setSt_is_any_family_disability(String st_is_any_family_disability) {
        this.st_is_any_family_disability = st_is_any_family_disability;
    }

    public String getSt_person_disable() {
        return st_person_disable;
    }

    public void setSt_person_disable(String st_person_disable) {
        this.st_person_disable = st_person_disable;
    }

    public String getSt_disability_type() {
        return st_disability_type;
    }

    public void setSt_disability_type(String st_disability_type) {
        this.st_disability_type = st_disability_type;
    }

    public String getSt_is_suffering_life_threatening_disease() {
        return st_is_suffering_life_threatening_disease;
    }

    public void setSt_is_suffering_life_threatening_disease(String st_is_suffering_life_threatening_disease) {
        this.st_is_suffering_life_threatening_disease = st_is_suffering_life_threatening_disease;
    }

    public String getSt_life_threatening_disease() {
        return st_life_threatening_disease;
    }

    public void setSt_life_threatening_disease(String st_life_threatening_disease) {
        this.st_life_threatening_disease = st_life_threatening_disease;
    }

    public String getSt_life_threatening_disease_other() {
        return st_life_threatening_disease_other;
    }

    public void setSt_life_threatening_disease_other(String st_life_threatening_disease_other) {
        this.st_life_threatening_disease_other = st_life_threatening_disease_other;
    }

    public String getSubject_name() {
        return subject_name;
    }

    public void setSubject_name(String subject_name) {
        this.subject_name = subject_name;
    }

    /**
     * The Teachers columns of this teacher, after the shared ones.
     */
    @Override
    public ContentValues getContentValues() {
        // Person's columns come first. ContentValues.put replaces a key that is already present,
        // so any column put below wins over a superclass column of the same name.
        ContentValues values = super.getContentValues();
        // The inherited person id fills teacher_id, and the inherited person data that follows is
        // written under Teacher column names.
        values.put("teacher_id", getPerson_id());
        values.put("name", getPerson_name());
        values.put("s_urdu_name", urdu_name);
        values.put("father_name", getFather_name());
        values.put("dob", getDob());
        values.put("gender", getPerson_gender());
        values.put("cnic", getCnic());
        values.put("marital_status", marital_status);
        // The inherited mobile_no is stored as teacher_contact.
        values.put("teacher_contact", getMobile_no());
        values.put("email", email);
        values.put("address", getAddress());
        values.put("personal_no", personal_no);
        values.put("level", level);
        values.put("education_complete_year", education_completion_year);
        values.put("education_subject", education_subject);
        values.put("degree_id", degree_id);
        // From here on, field names and column names diverge: type, designation and grade go to
        // stt_id, std_id and stg_id. A column key typed here must match the Teachers table
        // exactly, and renaming a field does not rename its column.
        values.put("stt_id", type);
        values.put("std_id", designation);
        values.put("std_name", designation_name);
        values.put("stg_id", grade);
        values.put("stg_name", grade_name);
        values.put("subject_id", subject_id);
        values.put("is_head", is_head);
        values.put("joining_date", joining_date);
        values.put("posting_date", posting_date);
        values.put("st_verification_status", st_verification_status);
        values.put("st_professional_qualification", st_professional_qualification);
        values.put("st_increase_professional_qualification", st_increase_professional_qualification);
        values.put("st_certificates", st_certificates);
        values.put("st_certificate_last_year", st_certificate_last_year);
        values.put("st_head_charge", st_head_charge);
        values.put("education_subject_id", education_subject_id);
        // Each of these fields gains an st_ prefix on its way to the table.
        values.put("st_is_dual_national", is_dual_national);
        values.put("st_dual_national_country", dual_national_country);
        values.put("st_rejection_reason", rejection_reason);
        values.put("st_is_dob_same", is_dob_same);
        values.put("st_dob_matric", st_dob_matric);
        // Columns ending in idFk take ids: the domicile here, and below the posted-against post
        // and the four initial appointment values.
        values.put("st_domicile_idFk", st_domicile);
        values.put("st_date_of_joining_at_present_post", st_data_of_joining_at_present_post);
        // The login name and password are put as plain Strings, like every other value here.
        values.put("st_username", loginUserName);
        values.put("st_password", loginPassword);
        values.put("st_post_idFk", postedAgainstId);
        // profileVerificationStatus goes to st_mark_status, alongside st_verification_status put
        // above.
        values.put("st_mark_status", profileVerificationStatus);
        values.put("st_district_last_promotion", districtOfLastPromotion);
        values.put("st_pic_url", pictureUrl);
        values.put("st_initial_appointment_district_idFk", districtOfInitialAppointment);
        values.put("st_initial_appointment_designation_idFk", initialAppointmentDesignation);
        values.put("st_initial_appointment_grade_idFk", initialAppointmentGrade);
        values.put("st_initial_appointment_subject_idFk", initialAppointmentSubject);
        // The extra columns take their keys from TeacherTable.TeacherExtraColumns constants, so
        // those constants decide the column names.
        values.put(TeacherTable.TeacherExtraColumns.hasTrainings, hasTrainings);
        values.put(TeacherTable.TeacherExtraColumns.hasCpdTraining, has_cpd_training);
        values.put(TeacherTable.TeacherExtraColumns.hasInductionTraining, has_induction_training);
        values.put(TeacherTable.TeacherExtraColumns.hasInServiceTraining, has_in_service_training);
        values.put(TeacherTable.TeacherExtraColumns.hasForeignTraining, has_foreign_training);
        values.put(TeacherTable.TeacherExtraColumns.hasPromotedTraining, has_promoted_training);
        values.put(TeacherTable.TeacherExtraColumns.cadreInfo, cadre_info);
        values.put(TeacherTable.TeacherExtraColumns.isDeputed, is_deputed);
        values.put(TeacherTable.TeacherExtraColumns.deputationDepartment, deputation_department);
        values.put(TeacherTable.TeacherExtraColumns.deputationFromDate, deputation_from_date);
        values.put(TeacherTable.TeacherExtraColumns.deputationTillDate, deputation_till_date);
        values.put(TeacherTable.TeacherExtraColumns.covidStatus, st_covid_status);
        values.put(TeacherTable.TeacherExtraColumns.transferStatus, st_transfer_status);
        values.put(TeacherTable.TeacherExtraColumns.specialStudentsTrainingInstitute, st_special_students_training_institute);
        values.put(TeacherTable.TeacherExtraColumns.specialStudentsTrainingType, st_special_students_training_type);
        values.put(TeacherTable.TeacherExtraColumns.notifiedSeniorityNo, st_notified_seniority_no);
        values.put(TeacherTable.TeacherExtraColumns.isAnyFamilyDisability, st_is_any_family_disability);
        values.put(TeacherTable.TeacherExtraColumns.personDisable, st_person_disable);
        values.put(TeacherTable.TeacherExtraColumns.disabilityType, st_disability_type);
        values.put(TeacherTable.TeacherExtraColumns.isSufferingLifeThreateningDisease, st_is_suffering_life_threatening_disease);
        values.put(TeacherTable.TeacherExtraColumns.lifeThreateningDisease, st_life_threatening_disease);
        values.put(TeacherTable.TeacherExtraColumns.lifeThreateningDiseaseOther, st_life_threatening_disease_other);
        // Each field that was never set is still put, with a null value, so the result holds every
        // Teacher column as well as the Person ones.
        return values;
    }

    /**
     * Inserts or updates the Teachers row through TeacherTable.insertTeacher, matched by teacher_id,
     * or by pk_id while the teacher has no id yet.
     */
    @Override
    public void insert(SQLiteDatabase db) {
        TeacherTable.insertTeacher(this, db);
    }

    /**
     * Checks the teacher's required data and returns all failures as one block of text. Each entry
     * is numbered from validationErrorNumber and ends with a blank line. An empty string means no
     * rule failed.
     */
    public String validateData() {
        // Messages are appended in the order of the checks below, and that order sets both the
        // order of the text and the number each failure gets.
        String errorTeachers = "";
        // person_name is read straight from Person. The value AppUtil.getValue returns is also
        // used to name the teacher in every later message.
        String name = AppUtil.getValue(person_name);
        if (name.isEmpty()) {
            // Worked example: with the counter at 1 and an empty name, this adds "1. A teacher has
            // no value for name." and a blank line, and leaves the counter at 2.
            errorTeachers += validationErrorNumber + ". A teacher has no value for name.\n\n";
            validationErrorNumber++;
            // Later messages then read, for example, "Gender of a teacher has not been specified."
            name = "a teacher";
        } else if (!AppUtil.isValidName(name)) {
            errorTeachers += validationErrorNumber + ". " + name + " is not valid name of teacher.\n\n";
            validationErrorNumber++;
        }

        // This check and most of the ones below only test for an empty value after
        // AppUtil.getValue, not for a valid choice or format.
        if (AppUtil.getValue(person_gender).isEmpty()) {
            errorTeachers += validationErrorNumber + ". Gender of " + name + " has not been specified.\n\n";
            validationErrorNumber++;
        }

        if (AppUtil.getValue(dob).isEmpty()) {
            errorTeachers += validationErrorNumber + ". Dob of " + name + " is missing.\n\n";
            validationErrorNumber++;
        }

        // Unlike most of the checks, this one does not test for emptiness itself; whether an empty
        // CNIC fails is left to AppUtil.isValidCnic.
        if (!AppUtil.isValidCnic(AppUtil.getValue(cnic))) {
            errorTeachers += validationErrorNumber + ". CNIC of " + name + " is not valid.\n\n";
            validationErrorNumber++;
        }

        if (AppUtil.getValue(father_name).isEmpty()) {
            errorTeachers += validationErrorNumber + ". Father name of " + name + " is missing.\n\n";
            validationErrorNumber++;
        }

        // Only the length is tested, with 11 as the minimum. A returned value of 10 characters,
        // such as "0300123456", fails, and the characters themselves are not examined here.
        if (AppUtil.getValue(mobile_no).length() < 11) {
            errorTeachers += validationErrorNumber + ". Contact number of " + name + " is not valid.\n\n";
            validationErrorNumber++;
        }

        if (AppUtil.getValue(personal_no).isEmpty()) {
            errorTeachers += validationErrorNumber + ". Personal no. of " + name + " is missing.\n\n";
            validationErrorNumber++;
        }

        if (AppUtil.getValue(marital_status).isEmpty()) {
            errorTeachers += validationErrorNumber + ". Marital status of " + name + " has not been specified.\n\n";
            validationErrorNumber++;
        }

        // Only the designation and grade ids are checked; designation_name and grade_name may be
        // empty without producing an error.
        if (AppUtil.getValue(designation).isEmpty()) {
            errorTeachers += validationErrorNumber + ". Designation of " + name + " has not been specified.\n\n";
            validationErrorNumber++;
        }

        if (AppUtil.getValue(grade).isEmpty()) {
            errorTeachers += validationErrorNumber + ". Grade of " + name + " has not been specified.\n\n";
            validationErrorNumber++;
        }

        // The service joining date and the school posting date are checked only for presence, not
        // for a valid date or their order.
        if (AppUtil.getValue(joining_date).isEmpty()) {
            errorTeachers += validationErrorNumber + ". Date of joining in service of " + name + " is missing.\n\n";
            validationErrorNumber++;
        }

        if (AppUtil.getValue(posting_date).isEmpty()) {
            errorTeachers += validationErrorNumber + ". Date of posting in current school of " + name + " is missing.\n\n";
            validationErrorNumber++;
        }

        // level is what the message calls academic qualification.
        if (AppUtil.getValue(level).isEmpty()) {
            errorTeachers += validationErrorNumber + ". Academic qualification of " + name + " has not been specified.\n\n";
            validationErrorNumber++;
        }

        // The last check. Any new rule added after it gets the next number in sequence.
        if (AppUtil.getValue(st_professional_qualification).isEmpty()) {
            errorTeachers += validationErrorNumber + ". Professional qualification of " + name + " has not been specified.\n\n";
            validationErrorNumber++;
        }

        // Worked example: with the counter at 5 and only gender and date of birth missing for a
        // teacher named N, this returns "5. Gender of N has not been specified.", a blank line,
        // "6. Dob of N is missing." and a blank line, and leaves the counter at 7 for the next
        // teacher.
        return errorTeachers;
    }
}
