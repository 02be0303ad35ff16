package pk.gov.dalvotra.sis.views.students;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import app.data.DatabaseHelper;
import app.network.SyncManager;
import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.views.summaries.SummaryScreen;

/**
 * The enrolment form of a class section (EnrollStudentActivity): a new student enrolled online and offline,
 * the form's checks.
 */
public class EnrollStudentActivityTest extends ClassListTest {

    /** Class list -> Add -> Enroll: the empty form for the section. */
    private EnrollStudentActivity openEnrolment(StudentScreen section) {
        section.findViewById(R.id.action_button).performClick();
        Dialog choice = ShadowDialog.getLatestDialog();
        ((RadioButton) choice.findViewById(R.id.radio_enroll)).setChecked(true);
        choice.findViewById(R.id.dialog_ok_btn).performClick();
        return next(section, EnrollStudentActivity.class);
    }

    private static String date(int yearsAgo) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.YEAR, -yearsAgo);
        return new SimpleDateFormat("dd-MM-yyyy").format(c.getTime());
    }

    private static void fill(EnrollStudentActivity form, String name, String formB, String fatherCnic, String enrolmentNo) {
        ((EditText) form.findViewById(R.id.pec_number_input)).setText(name);
        ((RadioButton) form.findViewById(R.id.r_gender_radio_male)).setChecked(true);
        ((EditText) form.findViewById(R.id.date_of_birth)).setText(date(6));
        ((EditText) form.findViewById(R.id.b_form)).setText(formB);
        ((EditText) form.findViewById(R.id.contact_number)).setText("03001234567");
        ((EditText) form.findViewById(R.id.address)).setText("House 9, Chak One");
        ((EditText) form.findViewById(R.id.father_name)).setText("Nadeem Akhtar");
        ((EditText) form.findViewById(R.id.father_cnic)).setText(fatherCnic);
        ((EditText) form.findViewById(R.id.enrollment_number)).setText(enrolmentNo);
        ((EditText) form.findViewById(R.id.birth_date_input)).setText(date(1));
        ((EditText) form.findViewById(R.id.admission_year_field)).setText("21");
        for (int tab : new int[]{R.id.first_tab_button, R.id.second_tab_button, R.id.third_tab_button, R.id.fourth_tab_button}) {
            form.findViewById(tab).performClick();
            layout(form);
            answerTheRest(form.getWindow().getDecorView());
            layout(form);
            waitFor(() -> true);
        }
    }

    /** Fills the form and presses Enroll, then Yes on the confirmation. */
    private static void enrol(EnrollStudentActivity form, String name, String formB, String fatherCnic, String enrolmentNo) {
        fill(form, name, formB, fatherCnic, enrolmentNo);
        form.findViewById(R.id.summary_second_button).performClick();
        confirm(SweetAlertDialog.WARNING_TYPE);
    }

    @Test
    public void aNewStudentIsEnrolledAndShowsInTheClassList() throws Exception {
        loginAndSync();
        StudentScreen section = openSection("11");
        assertEquals(1, list(section).getAdapter().getItemCount());
        EnrollStudentActivity form = openEnrolment(section);

        enrol(form, "Bilal Nadeem", "3520170000088", "3520155555555", "109");
        SweetAlertDialog done = confirm(SweetAlertDialog.SUCCESS_TYPE);

        assertEquals("Student enrolled successfully", done.getContentText());
        assertTrue(form.isFinishing());
        JsonObject stored = server.store.find("students", "student_name", "Bilal Nadeem");
        assertEquals("11", stored.get("class_section_id").getAsString());
        assertEquals("3520155555555", stored.get("father_cnic").getAsString());
        assertEquals(stored.get("student_id").getAsString(), value("StudentsData", "student_id", "student_name = ?", "Bilal Nadeem"));
        StudentScreen again = openSection("11");
        assertEquals(2, list(again).getAdapter().getItemCount());
        assertTrue(texts(list(again)).contains("Bilal Nadeem"));
        assertEquals("2", value("ClassData", "enrolled_students", "class_section_id = ?", "11"));
    }

    @Test
    public void theFormRefusesAnEmptyNameAndADuplicateFormBAndAsksBeforeEnrollingATwin() throws Exception {
        loginAndSync();
        enrol(openEnrolment(openSection("11")), "Bilal Nadeem", "3520170000088", "3520155555555", "109");
        confirm(SweetAlertDialog.SUCCESS_TYPE);
        EnrollStudentActivity form = openEnrolment(openSection("11"));
        server.log.clear();

        fill(form, "", "3520170000099", "3520155555555", "110");
        form.findViewById(R.id.summary_second_button).performClick();
        assertTrue(((EditText) form.findViewById(R.id.pec_number_input)).getError() != null);

        ((EditText) form.findViewById(R.id.pec_number_input)).setText("Hamza Nadeem");
        ((EditText) form.findViewById(R.id.b_form)).setText("3520170000088");
        form.findViewById(R.id.summary_second_button).performClick();
        confirm(SweetAlertDialog.WARNING_TYPE);
        assertEquals(form.getString(R.string.error_duplicate_record_exists_same_form_b), dialog(SweetAlertDialog.WARNING_TYPE).getContentText());

        ((EditText) form.findViewById(R.id.b_form)).setText("3520170000099");
        form.findViewById(R.id.summary_second_button).performClick();
        confirm(SweetAlertDialog.WARNING_TYPE);
        assertTrue(server.log.isEmpty());
        assertEquals(form.getString(R.string.s_student_duplication), confirm(SweetAlertDialog.WARNING_TYPE).getTitleText());
        confirm(SweetAlertDialog.SUCCESS_TYPE);

        assertEquals("1", server.store.find("students", "student_name", "Hamza Nadeem").get("s_explicit_duplicate").getAsString());
    }

    @Test
    public void offlineTheEnrolmentIsQueuedAndTheNextUploadSendsIt() throws Exception {
        loginAndSync();
        EnrollStudentActivity form = openEnrolment(openSection("11"));
        offline();

        enrol(form, "Bilal Nadeem", "3520170000088", "3520155555555", "109");
        confirm(SweetAlertDialog.SUCCESS_TYPE);

        assertTrue(form.isFinishing());
        assertEquals(1, DatabaseHelper.getInstance().getOfflineActivities().size());
        assertEquals(null, server.store.find("students", "student_name", "Bilal Nadeem"));
        online();
        assertEquals(2, list(openSection("11")).getAdapter().getItemCount());
        Boolean[] sent = {null};
        SyncManager.getInstance().startSync((success, message) -> sent[0] = success);
        waitFor(() -> sent[0] != null);
        String id = server.store.find("students", "student_name", "Bilal Nadeem").get("student_id").getAsString();
        assertEquals(id, value("StudentsData", "student_id", "student_name = ?", "Bilal Nadeem"));
        assertTrue(DatabaseHelper.getInstance().getOfflineActivities().isEmpty());
    }

    @Test
    public void aStudentEditedFromTheClassListIsUpdatedOnTheServer() throws Exception {
        loginAndSync();
        EnrollStudentActivity form = openStudent(openSection("11"), "Ahmad Raza");
        assertEquals("Ahmad Raza", ((EditText) form.findViewById(R.id.pec_number_input)).getText().toString());

        ((EditText) form.findViewById(R.id.address)).setText("House 12, Canal Road, Chak One");
        press(form, R.id.summary_second_button);
        confirm(SweetAlertDialog.SUCCESS_TYPE);

        assertTrue(form.isFinishing());
        assertEquals("House 12, Canal Road, Chak One", server.store.find("students", "student_id", "3001").get("address").getAsString());
        assertEquals("House 12, Canal Road, Chak One", value("StudentsData", "address", "student_id = ?", "3001"));
    }

    @Test
    public void aStudentFoundBySearchOpensInItsForm() throws Exception {
        loginAndSync();
        SummaryScreen summary = openHomeItem("Enrollment");
        View search = openTab(summary, "Search Student").getView();
        ((EditText) search.findViewById(R.id.search_student_name)).setText("ahmad");
        search.findViewById(R.id.button_search).performClick();
        waitFor(() -> find(search, RecyclerView.class).getAdapter().getItemCount() == 1);
        row(find(search, RecyclerView.class), 0).performClick();

        EnrollStudentActivity form = next(summary, EnrollStudentActivity.class);
        assertEquals("Ahmad Raza", ((EditText) form.findViewById(R.id.pec_number_input)).getText().toString());
        assertEquals("House 4, Canal Road, Chak One", ((EditText) form.findViewById(R.id.address)).getText().toString());
    }

    @Test
    public void aStudentIsDeletedOnlineAndOfflineTheDeletionIsQueuedForTheNextUpload() throws Exception {
        loginAndSync();
        EnrollStudentActivity form = openStudent(openSection("11"), "Ahmad Raza");
        form.findViewById(R.id.final_submit_button).performClick();
        confirm(SweetAlertDialog.WARNING_TYPE);
        confirm(SweetAlertDialog.WARNING_TYPE);
        confirm(SweetAlertDialog.SUCCESS_TYPE);

        assertTrue(form.isFinishing());
        assertEquals(null, server.store.find("students", "student_id", "3001"));
        assertEquals(null, value("StudentsData", "student_id", "student_id = ?", "3001"));

        form = openStudent(openSection("12"), "Sana Bibi");
        offline();
        form.findViewById(R.id.final_submit_button).performClick();
        confirm(SweetAlertDialog.WARNING_TYPE);
        confirm(SweetAlertDialog.WARNING_TYPE);
        confirm(SweetAlertDialog.SUCCESS_TYPE);
        assertEquals(1, DatabaseHelper.getInstance().getOfflineActivities().size());
        assertEquals(null, value("StudentsData", "student_id", "student_id = ?", "3002"));
        assertTrue(server.store.find("students", "student_id", "3002") != null);
        online();
        Boolean[] sent = {null};
        SyncManager.getInstance().startSync((success, message) -> sent[0] = success);
        waitFor(() -> sent[0] != null);
        assertEquals(null, server.store.find("students", "student_id", "3002"));
        assertTrue(DatabaseHelper.getInstance().getOfflineActivities().isEmpty());
    }

    @Test
    public void aStudentIsPromotedToTheNextClassFromItsForm() throws Exception {
        loginAndSync();
        EnrollStudentActivity form = openStudent(openSection("11"), "Ahmad Raza");
        press(form, R.id.promote_button);
        confirm(SweetAlertDialog.SUCCESS_TYPE);

        assertTrue(form.isFinishing());
        assertEquals("21", server.store.find("students", "student_id", "3001").get("class_section_id").getAsString());
        assertEquals("21", value("StudentsData", "class_section_id", "student_id = ?", "3001"));
    }
}
