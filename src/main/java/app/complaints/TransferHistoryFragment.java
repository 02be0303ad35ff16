package app.complaints;

import java.util.ArrayList;

import app.adapters.BaseListAdapter;
import app.adapters.TransferLogAdapter;
import app.data.DatabaseHelper;
import app.ui.base.AttendanceSummaryFragment;

import pk.gov.dalvotra.sis.MyApplication;
import pk.gov.dalvotra.sis.R;

/**
 * The school's teacher transfer history, as the staff screen last fetched it into the transfer_log
 * table: each teacher with the joining and leaving dates.
 */
public class TransferHistoryFragment extends AttendanceSummaryFragment {

    /**
     * The adapter is handed this same list object, so loadItems refills it in place instead of
     * assigning a new list.
     */
    protected ArrayList transferLogs = new ArrayList();

    @Override
    public BaseListAdapter createAdapter() {
        return new TransferLogAdapter(getActivity(), createFourColumnLayoutParams(), transferLogs, type, this);
    }

    @Override
    public String getEmptyMessage() {
        return MyApplication.getInstance().getResources().getString(R.string.label_no_transfer_history);
    }

    @Override
    public String[] getColumnHeaders() {
        return new String[]{"#", "Name", "Joining Date", "Leaving Date"};
    }

    @Override
    public ArrayList getItems() {
        return transferLogs;
    }

    @Override
    protected void loadItems() {
        // Cleared first so a reload replaces the rows rather than appending a second copy of them.
        transferLogs.clear();
        transferLogs.addAll(DatabaseHelper.getInstance().getTransferLogs(null));
    }
}
