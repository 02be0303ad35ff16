/*
 * Drives the CMST registration dialog of an existing student's form from start to finish. After
 * login and sync, the test opens a student of section "11", presses the CMST button, finds the
 * dialog among the form's fragments, picks a teacher and ticks the confirmation box. A first
 * Register click without a photo must be refused. The test then simulates a camera capture by
 * writing a JPEG to the output file the dialog asked for. The second Register click, with its
 * confirmation, must store a registration on the fake server.
 */
package pk.gov.dalvotra.sis.views.students;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.models.SpinnerItem;

/**
 * A student registered in CMST from its form, with a teacher and a photo taken with the camera.
 */
public class CmstRegisterDialogTest extends ClassListTest {

    @Test
    public void aStudentIsRegisteredWithATeacherAndACameraPhotoWhichIsRequired() throws Exception {
        loginAndSync();
        EnrollStudentActivity form = openStudent(openSection("11"), "Ahmad Raza");
        press(form, R.id.register_cmst_button);
        // Stays null if no CmstRegisterDialog is attached, and then getView below throws and the
        // test fails; if several are attached, the last one found is kept.
        CmstRegisterDialog cmst = null;
        for (Fragment f : form.getSupportFragmentManager().getFragments()) {
            if (f instanceof CmstRegisterDialog) {
                cmst = (CmstRegisterDialog) f;
            }
        }
        View view = cmst.getView();
        Spinner teachers = view.findViewById(R.id.teacher_spinner);
        // Position 0 is skipped; the teacher chosen is the item whose id is "5001", and the last
        // such match wins.
        for (int i = 1; i < teachers.getCount(); i++) {
            if (((SpinnerItem) teachers.getItemAtPosition(i)).getItem_id().equals("5001")) {
                teachers.setSelection(i);
            }
        }
        ((CheckBox) view.findViewById(R.id.confirmCheckBox)).setChecked(true);
        waitFor(() -> true);
        view.findViewById(R.id.register_button).performClick();
        // The photo is required: registering without one must show the empty-photo validation
        // toast.
        assertEquals(form.getString(R.string.error_validation_empty_student_photo), ShadowToast.getTextOfLatestToast());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        view.findViewById(R.id.btnCapturePhoto).performClick();
        Intent camera = shadowOf(form).getNextStartedActivityForResult().intent;
        // The result intent carries no data, so the photo can only reach the dialog through the
        // EXTRA_OUTPUT file it named; the test fills that file with a 360 by 480 JPEG before
        // reporting RESULT_OK.
        File picture = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        ImageIO.write(new BufferedImage(360, 480, BufferedImage.TYPE_INT_RGB), "jpg", picture);
        shadowOf(form).receiveResult(camera, Activity.RESULT_OK, new Intent());
        waitFor(() -> true);
        view.findViewById(R.id.register_button).performClick();
        confirm(SweetAlertDialog.WARNING_TYPE);
        // A copy for the lambda, since cmst is assigned twice and so is not effectively final.
        CmstRegisterDialog shown = cmst;
        waitFor(() -> !shown.isAdded());

        JsonObject registration = server.store.find("cmst_registrations", "student_id", "3001");
        assertEquals("5001", registration.get("teacher_id").getAsString());
        assertTrue(registration.get("photo_bytes").getAsInt() > 0);
        assertEquals("Student registered successfully", ShadowToast.getTextOfLatestToast());
    }
}
