package pk.gov.dalvotra.sis.listeners;

/**
 * Receives the outcome of a server API call together with the tag (usually the URL) it was sent
 * under.
 */
public interface ServerApiResponseListener {

    /**
     * tag tells which call answered when one listener serves several calls.
     */
    void onResponse(String tag, String response);

    void onError(String tag, String errorMessage);
}
