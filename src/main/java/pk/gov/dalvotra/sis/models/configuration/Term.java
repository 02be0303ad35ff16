package pk.gov.dalvotra.sis.models.configuration;

import java.util.List;

/**
 * One term of a result card: whether its marks can be entered and its subjects.
 */
public class Term {

    /**
     * A Boolean, so it is null when never set. Using it directly in a condition then throws
     * NullPointerException on unboxing.
     */
    private Boolean enable;
    private List<Subject> subjects;

    public Boolean getEnable() {
        return enable;
    }

    public List<Subject> getSubjects() {
        return subjects;
    }
}
