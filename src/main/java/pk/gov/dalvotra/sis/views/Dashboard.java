/*
 * Dashboard screen with a sized banner, a grid of feature tiles from GridRepository and, depending
 * on the stored role, either a watchlist button or a census bar. Tapping a tile starts that tile's
 * activity with its screen type, class number and layout id as extras. A click from the watchlist
 * button opens the watchlist screen, and every other click handled here opens the census form
 * scoped to the user's school. Back asks for confirmation before closing, and each resume requests
 * the FCM token.
 */
package pk.gov.dalvotra.sis.views;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.scalified.fab.ActionButton;

import java.util.ArrayList;

import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.models.GridItem;
import pk.gov.dalvotra.sis.utils.AppPreferences;
import pk.gov.dalvotra.sis.utils.AppUtil;
import pk.gov.dalvotra.sis.views.aeos.WatchlistActivity;
import pk.gov.dalvotra.sis.views.common_screens.BaseActivity;
import pk.gov.dalvotra.sis.views.school_info.CensusFormActivity;

import repository.GridRepository;

public class Dashboard extends BaseActivity {

    /**
     * Census text read from the "census_label" preference in onCreate, only on the default-role
     * branch; it stays empty otherwise.
     */
    private String censusLabel = "";

    private void initializeScreen() {
        syncAppData();
    }

    /**
     * Copies the "schools" preference into "selected_schools" and selects the school level before
     * launching, so the census form starts scoped to the user's own school.
     */
    private void openCensusForm() {
        AppPreferences.putInt("selected_schools", AppPreferences.getInt("schools", 0));
        AppPreferences.putString("selected_level", Constants.LEVEL_SCHOOL);
        String emisCode = AppPreferences.getString(Constants.EMIS_CODE_PREF_KEY, "");
        Intent intent = new Intent(this, CensusFormActivity.class);
        intent.putExtra("KEY_SCHOOL_EMIS_CODE", emisCode);
        startActivity(intent);
    }

    private void openWatchlist() {
        Intent intent = new Intent();
        intent.setClass(this, WatchlistActivity.class);
        // The screen type travels as its enum ordinal, so the receiver must map the int back
        // through the same ScreenType order.
        intent.putExtra(Constants.SCREEN_TYPE_EXTRA, Constants.ScreenType.WATCH_LIST.ordinal());
        startActivity(intent);
    }

    @Override
    public boolean isDrawerEnabled() {
        return false;
    }

    @Override
    public void onBackPressed() {
        // Yes dismisses the dialog and finishes the dashboard; No only dismisses it and leaves the
        // screen open.
        AppUtil.showDialog(this, getString(R.string.exit_app_message), getString(R.string.back_button_text), getString(R.string.yes_txt),
                new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismissWithAnimation();
                        finish();
                    }
                }, getString(R.string.no_txt),
                new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismissWithAnimation();
                    }
                }, SweetAlertDialog.WARNING_TYPE);
    }

    @Override
    public void onClick(View v) {
        // The base handler runs first, then the click is routed here.
        super.onClick(v);
        if (v.getId() == R.id.watchListFAB) {
            openWatchlist();
            return;
        }

        // Any other view using this activity as listener ends up here; onCreate wires only the
        // census text and census count views that way, and only for the default role.
        openCensusForm();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(getLayoutInflater().inflate(R.layout.grid_dashboard, null));
        ActionButton watchlistFAB = (ActionButton) findViewById(R.id.watchListFAB);
        RelativeLayout censusBottomLayout = (RelativeLayout) findViewById(R.id.censusToolBarLayout);

        // Any role other than the default gets the watchlist button with the census bar hidden;
        // the default role gets the census bar and no watchlist button.
        if (!AppPreferences.getString("r_level", "").equals(Constants.DEFAULT_ROLE)) {
            watchlistFAB.setVisibility(View.VISIBLE);
            watchlistFAB.setOnClickListener(this);
            censusBottomLayout.setVisibility(View.GONE);
        } else {
            TextView btnCensusCount = (TextView) findViewById(R.id.censusCountTxt);
            watchlistFAB.setVisibility(View.GONE);
            censusBottomLayout.setVisibility(View.VISIBLE);
            findViewById(R.id.gotoCensusTxt).setOnClickListener(this);
            findViewById(R.id.censusCountTxt).setOnClickListener(this);
            censusLabel = AppPreferences.getString("census_label", "");
            btnCensusCount.setText(censusLabel);

        }

        EditText appBanner = findViewById(R.id.dashBoardAppBanner);
        // Banner height is 5% of the screen height, truncated to an int: a 1920-pixel-tall screen
        // gives 96 pixels, while the width fills the parent.
        appBanner.setLayoutParams(
                new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        (int) (AppUtil.getScreenSize(this).y * 0.05)
                )
        );

        appBanner.setText(AppUtil.getBannerText());

        GridView gridView = (GridView) findViewById(R.id.dashboardGridView);
        // The repository items are added to a new list, so the adapter holds its own list rather
        // than the repository's.
        final ArrayList<GridItem> itemsList = new ArrayList<>();
        itemsList.addAll(GridRepository.getInstance().getGridItems());
        final adapters.GridItemAdapter adapter = new adapters.GridItemAdapter(this, itemsList);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // The item is looked up by its position in the adapter, so the order of tiles in
                // the grid decides which screen opens.
                GridItem item = adapter.getItem(position);
                Intent myIntent = new Intent();
                myIntent.setClass(Dashboard.this, item.getGrid_class());
                myIntent.putExtra(Constants.SCREEN_TYPE_EXTRA, item.getScreenType().ordinal());
                myIntent.putExtra(Constants.CLASS_NUMBER_EXTRA, item.getClass_number());
                // The class number is also the item's place in the role's list, which the target
                // screens read as the selected position (their title and drawer highlight).
                myIntent.putExtra(Constants.SELECTED_POSITION, item.getClass_number());
                myIntent.putExtra(Constants.LAYOUT_ID_EXTRA, item.getLayout_id());
                startActivity(myIntent);
            }
        });
        initializeScreen();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The refresh item is hidden only when the base class reports that it built the menu; true
        // is returned either way so the menu is displayed.
        if (super.onCreateOptionsMenu(menu)) {
            refreshMenuItem.setVisible(false);
        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The Firebase messaging token is requested on every resume, not only at creation.
        AppUtil.getFCMToken(this);
    }
}
