package pk.gov.dalvotra.sis.hrintegration;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.hrintegration.activities.DashboardActivity;
import pk.gov.dalvotra.sis.hrintegration.activities.LeaveDashboardActivity;
import pk.gov.dalvotra.sis.hrintegration.utile.AppState;
import pk.gov.dalvotra.sis.models.GridItem;
import pk.gov.dalvotra.sis.testing.AppTest;
import pk.gov.dalvotra.sis.utils.AppPreferences;
import pk.gov.dalvotra.sis.views.teachers.TeachersDashboardActivity;

/**
 * Base of the HR screens' tests: the HR module's shared state of an earlier test is dropped, a seeded
 * teacher logs in and opens the HR profile from the teacher's home as the app does, and screens are
 * followed from one to the next with the one-second tap guard of the HR screens respected.
 */
public abstract class HrAppTest extends AppTest {

    /** The seeded teacher who heads school 1001 (HR officer 7001, every section granted). */
    protected static final String HEAD = "teacher5001";
    protected static final String HEAD_PASSWORD = "ali-5001";
    /** A teacher of the same school (HR officer 7002, on contract, some sections only). */
    protected static final String TEACHER = "teacher5002";
    protected static final String TEACHER_PASSWORD = "rabia-5002";

    @Before
    public void dropHrState() throws Exception {
        // AppState's fields are static and outlive a test in the same JVM. Resetting them keeps
        // one test's last tap, officer map, screen and refresh flags from reaching the next.
        AppState.lastClickTime = 0;
        AppState.usernameToOfficerId = null;
        AppState.currentActivity = null;
        AppState.needsRefresh = false;
        AppState.refreshRequired = false;
        AppState.refreshNeeded = false;
        AppState.reloadRequired = false;
        AppState.dataChanged = false;
        AppState.shouldRefresh = false;
        // The request queue holder's singleton sits in a private field named "instance". Clearing
        // it by reflection makes the next use build a new queue.
        Field queue = Class.forName("pk.gov.dalvotra.sis.hrintegration.utile.RequestQueueHolder").getDeclaredField("instance");
        queue.setAccessible(true);
        queue.set(null, null);
        // the phone state permission the app asks for at its start was granted
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // the device has been up for longer than the second the HR screens wait between taps
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    /**
     * Logs the user in and keeps the user name and password for the HR login, as LoginActivity does on its way
     * to the teacher's home.
     */
    protected static void signIn(String username, String password) throws Exception {
        login(username, password);
        // The HR login reads the user name and password from these two keys.
        AppPreferences.putString("hr_main_value", username);
        AppPreferences.putString("hr_secondary_value", password);
    }

    /**
     * Logs the teacher in, taps "HR Profile" on the teacher's home and follows the HR login to the officer
     * profile it opens; returns that profile once it shows the officer.
     */
    protected DashboardActivity openProfile(String username, String password) throws Exception {
        return profile(username, password).get();
    }

    /** As openProfile, giving the profile's controller for leaving it and coming back. */
    protected ActivityController<DashboardActivity> profile(String username, String password) throws Exception {
        ActivityController<DashboardActivity> profile = startProfile(username, password);
        TextView name = profile.get().findViewById(R.id.tv_Name);
        // The name shows "---" until the officer's info has loaded.
        waitFor(() -> !name.getText().toString().equals("---"));
        return profile;
    }

    /** As profile, not waiting for the profile to load. */
    protected ActivityController<DashboardActivity> startProfile(String username, String password) throws Exception {
        signIn(username, password);
        TeachersDashboardActivity home = Robolectric.buildActivity(TeachersDashboardActivity.class).setup().get();
        DashboardActivity signingIn = openItem(home, "HR Profile", DashboardActivity.class).get();
        // The first DashboardActivity only signs in to HR, then starts a second one that shows the
        // profile.
        waitFor(() -> shadowOf(signingIn).peekNextStartedActivity() != null);
        return next(signingIn, DashboardActivity.class);
    }

    /** Taps the item with the title on the teacher's home and starts the screen it opens. */
    protected static <T extends Activity> ActivityController<T> openItem(TeachersDashboardActivity home, String title,
                                                                         Class<T> type) {
        GridView grid = home.findViewById(R.id.teachersGridView);
        // Position stays -1 when no item has the title. When titles repeat, the last match is
        // used.
        int position = -1;
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (((GridItem) grid.getAdapter().getItem(i)).getTitle().equals(title)) {
                position = i;
            }
        }
        // No row view is passed, and the position doubles as the id.
        grid.performItemClick(null, position, position);
        return next(home, type);
    }

