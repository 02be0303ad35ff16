/*
 * Hosts the summary section: it builds one radio-button tab per TabItem for the current screen
 * type, and each tab switch routes that screen type to a fragment placed in fl_content. Local
 * routes swap the fragment at once. Network routes show a progress dialog and post through
 * SyncManager; their response listener runs a processing task and then calls back
 * showStipendResult, showStudentEditResult, showTransferResult, showTransferInResult or
 * showFallbackScreen. Those callbacks reuse the bundle built in showSelectedScreen and the dialog
 * stored with setCurrentAlert. Intent extras are read in onCreate, before onPermissionsReady
 * builds the tabs.
 */
package pk.gov.dalvotra.sis.views.summaries;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import cn.pedant.SweetAlert.SweetAlertDialog;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;

import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.models.GridItem;
import pk.gov.dalvotra.sis.models.TabItem;
import pk.gov.dalvotra.sis.utils.AppPreferences;
import pk.gov.dalvotra.sis.utils.AppUtil;
import pk.gov.dalvotra.sis.utils.Connectivity;
import pk.gov.dalvotra.sis.utils.ScalingUtil;
import pk.gov.dalvotra.sis.views.common_screens.BaseActivity;
import pk.gov.dalvotra.sis.widgets.HelveticaButton;

import display.ScreenMetrics;
import repository.GridRepository;
import app.attendance.ClassSummaryScreen;
import app.attendance.EditRequestScreen;
import app.attendance.PecRegistrationFragment;
import app.attendance.QuickDataEditFragment;
import app.attendance.StipendStudentFragment;
import app.attendance.StudentSearchFragment;
import app.attendance.TransferInRequestFragment;
import app.attendance.TransferRequestFragment;
import app.network.SyncManager;
import app.summary.AttendanceSummaryFragment;
import classes.ClassSectionFragment;
import dashboard.DashboardFragment;

