/*
 * Opens the registration form by clicking the matching student row, then finds the form as a child
 * fragment of whichever top-level fragment hosts it. The photo step acts out the camera: the test
 * writes a real 360 by 480 JPEG to the output path the app asked for and returns RESULT_OK.
 * Because the path of the smaller copy is blocked by a directory, registering must be refused with
 * the empty-photo message. The test then checks that the form is still found after the activity is
 * recreated.
 */
package dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.attendance.SchoolUserTest;
import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.views.students.CmstRegisterDialog;
import pk.gov.dalvotra.sis.views.summaries.SummaryScreen;

/**
 * The CMST Registration item of the school's home: a student picked from the list opens the registration form,
 * which asks again for a photo that could not be saved and comes back when the system makes the screen again.
 */
public class DashboardFragmentTest extends SchoolUserTest {

    private static CmstRegisterDialog registration(SummaryScreen screen) {
        idleFor(300);
        // Searches the child managers of every top-level fragment, because the form lives inside
        // the list's fragment and not in the activity's own manager. It returns null when no
        // fragment holds one.
        for (Fragment list : screen.getSupportFragmentManager().getFragments()) {
            for (Fragment f : list.getChildFragmentManager().getFragments()) {
                if (f instanceof CmstRegisterDialog) {
                    return (CmstRegisterDialog) f;
                }
            }
        }
        return null;
    }

    @Test
    public void aPickedStudentsFormAsksAgainForAPhotoThatCannotBeSavedAndSurvivesARecreation() throws Exception {
        SummaryScreen screen = openGridItem(schoolHome(), "CMST Registration");
        ListView students = shown(screen).getView().findViewById(R.id.studentList);
        for (int i = 0; i < students.getCount(); i++) {
            // Matches on the start of each row's toString and clicks every match, passing the
            // position as the id as well.
            if (students.getItemAtPosition(i).toString().startsWith("Ahmad Raza")) {
                students.performItemClick(null, i, i);
            }
        }
        idleFor(0);
        CmstRegisterDialog cmst = registration(screen);
        assertEquals("Ahmad Raza", ((TextView) cmst.getView().findViewById(R.id.tv_student_name)).getText().toString());

        // All four permissions are granted up front so that no permission prompt stands between
        // the capture click and the camera intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        cmst.getView().findViewById(R.id.btnCapturePhoto).performClick();
        Intent camera = shadowOf(screen).getNextStartedActivityForResult().intent;
        // The app picked the output file through EXTRA_OUTPUT. Writing a real image there gives
        // the form something to read when the result arrives.
        File picture = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        ImageIO.write(new BufferedImage(360, 480, BufferedImage.TYPE_INT_RGB), "jpg", picture);
        // The smaller copy cannot be written to the pictures folder: a folder there holds its name.
        assertTrue(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), picture.getName()).mkdirs());
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, new Intent());
        // Lets the form handle the result and attempt its copy before register is tapped.
        idleFor(2000);
        cmst.getView().findViewById(R.id.register_button).performClick();
        assertEquals(screen.getString(R.string.error_validation_empty_student_photo), ShadowToast.getTextOfLatestToast());

        CmstRegisterDialog restored = registration(recreated(screen));
        assertEquals("Ahmad Raza", ((TextView) restored.getView().findViewById(R.id.tv_student_name)).getText().toString());
    }
}
