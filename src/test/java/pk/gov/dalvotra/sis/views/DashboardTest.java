/*
 * Checks the home grid a user reaches after logging in. It clicks every grid item in turn and
 * compares the intent each click queues with what GridRepository lists for the logged-in role: the
 * target class and the screen-type, position and class-number extras. It then opens the first
 * item's screen to see those extras used, clicks the school home's census bar, and logs in again
 * as a district officer to click the watchlist button. takeStarted drains each queued intent, so
 * every click is read against its own intent.
 */
package pk.gov.dalvotra.sis.views;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.models.GridItem;
import pk.gov.dalvotra.sis.testing.AppTest;
import pk.gov.dalvotra.sis.testing.Screens;
import pk.gov.dalvotra.sis.utils.AppPreferences;
import pk.gov.dalvotra.sis.views.aeos.WatchlistActivity;
import pk.gov.dalvotra.sis.views.school_info.CensusFormActivity;
import pk.gov.dalvotra.sis.views.summaries.SummaryScreen;
import repository.GridRepository;

/**
 * The home grid: each item of the role opens its screen with the extras that screen reads (screen type,
 * selected position for its title, class number), and the census bar and the watchlist button open theirs.
 */
@Config(instrumentedPackages = "com.scalified")
public class DashboardTest extends AppTest {

    @Rule
    public final TestRule device = Screens.device();

    /**
     * Takes the intent Screens.nextStarted reports, then pops one entry from the application's
     * started-activity queue, so the next click in the loop is not read against this one.
     */
    private static Intent takeStarted() {
        Intent intent = Screens.nextStarted();
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return intent;
    }

    @Test
    public void eachGridItemOpensItsScreenWithTheExtrasItReadsAndTheBarsOpenTheirs() {
        // Logs in as the school user, so the grid items come from GridRepository for the school
        // role.
        Activity home = Screens.logIn(Screens.launchToLogin(), "school1001", "chak-one-1001");
        GridView grid = home.findViewById(R.id.dashboardGridView);
        List<GridItem> items = GridRepository.getInstance().getGridItems();
        // The grid must hold one cell per repository item, otherwise the index-based checks below
        // would pair clicks with the wrong items.
        assertEquals(items.size(), grid.getCount());
        for (int i = 0; i < items.size(); i++) {
            // Clicks position i with id i; the extras below must carry this same i as
            // SELECTED_POSITION.
            grid.performItemClick(null, i, i);
            Intent intent = takeStarted();
            assertEquals(items.get(i).getGrid_class().getName(), intent.getComponent().getClassName());
            // -1 is the default for an absent extra, and ordinals start at 0, so a missing extra
            // always fails here.
            assertEquals(items.get(i).getScreenType().ordinal(), intent.getIntExtra(Constants.SCREEN_TYPE, -1));
            assertEquals(i, intent.getIntExtra(Constants.SELECTED_POSITION, -1));
            // Items of any kind are checked: the extra must equal what getClass_number returns,
            // including for items that return -1.
            assertEquals(items.get(i).getClass_number(), intent.getIntExtra(Constants.CLASS_NUMBER_EXTRA, -1));
        }
        // The first screen takes them: the item's title, and its own tab first.
        grid.performItemClick(null, 0, 0);
        // Clicking item 0 again queues its intent, and Screens.open builds the SummaryScreen from
        // it, so the title and tab checked below come from the extras verified above.
        SummaryScreen first = Screens.open(SummaryScreen.class);
        assertEquals(items.get(0).getTitle(), ((TextView) first.findViewById(R.id.tv_title)).getText().toString());
        // The first segment of the tab row must be the first tab GridRepository lists for item 0's
        // screen type.
        assertEquals(GridRepository.getInstance().getTabItems(items.get(0).getScreenType()).get(0).getTitle(),
                ((TextView) ((android.view.ViewGroup) first.findViewById(R.id.segmentedGroup)).getChildAt(0)).getText().toString());

        // The census bar belongs to the school home; besides starting the form, the click stores
        // the selected school in preferences.
        home.findViewById(R.id.gotoCensusTxt).performClick();
        Intent census = takeStarted();
        assertEquals(CensusFormActivity.class.getName(), census.getComponent().getClassName());
        assertEquals("37110001", census.getStringExtra("KEY_SCHOOL_EMIS_CODE"));
        // 0 is the default, so this fails if the click stored nothing under selected_schools.
        assertEquals(1001, AppPreferences.getInt("selected_schools", 0));

        // A fresh LoginActivity is built because the watchlist button is checked on the district
        // officer's home, not the school one.
        Activity officerHome = Screens.logIn(Robolectric.buildActivity(LoginActivity.class).setup().get(),
                "deo.dalvotra", "deo-district-1");
        officerHome.findViewById(R.id.watchListFAB).performClick();
        Intent watchlist = takeStarted();
        assertEquals(WatchlistActivity.class.getName(), watchlist.getComponent().getClassName());
        // The watchlist is not a grid item, yet it is opened with the WATCH_LIST screen type.
        assertEquals(Constants.ScreenType.WATCH_LIST.ordinal(), watchlist.getIntExtra(Constants.SCREEN_TYPE, -1));
    }
}
