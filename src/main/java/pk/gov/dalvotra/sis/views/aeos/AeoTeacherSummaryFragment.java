/*
 * Shows an AEO teacher summary table that drills down from tehsil to markaz to school to
 * individual teachers. At area levels the columns are students, teachers and S/T ratio. At teacher
 * level each row is one teacher. Level, level id and title start from the fragment arguments, and
 * loadData fills items through DatabaseHelper. Tapping a row stores the chosen area's id in
 * AppPreferences, moves currentLevel one step down and passes the row to loadSummaryData. The
 * AEOTeacherScreen host registers this fragment as its summary callback and shows its title. Back
 * navigation goes up a level and reloads.
 */
package pk.gov.dalvotra.sis.views.aeos;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;

import app.adapters.AeoTeacherAdapter;
import app.adapters.BaseListAdapter;
import app.adapters.TeacherSummaryAdapter;
import app.data.DatabaseHelper;
import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.models.TeacherSummary;
import pk.gov.dalvotra.sis.utils.AppPreferences;
import pk.gov.dalvotra.sis.utils.AppUtil;
import display.ScreenMetrics;

public class AeoTeacherSummaryFragment extends AeoSummaryFragment
{
    @Override
    public BaseListAdapter createAdapter() {
        // Teacher level is the bottom of the drill-down and has its own adapter. Every other
        // level, including an unrecognised one, gets TeacherSummaryAdapter.
        if (this.level.equals(Constants.TEACHER)) {
            return new AeoTeacherAdapter(this.getActivity(), this.getColumnLayoutParams(), this.items, this.type, this);
        }
        return new TeacherSummaryAdapter(this.getActivity(), this.getColumnLayoutParams(), this.items, this.type, this);
    }

    @Override
    public String getEmptyMessage() {
        return this.getString(R.string.noTeacher);
    }

    @Override
    public String[] getColumnHeaders() {
        // The header count must match the column count from getColumnLayoutParams: four at teacher
        // level and five otherwise. Any level other than teacher, school or markaz falls through
        // to the tehsil headers.
        if (this.level.equals(Constants.TEACHER)) {
            return new String[] { "#", "Name", " Designation ", " Subject " };
        }
        if (this.level.equals(Constants.SCHOOL)) {
            return new String[] { "#", "School", "Students", "Teachers", "S/T Ratio" };
        }
        if (this.level.equals(Constants.MARKAZ)) {
            return new String[] { "#", "Markaz", "Students", "Teachers", "S/T Ratio" };
        }
        return new String[] { "#", "Tehsil", "Students", "Teachers", "S/T Ratio" };
    }

    @Override
    public ArrayList getItems() {
        return this.items;
    }

    @Override
    public String getTitle() {
        return AppUtil.getValue(this.title);
    }

    @Override
    public void updateSummary() {
        // The adapter is rebuilt first because level may have changed since the last build, and
        // level decides both the adapter class and the column widths.
        this.adapter = this.createAdapter();
        this.onDataReceived(this.items);
        // The title is pushed to the host only while the fragment is attached to an activity.
        if (this.getActivity() != null && this.isAdded()) {
            ((AEOTeacherScreen)this.getActivity()).setTitleText2(this.getTitle());
        }
    }

    @Override
    protected void loadData() {
        // items may still be null on the first load. After that it is cleared and refilled in
        // place, keeping the same list object.
        if (this.items == null) {
            this.items = new ArrayList();
        }
        this.items.clear();
        // The query is keyed by screen type, by the area level derived from level through
        // getAreaLevel, and by levelId.
        this.items.addAll(DatabaseHelper.getInstance().getScreenSummaries(this.type, this.getAreaLevel(this.level), this.levelId));
    }

    /**
     * Ignores loading-state changes, so no loading indicator is shown from here.
     */
    @Override
    public void setLoading(final boolean b) {
    }

    @Override
    public void onBackRequested() {
        this.navigateUp();
        // type is reset after navigateUp so that the refresh loads summary rows for the parent
        // level.
        this.type = Constants.ScreenType.AEO_TEACHER_SUMMARY;
        this.refreshData();
    }

