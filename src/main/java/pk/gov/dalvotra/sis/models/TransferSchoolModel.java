/*
 * Holds one candidate school for a transfer preference with plain accessors, and is Serializable
 * along with its list of vacant posts.
 */
package pk.gov.dalvotra.sis.models;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A school offered for a transfer preference: id, name, EMIS code, location, the server's transfer
 * message and its vacant posts.
 */
public class TransferSchoolModel implements Serializable {

    private String schoolId;
    private String schoolName;
    private String schoolEmisCode;
    private String lat;
    private String lng;
    private String transferMsg;
    /**
     * Untyped list that starts empty and has no setter, so callers add posts through the list the
     * getter returns and cast elements when reading; serializing the school also serializes each
     * element, which fails with NotSerializableException if an element is not Serializable.
     */
    private ArrayList vacantPostsList = new ArrayList();

    public String getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public String getSchoolEmisCode() {
        return schoolEmisCode;
    }

    public void setSchoolEmisCode(String schoolEmisCode) {
        this.schoolEmisCode = schoolEmisCode;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getTransferMsg() {
        return transferMsg;
    }

    public void setTransferMsg(String transferMsg) {
        this.transferMsg = transferMsg;
    }

    public ArrayList getVacantPostsList() {
        return vacantPostsList;
    }
}
