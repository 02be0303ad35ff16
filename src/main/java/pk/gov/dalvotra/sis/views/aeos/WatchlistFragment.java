/*
 * Shows a watchlist table of child units for the current hierarchy level, read from the local
 * database, and lets the user move down from district to tehsil to markaz or back up. A tap saves
 * the child id in AppPreferences, advances only pendingLevel and posts a request;
 * ProcessWatchlistTask stores the response. resultListener then commits pendingLevel to level and
 * refreshes, while a failed request rolls pendingLevel back. Back presses from a WatchlistActivity
 * host move up one level or close the activity.
 */
package pk.gov.dalvotra.sis.views.aeos;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;

import app.adapters.BaseListAdapter;
import app.adapters.WatchlistAdapter;
import app.ui.base.ExtendedSummaryFragment;
import app.data.DatabaseHelper;
import app.network.SyncManager;
import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.asynctasks.ProcessWatchlistTask;
import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.listeners.IResponseListener;
import pk.gov.dalvotra.sis.listeners.ITaskResultListener;
import pk.gov.dalvotra.sis.models.Watchlist;
import pk.gov.dalvotra.sis.utils.AppPreferences;
import pk.gov.dalvotra.sis.utils.AppUtil;
import pk.gov.dalvotra.sis.utils.Connectivity;

public class WatchlistFragment extends ExtendedSummaryFragment implements SummaryStats.BackPressListener {

    /**
     * Rows for the current level; loadData refills this instance and the adapter is built over it.
     */
    private ArrayList items = new ArrayList();

    protected String level;
    protected String selectedId;
    /**
     * Target level of a drill-down in progress; level follows it only after the response is
     * processed.
     */
    protected String pendingLevel;
    protected String selectedName;

    /**
     * Called when ProcessWatchlistTask completes, whatever its result flag; this is where a
     * drill-down finally changes level.
     */
    private ITaskResultListener resultListener = new ITaskResultListener() {
        @Override
        public void onResult(boolean result, String msg) {
            if (currentDialog != null)
                currentDialog.dismissWithAnimation();

            level = pendingLevel;
            AppPreferences.putString("selected_level", level);

            refreshData();
        }
    };

