package pk.gov.dalvotra.sis.views.teachers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import pk.gov.dalvotra.sis.R;

/**
 * A transfer order's QR code scanned from the staff screen's Teachers tab: an unreadable code refused, an order
 * of a teacher joining the school validated with the server and the joining finalised, and no joining offered
 * for an order that moves a teacher away from the school.
 */
public class TransferOrderQrCodeOutputActivityTest extends TeacherScreenTest {

    private static TransferZXingQrCodeScannerActivity scanner() throws Exception {
        Fragment teachers = staffTab("Teachers", "TEACHERS");
        tap(teachers.getView().findViewById(R.id.summary_first_button));
        // Camera permission is granted before next builds the scanner, so the scanner does not
        // stop at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        return next(teachers.getActivity(), TransferZXingQrCodeScannerActivity.class);
    }

    @Test
    public void theOrderOfATeacherJoiningTheSchoolIsValidatedAndTheJoiningFinalised() throws Exception {
        TransferZXingQrCodeScannerActivity scanner = scanner();
        // A code without "||" parts is refused with a toast and opens no order.
        scanner.handleResult(new Result("TO-501", null, null, BarcodeFormat.QR_CODE));
        assertEquals(scanner.getString(R.string.invalid_qr_code), ShadowToast.getTextOfLatestToast());
        // a code of two parts names no teacher: the order shows without a joining to finalise
        scanner.handleResult(new Result("openmerit||TO-501", null, null, BarcodeFormat.QR_CODE));
        TransferOrderQrCodeOutputActivity partial = Robolectric.buildActivity(TransferOrderQrCodeOutputActivity.class,
                shadowOf(scanner).getNextStartedActivityForResult().intent).setup().get();
        // This order has nothing to wait on, so a fixed 500 ms lets any fetch finish before
        // checking that finalise stays hidden.
        idleFor(500);
        assertEquals(View.GONE, partial.finalizeTransferActionView.getVisibility());

        // With seven parts the code names a teacher; the fourth part is the name the order screen
        // shows.
        scanner.handleResult(new Result("openmerit||TO-501||35201-3333333-3||Zubair Anwar||37110003||37110001||SST (Science)",
                null, null, BarcodeFormat.QR_CODE));
        // Each scan starts the order screen for a result, and each call takes the next one in
        // turn.
        Intent started = shadowOf(scanner).getNextStartedActivityForResult().intent;
        TransferOrderQrCodeOutputActivity order = Robolectric.buildActivity(TransferOrderQrCodeOutputActivity.class, started).setup().get();
        // The finalise action appears only once the server has validated the order.
        waitFor(() -> order.finalizeTransferActionView.getVisibility() == View.VISIBLE);
        assertEquals("Joining Teacher", order.screenTitleView.getText().toString());
        assertEquals("Zubair Anwar", order.et_teacher_name.getText().toString());

        tap(order.finalizeTransferActionView);
        dialog(SweetAlertDialog.SUCCESS_TYPE);
        assertEquals("Joined", server.store.find("transfer_orders", "request_id", "TO-501").get("status").getAsString());
        // Finalising moves teacher 5003 into school 1001 on the server.
        assertEquals("1001", server.store.find("teachers", "teacher_id", "5003").get("school_idFk").getAsString());

        // An order moving a teacher of the school elsewhere is not one the school can finalise a joining of.
        scanner.handleResult(new Result("openmerit||TO-502||35201-2222222-2||Rabia Sultana||37110001||37110002||PST (General)",
                null, null, BarcodeFormat.QR_CODE));
        TransferOrderQrCodeOutputActivity leaving = Robolectric.buildActivity(TransferOrderQrCodeOutputActivity.class,
                shadowOf(scanner).getNextStartedActivityForResult().intent).setup().get();
        // The shown name signals that the order has loaded. The finalise action is hidden from the
        // start, so it cannot show this.
        waitFor(() -> leaving.et_teacher_name.getText().length() > 0);
        assertEquals(View.GONE, leaving.finalizeTransferActionView.getVisibility());
    }
}
