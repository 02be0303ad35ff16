/*
 * Binds TeacherSummary items into the base row layout. Student and teacher counts are turned into
 * ints so the students-per-teacher ratio can be worked out here, with one decimal place, and not
 * taken from the data. Each row is striped by styleRow after its cells are set.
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
import java.util.Locale;

import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.listeners.IClickListener;
import pk.gov.dalvotra.sis.models.TeacherSummary;
import pk.gov.dalvotra.sis.utils.AppUtil;

/**
 * Teacher summary rows of a tehsil, markaz or school: its name, students, teachers and the
 * students-per-teacher ratio ("-" with no teachers).
 */
public class TeacherSummaryAdapter extends BaseListAdapter {

    public TeacherSummaryAdapter(Activity activity, LinearLayout.LayoutParams[] rowParams, ArrayList list, Constants.ScreenType screenType, IClickListener clickListener) {
        super(activity, rowParams, list, screenType, clickListener);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.row_base_list, null, false);
        // A null parent at inflation drops the XML layout params, so full-width params are set
        // here.
        view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        return new ItemViewHolder(view);
    }

    @Override
    protected void bindViewHolder(BaseViewHolder viewHolder, int position, Object item, boolean isSelected) {
        ItemViewHolder holder = (ItemViewHolder) viewHolder;
        TeacherSummary summary = (TeacherSummary) item;
        // Both counts are read as ints so they can be divided below, and the same parsed values
        // are what the third and fourth cells show.
        int students = AppUtil.getIntValue(summary.getTotal_students());
        int teachers = AppUtil.getIntValue(summary.getTotal_teachers());

        holder.secondText.setText(AppUtil.getValue(summary.getX_name()));
        // Only the name cell is left-aligned. The numeric cells keep the layout's gravity.
        holder.secondText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        holder.thirdText.setText(Integer.toString(students));
        holder.fourthText.setText(Integer.toString(teachers));
        // The cast to double avoids integer division: 45 students and 2 teachers give "22.5", not
        // 22. Locale.US keeps a dot as the decimal separator on any device, and the teachers > 0
        // check prevents division by zero.
        holder.fifthText.setText(teachers > 0 ? String.format(Locale.US, "%.1f", (double) students / teachers) : "-");
        styleRow(holder, position);
    }
}
