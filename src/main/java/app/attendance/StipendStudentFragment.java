/*
 * Shows the stipend student list for the school stored in preferences, using a JSON string saved
 * under "save_students_stipend_info". loadData parses that string, sorts its rows and fills
 * students, which createAdapter hands to StipendLockAdapter. Clicking a row's view runs
 * syncStipendStudents. That method posts the session and location parameters to the stipend API
 * and passes the response to ProcessStipendStudentQuartarsAndInfo. When that task reports back, it
 * drops the adapter and calls onResume so a new one is built. The header's action button is shown
 * only when the stored school info allows it.
 */
package app.attendance;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import app.adapters.BaseListAdapter;
import app.ui.BaseListFragment;
import app.data.DatabaseHelper;
import app.network.SyncManager;
import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.asynctasks.ProcessStipendStudentQuartarsAndInfo;
import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.listeners.IClickListenerWithView;
import pk.gov.dalvotra.sis.listeners.ITaskResultListener;
import pk.gov.dalvotra.sis.listeners.ServerApiResponseListener;
import pk.gov.dalvotra.sis.models.SchoolInfo;
import pk.gov.dalvotra.sis.models.StipendStudentQuarterAndLockInfoMainObject;
import pk.gov.dalvotra.sis.utils.AppPreferences;
import pk.gov.dalvotra.sis.utils.AppUtil;
import display.ScreenMetrics;
import utils.StudentSortComparator;
import utils.StudentSortComparatorSecondary;

public class StipendStudentFragment extends BaseListFragment implements IClickListenerWithView {

    /**
     * Stays null until createAdapter runs; onResume uses null to choose between notifying this
     * adapter and building a new one.
     */
    StipendLockAdapter adapter;

    /**
     * Rows shown by the list; getItems returns this same object, and loadData clears and refills
     * it in place.
     */
    protected ArrayList students = new ArrayList();







    /**
     * Shows a loading dialog, then posts the request; the error callback and the task's result
     * callback both dismiss it.
     */
    private void syncStipendStudents()
    {
        showLoadingDialog(getString(R.string.get_stipend_data_message));


        HashMap map = buildRequestParams();
        // The map is built fresh on each call, so adding the request type here affects only this
        // request.
        map.put(Constants.PARAM_REQUEST_TYPE, "0");
        SyncManager.getInstance().postRequestSync(map, Constants.API_STIPEND_STUDENTS, new ServerApiResponseListener() {
            @Override
            public void onError(String code, String message) {

                dismissDialog();
            }

            @Override
            public void onResponse(String apiName, String response) {
                // The raw response goes to the background task, and the list is not touched until
                // onResult runs.
                new ProcessStipendStudentQuartarsAndInfo(response, new ITaskResultListener() {
                    @Override
                    public void onResult(boolean processedOK, String errorMessage) {
                       dismissDialog();
                       // Clearing the adapter first makes onResume take its createAdapter branch,
                       // so the rows are bound to a freshly built adapter instead of only being
                       // notified.
                       adapter=null;
                       onResume();


                    }
                }).execute();
            }
        });


    }

    /**
     * Collects the session id, the stored district, tehsil, markaz and school ids, and r_level. A
     * missing int preference defaults to 0 and becomes the string "0", so unset locations are sent
     * as "0".
     */
    private HashMap buildRequestParams() {


        HashMap map = new HashMap();

        map.put(Constants.SESSION_ID, AppPreferences.getString("u_session_id", ""));
        map.put("districts_id", AppPreferences.getInt("districts", 0) + "");
        map.put("tehsils_id", AppPreferences.getInt("tehsils", 0) + "");
        map.put("markazes_id", AppPreferences.getInt("markazes", 0) + "");
        map.put("schools_id", AppPreferences.getInt("schools", 0) + "");
        map.put("r_level", AppPreferences.getString("r_level", ""));
        return map;
    }


    // Adapter returned by the base fragment
    @Override
    public BaseListAdapter createAdapter() {
        adapter = new StipendLockAdapter(getActivity(), createLayoutParams(), students, type, this, this);
        return adapter;
    }

    @Override
    public String getEmptyMessage() {
        return "No students data found.";
    }

    @Override
    public String[] getFilters() {
        // Four column headers, one for each of the four layout params from createLayoutParams.
        return new String[]{getResources().getString(R.string.action), getResources().getString(R.string.last_name_and_first_name), getResources().getString(R.string.student_info_accounts_file_number), getResources().getString(R.string.result)};
    }

