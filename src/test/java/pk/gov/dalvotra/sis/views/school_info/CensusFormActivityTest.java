/*
 * Drives the census screen through Robolectric both as a school user and as an area officer, and
 * checks each outcome against the test server's store and the local table_schools_census table.
 * Each test opens the screen through openFromCensusBar or openFromWatchlist. Both click through
 * from the home screen and wait until a button shows that the screen loaded for the expected
 * census state. The test then presses buttons, answers the dialogs with confirm and reads
 * server.store and the local table before and after. Two tests rebuild or destroy the activity
 * while its loads are running, and check that late loads do no harm.
 */
package pk.gov.dalvotra.sis.views.school_info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

import cn.pedant.SweetAlert.SweetAlertDialog;
import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.views.Dashboard;
import pk.gov.dalvotra.sis.views.aeos.WatchlistActivity;
import pk.gov.dalvotra.sis.views.common_screens.DataValidationErrorsActivity;

/**
 * The school census from the home's census bar (school users) and from the watchlist's census tab
 * (officers): status, the form and its PDF fetched and stored, preparation with the data validation,
 * submission, deletion, verification and rejection.
 */
public class CensusFormActivityTest extends SchoolScreens {

    /** Opens the census from the home's census bar and waits for the view that ends its loading. */
    private CensusFormActivity openFromCensusBar(Dashboard home, int lastShown) {
        // The tap on the home screen's census text starts the census activity, and next(home)
        // takes the activity that was started.
        home.findViewById(R.id.gotoCensusTxt).performClick();
        CensusFormActivity census = next(home);
        // Callers choose which view to wait on, and that choice states the census state they
        // expect. Prepare means the school has no census yet, delete means its census is pending,
        // and view means its census is verified.
        advanceUntilShown(census.findViewById(lastShown));
        return census;
    }

    /**
     * isShown is true only when the view and all its ancestors are visible, so a button inside a
     * hidden container counts as not shown.
     */
    private static boolean shown(CensusFormActivity census, int id) {
        return census.findViewById(id).isShown();
    }

    @Test
    public void aSchoolPreparesSubmitsReopensWithItsFormAndPdfStoredAndDeletesItsCensus() throws Exception {
        // Two posts of Khalid Mehmood's designation and subject, he posted against the second.
        String post = "{'ssp_type': 'Teachers', 'ssp_count': '1', 'ssp_designation_idFk': '3', 'ssp_subject_idFk': '4',"
                + " 'ssp_grade_idFk': '16', 'status': 'Active', 'school_idFk': '1004'}";
        // insert returns the new ssp_id. The second id is the value the teacher's st_post_idFk has
        // to match.
        server.store.insert("sanctioned_posts", JsonParser.parseString(post).getAsJsonObject(), "ssp_id");
        int second = server.store.insert("sanctioned_posts", JsonParser.parseString(post).getAsJsonObject(), "ssp_id");
        server.store.find("teachers", "teacher_id", "5004").addProperty("st_post_idFk", String.valueOf(second));
        Dashboard home = home("school1004", "pahari-1004");
        CensusFormActivity census = openFromCensusBar(home, R.id.btn_prepare_fragment);
        // Before preparation the submit button stays hidden. Only a preparation that passes
        // validation reveals it.
        assertFalse(shown(census, R.id.btn_submit_fragment));

        census.findViewById(R.id.btn_prepare_fragment).performClick();
        // The sync runs before the wait on the submit button, because the button appears only once
        // the prepared census has passed validation.
        runSync();
        advanceUntilShown(census.findViewById(R.id.btn_submit_fragment));
        // The test counts four fragments here and again after reopening, so the prepared form and
        // the stored form must show the same number of sections.
        assertEquals(4, census.getSupportFragmentManager().getFragments().size());
        assertTrue(shown(census, R.id.btn_submit_fragment));
        census.findViewById(R.id.btn_submit_fragment).performClick();
        // The first confirm accepts the submit question. The second confirm dismisses the success
        // dialog, and only then does the activity finish.
        confirm();
        assertEquals("Your census form has been submitted successfully", dialogText(SweetAlertDialog.SUCCESS_TYPE));
        assertEquals("Pending", server.store.find("census", "school_idFk", "1004").get("csl_status").getAsString());
        confirm();
        assertTrue(census.isFinishing());

        // On reopening, the test waits on the delete button, because a pending census offers
        // deletion instead of preparation.
        census = openFromCensusBar(home, R.id.btn_delete_fragment);
        // The reopened screen keeps the status, the form JSON and the Base64 PDF in the local
        // table. The PDF is checked only by the start of its text.
        assertEquals("Pending", value("table_schools_census", "census_status", "school_idFk = ?", "1004"));
        assertTrue(value("table_schools_census", "census_data", "school_idFk = ?", "1004").contains("Khalid Mehmood"));
        assertTrue(value("table_schools_census", "census_pdf_data", "school_idFk = ?", "1004").startsWith("JVBER"));
        assertEquals(4, census.getSupportFragmentManager().getFragments().size());
        // The server's Pending status appears on screen as awaiting verification.
        assertEquals("Awaiting Verification", ((TextView) census.findViewById(R.id.tv_census_status)).getText().toString());
        // The two posts are one row that he fills, with no Others row.
        RecyclerView posts = census.findViewById(R.id.teachingStaffPostRecyclerView);
        // The posts adapter is set after loading, so the test waits for it before counting items.
        waitFor(() -> posts.getAdapter() != null);
        assertEquals(2, posts.getAdapter().getItemCount());

        // Deletion must remove both the server's census record and the local row. The server check
        // expects null and the local check expects zero rows.
        census.findViewById(R.id.btn_delete_fragment).performClick();
        confirm();
        assertEquals("Census has been deleted successfully.", dialogText(SweetAlertDialog.SUCCESS_TYPE));
        assertNull(server.store.find("census", "school_idFk", "1004"));
        assertEquals(0, rows("table_schools_census", "school_idFk = ?", "1004"));
    }

