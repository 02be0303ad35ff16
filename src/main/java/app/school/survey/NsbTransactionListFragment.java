/*
 * Shows one year's bank-and-cash book as a list of receipts and expenses read from the local
 * database, and lets the user delete a row after confirming. Receipts and expenses are loaded,
 * sorted by date string and flattened into NsbCommonDataModel rows held in one list that the
 * adapter displays. Deleting a row first adjusts the school's stored account balances in memory.
 * It then either posts the change to the server or, when offline or when the entry has no server
 * id, applies it locally and queues the same request for later sync. Both paths remove the row,
 * save the entry and account, and push the new balances to the hosting NsbSummaryActivity.
 */
package app.school.survey;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.volley.AuthFailureError;
import com.android.volley.VolleyError;
import com.android.volley.NoConnectionError;
import com.android.volley.TimeoutError;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import app.adapters.BaseListAdapter;
import app.adapters.NsbSummaryAdapter;
import app.data.DatabaseHelper;
import app.network.SyncManager;
import app.ui.BaseListFragment;
import app.ui.BaseFragment;
import display.ScreenMetrics;
import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.listeners.IAcceptReject;
import pk.gov.dalvotra.sis.listeners.IResponseListener;
import pk.gov.dalvotra.sis.models.Account;
import pk.gov.dalvotra.sis.models.NsbCommonDataModel;
import pk.gov.dalvotra.sis.models.NsbExpense;
import pk.gov.dalvotra.sis.models.NsbReceipt;
import pk.gov.dalvotra.sis.utils.AppPreferences;
import pk.gov.dalvotra.sis.utils.AppUtil;
import pk.gov.dalvotra.sis.utils.Connectivity;
import pk.gov.dalvotra.sis.views.school_info.NsbSummaryActivity;

public class NsbTransactionListFragment extends BaseListFragment implements IAcceptReject {
    /**
     * Rows shown by the adapter, as NsbCommonDataModel objects, with receipts ahead of expenses;
     * loadData clears and refills it, and the delete paths remove rows from it by position.
     */
    ArrayList transactions = new ArrayList();
    /**
     * The account year, the month position (0 for the whole year) and whether rows may be deleted,
     * as the hosting screen passes them.
     */
    private int year, month;
    private boolean readOnly;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Without arguments the fields keep their defaults, so year is 0, month is 0 (the
        // whole-year queries are used) and rows are deletable.
        Bundle arguments = getArguments();
        if (arguments != null) {
            year = arguments.getInt("key_nsb_selected_year");
            month = arguments.getInt("key_nsb_selected_month");
            readOnly = arguments.getBoolean(Constants.READONLY);
        }
    }

    @Override
    public BaseListAdapter createAdapter() {
        // The adapter receives this same list and this fragment as the accept/reject listener, so
        // the row positions it reports index straight into transactions.
        return new NsbSummaryAdapter(getActivity(), createLayoutParams(), transactions, this, readOnly);
    }

    @Override
    public String getEmptyMessage() {
        return "";
    }

    @Override
    public String[] getFilters() {
        // Four column headings, matching the four widths built in createLayoutParams.
        return new String[]{"Date", "Description", "Amount", "Action"};
    }

    @Override
    public ArrayList getItems() {
        return transactions;
    }

    /**
     * Rebuilds the list from the local database. A positive month limits the rows to that month;
     * otherwise the whole year is loaded.
     */
    @Override
    public void loadData() {
        transactions.clear();
        ArrayList receiptLookupList = new ArrayList();
        ArrayList expenseLookupList = new ArrayList();
        // month is tested with > 0, so any value of zero or below selects the yearly queries for
        // both receipts and expenses.
        ArrayList list = month > 0 ? DatabaseHelper.getInstance().getPendingReceiptsByMonth(year, month) : DatabaseHelper.getInstance().getPendingReceiptsByYear(year);
        ArrayList list2 = month > 0 ? DatabaseHelper.getInstance().getExpensesByYearMonth(year, month) : DatabaseHelper.getInstance().getExpensesByYear(year);
        // Each group is sorted before flattening; the two groups are not merged, so the newest
        // expense still appears after the oldest receipt.
        list2 = sortExpensesByDate(list2);
        list = sortReceiptsByDate(list);
        populateDataModels(list, list2);
    }

