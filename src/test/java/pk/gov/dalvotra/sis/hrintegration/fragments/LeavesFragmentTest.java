/*
 * Checks the head's leave dashboard: the tabs are shown, the head's own list holds an approved
 * application, and the leaves tab lists three staff applications. open taps an application by its
 * start date and returns its dialog's view. decide taps a decision, confirms it and waits for that
 * row's status. The 2027-01-05 application offers no forward and the 2027-02-01 one no accept. A
 * reject without a comment is refused before any confirmation.
 */
package pk.gov.dalvotra.sis.hrintegration.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.hrintegration.HrAppTest;
import pk.gov.dalvotra.sis.hrintegration.activities.LeaveDashboardActivity;
import pk.gov.dalvotra.sis.utils.AppUtil;

public class LeavesFragmentTest extends HrAppTest {

    @Test
    public void theHeadApprovesCasualLeaveForwardsOtherLeaveAndRejectsOnlyWithAComment() throws Exception {
        ActivityController<LeaveDashboardActivity> leaves = openLeaves(HEAD, HEAD_PASSWORD);
        assertEquals(View.VISIBLE, leaves.get().findViewById(R.id.tabsGroup).getVisibility());
        ListView own = leaves.get().findViewById(R.id.list);
        assertTrue(rows(own).contains("Approved"));

        tap(leaves.get().findViewById(R.id.leaves));
        waitFor(() -> rows(list(leaves)).contains("Rabia Sultana"));
        // Exactly three staff applications are expected once the first staff name shows.
        assertEquals(3, list(leaves).getAdapter().getCount());

        View casual = open(leaves, "2027-01-05");
        assertEquals(View.GONE, casual.findViewById(R.id.forward).getVisibility());
        // The open dialog is kept so that the refused reject can be shown to open no new dialog.
        Dialog shown = ShadowDialog.getLatestDialog();
        casual.findViewById(R.id.reject).performClick();
        assertEquals(leaves.get().getString(R.string.leaves_comments_validation_msg), ShadowToast.getTextOfLatestToast());
        assertSame(shown, ShadowDialog.getLatestDialog());
        ((EditText) casual.findViewById(R.id.comments)).setText("School exams in that week");
        decide(leaves, casual, R.id.reject, "2027-01-05", "Rejected");

        View medical = open(leaves, "2027-02-01");
        assertEquals(View.GONE, medical.findViewById(R.id.accept).getVisibility());
        decide(leaves, medical, R.id.forward, "2027-02-01", "Forwarded");

        decide(leaves, open(leaves, "2027-03-15"), R.id.accept, "2027-03-15", "Approved");
        // The comment typed before the reject is expected on the stored record with leave_id 2.
        assertEquals("School exams in that week", server.store.find("hr_leaves", "leave_id", "2").get("comments").getAsString());
    }

    /**
     * Looked up on every call instead of being held, so each wait reads the list as it now stands.
     */
    private static ListView list(ActivityController<LeaveDashboardActivity> leaves) {
        return leaves.get().findViewById(R.id.list);
    }

    /** Taps the application that starts on the date and returns the view of the dialog it opens. */
    private static View open(ActivityController<LeaveDashboardActivity> leaves, String from) {
        tapRow(list(leaves), rowOf(list(leaves), AppUtil.convertDateToDisplayFormat(from)));
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Taps the decision, confirms it and waits for the reloaded list to show the application's new status. */
    private static void decide(ActivityController<LeaveDashboardActivity> leaves, View dialog, int button, String from,
                               String status) {
        dialog.findViewById(button).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> {
            ListView list = list(leaves);
            int row = rowOf(list, AppUtil.convertDateToDisplayFormat(from));
            // The status must be in the row for that date, not anywhere in the list, since other
            // rows may show the same status.
            return row >= 0 && texts(list.getAdapter().getView(row, null, list)).contains(status);
        });
    }
}
