package pk.gov.dalvotra.sis.hrintegration.model.usernametoofficerid;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The officer behind an HR user: whether the officer heads a school ("Yes"/"No"), the
 * district, tehsil, markaz and school of the post, and the lists the HR forms offer (grades,
 * countries, allowances).
 */
public class Data {

    /**
     * The value is the text "Yes" or "No". Compare it as text, not as a boolean.
     */
    @SerializedName("is_headmaster")
    private String isHeadmaster;
    /**
     * These four have no SerializedName, so each field name has to match its JSON key exactly.
     */
    private String district;
    private String tehsil;
    private String markaz;
    private String school;
    /**
     * A list is null when the reply leaves out its key. Gson does not put an empty list in its
     * place.
     */
    @SerializedName("grade_list")
    private List<GradeList> gradeList;
    @SerializedName("countries_list")
    private List<CountriesList> countriesList;
    @SerializedName("allowances_list")
    private List<String> allowancesList;

    /**
     * The method is named after the JSON key but reads isHeadmaster. It returns the raw "Yes"/"No"
     * text.
     */
    public String getIs_headmaster() {
        return isHeadmaster;
    }

    public String getDistrict() {
        return district;
    }

    public String getTehsil() {
        return tehsil;
    }

    public String getMarkaz() {
        return markaz;
    }

    public String getSchool() {
        return school;
    }

    public List<GradeList> getGradeList() {
        return gradeList;
    }

    public List<CountriesList> getCountriesList() {
        return countriesList;
    }

    public List<String> getAllowancesList() {
        return allowancesList;
    }
}
