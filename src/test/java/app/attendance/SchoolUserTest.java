package app.attendance;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import pk.gov.dalvotra.sis.MyApplication;
import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.models.GridItem;
import pk.gov.dalvotra.sis.services.RockstarSyncService;
import pk.gov.dalvotra.sis.testing.AppTest;
import pk.gov.dalvotra.sis.views.Dashboard;
import pk.gov.dalvotra.sis.views.summaries.SummaryScreen;

/**
 * Base of the tests of the class, attendance and student list screens: the seeded school user logs in, the
 * home screen syncs the school's records, and the screens are opened as the user opens them (a home grid
 * item, a tab, a list row, a button).
 */
public abstract class SchoolUserTest extends AppTest {

    /** Logs the seeded user of school 1001 in and opens the home screen, whose sync brings the school's records. */
    protected Dashboard schoolHome() throws Exception {
        // The default user is school 1001's.
        return schoolHome("school1001", "chak-one-1001");
    }

    protected Dashboard schoolHome(String username, String password) throws Exception {
        login(username, password);
        // Listening starts before the Dashboard is built, so a broadcast sent during its sync is
        // not missed.
        List<Intent> synced = listen(Constants.ACTION_SYNC_COMPLETED);
        Dashboard home = Robolectric.buildActivity(Dashboard.class).setup().get();
        // The Dashboard only starts the sync service; Robolectric records started services without
        // running them, so it is run here.
        runSync();
        waitFor(() -> !synced.isEmpty());
        return home;
    }

    /** Runs the sync service the app has just started (AppUtil.syncAppData). */
    protected static void runSync() {
        runService(RockstarSyncService.class);
    }

    /** Runs the service the app has just started. */
    protected static void runService(Class<? extends IntentService> type) {
        // getNextStartedService consumes the intent, so services must be run in the order the app
        // started them; another service first fails the test.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        if (started == null || !started.getComponent().getClassName().equals(type.getName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to start, got " + started);
        }
        // handleIntent runs the service's work on the test thread, so it is done when this
        // returns.
        Robolectric.buildIntentService(type, started).create().handleIntent();
    }

    /** Taps the home grid item with the title; returns the screen it starts, created and resumed. */
    protected static SummaryScreen openGridItem(Dashboard home, String title) {
        GridView grid = home.findViewById(R.id.dashboardGridView);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (((GridItem) grid.getAdapter().getItem(i)).getTitle().equals(title)) {
                // The position also serves as the id, and no item view is passed.
                grid.performItemClick(null, i, i);
                SummaryScreen screen = next(home, SummaryScreen.class);
                idleFor(300);
                return screen;
            }
        }
        throw new AssertionError("no grid item " + title);
    }

    /** Taps the tab with the title on a summary or watch-list screen. */
    protected static void openTab(Activity screen, String title) {
        ViewGroup tabs = screen.findViewById(R.id.segmentedGroup);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            RadioButton tab = (RadioButton) tabs.getChildAt(i);
            if (tab.getText().toString().equals(title)) {
                tab.performClick();
                idleFor(300);
                return;
            }
        }
        throw new AssertionError("no tab " + title);
    }

    /** The activity that the screen started last, created and resumed. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        // Consumes the recorded intent, so each started activity can be taken only once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !intent.getComponent().getClassName().equals(type.getName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to start, got " + intent);
        }
        // setup runs create, start and resume.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The fragment a screen shows now, once its list has loaded. */
    @SuppressWarnings("unchecked")
    protected static <T extends Fragment> T shown(FragmentActivity screen) {
        idleFor(300);
        List<Fragment> fragments = screen.getSupportFragmentManager().getFragments();
        // The fragment added last is taken as the one shown.
        return (T) fragments.get(fragments.size() - 1);
    }

    /** The first list of the view tree. */
    protected static RecyclerView list(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Depth-first; the first list found wins, and null comes back when there is none.
                RecyclerView found = list(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The row view at the position of the first list of the view tree, laid out on a tall screen. */
    protected static View row(View root, int position) {
        RecyclerView list = list(root);
        // RecyclerView binds only rows that fit, so a 1080 by 20000 layout binds every row of the
        // short test lists; a row not bound gives a NullPointerException.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The texts of the row at the position, joined with "|". */
    protected static String rowText(View root, int position) {
        StringBuilder text = new StringBuilder();
        collectText(row(root, position), text);
        return text.toString();
    }

    private static void collectText(View view, StringBuilder into) {
        if (view instanceof TextView) {
            // Buttons and EditTexts are TextViews too; each text is followed by '|', so texts A
            // and B read "A|B|".
            into.append(((TextView) view).getText()).append('|');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectText(((ViewGroup) view).getChildAt(i), into);
            }
        }
    }

    /** The dialog shown last. */
    protected static SweetAlertDialog dialog() {
        // Fails with a ClassCastException if the latest dialog is not a SweetAlertDialog.
        return (SweetAlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Taps the confirm button of the dialog shown last. */
    protected static void confirm() {
        dialog().getButton(SweetAlertDialog.BUTTON_CONFIRM).performClick();
        idleFor(100);
    }

    /** Waits until the dialog shown last has the type (a progress dialog turns to success or error). */
    protected static SweetAlertDialog dialogOfType(int type) {
        // The instanceof check comes first, so the cast in dialog() cannot fail while waiting.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog && dialog().getAlertType() == type);
        return dialog();
    }

    /** Takes the device off the network (connected is false) or back on. */
    protected static void online(boolean connected) {
        ConnectivityManager manager = (ConnectivityManager) MyApplication.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connected) {
            // A connected Wi-Fi network; a null active network reads as offline.
            shadowOf(manager).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(
                    android.net.NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                    android.net.NetworkInfo.State.CONNECTED));
        } else {
            shadowOf(manager).setActiveNetworkInfo(null);
        }
    }

    protected static void click(View root, int id) {
        // The id must belong to a Button or a subclass, or the cast fails.
        Button button = root.findViewById(id);
        button.performClick();
        idleFor(100);
    }
}
