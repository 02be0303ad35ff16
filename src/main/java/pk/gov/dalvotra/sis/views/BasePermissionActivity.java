/*
 * Base activity that checks the phone-state permission, asks for it when it is missing, and calls
 * the onPermissionsReady hook once it is available. Subclasses call checkAndRequestPermissions,
 * which either fires the hook at once or starts a system request whose answer comes back through
 * onRequestPermissionsResult. There a full grant fires the hook, while any denial shows an error
 * dialog whose button closes the activity. onCreate prepares the grid repository and fires the
 * hook straight away, before any permission check runs.
 */
package pk.gov.dalvotra.sis.views;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import cn.pedant.SweetAlert.SweetAlertDialog;

import java.util.ArrayList;

import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.utils.AppUtil;

import repository.GridRepository;

public abstract class BasePermissionActivity extends AppCompatActivity {

    /**
     * Request code passed to requestPermissions; the result handler acts only on the literal 200,
     * so an answer is handled only while this field keeps that value.
     */
    protected int requestCode = 200;
    protected boolean permissionsGranted = false;
    /**
     * Raw list of permission names still missing, rebuilt on each check and turned into the String
     * array sent with the system request.
     */
    protected ArrayList pendingPermissions = new ArrayList();

    private void collectPendingPermissions() {
        // Cleared first so a permission granted since the last check is not requested again.
        pendingPermissions.clear();
        int permissionCheck = ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_PHONE_STATE);
        if (permissionCheck != PackageManager.PERMISSION_GRANTED)
            pendingPermissions.add(Manifest.permission.READ_PHONE_STATE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GridRepository.getInstance().initialize();
        onPermissionsReady();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 200:
                permissionsGranted = true;
                // An empty grantResults array skips this loop and leaves the flag true, so it
                // counts as a full grant.
                for (int grantResult : grantResults) {
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        permissionsGranted = false;
                        break;
                    }
                }
                if(permissionsGranted)
                    onPermissionsReady();
                else AppUtil.showDialog(BasePermissionActivity.this, getString(R.string.required_permissions_text),
                        getString(R.string.the_permissions_are_necessary_to_use_this_app),
                        getString(R.string.close), new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismissWithAnimation();
                        // Closing the dialog also finishes this activity.
                        BasePermissionActivity.this.finish();
                    }
                }, null, null, SweetAlertDialog.ERROR_TYPE);
                break;
        }
    }

    protected void onPermissionsReady() {
    }

    protected boolean checkAndRequestPermissions() {
        collectPendingPermissions();
        // Returns false while a request is in flight; the hook then runs later from
        // onRequestPermissionsResult, not from here.
        if (pendingPermissions.size() > 0) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_PHONE_STATE)) {
                ActivityCompat.requestPermissions(this,
                        (String[]) pendingPermissions.toArray(new String[pendingPermissions.size()]),
                        requestCode);
            } else {
                ActivityCompat.requestPermissions(this,
                        (String[]) pendingPermissions.toArray(new String[pendingPermissions.size()]),
                        requestCode);

            }
            return false;
        } else {
            // Nothing is missing, so the hook runs synchronously and true tells the caller it may
            // go on.
            onPermissionsReady();
            return true;
        }
    }
}
