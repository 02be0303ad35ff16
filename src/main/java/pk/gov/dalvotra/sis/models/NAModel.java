/*
 * Plain mutable holder for a constituency's two string values; setters store whatever they get, so
 * both stay null until set.
 */
package pk.gov.dalvotra.sis.models;

/**
 * A national assembly constituency: id and name.
 */
public class NAModel {

    private String naId;
    private String naName;

    public String getNaId() {
        return naId;
    }

    public void setNaId(String naId) {
        this.naId = naId;
    }

    public String getNaName() {
        return naName;
    }

    public void setNaName(String naName) {
        this.naName = naName;
    }
}
