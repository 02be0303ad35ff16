package pk.gov.dalvotra.sis.models.result;

/**
 * The reply of the student result save as Gson reads it; "message" is shown to the user.
 */
public class ResultResponse {

    /**
     * Null when never set. Check it before showing it.
     */
    private String message;

    public String getMessage() {
        return message;
    }
}
