/*
 * Parses an accounts reply on a background thread and rewrites the matching rows. doInBackground
 * builds every Account, NsbReceipt and NsbExpense from the JSON before the first delete, so a
 * malformed reply leaves the database untouched. Writes then go in pairs, deleting by key and then
 * saving. The server's "success" flag is the result, and onPostExecute passes it to the listener
 * on the main thread.
 */
package pk.gov.dalvotra.sis.asynctasks;

import app.data.DatabaseHelper;
import app.database.NsbExpenseTable;
import app.database.NsbReceiptsTable;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pk.gov.dalvotra.sis.listeners.ITaskResultListener;
import pk.gov.dalvotra.sis.models.Account;
import pk.gov.dalvotra.sis.models.NsbExpense;
import pk.gov.dalvotra.sis.models.NsbReceipt;

/**
 * Parses an accounts response off the main thread: the school accounts replace the stored account
 * of the same school and year, and the NSB receipts and expenses replace the stored ones with the
 * same server id.
 */
public class ProcessAccountsTask extends AsyncTask {
    private ITaskResultListener listener;
    private String json;

    public ProcessAccountsTask(String json, ITaskResultListener listener) {
        this.json = json;
        this.listener = listener;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        boolean success = false;
        try {
            JSONObject jsonObject = new JSONObject(json);
            // A missing or non-boolean "success" throws JSONException, which is caught below, and
            // the task returns false.
            boolean responseSuccess = jsonObject.getBoolean("success");
            // A boolean "data" means there are no accounts to store.
            if (jsonObject.get("data") instanceof Boolean)
                return responseSuccess;

            // A "data" that is neither a boolean nor an object throws here and also ends in false.
            JSONObject data = jsonObject.getJSONObject("data");
            // "accounts" is required; the two NSB arrays are optional and are skipped when absent.
            JSONArray jsonArrayAccounts = data.getJSONArray("accounts");
            JSONArray jsonArrayReceipts = data.optJSONArray("nsb_receipts");
            JSONArray jsonArrayExpenses = data.optJSONArray("nsb_expenses");

            ArrayList<Account> accounts = new ArrayList<>();
            for (int i = 0; i < jsonArrayAccounts.length(); i++) {
                accounts.add(parseAccount(jsonArrayAccounts.getJSONObject(i)));
            }

            ArrayList<NsbReceipt> receipts = new ArrayList<>();
            if (jsonArrayReceipts != null) {
                // The column list is fetched once per table and reused for every record.
                String[] columns = ReplyRecords.columns("table_nsb_receipts");
                for (int i = 0; i < jsonArrayReceipts.length(); i++) {
                    // Each record is turned into a one-row Cursor with the table's columns, read
                    // by fromCursor, and closed straight after.
                    Cursor row = ReplyRecords.row(jsonArrayReceipts.getJSONObject(i), columns);
                    receipts.add(NsbReceiptsTable.fromCursor(row));
                    row.close();
                }
            }

            ArrayList<NsbExpense> expenses = new ArrayList<>();
            if (jsonArrayExpenses != null) {
                String[] columns = ReplyRecords.columns("table_nsb_expenditures");
                for (int i = 0; i < jsonArrayExpenses.length(); i++) {
                    Cursor row = ReplyRecords.row(jsonArrayExpenses.getJSONObject(i), columns);
                    expenses.add(NsbExpenseTable.fromCursor(row));
                    row.close();
                }
            }

            // Reached only after every record has parsed.
            DatabaseHelper databaseHelper = DatabaseHelper.getInstance();
            SQLiteDatabase db = databaseHelper.getWritableDatabase();

            // The account of a school and year is kept once; the stored one gives way to the new.
            for (Account account : accounts) {
                // For example, an account with school_idFk "101" and year "2023" first removes the
                // stored row holding those two values.
                db.delete("School_Accounts", "school_idFk = ? AND year = ?",
                        new String[]{String.valueOf(account.getSchool_idFK()), String.valueOf(account.getYear())});
            }
            // Saved after all the deletes, so new accounts are not removed by the loop above.
            databaseHelper.saveAccounts(accounts);

            // sna_id is unique in both tables, so a receipt or expense already stored under the
            // same server id is removed before the new one is written.
            for (NsbReceipt receipt : receipts) {
                // A receipt with server id 15 first removes the stored row whose sna_id is 15.
                db.delete("table_nsb_receipts", "sna_id = ?", new String[]{String.valueOf(receipt.getServerId())});
            }
            for (NsbExpense expense : expenses) {
                db.delete("table_nsb_expenditures", "sna_id = ?", new String[]{String.valueOf(expense.getServerId())});
            }
            // Empty lists are not saved.
            if (receipts.size() > 0)
                databaseHelper.saveNsbReceipts(receipts);
            if (expenses.size() > 0)
                databaseHelper.saveNsbExpenses(expenses);

            // Rows are stored even when the server's flag is false; the flag is only what gets
            // reported.
            success = responseSuccess;

        } catch (JSONException e) {
            // Only JSON errors are turned into a false result here.
            e.printStackTrace();
            Log.e("ProcessAccountsTask", "error while processing accounts: " + e.getMessage());
        }
        return success;
    }

