package pk.gov.dalvotra.sis.models;

import java.util.ArrayList;

/**
 * The cached stipend reply; "data" holds one entry per quarter with its lock state.
 */
public class StipendStudentQuarterAndLockInfoMainObject {

    /**
     * There is no setter. getData returns null until the field is filled, so check it before
     * iterating.
     */
    private ArrayList<StipendStudentQuarterAndLockInfoObject> data;

    public ArrayList<StipendStudentQuarterAndLockInfoObject> getData() {
        return data;
    }
}
