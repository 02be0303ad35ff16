/*
 * Shows the edit-requests screen when the processing task reports its result. The result flag and
 * message are ignored, so success and failure lead to the same screen.
 */
package pk.gov.dalvotra.sis.views.aeos;

import pk.gov.dalvotra.sis.listeners.ITaskResultListener;

class EditRequestsTaskListener implements ITaskResultListener {

    final EditRequestsListener outer;

    EditRequestsTaskListener(EditRequestsListener outer) {
        this.outer = outer;
    }

    @Override
    public void onResult(boolean result, String resultMessage) {
        WatchlistActivity.continueAfterEditRequests(outer.activity, outer.bundle);
    }
}
