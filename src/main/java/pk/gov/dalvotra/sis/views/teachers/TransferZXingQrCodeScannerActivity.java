/*
 * Scans a transfer-order QR code with the camera and passes valid codes to
 * TransferOrderQrCodeOutputActivity. A code is valid when its text contains the "||" separator.
 * The raw text goes along with the teacher extras received by this activity. Whatever the next
 * screen returns, this activity then finishes with RESULT_OK. The camera runs between onResume and
 * onPause once permission is held, and a recorded denial stops onResume from asking again.
 */
package pk.gov.dalvotra.sis.views.teachers;

import com.google.zxing.Result;

import androidx.core.app.ActivityCompat;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import java.util.regex.Pattern;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.utils.AppUtil;

public class TransferZXingQrCodeScannerActivity extends Activity implements ZXingScannerView.ResultHandler {
    private ZXingScannerView scannerView;
    private boolean joinRelieve = false;
    private int teacherPrimaryId;
    private String teacherCnic;
    /**
     * Text of the most recent scan, forwarded unchanged to the output screen.
     */
    String qrResult = "";
    /**
     * Needed because the permission request can pause and resume the activity; without this flag a
     * denial would lead onResume to ask again at once.
     */
    private boolean cameraPermissionDenied = false;

    private void startScanner() {
        scannerView.startCamera();
        scannerView.setResultHandler(this);
    }

    @Override
    public void handleResult(final Result rawResult) {
        qrResult = rawResult.getText();
        try {
            // Pattern.quote is needed because "|" means alternation in a regex; "A||B" splits into
            // 2 parts and is accepted, while "AB" gives 1 part and is rejected.
            String[] result = qrResult.split(Pattern.quote("||"));

            if (result.length > 1) {
                Intent intent = new Intent(this, TransferOrderQrCodeOutputActivity.class);
                intent.putExtra("KEY_QR_CODE_OUTPUT", qrResult);
                intent.putExtra("key_join_relieve", joinRelieve);
                intent.putExtra("key_teacher_primary_id", teacherPrimaryId);
                intent.putExtra("key_teacher_cnic", teacherCnic);
                // Request code 150 is not checked in onActivityResult; any return from the output
                // screen ends this activity.
                startActivityForResult(intent, 150);
            } else {
                Toast.makeText(this, getString(R.string.invalid_qr_code), Toast.LENGTH_SHORT).show();
                // The scanner stops delivering results after one scan, so the preview is resumed
                // to allow another try.
                scannerView.resumeCameraPreview(this);
            }
        } catch (Exception ex) {
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // RESULT_OK is reported even when the output screen was cancelled.
        setResult(Activity.RESULT_OK);
        finish();
    }

    // region activity life cycle

    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);
        setContentView(R.layout.activity_zxing_scanner);

        scannerView = (ZXingScannerView) findViewById(R.id.scannerView);

        if (getIntent() != null) {
            joinRelieve = getIntent().getBooleanExtra("key_join_relieve", false);
            // The id defaults to 0 and the CNIC is null when these extras are absent; both are
            // forwarded as they are.
            teacherPrimaryId = getIntent().getIntExtra("key_teacher_primary_id", 0);
            teacherCnic = getIntent().getStringExtra("key_teacher_cnic");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases the camera whenever the activity leaves the foreground; onResume starts it
        // again.
        scannerView.stopCamera();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Below Android M, camera permission is granted at install, so the scanner starts straight
        // away.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {
                if (!cameraPermissionDenied) {
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.CAMERA},
                            100);
                }
                // The scanner stays off here; onRequestPermissionsResult starts it if the user
                // grants access.
                return;
            }
        }
        startScanner();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An empty result array, as when the request is interrupted, counts as a denial.
        cameraPermissionDenied = grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED;
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startScanner();
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
            AppUtil.showDialog(this,
                    "You need to grant camera permission to scan QR Code",
                    "Grant Permission",
                    getString(R.string.ok),
                    new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.dismissWithAnimation();
                            ActivityCompat.requestPermissions(TransferZXingQrCodeScannerActivity.this, new String[]{Manifest.permission.CAMERA}, 100);
                        }
                    },
                    null, null,
                    SweetAlertDialog.NORMAL_TYPE);
        }
    }

    // endregion
}
