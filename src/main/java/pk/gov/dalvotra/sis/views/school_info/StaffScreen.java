/*
 * Opens one staff or school-information fragment in the content area, chosen by a screen type
 * passed in the launching intent. onCreate copies the intent extras into fields, and
 * showSelectedScreen packs them into a Bundle that every fragment receives. Some screens are
 * swapped in directly. Teachers, institution leadership, transfer history and Insaf teachers first
 * post request parameters through SyncManager and hand the response to a processing task, whose
 * callback opens the fragment and closes or updates the dialog. Leadership and transfer history
 * record a successful fetch in preferences, so they can later open offline.
 */
package pk.gov.dalvotra.sis.views.school_info;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.CompoundButton;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.network.SyncManager;
import app.complaints.InsafTeachersFragment;
import app.complaints.InstLeadershipFragment;
import app.complaints.TeacherListFragment;
import app.complaints.TransferHistoryFragment;
import app.school.survey.NsbAccountFragment;
import app.school.survey.PecResultFragment;
import app.school.survey.PostsTabFragment;
import app.school.survey.SchoolInfoFragment;
import app.school.survey.TabletRegistrationFragment;
import nonteaching.NonTeachingFragment;

import cn.pedant.SweetAlert.SweetAlertDialog;

import java.util.HashMap;

import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.asynctasks.ProcessGETInsafTeachersListing;
import pk.gov.dalvotra.sis.asynctasks.ProcessInstLeadershipDataTask;
import pk.gov.dalvotra.sis.asynctasks.ProcessSchoolTeachersTask;
import pk.gov.dalvotra.sis.asynctasks.ProcessTransferLogsTask;
import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.listeners.ITaskResultListener;
import pk.gov.dalvotra.sis.listeners.ServerApiResponseListener;
import pk.gov.dalvotra.sis.utils.AppPreferences;
import pk.gov.dalvotra.sis.utils.AppUtil;
import pk.gov.dalvotra.sis.utils.Connectivity;
import pk.gov.dalvotra.sis.views.summaries.SummaryScreen;
import pk.gov.dalvotra.sis.views.teachers.TeacherAttendanceCustomFragment;

public class StaffScreen extends SummaryScreen implements CompoundButton.OnCheckedChangeListener {
    /**
     * Class level read from the intent extra (default 0) and forwarded to each fragment under
     * KEY_CLASS_LEVEL.
     */
    private int classLevel = 0;

    /**
     * Every screen goes through here: the fragment fills R.id.fl_content and is tagged with
     * screenType.name(), which lets showSelectedScreen find it again and skip reloading.
     */
    private void replaceFragment(Fragment fragment, Bundle data) {
        // Create a fragment transaction
        FragmentTransaction fragmentManager = getSupportFragmentManager().beginTransaction();
        fragment.setArguments(data);
        fragment.setRetainInstance(true);
        fragmentManager.replace(R.id.fl_content, fragment, screenType.name());
        // Allowing state loss lets this commit run from late network callbacks after the activity
        // state was saved; the transaction may then be lost on restore instead of throwing.
        fragmentManager.commitAllowingStateLoss();
    }

    /**
     * Success and failure both end in onInstLeadershipFetched, so the fragment opens either way;
     * on failure the server error text becomes the message.
     */
    private void fetchInstLeadership(final Bundle data) {
        HashMap requestParams = buildUserParams();

        SyncManager.getInstance().postRequestSync(requestParams, Constants.URL_INST_LEADERSHIP, new ServerApiResponseListener() {
            @Override
            public void onResponse(String requestId, String response) {
                // The raw response is handed to the processing task, and its boolean outcome
                // decides how the dialog is closed.
                new ProcessInstLeadershipDataTask(response, new ITaskResultListener() {
                    @Override
                    public void onResult(boolean flag, String result) {
                        onInstLeadershipFetched(data, flag, result);
                    }
                }).execute();
            }

            @Override
            public void onError(String requestId, String errorMsg) {
                onInstLeadershipFetched(data, false, errorMsg);
            }
        });
    }

