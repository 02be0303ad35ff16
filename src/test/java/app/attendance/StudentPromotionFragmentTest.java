package app.attendance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.pedant.SweetAlert.SweetAlertDialog;

import org.junit.Test;

import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.views.Dashboard;
import pk.gov.dalvotra.sis.views.students.StudentScreen;
import pk.gov.dalvotra.sis.views.summaries.SummaryScreen;

/**
 * Bulk promotion of a class section to the next class, and pass-out of the school's last class, from
 * the Promotion item of the home grid.
 */
public class StudentPromotionFragmentTest extends SchoolUserTest {

    /** Opens the promotion of the class row at the position and marks all its students. */
    private StudentPromotionFragment markAll(Dashboard home, int classRow) {
        SummaryScreen summary = openGridItem(home, "Promotion");
        row(shown(summary).getView(), classRow).performClick();
        StudentPromotionFragment screen = shown(next(summary, StudentScreen.class));
        // Secondary marks every student of the section; action then asks to promote them.
        click(screen.getView(), R.id.secondary_button);
        click(screen.getView(), R.id.action_button);
        return screen;
    }

    @Test
    public void aSectionIsPromotedToTheNextClassAndTheLastClassPassesOut() throws Exception {
        Dashboard home = schoolHome();
        markAll(home, 0);
        confirm();
        dialogOfType(SweetAlertDialog.SUCCESS_TYPE);
        // Promotion moves student 3001 from section 11 to section 21 on the server.
        assertEquals("21", server.store.find("students", "student_id", "3001").get("class_section_id").getAsString());
        // Dismissing the success dialog comes before the local update, which is awaited after.
        confirm();
        waitFor(() -> "21".equals(value("StudentsData", "class_section_id", "student_id = ?", "3001")));

        // Row 3 is the school's last class, so its confirmation offers pass out instead of
        // promotion.
        markAll(home, 3);
        assertTrue(dialog().getContentText().contains("Pass out"));
        confirm();
        dialogOfType(SweetAlertDialog.SUCCESS_TYPE);
        // A passed-out student no longer appears in the server's students.
        assertEquals(null, server.store.find("students", "student_id", "3004"));
    }
}
