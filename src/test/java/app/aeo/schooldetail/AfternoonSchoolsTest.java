/*
 * The test logs in as a markaz officer through the OfficerTest helpers, opens the watch-list's
 * "Afternoon Schools" tab and waits until the list has an adapter. It then checks a school that is
 * already decided, whose controls are filled and whose submit is hidden. On an undecided school it
 * walks through the submit rules, and at the end it reads the stored record from the fake server's
 * store.
 */
package app.aeo.schooldetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.views.aeos.OfficerTest;
import pk.gov.dalvotra.sis.views.aeos.WatchlistActivity;

/**
 * The afternoon (Insaf) schools tab of the officer's watch-list: the markaz's schools, one school's figures, and
 * the officer's estimate, comment and decision sent; a school decided above is locked.
 */
public class AfternoonSchoolsTest extends OfficerTest {

    /** Opens the detail of the school at the position of the afternoon schools list. */
    private static void openSchool(WatchlistActivity watchlist, RecyclerView schools, int position, String name) {
        rows(schools);
        schools.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.watch_icon).performClick();
        // The wait matches on the school's name, so the detail of the school opened earlier can't
        // satisfy it when the test switches to another row.
        waitFor(() -> watchlist.findViewById(R.id.school_name) != null
                && ((TextView) watchlist.findViewById(R.id.school_name)).getText().toString().equals(name));
    }

    @Test
    public void theOfficerDecidesOnASchoolWithAnEstimateAndCommentUnlessDecidedAbove() throws Exception {
        WatchlistActivity watchlist = watchlist(home("aeo.north", "aeo-north-2"));
        tab(watchlist, "Afternoon Schools");
        waitFor(() -> watchlist.findViewById(R.id.recyclerViewList) != null
                && ((RecyclerView) watchlist.findViewById(R.id.recyclerViewList)).getAdapter() != null);
        RecyclerView schools = watchlist.findViewById(R.id.recyclerViewList);
        // Row texts join the fields with "|"; index 1 is the second row, the already decided
        // school.
        assertEquals("2. ||37110002 - GGMS Chak One|District :  Dalvotra|School Type :  Afternoon", rows(schools).get(1));

        openSchool(watchlist, schools, 1, "GGMS Chak One");
        assertTrue(((RadioButton) watchlist.findViewById(R.id.radio_btn_yes)).isChecked());
        assertEquals("400", ((EditText) watchlist.findViewById(R.id.estimated_population)).getText().toString());
        // The submit button is hidden for the locked school, so its estimate of 400 can't be sent
        // again.
        assertFalse(watchlist.findViewById(R.id.btn_submit).isShown());

        openSchool(watchlist, schools, 0, "GPS Chak One");
        assertEquals("52", ((TextView) watchlist.findViewById(R.id.total_enrolment_sis)).getText().toString());
        View submit = watchlist.findViewById(R.id.btn_submit);
        ((RadioButton) watchlist.findViewById(R.id.radio_btn_yes)).setChecked(true);
        // Choosing yes alone leaves submit disabled; it is enabled only after the confirm box is
        // ticked.
        assertFalse(submit.isEnabled());
        ((CheckBox) watchlist.findViewById(R.id.confirm_checkbox)).setChecked(true);
        submit.performClick();
        idleFor(500);
        // An empty estimate is refused with a field error, and nothing is sent yet; the
        // half-second idle lets the click's work finish first.
        assertEquals("missing field!", ((EditText) watchlist.findViewById(R.id.estimated_population)).getError().toString());

        ((EditText) watchlist.findViewById(R.id.estimated_population)).setText("350");
        ((EditText) watchlist.findViewById(R.id.comments)).setText("Rooms are free after noon");
        submit.performClick();
        waitFor(() -> "School updated successfully".equals(ShadowToast.getTextOfLatestToast()));
        // The record is looked up by isu_id 1, the school filled in above, to check that the
        // estimate, comment and status all reached the server.
        JsonObject record = server.store.find("insaf_schools", "isu_id", "1");
        assertEquals("350", record.get("isu_estimated_population").getAsString());
        assertEquals("Rooms are free after noon", record.get("isu_aeo_comments").getAsString());
        assertEquals("1", record.get("isu_aeo_status").getAsString());
    }
}