    /**
     * Same flow as the leadership fetch, against the transfer logs endpoint, ending in
     * onTransferHistoryFetched.
     */
    private void fetchTransferHistory(final Bundle data) {
        HashMap requestParams = buildUserParams();

        SyncManager.getInstance().postRequestSync(requestParams, Constants.URL_TRANSFER_LOGS, new ServerApiResponseListener() {
            @Override
            public void onResponse(String requestId, String response) {
                new ProcessTransferLogsTask(response, new ITaskResultListener() {
                    @Override
                    public void onResult(boolean flag, String result) {
                        onTransferHistoryFetched(data, flag, result);
                    }
                }).execute();
            }

            @Override
            public void onError(String requestId, String errorMsg) {
                onTransferHistoryFetched(data, false, errorMsg);
            }
        });

    }



    /**
     * Unlike the other loaders there is no connectivity check or offline fallback here; the
     * request is always attempted.
     */
    private void loadInsafTeachers(Bundle data){
        fetchInsafTeachers(data);
    }
    private void fetchInsafTeachers(final Bundle data){
        showProgress(getString(R.string.msg_please_wait));

        // Uses district-level parameters, which carry no session id.
        HashMap requestParams = buildDistrictParams();
        SyncManager.getInstance().postRequestSync(requestParams, Constants.URL_INSAF_TEACHERS, new ServerApiResponseListener() {
            @Override
            public void onResponse(String requestId, final String response) {
                new ProcessGETInsafTeachersListing(response, new ITaskResultListener() {
                    @Override
                    public void onResult(boolean flag, String result) {
                        // The fragment opens only after processing finishes, whatever the flag.
                        dismissAlertAnimated();

                        openInsafTeachersFragment(data);
                        Log.d("response",response);
                    }
                }).execute();

            }
            // On error only the progress dialog is closed; no fragment is opened, so the content
            // area stays as it was.
            @Override
            public void onError(String requestId, String errorMsg) {
                dismissAlertAnimated();
            }
        });

    }
    private void openInsafTeachersFragment(Bundle data) {


        InsafTeachersFragment fragment = new InsafTeachersFragment();
        replaceFragment(fragment, data);
    }

    /**
     * Online it shows a loading dialog and fetches. Offline it reopens the fragment only if an
     * earlier fetch was recorded in preferences, otherwise it asks the user to connect.
     */
    private void loadInstLeadership(Bundle data) {
        if (Connectivity.isConnected(this)) {
            showLoadingDialog();
            fetchInstLeadership(data);
        } else {
            // check if data already loaded
            if (AppPreferences.getBoolean("KEY_INST_LEADERSHIP_FETCHED", false)) {
                // show fragment with old data
                InstLeadershipFragment fragment = new InstLeadershipFragment();
                replaceFragment(fragment, data);
            } else {
                // show no data and ask to connect to internet
                showNoInternetDialog();
            }
        }
    }



    private void fetchTeachers(final Bundle data) {
        showProgress(getString(R.string.msg_please_wait));

        HashMap requestParams = buildUserParams();
        // Re-puts the request flag with the same "0" value buildUserParams already set.
        requestParams.put(Constants.KEY_REQUEST_FLAG, "" + 0);


        SyncManager.getInstance().postRequestSync(requestParams, Constants.URL_SCHOOL_TEACHERS, new ServerApiResponseListener() {
            @Override
            public void onResponse(String requestId, String response) {
                new ProcessSchoolTeachersTask(response, new ITaskResultListener() {
                    @Override
                    public void onResult(boolean flag, String result) {
                        dismissAlertAnimated();

                        openTeachersFragment(data);
                    }
                }).execute();
            }

            // On error the progress dialog is dismissed and the fragment opens with whatever it can show.
            @Override
            public void onError(String requestId, String errorMsg) {
                dismissAlertAnimated();

                openTeachersFragment(data);
            }
        });

    }
    /**
     * The fragment is shown before the alert is decided. A failed fetch is tolerated silently when
     * older data was fetched before. Otherwise the alert turns into an error, e.g. flag false with
     * an empty msg shows msg_failed_fetch_data.
     */
    private void onInstLeadershipFetched(Bundle data,boolean flag,String msg){

        InstLeadershipFragment fragment = new InstLeadershipFragment();
        replaceFragment(fragment, data);
        // an error is only reported when nothing was fetched before
        if (flag || AppPreferences.getBoolean("KEY_INST_LEADERSHIP_FETCHED", false)) {
            // Marks the data as present so later offline visits can open this screen.
            AppPreferences.putBoolean("KEY_INST_LEADERSHIP_FETCHED", true);
            dismissAlertAnimated();
        } else {
            updateAlert(SweetAlertDialog.ERROR_TYPE, msg.isEmpty() ? getString(R.string.msg_failed_fetch_data) : msg);
        }
    }

