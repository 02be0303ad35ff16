/*
 * Receives onResult for the ProcessStipendStudentQuartarsLock task that StipendLockListener starts
 * after an unlock reply. It parses the raw server response again to get its message. On success it
 * closes the adapter's progress dialog and shows a confirm dialog whose OK repeats the row's item
 * click. On failure, or when the response can't be parsed, the progress dialog becomes an error
 * dialog.
 */
package app.attendance;

import cn.pedant.SweetAlert.SweetAlertDialog;

import org.json.JSONObject;

import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.listeners.ITaskResultListener;

class LockResultListener implements ITaskResultListener {

    /**
     * Gives access to the adapter, row object, position and view that the dialogs need.
     */
    final StipendLockListener stipendStudentQuartarsLockListener;
    final String response;

    LockResultListener(StipendLockListener stipendStudentQuartarsLockListener, String response) {
        this.stipendStudentQuartarsLockListener = stipendStudentQuartarsLockListener;
        this.response = response;
    }

    @Override
    public void onResult(boolean isSuccess, String message) {

        try {
            JSONObject jsonObject = new JSONObject(response);
             // The server's message replaces the one passed in, whether or not the task succeeded.
             message = jsonObject.getString("message");

            if (isSuccess) {

                // The progress dialog closes before the confirm dialog opens, so only one dialog
                // is left on screen.
                stipendStudentQuartarsLockListener.adapter.dismissDialog();
                stipendStudentQuartarsLockListener.adapter.showConfirmDialog(message,
                        stipendStudentQuartarsLockListener.adapter.activity.getResources().getString(R.string.success),
                        stipendStudentQuartarsLockListener.adapter.activity.getResources().getString(R.string.btn_dialog_ok), stipendStudentQuartarsLockListener.object, stipendStudentQuartarsLockListener.position, stipendStudentQuartarsLockListener.view );

            } else {
                stipendStudentQuartarsLockListener.adapter.showError(SweetAlertDialog.ERROR_TYPE, message);

            }
        } catch (Exception ignored) {
            // Reached when the response is not JSON or has no "message"; the progress dialog
            // shows the generic error.
            stipendStudentQuartarsLockListener.adapter.showError(SweetAlertDialog.ERROR_TYPE, stipendStudentQuartarsLockListener.adapter.activity.getResources().getString(R.string.error_something_went_wrong));

        }
    }
}
