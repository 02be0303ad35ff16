package pk.gov.dalvotra.sis.listeners;

/**
 * Receives the push notification token once the token request completes.
 */
public interface FCMTokenListener {

    /**
     * This is called once the request ends. Check isSuccessful before using the token.
     */
    void onComplete(String token, boolean isSuccessful);
}
