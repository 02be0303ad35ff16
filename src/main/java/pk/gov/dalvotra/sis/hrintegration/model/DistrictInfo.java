package pk.gov.dalvotra.sis.hrintegration.model;

/**
 * A district whose health board can certify a medical leave (api/leave_types), shown by name.
 */
public class DistrictInfo {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * toString yields only the name; the id is not part of the text.
     */
    @Override
    public String toString() {
        return name;
    }
}
