/*
 * Hosts an enrollment-target screen: onCreate sets the activity_enrollment_target layout and puts
 * a new EnrollmentTargetFragment into fl_space.
 */
package pk.gov.dalvotra.sis.views.school_info;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import pk.gov.dalvotra.sis.R;

import app.school.survey.EnrollmentTargetFragment;

public class EnrollmentTargetActivity extends FragmentActivity {

    private void showEnrollmentTargetFragment() {
        EnrollmentTargetFragment enrollmentTargetFragment = new EnrollmentTargetFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_space, enrollmentTargetFragment).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enrollment_target);

        // replace rather than add means a recreated activity swaps in a fresh fragment instead of
        // stacking a second one.
        showEnrollmentTargetFragment();
    }
}
