/*
 * Exercises the school's teacher attendance tab under a set clock. A Monday 8 o'clock submission
 * reaches the server, and the same submission offline is written to the OfflineActivity table.
 * Monday at 10 and Sunday are refused. A past date picked through onDateSet is fetched into the
 * local table and can be fetched again. The saved network info is put back after the offline step,
 * so the later fetches reach the stub server.
 */
package pk.gov.dalvotra.sis.views.teachers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.gson.JsonObject;

import java.util.Calendar;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.utils.AppUtil;

/**
 * The attendance of the school's teachers as the school marks it on the staff screen's Attendance tab:
 * marked within its hours and refused outside them, queued while offline, and a past day fetched and
 * refreshed from the server.
 */
public class TeacherAttendanceCustomFragmentTest extends TeacherScreenTest {

    /**
     * Finds a row by a name among its texts rather than by position; a name not shown fails the
     * test.
     */
    private static View rowOf(RecyclerView list, String name) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (texts(row(list, i)).contains(name)) {
                return row(list, i);
            }
        }
        throw new AssertionError("no row of " + name);
    }

    @Test
    public void todayIsMarkedInItsHoursQueuedOfflineRefusedOutsideThemAndAPastDayIsFetched() throws Exception {
        clockAt(Calendar.MONDAY, 8);
        TeacherAttendanceCustomFragment tab = (TeacherAttendanceCustomFragment) staffTab("Attendance", "TEACHERS_ATTENDANCE");
        String today = AppUtil.getTodaysFormat();
        // Two teachers are listed. Marking only Ali Hassan present gives one absent and one
        // present in the dialog, and the server records teacher 5002 as absent.
        assertEquals(2, tab.attendanceRecyclerView.getAdapter().getItemCount());
        tap(rowOf(tab.attendanceRecyclerView, "Ali Hassan").findViewById(R.id.presentButton));
        tap(tab.btn_submit_attendance);
        // Runs of whitespace, line breaks included, are collapsed to single spaces before
        // comparing.
        assertEquals("Absent: 1 Present: 1 Confirm attendance?", message(dialog(SweetAlertDialog.WARNING_TYPE)).replaceAll("\\s+", " "));
        confirm(SweetAlertDialog.WARNING_TYPE);
        dialog(SweetAlertDialog.SUCCESS_TYPE);
        JsonObject marked = server.store.where("teacher_attendance", "school_idFk", "1001").stream()
                .filter(a -> a.get("date").getAsString().equals(today)).findFirst().get();
        assertEquals("5002", marked.get("absent_teacher_ids").getAsString());

        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is saved before going offline, so it can be restored after the queued
        // submission.
        NetworkInfo network = cm.getActiveNetworkInfo();
        offline();
        tap(tab.btn_submit_attendance);
        confirm(SweetAlertDialog.WARNING_TYPE);
        // Offline, the confirmed submission becomes one queued OfflineActivity row of the teacher
        // attendance type.
        assertEquals(1, rows("OfflineActivity", "activity_type = ?", Constants.OFFLINE_TEACHER_ATTENDANCE));
        shadowOf(cm).setActiveNetworkInfo(network);

        // Ten o'clock on Monday and eight o'clock on Sunday are both refused, each with its own
        // error message.
        clockAt(Calendar.MONDAY, 10);
        tap(tab.btn_submit_attendance);
        assertEquals("Attendance cannot be marked at this time.", message(dialog(SweetAlertDialog.ERROR_TYPE)));
        clockAt(Calendar.SUNDAY, 8);
        tap(tab.btn_submit_attendance);
        assertEquals("Attendance cannot be marked on Sunday.", message(dialog(SweetAlertDialog.ERROR_TYPE)));

        // The date picker hands back a past Saturday the school marked: fetched from the server, then refreshed.
        clockAt(Calendar.MONDAY, 8);
        // The picker callback is called directly with a null picker view. The day's two records,
        // one of them Absent, must land in the local table.
        tab.onDateSet(null, 2026, Calendar.DECEMBER, 12);
        waitFor(() -> rows("table_teachers_attendance", "attendance_date = ?", "2026-12-12") == 2);
        assertEquals(1, rows("table_teachers_attendance", "attendance_date = ? AND attendance_status = ?", "2026-12-12", "Absent"));
        // For a past day the refresh button replaces submit.
        assertEquals(View.VISIBLE, tab.btn_refresh_attendance.getVisibility());
        assertEquals(View.GONE, tab.btn_submit_attendance.getVisibility());
        // Counting the endpoint's log entries before the tap proves that refresh makes exactly one
        // more fetch.
        int fetches = Collections.frequency(server.log, "sis/teachers/attendance");
        tap(tab.btn_refresh_attendance);
        waitFor(() -> Collections.frequency(server.log, "sis/teachers/attendance") == fetches + 1);
    }
}
