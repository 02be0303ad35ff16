/*
 * Shows a server-generated report in a WebView and lets the user download it as a PDF or Excel
 * file. onCreateView picks the report URL from stored preferences. At school level it loads a
 * school report by EMIS code and hides the download buttons; any other level loads a district,
 * tehsil and markaz report and shows both buttons. A button tap checks connectivity and storage
 * permissions, requesting them when missing, then starts ReportDownloadTask to save the file in
 * the background and open it on the main thread.
 */
package app.ui.base;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.BaseListFragment;

import cn.pedant.SweetAlert.SweetAlertDialog;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.utils.AppPreferences;
import pk.gov.dalvotra.sis.utils.AppUtil;
import pk.gov.dalvotra.sis.utils.Connectivity;
import pk.gov.dalvotra.sis.widgets.HelveticaButton;
import pk.gov.dalvotra.sis.R;

public class ReportWebFragment extends BaseListFragment implements  View.OnClickListener {

    WebView webView;
    ProgressBar progressBar;
    SwipeRefreshLayout refreshLayout;
    HelveticaButton pdfButton;
    HelveticaButton excelButton;
    /**
     * Set once in onCreateView and reused by swipe-to-refresh, so a refresh always reloads the
     * same report.
     */
    String reportUrl = "";
    private String fileName = "";

    /**
     * Read and write storage are requested together, and hasStoragePermissions requires both.
     */
    public static String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Remembers the format last tapped, so the permission callback can start the matching download
     * after the system dialog closes.
     */
    boolean isPdf = true;

    public ReportWebFragment(){
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_report_web, container, false);
        webView = (WebView) v.findViewById(R.id.report_web_view);

