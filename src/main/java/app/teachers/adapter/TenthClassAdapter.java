/*
 * RecyclerView adapter listing one row per CensusMatricItem with its label and its ninth and tenth
 * counts, each coloured red when zero and black otherwise. onCreateViewHolder inflates and scales
 * the matric row layout, and the holder caches its three TextViews; onBindViewHolder delegates
 * each position to bindItem.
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
import pk.gov.dalvotra.sis.models.CensusMatricItem;
import pk.gov.dalvotra.sis.utils.ScalingUtil;

public class TenthClassAdapter extends RecyclerView.Adapter<TenthClassAdapter.MatricViewHolder> {

    private List items;
    private Activity activity;

    public TenthClassAdapter(Activity activity, List items) {
        this.items = items;
        this.activity = activity;
    }

    /**
     * Both colours are set so a recycled row never keeps red: one that showed 0 and is rebound to
     * 35 turns black.
     */
    private void highlightZero(TextView view, int value) {
        if (value == 0) {
            view.setTextColor(Color.RED);
        } else {
            view.setTextColor(Color.BLACK);
        }
    }

    public void bindItem(MatricViewHolder vh, int position) {
        // Elements other than CensusMatricItem throw ClassCastException here.
        CensusMatricItem model = (CensusMatricItem) items.get(position);
        vh.labelView.setText(model.columnLabel);
        // The int is turned into text, since setText(int) would treat it as a string resource id.
        vh.ninthView.setText(model.ninth + "");
        vh.tenthView.setText(model.tenth + "");

        highlightZero(vh.ninthView, model.ninth);
        highlightZero(vh.tenthView, model.tenth);
    }

    @Override
    public MatricViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Null parent: the root's layout parameters from the XML are not applied by the inflater.
        View itemView = LayoutInflater.from(activity).inflate(R.layout.row_matric_others_student_count, null, false);
        new ScalingUtil(activity).scaleRootView(itemView);
        return new TenthClassAdapter.MatricViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(MatricViewHolder matricViewHolder, int i) {
        bindItem(matricViewHolder, i);
    }


    public class MatricViewHolder extends RecyclerView.ViewHolder {
        public TextView labelView, ninthView, tenthView;

        public MatricViewHolder(View itemView) {
            super(itemView);
            labelView = (TextView) itemView.findViewById(R.id.search_string);
            ninthView = (TextView) itemView.findViewById(R.id.class_nine);
            tenthView = (TextView) itemView.findViewById(R.id.class_ten);
        }
    }
}
