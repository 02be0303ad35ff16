package pk.gov.dalvotra.sis.hrintegration.model;

/**
 * A portability choice for an asset (api/asset_portablitiy_list), shown by its name.
 */
public class Portability {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * toString returns only the name; the id stays out of the text.
     */
    @Override
    public String toString() {
        return name;
    }
}
