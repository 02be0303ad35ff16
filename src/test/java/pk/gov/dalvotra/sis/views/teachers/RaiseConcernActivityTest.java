/*
 * Walks the concerns screen from the teacher home: the two stored concerns, the add form refusing
 * a missing category, a submission that grows the list to three, and long-press deletion. Deletion
 * is refused for a replied concern and allowed for the new pending one. The add form is a dialog
 * fragment, found as the first child of the list fragment in the screen's container.
 */
package pk.gov.dalvotra.sis.views.teachers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.Spinner;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import pk.gov.dalvotra.sis.R;

/**
 * The teacher's concerns as the teacher opens them from the home screen: the list the server keeps, a concern
 * added through its form and a pending one deleted.
 */
public class RaiseConcernActivityTest extends TeacherScreenTest {

    @Test
    public void aTeacherRaisesAConcernAndDeletesItWhileOnlyPendingOnesMayGo() throws Exception {
        TeachersDashboardActivity home = teacherHome("teacher5001", "ali-5001");
        tapItem(home, "Raise Concern");
        RaiseConcernActivity screen = next(home, RaiseConcernActivity.class);
        RecyclerView list = screen.findViewById(R.id.list_recycler_view);
        // The adapter may be unset until the server's list arrives, hence the null check before
        // the count.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        assertTrue(texts(row(list, 0)).contains("Replied|"));

        tap(screen.findViewById(R.id.action_button));
        RaiseConcernListFragment concerns = (RaiseConcernListFragment) screen.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        DialogFragment form = (DialogFragment) concerns.getChildFragmentManager().getFragments().get(0);
        tap(form.requireView().findViewById(R.id.submit_button));
        // Submitting without a category stops at a toast, before any confirmation dialog.
        assertEquals("Please select Concern Category.", ShadowToast.getTextOfLatestToast());

        ((Spinner) form.requireView().findViewById(R.id.spinner_category)).setSelection(1);
        ((EditText) form.requireView().findViewById(R.id.concern_input)).setText("My arrears of October are not paid");
        tap(form.requireView().findViewById(R.id.submit_button));
        confirm(SweetAlertDialog.WARNING_TYPE);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        // The new concern is stored under id 3, with the category at spinner position 1 saved as
        // Salary.
        assertEquals("Salary", server.store.find("concerns", "stc_id", "3").get("stc_category").getAsString());

        // Row 0 shows Replied, so its long press only gives the refusal toast. Row 2 is the new
        // concern and asks for confirmation before it is removed from the list and the store.
        row(list, 0).performLongClick();
        assertEquals(screen.getString(R.string.err_delete_concern), ShadowToast.getTextOfLatestToast());
        row(list, 2).performLongClick();
        confirm(SweetAlertDialog.WARNING_TYPE);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertNull(server.store.find("concerns", "stc_id", "3"));
    }
}
