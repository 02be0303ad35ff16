package app.school.survey;

import pk.gov.dalvotra.sis.listeners.ITaskResultListener;

/**
 * When configs processing finishes, ignores the result flag and moves on to the accounts request
 * for the same school, through the fragment's static helper.
 */
class SchoolConfigsTaskListener implements ITaskResultListener {
    final SchoolConfigsListener listener;

    SchoolConfigsTaskListener(SchoolConfigsListener schoolConfigsListener) {
        listener = schoolConfigsListener;
    }

    @Override
    public void onResult(boolean res, String msg) {
        // This dialog is closed before the accounts request opens a new one, so the two dialogs
        // never overlap.
        listener.fragment.dismissCurrentDialog();
        WatchlistFragment.openSchoolAfterConfigs(listener.fragment, listener.watchlist);
    }
}
