/*
 * RecyclerView adapter that shows one row per CensusStaffPostModel: the SancPost's designation,
 * with its subject in brackets when present, its post count, and the filled male and female post
 * counts, which turn red when zero. Rows are inflated and scaled in onCreateViewHolder and filled
 * by bindItem on each bind.
 */
package app.teachers.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.models.CensusStaffPostModel;
import pk.gov.dalvotra.sis.models.SancPost;
import pk.gov.dalvotra.sis.utils.AppUtil;
import pk.gov.dalvotra.sis.utils.ScalingUtil;

public class PostsAdapter extends RecyclerView.Adapter<PostsAdapter.StaffPostViewHolder> {

    /**
     * Elements are cast to CensusStaffPostModel in bindItem, so any other type throws there.
     */
    private List items;
    private Activity activity;

    public PostsAdapter(Activity activity, List items) {
        this.items = items;
        this.activity = activity;
    }

    public void bindItem(StaffPostViewHolder vh, int position) {
        CensusStaffPostModel model = (CensusStaffPostModel) items.get(position);
        // getSancPost must not return null, or the designation lookup throws.
        SancPost post = model.getSancPost();
        String label = post.getDesignation();

        // The subject is appended only when AppUtil.getValue gives a non-empty string; for
        // example, designation Teacher with subject Math shows Teacher (Math), and with no subject
        // just Teacher.
        if (!AppUtil.getValue(post.getSubject()).isEmpty()) {
            label = label + " (" + post.getSubject() + ")";
        }
        /* set label */
        vh.labelView.setText(label);
        /* set post count */
        vh.countView.setText("" + post.getSsp_count());
        /* set male filled posts */
        vh.maleView.setText(model.getFilledMalePosts() + "");
        /* set female filled posts */
        vh.femaleView.setText(model.getFilledFemalePosts() + "");

        // Colours are set in both cases because recycled holders would otherwise keep red from an
        // earlier zero row.
        if(model.getFilledMalePosts() == 0){
            vh.maleView.setTextColor(Color.RED);
        } else {
            vh.maleView.setTextColor(Color.BLACK);
        }

        if(model.getFilledFemalePosts() == 0){
            vh.femaleView.setTextColor(Color.RED);
        } else {
            vh.femaleView.setTextColor(Color.BLACK);
        }
    }

    @Override
    public StaffPostViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(activity).inflate(R.layout.row_staff_posts_count, null, false);
        new ScalingUtil(activity).scaleRootView(itemView);
        return new PostsAdapter.StaffPostViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(StaffPostViewHolder staffPostViewHolder, int i) {
        bindItem(staffPostViewHolder, i);
    }


    public class StaffPostViewHolder extends RecyclerView.ViewHolder {

        public TextView labelView, countView, maleView, femaleView;

        public StaffPostViewHolder(View itemView) {
            super(itemView);
            labelView = (TextView) itemView.findViewById(R.id.label);
            countView = (TextView) itemView.findViewById(R.id.school_staff_post);
            maleView = (TextView) itemView.findViewById(R.id.male_posts_count);
            femaleView = (TextView) itemView.findViewById(R.id.female_posts_count);
        }
    }
}
