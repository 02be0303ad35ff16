/*
 * Holds one qualification as Gson fills it. Every field matches a JSON key of the same name, so no
 * annotations are needed, and all values stay strings.
 */
package pk.gov.dalvotra.sis.hrintegration.model;

import java.io.Serializable;

/**
 * One qualification of the officer: its type code ("0" or "1"), degree, specialization,
 * country, city and university.
 */
public class Qualification implements Serializable {

    private String id;
    /**
     * Kept as the raw code string; it is the same kind of code that QualificationTypeInfo.getValue
     * supplies.
     */
    private String type;
    private String academic;
    private String specialization;
    private String country;
    private String city;
    private String university;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getAcademic() {
        return academic;
    }

    public String getSpecialization() {
        return specialization;
    }

    public String getCountry() {
        return country;
    }

    public String getCity() {
        return city;
    }

    public String getUniversity() {
        return university;
    }

    /**
     * Shows only the degree (academic); the other fields do not appear.
     */
    @Override
    public String toString() {
        return academic;
    }
}
