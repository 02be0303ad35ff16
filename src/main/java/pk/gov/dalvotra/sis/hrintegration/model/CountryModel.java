package pk.gov.dalvotra.sis.hrintegration.model;

import com.google.gson.annotations.SerializedName;

/**
 * A country of the countries list (api/countries_list), shown by its name.
 */
public class CountryModel {

    /**
     * Read from country_name. Without the annotation Gson would look for countryName and leave
     * this null.
     */
    @SerializedName("country_name")
    private String countryName;

    public String getCountryName() {
        return countryName;
    }

    @Override
    public String toString() {
        return countryName;
    }
}
