/*
 * Exercises the enrolment form of a class section against the fake server and the local database:
 * enrolling online, offline and as a flagged duplicate, then editing, searching, deleting,
 * dropping out, moving between sections and uploading a gallery photo. Each test starts with
 * loginAndSync and reaches an EnrollStudentActivity, either empty through the section's Add choice
 * or filled through openStudent or search. It then drives the form's buttons and answers the
 * SweetAlert dialogs in the order the form shows them. Results are checked on both sides:
 * server.store for the server's records, and value() for rows of local tables such as StudentsData
 * and ClassData. Offline cases also check the queue of offline activities and empty it with
 * SyncManager.startSync.
 */
package pk.gov.dalvotra.sis.views.students;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Calendar;

import javax.imageio.ImageIO;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import app.data.DatabaseHelper;
import app.network.SyncManager;
import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.models.SpinnerItem;
import pk.gov.dalvotra.sis.views.summaries.SummaryScreen;

/**
 * The enrolment form of a class section (EnrollStudentActivity): a new student enrolled online and offline,
 * the form's checks.
 */
public class EnrollStudentActivityTest extends ClassListTest {

    /** Class list -> Add -> Enroll: the empty form for the section. */
    private EnrollStudentActivity openEnrolment(StudentScreen section) {
        // The section's action button opens a choice dialog; ticking the enrol radio and pressing
        // OK is expected to start the enrolment form, which next returns.
        section.findViewById(R.id.action_button).performClick();
        Dialog choice = ShadowDialog.getLatestDialog();
        ((RadioButton) choice.findViewById(R.id.radio_enroll)).setChecked(true);
        choice.findViewById(R.id.dialog_ok_btn).performClick();
        return next(section, EnrollStudentActivity.class);
    }

