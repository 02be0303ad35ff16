/*
 * Gson maps the profile JSON onto this class. Every entry except pic is a nested object, so each
 * getter returns a Field and the text is read with getValue(). For example,
 * {"gender":{"value":"Male"}} yields getGender().getValue() equal to "Male". A key missing from
 * the reply leaves its Field null, so callers must check the Field before reading its value.
 */
package pk.gov.dalvotra.sis.hrintegration.model;

import com.google.gson.annotations.SerializedName;

/**
 * The officer's profile as api/officer_main_form sends it (the first entry of data.officer_data):
 * each field is an object holding its value, and pic is the picture's URL.
 */
public class OfficerInfo {

    private Field prefix;
    private Field firstname;
    private Field lastname;
    private Field guardian;
    private Field cnic;
    /**
     * Only passportNo and ntnNo need annotations; the other keys match the field names exactly,
     * all in lower case.
     */
    @SerializedName("passport_no")
    private Field passportNo;
    @SerializedName("ntn_no")
    private Field ntnNo;
    private Field gender;
    private Field language;
    private Field seniorityposition;
    private Field joiningdate;
    private Field religion;
    private Field modeofinduction;
    private Field appointmentgrade;
    private Field dob;
    private Field maritalstatus;
    private Field superannuationdate;
    private Field currentpost;
    private Field domicile;
    /**
     * Unlike the other entries, pic is a plain string and not wrapped in a Field.
     */
    private String pic;

    public Field getPrefix() {
        return prefix;
    }

    public Field getFirstname() {
        return firstname;
    }

    public Field getLastname() {
        return lastname;
    }

    public Field getGuardian() {
        return guardian;
    }

    public Field getCnic() {
        return cnic;
    }

    public Field getPassportNo() {
        return passportNo;
    }

    public Field getNtnNo() {
        return ntnNo;
    }

    public Field getGender() {
        return gender;
    }

    public Field getLanguage() {
        return language;
    }

    public Field getSeniorityposition() {
        return seniorityposition;
    }

    public Field getJoiningdate() {
        return joiningdate;
    }

    public Field getReligion() {
        return religion;
    }

    public Field getModeofinduction() {
        return modeofinduction;
    }

    public Field getAppointmentgrade() {
        return appointmentgrade;
    }

    public Field getDob() {
        return dob;
    }

    public Field getMaritalstatus() {
        return maritalstatus;
    }

    public Field getSuperannuationdate() {
        return superannuationdate;
    }

    public Field getCurrentpost() {
        return currentpost;
    }

    public Field getDomicile() {
        return domicile;
    }

    public String getPic() {
        return pic;
    }

    /**
     * One profile field; value is null when the server has none.
     */
    public static class Field {

        /**
         * Filled from the nested object's value key; the wrapper holds no other data.
         */
        private String value;

        public String getValue() {
            return value;
        }
    }
}
