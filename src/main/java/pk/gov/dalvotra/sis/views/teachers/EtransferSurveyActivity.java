/*
 * Shows a screen built from the etransfer_survey_activity layout inside BaseActivity, with the
 * drawer turned off and the inherited refresh menu item hidden. The layout is scaled before it
 * becomes the content, and ButterKnife binds it afterwards.
 */
package pk.gov.dalvotra.sis.views.teachers;

import android.os.Bundle;
import android.view.Menu;
import android.view.View;

import butterknife.ButterKnife;

import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.utils.ScalingUtil;
import pk.gov.dalvotra.sis.views.common_screens.BaseActivity;

public class EtransferSurveyActivity extends BaseActivity {

    @Override
    public boolean isDrawerEnabled() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        /*inflate the content needed in this activity*/
        View contentView = View.inflate(this, R.layout.etransfer_survey_activity, null);
        /*make all UI changes to contentView before adding to BaseActivity*/

        new ScalingUtil(this).scaleRootView(contentView);
        setContentView(contentView);

        ButterKnife.bind(this);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The refresh item is hidden only when the superclass call returns true; the method
        // returns true either way, so the menu is still shown.
        if (super.onCreateOptionsMenu(menu))
            refreshMenuItem.setVisible(false);
        return true;
    }

}
