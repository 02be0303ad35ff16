/*
 * Drives the login screen through the Screens helpers and counts login calls by the "sis/login"
 * entries in the server's request log. Each test starts from the login screen built in the @Before
 * step, and further logins within one test use a newly built LoginActivity. The checks cover which
 * home each role reaches and what the login stores in preferences, local validation that sends
 * nothing, the server's error text, the forgotten-password flow using the code read from the
 * server's store, and the e-class subjects built from lectures inserted into the local database.
 */
package pk.gov.dalvotra.sis.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.gson.Gson;

import java.util.Collections;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import app.data.DatabaseHelper;
import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.models.elearn.ELearnNewModel;
import pk.gov.dalvotra.sis.testing.AppTest;
import pk.gov.dalvotra.sis.testing.Screens;
import pk.gov.dalvotra.sis.utils.AppPreferences;
import pk.gov.dalvotra.sis.views.elearn.EClassSubjectActivity2;
import pk.gov.dalvotra.sis.views.parent.ParentsDashboardActivity;
import pk.gov.dalvotra.sis.views.teachers.TeachersDashboardActivity;

/**
 * The login screen against the server stand-in: each role reaches its home, a refusal shows the server's
 * message, empty fields are refused before sending, a forgotten password is reset with the server's code, and
 * the e-class link opens the subjects list.
 */
@Config(instrumentedPackages = "com.scalified")
public class LoginActivityTest extends AppTest {

    @Rule
    public final TestRule device = Screens.device();

    private LoginActivity login;

    @Before
    public void openLoginScreen() {
        login = Screens.launchToLogin();
    }

    /**
     * Builds and sets up a further login screen, used for each extra login within one test.
     */
    private static LoginActivity loginScreen() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /**
     * Returns View.VISIBLE, INVISIBLE or GONE for the view with that id; an id missing from the
     * layout throws instead of passing.
     */
    private static int shown(Activity home, int id) {
        return home.findViewById(id).getVisibility();
    }

    /**
     * Counts the log entries equal to "sis/login", so the difference across a step shows how many
     * login calls that step made.
     */
    private int logins() {
        return Collections.frequency(server.log, "sis/login");
    }

    @Test
    public void eachRoleReachesItsHomeAndSeveralRolesOrMarkazesLogInWithTheOneTheAppPicks() {
        Activity school = Screens.logIn(login, "school1001", "chak-one-1001");
        assertTrue(school instanceof Dashboard);
        // Only the school home shows the census bar and hides the watchlist button; the officer
        // loop below expects the opposite.
        assertEquals(View.VISIBLE, shown(school, R.id.censusToolBarLayout));
        assertEquals("Annual School Census 2026", ((TextView) school.findViewById(R.id.censusCountTxt)).getText().toString());
        assertEquals(View.GONE, shown(school, R.id.watchListFAB));

        // The officer with two markazes is asked for one and logs in with the first; the teacher who is also a
        // DDEO logs in as the DDEO; one login follows the question, and one home opens.
        String[][] officers = {{"aeo.north", "aeo-north-2", "markaz", "markazes", "101"},
                {"ddeo.south", "ddeo-south-4", "tehsil", "tehsils", "12"}, {"deo.dalvotra", "deo-district-1", "district", "districts", "1"}};
        // Each row holds username, password, the expected r_level, the preference key holding the
        // unit id, and that id.
        for (String[] officer : officers) {
            // Read before this officer's login, so the count below covers only this officer's
            // calls.
            int before = logins();
            Activity home = Screens.logIn(loginScreen(), officer[0], officer[1]);
            assertTrue(home instanceof Dashboard);
            assertEquals(officer[2], AppPreferences.getString("r_level", ""));
            // The unit id in officer[4] must be stored under the key named in officer[3], e.g. 101
            // under "markazes".
            assertEquals(Integer.parseInt(officer[4]), AppPreferences.getInt(officer[3], 0));
            assertEquals(View.VISIBLE, shown(home, R.id.watchListFAB));
            assertEquals(View.GONE, shown(home, R.id.censusToolBarLayout));
            // Gives the login that follows the role or markaz question time to run before the log
            // is counted.
            idleFor(300);
            // For the district officer, with before at 3 the log must reach 4; for the markaz and
            // tehsil officers it must reach before + 2.
            assertEquals(before + (officer[2].equals("district") ? 1 : 2), logins());
            // Only one home may open; a further queued activity would mean the second login
            // started another screen.
            assertNull(Screens.nextStarted());
        }

        // The teacher and parent roles go to their own home classes rather than Dashboard.
        assertTrue(Screens.logIn(loginScreen(), "teacher5001", "ali-5001") instanceof TeachersDashboardActivity);
        assertTrue(Screens.logIn(loginScreen(), "parent3001", "raza-3001") instanceof ParentsDashboardActivity);
    }

