/*
 * Downloads the user manual on a background thread. doInBackground streams the response into a
 * ".part" file beside the manual, then deletes the old manual and renames the new file into place.
 * Its finally block always disconnects and removes any leftover temporary file. onPostExecute
 * passes the boolean result to the listener on the main thread.
 */
package pk.gov.dalvotra.sis.asynctasks;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import pk.gov.dalvotra.sis.listeners.ITaskResultListener;
import pk.gov.dalvotra.sis.utils.AppUtil;

/**
 * Downloads the user manual PDF off the main thread into the app folder as sis_user_manual.pdf,
 * the file the manual screens open. The download goes to a temporary file first, so a failed one
 * leaves the manual saved before in place.
 */
public class DownloadManualTask extends AsyncTask {

    private static final String MANUAL_FILE_NAME = "sis_user_manual.pdf";

    private Context context;
    private String url;
    private ITaskResultListener listener;

    public DownloadManualTask(Context context, String url, ITaskResultListener listener) {
        this.context = context;
        this.url = url;
        this.listener = listener;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        boolean success = false;
        HttpURLConnection connection = null;
        File folder = new File(AppUtil.getAppPath(context));
        // Kept in the same folder as the manual, so the rename only moves the file within one
        // directory.
        File tempFile = new File(folder, MANUAL_FILE_NAME + ".part");
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // 60000 ms gives 60 s each for connecting and for every read.
            connection.setConnectTimeout(60000);
            connection.setReadTimeout(60000);
            // Any status other than 200 returns false; the finally block still disconnects.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
                return false;

            InputStream input = connection.getInputStream();
            OutputStream output = new FileOutputStream(tempFile);
            try {
                // Reads 8192 bytes at a time and writes only the count actually read.
                byte[] buffer = new byte[8192];
                int count;
                while ((count = input.read(buffer)) != -1) {
                    output.write(buffer, 0, count);
                }
            } finally {
                // The output is closed before the rename, so the whole file is written when it is
                // moved.
                output.close();
                input.close();
            }

            File manualFile = new File(folder, MANUAL_FILE_NAME);
            if (manualFile.exists())
                manualFile.delete();
            success = tempFile.renameTo(manualFile);
        } catch (Exception e) {
            Log.e("DownloadManualTask", "manual download failed: " + e);
        } finally {
            if (connection != null)
                connection.disconnect();
            // After a successful rename the temporary file is gone; otherwise this removes a
            // partial download.
            if (tempFile.exists())
                tempFile.delete();
        }
        return success;
    }

    @Override
    protected void onPostExecute(Object o) {
        // doInBackground always returns a Boolean, so this cast holds.
        boolean success = (boolean) o;
        if (listener != null)
            listener.onResult(success, "");
    }
}
