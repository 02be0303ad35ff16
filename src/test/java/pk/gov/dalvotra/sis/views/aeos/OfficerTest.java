package pk.gov.dalvotra.sis.views.aeos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import cn.pedant.SweetAlert.SweetAlertDialog;
import info.hoang8f.android.segmented.SegmentedGroup;
import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.models.GridItem;
import pk.gov.dalvotra.sis.services.RockstarSyncService;
import pk.gov.dalvotra.sis.testing.AppTest;
import pk.gov.dalvotra.sis.views.Dashboard;
import repository.GridRepository;

/**
 * Base of the officers' screen tests: an officer logs in, the home (Dashboard) opens and its sync runs
 * against the server stand-in, and the screens are reached from the home as the officer reaches them.
 */
public abstract class OfficerTest extends AppTest {

    /** Logs the officer in, opens the home and runs the sync it starts until it completes. */
    protected Dashboard home(String username, String password) throws Exception {
        login(username, password);
        // Listens before the home is built so that the completion broadcast of the sync it starts
        // is not missed.
        List<Intent> completed = listen(Constants.ACTION_SYNC_COMPLETED);
        Dashboard home = Robolectric.buildActivity(Dashboard.class).setup().get();
        // The home only queues the sync service. It is built and its intent handled here by hand,
        // so the sync runs inside the test.
        Intent sync = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildIntentService(RockstarSyncService.class, sync).create().handleIntent();
        // Exactly one completion is expected for the one sync started.
        waitFor(() -> completed.size() == 1);
        return home;
    }

    /** Taps the home grid item with the title and opens the screen it starts. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T open(Dashboard home, String title) {
        GridView grid = home.findViewById(R.id.dashboardGridView);
        // Grid positions follow the repository's item order, so position i of the grid is item i
        // of the list.
        ArrayList<GridItem> items = GridRepository.getInstance().getGridItems();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getTitle().equals(title)) {
                grid.performItemClick(null, i, i);
                return (T) started(home);
            }
        }
        throw new AssertionError("no grid item " + title);
    }

    /** Builds and shows the activity that the given one started last. */
    protected static Activity started(Activity from) {
        // getNextStartedActivity takes the intent, so each started activity can be built only
        // once.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", next);
        try {
            // The started intent is passed on so that the new screen sees its extras.
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            Activity a = Robolectric.buildActivity(type, next).setup().get();
            waitFor(() -> true);
            return a;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps the home's watch-list button and opens the watch-list screen. */
    protected WatchlistActivity watchlist(Dashboard home) {
        home.findViewById(R.id.watchListFAB).performClick();
        return (WatchlistActivity) started(home);
    }

    /** Checks the tab of the screen's tab row with the title. */
    protected static void tab(Activity screen, String title) {
        SegmentedGroup tabs = screen.findViewById(R.id.segmentedGroup);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            // Assumes every child of the tab row is a RadioButton. Titles must match exactly.
            RadioButton button = (RadioButton) tabs.getChildAt(i);
            if (button.getText().toString().equals(title)) {
                button.setChecked(true);
                waitFor(() -> true);
                return;
            }
        }
        throw new AssertionError("no tab " + title);
    }

    /** The texts of the rows a list shows, each row's cells joined by "|". */
    protected static List<String> rows(RecyclerView list) {
        // Without a measure and layout the RecyclerView binds no rows, and getChildCount counts
        // only laid-out rows. The 100000-pixel height lets every row of the test data bind at
        // once.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 100000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(texts(list.getChildAt(i)));
        }
        return rows;
    }

    /**
     * Flattens a row into its visible TextView texts, depth first, joined by "|". CheckBoxes and
     * RadioButtons count as TextViews. Visibility is checked only on the TextView itself, not on
     * its parents. A hidden TextView is skipped. An empty visible TextView or a non-text view adds
     * an empty cell, as the trailing "|" in "0 |1 |" shows, except before the first non-empty
     * cell.
     */
    private static String texts(View view) {
        if (view instanceof TextView) {
            return view.getVisibility() == View.VISIBLE ? ((TextView) view).getText().toString() : null;
        }
        StringBuilder s = new StringBuilder();
        if (view instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) {
                String t = texts(g.getChildAt(i));
                if (t != null) {
                    s.append(s.length() > 0 ? "|" : "").append(t);
                }
            }
        }
        return s.toString();
    }

    /** Waits until the list shows the rows (see rows), else fails showing what it shows. */
    protected static void assertRows(RecyclerView list, String... expected) {
        // The catch turns a timed-out wait into an assertEquals failure that lists expected and
        // actual rows.
        List<String> want = java.util.Arrays.asList(expected);
        try {
            waitFor(() -> rows(list).equals(want));
        } catch (AssertionError e) {
            assertEquals(want, rows(list));
        }
    }

    /** Waits until the list that the screen shows now shows the rows, else fails showing what it shows. */
    protected static void assertRows(Activity screen, String... expected) {
        List<String> want = java.util.Arrays.asList(expected);
        try {
            // The list is looked up again on each try because a tab switch can replace it, and it
            // is null until a tab has shown one.
            waitFor(() -> list(screen) != null && rows(list(screen)).equals(want));
        } catch (AssertionError e) {
            assertEquals(want, rows(list(screen)));
        }
    }

    /** The list of the watch-list screen's tab shown now. */
    protected static RecyclerView list(Activity screen) {
        RecyclerView list = screen.findViewById(R.id.summary_recycler_view);
        // Null when the screen shows neither list.
        return list != null ? list : screen.findViewById(R.id.list_recycler_view);
    }

    /** Takes the device off the network, or back on. */
    protected static void online(boolean connected) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is read as offline.
        shadowOf(manager).setActiveNetworkInfo(connected ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /** The SweetAlert dialog shown last. */
    protected static SweetAlertDialog alert() {
        // Null if no dialog has been shown. Throws ClassCastException if the latest dialog is some
        // other kind.
        return (SweetAlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Taps the row at the position of a list. */
    protected static void tapRow(RecyclerView list, int position) {
        // Lays the list out first. Otherwise the holder at the position may not exist and the tap
        // throws NullPointerException.
        rows(list);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        waitFor(() -> true);
    }
}
