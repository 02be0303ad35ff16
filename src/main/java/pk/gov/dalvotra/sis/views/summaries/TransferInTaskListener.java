/*
 * Passes the transfer-in processing result to the screen and bundle kept by
 * TransferInResponseListener. TransferInRequestFragment replaces the content, and the dialog is
 * dismissed or updated depending on success.
 */
package pk.gov.dalvotra.sis.views.summaries;

import pk.gov.dalvotra.sis.listeners.ITaskResultListener;

class TransferInTaskListener implements ITaskResultListener {
    private final TransferInResponseListener responseListener;

    TransferInTaskListener(TransferInResponseListener listener) {
        responseListener = listener;
    }

    @Override
    public void onResult(boolean success, String message) {
        responseListener.screen.showTransferInResult(
            responseListener.bundle,
            success,
            message
        );
    }
}
