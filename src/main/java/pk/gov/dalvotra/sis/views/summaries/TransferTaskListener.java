/*
 * Passes the transfer processing result to the screen and bundle kept by TransferResponseListener.
 * TransferRequestFragment replaces the content, and the dialog is dismissed or updated depending
 * on success.
 */
package pk.gov.dalvotra.sis.views.summaries;

import pk.gov.dalvotra.sis.listeners.ITaskResultListener;

class TransferTaskListener implements ITaskResultListener {
    private final TransferResponseListener responseListener;

    TransferTaskListener(TransferResponseListener listener) {
        responseListener = listener;
    }

    @Override
    public void onResult(boolean success, String message) {
        responseListener.screen.showTransferResult(
            responseListener.bundle,
            success,
            message
        );
    }
}
