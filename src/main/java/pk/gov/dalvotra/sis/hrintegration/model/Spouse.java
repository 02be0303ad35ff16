/*
 * Holds one spouse record as Gson fills it. spouseName comes from spouse_name, and every other
 * field from a same-named lower-case key. familysize stays a string even though it holds a count.
 */
package pk.gov.dalvotra.sis.hrintegration.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One spouse record of the officer (api/spouse_list): name, organization, location, post,
 * nationality, family size, whose servant the spouse is (spouseof) and CNIC.
 */
public class Spouse implements Serializable {

    private String id;
    /**
     * The only field whose JSON key differs from its name.
     */
    @SerializedName("spouse_name")
    private String spouseName;
    private String organization;
    private String location;
    private String post;
    private String nationality;
    private String familysize;
    private String spouseof;
    private String cnic;

    public String getId() {
        return id;
    }

    public String getSpouseName() {
        return spouseName;
    }

    public String getOrganization() {
        return organization;
    }

    public String getLocation() {
        return location;
    }

    public String getPost() {
        return post;
    }

    public String getNationality() {
        return nationality;
    }

    public String getFamilysize() {
        return familysize;
    }

    public String getSpouseof() {
        return spouseof;
    }

    public String getCnic() {
        return cnic;
    }

    /**
     * Joins the name and organization with a space, for example "Ayesha School Board". A null part
     * prints as "null".
     */
    @Override
    public String toString() {
        return spouseName + " " + organization;
    }
}
