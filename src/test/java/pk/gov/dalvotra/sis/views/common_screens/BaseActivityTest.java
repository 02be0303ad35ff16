/*
 * Exercises the menu and events that every screen inherits, with each test starting from a
 * logged-in home. home logs in through a new LoginActivity and runs the sync with Screens.runSync,
 * menu clicks a menu item through Robolectric, and loggedOutToLogin checks all signs of a logout
 * together. The tests cover the sync progress dialog, switching markaz or role and refreshing,
 * changing the password and logging out, the about dialog, the manual download, and the
 * token-expired and ended-session events.
 */
package pk.gov.dalvotra.sis.views.common_screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.pedant.SweetAlert.SweetAlertDialog;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.testing.AppTest;
import pk.gov.dalvotra.sis.testing.Screens;
import pk.gov.dalvotra.sis.utils.AppPreferences;
import pk.gov.dalvotra.sis.utils.AppUtil;
import pk.gov.dalvotra.sis.views.Dashboard;
import pk.gov.dalvotra.sis.views.LoginActivity;
import pk.gov.dalvotra.sis.views.teachers.TeachersDashboardActivity;

/**
 * The frame every screen shares, from the home the user reaches: the sync and its progress dialog, refresh,
 * switching role or markaz, changing the password, logout, the forced-logout and token-expired events, the
 * about dialog and the user manual.
 */
@Config(instrumentedPackages = "com.scalified")
public class BaseActivityTest extends AppTest {

    @Rule
    public final TestRule device = Screens.device();

