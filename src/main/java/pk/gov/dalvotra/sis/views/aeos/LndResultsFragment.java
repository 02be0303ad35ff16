/*
 * Shows LND results as a list of month or area rows with English, Math and Urdu columns, and
 * drills from tehsil to markaz to school. loadData reads rows from the database for the current
 * level, except at markaz and tehsil, where the list stays empty. A row tap made while online
 * saves the picked area in AppPreferences, moves the level one step down and posts a summary
 * request. ProcessSummaryTask handles the response, and its listener closes the dialog, saves the
 * level and refreshes. Back moves up a level using the stored ids and names, or finishes the
 * activity when level equals r_level.
 */
package pk.gov.dalvotra.sis.views.aeos;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;

import app.adapters.BaseListAdapter;
import app.adapters.ResultAdapter;
import app.ui.BaseListFragment;
import app.data.DatabaseHelper;
import app.network.SyncManager;
import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.asynctasks.ProcessSummaryTask;
import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.listeners.IResponseListener;
import pk.gov.dalvotra.sis.listeners.ITaskResultListener;
import pk.gov.dalvotra.sis.models.LNDResult;
import pk.gov.dalvotra.sis.utils.AppPreferences;
import pk.gov.dalvotra.sis.utils.AppUtil;
import pk.gov.dalvotra.sis.utils.Connectivity;
import display.ScreenMetrics;

public class LndResultsFragment extends BaseListFragment implements SummaryStats.BackPressListener
{
    protected String level;
    protected String selectedName;
    protected String currentLevel;
    /**
     * selectedId and selectedName hold the area last tapped or moved up to. selectedName is also
     * saved as the title.
     */
    protected String selectedId;
    protected ArrayList items;
    private ITaskResultListener resultListener;

    public LndResultsFragment() {
        // items is created up front, so loadData can clear it and getItems can return it before
        // any data arrives.
        this.items = new ArrayList();
        // Runs when ProcessSummaryTask reports back, whatever its success flag. It closes the
        // loading dialog, copies currentLevel into level and the saved selected_level, then
        // reloads the list.
        this.resultListener = new ITaskResultListener() {
            @Override
            public void onResult(final boolean b, final String s) {
                if (LndResultsFragment.this.currentDialog != null) {
                    LndResultsFragment.this.currentDialog.dismissWithAnimation();
                }
                AppPreferences.putString("selected_level", LndResultsFragment.this.level = LndResultsFragment.this.currentLevel);
                LndResultsFragment.this.refreshData();
            }
        };
    }

