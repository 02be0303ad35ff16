package pk.gov.dalvotra.sis.models;

/**
 * A disability that a teacher's record can name, as kept in the school_teacher_disability table.
 */
public class STDisability extends CommonInfo {

    /**
     * Getters only: std_id and std_name stay null unless written straight to the fields.
     */
    private String std_id;
    private String std_name;

    public String getStd_id() {
        return std_id;
    }

    public String getStd_name() {
        return std_name;
    }
}