public class SummaryScreen extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    protected HelveticaButton nextButton;
    protected HelveticaButton backButton;
    protected TextView titleText;

    protected SegmentedGroup segmentedGroup;
    /**
     * Index of the most recently checked radio button in segmentedGroup, as found by indexOfTab.
     */
    protected int selectedTab = 0;
    /**
     * Index of the tab that was just unchecked, or -1 once a tab has been checked.
     * onCheckedChanged loads a screen only when this is at least 0 or isInitializing is set.
     */
    protected int previousTab = -1;
    protected HelveticaButton actionButton;
    protected LinearLayout contentLayout;
    protected boolean isEnabled = true;
    /**
     * Stays true until onPermissionsReady checks the initial tab, so that first check loads a
     * screen even though previousTab is -1.
     */
    protected boolean isInitializing = true;
    protected boolean isRefreshing = false;
    protected Constants.ScreenType previousScreenType = Constants.ScreenType.SCHOOL_INFO;
    /**
     * Taken from the TAB_INDEX extra and must be below the number of tab items, because getChildAt
     * returns null past the last child and the setChecked call would then throw.
     */
    private int initialTabIndex = 0;
    /**
     * The class the screen was opened for, from the CLASS_NUMBER_EXTRA extra; 0 when none was given.
     */
    protected int classNumber = 0;

    /**
     * The fragment is tagged with screenType's name so that showSelectedScreen can find and reuse
     * it later. commitAllowingStateLoss lets a network callback replace content even after the
     * activity state has been saved, but such a transaction can be lost on restore.
     */
    private void replaceFragment(Fragment fragment, Bundle bundle) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        fragment.setArguments(bundle);
        fragment.setRetainInstance(true);
        transaction.replace(R.id.fl_content, fragment, screenType.name());
        transaction.commitAllowingStateLoss();
    }

    /**
     * Stores today's month under SELECTED_MONTH before ClassSummaryScreen is shown.
     */
    private void loadBulkPromotion(Bundle bundle) {
        AppPreferences.putString(Constants.SELECTED_MONTH, AppUtil.getTodaysMonthFormat());
        replaceFragment(new ClassSummaryScreen(), bundle);
    }

    private void checkAndLoadStudentEditRequests(Bundle bundle) {
        if (!Connectivity.isConnected(this)) {
            showNoInternetDialog();
            return;
        }

        showLoadingDialog();
        fetchStudentEditRequests(bundle);
    }

    private void loadSummaryFragment(Bundle bundle) {
        AppPreferences.putString(Constants.SELECTED_MONTH, AppUtil.getTodaysMonthFormat());
        replaceFragment(new AttendanceSummaryFragment(), bundle);
    }

    /**
     * Both the success path and the error path of StipendResponseListener end in
     * showFallbackScreen. If building the request throws JSONException, the fallback appears at
     * once, which also closes the dialog opened by loadPecRegistration.
     */
    private void loadStipendData(Bundle bundle) {
        HashMap params = buildUserParams();
        try {
            SyncManager.getInstance().postRequestToServer(params, Constants.PEC_REGISTRATION_API,
                new StipendResponseListener(this, bundle));
        } catch (JSONException e) {
            showFallbackScreen(bundle);
        }
    }

    /**
     * REQUEST_FLAG is sent as "0" here, the same value as the student edit and transfer requests.
     */
    private void fetchGirlsStipendSummary(Bundle bundle) {
        HashMap params = buildUserParams();
        params.put(Constants.REQUEST_FLAG, "0");
        SyncManager.getInstance().postRequestSync(params, Constants.GIRLS_STIPEND_API,
            new StipendSummaryResponseListener(this, bundle));
    }

    private void fetchStudentEditRequests(Bundle bundle) {
        HashMap params = buildSchoolParams();
        params.put(Constants.REQUEST_FLAG, "0");
        SyncManager.getInstance().postRequestSync(params, Constants.STUDENT_EDIT_REQUESTS_API,
            new StudentEditResponseListener(this, bundle));
    }

    private void fetchTransferInRequests(Bundle bundle) {
        HashMap params = buildUserParams();
        params.put(Constants.REQUEST_FLAG, "0");
        SyncManager.getInstance().postRequestSync(params, Constants.TRANSFER_IN_REQUESTS_API,
            new TransferInResponseListener(this, bundle));
    }

    private void fetchTransferRequests(Bundle bundle) {
        HashMap params = buildUserParams();
        params.put(Constants.REQUEST_FLAG, "0");
        SyncManager.getInstance().postRequestSync(params, Constants.TRANSFER_OUT_REQUESTS_API,
            new TransferResponseListener(this, bundle));
    }
    /**
     * Matches children by view id and returns 0 when nothing matches, so an unknown view counts as
     * the first tab.
     */
    private int indexOfTab(View view) {
        for (int index = 0; index < segmentedGroup.getChildCount(); ++index) {
            View child = segmentedGroup.getChildAt(index);
            if (child.getId() == view.getId())
                return index;
        }
        return 0;
    }

    /**
     * Missing int preferences are sent as "0" and missing strings as "", for example a user with
     * no markaz stored sends markazes_id "0".
     */
    private HashMap buildUserParams() {
        HashMap params = new HashMap();
        params.put(Constants.SESSION_ID, AppPreferences.getString("u_session_id", ""));
        params.put("districts_id", "" + AppPreferences.getInt("districts", 0));
        params.put("tehsils_id", "" + AppPreferences.getInt("tehsils", 0));
        params.put("markazes_id", "" + AppPreferences.getInt("markazes", 0));
        params.put("schools_id", "" + AppPreferences.getInt("schools", 0));
        params.put("r_level", AppPreferences.getString("r_level", ""));
        return params;
    }

    /**
     * Unlike buildUserParams, this omits r_level and sends the school id twice: under
     * Constants.SCHOOL_ID and under the literal "schools_id".
     */
    private HashMap buildSchoolParams() {
        HashMap params = new HashMap();
        params.put(Constants.SESSION_ID, AppPreferences.getString("u_session_id", ""));
        params.put(Constants.DISTRICT_ID, "" + AppPreferences.getInt("districts", 0));
        params.put(Constants.TEHSIL_ID, "" + AppPreferences.getInt("tehsils", 0));
        params.put(Constants.MARKAZ_ID, "" + AppPreferences.getInt("markazes", 0));
        params.put(Constants.SCHOOL_ID, "" + AppPreferences.getInt("schools", 0));
        params.put("schools_id", "" + AppPreferences.getInt("schools", 0));
        return params;
    }

    /**
     * The fragment is replaced whatever the outcome. On failure the current alert is updated in
     * place with the message, or with errorfetchingprocessingdata when the message is empty. On
     * success the progress dialog is dismissed. message must not be null, or isEmpty throws.
     */
    private void handleTaskResponse(Bundle bundle, Fragment fragment, boolean success, String message) {
        replaceFragment(fragment, bundle);
        if (!success) {
            String msg = message.isEmpty() ? getString(R.string.errorfetchingprocessingdata) : message;
            updateAlert(1, msg);
        } else {
            Log.d("AlertDebug", "handlePostAPiPhase Summary Screen"); dismissProgressDialog();
        }
    }

    private void replaceWithFallbackFragment(Bundle bundle) {
        replaceFragment(new PecRegistrationFragment(), bundle);
        dismissProgressDialog();
    }

    /**
     * Entry point used by StipendResponseListener and StipendTaskListener. It shows
     * PecRegistrationFragment and closes the progress dialog.
     */
    void showFallbackScreen(Bundle bundle) {
        replaceWithFallbackFragment(bundle);
    }

    void showTransferInResult(Bundle bundle, boolean success, String message) {
        handleTaskResponse(bundle, new TransferInRequestFragment(), success, message);
    }

    void showTransferResult(Bundle bundle, boolean success, String message) {
        handleTaskResponse(bundle, new TransferRequestFragment(), success, message);
    }

    /**
     * Unlike the other network routes, this one starts without a connectivity check.
     */
    private void loadPecRegistration(Bundle bundle) {
        showLoadingDialog();
        loadStipendData(bundle);
    }

    /**
     * A progress dialog with no confirm or cancel button. It is stored as the current alert so
     * that handleTaskResponse can update it or dismissProgressDialog can close it when the request
     * ends.
     */
    private void showLoadingDialog() {
        SweetAlertDialog dialog = AppUtil.showDialog(this,
             "Please wait for few moments", "Loading data",
            getString(R.string.ok),
            null, null, null, SweetAlertDialog.PROGRESS_TYPE);
        dialog.hideConfirmButton();
        dialog.showCancelButton(false);
        setCurrentAlert(dialog);
    }

    private void showNoInternetDialog() {
        SweetAlertDialog dialog = AppUtil.showDialog(this, "Connect to internet",
            "No Internet", getString(R.string.ok), null, null, null, 1);
        dialog.showCancelButton(false);
        setCurrentAlert(dialog);
    }

    private void loadGirlsStipend(Bundle bundle) {
        if (!Connectivity.isConnected(this)) {
            showNoInternetDialog();
            return;
        }

        showLoadingDialog();
        fetchGirlsStipendSummary(bundle);
    }

    private void loadTransferInRequests(Bundle bundle) {
        if (!Connectivity.isConnected(this)) {
            showNoInternetDialog();
            return;
        }

        showLoadingDialog();
        fetchTransferInRequests(bundle);
    }

    private void loadTransferRequests(Bundle bundle) {
        if (!Connectivity.isConnected(this)) {
            showNoInternetDialog();
            return;
        }

        showLoadingDialog();
        fetchTransferRequests(bundle);
    }
    /**
     * selectedPosition comes from the SELECTED_POSITION extra. The result is "" when the
     * repository list is null or the position is past its end, for example position 5 in a 3-item
     * list.
     */
    public String getCurrentGridTitle() {
        GridRepository repo = GridRepository.getInstance();
        ArrayList<GridItem> list = repo.getGridItems();
        if (list != null && selectedPosition < list.size()) {
            return list.get(selectedPosition).getTitle();
        }
        return "";
    }

    protected void showStudentEditResult(Bundle bundle, boolean success, String message) {
        handleTaskResponse(bundle, new EditRequestScreen(), success, message);
    }

    protected void showStipendResult(Bundle bundle, boolean success, String message) {
        handleTaskResponse(bundle, new StipendStudentFragment(), success, message);
    }

    @Override
    public boolean isDrawerEnabled() {
        return true;
    }

    /**
     * Every fragment receives the screen type's ordinal and the retry count. A fragment already
     * registered under this screen type's tag is put back with the new bundle instead of being
     * rebuilt or refetched. Screen types that match no branch below leave the content unchanged.
     */
    public void showSelectedScreen() {
        Bundle bundle = new Bundle();
        bundle.putInt(Constants.SCREEN_TYPE, screenType.ordinal());
        bundle.putInt(Constants.RETRY_COUNT, retryCount);

        Fragment existingFragment = getSupportFragmentManager().findFragmentByTag(screenType.name());
        if (existingFragment != null) {
            replaceFragment(existingFragment, bundle);
            return;
        }

        // Routing: summary screens
        if (screenType == Constants.ScreenType.ENROLLMENT_SUMMARY) {
            loadSummaryFragment(bundle);
            return;
        }
        if (screenType == Constants.ScreenType.ATTENDANCE_SUMMARY) {
            loadSummaryFragment(bundle);
            return;
        }

        // Transfer, PEC, student edit and girls stipend routes finish asynchronously; their
        // fragment only appears once the matching show*Result or showFallbackScreen callback runs.
        if (screenType == Constants.ScreenType.TRANSFER_IN_REQUEST) {
            loadTransferInRequests(bundle);
            return;
        }
        if (screenType == Constants.ScreenType.TRANSFER_OUT_REQUEST) {
            loadTransferRequests(bundle);
            return;
        }
        if (screenType == Constants.ScreenType.PEC_REGISTRATION) {
            loadPecRegistration(bundle);
            return;
        }
        if (screenType == Constants.ScreenType.BULK_STUDENT_PROMOTION) {
            loadBulkPromotion(bundle);
            return;
        }
        if (screenType == Constants.ScreenType.STUDENT_EDIT_REQUESTS) {
            checkAndLoadStudentEditRequests(bundle);
            return;
        }

        if (screenType == Constants.ScreenType.CMST_REGISTRATION) {
            replaceFragment(new DashboardFragment(), bundle);
            return;
        }


        if (screenType == Constants.ScreenType.GIRLS_STIPEND) {
            loadGirlsStipend(bundle);
            return;
        }

        if (screenType == Constants.ScreenType.Search_Student) {
            replaceFragment(new StudentSearchFragment(), bundle);
            return;
        }
        if (screenType == Constants.ScreenType.QUICK_CHANGE) {
            replaceFragment(new QuickDataEditFragment(), bundle);
            return;
        }
        if (screenType == Constants.ScreenType.SECTIONS) {
            replaceFragment(new ClassSectionFragment(), bundle);
            return;
        }
    }
    /**
     * Looks up tv_title again on each call instead of using titleText.
     */
    public void setTitleText2(String title) {
        TextView tv = findViewById(R.id.tv_title);
        tv.setText(title);
    }

    /**
     * A screen loads when the old tab's uncheck event arrives after the new tab's check event has
     * set selectedTab and screenType. Example: tab 0 is checked and the user taps tab 1. The check
     * event sets selectedTab to 1 and previousTab to -1, so nothing loads yet. The uncheck of tab
     * 0 then sets previousTab to 0, and since 1 differs from 0 the screen loads. During
     * initialization the check event alone is enough.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (!isChecked) {
            previousTab = indexOfTab(buttonView);
            previousScreenType = (Constants.ScreenType) buttonView.getTag();
        }

        if (isChecked) {
            selectedTab = indexOfTab(buttonView);
            previousTab = -1;
            screenType = (Constants.ScreenType) buttonView.getTag();
        }

        if ((isInitializing || previousTab >= 0) && selectedTab != previousTab) {
            AppPreferences.putString(Constants.SELECTED_MONTH, AppUtil.getTodaysMonthFormat());
            showSelectedScreen();
        }
    }

    /**
     * The layout is inflated, scaled and set, and the extras are read, before super.onCreate runs.
     * The SCREEN_TYPE extra is an ordinal into ScreenType.values(), and a value outside that range
     * throws.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        View rootView = this.getLayoutInflater().inflate(R.layout.summary_screen, null);
        ScalingUtil sc = new ScalingUtil(this);
        sc.scaleRootView(rootView);
        setContentView(rootView);

        nextButton = (HelveticaButton) findViewById(R.id.bt_next);
        backButton = (HelveticaButton) findViewById(R.id.bt_back);
        titleText = (TextView) findViewById(R.id.tv_title);
        actionButton = (HelveticaButton) findViewById(R.id.bt_add);
        contentLayout = (LinearLayout) findViewById(R.id.ll_content);

        Intent startupIntent = getIntent();
        if (startupIntent != null) {
            if (startupIntent.hasExtra(Constants.SCREEN_TYPE)) {
                screenType = Constants.ScreenType.values()[startupIntent.getIntExtra(Constants.SCREEN_TYPE, Constants.ScreenType.ENROLLMENT.ordinal())];
            }
            if (startupIntent.hasExtra(Constants.RETRY_COUNT)) {
                retryCount = startupIntent.getIntExtra(Constants.RETRY_COUNT, 0);
            }
            if (startupIntent.hasExtra(Constants.CLASS_NUMBER_EXTRA)) {
                classNumber = startupIntent.getIntExtra(Constants.CLASS_NUMBER_EXTRA, 0);
            }
        }

        if (startupIntent.hasExtra(Constants.TAB_INDEX)) {
            initialTabIndex = startupIntent.getIntExtra(Constants.TAB_INDEX, 0);
        }

        if (startupIntent.hasExtra(Constants.SELECTED_POSITION)) {
            selectedPosition = startupIntent.getIntExtra(Constants.SELECTED_POSITION, 0);
        }
        super.onCreate(savedInstanceState);
    }

    /**
     * Hides the sync item only when the base class created the menu, and always returns true so
     * the menu is displayed.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (super.onCreateOptionsMenu(menu)) {
            syncMenuItem.setVisible(false);
        }
        return true;
    }

    /**
     * The header takes 5% of the screen height, so a 1920 px screen gives a 96 px header. SECTIONS
     * and AEO_TEACHER_SUMMARY load directly without building tabs, which leaves segmentedGroup
     * unset. For other types each radio button is tagged with its TabItem's screen type, and
     * onCheckedChanged reads that tag back. Checking initialTabIndex fires onCheckedChanged, which
     * loads the first screen.
     */
    @Override
    public void onPermissionsReady() {
        super.onPermissionsReady();
        EditText headerText = (EditText) findViewById(R.id.et_header);
        headerText.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (ScreenMetrics.screenHeight * 0.05)));
        headerText.setText(AppUtil.getBannerText());
        setTitleText2(getCurrentGridTitle());

        if (screenType == Constants.ScreenType.SECTIONS || screenType == Constants.ScreenType.AEO_TEACHER_SUMMARY) {
            showSelectedScreen();
            return;
        }
        segmentedGroup = (SegmentedGroup) findViewById(R.id.segmentedGroup);
        GridRepository gridRepository = GridRepository.getInstance();
        ArrayList<TabItem> items = gridRepository.getTabItems(screenType);

        for (TabItem item : items) {
            RadioButton radioButton = (RadioButton) this.getLayoutInflater().inflate(R.layout.segmented_group_item, null);
            ScalingUtil sc = new ScalingUtil(this);
            sc.scaleRootView(radioButton);
            radioButton.setText(item.getTitle());
            radioButton.setTag(item.getScreenType());
            radioButton.setOnCheckedChangeListener(this);
            segmentedGroup.addView(radioButton);

        }
        segmentedGroup.updateBackground();

        ((RadioButton) segmentedGroup.getChildAt(initialTabIndex)).setChecked(true);
        // Cleared only after the initial check, so that later tab switches load through the
        // previousTab rule alone.
        isInitializing = false;
    }
}
