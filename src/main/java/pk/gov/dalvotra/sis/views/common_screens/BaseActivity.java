/*
 * Provides the shared base for the app's screens. Once the permission base class reports
 * readiness, it builds the action bar, fills a navigation drawer from GridRepository and registers
 * local broadcast receivers for sync completion, data refresh, token expiry and last-sync updates;
 * onDestroy unregisters them. One static SweetAlertDialog reference, currentAlert, is shared by
 * all instances: show methods replace it, dismiss methods null it, and the sync, role switching,
 * password change and user manual callbacks update it in place. Menu actions pass through a
 * confirmation or input dialog before requests are posted through SyncManager, and results come
 * back through listeners and broadcasts. onResume checks the device time zone and, on a resume not
 * directly after onCreate, rebuilds the drawer and reloads its items.
 */
package pk.gov.dalvotra.sis.views.common_screens;

import app.data.DatabaseHelper;

import android.Manifest;
import android.app.AlertDialog;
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
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.core.app.ActivityCompat;
import androidx.legacy.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.volley.VolleyError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.google.gson.Gson;

import java.io.File;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pk.gov.dalvotra.sis.MyApplication;
import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.asynctasks.DownloadManualTask;
import pk.gov.dalvotra.sis.asynctasks.ProcessLoginTask;
import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.listeners.FCMTokenListener;
import pk.gov.dalvotra.sis.listeners.IClickListener;
import pk.gov.dalvotra.sis.listeners.IResponseListener;
import pk.gov.dalvotra.sis.listeners.ITaskResultListener;
import pk.gov.dalvotra.sis.models.AeoMarkaz;
import pk.gov.dalvotra.sis.models.GridItem;
import pk.gov.dalvotra.sis.models.Teacher;
import pk.gov.dalvotra.sis.utils.AppPreferences;
import pk.gov.dalvotra.sis.utils.AppUtil;
import pk.gov.dalvotra.sis.utils.Connectivity;
import pk.gov.dalvotra.sis.utils.ScalingUtil;
import pk.gov.dalvotra.sis.views.BasePermissionActivity;
import pk.gov.dalvotra.sis.views.Dashboard;
import pk.gov.dalvotra.sis.views.teachers.TeachersDashboardActivity;

import app.adapters.AboutDialog;
import display.ScreenMetrics;
import repository.GridRepository;
import app.network.SyncManager;

/**
 * Subclasses supply the layout and may override onInitialized, isDrawerEnabled, onClick and
 * onItemClick. Of the interface methods, only onComplete does work here; it handles a notification
 * token result.
 */
public class BaseActivity extends BasePermissionActivity implements View.OnClickListener, IClickListener, FCMTokenListener {

    /**
     * Static, so every BaseActivity instance shares it, and it holds whichever progress or alert
     * dialog was shown last; null means no dialog is tracked. The update methods change it in
     * place, the dismiss methods close it and reset it to null, and the network listeners below
     * read it when their responses arrive.
     */
    private static SweetAlertDialog currentAlert;

    /**
     * Stays null until setupDrawer runs. onPostCreate skips syncState while it is null, and
     * onOptionsItemSelected calls setupDrawer when it is still missing.
     */
    private ActionBarDrawerToggle drawerToggle = null;

    /**
     * Looked up by id in the subclass layout, so both stay null when that layout has no drawer;
     * the code null-checks them before use.
     */
    private DrawerLayout drawerLayout = null;
    private ListView drawerList = null;

    /**
     * Assigned in onCreateOptionsMenu, so they are null until the menu is inflated;
     * updateMenuItems leaves the icon unchanged in that case.
     */
    protected MenuItem syncMenuItem;
    protected MenuItem refreshMenuItem;
    protected MenuItem switchRoleMenuItem;
    /**
     * Static raw list shared across instances and also held by the drawer adapter. Clearing and
     * refilling it in place, then calling notifyDataSetChanged, refreshes the drawer. The click
     * handler and the adapter read items from it by row position and cast them to GridItem.
     */
    public static ArrayList gridItems = new ArrayList<>();
    protected LinearLayout.LayoutParams[] layoutParamsArray;
    /**
     * Row index the drawer adapter highlights. onPermissionsReady reads it from the launching
     * intent; it stays at 0 on a new instance when that extra is absent.
     */
    protected int selectedPosition = 0;
    protected int pendingCount = 0;
    protected int retryCount = 0;
    private GridItemAdapter gridAdapter = null;
    /**
     * Set to true when a drawer item launches another screen, and reset to false in reloadData and
     * onResume.
     */
    protected boolean isNavigating = false;
    /**
     * True from the moment the sync confirmation is shown until one of three things happens: the
     * sync-completed broadcast arrives, the user cancels, or no connection is found. While it is
     * set, showSyncDialog ignores taps and updateMenuItems shows a disabled loading icon.
     */
    protected boolean isSyncing = false;

    private Menu optionsMenu;

    /**
     * Set in onCreate and cleared by the first onResume, so onResume reloads only on later
     * resumes. Example: onCreate then onResume takes the else branch and sets it to false; after
     * onPause, the next onResume sees false and, with permissions granted, reloads the drawer
     * data.
     */
    private boolean isCreated = false;

    /**
     * Each value is one more than the one before: idSlot2 is 2, idSlot4 is 2 + 2 = 4 and idSlot16
     * is 2 + 14 = 16, so every idSlotN equals N.
     */
    private int idSlot1 = 1;
    private int idSlot2 = idSlot1 + 1;
    private int idSlot3 = idSlot2 + 1;
    private int idSlot4 = idSlot2 + 2;
    private int idSlot5 = idSlot2 + 3;
    private int idSlot6 = idSlot2 + 4;
    private int idSlot7 = idSlot2 + 5;
    private int idSlot8 = idSlot2 + 6;
    private int idSlot9 = idSlot2 + 7;
    private int idSlot10 = idSlot2 + 8;
    private int idSlot11 = idSlot2 + 9;
    private int idSlot12 = idSlot2 + 10;
    private int idSlot13 = idSlot2 + 11;
    private int idSlot14 = idSlot2 + 12;
    private int idSlot15 = idSlot2 + 13;
    private int idSlot16 = idSlot2 + 14;

    protected Constants.ScreenType screenType;

    /**
     * Holds the text of the radio button last checked in the role switch dialog.
     */
    String selectedRoleLabel = "";

    /**
     * Empty hook that initActivity runs after ScreenMetrics.init and before reloadData, so an
     * override can prepare state that the reload then uses.
     */
    public void onInitialized() {}

    /**
     * Before API 23 there are no runtime permissions, so access is taken as granted at install.
     * From API 23 on, both read and write external storage must be granted, and one missing is
     * enough to return false.
     */
    public boolean hasStoragePermission() {
        //Getting the permission status
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        } else {
            int result1 = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
            int result2 = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);


