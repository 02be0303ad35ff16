package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import pk.gov.dalvotra.sis.R;

/**
 * Base of the HR record lists: each row shows up to three columns of its record, and rows
 * alternate two shades. The list is the screen's own, so its refills show after
 * notifyDataSetChanged; the search box filters rows by the records' text.
 */
public abstract class HrListAdapter extends ArrayAdapter<Object> {

    public HrListAdapter(Context context, List items) {
        super(context, R.layout.row_hr_list_item, items);
    }

    /**
     * The texts of the row's columns, first to last; a row shows as many as are given.
     */
    protected abstract String[] getColumns(Object item);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        if (row == null) {
            row = LayoutInflater.from(getContext()).inflate(R.layout.row_hr_list_item, parent, false);
        }
        // Always three cells. Any cell beyond the columns the record gives is hidden.
        String[] columns = getColumns(getItem(position));
        TextView[] cells = {
                row.findViewById(R.id.row_first),
                row.findViewById(R.id.row_second),
                row.findViewById(R.id.row_third)
        };
        // Both branches are needed because rows are reused. A row hidden for a short record must
        // become visible again for a longer one.
        for (int i = 0; i < cells.length; i++) {
            if (i < columns.length) {
                cells[i].setVisibility(View.VISIBLE);
                // A null column shows as blank rather than "null".
                cells[i].setText(columns[i] == null ? "" : columns[i]);
            } else {
                cells[i].setVisibility(View.GONE);
            }
        }
        // The shade follows position, e.g. rows 0 and 2 use the even colour and row 1 the odd one.
        // It is set on every call because rows are reused.
        row.setBackgroundResource(position % 2 == 0 ? R.color.hr_row_even : R.color.hr_row_odd);
        return row;
    }

    /**
     * "from - to", or the one date there is.
     */
    protected static String range(String from, String to) {
        // If from is missing, to is returned as it is, so the result is null or empty when both
        // dates are missing.
        if (from == null || from.equals("")) {
            return to;
        }
        if (to == null || to.equals("")) {
            return from;
        }
        return from + " - " + to;
    }
}
