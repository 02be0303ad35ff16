package pk.gov.dalvotra.sis.views.school_info;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import cn.pedant.SweetAlert.SweetAlertDialog;
import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.services.DataValidationService;
import pk.gov.dalvotra.sis.services.RockstarSyncService;
import pk.gov.dalvotra.sis.testing.AppTest;
import pk.gov.dalvotra.sis.views.Dashboard;

/**
 * Base of the school information tests: the user's home after login and its first sync, the next screen a
 * screen starts, its dialogs, tabs and lists, the clock of the main looper and the network.
 */
@Config(instrumentedPackages = "com.scalified")
public abstract class SchoolScreens extends AppTest {

    /**
     * Drops what earlier tests leave in static fields: the broadcast manager, which keeps their screens'
     * receivers (a census form of an earlier test would otherwise answer this test's sync), and a click
     * blocker of the view binder whose release was posted to an earlier test's looper.
     */
    @Before
    public void freshStatics() throws Exception {
        // Clearing the singleton makes the next getInstance build a new manager with no receivers.
        java.lang.reflect.Field instance = LocalBroadcastManager.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        // Re-enables clicks blocked by an earlier test whose release never ran.
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
    }

    /** Logs the seeded user in and opens the home, letting the sync it starts run to its end. */
    protected Dashboard home(String username, String password) throws Exception {
        login(username, password);
        // Builds the home directly after login, as the login screen would start it.
        Dashboard home = Robolectric.buildActivity(Dashboard.class).setup().get();
        runSync();
        return home;
    }

    /**
     * Runs the services the app started, in order, until none is left: a sync to its end, then anything
     * its end starts (the data validation of a census preparation).
     */
    protected static void runSync() {
        Intent service;
        // Each call takes the service off the queue. The loop ends only when none is left, so
        // services started by a handled one also run.
        while ((service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (service.getComponent().getClassName().equals(RockstarSyncService.class.getName())) {
                // Listens before handling the intent, so the completion broadcast cannot be
                // missed.
                List<Intent> done = listen(Constants.ACTION_SYNC_COMPLETED);
                Robolectric.buildIntentService(RockstarSyncService.class, service).create().handleIntent();
                // The sync's end is marked by the broadcast, not by the return of handleIntent.
                waitFor(() -> !done.isEmpty());
            } else {
                // Every service other than the sync is run as the data validation.
                Robolectric.buildIntentService(DataValidationService.class, service).create().handleIntent();
                // The validation gives no completion signal here, so a fixed pause lets its result
                // arrive.
                idleFor(500);
            }
        }
    }

    /** Builds the activity the screen started last, as the system would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from) {
        // Takes the started intent off the queue; if no screen was started, the intent is null and
        // this throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            // Unchecked: the caller's T must match the started class, or the cast fails where the
            // result is used.
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Opens the home grid item with the title. */
    protected static <T extends Activity> T openItem(Dashboard home, String title) {
        android.widget.GridView grid = home.findViewById(R.id.dashboardGridView);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (((pk.gov.dalvotra.sis.models.GridItem) grid.getAdapter().getItem(i)).getTitle().equals(title)) {
                grid.performItemClick(null, i, i);
                return next(home);
            }
        }
        throw new AssertionError("no home item " + title);
    }

    /** Moves the main looper's clock on (timers, delayed posts), letting background work run meanwhile. */
    protected static void advance(long millis) {
        // Steps of 100 ms, so the time is rounded up: advance(150) moves the clock 200 ms. A short
        // real pause after each step lets background threads run.
        for (long t = 0; t < millis; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            idleFor(10);
        }
    }

    /** Moves the clock on until the view is shown (a screen that loads in steps), for at most a minute of its time. */
    protected static void advanceUntilShown(View view) {
        // At most 600 steps of 100 ms, a minute of looper time. It does not fail when the view
        // never shows; the caller's checks do.
        for (int i = 0; i < 600 && !view.isShown(); i++) {
            advance(100);
        }
        // The extra 500 ms lets the posts that follow the view's showing run.
        advance(500);
    }

    protected static SweetAlertDialog dialog() {
        return (SweetAlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Taps the confirm button of the dialog shown last. */
    protected static void confirm() {
        // Taps whichever dialog was shown last, so a test must open the expected one first.
        dialog().getButton(SweetAlertDialog.BUTTON_CONFIRM).performClick();
        idleFor(100);
    }

    /** Waits until the dialog shown last has the type; returns its text. */
    protected static String dialogText(int type) {
        try {
            waitFor(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog && dialog().getAlertType() == type);
        } catch (AssertionError e) {
            StringBuilder shown = new StringBuilder();
            for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
                shown.append(d instanceof SweetAlertDialog ? ((SweetAlertDialog) d).getTitleText() + ":" + ((SweetAlertDialog) d).getAlertType() : d).append(", ");
            }
            throw new AssertionError("dialogs shown: " + shown);
        }
        return dialog().getContentText();
    }

    /** Takes the device off the network or back on. */
    protected static void online(boolean connected) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network reads as offline.
        shadowOf(manager).setActiveNetworkInfo(connected ? ShadowNetworkInfo.newInstance(
                android.net.NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                android.net.NetworkInfo.State.CONNECTED) : null);
    }

    /**
     * Makes the server drop every request to the path unanswered, as a lost network would (cut), or serves
     * the path again.
     */
    protected void cutOff(String path, boolean cut) throws Exception {
        if (cut) {
            server.failWith(path, 0);
            return;
        }
        // Serving the path again means taking it out of the server's private fault map by
        // reflection.
        java.lang.reflect.Field faults = stubserver.StubServer.class.getDeclaredField("faults");
        faults.setAccessible(true);
        ((java.util.Map<?, ?>) faults.get(server)).remove(path);
    }

    /** Sends the offline queue to the server as the next sync does, and waits for its end. */
    protected static void sendQueue() {
        // An array lets the callback set the result. Null means the sync has not ended; success
        // and failure both end the wait.
        Boolean[] synced = {null};
        app.network.SyncManager.getInstance().startSync((success, message) -> synced[0] = success);
        waitFor(() -> synced[0] != null);
    }

    /** The view of the fragment a tabbed screen shows, null while it shows none yet. */
    protected static View shownFragment(androidx.fragment.app.FragmentActivity screen) {
        List<androidx.fragment.app.Fragment> shown = screen.getSupportFragmentManager().getFragments();
        // The fragment added last is taken as the shown one.
        return shown.isEmpty() ? null : shown.get(shown.size() - 1).getView();
    }

    /** Checks the tab with the title on a tabbed screen. */
    protected static void tab(Activity screen, String title) {
        ViewGroup tabs = screen.findViewById(R.id.segmentedGroup);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if (((RadioButton) tabs.getChildAt(i)).getText().toString().equals(title)) {
                tabs.getChildAt(i).performClick();
                idleFor(300);
                return;
            }
        }
        throw new AssertionError("no tab " + title);
    }

    /** The first list in the view tree. */
    protected static RecyclerView list(View view) {
        // Searches depth first in child order and returns the first list found, or null.
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = list(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Lays the list out as a phone screen would (a list in a nested fragment is not measured under the host). */
    protected static RecyclerView laidOut(RecyclerView list) {
        // Measures at 1080 by 1920 px, so rows are created as children.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** The texts of the visible views of the tree, joined with "|". */
    protected static String texts(View view) {
        // Views that are invisible or gone, and everything under them, add nothing. Buttons are
        // TextViews, so their labels count: a row "500" gives "500|".
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "|";
        }
        StringBuilder b = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                b.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return b.toString();
    }
}
