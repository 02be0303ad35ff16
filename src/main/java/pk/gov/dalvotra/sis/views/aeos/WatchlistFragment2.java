/*
 * Shows a four-column list of watchlist counts for one area level, read from the local database,
 * and lets the user move down or up through the levels regions, markaz and tehsil. Tapping a row
 * while online moves currentLevel one step down and saves the chosen id in AppPreferences. It then
 * posts a request to the server, and ProcessWatchlistTask handles the response; its listener saves
 * the level and refreshes the list. A back press calls moveToParentLevel and then refreshData. The
 * fields level, currentLevel and previousLevel, together with the "selected_level" preference,
 * hold the shared navigation state.
 */
package pk.gov.dalvotra.sis.views.aeos;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;

import app.adapters.BaseListAdapter;
import app.adapters.WatchlistCountAdapter;
import app.ui.base.AttendanceSummaryFragment;
import app.data.DatabaseHelper;
import app.network.SyncManager;
import display.ScreenMetrics;

import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.asynctasks.ProcessWatchlistTask;
import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.listeners.IResponseListener;
import pk.gov.dalvotra.sis.listeners.ITaskResultListener;
import pk.gov.dalvotra.sis.models.Watchlist;
import pk.gov.dalvotra.sis.utils.AppPreferences;
import pk.gov.dalvotra.sis.utils.AppUtil;
import pk.gov.dalvotra.sis.utils.Connectivity;

public class WatchlistFragment2 extends AttendanceSummaryFragment implements SummaryStats.BackPressListener {
    protected String selectedId;
    /**
     * This is the same list object the adapter receives, and loadItems refills it in place, so the
     * adapter always sees the current rows.
     */
    private ArrayList watchlistItems = new ArrayList();
    /**
     * level drives the column headers and the database query, and currentLevel is the level being
     * moved to; each level change sets both to the same value.
     */
    protected String currentLevel, selectedName, level;
    private String previousLevel;
    /**
     * Runs after ProcessWatchlistTask finishes and takes the same steps whether success is true or
     * false: it dismisses the dialog, saves currentLevel as the shown level, and reloads the list.
     */
    private ITaskResultListener taskResultListener = new ITaskResultListener() {
        @Override
        public void onResult(boolean success, String res) {
            if (currentDialog != null)
                currentDialog.dismissWithAnimation();
            AppPreferences.putString("selected_level", level = currentLevel);
            refreshData();
        }
    };

    @Override
    public android.widget.LinearLayout.LayoutParams[] createFourColumnLayoutParams() {
        android.widget.LinearLayout.LayoutParams[] p = new android.widget.LinearLayout.LayoutParams[4];
        // Columns take 8%, 52%, 21% and 18% of the screen width, and every row is 10% of the width
        // tall; on a 1080px screen that gives 86, 561, 226 and 194px wide by 108px high.
        p[0] = new android.widget.LinearLayout.LayoutParams((int) (ScreenMetrics.screenWidth * 0.08), (int) (ScreenMetrics.screenWidth * 0.10));
        p[1] = new android.widget.LinearLayout.LayoutParams((int) (ScreenMetrics.screenWidth * 0.52), (int) (ScreenMetrics.screenWidth * 0.10));
        p[2] = new android.widget.LinearLayout.LayoutParams((int) (ScreenMetrics.screenWidth * 0.21), (int) (ScreenMetrics.screenWidth * 0.10));
        p[3] = new android.widget.LinearLayout.LayoutParams((int) (ScreenMetrics.screenWidth * 0.18), (int) (ScreenMetrics.screenWidth * 0.10));
        // The loop starts at 1, so only the last three columns get a 2px left gap; the first
        // column sits flush, and 99% of the width plus 6px still fits on the screen.
        for (int i = 1; i < 4; i++)
            p[i].setMargins(2, 0, 0, 0);
        return p;
    }

    @Override
    public String getEmptyMessage() {
        return "No teacher has been registered yet.";
    }

    @Override
    public String[] getColumnHeaders() {
        // level must already be set from the fragment arguments in onCreateView; calling equals on
        // a null level would throw.
        if (level.equals(Constants.tehsil))
            return new String[]{"#", "School", "Incomplete", "Total"};
        else if (level.equals(Constants.markaz))
            return new String[]{"#", "Markaz", "Incomplete", "Total"};
        else
            return new String[]{"#", "Tehsil", "Incomplete", "Total"};
    }

    @Override
    public BaseListAdapter createAdapter() {
        // The adapter gets watchlistItems itself, not a copy.
        return new WatchlistCountAdapter(getActivity(), createFourColumnLayoutParams(), watchlistItems, type, this);
    }

    @Override
    public ArrayList getItems() {
        return watchlistItems;
    }

