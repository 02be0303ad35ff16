/*
 * Drives the Leadership tab of the school user's staff screen. leadershipTab opens the tab and
 * waits for the two seeded months, and addEntry fills and submits the add form shown in a
 * SweetAlert dialog. After each step the server's inst_leadership records for school 1001 are
 * counted. The offline test clears the active network so that saves queue as OfflineActivity rows,
 * then restores it and runs SyncManager, which sends the queue and empties it.
 */
package app.complaints;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.EditText;

import cn.pedant.SweetAlert.SweetAlertDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.network.SyncManager;
import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.views.Dashboard;
import pk.gov.dalvotra.sis.views.school_info.StaffScreen;

import static org.robolectric.Shadows.shadowOf;

/**
 * The school's monthly institutional leadership meetings on the staff screen's Leadership tab: the months
 * fetched are listed, a month is added online, a month already listed is refused, and months added offline
 * are listed at once and sent with the next sync.
 */
public class InstLeadershipFragmentTest extends ComplaintScreens {

    private InstLeadershipFragment leadershipTab() throws Exception {
        Dashboard home = home("school1001", "chak-one-1001", Dashboard.class);
        tapGridItem(home, R.id.dashboardGridView, "Staff");
        StaffScreen staff = next(home, StaffScreen.class);
        openTab(staff, "Leadership");
        waitFor(() -> staff.getSupportFragmentManager().findFragmentByTag("INST_LEADERSHIP") != null);
        InstLeadershipFragment tab = shown(staff, InstLeadershipFragment.class);
        waitFor(() -> rows(tab).getAdapter() != null && rows(tab).getAdapter().getItemCount() == 2);
        return tab;
    }

    /** Fills the add-entry form for the month: held with the number of teachers, or not held (null). */
    private static void addEntry(InstLeadershipFragment tab, String month, String teachers) {
        tab.getView().findViewById(R.id.summary_action_button).performClick();
        idle();
        // The add form lives in the latest SweetAlert dialog, so its fields are found through that
        // dialog rather than through the tab's view.
        SweetAlertDialog form = sweet();
        select(form.findViewById(R.id.spnMonth), month);
        // A month not held gets no teacher count, and the list then shows it as '-'.
        form.findViewById(teachers == null ? R.id.rbMeetingNotHeld : R.id.rbMeetingHeld).performClick();
        if (teachers != null) {
            ((EditText) form.findViewById(R.id.etTeachers)).setText(teachers);
        }
        form.findViewById(R.id.btnSubmit).performClick();
        idle();
    }

    private int savedMonths() {
        return server.store.where("inst_leadership", "school_idFk", "1001").size();
    }

    @Test
    public void theMonthsAreListedAMonthIsAddedAndTheSameMonthAgainIsRefused() throws Exception {
        InstLeadershipFragment tab = leadershipTab();
        // substring(2) drops the row's leading one-digit number and its '|', so only the month,
        // the held answer and the count are compared.
        assertEquals("October 2026|Yes|2|", texts(row(rows(tab), 0)).substring(2));
        assertEquals("November 2026|No|-|", texts(row(rows(tab), 1)).substring(2));

        addEntry(tab, "December", "3");
        waitForAlert(SweetAlertDialog.SUCCESS_TYPE);
        // The store grows from two to three, and the new month is listed last, after the two
        // seeded ones.
        assertEquals(3, savedMonths());
        assertEquals("December 2026|Yes|3|", texts(row(rows(tab), 2)).substring(2));

        confirm();
        addEntry(tab, "December", null);
        // A second December entry is refused on the device with a toast, so the store count stays
        // at three.
        assertEquals("Record for selected month already exists.", ShadowToast.getTextOfLatestToast());
        assertEquals(3, savedMonths());
    }

    @Test
    public void monthsAddedOfflineAreListedAndSentWithTheNextSync() throws Exception {
        InstLeadershipFragment tab = leadershipTab();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        // Clearing the active network makes the saves queue locally; the original network info is
        // kept so it can be restored later.
        shadowOf(cm).setActiveNetworkInfo(null);

        addEntry(tab, "August", "4");
        confirm();
        addEntry(tab, "September", null);
        confirm();
        // The list shows the two seeded months and both queued ones at once, while the server
        // still holds only two.
        assertEquals(4, rows(tab).getAdapter().getItemCount());
        assertEquals(2, rows("OfflineActivity", "activity_type = ?", "save_inst_leadership"));
        assertEquals(2, savedMonths());

        shadowOf(cm).setActiveNetworkInfo(network);
        boolean[] sent = {false};
        // The callback only marks that the sync has finished; success is not checked here, the
        // store counts below are.
        SyncManager.getInstance().startSync((success, message) -> sent[0] = true);
        waitFor(() -> sent[0]);
        assertEquals(4, savedMonths());
        assertEquals("4", server.store.find("inst_leadership", "month", "8").get("teachers_count").getAsString());
        // Sent entries leave the queue, so no save_inst_leadership rows remain.
        assertEquals(0, rows("OfflineActivity", "activity_type = ?", "save_inst_leadership"));
    }
}
