package common;

import android.content.pm.PackageInfo;

import java.util.HashMap;
import java.util.Map;

import pk.gov.dalvotra.sis.MyApplication;
import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.utils.AppPreferences;
import pk.gov.dalvotra.sis.utils.AppSystemServiceUtils;

/**
 * Server addresses of the complaint resolver and the fields every resolver request carries.
 */
public class ApiUrls {

    /**
     * The resolver's complaints, statuses and history; %s is the resolver's user name.
     */
    public static final String SYNC_URL = Constants.getBaseUrl() + "resolver/sync/%s";

    /**
     * A status update on one complaint, sent in the "json_data" field.
     */
    public static final String SUBMIT_URL = Constants.getBaseUrl() + "resolver/complaints/update";

    /**
     * The app version, the device id and the session token of the logged-in user.
     */
    public static Map getDefaultParams() {
        Map params = new HashMap();
        // If the package lookup fails, the version fields are left out, but the device id and the
        // token are still sent.
        try {
            PackageInfo info = MyApplication.getInstance().getPackageManager().getPackageInfo(
                    MyApplication.getInstance().getPackageName(), 0);
            params.put(Constants.KEY_VERSION_NAME, info.versionName);
            // versionCode is an int, so it is sent as text, such as 12 as "12".
            params.put(Constants.KEY_VERSION_CODE, info.versionCode + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        params.put(Constants.KEY_DEVICE_IMEI, AppSystemServiceUtils.getDeviceIMEINumber(MyApplication.getInstance()));
        // This is an empty string when no session token is stored.
        params.put(Constants.KEY_SESSION_TOKEN, AppPreferences.getString(Constants.KEY_SESSION_TOKEN, ""));
        return params;
    }
}
