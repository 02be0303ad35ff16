package app.complaints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.List;

import org.junit.Test;

import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.views.teachers.OpenTransferApplicationFragment;
import pk.gov.dalvotra.sis.views.teachers.TeachersDashboardActivity;

/**
 * The teacher's teaching willingness from the open transfer screen while the phase takes it: rows of
 * district, tehsil and school (a school fetched for the tehsil picked), an incomplete row refused, the rows
 * saved and shown again for update, and a save that cannot reach the server told.
 */
public class TeachingWillingnessDialogTest extends ComplaintScreens {

    private TeachingWillingnessDialog openWillingness(TeachersDashboardActivity home) {
        tapGridItem(home, R.id.teachersGridView, "Open Transfer");
        OpenTransferApplicationFragment transfer = shown(home, OpenTransferApplicationFragment.class);
        idle();
        transfer.getView().findViewById(R.id.tvWillingness).performClick();
        waitFor(() -> transfer.getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof TeachingWillingnessDialog));
        TeachingWillingnessDialog dialog = shown(home, TeachingWillingnessDialog.class);
        // The rows take no choices for the first second after they are drawn.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return dialog;
    }

    private static Spinner spinner(RecyclerView rows, int row, int id) {
        return row(rows, row).findViewById(id);
    }

    /** Chooses the district (again, as the user does when the only one was picked while the row was drawn), tehsil and school of a row. */
    private static void choose(RecyclerView rows, int row, String tehsil, String school) {
        select(spinner(rows, row, R.id.spinner_district), "Select District");
        select(spinner(rows, row, R.id.spinner_district), "Dalvotra");
        select(spinner(rows, row, R.id.spinner_tehsil), tehsil);
        waitFor(() -> spinner(rows, row, R.id.spinner_school).getCount() > 1);
        select(spinner(rows, row, R.id.spinner_school), school);
    }

    @Test
    public void schoolsAreChosenRowByRowAnIncompleteRowIsRefusedAndTheSavedRowsComeBackForUpdate() throws Exception {
        JsonObject phase = server.store.list("transfer_settings").get(0).getAsJsonObject();
        phase.getAsJsonObject("open").addProperty("willingness", true);
        TeachersDashboardActivity home = home("teacher5001", "ali-5001", TeachersDashboardActivity.class);
        TeachingWillingnessDialog dialog = openWillingness(home);
        assertEquals("Save", dialog.saveButton.getText().toString());
        assertEquals(1, dialog.recyclerView.getAdapter().getItemCount());

        dialog.saveButton.performClick();
        assertEquals("Please choose the district, tehsil and school of every choice.", sweet().getContentText());
        confirm();
        assertEquals(0, server.store.list("teacher_willingness").size());

        choose(dialog.recyclerView, 0, "Dalvotra South", "37120004 - GPS Pahari Wala");
        dialog.addButton.performClick();
        idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        choose(dialog.recyclerView, 1, "Dalvotra North", "37110003 - GHS Nehar Kinara");
        dialog.saveButton.performClick();
        assertTrue(waitForAlert(SweetAlertDialog.SUCCESS_TYPE).contains("Teaching willingness saved successfully"));
        List<JsonObject> saved = server.store.where("teacher_willingness", "st_id", "5001");
        assertEquals(2, saved.size());
        assertEquals("1004", saved.get(0).get("sttw_school_idFK").getAsString());
        assertEquals("1003", saved.get(1).get("sttw_school_idFK").getAsString());
        confirm();

        TeachingWillingnessDialog again = openWillingness(home);
        assertEquals("Update", again.saveButton.getText().toString());
        assertEquals("37110003 - GHS Nehar Kinara", selected(spinner(again.recyclerView, 1, R.id.spinner_school)));

        // A save that cannot reach the server is told.
        server.failWith("sis/transfers/willingness/save", 0);
        again.saveButton.performClick();
        assertTrue(waitForAlert(SweetAlertDialog.ERROR_TYPE).contains(home.getString(R.string.syncing_failed_connectivity_issue)));
    }
}
