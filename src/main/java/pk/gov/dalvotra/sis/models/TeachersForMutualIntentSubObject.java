/*
 * Holds one read-only row of the mutual transfer list: every field is a string with only a getter,
 * so values stay as delivered.
 */
package pk.gov.dalvotra.sis.models;

/**
 * A teacher open to a mutual transfer, with the school, its place and the teacher's contact.
 */
public class TeachersForMutualIntentSubObject {

    private String cnic;
    private String contact_no;
    private String d_name;
    private String t_name;
    private String s_name;
    private String s_emis_code;
    /**
     * The school's latitude and longitude come as text; placing it on a map needs both parsed,
     * with null handled.
     */
    private String s_lat;
    private String s_lng;

    public String getCnic() {
        return cnic;
    }

    public String getContact_no() {
        return contact_no;
    }

    public String getD_name() {
        return d_name;
    }

    public String getT_name() {
        return t_name;
    }

    public String getS_name() {
        return s_name;
    }

    public String getS_emis_code() {
        return s_emis_code;
    }

    public String getS_lat() {
        return s_lat;
    }

    public String getS_lng() {
        return s_lng;
    }
}