            if (result1 == PackageManager.PERMISSION_GRANTED && result2 == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {
                return false;
            }
        }


    }

    /**
     * May return null when no dialog is tracked or the last one was dismissed through this class.
     */
    protected SweetAlertDialog getAlertDialog() {
        return currentAlert;
    }

    /**
     * Changes the existing dialog's type and text without creating a new one. Nothing happens when
     * the activity is finishing or no dialog is tracked.
     */
    public void updateAlert(int alertType, String alertMessage) {

        if (!isFinishing()) {
            if (currentAlert != null) {
                currentAlert.changeAlertType(alertType);
                currentAlert.setContentText(alertMessage);
            }
        }
    }

    public void updateAlertTitle(String alertTitle) {

        if (!isFinishing()) {
            if (currentAlert != null) {
                currentAlert.setTitleText(alertTitle);
            }
        }
    }

    /**
     * Builds an HTML label such as "123 - Name (<font color='green'>Verified</font>)" for the
     * teacher whose id is stored under st_id, so callers must render it as HTML. When no matching
     * teacher row exists the label starts empty. The Verified suffix is added only when
     * st_mark_status equals "correct", whether or not a teacher was found.
     */
    public String getTeacherLabel() {

        int stID = AppPreferences.getInt("st_id", 0);

        String label = "";

        // The selection clause is built by string concatenation; with st_id unset it reads
        // "teacher_id = 0".
        Teacher teacher = (Teacher) DatabaseHelper.getInstance().getTeacher("teacher_id" + " = " + stID);
        if (teacher != null) {

            label = AppUtil.getValue(teacher.getPersonal_no())
                    + " - " + AppUtil.getValue(teacher.getPerson_name());

        }
        String verificationStatus = AppUtil.getValue(AppPreferences.getString("st_mark_status", ""));
        if (verificationStatus.contentEquals("correct")) {
            label += " " + "(<font color=\'green\'>Verified</font>)";
        }

        return label;
    }

    /**
     * Closes the tracked dialog at once and clears the static reference, so later updates cannot
     * reach a closed dialog. While the activity is finishing, the call does nothing and the
     * reference is kept.
     */
    public void dismissProgressDialog() {
        if (!isFinishing()) {
            if (currentAlert != null) {
                currentAlert.dismiss();
                currentAlert = null;
            }
        }
    }

    /**
     * Works like dismissProgressDialog but uses the library's closing animation. The reference is
     * cleared immediately, before the animation ends.
     */
    public void dismissAlertAnimated() {
        if (!isFinishing()) {
            if (currentAlert != null) {
                currentAlert.dismissWithAnimation();
                currentAlert = null;
            }
        }
    }

    /**
     * Needs a support action bar and an already-set layout, because it calls getSupportActionBar
     * directly and finds the drawer views by id. It runs from setupActionBar, from onResume when
     * the drawer is missing and from onOptionsItemSelected when the toggle is null; each run
     * replaces the toggle and the drawer listener.
     */
    public void setupDrawer() {
        // Method to set up the navigation drawer which may be reused in activities

        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_drawer);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        drawerLayout = (DrawerLayout) findViewById(R.id.drawerLayout);
        drawerList = (ListView) findViewById(R.id.left_drawer);
        if (drawerList != null) {
            drawerList.setSelector(R.drawable.list_selector);
            drawerList.setOnItemClickListener(new GridItemClickListener());
        }

        // The toggle is bound to ScreenMetrics.currentActivity rather than to this, so that
        // reference must already point at this screen when the drawer is built.
        drawerToggle = new ActionBarDrawerToggle(ScreenMetrics.currentActivity,
                drawerLayout,
                R.drawable.ic_drawer,
                R.string.open,
                R.string.close) {
            @Override
            public void onDrawerOpened(View view) {
                // Invalidating the menu makes the framework rebuild it, so onCreateOptionsMenu
                // runs again and recomputes the sync icon and the role item's visibility.
                invalidateOptionsMenu();
                // Hides the soft keyboard so it does not stay over the open drawer.
                hideKeyboard();
            }

            @Override
            public void onDrawerClosed(View view) {
                invalidateOptionsMenu();
            }
        };

        // Guarded because a subclass layout may lack the drawer; in that case the toggle is
        // created but never attached.
        if (drawerLayout != null) {
            drawerLayout.setDrawerShadow(R.drawable.drawer_shadow, Gravity.START);
            drawerLayout.setDrawerListener(drawerToggle);
        }

        // syncState makes the home indicator match the drawer's current open or closed state.
        if (drawerToggle != null && drawerLayout != null) {
            drawerToggle.syncState();
        }
    }

    /**
     * Uses the activity stored in ScreenMetrics. When no view has focus, getCurrentFocus returns
     * null; the resulting exception is caught and printed, and the keyboard stays as it was.
     */
    private void hideKeyboard() {
        InputMethodManager imm = null;
        try {
            imm = (InputMethodManager) ScreenMetrics.currentActivity.getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(ScreenMetrics.currentActivity.getCurrentFocus().getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs three steps in order: screen metrics first so the hook can use them, then the subclass
     * hook, then the drawer reload. onPermissionsReady calls it only for an initialized app whose
     * role is the default role.
     */
    public void initActivity() {

        ScreenMetrics.init(this);
        onInitialized();
        reloadData();

    }

    /**
     * Subclasses return false to skip the drawer entirely: no grid loading, no adapter, no toggle
     * handling in the menu and no reload of grid items.
     */
    public boolean isDrawerEnabled() {
        return true;
    }

    /**
     * Closes the drawer, writes today's month format into u_last_sync and starts the screen class
     * stored in the chosen GridItem with its extras. It then finishes the current activity, so
     * this screen does not stay beneath the new one.
     */
    private class GridItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView parent, View view,
                                int position, long id) {

            if (getDrawerLayout() != null && getDrawerList() != null) {
                getDrawerLayout().closeDrawer(getDrawerList());
            }

            isNavigating = true;

            Intent intent = null;

            // The position indexes the shared gridItems list, which the adapter shows in the same
            // order.
            GridItem item = (GridItem) gridItems.get(position);

            intent = new Intent();

            AppPreferences.putString(Constants.u_last_sync, AppUtil.getTodaysMonthFormat());

            intent.setClass(BaseActivity.this, item.getGrid_class());
            // The screen type travels as its enum ordinal, so the receiving screen must map it
            // back using the same enum order; reordering the enum constants changes which type
            // arrives.
            intent.putExtra(Constants.EXTRA_SCREEN_TYPE,
                    item.getScreenType().ordinal());

            intent.putExtra(Constants.EXTRA_CLASS_NUMBER,
                    item.getClass_number());

            // This extra carries the item's class number. The next screen's onPermissionsReady
            // reads it into selectedPosition, which the adapter compares with row positions to
            // decide which row to highlight.
            intent.putExtra(Constants.EXTRA_SELECTED_POSITION,
                    item.getClass_number());
            intent.putExtra(Constants.EXTRA_LAYOUT_ID,
                    item.getLayout_id());
            startActivity(intent);
            finish();
        }
    }

    /**
     * With a connection, it sets isSyncing, shows a progress dialog, switches the sync icon to
     * loading and starts the sync; syncCompletedReceiver later clears the flag, restores the icon
     * and dismisses that dialog. Without a connection, it clears the flag and shows a connection
     * error.
     */
    protected void syncAppData() {

        if (Connectivity.isConnected(this)) {

            isSyncing = true;

            showProgress("Updating data");
            updateMenuItems(isSyncing);

            AppUtil.syncAppData("1");

        } else {
            isSyncing = false;
            AppUtil.showDialog(this, getString(R.string.error_connection),
                    getString(R.string.error), getString(R.string.ok),
                    null, null, null, 1);
        }
    }

    /**
     * Called by initActivity, onResume and the refresh broadcasts. It resets the navigation flag
     * and refreshes the drawer only when the drawer is enabled.
     */
    public void reloadData() {

        isNavigating = false;
        if (isDrawerEnabled()) {
            this.reloadGridItems();
        }
    }
    /**
     * Refills the shared list from GridRepository and notifies the adapter. gridAdapter must
     * already exist; onPermissionsReady creates it before its own call to initActivity.
     */
    private void reloadGridItems(){

        if (isDrawerEnabled()) {
        GridRepository gridRepository = GridRepository.getInstance();
        gridItems.clear();
        gridItems.addAll(gridRepository.getGridItems());
            this.gridAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Receives the notification token result and sends the token only when four conditions hold:
     * the request succeeded, the token is non-empty, it differs (ignoring case) from the stored
     * token, and a connection is available. Example: stored "abc" and new "ABC" compare equal, so
     * nothing is sent.
     */
    @Override
    public void onComplete(String token, boolean isSuccessful) {
        if (Constants.isDebugMode()) {
            Log.e(getClass().getName(), "onComplete ");
            Log.e(getClass().getName(), "onComplete token = " + token);
            Log.e(getClass().getName(), "onComplete isSuccessful = " + isSuccessful);
        }

        // The stored value is the last token the server accepted; only the success path of
        // sendNotificationToken writes it.
        String notificationToken = AppPreferences.getString(getString(R.string.pref_notification_token), "");

        if (isSuccessful && token != null && !token.equalsIgnoreCase("") && !token.equalsIgnoreCase(notificationToken)) {

            if (Connectivity.isConnected(this)) {
                sendNotificationToken(token);
            }
        }
    }

    /**
     * Posts the token together with the stored user id. The token is saved locally only when the
     * server replies with success true, so after an error or a failed reply the next onComplete
     * with the same token tries again.
     */
    private void sendNotificationToken(final String token) {
        if (Constants.isDebugMode()) {
            Log.e(getClass().getName(), "sendNotificationTokenOnServer ");
        }

        HashMap<String, String> params = new HashMap<>();
        params.put(getString(R.string.notification_token), token);
        // u_id defaults to 0, so a missing user is sent as "0".
        params.put("u_id", "" + AppPreferences.getInt("u_id", 0));
        try {
            SyncManager.getInstance().postRequestToServer(params, Constants.TOKEN, new IResponseListener() {
                @Override
                public void onError(VolleyError error) {
                    Log.e(getClass().getName(), "sendNotificationTokenOnServer error");
                }

                @Override
                public void onResponse(String response) {

                    try {

                        JSONObject jsonObject = new JSONObject(response);
                        boolean responseSuccess = jsonObject.getBoolean("success");

                        if (responseSuccess) {
                            Log.e(getClass().getName(), "sendNotificationTokenOnServer onResponse");
                            AppPreferences.putString(getString(R.string.pref_notification_token), token);
                        }
                    } catch (Exception exc) {
                        Log.d("Exception", "" + exc);
                    }
                }
            });
        } catch (JSONException exc) {

        }
    }

    /**
     * Main setup, run once the permission base class reports readiness. It reads the selected row,
     * prepares the action bar, registers the four local receivers and fills the drawer; for an
     * initialized default-role app it also runs initActivity. The drawer adapter is created here,
     * so reloads that touch it depend on this method having run.
     */
    @Override
    public void onPermissionsReady() {
        super.onPermissionsReady();

        // Without the extra, selectedPosition keeps its current value, which is 0 on a new
        // instance.
        if (getIntent() != null && getIntent().hasExtra(Constants.EXTRA_SELECTED_POSITION)) {
            selectedPosition = getIntent().getIntExtra(Constants.EXTRA_SELECTED_POSITION,
                    0);
        }

        ScreenMetrics.init(this);
        setupActionBar();

        // onDestroy undoes these four registrations. The first two use the application context and
        // the last two use this activity, and each unregister call uses the same context as its
        // registration.
        LocalBroadcastManager.getInstance(MyApplication.getContext()).registerReceiver(syncCompletedReceiver, new IntentFilter(Constants.SYNC_COMPLETED_ACTION));

        LocalBroadcastManager.getInstance(MyApplication.getContext()).registerReceiver(refreshDataReceiver, new IntentFilter("refresh_data"));

        LocalBroadcastManager.getInstance(BaseActivity.this).registerReceiver(tokenExpireReceiver, new IntentFilter(Constants.TOKEN_EXPIRED_ACTION));
        LocalBroadcastManager.getInstance(BaseActivity.this).registerReceiver(lastSyncReceiver, new IntentFilter(Constants.LAST_SYNC_ACTION));

        // The list is filled before the adapter is built on it, and notifyDataSetChanged then
        // makes the drawer show the items.
        if (isDrawerEnabled()) {

            GridRepository gridRepository = GridRepository.getInstance();
            gridItems.clear();
            gridItems.addAll(gridRepository.getGridItems());

            setupDrawer();

            // The row layout must have a TextView as its root, because getView casts the inflated
            // view to TextView.
            gridAdapter = new GridItemAdapter(this,
                    R.layout.spinner_dropdown_item, gridItems);
            if (drawerList != null) {
                drawerList.setAdapter(gridAdapter);
            }

            gridAdapter.notifyDataSetChanged();
        }

        // Both conditions must hold: app_initialized is true and r_level equals DEFAULT_ROLE.
        // Otherwise initActivity is not run from here.
        if (AppPreferences.getBoolean("app_initialized", false)
                && AppPreferences.getString("r_level", "").equals(Constants.DEFAULT_ROLE)) {

            initActivity();
        }

    }

    /**
     * Shows GridItem titles in the drawer instead of the default toString text, and highlights the
     * row at selectedPosition.
     */
    private class GridItemAdapter extends ArrayAdapter {

        public GridItemAdapter(Context context, int layoutResourceId,
                               List dataList) {
            super(context, layoutResourceId, dataList);

        }

        /**
         * Forces black text and the item title on each dropdown row. Any failure, such as a row
         * that is not a TextView, is printed, and the row is returned as the superclass built it.
         */
        @Override
        public View getDropDownView(int position, View convertView,
                                    ViewGroup parent) {
            final View view = super.getDropDownView(position,
                    convertView, parent);

            if (view != null) {

                try {
                    TextView row = (TextView) view;

                    row.setTextColor(Color.BLACK);

                    GridItem item = (GridItem) gridItems.get(position);

                    String label = item.getTitle();

                    row.setText(label);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return view;
        }

        /**
         * Sets the item title on every row, and gives the row at selectedPosition the title text
         * colour and the highlight background from resources.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final TextView view = (TextView) super.getView(position, convertView,
                    parent);
            if (view != null) {
                // Apply style to selected grid
                if (position == selectedPosition) {
                    TextView row = (TextView) view;

                    row.setTextColor(this.getContext().getResources().getColor(R.color.clr_title_text));
                    row.setBackgroundColor(this.getContext().getResources().getColor(R.color.cal_event_holiday_bg));
                }

            }

            GridItem item = (GridItem) gridItems.get(position);

            String label = item.getTitle();

            TextView row = (TextView) view;

            row.setText(label);

            return view;
        }

    }

    /**
     * Creates a new non-cancelable progress dialog with its own title and message and stores it as
     * currentAlert, so later update and dismiss calls act on it. The previous reference is
     * overwritten.
     */
    public void showProgressWithMessage(String title, String msg) {
        Log.d("AlertDebug", "New Alert created");
        currentAlert = new SweetAlertDialog(BaseActivity.this, SweetAlertDialog.PROGRESS_TYPE);

        currentAlert.setCancelable(false);
        currentAlert.setTitleText(title);
        currentAlert.setContentText(msg);
        currentAlert.hideConfirmButton();
        currentAlert.show();
    }

    /**
     * Same as showProgressWithMessage but with the standard please-wait message; syncAppData,
     * openManual and switchUserRole show their progress through it.
     */
    public void showProgress(String title) {
        currentAlert = new SweetAlertDialog(BaseActivity.this, SweetAlertDialog.PROGRESS_TYPE);

        currentAlert.setCancelable(false);
        currentAlert.setTitleText(title);
        currentAlert.setContentText(getString(R.string.please_wait));
        currentAlert.hideConfirmButton();
        currentAlert.show();
    }

    /**
     * Lets a subclass register a dialog it built itself, so the shared update and dismiss methods
     * act on that dialog.
     */
    protected void setCurrentAlert(SweetAlertDialog dialog) {
        Log.d("AlertDebug", "New Alert set");
        currentAlert = dialog;
    }

    /**
     * isCreated is set before super.onCreate, so the onResume that follows can tell a fresh start
     * from a later resume.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        isCreated = true;
        Log.d("AlertDebug", "BaseActivity onCreate");
        super.onCreate(savedInstanceState);

    }

    /**
     * Prompts for date settings only when all three checks fail, that is, when the short
     * standard-time name, the long display name and the zone ID each differ from the expected
     * constants. A zone that matches any one of them passes.
     */
    private void checkTimeZone(){
        Calendar calendar = Calendar.getInstance();
        TimeZone timeZone = calendar.getTimeZone();
        if (!timeZone.getDisplayName(false,TimeZone.SHORT).equals(Constants.TIME_ZONE_SHORT_NAME) &&
                !timeZone.getDisplayName().equals(Constants.TIME_ZONE_NAME) && !timeZone.getID().equals(Constants.TIME_ZONE_ID)) {
            showDateSettingsDialog(BaseActivity.this.getString(R.string.invalid_time_error));
        }
    }

    /**
     * Checks the time zone on every resume, since each branch of the auto time tests calls
     * checkTimeZone. It then records this activity in ScreenMetrics, clears the navigation flag,
     * reloads data on a resume that did not directly follow onCreate, and refreshes the sync icon
     * and subtitle.
     */
    @Override
    public void onResume() {

        super.onResume();

        // Check whether the device sets date, time and time zone automatically
        if (Settings.System.getInt(this.getContentResolver(), Settings.Global.AUTO_TIME, 0) == 0) {
            checkTimeZone();
        } else if (Settings.System.getInt(this.getContentResolver(), Settings.Global.AUTO_TIME_ZONE, 0) == 0) {
            checkTimeZone();
        } else {
            checkTimeZone();
        }

        ScreenMetrics.setCurrentActivity(this);

        isNavigating = false;

        // Reloads only when permissions were granted and this resume did not directly follow
        // onCreate. A fresh start leaves the loading to onPermissionsReady and just clears
        // isCreated.
        if (!isCreated && permissionsGranted) {
            if (drawerList == null || drawerToggle == null) {
                setupDrawer();
            }

            reloadData();
        } else {
            isCreated = false;
        }

        // Refreshed on each resume because pending work and sync state may have changed while
        // another screen was in front.
        updateMenuItems(isSyncing);
        updateSyncLabel();
    }

    /**
     * Clears the session through AppUtil, then opens the login screen using the application
     * context.
     */
    public void logout(){
        AppUtil.logout(getApplicationContext());
        AppUtil.showLoginScreen(getApplicationContext());
    }

    DrawerLayout getDrawerLayout() {
        return drawerLayout;
    }

    ListView getDrawerList() {
        return drawerList;
    }

    /**
     * Sets the logo, the bar colour and a title made of the app name followed by the version name,
     * then builds the drawer when it is enabled. The support action bar must exist.
     */
    private void setupActionBar() {

        String appHeaderTitle = getString(R.string.app_name) + " " + AppUtil.getVersionName();

        ActionBar ab = getSupportActionBar();
        ab.setIcon(R.drawable.ic_logo);
        ab.setTitle(appHeaderTitle);
        getSupportActionBar().setBackgroundDrawable(
                new ColorDrawable(getResources().getColor(R.color.actionbar_background)));

        if (isDrawerEnabled()) {
            setupDrawer();
        }
    }

    /**
     * Shows the last sync time, the pending count and the user in the action bar subtitle.
     * Example: with three offline activities pending the text is "Last Sync: <time> / 3 / <user>",
     * and with none it is "Last Sync: <time> / <user>". While u_last_sync_datetime still holds its
     * default "0", the message stays empty.
     */
    public void updateSyncLabel() {
        String lastSync = AppPreferences
                .getString(Constants.u_last_sync_datetime, "0");
        String message = "";

        if (!lastSync.contentEquals("0")) {
            // The stored value is parsed with the pattern yyyy-MM-dd HH:mm:ss and reformatted as
            // an am/pm time, so it must be saved in that pattern.
            String formattedSync = AppUtil.getAmPmFormattedTimeString(
                    AppUtil.getFormattedDateFromString(lastSync, "yyyy-MM-dd HH:mm:ss"));

            String user = AppPreferences.getString("u_username",
                    "");
            // Counts offline activity rows from the database; this local variable hides the field
            // of the same name.
            int pendingCount = DatabaseHelper.getInstance().getOfflineActivities().size();
            if (pendingCount > 0) {
                message = "Last Sync: " + formattedSync + " / " + pendingCount + " / " + user;
            } else {
                message = "Last Sync: " + formattedSync + " / " + user;
            }
        }

        String labelText;

        // Colours the text green when a connection is available and red otherwise, by putting the
        // resource colour value into an HTML font tag.
        if(Connectivity.isConnected(this)) {
             labelText = "<font color='" + getResources().getColor(R.color.green) + "'>" + message + "</font>";
        }else{
             labelText = "<font color='" + getResources().getColor(R.color.red) + "'>" + message + "</font>";
        }
        getSupportActionBar().setSubtitle(Html.fromHtml(labelText));
    }

    /**
     * Puts the sync item into one of four states: disabled with a loading icon while syncing;
     * enabled with the sync-enabled icon when auto sync is off; enabled with the attention icon
     * when auto sync is on and offline activities are pending; otherwise enabled with the normal
     * icon. Auto sync counts as on when its preference is unset. Nothing changes before the menu
     * exists.
     */
    private void updateMenuItems(boolean isSyncing) {
        int pending = 0;

        if (syncMenuItem != null) {

            boolean isAutoEnabled = AppPreferences.getBoolean(
                    Constants.u_enable_auto_sync, true);

            if (isSyncing) {
                syncMenuItem.setEnabled(false);
                syncMenuItem.setIcon(R.drawable.ic_loading);
            } else {

                if (!isAutoEnabled) {

                    syncMenuItem.setEnabled(true);
                    syncMenuItem.setIcon(R.drawable.ic_sync_enabled);

                } else {
                    pending = DatabaseHelper.getInstance().getOfflineActivities().size();

                    if (pending > 0) {
                        syncMenuItem.setEnabled(true);
                        syncMenuItem.setIcon(R.drawable.ic_sync_attention);

                    } else {
                        syncMenuItem.setEnabled(true);
                        syncMenuItem.setIcon(R.drawable.ic_sync);
                    }
                }
            }
        }
    }

    /**
     * Inflates the menu, keeps the item references for later icon updates and sets the current
     * sync icon. The switch role item is shown when either the multiple-roles or the
     * multiple-markaz preference is true.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it
        // is present.
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.main_menu, menu);
        optionsMenu = menu;

        syncMenuItem = menu.findItem(R.id.action_sync);
        refreshMenuItem = menu.findItem(R.id.action_refresh);
        switchRoleMenuItem = menu.findItem(R.id.action_switch_role);
        updateMenuItems(isSyncing);

        boolean hasMultipleRoles = AppPreferences.getBoolean("hasMultipleRolls", false);
        boolean hasMultipleMarkaz = AppPreferences.getBoolean("hasMultipleMarkaz", false);
        if (hasMultipleMarkaz || hasMultipleRoles) {
            switchRoleMenuItem.setVisible(true);
        } else {
            switchRoleMenuItem.setVisible(false);
        }

        return true;
    }

    /**
     * Left empty so subclasses can handle clicks on views that use this activity as their
     * listener.
     */
    @Override
    public void onClick(View v) {
        // Implemented method for generic view click
    }

    /**
     * Empty default for IClickListener, for subclasses that need item clicks to override.
     */
    @Override
    public void onItemClick(int position) {
        // Method if required to override for interface IClick Listener
    }

    /**
     * Unregisters the four receivers registered in onPermissionsReady, each in its own try block
     * so that a failure on one does not stop the others.
     */
    @Override
    protected void onDestroy() {
        // Method called on Activity destroyed

        super.onDestroy();

        try {
            LocalBroadcastManager.getInstance(MyApplication.getContext()).unregisterReceiver(refreshDataReceiver);
        } catch (Exception exc) {
            exc.printStackTrace();
        }
        try {
            LocalBroadcastManager.getInstance(MyApplication.getContext()).unregisterReceiver(syncCompletedReceiver);
        } catch (Exception exc) {
            exc.printStackTrace();
        }
        try {
            LocalBroadcastManager.getInstance(BaseActivity.this).unregisterReceiver(tokenExpireReceiver);
        } catch (Exception exc) {
            exc.printStackTrace();
        }

        try {
            LocalBroadcastManager.getInstance(BaseActivity.this).unregisterReceiver(lastSyncReceiver);
        } catch (Exception exc) {
            exc.printStackTrace();
        }
    }

    @Override
    public void onPause() {

        super.onPause();

    }

    /**
     * Handles only request code 15, which is sent when the user manual item is tapped. It checks
     * the permissions directly instead of reading grantResults: if either is missing it shows an
     * error dialog, otherwise it opens the manual.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Request code used when loading the user manual
        if (requestCode == 15) {

            if (!hasStoragePermission()) {
                AppUtil.showDialog(this, "Manual cannot be loaded as you have denied required permissions", "Error", getString(R.string.ok), null, null, null, 3);
                return;
            }
            openManual();
        }
    }

    /**
     * syncState runs after the activity restores its state, so the home indicator matches whether
     * the drawer was left open.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (isDrawerEnabled()) {
            if (drawerToggle != null && drawerLayout != null) {
                drawerToggle.syncState();
            }

        }
    }

    /**
     * The drawer toggle gets the first chance, so a tap on the home icon opens or closes the
     * drawer; the toggle is built here if it is still missing. Other items are matched by id, and
     * unknown ids return false.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (isDrawerEnabled()) {
            if (drawerToggle == null) {
                setupDrawer();
            }

            if (drawerToggle != null) {
                if (drawerToggle.onOptionsItemSelected(item)) {
                    return true;
                }
            }
        }

        switch (item.getItemId()) {

            case R.id.action_change_password:
                showChangePasswordDialog();
                return true;

            // Refresh restarts the role's dashboard in a new, cleared task rather than reloading
            // the current screen.
            case R.id.action_refresh:

                openDashboard();
                return true;

            case R.id.action_logout:
                showLogoutDialog();
                return true;

            case R.id.action_user_manual:
                // The manual is saved to storage; the answer comes back with this request code.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE}, 15);
                return true;

            case R.id.action_about:
                AboutDialog aboutDialog = new AboutDialog(this);
                aboutDialog.show();
                return true;
            case R.id.action_sync:
                showSyncDialog();
                return true;
            case R.id.action_switch_role:
                showRoleSwitchDialog();
                return false;
        }

        return false;
    }

    /**
     * isSyncing is set before the confirmation is shown, so a second tap while it is open does
     * nothing. Yes dismisses the dialog and calls syncAppData; Cancel dismisses it and clears the
     * flag.
     */
    private void showSyncDialog() {
        SweetAlertDialog.OnSweetClickListener onSweetClickListener = new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
                syncAppData();
            }
        };
        SweetAlertDialog.OnSweetClickListener onSweetClickListener1 = new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
                isSyncing = false;
            }
        };

        if (!isSyncing) {
            isSyncing = true;
            AppUtil.showDialog(this, getString(R.string.sync_confirm), getString(R.string.sync_title), getString(R.string.yes), onSweetClickListener, getString(R.string.global_cancel), onSweetClickListener1, 3);
        }
    }

    /**
     * Yes calls logout; Cancel closes the dialog.
     */
    private void showLogoutDialog() {
        SweetAlertDialog.OnSweetClickListener onSweetClickListener = new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog)
            {logout();
            }
        };
        SweetAlertDialog.OnSweetClickListener onSweetClickListener1 = new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog)
            {sweetAlertDialog.dismissWithAnimation();
            }
        };

        AppUtil.showDialog(this, getString(R.string.logout_confirm), getString(R.string.logout_title), getString(R.string.yes), onSweetClickListener, getString(R.string.global_cancel), onSweetClickListener1, 3);
    }

    /**
     * OK closes the dialog and opens the system date settings screen so the user can correct the
     * time or zone.
     */
    private void showDateSettingsDialog(String message){
        SweetAlertDialog.OnSweetClickListener onSweetClickListener1 = new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog)
            {
                sweetAlertDialog.dismissWithAnimation();
                Intent intent = new Intent(Settings.ACTION_DATE_SETTINGS);
                startActivity(intent);
            }
        };
        AppUtil.showDialog(this, message, BaseActivity.this.getString(R.string.date_settings_title), getString(R.string.ok), onSweetClickListener1, null, null, 3);
    }

    /**
     * Posts an empty parameter map to GET_MANUAL. On a success reply it caches the manual URL and
     * passes the reported version to loadUserManual. On an error, a failure reply or a parse
     * exception it still calls loadUserManual, passing the version parsed so far or an empty
     * version.
     */
    private void fetchUserManual() {

        HashMap<String, String> params = new HashMap<String, String>();

        try {

            IResponseListener manualResponseListener = new IResponseListener() {

                @Override
                public void onError(VolleyError error) {
                    loadUserManual("");
                }

                @Override
                public void onResponse(String response) {

                    String manualVersion = "";
                    try {

                        JSONObject jsonObject = new JSONObject(response);
                        if (jsonObject.getBoolean("success") == true) {

                            String manualUrl = jsonObject.getJSONObject("data")
                                    .getString("user_manual_url");
                            manualVersion = jsonObject.getJSONObject("data")
                                    .getString("user_manual_version");
                            // Cached so that a later offline request can still download or open
                            // the manual from the last known URL.
                            AppPreferences.putString(
                                    "KEY_USER_MANUAL_URL", manualUrl);

                        }

                    } catch (Exception exc) {
                        Log.d("Exception", "" + exc);
                    }

                    loadUserManual(manualVersion);

                }

            };

            SyncManager.getInstance().postRequestToServer(params, Constants.GET_MANUAL, manualResponseListener);
        } catch (JSONException exc) {

            loadUserManual("");

        }


    }

    /**
     * Needs writable external storage and stops with an error otherwise. It shows a progress
     * dialog, which loadUserManual or openManualPdf later dismisses, then fetches the manual
     * details when online or goes straight to the cached URL when offline.
     */
    private void openManual() {
        if (!AppUtil.isExternalStorageAvailable()
                || AppUtil.isExternalStorageReadOnly()) {

            AppUtil.showDialog(
                    this,
                    "Manual cannot be loaded because storage space is not available",
                    "Error", getString(R.string.ok), null, null, null, 3);

            return;
        }

        showProgress("Loading Manual");

        if (Connectivity.isConnected(this)) {
            fetchUserManual();
        } else {
            loadUserManual("");
        }
    }

    /**
     * Without a cached URL, it closes the progress dialog and reports a connection error.
     * Otherwise it opens the local PDF when the reported version equals the stored version and the
     * file exists; in every other case it stores the reported version and downloads the file
     * again. Example: stored version "3" and reply "4" gives a download, while reply "3" with the
     * file present opens it directly.
     */
    private void loadUserManual(String responseManualVersion) {

        String manualUrl = AppPreferences.getString("KEY_USER_MANUAL_URL", "");

        if (AppUtil.getValue(manualUrl).isEmpty()) {

            dismissProgressDialog();
            showErrorDialog(getString(R.string.connection_error_title),
                    getString(R.string.error_connection));
            return;

        }

        String currManualVersion = AppPreferences.getString("KEY_USER_MANUAL_VERSION",
                "");

        // openManualPdf opens this same fixed path after a download.
        final File manualFile = new File(AppUtil.getAppPath(this) + "/sis_user_manual.pdf");

        if (AppUtil.getValue(responseManualVersion).contentEquals(currManualVersion) && manualFile.exists()) {

            openManualPdf();

        } else {

            AppPreferences.putString("KEY_USER_MANUAL_VERSION",
                    responseManualVersion);

            // The download task reports to manualDownloadListener, which then opens the PDF.
            new DownloadManualTask(this, manualUrl, manualDownloadListener).execute();

        }
    }

    /**
     * Calls openManualPdf whatever the result, so a failed download still goes on to the open
     * attempt.
     */
    private ITaskResultListener manualDownloadListener = new ITaskResultListener() {
        @Override
        public void onResult(boolean result, String message) {
            openManualPdf();
        }
    };

    /**
     * Closes the progress dialog first, then passes the fixed local file to AppUtil.openPdfFile.
     * Any exception is shown as an error asking the user to install a PDF viewer.
     */
    private void openManualPdf() {

        dismissProgressDialog();

        String manualUrl = AppPreferences.getString("KEY_USER_MANUAL_URL", "");
        manualUrl.substring(manualUrl.lastIndexOf("/"));

        final File pdfFile = new File(AppUtil.getAppPath(this)
                + "/sis_user_manual.pdf");

        try {

            AppUtil.openPdfFile(this, pdfFile);
        } catch (Exception exc) {
            showErrorDialog(getString(R.string.error),
                    "Pdf could not be opened.Install some pdf viewer from play store.");
        }
    }

    /**
     * Chooses the teacher dashboard for the teacher role and the general dashboard for any other
     * role, writing the month format into u_last_sync only on the second path. NEW_TASK together
     * with CLEAR_TASK removes the existing screens from the task, so the dashboard becomes the
     * only one.
     */
    private void openDashboard() {

        Intent intent = new Intent();

        String userRole = AppPreferences.getString("r_level", Constants.DEFAULT_ROLE);
        if (userRole.contentEquals(Constants.ROLE_TEACHER)){
            intent.setClass(BaseActivity.this,
                    TeachersDashboardActivity.class);
        } else {
            intent.setClass(BaseActivity.this,
                    Dashboard.class);
            AppPreferences.putString(Constants.u_last_sync, AppUtil.getTodaysMonthFormat());
        }

        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * Static forwarder used by the receivers; it calls refreshData, which calls reloadData.
     */
    private static void onRefreshDataReceived(BaseActivity baseActivity) {
        baseActivity.refreshData();

    }

    private void refreshData() {
        reloadData();
    }

    /**
     * Shows a dialog whose single OK button only closes it.
     */
    private void showErrorDialog(String title, String message) {

        SweetAlertDialog.OnSweetClickListener onSweetClickListener1 = new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
            }
        };

        AppUtil.showDialog(this, message, title, getString(R.string.ok), onSweetClickListener1, null, null, 3);
    }

    /**
     * Runs when a sync finishes. It clears isSyncing, restores the sync icon, updates the subtitle
     * only when the broadcast carries u_last_sync_datetime, reloads the drawer and closes the
     * progress dialog that syncAppData showed.
     */
    private BroadcastReceiver syncCompletedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d("AlertDebug", "syncCompletedReceiver");
            isSyncing = false;
            updateMenuItems(false);


            boolean syncLastDateTime = intent.hasExtra("u_last_sync_datetime");
            if (syncLastDateTime) {
                updateSyncLabel();
            }
            onRefreshDataReceived(BaseActivity.this);
            dismissProgressDialog();
        }
    };

    /**
     * Listens for the "refresh_data" action and reloads the drawer items.
     */
    private BroadcastReceiver refreshDataReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            onRefreshDataReceived(BaseActivity.this);

        }
    };

    /**
     * Closes any tracked dialog, then returns without a message when no user id is stored.
     * Otherwise the LOGOUT extra selects the message, title and button for one of five cases:
     * forced logout, expired token, available upgrade, unauthorized role, or any other value. The
     * sender must include the LOGOUT extra, because every branch reads it.
     */
    BroadcastReceiver tokenExpireReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {

            Log.d("AlertDebug", "tokenExpireReceiver");
            dismissProgressDialog();
            if(AppPreferences.getInt("u_id",0) == 0){
                return;
            }
            String message;
            String title = "Error";
            String buttonText = getString(R.string.ok);
            if (intent.getStringExtra(Constants.LOGOUT).equals(Constants.LOGOUT_FORCEFULLY)) {
                message = "You have been logged out. Login again or contact administrator ";
            }
            else if (intent.getStringExtra(Constants.LOGOUT).equals(Constants.TOKEN_EXP)) {

                String msg = intent
                        .getStringExtra(Constants.LOGOUT_MSG);
                message = getString(R.string.token_expired_error);
            } else if (intent.getStringExtra(Constants.LOGOUT).equals(Constants.APP_UPGRADE)) {
                message = "An upgrade for the SIS application is available";
                title = getString(R.string.update_Title);
                buttonText = "Upgrade";
            } else if (intent.getStringExtra(Constants.LOGOUT).equals(Constants.APP_UNAUTHORIZED)) {
                message = getString(R.string.error_switch_role);
                title = getString(R.string.error);

            } else {
                message = getString(R.string.unexpected_error) + " in event handler.";
                title = getString(R.string.error);
            }

            // For a forced logout, the button logs out. For an upgrade, it opens the URL from the
            // intent only when the sent version code is above the installed one, and the dialog
            // stays open. Every other case just closes the dialog. Example: installed 10 and sent
            // 12 opens the URL.
            SweetAlertDialog.OnSweetClickListener onSweetClickListener1 = new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {

                    if (intent.getStringExtra(Constants.LOGOUT).equals(Constants.LOGOUT_FORCEFULLY)) {

                        sweetAlertDialog.dismissWithAnimation();
                        logout();
                    }else if(intent.getStringExtra(Constants.LOGOUT).equals(Constants.APP_UPGRADE)){

                        // The installed version code is the default, so a missing extra compares
                        // equal and nothing is launched.
                        int version = intent.getIntExtra(Constants.versionCode, AppUtil.getVersionCode());
                        if (AppUtil.getVersionCode() < version) {
                            String MUrl = intent.getStringExtra(Constants.APK_Update_URL);
                            Intent marketIntent = new Intent(Intent.ACTION_VIEW,
                                    Uri.parse(MUrl));
                            startActivity(marketIntent);
                        }
                    }
                    else {

                        sweetAlertDialog.dismissWithAnimation();
                    }
                }
            };

            AppUtil.showDialog(BaseActivity.this, message, title, buttonText, onSweetClickListener1, null, null, 1);
        }
    };

    /**
     * Refreshes the subtitle when a last-sync broadcast arrives.
     */
    BroadcastReceiver lastSyncReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {

            updateSyncLabel();
        }
    };

    /**
     * Joins the roles with commas and removes the final comma. Example: {"teacher","markaz"}
     * builds "teacher,markaz," and returns "teacher,markaz"; an empty array returns an empty
     * string.
     */
    String joinRoles(String[] roles){
        String result = "";
        if (roles.length > 0) {
            StringBuilder stringBuilder = new StringBuilder();
            for (String role : roles) {
                stringBuilder.append(role).append(",");
            }
            result = stringBuilder.deleteCharAt(stringBuilder.length() - 1).toString();
        }

        return result;
    }

    /**
     * Builds the role choices from the comma-separated multipleRollsArray preference. "teacher"
     * adds a Teacher button, "markaz" adds one "AEO (name)" button per stored AEO markaz, and
     * "tehsil" or "district" each add a DDEO button; other values add nothing. The Login button
     * maps the chosen label back to a role and, when connected, posts the switch.
     */
    private void showRoleSwitchDialog(){

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final View view = getLayoutInflater().inflate(R.layout.switch_role_dialog, null);
        builder.setView(view);
        final String current_role = AppPreferences.getString("currentUserRoll", "");
        final RadioGroup rg_color = (RadioGroup) view.findViewById(R.id.rg_role);
        String multipleRolesArray = AppPreferences.getString("multipleRollsArray", "");
        if (!multipleRolesArray.equals("")) {
            String[] roles = multipleRolesArray.split(",");
            for (int i = 0; i < roles.length; i++) {
                if (roles[i].equals("teacher")) {
                    RadioButton rb = new RadioButton(this);
                    // Generated ids are unique in the view hierarchy, so the checked id from the
                    // group finds exactly this button.
                    rb.setId(View.generateViewId());
                    rb.setText("Teacher");
                    rb.setButtonDrawable(R.drawable.background_radio_button);
                    rg_color.addView(rb);
                    // A button starts checked only when its role matches the stored current role.
                    if (current_role.equals(roles[i])) {
                        rb.setChecked(true);
                    }
                } else if (roles[i].equals("markaz")) {
                    ArrayList<AeoMarkaz> markaz_list = DatabaseHelper.getInstance().getAeoMarkazList();
                    if (markaz_list.size() > 0) {
                        for (AeoMarkaz am : markaz_list) {
                            RadioButton rb = new RadioButton(this);
                            rb.setId(View.generateViewId());
                            rb.setText("AEO (" + am.getMarkazName() + ")");
                            rb.setButtonDrawable(R.drawable.background_radio_button);
                            rg_color.addView(rb);
                            // For markaz, a button starts checked only when its text equals "AEO
                            // (" + stored markaz_name + ")", which picks the active markaz among
                            // several.
                            if (current_role.equals(roles[i])) {
                                String name = "AEO" + " (" + AppPreferences.getString("markaz_name", "") + ")";
                                if (name.equals(rb.getText().toString())) {
                                    rb.setChecked(true);
                                }
                            }
                        }
                    }
                } else if (roles[i].equals("tehsil")) {
                    RadioButton rb = new RadioButton(this);
                    rb.setId(View.generateViewId());
                    rb.setText("DDEO");
                    rb.setButtonDrawable(R.drawable.background_radio_button);
                    rg_color.addView(rb);
                    if (current_role.equals(roles[i])) {
                        if ("DDEO".equals(rb.getText().toString())) {
                            rb.setChecked(true);
                        }
                    }
                } else if (roles[i].equals("district")) {
                    RadioButton rb = new RadioButton(this);
                    rb.setId(View.generateViewId());
                    rb.setText("DDEO");
                    rb.setButtonDrawable(R.drawable.background_radio_button);
                    rg_color.addView(rb);
                    if (current_role.equals(roles[i])) {
                        if ("DDEO".equals(rb.getText().toString())) {
                            rb.setChecked(true);
                        }
                    }
                }
            }
        }

        rg_color.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton rb = (RadioButton) group.findViewById(checkedId);
                selectedRoleLabel = rb.getText().toString();
            }
        });


        Button login = (Button) view.findViewById(R.id.login);
        Button cancel = (Button) view.findViewById(R.id.cancel);
        final AlertDialog dialog = builder.create();
        cancel.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


        // Reads the checked button and returns when none is checked. The label maps back to a
        // role: "Teacher" to teacher, an AEO label to markaz plus the matching markaz id, and
        // "DDEO" to the first tehsil or district entry in the stored list; any other label is used
        // unchanged as the role. Example: "AEO (X)" matching a markaz named X gives role markaz
        // and that markaz's id.
        login.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                int pos = rg_color.getCheckedRadioButtonId();
                RadioButton selectedRadioButton = (RadioButton) view.findViewById(pos);
                if (selectedRadioButton == null) {
                    return;
                }
                String label = selectedRadioButton.getText().toString();
                String markaz_id = "";
                String role = label;
                if (label.equals("Teacher")) {
                    role = "teacher";
                } else if (label.contains("AEO")) {
                    ArrayList<AeoMarkaz> markaz_list = DatabaseHelper.getInstance().getAeoMarkazList();
                    for (AeoMarkaz ua : markaz_list) {
                        String name = "AEO" + " (" + ua.getMarkazName() + ")";
                        if (label.equals(name)) {
                            markaz_id = ua.getMarkazIdFk();
                            role = "markaz";
                            break;
                        }
                    }
                } else if (label.equals("DDEO")) {
                    for (String storedRole : multipleRolesArray.split(",")) {
                        if (storedRole.equals("tehsil") || storedRole.equals("district")) {
                            role = storedRole;
                            break;
                        }
                    }
                }
                // When the role equals the stored current role: a teacher role shows a toast, and
                // a markaz whose label matches the stored markaz name only shows a toast. The
                // remaining cases post the switch when connected and otherwise show an internet
                // error.
                if (role.equals(current_role)) {
                    if (role.equals("teacher")){
                        Toast.makeText(BaseActivity.this,"Current role is already in use",Toast.LENGTH_SHORT).show();
                    }
                    if (role.equals("tehsil") || role.equals("district")) {
                        if (Connectivity.isConnected(BaseActivity.this)) {
                            switchRole(BaseActivity.this, role, "");
                        } else {
                            showErrorAlert(BaseActivity.this, "Error", "Internet not available!");
                        }
                    } else {
                        String name = "AEO" + " (" + AppPreferences.getString("markaz_name", "") + ")";
                        if (name.equals(selectedRadioButton.getText().toString())){
                            Toast.makeText(BaseActivity.this,"Current markaz is already in use",Toast.LENGTH_SHORT).show();
                        } else {
                            if (Connectivity.isConnected(BaseActivity.this)) {
                                switchRole(BaseActivity.this, role, markaz_id);
                            } else {
                                showErrorAlert(BaseActivity.this, "Error", "Internet not available!");
                            }
                        }
                    }
                } else {
                    // A different role is always sent when connected; tehsil and district send no
                    // markaz id.
                    if (role.equals("tehsil") || role.equals("district")) {
                        if (Connectivity.isConnected(BaseActivity.this)) {
                            switchRole(BaseActivity.this, role, "");
                        } else {
                            showErrorAlert(BaseActivity.this, "Error", "Internet not available!");
                        }
                    } else {
                        if (Connectivity.isConnected(BaseActivity.this)) {
                            switchRole(BaseActivity.this, role, markaz_id);
                        } else {
                            showErrorAlert(BaseActivity.this, "Error", "Internet not available!");
                        }
                    }
                }
            }
        });
        dialog.show();
    }

    /**
     * Stores the requested role as currentUserRoll before the request. It then posts the role, the
     * saved credentials and the markaz id to USER, showing a progress dialog that
     * roleSwitchListener later updates.
     */
    private void switchUserRole(String role, String markazID){
        final HashMap<String, String> params = new HashMap<>();
        AppPreferences.putString("currentUserRoll", role);
        String userName = AppPreferences.getString("hr_main_value", "");
        String password = AppPreferences.getString("hr_secondary_value", "");
        params.put("user_role", role);
        params.put("u_username", userName);
        params.put("u_password", password);
        params.put("ua_markaz_idFk", markazID);
        try {
            showProgress("Switching User Role");
            SyncManager.getInstance().postRequestToServer(params, Constants.USER, roleSwitchListener);
        } catch (JSONException ignored) {
            ignored.printStackTrace();
        }
    }

    /**
     * Shows a dialog with no buttons of its own and a scaled custom view. Its save button passes
     * the three fields to validatePasswordChange; this dialog is not tracked as currentAlert.
     */
    private void showChangePasswordDialog(){

        View changePasswordDialogView = getLayoutInflater().inflate(R.layout.change_password_dialog, null);
        new ScalingUtil(this).scaleRootView(changePasswordDialogView);

        SweetAlertDialog changePasswordDialog = new SweetAlertDialog(BaseActivity.this, SweetAlertDialog.NORMAL_TYPE);
        changePasswordDialog.setCustomView(changePasswordDialogView);
        changePasswordDialog.hideConfirmButton();
        changePasswordDialog.showCancelButton(false);

        final EditText oldPasswordEt = (EditText) changePasswordDialogView.findViewById(R.id.oldPasswordEt);
        final EditText newPasswordEt = (EditText) changePasswordDialogView.findViewById(R.id.newPasswordEt);
        final EditText confirmPasswordEt = (EditText) changePasswordDialogView.findViewById(R.id.confirmPasswordEt);

        changePasswordDialogView.findViewById(R.id.savePasswordBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String oldPassword = oldPasswordEt.getText().toString();
                String newPassword = newPasswordEt.getText().toString();
                String confirmPassword = confirmPasswordEt.getText().toString();
                validatePasswordChange(oldPassword, newPassword, confirmPassword);
            }
        });
        changePasswordDialog.show();
    }

    /**
     * Checks in order that all three fields are filled, that the new password has at least 8
     * characters, and that it equals the confirmation. The first failing check shows its toast and
     * stops. Example: "abc1234" has 7 characters, so it is rejected before the match check.
     */
    private void validatePasswordChange(String oldPassword, String newPassword, String confirmPassword){

        if (oldPassword.isEmpty() || newPassword.isEmpty() || confirmPassword.isEmpty()) {
            Toast.makeText(BaseActivity.this, BaseActivity.this.getString(R.string.general_fill_all_fields), Toast.LENGTH_SHORT).show();
        } else {

            if (newPassword.length() < 8) {
                Toast.makeText(BaseActivity.this, BaseActivity.this.getString(R.string.passwords_validation_message), Toast.LENGTH_SHORT).show();
            } else {

                if (!newPassword.equals(confirmPassword)) {
                    Toast.makeText(BaseActivity.this, BaseActivity.this.getString(R.string.new_confirm_passwords_mismatch), Toast.LENGTH_SHORT).show();
                } else {
                    requestPasswordChange(oldPassword, newPassword, confirmPassword);
                }
            }
        }
    }

    /**
     * Handles the USER response for a role switch, reporting results through the tracked progress
     * dialog.
     */
    IResponseListener roleSwitchListener = new IResponseListener() {

        @Override
        public void onError(VolleyError error) {

            // With no tracked dialog there is nowhere to show the error, so it returns.
            if (currentAlert == null) {
                return;
            }

            currentAlert.changeAlertType(SweetAlertDialog.ERROR_TYPE);

            // Error classes are checked in order; Volley's NoConnectionError extends NetworkError,
            // so the first test catches it.
            if ((error != null && error instanceof NoConnectionError)
                    || (error != null && error.getCause() != null && error.getCause() instanceof UnknownHostException)) {

                currentAlert.setContentText(BaseActivity.this.getString(R.string.token_expired_error));
                return;
            } else if (error instanceof TimeoutError || error instanceof NetworkError) {

                currentAlert.setContentText(BaseActivity.this.getString(R.string.token_expired_error));
                return;
            } else if (error instanceof ServerError) {

                currentAlert.setContentText(BaseActivity.this.getString(R.string.timeout_error));
                return;
            } else if (error instanceof ParseError) {

                currentAlert.setContentText(BaseActivity.this.getString(R.string.malformed_response_error));
                return;
            }

            // For other errors that carry a body, the body is parsed as JSON with an errors array.
            // Whether or not parsing succeeds, the text shown is the switch-role error.
            if (error.networkResponse != null && error.networkResponse.data != null) {

                try {
                    String str = new String(error.networkResponse.data, "utf-8");
                    JSONObject apiResponse = new JSONObject(str);
                    JSONArray apiErrors = apiResponse.getJSONArray("errors");

                    JSONObject errorObject = apiErrors.getJSONObject(0);

                    String message = errorObject.getString("message");

                    currentAlert.setContentText(getString(R.string.error_switch_role));
                } catch (Exception exc) {
                    currentAlert.setContentText(getString(R.string.error_switch_role));
                }

                return;
            }

            currentAlert.setContentText(BaseActivity.this.getString(R.string.unexpected_error));
        }

        @Override
        public void onResponse(String response) {
            // A success reply with the message "Please select your role for login" is treated as a
            // multi-role account. The roles are read from data.r_level, saved together with the
            // multiple-roles flag, and a new switch is requested for the first role. Any other
            // success passes data to processLogin. An info reply shows its message as a new
            // progress dialog, and anything else shows an error.
            if (response != null) {
                try {

                    JSONObject jsonObject = new JSONObject(response);
                    String mMessage = jsonObject.getString("message");
                    if (jsonObject.getBoolean("success")) {

                        if (mMessage.equals("Please select your role for login")) {
                            JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                            Gson gson = new Gson();
                            String[] roles = gson.fromJson(jsonObject1.getJSONArray("r_level").toString(), String[].class);
                            AppPreferences.putBoolean("hasMultipleRolls", true);
                            AppPreferences.putString("multipleRollsArray", joinRoles(roles));
                            switchRole(BaseActivity.this, roles[0],"");
                        }else{
                            JSONObject jSONObject = jsonObject.getJSONObject("data");
                            onLoginResponse(BaseActivity.this, jSONObject);
                        }

                    } else if (jsonObject.has("info") && jsonObject.getBoolean("info")) {
                        showProgress(mMessage);
                    } else {
                        showErrorAlert(BaseActivity.this, "Error", mMessage);
                    }
                } catch (JSONException e) {
                    showErrorAlert(BaseActivity.this, "Error", getString(R.string.malformed_response_error));
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Static forwarders used from the anonymous listeners; each calls the named instance method on
     * the given activity.
     */
    private static void switchRole(BaseActivity baseActivity, String role, String markazID){
        baseActivity.switchUserRole(role, markazID);
    }

    private static void onLoginResponse(BaseActivity baseActivity, JSONObject jSONObject) {
        baseActivity.processLogin(jSONObject);
    }

    private static void showErrorAlert(BaseActivity baseActivity, String title, String message){
        baseActivity.showErrorDialog(title, message);
    }

    private static void onLoginProcessed(BaseActivity baseActivity){
        baseActivity.openDashboard();
    }

    /**
     * Saves the login data in a background task. On failure it shows the switch-role error as a
     * warning in the tracked dialog; on success it closes that dialog and opens the dashboard. A
     * null object does nothing.
     */
    private void processLogin(final JSONObject jsonObject) {

        if (jsonObject != null) {

            new ProcessLoginTask(new ITaskResultListener() {
                @Override
                public void onResult(boolean success, String message) {

                    if (!success) {

                        currentAlert.setContentText(BaseActivity.this.getString(R.string.error_switch_role));
                        currentAlert.changeAlertType(SweetAlertDialog.WARNING_TYPE);

                        return;
                    }

                    if (currentAlert != null) {
                        currentAlert.dismissWithAnimation();
                    }

                    onLoginProcessed(BaseActivity.this);

                }
            }, jsonObject, this).execute();

        }

    }

    /**
     * Checks the connection first, then shows the progress dialog that postToServer's listener
     * will update, and sends the stored username with the three password fields.
     */
    private void requestPasswordChange(String oldPassword, String newPassword, String confirmPassword) {

        if (!Connectivity.isConnected(this)) {

            showErrorDialog(getString(R.string.connection_error_title),
                    getString(R.string.error_connection));
            return;
        }

        showProgressWithMessage(getString(R.string.changing_password_title),
                getString(R.string.changing_password));

        HashMap<String, String> params = new HashMap<>();

        params.put("u_username", "" + AppPreferences.getString("u_username", ""));
        params.put(Constants.u_old_password, oldPassword);
        params.put(Constants.u_new_password, newPassword);
        params.put(Constants.u_confirm_new_password, confirmPassword);

        submitPasswordChange(params);
    }

    private void submitPasswordChange(HashMap<String, String> params) {

        postToServer(Constants.CHANGE_PASSWORD, params);
    }

    /**
     * The listener reuses currentAlert, so callers must show a progress dialog before posting. A
     * network error closes the dialog and shows an error dialog. A reply fills the dialog with the
     * server message; on success it becomes a success dialog whose OK logs out, and on failure an
     * error dialog whose OK closes it.
     */
    protected void postToServer(String uri, HashMap<String, String> params) {

        IResponseListener responseListener = new IResponseListener() {

            @Override
            public void onError(VolleyError error) {

                dismissProgressDialog();

                // No connection or an unknown host gets the demo error title and message; any
                // other error gets the generic unexpected error.
                if ((error != null && error instanceof NoConnectionError)
                        || (error != null && error.getCause() != null && error.getCause() instanceof UnknownHostException)) {

                    showErrorAlert(BaseActivity.this, getString(R.string.demo_error_title), getString(R.string.demo_error_msg));
                } else {
                    showErrorAlert(BaseActivity.this, getString(R.string.error), getString(R.string.unexpected_error));
                }
            }

            @Override
            public void onResponse(String response) {

                try {

                    JSONObject jsonObject = new JSONObject(response);

                    // The server message is shown first. On success the logout instruction
                    // replaces it; on failure it stays, under an Error title.
                    currentAlert.setContentText(jsonObject.getString("message"));
                    if (jsonObject.getBoolean("success")) {

                        currentAlert.setContentText(BaseActivity.this.getString(R.string.logout_to_complete_password_change));
                        currentAlert.changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                        currentAlert.setConfirmText(getString(R.string.ok));
                        currentAlert.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismissWithAnimation();
                                logout();
                            }
                        });

                    } else {

                        String nType = getString(R.string.error);
                        currentAlert.setTitleText(nType);
                        currentAlert.changeAlertType(SweetAlertDialog.ERROR_TYPE);
                        currentAlert.setConfirmText(getString(R.string.ok));
                        currentAlert.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismissWithAnimation();
                            }
                        });

                    }

                } catch (JSONException exc) {

                    // A reply that is not valid JSON closes the tracked dialog and shows the demo
                    // error instead.
                    exc.printStackTrace();
                    String nType = getString(R.string.demo_error_title);
                    String nMsg = getString(R.string.demo_error_msg);

                    currentAlert.dismissWithAnimation();
                    showErrorAlert(BaseActivity.this, nType, nMsg);
                }
            }

        };

        try {

            SyncManager.getInstance().postRequestToServer(params, uri, responseListener);

        } catch (JSONException exc) {

            exc.printStackTrace();

            // If building the request fails, the tracked dialog is closed and nothing is sent.
            currentAlert.dismissWithAnimation();
            return;
        }
    }
}
