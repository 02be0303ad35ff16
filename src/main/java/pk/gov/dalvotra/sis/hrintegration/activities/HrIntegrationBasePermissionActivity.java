/*
 * A base activity that, when created, initializes the GridRepository singleton and then asks for
 * READ_PHONE_STATE if it is not already granted. When nothing is missing, or when the user grants
 * the request, it calls onPermissionsReady, an empty hook for subclasses. A denial shows a dialog
 * whose OK button closes the activity. pendingPermissions is rebuilt on each check, and
 * requestCode tags the request for the result callback.
 */
package pk.gov.dalvotra.sis.hrintegration.activities;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import cn.pedant.SweetAlert.SweetAlertDialog;

import java.util.ArrayList;

import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.utils.AppUtil;

import repository.GridRepository;

public class HrIntegrationBasePermissionActivity extends AppCompatActivity {
    protected int requestCode = 200;
    protected boolean allGranted = false;
    protected ArrayList<String> pendingPermissions = new ArrayList<>();

    /**
     * Both branches send the pending list with requestCode. When nothing is pending,
     * onPermissionsReady runs synchronously here, still inside onCreate.
     */
    private void requestPermissions() {
        collectMissingPermissions();
        if (pendingPermissions.size() > 0) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.READ_PHONE_STATE)) {
                ActivityCompat.requestPermissions(this,
                        pendingPermissions.toArray(new String[pendingPermissions.size()]),
                        requestCode);
            } else {
                ActivityCompat.requestPermissions(this,
                        pendingPermissions.toArray(new String[pendingPermissions.size()]),
                        requestCode);
            }
        } else {
            onPermissionsReady();
        }
    }

    private void collectMissingPermissions() {
        // Cleared first so that repeated calls never list a permission twice.
        pendingPermissions.clear();
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            pendingPermissions.add(Manifest.permission.READ_PHONE_STATE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GridRepository.getInstance().initialize();
        requestPermissions();
    }

    protected void onPermissionsReady() {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            // Only code 200 is handled, which matches the default value of requestCode.
            case 200:
                // Starts true and drops to false at the first result that is not granted. An empty
                // grantResults array leaves it true.
                allGranted = true;
                for (int grantResult : grantResults) {
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        allGranted = false;
                        break;
                    }
                }

                if (allGranted) {
                    onPermissionsReady();
                } else {
                    final Context context = this;
                    // The dialog's OK handler dismisses it and finishes this activity, so a denied
                    // permission ends the screen.
                    AppUtil.showDialog(context, getString(R.string.app_name), getString(R.string.permission_denied_exit), getString(R.string.ok), new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismissWithAnimation();
                            ((HrIntegrationBasePermissionActivity) context).finish();
                        }
                    }, null, null, 1);
                }
                break;
        }
    }
}
