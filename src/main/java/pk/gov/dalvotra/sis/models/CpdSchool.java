/*
 * Carries one school's monthly CPD attendance as plain String fields with getters and setters and
 * no checks of its own. Each of the four teacher-id lists is a single String, so callers split and
 * join them. Nothing here stops one teacher from appearing in two lists, or keeps the lists
 * consistent with each other. Because the class is Serializable, an instance can be passed whole
 * through Java serialization.
 */
package pk.gov.dalvotra.sis.models;

import java.io.Serializable;

/**
 * One school's CPD record for a month, as a row of cpd_school_records_table: the comma separated
 * ids of the invited, present, absent and on-leave teachers.
 */
public class CpdSchool implements Serializable {

    /**
     * The month is a String here, while CpdMonth keeps monthNumber as an int, so matching the two
     * needs a conversion on one side.
     */
    private String monthNum;
    private String year;
    private String schoolId;
    private String schoolName;
    private String emisCode;
    /**
     * The accessor names differ in form: getInvitedTeacherIds here, but getPresentTeachersIds,
     * getAbsentTeachersIds and getOnLeaveTeachersIds for the other three.
     */
    private String invitedTeacherIds;
    private String presentTeachersIds;
    private String absentTeachersIds;
    private String onLeaveTeachersIds;

    public String getMonthNum() {
        return monthNum;
    }

    public void setMonthNum(String monthNum) {
        this.monthNum = monthNum;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public String getEmisCode() {
        return emisCode;
    }

    public void setEmisCode(String emisCode) {
        this.emisCode = emisCode;
    }

    public String getInvitedTeacherIds() {
        return invitedTeacherIds;
    }

    public void setInvitedTeacherIds(String invitedTeacherIds) {
        this.invitedTeacherIds = invitedTeacherIds;
    }

    public String getPresentTeachersIds() {
        return presentTeachersIds;
    }

    public void setPresentTeachersIds(String presentTeachersIds) {
        this.presentTeachersIds = presentTeachersIds;
    }

    public String getAbsentTeachersIds() {
        return absentTeachersIds;
    }

    public void setAbsentTeachersIds(String absentTeachersIds) {
        this.absentTeachersIds = absentTeachersIds;
    }

    public String getOnLeaveTeachersIds() {
        return onLeaveTeachersIds;
    }

    public void setOnLeaveTeachersIds(String onLeaveTeachersIds) {
        this.onLeaveTeachersIds = onLeaveTeachersIds;
    }
}
