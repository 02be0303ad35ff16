/*
 * Lets the user choose a new picture from the camera or the gallery, shows it, and posts it to the
 * server as a Base64 JPEG. Tapping the button sets pickSource to 0 and opens an action sheet, and
 * onOtherButtonClick starts the matching picker. The picker's result arrives in onActivityResult,
 * goes back to that picker, and reaches onImagePicked through onImagesChosen. onImagePicked shows
 * the thumbnail, compresses the original and stores the encoded bytes in encodedImage. savePicture
 * then posts that field through uploadPicture, and onSuccess closes the screen when the server
 * replies with status "1".
 */
package pk.gov.dalvotra.sis.hrintegration.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.util.Base64;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baoyz.actionsheet.ActionSheet;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.kbeanie.multipicker.api.CameraImagePicker;
import com.kbeanie.multipicker.api.ImagePicker;
import com.kbeanie.multipicker.api.callbacks.ImagePickerCallback;
import com.kbeanie.multipicker.api.entity.ChosenFile;
import com.kbeanie.multipicker.api.entity.ChosenImage;

import id.zelory.compressor.Compressor;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.hrintegration.utile.AppState;
import pk.gov.dalvotra.sis.hrintegration.utile.Utile;
import pk.gov.dalvotra.sis.hrintegration.utile.VolleyServerCall;

/**
 * Activity to take pictures
 *
 */