    private void fetchSummary() {
        // Opens the loading dialog first; later onError or resultListener closes it.
        this.showDialog(this.getActivity().getString(R.string.loading_data, new Object[] { "summary" }), this.getActivity().getString(R.string.summaryMsg));
        final HashMap<String, String> hashMap = new HashMap<String, String>();
        // The area ids sent grow with depth: tehsil level sends the district, markaz adds the
        // tehsil, and school adds the markaz. Other levels send no area id, but the session id is
        // added in every case. Example: after tapping tehsil row "7", currentLevel is markaz and
        // the request carries districts_id from selected_districts and tehsils_id "7".
        if (this.currentLevel.equals(Constants.TEHSIL)) {
            hashMap.put("districts_id", "" + AppPreferences.getInt("selected_districts", 0));
        }
        else if (this.currentLevel.equals(Constants.MARKAZ)) {
            hashMap.put("districts_id", "" + AppPreferences.getInt("selected_districts", 0));
            hashMap.put("tehsils_id", "" + AppPreferences.getInt("selected_tehsils", 0));
        }
        else if (this.currentLevel.equals(Constants.SCHOOL)) {
            hashMap.put("districts_id", "" + AppPreferences.getInt("selected_districts", 0));
            hashMap.put("tehsils_id", "" + AppPreferences.getInt("selected_tehsils", 0));
            hashMap.put("markazes_id", "" + AppPreferences.getInt("selected_markazes", 0));
        }
        hashMap.put(Constants.SESSION_ID_KEY, AppPreferences.getString("u_session_id", ""));
        try {
            SyncManager.getInstance().postRequestToServer(hashMap, Constants.SUMMARY_URL, new IResponseListener() {
                @Override
                public void onError(final VolleyError volleyError) {
                    // On a network error the dialog closes but nothing is refreshed. level,
                    // currentLevel and the saved selected_level keep the values onItemClick set.
                    if (LndResultsFragment.this.currentDialog != null) {
                        LndResultsFragment.this.currentDialog.dismissWithAnimation();
                    }
                }
                @Override
                public void onResponse(final String s) {
                    if (LndResultsFragment.this.currentDialog != null) {
                        // On success the dialog stays open, retitled, while ProcessSummaryTask
                        // works on the raw response; resultListener closes it later.
                        LndResultsFragment.this.currentDialog.setTitleText(LndResultsFragment.this.getActivity().getString(R.string.processing_data));
                    }
                    new ProcessSummaryTask(s, resultListener).execute();
                }
            });
        }
        catch (JSONException ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public BaseListAdapter createAdapter() {
        return new ResultAdapter(this.getActivity(), this.createLayoutParams(), this.items, this.type, this);
    }

    @Override
    public String getEmptyMessage() {
        // Hides the progress view as a side effect before choosing the text.
        if (this.progressLayout != null) {
            this.progressLayout.setVisibility(View.GONE);
        }
        // Markaz and tehsil get "Coming soon" because loadData loads no rows for them; every other
        // level gets the noLND string.
        if (this.level.equals(Constants.MARKAZ) || this.level.equals(Constants.TEHSIL)) {
            return "Coming soon";
        }
        return this.getString(R.string.noLND);
    }

    @Override
    public String[] getFilters() {
        // Four headers, matching the four widths from createLayoutParams. Any level other than
        // school or markaz, teacher included, gets the tehsil headers.
        if (this.currentLevel.equals(Constants.SCHOOL)) {
            return new String[] { "Month", "English", "Math", "Urdu" };
        }
        if (this.currentLevel.equals(Constants.MARKAZ)) {
            return new String[] { "Markaz", "English", "Math", "Urdu" };
        }
        return new String[] { "Tehsil", "English", "Math", "Urdu" };
    }

    @Override
    public ArrayList getItems() {
        return this.items;
    }

    @Override
    protected void loadData() {
        // After the base load the list is cleared in place. Rows are fetched only for levels other
        // than markaz and tehsil, so those two show an empty list.
        super.loadData();
        this.items.clear();
        if (!this.currentLevel.equals(Constants.MARKAZ) && !this.currentLevel.equals(Constants.TEHSIL)) {
            this.items.addAll(DatabaseHelper.getInstance().getLndResults(this.currentLevel));
        }
    }

    @Override
    public void onDataLoaded() {
        // After the base handling, hides the progress view, paints the header green and puts the
        // title in it.
        super.onDataLoaded();
        if (this.progressLayout != null) {
            this.progressLayout.setVisibility(View.GONE);
        }
        this.headerLayout.setBackgroundColor(this.getResources().getColor(R.color.green));
        this.headerText.setText((CharSequence)this.getTitle());
    }

    @Override
    protected void showProgress() {
        // Shows a newly inflated loading view and hides the empty view, search field, action
        // button and list while data loads.
        super.showProgress();
        this.progressLayout.addView(View.inflate(this.getActivity(), R.layout.loading_view, (ViewGroup)null));
        this.progressLayout.setVisibility(View.VISIBLE);
        this.emptyLayout.setVisibility(View.GONE);
        this.searchField.setVisibility(View.GONE);
        this.actionButton.setVisibility(View.GONE);
        this.recyclerView.setVisibility(View.GONE);
    }

    public void navigateUp() {
        // When level equals the stored r_level string, the activity finishes and nothing else
        // changes. Otherwise school moves up to markaz with the stored tehsils id and tehsil_name,
        // and markaz moves up to tehsil with districts and district_name. Any other level stays as
        // it is. In this branch the level and name are then saved, and currentLevel is set to
        // level.
        if (AppPreferences.getString("r_level", "").equals(this.level)) {
            this.getActivity().finish();
        }
        else {
            if (this.level.equals(Constants.SCHOOL)) {
                this.level = Constants.MARKAZ;
                this.selectedId = "" + AppPreferences.getInt("tehsils", 0);
                this.selectedName = AppPreferences.getString("tehsil_name", "");
            }
            else if (this.level.equals(Constants.MARKAZ)) {
                this.level = Constants.TEHSIL;
                this.selectedId = "" + AppPreferences.getInt("districts", 0);
                this.selectedName = AppPreferences.getString("district_name", "");
            }
            AppPreferences.putString("selected_level", this.level);
            AppPreferences.putString(Constants.TITLE_KEY, this.selectedName);
            this.currentLevel = this.level;
        }
    }

    @Override
    public void onBackRequested() {
        // refreshData runs after navigateUp even when navigateUp finished the activity.
        this.navigateUp();
        this.refreshData();
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        // Registers as back listener only when the host is a ResultsMainScreen.
        if (context instanceof ResultsMainScreen) {
            final ResultsMainScreen resultsMainScreen = (ResultsMainScreen)context;
            if (resultsMainScreen != null) {
                resultsMainScreen.setBackPressListener(this);
            }
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final Bundle arguments = this.getArguments();
        if (arguments != null) {
            // level and currentLevel both start from the LEVEL_KEY argument, with school as the
            // default.
            this.currentLevel = (this.level = arguments.getString(Constants.LEVEL_KEY, Constants.SCHOOL));
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onItemClick(final int n) {
        // Without a connection an alert is shown and the tap is ignored, because drilling down
        // posts a request to the server.
        if (!Connectivity.isConnected(this.getActivity())) {
            AppUtil.showDialog(this.getActivity(), this.getString(R.string.noNetwork), this.getString(R.string.noInternet), this.getString(R.string.ok), null, null, null, 1);
            return;
        }
        final LNDResult lndResult = (LNDResult) this.adapter.getItem(n);
        this.selectedId = lndResult.getLr_id();
        this.selectedName = lndResult.getLr_name();
        // Teacher and school rows only record the id and name; they trigger no level change or
        // fetch.
        if (this.currentLevel.equals(Constants.TEACHER) || this.currentLevel.equals(Constants.SCHOOL)) {
            return;
        }
        // Markaz goes to school and stores the id under selected_markazes and markazes. Tehsil
        // goes to markaz and stores it under selected_tehsils only. Any other level keeps
        // currentLevel and still fetches. The id must be numeric text, or Integer.parseInt throws
        // NumberFormatException.
        if (this.currentLevel.equals(Constants.MARKAZ)) {
            this.currentLevel = Constants.SCHOOL;
            AppPreferences.putInt("selected_markazes", Integer.parseInt(this.selectedId));
            AppPreferences.putInt("markazes", Integer.parseInt(this.selectedId));
        }
        else if (this.currentLevel.equals(Constants.TEHSIL)) {
            AppPreferences.putInt("selected_tehsils", Integer.parseInt(this.selectedId));
            this.currentLevel = Constants.MARKAZ;
        }
        // The new level and the tapped name are saved before fetchSummary, which reads the
        // selected ids just stored.
        AppPreferences.putString("selected_level", this.level = this.currentLevel);
        AppPreferences.putString(Constants.TITLE_KEY, this.selectedName);
        this.fetchSummary();
    }

    @Override
    public LinearLayout.LayoutParams[] createLayoutParams() {
        // The first column takes 0.39 of the screen width and the three subject columns 0.2 each,
        // which is 0.99 in all. Rows are 0.1 of the width tall. On a 1080-pixel screen that gives
        // 421, 216, 216 and 216, all 108 high.
        final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) ((int) (ScreenMetrics.screenWidth * 0.39)), (int) ((int) (ScreenMetrics.screenWidth * 0.1)));
        final LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams((int) ((int) (ScreenMetrics.screenWidth * 0.2)), (int) ((int) (ScreenMetrics.screenWidth * 0.1)));
        final LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams((int) ((int) (ScreenMetrics.screenWidth * 0.2)), (int) ((int) (ScreenMetrics.screenWidth * 0.1)));
        final LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams((int) ((int) (ScreenMetrics.screenWidth * 0.2)), (int) ((int) (ScreenMetrics.screenWidth * 0.1)));
        final LinearLayout.LayoutParams[] linearLayouts = { layoutParams, layoutParams2, layoutParams3, layoutParams4 };
        // From index 1 on, each column gets a 2-pixel left gap that separates it from the column
        // before it.
        for (int i = 1; i < linearLayouts.length; ++i) {
            linearLayouts[i].setMargins(2, 0, 0, 0);
        }
        return linearLayouts;
    }

}
