/*
 * Walks one year's NSB cash book through a receipt, an offline expense sent later, a
 * bank-to-petty-cash transfer, an account number update, a receipt deletion and a clearing of the
 * year. The cash in hand and in bank are checked after each step. openCashBook reaches the book
 * through the School Info accounts tab. form opens an entry dialog, balances reads both figures,
 * and count counts the server's records of school 1004. Each server change is awaited before the
 * balances are read, and the dialog that follows is confirmed.
 */
package pk.gov.dalvotra.sis.views.school_info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import pk.gov.dalvotra.sis.R;

/**
 * The NSB cash book of the year from the school's accounts tab: receipts and expenses (online and queued
 * offline), a bank-to-petty-cash transfer, a receipt deleted, the account number, clearing the year; the
 * balances follow.
 */
public class NsbSummaryActivityTest extends SchoolScreens {

    /**
     * Selecting position 1 of the accounts tab's year spinner starts the book; the idles let the
     * selection and then the book's load run.
     */
    private NsbSummaryActivity openCashBook() throws Exception {
        StaffScreen screen = openItem(home("school1004", "pahari-1004"), "School Info");
        tab(screen, "Accounts");
        ((Spinner) shownFragment(screen).findViewById(R.id.spinner_years)).setSelection(1);
        idleFor(200);
        NsbSummaryActivity book = next(screen);
        idleFor(300);
        return book;
    }

    /**
     * Joined as "hand|bank", so the starting state reads "2000|8000".
     */
    private static String balances(NsbSummaryActivity book) {
        return ((TextView) book.findViewById(R.id.tv_currentCashInHand)).getText() + "|"
                + ((TextView) book.findViewById(R.id.tv_currentCashInBank)).getText();
    }

    /** Opens the form of the button, marks it NSB related and fills the amount. */
    private static Dialog form(NsbSummaryActivity book, int button, String amount) {
        book.findViewById(button).performClick();
        Dialog form = ShadowDialog.getLatestDialog();
        RadioGroup related = form.findViewById(R.id.rgTypeAgencyPeShareIs);
        related.check(related.getChildAt(0).getId());
        ((EditText) form.findViewById(R.id.et_amountExpenditure)).setText(amount);
        idleFor(100);
        return form;
    }

    /**
     * The waits below poll this count to know that a save or delete has reached the server.
     */
    private int count(String collection) {
        return server.store.where(collection, "school_idFk", "1004").size();
    }

    @Test
    public void receiptsExpensesATransferAndADeletionMoveTheBalancesAndTheYearIsCleared() throws Exception {
        NsbSummaryActivity book = openCashBook();
        assertEquals("2000|8000", balances(book));

        Dialog receipt = form(book, R.id.btn_add_receipt, "500");
        ((Spinner) receipt.findViewById(R.id.sp_description)).setSelection(1);
        receipt.findViewById(R.id.btn_submit).performClick();
        // This confirm answers the dialog the submit shows; the one after the balance check
        // dismisses the dialog that follows the save.
        confirm();
        waitFor(() -> count("nsb_receipts") == 1);
        idleFor(300);
        // A receipt of 500 raises the bank from 8000 to 8500 and leaves the hand alone.
        assertEquals("2000|8500", balances(book));
        confirm();

        // While offline, a cash expense of 300 lowers the hand from 2000 to 1700 locally, but the
        // server has no expense until the queue is sent back online.
        online(false);
        Dialog expense = form(book, R.id.btn_add_expenditure, "300");
        ((RadioGroup) expense.findViewById(R.id.rgchequeCash)).check(R.id.rb_cash);
        ((Spinner) expense.findViewById(R.id.sp_category_exp)).setSelection(1);
        // Gives the category selection time to take effect before a subcategory is chosen.
        idleFor(100);
        ((Spinner) expense.findViewById(R.id.sp_subcategory_exp)).setSelection(1);
        ((EditText) expense.findViewById(R.id.et_nature)).setText("Chalk");
        expense.findViewById(R.id.btn_submit).performClick();
        confirm();
        assertEquals("1700|8500", balances(book));
        assertEquals(0, count("nsb_expenses"));
        online(true);
        sendQueue();
        assertEquals(1, count("nsb_expenses"));

        // A transfer of 1000 moves money from bank to hand: 1700+1000 = 2700 and 8500−1000 = 7500.
        // It reaches the server as a second expense record.
        Dialog transfer = form(book, R.id.btn_transfer_pettycash, "1000");
        ((EditText) transfer.findViewById(R.id.et_chequeNumber)).setText("778899");
        transfer.findViewById(R.id.btn_transfer).performClick();
        confirm();
        waitFor(() -> count("nsb_expenses") == 2);
        idleFor(300);
        assertEquals("2700|7500", balances(book));
        confirm();

        ((EditText) book.findViewById(R.id.et_nsbAccountNumber)).setText("PK36BPUN0000001234567890");
        book.findViewById(R.id.btn_update_nsb).performClick();
        confirm();
        // The update is done once the server's account record 2 holds the new number.
        waitFor(() -> server.store.find("accounts", "sa_id", "2").get("sa_nsb_account_no").getAsString().startsWith("PK36"));

        // The list is laid out so its rows exist. The row whose texts contain "|500|" is the
        // receipt, and the first child of its last child is tapped as its delete.
        RecyclerView entries = laidOut(list(book.findViewById(R.id.accountsContainer)));
        for (int i = 0; i < entries.getChildCount(); i++) {
            if (texts(entries.getChildAt(i)).contains("|500|")) {
                ViewGroup entry = (ViewGroup) entries.getChildAt(i);
                ((ViewGroup) entry.getChildAt(entry.getChildCount() - 1)).getChildAt(0).performClick();
            }
        }
        confirm();
        waitFor(() -> count("nsb_receipts") == 0);
        idleFor(300);
        // Removing the 500 receipt lowers the bank from 7500 to 7000.
        assertEquals("2700|7000", balances(book));
        confirm();

        // Clearing empties both collections on the server and the local balance of 2026; the last
        // confirm finishes the book.
        book.findViewById(R.id.btn_clear_nsb).performClick();
        confirm();
        waitFor(() -> count("nsb_receipts") == 0 && count("nsb_expenses") == 0);
        idleFor(300);
        assertEquals("", value("School_Accounts", "sa_nsb_current_cash_balance", "school_idFk = ? AND year = ?", "1004", "2026"));
        confirm();
        assertTrue(book.isFinishing());
    }
}
