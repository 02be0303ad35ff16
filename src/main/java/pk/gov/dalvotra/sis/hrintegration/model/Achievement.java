package pk.gov.dalvotra.sis.hrintegration.model;

import java.io.Serializable;

/**
 * One achievement of the officer, as api/achievement_list lists it.
 */
public class Achievement implements Serializable {

    private String id;
    private String description;

    public String getId() {
        return id;
    }

    public String getDescription() {
        return description;
    }

    /**
     * toString gives only the description, and null when the reply has none.
     */
    @Override
    public String toString() {
        return description;
    }
}
