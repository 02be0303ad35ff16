/*
 * Holds one service entry as Gson fills it. Every field matches a lower-case JSON key of the same
 * name. Dates and the grade stay the strings the server sent.
 */
package pk.gov.dalvotra.sis.hrintegration.model;

import java.io.Serializable;

/**
 * One post the officer held (api/services_list): the year, the service year, the post, its
 * dates, grade id, department and station.
 */
public class Service implements Serializable {

    private String id;
    private String year;
    private String serviceyear;
    private String narrativepostheld;
    private String postheldfrom;
    private String postheldto;
    /**
     * Holds the grade's id, not a readable grade name.
     */
    private String grade;
    private String department;
    private String station;

    public String getId() {
        return id;
    }

    public String getYear() {
        return year;
    }

    public String getServiceyear() {
        return serviceyear;
    }

    public String getNarrativepostheld() {
        return narrativepostheld;
    }

    public String getPostheldfrom() {
        return postheldfrom;
    }

    public String getPostheldto() {
        return postheldto;
    }

    public String getGrade() {
        return grade;
    }

    public String getDepartment() {
        return department;
    }

    public String getStation() {
        return station;
    }

    /**
     * Joins the post, department and station with single spaces, for example "Headmaster Education
     * Lahore". A missing part prints as "null", and the dates are left out.
     */
    @Override
    public String toString() {
        return narrativepostheld + " " + department + " " + station;
    }
}
