package adapters;

import android.content.Context;

import java.util.List;

import pk.gov.dalvotra.sis.hrintegration.model.Training;

/**
 * Rows of the training lists (mandatory and foreign): institution, country and dates.
 */
public class TrainingAdapter extends HrListAdapter {

    public TrainingAdapter(Context context, List items) {
        super(context, items);
    }

    @Override
    protected String[] getColumns(Object item) {
        Training record = (Training) item;
        // The dates go last, as one column of "from - to" or the single date that is set.
        return new String[]{record.getInstitution(), record.getCountry(), range(record.getDurationfrom(), record.getDurationto())};
    }
}
