/*
 * Holds one meeting's details as read from the meeting details reply. The class has no constructor
 * or setters, so its fields get values only when they are filled in directly, as Gson does while
 * reading the reply.
 */
package pk.gov.dalvotra.sis.models.tfm_schedule_models;

import java.util.ArrayList;

/**
 * One teacher friendly meeting: when and how it is held (place or zoom) and its teachers.
 */
public class TFMMeetingDetailsSubObject {

    private String tfm_date;
    private String tfm_time;
    private String tfm_type;
    private String tfm_zoom_meeting_id;
    private String tfm_zoom_meeting_password;
    private String tfm_zoom_meeting_link;
    /**
     * The meeting's place, as a school id; the zoom fields carry the other way of holding it.
     */
    private String tfm_place_school_idFk;
    private ArrayList<TFMTeacherObject> tfm_teachers;

    public String getTfm_date() {
        return tfm_date;
    }

    public String getTfm_time() {
        return tfm_time;
    }

    public String getTfm_type() {
        return tfm_type;
    }

    public String getTfm_zoom_meeting_id() {
        return tfm_zoom_meeting_id;
    }

    public String getTfm_zoom_meeting_password() {
        return tfm_zoom_meeting_password;
    }

    public String getTfm_zoom_meeting_link() {
        return tfm_zoom_meeting_link;
    }

    public String getTfm_place_school_idFk() {
        return tfm_place_school_idFk;
    }

    /**
     * The return type has no element type, so callers get each teacher as an Object even though
     * the list holds TFMTeacherObject items.
     */
    public ArrayList getTfm_teachers() {
        return tfm_teachers;
    }
}
