/*
 * Lists class-wise summaries for the fragment's list type, read from the local database, in three
 * columns sized from the screen width. Tapping a row opens StudentScreen for that class section.
 * The extras it passes include the row position, the class id, the list type, the screen title,
 * and a flag for whether the tapped class has the highest class id in the list. The header shows a
 * grade note when the school's info row has its can-add-teacher value set to "1".
 */
package app.attendance;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;

import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.models.SchoolInfo;
import pk.gov.dalvotra.sis.models.Summary;
import pk.gov.dalvotra.sis.utils.AppPreferences;
import pk.gov.dalvotra.sis.utils.AppUtil;
import pk.gov.dalvotra.sis.views.students.StudentScreen;

import app.adapters.BaseListAdapter;
import app.adapters.SummaryAdapter;
import app.ui.BaseListFragment;
import app.data.DatabaseHelper;
import display.ScreenMetrics;

public class ClassSummaryScreen extends BaseListFragment {

    SummaryAdapter summaryAdapter;
    protected ArrayList summaries = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        // The top header, the totals block and the action button are hidden because this screen
        // only lists classes.
        root.findViewById(R.id.layout_header_top).setVisibility(View.GONE);

        root.findViewById(R.id.total_fragment).setVisibility(View.GONE);
        actionButton.setVisibility(View.GONE);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // An existing adapter is only notified; otherwise createAdapter builds one and stores it
        // in summaryAdapter.
        if (summaryAdapter != null) summaryAdapter.notifyDataSetChanged();
        else createAdapter();
    }

    @Override
    public BaseListAdapter createAdapter() {
        summaryAdapter = new SummaryAdapter(getActivity(),
                createLayoutParams(),
                summaries,
                type,
                this);
        return summaryAdapter;
    }

    @Override
    public String getEmptyMessage() {
        return "No students data found.";
    }

    @Override
    public String[] getFilters() {
        return new String[]{"#", "Class", "Total"};
    }

    @Override
    public ArrayList getItems() {
        return summaries;
    }

    @Override
    public void loadData() {
        summaries.clear();
        // The list is refilled in place, so an adapter that already holds summaries sees the new
        // rows.
        summaries.addAll(DatabaseHelper.getInstance().getSummaries(type));
    }

    @Override
    public void onViewReady() {
        super.onViewReady();
        headerText.setText(getString(R.string.class_wise));

        messageText.setVisibility(View.GONE);
        // School info is looked up by the logged-in school id; a missing row leaves the note
        // hidden.
        SchoolInfo schoolInfo = DatabaseHelper.getInstance().getSchoolInfo("school_idFk = " + AppPreferences.getInt("schools", 0));
        if (schoolInfo != null && AppUtil.getValue(schoolInfo.getCanAddTeacher()).contentEquals("1")) {
            messageText.setText(getString(R.string.grade_note));
            messageText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns the largest numeric class id, starting from 1, so an empty list or ids all at or
     * below 1 give 1. Example: ids "2", "5" and "3" give 5. A non-numeric id makes parseInt throw.
     */
    private int findMaxClassId(ArrayList<Summary> list) {
        int max = 1;
        for (int i = 0; i < list.size(); i++) {
            Summary summary = list.get(i);
            if (Integer.parseInt(summary.getClass_id()) > max) {
                max = Integer.parseInt(summary.getClass_id());
            }
        }
        return max;
    }

    /**
     * Recomputed on each row click, just before it is put into the intent.
     */
    private boolean isLastIndex=false;

    @Override
    public void onItemClick(int position) {

        if (adapter != null) {
            final Summary summary = (Summary) adapter.getItem(position);
            // A null item ends the click without opening any screen.
            if (summary == null) return;

            Intent intent = new Intent(getActivity(), StudentScreen.class);
            intent.putExtra(Constants.EXTRA_CLASS_SECTION_ID, AppUtil.getIntValue(summary.getClass_section_id()));
            // The class with the highest id is treated as the last one
            isLastIndex= (Integer.parseInt(summary.getClass_id()) == findMaxClassId(summaries));
            // The flag is passed under the literal key "IS_LAST_INDEX" rather than a Constants
            // key.
            intent.putExtra("IS_LAST_INDEX",isLastIndex);

            intent.putExtra(Constants.EXTRA_POSITION,position);
            intent.putExtra(Constants.EXTRA_CLASS_ID, summary.getClass_id());
            // The list type is passed as its ordinal, so the receiving screen has to map it back
            // with the same enum order.
            intent.putExtra(Constants.EXTRA_LIST_TYPE, type.ordinal());
            intent.putExtra(Constants.EXTRA_SCREEN_TITLE, getTitle());
            // 4445 is the request code the result for this launch comes back with.
            startActivityForResult(intent, 4445);
        }
    }

    @Override
    public LinearLayout.LayoutParams[] createLayoutParams() {
        int screenSize = ScreenMetrics.screenWidth;
        // The widths are fractions of ScreenMetrics.screenWidth: 0.105 + 0.55 + 0.33 = 0.985,
        // leaving room for the 2px left margins on columns 2 and 3. Height is 0.1 of the same
        // size.
        LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams((int) (0.105 * screenSize), (int) (0.1 * screenSize));
        LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams((int) (0.55 * screenSize), (int) (0.1 * screenSize));
        LinearLayout.LayoutParams lp3 = new LinearLayout.LayoutParams((int) (0.33 * screenSize), (int) (0.1 * screenSize));

        LinearLayout.LayoutParams[] layoutParams = new LinearLayout.LayoutParams[]{lp1, lp2, lp3};

        // Only the second and third columns get the 2px left margin; the first column starts
        // flush.
        for (int i = 1; i < 3; i++) {
            layoutParams[i].setMargins(2, 0, 0, 0);
        }

        return layoutParams;
    }

    @Override
    public void onClick(View view) {

    }
}
