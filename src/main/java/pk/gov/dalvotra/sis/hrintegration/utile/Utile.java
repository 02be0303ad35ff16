package pk.gov.dalvotra.sis.hrintegration.utile;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.StrictMode;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

import callbacks.ApiCallback;
import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.hrintegration.activities.DashboardActivity;
import pk.gov.dalvotra.sis.hrintegration.model.UserInfo;
import pk.gov.dalvotra.sis.hrintegration.model.usernametoofficerid.Usernametoofficerid;
import pk.gov.dalvotra.sis.utils.AppPreferences;
import pk.gov.dalvotra.sis.utils.Connectivity;

/**
 * Helpers of the HR screens: the HR login that opens the officer profile, the signed-in officer,
 * dates, field checks, the list search box, messages and picture attachments.
 */
public class Utile {

    /**
     * This is the longest side, in pixels, that an attached picture keeps. For example, 4000x3000
     * becomes 1024x768.
     */
    private static final int MAX_ATTACHMENT_SIZE = 1024;

    public static boolean isDebugMode() {
        return Constants.isDebugMode();
    }

    public static boolean isNetworkAvailable(Context context) {
        return Connectivity.isConnected(context);
    }

    /**
     * The signed-in HR user from the stored login reply; its userid is the officer id that
     * username_to_officer_id returned.
     */
    public static UserInfo getUser(Context context) {
        // A missing or unreadable login reply gives an empty UserInfo, so callers never get null.
        UserInfo user = null;
        try {
            user = new Gson().fromJson(DialogHelper.read(context, "userinfo"), UserInfo.class);
        } catch (Exception e) {
        }
        if (user == null) {
            user = new UserInfo();
        }
        // The USERNAME key first holds the login's userid and then the value from
        // username_to_officer_id's data. Either one overrides the userid in the stored reply.
        String officerId = DialogHelper.read(context, context.getString(R.string.USERNAME));
        // An empty stored value leaves the reply's own userid in place.
        if (!officerId.equals("")) {
            user.setUserid(officerId);
        }
        return user;
    }

    /**
     * Whether the officer record of the HR login is gone, as after the app was restarted.
     */
    public static boolean isSessionExpired() {
        // AppState lives only in memory, so a restarted process sees null here even while the
        // stored login remains.
        return AppState.usernameToOfficerId == null || AppState.usernameToOfficerId.getData() == null;
    }

    /**
     * Signs in to HR again and reopens the officer profile in place of this screen.
     */
    public static void handleSessionExpired(Activity activity) {
        // Passing true closes this screen once the profile opens, so the back key does not return
        // to it.
        showMessage(activity, activity.getString(R.string.error_session_expired));
        openDetailedProfile(activity, true);
    }

