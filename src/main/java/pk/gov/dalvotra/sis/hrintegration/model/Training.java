/*
 * Holds one training record as Gson fills it. The same class serves both lists, so both replies
 * must use these same-named keys. type tells the kinds of training apart, and the dates stay
 * strings.
 */
package pk.gov.dalvotra.sis.hrintegration.model;

import java.io.Serializable;

/**
 * One training of the officer, mandatory (api/training_list) or foreign
 * (api/foreigntraining_list): type, institution, country, dates and particulars.
 */
public class Training implements Serializable {

    private String id;
    private String type;
    private String institution;
    private String country;
    private String durationfrom;
    private String durationto;
    private String particular;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getInstitution() {
        return institution;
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

    public String getParticular() {
        return particular;
    }

    /**
     * Joins institution and country with a space, for example "Academy Pakistan". The type, dates
     * and particulars are left out.
     */
    @Override
    public String toString() {
        return institution + " " + country;
    }
}
