/*
 * Drives a census preparation from login to the data validation errors screen and on to a
 * student's edit form. It logs in, syncs, opens the census form and taps prepare, then runs the
 * validation service the tap started, because Robolectric records started services without running
 * them. The errors screen is then checked: the teacher error text, and one student row per error
 * in the static validationErrors. The row about Sana Bibi is tapped, and the test checks that the
 * enrollment screen is started in edit mode with that student.
 */
package pk.gov.dalvotra.sis.views.common_screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.models.ClassStudent;
import pk.gov.dalvotra.sis.models.StudentErrorInfoMainObject;
import pk.gov.dalvotra.sis.services.DataValidationService;
import pk.gov.dalvotra.sis.testing.AppTest;
import pk.gov.dalvotra.sis.testing.Screens;
import pk.gov.dalvotra.sis.views.LoginActivity;
import pk.gov.dalvotra.sis.views.school_info.CensusFormActivity;
import pk.gov.dalvotra.sis.views.students.EnrollStudentActivity;

/**
 * The data validation errors of a census being prepared: the screen lists the errors the validation found,
 * and a tap on a student's error opens that student for editing.
 */
@Config(instrumentedPackages = "com.scalified")
public class DataValidationErrorsActivityTest extends AppTest {

    @Rule
    public final TestRule device = Screens.device();

    @Test
    public void theErrorsFoundWhilePreparingTheCensusAreListedAndATapOpensThatStudentForEditing() {
        Activity home = Screens.logIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), "school1001", "chak-one-1001");
        // Runs the sync before the home's census link is tapped.
        Screens.runSync();
        home.findViewById(R.id.gotoCensusTxt).performClick();
        CensusFormActivity census = Screens.open(CensusFormActivity.class);
        // The prepare button is tapped only once the form shows it.
        waitFor(() -> census.findViewById(R.id.btn_prepare_fragment).isShown());
        census.findViewById(R.id.btn_prepare_fragment).performClick();
        Screens.runSync();
        // The first service started after prepare must be the data validation; it is then run on
        // this thread with handleIntent.
        Intent validation = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(DataValidationService.class.getName(), validation.getComponent().getClassName());
        Robolectric.buildIntentService(DataValidationService.class, validation).create().handleIntent();
        // The validation's end starts the errors screen, so the test waits for a started activity.
        waitFor(() -> Screens.nextStarted() != null);

        DataValidationErrorsActivity errors = Screens.open(DataValidationErrorsActivity.class);
        assertTrue(((TextView) errors.findViewById(R.id.teachersErrorsView)).getText().toString()
                .contains("Contact number of Rabia Sultana is not valid."));
        // The expected row count is the sum of every student's error entries, not the number of
        // students: two students with 2 and 1 errors give 3 rows.
        int given = 0;
        for (StudentErrorInfoMainObject student : DataValidationErrorsActivity.validationErrors.studentDataArrayList) {
            given += student.getStudentErrorInfoObjectArrayList().size();
        }
        RecyclerView students = errors.findViewById(R.id.studentErrorRecyclerView);
        assertEquals(given, students.getAdapter().getItemCount());
        // The list is measured and laid out with 300 pixels for each row so that every row exists
        // as a child; without a layout, getChildAt has nothing to return.
        students.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(given * 300, View.MeasureSpec.EXACTLY));
        students.layout(0, 0, 1000, given * 300);
        for (int i = 0; i < given; i++) {
            TextView row = (TextView) students.getChildAt(i).findViewById(R.id.errorText);
            // Rows are numbered from 1 in their text, so child i should start with "i+1.  ": the
            // third child matches "3.  Gender of Sana Bibi". Only a matching row is tapped.
            if (row.getText().toString().startsWith((i + 1) + ".  Gender of Sana Bibi")) {
                students.getChildAt(i).performClick();
            }
        }
        // The tap must start the enrollment screen in edit mode, carrying the tapped student.
        Intent edit = Screens.nextStarted();
        assertEquals(EnrollStudentActivity.class.getName(), edit.getComponent().getClassName());
        assertTrue(edit.getBooleanExtra(Constants.EXTRA_EDIT_MODE, false));
        assertEquals("Sana Bibi", ((ClassStudent) edit.getSerializableExtra(Constants.EXTRA_STUDENT)).getPerson_name());
    }
}
