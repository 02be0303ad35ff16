/*
 * Shows school records in a RecyclerView, one row per element of the supplied list, and passes
 * taps on a row's watch icon to a listener given by the caller. onCreateViewHolder inflates a row
 * and SchoolViewHolder caches its views. onBindViewHolder hands each row to bindSchool, which
 * fills in the text, numbering and striping from the element at that position. The caller's list
 * is kept by reference, and its contents drive both getItemCount and binding.
 */
package app.aeo.schooldetail;

import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import pk.gov.dalvotra.sis.MyApplication;
import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.models.insaafSchool.InsafSchoolModel;

public class SchoolAdapter extends RecyclerView.Adapter {
    /**
     * Raw list held by reference; every element must be an InsafSchoolModel, because bindSchool
     * casts each one it reads.
     */
    List items;
    Context context;
    SchoolSelectListener listener;
    List<InsafSchoolModel> schoolList = new ArrayList<>();

    public SchoolAdapter(List items, Context context, SchoolSelectListener listener) {
        this.items = items;
        this.context = context;
        this.listener = listener;
    }

    public class SchoolViewHolder extends RecyclerView.ViewHolder {
        TextView indexText;
        TextView titleText;
        TextView districtText;
        TextView typeText;
        ImageView watchIcon;
        RelativeLayout rowLayout;

        public SchoolViewHolder(View itemView) {
            super(itemView);
            indexText = itemView.findViewById(R.id.index_text);
            titleText = itemView.findViewById(R.id.title_text);
            districtText = itemView.findViewById(R.id.district_name);
            typeText = itemView.findViewById(R.id.type_name);
            watchIcon = itemView.findViewById(R.id.watch_icon);
            rowLayout = itemView.findViewById(R.id.row_layout);
            // Lets a long title scroll sideways on one line instead of wrapping.
            titleText.setMovementMethod(new ScrollingMovementMethod());
            titleText.setHorizontallyScrolling(true);
        }
    }

    @NonNull
    @Override
    public SchoolAdapter.SchoolViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflate the school row layout
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.schoollist, parent, false);
        return new SchoolAdapter.SchoolViewHolder(view);

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns SchoolViewHolder instances.
        bindSchool((SchoolAdapter.SchoolViewHolder) holder, position);
    }


    public void bindSchool(SchoolViewHolder holder, int position) {
        // Joins getIsuSEmisCode and getIsuSName with " - ", so values 101 and X show as "101 - X".
        holder.titleText.setText(((InsafSchoolModel) items.get(position)).getIsuSEmisCode() + " - " + ((InsafSchoolModel) items.get(position)).getIsuSName());
        holder.typeText.setText(context.getResources().getString(R.string.school_type) + " :  " + ((InsafSchoolModel) items.get(position)).getIsuSType());
        holder.districtText.setText(context.getResources().getString(R.string.district_name) + " :  " + ((InsafSchoolModel) items.get(position)).getIsuDName());

        // Numbering is one-based: position 0 shows "1. " and position 4 shows "5. ".
        holder.indexText.setText(String.valueOf(position + 1) + ". ");
        int primaryColor = MyApplication.getInstance().getResources().getColor(R.color.colorSecondaryDark);
        int secondaryColor = MyApplication.getInstance().getResources().getColor(R.color.colorSecondary);

        // Only even positions (0, 2, 4: the first, third and fifth rows) get the list colour; odd
        // rows keep the background the view already has.
        if (position % 2 == 0) {
            holder.rowLayout.setBackgroundColor(context.getResources().getColor(R.color.list));
        }


        holder.watchIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Reports the id of the element at the position this row was bound with, through
                // the listener passed to the constructor.
                listener.onSchoolSelected(((InsafSchoolModel) items.get(position)).getIsuId());

            }
        });


    }


}