    /**
     * An account record carries the School_Accounts columns.
     */
    private Account parseAccount(JSONObject jA) throws JSONException {
        Account account = new Account();
        // optString gives an empty string for a missing key, so absent amounts and names are
        // stored as empty text.
        account.setSa_id(jA.optString("sa_id"));
        account.setSa_sc_bank_name(jA.optString("sa_sc_bank_name"));
        account.setSa_sc_account_no(jA.optString("sa_sc_account_no"));
        account.setSa_sc_total_amount(jA.optString("sa_sc_total_amount"));
        account.setSa_sc_deposit_amount(jA.optString("sa_sc_deposit_amount"));
        account.setSa_sc_govt_deposit_amount(jA.optString("sa_sc_govt_deposit_amount"));
        account.setSa_sc_non_govt_deposit_amount(jA.optString("sa_sc_non_govt_deposit_amount"));
        account.setSa_sc_expended_amount(jA.optString("sa_sc_expended_amount"));
        account.setSa_nsb_entitlement_amount(jA.optString("sa_nsb_entitlement_amount"));
        account.setSa_nsb_bank_name(jA.optString("sa_nsb_bank_name"));
        account.setSa_nsb_account_no(jA.optString("sa_nsb_account_no"));
        account.setSa_nsb_total_amount_current_year(jA.optString("sa_nsb_total_amount_current_year"));
        account.setSa_nsb_received_amount(jA.optString("sa_nsb_received_amount"));
        account.setSa_nsb_total_amount_previous_year(jA.optString("sa_nsb_total_amount_previous_year"));
        account.setSa_nsb_last_year_remaining_balance(jA.optString("sa_nsb_last_year_remaining_balance"));
        account.setSa_nsb_expended_amount(jA.optString("sa_nsb_expended_amount"));
        // Keys with the sa_nsb_ prefix feed setters named in camelCase.
        account.setNsbStartingDate(jA.optString("sa_nsb_starting_date"));
        account.setNsbStartingCashBalance(jA.optString("sa_nsb_starting_cash_balance"));
        account.setNsbStartingAccountBalance(jA.optString("sa_nsb_starting_account_balance"));
        account.setNsbCurrentCashBalance(jA.optString("sa_nsb_current_cash_balance"));
        account.setNsbCurrentAccountBalance(jA.optString("sa_nsb_current_account_balance"));
        account.setIsUsedForNsbOnly(jA.optString("is_used_only_for_nsb"));
        // The school and year pick the stored account the new one replaces, so both are required.
        account.setYear(jA.getString("year"));
        account.setSchool_idFK(jA.getString("school_idFk"));
        // The location keys are optional and default to empty text.
        account.setS_district_idFk(jA.optString("district_idFk"));
        account.setS_tehsil_idFk(jA.optString("tehsil_idFk"));
        account.setS_markaz_idFk(jA.optString("markaz_idFk"));
        return account;
    }

    @Override
    protected void onPostExecute(Object o) {
        // doInBackground always returns a Boolean, so this cast holds.
        boolean success = (boolean) o;
        if (listener != null)
            listener.onResult(success, "");
    }
}
