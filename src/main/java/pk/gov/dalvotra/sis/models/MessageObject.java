package pk.gov.dalvotra.sis.models;

/**
 * A plain server reply as Gson reads it: the success and error flags and the message to show.
 */
public class MessageObject {

    /**
     * Both flags are read separately. A reply that omits a key leaves that flag at false, so a
     * missing success and a failure look the same.
     */
    private boolean success;
    private boolean error;
    private String message;

    public boolean isSuccess() {
        return success;
    }

    public boolean isError() {
        return error;
    }

    public String getMessage() {
        return message;
    }
}
