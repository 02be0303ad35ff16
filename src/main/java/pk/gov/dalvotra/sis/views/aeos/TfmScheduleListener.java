/*
 * Handles the TFM schedule list reply. A response is handed to a processing task whose result
 * opens the meetings list, while a network error opens the list at once.
 */
package pk.gov.dalvotra.sis.views.aeos;

import android.os.Bundle;

import com.android.volley.VolleyError;

import pk.gov.dalvotra.sis.asynctasks.ProcessGetTFMSchedulesListTask;
import pk.gov.dalvotra.sis.listeners.IResponseListener;

class TfmScheduleListener implements IResponseListener {

    final WatchlistActivity activity;
    final Bundle bundle;

    TfmScheduleListener(WatchlistActivity activity, Bundle bundle) {
        this.activity = activity;
        this.bundle = bundle;
    }

    @Override
    public void onError(VolleyError error) {
        WatchlistActivity.continueAfterTfmSchedule(activity, bundle);
    }

    @Override
    public void onResponse(String response) {
        // This object is passed on so the task listener can reach the activity and bundle.
        ProcessGetTFMSchedulesListTask task = new ProcessGetTFMSchedulesListTask(response, new TfmScheduleTaskListener(this));
        task.execute();
    }
}
