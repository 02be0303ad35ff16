/*
 * Holds one foreign visit as Gson fills it from JSON. Each field matches the key of the same name,
 * except fundedBy, which is read from funded_by. Dates and all other values stay the strings the
 * server sent.
 */
package pk.gov.dalvotra.sis.hrintegration.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One foreign visit (deputation) of the officer (api/country_list): the country, the dates,
 * who funded it and its purpose.
 */
public class CountryVisit implements Serializable {

    private String id;
    private String country;
    private String durationfrom;
    private String durationto;
    @SerializedName("funded_by")
    private String fundedBy;
    private String purpose;

    public String getId() {
        return id;
    }

    public String getCountry() {
        return country;
    }

    public String getDurationfrom() {
        return durationfrom;
    }

    public String getDurationto() {
        return durationto;
    }

    public String getFundedBy() {
        return fundedBy;
    }

    public String getPurpose() {
        return purpose;
    }

    @Override
    public String toString() {
        // Joins country and purpose with one space: "Japan" and "Workshop" give "Japan Workshop",
        // and a missing part prints as "null".
        return country + " " + purpose;
    }
}