    /**
     * Mirrors onInstLeadershipFetched, but uses the transfer history preference key and fragment.
     */
    private void onTransferHistoryFetched(Bundle data, boolean flag, String msg) {
        // open transfer history fragment
        TransferHistoryFragment fragment = new TransferHistoryFragment();
        replaceFragment(fragment, data);

        if (flag || AppPreferences.getBoolean("KEY_TRANSFER_HISTORY_FETCHED", false)) {
            AppPreferences.putBoolean("KEY_TRANSFER_HISTORY_FETCHED", true);
            dismissAlertAnimated();
        } else {
            updateAlert(SweetAlertDialog.ERROR_TYPE, msg.isEmpty() ? getString(R.string.msg_failed_fetch_data) : msg);
        }
    }

    /**
     * Teachers need no offline flag: without a connection the list fragment opens directly, with
     * no dialog.
     */
    private void loadTeachers(Bundle data) {
        if (Connectivity.isConnected(this)) {
            fetchTeachers(data);
        } else {
            openTeachersFragment(data);
        }
    }

    private void openTeachersFragment(Bundle data) {
        TeacherListFragment fragment = new TeacherListFragment();
        replaceFragment(fragment, data);
    }

    /**
     * Same online and offline split as loadInstLeadership, keyed on KEY_TRANSFER_HISTORY_FETCHED.
     */
    private void loadTransferHistory(Bundle data) {
        if (Connectivity.isConnected(this)) {
            showLoadingDialog();
            fetchTransferHistory(data);
        } else {
            if (AppPreferences.getBoolean("KEY_TRANSFER_HISTORY_FETCHED", false)) {
                TransferHistoryFragment fragment = new TransferHistoryFragment();
                replaceFragment(fragment, data);
            } else {
                showNoInternetDialog();
            }
        }
    }

    @Override
    public boolean isDrawerEnabled() {
        return true;
    }

    @Override
    public void showSelectedScreen() {
        // If a fragment with this screen's tag already exists (for example a retained one),
        // nothing below runs, so no refetch or replacement happens.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(screenType.name());
        // get selected screen ordinal index to open
        final Bundle data = new Bundle();
        // The ordinal is stored so the fragment can map it back through ScreenType.values().
        data.putInt(Constants.KEY_SCREEN_TYPE, screenType.ordinal());
        data.putInt(Constants.KEY_CLASS_LEVEL, classLevel);
        data.putInt(Constants.KEY_PENDING_COUNT, pendingCount);
        data.putInt(Constants.KEY_SELECTED_POSITION, selectedPosition);

        // Screen types not matched below, such as the ENROLLMENT default, leave the content area
        // empty.
        if (fragment == null) {
            if (screenType == Constants.ScreenType.TEACHERS) {
                loadTeachers(data);
            } else if (screenType == Constants.ScreenType.TEACHERS_ATTENDANCE) {
                TeacherAttendanceCustomFragment fragment1 = new TeacherAttendanceCustomFragment();
                replaceFragment(fragment1, data);
            } else if (screenType == Constants.ScreenType.NonTeaching) {
                NonTeachingFragment fragment1 = new NonTeachingFragment();
                replaceFragment(fragment1, data);
            } else if (screenType == Constants.ScreenType.INST_LEADERSHIP) {
                loadInstLeadership(data);
            } else if (screenType == Constants.ScreenType.TRANSFERS) {
                loadTransferHistory(data);
            }
            else if (screenType == Constants.ScreenType.INSAF) {
                loadInsafTeachers(data);
            } else if (screenType == Constants.ScreenType.SANCTIONED_POSTS) {
                replaceFragment(new PostsTabFragment(), data);
            } else if (screenType == Constants.ScreenType.SCHOOL_INFO) {
                replaceFragment(new SchoolInfoFragment(), data);
            } else if (screenType == Constants.ScreenType.ACCOUNTS) {
                replaceFragment(new NsbAccountFragment(), data);
            } else if (screenType == Constants.ScreenType.TABLET_REGISTRATION) {
                replaceFragment(new TabletRegistrationFragment(), data);
            } else if (screenType == Constants.ScreenType.PEC) {
                replaceFragment(new PecResultFragment(), data);
            }

        }
    }

