package pk.gov.dalvotra.sis.models;

/**
 * A subject that teachers can teach, as kept in the teacher_subjects table.
 */
public class Subject extends CommonInfo {

    /**
     * There are no setters, so sts_id and sts_name stay null until the fields are filled.
     */
    private String sts_id;
    private String sts_name;

    public String getSts_id() {
        return sts_id;
    }

    public String getSts_name() {
        return sts_name;
    }
}
