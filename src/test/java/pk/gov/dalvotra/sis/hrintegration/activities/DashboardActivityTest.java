/*
 * Tests the HR profile screen and the record screens it opens. The profile can be opened from the
 * teacher home's HR Profile item, also after another teacher logged out, and from the detailed
 * profile action of My Profile. Further tests check the retry dialog shown when the main form
 * request fails, adding, editing and deleting a qualification through the profile's list dialog,
 * and emoluments. For emoluments, the same button opens the add form until a record exists and the
 * details screen afterwards. The private helpers each tap, wait for the expected dialog or started
 * activity, and then start it with next.
 */
package pk.gov.dalvotra.sis.hrintegration.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;
import static pk.gov.dalvotra.sis.hrintegration.activities.RecordSectionsTest.select;
import static pk.gov.dalvotra.sis.hrintegration.activities.RecordSectionsTest.type;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.hrintegration.HrAppTest;
import pk.gov.dalvotra.sis.testing.Screens;
import pk.gov.dalvotra.sis.views.LoginActivity;
import pk.gov.dalvotra.sis.views.teachers.TeacherProfileActivity;
import pk.gov.dalvotra.sis.views.teachers.TeachersDashboardActivity;

public class DashboardActivityTest extends HrAppTest {

    @Test
    public void profileOpensFromTheTeachersHomeThroughTheHrLogin() throws Exception {
        // The teacher before logged out from the menu: the next teacher's HR login is a new one.
        DashboardActivity before = openProfile(TEACHER, TEACHER_PASSWORD);
        // Logout asks for confirmation first, so Screens.confirm answers the alert before the
        // login screen is checked.
        shadowOf(before).clickMenuItem(R.id.action_logout);
        Screens.confirm(Screens.alert());
        assertEquals(LoginActivity.class.getName(), shadowOf(before).getNextStartedActivity().getComponent().getClassName());
        // Clearing the log means the later contains check sees only the head teacher's requests,
        // which shows the officer-id lookup was sent again for the new user.
        server.log.clear();

        DashboardActivity profile = openProfile(HEAD, HEAD_PASSWORD);

        assertEquals("Mr. Ali Hassan", ((TextView) profile.findViewById(R.id.tv_Name)).getText().toString());
        assertEquals("35201-1111111-1", ((TextView) profile.findViewById(R.id.cnic)).getText().toString());
        assertEquals("Head Teacher", ((TextView) profile.findViewById(R.id.currentPost)).getText().toString());
        assertEquals("Dalvotra", ((TextView) profile.findViewById(R.id.domicile)).getText().toString());
        assertTrue(server.log.contains("api/username_to_officer_id"));
    }

    @Test
    public void theTeachersOwnProfileOpensTheHrProfileToo() throws Exception {
        signIn(HEAD, HEAD_PASSWORD);
        TeachersDashboardActivity home = Robolectric.buildActivity(TeachersDashboardActivity.class).setup().get();
        Screens.runSync();
        TeacherProfileActivity teacher = openItem(home, "My Profile", TeacherProfileActivity.class).get();
        tap(teacher.findViewById(R.id.detailedProfileActionView));
        waitFor(() -> shadowOf(teacher).peekNextStartedActivity() != null);
        DashboardActivity profile = next(teacher, DashboardActivity.class).get();
        TextView name = profile.findViewById(R.id.tv_Name);
        waitFor(() -> name.getText().toString().equals("Mr. Ali Hassan"));
        // The teacher profile stays open beneath the HR profile rather than finishing.
        assertFalse(teacher.isFinishing());
    }

