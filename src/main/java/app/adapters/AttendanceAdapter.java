/*
 * Binds attendance rows for a list of students. Each row shows the capitalized student and father
 * names and a status cell. The status cell is either a Present/Absent radio pair or a read-only
 * icon, chosen from the saved attendance date and the pastLocked flag given at construction. Radio
 * changes are written straight back into the AttendanceModel held in the list, so the list itself
 * carries the edited statuses. Each view holder appends its status cell to the three-column row
 * once, and binding only refreshes it.
 */
package app.adapters;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import pk.gov.dalvotra.sis.MyApplication;
import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.listeners.IClickListener;
import pk.gov.dalvotra.sis.models.AttendanceModel;
import pk.gov.dalvotra.sis.utils.AppPreferences;
import pk.gov.dalvotra.sis.utils.AppUtil;
import pk.gov.dalvotra.sis.utils.ScalingUtil;

public class AttendanceAdapter extends BaseListAdapter {

    /**
     * When true, rows for an attendance date other than today become read-only icons. When false,
     * the radio buttons stay editable for any date.
     */
    private boolean pastLocked = false;

    public AttendanceAdapter(Activity activity, LinearLayout.LayoutParams[] rowParams, ArrayList list, Constants.ScreenType screenType, IClickListener clickListener, boolean pastLocked) {
        super(activity, rowParams, list, screenType, clickListener);
        this.activity = activity;
        this.rowParams = rowParams;
        this.screenType = screenType;
        this.clickListener = clickListener;
        this.pastLocked = pastLocked;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.row_base_3_cols_detailed, null, false);
        view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        AttendanceViewHolder svh = new AttendanceViewHolder(view);
        return svh;
    }

    @Override
    protected void bindViewHolder(BaseViewHolder viewHolder, final int position, Object entity, boolean isRegisteredFocusListener) {
        AttendanceModel model = (AttendanceModel) entity;
        bindAttendance(viewHolder, position, model);
    }

    private void bindAttendance(BaseViewHolder viewHolder, final int position, final AttendanceModel model) {
        AttendanceViewHolder holder = (AttendanceViewHolder) viewHolder;
        String studentName = AppUtil.getValue(model.getStudentName()).trim();
        String fatherName = AppUtil.getValue(model.getFatherName()).trim();
        holder.secondText.setText(AppUtil.capitailizeWords(studentName));
        holder.thirdText.setText(AppUtil.capitailizeWords(fatherName));
        // Alternates the status cell's background by row parity: position 4 gets the even colour
        // and 5 the odd one. The text cells are left to styleRow.
        if (position % 2 == 0) {
            holder.rowLayout.setBackgroundColor(MyApplication.evenRowColor);
        } else {
            holder.rowLayout.setBackgroundColor(MyApplication.oddRowColor);
        }
        styleRow(holder, position);

        // The date is read from preferences on every bind, so changing it and rebinding switches
        // rows between editable and locked. The empty default goes through the same today check.
        String attendanceDate = AppPreferences.getString(Constants.ATTENDANCE_DATE, "");
        if (!AppUtil.isEqualToday(attendanceDate) && pastLocked) {
            holder.statusGroup.setVisibility(View.GONE);
            holder.statusIcon.setVisibility(View.VISIBLE);

            // Only the exact text Absent gives the absent icon. Any other value, including a
            // missing status, shows present.
            if (AppUtil.getValue(model.getAttendanceStatus()).contentEquals("Absent")) {
                holder.statusIcon.setBackgroundResource(R.drawable.attendance_absent);
            } else {
                holder.statusIcon.setBackgroundResource(R.drawable.attendance_present);
            }
        } else {
            holder.statusGroup.setVisibility(View.VISIBLE);
            holder.statusIcon.setVisibility(View.GONE);
            // The old listener is removed before setting the check, because checking a button in a
            // RadioGroup fires the group's listener. Without this, a recycled holder would write
            // this row's status into the previous row's model.
            holder.statusGroup.setOnCheckedChangeListener(null);
            // Anything but Absent selects Present, so an unset status is shown as Present although
            // the model only changes when the user taps.
            if (AppUtil.getValue(model.getAttendanceStatus()).contentEquals("Absent")) {
                holder.absentButton.setChecked(true);
            } else {
                holder.presentButton.setChecked(true);
            }

            // The listener captures this row's model, so a tap updates only the item bound here.
            RadioGroup.OnCheckedChangeListener listener = new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    if (checkedId == R.id.absent_rbtn) {
                        model.setAttendanceStatus("Absent");
                    } else {
                        model.setAttendanceStatus("Present");
                    }
                }
            };
            holder.statusGroup.setOnCheckedChangeListener(listener);
        }

    }

    public class AttendanceViewHolder extends BaseViewHolder implements View.OnClickListener {
        public RadioGroup statusGroup;
        public RadioButton presentButton, absentButton;
        public ImageView statusIcon;
        public LinearLayout rowLayout;

        public AttendanceViewHolder(View itemView) {
            super(itemView);
            ViewGroup group = (LinearLayout) itemView;
            // The status cell is inflated separately, scaled, and appended to the row inflated in
            // onCreateViewHolder. It takes rowParams[3], so the array needs at least four entries.
            rowLayout = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.row_attendance_status, null);
            new ScalingUtil(activity).scaleRootView(rowLayout);

            statusGroup = (RadioGroup) rowLayout.findViewById(R.id.status_group);
            presentButton = (RadioButton) rowLayout.findViewById(R.id.present_rbtn);
            absentButton = (RadioButton) rowLayout.findViewById(R.id.absent_rbtn);
            statusIcon = (ImageView) rowLayout.findViewById(R.id.status_icon);

            // This decides once, when the holder is created, whether the buttons' own listeners
            // are cleared, while bind decides visibility on every call.
            String attendanceDate = AppPreferences.getString(Constants.ATTENDANCE_DATE, "");
            if (!AppUtil.isEqualToday(attendanceDate)) {
                presentButton.setOnCheckedChangeListener(null);
                absentButton.setOnCheckedChangeListener(null);
            }

            rowLayout.setLayoutParams(rowParams[3]);
            rowLayout.setGravity(Gravity.CENTER);
            group.addView(rowLayout);
            this.rowView = itemView;
            // A tap anywhere on the row reports the holder's current position to the click
            // listener, if one was given.
            itemView.setOnClickListener(this);
        }


        @Override
        public void onClick(View v) {
            if (clickListener != null)
                clickListener.onItemClick(getPosition());
        }
    }
}
