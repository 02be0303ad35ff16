/*
 * Carries one teacher's attendance entry as six text fields with plain getters and setters and no
 * checks or conversion; unset fields stay null.
 */
package pk.gov.dalvotra.sis.models;

/**
 * One teacher's attendance on one date, as a row of table_teachers_attendance.
 */
public class AttendanceTeacherModel {

    private String teacherId;
    private String teacherName;
    /**
     * Only the picture's address is kept, as text; nothing here loads or checks it.
     */
    private String teacherPicUrl;
    /**
     * The CNIC is kept as text exactly as given, dashes or spaces included.
     */
    private String teacherCnic;
    private String attendanceDate;
    private String attendanceStatus;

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

    public String getTeacherPicUrl() {
        return teacherPicUrl;
    }

    public void setTeacherPicUrl(String teacherPicUrl) {
        this.teacherPicUrl = teacherPicUrl;
    }

    public String getTeacherCnic() {
        return teacherCnic;
    }

    public void setTeacherCnic(String teacherCnic) {
        this.teacherCnic = teacherCnic;
    }

    public String getAttendanceDate() {
        return attendanceDate;
    }

    public void setAttendanceDate(String attendanceDate) {
        this.attendanceDate = attendanceDate;
    }

    public String getAttendanceStatus() {
        return attendanceStatus;
    }

    /**
     * Any status text is accepted; as with the date, its format and meaning are left to the
     * callers.
     */
    public void setAttendanceStatus(String attendanceStatus) {
        this.attendanceStatus = attendanceStatus;
    }
}