    @Override
    public void onLevelChanged() {
        ((AEOTeacherScreen)this.getActivity()).setTitleText2(this.title);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be an AEOTeacherScreen, or the cast throws ClassCastException. Registering
        // here lets the host send summary updates to this fragment.
        final AEOTeacherScreen aeoTeacherScreen = (AEOTeacherScreen) context;
        if (aeoTeacherScreen != null) {
            aeoTeacherScreen.setSummaryCallback(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final Bundle arguments = this.getArguments();
        if (arguments != null) {
            // Arguments are read before super.onCreateView runs. Missing keys fall back to level
            // id "0", school level and an empty title. Without arguments the fields keep their
            // existing values.
            this.levelId = arguments.getString(Constants.LEVEL_ID_KEY, "0");
            this.level = arguments.getString(Constants.LEVEL_KEY, Constants.SCHOOL);
            this.title = arguments.getString(Constants.TITLE_KEY, "");
            this.currentLevel = this.level;
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onItemClick(final int n) {
        // Only TeacherSummary rows react. A teacher-level row updates title, level and id and
        // stores the title, but loads nothing further.
        if (this.adapter.getItem(n) instanceof TeacherSummary) {
            final TeacherSummary teacherSummary = (TeacherSummary)this.adapter.getItem(n);
            this.title = teacherSummary.getX_name();
            this.level = teacherSummary.getLevel();
            this.levelId = teacherSummary.getId();
            AppPreferences.putString(Constants.TITLE_KEY, this.title);
            // Each area level stores its id under the matching preference key and sets
            // currentLevel one step lower: school goes to teacher, markaz to school, tehsil to
            // markaz, and any other level to tehsil. Example: a markaz row with id "12" stores 12
            // under selected_markazes and markazes and sets currentLevel to school. The id must be
            // numeric text, or Integer.parseInt throws NumberFormatException.
            if (!this.level.equals(Constants.TEACHER)) {
                if (this.level.equals(Constants.SCHOOL)) {
                    AppPreferences.putInt("selected_schools", Integer.parseInt(this.levelId));
                    this.currentLevel = Constants.TEACHER;
                }
                else if (this.level.equals(Constants.MARKAZ)) {
                    AppPreferences.putInt("selected_markazes", Integer.parseInt(this.levelId));
                    AppPreferences.putInt("markazes", Integer.parseInt(this.levelId));
                    this.currentLevel = Constants.SCHOOL;
                }
                else if (this.level.equals(Constants.TEHSIL)) {
                    AppPreferences.putInt("selected_tehsils", Integer.parseInt(this.levelId));
                    AppPreferences.putInt("tehsils", Integer.parseInt(this.levelId));
                    this.currentLevel = Constants.MARKAZ;
                }
                else {
                    AppPreferences.putInt("selected_districts", Integer.parseInt(this.levelId));
                    this.currentLevel = Constants.TEHSIL;
                }
                this.loadSummaryData(teacherSummary);
            }
        }
    }

    @Override
    public LinearLayout.LayoutParams[] getColumnLayoutParams() {
        LinearLayout.LayoutParams[] array;
        // Widths and the row height are fractions of the screen width. On a 1080-pixel screen the
        // four teacher columns are 151, 486, 216 and 216 wide and 108 high. The five area columns
        // are 108, 432, 172, 172 and 183.
        if (this.level.equals(Constants.TEACHER)) {
            array = new LinearLayout.LayoutParams[] { new LinearLayout.LayoutParams((int)(ScreenMetrics.screenWidth * 0.14), (int)(ScreenMetrics.screenWidth * 0.1)), new LinearLayout.LayoutParams((int)(ScreenMetrics.screenWidth * 0.45), (int)(ScreenMetrics.screenWidth * 0.1)), new LinearLayout.LayoutParams((int)(ScreenMetrics.screenWidth * 0.2), (int)(ScreenMetrics.screenWidth * 0.1)), new LinearLayout.LayoutParams((int)(ScreenMetrics.screenWidth * 0.2), (int)(ScreenMetrics.screenWidth * 0.1)) };
        }
        else {
            array = new LinearLayout.LayoutParams[] { new LinearLayout.LayoutParams((int)(ScreenMetrics.screenWidth * 0.1), (int)(ScreenMetrics.screenWidth * 0.1)), new LinearLayout.LayoutParams((int)(ScreenMetrics.screenWidth * 0.4), (int)(ScreenMetrics.screenWidth * 0.1)), new LinearLayout.LayoutParams((int)(ScreenMetrics.screenWidth * 0.16), (int)(ScreenMetrics.screenWidth * 0.1)), new LinearLayout.LayoutParams((int)(ScreenMetrics.screenWidth * 0.16), (int)(ScreenMetrics.screenWidth * 0.1)), new LinearLayout.LayoutParams((int)(ScreenMetrics.screenWidth * 0.17), (int)(ScreenMetrics.screenWidth * 0.1)) };
        }
        // The loop starts at index 1, so every column except the first gets a 2-pixel left gap.
        // Each set of fractions sums to 0.99 of the width, which leaves room for these gaps.
        for (int i = 1; i < array.length; ++i) {
            array[i].setMargins(2, 0, 0, 0);
        }
        return array;
    }
}
