/*
 * Hosts the watch-list screens and puts one fragment into the container for the current screen
 * type. showSelectedScreen either builds that fragment at once or, for screens that need server
 * data, shows a progress dialog and posts a request. The request's listener later calls a static
 * continueAfter method, which opens the matching fragment after processing or after a network
 * error. Request parameters come from values held in AppPreferences: the session, district, tehsil
 * and markaz ids. Every fragment is added with the screen type's name as its tag, and
 * showSelectedScreen looks up that tag first.
 */
package pk.gov.dalvotra.sis.views.aeos;

import android.os.Bundle;
import android.view.Menu;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import cn.pedant.SweetAlert.SweetAlertDialog;

import java.util.HashMap;

import org.json.JSONException;

import app.attendance.EditRequestScreen;
import app.complaints.InsafAeoFragment;
import complaints.TransferApplicationCommentsFragment;
import app.network.SyncManager;
import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.hrintegration.utile.Utile;
import pk.gov.dalvotra.sis.utils.AppPreferences;
import pk.gov.dalvotra.sis.utils.AppUtil;
import pk.gov.dalvotra.sis.views.summaries.SummaryScreen;
import app.ui.base.ReportWebFragment;
import app.school.survey.EnrollmentTargetFragment;

public class WatchlistActivity extends SummaryScreen implements SweetAlertDialog.OnSweetClickListener {

    /**
     * Set by setBackHandler; while its fragment is added, back presses go to it instead of the
     * default handling.
     */
    private SummaryStats.BackPressListener backHandler;

    @Override
    public boolean isDrawerEnabled()
    {
        return true;
    }


