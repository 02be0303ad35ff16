package common;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * The permissions the complaint resolver needs (the camera for the photo of an update) and
 * whether the splash screen asks for them, reports them denied or goes on.
 */
public class PermissionHelper {

    public static final int STATUS_REQUEST = 212;
    public static final int STATUS_DENIED = 213;
    public static final int STATUS_GRANTED = 214;

    public static final String[] REQUIRED_PERMISSIONS = new String[]{
            Manifest.permission.CAMERA
    };

    /**
     * 214 when every permission is granted; 213 when one was refused before; 212 when one has not
     * been asked for yet.
     */
    public static int getPermissionStatus(Activity activity) {
        boolean allGranted = true;
        for (String permission : REQUIRED_PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
                // The rationale is true after an earlier refusal, and the first permission found
                // this way ends the check.
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                    return STATUS_DENIED;
                }
            }
        }
        // A permission that is missing with no rationale was never asked for, or was refused for
        // good, and both cases give 212.
        return allGranted ? STATUS_GRANTED : STATUS_REQUEST;
    }
}
