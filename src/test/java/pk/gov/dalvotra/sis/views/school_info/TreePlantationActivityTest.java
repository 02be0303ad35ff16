/*
 * Opens Tree Plantation from the home and checks the totals of each tree type. Trees are added
 * online and then offline, and the offline entry is sent with the queue. An entry is then deleted
 * from the plantation details list. addTrees fills and saves the add dialog by spinner positions.
 * totals joins the texts of the summary rows, and the server store confirms each add and the
 * delete.
 */
package pk.gov.dalvotra.sis.views.school_info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import pk.gov.dalvotra.sis.R;

/**
 * Tree plantation from the home: the totals of each tree type, trees added online and offline, and the
 * plantation details list with a delete.
 */
public class TreePlantationActivityTest extends SchoolScreens {

    /** Fills the add dialog: type, year and month positions and the count, then confirms. */
    private static void addTrees(TreePlantationActivity screen, int type, int year, int count) {
        screen.findViewById(R.id.addTreeButton).performClick();
        // The form's fields are looked up from the root view of the dialog's save button, so they
        // are found in the dialog's tree.
        View form = dialog().findViewById(R.id.saveButton).getRootView();
        ((Spinner) form.findViewById(R.id.typeOfTreeSpinner)).setSelection(type);
        ((Spinner) form.findViewById(R.id.yearsSpinner)).setSelection(year);
        // Lets the year selection take effect before the month is chosen.
        idleFor(100);
        ((Spinner) form.findViewById(R.id.monthsSpinner)).setSelection(2);
        ((EditText) form.findViewById(R.id.countEditText)).setText(String.valueOf(count));
        form.findViewById(R.id.saveButton).performClick();
        confirm();
        idleFor(500);
    }

    private static String totals(TreePlantationActivity screen) {
        RecyclerView summary = screen.findViewById(R.id.treeDashboardRecyclerView);
        StringBuilder b = new StringBuilder();
        // Only rows that exist as children are read, so totals holds the rows currently shown.
        for (int i = 0; i < summary.getChildCount(); i++) {
            b.append(texts(summary.getChildAt(i)));
        }
        return b.toString();
    }

    @Test
    public void treesAddedOnlineAndOfflineCountInTheTotalsAndAnEntryIsDeletedFromTheDetails() throws Exception {
        TreePlantationActivity screen = openItem(home("school1001", "chak-one-1001"), "Tree Plantation");
        waitFor(() -> screen.findViewById(R.id.contentLayout).isShown());
        // Each type name is followed by its count, in the summary's row order.
        assertEquals("Neem|5|Shisham|3|Sukh Chain|0|", totals(screen));

        // Type position 3, year position 3 and month position 2 with 4 trees is stored on the
        // server as year 2024 and month March.
        addTrees(screen, 3, 3, 4);
        waitFor(() -> server.store.find("trees", "tree_category_id", "3") != null);
        assertEquals("2024", server.store.find("trees", "tree_category_id", "3").get("plantation_year").getAsString());
        assertEquals("March", server.store.find("trees", "tree_category_id", "3").get("plantation_month").getAsString());
        online(false);
        // The offline add of 2 at type position 1 shows at once: Neem goes from 5 to 7, and Sukh
        // Chain holds the 4 added online.
        addTrees(screen, 1, 5, 2);
        assertEquals("Neem|7|Shisham|3|Sukh Chain|4|", totals(screen));
        online(true);
        sendQueue();
        // After the queue is sent, the server holds four tree records for school 1001.
        assertEquals(4, server.store.where("trees", "school_idFk", "1001").size());

        screen.findViewById(R.id.plantationButton).performClick();
        PlantationDetailsActivity details = next(screen);
        idleFor(500);
        RecyclerView rows = list(details.findViewById(R.id.fl_space));
        assertEquals(4, rows.getAdapter().getItemCount());
        ViewGroup first = (ViewGroup) rows.getChildAt(0);
        // The last child of the first row is tapped as its delete; once confirmed, the server's
        // record with tree_id 1 is gone.
        first.getChildAt(first.getChildCount() - 1).performClick();
        confirm();
        idleFor(500);
        assertNull(server.store.find("trees", "tree_id", "1"));
    }
}
