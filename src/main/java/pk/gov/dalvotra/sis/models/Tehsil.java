/*
 * Holds one tehsil as a mutable bean of three strings; districtId links it to its district, and
 * nothing here checks that the ids are set or match.
 */
package pk.gov.dalvotra.sis.models;

/**
 * A tehsil of a district, as the teacher lookup lists deliver it.
 */
public class Tehsil {

    private String tehsilId;
    private String name;
    private String districtId;

    public String getTehsilId() {
        return tehsilId;
    }

    public void setTehsilId(String tehsilId) {
        this.tehsilId = tehsilId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDistrictId() {
        return districtId;
    }

    public void setDistrictId(String districtId) {
        this.districtId = districtId;
    }
}
