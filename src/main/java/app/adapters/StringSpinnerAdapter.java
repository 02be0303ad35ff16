/*
 * An ArrayAdapter of strings whose drop-down shows a pickable entry in black and a rejected one in
 * grey. With disableFirst set, only position 0 is rejected. With it unset, every entry is
 * pickable.
 */
package app.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Spinner adapter over plain strings. When disableFirst is set, the first entry is a prompt that is
 * shown greyed in the drop-down and cannot be picked.
 */
public class StringSpinnerAdapter extends ArrayAdapter<String> {

    private final boolean disableFirst;

    public StringSpinnerAdapter(Context context, int resource, String[] items, boolean disableFirst) {
        // The array is copied into a new ArrayList because Arrays.asList is fixed-size, and
        // ArrayAdapter's add or remove would throw on it. A null array gives an empty list.
        this(context, resource, items != null ? new ArrayList<>(Arrays.asList(items)) : new ArrayList<String>(), disableFirst);
    }

    public StringSpinnerAdapter(Context context, int resource, List<String> items, boolean disableFirst) {
        super(context, resource, items);
        this.disableFirst = disableFirst;
    }

    @Override
    public boolean isEnabled(int position) {
        // With disableFirst false, every position is enabled.
        return !(disableFirst && position == 0);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // The colour is set on every call because drop-down views are recycled. A view that once
        // showed the grey prompt may later show a real entry and must turn black again.
        View view = super.getDropDownView(position, convertView, parent);
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(isEnabled(position) ? Color.BLACK : Color.GRAY);
        }
        return view;
    }
}
