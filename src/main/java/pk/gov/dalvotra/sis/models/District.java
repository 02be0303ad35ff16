/*
 * Holds a district's id and name as two String fields with getters and setters and no other logic;
 * unlike Country, it does not extend CommonInfo.
 */
package pk.gov.dalvotra.sis.models;

/**
 * A district, as a row of table_districts.
 */
public class District {

    private String districtId;
    private String name;

    public String getDistrictId() {
        return districtId;
    }

    public void setDistrictId(String districtId) {
        this.districtId = districtId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
