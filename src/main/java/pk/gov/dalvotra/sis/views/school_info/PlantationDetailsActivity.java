package pk.gov.dalvotra.sis.views.school_info;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import pk.gov.dalvotra.sis.R;

import app.school.survey.TreeListFragment;

/**
 * A container activity that places the list of the school's plantation entries into the layout's
 * frame on creation; the list offers deleting an entry.
 */
public class PlantationDetailsActivity extends FragmentActivity {

    private void showTreeListFragment() {
        TreeListFragment treeListFragment = new TreeListFragment();
        // replace, not add, so only one list ever sits in fl_space. This runs again on every
        // creation, including after a configuration change.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_space, treeListFragment).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plantation_details);

        showTreeListFragment();
    }
}
