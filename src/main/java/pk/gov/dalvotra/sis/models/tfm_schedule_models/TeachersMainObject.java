package pk.gov.dalvotra.sis.models.tfm_schedule_models;

import java.util.ArrayList;

/**
 * The teachers-by-markaz reply cached for the teacher friendly meeting dialog; "data" is the
 * teacher list.
 */
public class TeachersMainObject {

    private ArrayList<TFMTeacherObject> data;

    /**
     * Raw list: each item is a TFMTeacherObject, but callers must cast it. The list is null when
     * "data" is absent.
     */
    public ArrayList getData() {
        return data;
    }
}
