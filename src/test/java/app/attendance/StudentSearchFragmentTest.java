/*
 * Drives the Search Student tab of Enrollment. Searches by name and by Form-B find seeded
 * students. A student added only to the server is not found until the sync offered after the empty
 * result has run. A Form-B of the wrong length, or a search with no filter, is refused.
 */
package app.attendance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;

import org.junit.Test;

import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.views.summaries.SummaryScreen;

/**
 * The student search tab of the Enrollment screen; a search that finds nothing offers a sync, after
 * which the search shows what the sync brought.
 */
public class StudentSearchFragmentTest extends SchoolUserTest {

    /**
     * Fills one filter field and presses Search; any other field keeps its text, so the test
     * clears a field before using another.
     */
    private static void search(View screen, int field, String text) {
        ((EditText) screen.findViewById(field)).setText(text);
        click(screen, R.id.button_search);
    }

    @Test
    public void aStudentIsFoundAndOneMissingLocallyIsFoundAfterTheOfferedSync() throws Exception {
        SummaryScreen summary = openGridItem(schoolHome(), "Enrollment");
        openTab(summary, "Search Student");
        View screen = shown(summary).getView();
        // Lowercase "ahmad" still finds Ahmad Raza, so the name match ignores case.
        search(screen, R.id.search_student_name, "ahmad");
        assertTrue(rowText(screen, 0).contains("Ahmad Raza"));
        ((EditText) screen.findViewById(R.id.search_student_name)).setText("");
        search(screen, R.id.search_form_b, "3520170000022");
        assertTrue(rowText(screen, 0).contains("Sana Bibi"));
        ((EditText) screen.findViewById(R.id.search_form_b)).setText("");

        // deepCopy keeps student 3001's stored record unchanged while the copy gets a new id and
        // name.
        JsonObject enrolledElsewhere = server.store.find("students", "student_id", "3001").deepCopy();
        enrolledElsewhere.addProperty("student_id", "3099");
        enrolledElsewhere.addProperty("student_name", "Zainab Akram");
        server.store.list("students").add(enrolledElsewhere);
        // The copy exists only on the server, so the local search returns no rows and a dialog
        // offers a sync.
        search(screen, R.id.search_student_name, "zainab");
        assertEquals(0, list(screen).getAdapter().getItemCount());
        confirm();
        // Confirming starts the sync service, which runSync then runs; afterwards the same search
        // shows the new student.
        runSync();
        waitFor(() -> list(screen).getAdapter().getItemCount() == 1);
        assertTrue(rowText(screen, 0).contains("Zainab Akram"));
    }

    @Test
    public void aFormBOfTheWrongLengthOrNoFilterIsRefused() throws Exception {
        SummaryScreen summary = openGridItem(schoolHome(), "Enrollment");
        openTab(summary, "Search Student");
        View screen = shown(summary).getView();
        // Eleven digits, while 3520170000022 above has thirteen, so the field reports an error.
        search(screen, R.id.search_form_b, "35201700000");
        assertTrue(((EditText) screen.findViewById(R.id.search_form_b)).getError() != null);
        // With the Form-B field empty and the name field never filled, no filter is set, and a
        // dialog asks for one.
        search(screen, R.id.search_form_b, "");
        assertEquals(screen.getContext().getString(R.string.select_at_least_one_filter), dialog().getContentText());
    }
}
