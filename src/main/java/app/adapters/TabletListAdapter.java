/*
 * Lists tablets on the shared base row layout and adds an action cell to each row in code. Both
 * action words on a row share one click listener. It passes the tapped view, whose tag (9999 or
 * 10000) tells verify from reject, together with the current adapter position. At bind time,
 * srt_register decides whether the status or the two actions are shown.
 */
package app.adapters;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import pk.gov.dalvotra.sis.MyApplication;
import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.listeners.IAcceptReject;
import pk.gov.dalvotra.sis.listeners.IClickListener;
import pk.gov.dalvotra.sis.models.Tablet;
import pk.gov.dalvotra.sis.utils.AppUtil;

/**
 * Rows of the registered tablets: the row number, make, IMEI and an action cell. A tablet still
 * waiting for verification offers verify (tag 9999) and reject (tag 10000), whose taps go to the
 * accept/reject listener with the row's position; a verified tablet shows its status instead.
 */
public class TabletListAdapter extends BaseListAdapter {

    /**
     * If this is null, verify and reject taps are ignored.
     */
    private IAcceptReject acceptRejectListener;

    public TabletListAdapter(Activity activity, LinearLayout.LayoutParams[] rowParams, ArrayList items, Constants.ScreenType screenType,
                             IClickListener clickListener, IAcceptReject acceptRejectListener) {
        super(activity, rowParams, items, screenType, clickListener);
        this.acceptRejectListener = acceptRejectListener;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.row_base_list, null, false);
        view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        // The holder is final so the anonymous listener can ask it for the position at tap time.
        final TabletViewHolder holder = new TabletViewHolder(view);
        View.OnClickListener actionListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the tap happens, not when the holder is created,
                // because holders are reused for other rows. NO_POSITION drops the tap.
                int position = holder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION && acceptRejectListener != null) {
                    acceptRejectListener.onItemClick(position, v);
                }
            }
        };
        // Both listeners are attached once per holder at creation, not on each bind.
        holder.verifyText.setOnClickListener(actionListener);
        holder.rejectText.setOnClickListener(actionListener);
        return holder;
    }

    @Override
    protected void bindViewHolder(BaseViewHolder viewHolder, int position, Object item, boolean isSelected) {
        TabletViewHolder holder = (TabletViewHolder) viewHolder;
        Tablet tablet = (Tablet) item;
        holder.secondText.setText(AppUtil.getValue(tablet.getMake()));
        holder.thirdText.setText(AppUtil.getValue(tablet.getImei()));
        styleRow(holder, position);

        // Only a request still waiting for a decision can be verified or rejected.
        boolean registered = AppUtil.getValue(tablet.getSrt_register()).equalsIgnoreCase("registered");
        // The comparison ignores case, so "Registered" also counts. Any other value shows verify
        // and reject.
        holder.statusText.setVisibility(registered ? View.VISIBLE : View.GONE);
        holder.verifyText.setVisibility(registered ? View.GONE : View.VISIBLE);
        holder.rejectText.setVisibility(registered ? View.GONE : View.VISIBLE);
        // The action cell is built in code, so its stripe is set here: even positions use
        // evenRowColor and odd positions use oddRowColor.
        holder.actionLayout.setBackgroundColor(position % 2 == 0 ? MyApplication.evenRowColor : MyApplication.oddRowColor);
    }

    /**
     * Adds the action cell in the fourth column: the status text, or the verify and reject words.
     */
    public class TabletViewHolder extends BaseViewHolder {

        public LinearLayout actionLayout;
        public TextView statusText, verifyText, rejectText;

        public TabletViewHolder(View view) {
            super(view);
            actionLayout = new LinearLayout(activity);
            actionLayout.setOrientation(LinearLayout.HORIZONTAL);
            actionLayout.setGravity(Gravity.CENTER);
            // The fourth column's params are used only when at least four are given. Otherwise the
            // cell keeps its defaults.
            if (rowParams != null && rowParams.length > 3) {
                actionLayout.setLayoutParams(rowParams[3]);
            }

            statusText = createActionText(activity.getString(R.string.tablet_status_verified), R.color.tablet_verified_text);
            verifyText = createActionText(activity.getString(R.string.tablet_action_verify), R.color.tablet_verify_text);
            // The tags are autoboxed Integers, and they are the only thing that tells the two
            // action views apart in the shared listener.
            verifyText.setTag(9999);
            rejectText = createActionText(activity.getString(R.string.tablet_action_reject), R.color.tablet_reject_text);
            rejectText.setTag(10000);

            actionLayout.addView(statusText);
            actionLayout.addView(verifyText);
            actionLayout.addView(rejectText);
            ((ViewGroup) view).addView(actionLayout);
        }

        private TextView createActionText(String text, int colorRes) {
            TextView textView = new TextView(activity);
            // Width 0 with weight 1 splits the cell evenly among the visible texts. GONE views
            // take no space, so a lone status text fills the cell.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
            textView.setLayoutParams(params);
            textView.setGravity(Gravity.CENTER);
            // These padding values are raw pixels, not dp.
            textView.setPadding(6, 12, 6, 12);
            textView.setText(text);
            textView.setTextColor(activity.getResources().getColor(colorRes));
            return textView;
        }
    }
}
