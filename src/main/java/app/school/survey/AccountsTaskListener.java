/*
 * When the accounts-processing task reports back, closes the loading dialog and opens the tapped
 * school's detail screen, whatever the success flag or message.
 */
package app.school.survey;

import pk.gov.dalvotra.sis.listeners.ITaskResultListener;

class AccountsTaskListener implements ITaskResultListener {

    final SchoolAccountsListener listener;

    AccountsTaskListener(SchoolAccountsListener schoolAccountsListener) {
        listener = schoolAccountsListener;
    }

    @Override
    public void onResult(boolean res, String msg) {
        listener.fragment.dismissCurrentDialog();
        listener.fragment.openSchoolDetail(listener.watchlist);
    }
}
