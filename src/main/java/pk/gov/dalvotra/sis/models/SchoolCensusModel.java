/*
 * Holds one census record with a getter and setter per field and no logic. localId is a long,
 * while cslId and the school, markaz, tehsil and district ids are Strings, so the two kinds of id
 * cannot be compared without converting. The form data and the PDF data are each kept whole in a
 * single String. The dates are Strings too, so ordering records by date means parsing them.
 */
package pk.gov.dalvotra.sis.models;

/**
 * One school's census form as kept on the device: the form data and its PDF data, the census status,
 * the submission and update dates, and the ids of the school and of its markaz, tehsil and district.
 */
public class SchoolCensusModel {

    /**
     * localId is a primitive long, so a record whose id was never set reads as 0 rather than null.
     */
    private long localId;
    private String cslId;
    /**
     * data and censusPdfData are independent Strings; setting one leaves the other untouched.
     */
    private String data;
    private String censusPdfData;
    private String status;
    private String dateOfSubmission;
    private String dateOfUpdate;
    private String school_id;
    private String markaz_id;
    private String tehsil_id;
    private String district_id;

    public long getLocalId() {
        return localId;
    }

    public void setLocalId(long localId) {
        this.localId = localId;
    }

    public String getCslId() {
        return cslId;
    }

    public void setCslId(String cslId) {
        this.cslId = cslId;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getCensusPdfData() {
        return censusPdfData;
    }

    public void setCensusPdfData(String censusPdfData) {
        this.censusPdfData = censusPdfData;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDateOfSubmission() {
        return dateOfSubmission;
    }

    public void setDateOfSubmission(String dateOfSubmission) {
        this.dateOfSubmission = dateOfSubmission;
    }

    public String getDateOfUpdate() {
        return dateOfUpdate;
    }

    public void setDateOfUpdate(String dateOfUpdate) {
        this.dateOfUpdate = dateOfUpdate;
    }

    public String getSchool_id() {
        return school_id;
    }

    public void setSchool_id(String school_id) {
        this.school_id = school_id;
    }

    public String getMarkaz_id() {
        return markaz_id;
    }

    public void setMarkaz_id(String markaz_id) {
        this.markaz_id = markaz_id;
    }

    public String getTehsil_id() {
        return tehsil_id;
    }

    public void setTehsil_id(String tehsil_id) {
        this.tehsil_id = tehsil_id;
    }

    public String getDistrict_id() {
        return district_id;
    }

    public void setDistrict_id(String district_id) {
        this.district_id = district_id;
    }
}
