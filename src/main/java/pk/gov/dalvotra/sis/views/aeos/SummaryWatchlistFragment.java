/*
 * Drills through territory levels, from district to tehsil to markaz, showing locally stored
 * WATCH_LIST summaries for the current level in four columns. Two fields track the level: level is
 * what is shown, and pendingLevel is the level a fetch is moving to. A row tap above markaz level
 * stores the chosen id, moves pendingLevel one step down and calls fetchSummary. fetchSummary
 * posts ids chosen by pendingLevel and runs ProcessWatchlistTask, whose resultListener commits
 * pendingLevel into level, saves it and refreshes. Back moves one level up, or finishes the
 * activity at the user's own level ("r_level") or at school level.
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
import app.adapters.WatchlistAdapter2;
import app.ui.BaseFragment;
import app.data.DatabaseHelper;
import app.ui.base.AttendanceSummaryFragment;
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

import display.ScreenMetrics;

/**
 * Registers as WatchlistActivity's back handler. Its View click handler has an empty body.
 */
public class SummaryWatchlistFragment extends AttendanceSummaryFragment implements SummaryStats.BackPressListener {

    /**
     * selectedId and selectedLevelName describe the tapped or parent row, and selectedLevelName is
     * also used as the screen title.
     */
    protected String selectedId;
    protected String selectedLevelName;
    protected String level;
    /**
     * Target level of an in-flight fetch. It matches level except between a drill-down tap and the
     * end of processing or an error.
     */
    protected String pendingLevel;
    /**
     * Runs when ProcessWatchlistTask reports, whatever isSuccess holds. Only here does a
     * drill-down become the shown level.
     */
    private ITaskResultListener resultListener = new ITaskResultListener() {
        @Override
        public void onResult(boolean isSuccess, String details) {
            // currentDialog is a static dialog shared through BaseFragment, so it is null-checked
            // before closing.
            if(BaseFragment.currentDialog != null) BaseFragment.currentDialog.dismissWithAnimation();
            // The commit comes before refreshData so that the reload and the headers use the new
            // level.
            level = pendingLevel;
            AppPreferences.putString("selected_level", level);

            refreshData();
        }
    };


    public SummaryWatchlistFragment(){

    }

    @Override
    public ArrayList getItems() {
        // dataList belongs to the base class and is also the list given to WatchlistAdapter2.
        return dataList;
    }

    @Override
    public String getTitle() {
        return AppUtil.getValue(selectedLevelName);
    }

    @Override
    public void onDataLoaded() {
        super.onDataLoaded();
        // Once detached, there is no activity to push rows or a title to.
        if(getActivity() == null) return;
        onDataReceived(dataList);
        ((WatchlistActivity)getActivity()).setTitleText2(getTitle());
    }

    @Override
    public void loadData() {
        // Rows depend only on level, so a pending drill-down does not change them until it is
        // committed.
        dataList.clear();
        dataList.addAll(DatabaseHelper.getInstance().getScreenSummaries(Constants.ScreenType.WATCH_LIST, level, ""));
    }

    /**
     * Hides the header, month picker and filter row, which this list does not use.
     */
    @Override
    public void onStartView(){
        super.onStartView();
        if(headerView != null) {
            headerView.setVisibility(View.GONE);
        }
        monthField.setVisibility(View.GONE);
        filterView.setVisibility(View.GONE);

    }

    @Override
    public void onClick(View view) {
    }

    // Moves one level up, or closes the screen at the user's own level.
    public void moveToParentLevel(){
        // r_level defaults to "". For example, at markaz with r_level district, level becomes
        // tehsil and the id and name come from "tehsils" and "tehsil_name". At district level,
        // below the user's own level, neither branch matches and level stays as it is.
        String territoryLevel = AppPreferences.getString("r_level", "");
        if(!territoryLevel.equals(level) &&  !level.equals(Constants.LEVEL_SCHOOL)){
            if(level.equals(Constants.LEVEL_MARKAZ)){
                level = Constants.LEVEL_TEHSIL;
                selectedId = "" + AppPreferences.getInt("tehsils", 0);
                selectedLevelName = AppPreferences.getString("tehsil_name", "");
            }else if(level.equals(Constants.LEVEL_TEHSIL)){
                level = Constants.LEVEL_DISTRICT;
                selectedId = "" + AppPreferences.getInt("districts", 0);
                selectedLevelName = AppPreferences.getString("district_name", "");
            }
        }else{
            // Finishing does not return early, so the preference writes below still run.
            if(getActivity() != null) {
                getActivity().finish();
            }
        }

        // pendingLevel is synced to level so that the next drill-down starts from the level now
        // shown.
        AppPreferences.putString("selected_level", level);
        AppPreferences.putString(Constants.KEY_LEVEL_NAME, selectedLevelName);
        pendingLevel = level;
    }

