package pk.gov.dalvotra.sis.listeners;

/**
 * Told when a background task starts and when it has finished.
 */
public interface ITaskListener {

    /**
     * onPreExecute is called before the work starts, and onPostExecute after it ends.
     */
    void onPreExecute();

    void onPostExecute();
}
