/*
 * Lists watchlist schools read from the local database and, when one is tapped, runs two server
 * requests before opening that school's account screen. A tap first checks connectivity, then
 * shows an uncancelable progress dialog and posts a configs request. SchoolConfigsListener and its
 * task listener then call openSchoolAfterConfigs, which posts the accounts request, and
 * AccountsTaskListener finally calls openSchoolDetail. Each step closes the currentDialog that
 * showLoadingDialog set before the next one starts. The items list is shared with the adapter, so
 * refilling it in place and notifying the adapter refreshes the rows.
 */
package app.school.survey;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.pedant.SweetAlert.SweetAlertDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

import app.adapters.ItemAdapter;
import app.adapters.WatchlistAdapter4;
import app.data.DatabaseHelper;
import app.network.SyncManager;
import app.ui.BaseListFragment;
import display.ScreenMetrics;
import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.utils.Connectivity;
import pk.gov.dalvotra.sis.models.Watchlist;
import pk.gov.dalvotra.sis.utils.AppPreferences;
import pk.gov.dalvotra.sis.utils.AppUtil;
import pk.gov.dalvotra.sis.views.aeos.SummaryStats;

/**
 * Universal fragment for displaying a list of watchlist of choice
 */
public class WatchlistFragment extends BaseListFragment implements View.OnClickListener, SummaryStats.BackPressListener, ListScreen.ListItemListener, ItemAdapter.AdapterListener, SweetAlertDialog.OnSweetClickListener {
    protected String listType, defaultListType, filterText;
    /**
     * The adapter gets this exact list object, so it must be cleared and refilled, never replaced,
     * or the adapter keeps showing the old rows.
     */
    protected ArrayList items = new ArrayList();
    WatchlistAdapter4 adapter;
    String userRLevel = "";


    @Override
    public String getEmptyMessage() {
        return "No School found";
    }

    @Override
    public String[] getFilters() {
        // The three filter labels line up with the three column widths built in
        // createLayoutParams.
        return new String[]{"#", "EMIS Code", "School"};
    }

    @Override
    public ArrayList getItems() {
        return items;
    }

    @Override
    public void loadData() {
        items.clear();
        // Selects watch-list rows for the current listType; if no fragment arguments were given,
        // listType is null here.
        List<Watchlist> se = DatabaseHelper.getInstance().getScreenSummaries(Constants.ScreenType.WATCH_LIST, listType, "");
        items.addAll(se);
    }


