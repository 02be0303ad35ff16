package adapters;

import android.content.Context;

import java.util.List;

import pk.gov.dalvotra.sis.hrintegration.model.CountryVisit;

/**
 * Rows of the foreign visits list: the country, the dates and who funded the visit.
 */
public class CountryAdapter extends HrListAdapter {

    public CountryAdapter(Context context, List items) {
        super(context, items);
    }

    @Override
    protected String[] getColumns(Object item) {
        CountryVisit record = (CountryVisit) item;
        // The two dates share one column, e.g. "2001" and "2003" give "2001 - 2003". If only one
        // date is set, that date shows alone.
        return new String[]{record.getCountry(), range(record.getDurationfrom(), record.getDurationto()), record.getFundedBy()};
    }
}
