package app.attendance;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import app.data.DatabaseHelper;
import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.views.students.ClassListTest;
import pk.gov.dalvotra.sis.views.students.EnrollStudentActivity;

/**
 * The result card of a student, on the Result tab of the student's form: fetched for the session,
 * edited and saved, and queued when the device is offline.
 */
public class StudentResultFragmentTest extends ClassListTest {

    /** Class list -> Hina Parveen -> the Result tab, once the session's card is fetched and shown. */
    private static RecyclerView openResultCard() {
        // Section 51 holds Hina Parveen, student 3004.
        EnrollStudentActivity form = openStudent(openSection("51"), "Hina Parveen");
        form.findViewById(R.id.fifth_tab_button).performClick();
        // The form is laid out on each poll so the tab's table is created; a form that is closing
        // does not count as ready.
        waitFor(() -> {
            layout(form);
            RecyclerView table = form.findViewById(R.id.recyclerView4);
            return table != null && table.getAdapter() != null && !form.isFinishing();
        });
        return form.findViewById(R.id.recyclerView4);
    }

    /** The marks fields of the card's subjects. */
    private static List<EditText> marks(RecyclerView table) {
        List<EditText> fields = new ArrayList<>();
        for (int i = 0; i < table.getAdapter().getItemCount(); i++) {
            // Rows without a marks field are skipped.
            EditText obtained = row(table, i).findViewById(R.id.result_subject_obtained);
            if (obtained != null) {
                fields.add(obtained);
            }
        }
        return fields;
    }

    /** Types the marks into every subject of the card and presses Save. */
    private static void save(RecyclerView table, String marks) {
        for (EditText field : marks(table)) {
            field.setText(marks);
        }
        // Save is the button with the email_sign_in_button id.
        table.getRootView().findViewById(R.id.email_sign_in_button).performClick();
    }

    @Test
    public void theCardIsFetchedEditedAndSavedAndOfflineTheSaveIsQueued() throws Exception {
        loginAndSync();
        RecyclerView table = openResultCard();
        // Waits until the fetched card is stored locally, so the save does not race the fetch.
        waitFor(() -> value("StudentResultTable", "src_year", "src_student_idFk = ?", "3004") != null);
        save(table, "78");
        waitFor(() -> "Result saved successfully".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("78", server.store.find("student_results", "s_id", "3004").get("src_term_one_english_obtained").getAsString());
        assertEquals("78", server.store.find("student_results", "s_id", "3004").get("src_term_one_maths_obtained").getAsString());
        assertEquals("78", value("StudentResultTable", "src_term_one_maths_obtained", "src_student_idFk = ?", "3004"));

        // Reopening reads the card again; the first field must show the saved 78.
        table = openResultCard();
        assertEquals("78", marks(table).get(0).getText().toString());
        offline();
        save(table, "81");
        // Offline, the save still ends with a success dialog, and confirm waits for that type
        // before tapping.
        confirm(SweetAlertDialog.SUCCESS_TYPE);
        // The save is queued as one offline activity, and the server keeps 78.
        assertEquals(1, DatabaseHelper.getInstance().getOfflineActivities().size());
        assertEquals("78", server.store.find("student_results", "s_id", "3004").get("src_term_one_english_obtained").getAsString());
    }
}
