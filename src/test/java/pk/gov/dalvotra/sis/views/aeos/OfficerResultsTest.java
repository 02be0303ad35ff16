/*
 * Tests the officers' results screens on top of OfficerTest. Each test logs in as the markaz
 * officer, opens a home grid item by title, and compares list rows flattened to their visible
 * texts joined by "|". One test follows a PEC result from the markaz list to a school's subjects
 * and then one subject across years. Another blanks one subject's marks in the server store before
 * logging in and checks that the subject is listed last. The third reaches the LND results through
 * the summary drawer after a markaz is tapped.
 */
package pk.gov.dalvotra.sis.views.aeos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

import org.junit.Test;

import pk.gov.dalvotra.sis.R;

/**
 * The officers' results screen (home grid "Results"): the PEC results of the markaz's schools by class with one
 * school's subjects year by year, and the LND results of a markaz month by month.
 */
public class OfficerResultsTest extends OfficerTest {

    @Test
    public void pecResultsOfTheMarkazOpenASchoolsSubjectsYearByYear() throws Exception {
        // open returns the screen the grid item started, cast to the assigned type.
        ResultsMainScreen results = open(home("aeo.north", "aeo-north-2"), "Results");
        tab(results, "PEC Results");
        RecyclerView list = results.findViewById(R.id.list_recycler_view);
        // Two schools of the markaz; position 0, tapped next, is GGMS Chak One.
        assertRows(list, "1 of 2|2 of 2|GGMS Chak One|75.80", "2 of 2|1 of 2|GPS Chak One|73.00");

        tapRow(list, 0);
        // The tap queues a ResultSummaryScreen, which started builds from that intent.
        ResultSummaryScreen school = (ResultSummaryScreen) started(results);
        RecyclerView subjects = school.findViewById(R.id.result_summary_list_view);
        // The all-subjects row comes first, followed by one row per subject with its two figures
        // and its rank.
        assertRows(subjects, "2026|All Subjects|75.80|1 of 2", "2026|English|80 / 76.0|1 of 2", "2026|Math|71 / 67.5|1 of 2",
                "2026|Islamiyat|82 / 80.0|1 of 2", "2026|Urdu|77 / 79.0|2 of 2", "2026|Science|69 / 69.5|2 of 2");
        // The title joins the school's EMIS code and its name.
        assertEquals("37110002 - GGMS Chak One", ((TextView) school.findViewById(R.id.tv_title)).getText().toString());

        // Position 1 is the English row; its history lists each year's mark, 2025 before 2026.
        tapRow(subjects, 1);
        assertRows(school.findViewById(R.id.result_details_list_view), "2025|English|62|2 of 2", "2026|English|80|1 of 2");
    }

    @Test
    public void aSubjectWithoutMarksIsRankedLast() throws Exception {
        // Edits the stored result rows before logging in, so the screens read the altered data.
        for (JsonElement row : server.store.list("pec_results")) {
            JsonObject result = row.getAsJsonObject();
            // Selects the 2026 class 6 result of school 1002, the school at position 0 in the list
            // tapped below.
            if (result.get("school_id").getAsString().equals("1002") && result.get("year").getAsString().equals("2026")
                    && result.get("class_id").getAsString().equals("6")) {
                // Missing marks are an empty string, not a removed property.
                result.addProperty("science", "");
            }
        }
        ResultsMainScreen results = open(home("aeo.north", "aeo-north-2"), "Results");
        tab(results, "PEC Results");
        tapRow(results.findViewById(R.id.list_recycler_view), 0);
        RecyclerView list = started(results).findViewById(R.id.result_summary_list_view);
        // Waits for all six rows, so the last position is read only once the list is complete.
        waitFor(() -> rows(list).size() == 6);
        List<String> subjects = rows(list);
        // The message argument shows the actual row if the check fails.
        assertTrue(subjects.get(5), subjects.get(5).startsWith("2026|Science|"));
    }

    @Test
    public void lndResultsOfTheMarkazChosenInTheSummaryShowMonthByMonth() throws Exception {
        // The LND results are reached from the Summary screen, not from the Results grid item.
        SummaryStats summary = open(home("aeo.north", "aeo-north-2"), "Summary");
        RecyclerView markazes = summary.findViewById(R.id.summary_recycler_view);
        // Tapping the first markaz loads its schools, and the drawer then acts on that markaz.
        tapRow(markazes, 0);
        assertRows(markazes, "1|GPS Chak One|3", "2|GGMS Chak One|1", "Total|4");

        ListView drawer = summary.findViewById(R.id.left_drawer);
        // Drawer position 2 opens the LND results of the chosen markaz.
        drawer.performItemClick(null, 2, 2);
        ResultsMainScreen results = (ResultsMainScreen) started(summary);
        // One row per month, each with three percentages.
        assertRows(results.findViewById(R.id.list_recycler_view), "August 2026|74%|61%|85%", "September 2026|81%|69%|88%");
    }
}
