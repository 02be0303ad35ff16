/*
 * Carries one transfer application as shown to an officer who adds comments, as twelve text fields
 * each with a getter and setter that store and return the value unchanged. Unlike TransferLog it
 * extends no base class and builds no ContentValues, so keeping the remarks on the device takes
 * more than this class.
 */
package pk.gov.dalvotra.sis.models;

import android.database.sqlite.SQLiteDatabase;

/**
 * A transfer application sent to the officer for comments: the application's id, type and category,
 * the applicant (name, CNIC, personal number, designation, subject, grade), the school applied from
 * and the officer's remarks.
 */
public class TransferApplicationsForCommentsModel {

    /**
     * Every field starts null and is held as text, so ids, the CNIC, the personal number and the
     * grade keep any leading zeros and get no numeric checks.
     */
    private String application_id;
    private String application_type;
    private String application_category;
    private String applicant_name;
    private String applicant_cnic;
    private String applicant_personal_number;
    private String applicant_designation;
    private String applicant_subject;
    private String applicant_grade;
    /**
     * The EMIS code and school name are set separately and nothing ties one to the other, so both
     * must come from the same source record to agree.
     */
    private String application_from_emis_code;
    private String application_from_school_name;
    /**
     * Remarks start null; a getter call before any setter returns null, not an empty string, so
     * display code must allow for that.
     */
    private String application_remarks;

    public String getApplication_id() {
        return application_id;
    }

    /**
     * Setters overwrite without trimming or validation; an empty string and null are both kept as
     * given.
     */
    public void setApplication_id(String application_id) {
        this.application_id = application_id;
    }

    public String getApplication_type() {
        return application_type;
    }

    public void setApplication_type(String application_type) {
        this.application_type = application_type;
    }

    public String getApplication_category() {
        return application_category;
    }

    public void setApplication_category(String application_category) {
        this.application_category = application_category;
    }

    public String getApplicant_name() {
        return applicant_name;
    }

    public void setApplicant_name(String applicant_name) {
        this.applicant_name = applicant_name;
    }

    public String getApplicant_cnic() {
        return applicant_cnic;
    }

    public void setApplicant_cnic(String applicant_cnic) {
        this.applicant_cnic = applicant_cnic;
    }

    public String getApplicant_personal_number() {
        return applicant_personal_number;
    }

    public void setApplicant_personal_number(String applicant_personal_number) {
        this.applicant_personal_number = applicant_personal_number;
    }

    public String getApplicant_designation() {
        return applicant_designation;
    }

    public void setApplicant_designation(String applicant_designation) {
        this.applicant_designation = applicant_designation;
    }

    public String getApplicant_subject() {
        return applicant_subject;
    }

    public void setApplicant_subject(String applicant_subject) {
        this.applicant_subject = applicant_subject;
    }

    public String getApplicant_grade() {
        return applicant_grade;
    }

    public void setApplicant_grade(String applicant_grade) {
        this.applicant_grade = applicant_grade;
    }

    public String getApplication_from_emis_code() {
        return application_from_emis_code;
    }

    public void setApplication_from_emis_code(String application_from_emis_code) {
        this.application_from_emis_code = application_from_emis_code;
    }

    public String getApplication_from_school_name() {
        return application_from_school_name;
    }

    public void setApplication_from_school_name(String application_from_school_name) {
        this.application_from_school_name = application_from_school_name;
    }

    /**
     * Returns the remarks exactly as last set, with no default text.
     */
    public String getApplication_remarks() {
        return application_remarks;
    }

    public void setApplication_remarks(String application_remarks) {
        this.application_remarks = application_remarks;
    }

    /**
     * Keeps this application on the device. No table of this tree holds these rows, so nothing is
     * written.
     */
    public void insert(SQLiteDatabase db) {
    }
}
