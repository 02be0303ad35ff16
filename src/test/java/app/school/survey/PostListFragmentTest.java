/*
 * Runs the staff screen's posts tab for one school against the server store, with every step
 * sharing one screen and one store, so the order matters. The test edits the single teaching
 * post's count, adds a non-teaching post, queues a second add while its endpoint is cut off,
 * restores the endpoint and then deletes the teaching post. It expects the teaching list to end
 * empty.
 */
package app.school.survey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Test;

import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.views.school_info.SchoolScreens;
import pk.gov.dalvotra.sis.views.school_info.StaffScreen;
import pk.gov.dalvotra.sis.views.support_staff.AddSanctionedPostActivity;

/** The staff screen's posts tab: a teaching post's count edited and the post deleted, a non-teaching post added. */
public class PostListFragmentTest extends SchoolScreens {

    private static RecyclerView posts(StaffScreen screen) {
        // Waits for the list to load, then lays it out so that getChildAt in edit finds the first
        // row as a real child view.
        idleFor(500);
        return laidOut(list(shownFragment(screen)));
    }

    /** Opens the edit dialog of the first post and taps the button. */
    private static void edit(StaffScreen screen, String count, int button) {
        posts(screen).getChildAt(0).performClick();
        // The dialog's root is taken from its count field, so the field and the button that is
        // tapped are looked up in the same window.
        View form = dialog().findViewById(R.id.txt_count).getRootView();
        // A null count leaves the field as shown, which the delete step relies on.
        if (count != null) {
            ((EditText) form.findViewById(R.id.txt_count)).setText(count);
        }
        form.findViewById(button).performClick();
        idleFor(500);
    }

    @Test
    public void aPostIsEditedANonTeachingPostAddedAndATeachingPostDeleted() throws Exception {
        StaffScreen screen = openItem(home("school1004", "pahari-1004"), "Staff");
        tab(screen, "Posts");
        assertEquals(1, posts(screen).getAdapter().getItemCount());
        edit(screen, "3", R.id.btn_save);
        // Waits on the server row rather than on the list, because the saved count only counts
        // once the store holds "3".
        waitFor(() -> server.store.find("sanctioned_posts", "ssp_id", "4").get("ssp_count").getAsString().equals("3"));

        shownFragment(screen).findViewById(R.id.btn_ntch).performClick();
        // The non-teaching list starts empty, so the post added below becomes its only row.
        assertEquals(0, posts(screen).getAdapter().getItemCount());
        shownFragment(screen).findViewById(R.id.btn_add).performClick();
        AddSanctionedPostActivity add = next(screen);
        ((Spinner) add.findViewById(R.id.designationSpinner)).setSelection(2);
        ((EditText) add.findViewById(R.id.countInput)).setText("1");
        add.findViewById(R.id.submitButton).performClick();
        confirm();
        waitFor(() -> server.store.where("sanctioned_posts", "school_idFk", "1004").size() == 2);
        JsonObject added = server.store.where("sanctioned_posts", "school_idFk", "1004").get(1);
        // Type and count are joined into one string so that a failed assertion shows both;
        // designation position 2 must save as a non-teaching post.
        assertEquals("Non-Teachers|1", added.get("ssp_type").getAsString() + "|" + added.get("ssp_count").getAsString());

        // A post whose request gets no answer is queued for the next sync.
        cutOff("sis/sanctioned_posts/add", true);
        shownFragment(screen).findViewById(R.id.btn_add).performClick();
        add = next(screen);
        ((Spinner) add.findViewById(R.id.designationSpinner)).setSelection(2);
        ((EditText) add.findViewById(R.id.countInput)).setText("2");
        add.findViewById(R.id.submitButton).performClick();
        confirm();
        // The queued add is recognised by its activity_type in the local OfflineActivity table.
        // The endpoint is restored afterwards so that the delete below reaches the server.
        waitFor(() -> rows("OfflineActivity", "activity_type = ?", "add_sanctioned_post") == 1);
        cutOff("sis/sanctioned_posts/add", false);

        shownFragment(screen).findViewById(R.id.btn_teachers).performClick();
        edit(screen, null, R.id.btn_delete);
        // find returns null once the post is removed from the server store.
        waitFor(() -> server.store.find("sanctioned_posts", "ssp_id", "4") == null);
        assertEquals(0, posts(screen).getAdapter().getItemCount());
    }
}
