package pk.gov.dalvotra.sis.schooleducationresolver.databseModels;

/**
 * One title and value pair of a record as the complaint screens show it, one line per pair.
 */
public class ListField {

    public String title;
    public String value;

    public ListField(String title, String value) {
        this.title = title;
        // A null value shows as an empty line instead of the text "null".
        this.value = value == null ? "" : value;
    }
}
