/*
 * Builds a six-column summary row on top of SummaryFragment and changes only the column sizing: 7,
 * 25, 14, 20, 15 and 18 percent of screen width, each 10 percent of the width high.
 */
package app.ui.base;

import android.widget.LinearLayout;

import display.ScreenMetrics;

public class ExtendedSummaryFragment extends SummaryFragment {
    public ExtendedSummaryFragment(){
        super();
    }

    @Override
    public LinearLayout.LayoutParams[] createLayoutParams(){
        int screenWidth = ScreenMetrics.screenWidth;

        LinearLayout.LayoutParams param1 = new LinearLayout.LayoutParams((int) (screenWidth * 0.07), (int) (screenWidth * 0.1));
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams((int) (screenWidth * 0.25), (int) (screenWidth * 0.1));
        LinearLayout.LayoutParams param2 = new LinearLayout.LayoutParams((int) (screenWidth * 0.14), (int) (screenWidth * 0.1));
        LinearLayout.LayoutParams param3 = new LinearLayout.LayoutParams((int) (screenWidth * 0.2), (int) (screenWidth * 0.1));
        LinearLayout.LayoutParams param4 = new LinearLayout.LayoutParams((int) (screenWidth * 0.15), (int) (screenWidth * 0.1));
        LinearLayout.LayoutParams param5 = new LinearLayout.LayoutParams((int) (screenWidth * 0.18), (int) (screenWidth * 0.1));
        LinearLayout.LayoutParams[] layoutParams = new LinearLayout.LayoutParams[]{param1, param, param2, param3, param4, param5};

        // Looping to the array length keeps the 2-pixel gaps in step with the column count. On a
        // 1000-pixel screen, the widths 70+250+140+200+150+180 plus five gaps add up to exactly
        // 1000.
        for (int i=1; i<layoutParams.length; i++) {
            layoutParams[i].setMargins(2, 0, 0, 0);
        }

        return layoutParams;
    }
}
