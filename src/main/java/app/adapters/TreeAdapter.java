/*
 * Binds TreeDetails entries into a detailed three-column row and puts a delete label in the fourth
 * cell. Type names come from a map built from the database in the constructor, and any id missing
 * from the map is shown as is. A tap on the delete cell goes to the IAcceptReject listener with
 * the row's current position.
 */
package app.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

import app.data.DatabaseHelper;
import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.listeners.IAcceptReject;
import pk.gov.dalvotra.sis.models.TreeDetails;
import pk.gov.dalvotra.sis.models.TreeType;
import pk.gov.dalvotra.sis.utils.AppUtil;

/**
 * Rows of the school's plantation entries: tree type, plantation date, number of trees and a
 * delete action, whose taps go to the accept/reject listener with the row's position.
 */
public class TreeAdapter extends BaseListAdapter {

    private IAcceptReject deleteListener;
    /**
     * Tree type names by id, read once from the stored tree types.
     */
    private HashMap<String, String> typeNames = new HashMap<>();

    public TreeAdapter(Activity activity, LinearLayout.LayoutParams[] rowParams, ArrayList items, IAcceptReject deleteListener) {
        // The base gets no screen type and no click listener, so only delete taps are reported.
        super(activity, rowParams, items, null, null);
        this.deleteListener = deleteListener;
        // The tree types are read once, on the thread that constructs the adapter. Types stored
        // later appear only in a new adapter, and when an id repeats the last entry wins.
        for (Object object : DatabaseHelper.getInstance().getTreeTypes()) {
            TreeType treeType = (TreeType) object;
            typeNames.put(treeType.getItem_id(), treeType.getItem_name());
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.row_base_3_cols_detailed, null, false);
        view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        final DetailViewHolder holder = new DetailViewHolder(view);
        // Only the fourth cell is tappable, and its listener is attached once per holder.
        holder.fourthText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time because holders are reused. NO_POSITION drops
                // the tap.
                int position = holder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION && deleteListener != null) {
                    deleteListener.onItemClick(position, v);
                }
            }
        });
        return holder;
    }

    @Override
    protected void bindViewHolder(BaseViewHolder viewHolder, int position, Object item, boolean isSelected) {
        DetailViewHolder holder = (DetailViewHolder) viewHolder;
        TreeDetails treeDetails = (TreeDetails) item;
        String typeName = typeNames.get(treeDetails.getTreeTypeId());
        // An id with no stored type shows the raw id in place of a name.
        holder.firstText.setText(typeName != null ? typeName : AppUtil.getValue(treeDetails.getTreeTypeId()));
        holder.secondText.setText(getPlantationDate(treeDetails));
        holder.thirdText.setText(AppUtil.getValue(treeDetails.getCount()));
        // Every row shows the same delete label.
        holder.fourthText.setText(activity.getString(R.string.tree_delete));
        styleRow(holder, position);
    }

    /**
     * The month is kept only for recent years, so the date is "March 2025" or just "2010"; the
     * year 1999 stands for trees planted before 2000.
     */
    private String getPlantationDate(TreeDetails treeDetails) {
        String year = AppUtil.getValue(treeDetails.getPlantationYear());
        // Only the exact text "1999" maps to the before-2000 label.
        if (year.contentEquals("1999")) {
            return activity.getString(R.string.tree_planted_before_2000);
        }
        String month = AppUtil.getValue(treeDetails.getPlantationMonth());
        // For example, month "March" with year "2025" gives "March 2025", and an empty month with
        // "2010" gives "2010".
        return month.isEmpty() ? year : month + " " + year;
    }
}
