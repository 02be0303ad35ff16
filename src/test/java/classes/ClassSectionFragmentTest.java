package classes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;

import org.junit.Test;

import app.attendance.SchoolUserTest;
import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.views.summaries.SummaryScreen;

/**
 * The sections of the school's classes, added, renamed and deleted from the Class Sections item of the
 * home grid.
 */
public class ClassSectionFragmentTest extends SchoolUserTest {

    @Test
    public void aSectionIsAddedRenamedAndDeleted() throws Exception {
        View screen = shown(openGridItem(schoolHome(), "Class Sections")).getView();
        ((Spinner) screen.findViewById(R.id.form_spinner_class)).setSelection(1);
        ((EditText) screen.findViewById(R.id.section_edit_text)).setText("C");
        ((RadioGroup) screen.findViewById(R.id.classes_veranda_radio_group)).getChildAt(1).performClick();
        click(screen, R.id.button_save);
        // Saving is asynchronous, so the new section's id is read only once its row exists; that
        // id ties the later steps to this row.
        waitFor(() -> rows("ClassData", "class_section_name = ?", "C") == 1);
        String id = value("ClassData", "class_section_id", "class_section_name = ?", "C");
        // Spinner position 1 is expected to map to class 1.
        assertEquals("1", value("ClassData", "class_id", "class_section_id = ?", id));

        // Row 2 is expected to be the new section. Clicking it loads the section into the form, so
        // the next save renames it rather than adding one.
        row(screen, 2).performClick();
        ((EditText) screen.findViewById(R.id.section_edit_text)).setText("D");
        click(screen, R.id.button_save);
        waitFor(() -> "D".equals(value("ClassData", "class_section_name", "class_section_id = ?", id)));
        assertEquals("D", server.store.find("classes", "class_section_id", id).get("class_section_name").getAsString());

        row(screen, 2).performClick();
        click(screen, R.id.button_delete);
        waitFor(() -> rows("ClassData", "class_section_id = ?", id) == 0);
        // The delete removes the row both locally and at the server, where find then returns null.
        assertTrue(server.store.find("classes", "class_section_id", id) == null);
    }
}
