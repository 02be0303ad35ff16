/*
 * Runs the officer watch-list screen for several seeded users and checks each tab against
 * StubServer's store. The tabs covered are the students and teachers drill-downs, targets, census
 * status, SB/IP status online and offline, tablets, transfer remarks, the SIF report downloads and
 * TFM meetings. Each test logs in through OfficerTest's home helper, opens the watch-list or one
 * of its items, and waits on the main looper until the server answers. Server effects are read
 * back from server.store and server.log, and local effects from the app database through value.
 */
package pk.gov.dalvotra.sis.views.aeos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import app.data.DatabaseHelper;
import app.network.SyncManager;
import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.utils.AppUtil;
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
        assertRows(watchlist, "1|Dalvotra North|1|6", "2|Dalvotra South|0|0");
        tapRow(list(watchlist), 0);
        // Tapping the first row goes one level down each time. After the second tap the toolbar
        // subtitle names the entry whose schools are now listed.
        assertRows(watchlist, "1|Chak One|1|5", "2|Nehar Kinara|0|1");
        tapRow(list(watchlist), 0);
        assertRows(watchlist, "1|GPS Chak One|1|4", "2|GGMS Chak One|0|1");
        assertEquals("Chak One", ((TextView) watchlist.findViewById(R.id.toolbar_subTitle)).getText().toString());

        // back climbs one level and keeps the screen open
        watchlist.onBackPressed();
        assertFalse(watchlist.isFinishing());
        assertRows(watchlist, "1|Chak One|1|5", "2|Nehar Kinara|0|1");
    }

    @Test
    public void theTeachersWatchlistDrillsFromTheTehsilToItsSchools() throws Exception {
        WatchlistActivity watchlist = watchlist(home("ddeo.south", "ddeo-south-4"));
        tab(watchlist, "Teachers");
        // This user's list has a single row, so tapping position 0 drills into its only entry.
        assertRows(watchlist, "Pahari Wala|0 |1 |");
        tapRow(list(watchlist), 0);
        assertRows(watchlist, "GPS Pahari Wala|0 |1 |");
    }

    @Test
    public void theEnrolmentTargetAndCensusStatusTabsShowTheMarkazAndOpenACensus() throws Exception {
        WatchlistActivity watchlist = watchlist(home("aeo.north", "aeo-north-2"));
        tab(watchlist, "Enrollment Targets");
        // The target text arrives after a request, so it is polled. The expected value has a
        // newline between the label and the number.
        waitFor(() -> watchlist.findViewById(R.id.targets_text) != null
                && ((TextView) watchlist.findViewById(R.id.targets_text)).getText().toString().equals("Target: \n105"));

        tab(watchlist, "Census");
        assertRows(watchlist, "1|GPS Chak One - 37110001|09-Oct, 12:00|Rejected", "2|GGMS Chak One - 37110002|06-Oct, 09:00|Pending");
        tapRow(list(watchlist), 0);
        // The row with a Rejected census starts nothing, while the Pending one opens the census
        // form.
        assertEquals(null, shadowOf(watchlist).getNextStartedActivity());
        tapRow(list(watchlist), 1);
        assertEquals(CensusFormActivity.class.getName(), shadowOf(watchlist).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theSchoolUsersEnrolmentTargetsItemShowsItsOwnSchoolsTarget() throws Exception {
        // Opened from the school user's home item, the same screen shows 60, its own school's
        // target, where the officer's tab above showed 105.
        WatchlistActivity targets = open(home("school1001", "chak-one-1001"), "Enrollment Targets");
        waitFor(() -> targets.findViewById(R.id.targets_text) != null
                && ((TextView) targets.findViewById(R.id.targets_text)).getText().toString().equals("Target: \n60"));
    }

    /** Checks the yes or no of a school's row on the SB/IP tab. */
    private static void setSbip(RecyclerView list, int position, boolean available) {
        rows(list);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        // btn_accept sets the school's SB/IP status to 1 and btn_reject sets it to 0. The
        // half-second idle lets the local save and any request run.
        row.findViewById(available ? R.id.btn_accept : R.id.btn_reject).performClick();
        idleFor(500);
    }

    @Test
    public void anSbipStatusIsSentOnlineAndQueuedOfflineUntilTheNextUpload() throws Exception {
        WatchlistActivity watchlist = watchlist(home("aeo.north", "aeo-north-2"));
        tab(watchlist, "SBIP");
        // Waits until both school rows are bound with their radio buttons before any holder is
        // read.
        waitFor(() -> list(watchlist) != null && rows(list(watchlist)).size() == 2
                && list(watchlist).getChildAt(0).findViewById(R.id.btn_accept) != null);
        RecyclerView list = list(watchlist);
        assertTrue(((RadioButton) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_accept)).isChecked());

        setSbip(list, 0, false);
        // Online, the change reaches both the server's school record and the local
        // table_sbip_status.
        waitFor(() -> server.store.find("schools", "s_id", "1001").get("sbip_status").getAsString().equals("0"));
        assertEquals("0", value("table_sbip_status", "sbip_status", "school_idFk = ?", "1001"));

        // Offline, the change is stored locally and queued as exactly one offline activity, while
        // the server value stays at 0.
        online(false);
        setSbip(list, 1, true);
        assertEquals("1", value("table_sbip_status", "sbip_status", "school_idFk = ?", "1002"));
        assertEquals("0", server.store.find("schools", "s_id", "1002").get("sbip_status").getAsString());
        assertEquals(1, DatabaseHelper.getInstance().getOfflineActivities().size());

        online(true);
        Boolean[] sent = {null};
        // Back online, startSync uploads the queue. Its callback setting sent ends the wait, and
        // the server then holds 1.
        SyncManager.getInstance().startSync((success, message) -> sent[0] = success);
        waitFor(() -> sent[0] != null);
        assertEquals("1", server.store.find("schools", "s_id", "1002").get("sbip_status").getAsString());
    }

    @Test
    public void aSchoolOfTheTabletsTabOpensItsTabletRegistration() throws Exception {
        WatchlistActivity watchlist = watchlist(home("aeo.north", "aeo-north-2"));
        tab(watchlist, "Tablets");
        assertRows(watchlist, "GPS Chak One|1 |", "GGMS Chak One|2 |");
        tapRow(list(watchlist), 1);
        // The tablets request is made before the registration screen starts, so the log holds it.
        // The last wait lets the alert close before the test ends.
        waitFor(() -> shadowOf(watchlist).peekNextStartedActivity() != null);
        assertEquals(RegisterTabletActivity.class.getName(), shadowOf(watchlist).getNextStartedActivity().getComponent().getClassName());
        assertTrue(server.log.contains("sis/tablets"));
        waitFor(() -> !alert().isShowing());
    }

    @Test
    public void aTransferApplicationIsCommentedOnAndNeedsRemarks() throws Exception {
        WatchlistActivity watchlist = watchlist(home("aeo.north", "aeo-north-2"));
        tab(watchlist, "Transfer Applications");
        assertRows(watchlist, "Rabia Sultana|GPS Chak One");
        tapRow(list(watchlist), 0);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("Open / Transfer", ((TextView) dialog.findViewById(R.id.tv_application_type)).getText().toString());

        // Submitting with empty remarks is stopped by the form: the idle passes and no comment
        // reaches the server.
        dialog.findViewById(R.id.btnSubmitTransferRequest).performClick();
        idleFor(300);
        assertTrue(server.store.list("transfer_comments").size() == 0);

        // remarks of spaces pass the form and the server refuses them
        ((EditText) dialog.findViewById(R.id.etTransferCommentsText)).setText("   ");
        dialog.findViewById(R.id.btnSubmitTransferRequest).performClick();
        // Nothing is sent until the confirm button of the alert is pressed.
        alert().getButton(cn.pedant.SweetAlert.SweetAlertDialog.BUTTON_CONFIRM).performClick();
        waitFor(() -> alert().isShowing() && alert().getAlertType() == cn.pedant.SweetAlert.SweetAlertDialog.ERROR_TYPE);
        assertTrue(server.store.list("transfer_comments").isEmpty());
        alert().dismiss();

        ((EditText) dialog.findViewById(R.id.etTransferCommentsText)).setText("Recommended: the post at the new school is vacant");
        dialog.findViewById(R.id.btnSubmitTransferRequest).performClick();
        alert().getButton(cn.pedant.SweetAlert.SweetAlertDialog.BUTTON_CONFIRM).performClick();
        // One accepted remark is stored as a comment and is also written onto application 71's
        // remarks.
        waitFor(() -> server.store.list("transfer_comments").size() == 1);
        assertEquals("Recommended: the post at the new school is vacant",
                server.store.find("transfer_applications", "application_id", "71").get("application_remarks").getAsString());
    }


    @Test
    public void theSifReportPageLoadsAndItsPdfAndExcelAreDownloaded() throws Exception {
        WatchlistActivity watchlist = watchlist(home("aeo.north", "aeo-north-2"));
        shadowOf(watchlist.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tab(watchlist, "SIF AEO");
        waitFor(() -> watchlist.findViewById(R.id.report_pdf_button) != null);
        WebView page = watchlist.findViewById(R.id.report_web_view);
        // The page loaded is Constants.BASE_URL with the quarter and three area ids taken from the
        // logged-in user as query parameters.
        assertEquals(Constants.BASE_URL + "?quarterID=1&dis_ID=1&TehID=11&MarkazID=101", shadowOf(page).getLastLoadedUrl());

        File pdf = new File(AppUtil.getAppPath(watchlist), "SIF_Report.pdf");
        watchlist.findViewById(R.id.report_pdf_button).performClick();
        // The file is polled for size, since the download writes it in the background.
        waitFor(() -> pdf.length() > 0);
        // ISO_8859_1 maps each byte to one char, so the PDF's binary bytes read without decoding
        // errors and both its header and its text can be searched.
        String text = new String(Files.readAllBytes(pdf.toPath()), StandardCharsets.ISO_8859_1);
        assertTrue(text.startsWith("%PDF") && text.contains("SIF report, quarter 1: Chak One"));

        File sheet = new File(AppUtil.getAppPath(watchlist), "SIF_Report.xls");
        watchlist.findViewById(R.id.report_excel_button).performClick();
        waitFor(() -> sheet.length() > 0);
        // The sheet is read as UTF-8 text whose cells are separated by tabs.
        assertTrue(new String(Files.readAllBytes(sheet.toPath()), StandardCharsets.UTF_8).contains("37110002\tGGMS Chak One\t1\t0"));
    }

    /** The meeting dialog the TFM tab shows, once it has loaded its schools and teachers. */
    private static View meetingDialog() {
        // Every shown dialog is scanned on each poll, keeping a showing one whose teacher list has
        // items; a later match replaces an earlier one. The 300 ms idle afterwards lets the rest
        // of the dialog's loading finish.
        View[] found = {null};
        waitFor(() -> {
            for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
                RecyclerView teachers = d.isShowing() ? d.findViewById(R.id.list_teachers) : null;
                if (teachers != null && teachers.getAdapter() != null && teachers.getAdapter().getItemCount() > 0) {
                    found[0] = d.getWindow().getDecorView();
                }
            }
            return found[0] != null;
        });
        idleFor(300);
        return found[0];
    }

    @Test
    public void tfmMeetingsAreListedAddedAndEdited() throws Exception {
        WatchlistActivity watchlist = watchlist(home("aeo.north", "aeo-north-2"));
        tab(watchlist, "TFM Schedule");
        assertRows(watchlist, "1|2026-11-20 10:00:00|Zoom|2|1");

        // LocalDate.toString gives yyyy-MM-dd, the same form the list row shows, followed by the
        // time with seconds added.
        String day = LocalDate.now().plusDays(3).toString();
        watchlist.findViewById(R.id.nextButton).performClick();
        View dialog = meetingDialog();
        ((TextView) dialog.findViewById(R.id.text_meeting_date)).setText(day);
        ((TextView) dialog.findViewById(R.id.text_meeting_time)).setText("10:30");
        ((RadioButton) dialog.findViewById(R.id.radio_zoom)).setChecked(true);
        ((EditText) dialog.findViewById(R.id.input_meeting_id)).setText("84512369999");
        ((EditText) dialog.findViewById(R.id.input_meeting_link)).setText("https://zoom.example/j/84512369999");
        RecyclerView teachers = dialog.findViewById(R.id.list_teachers);
        rows(teachers);
        // Only the first teacher is ticked; the new row's last two cells then read 1 and 0.
        teachers.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cb_tfm_teacher).performClick();
        dialog.findViewById(R.id.button_assign_schedule).performClick();
        // The wait needs both a second schedule on the server and the success alert showing.
        // Confirming that alert returns to the updated list.
        waitFor(() -> server.store.list("tfm_schedules").size() == 2 && alert() != null && alert().isShowing()
                && alert().getAlertType() == cn.pedant.SweetAlert.SweetAlertDialog.SUCCESS_TYPE);
        alert().getButton(cn.pedant.SweetAlert.SweetAlertDialog.BUTTON_CONFIRM).performClick();
        assertRows(watchlist, "1|2026-11-20 10:00:00|Zoom|2|1", "2|" + day + " 10:30:00|Zoom|1|0");

        // Tapping the new row opens the same dialog filled from that meeting.
        tapRow(list(watchlist), 1);
        dialog = meetingDialog();
        assertEquals(day, ((TextView) dialog.findViewById(R.id.text_meeting_date)).getText().toString());
        ((EditText) dialog.findViewById(R.id.input_meeting_id)).setText("8451236000");
        ((EditText) dialog.findViewById(R.id.input_meeting_link)).setText("https://zoom.example/j/84512360000");
        dialog.findViewById(R.id.button_assign_schedule).performClick();
        // The link's new ending shows that the update to schedule 2 has reached the server.
        waitFor(() -> server.store.find("tfm_schedules", "tfm_id", "2").get("tfm_zoom_meeting_link").getAsString().endsWith("0000"));
        assertEquals("8451236000", server.store.find("tfm_schedules", "tfm_id", "2").get("tfm_zoom_meeting_id").getAsString());
    }
}