    /**
     * Back closes the whole activity rather than popping fragment transactions.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // get intent
        Intent intent = getIntent();
        // get class level ID and pending status count
        pendingCount = intent.getIntExtra(Constants.KEY_PENDING_COUNT, 0);
        // The extra is used as an index into values(), so an out-of-range ordinal throws
        // ArrayIndexOutOfBoundsException; without the extra, ENROLLMENT is used.
        screenType = Constants.ScreenType.values()[intent.getIntExtra(Constants.KEY_SCREEN_TYPE, Constants.ScreenType.ENROLLMENT.ordinal())];
        classLevel = intent.getIntExtra(Constants.KEY_CLASS_LEVEL, 0);
        selectedPosition = intent.getIntExtra(Constants.KEY_SELECTED_POSITION, 0);


        // The fields are filled before super.onCreate so they already hold the intent values while
        // the parent's creation logic runs.
        super.onCreate(savedInstanceState);
    }

    /**
     * Session id plus location ids sent as strings; missing preferences become "0" for ids and ""
     * for the session and r_level, e.g. districts stored as 12 is sent as "12".
     */
    private HashMap buildUserParams() {
        HashMap<String, String> requestParams = new HashMap<>();
        requestParams.put(Constants.KEY_SESSION_ID, AppPreferences.getString("u_session_id", ""));
        requestParams.put("districts_id", "" + AppPreferences.getInt("districts", 0));
        requestParams.put("tehsils_id", "" + AppPreferences.getInt("tehsils", 0));
        requestParams.put("markazes_id", "" + AppPreferences.getInt("markazes", 0));
        requestParams.put("schools_id", "" + AppPreferences.getInt("schools", 0));
        requestParams.put("r_level", AppPreferences.getString("r_level", ""));
        requestParams.put(Constants.KEY_REQUEST_FLAG, "" + 0);
        return requestParams;
    }

    /**
     * Same location ids as buildUserParams, but without session id, r_level or request flag.
     */
    private HashMap buildDistrictParams() {
        HashMap<String, String> requestParams = new HashMap<>();

        requestParams.put("districts_id", "" + AppPreferences.getInt("districts", 0));
        requestParams.put("tehsils_id", "" + AppPreferences.getInt("tehsils", 0));
        requestParams.put("markazes_id", "" + AppPreferences.getInt("markazes", 0));
        requestParams.put("schools_id", "" + AppPreferences.getInt("schools", 0));
        Log.e("request",requestParams.toString());
        return requestParams;
    }

    /**
     * A button-less progress dialog, registered as the current alert so the fetch callbacks can
     * later dismiss it or turn it into an error.
     */
    private void showLoadingDialog() {
        SweetAlertDialog alert = AppUtil.showDialog(this, "Please wait for few moments", "Loading data",
                getString(R.string.app_name), null, null, null, SweetAlertDialog.PROGRESS_TYPE);
        alert.hideConfirmButton();
        alert.showCancelButton(false);
        setCurrentAlert(alert);
    }

    /**
     * The error dialog keeps its confirm button but no cancel button, and becomes the current
     * alert.
     */
    private void showNoInternetDialog() {
        SweetAlertDialog alert = AppUtil.showDialog(this, "Connect to internet.", "No Internet",
                getString(R.string.app_name), null, null, null, SweetAlertDialog.ERROR_TYPE);
        alert.showCancelButton(false);
        setCurrentAlert(alert);
    }


}