    @Override
    public String getTitle() {
        return AppUtil.getValue(selectedName);
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void loadItems() {
        // Clearing and re-adding keeps the same list instance that was handed to the adapter.
        watchlistItems.clear();
        watchlistItems.addAll(DatabaseHelper.getInstance().getScreenSummaries(Constants.ScreenType.WATCH_LIST, level, ""));
    }

    @Override
    public void refreshView() {
        super.refreshView();
        // getActivity is null once the fragment is detached; the cast assumes the host is a
        // WatchlistActivity.
        if (getActivity() != null) {
            onDataReceived(watchlistItems);
            ((WatchlistActivity) getActivity()).setTitleText2(getTitle());
        }
    }

    @Override
    public void onStartView() {
        super.onStartView();
        if (headerView != null)
            headerView.setVisibility(View.GONE);
        // The header, filter and date views are hidden each time the view starts.
        filterView.setVisibility(View.GONE);
        dateView.setVisibility(View.GONE);
    }

    // Goes one level up, or closes the screen when already at the user's own level.
    public void moveToParentLevel() {
        // Stops at the user's level stored as "r_level" and at II_CITY. For example, at tehsil
        // with "r_level" set to regions, level becomes markaz and the id comes from "tehsils". A
        // level that matches neither branch stays as it is, but its name is still saved.
        if (!AppPreferences.getString("r_level", "").equals(level) && !level.equals(Constants.II_CITY)) {
            if (level.equals(Constants.tehsil)) {
                level = Constants.markaz;
                selectedId = "" + AppPreferences.getInt("tehsils", 0);
                selectedName = AppPreferences.getString("tehsil_name", "");
            } else if (level.equals(Constants.markaz)) {
                level = Constants.regions;
                selectedId = "" + AppPreferences.getInt("districts", 0);
                selectedName = AppPreferences.getString("district_name", "");
            }
            AppPreferences.putString("selected_level", level);
            AppPreferences.putString(Constants.selected_name, selectedName);
            // Keeps currentLevel in step, so the next tap drills down from the new level.
            currentLevel = level;
        } else
            getActivity().finish();
    }

    @Override
    public void onBackRequested() {
        // The level must change first so that refreshData loads rows for the parent level.
        moveToParentLevel();
        refreshData();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only a WatchlistActivity host registers this fragment, and that routes its back presses
        // to onBackRequested.
        if (context instanceof WatchlistActivity) {
            WatchlistActivity activity = ((WatchlistActivity) context);
            if (activity != null)
                activity.setBackHandler(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // The arguments are read before super.onCreateView so the base class builds its list with
        // the right level and title; the default level is tehsil.
        Bundle b = getArguments();
        if (b != null) {
            level = b.getString(Constants.LEVEL, Constants.tehsil);
            selectedName = b.getString(Constants.SCREEN_TITLE_KEY, "");
            currentLevel = level;
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onItemClick(int position) {
        // When offline, an error dialog is shown and no state changes.
        if (Connectivity.isConnected(getActivity())) {
            Watchlist item = (Watchlist) adapter.getItem(position);
            // previousLevel is what onError falls back to if the request fails.
            previousLevel = level;
            selectedId = item.getId();
            selectedName = item.getHover_name();
            // Drill down one level for the selected row
            if (!currentLevel.equals(Constants.tehsil) && !currentLevel.equals(Constants.II_CITY)) {
                if (currentLevel.equals(Constants.markaz)) {
                    AppPreferences.putInt("selected_markazes", Integer.parseInt(selectedId));
                    AppPreferences.putInt("markazes", Integer.parseInt(selectedId));
                    currentLevel = Constants.tehsil;
                } else if (currentLevel.equals(Constants.regions)) {
                    AppPreferences.putInt("selected_tehsils", Integer.parseInt(selectedId));
                    AppPreferences.putInt("tehsils", Integer.parseInt(selectedId));
                    currentLevel = Constants.markaz;
                }
                // Saves the new level before the request is sent; onError restores the previous one.
                AppPreferences.putString("selected_level", level = currentLevel);
                AppPreferences.putString(Constants.selected_name, selectedName);
                loadWatchlistData();
            }
        }
        else
            AppUtil.showDialog(getActivity(), getString(R.string.connection_fail), getString(R.string.please_connect_to_inter_network), getString(R.string.cancel), null, null, null, SweetAlertDialog.ERROR_TYPE);
    }

    private void loadWatchlistData() {
        showDialog(getActivity().getString(R.string.sync_data_single, "summary"), getActivity().getString(R.string.wait));
        HashMap<String, String> m = new HashMap<>();
        // The parameters grow with depth: regions sends the district, markaz adds the tehsil, and
        // tehsil adds the markaz; an unset preference is sent as "0".
        if (currentLevel.equals(Constants.regions)) {
            m.put("districts_id", "" + AppPreferences.getInt("selected_districts", 0));
        } else if (currentLevel.equals(Constants.markaz)) {
            m.put("districts_id", "" + AppPreferences.getInt("selected_districts", 0));
            m.put("tehsils_id", "" + AppPreferences.getInt("selected_tehsils", 0));
        } else if (currentLevel.equals(Constants.tehsil)) {
            m.put("districts_id", "" + AppPreferences.getInt("selected_districts", 0));
            m.put("tehsils_id", "" + AppPreferences.getInt("selected_tehsils", 0));
            m.put("markazes_id", "" + AppPreferences.getInt("selected_markazes", 0));
        }
        // The session id comes from preferences and is an empty string if none is stored.
        m.put(Constants.session_id, AppPreferences.getString("u_session_id", ""));
        try {
            // If postRequestToServer throws JSONException, the stack trace is printed and the
            // loading dialog stays open.
            SyncManager.getInstance().postRequestToServer(m, Constants.WATCHLIST_URL, new IResponseListener() {
                @Override
                public void onError(VolleyError volleyError) {
                    // On a network error the dialog is dismissed and the previous level restored;
                    // the list is not refreshed.
                    if (currentDialog != null)
                        currentDialog.dismissWithAnimation();
                    // The chained assignment resets both level and currentLevel to previousLevel,
                    // then saves that value.
                    AppPreferences.putString("selected_level", level = currentLevel = previousLevel);
                }

                @Override
                public void onResponse(String response) {
                    // The dialog only changes its title here; taskResultListener dismisses it
                    // after processing.
                    if (currentDialog != null)
                        currentDialog.setTitleText(currentDialog.getContext().getString(R.string.sync_which_succefull));
                    // The raw response goes to ProcessWatchlistTask, and taskResultListener
                    // completes the flow.
                    new ProcessWatchlistTask(response, taskResultListener).execute();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
