/*
 * Describes one candidate teacher for a mutual transfer as five plain fields with accessors, with
 * no rule linking the eligibility flag to its message.
 */
package pk.gov.dalvotra.sis.models;

/**
 * A teacher offered for a mutual transfer: id, name, personal number, and whether the teacher is
 * eligible, with the reason when not.
 */
public class TransferMutualTeacher {

    private String teacherId;
    private String teacherName;
    private String personalNumber;
    /**
     * Starts false, so a teacher whose eligibility was never set reads as ineligible;
     * ineligibleMsg is null in that case unless set separately.
     */
    private boolean eligible;
    private String ineligibleMsg;

    public String getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(String teacherId) {
        this.teacherId = teacherId;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getPersonalNumber() {
        return personalNumber;
    }

    public void setPersonalNumber(String personalNumber) {
        this.personalNumber = personalNumber;
    }

    public boolean isEligible() {
        return eligible;
    }

    /**
     * Setting true leaves any earlier ineligibleMsg in place.
     */
    public void setEligible(boolean eligible) {
        this.eligible = eligible;
    }

    public String getIneligibleMsg() {
        return ineligibleMsg;
    }

    public void setIneligibleMsg(String ineligibleMsg) {
        this.ineligibleMsg = ineligibleMsg;
    }
}
