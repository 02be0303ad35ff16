/*
 * Carries one teacher of a school's AEO teacher summary. It extends Summary and is filled and read
 * field by field through plain getters and setters, with no logic of its own. Unlike AEOSummary it
 * does not implement AEOCommon, even though it has a getLevel method with the same signature.
 */
package pk.gov.dalvotra.sis.models;

/**
 * A teacher on the AEO teacher summary of a school, as a row of aeo_teachers: id, name,
 * verification status, designation, subject and level.
 */
public class AEOTeacher extends Summary {

    private String teacher_id;
    private String teacher_name;
    private String verification_status;
    private String designation;
    private String subject;
    /**
     * Kept as whatever text is set; nothing here limits it to the levels the summary screens use.
     */
    private String level;

    public String getTeacher_id() {
        return teacher_id;
    }

    public void setTeacher_id(String teacher_id) {
        this.teacher_id = teacher_id;
    }

    public String getTeacher_name() {
        return teacher_name;
    }

    public void setTeacher_name(String teacher_name) {
        this.teacher_name = teacher_name;
    }

    public String getVerification_status() {
        return verification_status;
    }

    public void setVerification_status(String verification_status) {
        this.verification_status = verification_status;
    }

    public String getDesignation() {
        return designation;
    }

    public void setDesignation(String designation) {
        this.designation = designation;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }
}
