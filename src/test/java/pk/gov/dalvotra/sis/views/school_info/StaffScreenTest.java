package pk.gov.dalvotra.sis.views.school_info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;

import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.views.teachers.AddTeacherActivity;

/** The staff screen from the home: the school's teachers with their add button, the transfer log and the non-teaching staff. */
public class StaffScreenTest extends SchoolScreens {

    @Test
    public void theTeachersTransferLogAndNonTeachingStaffOfTheSchoolAreListed() throws Exception {
        StaffScreen screen = openItem(home("school1001", "chak-one-1001"), "Staff");
        waitFor(() -> list(shownFragment(screen)) != null && list(shownFragment(screen)).getChildCount() == 2);
        assertTrue(texts(shownFragment(screen)).contains("Rabia Sultana"));
        shownFragment(screen).findViewById(R.id.action_button).performClick();
        assertEquals(AddTeacherActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        tab(screen, "Transfers");
        waitFor(() -> texts(shownFragment(screen)).contains("Rabia Sultana"));
        assertEquals(1, rows("transfer_log", ""));

        tab(screen, "Non Teaching");
        waitFor(() -> texts(shownFragment(screen)).contains("Bashir Ahmad"));
    }
}