    @Test
    public void aProfileTheServerFailsToSendOffersRetryOrCancel() throws Exception {
        // The server answers the main form request with status 500, so the profile cannot load.
        server.failWith("api/officer_main_form", 500);
        DashboardActivity profile = startProfile(HEAD, HEAD_PASSWORD).get();
        // ProgressDialog is an AlertDialog too, so the wait skips it and dialogs without a
        // message, to avoid taking the loading spinner for the retry prompt.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage() != null
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof android.app.ProgressDialog));
        AlertDialog retry = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(profile.getString(R.string.timout_error), shadowOf(retry).getMessage().toString());
        // The negative button cancels the retry, and idling lets the profile finish.
        retry.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idleFor(0);
        assertTrue(profile.isFinishing());
    }

    @Test
    public void qualificationsArePickedOnTheProfileAndAddedEditedAndDeleted() throws Exception {
        DashboardActivity profile = openProfile(HEAD, HEAD_PASSWORD);
        assertTrue(qualifications(profile).contains("BA (University of the Punjab)"));

        // Add Qualification is an item in the same list dialog that names the existing
        // qualifications.
        Activity form = pickQualification(profile, "Add Qualification", QualificationAddActivity.class);
        type(form, R.id.degree, "MA");
        select(form, R.id.qualificationType, "Academic");
        type(form, R.id.specialization, "English Literature");
        select(form, R.id.country, "United Kingdom");
        type(form, R.id.city, "Leeds");
        type(form, R.id.university, "University of Leeds");
        save(form);

        // Items read as "degree (university)", so the saved MA from Leeds appears as "MA
        // (University of Leeds)".
        Activity details = pickQualification(profile, "MA (University of Leeds)", QualificationDetailsActivity.class);
        assertTrue(texts(details.getWindow().getDecorView()).contains("English Literature"));
        tap(withText(details, details.getString(R.string.hr_edit)));
        form = next(details, QualificationAddActivity.class).get();
        type(form, R.id.university, "Leeds Beckett University");
        save(form);

        details = pickQualification(profile, "MA (Leeds Beckett University)", QualificationDetailsActivity.class);
        tap(withText(details, details.getString(R.string.hr_delete)));
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Activity deleting = details;
        waitFor(deleting::isFinishing);
        // The dialog is reopened to read the list after the delete.
        assertFalse(qualifications(profile).contains("MA (Leeds Beckett University)"));
    }

    @Test
    public void emolumentsOpenTheFormUntilEnteredThenTheirDetailsToEdit() throws Exception {
        DashboardActivity profile = openProfile(HEAD, HEAD_PASSWORD);
        // With no emolument record yet, the button opens the add form.
        Activity form = emoluments(profile, EmolumentAddActivity.class);
        type(form, R.id.pay, "45000");
        select(form, R.id.allowances, "House Rent Allowance");
        save(form);

        Activity details = emoluments(profile, EmolumentDetailsActivity.class);
        // Matching "45000 | " with its separator checks the whole pay text, so a value such as
        // 450000 would not pass.
        assertTrue(texts(details.getWindow().getDecorView()).contains("45000 | "));
        tap(withText(details, details.getString(R.string.hr_edit)));
        form = next(details, EmolumentAddActivity.class).get();
        type(form, R.id.pay, "47500");
        save(form);

        // Once a record exists, the same button opens the details screen instead.
        details = emoluments(profile, EmolumentDetailsActivity.class);
        assertTrue(texts(details.getWindow().getDecorView()).contains("47500 | "));
        assertTrue(texts(details.getWindow().getDecorView()).contains("House Rent Allowance"));
    }

    /** Taps Qualifications and returns the choices of the dialog it opens, closing it. */
    private static List<CharSequence> qualifications(DashboardActivity profile) {
        AlertDialog dialog = qualificationDialog(profile);
        // The items are read before the dialog is dismissed.
        List<CharSequence> items = Arrays.asList(shadowOf(dialog).getItems());
        dialog.dismiss();
        return items;
    }

    private static AlertDialog qualificationDialog(DashboardActivity profile) {
        // The previously shown dialog is kept so that the wait accepts only a newly shown list
        // dialog, not a leftover one.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        tap(profile.findViewById(R.id.qualification));
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != before
                && ShadowAlertDialog.getLatestAlertDialog().getListView() != null);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static <T extends Activity> T pickQualification(DashboardActivity profile, String choice, Class<T> type) {
        AlertDialog dialog = qualificationDialog(profile);
        // The item is clicked at the index of its label among the dialog's items.
        shadowOf(dialog).clickOnItem(Arrays.asList(shadowOf(dialog).getItems()).indexOf(choice));
        return next(profile, type).get();
    }

    private static <T extends Activity> T emoluments(DashboardActivity profile, Class<T> type) {
        tap(profile.findViewById(R.id.emoluments));
        // The emoluments tap starts its screen asynchronously, so the test waits for a started
        // activity before calling next.
        waitFor(() -> shadowOf(profile).peekNextStartedActivity() != null);
        return next(profile, type).get();
    }

    private static void save(Activity form) {
        // The form finishes only after the save is done, so waiting for finishing waits for the
        // save.
        tap(withText(form, form.getString(R.string.hr_save)));
        waitFor(form::isFinishing);
    }
}
