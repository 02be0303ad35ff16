package pk.gov.dalvotra.sis.models;

/**
 * One school of the schools-by-tehsil reply, with the ids of the district, tehsil and markaz it
 * belongs to.
 */
public class SchoolsByTehsilDataObject {

    /**
     * With no setters, only Gson fills these fields, matching each field name to a reply key. A
     * missing key leaves s_id at 0 and the strings null.
     */
    private int s_id;
    private String s_name;
    private String s_emis_code;
    private String s_district_idFk;
    private String s_tehsil_idFk;
    private String s_markaz_idFk;

    public int getS_id() {
        return s_id;
    }

    public String getS_name() {
        return s_name;
    }

    public String getS_emis_code() {
        return s_emis_code;
    }

    public String getS_district_idFk() {
        return s_district_idFk;
    }

    public String getS_tehsil_idFk() {
        return s_tehsil_idFk;
    }

    public String getS_markaz_idFk() {
        return s_markaz_idFk;
    }
}
