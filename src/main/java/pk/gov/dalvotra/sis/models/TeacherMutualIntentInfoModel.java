package pk.gov.dalvotra.sis.models;

/**
 * A teacher's saved mutual transfer intent: where the teacher wants to go and how to be reached.
 */
public class TeacherMutualIntentInfoModel {

    /**
     * mt_id is an int, so it reads 0 when never set; the text ids below read null instead.
     */
    private int mt_id;
    private String mt_transfer_district_idFk;
    private String mt_transfer_tehsil_idFk;
    private String mt_transfer_contact_no;

    public int getMt_id() {
        return mt_id;
    }

    public String getMt_transfer_district_idFk() {
        return mt_transfer_district_idFk;
    }

    public String getMt_transfer_tehsil_idFk() {
        return mt_transfer_tehsil_idFk;
    }

    public String getMt_transfer_contact_no() {
        return mt_transfer_contact_no;
    }
}