    /**
     * Builds the argument bundle (screen type ordinal, retry count, selected level, title) and
     * picks the fragment for screenType. Some screens return early because their own helpers
     * commit a fragment: enrollment targets, census, transfer applications, edit requests and TFM
     * schedule, plus SBIP and SIF AEO. The rest fall through to the shared transaction below. For
     * example, CENSUS stores the title "Census Info" and calls loadCensusInfo, and the census
     * fragment appears only when its listener finishes.
     */
    @Override
    public void showSelectedScreen() {
        // The level is read with an empty-string default, so an unset preference passes "" to the
        // fragment.
        String level = AppPreferences.getString("selected_level", "");
        Fragment gridFragment = null;
        Bundle data = new Bundle();
        // The screen type is stored as its ordinal, so reordering the ScreenType constants changes
        // what a stored value means.
        data.putInt(Constants.SCREEN_TYPE_KEY, screenType.ordinal());
        data.putInt(Constants.RETRY_COUNT_KEY, retryCount);
        data.putString(Constants.SELECTED_LEVEL_KEY, level);
        // A fragment already registered under this screen's tag skips the whole creation branch
        // below; only a missing one is built.
        gridFragment = getSupportFragmentManager().findFragmentByTag(screenType.name());
        if(gridFragment == null)
        {
            // WATCH_LIST, which onCreate sets, and STUDENT share the student summary fragment.
            if(screenType == Constants.ScreenType.STUDENT || screenType == Constants.ScreenType.WATCH_LIST)
            {
                gridFragment = new SummaryWatchlistFragment();
                data.putString(Constants.SCREEN_TITLE_KEY, "Students");
            }
            else if(screenType == Constants.ScreenType.ENROLLMENT_TARGETS)
            {
                data.putString(Constants.SCREEN_TITLE_KEY, "Enrollment Targets");
                loadEnrollmentTargets(data);
                return;
            }
            else if(screenType == Constants.ScreenType.TEACHERS)
            {
                gridFragment = new WatchlistFragment2();
                data.putString(Constants.SCREEN_TITLE_KEY, "Teachers");
            }
            else if(screenType == Constants.ScreenType.SCHOOL_INFO)
            {
                gridFragment = new WatchlistFragment();
                data.putString(Constants.SCREEN_TITLE_KEY, "School Info");
            }
            else if(screenType == Constants.ScreenType.Insaf_Schools)
            {
                gridFragment = new app.aeo.schooldetail.WatchlistFragment();
                data.putString(Constants.SCREEN_TITLE_KEY, "Afternoon Schools");
            }
            else if (screenType == Constants.ScreenType.CENSUS) {
                data.putString(Constants.SCREEN_TITLE_KEY, "Census Info");
                loadCensusInfo(data);
                return;
            } else if (screenType == Constants.ScreenType.TRANSFER_APPLICATION_COMMENTS) {
                data.putString(Constants.SCREEN_TITLE_KEY, "Transfer Applications");
                loadTransferApplications(data);
                return;
            } else if (screenType == Constants.ScreenType.SBIP) {
                data.putString(Constants.SCREEN_TITLE_KEY, "SBIP Info");
                // SBIP and SIF AEO need no request, but still go through their own helper, which
                // also dismisses any open alert.
                showSbipInfoFragment(data);
                return;
            } else if(screenType == Constants.ScreenType.SIF_AEO_REPORT) {
                data.putString(Constants.SCREEN_TITLE_KEY, "SIF AEO");
                showSifAeoReportFragment(data);
                return;
            } else if(screenType == Constants.ScreenType.TABLET_REGISTRATION) {
                gridFragment = new SchoolTabletsFragment();
                data.putString(Constants.SCREEN_TITLE_KEY, "Registered Tablets");
            } else if(screenType == Constants.ScreenType.CPD) {
                gridFragment = new CpdMonthListFragment();
                data.putString(Constants.SCREEN_TITLE_KEY, "CPD Participation");
            } else if(screenType == Constants.ScreenType.STUDENT_EDIT_REQUESTS) {
                data.putString(Constants.SCREEN_TITLE_KEY, "Edit Requests");
                loadEditRequests(data);
                return;
            }
            else if (screenType == Constants.ScreenType.TFM_SCHEDULE) {
                data.putString(Constants.SCREEN_TITLE_KEY, "TFM Schedule");
                requestTfmSchedules(data);
                return;
            }
            else if(screenType == Constants.ScreenType.ACCOUNTS) {
                // ACCOUNTS and INSAF put no title into the bundle.
                gridFragment = new app.school.survey.WatchlistFragment();
            }
            else if(screenType == Constants.ScreenType.INSAF) {
                gridFragment = new InsafAeoFragment();
            }
        }

        // This is the shared path for the fragments built above. The screen type's name becomes
        // the tag looked up at the top of this method.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        gridFragment.setArguments(data);
        // setRetainInstance keeps the fragment instance across configuration changes such as
        // rotation instead of recreating it.
        gridFragment.setRetainInstance(true);
        ft.replace(R.id.fragmentContainer, gridFragment, screenType.name());
        // commitAllowingStateLoss lets the replace go through even after the activity's state has
        // been saved, at the cost of the change possibly being lost on restore.
        ft.commitAllowingStateLoss();
    }

    /**
     * Only the TFM screen checks connectivity before posting. When offline it shows an information
     * dialog whose OK button is handled by onClick, and no fragment is shown, so the previous
     * content stays.
     */
    public void requestTfmSchedules(Bundle data) {

        if (Utile.isNetworkAvailable(WatchlistActivity.this)) {
            loadTfmSchedules(data);
        } else {
            AppUtil.showDialog(WatchlistActivity.this, getString(R.string.app_welcome_text), getString(R.string.appDescription), getString(R.string.ok), this, null, null, 1);
        }
    }

    /**
     * Shows the progress dialog, then posts the TFM parameters; the listener later shows the
     * meetings list. A JSONException thrown while posting means no request is sent, and the list
     * is shown right away, which also dismisses the dialog.
     */
    private void loadTfmSchedules(final Bundle data) {
        showProgress("Loading data");
        HashMap<String, String> params = buildTfmParams();

        try {
            SyncManager.getInstance().postRequestToServer(params, Constants.TFM_SCHEDULES_URL, new TfmScheduleListener(this, data));
        } catch (JSONException ex) {
            showTfmScheduleFragment(data);
        }
    }

