package app.complaints;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.models.tfm_schedule_models.TFMTeacherObject;

/**
 * The markaz teachers of a teacher friendly meeting. For a new meeting, or an existing one that is
 * not yet near, a check box invites each teacher. Once an existing meeting is near or under way an
 * invited teacher is marked present or absent, and for a past meeting the attendance is only
 * shown. The choices are written into the teachers of the list itself, which the dialog sends.
 */
public class TeacherListAdapter extends RecyclerView.Adapter<TeacherListAdapter.TeacherViewHolder> {

    public interface OnTeacherCheckedListener {
    }

    public interface OnTeacherRemovedListener {
    }

    public interface OnTeacherSelectedListener {
    }

    private final Activity activity;
    private final ArrayList teachers;
    private final boolean isNew, isMeetingSoon, isUpcoming;

    /**
     * The three listeners are not kept; choices are written straight into the teachers in the
     * list.
     */
    public TeacherListAdapter(Activity activity, ArrayList teachers, OnTeacherCheckedListener checkedListener, OnTeacherRemovedListener removedListener, OnTeacherSelectedListener selectedListener, boolean isNew, boolean isMeetingSoon, boolean isUpcoming) {
        this.activity = activity;
        this.teachers = teachers;
        this.isNew = isNew;
        this.isMeetingSoon = isMeetingSoon;
        this.isUpcoming = isUpcoming;
    }

    /**
     * isNew is true for a stored meeting; a meeting being created always picks its invitations.
     */
    private boolean isInvitationMode() {
        // A meeting being created, or a stored upcoming one that is not soon, invites. A stored
        // meeting that is soon or no longer upcoming shows attendance instead.
        return !isNew || (isUpcoming && !isMeetingSoon);
    }

    private boolean isAttendanceMode() {
        // Attendance can be edited only for a stored, upcoming meeting that is soon.
        return isNew && isUpcoming && isMeetingSoon;
    }

    @Override
    public TeacherViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.row_tfm_teacher, parent, false);
        return new TeacherViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TeacherViewHolder holder, int position) {
        final TFMTeacherObject teacher = (TFMTeacherObject) teachers.get(position);
        holder.nameText.setText(teacher.getSt_name());
        holder.schoolText.setText(teacher.getS_emis_code() + " - " + teacher.getS_name());

        // Both listeners are cleared before the checked state is set. Otherwise setChecked or
        // check on a recycled holder would fire the previous row's listener and write into the
        // wrong teacher.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.attendanceGroup.setOnCheckedChangeListener(null);
        if (isInvitationMode()) {
            holder.checkBox.setVisibility(View.VISIBLE);
            holder.attendanceGroup.setVisibility(View.GONE);
            // Only 1 counts as invited. Unchecking writes 0.
            holder.checkBox.setChecked(teacher.getTfmt_is_invited() == 1);
            holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton button, boolean checked) {
                    teacher.setTfmt_is_invited(checked ? 1 : 0);
                }
            });
        } else {
            // Only invited teachers have an attendance; it is marked present or absent until the
            // meeting is past, and then only shown.
            holder.checkBox.setVisibility(View.GONE);
            holder.attendanceGroup.setVisibility(teacher.getTfmt_is_invited() == 1 ? View.VISIBLE : View.GONE);
            // "1" is present and "0" absent; any other value clears the choice.
            if (teacher.getTfmt_attendance().equals("1")) {
                holder.attendanceGroup.check(R.id.rb_tfm_present);
            } else if (teacher.getTfmt_attendance().equals("0")) {
                holder.attendanceGroup.check(R.id.rb_tfm_absent);
            } else {
                holder.attendanceGroup.clearCheck();
            }
            boolean editable = isAttendanceMode();
            // Outside attendance mode the buttons are disabled, so a past meeting only shows its
            // attendance.
            holder.presentButton.setEnabled(editable);
            holder.absentButton.setEnabled(editable);
            holder.attendanceGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    // A cleared group reports no known id, so nothing is written and the stored
                    // attendance stays.
                    if (checkedId == R.id.rb_tfm_present) {
                        teacher.setTfmt_attendance("1");
                    } else if (checkedId == R.id.rb_tfm_absent) {
                        teacher.setTfmt_attendance("0");
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return teachers.size();
    }

    static class TeacherViewHolder extends RecyclerView.ViewHolder {

        TextView nameText, schoolText;
        CheckBox checkBox;
        RadioGroup attendanceGroup;
        RadioButton presentButton, absentButton;

        TeacherViewHolder(View view) {
            super(view);
            nameText = view.findViewById(R.id.tv_tfm_teacher_name);
            schoolText = view.findViewById(R.id.tv_tfm_teacher_school);
            checkBox = view.findViewById(R.id.cb_tfm_teacher);
            attendanceGroup = view.findViewById(R.id.rg_tfm_attendance);
            presentButton = view.findViewById(R.id.rb_tfm_present);
            absentButton = view.findViewById(R.id.rb_tfm_absent);
        }
    }
}
