/*
 * Drives the Insaf tab of a school user's staff screen. insafTab logs the school user in, opens
 * Staff from the home grid, switches to the Insaf tab and waits for the two listed IASP teachers.
 * Each test then opens the add dialog for one teacher type through addTeachers, gives teachers a
 * start date with pickToday, and saves with the dialog's save button. Every result is checked
 * twice: in the success or error alert, and in the iasp_teachers records the server stored, which
 * iasp looks up by CNIC.
 */
package app.complaints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.views.Dashboard;
import pk.gov.dalvotra.sis.views.school_info.StaffScreen;

/**
 * The IASP teachers of a school user's school on the staff screen's Insaf tab, and teachers added to them:
 * from the same school, from a government school picked by tehsil and school, or a private teacher typed in,
 * with the form's and the server's checks.
 */
public class IaspTeachersTest extends ComplaintScreens {

    /**
     * The waits come in a fixed order. The tab's fragment must be added under its tag before shown
     * can find it, and the list must hold both seeded teachers before any row is read.
     */
    private InsafTeachersFragment insafTab() throws Exception {
        Dashboard home = home("school1001", "chak-one-1001", Dashboard.class);
        tapGridItem(home, R.id.dashboardGridView, "Staff");
        StaffScreen staff = next(home, StaffScreen.class);
        openTab(staff, "Insaf");
        waitFor(() -> staff.getSupportFragmentManager().findFragmentByTag("INSAF") != null);
        InsafTeachersFragment tab = shown(staff, InsafTeachersFragment.class);
        waitFor(() -> rows(tab).getAdapter() != null && rows(tab).getAdapter().getItemCount() == 2);
        return tab;
    }

    /** Picks the teacher type on the tab and opens the dialog that adds teachers of that type. */
    private IaspTeachersDialog addTeachers(InsafTeachersFragment tab, String type) {
        select(tab.getView().findViewById(R.id.summary_filter_spinner), type);
        tab.getView().findViewById(R.id.summary_action_button).performClick();
        // idle lets the dialog fragment's transaction run, so shown can find the dialog
        // afterwards.
        idle();
        return shown(tab.getActivity(), IaspTeachersDialog.class);
    }

    /** Gives the teacher of the row today's date through the row's date picker. */
    private static void pickToday(RecyclerView teachers, int position) {
        row(teachers, position).findViewById(R.id.spinner_hsm).performClick();
        // Accepting the picker without changing it keeps the date it opened on, which is today;
        // idle then lets the row take that date.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private JsonObject iasp(String cnic) {
        // The CNIC is matched exactly as written, so callers pass the dashed form for seeded
        // teachers and the undashed form for a typed-in one.
        return server.store.find("iasp_teachers", "it_cnic", cnic);
    }

