/*
 * Receives the reply to the PEC registration request from SummaryScreen.loadStipendData. Every
 * outcome ends on the fallback screen: an error goes there directly, and a response first passes
 * through a ProcessStipendStudentQuartarsAndInfo task.
 */
package pk.gov.dalvotra.sis.views.summaries;

import android.os.Bundle;

import com.android.volley.VolleyError;

import pk.gov.dalvotra.sis.asynctasks.ProcessStipendStudentQuartarsAndInfo;
import pk.gov.dalvotra.sis.listeners.IResponseListener;

class StipendResponseListener implements IResponseListener {
    final SummaryScreen screen;
    final Bundle bundle;

    StipendResponseListener(SummaryScreen screen, Bundle bundle) {
        this.screen = screen;
        this.bundle = bundle;
    }

    @Override
    public void onError(VolleyError error) {
        screen.showFallbackScreen(bundle);
    }

    @Override
    public void onResponse(String response) {
        // The task's success flag and message are not used, because StipendTaskListener only shows
        // the fallback screen.
        new ProcessStipendStudentQuartarsAndInfo(response,
            new StipendTaskListener(this)).execute();
    }
}