public class ChangePictureActivity extends HrIntegrationBaseActivity
        implements View.OnClickListener, AdapterView.OnItemClickListener, ImagePickerCallback, ActionSheet.ActionSheetListener {
    @BindView(R.id.dashboard_takePictures)
    AppCompatButton takePictures;

    @BindView(R.id.dashboard_picture)
    AppCompatImageView picture;

    /**
     * Built in startGalleryPick, and rebuilt in onActivityResult if it is null when the gallery
     * result arrives.
     */
    private ImagePicker galleryPicker;
    private CameraImagePicker cameraPicker;
    /**
     * Starts at -1 and is set to 0 when the button is tapped; onImagePicked only shows the
     * thumbnail and fills encodedImage when it is 0.
     */
    private int pickSource = -1;
    /**
     * cameraImagePath holds the output path returned by the camera picker, so a rebuilt picker can
     * be reinitialized with it. encodedImage stays empty until a pick succeeds, so an earlier
     * upload sends only the data URI prefix.
     */
    private String cameraImagePath = "", encodedImage = "";


    /**
     * Takes the first chosen image from either picker and turns it into the picture to upload; a
     * null thumbnail path makes it do nothing.
     */
    private void onImagePicked(ChosenFile picItem) {
        ChosenImage pickedImage = (ChosenImage) picItem;

        if (pickedImage.getThumbnailPath() != null) {
            if (pickSource == 0) {
                RequestOptions options = new RequestOptions();
                options.placeholder(R.drawable.person);
                options.error(R.drawable.person);

                // Loads the thumbnail file into the image view, with the person drawable as both
                // placeholder and error image.
                Glide.with(this)
                        .setDefaultRequestOptions(options)
                        .load(Uri.fromFile(new File(pickedImage.getThumbnailPath())))
                        .into(picture);
            }

            // Stays null if compression throws; the decode and encode below are then
            // skipped and encodedImage keeps its old value.
            File compressedImg = null;
            try {
                // Scales the original file to fit within 180x240 as a JPEG at quality 75, written
                // to the public Pictures directory; an IOException leaves compressedImg null.
                compressedImg = new Compressor(this)
                        .setMaxWidth(180)
                        .setMaxHeight(240)
                        .setQuality(75)
                        .setCompressFormat(Bitmap.CompressFormat.JPEG)
                        .setDestinationDirectoryPath(
                                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath()
                        )
                        .compressToFile(new File(pickedImage.getOriginalPath()));
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (compressedImg == null) return;

            // Returns null if the compressed file can't be decoded, and then encodedImage keeps
            // its old value.
            Bitmap bitmap = BitmapFactory.decodeFile(compressedImg.getAbsolutePath());
            if (bitmap == null) return;
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // Re-encodes the decoded bitmap at quality 100, so the uploaded bytes are this new
            // JPEG rather than the bytes of the quality-75 file.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            byte[] byteArray = stream.toByteArray();
            if (pickSource == 0) {
                // Base64.DEFAULT wraps lines, so the string has line breaks in it.
                encodedImage = Base64.encodeToString(byteArray, Base64.DEFAULT);
            }

        }
    }

    /** {@inheritDoc} */
    @Override
    public boolean isDrawerEnabled() {
        return false;
    }

    @Override
    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

    }

    @Override
    public void onImagesChosen(List<ChosenImage> images) {
        // Uses only the first image; an empty list would throw IndexOutOfBoundsException.
        onImagePicked(images.get(0));
    }

    @Override
    public void onOtherButtonClick(ActionSheet actionSheet, int position) {
        // Positions follow the order given to setOtherButtonTitles in onClick: 0 is "From Camera",
        // 1 is "From Gallery".
        if (position == 0) {
            startCameraCapture();
        }
        if (position == 1) {
            startGalleryPick();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // camera capture result
        if (requestCode == 4222) {
            // If the activity lost its picker while the camera was open, it builds a new one and
            // restores the saved output path, so submit can find the photo.
            if (cameraPicker == null) {
                cameraPicker = new CameraImagePicker(this);
                cameraPicker.setImagePickerCallback(this);
                cameraPicker.reinitialize(cameraImagePath);
            }
            // submit handles the returned intent and reports the image through onImagesChosen.
            cameraPicker.submit(data);
        }
        // gallery pick result
        if (requestCode == 3111) {
            // Same recovery as for the camera, with no path needed for a gallery pick.
            if (galleryPicker == null) {
                galleryPicker = new ImagePicker(this);
                galleryPicker.setImagePickerCallback(this);
            }
            galleryPicker.submit(data);
        }
    }

    /** {@inheritDoc} */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.dashboard_takePictures:
                // Set before the sheet opens, so cancelling the sheet still leaves it at 0.
                pickSource = 0;
                ActionSheet.createBuilder(ChangePictureActivity.this, getSupportFragmentManager())
                        .setCancelButtonTitle("Cancel")
                        .setOtherButtonTitles("From Camera","From Gallery")
                        .setCancelableOnTouchOutside(true)
                        .setListener(this)
                        .show();
                break;
        }
    }

    /** {@inheritDoc} */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.teacher_picture_change);
        ButterKnife.bind(this);

        ((TextView) findViewById(R.id.header_text)).setText(Html.fromHtml(getTeacherLabel()));


        takePictures.setOnClickListener(this);
    }

    /** {@inheritDoc} */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        boolean ret = super.onCreateOptionsMenu(menu);
        // The dashboard item is hidden only when the base menu was created, but true is returned
        // either way so the menu is shown.
        if (ret) dashboardMenuItem.setVisible(false);
        return true;
    }

    @Override
    public void onError(String error) {
        // Picker errors are only logged; the user sees nothing.
        Log.d("",""+error);
    }

    @Override
    public void onFailure(String response, String requestType) {
        if(Utile.isDebugMode()) {
            Log.e(getClass().getName(), "onFailure response = " + response);
        }
        Utile.showMessage(this,response);
    }

    /** {@inheritDoc} */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    /** {@inheritDoc} * */
    @Override
    public void onResume() {
        super.onResume();
        ((TextView) findViewById(R.id.headerText)).setText("Change Picture");

    }

    @Override
    public void onSuccess(JSONObject response, String requestType) {
        switch (requestType) {
            case "api/officer_pic_upload":
                try {
                    // If message.user or status is missing, the exception is swallowed, so the
                    // screen stays open with no toast.
                    Toast.makeText(this,response.getJSONObject("message").getString("user"),Toast.LENGTH_LONG).show();
                    // Compared as a string; on "1" the activity finishes and sets the shared
                    // AppState.shouldRefresh flag.
                    if (response.getString("status").equals("1")) {
                        finish();
                        AppState.shouldRefresh = true;
                    }
                } catch (Exception e) {

                }
                break;
        }
    }

    /**
     * Ignores its view argument and uploads whatever encodedImage holds right now.
     */
    public void savePicture(View view) {
        uploadPicture();

    }

    /**
     * Caps picks at 500x500 and asks for thumbnails, which onImagePicked needs before it does
     * anything.
     */
    public void startGalleryPick(){
        galleryPicker = new ImagePicker(this);
        galleryPicker.setDebugglable(true);
        galleryPicker.setFolderName("Random");
        galleryPicker.setRequestId(1234);
        galleryPicker.ensureMaxSize(500, 500);
        galleryPicker.shouldGenerateMetadata(true);
        galleryPicker.shouldGenerateThumbnails(true);
        galleryPicker.setImagePickerCallback(this);
        Bundle b = new Bundle();
        b.putInt("android.intent.extras.CAMERA_FACING", 1);
        galleryPicker.setQuality(100);

        galleryPicker.pickImage();
    }
    void uploadPicture()
    {
        // The request tag equals the path, which is what lets onSuccess's case match this reply.
        String link = Constants.getBaseUrl() + "api/officer_pic_upload";
        Map<String, String> params = new HashMap<>();
        params.put("officerid", Utile.getUser(this).getUserid());
        // Sends the image as a data URI, with the JPEG MIME prefix in front of the Base64 text.
        params.put("image", "data:image/jpeg;base64," + encodedImage);
        new VolleyServerCall(this,this,"api/officer_pic_upload",getString(R.string.please_wait_response),params,link).post();
    }
    public void startCameraCapture() {

        // A new camera picker is made on every capture and replaces any earlier one.
        cameraPicker = new CameraImagePicker(this);
        cameraPicker.setDebugglable(true);
        cameraPicker.setCacheLocation(200);
        cameraPicker.setImagePickerCallback(this);
        cameraPicker.shouldGenerateMetadata(true);
        cameraPicker.shouldGenerateThumbnails(true);

        // Makes sure the directory exists before capture; a failure here is ignored.
        String path = "/storage/sdcard0/Android/data/" + getPackageName() + "/files/Pictures";
        try {
            (new File(path)).mkdirs();
        } catch (Exception e) {
        }

        // Saves the returned output path so onActivityResult can reinitialize a rebuilt picker.
        cameraImagePath = cameraPicker.pickImage();
    }

}
