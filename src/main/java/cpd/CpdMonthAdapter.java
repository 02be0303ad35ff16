/*
 * bindViewHolder labels each CpdMonth from the months string array. It then asks DatabaseHelper
 * for the school records of that month number, on every bind. It keeps only the records from the
 * same year and sums the teacher ids of each category using countIds. When no record matches, the
 * counts come from the month object itself, and a dash is shown for leave.
 */
package cpd;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.adapters.BaseListAdapter;
import app.data.DatabaseHelper;
import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.listeners.IClickListener;
import pk.gov.dalvotra.sis.models.CpdMonth;
import pk.gov.dalvotra.sis.models.CpdSchool;
import pk.gov.dalvotra.sis.utils.AppUtil;

/**
 * CPD months with their teacher counts: invited, present, on leave and absent, summed over the
 * school records saved for that month and year. A month with no saved school shows the counts it
 * was added with.
 */
public class CpdMonthAdapter extends BaseListAdapter {

    public CpdMonthAdapter(Activity activity, LinearLayout.LayoutParams[] rowParams, ArrayList list, Constants.ScreenType screenType, IClickListener clickListener) {
        super(activity, rowParams, list, screenType, clickListener);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // It is inflated without a parent, so its row params are set right after.
        View view = LayoutInflater.from(activity).inflate(R.layout.row_base_list, null, false);
        view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        return new ItemViewHolder(view);
    }

    @Override
    protected void bindViewHolder(BaseViewHolder viewHolder, int position, Object item, boolean isSelected) {
        ItemViewHolder holder = (ItemViewHolder) viewHolder;
        CpdMonth month = (CpdMonth) item;

        String[] months = activity.getResources().getStringArray(R.array.months);
        // Month numbers from 1 to the array length index the array, so 1 gives the first entry; 0
        // or 13 fall back to the month's stored name.
        String monthLabel = month.getMonthNumber() >= 1 && month.getMonthNumber() <= months.length
                ? months[month.getMonthNumber() - 1] : AppUtil.getValue(month.getMonthName());
        holder.firstText.setText(monthLabel + " " + AppUtil.getValue(month.getYear()));
        holder.firstText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);

        int invited = 0, present = 0, onLeave = 0, absent = 0;
        boolean hasRecords = false;
        // The query is filtered by month number only, passed as text; the year is checked in the
        // loop.
        ArrayList schools = DatabaseHelper.getInstance().getCpdSchoolsWhere("" + month.getMonthNumber());
        if (schools != null) {
            for (Object object : schools) {
                CpdSchool school = (CpdSchool) object;
                // Years are compared as text. For example, for March 2023 a saved March 2022
                // school is skipped.
                if (!AppUtil.getValue(school.getYear()).equals(AppUtil.getValue(month.getYear()))) {
                    continue;
                }
                // One matching record is enough to switch to summed counts, which are zeros if all
                // of its lists are empty.
                hasRecords = true;
                invited += countIds(school.getInvitedTeacherIds());
                present += countIds(school.getPresentTeachersIds());
                onLeave += countIds(school.getOnLeaveTeachersIds());
                absent += countIds(school.getAbsentTeachersIds());
            }
        }
        if (hasRecords) {
            holder.secondText.setText(Integer.toString(invited));
            holder.thirdText.setText(Integer.toString(present));
            holder.fourthText.setText(Integer.toString(onLeave));
            holder.fifthText.setText(Integer.toString(absent));
        } else {
            holder.secondText.setText(AppUtil.getValue(month.getInvitedTeachersNum()));
            holder.thirdText.setText(AppUtil.getValue(month.getPresentTeachersNum()));
            // The month object has no leave count, so a dash is shown.
            holder.fourthText.setText("-");
            holder.fifthText.setText(AppUtil.getValue(month.getAbsentTeachersNum()));
        }
        styleRow(holder, position);
    }

    /**
     * The number of ids in a stored list such as "5,9"; null, "null" and empty count none.
     */
    private static int countIds(String ids) {
        if (ids == null || ids.trim().length() == 0 || ids.equalsIgnoreCase("null")) {
            return 0;
        }
        int count = 0;
        // Blank pieces are not counted, so "5, ,9" gives 2; repeated ids count each time, so "5,5"
        // gives 2.
        for (String id : ids.split(",")) {
            if (id.trim().length() > 0) {
                count++;
            }
        }
        return count;
    }
}
