package pk.gov.dalvotra.sis.network.reftofitNetworkCalls;

/**
 * Told the result of an ApiClient call: whether it succeeded, the error message when it did not,
 * the tag naming the call, and the parsed reply.
 */
public interface NetworkCallback {

    /**
     * The tag lets one callback serve several calls and tell their replies apart; message carries
     * the error only when success is false.
     */
    void onNetworkResponse(boolean success, String message, String tag, Object response);
}
