/*
 * Lists schools for the current level from locally stored WATCH_LIST summaries, in three columns,
 * and hides the header, month, filter, empty and search views. Tapping a school saves its id under
 * "selected_schools". When online, it then posts a registered-tablets request whose body reads
 * that same preference back. A response is processed by ProcessRegisteredTabletTask, and then
 * RegisterTabletActivity opens. An error opens it too, unless the server text equals the
 * no-tablets-allotted string, in which case a warning is shown instead. Offline taps open
 * registration straight away.
 */
package pk.gov.dalvotra.sis.views.aeos;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.pedant.SweetAlert.SweetAlertDialog;

import java.util.ArrayList;
import java.util.HashMap;

import app.adapters.BaseListAdapter;
import app.adapters.WatchlistAdapter3;
import app.data.DatabaseHelper;
import app.network.SyncManager;
import app.ui.base.AttendanceSummaryFragment;

import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.asynctasks.ProcessRegisteredTabletTask;
import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.listeners.ITaskResultListener;
import pk.gov.dalvotra.sis.listeners.ServerApiResponseListener;
import pk.gov.dalvotra.sis.models.Watchlist;
import pk.gov.dalvotra.sis.utils.AppPreferences;
import pk.gov.dalvotra.sis.utils.AppUtil;
import pk.gov.dalvotra.sis.utils.Connectivity;
import pk.gov.dalvotra.sis.views.school_info.RegisterTabletActivity;

import display.ScreenMetrics;

/**
 * Registers as WatchlistActivity's back handler. Its View click handler has an empty body.
 */
public class SchoolTabletsFragment extends AttendanceSummaryFragment implements SummaryStats.BackPressListener {

    /**
     * Filled by loadData, returned by getItems and passed to WatchlistAdapter3.
     */
    private ArrayList schools = new ArrayList();
    protected String selectedId;
    protected String levelName;
    protected String level;
    protected String currentLevel;

    public SchoolTabletsFragment(){

    }

    @Override
    public ArrayList getItems() {
        return schools;
    }

    @Override
    public String getTitle() {
        // The title is levelName from the arguments, passed through AppUtil.getValue.
        return AppUtil.getValue(levelName);
    }

    @Override
    public void loadData() {
        // Clears before refilling so reloads don't stack rows. The rows are chosen by level, with
        // an empty third filter.
        schools.clear();
        schools.addAll(DatabaseHelper.getInstance().getScreenSummaries(Constants.ScreenType.WATCH_LIST, level, ""));
    }

    @Override
    public void onViewReady() {
        super.onViewReady();
        // Hides the header, month picker and filter row, then sets the activity's second title
        // line to getTitle().
        if(headerLayout != null) {
            headerLayout.setVisibility(View.GONE);
        }
        monthField.setVisibility(View.GONE);
        filterView.setVisibility(View.GONE);

        ((WatchlistActivity)getActivity()).setTitleText2(getTitle());
    }

    @Override
    protected void hideFooterViews() {
        super.hideFooterViews();
        // Besides what the base hides, this also hides the empty-state and search views.
        emptyLayout.setVisibility(View.GONE);
        searchField.setVisibility(View.GONE);
    }

