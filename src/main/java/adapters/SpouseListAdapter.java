package adapters;

import android.content.Context;

import java.util.List;

import pk.gov.dalvotra.sis.hrintegration.model.Spouse;

/**
 * Rows of the spouse list: the spouse's name, organization and post.
 */
public class SpouseListAdapter extends HrListAdapter {

    public SpouseListAdapter(Context context, List items) {
        super(context, items);
    }

    @Override
    protected String[] getColumns(Object item) {
        Spouse record = (Spouse) item;
        // Name, organization and post fill the three cells in order. A null value leaves its cell
        // blank.
        return new String[]{record.getSpouseName(), record.getOrganization(), record.getPost()};
    }
}
