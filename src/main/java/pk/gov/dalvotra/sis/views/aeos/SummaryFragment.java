/*
 * Shows a ranked result summary list for one level of the district, tehsil, markaz and school
 * hierarchy, and lets the user move down or back up that hierarchy. loadData fills items from the
 * local database for the current level and, at markaz level, for the class picked in the spinner.
 * Tapping a row saves the chosen child id in AppPreferences, moves pendingLevel and level one step
 * down and posts a request; ProcessSummaryTask stores the response and then resultListener
 * refreshes the list. At markaz level a tap opens ResultSummaryScreen for that school instead, and
 * returning from it resets the fragment to markaz level. level and the selected name are also
 * written to preferences, which the request and back navigation read.
 */
package pk.gov.dalvotra.sis.views.aeos;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import org.json.JSONException;

import app.adapters.BaseListAdapter;
import app.adapters.StringSpinnerAdapter;
import app.adapters.SummaryAdapter;
import app.ui.BaseListFragment;
import app.data.DatabaseHelper;
import display.ScreenMetrics;
import app.network.SyncManager;
import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.asynctasks.ProcessSummaryTask;
import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.listeners.IResponseListener;
import pk.gov.dalvotra.sis.listeners.ITaskResultListener;
import pk.gov.dalvotra.sis.models.PECSummary;
import pk.gov.dalvotra.sis.models.Summary;
import pk.gov.dalvotra.sis.utils.AppPreferences;
import pk.gov.dalvotra.sis.utils.AppUtil;
import pk.gov.dalvotra.sis.utils.Connectivity;

public class SummaryFragment extends BaseListFragment implements SummaryStats.BackPressListener {

    /**
     * Rows shown by the list; loadData refills this instance, and spinner position 0 puts it back
     * on the adapter after another class was shown.
     */
    protected ArrayList items = new ArrayList();

    /**
     * Level whose data is on screen; it is compared against the Constants.LEVEL_* values and saved
     * as selected_level whenever it changes.
     */
    protected String level;
    protected String selectedId;
    /**
     * Level being moved to; onItemClick advances it, loadSummary builds its request parameters
     * from it, and resultListener copies it into level once the response is processed.
     */
    protected String pendingLevel;
    protected String selectedName;

    /**
     * Shown only at markaz level; its position picks the class id used by loadData, the spinner
     * listener and openSchoolResult.
     */
    private Spinner classSpinner;
    private String[] classOptions =
            new String[]{"Class 5", "Class 8"};

