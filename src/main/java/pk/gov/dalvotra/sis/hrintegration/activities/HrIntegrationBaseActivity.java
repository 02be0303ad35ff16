/*
 * Base activity that, once permissions are ready, sets up the action bar and a navigation drawer
 * filled from GridRepository items, and registers local broadcast receivers for sync completion,
 * data refresh, session events and connectivity changes; onDestroy unregisters them. The options
 * menu leads to the home screen, a sync confirmation, logout, the about dialog and a
 * change-password dialog, whose input is validated and then posted through postRequest to
 * SyncManager. One static progressDialog is shared by the loading, sync, user-manual and password
 * flows, and dismissDialog closes it from receivers and response handlers. The user manual is
 * looked up on the server for its URL and version, downloaded only when the version changed or the
 * file is missing, and opened as a PDF. onResume checks the time zone, records the current
 * activity in ScreenMetrics, reloads the drawer and updates the sync icon and the connection
 * subtitle.
 */
package pk.gov.dalvotra.sis.hrintegration.activities;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Html;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.legacy.app.ActionBarDrawerToggle;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import callbacks.ApiCallback;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.volley.VolleyError;
import com.android.volley.NoConnectionError;

import app.data.DatabaseHelper;
import app.adapters.AboutDialog;
import repository.GridRepository;
import app.network.SyncManager;
import display.ScreenMetrics;

import java.io.File;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

import pk.gov.dalvotra.sis.MyApplication;
import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.asynctasks.DownloadManualTask;
import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.listeners.IClickListener;
import pk.gov.dalvotra.sis.listeners.IResponseListener;
import pk.gov.dalvotra.sis.listeners.ITaskResultListener;
import pk.gov.dalvotra.sis.models.GridItem;
import pk.gov.dalvotra.sis.models.Teacher;
import pk.gov.dalvotra.sis.utils.AppPreferences;
import pk.gov.dalvotra.sis.utils.AppUtil;
import pk.gov.dalvotra.sis.utils.Connectivity;
import pk.gov.dalvotra.sis.utils.ScalingUtil;
import pk.gov.dalvotra.sis.views.Dashboard;
import pk.gov.dalvotra.sis.views.teachers.TeachersDashboardActivity;

