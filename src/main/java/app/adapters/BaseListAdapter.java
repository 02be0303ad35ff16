package app.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import pk.gov.dalvotra.sis.MyApplication;
import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.listeners.IClickListener;
import pk.gov.dalvotra.sis.listeners.IClickListenerWithView;

/**
 * Base of the table-like lists: each row is a horizontal LinearLayout whose text cells are sized by
 * rowParams, the first cell shows the row number, and rows alternate the even and odd colours. A
 * row tap is reported to the click listener.
 */
public class BaseListAdapter extends RecyclerView.Adapter<BaseListAdapter.BaseViewHolder> {

    protected Activity activity;
    protected LinearLayout.LayoutParams[] rowParams;
    protected ArrayList items;
    protected Constants.ScreenType screenType;
    protected IClickListener clickListener;
    protected IClickListenerWithView viewClickListener;
    /**
     * -1 means no row is selected. This value is compared with the bound position in
     * onBindViewHolder and styleRow.
     */
    protected int selectedPosition = -1;

    public BaseListAdapter(Activity activity, LinearLayout.LayoutParams[] rowParams, ArrayList items, Constants.ScreenType screenType, IClickListener clickListener) {
        this(activity, rowParams, items, screenType, clickListener, null);
    }

    public BaseListAdapter(Activity activity, LinearLayout.LayoutParams[] rowParams, ArrayList items, Constants.ScreenType screenType, IClickListener clickListener, IClickListenerWithView viewClickListener) {
        this.activity = activity;
        this.rowParams = rowParams;
        // A null list becomes empty, so getItemCount gives 0.
        this.items = items != null ? items : new ArrayList();
        this.screenType = screenType;
        this.clickListener = clickListener;
        this.viewClickListener = viewClickListener;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the layout params are set by hand to make the row span the
        // full width.
        View view = LayoutInflater.from(activity).inflate(R.layout.row_base_list, null, false);
        view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The row number counts from 1, e.g. position 0 shows "1". It is set here so subclasses
        // only fill their own columns.
        holder.firstText.setText(Integer.toString(position + 1));
        bindViewHolder(holder, position, getItem(position), position == selectedPosition);
    }

    /**
     * Fills the row's cells from the item; subclasses bind their own columns. Here the item's text
     * goes in the second cell.
     */
    protected void bindViewHolder(BaseViewHolder holder, int position, Object item, boolean isSelected) {
        // A null item shows as the text "null".
        holder.secondText.setText(String.valueOf(item));
        styleRow(holder, position);
    }

    /**
     * Gives every cell of the row the alternating row colour, or the selection colour on the
     * selected row, and the cell's normal text colour.
     */
    protected void styleRow(BaseViewHolder holder, int position) {
        int color;
        // The selection colour wins over the alternating shade.
        if (position == selectedPosition) {
            color = activity.getResources().getColor(R.color.row_selected);
        } else {
            // The shade follows position, e.g. rows 0 and 2 use the even colour and row 1 the odd
            // one.
            color = position % 2 == 0 ? MyApplication.evenRowColor : MyApplication.oddRowColor;
        }
        for (CellView cell : holder.cells) {
            cell.applyRowColor(color);
        }
    }

    /**
     * Sets the text colour resource on every cell of the row.
     */
    protected void setTextColorRes(BaseViewHolder holder, int colorRes) {
        int color = activity.getResources().getColor(colorRes);
        for (CellView cell : holder.cells) {
            cell.setTextColor(color);
        }
    }

    /**
     * Sets the background colour resource on every cell of the row.
     */
    protected void setBackgroundColorRes(BaseViewHolder holder, int colorRes) {
        int color = activity.getResources().getColor(colorRes);
        for (CellView cell : holder.cells) {
            cell.setBackgroundColor(color);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    public ArrayList getItemList() {
        return items;
    }

    public void setItems(ArrayList items) {
        // The list is not redrawn here, so the caller has to notify. A null list becomes empty.
        this.items = items != null ? items : new ArrayList();
    }

    /**
     * Removes the item at the position, updates the list and returns the removed item.
     */
    public Object removeItem(int position) {
        // The rows after the removed one are rebound so their numbers drop by one. E.g. removing
        // position 2 of 5 leaves 4 items and rebinds positions 2 and 3.
        Object removed = items.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, items.size() - position);
        return removed;
    }

    /**
     * Marks one row as selected (-1 for none) and redraws the list.
     */
    public void setSelectedPosition(int position) {
        // Every row is redrawn, because both the old and the new selected row change colour.
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    public void setScreenType(Constants.ScreenType screenType) {
        this.screenType = screenType;
    }

    public void setItemClickListener(IClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Row with three cells (row number, then two columns) appended to the inflated LinearLayout.
     */
    public class BaseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public View rowView;
        public CellView firstText, secondText, thirdText;
        final ArrayList<CellView> cells = new ArrayList<>();

        public BaseViewHolder(View view) {
            super(view);
            rowView = view;
            // Cells are appended in column order after whatever the inflated layout holds. A
            // subclass's extra cells therefore follow these three.
            firstText = addCell(0);
            secondText = addCell(1);
            thirdText = addCell(2);
            view.setOnClickListener(this);
        }

        /**
         * Adds the cell for the column; a column that rowParams does not size is hidden.
         */
        protected CellView addCell(int column) {
            CellView cell = new CellView(true, "", activity);
            // A column without params is hidden, so a screen with fewer rowParams shows fewer
            // cells.
            if (rowParams != null && column < rowParams.length && rowParams[column] != null) {
                cell.applyLayoutParams(rowParams[column], true);
            } else {
                cell.setVisibility(View.GONE);
            }
            // Cells are added to the row only when it is a ViewGroup, but they are always kept in
            // cells for styling.
            if (rowView instanceof ViewGroup) {
                ((ViewGroup) rowView).addView(cell);
            }
            cells.add(cell);
            return cell;
        }

        @Override
        public void onClick(View v) {
            // Taps on a row with no adapter position, or with no listener set, are dropped.
            int position = getAdapterPosition();
            if (position != RecyclerView.NO_POSITION && clickListener != null) {
                clickListener.onItemClick(position);
            }
        }
    }

    /**
     * Row with a fourth cell.
     */
    public class DetailViewHolder extends BaseViewHolder {

        public CellView fourthText;

        public DetailViewHolder(View view) {
            super(view);
            // Sized by the fourth column's params, or hidden when rowParams is shorter.
            fourthText = addCell(3);
        }
    }

    /**
     * Row with six cells.
     */
    public class ItemViewHolder extends DetailViewHolder {

        public CellView fifthText, sixthText;

        public ItemViewHolder(View view) {
            super(view);
            // Columns 4 and 5 follow the same rule, hidden when their params are missing.
            fifthText = addCell(4);
            sixthText = addCell(5);
        }
    }
}
