package f6;

/**
 * Told how the complaint resolver's sync ended: no connection, a reply it could not use, or
 * finished (with the error when storing the data failed).
 */
public interface ServerCallback {

    void onConnectionError(boolean retry);

    /**
     * Gets the reply's code and message when it has no "data".
     */
    void onServerError(ServerResponse response);

    void onSyncFinished(boolean success, String error);
}
