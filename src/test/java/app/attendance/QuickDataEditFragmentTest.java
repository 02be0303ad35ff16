package app.attendance;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import cn.pedant.SweetAlert.SweetAlertDialog;

import org.junit.Test;

import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.views.summaries.SummaryScreen;

/**
 * The quick data edit tab of the Enrollment screen, where a field of several students of a class is
 * changed and sent at once.
 */
public class QuickDataEditFragmentTest extends SchoolUserTest {

    /** The spinner in the fourth cell of the row. */
    private static Spinner rowSpinner(View screen, int position) {
        ViewGroup row = (ViewGroup) row(screen, position);
        // Takes the last cell of the row and the first view in it.
        return (Spinner) ((ViewGroup) row.getChildAt(row.getChildCount() - 1)).getChildAt(0);
    }

    @Test
    public void religionsOfAClassAreChangedSentAndKept() throws Exception {
        SummaryScreen summary = openGridItem(schoolHome(), "Enrollment");
        openTab(summary, "Quick Change");
        View screen = shown(summary).getView();
        ((Spinner) screen.findViewById(R.id.quick_edit_type_spinner)).setSelection(0);
        ((Spinner) screen.findViewById(R.id.quick_edit_class_spinner)).setSelection(1);
        // The chosen class has one student, so a single row means the list has loaded.
        waitFor(() -> list(screen).getAdapter() != null && list(screen).getAdapter().getItemCount() == 1);
        // More idle time so the row's spinner is bound before it is changed.
        idleFor(300);

        // Position 2 of the row's spinner is expected to hold Christianity, as the asserts check.
        rowSpinner(screen, 0).setSelection(2);
        idleFor(100);
        click(screen, R.id.btn2);
        confirm();
        dialogOfType(SweetAlertDialog.SUCCESS_TYPE);
        assertEquals("Christianity", server.store.find("students", "student_id", "3001").get("s_religion").getAsString());
        assertEquals("Christianity", value("StudentsData", "s_religion", "student_id = ?", "3001"));
    }
}
