package pk.gov.dalvotra.sis.views.aeos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import app.data.DatabaseHelper;
import app.network.SyncManager;
import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.views.Dashboard;
import pk.gov.dalvotra.sis.views.school_info.CensusFormActivity;
import pk.gov.dalvotra.sis.views.school_info.RegisterTabletActivity;

/**
 * The officer's watch-list screen (the home's watch-list button) and its tabs, each loading from the server
 * stand-in and acting on what it shows.
 */
public class OfficerWatchlistTest extends OfficerTest {

    @Test
    public void theStudentsWatchlistDrillsFromTheDistrictToTheSchoolsOfAMarkaz() throws Exception {
        WatchlistActivity watchlist = watchlist(home("deo.dalvotra", "deo-district-1"));
        assertRows(list(watchlist), "1|Dalvotra North|1|6", "2|Dalvotra South|0|0");
        tapRow(list(watchlist), 0);
        assertRows(list(watchlist), "1|Chak One|1|5", "2|Nehar Kinara|0|1");
        tapRow(list(watchlist), 0);
        assertRows(list(watchlist), "1|GPS Chak One|1|4", "2|GGMS Chak One|0|1");
        assertEquals("Chak One", ((TextView) watchlist.findViewById(R.id.toolbar_subTitle)).getText().toString());
    }

    @Test
    public void theTeachersWatchlistDrillsFromTheTehsilToItsSchools() throws Exception {
        WatchlistActivity watchlist = watchlist(home("ddeo.south", "ddeo-south-4"));
        tab(watchlist, "Teachers");
        assertRows(list(watchlist), "Pahari Wala|0 |1 |");
        tapRow(list(watchlist), 0);
        assertRows(list(watchlist), "GPS Pahari Wala|0 |1 |");
    }

    @Test
    public void theEnrolmentTargetAndCensusStatusTabsShowTheMarkazAndOpenACensus() throws Exception {
        WatchlistActivity watchlist = watchlist(home("aeo.north", "aeo-north-2"));
        tab(watchlist, "Enrollment Targets");
        TextView target = watchlist.findViewById(R.id.targets_text);
        waitFor(() -> target.getText().toString().equals("Target: \n105"));

        tab(watchlist, "Census");
        assertRows(list(watchlist), "1|GPS Chak One - 37110001|09-Oct, 12:00|Rejected", "2|GGMS Chak One - 37110002|06-Oct, 09:00|Pending");
        tapRow(list(watchlist), 0);
        assertEquals(null, shadowOf(watchlist).getNextStartedActivity());
        tapRow(list(watchlist), 1);
        assertEquals(CensusFormActivity.class.getName(), shadowOf(watchlist).getNextStartedActivity().getComponent().getClassName());
    }

    /** Checks the yes or no of a school's row on the SB/IP tab. */
    private static void setSbip(RecyclerView list, int position, boolean available) {
        rows(list);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        row.findViewById(available ? R.id.btn_accept : R.id.btn_reject).performClick();
        idleFor(500);
    }

    @Test
    public void anSbipStatusIsSentOnlineAndQueuedOfflineUntilTheNextUpload() throws Exception {
        WatchlistActivity watchlist = watchlist(home("aeo.north", "aeo-north-2"));
        tab(watchlist, "SBIP");
        RecyclerView list = list(watchlist);
        rows(list);
        assertTrue(((RadioButton) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_accept)).isChecked());

        setSbip(list, 0, false);
        waitFor(() -> server.store.find("schools", "s_id", "1001").get("sbip_status").getAsString().equals("0"));
        assertEquals("0", value("table_sbip_status", "sbip_status", "school_idFk = ?", "1001"));

        online(false);
        setSbip(list, 1, true);
        assertEquals("1", value("table_sbip_status", "sbip_status", "school_idFk = ?", "1002"));
        assertEquals("0", server.store.find("schools", "s_id", "1002").get("sbip_status").getAsString());
        assertEquals(1, DatabaseHelper.getInstance().getOfflineActivities().size());

        online(true);
        Boolean[] sent = {null};
        SyncManager.getInstance().startSync((success, message) -> sent[0] = success);
        waitFor(() -> sent[0] != null);
        assertEquals("1", server.store.find("schools", "s_id", "1002").get("sbip_status").getAsString());
    }

    @Test
    public void aSchoolOfTheTabletsTabOpensItsTabletRegistration() throws Exception {
        WatchlistActivity watchlist = watchlist(home("aeo.north", "aeo-north-2"));
        tab(watchlist, "Tablets");
        assertRows(list(watchlist), "GPS Chak One|1 |", "GGMS Chak One|0 |");
        tapRow(list(watchlist), 1);
        waitFor(() -> shadowOf(watchlist).peekNextStartedActivity() != null);
        assertEquals(RegisterTabletActivity.class.getName(), shadowOf(watchlist).getNextStartedActivity().getComponent().getClassName());
        assertTrue(server.log.contains("sis/tablets"));
    }

    @Test
    public void aTransferApplicationIsCommentedOnAndNeedsRemarks() throws Exception {
        WatchlistActivity watchlist = watchlist(home("aeo.north", "aeo-north-2"));
        tab(watchlist, "Transfer Applications");
        assertRows(list(watchlist), "Rabia Sultana|GPS Chak One");
        tapRow(list(watchlist), 0);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("Open / Transfer", ((TextView) dialog.findViewById(R.id.tv_application_type)).getText().toString());

        dialog.findViewById(R.id.btnSubmitTransferRequest).performClick();
        idleFor(300);
        assertTrue(server.store.list("transfer_comments").size() == 0);

        ((EditText) dialog.findViewById(R.id.etTransferCommentsText)).setText("Recommended: the post at the new school is vacant");
        dialog.findViewById(R.id.btnSubmitTransferRequest).performClick();
        alert().getButton(cn.pedant.SweetAlert.SweetAlertDialog.BUTTON_CONFIRM).performClick();
        waitFor(() -> server.store.list("transfer_comments").size() == 1);
        assertEquals("Recommended: the post at the new school is vacant",
                server.store.find("transfer_applications", "application_id", "71").get("application_remarks").getAsString());
    }

}
