/*
 * Drives the leave application form from the teacher's leave dashboard. openForm taps the
 * dashboard's floating button and pauses the dashboard, fill sets the type, dates, purpose and
 * report-back date, and pick answers each date field's picker dialog. The first test saves an
 * application with a camera attachment, finds it in the resumed list and in the server store, then
 * repeats the same dates and expects a refusal. The second test checks that the from-date field
 * rejects a Sunday and a past date. All dates are worked out from the day the test runs.
 */
package pk.gov.dalvotra.sis.hrintegration.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;
import static pk.gov.dalvotra.sis.hrintegration.activities.RecordSectionsTest.select;
import static pk.gov.dalvotra.sis.hrintegration.activities.RecordSectionsTest.type;

import android.Manifest;
import android.content.DialogInterface;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.JsonObject;
import com.tsongkha.spinnerdatepicker.DatePickerDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.hrintegration.HrAppTest;
import pk.gov.dalvotra.sis.utils.AppUtil;

public class MyLeaveAddActivityTest extends HrAppTest {

    /**
     * Store format of leave dates: it keys the lookup in server.store and, passed through
     * AppUtil.convertDateToDisplayFormat, gives the text the list rows show.
     */
    private static final SimpleDateFormat DAY = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

    @Test
    public void anApplicationWithAnAttachmentIsSubmittedAndListedAndTheSameDatesAreRefusedAfter() throws Exception {
        ActivityController<LeaveDashboardActivity> leaves = openLeaves(TEACHER, TEACHER_PASSWORD);
        // a Monday past the seeded applications, so the two days hold no Sunday whatever day the test runs
        Calendar from = workingDay(400, null);
        // Example: if 400 days ahead is a Thursday, four steps reach the next Monday; to then
        // becomes the Tuesday, a two-day span that the stored no_of_days of 2 confirms.
        while (from.get(Calendar.DAY_OF_WEEK) != Calendar.MONDAY) {
            from.add(Calendar.DAY_OF_MONTH, 1);
        }
        Calendar to = workingDay(1, from);

        MyLeaveAddActivity form = openForm(leaves);
        fill(form, from, to);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES);
        tap(form.findViewById(R.id.btnOtherAttachmentsOptional));
        // Selects item id 1 of the attachment button's context menu, then takePicture supplies the
        // photo that the stored record later shows as its one image.
        form.onContextItemSelected(new RoboMenuItem(1));
        ChangePictureActivityTest.takePicture(form);
        tap(form.findViewById(R.id.save));
        // The dashboard is resumed only after the form has finished, as when the user comes back
        // to it.
        waitFor(form::isFinishing);

        leaves.resume();
        ListView list = leaves.get().findViewById(R.id.list);
        String shownFrom = AppUtil.convertDateToDisplayFormat(DAY.format(from.getTime()));
        // The row is matched by its display-format start date, and the wait covers the list
        // reloading after the resume.
        waitFor(() -> rowOf(list, shownFrom) >= 0);
        JsonObject stored = server.store.find("hr_leaves", "leave_from", DAY.format(from.getTime()));
        assertEquals("Pending", stored.get("status").getAsString());
        assertEquals("2", stored.get("no_of_days").getAsString());
        assertEquals(1, stored.getAsJsonArray("images").size());

        // A second form with identical dates is expected to show the duplicate toast and stay
        // open.
        form = openForm(leaves);
        fill(form, from, to);
        tap(form.findViewById(R.id.save));
        waitForToast("You have already applied for leave on these dates");
        assertFalse(form.isFinishing());
    }

    @Test
    public void sundaysAndPastDatesCannotBePicked() throws Exception {
        MyLeaveAddActivity form = openForm(openLeaves(TEACHER, TEACHER_PASSWORD));
        select(form, R.id.typeSpinner, "Casual Leave");
        // Starting from tomorrow keeps the date in the future, so only the Sunday rule can refuse
        // it.
        Calendar sunday = Calendar.getInstance();
        sunday.add(Calendar.DAY_OF_MONTH, 1);
        while (sunday.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY) {
            sunday.add(Calendar.DAY_OF_MONTH, 1);
        }
        pick(form, R.id.fromFullLeave, sunday);
        assertEquals(form.getString(R.string.sunday_not_allowed), ShadowToast.getTextOfLatestToast());
        assertEquals("", ((TextView) form.findViewById(R.id.fromFullLeave)).getText().toString());

        Calendar lastWeek = Calendar.getInstance();
        lastWeek.add(Calendar.DAY_OF_MONTH, -7);
        // A date a week back that falls on a Sunday moves to the Saturday, so here only the
        // past-date rule applies.
        if (lastWeek.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
            lastWeek.add(Calendar.DAY_OF_MONTH, -1);
        }
        pick(form, R.id.fromFullLeave, lastWeek);
        // The field must not end up showing that date in yyyy-MM-dd form.
        assertNotEquals(DAY.format(lastWeek.getTime()), ((TextView) form.findViewById(R.id.fromFullLeave)).getText().toString());
    }

    /**
     * Pausing the dashboard before building the form stands for it being covered; callers resume
     * it later to read the list again.
     */
    private static MyLeaveAddActivity openForm(ActivityController<LeaveDashboardActivity> leaves) {
        tap(findFirst(leaves.get(), FloatingActionButton.class));
        leaves.pause();
        return next(leaves.get(), MyLeaveAddActivity.class).get();
    }

    private static void fill(MyLeaveAddActivity form, Calendar from, Calendar to) {
        // The leave type is chosen first, and the report-back date is the working day after the
        // last leave day, e.g. the Wednesday after a Tuesday.
        select(form, R.id.typeSpinner, "Casual Leave");
        pick(form, R.id.fromFullLeave, from);
        pick(form, R.id.toFullLeave, to);
        type(form, R.id.leave_purpose, "Brother's wedding");
        pick(form, R.id.report_back, workingDay(1, to));
    }

    /** The first day that is no Sunday, the days after the date given (today when none). */
    private static Calendar workingDay(int days, Calendar after) {
        Calendar day = Calendar.getInstance();
        if (after != null) {
            day.setTime(after.getTime());
        }
        day.add(Calendar.DAY_OF_MONTH, days);
        // Only Sunday is skipped, and one step is enough because a Monday follows it, e.g.
        // workingDay(1, a Saturday) gives the Monday.
        if (day.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        return day;
    }

    /** Taps the date field and turns the picker it opens to the date. */
    private static void pick(MyLeaveAddActivity form, int field, Calendar date) {
        tap(form.findViewById(field));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar months run from 0, which is what init takes, so the fields pass through
        // unchanged.
        picker.getDatePicker().init(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleFor(0);
    }
}
