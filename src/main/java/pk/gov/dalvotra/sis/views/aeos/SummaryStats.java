/*
 * Shows the AEO summary statistics in an AeoSummaryFragment inside the SummaryScreen frame.
 * onCreate sets the screen type to STUDENT_STAT_SUMMARY and copies the "r_level" preference into
 * "selected_level" before the base onCreate runs. showSelectedScreen reuses the fragment found by
 * tag or creates one, and on every call passes it the screen type, retry count, level, level id
 * and level value. Fragments can drive the header through setTitleText2, setHeaderVisible and
 * setTabLabel. Back presses go only to the registered BackPressListener, the same interface
 * ResultsMainScreen uses.
 */
package pk.gov.dalvotra.sis.views.aeos;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.utils.AppPreferences;
import pk.gov.dalvotra.sis.utils.AppUtil;
import pk.gov.dalvotra.sis.views.summaries.SummaryScreen;

public class SummaryStats extends SummaryScreen {
    private SummaryStats.BackPressListener backPressListener;

    @Override
    public boolean isDrawerEnabled() {
        return true;
    }

    @Override
    public void showSelectedScreen() {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        Fragment freshFragmet = getSupportFragmentManager().findFragmentByTag(screenType.name());
        if (freshFragmet == null)
            freshFragmet = new AeoSummaryFragment();

        String selectedLevel = AppPreferences.getString("selected_level", "");

        Bundle arguments = new Bundle();
        arguments.putInt(Constants.KEY_SCREEN_TYPE, screenType.ordinal());
        arguments.putInt(Constants.KEY_RETRY_COUNT, retryCount);
        arguments.putString(Constants.KEY_SELECTED_LEVEL, selectedLevel);
        arguments.putString(Constants.KEY_LEVEL_ID, AppUtil.getIdForLevel(selectedLevel));
        arguments.putString(Constants.KEY_LEVEL_VALUE, AppPreferences.getString(Constants.KEY_LEVEL_VALUE, ""));

        // Unlike ResultsMainScreen, arguments are replaced on every call, including for a reused
        // fragment, so it sees the current level values.
        freshFragmet.setArguments(arguments);
        freshFragmet.setRetainInstance(true);
        fragmentTransaction.replace(R.id.content_frame, freshFragmet, screenType.name());
        fragmentTransaction.commit();
    }

    @Override
    public void setTitleText2(String label){
        // The main title always shows the current grid title, and the given label goes to the
        // subheader, which is made visible.
        super.setTitleText2(getCurrentGridTitle());

        findViewById(R.id.subheader_text).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.subheader_text)).setText(label);

    }

    public void setBackPressListener(BackPressListener listener) {
        this.backPressListener = listener;
    }

    public void setHeaderVisible(boolean enabled) {
        segmentedGroup.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    public void setTabLabel(int index, String label) {
        // An index past the last segment is ignored, so index 2 with two segments does nothing;
        // each segment is cast to RadioButton.
        if (segmentedGroup != null && index < segmentedGroup.getChildCount())
            ((RadioButton) segmentedGroup.getChildAt(index)).setText(label);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so with no listener registered a back press does
        // nothing.
        if (backPressListener != null)
            backPressListener.onBackRequested();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        screenType = Constants.ScreenType.STUDENT_STAT_SUMMARY;
        // Copied before super.onCreate, so "selected_level" already holds the value when
        // showSelectedScreen reads it.
        AppPreferences.putString("selected_level", AppPreferences.getString("r_level", ""));
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPermissionsReady() {
        super.onPermissionsReady();
    }

    /**
     * Called in place of the default back handling by both SummaryStats and ResultsMainScreen once
     * a listener is registered.
     */
    public interface BackPressListener {
        void onBackRequested();
    }
}
