package app.ui.base;

import androidx.fragment.app.DialogFragment;

/**
 * Base of the app's full-screen form dialogs, which build their own dialog and views on the
 * platform DialogFragment.
 */
public class BaseDialogFragment extends DialogFragment {
}
