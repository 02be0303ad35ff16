/*
 * Tests the HR picture change screen, opened from the profile's edit button, with the camera and
 * with the gallery as sources. Each test answers the intent the screen started by writing a JPEG
 * with writePhoto and feeding a RESULT_OK result back. It then taps upload and checks that the
 * officer's record in the server store now carries a picture address with a version parameter. The
 * camera test also pauses the profile while the screen is open and resumes it afterwards, to check
 * that the reloaded officer info has the new address.
 */
package pk.gov.dalvotra.sis.hrintegration.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.hrintegration.HrAppTest;

public class ChangePictureActivityTest extends HrAppTest {

    @Test
    public void aPictureTakenWithTheCameraIsUploadedAndTheProfileReloaded() throws Exception {
        ActivityController<DashboardActivity> profile = profile(HEAD, HEAD_PASSWORD);
        tap(profile.get().findViewById(R.id.edit));
        ChangePictureActivity change = next(profile.get(), ChangePictureActivity.class).get();
        // Pausing here and resuming after the upload mirrors returning to the profile; the final
        // wait relies on that resume reloading the officer.
        profile.pause();

        // An upload tapped before any picture exists only shows a toast, and the screen stays
        // open.
        tap(withText(change, change.getString(R.string.hr_upload_picture)));
        waitForToast("Please take a picture first");
        assertFalse(change.isFinishing());

        tap(change.findViewById(R.id.dashboard_takePictures));
        AlertDialog sheet = ShadowAlertDialog.getLatestAlertDialog();
        // The source chooser is a list dialog: item 0 is the camera, and item 1 is the gallery,
        // used in the second test.
        assertEquals("From Camera", shadowOf(sheet).getItems()[0].toString());
        shadowOf(sheet).clickOnItem(0);
        takePicture(change);

        tap(withText(change, change.getString(R.string.hr_upload_picture)));
        // The screen finishes once the upload is done, so the test polls for that instead of
        // reading a result.
        waitFor(change::isFinishing);
        // The record of officer 7001, the head teacher, is looked up in the server store to read
        // the address the upload wrote.
        String pic = server.store.find("hr_officers", "officer_userid", "7001").get("pic").getAsString();
        assertTrue(pic.endsWith("api/officer_pic?officerid=7001&v=1"));
        profile.resume();
        waitFor(() -> profile.get().officerInfo.getPic().equals(pic));
    }

    @Test
    public void aPicturePickedFromTheGalleryIsUploaded() throws Exception {
        DashboardActivity profile = openProfile(HEAD, HEAD_PASSWORD);
        tap(profile.findViewById(R.id.edit));
        ChangePictureActivity change = next(profile, ChangePictureActivity.class).get();

        tap(change.findViewById(R.id.dashboard_takePictures));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        // The gallery pick is started for a result, so its intent is taken from the
        // started-for-result queue.
        Intent gallery = shadowOf(change).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        // The picked photo is written into the cache dir and returned as a file Uri, which the
        // screen then reads as the chosen image.
        File picked = new File(change.getCacheDir(), "gallery.jpg");
        writePhoto(picked.getPath());
        shadowOf(change).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        tap(withText(change, change.getString(R.string.hr_upload_picture)));
        waitFor(change::isFinishing);
        assertTrue(server.store.find("hr_officers", "officer_userid", "7001").get("pic").getAsString().endsWith("&v=1"));
    }

    /** Answers the camera the screen started with a photo written where the screen asked for it. */
    static void takePicture(Activity screen) throws Exception {
        Intent camera = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera writes its photo to the EXTRA_OUTPUT Uri, and the result intent is empty, so
        // the screen can only read the file from this path.
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        writePhoto(output.getPath());
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, new Intent());
    }

    private static void writePhoto(String path) throws Exception {
        // The photo is a plain 600 by 800 colour fill compressed at quality 90; only a decodable
        // JPEG is needed.
        Bitmap photo = Bitmap.createBitmap(600, 800, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.rgb(40, 90, 160));
        try (FileOutputStream out = new FileOutputStream(path)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }
}
