/*
 * Runs the resolver app against the test server. openList logs in, starts the splash, answers its
 * camera request and builds the list from the intent the splash starts. open lays out the list and
 * builds the details screen from the tapped row's intent, and fillUpdate sets the status, the
 * comment and a faked camera photo. setOnline swaps the connectivity manager's active network so
 * that an update is kept locally, and complaint reads a complaint back from the server store.
 * Status ids are checked in that store: 2 after In Progress and 3 after Resolved.
 */
package pk.gov.dalvotra.sis.schooleducationresolver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.orm.SugarRecord;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.schooleducationresolver.databseModels.ClassComplaintUnsent;
import pk.gov.dalvotra.sis.testing.AppTest;

/**
 * The complaint resolver from its own launcher: the splash syncs the complaints of the logged-in resolver,
 * the list shows them, and a status update with comment and photo reaches the server, at once or, made
 * offline, later from the list of kept updates.
 */
public class ComplaintResolverTest extends AppTest {

    /** Starts the resolver's launcher for the logged-in resolver and returns the list it opens after the sync. */
    private ComplaintsListActivity openList() throws Exception {
        login("resolver.dalvotra", "resolve-dalvotra-8");
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // A first launch asks for the camera; it is granted.
        ShadowActivity.PermissionsRequest asked = shadowOf(splash).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        // The result array holds zeros, which is PackageManager.PERMISSION_GRANTED for each
        // permission asked.
        splash.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        // One-slot array so that the lambda can hand back the intent it takes.
        Intent[] next = {null};
        // getNextStartedActivity removes each intent it returns, so one without a component is
        // dropped and polling goes on to the next.
        waitFor(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null && next[0].getComponent() != null);
        assertEquals(ComplaintsListActivity.class.getName(), next[0].getComponent().getClassName());
        // Robolectric does not launch started activities itself, so the list is built from the
        // splash's intent.
        return Robolectric.buildActivity(ComplaintsListActivity.class, next[0]).setup().get();
    }

    /** Taps the row of the list and opens the details screen it starts. */
    private ComplaintDetailsActivityZoner open(ComplaintsListActivity list, int row) {
        RecyclerView rows = list.findViewById(R.id.rv_complaints);
        // Without a measure and a layout the RecyclerView binds no view holders, and
        // findViewHolderForAdapterPosition would give null; 1000 by 2000 pixels leaves room for
        // the rows used.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        rows.findViewHolderForAdapterPosition(row).itemView.performClick();
        Intent details = shadowOf(list).getNextStartedActivity();
        return Robolectric.buildActivity(ComplaintDetailsActivityZoner.class, details).setup().get();
    }

    /** Picks the status, types the comment and, when asked, takes the photo through the camera screen. */
    private void fillUpdate(ComplaintDetailsActivityZoner details, String status, String comment, boolean withPhoto) throws Exception {
        Spinner statuses = details.findViewById(R.id.spinnerStatus);
        // Every item is compared and the loop never exits early, so the last equal item is
        // selected; with no match the selection stays as it was.
        for (int i = 0; i < statuses.getCount(); i++) {
            if (statuses.getItemAtPosition(i).equals(status)) {
                statuses.setSelection(i);
            }
        }
        // Idles the main looper so that the work posted by the selection runs before the comment
        // is typed.
        shadowOf(details.getMainLooper()).idle();
        ((EditText) details.findViewById(R.id.et_description)).setText(comment);
        if (withPhoto) {
            details.findViewById(R.id.rl_image_resolver).performClick();
            // The tap is expected to ask the camera app for a result, with the target URI in the
            // output extra.
            Intent camera = shadowOf(details).getNextStartedActivityForResult().intent;
            assertEquals("android.media.action.IMAGE_CAPTURE", camera.getAction());
            // The camera app writes the photo where it was told and the screen reads it back through the provider.
            File photo = new File(Environment.getExternalStorageDirectory(), "Pic.jpg");
            // A blank 64 by 48 JPEG is written as the photo.
            ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", photo);
            // Reads of the output URI are served from that file.
            shadowOf(details.getContentResolver()).registerInputStreamSupplier(camera.getParcelableExtra("output"), () -> {
                try {
                    return new FileInputStream(photo);
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            });
            // RESULT_OK comes with no data intent, since the photo is already at the output URI.
            shadowOf(details).receiveResult(camera, Activity.RESULT_OK, null);
        }
        // Taps on the screen are debounced until the main looper runs again.
        shadowOf(details.getMainLooper()).idle();
    }

    /**
     * The active network, saved when going offline and given back when coming online; it is null
     * until setOnline(false) runs.
     */
    private NetworkInfo network;

    private void setOnline(boolean online) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Going offline records the current network first, so setOnline(false) must come before
        // setOnline(true).
        network = online ? network : cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(online ? network : null);
    }