    /**
     * Signs in to HR with the user's login name and password, fetches the officer id of that
     * user and then opens the officer profile; finishCaller closes the calling screen once the
     * profile opens.
     */
    public static void openDetailedProfile(final Activity activity, final boolean finishCaller) {
        // Without a connection, nothing is sent and no progress dialog appears.
        if (!isNetworkAvailable(activity)) {
            showMessage(activity, activity.getString(R.string.no_internet));
            return;
        }
        final String username = AppPreferences.getString("hr_main_value", "");
        final String password = AppPreferences.getString("hr_secondary_value", "");
        final ProgressDialog progress = new ProgressDialog(activity);
        progress.setIndeterminate(true);
        progress.setMessage(activity.getString(R.string.loading_hr));
        // The dialog cannot be cancelled. Every ending below dismisses it: a failure, a status
        // other than "1", an exception, or the second reply.
        progress.setCancelable(false);
        progress.show();

        // One callback serves both requests and tells them apart by tag. api/login comes first,
        // then api/username_to_officer_id.
        ApiCallback callback = new ApiCallback() {
            @Override
            public void onSuccess(JSONObject response, String tag) {
                try {
                    // A status other than "1" carries its text as JSON in "message", under "user".
                    // If that text is not such JSON, the catch shows the server error instead.
                    if (!response.getString("status").equals("1")) {
                        progress.dismiss();
                        showMessage(activity, new JSONObject(response.getString("message")).getString("user"));
                        return;
                    }
                    if (tag.equals("api/login")) {
                        // The reply is stored before the second request is sent, so getUser and
                        // hasPermission can already read it.
                        DialogHelper.saveString(activity, "userinfo", response.toString());
                        // getString throws when userid is absent, which ends in the server error.
                        // optString gives "" for a missing gender or employment_type.
                        DialogHelper.saveString(activity, activity.getString(R.string.USERNAME), response.getString("userid"));
                        DialogHelper.saveString(activity, "gender", response.optString("gender"));
                        DialogHelper.saveString(activity, activity.getString(R.string.employment_type), response.optString("employment_type"));
                        Map<String, String> params = new HashMap<>();
                        params.put("username", username);
                        // Passing this same callback brings the second reply back here under its
                        // own tag. The progress dialog stays up meanwhile.
                        new LoginVolleyRequest(activity, this, "api/username_to_officer_id", "", params,
                                Constants.getBaseUrl() + "api/username_to_officer_id").send(false);
                    } else {
                        progress.dismiss();
                        // This is kept in memory for the HR screens, and isSessionExpired checks
                        // it.
                        AppState.usernameToOfficerId = new Gson().fromJson(response.toString(), Usernametoofficerid.class);
                        JSONObject data = response.getJSONObject("data");
                        // The data's field named by the USERNAME resource replaces the userid
                        // stored at login. getString throws if that field is missing, while
                        // PASSWORD falls back to "".
                        DialogHelper.saveString(activity, activity.getString(R.string.USERNAME), data.getString(activity.getString(R.string.USERNAME)));
                        DialogHelper.saveString(activity, activity.getString(R.string.PASSWORD), data.optString(activity.getString(R.string.PASSWORD)));
                        activity.startActivity(new Intent(activity, DashboardActivity.class));
                        if (finishCaller) {
                            activity.finish();
                        }
                    }
                } catch (Exception e) {
                    progress.dismiss();
                    showMessage(activity, activity.getString(R.string.server_error));
                }
            }

            @Override
            public void onFailure(String message, String tag) {
                progress.dismiss();
                showMessage(activity, message);
            }
        };
        Map<String, String> params = new HashMap<>();
        params.put("username", username);
        params.put("password", password);
        // The login name is stored under R.string.username, a resource apart from
        // R.string.USERNAME, which later holds the officer id.
        DialogHelper.saveString(activity, activity.getString(R.string.username), username);
        // The api/login tag routes the reply to the first branch of the callback.
        new LoginVolleyRequest(activity, callback, "api/login", "", params, Constants.getBaseUrl() + "api/login").send(true);
    }

    public static void showMessage(Context context, String message) {
        // String concatenation turns a null message into the text "null" instead of throwing.
        Toast.makeText(context, "" + message, Toast.LENGTH_LONG).show();
    }

