package pk.gov.dalvotra.sis.models.register.cmst;

/**
 * The reply of the CMST registration call: success flag and the message to show.
 */
public class RegisterCMSTResponseModel {

    /**
     * Reads false when never set, so a reply without the flag reads as not successful.
     */
    private boolean success;
    private String message;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
