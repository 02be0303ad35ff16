/*
 * Shows a summary list of dated entries, each row giving a date, a description and a whole-number
 * amount, with a tappable send icon at its end. The RecyclerView creates rows through
 * onCreateViewHolder, which builds a SummaryViewHolder. It then fills each row through
 * bindViewHolder, which fills the three text cells, attaches the icon's click handler and applies
 * the row colors. Icon taps go through SummaryClickListener to the IAcceptReject listener passed
 * in at construction. When the adapter is built read-only, bind attaches no icon handler.
 */
package app.adapters;

import android.app.Activity;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.listeners.IAcceptReject;
import pk.gov.dalvotra.sis.models.NsbCommonDataModel;
import pk.gov.dalvotra.sis.utils.AppUtil;

/**
 * The base class is given a null click listener. Icon taps reach the caller only through
 * acceptRejectListener.
 */
public class NsbSummaryAdapter extends BaseListAdapter {
    private Activity activity;
    /**
     * Set once in the constructor. When true, bindViewHolder skips wiring the icon's click
     * handler.
     */
    private boolean readOnly;

    private IAcceptReject acceptRejectListener;

    public NsbSummaryAdapter(Activity activity, LinearLayout.LayoutParams[] rowParams, ArrayList items, IAcceptReject acceptRejectListener, boolean isReadOnly) {
        super(activity, rowParams, items, Constants.ScreenType.NSB_SUMMARY, null);
        // The rowParams array is indexed later by the view holder, which reads rowParams[3] for
        // the icon cell, so the array must have at least four entries.
        this.rowParams = rowParams;
        this.activity = activity;
        this.readOnly = isReadOnly;
        this.acceptRejectListener = acceptRejectListener;
    }

    /**
     * A static accessor so the inner SummaryClickListener can reach the listener of its enclosing
     * adapter.
     */
    static IAcceptReject getAcceptRejectListener(NsbSummaryAdapter adapter) {
        return adapter.acceptRejectListener;
    }

    /**
     * Picks one of three color schemes for the three text cells, after painting the row itself
     * with the divider color. The checks run in order, so a row with dataType 1 takes the first
     * scheme even when its description is the transfer text.
     */
    private void applyRowColors(SummaryViewHolder holder, NsbCommonDataModel item) {
        holder.itemView.setBackgroundColor(activity.getResources().getColor(R.color.row_divider));
        // A dataType of 1 marks the row for the dark background with white text.
        if (item.dataType == 1) {
            holder.firstText.setBackgroundColor(activity.getResources().getColor(R.color.primaryDark));
            holder.secondText.setBackgroundColor(activity.getResources().getColor(R.color.primaryDark));
            holder.thirdText.setBackgroundColor(activity.getResources().getColor(R.color.primaryDark));
            holder.firstText.setTextColor(activity.getResources().getColor(R.color.white));
            holder.secondText.setTextColor(activity.getResources().getColor(R.color.white));
            holder.thirdText.setTextColor(activity.getResources().getColor(R.color.white));
        } else if (item.description.equalsIgnoreCase("Transfer from Bank to Petty Cash")) {
            holder.firstText.setBackgroundColor(activity.getResources().getColor(R.color.balance_darker));
            holder.secondText.setBackgroundColor(activity.getResources().getColor(R.color.balance_darker));
            holder.thirdText.setBackgroundColor(activity.getResources().getColor(R.color.balance_darker));
            holder.firstText.setTextColor(activity.getResources().getColor(R.color.red_holo_dark));
            holder.secondText.setTextColor(activity.getResources().getColor(R.color.red_holo_dark));
            holder.thirdText.setTextColor(activity.getResources().getColor(R.color.red_holo_dark));
        } else {
            holder.firstText.setBackgroundColor(activity.getResources().getColor(R.color.primaryLight));
            holder.secondText.setBackgroundColor(activity.getResources().getColor(R.color.primaryLight));
            holder.thirdText.setBackgroundColor(activity.getResources().getColor(R.color.primaryLight));
            holder.firstText.setTextColor(activity.getResources().getColor(R.color.white));
            holder.secondText.setTextColor(activity.getResources().getColor(R.color.white));
            holder.thirdText.setTextColor(activity.getResources().getColor(R.color.white));
        }
    }

