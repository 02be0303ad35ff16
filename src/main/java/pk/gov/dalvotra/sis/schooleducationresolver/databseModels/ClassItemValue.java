package pk.gov.dalvotra.sis.schooleducationresolver.databseModels;

import com.orm.SugarRecord;

/**
 * A photo of a complaint's history entry: the image address, keyed to the entry by fkid.
 */
public class ClassItemValue extends SugarRecord {

    /**
     * The historyID of the owning ClassHistory, kept as text.
     */
    public String fkid;
    public String value;

    public ClassItemValue() {
    }

    public ClassItemValue(String fkid, String value) {
        this.fkid = fkid;
        this.value = value;
    }
}
