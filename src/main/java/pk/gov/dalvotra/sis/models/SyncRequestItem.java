package pk.gov.dalvotra.sis.models;

import java.util.HashMap;

import pk.gov.dalvotra.sis.listeners.ServerApiResponseListener;

/**
 * One request of a sync run: the API url, its parameters and the listener that takes the reply.
 */
public class SyncRequestItem {

    /**
     * These are public fields with no constructor. Each is null until the caller assigns it.
     */
    public String requestApiUrl;
    public HashMap<String, String> requestParams;
    public ServerApiResponseListener apiResponseListener;
}
