package pk.gov.dalvotra.sis.models;

import java.io.Serializable;

/**
 * A hardship transfer category: its id and name.
 */
public class HardshipCategory implements Serializable {

    /**
     * There are no setters, so the id and name are fixed once filled.
     */
    private String eHCID;
    private String eHCName;

    public String geteHCID() {
        return eHCID;
    }

    public String geteHCName() {
        return eHCName;
    }
}
