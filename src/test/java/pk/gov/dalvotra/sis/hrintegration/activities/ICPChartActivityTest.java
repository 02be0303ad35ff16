/*
 * Opens the ICP chart from the head teacher's HR profile and waits until the name field no longer
 * shows its "---" placeholder. It then checks the header fields and each section's container
 * through texts. Rows are matched with contains against the joined text of a layout, so other rows
 * and their order do not matter. The emoluments section, which holds no record for this officer,
 * shows the no-record string.
 */
package pk.gov.dalvotra.sis.hrintegration.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.Test;

import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.hrintegration.HrAppTest;

public class ICPChartActivityTest extends HrAppTest {

    @Test
    public void theChartShowsEverySectionOfTheOfficersRecords() throws Exception {
        DashboardActivity profile = openProfile(HEAD, HEAD_PASSWORD);
        tap(profile.findViewById(R.id.icpchart));
        ICPChartActivity chart = next(profile, ICPChartActivity.class).get();
        TextView name = chart.findViewById(R.id.tvName);
        // The name shows "---" until the chart's data has loaded.
        waitFor(() -> !name.getText().toString().equals("---"));

        assertEquals("Mr. Ali Hassan", name.getText().toString());
        assertEquals("BPS-16", ((TextView) chart.findViewById(R.id.tvCurrentgrade)).getText().toString());
        assertEquals("Fit", ((TextView) chart.findViewById(R.id.tvDisease)).getText().toString());
        // texts joins separate views with " | ", so an expected string containing ", " must come
        // from a single TextView of the row.
        assertTrue(texts(chart.findViewById(R.id.llqualification)).contains("BA, English, University of the Punjab"));
        assertTrue(texts(chart.findViewById(R.id.llServices)).contains("Primary School Teacher, 2010-03-01 - 2018-08-31"));
        assertTrue(texts(chart.findViewById(R.id.llContacts)).contains("Domestic, 03001112222"));
        assertTrue(texts(chart.findViewById(R.id.llofficertraining)).contains("Directorate of Staff Development"));
        assertTrue(texts(chart.findViewById(R.id.llforeigntraining)).contains("British Council"));
        assertTrue(texts(chart.findViewById(R.id.llspouseOfficer)).contains("Sana Ali, Health Department"));
        assertTrue(texts(chart.findViewById(R.id.llforeigncountry)).contains("United Kingdom, 01-07-2019 - 20-07-2019"));
        assertTrue(texts(chart.findViewById(R.id.llachievements)).contains("Best teacher award of the district, 2024"));
        assertTrue(texts(chart.findViewById(R.id.llassets)).contains("Five marla house, Chak One"));
        assertTrue(texts(chart.findViewById(R.id.llpromotion)).contains("BPS-16, 2018-09-01, Head Teacher"));
        // The message is compared through its string resource, so the assertion does not depend on
        // its wording.
        assertTrue(texts(chart.findViewById(R.id.llEmoluments)).contains(chart.getString(R.string.no_record_found)));
    }
}
