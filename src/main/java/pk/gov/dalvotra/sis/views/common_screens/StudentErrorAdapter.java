/*
 * RecyclerView adapter that lists student error messages numbered from 1. Each row sends its
 * position to the ItemClickListener given to the constructor. The list is held as a raw ArrayList,
 * and each item is cast to StudentErrorInfoObject when bound.
 */
package pk.gov.dalvotra.sis.views.common_screens;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.models.StudentErrorInfoObject;

public class StudentErrorAdapter extends RecyclerView.Adapter {
    Context context;
    /**
     * Stores the caller's list reference, so changes the caller makes to that list show up in
     * getItemCount and binding.
     */
    ArrayList errors;

    private ItemClickListener listener;
    List errorItems = new ArrayList<>();
    View rowView;
    ErrorViewHolder viewHolder;

    public StudentErrorAdapter(Context c, ArrayList students, ItemClickListener listener){
        this.context = c;
        this.errors = students;
        this.listener = listener;
    }

    public void bindErrorItem(final ErrorViewHolder holder, final int position) {
        StudentErrorInfoObject error = (StudentErrorInfoObject) errors.get(position);
        // Numbering is position + 1, so position 0 with message "X" shows "1.  X".
        holder.errorText.setText(Integer.valueOf(position + 1) + ".  " + error.getErrorMessage());
        // A new listener is created on each bind and captures that bind's position; the flag is
        // always "".
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick2(v, position, "");
            }
        });
    }

    @Override
    public ErrorViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        rowView = LayoutInflater.from(this.context).inflate(R.layout.row_item_data_validation_errors, viewGroup, false);
        viewHolder = new ErrorViewHolder(this.rowView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindErrorItem((ErrorViewHolder) viewHolder, position);
    }

    @Override
    public int getItemCount() {
        return this.errors.size();
    }

    @Override
    public long getItemId(int position) {
        // The item id is simply the position.
        return (long) position;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets its own view type, so a holder is never reused for a different
        // position.
        return position;
    }

    class ErrorViewHolder extends RecyclerView.ViewHolder {
        TextView errorText;

        ErrorViewHolder(View itemView) {
            super(itemView);
            // The row layout must contain a TextView with id errorText.
            this.errorText = (TextView) itemView.findViewById(R.id.errorText);
        }
    }

    public interface ItemClickListener {
        void onItemClick2(View view, int i, String flag);
    }
}
