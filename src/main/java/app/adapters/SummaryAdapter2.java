/*
 * Shows one row per class section: the class and section names joined by a space, whether the
 * section is a veranda as yes/no text from AppUtil, and the enrolled count. Alignment is set on
 * every bind and the shared row style is applied last.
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

import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.listeners.IClickListener;
import pk.gov.dalvotra.sis.models.Summary;
import pk.gov.dalvotra.sis.utils.AppUtil;
import pk.gov.dalvotra.sis.R;

public class SummaryAdapter2 extends BaseListAdapter {

    private Activity activity;

    public SummaryAdapter2(Activity activity, LinearLayout.LayoutParams[] rowParams, ArrayList list, Constants.ScreenType screenType, IClickListener clickListener) {
        super(activity, rowParams, list, screenType, clickListener);
        this.activity = activity;

    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.row_base_3_cols_detailed, null, false);
        view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        DetailViewHolder bvh = new DetailViewHolder(view);
        return bvh;
    }

    @Override
    public void bindViewHolder(BaseViewHolder viewHolder, int position, Object entity, boolean isRegisteredFocusListener) {
        DetailViewHolder holder = (DetailViewHolder) viewHolder;
        Summary summary = (Summary) entity;

        // The first and third cells are right-aligned and the name cell left-aligned. These are
        // set on every bind because holders are reused.
        holder.firstText.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        holder.secondText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        holder.thirdText.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);

        // Class 5 with section A reads 5 A.
        holder.secondText.setText(summary.getClass_name() + " " + summary.getClass_section_name());
        // Both a real null and the text "null" are skipped, and the third cell is then
        // cleared, so a recycled holder shows no old value.
        if (summary.getScs_is_veranda() != null && !summary.getScs_is_veranda().equalsIgnoreCase("null"))
            holder.thirdText.setText(AppUtil.getYesNoValue(summary.getScs_is_veranda()));
        else
            holder.thirdText.setText("");
        holder.fourthText.setText(summary.getEnrolled_count());

        styleRow(holder, position);
    }

}
