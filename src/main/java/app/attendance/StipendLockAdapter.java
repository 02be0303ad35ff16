/*
 * Binds stipend quarter rows into a list showing the row number, the year with its month range,
 * the lock state and a download link. Tapping the label shown for lock value 0 posts lock status 0
 * for that quarter through StipendLockListener. That chain ends in showConfirmDialog and the view
 * click listener. Tapping download checks storage permission and offline activities, then fetches
 * the quarter report and writes and opens it as a PDF. All requests share the static
 * progressDialog: showProgress creates it, showError turns it into an error dialog, and
 * dismissDialog closes and clears it.
 */
package app.attendance;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.BaseListAdapter;
import app.data.DatabaseHelper;
import app.network.SyncManager;

import cn.pedant.SweetAlert.SweetAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.listeners.IClickListener;
import pk.gov.dalvotra.sis.listeners.IClickListenerWithView;
import pk.gov.dalvotra.sis.listeners.ServerApiResponseListener;
import pk.gov.dalvotra.sis.models.StipendStudentQuarterAndLockInfoObject;
import pk.gov.dalvotra.sis.utils.AppPreferences;
import pk.gov.dalvotra.sis.utils.AppUtil;

public class StipendLockAdapter extends BaseListAdapter {

    /**
     * Rebuilt with the current time on every bind, so a download saves under the name from the
     * most recent bind.
     */
    private String fileName = "";
    /**
     * Used for dialogs, resources, file paths and permission requests.
     */
    Activity activity;
    ArrayList items = new ArrayList();
    /**
     * Static, so all adapter instances share one dialog, and showProgress replaces the reference
     * each time it runs.
     */
    protected static SweetAlertDialog progressDialog;
    /**
     * The same pair is checked by hasStoragePermission and requested from the download link.
     */
    public static String[] storagePermissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    public StipendLockAdapter(Activity context, LinearLayout.LayoutParams[] params, ArrayList items,
                              Constants.ScreenType screenType, IClickListener clickListener,
                              IClickListenerWithView clickListenerWithView) {
        super(context, params, items, screenType, clickListener, clickListenerWithView);
        this.activity = context;
    }

