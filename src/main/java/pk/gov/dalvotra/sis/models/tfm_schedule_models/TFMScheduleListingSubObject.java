package pk.gov.dalvotra.sis.models.tfm_schedule_models;

/**
 * One row of the scheduled meetings list: when it is held, how (place or zoom), how many teachers
 * were invited and how many attended.
 */
public class TFMScheduleListingSubObject {

    /**
     * An int, so a missing id reads as 0. The counts below stay strings as sent and need parsing
     * before arithmetic.
     */
    private int tfm_id;
    private String tfm_date;
    private String tfm_time;
    private String tfm_type;
    private String tfm_invited_count;
    private String tfm_attended_count;

    public int getTfm_id() {
        return tfm_id;
    }

    public String getTfm_date() {
        return tfm_date;
    }

    public String getTfm_time() {
        return tfm_time;
    }

    public String getTfm_type() {
        return tfm_type;
    }

    public String getTfm_invited_count() {
        return tfm_invited_count;
    }

    public String getTfm_attended_count() {
        return tfm_attended_count;
    }
}
