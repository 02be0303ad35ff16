// Stand-in for the com.kbeanie.multipicker library (camera and gallery image picker), which no
// Maven registry serves; written from how this app calls it.
package com.kbeanie.multipicker.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.kbeanie.multipicker.api.callbacks.ImagePickerCallback;
import com.kbeanie.multipicker.api.entity.ChosenImage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Takes a picture with the device camera: pickImage starts the camera with a file to write to and
 * returns its path; submit, given the camera's result, hands the picture to the callback.
 */
public class CameraImagePicker {

    private static final String TAG = "CameraImagePicker";
    private static final int THUMBNAIL_SIZE = 300;

    private final Activity activity;
    private final Fragment fragment;
    private ImagePickerCallback callback;
    private String outputPath;
    private int cacheLocation = CacheLocation.EXTERNAL_STORAGE_APP_DIR;
    private boolean generateMetadata;
    private boolean generateThumbnails;
    private boolean debuggable;

    public CameraImagePicker(Activity activity) {
        this.activity = activity;
        this.fragment = null;
    }

    public CameraImagePicker(Fragment fragment) {
        this.activity = null;
        this.fragment = fragment;
    }

    public void setImagePickerCallback(ImagePickerCallback callback) {
        this.callback = callback;
    }

    public void setCacheLocation(int cacheLocation) {
        this.cacheLocation = cacheLocation;
    }

    public void setDebugglable(boolean debuggable) {
        this.debuggable = debuggable;
    }

    public void shouldGenerateMetadata(boolean generateMetadata) {
        this.generateMetadata = generateMetadata;
    }

    public void shouldGenerateThumbnails(boolean generateThumbnails) {
        this.generateThumbnails = generateThumbnails;
    }

    /**
     * Gives a picker made after a restart the path the camera was told to write to.
     */
    public void reinitialize(String outputPath) {
        this.outputPath = outputPath;
    }

    /**
     * Starts the camera and returns the path of the file it will write the picture to.
     */
    public String pickImage() {
        Context context = getContext();
        File folder = cacheFolder(context);
        folder.mkdirs();
        File file = new File(folder, "IMG_" + System.currentTimeMillis() + ".jpg");
        outputPath = file.getAbsolutePath();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        if (fragment != null) {
            fragment.startActivityForResult(intent, Picker.PICK_IMAGE_CAMERA);
        } else {
            activity.startActivityForResult(intent, Picker.PICK_IMAGE_CAMERA);
        }
        if (debuggable) {
            Log.d(TAG, "camera output " + outputPath);
        }
        return outputPath;
    }

    /**
     * Reads the picture the camera wrote to the output path and passes it to the callback.
     */
    public void submit(Intent data) {
        // In this stub the callback runs at once on the caller's thread. The library instead
        // processes the picture on a background thread and posts the callback to the UI thread.
        if (callback == null) {
            return;
        }
        if (outputPath == null || !new File(outputPath).exists()) {
            callback.onError("No picture was taken");
            return;
        }
        ChosenImage image = new ChosenImage();
        image.setOriginalPath(outputPath);
        image.setMimeType("image/jpeg");
        image.setSize(new File(outputPath).length());
        if (generateMetadata) {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(outputPath, bounds);
            image.setWidth(bounds.outWidth);
            image.setHeight(bounds.outHeight);
        }
        if (generateThumbnails) {
            image.setThumbnailPath(writeThumbnail(outputPath));
        }
        List<ChosenImage> images = new ArrayList<>();
        images.add(image);
        callback.onImagesChosen(images);
    }

    private String writeThumbnail(String path) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        int sample = 1;
        while (bounds.outWidth / (sample * 2) >= THUMBNAIL_SIZE && bounds.outHeight / (sample * 2) >= THUMBNAIL_SIZE) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        File thumbnail = new File(new File(path).getParentFile(), "thumb_" + new File(path).getName());
        try (FileOutputStream out = new FileOutputStream(thumbnail)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return thumbnail.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }

    private File cacheFolder(Context context) {
        switch (cacheLocation) {
            case CacheLocation.EXTERNAL_STORAGE_PUBLIC_DIR:
                return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            case CacheLocation.INTERNAL_APP_DIR:
                return new File(context.getFilesDir(), "pictures");
            default:
                File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                return dir != null ? dir : new File(context.getFilesDir(), "pictures");
        }
    }

    private Context getContext() {
        return fragment != null ? fragment.requireContext() : activity;
    }
}