    /**
     * Sends the ids for pendingLevel with the session id. District sends districts_id, tehsil adds
     * tehsils_id, and markaz adds markazes_id.
     */
    private void loadWatchlist() {
        showDialog(getActivity().getString(R.string.format_updating_data, "summary"), getActivity().getString(R.string.sending_request));

        HashMap<String, String> map = new HashMap<>();

        if (pendingLevel.equals(Constants.LEVEL_DISTRICT)) {
            map.put("districts_id", "" + AppPreferences.getInt("selected_districts", 0));

        } else if (pendingLevel.equals(Constants.LEVEL_TEHSIL)) {
            map.put("districts_id", "" + AppPreferences.getInt("selected_districts", 0));
            map.put("tehsils_id", "" + AppPreferences.getInt("selected_tehsils", 0));

        } else if (pendingLevel.equals(Constants.LEVEL_MARKAZ)) {
            map.put("districts_id", "" + AppPreferences.getInt("selected_districts", 0));
            map.put("tehsils_id", "" + AppPreferences.getInt("selected_tehsils", 0));
            map.put("markazes_id", "" + AppPreferences.getInt("selected_markazes", 0));
        }

        map.put(Constants.PARAM_SESSION_ID, AppPreferences.getString("u_session_id", ""));

        try {
            SyncManager.getInstance().postRequestToServer(map, Constants.URL_WATCHLIST,
                    new IResponseListener() {
                        @Override
                        public void onError(VolleyError error) {
                            if (currentDialog != null)
                                currentDialog.dismissWithAnimation();
                            // A failed request sets pendingLevel and the saved selected_level back
                            // to the level still on screen, so the next tap starts from there.
                            pendingLevel = level;
                            AppPreferences.putString("selected_level", level);
                        }

                        @Override
                        public void onResponse(String response) {
                            // getActivity is checked because the response can arrive after the
                            // fragment has detached.
                            if (currentDialog != null && getActivity() != null)
                                currentDialog.setTitleText(getActivity().getString(R.string.saving_data));
                            new ProcessWatchlistTask(response, resultListener).execute();
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDataLoaded() {
        super.onDataLoaded();
        // Runs only while attached; the host title is set from selectedName through getTitle.
        if (getActivity() != null) {
            onDataReceived(items);
            ((WatchlistActivity) getActivity()).setTitleText2(getTitle());
        }
    }

    @Override
    public void loadData() {
        items.clear();
        // Rows come straight from the watch-list screen summaries for level, with no area filter
        // added here.
        items.addAll(DatabaseHelper.getInstance().getScreenSummaries(Constants.ScreenType.WATCH_LIST, level, ""));
    }

    @Override
    public String getTitle() {
        return AppUtil.getValue(selectedName);
    }

    @Override
    public String[] getFilters() {
        String[] titles;
        // There are six columns in every case, and only the second label changes to name the child
        // level: markaz lists schools, tehsil lists markazes, and any other level lists tehsils.
        if (level.equals(Constants.LEVEL_MARKAZ)) {
            String[] params = {"#", "School", "Tabs", "School Info", "Facility", "Account"};
            titles = params;
        } else if (level.equals(Constants.LEVEL_TEHSIL)) {
            String[] params = {"#", "Markaz", "Tabs", "School Info", "Facility", "Account"};
            titles = params;
        } else {
            String[] params = {"#", "Tehsil", "Tabs", "School Info", "Facility", "Account"};
            titles = params;
        }
        return titles;
    }


    @Override
    public ArrayList getItems() {
        return items;
    }

    @Override
    public void onItemClick(int position) {
        if (!Connectivity.isConnected(getActivity())) {
            AppUtil.showDialog(getActivity(), getString(R.string.no_connection), getString(R.string.not_network), getString(R.string.ok), null, null, null, 1);
            return;
        }
        Watchlist item = (Watchlist) adapter.getItem(position);
        selectedId = item.getId();
        selectedName = item.getHover_name();

        // Taps move down only from district or tehsil; at markaz or school level the row is
        // ignored. Integer.parseInt throws for a non-numeric id.
        if (!pendingLevel.equals(Constants.LEVEL_MARKAZ) && !pendingLevel.equals(Constants.LEVEL_SCHOOL)) {
            if (pendingLevel.equals(Constants.LEVEL_TEHSIL)) {
                // Both keys are written: the selected_ key feeds the request, and the plain key is
                // read by goBackLevel.
                AppPreferences.putInt("selected_markazes", Integer.parseInt(selectedId));
                AppPreferences.putInt("markazes", Integer.parseInt(selectedId));
                pendingLevel = Constants.LEVEL_MARKAZ;

            } else if (pendingLevel.equals(Constants.LEVEL_DISTRICT)) {
                AppPreferences.putInt("selected_tehsils", Integer.parseInt(selectedId));
                AppPreferences.putInt("tehsils", Integer.parseInt(selectedId));
                pendingLevel = Constants.LEVEL_TEHSIL;
            }

            // selected_level is saved before the request; onError resets it if the request fails.
            AppPreferences.putString("selected_level", pendingLevel);
            AppPreferences.putString(Constants.KEY_SELECTED_NAME,selectedName);
            loadWatchlist();
        }
    }

    public void goBackLevel() {
        // Back closes the activity at the stored r_level or at school level. Otherwise it moves up
        // one step and restores the parent's id and name.
        if (AppPreferences.getString("r_level", "").equals(level) || level.equals(Constants.LEVEL_SCHOOL)) {
            getActivity().finish();
            return;
        } else if (level.equals(Constants.LEVEL_MARKAZ)) {
            level = Constants.LEVEL_TEHSIL;
            selectedId = "" + AppPreferences.getInt("tehsils", 0);
            selectedName = AppPreferences.getString("tehsil_name", "");

        } else if (level.equals(Constants.LEVEL_TEHSIL)) {
            level = Constants.LEVEL_DISTRICT;
            selectedId = "" + AppPreferences.getInt("districts", 0);
            selectedName = AppPreferences.getString("district_name", "");

        }
        AppPreferences.putString("selected_level", level);
        AppPreferences.putString(Constants.KEY_SELECTED_NAME,selectedName);
        pendingLevel = level;
    }

    @Override
    public void onBackRequested() {
        // goBackLevel changes level before refreshData, so the reload reads the parent level.
        goBackLevel();
        refreshData();
    }

    @Override
    public BaseListAdapter createAdapter() {
        return new WatchlistAdapter(getActivity(), createLayoutParams(), items, type, this);
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public String getEmptyMessage() {
        return "No school data has been entered yet.";
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Back presses are routed here only when the host is a WatchlistActivity.
        if (context instanceof WatchlistActivity) {
            WatchlistActivity activity = (WatchlistActivity) context;
            if (activity != null) {
                activity.setBackHandler(this);
            }
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            // Both levels start equal, defaulting to markaz, and the screen title comes from
            // SCREEN_TITLE_KEY; without arguments all three stay null.
            pendingLevel = level = args.getString(Constants.ARG_LEVEL, Constants.LEVEL_MARKAZ);
            selectedName = args.getString(Constants.SCREEN_TITLE_KEY, "");
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
