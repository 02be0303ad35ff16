/*
 * Hosts the results views inside the SummaryScreen frame; onCreate sets the screen type to RESULTS
 * before the base onCreate runs. showSelectedScreen reuses the fragment tagged with the screen
 * type name, or creates one: SummaryFragment, with the retry count, for PEC, and
 * LndResultsFragment otherwise. Back presses go only to a registered BackPressListener, and the
 * subheader is hidden whenever the second title is set.
 */
package pk.gov.dalvotra.sis.views.aeos;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.utils.AppPreferences;
import pk.gov.dalvotra.sis.views.summaries.SummaryScreen;

public class ResultsMainScreen extends SummaryScreen {
    private SummaryStats.BackPressListener backPressListener;

    @Override
    public boolean isDrawerEnabled() {
        return true;
    }

    @Override
    public void showSelectedScreen() {
        Bundle arguments = new Bundle();
        arguments.putInt(Constants.KEY_SCREEN_TYPE, screenType.ordinal());
        arguments.putString(Constants.KEY_SELECTED_LEVEL, AppPreferences.getString("selected_level", ""));
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        Fragment freshFragmet = getSupportFragmentManager().findFragmentByTag(screenType.name());

        // Arguments are attached only to a newly created fragment; a reused fragment keeps the
        // arguments it was created with.
        if (freshFragmet == null) {
            if (screenType == Constants.ScreenType.PEC) {
                arguments.putInt(Constants.KEY_RETRY_COUNT, retryCount);
                freshFragmet = new SummaryFragment();
            } else {
                freshFragmet = new LndResultsFragment();
            }

            freshFragmet.setArguments(arguments);
        }
        freshFragmet.setRetainInstance(true);
        fragmentTransaction.replace(R.id.content_frame, freshFragmet, screenType.name());

        fragmentTransaction.commit();
    }

    @Override
    public void setTitleText2(String label){
        super.setTitleText2(label);
        findViewById(R.id.subheader_text).setVisibility(View.GONE);
    }

    public void setBackPressListener(SummaryStats.BackPressListener listener) {
        this.backPressListener = listener;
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
        screenType = Constants.ScreenType.RESULTS;
        super.onCreate(savedInstanceState);
    }
}