    /**
     * loadData only refills the list; onDataReceived hands it to the base list so the screen
     * redraws with the new rows.
     */
    public void reloadData() {
        loadData();
        onDataReceived(transactions);
    }

    /**
     * The dialog's confirm button always closes it, and on an AuthFailureError it also logs the
     * user out and opens the login screen; the map argument plays no part in this handling.
     */
    protected void handleError(HashMap hashMap, VolleyError error, boolean flag) {
        SweetAlertDialog.OnSweetClickListener onSweetClickListener = new SweetAlertDialog.OnSweetClickListener() {

            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
                if (error instanceof AuthFailureError) {
                    AppUtil.logout(NsbTransactionListFragment.this.getActivity());
                    AppUtil.showLoginScreen(NsbTransactionListFragment.this.getActivity());
                }
            }
        };
        AppUtil.processErrorResponse(error, this.getActivity(), BaseFragment.currentDialog, onSweetClickListener, flag);
    }

    @Override
    public void hideExtraViews() {
        super.hideExtraViews();
        this.messageText.setVisibility(View.GONE);
        this.messageText.setText("");
        this.headerLayout.setVisibility(View.GONE);
        this.footerLayout.setVisibility(View.GONE);
    }

    @Override
    protected void hideFooterViews() {
        // Besides the base footer views, the empty-state layout and the search field are hidden.
        super.hideFooterViews();
        this.emptyLayout.setVisibility(View.GONE);
        this.searchField.setVisibility(View.GONE);
    }

    @Override
    public void onItemClick(final int position, View view) {
        // Confirming closes the dialog and deletes the row at the clicked position, while
        // cancelling only closes it; nothing is removed until the user confirms.
        SweetAlertDialog.OnSweetClickListener onSweetClickListener = new SweetAlertDialog.OnSweetClickListener() {

            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
                NsbTransactionListFragment.this.deleteEntry(position);
            }
        };
        SweetAlertDialog.OnSweetClickListener onSweetClickListener2 = new SweetAlertDialog.OnSweetClickListener() {

            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
            }
        };
        AppUtil.showDialog(this.getActivity(), "Do you really want to delete this entry?", this.getString(R.string.yes), this.getString(R.string.yes_delete_it), onSweetClickListener, this.getString(R.string.cancel), onSweetClickListener2, 3);
    }

    @Override
    public LinearLayout.LayoutParams[] createLayoutParams() {
        // Column widths are 21, 46, 18 and 14 percent of the screen width, and every cell is 10
        // percent of the width tall; for a 1080-pixel-wide screen that gives 226, 496, 194 and 151
        // pixels, each 108 high, after truncation to int.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int)(ScreenMetrics.screenWidth * 0.21), (int)(ScreenMetrics.screenWidth * 0.1));
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams((int)(ScreenMetrics.screenWidth * 0.46), (int)(ScreenMetrics.screenWidth * 0.1));
        LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams((int)(ScreenMetrics.screenWidth * 0.18), (int)(ScreenMetrics.screenWidth * 0.1));
        LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams((int)(ScreenMetrics.screenWidth * 0.14), (int)(ScreenMetrics.screenWidth * 0.1));
        LinearLayout.LayoutParams[] arrlayoutParams = new LinearLayout.LayoutParams[]{layoutParams, layoutParams2, layoutParams3, layoutParams4};
        // The loop starts at index 1, so the first column gets no margin and each later column
        // gets a 2-pixel left gap from its neighbour.
        int i = 1;
        while (i < 4) {
            arrlayoutParams[i].setMargins(2, 0, 0, 0);
            ++i;
        }
        return arrlayoutParams;
    }

    private ArrayList sortExpensesByDate(ArrayList arrayList) {
        Collections.sort(arrayList, new Comparator<NsbExpense>() {

            @Override
            public int compare(NsbExpense nsbExpense, NsbExpense nsbExpense2) {
                // Arguments are swapped so the order is descending by case-insensitive string
                // comparison; "2021-05-03" sorts before "2021-04-30". The list is sorted in place
                // and the same object is returned.
                return nsbExpense2.getDate().compareToIgnoreCase(nsbExpense.getDate());
            }
        });
        return arrayList;
    }

    private ArrayList sortReceiptsByDate(ArrayList arrayList) {
        Collections.sort(arrayList, new Comparator<NsbReceipt>() {

            @Override
            public int compare(NsbReceipt nsbReceipt, NsbReceipt nsbReceipt2) {
                // Same descending string order as for expenses, applied in place to the receipt
                // list.
                return nsbReceipt2.getDate().compareToIgnoreCase(nsbReceipt.getDate());
            }
        });
        return arrayList;
    }

    /**
     * Undoing an expense for the bank balance: a "Cash" expense leaves it unchanged, any other
     * transfer type adds the amount back. Unparseable strings count as 0.0, so a balance of "1000"
     * and amount "250" on a cheque gives 1250.0, while an unreadable amount gives 1000.0.
     */
    private double calculateAccountBalanceAfterExpense(Account account, NsbExpense nsbExpense) {
        double balance = 0.0;
        double amount = 0.0;
        try {
            balance = Double.valueOf(account.getNsbCurrentAccountBalance());
        }
        catch (Exception e) {}
        try {
            amount = Double.valueOf(nsbExpense.getAmount());
        }
        catch (Exception e) {}
        if (nsbExpense.getTransferType().equals("Cash")) return balance;
        return balance + amount;
    }

    /**
     * Undoing a receipt takes its amount off the bank balance; with balance "1000" and amount
     * "250" the result is 750.0, and either value failing to parse is treated as 0.0.
     */
    private double calculateAccountBalanceAfterReceipt(Account account, NsbReceipt nsbReceipt) {
        double balance = 0.0;
        double amount = 0.0;
        try {
            balance = Double.valueOf(account.getNsbCurrentAccountBalance());
        }
        catch (Exception e) {}
        try {
            amount = Double.valueOf(nsbReceipt.getAmount());
        }
        catch (Exception e) {}
        return balance - amount;
    }

    /**
     * Undoing an expense for the cash balance: a "Cash" expense adds the amount back; otherwise
     * only a cheque type of "Self" (any case) changes it, by subtracting the amount, and every
     * other cheque type leaves it unchanged. For cash "500" and amount "200", Cash gives 700.0,
     * Self gives 300.0.
     */
    private double calculateCashBalanceAfterExpense(Account account, NsbExpense nsbExpense) {
        double balance = 0.0;
        double amount = 0.0;
        try {
            balance = Double.valueOf(account.getNsbCurrentCashBalance());
        }
        catch (Exception e) {}
        try {
            amount = Double.valueOf(nsbExpense.getAmount());
        }
        catch (Exception e) {}
        if (nsbExpense.getTransferType().equals("Cash")) return balance + amount;
        if (!nsbExpense.getChequeType().equalsIgnoreCase("Self")) return balance;
        return balance - amount;
    }

    /**
     * Builds the request body shared by both delete calls and their offline copies; the second
     * value is the server id of the entry being deleted, not of the account.
     */
    private HashMap buildAccountParams(String string, String string2, String string3, String string4) {
        HashMap hashMap = new HashMap();
        hashMap.put("sa_id", string);
        hashMap.put("sna_id", string2);
        hashMap.put("sa_nsb_current_cash_balance", string3);
        hashMap.put("sa_nsb_current_account_balance", string4);
        return hashMap;
    }

    private void populateDataModels(ArrayList receipts, ArrayList expenses) {
        // A null or empty list adds nothing, so either group may be missing without affecting the
        // other.
        if (receipts != null && receipts.size() > 0) {
            for (Object item : receipts) {
                NsbReceipt nsbReceipt = (NsbReceipt)item;
                NsbCommonDataModel nsbCommonDataModel = new NsbCommonDataModel();
                // dataType 1 marks a receipt and 2 an expense; deleteEntry relies on this to
                // choose the delete path.
                nsbCommonDataModel.dataType = 1;
                nsbCommonDataModel.localDbId = nsbReceipt.getLocalDbId();
                nsbCommonDataModel.serverId = nsbReceipt.getServerId();
                nsbCommonDataModel.amount = nsbReceipt.getAmount();
                nsbCommonDataModel.date = nsbReceipt.getDate();
                nsbCommonDataModel.description = nsbReceipt.getDescription();
                this.transactions.add(nsbCommonDataModel);
            }
        }
        if (expenses == null || expenses.size() <= 0) return;
        for (Object item : expenses) {
            NsbExpense nsbExpense = (NsbExpense)item;
            NsbCommonDataModel nsbCommonDataModel = new NsbCommonDataModel();
            nsbCommonDataModel.dataType = 2;
            nsbCommonDataModel.localDbId = nsbExpense.getLocalDbId();
            nsbCommonDataModel.serverId = nsbExpense.getServerId();
            nsbCommonDataModel.amount = nsbExpense.getAmount();
            nsbCommonDataModel.date = nsbExpense.getDate();
            nsbCommonDataModel.transferType = nsbExpense.getTransferType();
            nsbCommonDataModel.chequeType = nsbExpense.getChequeType();
            // An expense with a blank category is shown as a bank-to-petty-cash transfer;
            // otherwise the label is "category/subcategory".
            if (AppUtil.getValue(nsbExpense.getCategory()).isEmpty()) {
                nsbCommonDataModel.description = "Transfer from Bank to Petty Cash";
            } else {
                nsbCommonDataModel.description = nsbExpense.getCategory() + "/" + nsbExpense.getSubCategory();
            }
            this.transactions.add(nsbCommonDataModel);
        }
    }

    private void deleteEntry(int position) {
        // Positions past the end of the list are ignored, which covers a row already removed by an
        // earlier delete.
        if (position >= this.transactions.size()) return;
        NsbCommonDataModel nsbCommonDataModel = (NsbCommonDataModel)this.transactions.get(position);
        if (nsbCommonDataModel.dataType == 1) {
            this.deleteReceipt(nsbCommonDataModel.getNsbReceipt(), position);
            return;
        }
        this.deleteExpense(nsbCommonDataModel.getNsbExpense(), position);
    }

    private void deleteExpense(final NsbExpense nsbExpense, final int position) {
        // The account row is chosen by the school id kept in preferences and the fragment's year.
        // Both balances are updated on this object before the request is sent, so the map below
        // carries the balances as they will be after the delete.
        final Account account = DatabaseHelper.getInstance().getAccount("school_idFk = " + AppPreferences.getInt("schools", 0) + " AND " + "year" + " ='" + this.year + "'");
        account.setNsbCurrentAccountBalance("" + this.calculateAccountBalanceAfterExpense(account, nsbExpense));
        account.setNsbCurrentCashBalance("" + this.calculateCashBalanceAfterExpense(account, nsbExpense));
        final HashMap hashMap = this.buildAccountParams(account.getSa_id(), nsbExpense.getServerId(), account.getNsbCurrentCashBalance(), account.getNsbCurrentAccountBalance());
        final String title = this.getString(R.string.nsb_expense_delete_title);
        final String message = this.getString(R.string.nsb_expense_delete_message);
        Log.d("NsbDebug", "" + nsbExpense.getServerId());
        // The server is called only when there is a connection and the expense has a server id; an
        // expense that has no server id takes the local path even when online.
        if (Connectivity.isConnected(this.getActivity()) && !AppUtil.getValue(nsbExpense.getServerId()).isEmpty()) {
            this.showDialog(title, message);
            this.submitExpense(Constants.API_URL, hashMap, Constants.DELETE_NSB_EXPENSE, title, message, nsbExpense, position, account);
            return;
        }
        if (BaseFragment.currentDialog != null) {
            BaseFragment.currentDialog.dismiss();
        }
        // Adapter and backing list are each removed from under their own size check, so a position
        // already gone from one is not removed again there.
        if (position < this.adapter.getItemCount()) {
            this.adapter.removeItem(position);
            this.adapter.notifyDataSetChanged();
        }
        if (position < this.transactions.size()) {
            this.transactions.remove(position);
        }
        // The row is removed from the screen even if the fragment has lost its activity, but
        // nothing is saved or queued in that case.
        if (this.getActivity() == null) return;
        // The expense is saved with status 1 and the adjusted account is saved, then the same
        // request is queued offline under the expense's local id so a later sync can send it.
        nsbExpense.setStatus(1);
        DatabaseHelper.getInstance().updateNsbExpense(nsbExpense);
        DatabaseHelper.getInstance().saveAccount(account);
        AppUtil.saveToOffline(this.getActivity(), Constants.DELETE_NSB_EXPENSE, hashMap, message, title, (int)nsbExpense.getLocalDbId(), false);
        ((NsbSummaryActivity)this.getActivity()).updateBalanceViews(account.getNsbCurrentCashBalance(), account.getNsbCurrentAccountBalance());
    }

    private void deleteReceipt(final NsbReceipt nsbReceipt, final int position) {
        // Only the bank balance changes when a receipt is deleted; the cash balance is sent as
        // stored.
        final Account account = DatabaseHelper.getInstance().getAccount("school_idFk = " + AppPreferences.getInt("schools", 0) + " AND " + "year" + " ='" + this.year + "'");
        account.setNsbCurrentAccountBalance("" + this.calculateAccountBalanceAfterReceipt(account, nsbReceipt));
        final HashMap hashMap = this.buildAccountParams(account.getSa_id(), nsbReceipt.getServerId(), account.getNsbCurrentCashBalance(), account.getNsbCurrentAccountBalance());
        String title = this.getString(R.string.nsb_receipt_delete_title);
        String message = this.getString(R.string.nsb_receipt_delete_message);
        // As with expenses, the server path needs both a connection and a non-empty server id;
        // everything else is handled locally and queued.
        if (Connectivity.isConnected(this.getActivity()) && !AppUtil.getValue(nsbReceipt.getServerId()).isEmpty()) {
            this.showDialog(title, message);
            this.submitReceipt(Constants.API_URL, hashMap, Constants.DELETE_NSB_RECEIPT, title, message, nsbReceipt, position, account);
            return;
        }
        if (BaseFragment.currentDialog != null) {
            BaseFragment.currentDialog.dismiss();
        }
        if (position < this.adapter.getItemCount()) {
            this.adapter.removeItem(position);
            this.adapter.notifyDataSetChanged();
        }
        if (position < this.transactions.size()) {
            this.transactions.remove(position);
        }
        // Without an activity the row is gone from the list but the receipt, account and offline
        // queue are left untouched.
        if (this.getActivity() == null) return;
        nsbReceipt.setStatus(1);
        DatabaseHelper.getInstance().updateNsbReceipt(nsbReceipt);
        DatabaseHelper.getInstance().saveAccount(account);
        AppUtil.saveToOffline(this.getActivity(), Constants.DELETE_NSB_RECEIPT, hashMap, message, title, (int)nsbReceipt.getLocalDbId(), false);
        ((NsbSummaryActivity)this.getActivity()).updateBalanceViews(account.getNsbCurrentCashBalance(), account.getNsbCurrentAccountBalance());
    }

    private void submitReceipt(String url, final HashMap hashMap, final String offlineMethod, final String title, final String message, final NsbReceipt nsbReceipt, final int position, final Account account) {
        try {
        SyncManager.getInstance().postRequestToServer(hashMap, url, new IResponseListener(){

            @Override
            public void onError(VolleyError error) {
                // Callbacks arriving after the fragment is detached are dropped, since the list,
                // dialog and activity may no longer be usable.
                if (!NsbTransactionListFragment.this.isAdded()) return;
                // connection problems: remove the entry locally and queue the request for later sync
                if (error != null && error instanceof NoConnectionError || error != null && error.getCause() != null && error.getCause() instanceof UnknownHostException || error != null && error instanceof TimeoutError) {
                    // Only no-connection, timeout and unknown-host errors reach this branch; it
                    // repeats the offline delete path so the user sees the row removed and the
                    // request is retried later.
                    if (BaseFragment.currentDialog != null) {
                        BaseFragment.currentDialog.dismiss();
                    }
                    if (position < NsbTransactionListFragment.this.adapter.getItemCount()) {
                        NsbTransactionListFragment.this.adapter.removeItem(position);
                        NsbTransactionListFragment.this.adapter.notifyDataSetChanged();
                    }
                    if (position < NsbTransactionListFragment.this.transactions.size()) {
                        NsbTransactionListFragment.this.transactions.remove(position);
                    }
                    if (NsbTransactionListFragment.this.getActivity() == null) return;
                    // A null account stops here, after the row has already left the list but
                    // before anything is saved or queued.
                    if (account == null) return;
                    {
                        AppUtil.saveToOffline(NsbTransactionListFragment.this.getActivity(), offlineMethod, hashMap, message, title, (int)nsbReceipt.getLocalDbId(), false);
                        nsbReceipt.setStatus(1);
                        DatabaseHelper.getInstance().updateNsbReceipt(nsbReceipt);
                        DatabaseHelper.getInstance().saveAccount(account);
                        ((NsbSummaryActivity)NsbTransactionListFragment.this.getActivity()).updateBalanceViews(account.getNsbCurrentCashBalance(), account.getNsbCurrentAccountBalance());
                        return;
                    }
                }
                // Any other error, including server and auth failures, leaves the row in place and
                // goes through handleError.
                NsbTransactionListFragment.this.handleError(hashMap, error, false);
            }

            @Override
            public void onResponse(String string) {
                if (NsbTransactionListFragment.this.isAdded() == false) return;
                try {
                    JSONObject jSONObject = new JSONObject(string);
                    // The server reply must be JSON with a boolean "success" and a "message"; a
                    // missing key or unreadable body throws JSONException, which is only printed,
                    // leaving the row and the open dialog unchanged.
                    if (jSONObject.getBoolean("success")) {
                        if (position < NsbTransactionListFragment.this.adapter.getItemCount()) {
                            NsbTransactionListFragment.this.adapter.removeItem(position);
                            NsbTransactionListFragment.this.adapter.notifyDataSetChanged();
                        }
                        if (position < NsbTransactionListFragment.this.transactions.size()) {
                            NsbTransactionListFragment.this.transactions.remove(position);
                        }
                        nsbReceipt.setStatus(1);
                        DatabaseHelper.getInstance().updateNsbReceipt(nsbReceipt);
                        DatabaseHelper.getInstance().saveAccount(account);
                        ((NsbSummaryActivity)NsbTransactionListFragment.this.getActivity()).updateBalanceViews(account.getNsbCurrentCashBalance(), account.getNsbCurrentAccountBalance());
                        // The progress dialog is reused in place, turned into a success alert
                        // showing the server's message with an OK button that closes it.
                        BaseFragment.currentDialog.setConfirmText(NsbTransactionListFragment.this.getString(R.string.ok));
                        BaseFragment.currentDialog.changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                        BaseFragment.currentDialog.setContentText(jSONObject.getString("message"));
                        BaseFragment.currentDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener(){

                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismissWithAnimation();
                            }
                        });
                    } else {
                        // On a refusal the row and stored data stay as they were, and the dialog
                        // shows the server's message as an error.
                        BaseFragment.currentDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
                        BaseFragment.currentDialog.setContentText(jSONObject.getString("message"));
                    }
                }
                catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void submitExpense(String url, final HashMap hashMap, final String offlineMethod, final String title, final String message, final NsbExpense nsbExpense, final int position, final Account account) {
        try {
        SyncManager.getInstance().postRequestToServer(hashMap, url, new IResponseListener(){

            @Override
            public void onError(VolleyError error) {
                // Same guard as for receipts: nothing is touched once the fragment is detached.
                if (!NsbTransactionListFragment.this.isAdded()) return;
                // connection problems: remove the entry locally and queue the request for later sync
                if (error != null && error instanceof NoConnectionError || error != null && error.getCause() != null && error.getCause() instanceof UnknownHostException || error != null && error instanceof TimeoutError) {
                    if (BaseFragment.currentDialog != null) {
                        BaseFragment.currentDialog.dismiss();
                    }
                    if (position < NsbTransactionListFragment.this.adapter.getItemCount()) {
                        NsbTransactionListFragment.this.adapter.removeItem(position);
                        NsbTransactionListFragment.this.adapter.notifyDataSetChanged();
                    }
                    if (position < NsbTransactionListFragment.this.transactions.size()) {
                        NsbTransactionListFragment.this.transactions.remove(position);
                    }
                    if (NsbTransactionListFragment.this.getActivity() == null) return;
                    // A null account returns after the row has been removed but before anything is
                    // saved or queued.
                    if (account == null) return;
                    {
                        nsbExpense.setStatus(1);
                        DatabaseHelper.getInstance().updateNsbExpense(nsbExpense);
                        DatabaseHelper.getInstance().saveAccount(account);
                        AppUtil.saveToOffline(NsbTransactionListFragment.this.getActivity(), offlineMethod, hashMap, message, title, (int)nsbExpense.getLocalDbId(), false);
                        ((NsbSummaryActivity)NsbTransactionListFragment.this.getActivity()).updateBalanceViews(account.getNsbCurrentCashBalance(), account.getNsbCurrentAccountBalance());
                        return;
                    }
                }
                // Errors that are not connection problems keep the row and are reported through
                // handleError.
                NsbTransactionListFragment.this.handleError(hashMap, error, false);
            }

            @Override
            public void onResponse(String string) {
                if (NsbTransactionListFragment.this.isAdded() == false) return;
                try {
                    JSONObject jSONObject = new JSONObject(string);
                    // Success removes the row and saves the expense with status 1 together with
                    // the already-adjusted account; the activity's balance views are updated
                    // before the dialog changes.
                    if (jSONObject.getBoolean("success")) {
                        if (position < NsbTransactionListFragment.this.adapter.getItemCount()) {
                            NsbTransactionListFragment.this.adapter.removeItem(position);
                            NsbTransactionListFragment.this.adapter.notifyDataSetChanged();
                        }
                        if (position < NsbTransactionListFragment.this.transactions.size()) {
                            NsbTransactionListFragment.this.transactions.remove(position);
                        }
                        nsbExpense.setStatus(1);
                        DatabaseHelper.getInstance().updateNsbExpense(nsbExpense);
                        DatabaseHelper.getInstance().saveAccount(account);
                        ((NsbSummaryActivity)NsbTransactionListFragment.this.getActivity()).updateBalanceViews(account.getNsbCurrentCashBalance(), account.getNsbCurrentAccountBalance());
                        // The shared dialog switches to a success alert with the server's text;
                        // its OK button only closes it.
                        BaseFragment.currentDialog.setConfirmText(NsbTransactionListFragment.this.getString(R.string.ok));
                        BaseFragment.currentDialog.changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                        BaseFragment.currentDialog.setContentText(jSONObject.getString("message"));
                        BaseFragment.currentDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener(){

                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismissWithAnimation();
                            }
                        });
                    } else {
                        // A refused delete keeps every local change unsaved; the in-memory account
                        // object still holds the adjusted balances, but they are not persisted.
                        BaseFragment.currentDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
                        BaseFragment.currentDialog.setContentText(jSONObject.getString("message"));
                    }
                }
                catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        } catch (JSONException e) {
            // A JSONException from building or sending the request is printed and nothing else
            // happens, so the dialog opened by deleteExpense remains showing.
            e.printStackTrace();
        }
    }

}
