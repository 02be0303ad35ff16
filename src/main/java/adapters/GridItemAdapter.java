/*
 * Feeds a grid one tile per GridItem, writing only its title into the tile's text view.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.models.GridItem;

/**
 * Fills a home grid with one tile per grid item, showing the item's title.
 */
public class GridItemAdapter extends ArrayAdapter<GridItem> {

    public GridItemAdapter(Context context, ArrayList<GridItem> items) {
        super(context, R.layout.grid_item, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled tile is reused and only its text is replaced; a tile is inflated only when
        // none is offered.
        View view = convertView;
        if (view == null) {
            // attachToRoot is false because the grid attaches the returned view itself.
            view = LayoutInflater.from(getContext()).inflate(R.layout.grid_item, parent, false);
        }
        TextView titleView = (TextView) view.findViewById(R.id.gridItemTitle);
        titleView.setText(getItem(position).getTitle());
        return view;
    }
}
