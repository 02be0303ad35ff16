/*
 * Renders transfer history in the three-column detailed row, one TransferLog per row. Each row
 * shows the value of getSt_name and the joining and leaving dates converted by
 * AppUtil.CovertDateFormat_To_DD_MMM_YY. Each bind sets the column alignment, fills the three text
 * columns and ends with styleRow from BaseListAdapter.
 */
package app.adapters;

import android.app.Activity;
import android.util.Log;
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
import pk.gov.dalvotra.sis.models.TransferLog;
import pk.gov.dalvotra.sis.utils.AppUtil;

public class TransferLogAdapter extends BaseListAdapter {

    private Activity activity;

    public TransferLogAdapter(Activity activity, LinearLayout.LayoutParams[] layouts, ArrayList items, Constants.ScreenType screenType, IClickListener listener) {
        super(activity, layouts, items, screenType, listener);
        this.activity = activity;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.row_base_3_cols_detailed, null, false);
        view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        return new DetailViewHolder(view);
    }

    @Override
    public void bindViewHolder(BaseViewHolder holder, int position, Object item, boolean isSelected) {
        DetailViewHolder holder1 = (DetailViewHolder) holder;
        TransferLog log = (TransferLog) item;
        // Gravity is set on every bind: the first column is right-aligned and the second
        // left-aligned, both vertically centered.
        holder1.firstText.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        holder1.secondText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        holder1.secondText.setText(AppUtil.getValue(log.getSt_name()));
        // Both dates go through AppUtil.getValue before conversion, and a trailing space is
        // appended to each converted date.
        holder1.thirdText.setText(AppUtil.CovertDateFormat_To_DD_MMM_YY(AppUtil.getValue(log.getStt_joining_date()))+" ");
        holder1.fourthText.setText(AppUtil.CovertDateFormat_To_DD_MMM_YY(AppUtil.getValue(log.getStt_leaving_date()))+" ");
        Log.d("joindate:",AppUtil.getValue(log.getStt_joining_date()));
        styleRow(holder1,position );
    }
}
