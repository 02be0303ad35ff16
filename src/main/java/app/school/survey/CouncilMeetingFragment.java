/*
 * Shows council meetings in a three-column list, with a dialog for adding a new meeting or opening
 * an existing one. loadData refills the shared meetings list from the database helper, and the
 * adapter is built over that same list, so onResume only has to notify it. Saving or dismissing
 * the dialog routes back through onResume. The action button and row clicks are the two ways into
 * the dialog.
 */
package app.school.survey;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;

import app.adapters.MeetingAdapter;
import app.data.DatabaseHelper;
import app.ui.BaseListFragment;
import display.ScreenMetrics;
import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.models.CouncilMeetingModel;
import pk.gov.dalvotra.sis.utils.AppPreferences;
import pk.gov.dalvotra.sis.views.aeos.SummaryStats;

public class CouncilMeetingFragment extends BaseListFragment implements View.OnClickListener, SummaryStats.BackPressListener, CouncilMeetingDialog.OnMeetingSavedListener, MeetingAdapter.AdapterListener {
    /**
     * Backing list handed to the adapter by reference; loadData clears and refills it in place, so
     * the adapter keeps seeing the same object.
     */
    protected ArrayList meetings = new ArrayList();
    MeetingAdapter adapter;
    String userLevel = "";
    CouncilMeetingModel meetingModel = new CouncilMeetingModel();

    @Override
    public void onMeetingSaved() {
        // Either dialog outcome re-runs onResume, which notifies the adapter so the list redraws
        // from the current contents of meetings.
        onResume();
    }

    @Override
    public void onMeetingDismissed() {
        onResume();
    }


    /**
     * The action button passes a null meeting with true, and a row click passes the tapped model
     * with false. The dialog gets this fragment as its listener for the save and dismiss
     * callbacks.
     */
    private void showMeetingDialog(CouncilMeetingModel meeting, boolean b) {
        CouncilMeetingDialog dialog = new CouncilMeetingDialog(meeting, b, this);
        dialog.show(this.getChildFragmentManager(), "");
    }

    @Override
    public void onBackRequested() {

    }

    @Override
    public String getSearchHint() {
        return "No meetings found";
    }

    @Override
    public String[] getFilters() {
        // Three column headers, one for each entry of the array from createLayoutParams.
        return new String[]{"#", "Meeting Date", "Action"};
    }

    @Override
    public ArrayList getItems() {
        return meetings;
    }

    @Override
    public void loadData() {
        meetings.clear();
        meetings.addAll(DatabaseHelper.getInstance().getCouncilMeetings());
    }

    @Override
    public void onViewReady() {
        super.onViewReady();

        // Only headerLayout is null-checked. The content and progress layouts start hidden once
        // the base view is ready.
        if (headerLayout != null) headerLayout.setVisibility(View.GONE);
        contentLayout.setVisibility(View.GONE);
        progressLayout.setVisibility(View.GONE);
    }

    @Override
    protected void hideExtraViews() {
        super.hideExtraViews();
        emptyLayout.setVisibility(View.GONE);
        searchField.setVisibility(View.GONE);
    }

    @Override
    public MeetingAdapter createAdapter() {
        // The adapter is kept in a field so onItemClick and onResume can reach it, and this
        // fragment is passed in three listener roles.
        adapter = new MeetingAdapter(getActivity(), createLayoutParams(), meetings, type, this, this, this);
        return adapter;
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.action_button:
                showMeetingDialog(null, true);
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        userLevel = AppPreferences.getString("r_level", "");
        // Set up after super.onCreateView so the inherited actionButton is in place; its clicks
        // land in onClick, which opens the dialog with no meeting.
        actionButton.setVisibility(View.VISIBLE);
        actionButton.setText(getString(R.string.add_council_meeting));
        actionButton.setOnClickListener(this);
        return view;
    }

    @Override
    public void onItemClick(int i) {
        // Rows map to meetings by index through the adapter, so the cast relies on loadData having
        // filled the list with CouncilMeetingModel items.
        CouncilMeetingModel councilMeetingModel = (CouncilMeetingModel) adapter.getItem(i);
        showMeetingDialog(councilMeetingModel, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        } else createAdapter();
    }


    // Column sizes as fractions of the screen width; all columns but the first get a left margin
    @Override
    public LinearLayout.LayoutParams[] createLayoutParams() {
        // Example for a screen 1080 px wide: widths of 237, 648 and 216 px, each 108 px tall. The
        // int casts drop the fraction, so 0.22 × 1080 = 237.6 becomes 237.
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams((int) (ScreenMetrics.screenWidth * 0.22), (int) (ScreenMetrics.screenWidth * 0.1));
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams((int) (ScreenMetrics.screenWidth * 0.6), (int) (ScreenMetrics.screenWidth * 0.1));
        LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams((int) (ScreenMetrics.screenWidth * 0.2), (int) (ScreenMetrics.screenWidth * 0.1));

        LinearLayout.LayoutParams[] params = new LinearLayout.LayoutParams[]{params1, params2, params3};
        // Starts at 1 so the first column sits flush against the row edge.
        for (int i = 1; i < 3; i++) {
            params[i].setMargins(2, 0, 0, 0);
        }

        return params;
    }
}
