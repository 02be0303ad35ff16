/*
 * Carries one support staff member's details and maps them to SupportStaff table columns.
 * getContentValues starts from the columns Person supplies and adds the staff columns, reading the
 * shared person data through Person getters. insert then hands the whole object to
 * SupportStaffDao.replaceStaffByCnic for the write. Every field is a plain String with no checks.
 */
package pk.gov.dalvotra.sis.models;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import app.database.SupportStaffDao;

/**
 * A non-teaching staff member of the school as kept in the SupportStaff table: designation, grade,
 * personal number, the post the member is posted against and the verification state.
 */
public class SupportStaff extends Person {

    /**
     * Written under the snts_urdu_name column, not urdu_name.
     */
    private String urdu_name;
    private String personal_no;
    /**
     * designation holds the value written to des_id, and designation_name the one written to
     * des_name. They are set separately, so nothing keeps them in step.
     */
    private String designation;
    private String designation_name;
    /**
     * grade goes to grade_id and grade_name to grade_name, the same id and name pairing that
     * designation uses.
     */
    private String grade;
    private String grade_name;
    private String posted_against;
    /**
     * Stored as snts_verification_status. rejection_reason below goes to snts_rejection_reason.
     */
    private String st_verification_status;
    private String rejection_reason;

    public String getUrdu_name() {
        return urdu_name;
    }

    public void setUrdu_name(String urdu_name) {
        this.urdu_name = urdu_name;
    }

    public String getPersonal_no() {
        return personal_no;
    }

    public void setPersonal_no(String personal_no) {
        this.personal_no = personal_no;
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

    public String getPosted_against() {
        return posted_against;
    }

    public void setPosted_against(String posted_against) {
        this.posted_against = posted_against;
    }

    public String getSt_verification_status() {
        return st_verification_status;
    }

    public void setSt_verification_status(String st_verification_status) {
        this.st_verification_status = st_verification_status;
    }

    public String getRejection_reason() {
        return rejection_reason;
    }

    public void setRejection_reason(String rejection_reason) {
        this.rejection_reason = rejection_reason;
    }

    /**
     * The SupportStaff columns of this member, after the shared ones.
     */
    @Override
    public ContentValues getContentValues() {
        // Person's columns come first. ContentValues.put replaces a key that is already present,
        // so any column put below wins over a superclass column of the same name.
        ContentValues values = super.getContentValues();
        // The inherited person id is written under the plain id column, and the person name under
        // name.
        values.put("id", getPerson_id());
        values.put("name", getPerson_name());
        values.put("snts_urdu_name", urdu_name);
        values.put("cnic", getCnic());
        values.put("personal_no", personal_no);
        // The inherited mobile_no is stored under contact.
        values.put("contact", getMobile_no());
        values.put("des_id", designation);
        values.put("des_name", designation_name);
        values.put("posted_against", posted_against);
        values.put("dob", getDob());
        values.put("gender", getPerson_gender());
        values.put("grade_id", grade);
        values.put("grade_name", grade_name);
        values.put("snts_verification_status", st_verification_status);
        values.put("snts_rejection_reason", rejection_reason);
        // Each field that was never set is still put, with a null value, so the returned object
        // holds every staff column.
        return values;
    }

    /**
     * Inserts or updates the SupportStaff row through SupportStaffDao.replaceStaffByCnic, matched by
     * CNIC with or without hyphens.
     */
    @Override
    public void insert(SQLiteDatabase db) {
        SupportStaffDao.replaceStaffByCnic(this, db);
    }
}
