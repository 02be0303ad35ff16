package pk.gov.dalvotra.sis.models.tfm_schedule_models;

/**
 * The meeting details reply of one teacher friendly meeting; "data" is the meeting.
 */
public class TFMMeetingDetailsMainObject {

    /**
     * Gson fills this by field name, so renaming it stops "data" from being read.
     */
    private TFMMeetingDetailsSubObject data;

    public TFMMeetingDetailsSubObject getData() {
        return data;
    }
}
