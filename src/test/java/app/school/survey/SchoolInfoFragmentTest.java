package app.school.survey;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import cn.pedant.SweetAlert.SweetAlertDialog;
import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.views.Dashboard;
import pk.gov.dalvotra.sis.views.school_info.SchoolScreens;
import pk.gov.dalvotra.sis.views.school_info.StaffScreen;

/** The school information form from the home's School Info item: submitted, read back, queued offline, refused. */
public class SchoolInfoFragmentTest extends SchoolScreens {

    private String street(String schoolId) {
        // find returns null for an absent record, as other tests check, so a school with no
        // school_info record makes this line throw.
        return server.store.find("school_info", "school_idFk", schoolId).get("s_street_name").getAsString();
    }

    @Test
    public void anEditedFormIsSavedAndReadBackWhenTheFormIsOpenedAgain() throws Exception {
        Dashboard home = home("school1001", "chak-one-1001");
        View form = shownFragment(openItem(home, "School Info"));
        ((EditText) form.findViewById(R.id.streetField)).setText("New Canal Road");
        form.findViewById(R.id.submitButton).performClick();

        assertEquals("School information saved successfully", dialogText(SweetAlertDialog.SUCCESS_TYPE));
        assertEquals("New Canal Road", street("1001"));
        StaffScreen again = openItem(home, "School Info");
        assertEquals("New Canal Road", ((EditText) shownFragment(again).findViewById(R.id.streetField)).getText().toString());
    }

    @Test
    public void aFormWithoutItsVillageIsRefusedAndOneWithoutAConnectionIsSentWithTheNextSync() throws Exception {
        View form = shownFragment(openItem(home("school1004", "pahari-1004"), "School Info"));
        EditText street = form.findViewById(R.id.streetField);
        street.setText("");
        form.findViewById(R.id.submitButton).performClick();
        idleFor(300);
        assertEquals("Please selection option for village name", ShadowToast.getTextOfLatestToast());
        // The stored street still holds its earlier value, so the refused form sent nothing.
        assertEquals("Hill Road", street("1004"));

        // With the endpoint cut off, the submit cannot reach the server, so the form is expected
        // to queue it as an offline school_info activity instead.
        cutOff("sis/school_info/save", true);
        street.setText("Canal Road");
        form.findViewById(R.id.submitButton).performClick();
        idleFor(500);
        assertEquals(1, rows("OfflineActivity", "activity_type = ?", pk.gov.dalvotra.sis.helpers.Constants.offline_school_info));
        cutOff("sis/school_info/save", false);
        // Replays the queued entry now that the endpoint answers again; the stored street then
        // changes.
        sendQueue();
        assertEquals("Canal Road", street("1004"));
    }
}
