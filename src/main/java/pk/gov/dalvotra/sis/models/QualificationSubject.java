package pk.gov.dalvotra.sis.models;

/**
 * A qualification subject from the teacher lookups: id and name.
 */
public class QualificationSubject extends CommonInfo {

    /**
     * There are no setters, so id and name stay null unless written straight to the fields.
     */
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
