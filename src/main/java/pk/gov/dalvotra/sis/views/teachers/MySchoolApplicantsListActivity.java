/*
 * Hosts OthersTransferApplicationsFragment inside BaseActivity with the drawer turned off. The
 * scaled my_school_applicants_activity layout becomes the content, a label shows the teacher label
 * parsed as HTML, and the inherited refresh menu item is hidden.
 */
package pk.gov.dalvotra.sis.views.teachers;

import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.utils.ScalingUtil;
import pk.gov.dalvotra.sis.views.common_screens.BaseActivity;

public class MySchoolApplicantsListActivity extends BaseActivity {

  @Override
  public boolean isDrawerEnabled() {
    return false;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

        /*inflate the content needed in this activity*/
    View contentView = View.inflate(this, R.layout.my_school_applicants_activity, null);
        /*make all UI changes to contentView before adding to BaseActivity*/
    new ScalingUtil(this).scaleRootView(contentView);
    setContentView(contentView);

    //set teacher label
    TextView tvTeacherLabel = findViewById(R.id.tvTeacherLabel);
    tvTeacherLabel.setText(Html.fromHtml(getTeacherLabel()));

    OthersTransferApplicationsFragment fragmentToLoad = new OthersTransferApplicationsFragment();
    // The fragment is added only on a fresh start; after recreation the fragment manager restores
    // the earlier one, and adding again would put a second copy in flContainer.
    // commitAllowingStateLoss lets the commit go ahead even if state has already been saved.
    if (savedInstanceState == null)
      getSupportFragmentManager().beginTransaction().add(R.id.flContainer, fragmentToLoad).commitAllowingStateLoss();
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    if (super.onCreateOptionsMenu(menu))
      refreshMenuItem.setVisible(false);
    return true;
  }
}
