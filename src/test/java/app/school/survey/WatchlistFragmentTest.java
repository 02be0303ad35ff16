/*
 * Logs in as an officer, opens the watchlist's Accounts tab and clicks the first school. It checks
 * that expense categories and the school's account were written to the local database. It also
 * checks that the cash book opened from the year spinner hides its add expenditure button.
 */
package app.school.survey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Spinner;

import org.junit.Test;

import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.views.aeos.WatchlistActivity;
import pk.gov.dalvotra.sis.views.school_info.NsbSummaryActivity;
import pk.gov.dalvotra.sis.views.school_info.SchoolScreens;

/** The officer's accounts watchlist: a school's configs and accounts fetched and its account opened read-only. */
public class WatchlistFragmentTest extends SchoolScreens {

    @Test
    public void aSchoolOfTheWatchlistOpensItsAccountsWithTheCashBookReadOnly() throws Exception {
        pk.gov.dalvotra.sis.views.Dashboard home = home("aeo.north", "aeo-north-2");
        home.findViewById(R.id.watchListFAB).performClick();
        WatchlistActivity watchlist = next(home);
        tab(watchlist, "Accounts");
        // A fixed idle rather than a wait: the school list must have loaded before its first child
        // can be clicked.
        idleFor(1000);
        list(watchlist.findViewById(R.id.fragmentContainer)).getChildAt(0).performClick();
        waitFor(() -> shownFragment(watchlist) != null && shownFragment(watchlist).findViewById(R.id.spinner_years) != null);
        assertTrue(rows("table_expense_categories", "") > 0);
        // Reading the account number from the local School_Accounts table shows that the fetch
        // stored the school's account on the device, not only on screen.
        assertEquals("0011223344", value("School_Accounts", "sa_sc_account_no", "school_idFk = ? AND year = ?", "1001", "2026"));

        View account = shownFragment(watchlist);
        ((Spinner) account.findViewById(R.id.spinner_years)).setSelection(1);
        idleFor(200);
        NsbSummaryActivity cashBook = next(watchlist);
        // The read-only cash book is expected to use INVISIBLE, not GONE, for the add button.
        assertEquals(View.INVISIBLE, cashBook.findViewById(R.id.btn_add_expenditure).getVisibility());
    }
}
