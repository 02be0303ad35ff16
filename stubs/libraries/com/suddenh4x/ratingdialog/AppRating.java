// Stand-in for the awesome-app-rating library (com.suddenh4x.ratingdialog), which no Maven registry
// serves under the names tried; written from how this app calls it.
package com.suddenh4x.ratingdialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import androidx.appcompat.app.AppCompatActivity;

import com.suddenh4x.ratingdialog.preferences.RatingThreshold;

/**
 * Asks the user to rate the app once it has been used often and long enough.
 */
public final class AppRating {

    private AppRating() {
    }

    /**
     * Collects the conditions; showIfMeetsConditions counts one use and shows the request when
     * the uses and days since the first use (or since "later") reach the minimums.
     */
    public static class Builder {

        static final String PREFS = "awesome_app_rating";
        static final String KEY_LAUNCHES = "launch_times";
        static final String KEY_FIRST_LAUNCH = "first_launch_time";
        static final String KEY_LATER = "later_pressed";
        static final String KEY_DONE = "rating_done";

        private final AppCompatActivity activity;
        private int minimumLaunchTimes = 5;
        private int minimumDays = 3;
        private int minimumLaunchTimesToShowAgain = 5;
        private int minimumDaysToShowAgain = 14;
        /**
         * The threshold is stored but never read in this stub, unlike the library, where it
         * decides whether a rating leads on to the store or to feedback.
         */
        private RatingThreshold ratingThreshold = RatingThreshold.THREE;

        public Builder(AppCompatActivity activity) {
            this.activity = activity;
        }

        public Builder setMinimumLaunchTimes(int launchTimes) {
            this.minimumLaunchTimes = launchTimes;
            return this;
        }

        public Builder setMinimumDays(int days) {
            this.minimumDays = days;
            return this;
        }

        public Builder setMinimumLaunchTimesToShowAgain(int launchTimes) {
            this.minimumLaunchTimesToShowAgain = launchTimes;
            return this;
        }

        public Builder setMinimumDaysToShowAgain(int days) {
            this.minimumDaysToShowAgain = days;
            return this;
        }

        public Builder setRatingThreshold(RatingThreshold threshold) {
            this.ratingThreshold = threshold;
            return this;
        }

        /**
         * Returns whether the request was shown.
         */
        public boolean showIfMeetsConditions() {
            if (activity == null || activity.isFinishing()) {
                return false;
            }
            final SharedPreferences prefs = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            if (prefs.getBoolean(KEY_DONE, false)) {
                return false;
            }
            long now = System.currentTimeMillis();
            long firstLaunch = prefs.getLong(KEY_FIRST_LAUNCH, 0);
            if (firstLaunch == 0) {
                firstLaunch = now;
            }
            int launches = prefs.getInt(KEY_LAUNCHES, 0) + 1;
            prefs.edit().putLong(KEY_FIRST_LAUNCH, firstLaunch).putInt(KEY_LAUNCHES, launches).apply();

            boolean later = prefs.getBoolean(KEY_LATER, false);
            int neededLaunches = later ? minimumLaunchTimesToShowAgain : minimumLaunchTimes;
            int neededDays = later ? minimumDaysToShowAgain : minimumDays;
            long days = (now - firstLaunch) / (24L * 60 * 60 * 1000);
            if (launches < neededLaunches || days < neededDays) {
                return false;
            }

            // This stub shows a plain two-button dialog, and "Rate now" only records that rating
            // is done, unlike the library, which shows its own rating dialog and can send the user
            // to the store listing.
            new AlertDialog.Builder(activity)
                    .setTitle("Rate this app")
                    .setMessage("If the app helps you, please rate it.")
                    .setPositiveButton("Rate now", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            prefs.edit().putBoolean(KEY_DONE, true).apply();
                        }
                    })
                    .setNegativeButton("Later", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Counting starts again for the show-again minimums.
                            prefs.edit().putBoolean(KEY_LATER, true).putInt(KEY_LAUNCHES, 0)
                                    .putLong(KEY_FIRST_LAUNCH, System.currentTimeMillis()).apply();
                        }
                    })
                    .show();
            return true;
        }
    }
}
