package pk.gov.dalvotra.sis.models;

/**
 * One entry of the enrollment-target reply; "setp_target" is the target count.
 */
public class EnrollmentTargetObject {

    /**
     * The target count is text, so parse it before any arithmetic.
     */
    private String setp_target;

    public String getSetp_target() {
        return setp_target;
    }
}
