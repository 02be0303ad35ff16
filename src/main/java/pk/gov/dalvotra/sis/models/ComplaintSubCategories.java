package pk.gov.dalvotra.sis.models;

/**
 * A complaint sub-type and the type it belongs to.
 */
public class ComplaintSubCategories {

    /**
     * The id is kept as text, so compare ids with equals, never with ==.
     */
    private String cst_subtype_id;
    private String cst_subtype_name;
    /**
     * This holds the id of the complaint type this sub-type belongs to. Match on it to list the
     * sub-types of one type.
     */
    private String cst_type_idFk;

    public String getCst_subtype_id() {
        return cst_subtype_id;
    }

    public void setCst_subtype_id(String cst_subtype_id) {
        this.cst_subtype_id = cst_subtype_id;
    }

    public String getCst_subtype_name() {
        return cst_subtype_name;
    }

    public void setCst_subtype_name(String cst_subtype_name) {
        this.cst_subtype_name = cst_subtype_name;
    }

    public String getCst_type_idFk() {
        return cst_type_idFk;
    }

    public void setCst_type_idFk(String cst_type_idFk) {
        this.cst_type_idFk = cst_type_idFk;
    }
}
