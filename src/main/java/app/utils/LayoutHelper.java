package app.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Builds the header row of a table-like list: one bold, centred title per column, sized with the
 * same layout params as the list's cells.
 */
public class LayoutHelper {

    /**
     * Adds one title cell per heading to the layout; headings beyond the params are left out.
     */
    public void addHeadings(ViewGroup layout, LinearLayout.LayoutParams[] params, Context context, String... headings) {
        // Any missing input leaves the layout as it was instead of throwing.
        if (layout == null || params == null || headings == null) {
            return;
        }
        // The loop stops at the shorter array, so extra widths get no title.
        for (int i = 0; i < headings.length && i < params.length; i++) {
            TextView title = new TextView(context);
            title.setLayoutParams(params[i]);
            title.setText(headings[i]);
            title.setTextColor(Color.WHITE);
            title.setTypeface(null, Typeface.BOLD);
            title.setGravity(Gravity.CENTER);
            // Padding is in pixels, so the space it gives changes with screen density.
            title.setPadding(6, 6, 6, 6);
            layout.addView(title);
        }
    }
}
