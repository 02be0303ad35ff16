package pk.gov.dalvotra.sis.models;

import com.google.gson.annotations.SerializedName;

/**
 * A markaz assigned to an AEO, as the login response lists it under "aeo_markazes" and as the
 * aeo_markazes_table keeps it. The JSON keys are the table's column names.
 */
public class AeoMarkaz {

    /**
     * No annotation here, so Gson matches this field to the "id" key by its field name; renaming
     * it would stop it being filled.
     */
    private String id;
    /**
     * Gson fills these fields by the annotation strings, so those must stay equal to the response
     * keys. The Java field names can change freely.
     */
    @SerializedName("markaz_name")
    private String markazName;
    @SerializedName("markaz_idFk")
    private String markazIdFk;
    @SerializedName("tehsil_idFk")
    private String tehsilId;
    @SerializedName("district_idFk")
    private String districtId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMarkazName() {
        return markazName;
    }

    public void setMarkazName(String markazName) {
        this.markazName = markazName;
    }

    public String getMarkazIdFk() {
        return markazIdFk;
    }

    public void setMarkazIdFk(String markazIdFk) {
        this.markazIdFk = markazIdFk;
    }

    public String getTehsilId() {
        return tehsilId;
    }

    public void setTehsilId(String tehsilId) {
        this.tehsilId = tehsilId;
    }

    public String getDistrictId() {
        return districtId;
    }

    public void setDistrictId(String districtId) {
        this.districtId = districtId;
    }
}