    /**
     * Opens the leave dashboard from the user's profile ("My Leaves") and waits for the user's own
     * applications to be listed.
     */
    protected ActivityController<LeaveDashboardActivity> openLeaves(String username, String password) throws Exception {
        DashboardActivity profile = openProfile(username, password);
        tap(profile.findViewById(R.id.myLeaves));
        ActivityController<LeaveDashboardActivity> leaves = next(profile, LeaveDashboardActivity.class);
        waitFor(() -> {
            ListView list = findFirst(leaves.get(), ListView.class);
            return list != null && list.getAdapter() != null && list.getAdapter().getCount() > 0;
        });
        return leaves;
    }

    /** Starts the activity the screen started last, as the system would; null when it started none. */
    protected static <T extends Activity> ActivityController<T> next(Activity from, Class<T> type) {
        // getNextStartedActivity takes the intent off the queue, so a later call returns the one
        // started before it, or null.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            return null;
        }
        // A different screen fails here rather than being built as the wrong class.
        if (intent.getComponent() == null || !intent.getComponent().getClassName().equals(type.getName())) {
            throw new AssertionError("started " + intent + ", not " + type.getName());
        }
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** Taps the view a second after the last tap, as the HR screens ignore taps closer than that. */
    protected static void tap(View view) {
        // 1100 ms is just over the one-second guard, with 100 ms to spare.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        view.performClick();
        // Idling runs the work the click posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the list's row, a second after the last tap. */
    protected static void tapRow(ListView list, int position) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        // The clicked row is a fresh view from the adapter, not the one on screen.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts the list's rows show, one line per row. */
    protected static String rows(ListView list) {
        ListAdapter adapter = list.getAdapter();
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Each row is built afresh with no view to reuse.
            appendText(adapter.getView(i, null, list), text);
            text.append('\n');
        }
        return text.toString();
    }

    /** The position of the first row that shows the text; -1 when none does. */
    protected static int rowOf(ListView list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (texts(list.getAdapter().getView(i, null, list)).contains(text)) {
                return i;
            }
        }
        return -1;
    }

    /** The texts of the view and of the views inside it, separated by " | ". */
    protected static String texts(View view) {
        StringBuilder text = new StringBuilder();
        appendText(view, text);
        return text.toString();
    }

    private static void appendText(View view, StringBuilder text) {
        // Invisible and gone views are skipped together with everything inside them.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are skipped. Every text added ends in " | ", the last one included.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append(((TextView) view).getText()).append(" | ");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                appendText(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    /** The first view of the type on the screen. */
    protected static <T extends View> T findFirst(Activity activity, Class<T> type) {
        return find(activity.getWindow().getDecorView(), v -> type.isInstance(v), type);
    }

    /** The view on the screen that shows exactly the text (a button, a label). */
    protected static TextView withText(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(),
                v -> v instanceof TextView && ((TextView) v).getText().toString().equals(text), TextView.class);
    }

    private static <T extends View> T find(View view, java.util.function.Predicate<View> test, Class<T> type) {
        // The search goes depth first, testing a parent before its children, so the first match in
        // that order wins.
        if (test.test(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), test, type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Waits for a toast with the text. */
    protected static void waitForToast(String text) {
        // Only the latest toast is compared, so a toast that a later one replaced never matches.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }
}
