package adapters;

import android.content.Context;

import java.util.List;

import pk.gov.dalvotra.sis.hrintegration.model.PersonalInfo;

/**
 * Rows of the personal info list: the type, phone and email.
 */
public class PersonalInfoAdapter extends HrListAdapter {

    public PersonalInfoAdapter(Context context, List items) {
        super(context, items);
    }

    @Override
    protected String[] getColumns(Object item) {
        PersonalInfo record = (PersonalInfo) item;
        // Type, phone and email fill the three cells in order. A null value leaves its cell blank.
        return new String[]{record.getType(), record.getPhone(), record.getEmail()};
    }
}
