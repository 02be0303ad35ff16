/*
 * After the schedule task reports, closes the progress dialog and shows the meetings list,
 * whatever result flag or message the task gave.
 */
package pk.gov.dalvotra.sis.views.aeos;

import pk.gov.dalvotra.sis.listeners.ITaskResultListener;

class TfmScheduleTaskListener implements ITaskResultListener {

    final TfmScheduleListener outer;

    TfmScheduleTaskListener(TfmScheduleListener outer) {
        this.outer = outer;
    }

    @Override
    public void onResult(boolean result, String resultMessage) {
        outer.activity.dismissAlertAnimated();
        WatchlistActivity.continueAfterTfmSchedule(outer.activity, outer.bundle);
    }
}
