/*
 * Handles the transfer-applications reply. A response is processed by a task that then shows the
 * transfer comments screen, while a network error shows that screen at once; the progress dialog
 * is dismissed either way.
 */
package pk.gov.dalvotra.sis.views.aeos;

import android.os.Bundle;

import com.android.volley.VolleyError;

import pk.gov.dalvotra.sis.asynctasks.ProcessTransferApplicationsForCommentsTask;
import pk.gov.dalvotra.sis.listeners.IResponseListener;

class TransferApplicationsListener implements IResponseListener {

    final WatchlistActivity activity;
    final Bundle bundle;

    TransferApplicationsListener(WatchlistActivity activity, Bundle bundle) {
        this.activity = activity;
        this.bundle = bundle;
    }

    @Override
    public void onError(VolleyError error) {
        WatchlistActivity.continueAfterTransferApplications(activity, bundle);
    }

    @Override
    public void onResponse(String response) {
        // The task listener keeps this object to reach its activity and bundle.
        ProcessTransferApplicationsForCommentsTask task = new ProcessTransferApplicationsForCommentsTask(response, new TransferApplicationsTaskListener(this));
        task.execute();
    }
}
