package pk.gov.dalvotra.sis.hrintegration.model.usernametoofficerid;

import com.google.gson.annotations.SerializedName;

/**
 * A country of the qualification form, sent and shown by its name.
 */
public class CountriesList {

    @SerializedName("country_name")
    private String countryName;

    public String getCountryName() {
        return countryName;
    }

    /**
     * A list that shows its items through toString shows the country name; this is null when the
     * reply had no country_name.
     */
    @Override
    public String toString() {
        return countryName;
    }
}
