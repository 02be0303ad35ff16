/*
 * Supplies the achievements list's single column, the description, to the shared HR row, which
 * blanks a null text and hides the two unused cells.
 */
package adapters;

import android.content.Context;

import java.util.List;

import pk.gov.dalvotra.sis.hrintegration.model.Achievement;

/**
 * Rows of the achievements list: the achievement's description.
 */
public class AchievementAdapter extends HrListAdapter {

    public AchievementAdapter(Context context, List items) {
        super(context, items);
    }

    @Override
    protected String[] getColumns(Object item) {
        Achievement record = (Achievement) item;
        return new String[]{record.getDescription()};
    }
}
