/*
 * RecyclerView adapter showing one row per CensusInterItem: its label and its eleventh and twelfth
 * counts, each drawn in red when zero and black otherwise. onCreateViewHolder inflates and scales
 * the intermediate row layout, and onBindViewHolder delegates to bindItem.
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
import pk.gov.dalvotra.sis.models.CensusInterItem;
import pk.gov.dalvotra.sis.utils.ScalingUtil;

public class IntermediateAdapter extends RecyclerView.Adapter<IntermediateAdapter.InterViewHolder> {

    private List items;
    private Activity activity;

    public IntermediateAdapter(Activity activity, List items) {
        this.items = items;
        this.activity = activity;
    }

    /**
     * Setting black in the else branch clears red left on a recycled view; for example, a holder
     * that showed 0 and is rebound to 12 turns black.
     */
    private void highlightZero(TextView view, int value) {
        if (value == 0) {
            view.setTextColor(Color.RED);
        } else {
            view.setTextColor(Color.BLACK);
        }
    }

    public void bindItem(InterViewHolder vh, int position) {
        // Every element must be a CensusInterItem, or this cast throws.
        CensusInterItem model = (CensusInterItem) items.get(position);
        vh.labelView.setText(model.columnLabel);
        // Concatenation makes the count into text; a bare int would be read as a resource id.
        vh.eleventhView.setText(model.eleventh + "");
        vh.twelthView.setText(model.twelth + "");

        highlightZero(vh.eleventhView, model.eleventh);
        highlightZero(vh.twelthView, model.twelth);
    }

    @Override
    public InterViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated without a parent, so the row root's layout parameters are not taken from the
        // XML.
        View itemView = LayoutInflater.from(activity).inflate(R.layout.row_inter_others_student_count, null, false);
        new ScalingUtil(activity).scaleRootView(itemView);
        return new IntermediateAdapter.InterViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(InterViewHolder interViewHolder, int i) {
        bindItem(interViewHolder, i);
    }


    public class InterViewHolder extends RecyclerView.ViewHolder {
        public TextView labelView, eleventhView, twelthView;

        public InterViewHolder(View itemView) {
            super(itemView);
            labelView = (TextView) itemView.findViewById(R.id.search_string);
            eleventhView = (TextView) itemView.findViewById(R.id.class_eleven);
            twelthView = (TextView) itemView.findViewById(R.id.class_twelve);
        }
    }
}
