package pk.gov.dalvotra.sis.listeners;

import com.android.volley.VolleyError;

/**
 * Receives the outcome of a Volley request: the raw response text, or the error.
 */
public interface IResponseListener {

    /**
     * response is the body text, not yet parsed. onError receives the Volley error.
     */
    void onResponse(String response);

    void onError(VolleyError error);
}
