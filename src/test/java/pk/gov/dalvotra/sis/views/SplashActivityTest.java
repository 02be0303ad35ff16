/*
 * Drives the splash screen under Robolectric. Each test launches it, answers its dialogs and the
 * permission request, and checks which activity it starts next, if any. Permission state lives on
 * the shadow application and package manager, so a later launch in the same test sees what an
 * earlier step granted or marked for a rationale. ShadowDialog keeps every dialog shown so far in
 * the test, so dialog counts are taken as a baseline before a launch and compared after it.
 */
package pk.gov.dalvotra.sis.views;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.testing.AppTest;
import pk.gov.dalvotra.sis.testing.Screens;
import pk.gov.dalvotra.sis.views.parent.ParentsDashboardActivity;
import pk.gov.dalvotra.sis.views.teachers.TeachersDashboardActivity;

/**
 * The start: the disclosure consent (asked once), the notification permission of Android 13+ with its
 * explanation and settings dialogs, then the login screen for a new user or the role's home for one logged in.
 */
public class SplashActivityTest extends AppTest {

    @Rule
    public final TestRule device = Screens.device();

    /**
     * Resolves a string resource through the application, so the assertions compare against the
     * same text the screens load.
     */
    private static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /**
     * The button is one of the DialogInterface.BUTTON_ constants. Draining the main looper after
     * the click lets its posted work, such as starting an activity or showing the next dialog, run
     * before the caller checks.
     */
    private static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aNewUserIsAskedForConsentOnceAndForTheNotificationPermissionUntilAnswered() {
        SplashActivity splash = Screens.launch();
        // The first launch must show the consent dialog. Accepting it is what leads to the
        // notification permission request checked just below.
        assertTrue(Screens.texts(Screens.dialog()).contains(text(R.string.disclosure_consent_title)));
        Screens.click(Screens.dialog(), text(R.string.disclosure_consent_accept));
        assertArrayEquals(new String[]{Manifest.permission.POST_NOTIFICATIONS},
                shadowOf(splash).getLastRequestedPermission().requestedPermissions);

        // Refused: the settings dialog; Settings opens the app's page and leaves the start for the next launch.
        Screens.answer(splash, false);
        // Screens.answer with false refuses the request, and the latest dialog shown after that is
        // the settings prompt.
        AlertDialog settings = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(Screens.texts(Screens.dialog()).contains(text(R.string.msg_setting_open)));
        press(settings, DialogInterface.BUTTON_POSITIVE);
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Each permission request the activity made is also recorded as a started activity with
        // ACTION_REQUEST_PERMISSIONS. Those intents are skipped until the first other one, which
        // must be the settings page.
        while (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(page.getAction())) {
            page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, page.getAction());
        // The data URI names the app's own package, so the settings page opens on this app's
        // details.
        assertEquals("package:pk.gov.dalvotra.sis", page.getDataString());
        assertTrue(splash.isFinishing());
        // After Settings no further screen is queued, so the login screen is left for the next
        // launch.
        assertEquals(null, Screens.nextStarted());

        // Next launch: no consent again; refused before, so the explanation first; Allow asks again.
        int dialogs = ShadowDialog.getShownDialogs().size();
        // The rationale flag makes the next launch show the explanation dialog first. The baseline
        // taken just before proves exactly one new dialog appears, with no second consent dialog.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setShouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS, true);
        splash = Screens.launch();
        DialogFragment explanation = (DialogFragment) splash.getSupportFragmentManager()
                .findFragmentByTag("PermissionExplanationDialog");
        assertEquals(dialogs + 1, ShadowDialog.getShownDialogs().size());
        // Allow on the explanation requests the permission again; that request is then refused.
        press((AlertDialog) explanation.getDialog(), DialogInterface.BUTTON_POSITIVE);
        Screens.answer(splash, false);
        // Refused again: Cancel on the settings dialog goes on without the permission.
        press((AlertDialog) ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_NEGATIVE);
        Screens.open(LoginActivity.class);

        // Granted: nothing is asked at the next launch.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // Once the permission is granted and consent was accepted earlier in this test, a launch
        // shows no dialog at all.
        dialogs = ShadowDialog.getShownDialogs().size();
        Screens.launch();
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        Screens.open(LoginActivity.class);
    }

    @Test
    public void backDuringTheDelayAsksNothingAndOpensNothing() {
        int dialogs = ShadowDialog.getShownDialogs().size();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Back is pressed before the delay ends. Idling three seconds runs any delayed work, which
        // must then neither show a dialog nor start a screen.
        splash.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        assertTrue(splash.isFinishing());
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        assertEquals(null, Screens.nextStarted());
    }

    @Test
    public void aLoggedInUserIsTakenStraightToTheHomeOfTheRole() {
        // With the permission granted up front, the launch asks only for consent, which is
        // accepted once here for the whole loop.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        Screens.click(Screens.launch() == null ? null : Screens.dialog(), text(R.string.disclosure_consent_accept));
        Screens.open(LoginActivity.class);
        String[][] users = {{"teacher5001", "ali-5001"}, {"parent3001", "raza-3001"}, {"deo.dalvotra", "deo-district-1"}};
        // Each user pairs by index with the home activity its role must reach.
        Class<?>[] homes = {TeachersDashboardActivity.class, ParentsDashboardActivity.class, Dashboard.class};
        for (int i = 0; i < users.length; i++) {
            Screens.typeAndLogIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), users[i][0], users[i][1]);
            // The login's own started activity is awaited and taken off the queue, so the launch
            // that follows is the one checked.
            waitFor(() -> Screens.nextStarted() != null);
            shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();

            Screens.launch();
            // With the login now stored, launching again must start the role's home directly
            // instead of the login screen.
            assertEquals(homes[i].getName(), Screens.nextStarted().getComponent().getClassName());
            shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
    }
}
