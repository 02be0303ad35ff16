package pk.gov.dalvotra.sis.models.tfm_schedule_models;

/**
 * A teacher of the markaz as a teacher friendly meeting lists them: who they are, their school,
 * whether they are invited (1) or not (0), and their attendance once marked ("1" attended, "0"
 * absent, empty while not marked).
 */
public class TFMTeacherObject {

    private String st_id;
    private String st_name;
    private String s_emis_code;
    private String s_name;
    /**
     * A missing value reads as 0, which is the same as not invited.
     */
    private int tfmt_is_invited;
    private String tfmt_attendance;

    public String getSt_id() {
        return st_id;
    }

    public String getSt_name() {
        return st_name;
    }

    public String getS_emis_code() {
        return s_emis_code;
    }

    public String getS_name() {
        return s_name;
    }

    public int getTfmt_is_invited() {
        return tfmt_is_invited;
    }

    /**
     * Changes only this object; nothing here sends the new value to the server.
     */
    public void setTfmt_is_invited(int tfmt_is_invited) {
        this.tfmt_is_invited = tfmt_is_invited;
    }

    /**
     * Never returns null. An absent attendance reads as empty, the unmarked state, so callers can
     * compare against "1" and "0" directly.
     */
    public String getTfmt_attendance() {
        return tfmt_attendance == null ? "" : tfmt_attendance;
    }

    public void setTfmt_attendance(String tfmt_attendance) {
        this.tfmt_attendance = tfmt_attendance;
    }
}
