/*
 * Fills one detailed row per sanctioned post: a combined designation label, the sanctioned count
 * and the filled count. Column alignment is set on every bind. Posts flagged as duplicates get a
 * red background and matching text colour in all four cells, and other rows get the shared
 * styleRow look.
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
import pk.gov.dalvotra.sis.models.SancPost;
import pk.gov.dalvotra.sis.utils.AppUtil;
import pk.gov.dalvotra.sis.R;

public class SanctionPostAdapter extends BaseListAdapter {

    private Activity activity;

    public SanctionPostAdapter(Activity activity, LinearLayout.LayoutParams[] rowParams, ArrayList list, Constants.ScreenType screenType, IClickListener clickListener) {
        super(activity, rowParams, list, screenType, clickListener);
        this.activity = activity;

    }

    @Override
    public DetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.row_base_3_cols_detailed, null, false);
        view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        DetailViewHolder bvh = new DetailViewHolder(view);
        return bvh;
    }

    @Override
    public void bindViewHolder(BaseViewHolder viewHolder, int position, Object entity, boolean isRegisteredFocusListener) {
        // Reads the item by position from the adapter's list rather than using the entity
        // argument.
        SancPost sancPost = (SancPost) getItem(position);

        DetailViewHolder holder = (DetailViewHolder) viewHolder;
        String desig, subject, grade, sspCount, sspFilled;
        desig = AppUtil.getValue(sancPost.getDesignation());
        subject = AppUtil.getValue(sancPost.getSubject());
        grade = AppUtil.getValue(sancPost.getGrade());
        // Alignment is set again on each bind because holders are reused across rows.
        holder.firstText.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        holder.secondText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        holder.thirdText.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        holder.fourthText.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        // Prefixes the subject and suffixes the grade only when each is non-empty. Subject
        // English, designation Teacher and grade X give English - Teacher - X, and with both empty
        // the label is the designation alone.
        if (!subject.isEmpty()) {
            desig = subject + " - " + desig;
        }
        if (!grade.isEmpty()) {
            desig = desig + " - " + grade;
        }
        sspCount = AppUtil.getValue(sancPost.getSsp_count());
        // The filled count is turned into text by string concatenation, and if AppUtil.getValue
        // then yields empty text the cell shows 0.
        sspFilled = AppUtil.getValue("" + sancPost.getSsp_filled());
        if (AppUtil.getValue(sspFilled).isEmpty())
            sspFilled = "0";
        holder.secondText.setText(desig);
        holder.thirdText.setText(sspCount);
        holder.fourthText.setText(sspFilled);
        // Duplicate rows skip styleRow, so their red colours stay in place of the normal row
        // style.
        if (sancPost.isDuplicate()) {
            holder.firstText.setBackgroundColor(activity.getResources().getColor(R.color.status_red));
            holder.secondText.setBackgroundColor(activity.getResources().getColor(R.color.status_red));
            holder.thirdText.setBackgroundColor(activity.getResources().getColor(R.color.status_red));
            holder.fourthText.setBackgroundColor(activity.getResources().getColor(R.color.status_red));
            holder.firstText.setTextColor(activity.getResources().getColor(R.color.text_on_status));
            holder.secondText.setTextColor(activity.getResources().getColor(R.color.text_on_status));
            holder.thirdText.setTextColor(activity.getResources().getColor(R.color.text_on_status));
            holder.fourthText.setTextColor(activity.getResources().getColor(R.color.text_on_status));
        } else {
            styleRow(holder, position);
        }

    }

}
