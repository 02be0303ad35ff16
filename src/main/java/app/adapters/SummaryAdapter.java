/*
 * Binds summary rows of a BaseListAdapter list that holds either PECSummary or Summary items, and
 * chooses the layout by the item's runtime type. Summary rows then branch on the screen type given
 * at construction. Every rank text includes totalCount, which setTotalCount updates before
 * redrawing. Each row is striped by styleRow after its cells are filled.
 */
package app.adapters;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.listeners.IClickListener;
import pk.gov.dalvotra.sis.models.PECSummary;
import pk.gov.dalvotra.sis.models.Summary;
import pk.gov.dalvotra.sis.utils.AppUtil;

/**
 * Summary rows. A PEC summary row shows the school's rank in the result year and the year before
 * (each "N of total"), the school and its average percentage. A class summary row shows the
 * class and section with its counts: absent, present and total on the attendance summary,
 * rejected and enrolled on the enrolment summary, the total otherwise.
 */
public class SummaryAdapter extends BaseListAdapter {

    /**
     * This stays 0 until setTotalCount is called, so ranks read "N of 0" until then.
     */
    private int totalCount = 0;

    public SummaryAdapter(Activity activity, LinearLayout.LayoutParams[] rowParams, ArrayList list, Constants.ScreenType screenType, IClickListener clickListener) {
        super(activity, rowParams, list, screenType, clickListener);
    }

    /**
     * The number of schools ranked, shown after each rank.
     */
    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
        // All rows are redrawn because every rank text contains this count.
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent drops the root's XML layout params, so full-width params
        // are set on the next line.
        View view = LayoutInflater.from(activity).inflate(R.layout.row_base_list, null, false);
        view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        return new ItemViewHolder(view);
    }

    @Override
    protected void bindViewHolder(BaseViewHolder viewHolder, int position, Object item, boolean isSelected) {
        ItemViewHolder holder = (ItemViewHolder) viewHolder;
        if (item instanceof PECSummary) {
            bindPecSummary(holder, (PECSummary) item);
        } else {
            // Any item that is not a PECSummary is cast to Summary, and any other type throws
            // ClassCastException.
            bindClassSummary(holder, position, (Summary) item);
        }
        styleRow(holder, position);
    }

    /**
     * Ranks and averages come joined by commas, one value per stored year, result year first.
     */
    private void bindPecSummary(ItemViewHolder holder, PECSummary summary) {
        // For example, rank "3,5" with totalCount 40 reads "3 of 40" and "5 of 40". A single value
        // "3" leaves the second rank as "-".
        String[] ranks = AppUtil.getValue(summary.getRank()).split(",");
        String[] averages = AppUtil.getValue(summary.getAverage_marks()).split(",");
        holder.firstText.setText(rankText(ranks, 0));
        holder.secondText.setText(rankText(ranks, 1));
        holder.thirdText.setText(AppUtil.getValue(summary.getSchool_name()));
        holder.thirdText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        // Only the first stored year's average is shown. An empty string splits into one empty
        // element, so it gives "-".
        holder.fourthText.setText(averages[0].length() > 0 ? AppUtil.convertTo2Decimal(averages[0]) : "-");
    }

    private String rankText(String[] ranks, int index) {
        // This gives "-" when the index is past the array, when the value is blank, or when it is
        // the text "null" in any case. For example, "null,4" gives "-" and then "4 of N".
        if (index >= ranks.length || ranks[index].trim().length() == 0 || ranks[index].equalsIgnoreCase("null")) {
            return "-";
        }
        return ranks[index].trim() + " of " + totalCount;
    }

    private void bindClassSummary(ItemViewHolder holder, int position, Summary summary) {
        // When the section is empty, this ends in a space, and the trim at each use removes it.
        String className = AppUtil.getValue(summary.getClass_name()) + " " + AppUtil.getValue(summary.getClass_section_name());
        // The total row is found by the raw class name equal to "Total", case-sensitive. That row
        // gets no row number.
        boolean isTotal = "Total".equals(summary.getClass_name());
        if (screenType == Constants.ScreenType.ENROLLMENT_SUMMARY) {
            holder.firstText.setText(className.trim());
            holder.firstText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            holder.secondText.setText(AppUtil.getValue(summary.getRejected_count()));
            holder.thirdText.setText(AppUtil.getValue(summary.getEnrolled_count()));
        } else if (screenType == Constants.ScreenType.ATTENDANCE_SUMMARY) {
            // Row numbers are position + 1, so the first row shows 1.
            holder.firstText.setText(isTotal ? "" : Integer.toString(position + 1));
            holder.secondText.setText(className.trim());
            holder.thirdText.setText(AppUtil.getValue(summary.getAbsent_count()));
            holder.fourthText.setText(AppUtil.getValue(summary.getPresent_count()));
            holder.fifthText.setText(AppUtil.getValue(summary.getEnrolled_count()));
        } else {
            holder.firstText.setText(isTotal ? "" : Integer.toString(position + 1));
            holder.secondText.setText(className.trim());
            holder.thirdText.setText(AppUtil.getValue(summary.getEnrolled_count()));
        }
    }
}
