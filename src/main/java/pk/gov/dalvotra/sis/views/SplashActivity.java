/*
 * Launch screen that waits three seconds, then walks a fixed chain: disclosure consent, then the
 * notification permission on Android 13 and later, then the next screen. The next screen is the
 * role's home when a user id and the logged-in flag are both stored, otherwise the login screen,
 * and the splash finishes itself once that screen has started. A refused permission does not stop
 * the chain: the user can open the app's system settings, which closes the splash, or cancel and
 * carry on. PermissionExplanationDialog reports back through the two listener callbacks, either
 * requesting the permission again or continuing without it.
 */
package pk.gov.dalvotra.sis.views;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.utils.AppPreferences;
import pk.gov.dalvotra.sis.utils.AppUtil;
import pk.gov.dalvotra.sis.utils.DialogDisclosureConsents;
import pk.gov.dalvotra.sis.utils.PermissionExplanationDialog;
import pk.gov.dalvotra.sis.utils.ScalingUtil;
import pk.gov.dalvotra.sis.views.parent.ParentsDashboardActivity;
import pk.gov.dalvotra.sis.views.teachers.TeachersDashboardActivity;

public class SplashActivity extends AppCompatActivity implements PermissionExplanationDialog.PermissionExplanationListener {

    /**
     * Tags the notification request so onRequestPermissionsResult can tell its answer apart from
     * any other request.
     */
    private static final int NOTIFICATION_PERMISSION_REQUEST_CODE = 1001;

    /**
     * Shows the disclosure consent until the user has accepted it once; the flag records that.
     */
    private void checkConsentThenContinue() {
        // The flag is set only inside the consent button's handler, just before the chain moves on
        // to the permission check.
        if (!AppPreferences.getBoolean("is_consent_shown", false)) {
            DialogDisclosureConsents.dialogWithViewAndSingleButton(this, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppPreferences.putBoolean("is_consent_shown", true);
                    SplashActivity.this.checkNotificationPermission();
                }
            });
        } else {
            checkNotificationPermission();
        }
    }

    private void checkNotificationPermission() {
        // Only check for notification permission on Android 13+ (API 33)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS)
                    != PackageManager.PERMISSION_GRANTED) {

                // Check if user previously denied permission (without "Don't ask again")
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.POST_NOTIFICATIONS)) {
                    // User denied before - show explanation dialog
                    showPermissionExplanation();
                } else {
                    // First time asking, or "Don't ask again" was selected
                    // Directly request the permission
                    requestNotificationPermission();
                }
            } else {
                // Permission already granted - proceed to next screen
                proceedToNextScreen();
            }
        } else {
            // Android 12 and below don't need notification permission
            // Proceed directly to next screen
            proceedToNextScreen();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == NOTIFICATION_PERMISSION_REQUEST_CODE) {
            // An empty result array counts as a denial, so the settings dialog appears rather than
            // the next screen.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Permission granted - proceed to next screen
                proceedToNextScreen();
            } else {
                // Permission denied - show settings dialog to guide them
                showPermissionDeniedDialog();
            }
        }
    }

    private void proceedToNextScreen() {
        // Check if user is already logged in
        if (AppPreferences.getInt("u_id", 0) != 0
                && AppPreferences.getBoolean(Constants.LOGGED_IN_KEY, false)) {
            openHomeForRole();
        } else {
            openLoginScreen();
        }
        // The splash is finished after the next screen starts, so Back from that screen does not
        // return here.
        finish();
    }

    private void onSettingsButtonClick(DialogInterface dialog, int which) {
        openAppSettings();
    }

    private void onSettingsCancelClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // User declined settings - proceed anyway
        proceedToNextScreen();
    }

    private void openLoginScreen() {
        Intent intent = new Intent();
        intent.setClass(this, LoginActivity.class);
        startActivity(intent);
    }

    private void openAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);
        // The splash finishes as settings open, and neither login nor a home screen is started on
        // this path.
        finish();
    }

    private void openHomeForRole() {
        Intent intent = new Intent();
        // Teacher and parent roles get their own dashboards and any other value opens Dashboard;
        // with no stored role the default constant is what gets compared.
        String role = AppPreferences.getString("r_level", Constants.DEFAULT_ROLE);

        if (role.contentEquals(Constants.TEACHER_ROLE)) {
            intent.setClass(this, TeachersDashboardActivity.class);
        } else if (role.contentEquals(Constants.PARENT_ROLE)) {
            intent.setClass(this, ParentsDashboardActivity.class);
        } else {
            intent.setClass(this, Dashboard.class);
        }
        startActivity(intent);
    }

    /**
     * Shared by the direct first-time path and the explanation dialog's request callback; the
     * answer arrives in onRequestPermissionsResult under NOTIFICATION_PERMISSION_REQUEST_CODE.
     */
    void requestNotificationPermission() {
        ActivityCompat.requestPermissions(
                this,
                new String[]{Manifest.permission.POST_NOTIFICATIONS},
                NOTIFICATION_PERMISSION_REQUEST_CODE
        );
    }

    private void showPermissionExplanation() {
        // Built with this activity, which implements its listener, so the user's choice returns
        // through onRequestPermission or onContinueWithoutPermission.
        PermissionExplanationDialog dialog = new PermissionExplanationDialog(this);
        dialog.show(getSupportFragmentManager(), "PermissionExplanationDialog");
    }

    private void showPermissionDeniedDialog() {
        // Settings leaves for the app's system page, while Cancel moves on to the next screen
        // without the permission.
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.app_name_punjab))
                .setMessage(getString(R.string.msg_setting_open))
                .setPositiveButton(getString(R.string.settings), this::onSettingsButtonClick)
                .setNegativeButton("Cancel", this::onSettingsCancelClick)
                .create()
                .show();
    }

    // ============ PermissionExplanationDialog Callback ============

    @Override
    public void onRequestPermission() {
        // The system prompt is shown again with the same request code, so its answer follows the
        // usual result path.
        Log.e(this.getClass().getName(), "onRequestPermission()");
        requestNotificationPermission();
    }

    @Override
    public void onContinueWithoutPermission() {
        Log.e(this.getClass().getName(), "onContinueWithoutPermission()");
        // Goes on to the next screen just as a granted permission would.
        proceedToNextScreen();
    }

    // ============ Lifecycle ============

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout is inflated first so ScalingUtil can rescale the whole view tree before it is
        // attached.
        View rootView = View.inflate(this, R.layout.activity_splash, null);
        ScalingUtil util = new ScalingUtil(this);
        util.scaleRootView(rootView);
        setContentView(rootView);

        ButterKnife.bind(this);

        getSupportActionBar().hide();

        // Delay and continue to check consent, unless the user has left with Back meanwhile
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing()) SplashActivity.this.checkConsentThenContinue();
            }
        }, 3000);

        Log.e("24_hours_date", AppUtil.getTodaysFormat1());
    }
}
