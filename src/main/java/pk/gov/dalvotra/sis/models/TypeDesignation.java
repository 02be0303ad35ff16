package pk.gov.dalvotra.sis.models;

/**
 * Links a teacher type to a designation that teachers of that type can hold.
 */
public class TypeDesignation extends CommonInfo {

    /**
     * These three text ids have only getters, so this class reads them but never sets them.
     */
    private String sttd_id;
    private String sttd_type_idFk;
    private String sttd_designation_idFk;

    public String getSttd_id() {
        return sttd_id;
    }

    public String getSttd_type_idFk() {
        return sttd_type_idFk;
    }

    public String getSttd_designation_idFk() {
        return sttd_designation_idFk;
    }
}
