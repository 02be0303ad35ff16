package pk.gov.dalvotra.sis.models;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import pk.gov.dalvotra.sis.utils.AppUtil;

/**
 * One transfer preference: the district, tehsil and school chosen, the post applied for, and the
 * preference's status with the reason when rejected.
 */
public class TransferPrefModel implements Serializable {

    /**
     * Every field is a String, so instances serialize as they are. A field of a non-serializable
     * type would make serialization throw NotSerializableException.
     */
    private String districtId;
    private String tehsilId;
    /**
     * schoolId alone starts as "" rather than null. The other fields stay null until set.
     */
    private String schoolId = "";
    private String schoolName;
    private String schoolEmisCode;
    private String postId;
    private String postName;
    private String status;
    private String statusReason;

    public String getDistrictId() {
        return districtId;
    }

    public void setDistrictId(String districtId) {
        this.districtId = districtId;
    }

    public String getTehsilId() {
        return tehsilId;
    }

    public void setTehsilId(String tehsilId) {
        this.tehsilId = tehsilId;
    }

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

    public String getPostId() {
        return postId;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public String getPostName() {
        return postName;
    }

    public void setPostName(String postName) {
        this.postName = postName;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatusReason() {
        return statusReason;
    }

    public void setStatusReason(String statusReason) {
        this.statusReason = statusReason;
    }

    /**
     * This preference as the JSON object stored in the preferences_list column, with the keys
     * that TransferRequestTable2 reads back: d_id, t_id, s_id, post_id, s_name, s_emis_code,
     * post_name, stp_status and stp_rejected_reason.
     */
    public String getDbJson() {
        JSONObject json = new JSONObject();
        // The keys are fixed literals and the values are strings, so put should not throw here. If
        // it did, the object built so far would be returned without the remaining keys.
        try {
            // Stored rows keep these key names, so renaming a key here leaves earlier rows
            // unreadable under the new name.
            json.put("d_id", AppUtil.getValue(districtId));
            json.put("t_id", AppUtil.getValue(tehsilId));
            json.put("s_id", AppUtil.getValue(schoolId));
            json.put("post_id", AppUtil.getValue(postId));
            json.put("s_name", AppUtil.getValue(schoolName));
            json.put("s_emis_code", AppUtil.getValue(schoolEmisCode));
            json.put("post_name", AppUtil.getValue(postName));
            json.put("stp_status", AppUtil.getValue(status));
            json.put("stp_rejected_reason", AppUtil.getValue(statusReason));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    /**
     * This preference as the JSON object sent to the server: its number in the list (from 1) and
     * the district, tehsil, school and post ids under the keys the stored form uses.
     */
    public String getServerJson(int preferenceNo) {
        JSONObject json = new JSONObject();
        try {
            // preferenceNo is written as given, without a check. The first preference is 1, so
            // callers pass the list index plus 1.
            json.put("preference_no", preferenceNo);
            // Only ids and the number go to the server. Names, EMIS code and status stay in the
            // stored form.
            json.put("d_id", AppUtil.getValue(districtId));
            json.put("t_id", AppUtil.getValue(tehsilId));
            json.put("s_id", AppUtil.getValue(schoolId));
            json.put("post_id", AppUtil.getValue(postId));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }
}
