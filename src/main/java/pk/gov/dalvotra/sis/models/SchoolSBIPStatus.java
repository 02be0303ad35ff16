/*
 * Carries one school's SBIP row: its status, name, EMIS code, IASP flag, teacher counts and
 * location ids, all set and read through plain accessors. Every value but the local database id is
 * a String taken as given with no parsing, so counts and ids must be converted by whoever uses
 * them as numbers.
 */
package pk.gov.dalvotra.sis.models;

/**
 * The SBIP status of one school in the AEO's list, with the school's name, EMIS code, IASP flag,
 * teacher counts by verification state and location ids.
 */
public class SchoolSBIPStatus {

    /**
     * localDbId is the only primitive field, so a new object reads 0 here rather than null, and an
     * unset id cannot be told apart from an id of 0.
     */
    private long localDbId;
    private String status;
    private String schoolName;
    private String schoolEmisCode;
    private String sIsIASP;
    /**
     * Nothing ties the counts together: totalTeachers "10" with verified "4", rejected "3" and
     * pending "2" is kept as given, though the parts add up to 9.
     */
    private String totalTeachers;
    private String teachersVerified;
    private String teachersRejected;
    private String teachersPendingApproval;
    private String school_id;
    private String markaz_id;
    private String tehsil_id;
    private String district_id;

    public long getLocalDbId() {
        return localDbId;
    }

    public void setLocalDbId(long localDbId) {
        this.localDbId = localDbId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public String getSchoolEmisCode() {
        return schoolEmisCode;
    }

    public void setSchoolEmisCode(String schoolEmisCode) {
        this.schoolEmisCode = schoolEmisCode;
    }

    public String getsIsIASP() {
        return sIsIASP;
    }

    /**
     * The accessors keep the field's lowercase s, giving getsIsIASP and setsIsIASP rather than
     * getSIsIASP.
     */
    public void setsIsIASP(String sIsIASP) {
        this.sIsIASP = sIsIASP;
    }

    public String getTotalTeachers() {
        return totalTeachers;
    }

    public void setTotalTeachers(String totalTeachers) {
        this.totalTeachers = totalTeachers;
    }

    public String getTeachersVerified() {
        return teachersVerified;
    }

    public void setTeachersVerified(String teachersVerified) {
        this.teachersVerified = teachersVerified;
    }

    public String getTeachersRejected() {
        return teachersRejected;
    }

    public void setTeachersRejected(String teachersRejected) {
        this.teachersRejected = teachersRejected;
    }

    public String getTeachersPendingApproval() {
        return teachersPendingApproval;
    }

    public void setTeachersPendingApproval(String teachersPendingApproval) {
        this.teachersPendingApproval = teachersPendingApproval;
    }

    public String getSchool_id() {
        return school_id;
    }

    public void setSchool_id(String school_id) {
        this.school_id = school_id;
    }

    public String getMarkaz_id() {
        return markaz_id;
    }

    public void setMarkaz_id(String markaz_id) {
        this.markaz_id = markaz_id;
    }

    public String getTehsil_id() {
        return tehsil_id;
    }

    public void setTehsil_id(String tehsil_id) {
        this.tehsil_id = tehsil_id;
    }

    public String getDistrict_id() {
        return district_id;
    }

    public void setDistrict_id(String district_id) {
        this.district_id = district_id;
    }
}
