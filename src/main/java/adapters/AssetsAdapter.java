package adapters;

import android.content.Context;

import java.util.List;

import pk.gov.dalvotra.sis.hrintegration.model.Assets;

/**
 * Rows of the assets list: details, the date last declared and the value at joining.
 */
public class AssetsAdapter extends HrListAdapter {

    public AssetsAdapter(Context context, List items) {
        super(context, items);
    }

    @Override
    protected String[] getColumns(Object item) {
        Assets record = (Assets) item;
        // The order is the cell order, details first. A null value shows as a blank cell.
        return new String[]{record.getDetails(), record.getLastDeclared(), record.getAtTheTimeOfJoiningTime()};
    }
}
