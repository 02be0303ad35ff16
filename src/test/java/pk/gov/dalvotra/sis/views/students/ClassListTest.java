package pk.gov.dalvotra.sis.views.students;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.models.GridItem;
import pk.gov.dalvotra.sis.services.RockstarSyncService;
import pk.gov.dalvotra.sis.testing.AppTest;
import pk.gov.dalvotra.sis.utils.AppUtil;
import pk.gov.dalvotra.sis.views.summaries.SummaryScreen;
import repository.GridRepository;

/**
 * Base of the student screens' tests: the seeded school user logs in and syncs, then goes from the home grid's
 * item to its summary screen, a class section and its students, as the app leads there.
 */
public abstract class ClassListTest extends AppTest {

    /**
     * Captured once, before any test replaces it, so online() and deviceAsBefore() can put the
     * real selector back.
     */
    private static final ProxySelector proxies = ProxySelector.getDefault();
    /**
     * Shared by offline() and online(). It holds the active network from before the last offline()
     * call.
     */
    private static NetworkInfo network;
    private final TimeZone zone = TimeZone.getDefault();

    /**
     * The device is in Pakistan's time zone, which BaseActivity asks for, and spinners report a selection once
     * laid out, with the view that shows it, as on a device.
     */
    @Before
    public void deviceAsInTheSchool() {
        // Must be set before the activity is built for spinners to report their selections.
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Karachi"));
    }

    @After
    public void deviceAsBefore() {
        // The proxy is restored even when a test ends offline, so later tests reach the server.
        ProxySelector.setDefault(proxies);
        System.clearProperty("robolectric.useRealSpinnerSelection");
        TimeZone.setDefault(zone);
    }

    /** Logs the head of GPS Chak One in and runs the full sync, so the school's classes and students are local. */
    protected void loginAndSync() throws Exception {
        login("school1001", "chak-one-1001");
        // Listening starts before the sync is started so the completion broadcast cannot be
        // missed.
        List<Intent> completed = listen(Constants.ACTION_SYNC_COMPLETED);
        AppUtil.syncAppData("1");
        // The sync only asks for its service. The test builds that service from the started intent
        // and runs it here.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildIntentService(RockstarSyncService.class, started).create().handleIntent();
        waitFor(() -> completed.size() == 1);
    }

    /** Opens the home grid item with this title as the home screen does. */
    protected static SummaryScreen openHomeItem(String title) {
        for (GridItem item : GridRepository.getInstance().getGridItems()) {
            if (item.getTitle().equals(title)) {
                Intent intent = new Intent(RuntimeEnvironment.getApplication(), item.getGrid_class());
                // The extras mirror what the home screen sends. The class number is passed as both
                // class number and selected position.
                intent.putExtra(Constants.SCREEN_TYPE_EXTRA, item.getScreenType().ordinal());
                intent.putExtra(Constants.CLASS_NUMBER_EXTRA, item.getClass_number());
                intent.putExtra(Constants.SELECTED_POSITION, item.getClass_number());
                SummaryScreen screen = Robolectric.buildActivity(SummaryScreen.class, intent).setup().get();
                // The summary list gets its adapter only after its data loads, so the screen is
                // returned once that is set.
                waitFor(() -> list(screen) != null && list(screen).getAdapter() != null);
                return screen;
            }
        }
        throw new AssertionError("no home item " + title);
    }

