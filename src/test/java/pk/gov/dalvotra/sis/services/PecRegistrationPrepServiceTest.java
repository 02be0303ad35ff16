/*
 * Drives PecRegistrationPrepService directly and reads its result from the broadcasts Robolectric
 * recorded on the application. The first test stores a pending offline activity that deletes
 * sanctioned post 1. It expects failure, the offline log posted, no PEC student request and the
 * activity still pending. The second test, with nothing pending, expects success and one stored
 * student row.
 */
package pk.gov.dalvotra.sis.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.data.DatabaseHelper;
import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.models.OfflineActivity;
import pk.gov.dalvotra.sis.testing.AppTest;
import pk.gov.dalvotra.sis.utils.AppUtil;

/**
 * PEC registration preparation against the server stand-in: an upload the server will not take stops it;
 * with nothing pending, the students of the PEC classes are fetched and stored and success is broadcast.
 */
public class PecRegistrationPrepServiceTest extends AppTest {

    /** Runs the service and returns its result broadcast. */
    private Intent prepare() {
        Robolectric.buildIntentService(PecRegistrationPrepService.class,
                new Intent(RuntimeEnvironment.getApplication(), PecRegistrationPrepService.class)).create().handleIntent();
        // results() is rebuilt on each poll, so the wait ends as soon as one broadcast of this
        // action is recorded.
        waitFor(() -> results().size() == 1);
        return results().get(0);
    }

    /**
     * getBroadcastIntents lists intents sent through the context's sendBroadcast. The local
     * broadcasts that listen collects would not appear here.
     */
    private static List<Intent> results() {
        List<Intent> sent = new ArrayList<>();
        for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if (PecRegistrationPrepService.PEC_PREPARE_BROADCAST.equals(intent.getAction())) {
                sent.add(intent);
            }
        }
        return sent;
    }

    @Test
    public void anUploadTheServerWillNotTakeStopsThePreparation() throws Exception {
        login("school1001", "chak-one-1001");
        // Post 1 has teachers posted against it, so the server refuses to delete it.
        HashMap<String, String> params = AppUtil.getDefaultParams();
        params.put("ssp_id", "1");
        OfflineActivity activity = new OfflineActivity();
        activity.setPk_id(1);
        activity.setSchool_id(1001);
        activity.setType(Constants.OFFLINE_KEY_DELETE_SANC_POST);
        // The params map is stored as text in the activity, and its type matches the key passed to
        // updateOfflineActivity.
        activity.setParams(AppUtil.objectToString(params));
        DatabaseHelper.getInstance().updateOfflineActivity(activity, Constants.OFFLINE_KEY_DELETE_SANC_POST);

        Intent result = prepare();

        assertFalse(result.getBooleanExtra(PecRegistrationPrepService.KEY_PREPARE_RESULT_FLAG, true));
        assertEquals("Please contact administrator", result.getStringExtra(PecRegistrationPrepService.KEY_PREPARE_RESULT_MSG));
        assertTrue(server.log.contains("sis/offline_activity_log"));
        // The refused upload must stop the service before it asks the server for PEC students.
        assertFalse(server.log.contains("sis/pec/students"));
        // The activity the server refused stays in the local table, so exactly one is left.
        assertEquals(1, DatabaseHelper.getInstance().getOfflineActivities().size());
    }

    @Test
    public void withNothingPendingTheStudentsOfThePecClassesAreFetchedAndStored() throws Exception {
        login("school1001", "chak-one-1001");

        Intent result = prepare();

        assertTrue(result.getBooleanExtra(PecRegistrationPrepService.KEY_PREPARE_RESULT_FLAG, false));
        // An empty where clause counts the whole table, so exactly one student row must have been
        // stored.
        assertEquals(1, rows("StudentsData", ""));
        // "3004" is bound to the ? of the where clause, picking the stored student by id.
        assertEquals("Hina Parveen", value("StudentsData", "student_name", "student_id = ?", "3004"));
    }
}
