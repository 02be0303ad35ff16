package pk.gov.dalvotra.sis.listeners;

/**
 * Told when a background processing task has finished, with its success flag and a message.
 */
public interface ITaskResultListener {

    /**
     * message goes with both outcomes, so read success first.
     */
    void onResult(boolean success, String message);
}
