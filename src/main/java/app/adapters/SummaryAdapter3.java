package app.adapters;

import android.app.Activity;
import android.view.Gravity;
import android.widget.LinearLayout;

import java.util.ArrayList;

import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.listeners.IClickListener;
import pk.gov.dalvotra.sis.models.AEOSummary;
import pk.gov.dalvotra.sis.utils.AppUtil;

/**
 * Enrolment drill-down rows: the row number, the area, school or class name and the enrolled
 * count. The total row added at the end has no number.
 */
public class SummaryAdapter3 extends BaseListAdapter {

    public SummaryAdapter3(Activity activity, LinearLayout.LayoutParams[] rowParams, ArrayList list, Constants.ScreenType screenType, IClickListener clickListener) {
        super(activity, rowParams, list, screenType, clickListener);
    }

    @Override
    protected void bindViewHolder(BaseViewHolder holder, int position, Object item, boolean isSelected) {
        AEOSummary summary = (AEOSummary) item;
        // Both an empty level and the hover "Total" are needed. A row named "Total" that has a
        // level is still numbered.
        boolean isTotal = AppUtil.getValue(summary.getLevel()).length() == 0 && "Total".equals(summary.getHover());
        // Numbering counts from position + 1.
        holder.firstText.setText(isTotal ? "" : Integer.toString(position + 1));
        holder.secondText.setText(AppUtil.getValue(summary.getHover()));
        holder.secondText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        holder.thirdText.setText(AppUtil.getValue(summary.getEnrolled_count()));
        styleRow(holder, position);
    }
}
