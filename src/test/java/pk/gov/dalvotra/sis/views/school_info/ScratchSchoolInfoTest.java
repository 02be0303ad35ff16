package pk.gov.dalvotra.sis.views.school_info;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.pedant.SweetAlert.SweetAlertDialog;
import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.services.RockstarSyncService;
import pk.gov.dalvotra.sis.testing.AppTest;
import pk.gov.dalvotra.sis.views.Dashboard;

@org.robolectric.annotation.Config(instrumentedPackages = "com.scalified")
public class ScratchSchoolInfoTest extends AppTest {

    static void advance(long ms) {
        for (int i = 0; i < ms / 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            idleFor(20);
        }
    }

    static void clickConfirm() {
        SweetAlertDialog d = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        d.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        idleFor(300);
    }

    @Test
    public void census() throws Exception {
        login("school1004", "pahari-1004");
        Dashboard home = Robolectric.buildActivity(Dashboard.class).setup().get();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        java.util.List<Intent> done = listen(pk.gov.dalvotra.sis.helpers.Constants.ACTION_SYNC_COMPLETED);
        Robolectric.buildIntentService(RockstarSyncService.class, started).create().handleIntent();
        waitFor(() -> done.size() == 1);
        home.findViewById(R.id.gotoCensusTxt).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        System.out.println("OPEN " + open);
        CensusFormActivity census = Robolectric.buildActivity(CensusFormActivity.class, open).setup().get();
        idleFor(1500);
        advance(6000);
        System.out.println("FRAGS " + census.getSupportFragmentManager().getFragments());
        for (int id : new int[]{R.id.btn_prepare_fragment, R.id.btn_submit_fragment, R.id.btn_delete_fragment, R.id.btn_view_fragment, R.id.ll_btn_verify_reject, R.id.ll_header, R.id.ll_header_school, R.id.ll_header_aeo_dmo}) {
            View v = census.findViewById(id);
            System.out.println("VIEW " + census.getResources().getResourceEntryName(id) + " " + v.getVisibility() + " shown " + v.isShown());
        }
        System.out.println("DIALOG " + ShadowDialog.getLatestDialog());
        if (ShadowDialog.getLatestDialog() instanceof SweetAlertDialog) {
            SweetAlertDialog d = (SweetAlertDialog) ShadowDialog.getLatestDialog();
            System.out.println("DIALOG " + d.getTitleText() + " / " + d.getContentText() + " showing " + d.isShowing());
        }
        census.findViewById(R.id.btn_prepare_fragment).performClick();
        Intent sync = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        System.out.println("SYNC " + sync);
        Robolectric.buildIntentService(RockstarSyncService.class, sync).create().handleIntent();
        waitFor(() -> done.size() == 2);
        Intent validation = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        System.out.println("VALIDATION " + validation);
        java.util.List<Intent> res = listen(pk.gov.dalvotra.sis.helpers.Constants.DATA_VALIDATION_ACTION);
        Robolectric.buildIntentService(pk.gov.dalvotra.sis.services.DataValidationService.class, validation).create().handleIntent();
        waitFor(() -> res.size() == 1);
        pk.gov.dalvotra.sis.models.DataValidationErrors e = (pk.gov.dalvotra.sis.models.DataValidationErrors) res.get(0).getSerializableExtra(pk.gov.dalvotra.sis.helpers.Constants.DATA_VALIDATION_RESULT_KEY);
        System.out.println("ERR-INFO " + e.schoolInfoErrors);
        System.out.println("ERR-FAC " + e.schoolFacilitiesErrors);
        System.out.println("ERR-TEA " + e.teachersDataErrors);
        System.out.println("ERR-STU " + e.studentDataArrayList.size());
        idleFor(1000);
        System.out.println("NEXT " + shadowOf(census).getNextStartedActivity() + " finishing " + census.isFinishing());
        advance(5000);
        System.out.println("FRAGS2 " + census.getSupportFragmentManager().getFragments().size());
        System.out.println("SUBMIT " + census.findViewById(R.id.btn_submit_fragment).isShown());
        census.findViewById(R.id.btn_submit_fragment).performClick();
        clickConfirm();
        waitFor(() -> ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getAlertType() == SweetAlertDialog.SUCCESS_TYPE);
        System.out.println("SUBMITTED " + ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getContentText() + " census " + server.store.find("census", "school_idFk", "1004"));
        clickConfirm();
        System.out.println("finishing " + census.isFinishing());
        CensusFormActivity again = Robolectric.buildActivity(CensusFormActivity.class, open).setup().get();
        idleFor(3000);
        advance(5000);
        System.out.println("FRAGS3 " + again.getSupportFragmentManager().getFragments().size());
        for (int id : new int[]{R.id.btn_prepare_fragment, R.id.btn_submit_fragment, R.id.btn_delete_fragment, R.id.btn_view_fragment, R.id.tv_census_status}) {
            View v = again.findViewById(id);
            System.out.println("VIEW3 " + again.getResources().getResourceEntryName(id) + " shown " + v.isShown());
        }
        System.out.println("STATUS " + ((android.widget.TextView) again.findViewById(R.id.tv_census_status)).getText());
        System.out.println("LOCAL " + value("table_schools_census", "status", "school_idFk = ?", "1004"));
        again.findViewById(R.id.btn_delete_fragment).performClick();
        clickConfirm();
        waitFor(() -> ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getAlertType() == SweetAlertDialog.SUCCESS_TYPE);
        System.out.println("DELETED " + ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getContentText() + " census " + server.store.find("census", "school_idFk", "1004"));
    }
}
