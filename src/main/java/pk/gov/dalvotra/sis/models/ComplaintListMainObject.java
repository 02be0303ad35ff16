package pk.gov.dalvotra.sis.models;

import java.util.ArrayList;

/**
 * The complaint list response: whether it succeeded and the complaints.
 */
public class ComplaintListMainObject {

    private boolean success;
    /**
     * data stays null unless it is filled, so callers must check it before iterating.
     */
    private ArrayList<ComplaintModel> data;

    public boolean isSuccess() {
        return success;
    }

    public ArrayList<ComplaintModel> getData() {
        return data;
    }
}
