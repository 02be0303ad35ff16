package common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;

/**
 * Turns the photo of a status update into the JPEG bytes that are stored and sent, and back.
 */
public class ImageUtils {

    public static byte[] toBytes(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // Quality 85 of 100 trades size for detail, and any transparency is lost.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 85, stream);
        return stream.toByteArray();
    }

    public static Bitmap toBitmap(byte[] bytes) {
        // Returns null when the bytes are not an image BitmapFactory can decode.
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}
