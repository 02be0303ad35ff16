/*
 * RecyclerView adapter listing one row per CensusEnglishMediumStudentItem with its label and its
 * ece, katchi and class one to ten counts. New rows are inflated from the English-medium row
 * layout, scaled, and wrapped in a holder that finds its thirteen TextViews once; onBindViewHolder
 * passes each position to bindItem. Text colour is never set here, so rows keep whatever colour
 * the layout gives.
 */
package app.teachers.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.models.CensusEnglishMediumStudentItem;
import pk.gov.dalvotra.sis.utils.ScalingUtil;

public class EnglishMediumAdapter extends RecyclerView.Adapter<EnglishMediumAdapter.EnglishMediumViewHolder> {

    /**
     * Must hold only CensusEnglishMediumStudentItem objects, since bindItem casts each element;
     * the list is used as given, not copied.
     */
    private List items;
    private Activity activity;

    public EnglishMediumAdapter(Activity activity, List items) {
        this.items = items;
        this.activity = activity;
    }

    public void bindItem(EnglishMediumViewHolder vh, int position) {
        // items.get throws IndexOutOfBoundsException for a position outside the list, so the list
        // must match the size the adapter last reported.
        CensusEnglishMediumStudentItem model = (CensusEnglishMediumStudentItem) items.get(position);
        vh.labelView.setText(model.columnLabel);
        // Each int count is made into text by concatenation, because setText(int) would treat the
        // number as a string resource id.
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
        vh.nineView.setText(model.nine + "");
        vh.tenView.setText(model.ten + "");
    }

    @Override
    public EnglishMediumViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // A null parent is passed, so the inflater does not apply the root's layout parameters
        // from the XML.
        View itemView = LayoutInflater.from(activity).inflate(R.layout.row_english_student_count, null, false);
        new ScalingUtil(activity).scaleRootView(itemView);
        return new EnglishMediumViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(EnglishMediumAdapter.EnglishMediumViewHolder englishMediumViewHolder, int i) {
        bindItem(englishMediumViewHolder, i);
    }


    public class EnglishMediumViewHolder extends RecyclerView.ViewHolder {
        /**
         * Each field maps to one id in the row layout; a missing id leaves it null, and bindItem
         * would then fail.
         */
        public TextView labelView, eceView, katchiView, oneView, twoView, threeView, fourView, fiveView, sixView, sevenView, eightView, nineView, tenView;

        public EnglishMediumViewHolder(View itemView) {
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
            nineView = (TextView) itemView.findViewById(R.id.class_nine);
            tenView = (TextView) itemView.findViewById(R.id.class_ten);
        }
    }
}
