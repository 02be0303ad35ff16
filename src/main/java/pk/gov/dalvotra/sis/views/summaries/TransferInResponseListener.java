/*
 * Handles the transfer-in request list posted by SummaryScreen.fetchTransferInRequests. A network
 * error becomes a failed showTransferInResult carrying the server message. A response is parsed by
 * a ProcessTransferInRequestTask, whose result TransferInTaskListener forwards.
 */
package pk.gov.dalvotra.sis.views.summaries;

import android.os.Bundle;

import pk.gov.dalvotra.sis.asynctasks.ProcessTransferInRequestTask;
import pk.gov.dalvotra.sis.listeners.ServerApiResponseListener;

class TransferInResponseListener implements ServerApiResponseListener {
    /**
     * Package-private so that TransferInTaskListener can reach them after the task finishes.
     */
    final SummaryScreen screen;
    final Bundle bundle;

    TransferInResponseListener(SummaryScreen screen, Bundle bundle) {
        this.screen = screen;
        this.bundle = bundle;
    }

    @Override
    public void onError(String requestTag, String errorMessage) {
        screen.showTransferInResult(bundle, false, errorMessage);
    }

    @Override
    public void onResponse(String requestTag, String response) {
        new ProcessTransferInRequestTask(response,
            new TransferInTaskListener(this)).execute();
    }
}
