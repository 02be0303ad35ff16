/*
 * Receives the server reply to a stipend quarter unlock request for one row. A reply is handed to
 * a ProcessStipendStudentQuartarsLock task along with a LockResultListener. A network error turns
 * the adapter's progress dialog into an error dialog.
 */
package app.attendance;

import android.view.View;

import cn.pedant.SweetAlert.SweetAlertDialog;

import pk.gov.dalvotra.sis.asynctasks.ProcessStipendStudentQuartarsLock;
import pk.gov.dalvotra.sis.listeners.ServerApiResponseListener;
import pk.gov.dalvotra.sis.models.StipendStudentQuarterAndLockInfoObject;

class StipendLockListener implements ServerApiResponseListener{

    final StipendLockAdapter adapter;
    final StipendStudentQuarterAndLockInfoObject object;
    final int position;
    final View view;

    StipendLockListener(StipendLockAdapter adapter, StipendStudentQuarterAndLockInfoObject object, int position, View view) {
        this.adapter = adapter;
        this.object = object;
        this.position = position;
        this.view = view;
    }

    @Override
    public void onResponse(String xmlType, String response) {
        // The raw response goes to both the task and LockResultListener, which parses the message
        // itself.
        ProcessStipendStudentQuartarsLock task = new ProcessStipendStudentQuartarsLock(response, new LockResultListener(this, response));
        task.execute();
    }

    @Override
    public void onError(String xmlType, String error) {
        // The progress dialog is turned into the error dialog, so it is not dismissed first.
        adapter.showError(SweetAlertDialog.ERROR_TYPE, error);

    }
}