    @Override
    protected void showLoadingDialog(String title) {
        currentDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.PROGRESS_TYPE);
        // The back key cannot close the dialog; it stays until a listener calls
        // dismissCurrentDialog after a reply or error.
        currentDialog.setCancelable(false);
        currentDialog.setTitleText(title);
        currentDialog.setContentText(getActivity().getString(R.string.loading_msg));
        currentDialog.hideConfirmButton();
        currentDialog.show();
    }

    @Override
    public void hideExtraViews() {
        super.hideExtraViews();
        if (emptyLayout != null) {
            emptyLayout.setVisibility(View.GONE);
        }
        // Unlike emptyLayout, emptyText and messageText are assumed to be non-null here.
        emptyText.setVisibility(View.GONE);
        messageText.setVisibility(View.GONE);
    }

    @Override
    protected void hideFooterViews() {
        super.hideFooterViews();
        emptyLayout.setVisibility(View.GONE);
        searchField.setVisibility(View.GONE);
    }

    @Override
    public void refreshList() {
        // Both refresh paths go through onResume, which only notifies the adapter once it exists.
        onResume();
    }

    @Override
    public WatchlistAdapter4 createAdapter() {
        adapter = new WatchlistAdapter4(getActivity(), createLayoutParams(), items, type, this);
        return adapter;
    }

    @Override
    public void reloadOnResume() {
        onResume();
    }

    @Override
    public void onItemClick(int position) {
        // With no connection nothing is requested; this fragment is passed as the dialog's
        // listener, and its onClick(SweetAlertDialog) only dismisses the dialog.
        boolean isConnected = Connectivity.isConnected(getActivity());
        if (!isConnected) {
            AppUtil.showDialog(getActivity(), getString(R.string.no_internet_message)
                    , getString(R.string.cancel_btn)
                    , getString(R.string.refresh_btn)
                    , this
                    , null
                    , null, 1);
        } else {
            // The position indexes straight into items, which holds only Watchlist rows from
            // loadData.
            Watchlist se = (Watchlist) items.get(position);
            fetchSchoolConfigs(se);
        }
    }

    private void fetchSchoolConfigs(final Watchlist watchlist) {
        // Starts the chain configs, then accounts, then detail screen; each step's listener closes
        // this dialog.
        showLoadingDialog("Loading data");
        HashMap params = buildConfigsParams(watchlist);
        try {
            SyncManager.getInstance().postRequestToServer(params, Constants.SCHOOL_CONFIGS_URL, new SchoolConfigsListener(this, watchlist));
        } catch (JSONException e) {
        }
    }

    private HashMap buildConfigsParams(Watchlist watchlist) {
        HashMap<String, String> params = new HashMap<>();
        // Area ids come from stored preferences and default to 0 when unset, so a user with no
        // saved district sends "0".
        params.put("districts_id", "" + AppPreferences.getInt("districts", 0));
        params.put("tehsils_id", "" + AppPreferences.getInt("tehsils", 0));
        params.put("markazes_id", "" + AppPreferences.getInt("markazes", 0));
        // Fixed at "school" for this request, unlike the user's own r_level read in onCreateView.
        params.put("r_level", "school");
        params.put("schools_id", "" + watchlist.getId());
        params.put("u_id", "" + AppPreferences.getInt("u_id", 0));
        return params;
    }

    public void openSchoolDetail(Watchlist watchlist) {
        FragmentTransaction fragmentTransaction;
        Fragment fragment = new NsbAccountFragment();
        fragmentTransaction = requireActivity().getSupportFragmentManager().beginTransaction();
        Bundle arguments = new Bundle();
        arguments.putBoolean(Constants.KEY_FROM_SUMMARY, true);
        // Both values are passed as strings, taken from the tapped row.
        arguments.putString(Constants.KEY_SCHOOL_ID, watchlist.getId());
        arguments.putString(Constants.KEY_EMIS_CODE, watchlist.getSss_school_emis_code());
        fragment.setArguments(arguments);
        // Adding to the back stack lets onBackRequested pop back to this list.
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.replace(R.id.base_container, fragment, "");
        fragmentTransaction.commit();
    }

    /**
     * Fetches the school's accounts, then opens the school detail fragment
     */
    private void fetchSchoolAccounts(final Watchlist watchlist) {
        showLoadingDialog("Loading data");
        HashMap params = buildAccountsParams(watchlist);
        try {
            SyncManager.getInstance().postRequestToServer(params, Constants.SCHOOL_ACCOUNTS_URL, new SchoolAccountsListener(this, watchlist));
        } catch (JSONException e) {
        }
    }

    private HashMap buildAccountsParams(Watchlist watchlist) {
        HashMap<String, String> params = new HashMap<>();
        // Unlike the configs request, this one also sends the stored session id and the school's
        // EMIS code.
        params.put(Constants.KEY_SESSION_ID, AppPreferences.getString("u_session_id", ""));
        params.put("districts_id", "" + AppPreferences.getInt("districts", 0));
        params.put("tehsils_id", "" + AppPreferences.getInt("tehsils", 0));
        params.put("markazes_id", "" + AppPreferences.getInt("markazes", 0));
        params.put("schools_id", "" + watchlist.getId());
        params.put(Constants.KEY_EMIS_CODE, "" + watchlist.getSss_school_emis_code());
        params.put("u_id", "" + AppPreferences.getInt("u_id", 0));
        return params;
    }

    @Override
    public void onBackRequested() {
        FragmentManager fragmentManager = getFragmentManager();
        // Pops the top entry when there is one, such as a detail screen added by openSchoolDetail;
        // with an empty stack it only logs.
        if (fragmentManager.getBackStackEntryCount() > 0) {
            Log.i("MainActivity", "popping backstack");
            fragmentManager.popBackStack();
        } else {
            Log.i("MainActivity", "nothing on backstack, calling super");
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
    }

    // Lets the configs listener start the accounts request once configs are processed
    static void openSchoolAfterConfigs(WatchlistFragment fragment, Watchlist watchlist) {
        fragment.fetchSchoolAccounts(watchlist);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Both keys fall back to defaults when missing, and defaultListType records the first
            // value so the original list type is kept.
            listType = arguments.getString(Constants.KEY_LIST_TYPE, Constants.DEFAULT_LIST_TYPE);
            filterText = arguments.getString(Constants.KEY_FILTER, "");
            defaultListType = listType;
        }
        userRLevel = AppPreferences.getString("r_level", "");
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume builds the adapter; later ones, including refreshList and
        // reloadOnResume, just redraw the current rows.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        } else {
            createAdapter();
        }
    }

    @Override
    public LinearLayout.LayoutParams[] createLayoutParams() {
        // Columns take 22%, 22% and 56% of the screen width, with each row 10% of the width tall;
        // on a 1080 px screen that is 237, 237 and 604 px wide and 108 px tall.
        LinearLayout.LayoutParams p1 = new LinearLayout.LayoutParams((int) (ScreenMetrics.screenWidth * 0.22), (int) (ScreenMetrics.screenWidth * 0.10));
        LinearLayout.LayoutParams p2 = new LinearLayout.LayoutParams((int) (ScreenMetrics.screenWidth * 0.22), (int) (ScreenMetrics.screenWidth * 0.10));
        LinearLayout.LayoutParams p3 = new LinearLayout.LayoutParams((int) (ScreenMetrics.screenWidth * 0.56), (int) (ScreenMetrics.screenWidth * 0.10));
        LinearLayout.LayoutParams params[] = new LinearLayout.LayoutParams[]{p1, p2, p3};
        // Starting at 1 leaves the first column without a gap; the other two get a 2 px left
        // margin each.
        for (int i = 1; i < params.length; i++) {
            params[i].setMargins(2, 0, 0, 0);
        }
        return params;
    }

    @Override
    public void onClick(SweetAlertDialog sweetAlertDialog) {
        sweetAlertDialog.dismissWithAnimation();
    }
}
