/*
 * Checks that the my school applicants action on the open transfer form stays hidden until an open
 * merit preference has been applied for through the vacancies screen. It then checks that the
 * action lists the stub server's single open merit applicant leaving the teacher's school.
 */
package pk.gov.dalvotra.sis.views.teachers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import org.junit.Test;

import pk.gov.dalvotra.sis.R;

/**
 * The open merit applicants who want to leave the teacher's school, offered on the application screen once the
 * teacher has chosen a preference (the hardship screen's are checked in its own test).
 */
public class MySchoolApplicantsListActivityTest extends TeacherScreenTest {

    @Test
    public void theOpenMeritApplicantsOfTheTeachersSchoolAreListed() throws Exception {
        TeachersDashboardActivity home = teacherHome("teacher5001", "ali-5001");
        OpenTransferApplicationFragment form = openFragment(home, "Open Transfer", OpenTransferApplicationFragment.class);
        // Hidden at first, before the open merit choice and any preference exist.
        assertEquals(View.GONE, form.mySchoolApplicantsActionView.getVisibility());
        tap(form.openMeritRadioButton);
        tap(form.addPrefActionView);
        OpenTransferApplicationFragmentTest.pickTehsil(form.preferencesRecyclerView, 0, "11");
        waitFor(() -> form.schoolsListView.getVisibility() == View.VISIBLE);
        tap(row(form.schoolsListView, 0));
        TransferVacanciesActivity vacancies = next(home, TransferVacanciesActivity.class);
        tap(row(vacancies.postsListRecyclerView, 0));
        tap(vacancies.applyActionView);
        confirm(SweetAlertDialog.WARNING_TYPE);
        confirm(SweetAlertDialog.SUCCESS_TYPE);
        // The action shows only after the vacancy application's warning and success dialogs are
        // confirmed.
        waitFor(() -> form.mySchoolApplicantsActionView.getVisibility() == View.VISIBLE);

        tap(form.mySchoolApplicantsActionView);
        MySchoolApplicantsListActivity applicants = next(home, MySchoolApplicantsListActivity.class);
        RecyclerView list = applicants.findViewById(R.id.recyclerViewCandidates);
        waitFor(() -> list.getVisibility() == View.VISIBLE);
        // Exactly one candidate is expected. The log entry shows that the open merit endpoint was
        // called, not the hardship one.
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(texts(row(list, 0)).contains("Rabia Sultana"));
        assertTrue(server.log.contains("sis/transfers/open/others"));
    }
}
