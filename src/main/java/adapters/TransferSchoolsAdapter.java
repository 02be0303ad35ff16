/*
 * Lists the schools offered for a transfer preference, reading each element as a
 * TransferSchoolModel. A row shows the name with its EMIS code, the transfer message (hidden when
 * empty) and how many vacant posts the school has. updateSchools swaps in a new list and redraws
 * every row. Taps report only the position, and no selection is kept.
 */
package adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.listeners.IClickListener;
import pk.gov.dalvotra.sis.models.TransferSchoolModel;
import pk.gov.dalvotra.sis.utils.AppUtil;
import pk.gov.dalvotra.sis.utils.ScalingUtil;

/**
 * Lists the schools of a tehsil offered for a transfer preference: name with EMIS code, the
 * server's transfer message and the number of vacant posts. A tapped row is reported by position.
 */
public class TransferSchoolsAdapter extends RecyclerView.Adapter<TransferSchoolsAdapter.SchoolViewHolder> {

    private Activity activity;
    private ArrayList schools;
    private IClickListener listener;

    public TransferSchoolsAdapter(Activity activity, ArrayList schools, IClickListener listener) {
        this.activity = activity;
        this.schools = schools;
        this.listener = listener;
    }

    /**
     * Shows the given list; the fragments pass the list they page the schools into.
     */
    public void updateSchools(ArrayList schools) {
        // The list must not be null, since getItemCount calls size on it.
        this.schools = schools;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return schools.size();
    }

    @Override
    public SchoolViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent and then passed to ScalingUtil, as the post rows are.
        View view = View.inflate(activity, R.layout.row_transfer_school, null);
        new ScalingUtil(activity).scaleRootView(view);
        return new SchoolViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SchoolViewHolder holder, int position) {
        TransferSchoolModel school = (TransferSchoolModel) schools.get(position);
        // A school named "X" with code "Y" reads "X (Y)".
        holder.nameView.setText(AppUtil.getValue(school.getSchoolName()) + " (" + AppUtil.getValue(school.getSchoolEmisCode()) + ")");
        String message = AppUtil.getValue(school.getTransferMsg());
        holder.messageView.setText(message);
        // Hiding an empty message collapses its line instead of leaving a blank gap in the row.
        holder.messageView.setVisibility(message.isEmpty() ? View.GONE : View.VISIBLE);
        // The count is the size of the school's vacant post list, so that list must not be null.
        holder.postsView.setText(activity.getString(R.string.transfer_vacant_posts_count, school.getVacantPostsList().size()));
    }

    public class SchoolViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView nameView;
        public TextView messageView;
        public TextView postsView;

        public SchoolViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.transferSchoolNameView);
            messageView = itemView.findViewById(R.id.transferSchoolMessageView);
            postsView = itemView.findViewById(R.id.transferSchoolPostsView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            // A holder with no adapter position, such as one being removed, ignores the tap.
            if (position != RecyclerView.NO_POSITION) {
                listener.onItemClick(position);
            }
        }
    }
}