    /** Opens the tab of the screen with this title; the fragment the screen shows then. */
    protected static Fragment openTab(SummaryScreen screen, String title) {
        ViewGroup tabs = screen.findViewById(R.id.segmentedGroup);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            // Every tab with this title is clicked; the loop does not stop at the first.
            if (((RadioButton) tabs.getChildAt(i)).getText().toString().equals(title)) {
                tabs.getChildAt(i).performClick();
            }
        }
        idleFor(300);
        List<Fragment> fragments = screen.getSupportFragmentManager().getFragments();
        // The fragment added last is taken as the one the tab shows.
        return fragments.get(fragments.size() - 1);
    }

    /** Enrollment -> the class section's row -> the section's student list. */
    protected static StudentScreen openSection(String classSectionId) {
        SummaryScreen summary = openHomeItem("Enrollment");
        RecyclerView rows = list(summary);
        // The last adapter position is never clicked.
        for (int i = 0; i < rows.getAdapter().getItemCount() - 1; i++) {
            row(rows, i).performClick();
            // Each click's intent is taken off the started-activity queue, so every pass reads the
            // intent of its own click. A missing section extra reads as 0.
            Intent intent = shadowOf(summary).getNextStartedActivity();
            if (String.valueOf(intent.getIntExtra(Constants.EXTRA_CLASS_SECTION_ID, 0)).equals(classSectionId)) {
                return start(StudentScreen.class, intent);
            }
        }
        throw new AssertionError("no class section " + classSectionId);
    }

    /** Opens the student of the section's list by name (the edit screen). */
    protected static EnrollStudentActivity openStudent(StudentScreen section, String name) {
        RecyclerView rows = list(section);
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            View row = row(rows, i);
            if (texts(row).contains(name)) {
                row.performClick();
                return next(section, EnrollStudentActivity.class);
            }
        }
        throw new AssertionError("no student " + name + " in the class list");
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        waitFor(() -> true);
        return activity;
    }

    /** Starts the activity the screen started last, checking its class. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return start(type, intent);
    }

    /** The first list of the screen, laid out so that its rows exist. */
    protected static RecyclerView list(Activity screen) {
        RecyclerView list = find(screen.getWindow().getDecorView(), RecyclerView.class);
        if (list != null) {
            // 1000 px wide and up to 20000 px tall, so the layout manager binds enough rows for
            // the lookups.
            list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 1000, 20000);
        }
        return list;
    }

    protected static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1000, 20000);
        // Null for a position that does not fit in the 20000 px laid out.
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** All the texts a view shows, joined. */
    protected static String texts(View view) {
        if (view instanceof android.widget.TextView) {
            // Each TextView gives its text plus "|", and groups join their children in order. A
            // row with "Neem" and "5" reads "Neem|5|".
            return ((android.widget.TextView) view).getText() + "|";
        }
        StringBuilder b = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                b.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return b.toString();
    }

    /**
     * Depth-first in child order, the view itself included. The first match wins, or null if none.
     */
    protected static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The dialog shown last, once it reads as the given SweetAlertDialog type. */
    protected static SweetAlertDialog dialog(int alertType) {
        // Waits on the type as well, since a dialog already shown can change its type, for example
        // from a question to a success message.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog
                && ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getAlertType() == alertType);
        return (SweetAlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Presses the confirm button of the dialog shown last, once it is of the given type. */
    protected static SweetAlertDialog confirm(int alertType) {
        SweetAlertDialog d = dialog(alertType);
        d.getButton(SweetAlertDialog.BUTTON_CONFIRM).performClick();
        waitFor(() -> true);
        return d;
    }

    /** Answers every question still open with its last choice, every spinner still at its prompt with its first item. */
    protected static void answerTheRest(View view) {
        // Hidden or gone views are skipped with all their children, so questions the form hides
        // stay unanswered.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Only a group with nothing checked is answered, with its last RadioButton child. Other
        // children are ignored, and the group is not searched further.
        if (view instanceof RadioGroup && ((RadioGroup) view).getCheckedRadioButtonId() == -1) {
            RadioButton last = null;
            for (int i = 0; i < ((RadioGroup) view).getChildCount(); i++) {
                if (((RadioGroup) view).getChildAt(i) instanceof RadioButton) {
                    last = (RadioButton) ((RadioGroup) view).getChildAt(i);
                }
            }
            if (last != null) {
                last.setChecked(true);
            }
        } else if (view instanceof Spinner && ((Spinner) view).getSelectedItemPosition() <= 0
                && ((Spinner) view).getAdapter() != null && ((Spinner) view).getAdapter().getCount() > 1) {
            ((Spinner) view).setSelection(1);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                answerTheRest(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    protected static void layout(EnrollStudentActivity form) {
        View root = form.getWindow().getDecorView();
        // An exact 1080x1920 layout gives every field a size, so spinners laid out here report
        // their selection.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /** Answers what the form still asks of a saved student, tab by tab. */
    protected static void answer(EnrollStudentActivity form) {
        // Each tab is opened so its fields are shown before they are answered. The second layout
        // lets the new spinner selections be reported before the next tab.
        for (int tab : new int[]{R.id.first_tab_button, R.id.second_tab_button, R.id.third_tab_button, R.id.fourth_tab_button}) {
            form.findViewById(tab).performClick();
            layout(form);
            answerTheRest(form.getWindow().getDecorView());
            layout(form);
            waitFor(() -> true);
        }
    }

    /** Answers what the form still asks of a saved student and presses the button, then Yes. */
    protected static void press(EnrollStudentActivity form, int button) {
        answer(form);
        form.findViewById(button).performClick();
        confirm(SweetAlertDialog.WARNING_TYPE);
    }

    /** Takes the device off the network: no active network, and no request reaches the server. */
    protected static void offline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Saved so that online() can bring back the same network.
        network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                // Every connection is sent to local port 1, so each request fails instead of
                // reaching the test server.
                return Collections.singletonList(new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", 1)));
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
            }
        });
    }

    protected static void online() {
        ProxySelector.setDefault(proxies);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // If no network was active before offline(), none is set here.
        if (network != null) {
            shadowOf(cm).setActiveNetworkInfo(network);
        }
    }
}
