/*
 * Ends the PEC registration flow when its processing task finishes. It ignores both success and
 * message and shows the fallback fragment with the original bundle.
 */
package pk.gov.dalvotra.sis.views.summaries;

import pk.gov.dalvotra.sis.listeners.ITaskResultListener;

class StipendTaskListener implements ITaskResultListener {
    private final StipendResponseListener responseListener;

    StipendTaskListener(StipendResponseListener listener) {
        responseListener = listener;
    }

    @Override
    public void onResult(boolean success, String message) {
        responseListener.screen.showFallbackScreen(
            responseListener.bundle
        );
    }
}
