package pk.gov.dalvotra.sis.views.teachers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.models.GridItem;
import pk.gov.dalvotra.sis.services.RockstarSyncService;
import pk.gov.dalvotra.sis.testing.AppTest;
import pk.gov.dalvotra.sis.utils.AppUtil;
import pk.gov.dalvotra.sis.views.Dashboard;
import pk.gov.dalvotra.sis.views.school_info.StaffScreen;

/**
 * Base of the teacher's and transfer screens' tests: a seeded user logs in and syncs as the app does after
 * login, opens the home screen of the role and follows its items and buttons to the screen under test.
 */
public abstract class TeacherScreenTest extends AppTest {

    /** Runs the sync the screen started, as RockstarSyncService would, until it completes. */
    protected static void runSync() {
        // Listening starts before the service runs, so the completion broadcast cannot be missed.
        List<Intent> completed = listen(Constants.ACTION_SYNC_COMPLETED);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // The service is built and its intent handled directly, because Robolectric only records
        // started services and does not run them.
        Robolectric.buildIntentService(RockstarSyncService.class, started).create().handleIntent();
        // Returns only after exactly one completion broadcast has been received.
        waitFor(() -> completed.size() == 1);
    }

    /** Logs the user in and runs the full sync as BaseActivity starts it. */
    protected static void loginAndSync(String username, String password) throws Exception {
        login(username, password);
        // The sync is started here as BaseActivity would start it, then run below.
        AppUtil.syncAppData("1");
        runSync();
    }

    /** Logs the teacher in and opens the teacher's home as the app does, with the sync it starts. */
    protected static TeachersDashboardActivity teacherHome(String username, String password) throws Exception {
        login(username, password);
        return teacherHome();
    }

    /** Opens the teacher's home again, with the sync it starts. */
    protected static TeachersDashboardActivity teacherHome() {
        // setup() takes the activity through create, start and resume. That starts the sync run
        // below.
        TeachersDashboardActivity home = Robolectric.buildActivity(TeachersDashboardActivity.class).setup().get();
        runSync();
        return home;
    }

    /** Taps the home grid item with the title. */
    protected static void tapItem(TeachersDashboardActivity home, String title) {
        GridView grid = home.findViewById(R.id.teachersGridView);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (((GridItem) grid.getAdapter().getItem(i)).getTitle().equals(title)) {
                grid.performItemClick(null, i, i);
                // An always-true wait lets the looper run the work the click posted before
                // returning.
                waitFor(() -> true);
                return;
            }
        }
        // A title not on the grid fails the test instead of leaving it on the home screen.
        throw new AssertionError("no home item " + title);
    }

    /** Taps the home item of a screen shown over the grid and returns that screen. */
    protected static <T extends Fragment> T openFragment(TeachersDashboardActivity home, String title, Class<T> type) {
        tapItem(home, title);
        // The fragment is looked up by its class's simple name, which must be the tag the home
        // screen adds it under.
        return type.cast(home.getSupportFragmentManager().findFragmentByTag(type.getSimpleName()));
    }

    /** Starts the activity the screen started last, checking its class. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails when the screen started a different activity than expected.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        // Lets the new screen's posted work run before the caller uses it.
        waitFor(() -> true);
        return activity;
    }

    /** Taps the view and lets the screen answer (butterknife's taps take effect once the looper ran). */
    protected static void tap(View view) {
        // The first wait runs pending work so the listeners are bound; the second applies the
        // tap's effects.
        waitFor(() -> true);
        view.performClick();
        waitFor(() -> true);
    }

    /** The dialog shown last, once it is a SweetAlertDialog of the type. */
    protected static SweetAlertDialog dialog(int alertType) {
        // The latest dialog may still be an earlier one, or not yet shown, so type and visibility
        // are both awaited.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog
                && ShadowDialog.getLatestDialog().isShowing()
                && ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getAlertType() == alertType);
        return (SweetAlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Presses the confirm button of the dialog shown last, once it is of the type. */
    protected static SweetAlertDialog confirm(int alertType) {
        SweetAlertDialog d = dialog(alertType);
        // Clicks the dialog's own confirm button, so its confirm listener runs.
        d.getButton(SweetAlertDialog.BUTTON_CONFIRM).performClick();
        waitFor(() -> true);
        return d;
    }

    /** The message of a SweetAlertDialog. */
    protected static String message(SweetAlertDialog d) {
        return ((TextView) d.findViewById(cn.pedant.SweetAlert.R.id.content_text)).getText().toString();
    }

    /** Lays the list out around the position and returns the row view there. */
    protected static View row(RecyclerView list, int position) {
        // Scrolling and a 1000 by 20000 layout attach the row at the position. findViewByPosition
        // returns null for a row that is not laid out.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1000, 20000);
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** The texts a view shows, each followed by "|". */
    protected static String texts(View view) {
        // Hidden and gone views add nothing, so tests match only what is shown.
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView) {
            // The "|" marks where each text ends, so "Replied|" does not match a text that only
            // starts with "Replied".
            return ((TextView) view).getText() + "|";
        }
        StringBuilder b = new StringBuilder();
        // A view that is neither a text nor a group adds "".
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                b.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return b.toString();
    }

    /**
     * Logs the user of school 1001 in, opens Staff from the school's home and the tab with the title; returns
     * the fragment the tab shows (tagged with its screen type).
     */
    protected static Fragment staffTab(String title, String screenType) throws Exception {
        login("school1001", "chak-one-1001");
        Dashboard home = Robolectric.buildActivity(Dashboard.class).setup().get();
        runSync();
        GridView grid = home.findViewById(R.id.dashboardGridView);
        // Unlike tapItem, this loop goes on after a match. A missing Staff item fails only when
        // next finds no StaffScreen started.
        for (int i = 0; i < grid.getCount(); i++) {
            if (((GridItem) grid.getItemAtPosition(i)).getTitle().equals("Staff")) {
                grid.performItemClick(null, i, i);
            }
        }
        StaffScreen staff = next(home, StaffScreen.class);
        ViewGroup tabs = staff.findViewById(R.id.segmentedGroup);
        // Tabs are matched on their shown text. If no title matches, no tab is tapped and the wait
        // below never sees the fragment.
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if (((TextView) tabs.getChildAt(i)).getText().toString().equals(title)) {
                tap(tabs.getChildAt(i));
            }
        }
        // The tab's fragment is added after the tap, so it is looked up only once it is present.
        waitFor(() -> staff.getSupportFragmentManager().findFragmentByTag(screenType) != null);
        return staff.getSupportFragmentManager().findFragmentByTag(screenType);
    }

    /** Takes the device off the network. */
    protected static void offline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the device counts as offline. Callers restore it by setting the
        // saved NetworkInfo back.
        shadowOf(cm).setActiveNetworkInfo(null);
    }
}
