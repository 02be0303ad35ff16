/*
 * Checks the teacher's leave dashboard: no tabs, only the teacher's own three applications, the
 * 2027-01-05 row showing its type and Pending status, and that row's dialog showing its purpose.
 */
package pk.gov.dalvotra.sis.hrintegration.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.hrintegration.HrAppTest;
import pk.gov.dalvotra.sis.hrintegration.activities.LeaveDashboardActivity;
import pk.gov.dalvotra.sis.utils.AppUtil;

public class MyLeavesFragmentTest extends HrAppTest {

    @Test
    public void aTeacherSeesOnlyOwnApplicationsWithTheirStatus() throws Exception {
        ActivityController<LeaveDashboardActivity> leaves = openLeaves(TEACHER, TEACHER_PASSWORD);

        assertEquals(View.GONE, leaves.get().findViewById(R.id.tabsGroup).getVisibility());
        ListView list = leaves.get().findViewById(R.id.list);
        assertEquals(3, list.getAdapter().getCount());
        // Rows show dates in display format, so the stored date is converted before matching.
        int casual = rowOf(list, AppUtil.convertDateToDisplayFormat("2027-01-05"));
        assertTrue(texts(list.getAdapter().getView(casual, null, list)).contains("Casual Leave"));
        assertTrue(texts(list.getAdapter().getView(casual, null, list)).contains("Pending"));

        tapRow(list, casual);
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Sister's wedding"));
    }
}
