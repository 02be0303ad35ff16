/*
 * Opens the PEC Result tab for school 1004, clicks its open button and reads the next started
 * intent through the activity's shadow. It expects a view intent whose URL ends in the school's
 * id.
 */
package app.school.survey;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;

import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.views.school_info.SchoolScreens;
import pk.gov.dalvotra.sis.views.school_info.StaffScreen;

/** The PEC result tab of the school information screen opens the school's result page. */
public class PecResultFragmentTest extends SchoolScreens {

    @Test
    public void theResultPageOfTheUsersSchoolIsOpened() throws Exception {
        StaffScreen screen = openItem(home("school1004", "pahari-1004"), "School Info");
        tab(screen, "PEC Result");
        shownFragment(screen).findViewById(R.id.btnOpen).performClick();

        // Under Robolectric no browser runs; the intent is only recorded, and
        // getNextStartedActivity takes it off that record.
        Intent page = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("https://results.example/school/pec_result/school/1004", page.getDataString());
    }
}
