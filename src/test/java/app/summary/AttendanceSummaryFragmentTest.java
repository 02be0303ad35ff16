package app.summary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.DialogInterface;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.utils.AppUtil;
import pk.gov.dalvotra.sis.views.aeos.OfficerTest;
import pk.gov.dalvotra.sis.views.summaries.SummaryScreen;

/**
 * A school's class summary (home grid "Attendance" and "Enrollment"): the attendance of each class on a date
 * picked (a Sunday refused), fetched from the server stand-in, and the enrolment summary's PDFs.
 */
public class AttendanceSummaryFragmentTest extends OfficerTest {

    /** Opens the date picker of the summary and sets the date. */
    private static void pickDate(SummaryScreen screen, int year, int month, int day) {
        // The month field opens the picker; the dialog is then fetched as the latest one
        // Robolectric recorded.
        screen.findViewById(R.id.summary_month_field).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // updateDate takes a zero-based month, so 10 is the eleventh month. The positive button
        // then hands the date to the screen's listener.
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleFor(300);
    }

    @Test
    public void theAttendanceOfEachClassOnADateIsFetchedAndASundayRefused() throws Exception {
        SummaryScreen attendance = open(home("school1001", "chak-one-1001"), "Attendance");
        // Each row is a bar-joined set of cells. Before a date is picked the two middle columns
        // are empty, and the last cells of the four classes add up to the Total row's 4.
        assertRows(attendance, "1|1 A|||1", "2|1 B|||1", "3|2 A|||1", "4|5 A|||1", "Total|0|0|4");

        pickDate(attendance, 2025, 10, 9);
        assertEquals("Attendance is not allowed on Sunday", ShadowToast.getTextOfLatestToast());
        // The refused date never reaches the server: the request log holds no summary call.
        assertTrue(!server.log.contains("sis/attendance/summary"));

        pickDate(attendance, 2025, 10, 5);
        assertRows(attendance, "1|1 A|0|1|1", "2|1 B|1|0|1", "3|2 A|||1", "4|5 A|||1", "Total|1|1|4");

        // Granted on the application shadow before the click, so any permission check the screen
        // makes passes without a prompt.
        shadowOf(attendance.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        attendance.findViewById(R.id.summary_pdf_button).performClick();
        assertPdfSaved(attendance, "Enrolment and attendance summary", "GPS Chak One");
    }

    /** Waits until a file of the app's folder is a PDF holding the texts, else fails. */
    private static void assertPdfSaved(SummaryScreen screen, String... texts) {
        waitFor(() -> {
            // Each poll rereads every file in the app's folder; a match needs both the header and
            // every text.
            for (File f : new File(AppUtil.getAppPath(screen)).listFiles()) {
                try {
                    // ISO-8859-1 maps each byte to exactly one char, so any file decodes without
                    // error and ASCII text in it can be searched.
                    String pdf = new String(Files.readAllBytes(f.toPath()), StandardCharsets.ISO_8859_1);
                    // The search runs on raw bytes, so it finds only texts that appear literally
                    // in the file.
                    if (pdf.startsWith("%PDF") && Arrays.stream(texts).allMatch(pdf::contains)) {
                        return true;
                    }
                } catch (IOException e) {
                    // a folder or a file being written: look again
                }
            }
            return false;
        });
    }

    @Test
    public void theEnrolmentSummaryDownloadsItsThreePdfs() throws Exception {
        SummaryScreen enrolment = open(home("school1001", "chak-one-1001"), "Enrollment");
        shadowOf(enrolment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        // Checking the rows first ensures the enrolment data has loaded before any button is
        // pressed.
        assertRows(enrolment, "1 A|0|1", "1 B|0|1", "2 A|0|0", "5 A|0|1", "Total|0|3");

        // Buttons and titles are paired by index: each click must yield a PDF that holds its own
        // title and the school's name.
        int[] buttons = {R.id.summary_pdf_button, R.id.summary_excel_button, R.id.summary_share_button};
        String[] titles = {"Enrolment and attendance summary", "Students of each class", "Students with incomplete records"};
        for (int i = 0; i < buttons.length; i++) {
            enrolment.findViewById(buttons[i]).performClick();
            assertPdfSaved(enrolment, titles[i], "GPS Chak One");
        }
    }
}
