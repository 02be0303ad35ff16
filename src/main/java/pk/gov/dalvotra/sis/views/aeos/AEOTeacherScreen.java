/*
 * Summary screen for teachers that fixes its screen type to TEACHERS and shows the teacher summary
 * fragment in the details container. The fragment takes its level, selected id and level id from
 * stored preferences, and an existing fragment with the same tag is reused. Back is passed to a
 * callback registered through setSummaryCallback; with none registered, Back does nothing.
 */
package pk.gov.dalvotra.sis.views.aeos;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.utils.AppPreferences;
import pk.gov.dalvotra.sis.utils.AppUtil;
import pk.gov.dalvotra.sis.views.summaries.SummaryScreen;

public class AEOTeacherScreen extends SummaryScreen {

    private SummaryStats.BackPressListener summaryCallback;

    @Override
    public void showSelectedScreen() {
        String level = AppPreferences.getString("selected_level", "");
        Bundle args = new Bundle();
        args.putInt(Constants.SCREEN_TYPE_EXTRA, screenType.ordinal());
        args.putInt(Constants.CLASS_NUMBER_EXTRA, classNumber);
        args.putString(Constants.LEVEL_KEY, level);
        args.putString(Constants.SELECTED_ID_KEY, AppPreferences.getString(Constants.SELECTED_ID_KEY,""));
        args.putString(Constants.LEVEL_ID_KEY, AppUtil.getIdForLevel(level));

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        Fragment summaryFragment = getSupportFragmentManager()
                .findFragmentByTag(screenType.name());
        // An existing fragment keeps the arguments it was created with; the new args built above
        // apply only to a freshly created fragment.
        if (summaryFragment == null) {
            summaryFragment = new AeoTeacherSummaryFragment();
            summaryFragment.setArguments(args);
        }

        summaryFragment.setRetainInstance(true);
        transaction.replace(R.id.details_container_layout, summaryFragment, screenType.name());
        transaction.commit();
    }

    @Override
    public boolean isDrawerEnabled() {
        return true;
    }

    @Override
    public void setTitleText2(String title) {
        // The parent setter receives the current grid title, then the second title view is made
        // visible and shows the given text instead.
        super.setTitleText2(getCurrentGridTitle());
        ((TextView) findViewById(R.id.titleTxt2)).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.titleTxt2)).setText(title);
    }

    public void setSummaryCallback(SummaryStats.BackPressListener summaryCallback) {
        this.summaryCallback = summaryCallback;
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so Back never closes this screen by itself.
        if (summaryCallback != null) summaryCallback.onBackRequested();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the inherited setup already sees the TEACHERS type.
        screenType = Constants.ScreenType.TEACHERS;
        super.onCreate(savedInstanceState);
    }
}
