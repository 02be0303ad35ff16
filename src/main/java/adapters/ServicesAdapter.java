package adapters;

import android.content.Context;

import java.util.List;

import pk.gov.dalvotra.sis.hrintegration.model.Service;

/**
 * Rows of the services list: the post held, its dates and the station.
 */
public class ServicesAdapter extends HrListAdapter {

    public ServicesAdapter(Context context, List items) {
        super(context, items);
    }

    @Override
    protected String[] getColumns(Object item) {
        Service record = (Service) item;
        // The post held and the station frame a single column of both dates, or the one date that
        // is set.
        return new String[]{record.getNarrativepostheld(), range(record.getPostheldfrom(), record.getPostheldto()), record.getStation()};
    }
}
