/*
 * Handles the girls stipend request posted by SummaryScreen.fetchGirlsStipendSummary. A network
 * error goes straight to showStipendResult as a failure carrying the server's message. A response
 * is first processed by a ProcessStipendStudentQuartarsAndInfo task, and
 * StipendSummaryTaskListener forwards that task's result.
 */
package pk.gov.dalvotra.sis.views.summaries;

import android.os.Bundle;

import pk.gov.dalvotra.sis.asynctasks.ProcessStipendStudentQuartarsAndInfo;
import pk.gov.dalvotra.sis.listeners.ServerApiResponseListener;

class StipendSummaryResponseListener implements ServerApiResponseListener {
    /**
     * Package-private so that StipendSummaryTaskListener can reach the screen and bundle later.
     */
    final SummaryScreen screen;
    final Bundle bundle;

    StipendSummaryResponseListener(SummaryScreen screen, Bundle bundle) {
        this.screen = screen;
        this.bundle = bundle;
    }

    @Override
    public void onError(String requestTag, String errorMessage) {
        screen.showStipendResult(bundle, false, errorMessage);
    }

    @Override
    public void onResponse(String requestTag, String response) {
        new ProcessStipendStudentQuartarsAndInfo(response,
            new StipendSummaryTaskListener(this)).execute();
    }
}
