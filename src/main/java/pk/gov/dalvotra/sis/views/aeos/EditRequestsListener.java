/*
 * Handles the student edit-requests reply. A response is parsed by a processing task that then
 * shows the edit-requests screen, while a network error opens that screen at once without new
 * data.
 */
package pk.gov.dalvotra.sis.views.aeos;

import android.os.Bundle;

import com.android.volley.VolleyError;

import pk.gov.dalvotra.sis.asynctasks.ProcessStudentEditRequests;
import pk.gov.dalvotra.sis.listeners.IResponseListener;

class EditRequestsListener implements IResponseListener {

    final WatchlistActivity activity;
    final Bundle bundle;

    EditRequestsListener(WatchlistActivity activity, Bundle bundle) {
        this.activity = activity;
        this.bundle = bundle;
    }

    @Override
    public void onError(VolleyError error) {
        WatchlistActivity.continueAfterEditRequests(activity, bundle);
    }

    @Override
    public void onResponse(String response) {
        // The task listener gets this object so it can reach the activity and bundle.
        ProcessStudentEditRequests task = new ProcessStudentEditRequests(response, new EditRequestsTaskListener(this));
        task.execute();
    }
}
