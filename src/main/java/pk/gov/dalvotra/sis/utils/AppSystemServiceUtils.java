package pk.gov.dalvotra.sis.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import androidx.core.content.ContextCompat;

/**
 * Reads device identifiers from the system services.
 */
public class AppSystemServiceUtils {

    /**
     * The IMEI where the system still hands it out (Android 9 and lower, with the phone state
     * permission); otherwise the device's ANDROID_ID, which later versions use in its place.
     */
    public static String getDeviceIMEINumber(Context context) {
        String imei = null;
        // From Android 10 the IMEI calls throw for ordinary apps, so they are only tried up to
        // Android 9.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P
                && ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager != null) {
                try {
                    // getImei exists from Android 8; earlier versions have only getDeviceId.
                    imei = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? telephonyManager.getImei() : telephonyManager.getDeviceId();
                } catch (SecurityException e) {
                    // Some devices refuse even with the permission granted; the ANDROID_ID is used
                    // then.
                    imei = null;
                }
            }
        }
        if (imei == null || imei.isEmpty()) {
            imei = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        // Never null, so the result can go straight into a request field.
        return imei == null ? "" : imei;
    }
}
