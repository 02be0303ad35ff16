package pk.gov.dalvotra.sis.models;

/**
 * A country, as a row of the countries table.
 */
public class Country extends CommonInfo {

    /**
     * The id is kept as text. Compare ids with equals, never with ==.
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
