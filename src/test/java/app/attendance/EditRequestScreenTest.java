package app.attendance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;

import cn.pedant.SweetAlert.SweetAlertDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.views.Dashboard;
import pk.gov.dalvotra.sis.views.aeos.WatchlistActivity;
import pk.gov.dalvotra.sis.views.summaries.SummaryScreen;

/**
 * A school's requests to change a student's particulars, from the Edit Requests item of the home grid:
 * a request is submitted for a student of a class, and the school withdraws it; the AEO, from the Edit
 * Requests tab of the watch-list, approves a request (the student takes the new particulars) or rejects it.
 */
public class EditRequestScreenTest extends SchoolUserTest {

    private static final String REAL_SPINNERS = "robolectric.useRealSpinnerSelection";

    /** The edit request form the screen shows now. */
    private static View form(EditRequestScreen screen) {
        idleFor(200);
        return screen.getChildFragmentManager().getFragments().get(0).getView();
    }

    /** The selection each spinner of the form last reported. */
    private final Map<Spinner, Integer> reported = new HashMap<>();

    /**
     * Picks the spinner item, then reports each spinner whose selection changed once, as a device's layout
     * pass does (the form sets a spinner's selection from its own listener, which the host's default spinners
     * would report again and again).
     */
    private void select(View form, int spinner, int position) {
        ((Spinner) form.findViewById(spinner)).setSelection(position);
        for (boolean changed = true; changed; ) {
            changed = false;
            for (Spinner s : spinners(form, new ArrayList<>())) {
                Integer selected = s.getSelectedItemPosition();
                if (s.getAdapter() != null && s.getOnItemSelectedListener() != null && !selected.equals(reported.get(s))) {
                    reported.put(s, selected);
                    s.getOnItemSelectedListener().onItemSelected(s, s.getSelectedView(), selected, s.getSelectedItemId());
                    changed = true;
                }
            }
        }
        idleFor(100);
    }

    private static List<Spinner> spinners(View view, List<Spinner> into) {
        if (view instanceof Spinner) {
            into.add((Spinner) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                spinners(((ViewGroup) view).getChildAt(i), into);
            }
        }
        return into;
    }

    /** The row of the request list that shows the text. */
    private static View rowOf(EditRequestScreen screen, String text) {
        for (int i = 0; i < list(screen.getView()).getAdapter().getItemCount(); i++) {
            if (rowText(screen.getView(), i).contains(text)) {
                return row(screen.getView(), i);
            }
        }
        throw new AssertionError("no request of " + text);
    }

    @Before
    public void deviceSpinners() {
        System.setProperty(REAL_SPINNERS, "true");
    }

    @After
    public void hostSpinners() {
        System.clearProperty(REAL_SPINNERS);
    }

    @Test
    public void aRequestIsSubmittedForAStudentAndWithdrawn() throws Exception {
        SummaryScreen summary = openGridItem(schoolHome(), "Edit Requests");
        EditRequestScreen screen = shown(summary);
        click(screen.getView(), R.id.action_button);
        View form = form(screen);
        select(form, R.id.edit_request_class_spinner, 1);
        select(form, R.id.edit_request_student_spinner, 1);
        ((EditText) form.findViewById(R.id.edit_request_name_new)).setText("Ahmed Raza Khan");
        ((EditText) form.findViewById(R.id.edit_request_father_cnic_new)).setText("3520112345671");
        click(form, R.id.edit_request_submit);
        confirm();

        dialogOfType(SweetAlertDialog.SUCCESS_TYPE);
        assertEquals("Ahmed Raza Khan", server.store.find("edit_requests", "student_id", "3001").get("student_name_new").getAsString());
        assertEquals("Pending", value("STUDENT_EDIT_REQUEST", "status", "student_id = ?", "3001"));

        rowOf(screen, "Ahmad Raza").performClick();
        // The open request comes back when the system makes the screen again, as on a rotation.
        screen = shown(recreated(summary));
        click(form(screen), R.id.edit_request_cancel);
        confirm();
        waitFor(() -> rows("STUDENT_EDIT_REQUEST", "student_id = ?", "3001") == 0);
        assertNull(server.store.find("edit_requests", "student_id", "3001"));
    }

    @Test
    public void theAeoApprovesOneRequestAndRejectsAnotherWithAReason() throws Exception {
        Dashboard home = schoolHome("aeo.north", "aeo-north-2");
        home.findViewById(R.id.watchListFAB).performClick();
        WatchlistActivity watchlist = next(home, WatchlistActivity.class);
        openTab(watchlist, "Edit Requests");
        EditRequestScreen screen = shown(watchlist);

        rowOf(screen, "Sana Bibi").performClick();
        click(form(screen), R.id.edit_request_approve);
        confirm();
        dialogOfType(SweetAlertDialog.SUCCESS_TYPE);
        assertEquals("Sana Aslam", server.store.find("students", "student_id", "3002").get("student_name").getAsString());
        assertEquals("Approved", value("STUDENT_EDIT_REQUEST", "status", "id = ?", "1"));

        rowOf(screen, "Hina Parveen").performClick();
        View form = form(screen);
        click(form, R.id.edit_request_reject);
        confirm();
        ((EditText) form.findViewById(R.id.edit_request_reason_input)).setText("Name on Form-B differs");
        click(form, R.id.edit_request_reject);
        confirm();
        dialogOfType(SweetAlertDialog.SUCCESS_TYPE);
        assertEquals("Name on Form-B differs", server.store.find("edit_requests", "request_id", "2").get("reason").getAsString());
        assertEquals("Hina Parveen", server.store.find("students", "student_id", "3004").get("student_name").getAsString());
    }
}
