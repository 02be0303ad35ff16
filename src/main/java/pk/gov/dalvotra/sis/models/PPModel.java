/*
 * Pairs a constituency id with its name as two Strings, each null until its setter runs.
 */
package pk.gov.dalvotra.sis.models;

/**
 * A provincial assembly constituency: id and name.
 */
public class PPModel {

    private String ppId;
    private String ppName;

    public String getPpId() {
        return ppId;
    }

    public void setPpId(String ppId) {
        this.ppId = ppId;
    }

    public String getPpName() {
        return ppName;
    }

    public void setPpName(String ppName) {
        this.ppName = ppName;
    }
}
