/*
 * Checks the Transfer In tab of Student Transfers. Two requests to school 1001 are put on the
 * server before login, so the sync brings them to the device. Tapping a row's status icon then
 * resends the rejected request or deletes the pending one. After each action the server store and
 * the local TRANSFER_REQUEST table are both checked.
 */
package app.attendance;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.gson.JsonObject;

import org.junit.Test;

import pk.gov.dalvotra.sis.views.students.ClassListTest;
import pk.gov.dalvotra.sis.views.summaries.SummaryScreen;

/**
 * The transfer-in requests this school sent, from the Student Transfers item of the home grid: a
 * rejected one is resent, a pending one deleted.
 */
public class TransferInRequestFragmentTest extends ClassListTest {

    /** GPS Chak One asks another school for one of its students; the request's id. */
    private String requestFor(String student, String fromSchool, String status) {
        // Every request goes to school 1001 and to class 1, section 11; the student, sending
        // school and status vary.
        JsonObject transfer = new JsonObject();
        transfer.addProperty("s_id", student);
        transfer.addProperty("from_school_idFk", fromSchool);
        transfer.addProperty("to_school_idFk", "1001");
        transfer.addProperty("class_id", "1");
        transfer.addProperty("class_section_id", "11");
        transfer.addProperty("request_status", status);
        // The store assigns the id under stl_id, and it is returned as text so it can be used in
        // lookups.
        return String.valueOf(server.store.insert("student_transfers", transfer, "stl_id"));
    }

    /** The status icon (the row's last column) of the student's request. */
    private static View statusIcon(RecyclerView rows, String name) {
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            // Each row is laid out through row, so its view holder exists before its texts are
            // read.
            ViewGroup row = (ViewGroup) row(rows, i);
            if (texts(row).contains(name)) {
                // The status icon is taken to be the row's last child.
                return row.getChildAt(row.getChildCount() - 1);
            }
        }
        throw new AssertionError("no request for " + name);
    }

    @Test
    public void aRejectedRequestIsResentAndAPendingOneDeleted() throws Exception {
        // Both requests must exist before loginAndSync, or the first sync would not bring them.
        String rejected = requestFor("3005", "1002", "Rejected");
        String pending = requestFor("3006", "1003", "Pending");
        loginAndSync();
        SummaryScreen screen = openHomeItem("Student Transfers");
        RecyclerView rows = find(openTab(screen, "Transfer In").getView(), RecyclerView.class);
        // Waits until both requests are listed, since the adapter is filled once the data has
        // loaded.
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);

        statusIcon(rows, "Ayesha Noor").performClick();
        // The icon opens a custom-image confirmation; after it is confirmed the test waits for the
        // success dialog.
        confirm(SweetAlertDialog.CUSTOM_IMAGE_TYPE);
        dialog(SweetAlertDialog.SUCCESS_TYPE);
        // A resent request goes back to Pending, both on the server and on the device.
        assertEquals("Pending", server.store.find("student_transfers", "stl_id", rejected).get("request_status").getAsString());
        assertEquals("Pending", value("TRANSFER_REQUEST", "request_status", "stl_id = ?", rejected));

        statusIcon(rows, "Bilal Ahmed").performClick();
        confirm(SweetAlertDialog.CUSTOM_IMAGE_TYPE);
        dialog(SweetAlertDialog.SUCCESS_TYPE);
        // Deleting removes the request from both the server store and the local table, so both
        // lookups return null.
        assertEquals(null, server.store.find("student_transfers", "stl_id", pending));
        assertEquals(null, value("TRANSFER_REQUEST", "stl_id", "stl_id = ?", pending));
    }
}
