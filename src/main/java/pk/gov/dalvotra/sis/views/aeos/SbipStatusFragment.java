/*
 * Lists schools from the local database with a yes/no choice for whether an SBIP is available, and
 * sends each change as it is made. The adapter receives this fragment both as its row listener and
 * as IAcceptReject. A choice arrives through onItemClick with the row's RadioGroup, becomes "1",
 * "0" or an empty status, and is written to the row's model. Offline, the change goes to the
 * offline queue and the local database at once. Online it is posted: the database is updated only
 * when the server reports success, a failed request falls back to the offline path, and a refusal
 * shows an error dialog. Back presses from a WatchlistActivity host restore "selected_schools"
 * from "schools" and close the activity.
 */
package pk.gov.dalvotra.sis.views.aeos;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.listeners.IAcceptReject;
import pk.gov.dalvotra.sis.listeners.IResponseListener;
import pk.gov.dalvotra.sis.models.SchoolSBIPStatus;
import pk.gov.dalvotra.sis.utils.AppPreferences;
import pk.gov.dalvotra.sis.utils.AppUtil;
import pk.gov.dalvotra.sis.utils.Connectivity;

import app.adapters.BaseListAdapter;
import app.adapters.SchoolSbipStatusAdapter;
import app.data.DatabaseHelper;
import display.ScreenMetrics;
import app.network.SyncManager;
import app.ui.base.AttendanceSummaryFragment;

public class SbipStatusFragment extends AttendanceSummaryFragment implements SummaryStats.BackPressListener,IAcceptReject {
    /**
     * Shared with the adapter and refilled in place by loadItems; onItemClick indexes it directly,
     * since no total row is added.
     */
    private ArrayList items = new ArrayList();

    @Override
    public BaseListAdapter createAdapter() {
        return new SchoolSbipStatusAdapter(getActivity(),createFourColumnLayoutParams(),items,type,this,this );


    }

    @Override
    public String getEmptyMessage() {
        return "No record found";
    }

