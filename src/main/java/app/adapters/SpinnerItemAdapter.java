package app.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import pk.gov.dalvotra.sis.models.SpinnerItem;

/**
 * Spinner adapter over id/name pairs: each row shows the item's name, and the selected item keeps
 * its id. When disableFirst is set, the first entry is a prompt that cannot be picked.
 */
public class SpinnerItemAdapter extends ArrayAdapter<SpinnerItem> {

    private final boolean disableFirst;

    public SpinnerItemAdapter(Context context, int resource, List<SpinnerItem> items, boolean disableFirst) {
        super(context, resource, items);
        this.disableFirst = disableFirst;
    }

    @Override
    public boolean isEnabled(int position) {
        // Only position 0 is disabled, and only with disableFirst. The drop-down does not let a
        // disabled row be picked.
        return !(disableFirst && position == 0);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The superclass fills the row from the item's toString. showName then puts the item's
        // name over it, so toString does not matter here.
        View view = super.getView(position, convertView, parent);
        showName(view, position);
        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View view = super.getDropDownView(position, convertView, parent);
        showName(view, position);
        // The prompt row is greyed; every other row is black.
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(isEnabled(position) ? Color.BLACK : Color.GRAY);
        }
        return view;
    }

    private void showName(View view, int position) {
        SpinnerItem item = getItem(position);
        // The name is set only when the row is itself a TextView. A null item keeps the superclass
        // text.
        if (view instanceof TextView && item != null) {
            ((TextView) view).setText(item.getItem_name());
        }
    }
}