        refreshLayout = (SwipeRefreshLayout) v.findViewById(R.id.report_refresh_layout);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe spinner is cleared at once; page progress is left to the WebView
                // client.
                refreshLayout.setRefreshing(false);
                webView.loadUrl(reportUrl);
            }
        });

        progressBar = (ProgressBar) v.findViewById(R.id.report_progress);

        // This plain client is replaced by ProgressWebViewClient below, so only that one receives
        // page events.
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.setWebViewClient(new ProgressWebViewClient(webView, progressBar));

        pdfButton = (HelveticaButton) v.findViewById(R.id.report_pdf_button);
        pdfButton.setOnClickListener(this);

        excelButton = (HelveticaButton) v.findViewById(R.id.report_excel_button);
        excelButton.setOnClickListener(this);


        // An unset r_level falls back to SCHOOL_LEVEL, so the school report is the default.
        // Missing district, tehsil or markaz ids are sent as 0, and the quarter is fixed at 1.
        if(AppPreferences.getString("r_level", Constants.SCHOOL_LEVEL).equals(Constants.SCHOOL_LEVEL)) {
            reportUrl = Constants.BASE_URL + "Sif/SchoolReport?Emis=" + AppPreferences.getString(Constants.EMIS_CODE, "") + "&quarterID=1";
            excelButton.setVisibility(View.GONE);
            pdfButton.setVisibility(View.GONE);
        } else {
            reportUrl = Constants.BASE_URL + "?quarterID=1" + "&dis_ID=" + String.valueOf(AppPreferences.getInt("districts", 0)) + "&TehID=" + String.valueOf(AppPreferences.getInt("tehsils", 0)) + "&MarkazID=" + String.valueOf(AppPreferences.getInt("markazes", 0));
            Log.e("URL for AEO SIF: .... ", reportUrl);
            excelButton.setVisibility(View.VISIBLE);
            pdfButton.setVisibility(View.VISIBLE);
        }

        webView.loadUrl(reportUrl);
        return v;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // 101 matches REQUEST_PERMISSION in requestDownload. The current grants are checked again
        // instead of reading grantResults, and the download uses the isPdf field stored by
        // onClick.
        if (requestCode == 101) {
            if (hasStoragePermissions()) {
                new ReportDownloadTask(isPdf).execute();
            } else {
                AppUtil.showDialog(getActivity(), "Pdf cannot be generated as you have denied required permissions", "Error", getString(R.string.dialog_button_ok), null, null, null, 3);
            }
        }
    }

    /**
     * The parameter shadows the field; onClick sets the field first so both agree if a permission
     * request intervenes.
     */
    private void requestDownload(boolean isPdf){
        final int REQUEST_PERMISSION = 101;
        // With no connection, an error dialog is shown and neither the permission request nor the
        // download happens.
        if(!Connectivity.isConnected(getActivity())){
            AppUtil.showDialog(getActivity(), getString(R.string.tehsil_schools_no_internet), getString(R.string.error_title), getString(R.string.dialog_button_ok), null, null, null, 1);
            return;
        }
        if(hasStoragePermissions()){
            new ReportDownloadTask(isPdf).execute();
        } else {
            requestPermissions(PERMISSIONS, REQUEST_PERMISSION);
        }
    }

    public boolean hasStoragePermissions(){
        boolean hasStoragePermission = true;
        // Below Android M, permissions are granted at install time, so the method returns true
        // there.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if ((checkPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) ||
                    (checkPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
                hasStoragePermission = false;
            }
        }

        return hasStoragePermission;
    }

    public int checkPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }

    /**
     * Each button stores the format before requesting, since a permission prompt ends this call
     * and the result arrives later in onRequestPermissionsResult.
     */
    @Override
    public void onClick(View view) {
        switch(view.getId()) {

            case R.id.report_pdf_button: {
                isPdf = true;
                requestDownload(true);
                break;
            }

            case R.id.report_excel_button: {
                isPdf = false;
                requestDownload(false);
                break;
            }
        }
    }

    /**
     * Carries its own format flag. The background thread sets file, and onPostExecute reads it on
     * the main thread after the work finishes; a null file means the download failed.
     */
    private class ReportDownloadTask extends AsyncTask<Void, Void, Void> {
        File file;
        boolean isPdf;

        public ReportDownloadTask(boolean isPdf){
            this.isPdf = isPdf;
        }

        /**
         * Runs on the background thread. Any download failure leaves file null and does not stop
         * the task.
         */
        protected Void downloadInBackground(Void... params) {
            file = downloadReport(isPdf);
            return null;
        }

        @Override
        protected Void doInBackground(Void... params) {
            return downloadInBackground(params);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The loading dialog opened here is dismissed in onReportDownloaded whether or not the
            // download succeeded.
            showLoadingDialog(getString(R.string.report_downloading));
        }

        protected void onReportDownloaded(Void v) {
            super.onPostExecute(v);
            dismissDialog();
            // isAdded guards the error dialog so nothing is shown through getActivity after the
            // fragment has left its activity.
            if (file == null) {
                if (isAdded())
                    AppUtil.showDialog(getActivity(), "Report could not be downloaded.", "Error", getString(R.string.dialog_button_ok), null, null, null, 3);
                return;
            }
            // The boolean from openFile is not used here; tryOpenFile already reports an open
            // failure itself.
            openFile(ReportWebFragment.this, file, isPdf);
        }

        @Override
        protected void onPostExecute(Void v) {
            onReportDownloaded(v);
        }
    }

    /**
     * Any exception from the viewer launch turns the current dialog into an error and returns
     * false; success returns true.
     */
    private boolean tryOpenFile(File file, boolean isPdf) {
        try {
            AppUtil.openDownloadedFile(getActivity(), file, isPdf);
        } catch(Exception e) {
            showError("File could not be opened.Install some file viewer from play store.");
            return false;
        }
        return true;
    }

    private void showError(String message) {
        // When currentDialog is null, the message is dropped and nothing is displayed.
        if(currentDialog != null) {
            currentDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
            currentDialog.setContentText(message);
            currentDialog.setTitleText("Error");
        }
    }

    /**
     * PDF requests send district, tehsil and markaz ids, while Excel requests send only the markaz
     * id; both use quarter 1. The response is written to a fixed name under the app path, so each
     * download overwrites the previous one of that format. Malformed URLs return null. IO and
     * security errors delete any partial file and return null. Other exceptions are not caught.
     */
    public File downloadReport(boolean isPdf) {
        InputStream confstream;
        URL myfileurl;
        File file = null;

        try {
            if(isPdf) {
                myfileurl = new URL(Constants.BASE_URL + "sifapp/SIF/DownloadPDF?QuarterID=" + "1" + "&disID=" + AppPreferences.getInt("districts", 0) + "&tehID=" + AppPreferences.getInt("tehsils", 0) + "&markazID=" + AppPreferences.getInt("markazes", 0));
            } else {
                myfileurl = new URL(Constants.BASE_URL + "sifapp/SIF/DownloadExcel?QuarterID="+"1"+"&markazID="+AppPreferences.getInt("markazes", 0));
            }

            confstream = myfileurl.openStream();
            DataInputStream dis = new DataInputStream(confstream);

            byte[] buffer = new byte[1024];
            int length;
            if(isPdf) {
                fileName = "SIF_Report.pdf";
                file = new File(AppUtil.getAppPath(getActivity()) + "/" + fileName);
            } else {
                fileName = "SIF_Report.xls";
                file = new File(AppUtil.getAppPath(getActivity()) + "/" + fileName);
            }

            FileOutputStream fos = new FileOutputStream(file);
            // Copies in 1024-byte chunks until read returns -1 at end of stream.
            while ((length = dis.read(buffer))>0){
                fos.write(buffer,0, length);
            }

        } catch (MalformedURLException mue) {
            Log.e("SYNC getUpdate", "malformed url error", mue);
            mue.printStackTrace();
            file = null;
        } catch (IOException ioe) {
            Log.e("SYNC getUpdate", "io error", ioe);
            ioe.printStackTrace();
            if (file != null) file.delete();
            file = null;
        } catch (SecurityException se) {
            Log.e("SYNC getUpdate", "security error", se);
            se.printStackTrace();
            if (file != null) file.delete();
            file = null;
        }
        return file;
    }

    /**
     * Static entry point used by the nested task to reach the instance method tryOpenFile.
     */
    static boolean openFile(ReportWebFragment reportWebFragment, File file, boolean isPdf) {
        return reportWebFragment.tryOpenFile(file, isPdf);
    }

    /**
     * Keeps the progress bar up until the page finishes and swaps in a short message when a load
     * fails.
     */
    class ProgressWebViewClient extends WebViewClient {

        final WebView webView;
        final ProgressBar progressBar;

        ProgressWebViewClient(WebView webView, ProgressBar progressBar){
            this.webView = webView;
            this.progressBar = progressBar;
        }

        @Override
        public void onPageFinished(WebView view, String url)
        {
            webView.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            // clearCache(true) also removes disk cache files, so the next load or refresh fetches
            // the report again.
            view.clearCache(true);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Replaces the failed page with inline HTML; the swipe refresh can still reload
            // reportUrl afterwards.
            webView.loadData("<?xml version=\"1.0\" encoding=\"UTF-8\" ?><center>error while loading..</center>", "text/html", "UTF-8");
        }
    }
}
