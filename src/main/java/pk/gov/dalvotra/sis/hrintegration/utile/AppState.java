package pk.gov.dalvotra.sis.hrintegration.utile;

import android.app.Activity;

import pk.gov.dalvotra.sis.hrintegration.model.usernametoofficerid.Usernametoofficerid;

/**
 * What the HR screens share while the app runs: the time of the last accepted tap (one tap a
 * second across all screens), the officer record of the HR login, the screen in front, and the
 * flags a form sets after a save so that its list reloads when the user comes back to it.
 */
public class AppState {

    /**
     * This is shared by every screen, so a tap on one screen also holds back a tap on the next
     * screen within the same second.
     */
    public static long lastClickTime = 0;

    /**
     * This holds the screen in front and stays set until another screen writes it. Every refresh
     * flag below starts false, so nothing reloads until a form saves.
     */
    public static Activity currentActivity;

    /** The username_to_officer_id reply of the current HR login; null until it has arrived. */
    public static Usernametoofficerid usernameToOfficerId;

    /** Achievements, assets, leaves. */
    public static boolean needsRefresh = false;

    /** Personal info, spouse, foreign visits, qualifications. */
    public static boolean refreshRequired = false;

    /** Training, medical category, emoluments. */
    public static boolean refreshNeeded = false;

    /** Foreign training. */
    public static boolean reloadRequired = false;

    /** Services. */
    public static boolean dataChanged = false;

    /** The officer profile (after a new picture). */
    public static boolean shouldRefresh = false;
}