    @Test
    public void preparingARejectedCensusWithIncompleteRecordsListsTheErrorsInsteadOfOfferingSubmission() throws Exception {
        // This school's census is rejected, so the screen shows the reject indicator and still
        // offers preparation.
        CensusFormActivity census = openFromCensusBar(home("school1001", "chak-one-1001"), R.id.btn_prepare_fragment);
        assertTrue(shown(census, R.id.tv_school_reject_indicator));

        // Preparation fails validation because a teacher's personal number is missing. The screen
        // then starts the errors activity and finishes itself instead of revealing submit.
        census.findViewById(R.id.btn_prepare_fragment).performClick();
        runSync();

        // getNextStartedActivity takes the intent that the census activity started, without
        // actually running the errors activity.
        Intent errors = shadowOf(census).getNextStartedActivity();
        assertEquals(DataValidationErrorsActivity.class.getName(), errors.getComponent().getClassName());
        // validationErrors is a static field, so the messages can be read from the class even
        // though the errors activity never ran.
        assertTrue(DataValidationErrorsActivity.validationErrors.teachersDataErrors.contains("Personal no. of Rabia Sultana is missing."));
        assertTrue(census.isFinishing());
    }

    @Test
    public void aVerifiedCensusOpensItsPdfInTheViewer() throws Exception {
        // The test marks storage as mounted and grants both storage permissions before the tap, so
        // that the view button is exercised with both conditions met.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        CensusFormActivity census = openFromCensusBar(home("school1003", "nehar-1003"), R.id.btn_view_fragment);
        // A verified census names who verified it in the second sub-heading.
        assertTrue(((TextView) census.findViewById(R.id.tv_census_sub_head2)).getText().toString().contains("Verified By"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);

        assertTrue(census.findViewById(R.id.btn_view_fragment).isEnabled());
        census.findViewById(R.id.btn_view_fragment).performClick();

        // The viewer is requested through an ACTION_VIEW intent with the PDF MIME type, not an
        // explicit component, so the test checks only the action and the type.
        Intent viewer = shadowOf(census).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals("application/pdf", viewer.getType());
    }

    @Test
    public void aStaffLoadThatEndsAfterTheScreenIsLeftTouchesNothing() throws Exception {
        CensusFormActivity census = openFromCensusBar(home("school1003", "nehar-1003"), R.id.btn_view_fragment);
        // The screen is made again, as on a rotation, and left before its loads end.
        List<Runnable> loads = new ArrayList<>();
        // From here on, AsyncTask work is collected into the list instead of being run, so the
        // loads of the rebuilt screen stay pending.
        ShadowPausedAsyncTask.overrideExecutor(loads::add);
        census = recreated(census);
        // The rebuilt screen must have restored its staff fragment, because the held loads belong
        // to that fragment.
        assertTrue(census.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof CensusStaffFragment));
        census.finish();
        ((ActivityController<?>) ReflectionHelpers.getField(shadowOf(census), "controller")).pause().stop().destroy();
        // The held loads run only after the activity is destroyed. The test passes if none of them
        // throws.
        loads.forEach(Runnable::run);
        // Idling lets any callbacks that the late loads posted run too.
        idleFor(1000);
    }

