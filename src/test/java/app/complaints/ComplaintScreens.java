package app.complaints;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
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

/**
 * What the tests of these screens share: a seeded user logged in on the role's home with the sync that the
 * home starts run through, the home's grid items opened as the user taps them, and the lists, spinners and
 * dialogs of the screens read and tapped.
 */
abstract class ComplaintScreens extends AppTest {

    /** Logs the user in, opens the role's home as login does and runs the sync the home starts. */
    protected <T extends Activity> T home(String user, String password, Class<T> home) throws Exception {
        login(user, password);
        T screen = Robolectric.buildActivity(home).setup().get();
        // The listener is registered before the service runs, so the completion broadcast cannot
        // be missed.
        List<Intent> completed = listen(Constants.ACTION_SYNC_COMPLETED);
        // Robolectric only records services the home starts. The recorded sync intent is taken
        // here and run by hand.
        Intent sync = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildIntentService(RockstarSyncService.class, sync).create().handleIntent();
        // The sync is done only once ACTION_SYNC_COMPLETED has been broadcast.
        waitFor(() -> !completed.isEmpty());
        return screen;
    }

    /** Taps the home's grid item with this title. */
    protected static void tapGridItem(Activity home, int gridId, String title) {
        GridView grid = home.findViewById(gridId);
        for (int i = 0; i < grid.getCount(); i++) {
            if (((GridItem) grid.getItemAtPosition(i)).getTitle().equals(title)) {
                // There is no item view to pass, so it is null; the position doubles as the id.
                grid.performItemClick(null, i, i);
                // The click's work is posted to the main looper and runs only when the looper is
                // idled.
                idle();
                return;
            }
        }
        throw new AssertionError("no grid item " + title);
    }

    /** Builds the activity the screen started last. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        // Each call takes the intent off Robolectric's queue, so a second call sees the activity
        // started after it.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // When nothing was started, the message reads "got null".
        if (intent == null || !intent.getComponent().getClassName().equals(type.getName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to be started, got " + intent);
        }
        // The intent is passed along so that the new activity sees its extras.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static void idle() {
        // Runs everything queued on the paused main looper, including delayed posts that are due.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The fragment of this class that the activity (or one of its fragments) shows now. */
    protected static <T extends Fragment> T shown(FragmentActivity activity, Class<T> type) {
        // Depth-first search through each fragment's child fragments. The first match wins.
        T found = find(activity.getSupportFragmentManager().getFragments(), type);
        if (found == null) {
            throw new AssertionError("no " + type.getSimpleName() + " shown");
        }
        return found;
    }

    private static <T extends Fragment> T find(List<Fragment> fragments, Class<T> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
            // An unattached fragment throws when asked for its child manager, so only added
            // fragments are searched into.
            T child = f.isAdded() ? find(f.getChildFragmentManager().getFragments(), type) : null;
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    /** The root view of a dialog fragment's dialog. */
    protected static View dialogView(DialogFragment fragment) {
        // A dialog fragment shown as a dialog is read from its whole window. One embedded without
        // a dialog is read from its own view.
        return fragment.getDialog() != null ? fragment.getDialog().getWindow().getDecorView() : fragment.getView();
    }

    /** The (first) list a screen shows. */
    protected static RecyclerView rows(Fragment screen) {
        return firstList(screen.getView());
    }

    /**
     * Depth-first search that returns the first RecyclerView found, or null when there is none.
     */
    private static RecyclerView firstList(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView list = firstList(((ViewGroup) view).getChildAt(i));
            if (list != null) {
                return list;
            }
        }
        return null;
    }

    /** Taps the tab with this title on a screen with tabs. */
    protected static void openTab(Activity screen, String title) {
        ViewGroup tabs = screen.findViewById(R.id.segmentedGroup);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if (((TextView) tabs.getChildAt(i)).getText().toString().equals(title)) {
                tabs.getChildAt(i).performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no tab " + title);
    }

    /** Lays the list out and returns the view of one row. */
    protected static View row(RecyclerView list, int position) {
        // Robolectric lays nothing out by itself, and rows get view holders only once laid out.
        // The 4000-pixel height leaves room for the rows the tests read; a row outside it has no
        // holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            throw new AssertionError("no row " + position + " of " + list.getAdapter().getItemCount());
        }
        return holder.itemView;
    }

    /** Every text the view shows, in order, separated by "|". */
    protected static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // Views that are invisible or gone are skipped with all their children, so only what the
        // user sees is collected.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('|');
        } else if (view instanceof Spinner) {
            out.append(selected((Spinner) view)).append('|');
        } else if (view instanceof ViewGroup && !(view instanceof AdapterView)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The text a spinner's adapter shows for one entry. */
    protected static String entry(Spinner spinner, int position) {
        // A fresh view is built for the entry (no view to reuse), so unshown entries can be read
        // too.
        View view = spinner.getAdapter().getView(position, null, spinner);
        return view instanceof TextView ? ((TextView) view).getText().toString() : texts(view);
    }

    /** The text of the spinner's selected entry. */
    protected static String selected(Spinner spinner) {
        // A spinner with no selection (position -1) reads as "".
        return spinner.getSelectedItemPosition() < 0 ? "" : entry(spinner, spinner.getSelectedItemPosition());
    }

    /** Selects the spinner's entry whose text is this one. */
    protected static void select(Spinner spinner, String text) {
        StringBuilder entries = new StringBuilder();
        for (int i = 0; i < spinner.getCount(); i++) {
            if (entry(spinner, i).equals(text)) {
                spinner.setSelection(i);
                idle();
                return;
            }
            // The entries are kept only for the failure message.
            entries.append(entry(spinner, i)).append('|');
        }
        throw new AssertionError("no entry " + text + " in " + entries);
    }

    protected static SweetAlertDialog sweet() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog may be of another kind, in which case this returns null.
        return dialog instanceof SweetAlertDialog ? (SweetAlertDialog) dialog : null;
    }

    /** Waits for a message dialog of this type (not a progress dialog) and returns its title and text. */
    protected static String waitForAlert(int type) {
        // The dialog is read again on each poll, since a newer one can replace it. Requiring the
        // type skips the progress dialog shown while waiting.
        waitFor(() -> sweet() != null && sweet().isShowing() && sweet().getAlertType() == type);
        return sweet().getTitleText() + ": " + sweet().getContentText();
    }

    /** Taps the confirm button of the dialog on top. */
    protected static void confirm() {
        // Requires the latest dialog to be a SweetAlertDialog; otherwise sweet() is null and this
        // throws.
        sweet().getButton(SweetAlertDialog.BUTTON_CONFIRM).performClick();
        idle();
    }
}
