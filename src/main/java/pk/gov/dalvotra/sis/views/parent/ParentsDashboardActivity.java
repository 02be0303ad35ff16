/*
 * Shows the parents' dashboard. onCreate inflates the layout, turns off the action bar's home, up
 * and custom views, and puts a DashboardFragment into the fl_parents_dashboard container. The
 * options menu is built by BaseActivity, and this screen hides its sync, refresh, switch-role,
 * school-list and upload items. Each resume calls AppUtil.getFCMToken.
 */
package pk.gov.dalvotra.sis.views.parent;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;

import androidx.appcompat.app.ActionBar;

import dashboard.DashboardFragment;

import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.utils.AppUtil;
import pk.gov.dalvotra.sis.views.common_screens.BaseActivity;

public class ParentsDashboardActivity extends BaseActivity {

    private String title = "";

    private void showDashboardFragment() {
        getSupportFragmentManager().beginTransaction().add(R.id.fl_parents_dashboard, new DashboardFragment()).commit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = getLayoutInflater();
        View contentView = inflater.inflate(R.layout.activity_parent_dashboard, null);

        setContentView(contentView);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowHomeEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(false);
            actionBar.setDisplayShowCustomEnabled(false);

        }
        // On recreation the fragment manager restores the fragment that was already added, so
        // adding it only on a fresh start keeps a single copy in the container.
        if (savedInstanceState == null) {
            showDashboardFragment();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        boolean b = super.onCreateOptionsMenu(menu);
        // Items are looked up only when the base class reports a menu to show. The method still
        // returns true either way, so the menu is displayed.
        if (b) {
            syncMenuItem = menu.findItem(R.id.action_syncing).setVisible(false);
            refreshMenuItem = menu.findItem(R.id.action_refresh).setVisible(false);
            switchRoleMenuItem = menu.findItem(R.id.action_switch_role).setVisible(false);
            switchRoleMenuItem = menu.findItem(R.id.action_school_list).setVisible(false);
            switchRoleMenuItem = menu.findItem(R.id.action_upload).setVisible(false);

        }
        return true;
    }


    @Override
    public void onResume() {
        super.onResume();
        AppUtil.getFCMToken(this);
    }

}
