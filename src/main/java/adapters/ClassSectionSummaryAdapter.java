/*
 * Binds class-section summaries into the four-cell table row of the shared list adapter. The base
 * fills the row number, this class adds the class and section, the veranda flag and the enrolled
 * count, then applies the row colours. Row taps go through the base holder's click handler to the
 * listener given here.
 */
package adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.adapters.BaseListAdapter;

import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.listeners.IClickListener;
import pk.gov.dalvotra.sis.models.Summary;
import pk.gov.dalvotra.sis.utils.AppUtil;

/**
 * The school's class sections: number, class and section name, whether the section sits in a
 * veranda, and the students enrolled in it. A tapped row is opened for editing.
 */
public class ClassSectionSummaryAdapter extends BaseListAdapter {

    public ClassSectionSummaryAdapter(Activity activity, LinearLayout.LayoutParams[] rowParams, ArrayList list, Constants.ScreenType screenType, IClickListener clickListener) {
        super(activity, rowParams, list, screenType, clickListener);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With no parent passed, the layout's root params are not applied, so the next line sets
        // full-width, content-height params for the RecyclerView.
        View view = LayoutInflater.from(activity).inflate(R.layout.row_base_list, null, false);
        view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        // A DetailViewHolder is needed because binding writes to fourthText, which only that
        // holder adds.
        return new DetailViewHolder(view);
    }

    @Override
    protected void bindViewHolder(BaseViewHolder viewHolder, int position, Object item, boolean isSelected) {
        DetailViewHolder holder = (DetailViewHolder) viewHolder;
        Summary summary = (Summary) item;
        String section = AppUtil.getValue(summary.getClass_section_name());
        String className = AppUtil.getValue(summary.getClass_name());
        // With class "5" and section "A" the cell reads "5 - A"; an empty section shows just "5".
        holder.secondText.setText(section.isEmpty() ? className : className + " - " + section);
        holder.thirdText.setText(AppUtil.getYesNoValue(summary.getScs_is_veranda()));
        holder.fourthText.setText(AppUtil.getValue(summary.getEnrolled_count()));
        // Runs after the texts are set so every cell, including the fourth, gets the selection or
        // alternating colour.
        styleRow(holder, position);
    }
}
