/*
 * Shows one row per school with columns for verified, rejected, pending and total, read from the
 * local database, and opens a school's teacher list on tap. A row tap posts the district, tehsil,
 * markaz and school ids through SyncManager. TeachersResponseListener, on error, or
 * TeachersResultListener, after processing, then calls showList. showList reads the cached teacher
 * JSON and replaces the container with InsafTeacherFragment on the back stack. The fragment is
 * WatchlistActivity's back handler while attached and resumed, and clears itself on pause and
 * detach, so a back press either pops the teacher list or finishes the activity.
 */
package app.complaints;

import app.adapters.BaseListAdapter;
import app.attendance.StudentListAdapter;
import app.ui.BaseListFragment;
import app.data.DatabaseHelper;
import display.ScreenMetrics;
import app.network.SyncManager;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

import pk.gov.dalvotra.sis.MyApplication;
import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.listeners.IClickListenerWithView;
import pk.gov.dalvotra.sis.models.InsafTeacherMainObject;
import pk.gov.dalvotra.sis.models.SchoolSBIPStatus;
import pk.gov.dalvotra.sis.utils.AppPreferences;
import pk.gov.dalvotra.sis.views.aeos.SummaryStats;
import pk.gov.dalvotra.sis.views.aeos.WatchlistActivity;
import pk.gov.dalvotra.sis.R;

public class InsafAeoFragment extends BaseListFragment implements IClickListenerWithView, SweetAlertDialog.OnSweetClickListener, StudentListAdapter.ItemChangeListener, SummaryStats.BackPressListener, SchoolStatusAdapter.SchoolRowClickListener {
    /**
     * Set from the arguments in onCreateView, with the key defaulting to Constants.DEFAULT_FILTER
     * and the value to an empty string. Without arguments all three fields stay null, and
     * lastFilterKey starts equal to filterKey.
     */
    protected String filterValue;
    protected String filterKey;
    protected String lastFilterKey;
    /**
     * Holds the school rows. The same object is handed to SchoolStatusAdapter in createAdapter and
     * indexed by onRowClick, so getItems refills it in place instead of assigning a new list.
     */
    protected ArrayList schoolStatuses = new ArrayList();

    /**
     * Package-level entry to the private showTeacherFragment, used by TeachersResponseListener and
     * TeachersResultListener to open the teacher list once the request ends.
     */
    static void showList(InsafAeoFragment insafAeoFragment, Bundle bundle) {
        insafAeoFragment.showTeacherFragment(bundle);
    }

    /**
     * Area ids come from preferences, default to 0 and are turned into strings by concatenation:
     * an unset district is sent as "0" and a stored 12 as "12". Only schools_id comes from the
     * tapped row.
     */
    private HashMap buildRequestParams(String schoolId) {
        HashMap hashMap = new HashMap();
        hashMap.put("districts_id", "" + AppPreferences.getInt("districts", 0));
        hashMap.put("tehsils_id", "" + AppPreferences.getInt("tehsils", 0));
        hashMap.put("markazes_id", "" + AppPreferences.getInt("markazes", 0));
        hashMap.put("schools_id", schoolId);
        Log.e("request", hashMap.toString());
        return hashMap;
    }

    // Opens the teacher list, filled from the cached teacher data.
    private void showTeacherFragment(Bundle bundle) {
        // Reads the teacher JSON that ProcessGETInsafTeachersListing stored. If nothing was ever
        // stored, the empty default makes Gson return null, and an empty list is passed instead.
        String string = AppPreferences.getString("get_iasp_teachers_list", "");
        InsafTeacherMainObject insafTeacherMainObject = (InsafTeacherMainObject) new Gson().fromJson(string, InsafTeacherMainObject.class);
        // The key is put even when parsing gives nothing, so InsafTeacherFragment can always read
        // IASP_Filtetd_list from its arguments.
        bundle.putParcelableArrayList("IASP_Filtetd_list", insafTeacherMainObject != null ? new ArrayList(insafTeacherMainObject.getData()) : new ArrayList());
        InsafTeacherFragment insafTeacherFragment = new InsafTeacherFragment();
        // The cast requires the host activity to be WatchlistActivity; any other host throws
        // ClassCastException here.
        FragmentTransaction transaction = ((WatchlistActivity) getActivity()).getSupportFragmentManager().beginTransaction();
        insafTeacherFragment.setArguments(bundle);
        insafTeacherFragment.setRetainInstance(true);
        transaction.replace(R.id.fragmentContainer, insafTeacherFragment, this.type.name());
        // This back stack entry is what lets onBackRequested pop back to the school list instead
        // of finishing the activity.
        transaction.addToBackStack("InsafAEO");
        transaction.commit();
    }

    @Override
    public BaseListAdapter createAdapter() {
        return new SchoolStatusAdapter(getActivity(), createLayoutParams(), this.schoolStatuses, this.type, this, this, this);
    }

    @Override
    public String getTitle() {
        return MyApplication.getInstance().getResources().getString(R.string.teacher_iastp_title);
    }

    @Override
    public String[] getFilters() {
        // Six headers, in the same order as the six widths built by createLayoutParams.
        return new String[]{getResources().getString(R.string.sno), getResources().getString(R.string.school_column), "Verified", "Rejected", "Pending", "Total"};
    }

