/*
 * Handles the server reply to the accounts request made by WatchlistFragment, the second of two
 * chained requests. It keeps the fragment and the tapped school so later steps can use them. On
 * success the raw reply goes to ProcessAccountsTask, and AccountsTaskListener then opens the
 * detail screen. On failure the chain stops here.
 */
package app.school.survey;

import com.android.volley.VolleyError;

import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.asynctasks.ProcessAccountsTask;
import pk.gov.dalvotra.sis.listeners.IResponseListener;
import pk.gov.dalvotra.sis.utils.AppUtil;
import pk.gov.dalvotra.sis.models.Watchlist;

class SchoolAccountsListener implements IResponseListener {

    final WatchlistFragment fragment;
    final Watchlist watchlist;

    SchoolAccountsListener(WatchlistFragment fragment, Watchlist watchlist) {
        this.fragment = fragment;
        this.watchlist = watchlist;
    }

    /**
     * A failed request closes the loading dialog and tells the user.
     */
    @Override
    public void onError(VolleyError volleyError) {
        fragment.dismissCurrentDialog();
        // The dialog is dismissed first in every case; the toast needs an attached fragment, since
        // getString and getActivity depend on it.
        if (fragment.isAdded())
            AppUtil.showToast(fragment.getActivity(), fragment.getString(R.string.some_error_occured));
    }

    @Override
    public void onResponse(String response) {
        // The loading dialog stays open while the task runs; AccountsTaskListener closes it
        // through this object's fragment field.
        new ProcessAccountsTask(response, new AccountsTaskListener(this)).execute();
    }
}
