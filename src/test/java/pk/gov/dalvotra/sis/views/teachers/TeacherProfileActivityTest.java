/*
 * Runs the teacher's profile from the home screen against the test server. It reads the English
 * tab and its document list, switches to the Urdu tab and back, and sends a location chosen in the
 * map picker. Then it marks the data as correct and launches the HR dashboard. Static fields used
 * by the picker and the HR screens are reset before and after each test so that no state carries
 * from one test to the next. Each step waits on a server record, a visibility change or a started
 * intent, because the screen does its work asynchronously.
 */
package pk.gov.dalvotra.sis.views.teachers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.shivtechs.maplocationpicker.LocationPickerActivity;
import com.shivtechs.maplocationpicker.LocationPickerExtras;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.hrintegration.activities.DashboardActivity;
import pk.gov.dalvotra.sis.hrintegration.utile.AppState;
import pk.gov.dalvotra.sis.utils.AppPreferences;

/**
 * The teacher's profile as the teacher opens it from the home screen: the English and Urdu tabs with the
 * uploaded documents, the location picked and sent, the data verified, and the detailed HR profile.
 */
public class TeacherProfileActivityTest extends TeacherScreenTest {

    /** The picker's message and the HR login and request queue that the screens keep in static fields. */
    @Before
    @After
    public void clearStatics() throws Exception {
        // Resetting the holder's instance to null by reflection means the next use has to build a
        // new queue instead of reusing the one from the last test.
        LocationPickerExtras.alertMessage = null;
        AppState.usernameToOfficerId = null;
        Field queue = Class.forName("pk.gov.dalvotra.sis.hrintegration.utile.RequestQueueHolder").getDeclaredField("instance");
        queue.setAccessible(true);
        queue.set(null, null);
    }

    @Test
    public void theTeacherReadsBothTabsSendsTheLocationVerifiesTheDataAndOpensTheHrProfile() throws Exception {
        TeachersDashboardActivity home = teacherHome("teacher5002", "rabia-5002");
        // kept for the HR login, as LoginActivity keeps them
        AppPreferences.putString("hr_main_value", "teacher5002");
        AppPreferences.putString("hr_secondary_value", "rabia-5002");
        // The profile is opened from the home screen's menu item, and next takes the started
        // activity as a TeacherProfileActivity.
        tapItem(home, "My Profile");
        TeacherProfileActivity profile = next(home, TeacherProfileActivity.class);
        assertEquals("Rabia Sultana", profile.nameText.getText().toString());
        // The documents list is made visible only after its rows load, so the first row is read
        // after the wait.
        waitFor(() -> profile.documentsRecycler.getVisibility() == View.VISIBLE);
        assertTrue(texts(row(profile.documentsRecycler, 0)).contains("Medical"));

        // The Urdu tab rebuilds the profile container with Urdu labels and loads the documents
        // again, so the test waits a second time before switching back.
        tap(profile.findViewById(R.id.urduProfileView));
        assertTrue(texts(profile.profileContainerLayout).contains(profile.getString(R.string.profile_urdu_label_name)));
        waitFor(() -> profile.documentsRecycler.getVisibility() == View.VISIBLE);
        tap(profile.findViewById(R.id.englishProfileView));

        LocationManager locations = (LocationManager) profile.getSystemService(Context.LOCATION_SERVICE);
        // The GPS provider is enabled before the tap, and the tap then starts the picker whose
        // intent is read back.
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        tap(profile.getTeacherLocationLayout);
        Intent pick = shadowOf(profile).getNextStartedActivity();
        // The picker is built from the intent the profile started, so it receives exactly the
        // extras the profile sent.
        LocationPickerActivity picker = Robolectric.buildActivity(LocationPickerActivity.class, pick).setup().get();
        // The picker's form ends with the latitude and longitude fields, the message and "Use this location".
        ViewGroup form = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        int n = form.getChildCount();
        ((EditText) form.getChildAt(n - 5)).setText("31.5204");
        ((EditText) form.getChildAt(n - 3)).setText("74.3587");
        form.getChildAt(n - 1).performClick();
        // The picker's result is handed back by hand, together with the original intent, because
        // the two activities do not talk to each other in this test.
        shadowOf(profile).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // The location is sent to the server asynchronously, so the test polls until the teacher
        // record has st_lat.
        waitFor(() -> server.store.find("teachers", "teacher_id", "5002").has("st_lat"));
        assertEquals("31.5204", server.store.find("teachers", "teacher_id", "5002").get("st_lat").getAsString());
        assertEquals(profile.getString(R.string.str_location_marked), message(confirm(SweetAlertDialog.SUCCESS_TYPE)));
        // The location verifies nothing: the data is still to be verified.
        assertEquals(View.VISIBLE, profile.verifyLayout.getVisibility());

        // Verifying asks for confirmation first. The success message, the server's st_mark_status
        // and the hidden verify layout together show the step was completed.
        tap(profile.verifyLayout);
        confirm(SweetAlertDialog.WARNING_TYPE);
        assertEquals(profile.getString(R.string.str_data_marked_correct), message(confirm(SweetAlertDialog.SUCCESS_TYPE)));
        assertEquals("correct", server.store.find("teachers", "teacher_id", "5002").get("st_mark_status").getAsString());
        assertEquals(View.GONE, profile.verifyLayout.getVisibility());

        tap(profile.detailedProfileActionView);
        // The HR dashboard starts only after asynchronous work finishes, so the test waits for a
        // started intent before checking its class.
        waitFor(() -> shadowOf(profile).peekNextStartedActivity() != null);
        assertEquals(DashboardActivity.class.getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
    }
}
