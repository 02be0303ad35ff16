/*
 * Exercises the CPD tab of the officer watch-list against the data in StubServer. The seeded
 * sessions are moved to the current year, the months are listed and one is added, then a month's
 * schools and one school's teachers are opened. Marks are changed and saved on the participants
 * screen. The results are checked both in the server store and in the local
 * cpd_school_records_table.
 */
package pk.gov.dalvotra.sis.views.aeos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import cn.pedant.SweetAlert.SweetAlertDialog;

import java.util.Calendar;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.data.DatabaseHelper;

import pk.gov.dalvotra.sis.R;

/**
 * The CPD tab of the officer's watch-list: the months with their participation, a month added (one already
 * listed refused), a month's schools, and a school's teachers marked invited, present, on leave or absent and
 * saved.
 */
public class CpdParticipationTest extends OfficerTest {

    /** Picks the month in the add-month dialog and taps its add button. */
    private static void addMonth(WatchlistActivity watchlist, int month) {
        list(watchlist);
        watchlist.findViewById(R.id.summary_action_button).performClick();
        // The add-month dialog is the latest one shown. In the calls below, the spinner position
        // equals the month number: 9 gives September, already listed, and 11 gives November.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((Spinner) dialog.findViewById(R.id.month)).setSelection(month);
        dialog.findViewById(R.id.add_month).performClick();
        // A short idle lets the add and any toast run before the caller checks.
        idleFor(300);
    }

    @Test
    public void aMonthIsAddedOnceAndASchoolsTeachersAreMarkedAndSaved() throws Exception {
        String year = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
        // Every seeded CPD session gets the current year, since the tab's rows are expected under
        // this year's month names.
        for (JsonElement session : server.store.list("cpd_sessions")) session.getAsJsonObject().addProperty("year", year);
        WatchlistActivity watchlist = watchlist(home("aeo.north", "aeo-north-2"));
        tab(watchlist, "CPD");
        assertRows(watchlist, "October " + year + "|1|1|0|0", "September " + year + "|2|1|1|0");

        addMonth(watchlist, 9);
        assertEquals("Record for selected month already exists.", ShadowToast.getTextOfLatestToast());
        addMonth(watchlist, 11);
        // The added month has no participation yet, shown as dashes, and is placed after the
        // months already listed.
        assertRows(watchlist, "October " + year + "|1|1|0|0", "September " + year + "|2|1|1|0", "November " + year + "|-|-|-|-");

        // Row 1 is September, whose session for school 1001 the save below updates.
        tapRow(list(watchlist), 1);
        CPDDSchoolActivity month = (CPDDSchoolActivity) started(watchlist);
        assertRows(month.findViewById(R.id.recycler_view), "1.|37110001|GPS Chak One", "2.|37110002|GGMS Chak One");
        // The same month of the year before, stored later, is not this month's record.
        ContentValues lastYear = new ContentValues();
        lastYear.put("month", "9");
        lastYear.put("year", String.valueOf(Integer.parseInt(year) - 1));
        lastYear.put("school_id", "1001");
        lastYear.put("absent_teachers_ids", "5001,5002");
        // This row is inserted after the data loaded. The checks below expect the server's
        // invited, present and leave marks rather than these absences, so the screen has to match
        // on year as well as month.
        DatabaseHelper.getInstance().getWritableDatabase().insert("cpd_school_records_table", null, lastYear);
        tapRow(month.findViewById(R.id.recycler_view), 0);
        // The month screen starts the school screen only after its own loading, so the test waits
        // for the started intent.
        waitFor(() -> shadowOf(month).peekNextStartedActivity() != null);
        CpdSchoolParticipantsActivity school = (CpdSchoolParticipantsActivity) started(month);
        RecyclerView teachers = school.findViewById(R.id.recycler_view);
        assertRows(teachers, "1. Ali Hassan|Invited|Present|On Leave|Absent", "2. Rabia Sultana|Invited|Present|On Leave|Absent");
        View ali = teachers.findViewHolderForAdapterPosition(0).itemView;
        View rabia = teachers.findViewHolderForAdapterPosition(1).itemView;
        // The starting marks come from the server: the first teacher invited and present, the
        // second on leave.
        assertTrue(((CheckBox) ali.findViewById(R.id.cpd_teacher_invited)).isChecked());
        assertTrue(((RadioButton) ali.findViewById(R.id.cpd_status_present)).isChecked());
        assertTrue(((RadioButton) rabia.findViewById(R.id.cpd_status_leave)).isChecked());

        ((CheckBox) ali.findViewById(R.id.cpd_teacher_invited)).setChecked(false);
        // The first teacher is un-invited while still marked present, so the save must be refused
        // with an error alert.
        school.findViewById(R.id.save_button).performClick();
        waitFor(() -> alert() != null && alert().isShowing() && alert().getAlertType() == SweetAlertDialog.ERROR_TYPE);
        assertEquals("A teacher can only be marked once, and only when invited", alert().getContentText());

        ((CheckBox) ali.findViewById(R.id.cpd_teacher_invited)).setChecked(true);
        // After re-inviting the first teacher and marking the second absent, the save passes and
        // the screen finishes.
        rabia.findViewById(R.id.cpd_status_absent).performClick();
        school.findViewById(R.id.save_button).performClick();
        waitFor(school::isFinishing);
        JsonObject saved = null;
        // Of this school's sessions, the one for month 9 is kept. A later match in the list would
        // replace an earlier one.
        for (JsonObject session : server.store.where("cpd_sessions", "school_id", "1001")) {
            saved = session.get("month").getAsString().equals("9") ? session : saved;
        }
        // The four lists are joined with spaces. Both teachers are invited and the first is
        // present. The leave list is empty, which leaves two spaces, and the second teacher is
        // absent.
        assertEquals("5001,5002 5001  5002", saved.get("invited_teachers_ids").getAsString() + " " + saved.get("present_teachers_ids").getAsString()
                + " " + saved.get("leave_teachers_ids").getAsString() + " " + saved.get("absent_teachers_ids").getAsString());
        // This year's local record holds only the new absent id.
        assertEquals("5002", value("cpd_school_records_table", "absent_teachers_ids", "school_id = ? AND month = ? AND year = ?", "1001", "9", year));
    }
}