    /**
     * A static accessor used by the inner view holder to get the Activity for building views and
     * loading drawables.
     */
    static Activity getActivity(NsbSummaryAdapter adapter) {
        return adapter.activity;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates the shared base row layout. SummaryViewHolder later casts its root to
        // LinearLayout and appends the icon cell to it.
        View view = LayoutInflater.from(activity).inflate(R.layout.row_base_list, null, false);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new SummaryViewHolder(view);
    }

    @Override
    public void bindViewHolder(BaseViewHolder holder, int position, Object object, boolean isNew) {
        SummaryViewHolder summaryViewHolder = (SummaryViewHolder) holder;
        NsbCommonDataModel dataModel = (NsbCommonDataModel) object;
        // Reformats the stored date from "yyyy-MM-dd" to "dd-MMM-yy", so 2023-04-05 would read
        // 05-Apr-23.
        summaryViewHolder.firstText.setText(AppUtil.getDateString2(dataModel.date, "yyyy-MM-dd", "dd-MMM-yy"));
        summaryViewHolder.secondText.setText(dataModel.description);
        // The amount is converted to an int before display, so it is shown with no decimal part.
        int amount = AppUtil.getIntValue(dataModel.amount);
        summaryViewHolder.thirdText.setText(amount + "");
        if (!readOnly)
            summaryViewHolder.statusIcon.setOnClickListener(new SummaryClickListener(position));

        // Colors are applied last so they override any styling set earlier on the recycled row.
        applyRowColors(summaryViewHolder, dataModel);
    }

    /**
     * Adds a fourth cell to the base row, holding only the send icon.
     */
    public class SummaryViewHolder extends BaseViewHolder {
        public LinearLayout row;

        public ImageView statusIcon;


        public SummaryViewHolder(View view) {
            super(view);
            // The icon cell is a horizontal LinearLayout that uses rowParams[3], so it lines up
            // with the fourth column width.
            row = new LinearLayout(getActivity(NsbSummaryAdapter.this));
            row.setLayoutParams(rowParams[3]);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setOnClickListener(this);
            row.setGravity(Gravity.CENTER);
            // A StateListDrawable uses the first state that matches, so the pressed and focused
            // entries must come before the empty state set. The empty set acts as the default
            // image.
            StateListDrawable states = new StateListDrawable();
            states.addState(new int[]{android.R.attr.state_pressed}, getActivity(NsbSummaryAdapter.this).getResources().getDrawable(R.drawable.ic_file_send_touch));
            states.addState(new int[]{android.R.attr.state_focused}, getActivity(NsbSummaryAdapter.this).getResources().getDrawable(R.drawable.ic_file_send_touch));
            states.addState(new int[]{}, getActivity(NsbSummaryAdapter.this).getResources().getDrawable(R.drawable.ic_file_send));

            statusIcon = new ImageView(getActivity(NsbSummaryAdapter.this));
            statusIcon.setImageDrawable(states);
            statusIcon.setTag(9999);
            statusIcon.setPadding(10, 10, 10, 10);
            row.addView(statusIcon);
            // Clears the row-level handler set above, so only the icon itself responds to taps,
            // through the handler bound in bindViewHolder.
            row.setOnClickListener(null);
            ((LinearLayout) view).addView(row);
            this.rowView = view;
        }

    }

    /**
     * Captures the adapter position at bind time. A tap passes that position and the tapped view
     * to IAcceptReject.onItemClick.
     */
    private class SummaryClickListener implements View.OnClickListener {
        private int position;

        public SummaryClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            getAcceptRejectListener(NsbSummaryAdapter.this).onItemClick(position, v);
        }
    }
}
