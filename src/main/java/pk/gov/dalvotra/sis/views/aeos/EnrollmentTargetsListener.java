/*
 * Handles the enrollment-target counts reply. A response passes to a processing task that ends by
 * showing the enrollment-targets screen, and a network error shows that screen directly, so the
 * progress dialog still closes.
 */
package pk.gov.dalvotra.sis.views.aeos;

import android.os.Bundle;

import com.android.volley.VolleyError;

import pk.gov.dalvotra.sis.asynctasks.ProcessEnrollmentTargetCountsTask;
import pk.gov.dalvotra.sis.listeners.IResponseListener;

class EnrollmentTargetsListener implements IResponseListener {

    final WatchlistActivity activity;
    final Bundle bundle;

    EnrollmentTargetsListener(WatchlistActivity activity, Bundle bundle) {
        this.activity = activity;
        this.bundle = bundle;
    }

    @Override
    public void onError(VolleyError error) {
        WatchlistActivity.continueAfterEnrollmentTargets(activity, bundle);
    }

    @Override
    public void onResponse(String response) {
        // The task listener keeps this object to reach its activity and bundle.
        ProcessEnrollmentTargetCountsTask task = new ProcessEnrollmentTargetCountsTask(response, new EnrollmentTargetsTaskListener(this));
        task.execute();
    }
}
