package pk.gov.dalvotra.sis.views.teachers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import cn.pedant.SweetAlert.SweetAlertDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import pk.gov.dalvotra.sis.R;

/**
 * The one-time code a teacher confirms before a transfer application is deleted: the code the server sends
 * to the teacher's CNIC is asked for, a wrong one is refused and the right one lets the delete go ahead.
 */
public class OtpVerificationFragmentTest extends TeacherScreenTest {

    /** Asks to delete the application and returns the code dialog it opens, once the code has come. */
    private static OtpVerificationFragment askToDelete(OpenTransferApplicationFragment application) {
        tap(application.deleteActionButton);
        confirm(SweetAlertDialog.WARNING_TYPE);
        OtpVerificationFragment otp = (OtpVerificationFragment) application.getChildFragmentManager().getFragments().get(0);
        waitFor(() -> otp.otp != null);
        return otp;
    }

    private void enter(OtpVerificationFragment otp, String code) {
        ((EditText) otp.getView().findViewById(R.id.otp_input)).setText(code);
        tap(otp.getView().findViewById(R.id.verify_otp_button));
    }

    @Test
    public void aWrongCodeIsRefusedAndTheRightOneDeletesTheApplication() throws Exception {
        OpenTransferApplicationFragment application = openFragment(teacherHome("teacher5002", "rabia-5002"),
                "Open Transfer", OpenTransferApplicationFragment.class);

        OtpVerificationFragment otp = askToDelete(application);
        String sent = server.store.find("users", "u_username", "teacher5002").get("transfer_otp").getAsString();
        assertEquals(sent, otp.otp);
        enter(otp, String.format("%04d", (Integer.parseInt(sent) + 1) % 10000));
        assertEquals("OTP Validation Failed ...", ShadowToast.getTextOfLatestToast());
        assertFalse(server.log.contains("sis/transfers/delete"));

        askToDelete(application);
        // The code dialog comes back when the system makes the screen again, as on a rotation, and asks anew.
        application = (OpenTransferApplicationFragment) recreated(application.getActivity()).getSupportFragmentManager()
                .findFragmentByTag(OpenTransferApplicationFragment.class.getSimpleName());
        OtpVerificationFragment restored = (OtpVerificationFragment) application.getChildFragmentManager().getFragments().get(0);
        waitFor(() -> restored.otp != null);
        otp = restored;
        enter(otp, otp.otp);
        assertEquals("Deleted", OpenTransferApplicationFragmentTest.title(dialog(SweetAlertDialog.SUCCESS_TYPE)));
        assertNull(server.store.find("transfer_applications", "application_id", "71"));
        assertEquals(0, rows("table_dynamic_transfer_requests", "applicant_id = ?", "5002"));
        assertTrue(otp.isRemoving() || !otp.isAdded());
    }

    @Test
    public void aCodeRequestThatFailsAfterTheScreenIsMadeAgainIsShownOnTheNewScreen() throws Exception {
        OpenTransferApplicationFragment application = openFragment(teacherHome("teacher5002", "rabia-5002"),
                "Open Transfer", OpenTransferApplicationFragment.class);
        server.failWith("sis/send_otp", 500);
        // The server answers only once the system has made the screen again, as on a rotation.
        synchronized (server.store) {
            tap(application.deleteActionButton);
            confirm(SweetAlertDialog.WARNING_TYPE);
            application = (OpenTransferApplicationFragment) recreated(application.getActivity()).getSupportFragmentManager()
                    .findFragmentByTag(OpenTransferApplicationFragment.class.getSimpleName());
        }
        assertTrue(application.getChildFragmentManager().getFragments().get(0) instanceof OtpVerificationFragment);
        assertEquals(application.getString(R.string.err_no_internet_title),
                OpenTransferApplicationFragmentTest.title(dialog(SweetAlertDialog.ERROR_TYPE)));
    }
}
