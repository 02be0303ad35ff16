package pk.gov.dalvotra.sis.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.volley.VolleyError;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import app.data.DatabaseHelper;
import app.network.SyncManager;
import pk.gov.dalvotra.sis.MyApplication;
import pk.gov.dalvotra.sis.asynctasks.ProcessLoginTask;
import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.listeners.IResponseListener;
import stubserver.StubServer;

/**
 * Base of the app's Robolectric tests: the server stand-in runs on this machine before any app class
 * reads its address, each test starts from the seed records, and the app's singletons that hold the
 * database or the request queue of an earlier test are dropped.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    static {
        StubServer.get();
    }

    protected StubServer server;

    @Before
    public void startFromSeed() throws Exception {
        server = StubServer.get();
        // Each Robolectric sandbox (tests with other instrumented packages or graphics) loads its own server;
        // app classes first loaded in this test read the address of this sandbox's one.
        System.setProperty(StubServer.URL_PROPERTY, server.baseUrl());
        server.reset();
        clearStatic("app.data.DatabaseHelper", "dHelper");
        clearStatic("app.network.SyncManager", "instance");
        clearStatic("repository.GridRepository", "instance");
        // FileProvider keeps the storage roots of the first test that shared a file; each test has its own folders.
        Field roots = Class.forName("androidx.core.content.FileProvider").getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
    }

    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void restoreClock() {
        TimeZone.setDefault(zone);
    }

    /**
     * Sets the local time the app reads (Calendar and date formats in the default zone) to the day of week
     * (Calendar.MONDAY ...) of this week at the hour, by moving the default zone's offset.
     */
    protected static void clockAt(int dayOfWeek, int hour) {
        long now = System.currentTimeMillis();
        Calendar target = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        target.setTimeInMillis(now);
        target.set(Calendar.DAY_OF_WEEK, dayOfWeek);
        target.set(Calendar.HOUR_OF_DAY, hour);
        target.set(Calendar.MINUTE, 0);
        TimeZone.setDefault(new SimpleTimeZone((int) (target.getTimeInMillis() - now), "Test"));
    }

    /** Runs the main looper until the condition holds, letting background threads (network, tasks) work. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached in 20 s");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper until the server has answered every request and had no new one for a second,
     * so that the requests one answer leads the screen to send (a spinner filled and its item picked) have ended.
     */
    protected void settle() {
        long[] quiet = {System.currentTimeMillis(), server.received.get()};
        waitFor(() -> {
            long now = System.currentTimeMillis();
            if (server.received.get() != quiet[1] || server.answered.get() != server.received.get()) {
                quiet[0] = now;
                quiet[1] = server.received.get();
            }
            return now - quiet[0] > 1000;
        });
    }

    /** Keeps the main looper and the background threads running for a while, for checks that nothing more happens. */
    protected static void idleFor(long millis) {
        long end = System.currentTimeMillis() + millis;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    /** The activity as the system makes it again, as on a rotation, with the fragments it restores. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T recreated(T activity) {
        activity.recreate();
        idleFor(0);
        return (T) ((ActivityController<?>) ReflectionHelpers.getField(shadowOf(activity), "controller")).get();
    }

    /**
     * Posts the params to the server through the app's own request (SyncManager.postRequestToServer) and
     * returns the reply text; null when the request failed or the app turned the reply into a broadcast.
     */
    protected static String post(String url, HashMap<String, String> params) throws Exception {
        AtomicReference<String> reply = new AtomicReference<>();
        boolean[] done = {false};
        SyncManager.getInstance().postRequestToServer(params, url, new IResponseListener() {
            @Override
            public void onResponse(String response) {
                reply.set(response);
                done[0] = true;
            }

            @Override
            public void onError(VolleyError error) {
                done[0] = true;
            }
        });
        List<Intent> events = listen(Constants.ACTION_APP_BROADCAST);
        waitFor(() -> done[0] || !events.isEmpty());
        return reply.get();
    }

    /** The login request LoginActivity sends for the user, role ("" at first) and markaz. */
    protected static JSONObject requestLogin(String username, String password, String role, String markazId) throws Exception {
        HashMap<String, String> params = new HashMap<>();
        params.put("user_role", role);
        params.put("u_username", username);
        params.put("u_password", password);
        params.put("ua_markaz_idFk", markazId);
        return new JSONObject(post(Constants.URL_LOGIN, params));
    }

    /**
     * Logs the seeded user in as LoginActivity does: when the server asks for a role, the login is sent again
     * with the role and markaz the screen picks (the second of several roles, else the first with its first
     * markaz), and the data of the successful reply goes through ProcessLoginTask. Returns that reply.
     */
    protected static JSONObject login(String username, String password) throws Exception {
        JSONObject reply = requestLogin(username, password, "", "");
        if (reply.getBoolean("success") && reply.getString("message").equals("Please select your role for login")) {
            JSONArray roles = reply.getJSONObject("data").getJSONArray("r_level");
            JSONArray markazes = reply.getJSONObject("data").getJSONArray("aeo_markazes");
            String role = roles.length() > 1 ? roles.getString(1) : roles.getString(0);
            String markaz = roles.length() == 1 && markazes.length() > 0 ? markazes.getJSONObject(0).getString("markaz_idFk") : "";
            reply = requestLogin(username, password, role, markaz);
        }
        if (!reply.getBoolean("success")) {
            throw new AssertionError("login refused: " + reply.getString("message"));
        }
        Boolean[] stored = {null};
        new ProcessLoginTask((success, message) -> stored[0] = success, reply.getJSONObject("data"),
                MyApplication.getContext()).execute();
        waitFor(() -> stored[0] != null);
        if (!stored[0]) {
            throw new AssertionError("ProcessLoginTask did not store the login");
        }
        return reply;
    }

    /** The number of rows of a local table that match the where clause ("" for all), its values as ? args. */
    protected static int rows(String table, String where, String... args) {
        Cursor c = DatabaseHelper.getInstance().getReadableDatabase().rawQuery(
                "SELECT COUNT(*) FROM " + table + (where.isEmpty() ? "" : " WHERE " + where), args);
        try {
            c.moveToFirst();
            return c.getInt(0);
        } finally {
            c.close();
        }
    }

    /** One text value of a local table: the column of the first row that matches. */
    protected static String value(String table, String column, String where, String... args) {
        Cursor c = DatabaseHelper.getInstance().getReadableDatabase().rawQuery(
                "SELECT " + column + " FROM " + table + " WHERE " + where, args);
        try {
            return c.moveToFirst() ? c.getString(0) : null;
        } finally {
            c.close();
        }
    }

    /** Collects the local broadcasts of the action from now on. */
    protected static List<Intent> listen(String action) {
        List<Intent> received = new ArrayList<>();
        LocalBroadcastManager.getInstance(MyApplication.getContext()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received.add(intent);
            }
        }, new IntentFilter(action));
        return received;
    }

    private static void clearStatic(String className, String field) throws Exception {
        Field f = Class.forName(className).getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, null);
    }
}
