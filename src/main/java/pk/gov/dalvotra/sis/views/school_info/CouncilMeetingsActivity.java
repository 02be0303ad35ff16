/*
 * Hosts a council-meeting screen: onCreate sets the activity_council_meetings layout and puts a
 * new CouncilMeetingFragment into fl_space.
 */
package pk.gov.dalvotra.sis.views.school_info;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import pk.gov.dalvotra.sis.R;

import app.school.survey.CouncilMeetingFragment;

public class CouncilMeetingsActivity extends FragmentActivity {

    private void showCouncilMeetingsFragment() {
        CouncilMeetingFragment councilMeetingFragment = new CouncilMeetingFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_space, councilMeetingFragment).commit();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_council_meetings);

        // replace rather than add means a recreated activity swaps in a fresh fragment instead of
        // stacking a second one.
        showCouncilMeetingsFragment();
    }
}
