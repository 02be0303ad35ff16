/*
 * Carries one student's attendance entry as nine text fields, each with a plain getter and setter.
 * Nothing is checked or converted, and every field starts as null until its setter runs.
 */
package pk.gov.dalvotra.sis.models;

/**
 * One student's attendance on one date, as a row of table_attendance_revamped.
 */
public class AttendanceModel {

    private String studentId;
    private String studentName;
    private String fatherName;
    /**
     * Each id sits beside its display name and the setters are independent, so changing classId
     * leaves className as it was; a caller moving a student must set both.
     */
    private String classId;
    private String className;
    private String sectionId;
    private String sectionName;
    /**
     * Kept as text in whatever format the caller gives; nothing here parses it, so two dates
     * compare only as strings.
     */
    private String attendanceDate;
    private String attendanceStatus;

    public String getStudentId() {
        return studentId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public String getFatherName() {
        return fatherName;
    }

    public void setFatherName(String fatherName) {
        this.fatherName = fatherName;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getSectionId() {
        return sectionId;
    }

    public void setSectionId(String sectionId) {
        this.sectionId = sectionId;
    }

    public String getSectionName() {
        return sectionName;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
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
     * Any text is accepted, null or empty included; what each status value means is left to the
     * code that sets and reads it.
     */
    public void setAttendanceStatus(String attendanceStatus) {
        this.attendanceStatus = attendanceStatus;
    }
}