    /**
     * Each show helper first dismisses the progress dialog opened by its loader, then replaces the
     * container content under the screen type's tag.
     */
    private void showTfmScheduleFragment(Bundle data) {
        dismissAlertAnimated();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        Fragment gridFragment = new MeetingsListFragment();
        gridFragment.setArguments(data);
        gridFragment.setRetainInstance(true);
        ft.replace(R.id.fragmentContainer, gridFragment, screenType.name());
        ft.commitAllowingStateLoss();
    }

    /**
     * Follows the same request pattern with the school parameter set. The edit-requests screen
     * appears from the listener, or at once on a JSONException.
     */
    private void loadEditRequests(final Bundle data) {
        showProgress("Loading data");
        HashMap<String, String> params = buildSchoolParams();
        try {
            SyncManager.getInstance().postRequestToServer(params, Constants.STUDENT_EDIT_REQUESTS_URL, new EditRequestsListener(this, data));
        } catch (JSONException ex) {
            showEditRequestsFragment(data);
        }
    }
    private void showEditRequestsFragment(Bundle data) {
        dismissAlertAnimated();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        Fragment gridFragment = new EditRequestScreen();
        gridFragment.setArguments(data);
        gridFragment.setRetainInstance(true);
        ft.replace(R.id.fragmentContainer, gridFragment, screenType.name());
        ft.commitAllowingStateLoss();
    }

    /**
     * Census status uses the base user parameters; on a JSONException the census screen opens
     * without waiting.
     */
    private void loadCensusInfo(final Bundle data) {
        showProgress("Loading data");
        HashMap<String, String> params = buildUserParams();
        try {
            SyncManager.getInstance().postRequestToServer(params, Constants.SCHOOL_CENSUS_STATUS_URL, new CensusStatusListener(this, data));
        } catch (JSONException ex) {
            showClassroomsFragment(data);
        }
    }

    /**
     * Shows the census status fragment, whatever the method's name suggests; continueAfterCensus
     * and loadCensusInfo both lead here.
     */
    private void showClassroomsFragment(Bundle data) {
        dismissAlertAnimated();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        Fragment gridFragment = new CensusStatusFragment();
        gridFragment.setArguments(data);
        gridFragment.setRetainInstance(true);
        ft.replace(R.id.fragmentContainer, gridFragment, screenType.name());
        ft.commitAllowingStateLoss();
    }

    /**
     * Enrollment targets use their own area-based parameters. The screen opens from the listener,
     * or straight away if posting throws a JSONException.
     */
    private void loadEnrollmentTargets(final Bundle data) {
        showProgress("Loading data");
        HashMap<String, String> params = buildEnrollmentParams();
        try {
            SyncManager.getInstance().postRequestToServer(params, Constants.ENROLLMENT_TARGETS_URL, new EnrollmentTargetsListener(this, data));
        } catch (JSONException ex) {
            showEnrollmentTargetsFragment(data);
        }
    }

    private void showEnrollmentTargetsFragment(Bundle data) {
        dismissAlertAnimated();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        Fragment gridFragment = new EnrollmentTargetFragment();
        gridFragment.setArguments(data);
        gridFragment.setRetainInstance(true);
        ft.replace(R.id.fragmentContainer, gridFragment, screenType.name());
        ft.commitAllowingStateLoss();
    }

    private void showSbipInfoFragment(Bundle data) {
        dismissAlertAnimated();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        Fragment gridFragment = new SbipStatusFragment();
        gridFragment.setArguments(data);
        gridFragment.setRetainInstance(true);
        ft.replace(R.id.fragmentContainer, gridFragment, screenType.name());
        ft.commitAllowingStateLoss();
    }

    private void showSifAeoReportFragment(Bundle data) {
        dismissAlertAnimated();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        Fragment gridFragment = new ReportWebFragment();
        gridFragment.setArguments(data);
        gridFragment.setRetainInstance(true);
        ft.replace(R.id.fragmentContainer, gridFragment, screenType.name());
        ft.commitAllowingStateLoss();
    }

