package pk.gov.dalvotra.sis.services;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;

import androidx.work.Configuration;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;

import com.google.firebase.FirebaseApp;
import com.google.firebase.provider.FirebaseInitProvider;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Collections;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.testing.AppTest;
import pk.gov.dalvotra.sis.testing.Screens;
import pk.gov.dalvotra.sis.utils.AppPreferences;
import pk.gov.dalvotra.sis.views.Dashboard;

/**
 * Push notifications with the real firebase-messaging, FirebaseApp set up from the app's resources: the token
 * Firebase holds reaches the server from the home once and is kept, and a data message queues the service's work.
 */
public class MyFirebaseMessagingServiceTest extends AppTest {

    @Rule
    public final TestRule device = Screens.device();

    @After
    public void dropFirebaseAndWorkManager() throws Exception {
        // FirebaseApp instances, the messaging store and WorkManager's instance are static and
        // outlive a test, so they are cleared for the next test to set them up again.
        FirebaseApp.clearInstancesForTest();
        Field store = Class.forName("com.google.firebase.messaging.FirebaseMessaging").getDeclaredField("store");
        store.setAccessible(true);
        store.set(null, null);
        // WorkManager.initialize refuses to run while an instance exists, so both the delegate and
        // the default instance are cleared.
        WorkManagerImpl.setDelegate(null);
        Field instance = WorkManagerImpl.class.getDeclaredField("sDefaultInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** What Firebase does when its server issues a token: keeps it in its store for getToken. */
    private static void issueToken(Context context, String token) throws Exception {
        // Store is not public in firebase-messaging, so it is reached by reflection.
        Class<?> type = Class.forName("com.google.firebase.messaging.Store");
        Constructor<?> create = type.getConstructor(Context.class);
        Method save = type.getMethod("saveToken", String.class, String.class, String.class, String.class);
        create.setAccessible(true);
        save.setAccessible(true);
        // The token is saved with the app's sender id and current versionCode, as getToken looks
        // it up.
        String version = String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
        save.invoke(create.newInstance(context), "", context.getString(R.string.gcm_defaultSenderId), token, version);
    }

    @Test
    public void theTokenReachesTheServerFromTheHomeAndADataMessageQueuesTheWork() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The system creates the app's providers at the process start: Firebase's sets up FirebaseApp.
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "pk.gov.dalvotra.sis.firebaseinitprovider");
        issueToken(context, "fcm-token-school1001");
        Screens.logIn(Screens.launchToLogin(), "school1001", "chak-one-1001");
        String key = context.getString(R.string.pref_notification_token);
        // The preference is written only once the token has been sent from the home.
        waitFor(() -> !AppPreferences.getString(key, "").isEmpty());
        assertEquals("fcm-token-school1001", AppPreferences.getString(key, ""));
        assertEquals("fcm-token-school1001", stubserver.Area.text(
                server.store.find("users", "u_username", "school1001"), "u_notification_token"));
        // The next start opens the home again; the token sent before is not sent again.
        Screens.launch();
        Screens.open(Dashboard.class);
        idleFor(1000);
        // Across both starts, only one request went to sis/notification_token.
        assertEquals(1, Collections.frequency(server.log, "sis/notification_token"));

        // WorkManager starts as its start-up provider starts it.
        WorkManager.initialize(context, new Configuration.Builder().build());
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        // The from extra must be the sender id; census=open is the data payload.
        service.handleIntent(new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("from", context.getString(R.string.gcm_defaultSenderId))
                .putExtra("google.message_id", "0:1001").putExtra("census", "open"));
        // The work is tagged with the worker's class name.
        assertEquals(1, WorkManager.getInstance(context)
                .getWorkInfosByTag(MyFirebaseMessagingService.MyWorker.class.getName()).get().size());
    }
}
