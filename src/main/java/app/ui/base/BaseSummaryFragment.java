/*
 * Customizes the shared summary list screen. The optional view is hidden, and the action view is
 * shown with this fragment as its click listener instead of the default view. The empty layout and
 * the search field are removed once views are built. Rows use four columns whose sizes are
 * fractions of the screen width.
 */
package app.ui.base;

import android.view.View;
import android.widget.LinearLayout;

import display.ScreenMetrics;

public class BaseSummaryFragment extends SummaryListFragment {

    @Override
    public void onStartView() {
        super.onStartView();
        if (optionalView != null) {
            optionalView.setVisibility(View.GONE);
        }
        // Showing the action view and hiding the default view only happens when the layout
        // supplies an action view.
        if (actionView != null) {
            actionView.setOnClickListener(this);
            actionView.setVisibility(View.VISIBLE);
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
        int size = 4;
        int screenWidth = ScreenMetrics.screenWidth;

        // Slots 0 to 3 hold the column widths of 14%, 31%, 36% and 18% of screen width, each one
        // 10% of the width high. On a 720-pixel screen that is 100, 223, 259 and 129 pixels wide
        // by 72 high.
        LinearLayout.LayoutParams[] layoutParams = new LinearLayout.LayoutParams[4];
        layoutParams[0] = new LinearLayout.LayoutParams((int) (screenWidth * 0.14), (int) (screenWidth * 0.1));
        layoutParams[1] = new LinearLayout.LayoutParams((int) (screenWidth * 0.31), (int) (screenWidth * 0.1));
        layoutParams[2] = new LinearLayout.LayoutParams((int) (screenWidth * 0.36), (int) (screenWidth * 0.1));
        layoutParams[3] = new LinearLayout.LayoutParams((int) (screenWidth * 0.18), (int) (screenWidth * 0.1));
        layoutParams[1] = new LinearLayout.LayoutParams((int) (screenWidth * 0.31), (int) (screenWidth * 0.1));
        layoutParams[2] = new LinearLayout.LayoutParams((int) (screenWidth * 0.36), (int) (screenWidth * 0.1));
        layoutParams[3] = new LinearLayout.LayoutParams((int) (screenWidth * 0.18), (int) (screenWidth * 0.1));


        // Columns 1 to 3 get a 2-pixel left margin so adjacent cells are separated, while column 0
        // stays against the row edge.
        for (int i=1; i<size; i++) {
            layoutParams[i].setMargins(2, 0, 0, 0);
        }

        return layoutParams;
    }
}
