/*
 * Holds one contact record as Gson fills it. The two address fields come from snake_case keys, and
 * the rest from same-named keys. type separates domestic from international entries.
 */
package pk.gov.dalvotra.sis.hrintegration.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One contact record of the officer (api/personalinfo_list): domestic or international, with
 * phone, email, landline and the permanent and present addresses.
 */
public class PersonalInfo implements Serializable {

    private String id;
    private String type;
    private String phone;
    private String email;
    private String landline;
    @SerializedName("permanent_address")
    private String permanentAddress;
    @SerializedName("present_address")
    private String presentAddress;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
    }

    public String getLandline() {
        return landline;
    }

    public String getPermanentAddress() {
        return permanentAddress;
    }

    public String getPresentAddress() {
        return presentAddress;
    }

    @Override
    public String toString() {
        return type + " " + phone + " " + email;
    }
}
