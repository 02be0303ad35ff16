/*
 * Shows a list of meeting schedules that is rebuilt from a JSON string kept in preferences under
 * "tfm_list" and parsed with Gson. The rows sit in the meetings field, which is refilled by
 * loadData and handed to the adapter, and they are laid out in five columns. Tapping the add
 * button or a row opens MeetingScheduleDialog. Its positive button starts fetchMeetings, which
 * posts session ids to the schedules URL and hands the response to ProcessGetTFMSchedulesListTask.
 * When that task reports back, the list is reloaded from the stored JSON and passed to
 * onDataReceived.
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
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;

import meetings.MeetingsAdapter;

import app.ui.base.SummaryFragment;
import app.network.SyncManager;

import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.asynctasks.ProcessGetTFMSchedulesListTask;
import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.hrintegration.utile.Utile;
import pk.gov.dalvotra.sis.listeners.IResponseListener;
import pk.gov.dalvotra.sis.listeners.ITaskResultListener;
import pk.gov.dalvotra.sis.listeners.OnDialogButtonClickListener;
import pk.gov.dalvotra.sis.models.tfm_schedule_models.TFMScheduleListingMainObject;
import pk.gov.dalvotra.sis.models.tfm_schedule_models.TFMScheduleListingSubObject;
import pk.gov.dalvotra.sis.utils.AppPreferences;
import pk.gov.dalvotra.sis.utils.AppUtil;
import pk.gov.dalvotra.sis.widgets.HelveticaButton;

import app.complaints.MeetingScheduleDialog;

import display.ScreenMetrics;

/**
 * Acts as the add button's click listener, as the back handler when hosted by WatchlistActivity,
 * and as the dismiss listener for its own alert dialogs.
 */
public class MeetingsListFragment extends SummaryFragment implements View.OnClickListener, SummaryStats.BackPressListener, SweetAlertDialog.OnSweetClickListener {

    /**
     * Raw list of TFMScheduleListingSubObject entries, cast at row taps. getItems returns it,
     * createAdapter passes it to the adapter, and loadData refills it.
     */
    protected ArrayList meetings = new ArrayList();
    /**
     * level and levelName come from the fragment arguments in onCreateView, and lastLevel takes a
     * copy of level there.
     */
    protected String level;
    protected String lastLevel;
    protected String levelName;
    protected HelveticaButton addButton;
    /**
     * Replaced only when loadData finds non-empty stored JSON. After an empty read it keeps the
     * previous parse while meetings is emptied.
     */
    TFMScheduleListingMainObject scheduleMainObject;

    private boolean meetingsLoaded = false;
    private ArrayList pendingItems = new ArrayList();

    public MeetingsListFragment(){

    }

    @Override
    public void onClick(SweetAlertDialog sDialog) {
        // Closes any SweetAlertDialog that was given this fragment as its listener, such as the
        // offline and load-error dialogs.
        sDialog.dismissWithAnimation();
    }

    @Override
    public ArrayList getItems() {
        return meetings;
    }

    @Override
    public void onDataLoaded() {
        super.onDataLoaded();
        // Once the fragment is detached the rows are not pushed on, because the base needs a live
        // activity.
        if(getActivity() == null) return;
        onDataReceived(meetings);
    }

    @Override
    public void loadData() {
        // Clearing first keeps repeated loads from doubling rows. If nothing is stored, the list
        // is left empty.
        meetings.clear();

        String data = AppPreferences.getString("tfm_list", "");

        // The default of "" makes a missing key look the same as an empty value, so either one
        // skips parsing.
        if (data!=null && data.length()>0)
        {
            Gson gson = new Gson();
            scheduleMainObject=gson.fromJson(data, TFMScheduleListingMainObject.class);
            meetings.addAll(scheduleMainObject.getData());
        }

    }

    @Override
    public MeetingsAdapter createAdapter() {
        return new MeetingsAdapter(getActivity(), createLayoutParams(), meetings, type, this);
    }


