package pk.gov.dalvotra.sis.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

/**
 * Loads a photo scaled down to a requested size and turned upright from its EXIF orientation,
 * so a camera picture can be uploaded without sending the full-size file.
 */
public class ImageUtil {

    /**
     * Decodes the image at uri sampled so that it is not much larger than maxWidth by maxHeight,
     * then rotates it as the EXIF data of filePath says.
     */
    public static Bitmap handleSamplingAndRotationBitmap(Context context, Uri uri, String filePath, int maxWidth, int maxHeight) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the width and height into options; no pixels are decoded.
        options.inJustDecodeBounds = true;
        InputStream boundsStream = context.getContentResolver().openInputStream(uri);
        try {
            BitmapFactory.decodeStream(boundsStream, null, options);
        } finally {
            if (boundsStream != null) {
                boundsStream.close();
            }
        }

        // For example, a 4000x3000 image with a 1000x1000 limit gets 2 and decodes at 2000x1500.
        options.inSampleSize = calculateInSampleSize(options, maxWidth, maxHeight);
        options.inJustDecodeBounds = false;
        Bitmap bitmap;
        // The stream is opened again because the first decode has already read the first one.
        InputStream imageStream = context.getContentResolver().openInputStream(uri);
        try {
            bitmap = BitmapFactory.decodeStream(imageStream, null, options);
        } finally {
            if (imageStream != null) {
                imageStream.close();
            }
        }
        // decodeStream returns null for data it cannot decode.
        if (bitmap == null) {
            throw new IOException("Image could not be decoded: " + uri);
        }
        // Pixels come from uri but orientation comes from filePath, so both must name the same
        // picture.
        return rotateImageIfRequired(bitmap, filePath);
    }

    /**
     * The largest power of two that keeps both sides at or above the requested size.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            // Halving first keeps the result at or above the limit. With 4000x3000 and 1000x1000,
            // the halves are 2000x1500. At 2 they are 1000x750, which fails the height test, so 2
            // is returned.
            int halfHeight = height / 2;
            int halfWidth = width / 2;
            while ((halfHeight / inSampleSize) >= reqHeight && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    private static Bitmap rotateImageIfRequired(Bitmap bitmap, String filePath) {
        int orientation;
        try {
            ExifInterface exif = new ExifInterface(filePath);
            orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        } catch (IOException e) {
            // Without readable EXIF data the picture is kept as decoded.
            return bitmap;
        }
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                return rotateImage(bitmap, 90);
            case ExifInterface.ORIENTATION_ROTATE_180:
                return rotateImage(bitmap, 180);
            case ExifInterface.ORIENTATION_ROTATE_270:
                return rotateImage(bitmap, 270);
            // Normal, undefined and mirrored orientations are returned as decoded.
            default:
                return bitmap;
        }
    }

    private static Bitmap rotateImage(Bitmap bitmap, int degree) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        // The input bitmap is recycled, so callers must use only the returned one.
        bitmap.recycle();
        return rotated;
    }
}
