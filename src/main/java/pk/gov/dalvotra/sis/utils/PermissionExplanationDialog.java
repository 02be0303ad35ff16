package pk.gov.dalvotra.sis.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import pk.gov.dalvotra.sis.R;

/**
 * Explains why the app asks for the notification permission after the user has refused it once,
 * and lets the user ask again or carry on without it.
 */
public class PermissionExplanationDialog extends DialogFragment {

    /**
     * The two choices of the explanation dialog.
     */
    public interface PermissionExplanationListener {

        void onRequestPermission();

        void onContinueWithoutPermission();
    }

    private PermissionExplanationListener listener;

    /**
     * The system re-creates the fragment through this constructor; the listener is then taken from
     * the activity in onAttach.
     */
    public PermissionExplanationDialog() {
    }

    public PermissionExplanationDialog(PermissionExplanationListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A dialog re-created by the system has no listener of its own; the hosting activity is it.
        if (listener == null && context instanceof PermissionExplanationListener) {
            listener = (PermissionExplanationListener) context;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The fragment is made non-cancelable, not the built dialog, so the back key and outside
        // touches cannot close it without a choice.
        setCancelable(false);
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.notification_permission_title)
                .setMessage(R.string.notification_permission_message)
                .setPositiveButton(R.string.notification_permission_allow, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The dialog is dismissed before the callback runs. With no listener,
                        // either button only closes it.
                        dismiss();
                        if (listener != null) {
                            listener.onRequestPermission();
                        }
                    }
                })
                .setNegativeButton(R.string.notification_permission_skip, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dismiss();
                        if (listener != null) {
                            listener.onContinueWithoutPermission();
                        }
                    }
                })
                .create();
    }
}