    @Override
    public void onBackRequested() {
        // Restores "selected_schools" from "schools", which a row tap overwrote, before closing
        // the screen.
        AppPreferences.putInt("selected_schools", AppPreferences.getInt("schools", 0));
        if(getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Back presses reach this fragment only when it is hosted by WatchlistActivity.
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
            // Falls back to LEVEL_MARKAZ and an empty title when the keys are missing.
            level = bundle.getString(Constants.KEY_LEVEL, Constants.LEVEL_MARKAZ);
            levelName = bundle.getString(Constants.SCREEN_TITLE_KEY, "");

            currentLevel = level;
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public String getSearchHint(){
        return "No data found";
    }

    @Override
    public void onItemClick(int position) {
        // The tapped row is taken from the adapter, and its id is kept as a string and as an int
        // preference.
        Watchlist school = (Watchlist) adapter.getItem(position);
        this.selectedId = school.getId();
        // Must be stored before requestRegisteredTablets, because buildSessionParams reads
        // "selected_schools" for schools_id.
        AppPreferences.putInt("selected_schools", AppUtil.getIntValue(school.getId()));

        // Only the online path shows the loading dialog, so only that path needs
        // handleRegistrationResult to dismiss it.
        if (Connectivity.isConnected(getActivity())) {
            showLoadingDialog("Loading data");
            requestRegisteredTablets();
        } else
            openRegisterTablet();
    }

    // Shows the error when no tablets are allotted, otherwise opens tablet registration.
    private void handleRegistrationResult(String details) {
        // The dialog is dismissed first on both paths. Only an exact match with the localized
        // no-tablets string stops the screen from opening, and null or any other text lets it
        // open.
        dismissDialog();
        if(details != null && details.contentEquals(getString(R.string.no_tablets_alloted))){
            showErrorDialog(details);
            return;
        }

        openRegisterTablet();
    }

    private void requestRegisteredTablets() {
        HashMap<String, String> params = buildSessionParams();
        // Both callbacks finish in handleRegistrationResult, which closes the loading dialog.
        SyncManager.getInstance().postRequestSync(params, Constants.URL_REGISTERED_TABLETS, new ServerApiResponseListener() {

            @Override
            public void onResponse(String message, String response) {
                ProcessRegisteredTabletTask task = new ProcessRegisteredTabletTask(response, new ITaskResultListener() {
                    @Override
                    public void onResult(boolean isSuccess, String details) {
                        // Null is passed whatever isSuccess holds, so a processed response always
                        // goes on to the registration screen.
                        handleRegistrationResult(null);
                    }
                });
                task.execute();
            }

            @Override
            public void onError(String message, String response) {
                // The server's response text is checked against the no-tablets message. Any other
                // error still opens registration.
                handleRegistrationResult(response);
            }
        });

    }

    /**
     * Sends the area ids and the school just tapped. Missing ints are sent as "0".
     */
    private HashMap buildSessionParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put(Constants.KEY_SESSION_ID, AppPreferences.getString("u_session_id", ""));
        params.put("districts_id", "" + AppPreferences.getInt("districts", 0));
        params.put("tehsils_id", "" + AppPreferences.getInt("tehsils", 0));
        params.put("markazes_id", "" + AppPreferences.getInt("markazes", 0));
        params.put("schools_id", "" + AppPreferences.getInt("selected_schools", 0));
        params.put(Constants.KEY_TABLETS_FLAG, "0");
        return params;
    }



    private void openRegisterTablet() {
        // No extras are added; the chosen school id is left only in preferences under
        // "selected_schools".
        Intent intent = new Intent(getActivity(), RegisterTabletActivity.class);
        startActivity(intent);
    }
    private void showErrorDialog(String details) {
        SweetAlertDialog.OnSweetClickListener listener = new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
            }
        };
        // Shown as a warning whose only button dismisses it.
        AppUtil.showDialog(getContext(), details, "Error", getString(R.string.ok), listener, null, null, SweetAlertDialog.WARNING_TYPE);
    }

    @Override
    public LinearLayout.LayoutParams[] createLayoutParams() {
        // The columns take 0.19, 0.6 and 0.2 of the screen width, and each is 0.10 of the width
        // high. At 1080 px they are 205, 648 and 216 px wide, 108 px high.
        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams((int) (ScreenMetrics.screenWidth * 0.19), (int) (ScreenMetrics.screenWidth * 0.10));
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams((int) (ScreenMetrics.screenWidth * 0.6), (int) (ScreenMetrics.screenWidth * 0.10));
        LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams((int) (ScreenMetrics.screenWidth * 0.2), (int) (ScreenMetrics.screenWidth * 0.10));

        LinearLayout.LayoutParams[] layoutParams = {layoutParams1, layoutParams2, layoutParams3};

        // Every column after the first gets a 2 px left margin, bringing the total to 1073 px at
        // 1080 px width.
        for (int i = 1; i < layoutParams.length; i++) {
            layoutParams[i].setMargins(2, 0, 0, 0);
        }
        return layoutParams;
    }

    @Override
    public BaseListAdapter createAdapter() {
        // The adapter gets the same schools list that loadData refills.
        return new WatchlistAdapter3(getActivity(), createLayoutParams(), schools, type, this);
    }

    @Override
    public String[] getFilters() {

            // The three headers match the three layout params in order.
            return new String[]{"#", "School", "Tabs"};


    }

    @Override
    public void onClick(View view) {
    }
}