    @Override
    public String[] getColumnHeaders() {
        return new String[]{
                "#","Emis","Name","Is SPIB Available?"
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
    public void loadItems() {
        items.clear();

        items.addAll(DatabaseHelper.getInstance().getSchoolSbipStatuses());
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Bundle bundle = getArguments();
        if(bundle != null){
            // Missing keys default to level SCHOOL and an empty title; selectedLevel copies level.
            level = bundle.getString(Constants.KEY_LEVEL, Constants.LEVEL_SCHOOL);
            title = bundle.getString(Constants.KEY_TITLE,"");

            selectedLevel = level;
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onStartView() {
        super.onStartView();
        if (searchLayout !=null)
            searchLayout.setVisibility(View.GONE);

        legendLayout.setVisibility(View.GONE);
        footerLayout.setVisibility(View.GONE);
        ((WatchlistActivity)getActivity()).setTitleText2(getTitle());
    }


    @Override
    public void onBackRequested() {
        // Restores the school stored under "schools" as "selected_schools" before closing.
        AppPreferences.putInt("selected_schools", AppPreferences.getInt("schools", 0));
        if(getActivity() != null){
            getActivity().finish();
        }

    }

    @Override
    public void onItemClick(int position, View view) {
        // The view must be a RadioGroup whose first child is the yes button and second the no
        // button; the check compares ids, so with neither one checked the status stays empty.
        // Example: yes checked gives "1".
        final SchoolSBIPStatus sbipStatus = (SchoolSBIPStatus) items.get(position);
        RadioGroup group = (RadioGroup) view;
        int yesId = group.getChildAt(0).getId();
        int noId = group.getChildAt(1).getId();
        int checkedId = group.getCheckedRadioButtonId();
        String status = "";

        if (checkedId == yesId)
            status = "1";
        else if (checkedId == noId)
            status = "0";

        // The model in items holds the new status from here on, whatever happens to the request.
        sbipStatus.setStatus(status);
        final HashMap<String,String> params = buildStatusParams(sbipStatus.getSchool_id(), status);
        // api names the call for the offline queue, while sendStatusUpdate posts to
        // SBIP_STATUS_URL; both paths carry the same params and message.
        final String api = Constants.SBIP_STATUS_API;
        final String message = "Status of school updated";


        if(!Connectivity.isConnected(getActivity()))
        {
            saveStatusLocally(params, api, message, sbipStatus);
        }
        else
        {
            sendStatusUpdate(Constants.SBIP_STATUS_URL, params, api, message, sbipStatus);
        }
    }


    /**
     * Area ids come from the "districts", "tehsils" and "markazes" preferences, not the
     * "selected_*" ones, and are "0" when missing. Example: school id "345" with yes checked sends
     * school_id "345" and sbip_status "1" along with the session id.
     */
    private HashMap<String,String> buildStatusParams(String schoolId, String status) {
        HashMap params = new HashMap<>();

        params.put(Constants.KEY_SESSION_ID, AppPreferences.getString("u_session_id", ""));
        params.put("districts_id", "" + AppPreferences.getInt("districts", 0));
        params.put("tehsils_id", "" + AppPreferences.getInt("tehsils", 0));
        params.put("markazes_id", "" + AppPreferences.getInt("markazes", 0));
        params.put("school_id", "" + schoolId);
        params.put("sbip_status",status);

        return params;
    }

    /**
     * Queues the request under the SBIP title and the row's local database id cast to int, then
     * writes the row's new status to the database.
     */
    private void saveStatusLocally(HashMap<String,String> params, String api, String message, SchoolSBIPStatus sbipStatus) {

        AppUtil.saveToOffline(getActivity(), api, params, message, getString(R.string.title_sbip), (int)sbipStatus.getLocalDbId(), false);
        DatabaseHelper.getInstance().updateSchoolSbipStatus(sbipStatus);
    }

    /**
     * The listener below captures params, so the same map is queued if the request fails.
     */
    private void sendStatusUpdate(String url, HashMap<String,String> params, final String api, final String message, final SchoolSBIPStatus sbipStatus) {

        try {
            IResponseListener responseListener= new IResponseListener() {
                @Override
                public void onError(VolleyError error) {
                    // sending the data failed, so it is kept offline
                    saveStatusLocally(params, api, message, sbipStatus);
                }

                @Override
                public void onResponse(String response) {
                    try {
                        JSONObject jsonObj = new JSONObject(response);
                        // Only a true "success" field counts; a false one shows the server's
                        // "message" text and leaves the database unchanged, and a body that is not
                        // JSON or lacks these fields shows the generic error.
                        if (jsonObj.getBoolean("success")) {

                            DatabaseHelper.getInstance().updateSchoolSbipStatus(sbipStatus);
                        }
                        else {

                            showErrorDialog(jsonObj.getString("message"));
                        }
                    } catch (JSONException ex) {

                        showErrorDialog(getString(R.string.ex_other_error));
                    }
                }
            };
            // postRequestToServer can throw JSONException, which is caught and printed below.
            SyncManager.getInstance().postRequestToServer(params, url,responseListener);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Shows the given text in an "Error" dialog whose OK button just dismisses it.
     */
    private void showErrorDialog(String message) {
        SweetAlertDialog.OnSweetClickListener clickListener = new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
            }
        };
        AppUtil.showDialog(getActivity(), message, "Error", getString(R.string.ok), clickListener, null, null, 1);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only a WatchlistActivity host receives this fragment as its back handler.
        if(context instanceof WatchlistActivity){
            WatchlistActivity activity = (WatchlistActivity)context;
            if(activity != null){
                activity.setBackHandler(this);
            }
        }
    }


    protected String level, title, selectedLevel;

    @Override
    public LinearLayout.LayoutParams[] createFourColumnLayoutParams() {
        // Widths are 9%, 20%, 35% and 35% of the screen, 99% in all, each 10% of the width tall;
        // on a 1080-pixel screen that is 97, 216, 378 and 378 wide by 108 tall.
        LinearLayout.LayoutParams param1 = new LinearLayout.LayoutParams((int)(ScreenMetrics.screenWidth * 0.09), (int)(ScreenMetrics.screenWidth * 0.10));
        LinearLayout.LayoutParams param2 = new LinearLayout.LayoutParams((int)(ScreenMetrics.screenWidth * 0.20), (int)(ScreenMetrics.screenWidth * 0.10));
        LinearLayout.LayoutParams param3 = new LinearLayout.LayoutParams((int)(ScreenMetrics.screenWidth * 0.35) , (int)(ScreenMetrics.screenWidth * 0.10));
        LinearLayout.LayoutParams param4 = new LinearLayout.LayoutParams((int)(ScreenMetrics.screenWidth * 0.35) , (int)(ScreenMetrics.screenWidth * 0.10));

        LinearLayout.LayoutParams[] params = new LinearLayout.LayoutParams[]{
                param1, param2,param3,param4
        };

        // Columns after the first get a 2-pixel left margin.
        for (int i = 1; i < 4; i++) {
            params[i].setMargins(2, 0, 0, 0);
        }

        return params;
    }




}
