package pk.gov.dalvotra.sis.listeners;

/**
 * Told which button of a dialog was pressed, with the code the dialog was opened for.
 */
public interface OnDialogButtonClickListener {

    /**
     * code is the value the dialog was opened with, so one listener can serve several dialogs.
     */
    void onDialogPositiveButtonClick(int code);

    void onDialogNegativeButtonClick(int code);
}
