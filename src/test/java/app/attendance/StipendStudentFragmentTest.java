/*
 * Drives the Girls Stipend screen as the seeded school user. It locks the quarter starting in Jul
 * through that row's Unlock button, then checks the dialog text, the row's new label and the
 * server's quarter record. It then downloads the Apr quarter's report, checks that a view intent
 * was started, and reads the saved PDF for its heading and a student's name. The helpers quarter
 * and showing search the rendered rows, which row lays out first so their view holders exist.
 */
package app.attendance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import pk.gov.dalvotra.sis.utils.AppUtil;
import pk.gov.dalvotra.sis.views.summaries.SummaryScreen;

/**
 * The girls stipend quarters of a school, from the Girls Stipend item of the home grid: the open quarter
 * is locked, and a quarter's report is saved and opened.
 */
public class StipendStudentFragmentTest extends SchoolUserTest {

    /** The row position of the quarter that starts in the month. */
    private static int quarter(View screen, String month) {
        // Each row's texts are joined with "|", so " / " plus the month matches the start month as
        // the row prints it; the first matching row wins.
        for (int i = 0; i < list(screen).getAdapter().getItemCount(); i++) {
            if (rowText(screen, i).contains(" / " + month)) {
                return i;
            }
        }
        // Failing here names the month, instead of a later null or out-of-range error.
        throw new AssertionError("no quarter of " + month);
    }

    /** The text view of the view tree that shows the text. */
    private static TextView showing(View view, String text) {
        // Matching is exact and depth-first, so the first text view in tree order that shows
        // exactly the text is returned; null means none does.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = showing(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void theOpenQuarterIsLockedAndAQuarterReportIsOpened() throws Exception {
        SummaryScreen summary = openGridItem(schoolHome(), "Girls Stipend");
        View screen = ((StipendStudentFragment) shown(summary)).getView();
        showing(row(screen, quarter(screen, "Jul")), "Unlock").performClick();
        // The screen shows this dialog once the lock succeeds; confirming it closes the dialog
        // before the row is checked.
        waitFor(() -> "Quarter locked successfully".equals(dialog().getContentText()));
        confirm();
        // Because rowText ends every text with "|", "|Locked|" matches only a text view that shows
        // exactly Locked, not one that merely contains it.
        waitFor(() -> rowText(screen, quarter(screen, "Jul")).contains("|Locked|"));
        assertEquals("1", server.store.where("stipend_quarters", "s_start_month", "7").get(0).get("s_is_locked").getAsString());

        // Both storage permissions are granted before Download is tapped, so the report can be
        // written to the app path.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        showing(row(screen, quarter(screen, "Apr")), "Download").performClick();
        // The report opens in another activity, so waiting for a started activity shows that
        // saving has finished.
        waitFor(() -> shadowOf(summary).peekNextStartedActivity() != null);
        assertEquals(Intent.ACTION_VIEW, shadowOf(summary).getNextStartedActivity().getAction());
        // Only .pdf files are listed, and the first one is read, so the test expects the report to
        // be the only PDF saved there.
        File[] saved = new File(AppUtil.getAppPath(summary)).listFiles((dir, file) -> file.endsWith(".pdf"));
        // ISO_8859_1 maps every byte to one char, so any PDF bytes decode without error and plain
        // text in the file can be searched.
        String pdf = new String(Files.readAllBytes(saved[0].toPath()), StandardCharsets.ISO_8859_1);
        assertTrue(pdf.contains("Girls stipend 2026 months 4-6") && pdf.contains("Hina Parveen"));
    }
}
