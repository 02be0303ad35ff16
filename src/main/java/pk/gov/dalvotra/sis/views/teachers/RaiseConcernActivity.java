/*
 * Screen for a teacher's raised concerns. onCreate inflates and scales the layout, binds the
 * views, writes the teacher label into the header as HTML, then places a RaiseConcernListFragment
 * in the container. The drawer is disabled and the refresh menu item is hidden.
 */
package pk.gov.dalvotra.sis.views.teachers;

import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.utils.ScalingUtil;
import pk.gov.dalvotra.sis.views.common_screens.BaseActivity;

public class RaiseConcernActivity extends BaseActivity {

    @BindView(R.id.textViewTeacherInfo)
    TextView teacherInfoTextView;

    @BindView(R.id.fragmentContainer)
    LinearLayout fragmentContainerLayout;

    private void bindTeacherInfo() {
        teacherInfoTextView.setText(Html.fromHtml(getTeacherLabel()));

        addListFragment();
    }

    private void addListFragment() {
        RaiseConcernListFragment listFragment = new RaiseConcernListFragment();
        // replace swaps out any fragment already in the container. commitAllowingStateLoss lets
        // the transaction go through even after the activity's state has been saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContainer, listFragment).commitAllowingStateLoss();
        fragmentContainerLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean isDrawerEnabled() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View rootView = View.inflate(this, R.layout.activity_raise_concern, null);
        new ScalingUtil(this).scaleRootView(rootView);
        setContentView(rootView);

        // bind(this) looks views up in the activity's content, so it must follow setContentView.
        ButterKnife.bind(this);

        bindTeacherInfo();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // refreshMenuItem is only hidden when the base class reports that it built the menu; true
        // is returned in both cases, so the menu is shown either way.
        if (super.onCreateOptionsMenu(menu)) {
            refreshMenuItem.setVisible(false);
        }

        return true;
    }
}
