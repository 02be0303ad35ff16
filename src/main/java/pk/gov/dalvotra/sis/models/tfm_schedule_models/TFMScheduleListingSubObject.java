package pk.gov.dalvotra.sis.models.tfm_schedule_models;

/**
 * One row of the scheduled meetings list.
 */
public class TFMScheduleListingSubObject {

    private int tfm_id;

    public int getTfm_id() {
        return tfm_id;
    }
}
