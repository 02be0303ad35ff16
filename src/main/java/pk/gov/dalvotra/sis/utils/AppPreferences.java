/*
 * Wraps one private SharedPreferences file in static typed getters and setters, with no cached
 * instance. Every call looks the file up again through the application context, so MyApplication's
 * context must be set before any call.
 */
package pk.gov.dalvotra.sis.utils;

import android.content.Context;
import android.content.SharedPreferences;

import pk.gov.dalvotra.sis.MyApplication;

/**
 * The app's stored settings and session values, kept in the application's default shared
 * preferences file.
 */
public class AppPreferences {

    private static SharedPreferences getPreferences() {
        Context context = MyApplication.getContext();
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public static int getInt(String key, int defaultValue) {
        return getPreferences().getInt(key, defaultValue);
    }

    public static String getString(String key, String defaultValue) {
        return getPreferences().getString(key, defaultValue);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return getPreferences().getBoolean(key, defaultValue);
    }

    /**
     * apply updates the in-memory values at once, so a following get already sees the new value,
     * while the write to disk happens in the background and is not reported.
     */
    public static void putInt(String key, int value) {
        getPreferences().edit().putInt(key, value).apply();
    }

    public static void putString(String key, String value) {
        getPreferences().edit().putString(key, value).apply();
    }

    public static void putBoolean(String key, boolean value) {
        getPreferences().edit().putBoolean(key, value).apply();
    }
}
