package pk.gov.dalvotra.sis.hrintegration.model;

/**
 * A qualification type of the form's list: the code sent to the server and the label shown.
 */
public class QualificationTypeInfo {

    private String value;
    private String label;

    /**
     * Built in code rather than by Gson. value goes to the server, and label is what toString
     * shows.
     */
    public QualificationTypeInfo(String value, String label) {
        this.value = value;
        this.label = label;
    }

    public String getValue() {
        return value;
    }

    public String getLabel() {
        return label;
    }

    @Override
    public String toString() {
        return label;
    }
}
