/*
 * Shows the transfer comments screen once the processing task reports. The result flag and message
 * are not checked, so failure and success end alike.
 */
package pk.gov.dalvotra.sis.views.aeos;

import pk.gov.dalvotra.sis.listeners.ITaskResultListener;

class TransferApplicationsTaskListener implements ITaskResultListener {

    final TransferApplicationsListener outer;

    TransferApplicationsTaskListener(TransferApplicationsListener outer) {
        this.outer = outer;
    }

    @Override
    public void onResult(boolean result, String resultMessage) {
        WatchlistActivity.continueAfterTransferApplications(outer.activity, outer.bundle);
    }
}