    private AdapterView.OnItemSelectedListener classSpinnerListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // The code below calls adapter unconditionally, so when none exists yet the loaded
            // items go through onDataReceived first.
            if (adapter == null) {
                onDataReceived(items);
            }
            // Position 0 restores the list built by loadData; any other position reads that class
            // straight from the database with the same markaz filter loadData applies.
            if(position==0){
                adapter.setItems(items);

            }else{
                // Example: position 1 is "Class 8", so the query reads class_id '9' for the markaz
                // stored under markazes.
                ArrayList items1 = DatabaseHelper.getInstance().getPecSummariesOrdered("class_id = '" + getSelectedClassId() + "'" +
                        " AND markaz_idFk = " + AppPreferences.getInt("markazes", 0) +
                        " AND district_idFk = 0 AND tehsil_idFk = 0 AND school_idFk = 0","");
                ArrayList temp = new ArrayList();
                temp.addAll(items1);
                adapter.setItems(temp);

            }
            adapter.notifyDataSetChanged();
            updateEmptyView();
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };

    /**
     * Runs when ProcessSummaryTask finishes, whatever its result flag; it commits the pending
     * level, saves it and reloads the list.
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
     * Maps the spinner text to a database class id: "Class 5" gives 6 and "Class 8" gives 9. With
     * no spinner or no selected position it falls back to 6, the Class 5 id.
     */
    private int getSelectedClassId() {
        if (classSpinner != null && classSpinner.getSelectedItemPosition() != -1) {
            String className = classOptions[classSpinner.getSelectedItemPosition()];
            try {
                int classId = Integer.parseInt(className.replace("Class ", ""));
                // "Class N" is stored under class_id N + 1
                return classId + 1;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return 6;
    }

    /**
     * Opens the school result screen for a tapped row and passes both class summaries for that
     * school in the result year. That year defaults to the year before the current one when
     * KEY_RESULT_YEAR is unset.
     */
    private void openSchoolResult(PECSummary item) {
        Intent resultIntent = new Intent(getActivity(), ResultSummaryScreen.class);

        resultIntent.putExtra(Constants.EXTRA_SCHOOL_ID, item.getSchool_id());
        resultIntent.putExtra(Constants.EXTRA_TOTAL_SCHOOLS, items.size() + "");

        ArrayList<Summary> summary = DatabaseHelper.getInstance().getPecSummaries("school_id  = '" + item.getSchool_id() + "' and year = '" + AppPreferences.getInt(Constants.KEY_RESULT_YEAR, Calendar.getInstance().get(Calendar.YEAR) - 1) + "'");

        String classVIRank = "", classVIIIRank ="";
        String classVIAvgMarks = "" , classVIIIAvgMarks ="";

        // Only rows with class_id 9 and 6 are kept, the ids that getSelectedClassId gives for
        // Class 8 and Class 5; a later row for the same class overwrites an earlier one.
        for (Summary summaries:summary){
            PECSummary summary_item = (PECSummary) summaries;
            if(summary_item.getClass_id().equals("9")){
                classVIIIRank = summary_item.getRank();
                classVIIIAvgMarks = summary_item.getAverage_marks();
            }else if(summary_item.getClass_id().equals("6")){
                classVIRank = summary_item.getRank();
                classVIAvgMarks = summary_item.getAverage_marks();
            }
        }


        // Both extras are pairs with the class 6 value first and the class 9 value second, and a
        // missing class leaves its side empty. For example, rank 3 for class 6 and no class 9 row
        // gives "3,".
        resultIntent.putExtra(Constants.EXTRA_RANKS, classVIRank +","+classVIIIRank);
        resultIntent.putExtra(Constants.EXTRA_AVERAGE_MARKS, classVIAvgMarks +","+classVIIIAvgMarks);

        resultIntent.putExtra(Constants.EXTRA_EMIS_CODE, item.getS_emis_code());

        resultIntent.putExtra(Constants.EXTRA_MAX_CLASS, item.getMax_class());
        resultIntent.putExtra(Constants.EXTRA_CLASS_ID,getSelectedClassId());

        // Request code 10 comes back through onActivityResult, which resets the fragment to markaz
        // level.
        startActivityForResult(resultIntent, 10);
    }

    /**
     * Posts the hierarchy ids for pendingLevel plus the session id to the summary endpoint while a
     * progress dialog shows. A deeper level also sends its parents' ids: tehsil adds tehsils_id to
     * districts_id, and markaz adds markazes_id. Any other level sends only the session id.
     */
    private void loadSummary() {
        showDialog(getActivity().getString(R.string.format_updating_data, "summary"), getActivity().getString(R.string.sending_request));

        HashMap <String,String> map = new HashMap<>();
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
            SyncManager.getInstance().postRequestToServer(map, Constants.URL_SUMMARY,
                    new IResponseListener() {

                        @Override
                        public void onError(VolleyError error) {
                            // On failure only the dialog is closed; no list refresh runs.
                            if (currentDialog != null)
                                currentDialog.dismissWithAnimation();
                        }

                        @Override
                        public void onResponse(String response) {
                            if (currentDialog != null)
                                currentDialog.setTitleText(getActivity().getString(R.string.saving_data));
                            // The raw response goes to ProcessSummaryTask, whose completion calls
                            // resultListener to commit the level and refresh.
                            new ProcessSummaryTask(response, resultListener).execute();
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void hideExtraViews() {
        super.hideExtraViews();
        emptyLayout.setVisibility(View.GONE);
        searchField.setVisibility(View.GONE);
    }

    @Override
    public void onViewReady() {
        super.onViewReady();
        if (headerLayout != null)
            headerLayout.setVisibility(View.GONE);

        loadingLayout.setBackgroundColor(getResources().getColor(R.color.notification_king_bg));
        messageText.setText(getTitle());

        actionButton.setVisibility(View.GONE);
        secondaryButton.setVisibility(View.GONE);

        classSpinner = rootView.findViewById(R.id.class_spinner);

        // The class spinner gets options and a listener only at markaz level; at other levels it
        // stays hidden with no adapter, so getSelectedClassId falls back to 6.
        if (level.equals(Constants.LEVEL_MARKAZ)) {

            StringSpinnerAdapter initialAdapter = new StringSpinnerAdapter(getActivity(), android.R.layout.simple_spinner_dropdown_item, classOptions, false);
            classSpinner.setAdapter(initialAdapter);

            classSpinner.setVisibility(View.VISIBLE);
            classSpinner.setOnItemSelectedListener(classSpinnerListener);

        } else {
            classSpinner.setVisibility(View.GONE);
        }
    }

    @Override
    public String getTitle() {
        return getString(R.string.summary);
    }

    @Override
    public String getEmptyMessage() {
        // District and tehsil levels load no rows in loadData, so their empty list shows this
        // placeholder.
        if (!level.equals(Constants.LEVEL_TEHSIL) && !level.equals(Constants.LEVEL_DISTRICT)) {
            return getString(R.string.pec_summary_empty);
        }
        return "Coming soon";
    }

    @Override
    public String[] getFilters() {
        // Header titles in column order: rank for the result year and for the year before it, a
        // name column labelled after the child level, then percentage. For example, a result year
        // Y gives " Rank (Y)" and " Rank (Y-1)".
        String[] titles = new String[]{" Rank (" + AppPreferences.getInt(Constants.KEY_RESULT_YEAR, Calendar.getInstance().get(Calendar.YEAR) - 1) + ")",
                " Rank (" + (AppPreferences.getInt(Constants.KEY_RESULT_YEAR, Calendar.getInstance().get(Calendar.YEAR) - 1) - 1) + ")",
                level.equals(Constants.LEVEL_TEHSIL) ? "Markaz" : level.equals(Constants.LEVEL_DISTRICT) ? "Tehsil" : "School",
                "Percentage"
        };
        return titles;
    }

    @Override
    public LinearLayout.LayoutParams[] createLayoutParams() {
        // Column widths are 20%, 20%, 39% and 20% of the screen width, and each row is 10% of it
        // high. On a 1080 px wide screen that is 216, 216, 421 and 216 px wide and 108 px high.
        LinearLayout.LayoutParams columnLayout0 = new LinearLayout.LayoutParams((int) (ScreenMetrics.screenWidth * 0.2), (int) (ScreenMetrics.screenWidth * 0.1));
        LinearLayout.LayoutParams columnLayout1 = new LinearLayout.LayoutParams((int) (ScreenMetrics.screenWidth * 0.2), (int) (ScreenMetrics.screenWidth * 0.1));
        LinearLayout.LayoutParams columnLayout2 = new LinearLayout.LayoutParams((int) (ScreenMetrics.screenWidth * 0.390), (int) (ScreenMetrics.screenWidth * 0.1));
        LinearLayout.LayoutParams columnLayout3 = new LinearLayout.LayoutParams((int) (ScreenMetrics.screenWidth * 0.2), (int) (ScreenMetrics.screenWidth * 0.1));

        LinearLayout.LayoutParams[] allParams = new LinearLayout.LayoutParams[4];
        allParams[0] = columnLayout0;
        allParams[1] = columnLayout1;
        allParams[2] = columnLayout2;
        allParams[3] = columnLayout3;



        // Every column except the first gets a 2 px left margin as a separator, so a row spans 99%
        // of the width plus 6 px.
        for (int i = 1; i < allParams.length; i++) {
            allParams[i].setMargins(2, 0, 0, 0);
        }

        return allParams;
    }

    @Override
    public ArrayList getItems() {
        return items;
    }

    @Override
    public void onDataLoaded() {
        super.onDataLoaded();
        // The cast depends on createAdapter building a SummaryAdapter. The total is the row count
        // loadData produced, not the count for a class picked later in the spinner.
        onDataReceived(items);
        ((SummaryAdapter) adapter).setTotalCount(items.size());
    }

    @Override
    protected void loadData() {
        super.loadData();

        if (items == null) {
            items = new ArrayList();
        }

        // The list is cleared before the level check, so district and tehsil levels end with an
        // empty list.
        items.clear();
        // Example: at markaz level with Class 8 selected and markaz 14 stored, the condition reads
        // class_id '9' AND markaz_idFk = 14, with the district, tehsil and school keys all 0.
        String condition = "class_id = '" + getSelectedClassId() + "'";

        if (level.equals(Constants.LEVEL_MARKAZ)) {
            condition += " AND markaz_idFk = " + AppPreferences.getInt("markazes", 0) +
                    " AND district_idFk = 0 AND tehsil_idFk = 0 AND school_idFk = 0";
        } else if (level.equals(Constants.LEVEL_DISTRICT)) {
            AppPreferences.getInt("districts", 0);
           return;
        } else if (level.equals(Constants.LEVEL_TEHSIL)) {
            AppPreferences.getInt("tehsils", 0);

            return;

        }

        items.addAll(DatabaseHelper.getInstance().getPecSummariesOrdered(condition, ""));
    }

    @Override
    public BaseListAdapter createAdapter() {
        return new SummaryAdapter(getActivity(), createLayoutParams(), items, type, this);
    }

    @Override
    public void onItemClick(int position) {
        // Any tap is refused offline with a dialog, before the selection or level changes.
        if (!Connectivity.isConnected(getActivity())) {
            AppUtil.showDialog(getActivity(), getString(R.string.no_connection), getString(R.string.not_network), getString(R.string.ok), null, null, null, 1);
            return;
        }

        // Whatever the level, the row's school id and name become the new selection.
        PECSummary item = (PECSummary) adapter.getItem(position);
        selectedId = item.getSchool_id();
        selectedName = item.getSchool_name();

        // Each branch steps one level down. School does nothing, and markaz opens the school
        // result screen with no request. Tehsil saves the markaz id and district saves the tehsil
        // id before new summaries are fetched. Integer.parseInt throws if the id is not numeric.
        if (pendingLevel.equals(Constants.LEVEL_SCHOOL)) {
            return;

        } else if (pendingLevel.equals(Constants.LEVEL_MARKAZ)) {
            pendingLevel = Constants.LEVEL_SCHOOL;
            level = pendingLevel;

            AppPreferences.putInt("selected_schools", Integer.parseInt(selectedId));
            AppPreferences.putString("selected_level", pendingLevel);
            AppPreferences.putString(Constants.KEY_SELECTED_NAME,selectedName);
            openSchoolResult(item);
           return;


        } else if (pendingLevel.equals(Constants.LEVEL_TEHSIL)) {
            pendingLevel = Constants.LEVEL_MARKAZ;
            AppPreferences.putInt("selected_markazes", Integer.parseInt(selectedId));
            // The id is saved under both keys: selected_markazes feeds the request, and markazes
            // is read by loadData, the spinner query and back navigation.
            AppPreferences.putInt("markazes", Integer.parseInt(selectedId));

        } else if (pendingLevel.equals(Constants.LEVEL_DISTRICT)) {
            // Only selected_tehsils is written here; tehsils, which goBackLevel reads, keeps its
            // earlier value.
            AppPreferences.putInt("selected_tehsils", Integer.parseInt(selectedId));
            pendingLevel = Constants.LEVEL_TEHSIL;
        }

        level = pendingLevel;
        AppPreferences.putString("selected_level", pendingLevel);
        AppPreferences.putString(Constants.KEY_SELECTED_NAME,selectedName);
        loadSummary();
    }

    public void goBackLevel() {
        // When level equals the stored r_level, back finishes the host activity instead of moving
        // up.
        if (AppPreferences.getString("r_level", "").equals(level)) {
            getActivity().finish();
            return;

        } else if (level.equals(Constants.LEVEL_SCHOOL)) {
            // Each step up restores the parent's id and name from preferences. At district level
            // with a different r_level no branch matches, and level stays as it is.
            level = Constants.LEVEL_MARKAZ;
            selectedId = "" + AppPreferences.getInt("markazes", 0);
            selectedName = AppPreferences.getString("markaz_name", "");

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
        // pendingLevel is set to the restored level so the next tap moves down from there.
        pendingLevel = level;
    }

    @Override
    public void onBackRequested() {
        // goBackLevel changes level first, so refreshData reloads the parent level.
        goBackLevel();
        refreshData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any return from the result screen, whatever its request or result code, resets to markaz
        // level with the stored markaz and selects Class 5.
        pendingLevel = level = Constants.LEVEL_MARKAZ;
        selectedId = "" + AppPreferences.getInt("markazes", 0);
        selectedName = AppPreferences.getString("markaz_name", "");

        level = pendingLevel;
        classSpinner.setSelection(0);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Back presses are routed here only when the host is a ResultsMainScreen; other hosts
        // register nothing.
        if (context instanceof ResultsMainScreen) {
            ResultsMainScreen activity = (ResultsMainScreen) context;
            if (activity != null) {
                activity.setBackPressListener(this);
            }
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The fragment expects arguments: level and pendingLevel are set only from them,
        // defaulting to markaz, and most methods call level.equals.
        Bundle args = getArguments();
        if (args != null) {
            pendingLevel = level = args.getString(Constants.ARG_LEVEL, Constants.LEVEL_MARKAZ);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