    /**
     * The reply carries success, message and Base64 PDF data in data; any parse or decode failure
     * shows the generic error.
     */
    private void downloadQuarterPdf(StipendStudentQuarterAndLockInfoObject obj){
        showProgress(activity.getResources().getString(R.string.downloading_quarter_pdf));
        HashMap<String, String> postData = buildRequestParams(obj);
        SyncManager.getInstance().postRequestSync(postData, Constants.API_STIPEND_QUARTER_REPORT, new ServerApiResponseListener() {
            @Override
            public void onResponse(String xmlType, String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    boolean success = jsonObject.getBoolean("success");
                    String message = jsonObject.getString("message");
                    if (success) {
                        // The dialog is dismissed before writing, so write or open failures after
                        // this point are only logged.
                        dismissDialog();
                        byte[] pdfBytes = Base64.decode(jsonObject.getString("data"), Base64.DEFAULT);
                        writePdfAndOpen(pdfBytes);
                    } else {
                        showError(SweetAlertDialog.ERROR_TYPE, message);
                    }
                } catch (Exception e) {
                    showError(SweetAlertDialog.ERROR_TYPE, activity.getResources().getString(R.string.error_something_went_wrong));
                }
            }

            @Override
            public void onError(String xmlType, String error) {
                showError(SweetAlertDialog.ERROR_TYPE, error);
            }
        });
    }

    private void requestUnlock(StipendStudentQuarterAndLockInfoObject obj, int position, View view){
        showProgress(activity.getResources().getString(R.string.generating_report));
        HashMap<String, String> postData = buildRequestParams(obj);
        // Lock status "0" is added to the quarter parameters, and the reply goes to a
        // StipendLockListener holding this row's object, position and view.
        postData.put(Constants.PARAM_LOCK_STATUS, "0");
        SyncManager.getInstance().postRequestSync(postData, Constants.API_STIPEND_QUARTER_LOCK, new StipendLockListener(this, obj, position, view));

    }

    private boolean openPdf(File pdfFile){

        try {
            AppUtil.openPdfFile(activity, pdfFile);
            return true;
        }catch (Exception e){
            Log.e("open file exep",e.getMessage());
            return false;
        }
    }

    /**
     * Clearing the reference makes later showError calls do nothing until showProgress runs again.
     */
    protected void dismissDialog() {
        if (activity != null && progressDialog != null) {

            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * Maps 1 to 12 to month names; any other number gives "", so a month of 13 leaves an empty
     * name in the row text.
     */
    private String getMonthName(int no) {
        String term = "";
        switch (no) {
            case 1:
                term  = activity.getResources().getString(R.string.months_jan);
                break;
            case 2:
                term  = activity.getResources().getString(R.string.months_feb);
                break;
            case 3:
                term  = activity.getResources().getString(R.string.months_march);
                break;
            case 4:
                term  = activity.getResources().getString(R.string.months_april);
                break;
            case 5:
                term  = activity.getResources().getString(R.string.months_may);
                break;
            case 6:
                term  = activity.getResources().getString(R.string.months_june);
                break;
            case 7:
                term  = activity.getResources().getString(R.string.months_july);
                break;
            case 8:
                term  = activity.getResources().getString(R.string.months_aug);
                break;
            case 9:
                term  = activity.getResources().getString(R.string.months_sep);
                break;
            case 10:
                term  = activity.getResources().getString(R.string.months_oct);
                break;
            case 11:
                term  = activity.getResources().getString(R.string.months_nov);
                break;
            case 12:
                term  = activity.getResources().getString(R.string.months_dec);
                break;
        }

        return term;
    }

    /**
     * Location ids come from preferences and default to "0"; the quarter is given by start month,
     * end month and year as decimal strings, e.g. "1", "3" and "2023".
     */
    private HashMap<String, String> buildRequestParams(StipendStudentQuarterAndLockInfoObject obj) {
        HashMap<String, String> params = new HashMap<>();
        params.put(Constants.PARAM_SESSION_ID, AppPreferences.getString("u_session_id", ""));
        params.put("districts_id", "" + AppPreferences.getInt("districts", 0));
        params.put("tehsils_id", "" + AppPreferences.getInt("tehsils", 0));
        params.put("markazes_id", "" + AppPreferences.getInt("markazes", 0));
        params.put("schools_id", "" + AppPreferences.getInt("schools", 0));
        params.put("r_level", AppPreferences.getString("r_level", ""));
        params.put(Constants.PARAM_START_MONTH, Integer.toString(obj.getS_start_month()));
        params.put(Constants.PARAM_END_MONTH, Integer.toString(obj.getS_end_month()));
        params.put(Constants.PARAM_YEAR, Integer.toString(obj.getS_year()));
        return params;
    }

    private void writePdfAndOpen(byte[] pdfBytes){
        // Uses fileName from the latest bind, inside the directory from AppUtil.getAppPath.
        File pdfFile = new File(AppUtil.getAppPath(activity) + "/" + fileName);
        if(writePdfFile(pdfFile, pdfBytes)){
            openPdf(pdfFile);
        }
    }

    private boolean writePdfFile(File pdfFile, byte[] pdfBytes){
        try {
            // Creates or overwrites the file; an IOException is logged, false is returned, and the
            // PDF is not opened.
            FileOutputStream fos = new FileOutputStream(pdfFile);
            fos.write(pdfBytes);
            fos.close();
            return true;
        }catch (IOException  e){
            Log.e("write data excep",e.getMessage());
            return false;
        }
    }

    /**
     * Only the type and content text change, so the title keeps the progress message.
     */
    protected void showError(int type, String message) {
        if (activity != null && progressDialog != null) {
            progressDialog.changeAlertType(type);
            progressDialog.setContentText(message);

        }
    }
    //storage
    public int checkPermission(Context context, String permission){
        return ContextCompat.checkSelfPermission(context, permission);
    }
    public boolean hasStoragePermission(){
        // Below API 23 permissions are granted at install; from 23 on, both read and write must be
        // granted.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M){
            return true;
        }
        else{
            return checkPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                    checkPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        }
    }

    protected void showProgress(String message) {

        // It cannot be cancelled and has no confirm button, so it stays until dismissDialog closes
        // it or showError changes it.
        progressDialog = new SweetAlertDialog(activity, SweetAlertDialog.PROGRESS_TYPE);
        progressDialog.setCancelable(false);
        progressDialog.setTitleText(message);
        progressDialog.setContentText(activity.getString(R.string.please_wait));
        progressDialog.hideConfirmButton();
        progressDialog.show();

    }

    void showConfirmDialog(String title, String sub, String buttonText, StipendStudentQuarterAndLockInfoObject obj, int position, View view) {
        final SweetAlertDialog.OnSweetClickListener listener = new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(final SweetAlertDialog sDialog) {
                sDialog.dismissWithAnimation();
                // Closing on OK hands the stored position and view to the inherited
                // viewClickListener.
                viewClickListener.onItemClick(position, view);
            }
        };

        AppUtil.showDialog(activity, title, sub, buttonText, listener, "", null, 2);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the root's XML layout params are dropped; full-width,
        // wrap-height params are set here instead.
        View contentView = LayoutInflater.from(activity).inflate(R.layout.list_item_stipend_summary, null, false);
        contentView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        return new DetailViewHolder(contentView);
    }

    @Override
    public void bindViewHolder(BaseViewHolder holder, int position, Object o, boolean isSearch) {
        final DetailViewHolder viewHolder = (DetailViewHolder) holder;
        styleRow(viewHolder, position);
        final StipendStudentQuarterAndLockInfoObject obj = (StipendStudentQuarterAndLockInfoObject) o;

        // Runs for every bound row, so fileName keeps changing as the list scrolls.
        fileName = activity.getResources().getString(R.string.quarter) + "_" + System.currentTimeMillis() + ".pdf";

        viewHolder.firstText.setText(Integer.toString(position + 1));
        // For year 2023, start month 1 and end month 3, this reads "2023 / ", the January name, "
        // - " and the March name.
        viewHolder.secondText.setText(obj.getS_year() + " / " + getMonthName(obj.getS_start_month()) + " - " + getMonthName(obj.getS_end_month()));
        viewHolder.thirdText.setText(activity.getResources().getString(R.string.quarter));

        // Value 0 shows the unlock label in the primary colour and makes it tappable; 1 shows the
        // lock label in grey with no listener; any other value keeps the quarter label set above.
        if (obj.getS_is_locked() == 0){
            viewHolder.thirdText.setTextColor(activity.getResources().getColor(R.color.colorPrimary));
            viewHolder.thirdText.setText(activity.getResources().getString(R.string.unlock));
            viewHolder.thirdText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    requestUnlock(obj, position, view);
                }
            });
        }else if(obj.getS_is_locked() == 1){
            viewHolder.thirdText.setText(activity.getResources().getString(R.string.lock));
            viewHolder.thirdText.setOnClickListener(null);
            viewHolder.thirdText.setTextColor(activity.getResources().getColor(R.color.dark_gray2));
        }

        viewHolder.fourthText.setTextColor(activity.getResources().getColor(R.color.blue_progress));

        viewHolder.fourthText.setText(activity.getResources().getString(R.string.download));
        viewHolder.fourthText.setIconDrawables(true, 0, 0, R.drawable.ic_download, 0);

        viewHolder.fourthText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(!hasStoragePermission()){
                    // Asks through the activity with code 101, so the result goes to the
                    // activity's onRequestPermissionsResult.
                    ActivityCompat.requestPermissions(activity, storagePermissions, 101);
                }else{
                    // Downloads only while DatabaseHelper lists no offline activities; otherwise a
                    // notice dialog is shown.
                    if(DatabaseHelper.getInstance().getOfflineActivities().size() == 0){
                        downloadQuarterPdf(obj);
                    }else{
                        AppUtil.showDialog(activity, activity.getResources().getString(R.string.pdf_download), activity.getResources().getString(R.string.pdf_download_sub), activity.getResources().getString(R.string.btn_dialog_ok), null, null, null, 1);
                    }
                }
            }
        });



    }


}
