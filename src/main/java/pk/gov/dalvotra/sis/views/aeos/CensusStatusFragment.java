/*
 * Lists each school's census status from the local database in four columns and lets the user open
 * the census form for a school. Tapping a row whose status reads Pending or Verified, in any
 * letter case, records that school as "selected_schools" and starts CensusFormActivity with the
 * school's EMIS code. A WatchlistActivity host takes this fragment as its back handler, and going
 * back restores "selected_schools" from "schools" before closing the activity.
 */
package pk.gov.dalvotra.sis.views.aeos;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;

import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.models.SchoolCensusStatus;
import pk.gov.dalvotra.sis.utils.AppPreferences;
import pk.gov.dalvotra.sis.utils.AppUtil;
import pk.gov.dalvotra.sis.views.school_info.CensusFormActivity;

import app.adapters.BaseListAdapter;
import app.adapters.SchoolCensusStatusAdapter;
import app.data.DatabaseHelper;
import display.ScreenMetrics;
import app.ui.base.AttendanceSummaryFragment;

public class CensusStatusFragment extends AttendanceSummaryFragment implements SummaryStats.BackPressListener
{
    /**
     * Passed to the adapter in createAdapter and refilled in place by loadItems.
     */
    private ArrayList items = new ArrayList();

    @Override
    public BaseListAdapter createAdapter() {
        return new SchoolCensusStatusAdapter(getActivity(),createFourColumnLayoutParams(),items,type,this );


    }

    @Override
    public String getEmptyMessage() {
        return "No record found";
    }

    @Override
    public String[] getColumnHeaders() {
        return new String[]{
                "#","School","Submission Date","Status"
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
        // No total row is added, so positions in onItemClick map straight onto this list.
        items.clear();
        items.addAll(DatabaseHelper.getInstance().getCensusStatuses());
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Bundle bundle = getArguments();
        if(bundle != null){
            // Missing keys default to level SCHOOL and an empty title; selectedLevel starts as the
            // same level.
            level = bundle.getString(Constants.KEY_LEVEL, Constants.LEVEL_SCHOOL);
            title = bundle.getString(Constants.KEY_TITLE,"");

            selectedLevel = level;
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onStartView() {
        super.onStartView();
        // Only searchLayout is null-checked; the title cast below requires a WatchlistActivity
        // host.
        if (searchLayout !=null)
            searchLayout.setVisibility(View.GONE);

        legendLayout.setVisibility(View.GONE);
        footerLayout.setVisibility(View.GONE);
        ((WatchlistActivity)getActivity()).setTitleText2(getTitle());
    }


    @Override
    public void onBackRequested() {
        // The school picked in onItemClick is replaced by the one stored under "schools" before
        // the activity closes.
        AppPreferences.putInt("selected_schools", AppPreferences.getInt("schools", 0));
        if(getActivity() != null){
            getActivity().finish();
        }

    }

    @Override
    public void onItemClick(int position) {
        SchoolCensusStatus status = (SchoolCensusStatus) items.get(position);
        // Any status other than Pending or Verified makes the tap do nothing.
        if(AppUtil.getValue(status.getStatus()).equalsIgnoreCase("Pending")||AppUtil.getValue(status.getStatus()).equalsIgnoreCase("Verified"))
        {
            AppPreferences.putInt("selected_schools", AppUtil.getIntValue(status.getSchool_id()));
            Intent intent = new Intent(getActivity(),CensusFormActivity.class);
            // The form receives the school's EMIS code under the extra key "KEY_SCHOOL_EMIS_CODE".
            intent.putExtra("KEY_SCHOOL_EMIS_CODE", status.getSchoolEmisCode());
            startActivity(intent);
        }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if(context instanceof WatchlistActivity){
            WatchlistActivity activity = (WatchlistActivity)context;
            if(activity != null){
                // Registering with setBackHandler routes the host's back presses to
                // onBackRequested.
                activity.setBackHandler(this);
            }
        }
    }

    @Override
    public void onClick(View v) {

    }

    protected String level, title, selectedLevel;

    @Override
    public LinearLayout.LayoutParams[] createFourColumnLayoutParams() {
        // Widths are 7%, 36%, 33% and 23% of the screen width, 99% in all, each 10% of the width
        // tall; columns after the first get a 2-pixel left margin.
        LinearLayout.LayoutParams param1 = new LinearLayout.LayoutParams((int)(ScreenMetrics.screenWidth * 0.07), (int)(ScreenMetrics.screenWidth * 0.10));
        LinearLayout.LayoutParams param2 = new LinearLayout.LayoutParams((int)(ScreenMetrics.screenWidth * 0.36), (int)(ScreenMetrics.screenWidth * 0.10));
        LinearLayout.LayoutParams param3 = new LinearLayout.LayoutParams((int)(ScreenMetrics.screenWidth * 0.33) , (int)(ScreenMetrics.screenWidth * 0.10));
        LinearLayout.LayoutParams param4 = new LinearLayout.LayoutParams((int)(ScreenMetrics.screenWidth * 0.23) , (int)(ScreenMetrics.screenWidth * 0.10));

        LinearLayout.LayoutParams[] params = new LinearLayout.LayoutParams[]{
                param1, param2,param3,param4
        };

        for (int i = 1; i < 4; i++) {
            params[i].setMargins(2, 0, 0, 0);
        }

        return params;
    }
}
