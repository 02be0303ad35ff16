package pk.gov.dalvotra.sis.views.teachers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.Spinner;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import pk.gov.dalvotra.sis.models.SpinnerItem;

/**
 * The mutual transfer as a teacher applies for it from the home screen: the schools of a tehsil and their
 * teachers, each marked whether the two may swap, an eligible teacher picked and the application submitted;
 * then, opened again, the application downloaded as a PDF and withdrawn.
 */
public class MutualTransferFragmentTest extends TeacherScreenTest {

    /** Chooses the spinner item with the id, as the user does. */
    static void choose(Spinner spinner, String itemId) {
        // Finds the item by id rather than position, so the test does not depend on the order of
        // the list.
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            if (((SpinnerItem) spinner.getAdapter().getItem(i)).getItem_id().equals(itemId)) {
                spinner.setSelection(i);
                View root = spinner.getRootView();
                // An AdapterView reports a new selection during layout, so the whole screen is
                // measured and laid out at a fixed size for the listener to fire.
                root.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
                root.layout(0, 0, 1000, 2000);
                waitFor(() -> true);
                return;
            }
        }
        // A missing id fails the test rather than leaving the spinner on its old item.
        throw new AssertionError("no choice " + itemId);
    }

    @Test
    public void aTeacherAppliesToSwapWithAnEligibleTeacherThenDownloadsAndWithdrawsTheApplication() throws Exception {
        TeachersDashboardActivity home = teacherHome("teacher5003", "zubair-5003");
        MutualTransferFragment form = openFragment(home, "Mutual Transfer", MutualTransferFragment.class);

        // Choosing the tehsil loads its schools and then their teachers.
        choose(form.sp_mutual_tehsil, "12");
        // The school spinner's own selection fetches the teachers again: tap once the list holds still.
        settle();
        waitFor(() -> form.teachersRecyclerView.getVisibility() == View.VISIBLE);
        // The first teacher listed is the eligible one. Picking that teacher is confirmed and then
        // reported as a success.
        tap(row(form.teachersRecyclerView, 0));
        confirm(SweetAlertDialog.WARNING_TYPE);
        confirm(SweetAlertDialog.SUCCESS_TYPE);
        JsonObject sent = server.store.find("transfer_applications", "teacher_id", "5003");
        assertEquals("Mutual", sent.get("application_type").getAsString());

        // A fresh home screen, so the fragment shows the stored application instead of the form.
        TeachersDashboardActivity again = teacherHome();
        MutualTransferFragment submitted = openFragment(again, "Mutual Transfer", MutualTransferFragment.class);
        assertEquals(View.VISIBLE, submitted.mutualTransferOutputLayout.getVisibility());
        tap(submitted.getView().findViewById(pk.gov.dalvotra.sis.R.id.downloadActionView));
        waitFor(() -> shadowOf(again).peekNextStartedActivity() != null);
        assertEquals("application/pdf", shadowOf(again).getNextStartedActivity().getType());

        // Withdrawing is confirmed, then reported as a success, and removes the application from
        // the server.
        tap(submitted.withdrawActionView);
        confirm(SweetAlertDialog.WARNING_TYPE);
        confirm(SweetAlertDialog.SUCCESS_TYPE);
        assertNull(server.store.find("transfer_applications", "teacher_id", "5003"));
    }
}
