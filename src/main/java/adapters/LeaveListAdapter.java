package adapters;

import android.content.Context;

import java.util.List;

import pk.gov.dalvotra.sis.hrintegration.model.leave.LeaveInfo;
import pk.gov.dalvotra.sis.utils.AppUtil;

/**
 * Rows of the leave lists: the applicant (when the list has one) with the leave type, the dates
 * and the status.
 */
public class LeaveListAdapter extends HrListAdapter {

    public LeaveListAdapter(Context context, List items) {
        super(context, items);
    }

    @Override
    protected String[] getColumns(Object item) {
        LeaveInfo leave = (LeaveInfo) item;
        String type = leave.getLeaveType();
        // When an officer name is present, the first cell takes two lines, the name above the
        // leave type.
        if (leave.getOfficerName() != null && !leave.getOfficerName().equals("")) {
            type = leave.getOfficerName() + "\n" + type;
        }
        // Both dates are converted to display format before they are joined into one column.
        return new String[]{type,
                range(AppUtil.convertDateToDisplayFormat(leave.getLeaveFrom()), AppUtil.convertDateToDisplayFormat(leave.getLeaveTo())),
                leave.getStatus()};
    }
}
