package pk.gov.dalvotra.sis.models;

import java.util.ArrayList;

/**
 * The reply listing teachers who want a mutual transfer; "data" holds the teachers.
 */
public class TeachersForMutualIntentMainObject {

    private boolean success;
    private String message;
    private ArrayList<TeachersForMutualIntentSubObject> data;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    /**
     * With no initializer, this is null until the reply fills it, so check before looping.
     */
    public ArrayList<TeachersForMutualIntentSubObject> getData() {
        return data;
    }
}
