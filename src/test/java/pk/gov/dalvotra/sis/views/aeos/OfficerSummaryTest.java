/*
 * Walks the officers' drill-down lists through the OfficerTest helpers. Each tapRow on the first
 * row replaces the rows with the parts of the tapped unit, and each onBackPressed restores the
 * level above in the same RecyclerView. The district test goes from district to tehsils, markazes,
 * schools and classes, then back until the screen finishes; the markaz test goes from markazes to
 * schools and teachers and steps back once.
 */
package pk.gov.dalvotra.sis.views.aeos;

import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import pk.gov.dalvotra.sis.R;

/**
 * The officers' enrolment and teacher summaries (home grid "Summary" and "Teachers"): the officer's own units
 * come with the sync, each tap fetches the parts of the unit tapped, and back climbs to the officer's level.
 */
public class OfficerSummaryTest extends OfficerTest {

    @Test
    public void aDistrictOfficerDrillsFromTheDistrictToTheClassesOfASchoolAndBackUp() throws Exception {
        SummaryStats summary = open(home("deo.dalvotra", "deo-district-1"), "Summary");
        RecyclerView list = summary.findViewById(R.id.summary_recycler_view);
        // The district officer starts from one district row plus a total row that sums the counts.
        assertRows(list, "1|Dalvotra|5", "Total|5");

        tapRow(list, 0);
        // A unit with nothing counted is still listed, with 0.
        assertRows(list, "1|Dalvotra North|5", "2|Dalvotra South|0", "Total|5");
        tapRow(list, 0);
        assertRows(list, "1|Chak One|4", "2|Nehar Kinara|1", "Total|5");
        tapRow(list, 0);
        assertRows(list, "1|GPS Chak One|3", "2|GGMS Chak One|1", "Total|4");
        tapRow(list, 0);
        // 2 + 0 + 1 = 3, matching the 3 shown for GPS Chak One one level up.
        assertRows(list, "1|Class 1|2", "2|Class 2|0", "3|Class 5|1", "Total|3");

        // Back climbs one level at a time, and the same list shows each level again.
        summary.onBackPressed();
        assertRows(list, "1|GPS Chak One|3", "2|GGMS Chak One|1", "Total|4");
        summary.onBackPressed();
        assertRows(list, "1|Chak One|4", "2|Nehar Kinara|1", "Total|5");
        summary.onBackPressed();
        assertRows(list, "1|Dalvotra North|5", "2|Dalvotra South|0", "Total|5");
        summary.onBackPressed();
        assertRows(list, "1|Dalvotra|5", "Total|5");
        // A back press at the officer's own level closes the screen.
        summary.onBackPressed();
        assertTrue(summary.isFinishing());
    }

    @Test
    public void aMarkazOfficerDrillsFromTheMarkazesToTheTeachersOfASchool() throws Exception {
        AEOTeacherScreen teachers = open(home("aeo.north", "aeo-north-2"), "Teachers");
        RecyclerView list = teachers.findViewById(R.id.summary_recycler_view);
        // Each row has position, name, two counts and their ratio, e.g. 5 / 2 = 2.5.
        assertRows(list, "1|Chak One|5|2|2.5", "2|Nehar Kinara|1|1|1.0");

        tapRow(list, 0);
        // With 0 as the second count, 1 / 0 gives no ratio and the cell shows "-".
        assertRows(list, "1|GPS Chak One|4|2|2.0", "2|GGMS Chak One|1|0|-");
        tapRow(list, 0);
        // The designation and subject texts keep trailing spaces, so the rows are compared exactly
        // as shown.
        assertRows(list, "1|Ali Hassan|PST |General ", "2|Rabia Sultana|PST |English ");
        teachers.onBackPressed();
        assertRows(list, "1|GPS Chak One|4|2|2.0", "2|GGMS Chak One|1|0|-");
    }
}
