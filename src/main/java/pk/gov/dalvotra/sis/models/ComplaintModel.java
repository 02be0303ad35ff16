/*
 * Carries one listed complaint as eleven text fields with plain getters and setters. Department,
 * type and sub-type arrive as names rather than ids, so an entry cannot be linked back to
 * ComplaintAreas, ComplaintCategories or ComplaintSubCategories by id; every field is null until
 * set and nothing is checked.
 */
package pk.gov.dalvotra.sis.models;

/**
 * One complaint as the complaint list returns it.
 */
public class ComplaintModel {

    /**
     * c_complaint_idFk is the only field named as an id; every other field holds a name, code or
     * free text.
     */
    private String c_complaint_idFk;
    /**
     * What the complaint is against is kept as text, and the district, school and teacher fields
     * beside it are set independently; nothing here makes their presence depend on this value.
     */
    private String c_complaint_against;
    private String c_complaint_against_district_name;
    /**
     * The EMIS code is text, so its digits and any leading zeros are kept as given.
     */
    private String c_complaint_against_school_emis;
    private String c_complaint_against_school_name;
    private String c_complaint_against_teacher_name;
    /**
     * The complaint's wording is kept whole; no length limit or trimming is applied.
     */
    private String c_complaint_text;
    private String c_dept_name;
    private String c_type_name;
    private String c_subtype_name;
    /**
     * The status is free text; its values and their meaning come from whatever filled the object.
     */
    private String c_status;

    public String getC_complaint_idFk() {
        return c_complaint_idFk;
    }

    public void setC_complaint_idFk(String c_complaint_idFk) {
        this.c_complaint_idFk = c_complaint_idFk;
    }

    public String getC_complaint_against() {
        return c_complaint_against;
    }

    public void setC_complaint_against(String c_complaint_against) {
        this.c_complaint_against = c_complaint_against;
    }

    public String getC_complaint_against_district_name() {
        return c_complaint_against_district_name;
    }

    public void setC_complaint_against_district_name(String c_complaint_against_district_name) {
        this.c_complaint_against_district_name = c_complaint_against_district_name;
    }

    public String getC_complaint_against_school_emis() {
        return c_complaint_against_school_emis;
    }

    public void setC_complaint_against_school_emis(String c_complaint_against_school_emis) {
        this.c_complaint_against_school_emis = c_complaint_against_school_emis;
    }

    public String getC_complaint_against_school_name() {
        return c_complaint_against_school_name;
    }

    public void setC_complaint_against_school_name(String c_complaint_against_school_name) {
        this.c_complaint_against_school_name = c_complaint_against_school_name;
    }

    public String getC_complaint_against_teacher_name() {
        return c_complaint_against_teacher_name;
    }

    public void setC_complaint_against_teacher_name(String c_complaint_against_teacher_name) {
        this.c_complaint_against_teacher_name = c_complaint_against_teacher_name;
    }

    public String getC_complaint_text() {
        return c_complaint_text;
    }

    public void setC_complaint_text(String c_complaint_text) {
        this.c_complaint_text = c_complaint_text;
    }

    public String getC_dept_name() {
        return c_dept_name;
    }

    public void setC_dept_name(String c_dept_name) {
        this.c_dept_name = c_dept_name;
    }

    public String getC_type_name() {
        return c_type_name;
    }

    public void setC_type_name(String c_type_name) {
        this.c_type_name = c_type_name;
    }

    public String getC_subtype_name() {
        return c_subtype_name;
    }

    public void setC_subtype_name(String c_subtype_name) {
        this.c_subtype_name = c_subtype_name;
    }

    public String getC_status() {
        return c_status;
    }

    public void setC_status(String c_status) {
        this.c_status = c_status;
    }
}
