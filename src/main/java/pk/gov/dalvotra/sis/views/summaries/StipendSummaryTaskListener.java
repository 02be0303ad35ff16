/*
 * Passes the stipend processing task's outcome and message to the screen and bundle held by the
 * creating StipendSummaryResponseListener, so StipendStudentFragment is shown on success and on
 * failure.
 */
package pk.gov.dalvotra.sis.views.summaries;

import pk.gov.dalvotra.sis.listeners.ITaskResultListener;

class StipendSummaryTaskListener implements ITaskResultListener {
    private final StipendSummaryResponseListener responseListener;

    StipendSummaryTaskListener(StipendSummaryResponseListener listener) {
        responseListener = listener;
    }

    @Override
    public void onResult(boolean success, String message) {
        responseListener.screen.showStipendResult(
            responseListener.bundle,
            success,
            message
        );
    }
}
