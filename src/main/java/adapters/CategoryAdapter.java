package adapters;

import android.content.Context;

import java.util.List;

import pk.gov.dalvotra.sis.hrintegration.model.MedicalCatrgory;

/**
 * Rows of the medical category list: disease, previous history and last examination.
 */
public class CategoryAdapter extends HrListAdapter {

    public CategoryAdapter(Context context, List items) {
        super(context, items);
    }

    @Override
    protected String[] getColumns(Object item) {
        MedicalCatrgory record = (MedicalCatrgory) item;
        // Disease, history and last examination fill the three cells in that order. A null value
        // leaves its cell blank.
        return new String[]{record.getDisease(), record.getPreviousHistory(), record.getLastExamination()};
    }
}
