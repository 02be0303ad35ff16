package pk.gov.dalvotra.sis;

import android.app.Application;
import android.content.Context;
import android.graphics.Color;

/**
 * The application object: the one application context that the rest of the app reaches through its
 * static accessors, and the two row colours that the list adapters alternate.
 */
public class MyApplication extends Application {

    public static int evenRowColor = Color.parseColor("#FFFFFF");
    public static int oddRowColor = Color.parseColor("#EEF3F8");

    private static MyApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set here, so every accessor returns null before the application is created.
        instance = this;
    }

    public static MyApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    /**
     * Returns the same object as getContext and getInstance.
     */
    public static Context getAppContext() {
        return instance;
    }
}
