/*
 * Logs in as a given role, calls the app's own sync entry and checks the service intent it
 * started. The test then runs that intent through Robolectric's IntentService controller while
 * broadcasts are collected by listen. The success tests read row counts and values from local
 * tables and preferences to prove each reply was stored. The failure test waits until the
 * service's private counter shows all 12 APIs, then idles, so that the one-broadcast check covers
 * the whole run.
 */
package pk.gov.dalvotra.sis.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.data.DatabaseHelper;
import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.testing.AppTest;
import pk.gov.dalvotra.sis.utils.AppPreferences;
import pk.gov.dalvotra.sis.utils.AppUtil;

/**
 * The full sync as BaseActivity starts it (AppUtil.syncAppData): every API of the user's role answers from the
 * server stand-in, each reply lands in its tables through its task, the sync time is kept and the completed
 * broadcast sent; a failed API is broadcast as a failed sync.
 */
public class RockstarSyncServiceTest extends AppTest {

    /**
     * Kept so that allApisAnswered reads the counter of the instance that actually ran.
     */
    private RockstarSyncService service;

    /** Starts the sync as the app does and runs the started service; returns the completed broadcasts. */
    private List<Intent> sync() {
        // Listening starts before the sync so that an early broadcast is not missed.
        List<Intent> completed = listen(Constants.ACTION_SYNC_COMPLETED);
        AppUtil.syncAppData("1");
        // The app only starts the service. The test takes that intent and checks its component and
        // that sync_origin carries the argument "1".
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(RockstarSyncService.class.getName(), started.getComponent().getClassName());
        assertEquals("1", started.getStringExtra("sync_origin"));
        // create() then handleIntent() runs the captured intent once on a fresh service, and get()
        // returns that instance.
        service = Robolectric.buildIntentService(RockstarSyncService.class, started).create().handleIntent().get();
        return completed;
    }

    /** Whether every API of the role has answered and its task reported. */
    private boolean allApisAnswered(int apis) {
        try {
            // Read by name through reflection, so renaming executedAPICount fails here with an
            // AssertionError rather than a compile error.
            Field count = RockstarSyncService.class.getDeclaredField("executedAPICount");
            count.setAccessible(true);
            // Compares for equality, so the caller must pass the role's exact number of APIs, 12
            // for the school user.
            return count.getInt(service) == apis;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void aSchoolSyncStoresEachApiInItsTablesKeepsTheSyncTimeAndBroadcastsCompletion() throws Exception {
        login("school1001", "chak-one-1001");

        List<Intent> completed = sync();
        waitFor(() -> completed.size() == 1);

        assertTrue(completed.get(0).getBooleanExtra(Constants.KEY_SYNC_SUCCESS, false));
        assertEquals(4, rows("ClassData", "school_idFk = ?", "1001"));
        // Section 11's enrolled count comes back as the text "1", since ClassData keeps it as a
        // String.
        assertEquals("1", value("ClassData", "enrolled_students", "class_section_id = ?", "11"));
        assertEquals(4, rows("StudentsData", "school_id = ?", "1001"));
        assertEquals("1", value("StudentsData", "class_name", "student_id = ?", "3002"));
        assertEquals(2, rows("Teachers", "school_idFk = ?", "1001"));
        assertEquals(2, DatabaseHelper.getInstance().getSchoolTeachers().size());
        assertEquals("Naib Qasid", value("SupportStaff", "des_name", "id = ?", "7001"));
        assertEquals("2", value("SanctionedPosts", "ssp_filled", "ssp_id = ?", "1"));
        assertEquals(1, rows("School_Accounts", "school_idFk = ? AND year = ?", "1001", "2026"));
        assertEquals(1, rows("table_nsb_receipts", ""));
        assertEquals(1, rows("table_nsb_expenditures", ""));
        assertEquals(4, rows("teacher_grades", ""));
        assertEquals(2, rows("table_tehsils", ""));
        assertEquals(2, rows("SupportStaffDesignation", ""));
        assertEquals(2, rows("table_expense_categories", ""));
        assertEquals("Chak One", DatabaseHelper.getInstance().getSchoolInfo("school_idFk = 1001").getS_moza());
        assertEquals("61", DatabaseHelper.getInstance().getFacility("school_idFk = 1001").getSi_id());
        assertEquals("3", AppPreferences.getString(Constants.KEY_CONFIGURATION, ""));
        assertTrue(AppPreferences.getString("class_age_limits", "").contains("\"classId\":5"));
        // The preference must hold exactly the sync time the server recorded for the user.
        String syncTime = server.store.find("users", "u_username", "school1001").get("u_last_sync_datetime").getAsString();
        assertEquals(syncTime, AppPreferences.getString(Constants.KEY_LAST_SYNC_TIME, ""));
    }

    @Test
    public void anOfficerSyncStoresTheSummariesOfTheMarkaz() throws Exception {
        login("aeo.north", "aeo-north-2");

        List<Intent> completed = sync();
        waitFor(() -> completed.size() == 1);

        assertTrue(completed.get(0).getBooleanExtra(Constants.KEY_SYNC_SUCCESS, false));
        assertEquals(2, rows("school_summary", "tehsil_idFk = ? AND level = ?", "11", "markaz"));
        assertEquals(2, rows("teacher_summary", "tehsil_idFk = ? AND level = ?", "11", "markaz"));
        assertEquals(2, rows("watchlist", "markaz_idFk = ?", "101"));
        assertEquals("1", value("watchlist", "incomplete_teacher", "id = ?", "1001"));
        assertEquals(2, rows("cpd_months_table", ""));
        assertEquals(2, rows("cpd_school_records_table", ""));
        assertEquals(2, rows("table_sbip_status", ""));
        assertEquals(4, rows("teacher_grades", ""));
        assertEquals(2026, AppPreferences.getInt(Constants.KEY_RESULT_YEAR, 0));
    }

    @Test
    public void aFailedApiIsBroadcastAsAFailedSyncAndKeepsNoSyncTime() throws Exception {
        login("school1001", "chak-one-1001");
        // Only the accounts endpoint answers 500; the other APIs still reply, and all 12 are still
        // counted.
        server.failWith("sis/accounts", 500);

        List<Intent> completed = sync();
        waitFor(() -> allApisAnswered(12));
        idleFor(2000);

        assertEquals(1, completed.size());
        assertFalse(completed.get(0).getBooleanExtra(Constants.KEY_SYNC_SUCCESS, true));
        // No call to sis/sync_time reaches the server log, and School_Accounts stays empty because
        // its reply failed.
        assertFalse(server.log.contains("sis/sync_time"));
        // The default here is true, so false means the flag was actually written as false.
        assertFalse(AppPreferences.getBoolean(Constants.KEY_SYNC_SUCCESS, true));
        assertEquals(0, rows("School_Accounts", ""));
    }
}
