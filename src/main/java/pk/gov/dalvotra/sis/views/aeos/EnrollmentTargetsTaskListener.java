/*
 * Opens the enrollment-targets screen once the counts task reports. It ignores both the result
 * flag and the message, so a failed parse shows the same screen.
 */
package pk.gov.dalvotra.sis.views.aeos;

import pk.gov.dalvotra.sis.listeners.ITaskResultListener;

class EnrollmentTargetsTaskListener implements ITaskResultListener {

    final EnrollmentTargetsListener outer;

    EnrollmentTargetsTaskListener(EnrollmentTargetsListener outer) {
        this.outer = outer;
    }

    @Override
    public void onResult(boolean result, String resultMessage) {
        WatchlistActivity.continueAfterEnrollmentTargets(outer.activity, outer.bundle);
    }
}