    /**
     * District and tehsil ids always go in, and the extra key is empty in both branches. Example:
     * when the level matches the school string and selected_schools is 512, the area is "512"; any
     * other level with markazes 31 sends "31". Unset ints become "0".
     */
    private HashMap<String, String> buildEnrollmentParams() {
        String level = AppPreferences.getString("r_level", "");
        String selectedSchoolId = Integer.toString(AppPreferences.getInt("selected_schools", 0));
        HashMap<String, String> params = new HashMap<>();
        params.put(Constants.TARGET_DISTRICT_KEY, "" + AppPreferences.getInt("districts", 0));

        // School-level users send the selected school, everyone else the markaz
        if (level.equalsIgnoreCase(getString(R.string.school))) {
            params.put(Constants.TARGET_AREA_KEY, "" + AppPreferences.getInt("selected_schools", 0));
            params.put(Constants.TARGET_EXTRA_KEY, "");
        } else {
            params.put(Constants.TARGET_EXTRA_KEY, "");
            params.put(Constants.TARGET_AREA_KEY, "" + AppPreferences.getInt("markazes", 0));
        }
        params.put(Constants.TARGET_TEHSIL_KEY, "" + AppPreferences.getInt("tehsils", 0));
        // The raw r_level string is sent, not the case-folded comparison, so its original case
        // reaches the server.
        params.put(Constants.TARGET_LEVEL_KEY, AppPreferences.getString("r_level", ""));

        return params;
    }

