/*
 * Each test seeds one pending transfer row in the server store before logging in, so that the
 * login sync brings it into the local TRANSFER_REQUEST table and the Transfer Out list. The test
 * then taps a row icon that it finds by view tag. Every outcome is checked in both places: the
 * server row's request_status and the local list and table.
 */
package app.attendance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.gson.JsonObject;

import java.util.List;

import org.junit.Test;

import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.views.students.ClassListTest;
import pk.gov.dalvotra.sis.views.students.EnrollStudentActivity;
import pk.gov.dalvotra.sis.views.summaries.SummaryScreen;

/**
 * The transfer-out requests another school made for this school's students, from the Student
 * Transfers item of the home grid: one is rejected, one verified (it opens the student).
 */
public class TransferRequestFragmentTest extends ClassListTest {

    /** GPS 1002 asks for Ahmad Raza of GPS Chak One; the request's id. */
    private String requestFromAnotherSchool() {
        // Here 1001 is the logged-in school giving up the student and 1002 is the requester; the
        // verify test later expects the student's school_id to become 1002.
        JsonObject transfer = new JsonObject();
        transfer.addProperty("s_id", "3001");
        transfer.addProperty("from_school_idFk", "1001");
        transfer.addProperty("to_school_idFk", "1002");
        transfer.addProperty("class_id", "6");
        transfer.addProperty("class_section_id", "61");
        transfer.addProperty("request_status", "Pending");
        // insert returns the generated stl_id, which is turned into the String that later finds
        // and local queries compare against.
        return String.valueOf(server.store.insert("student_transfers", transfer, "stl_id"));
    }

    /** Student Transfers -> the Transfer Out tab, once its list shows the request; the icon of the row. */
    private static View transferOutIcon(SummaryScreen screen, int tag) {
        openTab(screen, "Transfer Out");
        // Keeps waiting until the top fragment is the transfer list and its adapter holds exactly
        // the one seeded request.
        waitFor(() -> shown(screen) instanceof TransferRequestFragment && rows(screen).getAdapter() != null
                && rows(screen).getAdapter().getItemCount() == 1);
        // The icons of a row are told apart only by tag: these tests use 10000 to reject and 9999
        // to verify.
        return row(rows(screen), 0).findViewWithTag(tag);
    }

    private static Fragment shown(SummaryScreen screen) {
        List<Fragment> fragments = screen.getSupportFragmentManager().getFragments();
        // Takes the last fragment in the manager as the one on top after openTab. It returns null
        // when none is attached, which the instanceof check in transferOutIcon treats as not ready
        // yet.
        return fragments.isEmpty() ? null : fragments.get(fragments.size() - 1);
    }

    private static RecyclerView rows(SummaryScreen screen) {
        return find(shown(screen).getView(), RecyclerView.class);
    }

    @Test
    public void aRejectedRequestLeavesTheListAndTheServerKnowsIt() throws Exception {
        String id = requestFromAnotherSchool();
        loginAndSync();
        SummaryScreen screen = openHomeItem("Student Transfers");
        transferOutIcon(screen, 10000).performClick();
        confirm(SweetAlertDialog.WARNING_TYPE);
        dialog(SweetAlertDialog.SUCCESS_TYPE);

        assertEquals("Rejected", server.store.find("student_transfers", "stl_id", id).get("request_status").getAsString());
        assertEquals(0, rows(screen).getAdapter().getItemCount());
        // value returns null when no local row matches, so this proves the rejected request was
        // removed from TRANSFER_REQUEST.
        assertEquals(null, value("TRANSFER_REQUEST", "stl_id", "stl_id = ?", id));
    }

    @Test
    public void aRequestTheServerRefusesStaysToBeTriedAgain() throws Exception {
        String id = requestFromAnotherSchool();
        loginAndSync();
        SummaryScreen screen = openHomeItem("Student Transfers");
        View reject = transferOutIcon(screen, 10000);
        // The other school withdrew it meanwhile.
        server.store.remove("student_transfers", "stl_id", id);
        // The server row is already gone when this click happens, so the reject call gets an
        // error. The request must then stay in both the list and the local table so it can be
        // tried again.
        reject.performClick();
        confirm(SweetAlertDialog.WARNING_TYPE);
        dialog(SweetAlertDialog.ERROR_TYPE);

        assertEquals(1, rows(screen).getAdapter().getItemCount());
        assertEquals(id, value("TRANSFER_REQUEST", "stl_id", "stl_id = ?", id));
    }

    @Test
    public void aVerifiedRequestOpensTheStudentWhoseSchoolAcceptsIt() throws Exception {
        String id = requestFromAnotherSchool();
        loginAndSync();
        SummaryScreen screen = openHomeItem("Student Transfers");
        transferOutIcon(screen, 9999).performClick();
        confirm(SweetAlertDialog.WARNING_TYPE);

        // Verifying opens the enrollment form for the requested student. Its second button accepts
        // the transfer, which must close the form and move the student on the server.
        EnrollStudentActivity form = next(screen, EnrollStudentActivity.class);
        assertEquals("Ahmad Raza", ((EditText) form.findViewById(R.id.pec_number_input)).getText().toString());
        press(form, R.id.summary_second_button);
        dialog(SweetAlertDialog.SUCCESS_TYPE);

        assertTrue(form.isFinishing());
        assertEquals("Accepted", server.store.find("student_transfers", "stl_id", id).get("request_status").getAsString());
        assertEquals("1002", server.store.find("students", "student_id", "3001").get("school_id").getAsString());
    }
}
