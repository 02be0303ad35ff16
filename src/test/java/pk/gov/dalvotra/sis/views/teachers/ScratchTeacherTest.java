package pk.gov.dalvotra.sis.views.teachers;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import pk.gov.dalvotra.sis.utils.AppPreferences;

public class ScratchTeacherTest extends TeacherScreenTest {

    @Test
    public void scratch() throws Exception {
        TeachersDashboardActivity home = teacherHome("teacher5001", "ali-5001");
        System.out.println("CFG " + AppPreferences.getString("key_open_transfer_config", ""));
        System.out.println("APPS " + rows("table_dynamic_transfer_requests", ""));
        for (String t : new String[]{"Open Transfer", "Hardship Transfer", "Mutual Transfer"}) {
            try {
                tapItem(home, t);
                System.out.println("OPENED " + t + " dialog=" + ShadowDialog.getLatestDialog());
                home.getSupportFragmentManager().popBackStackImmediate();
            } catch (Throwable e) {
                System.out.println("FAIL " + t);
                e.printStackTrace(System.out);
            }
        }
    }
}
