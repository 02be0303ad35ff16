/*
 * Logs in, syncs, opens a saved student's health tab and answers every screening row according to
 * the inputs the row shows. The test then picks the effective date, fills in the practitioner and
 * teacher fields, saves, and waits until the server's student_health collection holds the record.
 * The stored fields are checked and the student is opened again to see the values come back.
 * Finally a forced failure of the save endpoint is expected to bring up the connectivity error
 * dialog.
 */
package pk.gov.dalvotra.sis.views.students;

import static org.junit.Assert.assertEquals;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.gson.JsonObject;

import java.util.Calendar;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import pk.gov.dalvotra.sis.R;

/**
 * The health and drug screening questions that follow the health tab of a saved student's form,
 * answered, saved and read back when the student is opened again; a save that cannot reach the server is
 * told.
 */
public class StudentDrugsFragmentTest extends ClassListTest {

    /** Ahmad Raza's form at its health tab, once the screening questions are loaded. */
    private static RecyclerView openScreening(EnrollStudentActivity[] form) {
        // The activity is kept in a one-element array because the waitFor lambdas can capture only
        // effectively final locals, yet they must see the activity that this method sets.
        form[0] = openStudent(openSection("11"), "Ahmad Raza");
        form[0].findViewById(R.id.fourth_tab_button).performClick();
        // Each poll lays the activity out again so the list can bind its rows. The list counts as
        // loaded once its adapter has at least one item.
        waitFor(() -> {
            layout(form[0]);
            RecyclerView questions = form[0].findViewById(R.id.recyclerview_fragment_student_3);
            return questions != null && questions.getAdapter() != null && questions.getAdapter().getItemCount() > 0;
        });
        return form[0].findViewById(R.id.recyclerview_fragment_student_3);
    }

    /**
     * Only visible fields are written, so rows of another type do not get text in fields they
     * hide.
     */
    private static void set(View row, int field, String text) {
        if (row.findViewById(field).getVisibility() == View.VISIBLE) {
            ((EditText) row.findViewById(field)).setText(text);
        }
    }

    @Test
    public void theAnswersAreSavedAndReadBack() throws Exception {
        loginAndSync();
        EnrollStudentActivity[] form = {null};
        RecyclerView questions = openScreening(form);
        for (int i = 0; i < questions.getAdapter().getItemCount(); i++) {
            View row = row(questions, i);
            // Yes/no buttons are touched only on rows that show them. Each row may show any mix of
            // yes/no buttons, choices and text fields.
            if (row.findViewById(R.id.drug_question_yes_no).getVisibility() == View.VISIBLE) {
                // The first question is answered Yes with its detail left empty.
                ((RadioButton) row.findViewById(i == 0 ? R.id.drug_question_yes : R.id.drug_question_no)).setChecked(true);
            }
            RadioGroup choices = row.findViewById(R.id.drug_question_choices);
            if (choices.getVisibility() == View.VISIBLE) {
                ((RadioButton) choices.getChildAt(0)).setChecked(true);
            }
            set(row, R.id.drug_question_answer, "36");
            set(row, R.id.drug_question_unit_first, "3");
            set(row, R.id.drug_question_unit_second, "8");
        }
        // The date is picked: December, whose index in the picker is 11.
        form[0].findViewById(R.id.otherhealth_effective_date).performClick();
        // The click just opened the date picker, so the latest dialog is that picker.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(2026, Calendar.DECEMBER, 1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling with zero time runs pending main-looper tasks, so the picker's result reaches the
        // field before the assertion reads it.
        idleFor(0);
        assertEquals("1-12-2026", ((TextView) form[0].findViewById(R.id.otherhealth_effective_date)).getText().toString());
        ((EditText) form[0].findViewById(R.id.otherhealth_med_practitioner)).setText("Dr. Saima Khan");
        ((EditText) form[0].findViewById(R.id.otherhealth_concerned_teacher)).setText("Bashir Ahmad");
        form[0].findViewById(R.id.otherhealth_save).performClick();
        waitFor(() -> server.store.find("student_health", "shi_med_practitioner", "Dr. Saima Khan") != null);

        JsonObject saved = server.store.find("student_health", "shi_med_practitioner", "Dr. Saima Khan");
        // The first question's Yes is stored as "1" and a No as "0". The two unit fields, 3 and 8,
        // are joined into the height "3.8".
        assertEquals("1", saved.get("shi_family_med_history").getAsString());
        assertEquals("0", saved.get("shi_drug_history").getAsString());
        assertEquals("3.8", saved.get("shi_height").getAsString());
        // The student is opened anew into the same array slot, and the practitioner field is
        // polled until the saved values have loaded.
        openScreening(form);
        waitFor(() -> "Dr. Saima Khan".equals(((EditText) form[0].findViewById(R.id.otherhealth_med_practitioner)).getText().toString()));
        assertEquals("Bashir Ahmad", ((EditText) form[0].findViewById(R.id.otherhealth_concerned_teacher)).getText().toString());

        // A save that cannot reach the server is told.
        server.failWith("sis/student_health/save", 0);
        // With the save endpoint failing, the same button is pressed again. The test waits for a
        // showing SweetAlert dialog whose text is the connectivity failure string.
        form[0].findViewById(R.id.otherhealth_save).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog && ShadowDialog.getLatestDialog().isShowing()
                && form[0].getString(R.string.syncing_failed_connectivity_issue).equals(((SweetAlertDialog) ShadowDialog.getLatestDialog()).getContentText()));
    }
}