    @Override
    public void onBackRequested() {
        // Copies the "schools" preference back into "selected_schools" before closing. The
        // activity finishes only if one is still attached.
        AppPreferences.putInt("selected_schools", AppPreferences.getInt("schools", 0));
        if(getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registers as back handler only inside WatchlistActivity. Any other host does not route
        // back presses here.
        if (context instanceof WatchlistActivity){
            WatchlistActivity myActivity = (WatchlistActivity) context;
            if(myActivity!=null){
                myActivity.setBackHandler(this);
            }
        }
    }



    @Override
    public void onClick(View v) {
        // addButton is assigned in onViewCreated, so this id comparison depends on that having run
        // before any click.
        if (v.getId() == addButton.getId())
        {
            // Opens the dialog with goToEvidence false and a tfm id of 0, unlike a row tap, which
            // passes the row's id and true.
            showConfirmDialog(false,0);
        }


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if(bundle != null){
            // Falls back to LEVEL_MARKAZ and an empty title. Without arguments, all three level
            // fields stay null.
            level = bundle.getString(Constants.KEY_LEVEL, Constants.LEVEL_MARKAZ);
            levelName = bundle.getString(Constants.SCREEN_TITLE_KEY, "");

            lastLevel = level;

        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onItemClick(int position) {
        super.onItemClick(position);

        // When offline, an error dialog is shown and the schedule dialog is not opened.
        if(!Utile.isNetworkAvailable(getActivity())){
            AppUtil.showDialog(getActivity(), getString(R.string.not_connected_wifi_message_tfm), getString(R.string.not_connected_wifi_message), getString(R.string.ok), this, null, null, SweetAlertDialog.ERROR_TYPE);
            return;
        }
        // position indexes straight into meetings, the same list the adapter was given.
        TFMScheduleListingSubObject school = (TFMScheduleListingSubObject) meetings.get(position);
        showConfirmDialog(true,school.getTfm_id());
    }

    private void showConfirmDialog(boolean goToEvidence,int tfmId) {

        // Only the positive button reloads the list from the server. The negative button leaves
        // everything as it is.
        MeetingScheduleDialog tfmEditDialog = new MeetingScheduleDialog(1, new OnDialogButtonClickListener() {
            @Override
            public void onDialogPositiveButtonClick(int index) {
                fetchMeetings();
            }

            @Override
            public void onDialogNegativeButtonClick(int index) {

            }
        }, goToEvidence, tfmId);
        tfmEditDialog.show(getChildFragmentManager(), getString(R.string.tfm_schedule_conformation_dialog));
    }

    /**
     * Builds the request body from stored preferences. Missing ints go out as "0", and a stored
     * districts value of 12 becomes the string "12".
     */
    private HashMap buildSessionParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put(Constants.KEY_SESSION_ID, AppPreferences.getString("u_session_id", ""));
        params.put("districts_id", "" + AppPreferences.getInt("districts", 0));
        params.put("tehsils_id", "" + AppPreferences.getInt("tehsils", 0));
        params.put("markazes_id", "" + AppPreferences.getInt("markazes", 0));
        params.put("u_id", "" + AppPreferences.getInt("u_id", 0));
        return params;
    }

    private void fetchMeetings() {
        // This dialog is closed in both the response and the error callback.
        showLoadingDialog("Loading data");

        HashMap<String, String> params = buildSessionParams();
        try {
            SyncManager.getInstance().postRequestToServer(params, Constants.URL_TFM_SCHEDULES, new IResponseListener() {
                @Override
                public void onResponse(String response) {
                    // Whatever the task reports, the dialog closes and the rows are rebuilt from
                    // the stored JSON.
                    ProcessGetTFMSchedulesListTask task =new ProcessGetTFMSchedulesListTask(response, new ITaskResultListener() {
                        @Override
                        public void onResult(boolean isSuccess, String details) {
                            dismissDialogAnimated();

                            // loadData must run before onDataReceived, or the old rows would be
                            // shown again.
                            loadData();

                            onDataReceived(meetings);
                        }
                    });
                    task.execute();

                }

                // On a network error the loading dialog is closed, an error is shown and the list keeps its rows.
                @Override
                public void onError(VolleyError volleyError) {
                    dismissDialogAnimated();
                    // Skips the dialog once detached, because it needs an activity to show in.
                    if(getActivity() == null) return;
                    AppUtil.showDialog(getActivity(), "Unable to load meetings. Please try again.", "Error", getString(R.string.ok), MeetingsListFragment.this, null, null, SweetAlertDialog.ERROR_TYPE);
                }
            });
        } catch (JSONException e) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public String getSearchHint(){
        return "No Meetings Found.";
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        // The layout's nextButton is reused as the add button. It is made visible and relabelled
        // here.
        addButton = (HelveticaButton) rootView.findViewById(R.id.nextButton);

        addButton.setOnClickListener(this);
        addButton.setText(getString(R.string.title_add_tfmschedule));
        addButton.setVisibility(View.VISIBLE);

    }

    @Override
    public LinearLayout.LayoutParams[] createLayoutParams() {
        // Widths are fractions of the screen width that add up to 0.99, and every height is 0.10
        // of the width. At 1080 px this gives 151, 334, 194, 172 and 216 px wide by 108 px high.
        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams((int) (ScreenMetrics.screenWidth * 0.14), (int) (ScreenMetrics.screenWidth * 0.10));
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams((int) (ScreenMetrics.screenWidth * 0.31), (int) (ScreenMetrics.screenWidth * 0.10));
        LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams((int) (ScreenMetrics.screenWidth * 0.18), (int) (ScreenMetrics.screenWidth * 0.10));
        LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams((int) (ScreenMetrics.screenWidth * 0.16), (int) (ScreenMetrics.screenWidth * 0.10));
        LinearLayout.LayoutParams layoutParams5 = new LinearLayout.LayoutParams((int) (ScreenMetrics.screenWidth * 0.20), (int) (ScreenMetrics.screenWidth * 0.10));

        LinearLayout.LayoutParams[] layoutParams = {layoutParams1, layoutParams2, layoutParams3, layoutParams4, layoutParams5};

        // Starts at 1, so only the first column has no 2 px left gap. At 1080 px the columns plus
        // gaps take 1075 px.
        for (int i = 1; i < layoutParams.length; i++) {
            layoutParams[i].setMargins(2, 0, 0, 0);
        }
        return layoutParams;
    }

    @Override
    public String[] getFilters() {



            // The five headers line up in order with the five layout params.
            return new String[]{"#", "Date & Time", "Type", "Invited", "Attendance"};

    }

}
