/*
 * Shows the tablet registration fragment in this activity's frame, with no navigation drawer.
 */
package pk.gov.dalvotra.sis.views.school_info;

import android.os.Bundle;

import app.school.survey.TabletRegistrationFragment;
import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.views.common_screens.BaseActivity;

/**
 * Tablet registration for the selected school: hosts the registration list and request form.
 */
public class RegisterTabletActivity extends BaseActivity {

    @Override
    public boolean isDrawerEnabled() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutInflater().inflate(R.layout.activity_register_tablet, null));

        // This runs only on a first start. After recreation the fragment manager restores the
        // fragment itself, so adding another one here would stack a second copy in the frame.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_register_tablet, new TabletRegistrationFragment())
                    .commit();
        }
    }
}
