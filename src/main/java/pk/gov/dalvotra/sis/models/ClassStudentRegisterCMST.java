/*
 * Holds one student's registration card as plain String properties, each with a getter and setter
 * that store and return the value unchanged, with no checks or conversions. The class is
 * Serializable and every field is a String, so an instance can be written whole into a Bundle or
 * Intent extra and read back with the same field values. No serialVersionUID is declared, so Java
 * computes one from the class shape. Adding or removing a field changes that value, and instances
 * serialized before the change then fail to deserialize.
 */
package pk.gov.dalvotra.sis.models;

import java.io.Serializable;

/**
 * A student's card in the central model school (CMST) register: the student and school shown on
 * the registration dialog, the parent or guardian, the principal or head teacher to contact, the
 * registration id (cmsr_id) and its status.
 */
public class ClassStudentRegisterCMST implements Serializable {

    /**
     * The registration id, kept separate from studentID, which identifies the student.
     */
    private String cmsr_id;
    private String studentID;
    private String studnetName;
    private String dob;
    private String enrollmentNo;
    private String classSection;
    private String pictureUrl;
    private String schoolName;
    private String parentGuardianName;
    /**
     * The CNIC is kept as text, and the setter enforces no format or length.
     */
    private String parentGuardianCNIC;
    private String parentGuardianMobile;
    /**
     * The principal's or head teacher's contact number is held as a String, so leading zeros and
     * symbols are kept exactly as given.
     */
    private String prinicipalHeadTeacherName;
    private String prinicipalHeadTeacherContactNo;
    /**
     * The status is free text; nothing here limits it to a set of allowed values.
     */
    private String status;

    public String getCmsr_id() {
        return cmsr_id;
    }

    public void setCmsr_id(String cmsr_id) {
        this.cmsr_id = cmsr_id;
    }

    public String getStudentID() {
        return studentID;
    }

    public void setStudentID(String studentID) {
        this.studentID = studentID;
    }

    public String getStudnetName() {
        return studnetName;
    }

    public void setStudnetName(String studnetName) {
        this.studnetName = studnetName;
    }

    public String getDob() {
        return dob;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public String getEnrollmentNo() {
        return enrollmentNo;
    }

    public void setEnrollmentNo(String enrollmentNo) {
        this.enrollmentNo = enrollmentNo;
    }

    public String getClassSection() {
        return classSection;
    }

    public void setClassSection(String classSection) {
        this.classSection = classSection;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public String getParentGuardianName() {
        return parentGuardianName;
    }

    public void setParentGuardianName(String parentGuardianName) {
        this.parentGuardianName = parentGuardianName;
    }

    public String getParentGuardianCNIC() {
        return parentGuardianCNIC;
    }

    public void setParentGuardianCNIC(String parentGuardianCNIC) {
        this.parentGuardianCNIC = parentGuardianCNIC;
    }

    public String getParentGuardianMobile() {
        return parentGuardianMobile;
    }

    public void setParentGuardianMobile(String parentGuardianMobile) {
        this.parentGuardianMobile = parentGuardianMobile;
    }

    public String getPrinicipalHeadTeacherName() {
        return prinicipalHeadTeacherName;
    }

    public void setPrinicipalHeadTeacherName(String prinicipalHeadTeacherName) {
        this.prinicipalHeadTeacherName = prinicipalHeadTeacherName;
    }

    public String getPrinicipalHeadTeacherContactNo() {
        return prinicipalHeadTeacherContactNo;
    }

    public void setPrinicipalHeadTeacherContactNo(String prinicipalHeadTeacherContactNo) {
        this.prinicipalHeadTeacherContactNo = prinicipalHeadTeacherContactNo;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
