package display;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * The screen size in pixels and the activity in front, kept for the screens that size their list
 * columns and rows as fractions of the screen width.
 */
public class ScreenMetrics {

    /**
     * Zero until init runs. Columns sized as fractions of the width are then zero wide.
     */
    public static int screenWidth;
    public static int screenHeight;
    public static Activity currentActivity;

    /**
     * Measures the screen through the activity and makes it the current one.
     */
    public static void init(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        currentActivity = activity;
    }

    /**
     * Only the activity changes; the sizes stay as the last init measured them.
     */
    public static void setCurrentActivity(Activity activity) {
        currentActivity = activity;
    }
}