    /**
     * Logs in and runs the sync the login starts, so each test begins after it has completed.
     */
    private static Activity home(String user, String password) {
        Activity home = Screens.logIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), user, password);
        Screens.runSync();
        return home;
    }

    private static void menu(Activity screen, int item) {
        shadowOf(screen).clickMenuItem(item);
    }

    /**
     * Requires the login screen to be queued, u_id to be back at its 0 default and the logged-in
     * flag to be false; the flag's default is true, so an absent key fails.
     */
    private static boolean loggedOutToLogin() {
        Intent login = Screens.nextStarted();
        return login != null && login.getComponent().getClassName().equals(LoginActivity.class.getName())
                && AppPreferences.getInt("u_id", 0) == 0 && !AppPreferences.getBoolean(Constants.LOGGED_IN_KEY, true);
    }

    @Test
    public void theSyncProgressClosesWhenTheSyncCompletesAndTheMenuSyncsAgain() {
        Activity home = Screens.logIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), "school1001", "chak-one-1001");
        // Right after login, before the sync runs, the latest alert is the progress dialog.
        SweetAlertDialog progress = Screens.alert();
        assertEquals(SweetAlertDialog.PROGRESS_TYPE, progress.getAlertType());
        assertTrue(progress.isShowing());
        Screens.runSync();
        assertFalse(progress.isShowing());
        // A completed sync sets the action bar subtitle to the last-sync time.
        assertTrue(((AppCompatActivity) home).getSupportActionBar().getSubtitle().toString().startsWith("Last Sync: "));

        menu(home, R.id.action_sync);
        // The menu sync asks for confirmation first; a new progress dialog opens only after
        // confirm.
        assertEquals(home.getString(R.string.sync_confirm), Screens.alert().getContentText());
        Screens.confirm(Screens.alert());
        progress = Screens.alert();
        assertEquals(SweetAlertDialog.PROGRESS_TYPE, progress.getAlertType());
        assertTrue(progress.isShowing());
        Screens.runSync();
        assertFalse(progress.isShowing());
    }

    @Test
    public void switchRoleLogsInWithTheRoleOrMarkazChosenAndRefreshReopensTheHome() {
        Activity home = home("aeo.north", "aeo-north-2");
        // The officer with two markazes gets the switch-role item.
        assertTrue(((BaseActivity) home).switchRoleMenuItem.isVisible());
        menu(home, R.id.action_switch_role);
        View dialog = Screens.dialog();
        assertTrue(Screens.texts(dialog).contains("AEO (Chak One)"));
        for (View v : Screens.views(dialog)) {
            // Picks the second markaz by its label; the loop clicks every radio button with that
            // text.
            if (v instanceof RadioButton && ((RadioButton) v).getText().toString().equals("AEO (Nehar Kinara)")) {
                v.performClick();
            }
        }
        Screens.click(dialog, home.getString(R.string.switch_role_login));
        // The switch logs in again before it starts the home, so the test waits for the queued
        // intent.
        waitFor(() -> Screens.nextStarted() != null);
        Intent switched = Screens.nextStarted();
        assertEquals(Dashboard.class.getName(), switched.getComponent().getClassName());
        // The new home clears the task, so back cannot return to the previous markaz's screens.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, switched.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // The chosen markaz's id and name replace the stored ones.
        assertEquals(102, AppPreferences.getInt("markazes", 0));
        assertEquals("Nehar Kinara", AppPreferences.getString("markaz_name", ""));
        Screens.open(Dashboard.class);

        // The DDEO who is also a teacher switches to the teacher's home; refresh there reopens it.
        home = home("ddeo.south", "ddeo-south-4");
        menu(home, R.id.action_switch_role);
        dialog = Screens.dialog();
        for (View v : Screens.views(dialog)) {
            if (v instanceof RadioButton && ((RadioButton) v).getText().toString().equals("Teacher")) {
                v.performClick();
            }
        }
        Screens.click(dialog, home.getString(R.string.switch_role_login));
        waitFor(() -> Screens.nextStarted() != null);
        // Choosing Teacher stores r_level "teacher" before the teacher home opens.
        assertEquals("teacher", AppPreferences.getString("r_level", ""));
        Activity teacherHome = Screens.open(TeachersDashboardActivity.class);
        Screens.runSync();
        menu(teacherHome, R.id.action_refresh);
        // Refresh starts the same home again and finishes the current one.
        assertEquals(TeachersDashboardActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
        assertTrue(teacherHome.isFinishing());
    }

    @Test
    public void aChangedPasswordEndsTheSessionAndWorksAtTheNextLoginAndLogoutLeavesForLogin() {
        Activity home = home("school1001", "chak-one-1001");
        menu(home, R.id.action_change_password);
        View form = Screens.dialog();
        // Saving with every field empty is refused locally with a toast.
        form.findViewById(R.id.savePasswordBtn).performClick();
        assertEquals(home.getString(R.string.general_fill_all_fields), ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.oldPasswordEt)).setText("chak-one-1002");
        ((EditText) form.findViewById(R.id.newPasswordEt)).setText("census-week-1001");
        ((EditText) form.findViewById(R.id.confirmPasswordEt)).setText("census-week-1001");
        // A wrong current password reaches the server, whose error text is checked next.
        form.findViewById(R.id.savePasswordBtn).performClick();
        waitFor(() -> Screens.alert().getAlertType() == SweetAlertDialog.ERROR_TYPE);
        assertEquals("Your current password is not correct", Screens.alert().getContentText());

        ((EditText) form.findViewById(R.id.oldPasswordEt)).setText("chak-one-1001");
        // Only the old password is corrected; the new and confirm fields keep their values.
        form.findViewById(R.id.savePasswordBtn).performClick();
        waitFor(() -> Screens.alert().getAlertType() == SweetAlertDialog.SUCCESS_TYPE);
        assertEquals(home.getString(R.string.logout_to_complete_password_change), Screens.alert().getContentText());
        // Confirming the success alert logs the user out, since the change needs a new login.
        Screens.confirm(Screens.alert());
        assertTrue(loggedOutToLogin());

        // Opens the login screen the logout queued and logs in with the new password.
        home = Screens.logIn(Screens.open(LoginActivity.class), "school1001", "census-week-1001");
        Screens.runSync();
        menu(home, R.id.action_logout);
        // Logout asks first; confirming clears the session the same way as after the password
        // change.
        assertEquals(home.getString(R.string.logout_confirm), Screens.alert().getContentText());
        Screens.confirm(Screens.alert());
        assertTrue(loggedOutToLogin());
    }

    @Test
    public void aboutAndTheManualAreShownAndTheTokenExpiredAndForcedLogoutEventsAreAnswered() throws Exception {
        Activity home = home("school1001", "chak-one-1001");
        menu(home, R.id.action_about);
        // The about dialog lists the school's details and the unsynced-activities label.
        assertTrue(Screens.texts(Screens.dialog()).containsAll(java.util.Arrays.asList(
                "EMIS Code", "37110001", "GPS Chak One", "Chak One", "Dalvotra North", "Un-sync Activities")));
        Screens.dialog().findViewById(R.id.closeButton).performClick();

        menu(home, R.id.action_user_manual);
        // Answers yes to the question the manual item asks.
        Screens.answer(home, true);
        // The manual is expected under the app's path with this file name.
        File manual = new File(AppUtil.getAppPath(home), "sis_user_manual.pdf");
        // Waits until the next queued activity is a VIEW intent, which opens the saved file.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null
                && Intent.ACTION_VIEW.equals(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity().getAction()));
        Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("application/pdf", view.getType());
        // ISO-8859-1 maps each byte to one char; a PDF file begins with %PDF.
        assertTrue(new String(Files.readAllBytes(manual.toPath()), "ISO-8859-1").startsWith("%PDF"));
        // The stored manual version is "2" after the download.
        assertEquals("2", AppPreferences.getString("KEY_USER_MANUAL_VERSION", ""));

        // The event arrives as a local broadcast carrying the TOKEN_EXP value under the LOGOUT
        // extra.
        LocalBroadcastManager.getInstance(home).sendBroadcast(new Intent(Constants.TOKEN_EXPIRED_ACTION)
                .putExtra(Constants.LOGOUT, Constants.TOKEN_EXP));
        // Runs the main looper so the receiver handles the broadcast before the alert is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(home.getString(R.string.token_expired_error), Screens.alert().getContentText());
        Screens.confirm(Screens.alert());
        // Confirming closes the token-expired alert.
        assertFalse(Screens.alert().isShowing());

        // The server ends the session: the frame's next request is refused and the user is logged out.
        server.store.closeSessions(server.store.find("users", "u_username", "school1001"));
        // Any request is now refused; the manual item is used to make one.
        menu(home, R.id.action_user_manual);
        Screens.answer(home, true);
        // The logout message comes only after the refused request, hence the wait.
        waitFor(() -> Screens.alert() != null && Screens.alert().getContentText().startsWith("You have been logged out"));
        Screens.confirm(Screens.alert());
        assertTrue(loggedOutToLogin());
    }
}
