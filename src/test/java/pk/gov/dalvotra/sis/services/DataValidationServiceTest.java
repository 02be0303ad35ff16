/*
 * Logs a seeded school user in and runs the sync service the app started, waiting for its
 * completed broadcast. It then runs DataValidationService and reads the DataValidationErrors
 * carried in its one result broadcast. Students are checked by the first error each reported
 * student carries, and teacher errors by exact message text. Each listener is registered before
 * the service whose broadcast it waits for, so that broadcast cannot be missed.
 */
package pk.gov.dalvotra.sis.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.models.DataValidationErrors;
import pk.gov.dalvotra.sis.models.StudentErrorInfoMainObject;
import pk.gov.dalvotra.sis.models.StudentErrorInfoObject;
import pk.gov.dalvotra.sis.testing.AppTest;
import pk.gov.dalvotra.sis.utils.AppUtil;

/**
 * The data validation run before a census is submitted: after a sync from the server stand-in, the school's
 * local records that have errors are reported in the service's broadcast and the clean ones are not.
 */
public class DataValidationServiceTest extends AppTest {

    @Test
    public void recordsWithErrorsAreReportedAndCleanOnesAreNot() throws Exception {
        login("school1001", "chak-one-1001");
        // listen only collects broadcasts sent after it registers, so it must come before the sync
        // is started.
        List<Intent> completed = listen(Constants.ACTION_SYNC_COMPLETED);
        AppUtil.syncAppData("1");
        // Robolectric records the service Intent the app started instead of running it. The test
        // takes that Intent and runs the IntentService's work on this thread.
        Robolectric.buildIntentService(RockstarSyncService.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()).create().handleIntent();
        waitFor(() -> completed.size() == 1);

        List<Intent> results = listen(Constants.DATA_VALIDATION_ACTION);
        Robolectric.buildIntentService(DataValidationService.class,
                new Intent(RuntimeEnvironment.getApplication(), DataValidationService.class)).create().handleIntent();
        // Waiting for exactly one result keeps get(0) on the broadcast from this run.
        waitFor(() -> results.size() == 1);
        DataValidationErrors errors = (DataValidationErrors) results.get(0).getSerializableExtra(Constants.DATA_VALIDATION_RESULT_KEY);

        List<String> studentsReported = new ArrayList<>();
        for (StudentErrorInfoMainObject student : errors.studentDataArrayList) {
            // Only the first error of each student is read, so a student with several errors is
            // recorded by that one entry's name.
            StudentErrorInfoObject first = student.getStudentErrorInfoObjectArrayList().get(0);
            studentsReported.add(first.getStudentInfo().getPerson_name());
            // The message text is checked only for Sana Bibi; other reported students only add
            // their names.
            if (first.getStudentInfo().getPerson_name().equals("Sana Bibi")) {
                assertEquals("Gender of Sana Bibi in class 1 has not been specified", first.getErrorMessage());
            }
        }
        assertTrue(studentsReported.contains("Sana Bibi"));
        assertFalse(studentsReported.contains("Ahmad Raza"));
        // teachersDataErrors holds whole sentences, so each check must match the message exactly,
        // punctuation included.
        assertTrue(errors.teachersDataErrors.contains("Contact number of Rabia Sultana is not valid."));
        assertTrue(errors.teachersDataErrors.contains("Personal no. of Rabia Sultana is missing."));
        assertFalse(errors.teachersDataErrors.contains("Ali Hassan"));
    }
}
