/*
 * RecyclerView adapter that shows one row per CensusECEEigthClassItem: a label, the ece, katchi
 * and class one to eight counts, and their total, with every zero count drawn in red.
 * onCreateViewHolder inflates and scales a row layout, and the holder looks up its TextViews once;
 * onBindViewHolder hands each position to bindItem, which fills them from the model. The list is
 * kept by reference, so changes to it show only after the adapter is notified.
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
import pk.gov.dalvotra.sis.models.CensusECEEigthClassItem;
import pk.gov.dalvotra.sis.utils.ScalingUtil;

public class EceEightAdapter extends RecyclerView.Adapter<EceEightAdapter.EceEighthClassViewHolder> {

    /**
     * Elements must be CensusECEEigthClassItem; bindItem casts each one and would throw
     * ClassCastException otherwise.
     */
    private List items;
    private Activity activity;

    public EceEightAdapter(Activity activity, List items) {
        this.items = items;
        this.activity = activity;
    }

    /**
     * Both branches matter: holders are reused for other positions, so a view turned red for a
     * zero must be set back to black when its new value is non-zero.
     */
    private void highlightZero(TextView view, int value) {
        if (value == 0) {
            view.setTextColor(Color.RED);
        } else {
            view.setTextColor(Color.BLACK);
        }
    }

    public void bindItem(EceEighthClassViewHolder vh, int position) {
        CensusECEEigthClassItem model = (CensusECEEigthClassItem) items.get(position);
        vh.labelView.setText(model.columnLabel);
        // String concatenation turns the int into text; setText with a bare int would look it up
        // as a string resource id.
        vh.eceView.setText(model.ece + "");
        vh.katchiView.setText(model.katchi + "");
        vh.oneView.setText(model.one + "");
        vh.twoView.setText(model.two + "");
        vh.threeView.setText(model.three + "");
        vh.fourView.setText(model.four + "");
        vh.fiveView.setText(model.five + "");
        vh.sixView.setText(model.six + "");
        vh.sevenView.setText(model.seven + "");
        vh.eightView.setText(model.eight + "");
        // getTotal comes from the model and is called again below for the zero check.
        vh.totalView.setText(model.getTotal() + "");


        highlightZero(vh.eceView, model.ece);
        highlightZero(vh.katchiView, model.katchi);
        highlightZero(vh.oneView, model.one);
        highlightZero(vh.twoView, model.two);
        highlightZero(vh.threeView, model.three);
        highlightZero(vh.fourView, model.four);
        highlightZero(vh.fiveView, model.five);
        highlightZero(vh.sixView, model.six);
        highlightZero(vh.sevenView, model.seven);
        highlightZero(vh.eightView, model.eight);
        highlightZero(vh.totalView, model.getTotal());
    }

    @Override
    public EceEighthClassViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflating with a null parent means the row root's layout_ attributes are not applied by
        // the inflater.
        View itemView = LayoutInflater.from(activity).inflate(R.layout.row_others_student_count, null, false);
        new ScalingUtil(activity).scaleRootView(itemView);
        return new EceEightAdapter.EceEighthClassViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(EceEighthClassViewHolder eceEighthClassViewHolder, int i) {
        bindItem(eceEighthClassViewHolder, i);
    }


    /**
     * Inner (non-static) class, so each holder keeps a reference to its adapter.
     */
    public class EceEighthClassViewHolder extends RecyclerView.ViewHolder {
        public TextView labelView, eceView, katchiView, oneView, twoView, threeView,
                fourView, fiveView, sixView, sevenView, eightView, totalView;

        public EceEighthClassViewHolder(View itemView) {
            super(itemView);
            labelView = (TextView) itemView.findViewById(R.id.search_string);
            eceView = (TextView) itemView.findViewById(R.id.ece);
            katchiView = (TextView) itemView.findViewById(R.id.katchi_class);
            oneView = (TextView) itemView.findViewById(R.id.class_one);
            twoView = (TextView) itemView.findViewById(R.id.class_two);
            threeView = (TextView) itemView.findViewById(R.id.class_three);
            fourView = (TextView) itemView.findViewById(R.id.class_four);
            fiveView = (TextView) itemView.findViewById(R.id.class_five);
            sixView = (TextView) itemView.findViewById(R.id.class_six);
            sevenView = (TextView) itemView.findViewById(R.id.class_seven);
            eightView = (TextView) itemView.findViewById(R.id.class_eight);
            totalView = (TextView) itemView.findViewById(R.id.total);
        }
    }
}
