package pk.gov.dalvotra.sis.views.school_info;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;

import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.views.teachers.AddTeacherActivity;

/** The staff screen from the home: the school's teachers with their add button, the transfer log and the non-teaching staff. */
public class StaffScreenTest extends SchoolScreens {

    /** The texts of the rows of the list the screen shows, "" while it shows none. */
    private static String listed(StaffScreen screen) {
        // The list is looked up afresh each call, because the shown fragment changes with the tab.
        androidx.recyclerview.widget.RecyclerView rows = list(shownFragment(screen));
        // Returns "" rather than failing when the fragment has no list yet, so the waits below
        // just keep polling.
        return rows == null ? "" : texts(laidOut(rows));
    }

    @Test
    public void theTeachersTransferLogAndNonTeachingStaffOfTheSchoolAreListed() throws Exception {
        StaffScreen screen = openItem(home("school1001", "chak-one-1001"), "Staff");
        // Both names are awaited because the rows arrive after the screen opens, not with its
        // first layout.
        waitFor(() -> listed(screen).contains("Rabia Sultana") && listed(screen).contains("Ali Hassan"));
        // Pressing the add button must start AddTeacherActivity, which the next line reads as the
        // next started activity.
        shownFragment(screen).findViewById(R.id.summary_action_button).performClick();
        assertEquals(AddTeacherActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        tab(screen, "Transfers");
        waitFor(() -> listed(screen).contains("Rabia Sultana"));
        assertEquals(1, rows("transfer_log", ""));

        tab(screen, "Non Teaching");
        waitFor(() -> listed(screen).contains("Bashir Ahmad"));
    }
}
