package pk.gov.dalvotra.sis.models;

/**
 * A life threatening disease that a teacher's record can name, as kept in the
 * school_teacher_life_threatening_disease table.
 */
public class STLifeThreateningDisease extends CommonInfo {

    /**
     * Getters only: st_ltd_id and st_ltd_name stay null unless written straight to the fields.
     */
    private String st_ltd_id;
    private String st_ltd_name;

    public String getSt_ltd_id() {
        return st_ltd_id;
    }

    public String getSt_ltd_name() {
        return st_ltd_name;
    }
}
