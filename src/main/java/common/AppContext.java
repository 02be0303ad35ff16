package common;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import pk.gov.dalvotra.sis.schooleducationresolver.databseModels.User;
import pk.gov.dalvotra.sis.utils.Connectivity;

/**
 * State the complaint resolver's screens share: the activity in front (the dialogs and requests
 * use it as their context), the screen width, the synced complaints the list shows and the
 * resolver user.
 */
public class AppContext {

    private static AppContext instance;

    public Activity currentActivity;
    public Context context;
    public int screenWidth;
    public List complaints = new ArrayList();
    public User user;

    /**
     * Created on first use. It is synchronized so two threads cannot each create an instance.
     */
    public static synchronized AppContext getInstance() {
        if (instance == null) {
            instance = new AppContext();
        }
        return instance;
    }

    /**
     * Makes the activity the context of the resolver's dialogs and requests, measures the screen
     * through it and sets up the image loader the history photos use.
     */
    public static void setCurrentActivity(Activity activity) {
        AppContext appContext = getInstance();
        appContext.currentActivity = activity;
        // Both fields refer to the same activity until the next call replaces them.
        appContext.context = activity;
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        appContext.screenWidth = metrics.widthPixels;
        // The loader is set up only once, on the first activity, and with the application context.
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(activity.getApplicationContext()).build());
        }
    }

    public boolean isNetworkAvailable() {
        // Returns false until an activity has been set.
        return context != null && Connectivity.isConnected(context);
    }

    public static String getCurrentDate() {
        // A new formatter is made on each call because SimpleDateFormat is not thread-safe. The
        // English locale keeps the digits ASCII.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new Date());
    }

    public static String getCurrentTime() {
        // Gives 24-hour time, such as 09:05:03.
        return new SimpleDateFormat("HH:mm:ss", Locale.ENGLISH).format(new Date());
    }
}