public class HrIntegrationBaseActivity extends HrIntegrationBasePermissionActivity
        implements View.OnClickListener, IClickListener, ApiCallback {

    /**
     * Static raw list shared by every instance. onPermissionsReady and loadGridItems clear it and
     * refill it from GridRepository. The drawer adapter wraps this same list object, so
     * notifyDataSetChanged after a refill is enough to show the new items. The adapter and
     * DrawerItemClickListener both read items from it by row position.
     */
    public static ArrayList gridItems = new ArrayList<>();
    /**
     * Static and shared across instances. showLoadingDialog and showProgressDialog overwrite it
     * without dismissing the previous dialog, and dismissDialog nulls it. The postRequest
     * response handler recreates it when a dismiss came between request and response.
     */
    private static SweetAlertDialog progressDialog;
    /**
     * The three drawer fields stay null until setupDrawer runs. onOptionsItemSelected and onResume
     * call setupDrawer lazily when they find them null.
     */
    private ActionBarDrawerToggle drawerToggle = null;
    private DrawerLayout drawerLayout = null;
    private ListView drawerList = null;
    /**
     * Read from the EXTRA_SELECTED_ITEM intent extra in onPermissionsReady, defaulting to 0, and
     * used by GridItemAdapter to highlight one row. DrawerItemClickListener fills that extra with
     * the item's class number, so the highlighted row is the one whose position equals that
     * number. For example, an item with class number 3 opens a screen that highlights row 3.
     */
    protected int selectedPosition = 0;
    protected int lastClassNumber = 0;
    protected int lastLayoutId = 0;
    private GridItemAdapter gridAdapter = null;
    protected MenuItem syncMenuItem;
    protected MenuItem dashboardMenuItem;
    /**
     * Set true by a drawer click and reset to false by refreshContent and onResume.
     */
    protected boolean drawerItemClicked = false;
    /**
     * Guards showSyncConfirmDialog against a second confirmation and drives updateMenuIcons. It is
     * set when the confirmation opens and again in syncAppData. It is cleared by Cancel, by the
     * offline branch of syncAppData and by syncCompletedReceiver.
     */
    protected boolean syncInProgress = false;
    /**
     * Lets the first onResume after onCreate do nothing more than clear this flag. Drawer setup
     * and refresh then happen only on later resumes.
     */
    private boolean justCreated = false;

    /**
     * Field initializers run top to bottom, so secondCode is 2 and thirdCode is 3. fourthCode
     * through sixteenthCode add 2 to 14 to secondCode, giving 4 through 16.
     */
    private int baseCode = 1;
    private int secondCode = baseCode + 1;
    private int thirdCode = secondCode + 1;
    private int fourthCode = secondCode + 2;
    private int fifthCode = secondCode + 3;
    private int sixthCode = secondCode + 4;
    private int seventhCode = secondCode + 5;
    private int eighthCode = secondCode + 6;
    private int ninthCode = secondCode + 7;
    private int tenthCode = secondCode + 8;
    private int eleventhCode = secondCode + 9;
    private int twelfthCode = secondCode + 10;
    private int thirteenthCode = secondCode + 11;
    private int fourteenthCode = secondCode + 12;
    private int fifteenthCode = secondCode + 13;
    private int sixteenthCode = secondCode + 14;

    /**
     * Passed to DownloadManualTask in openUserManual. It opens the PDF whatever the result flag
     * and message are.
     */
    private ITaskResultListener taskResultListener = new ITaskResultListener() {

        @Override
        public void onResult(boolean result, String message) {
            openUserManualPdf();
        }
    };

    /**
     * Registered for ACTION_TOKEN_EXPIRED on this activity's LocalBroadcastManager. It closes any
     * progress dialog first, then shows one alert whose title and text depend on the event type.
     */
    BroadcastReceiver tokenExpireReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, final Intent intent) {
            Log.d("AlertDebug", "tokenExpireReceiver");
            dismissDialog();
            String msg;
            // No stored user id (u_id of 0) means no one is signed in. The receiver stops here
            // silently, after the progress dialog has already been closed.
            int tUserId = AppPreferences.getInt("u_id", 0);
            if (tUserId == 0)
                return;
            String title = "Error";
            // The broadcast must carry EXTRA_EVENT_TYPE, since equals is called on the returned
            // string. The logout and token-invalid branches keep the default title "Error".
            if (intent.getStringExtra(Constants.EXTRA_EVENT_TYPE).equals(Constants.EVENT_LOGOUT)) {
                msg = "You have been logged out. Login again or contact administrator ";
            } else if (intent.getStringExtra(Constants.EXTRA_EVENT_TYPE).equals(Constants.EVENT_TOKEN_INVALID)) {
                intent.getStringExtra(Constants.EXTRA_EVENT_MESSAGE);
                msg = getString(R.string.alert_token_invalid);
            } else if (intent.getStringExtra(Constants.EXTRA_EVENT_TYPE).equals(Constants.EVENT_UPDATE_AVAILABLE)) {
                title = getString(R.string.alert_title_update_required);
                msg = "An upgrade for the SIS application is available";
            } else if (intent.getStringExtra(Constants.EXTRA_EVENT_TYPE).equals(Constants.EVENT_SESSION_EXPIRED)) {
                title = getString(R.string.title_error);
                msg = getString(R.string.error_session_expired);
            } else {
                title = getString(R.string.title_error);
                msg = getString(R.string.not_known_error) + " in event handler.";
            }
            // The OK handler reads the event type again. Logout dismisses the alert and signs out.
            // Update-available opens the store listing only for a newer version and leaves the
            // alert open. Any other type just dismisses.
            AppUtil.showDialog(HrIntegrationBaseActivity.this, msg, title,
                    getString(R.string.btn_ok),
                    new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            if (intent.getStringExtra(Constants.EXTRA_EVENT_TYPE).equals(Constants.EVENT_LOGOUT)) {
                                sweetAlertDialog.dismissWithAnimation();
                                logoutUser();
                            } else if (intent.getStringExtra(Constants.EXTRA_EVENT_TYPE).equals(Constants.EVENT_UPDATE_AVAILABLE)) {
                                // The default is the installed version code, so a missing extra
                                // compares equal and nothing opens. For example, installed 40 with
                                // extra 41 gives 40 < 41 and opens the listing, while a missing
                                // extra gives 40 < 40, which is false.
                                int lVersionCode = intent.getIntExtra(Constants.EXTRA_VERSION_CODE, AppUtil.getVersionCode());
                                if (AppUtil.getVersionCode() < lVersionCode) {
                                    openPlayStoreListing();
                                }
                            } else
                                sweetAlertDialog.dismissWithAnimation();
                        }
                    }, null, null, 1);
        }
    };

    /**
     * Registered for ACTION_CONNECTIVITY_CHANGED. It only repaints the green or red subtitle.
     */
    BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, final Intent intent) {
            updateConnectionTitle();
        }
    };

    /**
     * Registered on the application context for the "refresh_data" action. It reloads the drawer
     * items.
     */
    private BroadcastReceiver refreshDataReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, final Intent intent) {
            refreshView();
        }
    };
    /**
     * Ends the sync started by syncAppData. It clears the flag, restores the menu icon, reloads
     * the drawer and closes the "Updating data" loading dialog.
     */
    private BroadcastReceiver syncCompletedReceiver = new BroadcastReceiver() {
        @Override public void onReceive(Context context, final Intent intent) {
            Log.d("AlertDebug", "syncCompletedReceiver");
            syncInProgress = false;
            updateMenuIcons(syncInProgress);
            refreshView();
            dismissDialog();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so the flag is already true during anything super.onCreate
        // triggers.
        justCreated = true;
        Log.d("AlertDebug", "BaseActivity onCreate");
        super.onCreate(savedInstanceState);
    }

    /**
     * The device zone is accepted if any one of three forms matches its constant: the short name
     * without daylight time, the long display name, or the zone ID. Otherwise a dialog sends the
     * user to the system date settings.
     */
    private void checkAutoTimeSettings() {
        TimeZone tz = Calendar.getInstance().getTimeZone();
        if (tz.getDisplayName(false, TimeZone.SHORT).equals(Constants.TIME_ZONE_SHORT_NAME)
                || tz.getDisplayName().equals(Constants.TIME_ZONE_DISPLAY_NAME)
                || tz.getID().equals(Constants.TIME_ZONE_ID))
            return;
        showDateSettingsDialog(getString(R.string.error_incorrect_date));
    }

    private void hideSoftKeyboard() {
        try {
            // Uses ScreenMetrics.currentActivity, which onResume sets. With no focused view,
            // getCurrentFocus returns null, and the resulting exception is caught and printed
            // here.
            InputMethodManager imm = (InputMethodManager) ScreenMetrics.currentActivity.getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(ScreenMetrics.currentActivity.getCurrentFocus().getWindowToken(), 0);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Keeps the sync and reload items for later icon changes. Until this runs, syncMenuItem is
     * null and updateMenuIcons does nothing.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.homemenu, menu);
        syncMenuItem = menu.findItem(R.id.action_sync);
        dashboardMenuItem = menu.findItem(R.id.action_reload);
        updateMenuIcons(syncInProgress);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each unregister has its own try, so one failure does not skip the others. Each uses the
        // same context choice as its registration in onPermissionsReady.
        try {
            LocalBroadcastManager.getInstance(MyApplication.getAppContext()).unregisterReceiver(refreshDataReceiver);
        } catch(Exception ex) {
            ex.printStackTrace();
        }
        try {
            LocalBroadcastManager.getInstance(MyApplication.getAppContext()).unregisterReceiver(syncCompletedReceiver);
        } catch(Exception ex) {
            ex.printStackTrace();
        }
        try {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(tokenExpireReceiver);
        } catch(Exception ex) {
            ex.printStackTrace();
        }
        try {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(connectivityReceiver);
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up the teacher whose teacher_id equals the stored st_id, then builds "personal number
     * - name". It appends an HTML green "Verified" tag when st_mark_status is "correct", so
     * callers must render the result as HTML. With no teacher row and no verified status it
     * returns an empty string; a verified status with no row gives only " (…Verified…)".
     */
    public String getTeacherLabel() {
        String markingStatus = "";
        String teacherInfo = "";
        int stID = AppPreferences.getInt("st_id", 0);
        Teacher st = (Teacher) DatabaseHelper.getInstance().getTeacher("teacher_id = " + stID);
        if(st != null) {
            teacherInfo = AppUtil.getValue(st.getPersonal_no()) + " - " + AppUtil.getValue(st.getPerson_name());
        }
        markingStatus = AppUtil.getValue(AppPreferences.getString("st_mark_status", ""));
        if(markingStatus.contentEquals("correct"))
            teacherInfo = teacherInfo + " (" + "<font color='green'>Verified</font>" + ")";
        return teacherInfo;
    }

    /**
     * Nulling the field after dismissing lets postRequest's response handler see that the dialog
     * is gone. A second call finds null and does nothing.
     */
    public void dismissDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The drawer toggle gets the first chance at each item, so the home icon opens the drawer.
        // The drawer is built lazily if it does not exist yet.
        if (isDrawerEnabled()) {
            if (drawerToggle == null)
                setupDrawer();
            if (drawerToggle != null && drawerToggle.onOptionsItemSelected(item)) {
                return true;
            }
        }
        switch (item.getItemId()) {
            case R.id.action_reload:
                openHomeScreen();
                return true;
            case R.id.action_sync:
                showSyncConfirmDialog();
                return true;
            case R.id.action_Logout:
                showLogoutConfirm();
                return true;
            case R.id.action_about:
                new AboutDialog(this).show();
                return true;
            case R.id.action_changePassword:
                showChangePasswordDialog();
                return true;
            // Items not listed here return false, so the framework handles them.
            default:
                return false;
        }
    }

    /**
     * Yes signs out straight away, and Cancel only dismisses the confirmation.
     */
    private void showLogoutConfirm() {
        SweetAlertDialog.OnSweetClickListener logout = new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                logoutUser();
            }
        };

        SweetAlertDialog.OnSweetClickListener cancel = new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                // cancel action
                sweetAlertDialog.dismissWithAnimation();
            }
        };
        AppUtil.showDialog(
                HrIntegrationBaseActivity.this,
                getString(R.string.alert_confirm_logout),
                getString(R.string.alert_title_logout_required),
                getString(R.string.strYes),
                logout,
                getString(R.string.strCancel),
                cancel,
                3);
    }

    /**
     * OK dismisses the alert and then opens the system date and time settings screen.
     */
    private void showDateSettingsDialog(String msg) {
        AppUtil.showDialog(HrIntegrationBaseActivity.this, msg, getString(R.string.title_incorrect_date),
                getString(R.string.btn_ok),
                new SweetAlertDialog.OnSweetClickListener() {
                             @Override
                             public void onClick(SweetAlertDialog sweetAlertDialog) {
                                 sweetAlertDialog.dismissWithAnimation();
                                 Intent intent = new Intent(Settings.ACTION_DATE_SETTINGS);
                                 startActivity(intent);
                             }
                         }, null, null,
                3);
    }

    /**
     * Needs a stored manual URL; without one it closes the loading dialog and shows the
     * no-internet error. If the requested version equals the stored one and the cached file
     * exists, the cached PDF opens. Otherwise the new version is stored before the download
     * starts, and taskResultListener opens the file afterwards. For example, stored "2" and server
     * "2" with the file present opens at once, while server "3" stores "3" and downloads.
     */
    private void openUserManual(String userManualVersion) {
        String userManualLink = AppPreferences.getString("KEY_USER_MANUAL_URL", "");
        if (AppUtil.getValue(userManualLink).isEmpty()) {
            dismissDialog();
            showErrorDialog(getString(R.string.title_no_internet), getString(R.string.error_network));
            return;
        }
        String currentVersion = AppUtil.getValue(userManualVersion);
        String existingVersion = AppPreferences.getString("KEY_USER_MANUAL_VERSION", "");
        File file = new File(AppUtil.getAppPath(this) + "/sis_user_manual.pdf");
        // The offline path passes "", so it matches only when the stored version is also "" and
        // the file exists. Otherwise "" is stored and the download uses the last saved URL.
        if (currentVersion.contentEquals(existingVersion) && file.exists()) {
            openUserManualPdf();
        } else {
            // new User Manual
            AppPreferences.putString("KEY_USER_MANUAL_VERSION", userManualVersion);
            DownloadManualTask downloadManualTask = new DownloadManualTask(this, userManualLink, taskResultListener);
            downloadManualTask.execute();
        }
    }

    /**
     * Posts empty parameters. A network error or a JSONException from building the request falls
     * back to openUserManual(""). A successful reply saves the URL and passes the server's version
     * on.
     */
    private void requestUserManual() {
        HashMap params = new HashMap();
        try {
            SyncManager.getInstance().postRequestToServer(params, Constants.ENDPOINT_USER_MANUAL, new IResponseListener() {
                @Override
                public void onError(VolleyError error) {
                    openUserManual("");
                }

                @Override
                public void onResponse(String response) {
                    String version = "";
                    try {
                        JSONObject jsonData = new JSONObject(response);
                        // When success is false or the JSON is malformed, version stays "" and the
                        // URL saved earlier is kept.
                        if (jsonData.getBoolean("success")) {
                            String url = jsonData.getJSONObject("data").getString("user_manual_url");
                            version = jsonData.getJSONObject("data").getString("user_manual_version");
                            AppPreferences.putString("KEY_USER_MANUAL_URL", url);

                        }

                    } catch (Exception ex) {
                        Log.d("Exception", ex + "");
                    }
                    openUserManual(version);
                }
            });
        } catch(JSONException e) {
            openUserManual("");
        }
    }

    /**
     * Storage must be mounted and writable before anything else. A loading dialog then covers
     * either the online lookup or the offline cached path, and openUserManual or openUserManualPdf
     * closes it.
     */
    private void loadUserManual() {
        if(AppUtil.isExternalStorageAvailable() == false || AppUtil.isExternalStorageReadOnly() == true) {
            String title = "Error";
            String msg = "Manual cannot be loaded because storage space is not available";
            String posBtn = getString(R.string.btn_ok);
            AppUtil.showDialog(HrIntegrationBaseActivity.this, msg, title,
                    posBtn,
                    null, null, null,
                    3);
        } else {
            showLoadingDialog("Loading Manual");
            if(Connectivity.isConnected(this))
                requestUserManual();
            else
                openUserManual("");
        }
    }

    /**
     * The teacher role goes to TeachersDashboardActivity. Any other role goes to Dashboard, with
     * the selected month reset to the current one first. The clear-task flags make the new screen
     * the only activity in its task, and finish closes this one.
     */
    private void openHomeScreen() {
        Intent intent = new Intent();
        if(AppPreferences.getString("r_level", Constants.DEFAULT_ROLE_LEVEL).contentEquals(Constants.TEACHER_ROLE_LEVEL))
            intent.setClass(this, TeachersDashboardActivity.class);
        else {
            intent.setClass(this, Dashboard.class);
            AppPreferences.putString(Constants.KEY_SELECTED_MONTH, AppUtil.getTodaysMonthFormat());
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    private void openUserManualPdf() {
        // Closes the loading dialog whether or not the PDF opens.
        dismissDialog();
        String userManualFileName = "";
        String userManualLink = AppPreferences.getString("KEY_USER_MANUAL_URL", "");
        int index = userManualLink.lastIndexOf("/");
        userManualFileName = userManualLink.substring(index);
        // Always opens the fixed local name sis_user_manual.pdf under the app path, which is the
        // same name openUserManual checks.
        File file = new File(AppUtil.getAppPath(this) + "/sis_user_manual.pdf");
        try {
            AppUtil.openPdfFile(this, file);
        } catch (Exception ex) {
            showErrorDialog(getString(R.string.title_error), "Pdf could not be opened.Install some pdf viewer from play store.");
        }
    }

    private void refreshView() {
        refreshContent();
    }

    /**
     * Below API 23, permissions are granted at install time, so the answer is always true there.
     * From API 23 on, both read and write storage must be granted.
     */
    public boolean hasStoragePermissions() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        return (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) &&
                (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
    }


    /**
     * Depends on gridAdapter, which onPermissionsReady creates. Refilling the shared list and
     * notifying the adapter updates the drawer in place.
     */
    private void loadGridItems() {
        if (isDrawerEnabled()) {
            GridRepository gridRepository = GridRepository.getInstance();
            gridItems.clear();
            gridItems.addAll(gridRepository.getGridItems());
            gridAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Checks run in order: all three fields non-empty, then a new password of at least 8
     * characters, then new equal to confirm. The first failure shows a toast and stops. For
     * example, a 7-character new password gets the length toast even if the confirmation also
     * differs.
     */
    private void validatePasswordChange(String old, String newPass, String confirm) {
        if(!old.isEmpty() && !newPass.isEmpty() && !confirm.isEmpty()) {
            if(newPass.length() < 8) {
                Toast.makeText(this, getString(R.string.lbl_error_length), Toast.LENGTH_SHORT).show();
                return;
            }
            if(!newPass.equals(confirm)) {
                Toast.makeText(this, getString(R.string.lbl_error_no_match), Toast.LENGTH_SHORT).show();
                return;
            }
            requestPasswordChange(old, newPass, confirm);
        } else
            Toast.makeText(this, getString(R.string.error_incomplete), Toast.LENGTH_SHORT).show();
    }

    /**
     * When offline, only an error dialog appears and no progress dialog. When online, the progress
     * dialog is shown before posting so that postRequest's response handler can turn it into the
     * result.
     */
    private void requestPasswordChange(String old, String newPass, String confirm) {
        if(Connectivity.isConnected(this) == false) {
            showErrorDialog(getString(R.string.title_no_internet), getString(R.string.error_network));
            return;
        }
        showProgressDialog(getString(R.string.title_change_pass), getString(R.string.lbl_changing_pass));
        HashMap params = new HashMap();
        // The stored username is sent along with the old, new and confirm passwords.
        params.put("u_username", "" + AppPreferences.getString("u_username", ""));
        params.put(Constants.KEY_OLD_PASSWORD, old);
        params.put(Constants.KEY_NEW_PASSWORD, newPass);
        params.put(Constants.KEY_CONFIRM_PASSWORD, confirm);
        postPasswordChange(params);
    }

    private void postPasswordChange(HashMap params) {
        postRequest(Constants.ENDPOINT_CHANGE_PASSWORD, params);
    }

    /**
     * Requires a support action bar on this activity. Builds the drawer at the end when it is
     * enabled.
     */
    private void setupActionBar() {
        getSupportActionBar().setLogo(R.drawable.ic_app_logo_white);
        getSupportActionBar().setDisplayUseLogoEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.colorPrimary)));
        getSupportActionBar().setHomeButtonEnabled(true);
        if (isDrawerEnabled())
            setupDrawer();
    }

    /**
     * Always true here. A subclass can override it to skip the drawer code.
     */
    public boolean isDrawerEnabled() {
        return true;
    }

    /**
     * Both built-in buttons are hidden, so the save button in the custom layout is the only
     * action. Validation failures show only toasts, so the dialog stays open for correction. This
     * dialog is not progressDialog, so dismissDialog does not close it.
     */
    private void showChangePasswordDialog() {
        View dialogLayout = getLayoutInflater().inflate(R.layout.change_password_dialog, null);
        (new ScalingUtil(this)).scaleRootView(dialogLayout);
        SweetAlertDialog passwordDialog = new SweetAlertDialog(this, SweetAlertDialog.NORMAL_TYPE);
        passwordDialog.setCustomView(dialogLayout);
        passwordDialog.hideConfirmButton();
        passwordDialog.showCancelButton(false);
        final EditText oldPass = (EditText) dialogLayout.findViewById(R.id.oldPasswordEt);
        final EditText newPass = (EditText) dialogLayout.findViewById(R.id.newPasswordEt);
        final EditText conPass = (EditText) dialogLayout.findViewById(R.id.confirmPasswordEt);

        View btnChangePass = dialogLayout.findViewById(R.id.savePasswordBtn);
        btnChangePass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String old = oldPass.getText().toString();
                String nPass = newPass.getText().toString();
                String confirm = conPass.getText().toString();
                validatePasswordChange(old, nPass, confirm);
            }
        });
        passwordDialog.show();
    }

    /**
     * Shows one OK button that only dismisses the alert.
     */
    private void showErrorDialog(String title, String msg) {
        SweetAlertDialog.OnSweetClickListener done = new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
            }
        };
        AppUtil.showDialog(HrIntegrationBaseActivity.this, msg, title, getString(R.string.btn_ok), done, null, null, 3);
    }

    /**
     * Clears the session through AppUtil and then shows the login screen.
     */
    public void logoutUser() {
        AppUtil.logout(this);
        AppUtil.showLoginScreen(this);
    }

    /**
     * Opens the app's store listing with an ACTION_VIEW intent.
     */
    private void openPlayStoreListing() {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=pk.gov.dalvotra.sis")));
    }

    private void showSyncConfirmDialog() {
        SweetAlertDialog.OnSweetClickListener syncData = new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
                syncAppData();
            }
        };
        SweetAlertDialog.OnSweetClickListener cancel = new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
                syncInProgress = false;
            }
        };
        // Setting the flag while the confirmation is showing stops repeated taps from stacking
        // dialogs. Cancel clears it, and Yes hands over to syncAppData.
        if (!syncInProgress) {
            syncInProgress = true;
            AppUtil.showDialog(HrIntegrationBaseActivity.this,
                    getString(R.string.error_sync_required),
                    getString(R.string.alert_title_refresh_required),
                    getString(R.string.strYes),
                    syncData,
                    getString(R.string.strCancel),
                    cancel,
                    3);
        }
    }

    /**
     * While a sync runs, the icon is disabled. Otherwise it is enabled: a refresh icon when auto
     * sync is off, and with auto sync on, a warning icon when offline activities are pending or a
     * cloud icon when none are. The offline activities are counted from the database on every
     * call.
     */
    private void updateMenuIcons(boolean isSyncInProgress) {
        if (syncMenuItem != null) {
            boolean autoSync = AppPreferences.getBoolean(Constants.KEY_AUTO_SYNC, true);
            if (isSyncInProgress) {
                syncMenuItem.setEnabled(false);
                syncMenuItem.setIcon(R.drawable.ic_action_favorite);
            } else {
                if (!autoSync) {
                    syncMenuItem.setEnabled(true);
                    syncMenuItem.setIcon(R.drawable.ic_refresh_black);
                } else {
                    DatabaseHelper dbHelper = DatabaseHelper.getInstance();
                    if (dbHelper.getOfflineActivities().size() > 0) {
                        syncMenuItem.setEnabled(true);
                        syncMenuItem.setIcon(R.drawable.ic_exclamation_mark);
                    } else {
                        syncMenuItem.setEnabled(true);
                        syncMenuItem.setIcon(R.drawable.ic_cloud_ok);
                    }
                }
            }
        }
    }

    /**
     * When offline, the flag is reset and only an error appears. When online, the loading dialog
     * and disabled icon stay until syncCompletedReceiver handles ACTION_SYNC_COMPLETED.
     */
    protected void syncAppData() {
        if (!Connectivity.isConnected(this)) {
            syncInProgress = false;
            AppUtil.showDialog(
                    HrIntegrationBaseActivity.this,
                    getString(R.string.error_network),
                    getString(R.string.title_error),
                    getString(R.string.btn_ok),
                    null,
                    null,
                    null,
                    1
            );
            return;
        }
        syncInProgress = true;
        showLoadingDialog("Updating data");
        updateMenuIcons(syncInProgress);
        AppUtil.syncAppData("1");
    }

    /**
     * Its response handler assumes a password-change reply: it uses the password titles and signs
     * out on success.
     */
    protected void postRequest(final String endPoint, HashMap para) {

        IResponseListener responseListener = new IResponseListener() {
            @Override
            public void onError(VolleyError error) {
                // The progress dialog is closed for every error. Only these two error types get a
                // dialog.
                dismissDialog();
                // Only a NoConnectionError, or an error caused by UnknownHostException, shows the
                // network dialog. Other errors just close the progress dialog.
                if ((error != null && error instanceof NoConnectionError)
                        || (error != null && error.getCause() != null && error.getCause() instanceof UnknownHostException)) {
                    showErrorDialog(getString(R.string.network_error_title), getString(R.string.network_error_message));
                }
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject data = new JSONObject(response);
                    if (progressDialog == null)
                        showProgressDialog(getString(R.string.title_change_pass), "");
                    // The server message is shown first. On success it is replaced with the local
                    // password_changed text; on failure it stays under an error title.
                    progressDialog.setContentText(data.getString("message"));
                    if (data.getBoolean("success")) {
                        progressDialog.setContentText(getString(R.string.password_changed));
                        progressDialog.changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                        progressDialog.setConfirmText(getString(R.string.btn_ok));
                        // Confirming success signs the user out, which leads to the login screen.
                        progressDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismissWithAnimation();
                                logoutUser();
                            }
                        });
                    } else {
                        progressDialog.setTitleText(getString(R.string.title_error));
                        progressDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
                        progressDialog.setConfirmText(getString(R.string.btn_ok));
                        progressDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismissWithAnimation();
                            }
                        });

                    }
                } catch (JSONException ex) {
                    // A reply that is not valid JSON, or lacks message or success, closes the
                    // dialog and shows the generic network error.
                    ex.printStackTrace();
                    progressDialog.dismissWithAnimation();
                    showErrorDialog(getString(R.string.network_error_title), getString(R.string.network_error_message));
                }
            }
        };

        try {
            SyncManager.getInstance().postRequestToServer(para, endPoint, responseListener);
        } catch (JSONException e) {
            e.printStackTrace();
            progressDialog.dismissWithAnimation();
        }
    }

    /**
     * Called by the refresh and sync receivers, by onResume and by initAppData.
     */
    public void refreshContent() {
        drawerItemClicked = false;
        if (isDrawerEnabled())
            loadGridItems();
    }

    /**
     * Not cancellable and has no confirm button, so it closes only through dismissDialog or code
     * that changes it.
     */
    public void showLoadingDialog(String title) {
        progressDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        progressDialog.setCancelable(false);
        progressDialog.setTitleText(title);
        progressDialog.setContentText(getString(R.string.lbl_please_wait));
        progressDialog.hideConfirmButton();
        progressDialog.show();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onSuccess(JSONObject data, String response) {

    }

    @Override
    public void onFailure(String error, String message) {

    }

    public void showProgressDialog(String title, String msg) {
        Log.d("AlertDebug", "New Alert created");
        // Same as showLoadingDialog, but with a caller-given message. requestPasswordChange uses
        // it, and postRequest's response handler also uses it to recreate the dialog.
        progressDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        progressDialog.setCancelable(false);
        progressDialog.setTitleText(title);
        progressDialog.setContentText(msg);
        progressDialog.hideConfirmButton();
        progressDialog.show();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Only syncs the toggle indicator when setupDrawer has already built the toggle and found
        // the layout.
        if (isDrawerEnabled() && drawerToggle != null && drawerLayout != null)
            drawerToggle.syncState();
    }

    public void setupDrawer() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The drawer views are found by id in the current content view. The list is optional, and
        // a missing layout skips the shadow and listener.
        getSupportActionBar().setDisplayOptions(15);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawerList = (ListView) findViewById(R.id.left_drawer);
        if (drawerList != null) {
            drawerList.setSelector(R.drawable.white_layer);
            drawerList.setOnItemClickListener(new DrawerItemClickListener());
        }
        // The toggle is built with ScreenMetrics.currentActivity rather than this activity, so it
        // relies on that having been set.
        drawerToggle = new ActionBarDrawerToggle(ScreenMetrics.currentActivity, drawerLayout, R.drawable.ic_action_menu,
                R.string.menu_open, R.string.menu_close) {

            @Override
            public void onDrawerOpened(View drawerView) {
                invalidateOptionsMenu(); // creates call to onPrepareOptionsMenu()
                // Closes the keyboard whenever the drawer opens.
                hideSoftKeyboard();
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                invalidateOptionsMenu(); // creates call to onPrepareOptionsMenu()
            }
        };
        if (drawerLayout != null) {
            drawerLayout.setDrawerShadow(R.drawable.drawer_shadow, GravityCompat.START);
            drawerLayout.setDrawerListener(drawerToggle);
        }
        if (drawerToggle != null && drawerLayout != null)
            drawerToggle.syncState();
    }

    @Override
    public void onResume() {
        super.onResume();
        // every branch re-checks the device time zone
        if(Settings.System.getInt(this.getContentResolver(), "auto_time", 0) == 0) {
            checkAutoTimeSettings();
        }
        else if(Settings.System.getInt(this.getContentResolver(), "auto_time_zone", 0) == 0) {
            checkAutoTimeSettings();
        }
        else {
            checkAutoTimeSettings();
        }

        // Recording this activity lets hideSoftKeyboard and setupDrawer act on the visible screen.
        ScreenMetrics.setCurrentActivity(this);
        drawerItemClicked = false;
        // The first resume after creation, or any resume while permissions are not all granted,
        // only clears the flag. Later resumes rebuild a missing drawer and reload its items.
        if(justCreated || !allGranted)
            justCreated = false;
        else {
            if (drawerList == null || drawerToggle == null)
                setupDrawer();
            refreshContent();
        }

        // The icon and subtitle are refreshed on every resume, since sync state or connectivity
        // may have changed while paused.
        updateMenuIcons(syncInProgress);
        updateConnectionTitle();
    }

    /**
     * Empty hook that subclasses can override. initAppData calls it after ScreenMetrics.init and
     * before refreshContent.
     */
    public void onInitialized() {

    }

    public void initAppData() {
        ScreenMetrics.init(this);
        onInitialized();
        refreshContent();
    }

    public void updateConnectionTitle() {
        // The colour resource's int value is written as a decimal number into the font colour
        // attribute of the subtitle HTML.
        if(Connectivity.isConnected(this)) {
            // Green color
            getSupportActionBar().setSubtitle(Html.fromHtml("<font color='" + getResources().getColor(R.color.app_color_green) + "'>" + getString(R.string.connected) + "</font>"));
        } else {
            // Red color
            getSupportActionBar().setSubtitle(Html.fromHtml("<font color='" + getResources().getColor(R.color.app_color_red) + "'>" + getString(R.string.disconnected) + "</font>"));
        }
    }

    @Override
    public void onPermissionsReady() {
        super.onPermissionsReady();
        // The intent extra, when present, decides which drawer row the adapter highlights.
        if (getIntent() != null && getIntent().hasExtra(Constants.EXTRA_SELECTED_ITEM))
            selectedPosition = getIntent().getIntExtra(Constants.EXTRA_SELECTED_ITEM, 0);

        ScreenMetrics.init(this);
        setupActionBar();

        // The sync and refresh receivers use the application context and the other two use this
        // activity. onDestroy unregisters each on the matching instance.
        LocalBroadcastManager.getInstance(MyApplication.getAppContext()).registerReceiver(syncCompletedReceiver,
                new IntentFilter(Constants.ACTION_SYNC_COMPLETED));
        LocalBroadcastManager.getInstance(MyApplication.getAppContext()).registerReceiver(refreshDataReceiver,
                new IntentFilter("refresh_data"));
        LocalBroadcastManager.getInstance(this).registerReceiver(tokenExpireReceiver,
                new IntentFilter(Constants.ACTION_TOKEN_EXPIRED));
        LocalBroadcastManager.getInstance(this).registerReceiver(connectivityReceiver,
                new IntentFilter(Constants.ACTION_CONNECTIVITY_CHANGED));

        if (isDrawerEnabled()) {
            GridRepository gridRepository = GridRepository.getInstance();
            gridItems.clear();
            gridItems.addAll(gridRepository.getGridItems());
            // setupDrawer must run before the adapter is attached, because it assigns drawerList
            // from the left_drawer view.
            setupDrawer();
            gridAdapter = new GridItemAdapter(this, R.layout.drawer_list_item, gridItems);
            drawerList.setAdapter(gridAdapter);
            gridAdapter.notifyDataSetChanged();
        }
        // initAppData runs only after the app has been initialized and when the stored role equals
        // DEFAULT_ROLE_LEVEL.
        if(AppPreferences.getBoolean("app_initialized", false) && AppPreferences.getString("r_level", "").equals(Constants.DEFAULT_ROLE_LEVEL))
            initAppData();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Checks both storage permissions again instead of reading grantResults. Loads the
            // manual only when both are granted.
            case 15: {
                if (!hasStoragePermissions()) {
                    AppUtil.showDialog(HrIntegrationBaseActivity.this,
                            "Manual cannot be loaded as you have denied required permissions",
                            "Error",
                            getString(R.string.btn_ok),
                            null, null, null,
                            3);
                } else {
                    loadUserManual();
                }
                break;
            }
        }
    }

    /**
     * Renders each drawer row from the shared gridItems list by position. The row layout's root
     * view must be a TextView, because every row is cast to one.
     */
    private class GridItemAdapter extends ArrayAdapter {
        public GridItemAdapter(Context context, int resource, List objects) {
            super(context, resource, objects);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = super.getView(position, convertView, parent);
            if(view != null) {
                // Only the row at selectedPosition gets the selected text colour and background.
                if(position == selectedPosition) {
                    ((TextView)view).setTextColor(getResources().getColor(R.color.text_primary_selected));
                    ((TextView)view).setBackgroundColor(getResources().getColor(R.color.page_background));
                }
            }
            // Shows the item's title in place of the default toString text set by super.getView.
            GridItem gridItem = (GridItem) gridItems.get(position);
            ((TextView)view).setText(gridItem.getTitle());
            return view;
        }

        /**
         * Drop-down rows get black text and the item title. Any cast or index failure is caught
         * and printed.
         */
        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            View view = super.getDropDownView(position, convertView, parent);
            if(view != null) {
                try {
                    ((TextView) view).setTextColor(Color.BLACK);
                    ((TextView) view).setText(((GridItem) gridItems.get(position)).getTitle());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            return view;
        }
    }

    /**
     * Closes the drawer, then opens the item's screen class with its screen type ordinal, class
     * number and layout id. The class number also goes into EXTRA_SELECTED_ITEM so the next screen
     * highlights that row. The month is reset to the current one, and this activity finishes.
     */
    private class DrawerItemClickListener implements ListView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView parent, View view, int position, long id) {
            if(drawerLayout != null && drawerList != null) {
                drawerLayout.closeDrawer(drawerList);
            }
            drawerItemClicked = true;
            GridItem item = (GridItem) gridItems.get(position);
            Intent intent = new Intent();
            AppPreferences.putString(Constants.KEY_SELECTED_MONTH, AppUtil.getTodaysMonthFormat());
            intent.setClass(HrIntegrationBaseActivity.this, item.getGrid_class());
            intent.putExtra(Constants.EXTRA_SCREEN_TYPE, item.getScreenType().ordinal());
            intent.putExtra(Constants.EXTRA_CLASS_NUMBER, item.getClass_number());
            intent.putExtra(Constants.EXTRA_SELECTED_ITEM, item.getClass_number());
            intent.putExtra(Constants.EXTRA_LAYOUT_ID, item.getLayout_id());
            startActivity(intent);
            finish();
        }
    }
}
