/*
 * Hides the optional view when the screen starts. It then shows the action view, with this
 * fragment as its click listener, in place of the default view. After views are set up, the empty
 * layout and search field are hidden. Each row is laid out as four columns sized from the screen
 * width.
 */
package app.ui.base;

import android.view.View;
import android.widget.LinearLayout;

import display.ScreenMetrics;

public class AttendanceSummaryFragment extends SummaryListFragment {

    @Override
    public void onStartView() {
        super.onStartView();
        if (optionalView != null) {
            optionalView.setVisibility(View.GONE);
        }
        if (actionView != null) {
            actionView.setOnClickListener(this);
            actionView.setVisibility(View.VISIBLE);
            // The default view is hidden only when an action view exists to replace it.
            defaultView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initViews2(){
        super.initViews2();
        if (emptyLayout != null) {
            emptyLayout.setVisibility(View.GONE);
        }
        if (searchField != null) {
            searchField.setVisibility(View.GONE);
        }
    }

    @Override
    public void onMonthFieldClick() {
        super.onMonthFieldClick();
    }

    @Override
    public LinearLayout.LayoutParams[] createLayoutParams(){
        // Widths are 14%, 31%, 36% and 18% of screen width, and the height is 10%. On a 1080-pixel
        // screen that gives 151, 334, 388 and 194 pixels wide by 108 high after int truncation.
        int size = 4;
        int screenWidth = ScreenMetrics.screenWidth;

        LinearLayout.LayoutParams param1 = new LinearLayout.LayoutParams((int) (screenWidth * 0.14), (int) (screenWidth * 0.1));
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams((int) (screenWidth * 0.31), (int) (screenWidth * 0.1));
        LinearLayout.LayoutParams param2 = new LinearLayout.LayoutParams((int) (screenWidth * 0.36), (int) (screenWidth * 0.1));
        LinearLayout.LayoutParams param3 = new LinearLayout.LayoutParams((int) (screenWidth * 0.18), (int) (screenWidth * 0.1));
        LinearLayout.LayoutParams[] layoutParams = new LinearLayout.LayoutParams[]{param1, param, param2, param3};

        // Starting at 1 keeps the first column flush and puts a 2-pixel left gap before each later
        // column.
        for (int i=1; i<size; i++) {
            layoutParams[i].setMargins(2, 0, 0, 0);
        }

        return layoutParams;
    }
}
