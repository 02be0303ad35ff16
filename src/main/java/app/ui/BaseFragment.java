package app.ui;

import androidx.fragment.app.Fragment;

import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * Base of the app's fragments: holds the one progress or alert dialog the fragments share, and
 * whether a fragment loads its data when shown.
 */
public class BaseFragment extends Fragment {

    /**
     * Static, so it is shared by every instance of the fragment; one fragment can dismiss or
     * replace another's dialog.
     */
    protected static SweetAlertDialog currentDialog;

    /**
     * Every fragment loads its data when shown unless a subclass overrides this to return false.
     */
    public boolean shouldLoadData() {
        return true;
    }
}
