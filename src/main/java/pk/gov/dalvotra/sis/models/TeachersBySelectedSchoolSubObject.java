/*
 * Carries one teacher row of a school's teacher list. All fields are strings except the insaf
 * flag, and only the start date and the insaf flag have setters, so everything else stays as the
 * reply gave it.
 */
package pk.gov.dalvotra.sis.models;

/**
 * A teacher of the selected school as the insaf teachers dialog lists it, with the start date,
 * end date and the AEO and DDEO statuses of the teacher's entry.
 */
public class TeachersBySelectedSchoolSubObject {

    /**
     * The teacher's identity and contact fields, each kept as the text the reply gave, with no
     * parsing or format check here.
     */
    private String st_id;
    private String st_school_idFk;
    private String st_name;
    private String st_cnic;
    private String st_email_address;
    private String st_dob;
    private String st_contact_no;
    private String st_residential_address;
    private String st_subject_idFk;
    private String st_increase_professional_qualification;
    /**
     * The dates and both statuses are plain strings, so any date format or status value is passed
     * through unchanged and a missing one reads as null.
     */
    private String from_date;
    private String end_date;
    private String aeo_status;
    private String ddeo_status;
    /**
     * The only non-string field; it defaults to false until setIs_insaf_teacher changes it.
     */
    private boolean is_insaf_teacher;

    public String getSt_id() {
        return st_id;
    }

    public String getSt_school_idFk() {
        return st_school_idFk;
    }

    public String getSt_name() {
        return st_name;
    }

    public String getSt_cnic() {
        return st_cnic;
    }

    public String getSt_email_address() {
        return st_email_address;
    }

    public String getSt_dob() {
        return st_dob;
    }

    public String getSt_contact_no() {
        return st_contact_no;
    }

    public String getSt_residential_address() {
        return st_residential_address;
    }

    public String getSt_subject_idFk() {
        return st_subject_idFk;
    }

    public String getSt_increase_professional_qualification() {
        return st_increase_professional_qualification;
    }

    public String getFrom_date() {
        return from_date;
    }

    public void setFrom_date(String from_date) {
        this.from_date = from_date;
    }

    public String getEnd_date() {
        return end_date;
    }

    public String getAeo_status() {
        return aeo_status;
    }

    public String getDdeo_status() {
        return ddeo_status;
    }

    public boolean isIs_insaf_teacher() {
        return is_insaf_teacher;
    }

    public void setIs_insaf_teacher(boolean is_insaf_teacher) {
        this.is_insaf_teacher = is_insaf_teacher;
    }
}
