/*
 * Shows a list of CPD schools in a RecyclerView, numbering rows from 1 and striping them by even
 * or odd position. A tap on a row hands its position and EMIS code to the AttendanceListener. The
 * constructor stores the caller's list reference without copying it, so later changes to that list
 * show here only after a notify call.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.models.CpdSchool;

/**
 * The schools of a CPD month, one row each with its EMIS code and name; a tap reports the school
 * to the listener.
 */
public class SchoolListAdapter extends RecyclerView.Adapter<SchoolListAdapter.SchoolViewHolder> {

    private ArrayList schools;
    private AttendanceListener listener;
    private Context context;

    public SchoolListAdapter(ArrayList schools, AttendanceListener listener, Context context) {
        // A null list becomes an empty one, so getItemCount returns 0 instead of failing.
        this.schools = schools != null ? schools : new ArrayList();
        this.listener = listener;
        this.context = context;
    }

    @Override
    public SchoolViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row its layout params from the
        // RecyclerView without adding it to the parent here.
        View view = LayoutInflater.from(context).inflate(R.layout.row_cpd_school, parent, false);
        return new SchoolViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SchoolViewHolder holder, int position) {
        // The list is raw, so each element is cast, and any element that is not a CpdSchool throws
        // ClassCastException.
        CpdSchool school = (CpdSchool) schools.get(position);
        // Numbering is one-based, so position 0 shows "1.".
        holder.indexText.setText((position + 1) + ".");
        holder.emisText.setText(school.getEmisCode());
        holder.nameText.setText(school.getSchoolName());
        // Even positions (0, 2, ...) get cpd_row_even and odd positions get cpd_row_odd, so the
        // colours alternate from the first row.
        holder.itemView.setBackgroundColor(context.getResources().getColor(position % 2 == 0 ? R.color.cpd_row_even : R.color.cpd_row_odd));
    }

    @Override
    public int getItemCount() {
        return schools.size();
    }

    /**
     * One school row; the whole row is the tap target.
     */
    public class SchoolViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView indexText, emisText, nameText;

        public SchoolViewHolder(View itemView) {
            super(itemView);
            indexText = itemView.findViewById(R.id.cpd_school_index);
            emisText = itemView.findViewById(R.id.cpd_school_emis);
            nameText = itemView.findViewById(R.id.cpd_school_name);
            // The holder is its own click listener and is wired once, when the row is created, not
            // on every bind.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position is read at tap time, so a row that has moved since binding reports
            // where it is now. NO_POSITION means the row is leaving or the data changed before
            // layout, and the tap is dropped.
            int position = getAdapterPosition();
            if (position != RecyclerView.NO_POSITION && listener != null) {
                listener.onSchoolSelected(position, ((CpdSchool) schools.get(position)).getEmisCode());
            }
        }
    }
}
