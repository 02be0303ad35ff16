package app.school.survey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.annotation.Config;

import cn.pedant.SweetAlert.SweetAlertDialog;
import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.views.Dashboard;
import pk.gov.dalvotra.sis.views.aeos.WatchlistActivity;
import pk.gov.dalvotra.sis.views.school_info.RegisterTabletActivity;
import pk.gov.dalvotra.sis.views.school_info.SchoolScreens;
import pk.gov.dalvotra.sis.views.school_info.StaffScreen;

/**
 * The school's tablets tab: the device checks before a registration request, and the request sent for approval;
 * an officer's list of a school's tablets, verified and rejected.
 */
public class TabletRegistrationFragmentTest extends SchoolScreens {

    @Test
    @Config(qualifiers = "w800dp-h1280dp-xlarge-port-mdpi")
    public void aTabletWithoutCameraOrGpsIsToldWhatIsMissingAndOneWithThemIsSentForApproval() throws Exception {
        StaffScreen screen = openItem(home("school1004", "pahari-1004"), "School Info");
        tab(screen, "Tablets");
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // Total memory of 2 × 1024 × 1024 × 1024 = 2147483648 bytes, set on the ActivityManager
        // shadow so the device check reads this amount. The message checked below names no memory
        // shortfall.
        memory.totalMem = 2L * 1024 * 1024 * 1024;
        shadowOf((ActivityManager) screen.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);

        // the phone state permission is asked for first and granted at the prompt
        shownFragment(screen).findViewById(R.id.action_button).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // A new int array is zero-filled, and PERMISSION_GRANTED is 0, so every requested
        // permission reads as granted. The result is delivered by hand because no real prompt
        // appears.
        int[] granted = new int[asked.requestedPermissions.length];
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
        idleFor(100);
        // Before the features are set below, the message is expected to list both missing sensors,
        // one dash-prefixed, newline-terminated line each.
        assertEquals("- Tablet does not have camera\n- Tablet does not have GPS sensor\n",
                ((TextView) dialog().findViewById(R.id.android_id)).getText().toString());
        // Dismissed before the second attempt so it does not stay over the form that the next
        // click opens.
        dialog().dismiss();

        shadowOf(screen.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        shadowOf(screen.getPackageManager()).setSystemFeature(PackageManager.FEATURE_LOCATION_GPS, true);
        shownFragment(screen).findViewById(R.id.action_button).performClick();
        idleFor(100);
        SweetAlertDialog form = dialog();
        ((CheckBox) form.findViewById(R.id.dont_sell)).setChecked(true);
        ((EditText) form.findViewById(R.id.purchase_date)).setText("01-02-2025");
        // Submits the request; the success dialog's text is read before the stored record is
        // checked.
        form.getButton(SweetAlertDialog.BUTTON_CONFIRM).performClick();

        assertTrue(dialogText(SweetAlertDialog.SUCCESS_TYPE).contains("submitted for approval"));
        assertEquals("01-02-2025", server.store.find("tablets", "school_idFk", "1004").get("srt_purchase_date").getAsString());
        assertEquals("1280x800", server.store.find("tablets", "school_idFk", "1004").get("srt_screen_size").getAsString());
    }

    @Test
    public void anOfficerListsASchoolsTabletsFromTheWatchlistAndVerifiesOneAndRejectsAnother() throws Exception {
        Dashboard home = home("aeo.north", "aeo-north-2");
        home.findViewById(R.id.watchListFAB).performClick();
        WatchlistActivity watchlist = next(home);
        tab(watchlist, "Tablets");
        // The list loads asynchronously, so the wait checks both that it exists and that it holds
        // two entries before anything is clicked.
        waitFor(() -> list(shownFragment(watchlist)) != null && list(shownFragment(watchlist)).getAdapter().getItemCount() == 2);
        // laidOut makes sure the holder at position 1 exists; findViewHolderForAdapterPosition
        // returns null for positions that are not laid out.
        laidOut(list(shownFragment(watchlist))).findViewHolderForAdapterPosition(1).itemView.performClick();
        waitFor(() -> shadowOf(watchlist).peekNextStartedActivity() != null);
        RegisterTabletActivity screen = next(watchlist);

        RecyclerView tablets = laidOut(list(shownFragment(screen)));
        // The texts of both rows, joined in order with bars, each row ending with the labels
        // Verify and Reject.
        assertEquals("1|Huawei|356938035643825|Verify|Reject|2|Samsung|356938035643817|Verify|Reject|", texts(tablets));
        // Each action shows a confirmation and then a success dialog. The confirm call that
        // follows accepts the first, and the one after the text check closes the second.
        tablets.findViewHolderForAdapterPosition(0).itemView.findViewWithTag(9999).performClick();
        confirm();
        assertTrue(dialogText(SweetAlertDialog.SUCCESS_TYPE).contains("verified"));
        confirm();
        tablets.findViewHolderForAdapterPosition(1).itemView.findViewWithTag(10000).performClick();
        confirm();
        assertTrue(dialogText(SweetAlertDialog.SUCCESS_TYPE).contains("rejected"));
        confirm();

        // The server tells the two tablets apart by srt_id. The first list row, which was
        // verified, is expected to be record 23 and the second record 22.
        assertEquals("Registered", server.store.find("tablets", "srt_id", "23").get("srt_register").getAsString());
        assertEquals("Rejected", server.store.find("tablets", "srt_id", "22").get("srt_register").getAsString());
        // Afterwards only the verified tablet is listed, with its buttons replaced by the Verified
        // label.
        assertEquals("1|Huawei|356938035643825|Verified|", texts(laidOut(tablets)));
    }
}
