package pk.gov.dalvotra.sis.models;

import java.util.ArrayList;

/**
 * The cached enrollment-target reply as Gson reads it; "data" holds the targets.
 */
public class EnrollmentTargetMainObject {

    /**
     * This is null when the reply has no "data", so check it before iterating.
     */
    private ArrayList<EnrollmentTargetObject> data;

    public ArrayList<EnrollmentTargetObject> getData() {
        return data;
    }
}