    private static String today() {
        // Formats the date as year, month and day, zero padded and joined by dashes, which is the
        // form the stored start dates are compared in.
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    @Test
    public void theSchoolsIaspTeachersAreListedAndATeacherOfTheSameSchoolIsAddedFromToday() throws Exception {
        InsafTeachersFragment tab = insafTab();
        // texts joins the row's visible texts with '|', so the contains checks find name, CNIC and
        // type without depending on their order.
        String first = texts(row(rows(tab), 0));
        assertTrue(first, first.contains("Rabia Sultana") && first.contains("3520122222222") && first.contains("Same"));

        IaspTeachersDialog dialog = addTeachers(tab, "Same School");
        waitFor(() -> dialog.teachersRecycler.getAdapter() != null);
        assertEquals(2, dialog.teachersRecycler.getAdapter().getItemCount());
        // The third text of the second row is that teacher's date, which is already set. The first
        // row's teacher gets today's date below.
        assertEquals("2026-02-01", texts(row(dialog.teachersRecycler, 1)).split("\\|")[2]);
        pickToday(dialog.teachersRecycler, 0);
        // The save button is looked up in the dialog's window when the fragment has one, and in
        // the fragment's own view otherwise.
        dialogView(dialog).findViewById(R.id.zy_teachers_save).performClick();
        // waitForAlert returns the alert's title and text joined by ': ', so contains matches the
        // message whatever the title says.
        assertTrue(waitForAlert(SweetAlertDialog.SUCCESS_TYPE).contains("IASP teachers saved successfully"));
        confirm();

        JsonObject added = iasp("35201-1111111-1");
        assertEquals("Same", added.get("it_type").getAsString());
        assertEquals("5001", added.get("it_teacher_idFk").getAsString());
        assertEquals(today(), added.get("it_start_date").getAsString());
        assertEquals("Pending", added.get("it_aeo_status").getAsString());
        // The tab's list is expected to reach three rows: the two seeded teachers plus the one
        // just added.
        waitFor(() -> rows(tab).getAdapter().getItemCount() == 3);
    }

    @Test
    public void aTeacherOfAGovernmentSchoolIsAddedAfterPickingItsTehsilAndSchool() throws Exception {
        IaspTeachersDialog dialog = addTeachers(insafTab(), "Government");

        select(dialog.tehsilSpinner, "Dalvotra South");
        // Picking a tehsil loads its schools. Waiting for two entries lets that list arrive before
        // a school is picked from it.
        waitFor(() -> dialog.schoolSpinner.getCount() == 2);
        select(dialog.schoolSpinner, "GPS Pahari Wala - 37120004");
        waitFor(() -> dialog.teachersRecycler.getAdapter() != null);
        // settle lets loads still under way after the school pick finish before the first row is
        // given a date.
        settle();
        pickToday(dialog.teachersRecycler, 0);
        dialogView(dialog).findViewById(R.id.zy_teachers_save).performClick();
        waitForAlert(SweetAlertDialog.SUCCESS_TYPE);

        JsonObject added = iasp("35202-4444444-4");
        assertEquals("Government", added.get("it_type").getAsString());
        assertEquals("1004", added.get("it_other_school_idFk").getAsString());
        // The added teacher's own school (1004) is stored apart from the school that adds the
        // teacher (1001, the logged-in school user's).
        assertEquals("1001", added.get("school_idFk").getAsString());
    }

    @Test
    public void aPrivateTeacherNeedsAFullCnicAndContactAndIsRefusedByTheServerWhenAlreadyListed() throws Exception {
        IaspTeachersDialog dialog = addTeachers(insafTab(), "Private");
        dialog.fullNameField.setText("Sadia Noor");
        // The CNIC typed here has eight digits and the contact below has seven. Both are short, so
        // the first save must be refused by the form's own checks.
        dialog.cnicField.setText("35201777");
        dialog.emailField.setText("sadia.noor@mail.example");
        dialog.contactField.setText("0321444");
        dialog.addressField.setText("Street 9, Chak One");
        select(dialog.subjectSpinner, "Mathematics");
        select(dialog.degreeSpinner, "B.Ed.");
        // The pickers open on the latest date they allow: 18 years ago for the birth, today for the start.
        dialog.dobField.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        dialog.startDateField.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        dialogView(dialog).findViewById(R.id.zy_teachers_save).performClick();
        // The refusal shows as errors on both fields, and nothing reaches the server: the store
        // still holds only the two seeded records.
        assertNotNull(dialog.cnicField.getError());
        assertNotNull(dialog.contactField.getError());
        assertEquals(2, server.store.list("iasp_teachers").size());

        // The CNIC of a private teacher the school already has.
        dialog.cnicField.setText("3520177777777");
        // With thirteen CNIC digits and eleven contact digits the form now passes its checks.
        dialog.contactField.setText("03214445566");
        dialogView(dialog).findViewById(R.id.zy_teachers_save).performClick();
        // Because the form accepted the input, this refusal comes from the server as an error
        // alert, and the store stays at two.
        assertTrue(waitForAlert(SweetAlertDialog.ERROR_TYPE).contains("Sadia Noor is already an IASP teacher of this school"));
        assertEquals(2, server.store.list("iasp_teachers").size());

        // The error alert is dismissed first, because waitForAlert and confirm both read the
        // latest dialog.
        confirm();
        dialog.cnicField.setText("3520188888888");
        dialogView(dialog).findViewById(R.id.zy_teachers_save).performClick();
        // A CNIC not yet listed is accepted. The other fields keep the values typed earlier, and
        // the stored start date is the one accepted in the picker, today.
        waitForAlert(SweetAlertDialog.SUCCESS_TYPE);
        JsonObject added = iasp("3520188888888");
        assertEquals("Private", added.get("it_type").getAsString());
        assertEquals("B.Ed.", added.get("it_qualification_degree_level").getAsString());
        assertEquals(today(), added.get("it_start_date").getAsString());
    }
}
