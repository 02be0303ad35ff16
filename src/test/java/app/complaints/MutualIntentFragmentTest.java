/*
 * Takes one teacher's mutual-transfer intent through its whole course, checking each step on
 * screen and in the server's mutual_availability record for teacher 5001. A submit without contact
 * details is refused with a field error, and one with a tehsil and a phone number is added. OK on
 * the result lists the matching teachers, a new email updates the record, and the remove button
 * with its confirmation deletes it.
 */
package app.complaints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.gson.JsonObject;

import org.junit.Test;

import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.views.teachers.TeachersDashboardActivity;

/**
 * The teacher's mutual-transfer intent from the home grid: the saved intent fetched before the screen opens,
 * an intent added (an incomplete one refused first), the teachers it matches listed, the intent updated and
 * removed.
 */
public class MutualIntentFragmentTest extends ComplaintScreens {

    private JsonObject savedIntent() {
        return server.store.find("mutual_availability", "st_id", "5001");
    }

    @Test
    public void anIntentIsAddedMatchedWithTeachersThenUpdatedAndRemoved() throws Exception {
        TeachersDashboardActivity home = home("teacher5001", "ali-5001", TeachersDashboardActivity.class);
        tapGridItem(home, R.id.teachersGridView, "Mutual Transfer Intent");
        // shown fails until the fragment is added, so its tag is waited for first.
        waitFor(() -> home.getSupportFragmentManager().findFragmentByTag("MutualIntentFragment") != null);
        MutualIntentFragment screen = shown(home, MutualIntentFragment.class);
        // With no intent saved the remove button is hidden, and it is checked hidden again after
        // removal.
        assertEquals(View.GONE, screen.removeButton.getVisibility());

        screen.submitButton.performClick();
        assertEquals("Please enter a mobile number or email address", screen.contactInput.getError().toString());
        assertNull(savedIntent());

        assertEquals("Dalvotra", selected(screen.districtSpinner));
        select(screen.tehsilSpinner, "Dalvotra South");
        screen.contactInput.setText("03001112222");
        screen.submitButton.performClick();
        assertTrue(waitForAlert(SweetAlertDialog.SUCCESS_TYPE).contains("added"));
        // The stored transfer tehsil id is the id of the tehsil picked above.
        assertEquals("12", savedIntent().get("mt_transfer_tehsil_idFk").getAsString());

        // OK on the result fetches the saved intent and the teachers it matches.
        confirm();
        waitFor(() -> screen.teacherList.getVisibility() == View.VISIBLE);
        String matched = texts(row(screen.teacherList, 0));
        assertTrue(matched, matched.contains("37120004 - GPS Pahari Wala") && matched.contains("Dalvotra / Dalvotra South"));
        assertEquals(1, screen.teacherList.getAdapter().getItemCount());

        screen.contactInput.setText("ali.hassan@schools.example");
        screen.submitButton.performClick();
        assertTrue(waitForAlert(SweetAlertDialog.SUCCESS_TYPE).contains("updated"));
        assertEquals("ali.hassan@schools.example", savedIntent().get("mt_transfer_contact_no").getAsString());
        // The update changes this teacher's record in place: the store still holds two intents,
        // this one and another teacher's.
        assertEquals(2, server.store.list("mutual_availability").size());
        confirm();

        screen.removeButton.performClick();
        // Removal asks first; confirm accepts that question, and the success alert that follows is
        // then awaited.
        confirm();
        assertTrue(waitForAlert(SweetAlertDialog.SUCCESS_TYPE).contains("removed"));
        assertNull(savedIntent());
        assertEquals(View.GONE, screen.removeButton.getVisibility());
    }
}
