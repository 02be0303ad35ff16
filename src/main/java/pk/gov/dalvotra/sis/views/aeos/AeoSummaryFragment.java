/*
 * Shows enrolment summaries as a drill-down list over the area hierarchy, from districts through
 * tehsils, markazes and schools down to classes, with a total row appended at the end. Rows are
 * read from the local database, keyed by screen type, the parent area's level and that area's id.
 * Tapping a row stores the chosen ids in preferences and sets currentLevel to the level below;
 * when online it also posts to the summary service and runs ProcessSummaryTask before reloading.
 * Every finished load copies currentLevel into level and calls refreshData. Back presses come from
 * the host through the listener registered in onAttach and climb one level per press, until the
 * level saved as "r_level" is reached, which closes the activity.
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

import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.asynctasks.ProcessSummaryTask;
import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.listeners.IResponseListener;
import pk.gov.dalvotra.sis.listeners.ITaskResultListener;
import pk.gov.dalvotra.sis.models.AEOCommon;
import pk.gov.dalvotra.sis.models.AEOSummary;
import pk.gov.dalvotra.sis.utils.AppPreferences;
import pk.gov.dalvotra.sis.utils.AppUtil;
import pk.gov.dalvotra.sis.utils.Connectivity;
import pk.gov.dalvotra.sis.views.summaries.SummaryScreen;

import app.adapters.BaseListAdapter;
import app.adapters.SummaryAdapter3;
import app.data.DatabaseHelper;
import display.ScreenMetrics;
import app.network.SyncManager;
import app.ui.base.AttendanceSummaryFragment;

public class AeoSummaryFragment extends AttendanceSummaryFragment implements SummaryStats.BackPressListener {
    /**
     * The list handed to the adapter in createAdapter; loadItems and loadSummaryData refill it in
     * place with clear and addAll, so the adapter keeps working on this same object.
     */
    protected ArrayList items = new ArrayList();

    @Override
    public BaseListAdapter createAdapter() {
        return new SummaryAdapter3(getActivity(),createFourColumnLayoutParams(),items,type,this );
    }

    @Override
    public String getEmptyMessage() {
        return getString(R.string.Init_errorMessageEmpty);
    }

    @Override
    public String[] getColumnHeaders() {
        // The class heading wins whenever the screen type is class-wise, even if level names
        // another level; any level not matched below, district included, falls through to the
        // Tehsil heading.
        if(level.equals(Constants.LEVEL_CLASS)|| type == Constants.ScreenType.CLASS_WISE)
            return new String[]{
                    "#","Class"," Enrolled "
            };
        else
        if(level.equals(Constants.LEVEL_SCHOOL))
            return new String[]{
                    "#","School"," Enrolled "
            };
        else
        if(level.equals(Constants.LEVEL_MARKAZ))
            return new String[]{
                    "#","Markaz"," Enrolled "
            };
        else
            return new String[]{
                    "#","Tehsil"," Enrolled "
            };
    }

    @Override
    public ArrayList getItems() {
        return items;
    }


    @Override
    public String getTitle() {
        return AppUtil.getValue(title);
    }


    @Override
    public void onDataLoaded() {
        // The base handling runs first, then the total row is appended to items before
        // onDataReceived hands the list on, so the total ends up last, which onItemClick relies on
        // when it skips the final position.
        super.onDataLoaded();
        AppUtil.addSummaryTotal(items, type);
        onDataReceived(items);

        // The header title is set only while the fragment is added and has an activity; the host
        // is cast to SummaryScreen here, unlike the SummaryStats casts elsewhere.
        if(isAdded() && getActivity() != null){
            ((SummaryScreen)getActivity()).setTitleText2(getTitle());
        }
    }



    @Override
    protected void loadItems() {
        super.loadItems();
        if(items == null){
            items = new ArrayList();
        }
        items.clear();
        // Rows are stored under the parent area of level; for example level SCHOOL with levelId
        // "7" reads the summaries for type stored under MARKAZ "7".
        items.addAll(DatabaseHelper.getInstance().getScreenSummaries(type, getAreaLevel(level), levelId));
    }



    @Override
    public void onStartView() {
        super.onStartView();
        loadingLayout.setBackgroundColor(getResources().getColor(R.color.gray_19));
        legendLayout.setVisibility(View.GONE);

        // Only the school, markaz and tehsil levels relabel the first tab; any other level leaves
        // the label as it was.
        if(level.equals(Constants.LEVEL_SCHOOL)){
            updateActivityTitle("School Wise");
        }else if(level.equals(Constants.LEVEL_MARKAZ)){
            updateActivityTitle("Markaz Wise");
        }else if(level.equals(Constants.LEVEL_TEHSIL)){
            updateActivityTitle("Tehsil Wise");
        }
    }


    /**
     * Sends the area id of every ancestor of the rows about to be shown: currentLevel TEHSIL sends
     * the district id, MARKAZ adds the tehsil id, SCHOOL adds the markaz id, and CLASS or TEACHER
     * adds the school id; any other level sends only the session id. The ids come from the
     * "selected_*" preferences written in onItemClick and are 0 when unset.
     */
    public void fetchSummary() {
        showDialog(getActivity().getString(R.string.processingData,"summary"), getActivity().getString(R.string.Init_errorMessage));

        HashMap<String, String> params = new HashMap<>();
        if(currentLevel.equals(Constants.LEVEL_TEHSIL)){
            params.put("districts_id", "" + AppPreferences.getInt("selected_districts", 0));
        }else if(currentLevel.equals(Constants.LEVEL_MARKAZ)){
            params.put("districts_id", "" + AppPreferences.getInt("selected_districts", 0));
            params.put("tehsils_id", "" + AppPreferences.getInt("selected_tehsils", 0));
        }else if(currentLevel.equals(Constants.LEVEL_SCHOOL)){
            params.put("districts_id", "" + AppPreferences.getInt("selected_districts", 0));
            params.put("tehsils_id", "" + AppPreferences.getInt("selected_tehsils", 0));
            params.put("markazes_id", "" + AppPreferences.getInt("selected_markazes", 0));
        }else if(currentLevel.equals(Constants.LEVEL_CLASS) || currentLevel.equals(Constants.LEVEL_TEACHER)){
            params.put("districts_id", "" + AppPreferences.getInt("selected_districts", 0));
            params.put("tehsils_id", "" + AppPreferences.getInt("selected_tehsils", 0));
            params.put("markazes_id", "" + AppPreferences.getInt("selected_markazes", 0));
            params.put("schools_id", "" + AppPreferences.getInt("selected_schools", 0));
        }
        // The session id goes with every request, whatever the level.
        params.put(Constants.KEY_SESSION_ID, AppPreferences.getString("u_session_id", ""));


        try {
            // postRequestToServer can throw JSONException, which is caught and printed below.
            SyncManager.getInstance().postRequestToServer(params, Constants.SUMMARY_URL, new IResponseListener() {
                @Override
                public void onError(VolleyError error) {
                    // A failed request still completes the level change, so the list shows
                    // whatever rows the database already holds for currentLevel.
                    if(currentDialog != null){
                        currentDialog.dismissWithAnimation();
                    }
                    level = currentLevel;
                    AppPreferences.putString("selected_level", level);
                    refreshData();
                }

                @Override
                public void onResponse(String response) {

                    if(currentDialog != null){
                        // The dialog stays open with a new title while ProcessSummaryTask works on
                        // the response; resultListener closes it when the task reports back.
                        currentDialog.setTitleText(getActivity().getString(R.string.processingSpinner));
                    }
                    new ProcessSummaryTask(response, resultListener).execute();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs when ProcessSummaryTask finishes; the result flag and message are not checked, so
     * success and failure both switch level to currentLevel, save it as "selected_level" and
     * reload from the database.
     */
    private ITaskResultListener resultListener = new ITaskResultListener() {
        @Override
        public void onResult(boolean result, String message) {
            if(currentDialog != null){
                currentDialog.dismissWithAnimation();
            }
            level = currentLevel;
            AppPreferences.putString("selected_level", level);
            refreshData();
        }
    };

    /**
     * The level whose rows are being loaded; onItemClick sets it one step below the tapped row,
     * and level takes its value once loading finishes, so during a fetch level still holds the
     * tapped row's level.
     */
    protected String currentLevel;

    /**
     * The argument is only checked for null. Items are first refilled from the cache for
     * currentLevel, and the offline branch then uses that count to decide between going back and
     * showing the cached rows.
     */
    public void loadSummaryData(AEOCommon attendance) {
        if(attendance != null){
            items.clear();
            items.addAll(DatabaseHelper.getInstance().getScreenSummaries(type, getAreaLevel(currentLevel), levelId));

            if(Connectivity.isConnected(getActivity())){
                fetchSummary();
            }else{
                // Offline with nothing cached, the user is told and the screen steps back up from
                // currentLevel; with cached rows, the level change goes ahead without the server.
                if(items.size() == 0 && !Connectivity.isConnected(getActivity())) {
                    AppUtil.showDialog(getActivity(), getString(R.string.noInternetConnection), getString(R.string.noSummaryDataFound), getString(R.string.ok), null,null, null, 1);
                    level = currentLevel;
                    onBackRequested();
                }else{
                    level = currentLevel;
                    AppPreferences.putString("selected_level", level);
                    AppPreferences.putString(Constants.KEY_TITLE, title);
                    refreshData();
                }
            }
        }
    }

    /**
     * Shows or hides the header of the SummaryStats host; tapping a school hides it and navigateUp
     * shows it again.
     */
    public void setLoading(boolean shown){
        ((SummaryStats)getActivity()).setHeaderVisible(shown);
    }

    /**
     * Empty hook that navigateUp calls after the new level is saved; it is public and not final,
     * so a subclass can override it.
     */
    public void onLevelChanged(){

    }

    @Override
    public void onBackRequested() {
        // navigateUp moves level, levelId and title one step up, or finishes the activity, before
        // refreshData reloads rows for them.
        navigateUp();
        refreshData();
    }

    public void navigateUp(){

        // "r_level" holds the level at which this screen closes instead of moving further up.
        String rlevel = AppPreferences.getString("r_level", "");
        if(rlevel.equals(level)){
            getActivity().finish();
            return;
        }

        // Class, or a school's teachers, goes back to school level for the markaz saved in
        // "markazes". That value is also written when a markaz is tapped, so it points to the
        // markaz the user came through.
        if (level.equals(Constants.LEVEL_CLASS) || level.equals(Constants.LEVEL_TEACHER)) {
            level = Constants.LEVEL_SCHOOL;
            levelId = "" + AppPreferences.getInt("markazes", 0);

            title = AppPreferences.getString("markaz_name", "");
            type = Constants.ScreenType.SCHOOL_WISE;
            updateActivityTitle("School Wise");

        } else if(level.equals(Constants.LEVEL_TEHSIL)){
            // Moving from tehsils to districts keeps levelId as it is; no branch here changes
            // currentLevel.
            updateActivityTitle("District Wise");
            level = Constants.LEVEL_DISTRICT;
        }else if(level.equals(Constants.LEVEL_MARKAZ)){
            updateActivityTitle("Tehsil Wise");
            level = Constants.LEVEL_TEHSIL;
            // Markaz rows belong to a tehsil, so going up lists the tehsils of the district stored
            // under "districts", with the district's name as the title.
            levelId = "" + AppPreferences.getInt("districts", 0);
            title = AppPreferences.getString("district_name", "");
        } else if(level.equals(Constants.LEVEL_SCHOOL)) {
            updateActivityTitle("Markaz Wise");
            level = Constants.LEVEL_MARKAZ;
            // In the same way, school rows go up to the markazes of the tehsil in "tehsils", which
            // onItemClick writes whenever a tehsil row is tapped.
            levelId = "" + AppPreferences.getInt("tehsils", 0);
            title = AppPreferences.getString("tehsil_name", "");
        }

        // The new level and title are saved before the hook runs, so any later read of
        // "selected_level" sees the level just reached.
        AppPreferences.putString("selected_level", level);
        AppPreferences.putString(Constants.KEY_TITLE, title);

        onLevelChanged();
        setLoading(true);
    }

    /**
     * The area whose parts a list of rows at the level shows, under which the stored summaries are keyed: a
     * school for its classes or teachers, a markaz for its schools, a tehsil for its markazes, a district for its
     * tehsils and the province for the districts.
     */
    protected String getAreaLevel(String rowLevel) {
        // Example: row level MARKAZ gives TEHSIL, so markaz rows are looked up under the tehsil
        // whose id is in levelId; DISTRICT and any unknown level give PROVINCE.
        if (rowLevel.equals(Constants.LEVEL_CLASS) || rowLevel.equals(Constants.LEVEL_TEACHER)) {
            return Constants.LEVEL_SCHOOL;
        } else if (rowLevel.equals(Constants.LEVEL_SCHOOL)) {
            return Constants.LEVEL_MARKAZ;
        } else if (rowLevel.equals(Constants.LEVEL_MARKAZ)) {
            return Constants.LEVEL_TEHSIL;
        } else if (rowLevel.equals(Constants.LEVEL_TEHSIL)) {
            return Constants.LEVEL_DISTRICT;
        }
        return Constants.LEVEL_PROVINCE;
    }

    private void updateActivityTitle(String newTitle){
        // Only a SummaryStats host has the tab to relabel; with any other host the call does
        // nothing.
        if(getActivity() instanceof SummaryStats){
            ((SummaryStats)getActivity()).setTabLabel(0, newTitle);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registering as the back-press listener routes the host's back presses to
        // onBackRequested.
        if(context instanceof SummaryStats){
            SummaryStats activity = (SummaryStats)context;
            if(activity != null){
                activity.setBackPressListener(this);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Arguments set the starting area before the base view is created; missing keys default to
        // levelId "0", level SCHOOL and an empty title, and currentLevel starts equal to level.
        Bundle bundle = getArguments();
        if(bundle != null){
            levelId = bundle.getString(Constants.KEY_LEVEL_ID, "0");
            level = bundle.getString(Constants.KEY_LEVEL, Constants.LEVEL_SCHOOL);
            title = bundle.getString(Constants.KEY_TITLE,"");

            currentLevel = level;
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * level is the level of the rows on screen, levelId the id of the area they belong to, and
     * title the text shown in the header.
     */
    protected String level, levelId, title;

    @Override
    public void onItemClick(int position) {
        if(position < adapter.getItemCount()-1){ // -1 for the total row at the end
            AEOSummary summary = (AEOSummary)adapter.getItem(position);

            // The tapped row's level, id and hover text become the new area; the branches below
            // parse the id with Integer.parseInt, so it must be a decimal integer or a
            // NumberFormatException is thrown.
            level = summary.getLevel();
            levelId = summary.getId();
            title = summary.getHover();
            AppPreferences.putString(Constants.KEY_TITLE, title);

            // Class rows and rows on a class-wise screen lead nowhere deeper. Example: tapping a
            // tehsil row with id 12 stores 12 as "selected_tehsils" and "tehsils", sets
            // currentLevel to MARKAZ, and loadSummaryData then reads school-wise summaries under
            // TEHSIL "12".
            if(!level.equals(Constants.LEVEL_CLASS) && type != Constants.ScreenType.CLASS_WISE) {
                if (level.equals(Constants.LEVEL_SCHOOL)) {
                    AppPreferences.putInt("selected_schools", Integer.parseInt(levelId));

                    // A school drills into its classes, so the type switches to class-wise and the
                    // header is hidden; no tab label is changed on this path.
                    type = Constants.ScreenType.CLASS_WISE;
                    currentLevel = Constants.LEVEL_CLASS;

                    setLoading(false);
                } else {
                    if (level.equals(Constants.LEVEL_MARKAZ)) {
                        AppPreferences.putInt("selected_markazes", Integer.parseInt(levelId));
                        AppPreferences.putInt("markazes", Integer.parseInt(levelId));
                        type = Constants.ScreenType.SCHOOL_WISE;
                        currentLevel = Constants.LEVEL_SCHOOL;

                        updateActivityTitle("School Wise");
                    } else if (level.equals(Constants.LEVEL_TEHSIL)) {
                        AppPreferences.putInt("selected_tehsils", Integer.parseInt(levelId));
                        AppPreferences.putInt("tehsils", Integer.parseInt(levelId));

                        type = Constants.ScreenType.SCHOOL_WISE;
                        currentLevel = Constants.LEVEL_MARKAZ;

                        updateActivityTitle("Markaz Wise");
                    } else {
                        // Any other row level is treated as a district, whose tehsils are listed
                        // next.
                        AppPreferences.putInt("selected_districts", Integer.parseInt(levelId));

                        type = Constants.ScreenType.SCHOOL_WISE;
                        currentLevel = Constants.LEVEL_TEHSIL;
                        updateActivityTitle("Tehsil Wise");
                    }
                }
                loadSummaryData(summary);
            }
        }

    }

    @Override
    public LinearLayout.LayoutParams[] createFourColumnLayoutParams() {
        // Despite the name, only three columns are built: 14%, 58% and 27% of the screen width,
        // each 10% of the width tall. On a 1080-pixel screen the truncating casts give 151, 626
        // and 291 wide by 108 tall.
        LinearLayout.LayoutParams param1 = new LinearLayout.LayoutParams((int)(ScreenMetrics.screenWidth * 0.14), (int)(ScreenMetrics.screenWidth * 0.10));
        LinearLayout.LayoutParams param2 = new LinearLayout.LayoutParams((int)(ScreenMetrics.screenWidth * 0.58), (int)(ScreenMetrics.screenWidth * 0.10));
        LinearLayout.LayoutParams param3 = new LinearLayout.LayoutParams((int)(ScreenMetrics.screenWidth * 0.27) , (int)(ScreenMetrics.screenWidth * 0.10));


        LinearLayout.LayoutParams[] params = new LinearLayout.LayoutParams[]{
                param1, param2,param3
        };

        // Every column after the first gets a 2-pixel left margin; the widths add up to 99% of the
        // screen.
        for (int i = 1; i < 3; i++) {
            params[i].setMargins(2, 0, 0, 0);
        }

        return params;
    }



}
