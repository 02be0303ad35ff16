/*
 * Shows one leave's attachment strings as pictures loaded by Glide into recycled holders. Each
 * holder carries one ImageView, and binding sets its accessibility description, starts the load
 * and wires the tap. Only a string starting with "http" opens in an outside viewer on tap;
 * anything else does nothing.
 */
package adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

import pk.gov.dalvotra.sis.R;

/**
 * The attachments of a leave application in a horizontal strip; tapping a picture that is on the
 * server opens it full size.
 */
public class LeaveImageAdapter extends RecyclerView.Adapter<LeaveImageAdapter.ImageHolder> {

    private final Context context;
    private final List<String> images;
    /**
     * Used only in each picture's content description.
     */
    private final String leaveId;

    public LeaveImageAdapter(Context context, List<String> images, String leaveId) {
        this.context = context;
        // A null list becomes empty, so getItemCount returns 0 instead of failing.
        this.images = images != null ? images : new ArrayList<String>();
        this.leaveId = leaveId;
    }

    @Override
    public ImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_leave_image, parent, false);
        return new ImageHolder(view);
    }

    @Override
    public void onBindViewHolder(ImageHolder holder, int position) {
        final String image = images.get(position);
        // The index is shown 1-based, so the picture at position 0 is described as attachment 1 of
        // this leave.
        holder.image.setContentDescription(context.getString(R.string.leave_attachment_description, position + 1, leaveId));
        // The person drawable stands in while a picture loads and replaces one that fails to load.
        Glide.with(context)
                .setDefaultRequestOptions(new RequestOptions().placeholder(R.drawable.person).error(R.drawable.person))
                .load(image)
                .into(holder.image);
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "https" addresses also pass this prefix test.
                if (image != null && image.startsWith("http")) {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(image)));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    /**
     * One attachment's picture.
     */
    static class ImageHolder extends RecyclerView.ViewHolder {

        final ImageView image;

        ImageHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.leave_image);
        }
    }
}
