package pk.gov.dalvotra.sis.models.configuration;

import java.util.List;

/**
 * A subject of a result card term: its name and key (the part of the result column name, e.g.
 * english), the classes it is taught in (all classes when empty), whether it is an elective, its
 * total marks, the marks obtained by the student and the name of the term it is shown under.
 */
public class Subject {

    private String name;
    private String key;
    /**
     * A null list is a different state from an empty one. Check for null before reading it.
     */
    private List<Integer> classes;
    private boolean elective;
    /**
     * Text. Parse it before comparing it with obtainedMarks.
     */
    private String totalMarks;
    private String obtainedMarks;
    private String termName;

    public String getName() {
        return name;
    }

    public String getKey() {
        return key;
    }

    public List<Integer> getClasses() {
        return classes;
    }

    public boolean isElective() {
        return elective;
    }

    public String getTotalMarks() {
        return totalMarks;
    }

    public String getObtainedMarks() {
        return obtainedMarks;
    }

    /**
     * obtainedMarks and termName are the only fields with setters. The other fields are only read
     * through getters.
     */
    public void setObtainedMarks(String obtainedMarks) {
        this.obtainedMarks = obtainedMarks;
    }

    public String getTermName() {
        return termName;
    }

    public void setTermName(String termName) {
        this.termName = termName;
    }
}
