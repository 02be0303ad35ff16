package pk.gov.dalvotra.sis.models;

/**
 * A teacher on the CPD participation screen: whether invited and the attendance status
 * ("Present", "Absent" or "On Leave") chosen for the month.
 */
public class CpdTeacher {

    private String teacherId;
    private String teacherName;
    /**
     * status is null until set. Compare it with equals against the exact texts "Present", "Absent"
     * and "On Leave".
     */
    private String status;
    /**
     * invited is false until set.
     */
    private boolean invited;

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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public boolean isInvited() {
        return invited;
    }

    public void setInvited(boolean invited) {
        this.invited = invited;
    }
}
