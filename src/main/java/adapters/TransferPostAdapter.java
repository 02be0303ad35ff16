/*
 * Lists a school's vacant posts and keeps one chosen row. selectedPosition is shared by binding
 * and the holder's click: a click stores the position, redraws every row so only that one gets the
 * selected colour, then reports the position to the listener. It starts at -1, so no row is
 * highlighted until the first tap.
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
import pk.gov.dalvotra.sis.models.TransferSchoolPost;
import pk.gov.dalvotra.sis.utils.AppUtil;
import pk.gov.dalvotra.sis.utils.ScalingUtil;

/**
 * Lists the vacant posts of a school with the number of teachers each needs. One row at a time is
 * marked as chosen; a tapped row becomes the chosen one and is reported by position.
 */
public class TransferPostAdapter extends RecyclerView.Adapter<TransferPostAdapter.PostViewHolder> {

    private Activity activity;
    /**
     * Each element is cast to TransferSchoolPost when bound; the caller's list is used directly.
     */
    private ArrayList posts;
    private IClickListener listener;
    private int selectedPosition = -1;

    public TransferPostAdapter(Activity activity, ArrayList posts, IClickListener listener) {
        this.activity = activity;
        this.posts = posts;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return posts.size();
    }

    @Override
    public PostViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, then passed to ScalingUtil before the holder looks up its
        // views.
        View view = View.inflate(activity, R.layout.row_transfer_post, null);
        new ScalingUtil(activity).scaleRootView(view);
        return new PostViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PostViewHolder holder, int position) {
        TransferSchoolPost post = (TransferSchoolPost) posts.get(position);
        holder.nameView.setText(AppUtil.getValue(post.getItem_name()));
        // The required-teacher count is formatted into the transfer_required_teachers string.
        holder.countView.setText(activity.getString(R.string.transfer_required_teachers, AppUtil.getValue(post.getRequiredTeachersCount())));
        // After a tap on row 2 following one on row 0, the full redraw binds row 0 as unselected
        // and row 2 as selected.
        holder.itemView.setBackgroundResource(position == selectedPosition
                ? R.color.transfer_post_selected : R.color.transfer_post_unselected);
    }

    public class PostViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView nameView;
        public TextView countView;

        public PostViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.transferPostNameView);
            countView = itemView.findViewById(R.id.transferPostCountView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            // NO_POSITION means the holder no longer maps to a list row, so the tap is dropped and
            // the selection left as it was.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            selectedPosition = position;
            // A full redraw, not a single-item update, also rebinds the previously chosen row so
            // its highlight is cleared.
            notifyDataSetChanged();
            // The listener is called after the selection is stored; it must not be null.
            listener.onItemClick(position);
        }
    }
}