    /**
     * Sends the session id plus the district, tehsil and markaz ids under singular key names,
     * unlike the plural keys of the other builders. Unset ids become "0" and an unset session
     * becomes "".
     */
    private HashMap<String, String> buildSchoolParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put(Constants.SESSION_ID_KEY, AppPreferences.getString("u_session_id", ""));
        params.put("district_id", "" + AppPreferences.getInt("districts", 0));
        params.put("tehsil_id", "" + AppPreferences.getInt("tehsils", 0));
        params.put("markaz_id", "" + AppPreferences.getInt("markazes", 0));
        return params;
    }

    /**
     * Adds role, school and user ids to the user set, plus two fixed values: the enabled flag "1"
     * and offset "0". The role id is read as a string, the others as ints defaulting to 0.
     */
    private HashMap<String, String> buildTransferParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put(Constants.SESSION_ID_KEY, AppPreferences.getString("u_session_id", ""));
        params.put("districts_id", "" + AppPreferences.getInt("districts", 0));
        params.put("tehsils_id", "" + AppPreferences.getInt("tehsils", 0));
        params.put("markazes_id", "" + AppPreferences.getInt("markazes", 0));
        params.put("u_role_idFk", "" + AppPreferences.getString("u_role_idFk", ""));
        params.put("schools_id", "" + AppPreferences.getInt("schools", 0));
        params.put(Constants.TRANSFER_ENABLED_KEY, "1");
        params.put(Constants.TRANSFER_OFFSET_KEY, "0");
        params.put("u_id", "" + AppPreferences.getInt("u_id", 0));
        return params;
    }

    /**
     * This is the base user parameter set plus u_id.
     */
    private HashMap<String, String> buildTfmParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put(Constants.SESSION_ID_KEY, AppPreferences.getString("u_session_id", ""));
        params.put("districts_id", "" + AppPreferences.getInt("districts", 0));
        params.put("tehsils_id", "" + AppPreferences.getInt("tehsils", 0));
        params.put("markazes_id", "" + AppPreferences.getInt("markazes", 0));
        params.put("u_id", "" + AppPreferences.getInt("u_id", 0));
        return params;
    }

    /**
     * Minimal set: the session id and the three area ids under plural keys; the TFM and transfer
     * builders repeat this pattern and add more.
     */
    private HashMap<String, String> buildUserParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put(Constants.SESSION_ID_KEY, AppPreferences.getString("u_session_id", ""));
        params.put("districts_id", "" + AppPreferences.getInt("districts", 0));
        params.put("tehsils_id", "" + AppPreferences.getInt("tehsils", 0));
        params.put("markazes_id", "" + AppPreferences.getInt("markazes", 0));
        return params;
    }

    // Called by the response listeners once a request has finished, successfully or not
    static void continueAfterCensus(WatchlistActivity activity, Bundle bundle) {
        // These static bridges let the separate listener classes reach the private show methods,
        // since a static member of this class may call private instance methods on an instance
        // passed in.
        activity.showClassroomsFragment(bundle);
    }

    static void continueAfterEditRequests(WatchlistActivity activity, Bundle bundle) {
        activity.showEditRequestsFragment(bundle);
    }

    static void continueAfterEnrollmentTargets(WatchlistActivity activity, Bundle bundle) {
        activity.showEnrollmentTargetsFragment(bundle);
    }

    static void continueAfterTfmSchedule(WatchlistActivity activity, Bundle bundle) {
        activity.showTfmScheduleFragment(bundle);
    }

    static void continueAfterTransferApplications(WatchlistActivity activity, Bundle bundle) {
        activity.showTransferApplicationsFragment(bundle);
    }


    /**
     * Passes the current grid title to the superclass instead of the argument. It then writes the
     * fixed "Watch-List" into the toolbar title and the argument into the subtitle; these writes
     * come after super, so they replace any text super set there.
     */
    @Override
    public void setTitleText2(String title) {
        super.setTitleText2(getCurrentGridTitle());
        TextView titleTxt1 = (TextView) findViewById(R.id.toolbar_title);
        titleTxt1.setText("Watch-List");
        TextView titleTxt2 = (TextView) findViewById(R.id.toolbar_subTitle);
        titleTxt2.setText(title);
    }


    /**
     * The handler runs while its fragment is added; otherwise the fragment back stack is popped,
     * or the superclass handles the press.
     */
    @Override
    public void onBackPressed() {
        // The isAdded check keeps a handler fragment that has left the screen from receiving
        // presses, and a null handler fails instanceof.
        if(backHandler instanceof Fragment && ((Fragment) backHandler).isAdded()) { backHandler.onBackRequested(); return; }

        if(getSupportFragmentManager().getBackStackEntryCount() > 0)
        {
            getSupportFragmentManager().popBackStack();

        }
        else
        {
            super.onBackPressed();
        }
    }

    /**
     * Serves as the OK listener of the offline dialog in requestTfmSchedules; it only closes the
     * dialog and does not retry.
     */
    @Override
    public void onClick(SweetAlertDialog dialog) {
        dialog.dismissWithAnimation();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the screen type is already in place for anything the
        // superclass runs during creation.
        screenType = Constants.ScreenType.WATCH_LIST;
        super.onCreate(savedInstanceState);
    }
    @Override
    public void onPermissionsReady()
    {
        super.onPermissionsReady();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // The sync item is hidden only when the superclass reports a menu; true is returned
        // regardless, so the menu is displayed.
        if(super.onCreateOptionsMenu(menu)) {
            syncMenuItem.setVisible(false);
        }
        return true;
    }

    private void loadTransferApplications(final Bundle data) {
        showProgress("Loading data");
        HashMap<String, String> params = buildTransferParams();

        try {
            SyncManager.getInstance().postRequestToServer(params, Constants.TRANSFER_APPLICATIONS_URL, new TransferApplicationsListener(this, data));
        } catch (JSONException ex) {
            showTransferApplicationsFragment(data);
        }
    }

    private void showTransferApplicationsFragment(Bundle data) {
        dismissAlertAnimated();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        Fragment gridFragment = new TransferApplicationCommentsFragment();
        gridFragment.setArguments(data);
        gridFragment.setRetainInstance(true);
        ft.replace(R.id.fragmentContainer, gridFragment, screenType.name());
        ft.commitAllowingStateLoss();
    }

    /**
     * Passing null, or a listener that is not a Fragment, leaves onBackPressed on its default path
     * because the instanceof check fails. The handler stays set until replaced.
     */
    public void setBackHandler(SummaryStats.BackPressListener listener) {
        this.backHandler = listener;
    }
}