    @Test
    public void emptyFieldsAreRefusedBeforeSendingAndAWrongPasswordShowsTheServersMessage() {
        // An empty username is refused on the field before any request.
        Screens.typeAndLogIn(login, "", "ali-5001");
        EditText username = login.findViewById(R.id.edtUsername);
        assertEquals(login.getString(R.string.required), String.valueOf(username.getError()));
        Screens.typeAndLogIn(login, "teacher5001", "");
        EditText password = login.findViewById(R.id.edtPassword);
        // An empty password shows invalid_password rather than the required message.
        assertEquals(login.getString(R.string.invalid_password), String.valueOf(password.getError()));
        // Both refusals were local, so the server log holds no login call yet.
        assertEquals(0, logins());

        Screens.typeAndLogIn(login, "teacher5001", "ali-5002");
        // The server's refusal arrives asynchronously, so the test waits for the error dialog
        // before reading its text.
        waitFor(() -> Screens.alert().getAlertType() == SweetAlertDialog.ERROR_TYPE);
        assertEquals("Invalid user name or password", Screens.alert().getContentText());
        // After the failure the login button is enabled again, so the user can retry.
        assertTrue(login.findViewById(R.id.btnLogin).isEnabled());
        assertNull(Screens.nextStarted());
    }

    @Test
    public void aForgottenPasswordIsResetWithTheCodeFromTheServerAndWorksAtTheNextLogin() {
        // The first tap may raise a question; when Screens.answer reports that it answered one,
        // the link is tapped again to reach the name dialog.
        login.findViewById(R.id.txtForgetPassword).performClick();
        if (Screens.answer(login, true)) {
            login.findViewById(R.id.txtForgetPassword).performClick();
        }
        View askName = Screens.dialog();
        ((EditText) askName.findViewById(R.id.edtUsername)).setText("teacher5001");
        askName.findViewById(R.id.btnConfirm).performClick();
        // The reset form replaces the name dialog once the server answers, and is recognized by
        // its code field.
        waitFor(() -> Screens.dialog().findViewById(R.id.tv_otp) != null);

        View reset = Screens.dialog();
        // The user's email and phone are shown masked, on two lines.
        assertEquals("a*****n@schools.example\n0300-****222", ((TextView) reset.findViewById(R.id.tv_email)).getText().toString());
        // Reads the code from the server's users store, so the test does not depend on how the
        // code is made.
        String otp = server.store.find("users", "u_username", "teacher5001").get("otp").getAsString();
        ((EditText) reset.findViewById(R.id.tv_otp)).setText(otp.equals("000000") ? "111111" : "000000");
        reset.findViewById(R.id.btnReset).performClick();
        // A wrong code is refused with a toast before the passwords are looked at.
        assertEquals("You have entered wrong code.", ShadowToast.getTextOfLatestToast());
        ((EditText) reset.findViewById(R.id.tv_otp)).setText(otp);
        ((EditText) reset.findViewById(R.id.tv_new_pass)).setText("short");
        ((EditText) reset.findViewById(R.id.tv_confirm)).setText("short");
        reset.findViewById(R.id.btnReset).performClick();
        // With the right code, a new password that is too short is refused by length.
        assertEquals(login.getString(R.string.invalid_password_length), ShadowToast.getTextOfLatestToast());
        ((EditText) reset.findViewById(R.id.tv_new_pass)).setText("school-day-2026");
        ((EditText) reset.findViewById(R.id.tv_confirm)).setText("school-day-2026");
        reset.findViewById(R.id.btnReset).performClick();
        // The success alert appears only after the server accepts the reset, hence the wait.
        waitFor(() -> Screens.alert().getContentText().startsWith("Your password has been reset"));

        // The old password must now be refused.
        Screens.typeAndLogIn(login, "teacher5001", "ali-5001");
        waitFor(() -> Screens.alert().getAlertType() == SweetAlertDialog.ERROR_TYPE);
        // The new password opens the teacher home.
        assertTrue(Screens.logIn(loginScreen(), "teacher5001", "school-day-2026") instanceof TeachersDashboardActivity);
    }

    @Test
    public void theEClassLinkOpensTheSubjectsOfTheStoredLectures() {
        // With no lectures stored, the subjects screen shows its empty text.
        login.findViewById(R.id.txtEClass).performClick();
        EClassSubjectActivity2 eclass = Screens.open(EClassSubjectActivity2.class);
        assertEquals(View.VISIBLE, eclass.findViewById(R.id.emptyText).getVisibility());

        // Two of the three lectures share class and book, so only two subject rows are expected.
        String[] lectures = {"{tvId:1,tvClass:'5',tvBook:'English',tvLectureName:'Tenses'}",
                "{tvId:2,tvClass:'5',tvBook:'English',tvLectureName:'Nouns'}",
                "{tvId:3,tvClass:'4',tvBook:'Science',tvLectureName:'Plants'}"};
        for (String lecture : lectures) {
            // Gson fills the model from the JSON fields, and the model is stored in the local
            // database that the subjects screen reads.
            DatabaseHelper.getInstance().insertELearnModel(new Gson().fromJson(lecture, ELearnNewModel.class));
        }
        // The image opens the same screen as the text link; a newly built screen reads the
        // lectures just stored.
        login.findViewById(R.id.imgEClass).performClick();
        ListView subjects = Screens.open(EClassSubjectActivity2.class).findViewById(R.id.subjectList);
        assertEquals(2, subjects.getCount());
        // Class 4 Science comes first although its lecture was inserted last, so the rows are not
        // in insertion order.
        assertEquals("Class 4: Science", subjects.getItemAtPosition(0));
        assertEquals("Class 5: English", subjects.getItemAtPosition(1));
        assertFalse(subjects.getEmptyView().isShown());
    }
}
