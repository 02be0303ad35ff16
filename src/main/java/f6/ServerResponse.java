package f6;

/**
 * The code and message of a reply the complaint resolver's sync could not use.
 */
public class ServerResponse {

    /**
     * 0 and an empty message when the reply lacks them.
     */
    public int code;
    public String message;
}
