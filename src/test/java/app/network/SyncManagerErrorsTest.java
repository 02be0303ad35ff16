/*
 * Each test logs in first and then drives a request through SyncManager. postSync wraps
 * postRequestSync with a listener that stores either the response or the error message and sets a
 * flag, and waitFor polls that flag. Logout and server faults are checked from the broadcasts that
 * listen collects. The queue test turns the shadowed connectivity off and on around startSync, and
 * after each failed sync checks the server log and the queue size.
 */
package app.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import app.data.DatabaseHelper;
import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.listeners.ServerApiResponseListener;
import pk.gov.dalvotra.sis.models.OfflineActivity;
import pk.gov.dalvotra.sis.testing.AppTest;
import pk.gov.dalvotra.sis.utils.AppUtil;

/**
 * How the app's requests take the server's error paths: a session the server has ended logs the user out, a
 * server fault is broadcast with its status, and without a connection the offline queue stays as it is.
 */
public class SyncManagerErrorsTest extends AppTest {

    /** Sends the request the way the sync does and returns {response, error message}. */
    private static String[] postSync(HashMap<String, String> params, String url) {
        // Arrays serve as holders the anonymous listener can write to. Index 0 holds the response
        // and index 1 the error message; only one is set.
        String[] outcome = new String[2];
        boolean[] done = {false};
        SyncManager.getInstance().postRequestSync(params, url, new ServerApiResponseListener() {
            @Override
            public void onResponse(String tag, String response) {
                outcome[0] = response;
                done[0] = true;
            }

            @Override
            public void onError(String tag, String errorMessage) {
                outcome[1] = errorMessage;
                done[0] = true;
            }
        });
        // This returns once either callback has run. A request that calls neither keeps the wait
        // going.
        waitFor(() -> done[0]);
        return outcome;
    }

    @Test
    public void aSessionTheServerHasEndedLogsTheUserOut() throws Exception {
        login("school1001", "chak-one-1001");
        HashMap<String, String> reset = new HashMap<>();
        reset.put("u_username", "school1001");
        reset.put("u_password", "chak-one-new");
        // The reset runs through the same sync request path with a new password.
        assertTrue(postSync(reset, Constants.URL_RESET_PASSWORD)[0].contains("Your password has been reset"));

        List<Intent> events = listen(Constants.ACTION_APP_BROADCAST);
        // The request returns null, and the first broadcast carries the logged-out type.
        assertNull(post(Constants.URL_CLASS_DATA, AppUtil.getDefaultParams()));
        assertEquals(Constants.TYPE_LOGGED_OUT, events.get(0).getStringExtra(Constants.KEY_BROADCAST_TYPE));

        // On the sync path the same ended session arrives as an error message instead of a
        // response.
        assertEquals("You have been logged out. Login again or contact administrator.",
                postSync(AppUtil.getDefaultParams(), Constants.URL_CLASS_DATA)[1]);
    }

    @Test
    public void aServerFaultIsBroadcastWithItsStatus() throws Exception {
        login("school1001", "chak-one-1001");
        server.failWith("sis/class_data", 500);

        List<Intent> events = listen(Constants.ACTION_APP_BROADCAST);
        assertNull(post(Constants.URL_CLASS_DATA, AppUtil.getDefaultParams()));

        assertEquals(Constants.TYPE_API_ERROR, events.get(0).getStringExtra(Constants.KEY_BROADCAST_TYPE));
        // The status code travels as a string extra.
        assertEquals("500", events.get(0).getStringExtra(Constants.KEY_STATUS_CODE));
    }

    @Test
    public void withoutAConnectionTheQueueIsNotSentAndTheSyncFails() throws Exception {
        login("school1001", "chak-one-1001");
        OfflineActivity activity = new OfflineActivity();
        activity.setSchool_id(1001);
        activity.setType(Constants.OFFLINE_KEY_DELETE_STUDENT);
        activity.setParams(AppUtil.objectToString(AppUtil.getDefaultParams()));
        DatabaseHelper.getInstance().updateOfflineActivity(activity, Constants.OFFLINE_KEY_DELETE_STUDENT);
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the sync must not send anything.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // The log is emptied so that any request the sync makes would show up in it.
        server.log.clear();

        Object[] result = {null, null};
        SyncManager.getInstance().startSync((success, message) -> {
            result[0] = success;
            result[1] = message;
        });
        waitFor(() -> result[0] != null);

        assertEquals(false, result[0]);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.error_conn_failure), result[1]);
        assertTrue(server.log.isEmpty());
        // The queued delete is still waiting after the failed sync.
        assertEquals(1, DatabaseHelper.getInstance().getOfflineActivities().size());

        // connected, a request the server fails ends the sync too, with the activity still queued
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // With the connection back, the server fails the delete request, so the sync fails again
        // and keeps the activity queued.
        server.failWith("sis/students/delete", 500);
        result[0] = null;
        SyncManager.getInstance().startSync((success, message) -> result[0] = success);
        waitFor(() -> result[0] != null);
        assertEquals(false, result[0]);
        assertEquals(1, DatabaseHelper.getInstance().getOfflineActivities().size());
    }
}
