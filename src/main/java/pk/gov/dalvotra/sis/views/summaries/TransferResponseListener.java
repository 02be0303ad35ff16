/*
 * Handles the transfer-out request list posted by SummaryScreen.fetchTransferRequests. A network
 * error becomes a failed showTransferResult with the server message. A response is parsed by a
 * ProcessTransferRequestTask, whose result TransferTaskListener forwards.
 */
package pk.gov.dalvotra.sis.views.summaries;

import android.os.Bundle;

import pk.gov.dalvotra.sis.asynctasks.ProcessTransferRequestTask;
import pk.gov.dalvotra.sis.listeners.ServerApiResponseListener;

class TransferResponseListener implements ServerApiResponseListener {
    /**
     * Read later by TransferTaskListener, so these fields are package-private.
     */
    final SummaryScreen screen;
    final Bundle bundle;

    TransferResponseListener(SummaryScreen screen, Bundle bundle) {
        this.screen = screen;
        this.bundle = bundle;
    }

    @Override
    public void onError(String requestTag, String errorMessage) {
        screen.showTransferResult(bundle, false, errorMessage);
    }

    @Override
    public void onResponse(String requestTag, String response) {
        new ProcessTransferRequestTask(response,
            new TransferTaskListener(this)).execute();
    }
}
