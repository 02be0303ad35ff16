/*
 * Each test drives the screens through markAbsent, which goes from the home grid to class One A's
 * attendance, marks its one student absent and taps the action button. marked() reads the newest
 * attendance row that the fake server holds for section 11. clockAt sets the weekday and hour, so
 * the time rules apply. online toggles the network so that the offline path can be tested. Every
 * test checks both the server store and the local tables.
 */
package app.attendance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.gson.JsonObject;

import java.util.Calendar;
import java.util.List;

import org.junit.Test;

import app.network.SyncManager;
import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.views.Dashboard;
import pk.gov.dalvotra.sis.views.students.StudentScreen;
import pk.gov.dalvotra.sis.views.summaries.SummaryScreen;

/**
 * The daily attendance of a section, opened from the Attendance item of the home grid and a class row
 * of its summary.
 */
public class AttendanceScreenTest extends SchoolUserTest {

    /** Opens the attendance of class One A (its one student, Ahmad Raza) and marks him absent. */
    private AttendanceScreen markAbsent(Dashboard home) {
        // The item is found by its grid title, so the school role's list must contain
        // "Attendance".
        SummaryScreen summary = openGridItem(home, "Attendance");
        row(shown(summary).getView(), 0).performClick();
        AttendanceScreen screen = shown(next(summary, StudentScreen.class));
        row(screen.getView(), 0).findViewById(R.id.absent_rbtn).performClick();
        click(screen.getView(), R.id.action_button);
        return screen;
    }

    /** The attendance the server keeps for section 11 last (the seed holds a past day of it). */
    private JsonObject marked() {
        List<JsonObject> rows = server.store.where("attendance", "section_id", "11");
        // The last row is the newest one, because the seed already holds one earlier day for the
        // section.
        return rows.get(rows.size() - 1);
    }

    @Test
    public void attendanceMarkedForASectionIsSentAndKept() throws Exception {
        clockAt(Calendar.WEDNESDAY, 10);
        markAbsent(schoolHome());
        // The confirmation dialog states the counts before anything is sent: one absent, none
        // present.
        assertTrue(dialog().getContentText().startsWith("Absent:  1\nPresent: 0"));
        confirm();

        dialogOfType(SweetAlertDialog.SUCCESS_TYPE);
        assertEquals("3001", marked().get("absent_student_ids").getAsString());
        // The absence is also kept in the local attendance table, not only on the server.
        assertEquals(1, rows("table_attendance_revamped", "student_id = ? AND attendance_status = ?", "3001", "Absent"));
    }

    @Test
    public void offlineAttendanceIsQueuedAndTheNextUploadMarksIt() throws Exception {
        clockAt(Calendar.MONDAY, 9);
        Dashboard home = schoolHome();
        online(false);
        markAbsent(home);
        confirm();

        // While offline, the marking is queued as one OfflineActivity row and still written
        // locally.
        assertEquals(1, rows("OfflineActivity", "activity_type = ?", "mark_attendance"));
        assertEquals(1, rows("table_attendance_revamped", "student_id = ? AND attendance_status = ?", "3001", "Absent"));
        online(true);
        // A one-element array lets the callback lambda record its result; null means the sync has
        // not finished.
        Boolean[] sent = {null};
        SyncManager.getInstance().startSync((success, message) -> sent[0] = success);
        waitFor(() -> sent[0] != null);
        assertEquals("3001", marked().get("absent_student_ids").getAsString());
        // Once the upload succeeds, the offline queue is empty.
        assertEquals(0, rows("OfflineActivity", ""));
    }

    @Test
    public void markingIsRefusedOnSundayBefore0700AndWhenTheServerHasTheDay() throws Exception {
        clockAt(Calendar.SUNDAY, 10);
        Dashboard home = schoolHome();
        markAbsent(home);
        // On Sunday the marking is refused before the server is asked.
        assertEquals("Attendance cannot be marked on Sunday.", dialog().getContentText());

        clockAt(Calendar.TUESDAY, 6);
        markAbsent(home);
        assertEquals("Attendance cannot be marked at this time.", dialog().getContentText());
        // At 06:00 the marking is refused too, and the server still holds only the seeded day.
        assertEquals(1, server.store.where("attendance", "section_id", "11").size());

        clockAt(Calendar.TUESDAY, 8);
        markAbsent(home);
        confirm();
        dialogOfType(SweetAlertDialog.SUCCESS_TYPE);
        markAbsent(home);
        confirm();
        // A second marking on the same day returns an error dialog, because the server already
        // holds that day.
        assertEquals("Attendance is already marked", dialogOfType(SweetAlertDialog.ERROR_TYPE).getContentText());
    }
}
