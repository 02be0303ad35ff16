package app.complaints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.views.teachers.TeachersDashboardActivity;

/**
 * A teacher's complaints from the home grid: the list of the teacher's complaints from the server, one opened
 * read-only, and a new one registered against a teacher or a school with its areas, categories, schools and
 * teachers fetched.
 */
public class ComplaintsTest extends ComplaintScreens {

    /**
     * The list's loads run on the main thread: each load of ComplaintListFragment clears and refills the
     * adapter's list in the background, and a layout of the list that meets it half done fails.
     */
    @Before
    public void loadOnTheMainThread() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    private ComplaintListFragment openComplaints() throws Exception {
        TeachersDashboardActivity home = home("teacher5001", "ali-5001", TeachersDashboardActivity.class);
        tapGridItem(home, R.id.teachersGridView, "Complaints");
        ComplaintListFragment list = shown(home, ComplaintListFragment.class);
        // The seeded user has two complaints on the server.
        waitFor(() -> rows(list).getAdapter() != null && rows(list).getAdapter().getItemCount() == 2);
        return list;
    }

    private ComplaintRegistrationFragment newComplaint(ComplaintListFragment list) {
        list.getView().findViewById(R.id.action_button).performClick();
        idle();
        ComplaintRegistrationFragment form = shown(list.getActivity(), ComplaintRegistrationFragment.class);
        // The type spinner fills only once the fetched types arrive.
        waitFor(() -> form.spinnerType.getAdapter() != null);
        select(form.spinnerType, "Administration");
        // The spinners' listeners run on the next layout: wait for the last one, which clears the school/teacher choice.
        waitFor(() -> form.layoutComplaintAgainst.getVisibility() == View.VISIBLE);
        return form;
    }

    /** Submits the form and confirms, once the form has passed its checks. */
    private static void submit(ComplaintRegistrationFragment form) {
        form.btnSubmit.performClick();
        idle();
        // If the form refuses, the toast's text becomes the failure message.
        assertTrue(ShadowToast.getTextOfLatestToast(), sweet() != null && sweet().isShowing()
                && sweet().getAlertType() == SweetAlertDialog.WARNING_TYPE);
        confirm();
    }

    @Test
    public void theTeachersComplaintsAreListedNewestFirstAndOneOpensReadOnly() throws Exception {
        ComplaintListFragment list = openComplaints();

        RecyclerView rows = rows(list);
        // Only the text from the row's third character on is compared. Complaint 2 comes before 1,
        // so the newest is first.
        assertEquals("2|Pending|", texts(row(rows, 0)).substring(2));
        assertEquals("1|In Progress|", texts(row(rows, 1)).substring(2));

        row(rows, 1).performClick();
        idle();
        ComplaintRegistrationFragment details = shown(list.getActivity(), ComplaintRegistrationFragment.class);
        String shown = texts(dialogView(details));
        assertTrue(shown, shown.contains("Complaint #: 1") && shown.contains("Absence from duty")
                && shown.contains("Zubair Anwar") && shown.contains("37110003 GHS Nehar Kinara"));
        // In read-only mode, the text box is disabled and the type spinner is gone.
        assertTrue(!details.etComplaintText.isEnabled() && details.spinnerType.getVisibility() == View.GONE);
    }

    @Test
    public void aComplaintAgainstATeacherIsRegisteredFromTheFetchedListsAndTheListRefetched() throws Exception {
        ComplaintListFragment list = openComplaints();
        ComplaintRegistrationFragment form = newComplaint(list);

        // The area has one category with one sub-category, which the form picks itself.
        assertEquals("Absence from duty", selected(form.spinnerSubCategory));
        form.rbTeacher.performClick();
        idle();
        assertEquals("Dalvotra", selected(form.spinnerDistrict));
        // Waits for the school list fetched for the district.
        waitFor(() -> form.spinnerSchool.getAdapter() != null && form.spinnerSchool.getCount() == 5);
        // A school list that comes after the pick clears it: pick once all have come.
        settle();
        select(form.spinnerSchool, "37110003 GHS Nehar Kinara");
        waitFor(() -> form.layoutComplaintText.getVisibility() == View.VISIBLE);
        // Each teacher list that comes clears the text box: type once all have come.
        settle();
        assertEquals("Zubair Anwar", selected(form.spinnerTeacher));
        form.etComplaintText.setText("Absent again this week");
        submit(form);
        // Waiting for more than two, then asserting exactly three, also catches a complaint sent
        // twice.
        waitFor(() -> server.store.list("complaints").size() > 2);
        assertEquals(3, server.store.list("complaints").size());

        JsonObject saved = server.store.find("complaints", "complaint_id", "3");
        // comp_against is "1" for a complaint against a teacher and "0" for one against a school.
        assertEquals("1", saved.get("comp_against").getAsString());
        assertEquals("5003", saved.get("comp_against_teacher_id").getAsString());
        assertEquals("35201-3333333-3", saved.get("comp_against_teacher_cnic").getAsString());
        // comp_teacher_name holds Ali Hassan, not the Zubair Anwar picked on the form.
        assertEquals("Ali Hassan", saved.get("comp_teacher_name").getAsString());
        // After registering, the list is fetched again and the new complaint is on top.
        waitFor(() -> rows(list).getAdapter().getItemCount() == 3);
        assertEquals("3|Pending|", texts(row(rows(list), 0)).substring(2));
    }

    @Test
    public void aComplaintWithoutTextIsRefusedAndOneAgainstTheTeachersOwnSchoolIsSent() throws Exception {
        ComplaintListFragment list = openComplaints();
        ComplaintRegistrationFragment form = newComplaint(list);
        select(form.spinnerType, "Academics");
        select(form.spinnerCategory, "Teaching");
        select(form.spinnerSubCategory, "Syllabus not covered");
        form.rbSchool.performClick();
        waitFor(() -> form.layoutComplaintText.getVisibility() == View.VISIBLE);
        settle();
        // Against a school, the school spinner settles on 37110001.
        assertEquals("37110001 GPS Chak One", selected(form.spinnerSchool));

        form.btnSubmit.performClick();
        idle();
        // An empty text is refused before anything is sent, so the server still has two
        // complaints.
        assertEquals("Please enter valid complaint text.", ShadowToast.getTextOfLatestToast());
        assertEquals(2, server.store.list("complaints").size());

        form.etComplaintText.setText("Half the syllabus of class five is left");
        submit(form);
        waitFor(() -> server.store.list("complaints").size() > 2);
        assertEquals(3, server.store.list("complaints").size());
        JsonObject saved = server.store.find("complaints", "complaint_id", "3");
        assertEquals("0", saved.get("comp_against").getAsString());
        assertEquals("1001", saved.get("comp_school_id").getAsString());
        // This is the id of "Syllabus not covered".
        assertEquals("112", saved.get("comp_sub_category_id").getAsString());
    }
}
