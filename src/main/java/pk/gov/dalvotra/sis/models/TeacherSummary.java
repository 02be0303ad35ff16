package pk.gov.dalvotra.sis.models;

/**
 * The teacher summary of one area or school (by level and id): teachers in total and verified
 * (the enrolled count), rejected, students in total, and whether teachers can be added.
 */
public class TeacherSummary extends Summary implements AEOCommon {

    /**
     * Read id together with level; the same id under another level names another area or school.
     */
    private String id;
    private String level;
    private String x_name;
    private String s_emis_code;
    /**
     * Counts are text, so parse them before arithmetic: "12" + "3" joins to "123" rather than
     * adding to 15.
     */
    private String total_teachers;
    private String total_students;
    /**
     * Held as text, not a boolean, so compare it with equals rather than testing it as a flag.
     */
    private String can_add_teacher;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getX_name() {
        return x_name;
    }

    public void setX_name(String x_name) {
        this.x_name = x_name;
    }

    public String getS_emis_code() {
        return s_emis_code;
    }

    public void setS_emis_code(String s_emis_code) {
        this.s_emis_code = s_emis_code;
    }

    public String getTotal_teachers() {
        return total_teachers;
    }

    public void setTotal_teachers(String total_teachers) {
        this.total_teachers = total_teachers;
    }

    public String getTotal_students() {
        return total_students;
    }

    public void setTotal_students(String total_students) {
        this.total_students = total_students;
    }

    public String getCan_add_teacher() {
        return can_add_teacher;
    }

    public void setCan_add_teacher(String can_add_teacher) {
        this.can_add_teacher = can_add_teacher;
    }
}
