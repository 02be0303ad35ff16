/*
 * Binds institutional leadership meeting records into rows of the student-requests layout, one
 * record per row. It follows the BaseListAdapter flow of onCreateViewHolder followed by
 * bindViewHolder.
 */
package app.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.listeners.IClickListener;
import pk.gov.dalvotra.sis.models.InstLeadershipModel;
import pk.gov.dalvotra.sis.utils.AppUtil;

public class InstLeadershipAdapter extends BaseListAdapter {

    private Activity activity;

    public InstLeadershipAdapter(Activity activity, LinearLayout.LayoutParams[] layoutParamsArr, ArrayList layoutDataArr, Constants.ScreenType screenType, IClickListener clickListener) {
        super(activity, layoutParamsArr, layoutDataArr, screenType, clickListener);
        this.activity = activity;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so full-width, wrap-content RecyclerView params are set
        // explicitly.
        View itemView = LayoutInflater.from(activity).inflate(R.layout.layout_student_requests, null, false);
        itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        return new DetailViewHolder(itemView);
    }

    @Override
    public void bindViewHolder(BaseViewHolder holder, int position, Object data, boolean isAlternate) {
        DetailViewHolder viewHolder = (DetailViewHolder) holder;
        InstLeadershipModel instLeadershipModel = (InstLeadershipModel) data;

        String[] months = activity.getResources().getStringArray(R.array.months);
        // Stored months are 1-based: a month of 3 reads months[2]; the value must lie between 1
        // and the array length or the lookup throws.
        int month_index = AppUtil.getIntValue(instLeadershipModel.getMonth()) - 1;
        viewHolder.secondText.setText(months[month_index] + " " + instLeadershipModel.getYear());

        // Only the exact string 1 counts as a meeting held; any other value shows No and a dash in
        // place of the teacher count.
        if (instLeadershipModel.getWas_meeting_held().contentEquals("1")) {
            viewHolder.thirdText.setText("Yes");
            viewHolder.fourthText.setText(instLeadershipModel.getTeachers_count());
        } else {
            viewHolder.thirdText.setText("No");
            viewHolder.fourthText.setText("-");
        }

        // Base row styling is applied after the text is set.
        styleRow(viewHolder, position);
    }
}
