package pk.gov.dalvotra.sis.hrintegration.model.usernametoofficerid;

/**
 * The api/username_to_officer_id reply: the status ("1" when the user has an officer record) and
 * the officer's data.
 */
public class Usernametoofficerid {

    /**
     * The status is compared as text with "1". data may be null, and isSessionExpired treats that
     * as no session.
     */
    private String status;
    private Data data;

    public String getStatus() {
        return status;
    }

    public Data getData() {
        return data;
    }
}