    /**
     * Today's date moved back by whole years, in the dd-MM-yyyy form the date fields take;
     * Calendar.add keeps day and month, except 29 February, which becomes 28 February when the
     * target year is not a leap year.
     */
    private static String date(int yearsAgo) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.YEAR, -yearsAgo);
        return new SimpleDateFormat("dd-MM-yyyy").format(c.getTime());
    }

    /**
     * Types the given values into the fixed fields, with a date of birth six years back and the
     * birth_date_input field one year back, then answers everything else tab by tab.
     */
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
        // Each of the four tabs is opened in turn, and answerTheRest runs over the whole window
        // between two layout passes, so what it answers depends on which tab is showing at that
        // moment.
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
        // Only the first warning, the enrolment confirmation, is answered here; callers handle any
        // dialog that follows.
        confirm(SweetAlertDialog.WARNING_TYPE);
    }

    @Test
    public void aNewStudentIsEnrolledAndShowsInTheClassList() throws Exception {
        loginAndSync();
        StudentScreen section = openSection("11");
        // Section "11" starts with one student in the synced data, so a successful enrolment must
        // raise the count to two.
        assertEquals(1, list(section).getAdapter().getItemCount());
        EnrollStudentActivity form = openEnrolment(section);

        enrol(form, "Bilal Nadeem", "3520170000088", "3520155555555", "109");
        SweetAlertDialog done = confirm(SweetAlertDialog.SUCCESS_TYPE);

        assertEquals("Student enrolled successfully", done.getContentText());
        assertTrue(form.isFinishing());
        JsonObject stored = server.store.find("students", "student_name", "Bilal Nadeem");
        assertEquals("11", stored.get("class_section_id").getAsString());
        assertEquals("3520155555555", stored.get("father_cnic").getAsString());
        // The local row must carry the same student_id that the server stored.
        assertEquals(stored.get("student_id").getAsString(), value("StudentsData", "student_id", "student_name = ?", "Bilal Nadeem"));
        StudentScreen again = openSection("11");
        assertEquals(2, list(again).getAdapter().getItemCount());
        assertTrue(texts(list(again)).contains("Bilal Nadeem"));
        // The section's enrolled_students counter in ClassData is checked as well as the list.
        assertEquals("2", value("ClassData", "enrolled_students", "class_section_id = ?", "11"));
    }

    @Test
    public void theFormRefusesAnEmptyNameAndADuplicateFormBAndAsksBeforeEnrollingATwin() throws Exception {
        loginAndSync();
        enrol(openEnrolment(openSection("11")), "Bilal Nadeem", "3520170000088", "3520155555555", "109");
        confirm(SweetAlertDialog.SUCCESS_TYPE);
        EnrollStudentActivity form = openEnrolment(openSection("11"));
        // Cleared so that the check further down sees only requests made by this second form.
        server.log.clear();

        // back asks first; No keeps the form
        form.onBackPressed();
        // The form is still open right after back, because a warning dialog is shown instead of
        // closing.
        assertFalse(form.isFinishing());
        dialog(SweetAlertDialog.WARNING_TYPE).getButton(SweetAlertDialog.BUTTON_CANCEL).performClick();
        assertFalse(form.isFinishing());

        // An empty name with otherwise valid answers must stop the submit with an error on the
        // name field.
        fill(form, "", "3520170000099", "3520155555555", "110");
        form.findViewById(R.id.summary_second_button).performClick();
        assertTrue(((EditText) form.findViewById(R.id.pec_number_input)).getError() != null);

        ((EditText) form.findViewById(R.id.pec_number_input)).setText("Hamza Nadeem");
        ((EditText) form.findViewById(R.id.b_form)).setText("3520170000088");
        // The Form-B now equals the first student's, so after the enrolment confirmation the form
        // must show the duplicate Form-B warning.
        form.findViewById(R.id.summary_second_button).performClick();
        confirm(SweetAlertDialog.WARNING_TYPE);
        assertEquals(form.getString(R.string.error_duplicate_record_exists_same_form_b), dialog(SweetAlertDialog.WARNING_TYPE).getContentText());

        ((EditText) form.findViewById(R.id.b_form)).setText("3520170000099");
        // A new Form-B with the same father CNIC as the first student: after the enrolment
        // confirmation nothing may have reached the server yet, because a second warning about
        // student duplication must be answered first.
        form.findViewById(R.id.summary_second_button).performClick();
        confirm(SweetAlertDialog.WARNING_TYPE);
        assertTrue(server.log.isEmpty());
        assertEquals(form.getString(R.string.s_student_duplication), confirm(SweetAlertDialog.WARNING_TYPE).getTitleText());
        confirm(SweetAlertDialog.SUCCESS_TYPE);

        // Confirming that second warning marks the stored record with s_explicit_duplicate "1".
        assertEquals("1", server.store.find("students", "student_name", "Hamza Nadeem").get("s_explicit_duplicate").getAsString());
    }

    @Test
    public void offlineTheEnrolmentIsQueuedAndTheNextUploadSendsIt() throws Exception {
        loginAndSync();
        EnrollStudentActivity form = openEnrolment(openSection("11"));
        // The connection is cut after the form opens, so only the submit runs offline.
        offline();

        enrol(form, "Bilal Nadeem", "3520170000088", "3520155555555", "109");
        confirm(SweetAlertDialog.SUCCESS_TYPE);

        assertTrue(form.isFinishing());
        // Exactly one queued offline activity and no server record show that the enrolment was
        // kept locally.
        assertEquals(1, DatabaseHelper.getInstance().getOfflineActivities().size());
        assertEquals(null, server.store.find("students", "student_name", "Bilal Nadeem"));
        online();
        // The class list already shows two students before any upload, from the local copy.
        assertEquals(2, list(openSection("11")).getAdapter().getItemCount());
        // A one-element array lets the callback lambda store its result; waitFor only needs it to
        // become non-null, whatever the success flag is.
        Boolean[] sent = {null};
        SyncManager.getInstance().startSync((success, message) -> sent[0] = success);
        waitFor(() -> sent[0] != null);
        String id = server.store.find("students", "student_name", "Bilal Nadeem").get("student_id").getAsString();
        // After the upload the local row holds the student_id the server assigned, and the queue
        // is empty.
        assertEquals(id, value("StudentsData", "student_id", "student_name = ?", "Bilal Nadeem"));
        assertTrue(DatabaseHelper.getInstance().getOfflineActivities().isEmpty());
    }

    @Test
    public void aStudentEditedFromTheClassListIsUpdatedOnTheServer() throws Exception {
        loginAndSync();
        EnrollStudentActivity form = openStudent(openSection("11"), "Ahmad Raza");
        assertEquals("Ahmad Raza", ((EditText) form.findViewById(R.id.pec_number_input)).getText().toString());
        // A record without the form's optional answers opens as well.
        EnrollStudentActivity sparse = openStudent(openSection("21"), "Usman Ali");
        assertEquals("Usman Ali", ((EditText) sparse.findViewById(R.id.pec_number_input)).getText().toString());

        ((EditText) form.findViewById(R.id.address)).setText("House 12, Canal Road, Chak One");
        // Only the address is changed before submitting, and both the server record and the local
        // row must show the new value.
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
        // Deleting needs two warnings confirmed before the success dialog.
        form.findViewById(R.id.final_submit_button).performClick();
        confirm(SweetAlertDialog.WARNING_TYPE);
        confirm(SweetAlertDialog.WARNING_TYPE);
        confirm(SweetAlertDialog.SUCCESS_TYPE);

        assertTrue(form.isFinishing());
        // Online, the student is gone from both the server and StudentsData.
        assertEquals(null, server.store.find("students", "student_id", "3001"));
        assertEquals(null, value("StudentsData", "student_id", "student_id = ?", "3001"));

        form = openStudent(openSection("12"), "Sana Bibi");
        // Offline, the local row disappears at once, while the server record stays until the next
        // sync uploads the queued deletion.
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
    public void aStudentWhoLeftTheSchoolIsDroppedOutAndAnIncorrectEntryRemoved() throws Exception {
        loginAndSync();
        EnrollStudentActivity form = openStudent(openSection("11"), "Ahmad Raza");
        answer(form);
        // The exit button opens a dialog of reasons; choosing labourFinancialR and pressing the
        // dialog's own exit button moves the record from students to former_students on the server
        // and removes the local row.
        form.findViewById(R.id.btn_exit).performClick();
        Dialog exit = ShadowDialog.getLatestDialog();
        ((RadioButton) exit.findViewById(R.id.labourFinancialR)).setChecked(true);
        exit.findViewById(R.id.btn_exit).performClick();
        confirm(SweetAlertDialog.SUCCESS_TYPE);

        assertTrue(form.isFinishing());
        assertEquals(null, server.store.find("students", "student_id", "3001"));
        assertTrue(server.store.find("former_students", "student_id", "3001") != null);
        assertEquals(null, value("StudentsData", "student_id", "student_id = ?", "3001"));

        form = openStudent(openSection("12"), "Sana Bibi");
        answer(form);
        // reset_section_button removes the second student as an incorrect entry: the record goes
        // to former_students with that status and leaves StudentsData.
        form.findViewById(R.id.reset_section_button).performClick();
        confirm(SweetAlertDialog.SUCCESS_TYPE);
        assertEquals("Potential error incorrect entry", server.store.find("former_students", "student_id", "3002").get("s_status").getAsString());
        assertEquals(null, value("StudentsData", "student_id", "student_id = ?", "3002"));
    }

    /**
     * Native graphics mode lets the picked JPEG be decoded as a real image.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPhotoPickedFromTheGalleryIsUploadedAndItsAddressStored() throws Exception {
        loginAndSync();
        EnrollStudentActivity form = openStudent(openSection("11"), "Ahmad Raza");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // Tapping the photo opens a source dialog; its button_terminate is expected to start an
        // ACTION_PICK gallery request rather than the camera.
        form.findViewById(R.id.photo_image_view).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.button_terminate).performClick();
        Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // An 8 by 8 JPEG in a temporary file, removed when the JVM exits, is returned as the
        // picked image's Uri.
        File photo = File.createTempFile("student", ".jpg");
        photo.deleteOnExit();
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // idleFor(3000) runs before the success dialog is looked for, leaving room for the upload.
        idleFor(3000);
        dialog(SweetAlertDialog.SUCCESS_TYPE);

        String address = server.store.find("students", "student_id", "3001").get("s_photo_url_string").getAsString();
        // The photo address must point at the photo endpoint for this student, and the local row
        // must store the same string.
        assertTrue(address.endsWith("sis/students/photo?s_id=3001"));
        assertEquals(address, value("StudentsData", "s_photo_url_string", "student_id = ?", "3001"));
        // The server must hold the file's bytes unchanged, compared as Base64.
        assertEquals(Base64.getEncoder().encodeToString(Files.readAllBytes(photo.toPath())),
                server.store.find("student_photos", "student_id", "3001").get("content").getAsString());
    }

    @Test
    public void aStudentIsDemotedToAChosenSectionAnotherRetainedAndOneOfTheLastClassPassedOut() throws Exception {
        // A deep copy of an existing record, so changing it leaves the original untouched. It gets
        // a new id, Form-B and enrolment number, is placed in section "21", and is added before
        // loginAndSync so that the sync brings it to the device.
        JsonObject second = server.store.find("students", "student_id", "3001").deepCopy();
        second.addProperty("student_id", "3097");
        second.addProperty("student_name", "Kamran Ali");
        second.addProperty("s_form_b_number", "3520170000977");
        second.addProperty("s_enrollment_number", "97");
        second.addProperty("class_id", "2");
        second.addProperty("class_section_id", "21");
        server.store.list("students").add(second);
        loginAndSync();
        EnrollStudentActivity form = openStudent(openSection("21"), "Kamran Ali");
        answer(form);
        // The demote dialog lists sections; position 0 is skipped, and the one whose item id is
        // "12" is selected before the dialog's btn_promote button confirms the move.
        form.findViewById(R.id.demote_button).performClick();
        Dialog demote = ShadowDialog.getLatestDialog();
        Spinner sections = demote.findViewById(R.id.spinner_section);
        for (int i = 1; i < sections.getCount(); i++) {
            if (((SpinnerItem) sections.getItemAtPosition(i)).getItem_id().equals("12")) {
                sections.setSelection(i);
            }
        }
        demote.findViewById(R.id.btn_promote).performClick();
        confirm(SweetAlertDialog.SUCCESS_TYPE);
        assertEquals("12", server.store.find("students", "student_id", "3097").get("class_section_id").getAsString());
        assertEquals("12", value("StudentsData", "class_section_id", "student_id = ?", "3097"));

        form = openStudent(openSection("11"), "Ahmad Raza");
        // Retaining keeps the student in section "11"; the local s_class_admission_date must equal
        // the one the server now holds.
        press(form, R.id.retain_button);
        confirm(SweetAlertDialog.SUCCESS_TYPE);
        JsonObject retained = server.store.find("students", "student_id", "3001");
        assertEquals("11", retained.get("class_section_id").getAsString());
        assertEquals(retained.get("s_class_admission_date").getAsString(), value("StudentsData", "s_class_admission_date", "student_id = ?", "3001"));

        // A student of the school's last class leaves it graduated: passed out.
        form = openStudent(openSection("51"), "Hina Parveen");
        answer(form);
        form.findViewById(R.id.btn_exit).performClick();
        Dialog exit = ShadowDialog.getLatestDialog();
        ((RadioButton) exit.findViewById(R.id.radio_graduated)).setChecked(true);
        exit.findViewById(R.id.btn_exit).performClick();
        confirm(SweetAlertDialog.SUCCESS_TYPE);
        // Choosing radio_graduated in the exit dialog must record the status "Passed Out" in
        // former_students.
        assertEquals("Passed Out", server.store.find("former_students", "student_id", "3004").get("s_status").getAsString());
    }

    @Test
    public void aStudentIsPromotedToTheNextClassFromItsForm() throws Exception {
        loginAndSync();
        EnrollStudentActivity form = openStudent(openSection("11"), "Ahmad Raza");
        press(form, R.id.promote_button);
        confirm(SweetAlertDialog.SUCCESS_TYPE);

        assertTrue(form.isFinishing());
        // Promotion from section "11" must land in "21" on the server and locally, and close the
        // form.
        assertEquals("21", server.store.find("students", "student_id", "3001").get("class_section_id").getAsString());
        assertEquals("21", value("StudentsData", "class_section_id", "student_id = ?", "3001"));
    }
}