    private JsonObject complaint(String id) {
        return server.store.find("complaints", "complaint_id", id);
    }

    @Test
    public void theLauncherSyncsTheAreasComplaintsAndAnUpdateWithCommentAndPhotoReachesTheServer() throws Exception {
        ComplaintsListActivity list = openList();

        RecyclerView rows = list.findViewById(R.id.rv_complaints);
        // The sync is expected to bring the resolver's two complaints.
        assertEquals(2, rows.getAdapter().getItemCount());
        ComplaintDetailsActivityZoner details = open(list, 0);
        String shown = texts(details.findViewById(R.id.ll_detail));
        // The joined text is the failure message, so a failure shows what the details screen held.
        assertTrue(shown, shown.contains("37110003 - GHS Nehar Kinara") && shown.contains("Absence from duty"));
        assertTrue(texts(details.findViewById(R.id.ll_history)).contains("Head teacher asked for the attendance register"));

        fillUpdate(details, "Resolved", "Teacher rejoined on Monday", true);
        details.findViewById(R.id.summary_first_button).performClick();
        // The update is judged by the alert it ends with and by the server store.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);

        assertEquals("Complaint status updated.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals("3", complaint("1").get("status_id").getAsString());
        // Index 1 is the second entry of the history, where the update's comment and image are
        // expected.
        JsonObject entry = complaint("1").getAsJsonArray("history").get(1).getAsJsonObject();
        assertEquals("Teacher rejoined on Monday", entry.get("comment").getAsString());
        assertTrue(entry.has("image"));
    }

    @Test
    public void anUpdateWithoutPhotoIsRefusedAndOneMadeOfflineIsKeptAndSentFromTheUnsentList() throws Exception {
        ComplaintsListActivity list = openList();
        ComplaintDetailsActivityZoner details = open(list, 1);

        fillUpdate(details, "In Progress", "Visited the school", false);
        // While still online, the update is refused for lacking a photo.
        details.findViewById(R.id.summary_first_button).performClick();
        assertEquals("Please take picture.", ShadowToast.getTextOfLatestToast());

        setOnline(false);
        fillUpdate(details, "In Progress", "Visited the school", true);
        details.findViewById(R.id.summary_first_button).performClick();
        AlertDialog kept = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("No internet connection. Activity saved in phone", shadowOf(kept).getMessage().toString());
        // Confirming the alert stores the update locally as a ClassComplaintUnsent row, while the
        // server keeps status 1.
        kept.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(details.getMainLooper()).idle();
        assertEquals(1, SugarRecord.count(ClassComplaintUnsent.class));
        assertEquals("1", complaint("2").get("status_id").getAsString());

        setOnline(true);
        // A fresh list, built without an intent, reads the local unsent count for its button
        // label.
        ComplaintsListActivity back = Robolectric.buildActivity(ComplaintsListActivity.class).setup().get();
        Button unsentButton = back.findViewById(R.id.btn_unsent_list);
        assertEquals("Unsent (1)", unsentButton.getText().toString());
        unsentButton.performClick();
        UnsentListActivity unsent = Robolectric.buildActivity(UnsentListActivity.class, shadowOf(back).getNextStartedActivity()).setup().get();
        RecyclerView rows = unsent.findViewById(R.id.rv_listView);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        // Tapping the kept update sends it, now that the network is back.
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The wait ends once an alert other than the offline one shows.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != kept);

        assertEquals("Complaint Status Submitted.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        // A sent update leaves the unsent table and moves complaint 2 to status 2, with the
        // comment as its first history entry.
        assertEquals(0, SugarRecord.count(ClassComplaintUnsent.class));
        assertEquals("2", complaint("2").get("status_id").getAsString());
        assertEquals("Visited the school", complaint("2").getAsJsonArray("history").get(0).getAsJsonObject().get("comment").getAsString());
    }

    /**
     * Collects the text of every TextView, buttons and edit fields included, through nested
     * LinearLayouts depth first, each followed by a space; other views and their children are
     * skipped.
     */
    private static String texts(LinearLayout layout) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (layout.getChildAt(i) instanceof LinearLayout) {
                text.append(texts((LinearLayout) layout.getChildAt(i)));
            } else if (layout.getChildAt(i) instanceof TextView) {
                text.append(((TextView) layout.getChildAt(i)).getText()).append(' ');
            }
        }
        return text.toString();
    }
}
