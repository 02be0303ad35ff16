/*
 * Shows schools with an accept/reject choice for their SBIP status. Each row has a 1-based serial
 * number, EMIS code, school name and a radio pair added by the view holder. Binding sets the
 * radios from the stored status. Any later user change goes to the IAcceptReject listener with the
 * row position and the radio group, and the adapter itself leaves the model unchanged.
 */
package app.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.listeners.IAcceptReject;
import pk.gov.dalvotra.sis.listeners.IClickListener;
import pk.gov.dalvotra.sis.models.SchoolSBIPStatus;
import pk.gov.dalvotra.sis.utils.AppUtil;

public class SchoolSbipStatusAdapter extends BaseListAdapter {

    private Activity activity;
    private IAcceptReject acceptRejectListener;

    public SchoolSbipStatusAdapter(Activity activity, LinearLayout.LayoutParams[] rowParams, ArrayList list, Constants.ScreenType screenType, IClickListener clickListener, IAcceptReject acceptRejectListener) {
        super(activity, rowParams, list, screenType, clickListener);
        this.activity = activity;
        this.acceptRejectListener = acceptRejectListener;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.row_base_3_cols_detailed, null, false);
        view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));

        SbipViewHolder bvh = new SbipViewHolder(view);
        return bvh;
    }

    @Override
    public void bindViewHolder(BaseViewHolder viewHolder, final int position, Object entity, boolean isRegisteredFocusListener) {
        SbipViewHolder holder = (SbipViewHolder) viewHolder;
        SchoolSBIPStatus sbipData = (SchoolSBIPStatus) entity;

        // Serial numbers count from one, so position 0 shows 1.
        holder.firstText.setText("" + (position + 1));
        holder.secondText.setText(sbipData.getSchoolEmisCode());
        holder.thirdText.setText(sbipData.getSchoolName());


        // Removing the listener before setting the checks keeps the programmatic selection from
        // being reported as a user choice. It also stops a recycled holder from reporting against
        // its former position.
        holder.statusGroup.setOnCheckedChangeListener(null);
        // Status 1 selects accept, 0 selects reject, and anything else, including empty, unchecks
        // both.
        if (AppUtil.getValue(sbipData.getStatus()).contentEquals("1")) {
            holder.acceptButton.setChecked(true);
        } else if (AppUtil.getValue(sbipData.getStatus()).contentEquals("0")) {
            holder.rejectButton.setChecked(true);
        } else {
            holder.acceptButton.setChecked(false);
            holder.rejectButton.setChecked(false);
        }

        holder.statusGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The position is fixed at bind time, and the receiver reads the chosen button
                // from the group.
                acceptRejectListener.onItemClick(position, group);
            }
        });

        styleRow(holder, position);
    }

    public class SbipViewHolder extends BaseViewHolder {
        RadioGroup statusGroup;
        RadioButton acceptButton, rejectButton;

        public SbipViewHolder(View itemView) {
            super(itemView);
            ViewGroup group = (LinearLayout) itemView;
            // The radio pair is inflated once per holder, sized with rowParams[3], and appended
            // after the row's existing cells.
            View v = View.inflate(activity, R.layout.sbip_status_list_item, null);
            v.setLayoutParams(rowParams[3]);
            statusGroup = (RadioGroup) v.findViewById(R.id.sbip_status_list_item_group);
            acceptButton = (RadioButton) v.findViewById(R.id.btn_accept);
            rejectButton = (RadioButton) v.findViewById(R.id.btn_reject);
            group.addView(v);
            this.rowView = itemView;
        }
    }
}
