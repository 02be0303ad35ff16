package pk.gov.dalvotra.sis.models;

/**
 * A designation that a support staff member can hold.
 */
public class SupportStaffDesignation extends CommonInfo {

    /**
     * Both values are Strings, and nothing here requires either to be set or unique.
     */
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
