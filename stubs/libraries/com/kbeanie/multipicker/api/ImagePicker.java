// Stand-in for the com.kbeanie.multipicker library (camera and gallery image picker), which no
// Maven registry serves; written from how this app calls it.
package com.kbeanie.multipicker.api;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import com.kbeanie.multipicker.api.callbacks.ImagePickerCallback;
import com.kbeanie.multipicker.api.entity.ChosenImage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks an image from the gallery: pickImage opens the gallery, and submit, given its result,
 * copies the picked image into the picker's folder (scaled down to the maximum size, at the set
 * JPEG quality) and hands the copy to the callback.
 */
public class ImagePicker {

    private static final String TAG = "ImagePicker";
    private static final int THUMBNAIL_SIZE = 300;

    private final Activity activity;
    private ImagePickerCallback callback;
    private String folderName = "pictures";
    private int requestId;
    private int maxWidth = -1;
    private int maxHeight = -1;
    private int quality = 100;
    private boolean generateMetadata;
    private boolean generateThumbnails;
    private boolean debuggable;

    public ImagePicker(Activity activity) {
        this.activity = activity;
    }

    public void setImagePickerCallback(ImagePickerCallback callback) {
        this.callback = callback;
    }

    public void setDebugglable(boolean debuggable) {
        this.debuggable = debuggable;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    /**
     * An id of the caller's choosing, written to the log with each pick.
     */
    public void setRequestId(int requestId) {
        this.requestId = requestId;
    }

    public void ensureMaxSize(int maxWidth, int maxHeight) {
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
    }

    public void setQuality(int quality) {
        this.quality = quality;
    }

    public void shouldGenerateMetadata(boolean generateMetadata) {
        this.generateMetadata = generateMetadata;
    }

    public void shouldGenerateThumbnails(boolean generateThumbnails) {
        this.generateThumbnails = generateThumbnails;
    }

    /**
     * Opens the gallery; its result comes back to the activity with Picker.PICK_IMAGE_DEVICE.
     */
    public void pickImage() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        activity.startActivityForResult(intent, Picker.PICK_IMAGE_DEVICE);
    }

    /**
     * Copies the image the gallery returned and passes the copy to the callback.
     */
    public void submit(Intent data) {
        // As in the camera stub, the copy and the callback happen synchronously here. The library
        // does this work on a background thread and delivers the result on the UI thread.
        if (callback == null) {
            return;
        }
        Uri uri = data != null ? data.getData() : null;
        if (uri == null) {
            callback.onError("No image was picked");
            return;
        }
        try {
            File copy = copyImage(uri);
            ChosenImage image = new ChosenImage();
            image.setOriginalPath(copy.getAbsolutePath());
            image.setMimeType("image/jpeg");
            image.setSize(copy.length());
            if (generateMetadata) {
                BitmapFactory.Options bounds = new BitmapFactory.Options();
                bounds.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(copy.getAbsolutePath(), bounds);
                image.setWidth(bounds.outWidth);
                image.setHeight(bounds.outHeight);
            }
            if (generateThumbnails) {
                image.setThumbnailPath(writeThumbnail(copy.getAbsolutePath()));
            }
            if (debuggable) {
                Log.d(TAG, "request " + requestId + " picked " + copy.getAbsolutePath());
            }
            List<ChosenImage> images = new ArrayList<>();
            images.add(image);
            callback.onImagesChosen(images);
        } catch (IOException e) {
            callback.onError(e.getMessage());
        }
    }

    private File copyImage(Uri uri) throws IOException {
        Bitmap bitmap;
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(in);
        }
        if (bitmap == null) {
            throw new IOException("The picked file is not an image");
        }
        if (maxWidth > 0 && maxHeight > 0 && (bitmap.getWidth() > maxWidth || bitmap.getHeight() > maxHeight)) {
            float scale = Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight());
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        }
        File folder = new File(cacheFolder(), folderName);
        folder.mkdirs();
        File file = new File(folder, "IMG_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        return file;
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

    private File cacheFolder() {
        File dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        return dir != null ? dir : new File(activity.getFilesDir(), "pictures");
    }
}
