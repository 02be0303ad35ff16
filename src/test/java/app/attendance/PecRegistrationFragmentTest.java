package app.attendance;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import cn.pedant.SweetAlert.SweetAlertDialog;

import org.junit.Test;

import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.services.PecRegistrationPrepService;
import pk.gov.dalvotra.sis.views.summaries.SummaryScreen;

/**
 * PEC registration of the class 8 students of a school, from the PEC Registration item of the home
 * grid: the marked students are prepared, registered and shown as pending.
 */
public class PecRegistrationFragmentTest extends SchoolUserTest {

    @Test
    public void markedStudentsAreRegisteredAndShownPending() throws Exception {
        // School 1003's user, whose seed holds the class 8 student 3006.
        SummaryScreen summary = openGridItem(schoolHome("school1003", "nehar-1003"), "PEC Registration");
        View screen = shown(summary).getView();
        // The fifth cell of the first row holds the status control; its first child marks the
        // student.
        ViewGroup status = (ViewGroup) ((ViewGroup) row(screen, 0)).getChildAt(4);
        status.getChildAt(0).performClick();
        click(screen, R.id.summary_action_button);
        confirm();
        // Confirming starts the prep service, which must be run here by hand; the success dialog
        // comes only after it.
        runService(PecRegistrationPrepService.class);
        dialogOfType(SweetAlertDialog.SUCCESS_TYPE);

        assertEquals("Pending", server.store.find("pec_registrations", "student_id", "3006").get("status").getAsString());
        assertEquals("Pending", value("StudentsData", "s_pec_status", "student_id = ?", "3006"));
    }
}
