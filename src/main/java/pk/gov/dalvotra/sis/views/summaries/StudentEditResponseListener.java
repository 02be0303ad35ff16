/*
 * Handles the student edit request list posted by SummaryScreen.fetchStudentEditRequests. A
 * network error becomes a failed showStudentEditResult with the server message. A response is
 * parsed by a ProcessStudentEditRequests task, whose result StudentEditTaskListener forwards.
 */
package pk.gov.dalvotra.sis.views.summaries;

import android.os.Bundle;

import pk.gov.dalvotra.sis.asynctasks.ProcessStudentEditRequests;
import pk.gov.dalvotra.sis.listeners.ServerApiResponseListener;

class StudentEditResponseListener implements ServerApiResponseListener {
    /**
     * Read by StudentEditTaskListener after the task completes, so these fields stay
     * package-private.
     */
    final SummaryScreen screen;
    final Bundle bundle;

    StudentEditResponseListener(SummaryScreen screen, Bundle bundle) {
        this.screen = screen;
        this.bundle = bundle;
    }

    @Override
    public void onError(String requestTag, String errorMessage) {
        screen.showStudentEditResult(bundle, false, errorMessage);
    }

    @Override
    public void onResponse(String requestTag, String response) {
        new ProcessStudentEditRequests(response,
            new StudentEditTaskListener(this)).execute();
    }
}
