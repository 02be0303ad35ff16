package callbacks;

import org.json.JSONObject;

/**
 * Told the result of a server call: the parsed reply on success, or an error message on failure,
 * each with the tag the caller gave the request.
 */
public interface ApiCallback {

    void onSuccess(JSONObject response, String tag);

    /**
     * The tag lets one callback tell apart the requests it was given to.
     */
    void onFailure(String message, String tag);
}