    @Override
    public ArrayList getItems() {
        // Reloads from the database on every call, so earlier contents are always replaced rather
        // than appended to.
        this.schoolStatuses.clear();
        this.schoolStatuses.addAll(DatabaseHelper.getInstance().getSchoolSbipStatuses());
        return this.schoolStatuses;
    }

    @Override
    public void refreshData() {
        super.refreshData();
        if (getActivity() != null) {
            onDataReceived(this.schoolStatuses);
        }
    }

    public void resetItems() {
    }

    @Override
    public void onRowClick(int position) {
        // position indexes schoolStatuses directly, so it must be a valid row of the current list.
        // Each tap starts with an empty Bundle that showTeacherFragment fills later.
        fetchTeachers(((SchoolSBIPStatus) this.schoolStatuses.get(position)).getSchool_id(), new Bundle());
    }

    @Override
    public void onBackRequested() {
        // Does nothing when the fragment is not added. Otherwise a non-empty back stack, such as
        // the entry pushed by showTeacherFragment, is popped. With an empty stack or a host other
        // than WatchlistActivity, the activity is finished.
        if (isAdded()) {
            if (getActivity() instanceof WatchlistActivity) {
                FragmentManager supportFragmentManager = ((WatchlistActivity) getActivity()).getSupportFragmentManager();
                if (supportFragmentManager.getBackStackEntryCount() > 0) {
                    supportFragmentManager.popBackStack();
                    return;
                }
            }
            if (getActivity() != null) {
                getActivity().finish();
            }
        }
    }

    @Override
    public void onItemChanged(View mView, int position, ArrayList students) {
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // Takes the back handler as soon as it is attached. onResume takes it again after onPause
        // has released it, for example when coming back from the teacher list.
        if (activity instanceof WatchlistActivity) {
            ((WatchlistActivity) activity).setBackHandler(this);
        }
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View onCreateView = super.onCreateView(inflater, container, savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.filterKey = arguments.getString(Constants.KEY_FILTER, Constants.DEFAULT_FILTER);
            this.filterValue = arguments.getString(Constants.KEY_FILTER_VALUE, "");
            this.lastFilterKey = this.filterKey;
        }
        // The search field, empty layout and both buttons are hidden, leaving the header and the
        // school rows.
        searchField.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.GONE);
        Typeface.createFromAsset(getActivity().getAssets(), "font/HelvLight_Regular.ttf");
        this.secondaryButton.setVisibility(View.GONE);
        this.actionButton.setVisibility(View.GONE);
        this.actionButton.setOnClickListener(this);
        return onCreateView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Releases the handler set in onAttach or onResume.
        if (getActivity() instanceof WatchlistActivity) {
            ((WatchlistActivity) getActivity()).setBackHandler(null);
        }
    }

    @Override
    public void onItemClick(int position) {
        super.onItemClick(position);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (getActivity() instanceof WatchlistActivity) {
            ((WatchlistActivity) getActivity()).setBackHandler(null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() instanceof WatchlistActivity) {
            ((WatchlistActivity) getActivity()).setBackHandler(this);
        }
    }

    @Override
    public LinearLayout.LayoutParams[] createLayoutParams() {
        // Widths are fractions of the screen width: 7% for the serial, 40% for the school and 13%
        // for each of the four counts, 99% in all. Each row is 10% of the width tall. On a
        // 1080-pixel screen that gives 75, 432 and 140 pixels, with a height of 108.
        LinearLayout.LayoutParams[] layoutParamsArr = {new LinearLayout.LayoutParams((int) (ScreenMetrics.screenWidth * 0.07d), (int) (ScreenMetrics.screenWidth * 0.1d)), new LinearLayout.LayoutParams((int) (ScreenMetrics.screenWidth * 0.4d), (int) (ScreenMetrics.screenWidth * 0.1d)), new LinearLayout.LayoutParams((int) (ScreenMetrics.screenWidth * 0.13d), (int) (ScreenMetrics.screenWidth * 0.1d)), new LinearLayout.LayoutParams((int) (ScreenMetrics.screenWidth * 0.13d), (int) (ScreenMetrics.screenWidth * 0.1d)), new LinearLayout.LayoutParams((int) (ScreenMetrics.screenWidth * 0.13d), (int) (ScreenMetrics.screenWidth * 0.1d)), new LinearLayout.LayoutParams((int) (ScreenMetrics.screenWidth * 0.13d), (int) (ScreenMetrics.screenWidth * 0.1d))};
        // Every column after the first gets a 2-pixel left margin, so on 1080 pixels a row needs
        // 75 + 432 + 4 × 140 + 5 × 2 = 1077 pixels.
        for (int i = 1; i < 6; i++) {
            layoutParamsArr[i].setMargins(2, 0, 0, 0);
        }
        return layoutParamsArr;
    }

    @Override
    public void onClick(SweetAlertDialog sweetAlertDialog) {
        // Closes, with its exit animation, any sweet alert that reports a click to this fragment.
        sweetAlertDialog.dismissWithAnimation();
    }

    @Override
    public void onItemClick(int position, View view) {
    }

    private void fetchTeachers(String schoolId, Bundle bundle) {
        // The loading dialog shown here is closed by TeachersResponseListener on error or by
        // TeachersResultListener after processing. Both paths go on to open the teacher list.
        showLoadingDialog(getString(R.string.msg_loading_data));
        SyncManager.getInstance().postRequestSync(buildRequestParams(schoolId), Constants.GET_IASP_TEACHERS_LIST, new TeachersResponseListener(this, bundle));
    }
}
