package alerts;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Shows the complaint resolver's message dialogs: a title, a message and an OK button whose press
 * goes to the given listener, or only closes the dialog when there is none.
 */
public class AlertDialogHelper {

    /**
     * Told when OK is pressed.
     */
    public interface ConfirmClickListener {
        void onClick(DialogInterface dialog, int which);
    }

    /**
     * One shared helper, created on first use. It keeps no dialog state, because each call builds
     * a new dialog from its own context.
     */
    private static AlertDialogHelper instance;

    /**
     * Synchronized so that two threads calling at the same moment cannot create two instances.
     */
    public static synchronized AlertDialogHelper getInstance() {
        if (instance == null) {
            instance = new AlertDialogHelper();
        }
        return instance;
    }

    public void showDialog(Context context, String title, String message, final ConfirmClickListener listener, boolean cancelable) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        // When not cancelable, back and outside taps do not close the dialog, so only OK does.
        builder.setCancelable(cancelable);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // With a listener, the press goes to the listener instead of the dismiss call
                // below.
                if (listener != null) {
                    listener.onClick(dialog, which);
                } else {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }
}
