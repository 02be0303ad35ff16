/*
 * Completes the census flow once its processing task finishes, showing the census screen with the
 * bundle kept by the response listener.
 */
package pk.gov.dalvotra.sis.views.aeos;

import pk.gov.dalvotra.sis.listeners.ITaskListener;

class CensusStatusTaskListener implements ITaskListener {

    final CensusStatusListener outer;

    CensusStatusTaskListener(CensusStatusListener outer) {
        this.outer = outer;
    }

    @Override
    public void onPreExecute() {
    }

    @Override
    public void onPostExecute() {
        WatchlistActivity.continueAfterCensus(outer.activity, outer.bundle);
    }
}
