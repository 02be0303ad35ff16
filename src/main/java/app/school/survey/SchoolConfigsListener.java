/*
 * Handles the server reply to the configs request, the first of the two requests WatchlistFragment
 * makes when a school is tapped. It keeps the fragment and the tapped school for later steps. A
 * successful reply goes to ProcessSchoolConfigsTask, and SchoolConfigsTaskListener then starts the
 * accounts request. On failure it closes the dialog and the chain ends.
 */
package app.school.survey;

import com.android.volley.VolleyError;

import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.asynctasks.ProcessSchoolConfigsTask;
import pk.gov.dalvotra.sis.listeners.IResponseListener;
import pk.gov.dalvotra.sis.utils.AppUtil;
import pk.gov.dalvotra.sis.models.Watchlist;

class SchoolConfigsListener implements IResponseListener {

    final WatchlistFragment fragment;
    final Watchlist watchlist;

    SchoolConfigsListener(WatchlistFragment watchlistFragment, Watchlist watchlist) {
        this.fragment = watchlistFragment;
        this.watchlist = watchlist;
    }

    /**
     * A failed request closes the loading dialog and tells the user.
     */
    @Override
    public void onError(VolleyError volleyError) {
        fragment.dismissCurrentDialog();
        if (fragment.isAdded())
            AppUtil.showToast(fragment.getActivity(), fragment.getString(R.string.some_error_occured));
    }

    @Override
    public void onResponse(String response) {
        // The dialog shown for this request is left open until the task's listener closes it.
        new ProcessSchoolConfigsTask(response, new SchoolConfigsTaskListener(this)).execute();
    }
}
