package nonteaching;

import android.widget.LinearLayout;

import java.util.ArrayList;

import app.adapters.BaseListAdapter;
import app.adapters.PersonAdapter;
import app.data.DatabaseHelper;
import app.ui.BaseListFragment;
import display.ScreenMetrics;

import pk.gov.dalvotra.sis.R;

/**
 * The school's non-teaching staff as stored on the device, one row per member with name, CNIC and
 * grade; rejected records are coloured by the adapter.
 */
public class NonTeachingFragment extends BaseListFragment {
    /**
     * The adapter is built with this instance, so it must be refilled rather than replaced.
     */
    protected ArrayList staff = new ArrayList();

    @Override
    public BaseListAdapter createAdapter() {
        return new PersonAdapter(getActivity(), createLayoutParams(), staff, type, this);
    }

    @Override
    public String getSearchHint() {
        return getString(R.string.label_no_support_staff_found);
    }

    @Override
    public String[] getFilters() {
        // These follow the column order: name, CNIC, grade.
        return new String[]{"Name", "CNIC", "Grade"};
    }

    @Override
    public ArrayList getItems() {
        return staff;
    }

    /**
     * Refills the same list, since the adapter keeps the list it was built with.
     */
    @Override
    protected void loadData() {
        staff.clear();
        staff.addAll(DatabaseHelper.getInstance().getSupportStaff());
    }

    /**
     * Name takes half the width, CNIC and grade share the rest; every column after the first has
     * a 2px gap on its left.
     */
    @Override
    public LinearLayout.LayoutParams[] createLayoutParams() {
        // Example for a 1080px width: rows are 108px high, and columns are 540, 324 and 205px.
        // With two 2px gaps that makes 1073px, within the width.
        int rowHeight = (int) (ScreenMetrics.screenWidth * 0.1);
        LinearLayout.LayoutParams[] params = new LinearLayout.LayoutParams[]{
                new LinearLayout.LayoutParams((int) (ScreenMetrics.screenWidth * 0.5), rowHeight),
                new LinearLayout.LayoutParams((int) (ScreenMetrics.screenWidth * 0.3), rowHeight),
                new LinearLayout.LayoutParams((int) (ScreenMetrics.screenWidth * 0.19), rowHeight)};
        // Starts at 1 so that the first column has no left margin.
        for (int i = 1; i < params.length; i++) {
            params[i].setMargins(2, 0, 0, 0);
        }
        return params;
    }
}
