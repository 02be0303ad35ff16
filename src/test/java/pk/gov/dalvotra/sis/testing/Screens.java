package pk.gov.dalvotra.sis.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;

import org.junit.rules.ExternalResource;
import org.junit.rules.TestRule;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.services.RockstarSyncService;
import pk.gov.dalvotra.sis.views.LoginActivity;
import pk.gov.dalvotra.sis.views.SplashActivity;

/**
 * What the device and the user do around the app's screens in tests and the start command: start the launcher
 * screen, answer the system's permission prompts, open the activities the app starts, run the services it
 * starts, read and click what a screen or dialog shows.
 */
public final class Screens {

    /** The permission prompts already answered. */
    private static final Set<Object> ANSWERED = Collections.newSetFromMap(new IdentityHashMap<>());

    /**
     * Not meant to be instantiated; all members are static.
     */
    private Screens() {
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * The device the app expects, for a test's duration: its clock in Pakistan's time zone (else every screen
     * asks to correct the date settings) and its storage mounted.
     */
    public static TestRule device() {
        return new ExternalResource() {
            private TimeZone zone;

            @Override
            protected void before() {
                // The default zone is JVM-wide and outlives the test, so it is saved here and put
                // back in after().
                zone = TimeZone.getDefault();
                TimeZone.setDefault(TimeZone.getTimeZone(Constants.TIME_ZONE_ID));
                ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
            }

            @Override
            protected void after() {
                TimeZone.setDefault(zone);
            }
        };
    }

    /** Starts SplashActivity and lets its delay pass; the consent dialog, if any, is then showing. */
    public static SplashActivity launch() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Advances the main looper by three seconds of fake time, so the splash delay's posted
        // work runs without a real wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return splash;
    }

    /** Launches the app as a new user does: accepts the consent, grants the notification prompt, reaches login. */
    public static LoginActivity launchToLogin() {
        // Counted before launching so a dialog left from earlier steps is not mistaken for the
        // consent dialog.
        int dialogs = ShadowDialog.getShownDialogs().size();
        SplashActivity splash = launch();
        if (ShadowDialog.getShownDialogs().size() > dialogs) {
            click(dialog(), "Accept");
        }
        // Returns false and does nothing when no prompt is pending, such as when the permission is
        // already granted.
        answer(splash, true);
        return open(LoginActivity.class);
    }

    /** Types the user name and password on the login screen and taps Login, granting the phone-state prompt. */
    public static void typeAndLogIn(LoginActivity login, String user, String password) {
        ((EditText) login.findViewById(R.id.edtUsername)).setText(user);
        ((EditText) login.findViewById(R.id.edtPassword)).setText(password);
        login.findViewById(R.id.btnLogin).performClick();
        // The first tap may raise the phone-state prompt instead of logging in; once it is
        // granted, the tap is repeated.
        if (answer(login, true)) {
            login.findViewById(R.id.btnLogin).performClick();
        }
    }

    /** Logs the user in through the login screen and opens the home the app starts for the user's role. */
    public static Activity logIn(LoginActivity login, String user, String password) {
        typeAndLogIn(login, user, password);
        // The login reply arrives off the main thread, so this polls until a home activity is
        // started.
        AppTest.waitFor(() -> nextStarted() != null);
        return open(nextStarted().getComponent().getClassName());
    }

    /**
     * Answers the permission prompt the activity raised last, as the user would at the system dialog; false when
     * nothing is pending.
     */
    public static boolean answer(Activity activity, boolean grant) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // The last request stays readable after it has been answered. The identity set stops the
        // same request from being answered twice; an equal but new request still counts as
        // pending.
        if (request == null || !ANSWERED.add(request)) {
            return false;
        }
        if (grant) {
            // Granted before the callback, so a permission check inside onRequestPermissionsResult
            // sees the grant.
            shadowOf(app()).grantPermissions(request.requestedPermissions);
        }
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        // Runs what the callback posted, such as a follow-up dialog or activity start, before
        // returning.
        shadowOf(Looper.getMainLooper()).idle();
        return true;
    }

    /** The next activity of the app that was started and not yet opened (system prompts skipped), or null. */
    public static Intent nextStarted() {
        Intent intent = shadowOf(app()).peekNextStartedActivity();
        // Skips intents with no component or another package, such as the system permission prompt
        // or the settings page.
        while (intent != null && (intent.getComponent() == null
                || !intent.getComponent().getPackageName().equals(app().getPackageName()))) {
            // Consumes each skipped intent, so the next peek sees the one queued after it.
            shadowOf(app()).getNextStartedActivity();
            intent = shadowOf(app()).peekNextStartedActivity();
        }
        return intent;
    }

    /** Creates and shows the next started activity, which must be of the class given. */
    public static <T extends Activity> T open(Class<T> type) {
        Intent intent = nextStarted();
        // nextStarted only peeks; open(String) then takes that same intent off the queue.
        if (intent == null || !intent.getComponent().getClassName().equals(type.getName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to be started, was " + intent);
        }
        return type.cast(open(type.getName()));
    }

    private static Activity open(String className) {
        // Takes the intent nextStarted peeked, because the foreign intents queued ahead of it were
        // already consumed.
        Intent intent = shadowOf(app()).getNextStartedActivity();
        try {
            Class<? extends Activity> type = Class.forName(className).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            // A frame passes, in which the action bar builds the options menu.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the sync service the app started, as the system would, until its completed broadcast. */
    public static void runSync() {
        Intent service = shadowOf(app()).getNextStartedService();
        // Other started services queued before the sync are dropped unrun.
        while (service != null && !service.getComponent().getClassName().equals(RockstarSyncService.class.getName())) {
            service = shadowOf(app()).getNextStartedService();
        }
        if (service == null) {
            throw new AssertionError("no sync was started");
        }
        // Listens before the service runs, so the completed broadcast cannot be sent before anyone
        // is listening.
        List<Intent> done = AppTest.listen(Constants.ACTION_SYNC_COMPLETED);
        Robolectric.buildIntentService(RockstarSyncService.class, service).create().handleIntent();
        AppTest.waitFor(() -> !done.isEmpty());
    }

    /** The window of the dialog shown last. */
    public static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** The SweetAlert dialog shown last. */
    public static SweetAlertDialog alert() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Null when the latest dialog is of another kind.
        return dialog instanceof SweetAlertDialog ? (SweetAlertDialog) dialog : null;
    }

    /** Taps the confirm button of the alert. */
    public static void confirm(SweetAlertDialog alert) {
        alert.getButton(SweetAlertDialog.BUTTON_CONFIRM).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Every view of the tree in depth-first order, with a parent before its children; root is
     * included even when it is not a group.
     */
    public static List<View> views(View root) {
        List<View> all = new ArrayList<>();
        all.add(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                all.addAll(views(((ViewGroup) root).getChildAt(i)));
            }
        }
        return all;
    }

    /** The texts the tree shows. */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        for (View v : views(root)) {
            // Hidden views and views with empty text are left out, so the list matches what the
            // user sees.
            if (v instanceof TextView && v.isShown() && ((TextView) v).getText().length() > 0) {
                texts.add(((TextView) v).getText().toString());
            }
        }
        return texts;
    }

    /** Taps the shown button of the tree whose text is the one given. */
    public static void click(View root, String text) {
        for (View v : views(root)) {
            // The first shown button in tree order whose text matches, ignoring case, is clicked.
            if (v instanceof Button && v.isShown() && ((Button) v).getText().toString().equalsIgnoreCase(text)) {
                v.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // The error lists the visible texts, so a wrong label can be spotted.
        throw new AssertionError("no button " + text + " among " + texts(root));
    }
}
