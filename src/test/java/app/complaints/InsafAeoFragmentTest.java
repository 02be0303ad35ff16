/*
 * Follows an officer from the home's watch list button to the watch list's Insaf tab and checks
 * the first school row's name and counts. It then taps that row's second text to open the school's
 * IASP teachers, and checks both teachers with their type and review statuses.
 */
package app.complaints;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import app.adapters.BaseListAdapter;
import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.views.Dashboard;
import pk.gov.dalvotra.sis.views.aeos.WatchlistActivity;

/**
 * An officer's review of IASP teachers on the watch list's Insaf tab: the schools of the markaz with their
 * teachers' verification counts, and one school opened to its IASP teachers and their statuses.
 */
public class InsafAeoFragmentTest extends ComplaintScreens {

    @Test
    public void theMarkazSchoolsAreListedAndOneOpensToItsIaspTeachers() throws Exception {
        Dashboard home = home("aeo.north", "aeo-north-2", Dashboard.class);
        // The watch list opens from the floating button rather than the home grid, and next builds
        // the activity that the tap started.
        home.findViewById(R.id.watchListFAB).performClick();
        WatchlistActivity watchlist = next(home, WatchlistActivity.class);
        openTab(watchlist, "Insaf");
        InsafAeoFragment schools = shown(watchlist, InsafAeoFragment.class);
        waitFor(() -> rows(schools).getAdapter() != null && rows(schools).getAdapter().getItemCount() > 0);
        assertEquals("1|GPS Chak One - 37110001|1|0|1|2|", texts(row(rows(schools), 0)));

        ((BaseListAdapter.BaseViewHolder) rows(schools).findViewHolderForAdapterPosition(0)).secondText.performClick();
        // The tap replaces what the container shows, so the wait is on the container's current
        // fragment rather than on any added one.
        waitFor(() -> watchlist.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer) instanceof InsafTeacherFragment);
        InsafTeacherFragment teachers = shown(watchlist, InsafTeacherFragment.class);
        waitFor(() -> rows(teachers).getAdapter() != null && rows(teachers).getAdapter().getItemCount() == 2);
        // Unlike the tests that strip a leading prefix, these rows are compared whole, starting
        // with their one-based row number.
        assertEquals("1|Rabia Sultana|3520122222222|Same|Pending|Awaiting DDEO review|", texts(row(rows(teachers), 0)));
        assertEquals("2|Sadia Noor|3520177777777|Private|Rejected|Rejected by AEO|", texts(row(rows(teachers), 1)));
    }
}
