/*
 * Keeps CPD attendance for a school's teachers. The constructor seeds each CpdTeacher's invited
 * flag and status from the school's comma-separated id lists. Each bound row restores those values
 * and then writes the user's changes back into the same objects. Status changes are also reported
 * to the AttendanceListener with the row's current position. A null teacher list becomes empty,
 * and a null school leaves every teacher uninvited with an empty status.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.models.CpdSchool;
import pk.gov.dalvotra.sis.models.CpdTeacher;

/**
 * The teachers of one school on the CPD participation screen. Each row has an invited box and a
 * Present / On Leave / Absent choice; the choices are written straight into the CpdTeacher
 * objects, which start from the id lists the school already holds.
 */
public class ParticipantsAdapter extends RecyclerView.Adapter<ParticipantsAdapter.ParticipantViewHolder> {

    /**
     * These labels are what gets stored on each teacher. Binding matches them ignoring case, so
     * "present" still checks the Present button.
     */
    public static final String STATUS_PRESENT = "Present";
    public static final String STATUS_ON_LEAVE = "On Leave";
    public static final String STATUS_ABSENT = "Absent";

    private ArrayList<CpdTeacher> teachers;
    private Context context;
    private AttendanceListener listener;

    public ParticipantsAdapter(ArrayList<CpdTeacher> teachers, Context context, AttendanceListener listener, CpdSchool school) {
        // Replacing null with an empty list lets getItemCount and the loop below run without a
        // null check.
        this.teachers = teachers != null ? teachers : new ArrayList<CpdTeacher>();
        this.context = context;
        this.listener = listener;

        List<String> invited = splitIds(school != null ? school.getInvitedTeacherIds() : null);
        List<String> present = splitIds(school != null ? school.getPresentTeachersIds() : null);
        List<String> onLeave = splitIds(school != null ? school.getOnLeaveTeachersIds() : null);
        List<String> absent = splitIds(school != null ? school.getAbsentTeachersIds() : null);
        // Status lists are checked in the order present, on leave, absent, so the first match
        // wins. An id in both the present list "7" and the absent list "7,8" ends up Present.
        for (CpdTeacher teacher : this.teachers) {
            String id = teacher.getTeacherId();
            // Matching uses exact string equality. List entries are trimmed but the teacher's id
            // is not, so "07" or " 7" will not match "7".
            teacher.setInvited(invited.contains(id));
            if (present.contains(id)) {
                teacher.setStatus(STATUS_PRESENT);
            } else if (onLeave.contains(id)) {
                teacher.setStatus(STATUS_ON_LEAVE);
            } else if (absent.contains(id)) {
                teacher.setStatus(STATUS_ABSENT);
            } else {
                // No status yet: empty rather than null, so the screen can compare it.
                teacher.setStatus("");
            }
        }
    }

    /**
     * Splits a stored id list such as "5,9" into its ids; null, "null" and empty give none.
     */
    private static List<String> splitIds(String ids) {
        // A missing list yields a new empty list, so callers can use contains on the result
        // without a null check.
        if (ids == null || ids.trim().length() == 0 || ids.equalsIgnoreCase("null")) {
            return new ArrayList<>();
        }
        List<String> list = new ArrayList<>();
        // For example, " 5, ,9 " splits into " 5", " " and "9 ", and trimming keeps only "5" and
        // "9".
        for (String id : Arrays.asList(ids.split(","))) {
            if (id.trim().length() > 0) {
                list.add(id.trim());
            }
        }
        return list;
    }

    @Override
    public ParticipantViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_cpd_participant, parent, false);
        return new ParticipantViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ParticipantViewHolder holder, int position) {
        final CpdTeacher teacher = teachers.get(position);
        // Rows are numbered from 1.
        holder.nameText.setText((position + 1) + ". " + teacher.getTeacherName());

        // Listeners are detached while the saved values are restored, so restoring reports nothing.
        holder.invitedBox.setOnCheckedChangeListener(null);
        holder.statusGroup.setOnCheckedChangeListener(null);

        holder.invitedBox.setChecked(teacher.isInvited());
        if (STATUS_PRESENT.equalsIgnoreCase(teacher.getStatus())) {
            holder.statusGroup.check(R.id.cpd_status_present);
        } else if (STATUS_ON_LEAVE.equalsIgnoreCase(teacher.getStatus())) {
            holder.statusGroup.check(R.id.cpd_status_leave);
        } else if (STATUS_ABSENT.equalsIgnoreCase(teacher.getStatus())) {
            holder.statusGroup.check(R.id.cpd_status_absent);
        } else {
            // An empty or unrecognised status leaves all three buttons unchecked.
            holder.statusGroup.clearCheck();
        }

        holder.invitedBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Invited changes are only stored on the teacher; the listener is not told about
                // them.
                teacher.setInvited(isChecked);
            }
        });
        holder.statusGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any id other than the three buttons, such as -1 after the group is cleared,
                // stores an empty status.
                String status = "";
                if (checkedId == R.id.cpd_status_present) {
                    status = STATUS_PRESENT;
                } else if (checkedId == R.id.cpd_status_leave) {
                    status = STATUS_ON_LEAVE;
                } else if (checkedId == R.id.cpd_status_absent) {
                    status = STATUS_ABSENT;
                }
                teacher.setStatus(status);
                // The holder's current position is used because the position captured at bind time
                // can be stale. When the row is no longer in the adapter, the teacher is still
                // updated but the listener is not called.
                int adapterPosition = holder.getAdapterPosition();
                if (listener != null && adapterPosition != RecyclerView.NO_POSITION) {
                    listener.onStatusSelected(adapterPosition, status);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return teachers.size();
    }

    /**
     * One teacher row: the name, the invited box and the status choice.
     */
    public static class ParticipantViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;
        CheckBox invitedBox;
        RadioGroup statusGroup;

        public ParticipantViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.cpd_teacher_name);
            invitedBox = itemView.findViewById(R.id.cpd_teacher_invited);
            statusGroup = itemView.findViewById(R.id.cpd_status_group);
        }
    }
}