    @Override
    public void onBackRequested() {
        // The level must change before refreshData so that the reload reads the parent level.
        moveToParentLevel();
        refreshData();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof WatchlistActivity){
            WatchlistActivity myActivity = (WatchlistActivity) context;
            if(myActivity!=null){
                myActivity.setBackHandler(this);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if(bundle != null){
            // Falls back to LEVEL_MARKAZ. pendingLevel starts equal to level, with nothing in
            // flight.
            level = bundle.getString(Constants.KEY_LEVEL, Constants.LEVEL_MARKAZ);
            selectedLevelName = bundle.getString(Constants.SCREEN_TITLE_KEY, "");

            pendingLevel = level;

        }

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public String getSearchHint(){
        return "No student has been registered yet.";
    }

    @Override
    public void onItemClick(int position) {
        // Offline taps show an error with no button listener and leave both levels unchanged.
        if(!Connectivity.isConnected(getActivity())){
            AppUtil.showDialog(getActivity(), getString(R.string.not_connected_wifi_message), getString(R.string.no_internet_connection), getString(R.string.ok), null, null, null, SweetAlertDialog.ERROR_TYPE);
            return;
        }

        // The row is taken from the adapter. Its hover name becomes the next title.
        Watchlist school = (Watchlist) adapter.getItem(position);
        this.selectedId = school.getId();
        this.selectedLevelName = school.getHover_name();

        if(pendingLevel.equals(Constants.LEVEL_MARKAZ) || pendingLevel.equals(Constants.LEVEL_SCHOOL)){
            // Lowest level reached, nothing to drill into.
        }else{
            // Integer.parseInt throws on a non-numeric id. For example, a markaz row with id "57"
            // tapped at tehsil level stores 57 under both markaz keys and moves pendingLevel to
            // markaz.
            if(pendingLevel.equals(Constants.LEVEL_TEHSIL)){
                AppPreferences.putInt("selected_markazes", Integer.parseInt(selectedId));
                AppPreferences.putInt("markazes", Integer.parseInt(selectedId));
                pendingLevel = Constants.LEVEL_MARKAZ;
            }else if(pendingLevel.equals(Constants.LEVEL_DISTRICT)){
                AppPreferences.putInt("selected_tehsils", Integer.parseInt(selectedId));
                AppPreferences.putInt("tehsils", Integer.parseInt(selectedId));
                pendingLevel = Constants.LEVEL_TEHSIL;
            }

            // The level is committed in resultListener when processing finishes.
            AppPreferences.putString(Constants.KEY_LEVEL_NAME, selectedLevelName);

            // The fetch uses pendingLevel, which was already moved down above.
            fetchSummary();
        }
    }

    private void fetchSummary() {
        showDialog(getActivity().getString(R.string.loading_data, "summary"), getActivity().getString(R.string.please_wait));

        HashMap<String, String> params = new HashMap<>();

        // Each deeper level adds one more id, read from the "selected_" keys with a default of 0.
        // At markaz level with stored 3, 8 and 57, the body carries districts_id "3", tehsils_id
        // "8" and markazes_id "57", plus the session id.
        if(pendingLevel.equals(Constants.LEVEL_DISTRICT)){
            params.put("districts_id", "" + AppPreferences.getInt("selected_districts", 0));
        }else if(pendingLevel.equals(Constants.LEVEL_TEHSIL)){
            params.put("districts_id", "" + AppPreferences.getInt("selected_districts", 0));
            params.put("tehsils_id", "" + AppPreferences.getInt("selected_tehsils", 0));
        }else if(pendingLevel.equals(Constants.LEVEL_MARKAZ)){
            params.put("districts_id", "" + AppPreferences.getInt("selected_districts", 0));
            params.put("tehsils_id", "" + AppPreferences.getInt("selected_tehsils", 0));
            params.put("markazes_id", "" + AppPreferences.getInt("selected_markazes", 0));
        }

        params.put(Constants.KEY_SESSION_ID, AppPreferences.getString("u_session_id", ""));
        try {
            SyncManager.getInstance().postRequestToServer(params, Constants.URL_WATCHLIST, new IResponseListener() {
                @Override
                public void onResponse(String response) {
                    // The shared dialog stays open and changes its title while processing runs.
                    // resultListener closes it.
                    if(BaseFragment.currentDialog != null) BaseFragment.currentDialog.setTitleText(getActivity().getString(R.string.processing_data));

                    new ProcessWatchlistTask(response, resultListener).execute();
                }

                @Override
                public void onError(VolleyError volleyError) {
                    // On failure the dialog closes, and the list keeps its previous rows and level.
                    if(BaseFragment.currentDialog != null) BaseFragment.currentDialog.dismissWithAnimation();
                    // Rolling back means a retry tap drills from the shown level again.
                    pendingLevel = level;
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public LinearLayout.LayoutParams[] createLayoutParams() {
        // The columns take 0.14, 0.45, 0.22 and 0.18 of the screen width, and each is 0.10 of the
        // width high. At 1080 px they are 151, 486, 237 and 194 px wide, 108 px high, with a 2 px
        // left gap before each column after the first.
        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams((int) (ScreenMetrics.screenWidth * 0.14), (int) (ScreenMetrics.screenWidth * 0.10));
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams((int) (ScreenMetrics.screenWidth * 0.45), (int) (ScreenMetrics.screenWidth * 0.10));
        LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams((int) (ScreenMetrics.screenWidth * 0.22), (int) (ScreenMetrics.screenWidth * 0.10));
        LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams((int) (ScreenMetrics.screenWidth * 0.18), (int) (ScreenMetrics.screenWidth * 0.10));

        LinearLayout.LayoutParams[] layoutParams = {layoutParams1, layoutParams2, layoutParams3, layoutParams4};

        for (int i = 1; i < layoutParams.length; i++) {
            layoutParams[i].setMargins(2, 0, 0, 0);
        }
        return layoutParams;
    }

    @Override
    public BaseListAdapter createAdapter() {
        return new WatchlistAdapter2(getActivity(), createLayoutParams(), dataList, type, this);
    }

    @Override
    public String[] getFilters() {
        // The headers follow the shown level, not pendingLevel. Markaz lists schools, tehsil lists
        // markazes, and any other level lists tehsils, in four columns that match the layout
        // params.
        if(level.equals(Constants.LEVEL_MARKAZ)){
            return new String[]{"#","School","Incomplete","Total"};
        }
        else if(level.equals(Constants.LEVEL_TEHSIL)){
            return new String[]{"#","Markaz","Incomplete","Total"};
        }
        else{
            return new String[]{"#","Tehsil","Incomplete","Total"};
        }
    }
}
