package pk.gov.dalvotra.sis.models.tfm_schedule_models;

import java.util.ArrayList;

/**
 * The list of scheduled teacher friendly meetings as Gson reads it; "data" holds the meetings.
 */
public class TFMScheduleListingMainObject {

    /**
     * Null when the reply has no "data" key; Gson does not create an empty list.
     */
    private ArrayList<TFMScheduleListingSubObject> data;

    public ArrayList<TFMScheduleListingSubObject> getData() {
        return data;
    }
}
