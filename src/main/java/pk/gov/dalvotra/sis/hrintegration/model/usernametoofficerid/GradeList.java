package pk.gov.dalvotra.sis.hrintegration.model.usernametoofficerid;

import com.google.gson.annotations.SerializedName;

/**
 * A pay grade of the services form, sent by its id and shown by its name.
 */
public class GradeList {

    /**
     * The id is the value sent back. The name is only shown, through toString.
     */
    @SerializedName("grd_id")
    private String grdId;
    @SerializedName("grd_name")
    private String grdName;

    public String getGrdId() {
        return grdId;
    }

    @Override
    public String toString() {
        return grdName;
    }
}
