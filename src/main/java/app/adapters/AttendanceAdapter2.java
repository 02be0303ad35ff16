package app.adapters;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import pk.gov.dalvotra.sis.MyApplication;
import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.listeners.IClickListener;
import pk.gov.dalvotra.sis.models.AttendanceModel;
import pk.gov.dalvotra.sis.utils.AppUtil;

/**
 * Promotion rows: serial number, student and father or guardian name, and a check box in the
 * fourth column that marks the student for promotion (status "Present"; "Absent" when cleared).
 */
public class AttendanceAdapter2 extends BaseListAdapter {

    public AttendanceAdapter2(Activity activity, LinearLayout.LayoutParams[] rowParams, ArrayList list, Constants.ScreenType screenType, IClickListener clickListener) {
        super(activity, rowParams, list, screenType, clickListener);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the RecyclerView layout params are set by hand to span the
        // full width.
        View view = LayoutInflater.from(activity).inflate(R.layout.row_base_list, null, false);
        view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        return new PromotionViewHolder(view);
    }

    @Override
    protected void bindViewHolder(BaseViewHolder viewHolder, int position, Object entity, boolean isSelected) {
        PromotionViewHolder holder = (PromotionViewHolder) viewHolder;
        final AttendanceModel model = (AttendanceModel) entity;
        // Names are trimmed before their words are capitalized.
        holder.secondText.setText(AppUtil.capitailizeWords(AppUtil.getValue(model.getStudentName()).trim()));
        holder.thirdText.setText(AppUtil.capitailizeWords(AppUtil.getValue(model.getFatherName()).trim()));
        styleRow(holder, position);
        // styleRow colours only the text cells. The check box sits outside them, so it gets the
        // alternating colour here. The selection colour never reaches it.
        holder.container.setBackgroundColor(position % 2 == 0 ? MyApplication.evenRowColor : MyApplication.oddRowColor);

        // Detached while the stored mark is restored, so restoring it does not write back into
        // the model, then attached to this row's model.
        holder.promoteBox.setOnCheckedChangeListener(null);
        // Only the exact status "Present" checks the box. Any other value, including an empty one,
        // shows it cleared.
        holder.promoteBox.setChecked(AppUtil.getValue(model.getAttendanceStatus()).contentEquals("Present"));
        holder.promoteBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The mark is written straight into the row's model, so the list itself holds the
                // result.
                model.setAttendanceStatus(isChecked ? "Present" : "Absent");
            }
        });
    }

    /**
     * Adds the check box cell, sized by the fourth column's params.
     */
    public class PromotionViewHolder extends BaseViewHolder {
        public LinearLayout container;
        public CheckBox promoteBox;

        public PromotionViewHolder(View itemView) {
            super(itemView);
            // Added after the three base cells, so the box sits in the fourth column.
            container = new LinearLayout(activity);
            // Sized by the fourth column's params, so rowParams needs at least four entries.
            container.setLayoutParams(rowParams[3]);
            container.setGravity(Gravity.CENTER);
            promoteBox = new CheckBox(activity);
            container.addView(promoteBox);
            ((LinearLayout) itemView).addView(container);
        }
    }
}
