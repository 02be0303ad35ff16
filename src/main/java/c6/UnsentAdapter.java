/*
 * Shows a list handed in by the caller, reading it by position and casting each element to
 * ClassComplaintUnsent. The adapter keeps the caller's list reference, so later changes to that
 * list appear after a notify call. Taps are sent as positions to a listener that can be set at any
 * time.
 */
package c6;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import h6.OnItemClickListener;
import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.schooleducationresolver.databseModels.ClassComplaintUnsent;

/**
 * Rows of the status updates kept on the device: complaint number, status, comment and time. A
 * tap reports the row to the listener.
 */
public class UnsentAdapter extends RecyclerView.Adapter<UnsentAdapter.UnsentViewHolder> {

    /**
     * Every element must be a ClassComplaintUnsent, or the cast in onBindViewHolder fails.
     */
    private final List unsentList;
    /**
     * May stay null; taps are then ignored.
     */
    private OnItemClickListener listener;

    public UnsentAdapter(List unsentList) {
        this.unsentList = unsentList;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public UnsentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_unsent_complaint, parent, false);
        return new UnsentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(UnsentViewHolder holder, int position) {
        ClassComplaintUnsent unsent = (ClassComplaintUnsent) unsentList.get(position);
        holder.complaintIdText.setText("Complaint No. " + unsent.complaintId);
        holder.statusText.setText(unsent.statusName);
        holder.commentText.setText(unsent.statusComment);
        holder.timeText.setText(unsent.activityTime);
    }

    @Override
    public int getItemCount() {
        return unsentList.size();
    }

    /**
     * An inner class, so that it can reach the adapter's listener field.
     */
    class UnsentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView complaintIdText, statusText, commentText, timeText;

        UnsentViewHolder(View view) {
            super(view);
            complaintIdText = view.findViewById(R.id.tv_unsent_complaint_id);
            statusText = view.findViewById(R.id.tv_unsent_status);
            commentText = view.findViewById(R.id.tv_unsent_comment);
            timeText = view.findViewById(R.id.tv_unsent_time);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The position is read when the tap happens, so it reflects changes made since
            // binding; NO_POSITION comes back while the row is being removed.
            int position = getAdapterPosition();
            if (position != RecyclerView.NO_POSITION && listener != null) {
                // Only the position is passed, and the listener looks the record up in its own
                // copy of the list.
                listener.onItemClick(position);
            }
        }
    }
}