    /**
     * The text read with the pattern (for example dd-MM-yyyy), or null when it is not such a date.
     */
    public static Date parseDate(String text, String pattern) {
        if (text == null || text.equals("")) {
            return null;
        }
        try {
            // A new formatter is made on each call, so calls from different threads never share
            // one. Locale.US keeps the parsing independent of the device language.
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
            // Parsing is strict, so day 31 in a 30-day month gives null instead of rolling into
            // the next month.
            format.setLenient(false);
            return format.parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * Each word of the value with a capital first letter and the rest in small letters, as
     * "LAHORE" becomes "Lahore".
     */
    public static String formatValue(String value) {
        if (value == null) {
            return null;
        }
        StringBuilder out = new StringBuilder();
        // Runs of spaces become one space, and outer spaces are dropped: "  new   TOWN " gives
        // "New Town".
        for (String word : value.trim().split("\\s+")) {
            // A blank value splits into a single empty word. It is skipped here, so the result is
            // "".
            if (word.length() == 0) {
                continue;
            }
            if (out.length() > 0) {
                out.append(' ');
            }
            out.append(word.substring(0, 1).toUpperCase(Locale.US)).append(word.substring(1).toLowerCase(Locale.US));
        }
        return out.toString();
    }

    /**
     * A phone number is digits only (a leading + allowed), 11 to 13 of them.
     */
    public static boolean isInvalidPhone(String phone) {
        // matches must cover the whole text. A + with 12 digits passes, 10 digits fail, and any
        // space or dash fails.
        return phone == null || !phone.matches("\\+?[0-9]{11,13}");
    }

    public static boolean isValidEmail(String email) {
        // A null email is invalid rather than an exception.
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * The device's first non-loopback address (IPv4 or IPv6 as asked), or "" when it has none.
     */
    public static String getIpAddress(boolean useIPv4) {
        try {
            // Any error while listing interfaces or addresses ends in "".
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (address.isLoopbackAddress()) {
                        continue;
                    }
                    // With useIPv4 false, the first address that is not IPv4 is taken, which is
                    // IPv6.
                    boolean isIPv4 = address instanceof Inet4Address;
                    if (useIPv4 == isIPv4) {
                        String text = address.getHostAddress();
                        // An IPv6 address may carry a %zone suffix, which is cut off:
                        // "fe80::1%wlan0" gives "fe80::1".
                        int zone = text.indexOf('%');
                        return zone < 0 ? text : text.substring(0, zone);
                    }
                }
            }
        } catch (Exception e) {
        }
        return "";
    }

    /**
     * Narrows the list on the search box's screen to the rows that contain the typed text.
     */
    public static void setupSearch(final EditText search, Context context) {
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The list is looked up from the root view on every change, so the first ListView
                // of the whole screen gets filtered, whether or not it is near the box.
                ListView list = findList(search.getRootView());
                if (list != null) {
                    ListAdapter adapter = list.getAdapter();
                    // An adapter that cannot filter is left alone, and the box then has no effect.
                    if (adapter instanceof Filterable) {
                        ((Filterable) adapter).getFilter().filter(s.toString());
                    }
                }
            }
        });
    }

    /**
     * The search is depth-first, taking children in order. It returns the first ListView found, or
     * null.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ListView list = findList(group.getChildAt(i));
                if (list != null) {
                    return list;
                }
            }
        }
        return null;
    }

    /**
     * Lets the camera be handed a file Uri to write its picture to.
     */
    public static void prepareCameraCapture() {
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
    }

    /**
     * A new, empty file for a picture (type 1) in the app's pictures folder.
     */
    public static File createImageFile(Context context, int type) {
        // getExternalFilesDir gives null when shared storage is unavailable. The pictures then go
        // in an internal folder.
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(context.getFilesDir(), "pictures");
        }
        dir.mkdirs();
        // Any type other than 1 gets the FILE_ prefix but still ends in .jpg.
        String prefix = type == 1 ? "IMG_" : "FILE_";
        return new File(dir, prefix + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + ".jpg");
    }

    /**
     * Shows the picture at the Uri in the image view and returns it as Base64 JPEG text, scaled
     * to at most 1024 pixels a side; "" when it cannot be read.
     */
    public static String showAndEncodeImage(Activity activity, Uri uri, ImageView imageView) {
        try {
            Bitmap bitmap;
            // A content Uri has to go through the resolver. Any other Uri is read as a file path.
            if ("content".equals(uri.getScheme())) {
                try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
                    bitmap = BitmapFactory.decodeStream(in);
                }
            } else {
                bitmap = BitmapFactory.decodeFile(uri.getPath());
            }
            // Decoding gives null for data that is not a picture.
            if (bitmap == null) {
                showMessage(activity, activity.getString(R.string.image_not_loaded));
                return "";
            }
            int largest = Math.max(bitmap.getWidth(), bitmap.getHeight());
            if (largest > MAX_ATTACHMENT_SIZE) {
                // For example, 3000x2000 gives a scale of 1024/3000, so the result is 1024x683.
                // Math.max keeps a very thin picture at least 1 pixel wide.
                float scale = (float) MAX_ATTACHMENT_SIZE / largest;
                bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                        Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
            }
            imageView.setImageBitmap(bitmap);
            imageView.setVisibility(View.VISIBLE);
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // The picture is saved as JPEG at quality 80. NO_WRAP keeps the Base64 text on one
            // line, with no line breaks in the sent value.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
            return Base64.encodeToString(stream.toByteArray(), Base64.NO_WRAP);
        } catch (Exception e) {
            showMessage(activity, activity.getString(R.string.image_not_loaded));
            return "";
        }
    }
}
