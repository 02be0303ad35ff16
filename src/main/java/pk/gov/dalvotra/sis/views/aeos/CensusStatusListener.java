/*
 * Handles the census-status reply. A response goes through a processing task before the census
 * screen is shown, while a network error shows that screen at once without processing.
 */
package pk.gov.dalvotra.sis.views.aeos;

import android.os.Bundle;

import com.android.volley.VolleyError;

import pk.gov.dalvotra.sis.asynctasks.ProcessSchoolCensusStatusTask;
import pk.gov.dalvotra.sis.listeners.IResponseListener;

class CensusStatusListener implements IResponseListener {

    final WatchlistActivity activity;
    final Bundle bundle;

    CensusStatusListener(WatchlistActivity activity, Bundle bundle) {
        this.activity = activity;
        this.bundle = bundle;
    }

    @Override
    public void onError(VolleyError error) {
        WatchlistActivity.continueAfterCensus(activity, bundle);
    }

    @Override
    public void onResponse(String response) {
        // The task listener holds this object to reach its activity and bundle later.
        ProcessSchoolCensusStatusTask task = new ProcessSchoolCensusStatusTask(response, new CensusStatusTaskListener(this));
        task.execute();
    }
}