    /** The officer's watchlist, its census tab and the census form of the school in the row. */
    private CensusFormActivity openFromWatchlist(int row) throws Exception {
        // The officer opens the watchlist from its floating button, switches to the census tab and
        // waits for the status list.
        Dashboard home = home("aeo.north", "aeo-north-2");
        home.findViewById(R.id.watchListFAB).performClick();
        WatchlistActivity watchlist = next(home);
        tab(watchlist, "Census");
        idleFor(1500);
        androidx.recyclerview.widget.RecyclerView statuses = list(watchlist.findViewById(R.id.fragmentContainer));
        // The first row is checked as the rejected school so that the list order is known before
        // the row given by the caller is clicked.
        assertEquals("1|GPS Chak One - 37110001|09-Oct, 12:00|Rejected|", texts(statuses.getChildAt(0)));
        statuses.getChildAt(row).performClick();
        CensusFormActivity census = next(watchlist);
        // The reject button appears for an officer viewing a pending census, so the wait also
        // confirms that the chosen school's census is pending.
        advanceUntilShown(census.findViewById(R.id.btn_reject_fragement));
        return census;
    }

    @Test
    public void anOfficerVerifiesAPendingCensusFromTheWatchlist() throws Exception {
        // Row 1 is the pending census of school 1002, which the assertions below check.
        CensusFormActivity census = openFromWatchlist(1);
        assertEquals(4, census.getSupportFragmentManager().getFragments().size());

        census.findViewById(R.id.btn_verify_fragement).performClick();
        confirm();

        assertEquals("Census has been verified successfully.", dialogText(SweetAlertDialog.SUCCESS_TYPE));
        // Verification must change the status both on the server and in the local table.
        assertEquals("Verified", server.store.find("census", "school_idFk", "1002").get("csl_status").getAsString());
        assertEquals("Verified", value("table_schools_census", "census_status", "school_idFk = ?", "1002"));
    }

    @Test
    public void aRejectionWithoutAConnectionIsQueuedAndReachesTheServerWithTheNextSync() throws Exception {
        CensusFormActivity census = openFromWatchlist(1);
        // The connection is switched off after the screen has loaded and before the rejection, so
        // only the rejection request is affected.
        online(false);

        census.findViewById(R.id.btn_reject_fragement).performClick();
        confirm();

        assertEquals("Your request has been saved offline", dialogText(SweetAlertDialog.SUCCESS_TYPE));
        assertEquals("Rejected", value("table_schools_census", "census_status", "school_idFk = ?", "1002"));
        // The server still showing Pending proves that the rejection was only queued locally while
        // offline.
        assertEquals("Pending", server.store.find("census", "school_idFk", "1002").get("csl_status").getAsString());

        online(true);
        // Once the connection is back, sendQueue sends the queued rejection, and the server status
        // becomes Rejected.
        sendQueue();
        assertEquals("Rejected", server.store.find("census", "school_idFk", "1002").get("csl_status").getAsString());
    }
}