    @Override
    public ArrayList getItems() {
        return students;
    }

    @Override
    public void loadData() {
        // Clears first so a reload never appends to earlier rows; if nothing is saved, the list
        // stays empty.
        students.clear();
        ArrayList stipendStudentQuarterAndLockInfoArrayList = new ArrayList();
        String stipendDataLocked = AppPreferences.getString("save_students_stipend_info", "");

        // Only a non-empty saved string is parsed; an empty or missing preference skips Gson
        // entirely.
        if(stipendDataLocked!=null&&stipendDataLocked.length()>0)
        {
            com.google.gson.Gson gson = new com.google.gson.Gson();
            StipendStudentQuarterAndLockInfoMainObject stipendStudentQuarterAndLockInfoMainObject = gson.fromJson(stipendDataLocked, StipendStudentQuarterAndLockInfoMainObject.class);


           if(stipendStudentQuarterAndLockInfoMainObject.getData().size()>0)
           {

               stipendStudentQuarterAndLockInfoArrayList = stipendStudentQuarterAndLockInfoMainObject.getData();

               // Collections.sort is stable, so after the second pass rows are ordered by
               // StudentSortComparatorSecondary, with ties kept in the order StudentSortComparator
               // gave them; swapping the two calls would change the result.
               Collections.sort(stipendStudentQuarterAndLockInfoArrayList, new StudentSortComparator());
               Collections.sort(stipendStudentQuarterAndLockInfoArrayList, new StudentSortComparatorSecondary());
              students.addAll(stipendStudentQuarterAndLockInfoArrayList);







           }
        }


    }

    @Override
    public void onViewReady() {
        super.onViewReady();
        headerText.setText(getString(R.string.stipend_header));
        actionButton.setVisibility(View.GONE);
        // Builds the lookup for the stored school, e.g. school id 42 gives "school_idFk = 42". The
        // button, hidden just above, is shown again only if that row exists and its
        // can-add-teacher value is exactly "1".
        String whereClause = "school_idFk" + " = " + AppPreferences.getInt("schools", 0);
        SchoolInfo schoolInfo = DatabaseHelper.getInstance().getSchoolInfo(whereClause);

        if (schoolInfo != null && AppUtil.getValue(schoolInfo.getCanAddTeacher()).contentEquals("1")) {
            actionButton.setText(getString(R.string.add_student));
            actionButton.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onClick(View p1) {

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // The forward and backward buttons and the footer are hidden, so the list is shown without
        // them.
        v.findViewById(R.id.buttonForward).setVisibility(View.GONE);
        v.findViewById(R.id.buttonBackward).setVisibility(View.GONE);

        footerLayout.setVisibility(View.GONE);



        return v;
    }


    @Override
    public LinearLayout.LayoutParams[] createLayoutParams() {
        // Column widths are 10%, 30%, 29% and 29% of screen width, with every row 10% of width
        // tall. On a 1080-pixel screen that is 108, 324, 313 and 313 wide by 108 high.
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams((int) (ScreenMetrics.screenWidth * 0.10), (int) (ScreenMetrics.screenWidth * 0.10));
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams((int) (ScreenMetrics.screenWidth * 0.3), (int) (ScreenMetrics.screenWidth * 0.10));
        LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams((int) (ScreenMetrics.screenWidth * 0.29), (int) (ScreenMetrics.screenWidth * 0.10));
        LinearLayout.LayoutParams params4 = new LinearLayout.LayoutParams((int) (ScreenMetrics.screenWidth * 0.29), (int) (ScreenMetrics.screenWidth * 0.10));


        LinearLayout.LayoutParams params[] = {params1, params2, params3,params4};
        // Starts at 1 so the first column has no left margin and each later one gets a 2-pixel
        // gap, 1064 pixels in all on that 1080 screen.
        for (int i = 1; i < params.length; i++) {
            params[i].setMargins(2, 0, 0, 0);
        }


        return params;
    }


    @Override
    public void onItemClick(int position) {
        super.onItemClick(position);


        Log.d("position_stipend_girl", " " + position);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A null adapter, as left by the sync callback, is rebuilt over students; otherwise the
        // existing one is only notified.
        if (adapter != null) {

            adapter.notifyDataSetChanged();
        } else createAdapter();
    }


    @Override
    public void onItemClick(int position, View view) {

        // A click on any row's view, at any position, triggers a full stipend sync.
        syncStipendStudents();
    }
}
