/*
 * Loads a JSON array that was saved in preferences under the fetch task's key and parses it with
 * Gson into items. The adapter from createAdapter shares this same list. loadData fills the list,
 * and onDataLoaded hands it to the screen and sets the watch-list activity's title. onItemClick
 * opens TransferCommentsDialog on the chosen application, with this fragment as its update
 * listener, and onApplicationUpdated redraws the rows. Column titles come from getFilters and
 * widths from createLayoutParams. Back finishes the hosting activity.
 */
package complaints;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;

import app.adapters.BaseListAdapter;
import app.adapters.TransferCommentsAdapter;
import app.complaints.CommentsListener;
import app.complaints.TransferCommentsDialog;
import app.ui.base.AttendanceSummaryFragment;
import display.ScreenMetrics;
import pk.gov.dalvotra.sis.asynctasks.ProcessTransferApplicationsForCommentsTask;
import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.models.TransferApplicationsForCommentsModel;
import pk.gov.dalvotra.sis.utils.AppPreferences;
import pk.gov.dalvotra.sis.utils.AppUtil;
import pk.gov.dalvotra.sis.views.aeos.SummaryStats;
import pk.gov.dalvotra.sis.views.aeos.WatchlistActivity;

/**
 * The transfer applications sent to the officer for comments, as the last fetch stored them. A
 * tap opens the comments dialog of the application; a submitted comment redraws the list.
 */
public class TransferApplicationCommentsFragment extends AttendanceSummaryFragment implements SummaryStats.BackPressListener,
        CommentsListener, TransferCommentsDialog.OnApplicationUpdatedListener {

    /**
     * The adapter and getItems share this one list object; loadData clears and refills it in place
     * rather than replacing it.
     */
    private ArrayList items = new ArrayList();
    protected String title;

    @Override
    public BaseListAdapter createAdapter() {
        // This fragment is passed for two of the adapter's listener parameters; type comes from
        // the superclass.
        return new TransferCommentsAdapter(getActivity(), createLayoutParams(), items, type, this, this);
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
    public String getSearchHint() {
        return "No transfer application is waiting for comments.";
    }

    /**
     * The columns follow the adapter: application id and applicant at the application-id level,
     * applicant and school otherwise.
     */
    @Override
    public String[] getFilters() {
        // A missing r_level preference reads as "" and so gets the second pair of columns.
        if (AppPreferences.getString("r_level", "").equals(Constants.APPLICATION_ID_LEVEL)) {
            return new String[]{"Application", "Applicant"};
        }
        return new String[]{"Applicant", "From School"};
    }

    @Override
    public LinearLayout.LayoutParams[] createLayoutParams() {
        // For a 1080 px wide screen the columns are 432 and 637 px wide, both 108 px high; with
        // the 2 px margin they take 1071 px.
        LinearLayout.LayoutParams param1 = new LinearLayout.LayoutParams((int) (ScreenMetrics.screenWidth * 0.40), (int) (ScreenMetrics.screenWidth * 0.10));
        LinearLayout.LayoutParams param2 = new LinearLayout.LayoutParams((int) (ScreenMetrics.screenWidth * 0.59), (int) (ScreenMetrics.screenWidth * 0.10));
        param2.setMargins(2, 0, 0, 0);
        return new LinearLayout.LayoutParams[]{param1, param2};
    }

    @Override
    protected void loadData() {
        items.clear();
        // Nothing stored yet gives "", and the list stays empty.
        String data = AppPreferences.getString(ProcessTransferApplicationsForCommentsTask.PREF_APPLICATIONS, "");
        if (data.length() > 0) {
            // Gson returns null for a stored "null" and throws on malformed JSON.
            TransferApplicationsForCommentsModel[] applications = new Gson().fromJson(data, TransferApplicationsForCommentsModel[].class);
            if (applications != null) {
                items.addAll(Arrays.asList(applications));
            }
        }
    }

    @Override
    public void onDataLoaded() {
        super.onDataLoaded();
        // The fragment may already be detached when the load finishes.
        if (getActivity() == null) return;
        onDataReceived(items);
        if (getActivity() instanceof WatchlistActivity) {
            ((WatchlistActivity) getActivity()).setTitleText2(getTitle());
        }
    }

    @Override
    public void onItemClick(int position) {
        // The position indexes items, the same list the adapter draws.
        TransferApplicationsForCommentsModel application = (TransferApplicationsForCommentsModel) items.get(position);
        // Shown through the child fragment manager so that the dialog belongs to this fragment; it
        // reports back through onApplicationUpdated.
        new TransferCommentsDialog(application, this).show(getChildFragmentManager(), "transfer_comments");
    }

    /**
     * The dialog wrote the new remarks into the listed application itself.
     */
    @Override
    public void onApplicationUpdated() {
        if (adapter != null) {
            // The adapter is null until the superclass creates it.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onBackRequested() {
        if (getActivity() != null) {
            // Back closes the whole activity instead of stepping back within it.
            getActivity().finish();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // This fragment registers as the back handler only when a WatchlistActivity hosts it.
        if (context instanceof WatchlistActivity) {
            ((WatchlistActivity) context).setBackHandler(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing key gives an empty title; without arguments the title stays null.
            title = bundle.getString(Constants.SCREEN_TITLE_KEY, "");
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Taps on rows arrive through onItemClick instead.
     */
    @Override
    public void onClick(View view) {
    }
}
