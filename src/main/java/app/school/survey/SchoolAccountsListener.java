package app.school.survey;

import com.android.volley.VolleyError;

import pk.gov.dalvotra.sis.asynctasks.ProcessAccountsTask;
import pk.gov.dalvotra.sis.listeners.IResponseListener;
import pk.gov.dalvotra.sis.models.Watchlist;

/**
 * Holds the fragment and row so the accounts result can open that school's detail screen.
 */
class SchoolAccountsListener implements IResponseListener {

    final WatchlistFragment fragment;
    final Watchlist watchlist;

    SchoolAccountsListener(WatchlistFragment fragment, Watchlist watchlist) {
        this.fragment = fragment;
        this.watchlist = watchlist;
    }

    /**
     * Errors are ignored, so the loading dialog stays open and the detail screen never opens.
     */
    @Override
    public void onError(VolleyError volleyError) {

    }

    @Override
    public void onResponse(String response) {
        new ProcessAccountsTask(response, new AccountsTaskListener(this)).execute();
    }
}
