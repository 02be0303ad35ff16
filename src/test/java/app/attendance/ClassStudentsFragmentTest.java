/*
 * The test opens the Enrollment item of the school home grid and taps the first class row, then
 * checks that the roster lists Ahmad Raza with his father's name. With media access granted,
 * tapping the secondary button must start a VIEW intent and leave a .pdf file in the app's path.
 * The file must name both the class and the student.
 */
package app.attendance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.utils.AppUtil;
import pk.gov.dalvotra.sis.views.students.StudentScreen;
import pk.gov.dalvotra.sis.views.summaries.SummaryScreen;

/**
 * The roster of a class section, opened from a class row of the Enrollment summary, and its PDF report.
 */
public class ClassStudentsFragmentTest extends SchoolUserTest {

    @Test
    public void theRosterListsTheSectionAndItsReportIsSavedAndOpened() throws Exception {
        SummaryScreen summary = openGridItem(schoolHome(), "Enrollment");
        row(shown(summary).getView(), 0).performClick();
        StudentScreen screen = next(summary, StudentScreen.class);
        ClassStudentsFragment roster = shown(screen);
        assertTrue(rowText(roster.getView(), 0).contains("|Ahmad Raza|Raza Khan|"));

        // Access is granted before the tap, so the report step is reached without a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        click(roster.getView(), R.id.secondary_button);
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);

        Intent viewer = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        // Only .pdf files in the app path are listed, and the first one found is read.
        File[] saved = new File(AppUtil.getAppPath(screen)).listFiles((dir, file) -> file.endsWith(".pdf"));
        // ISO-8859-1 maps each byte to exactly one character, so the raw PDF bytes can be searched
        // as text without decoding errors.
        String pdf = new String(Files.readAllBytes(saved[0].toPath()), StandardCharsets.ISO_8859_1);
        assertTrue(pdf.contains("Class 1 A") && pdf.contains("Ahmad Raza"));
    }
}
