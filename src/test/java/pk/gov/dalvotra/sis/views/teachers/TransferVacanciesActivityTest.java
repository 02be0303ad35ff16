/*
 * Signs in as a teacher, opens the Open Transfer fragment from the dashboard, then follows the
 * first preference's applicants button to the vacancies screen and checks its waiting list, action
 * buttons and heading, using helpers inherited from TeacherScreenTest.
 */
package pk.gov.dalvotra.sis.views.teachers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;

import pk.gov.dalvotra.sis.R;

/**
 * The vacancies screen in its view-details mode: the waiting list of a post the teacher chose, opened from a
 * preference of the submitted application.
 */
public class TransferVacanciesActivityTest extends TeacherScreenTest {

    @Test
    public void thePreferenceOfASubmittedApplicationShowsTheWaitingListOfItsPost() throws Exception {
        TeachersDashboardActivity home = teacherHome("teacher5002", "rabia-5002");
        OpenTransferApplicationFragment application = openFragment(home, "Open Transfer", OpenTransferApplicationFragment.class);

        tap(row(application.preferencesRecyclerView, 0).findViewById(R.id.viewApplicantsButton));
        TransferVacanciesActivity waiting = next(home, TransferVacanciesActivity.class);
        // The list fills only after its data arrives, so the checks wait for it to become visible
        // instead of reading it right after launch.
        waitFor(() -> waiting.waitingListRecyclerView.getVisibility() == View.VISIBLE);

        assertEquals(1, waiting.waitingListRecyclerView.getAdapter().getItemCount());
        assertTrue(texts(row(waiting.waitingListRecyclerView, 0)).contains("Rabia Sultana"));
        // INVISIBLE rather than GONE, so the hidden buttons still keep their space in the layout.
        assertEquals(View.INVISIBLE, waiting.actionButtonsLayout.getVisibility());
        // The heading puts the post on its first line and the school with its code in brackets on
        // the second.
        assertEquals("PST (General)\nGGMS Chak One (37110002)", waiting.headingTitleView.getText().toString());
    }
}
