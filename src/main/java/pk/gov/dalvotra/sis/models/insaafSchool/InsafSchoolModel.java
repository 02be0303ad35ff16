package pk.gov.dalvotra.sis.models.insaafSchool;

import com.google.gson.annotations.SerializedName;

/**
 * One school of the Insaf school list the AEO reviews: id, EMIS code, name, type and district.
 */
public class InsafSchoolModel {

    /**
     * The annotation strings are the reply keys. The Java names can change freely, but the strings
     * cannot unless the reply changes too. A key missing from a reply leaves its field null.
     */
    @SerializedName("isu_id")
    private String isuId;
    @SerializedName("isu_s_emis_code")
    private String isuSEmisCode;
    @SerializedName("isu_s_name")
    private String isuSName;
    @SerializedName("isu_s_type")
    private String isuSType;
    @SerializedName("isu_d_name")
    private String isuDName;

    public String getIsuId() {
        return isuId;
    }

    public String getIsuSEmisCode() {
        return isuSEmisCode;
    }

    public String getIsuSName() {
        return isuSName;
    }

    public String getIsuSType() {
        return isuSType;
    }

    public String getIsuDName() {
        return isuDName;
    }
}
