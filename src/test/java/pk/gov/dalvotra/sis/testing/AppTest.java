package pk.gov.dalvotra.sis.testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
        server.reset();
        clearStatic("app.data.DatabaseHelper", "dHelper");
        clearStatic("app.network.SyncManager", "instance");
        clearStatic("repository.GridRepository", "instance");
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

    private static void clearStatic(String className, String field) throws Exception {
        Field f = Class.forName(className).getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, null);
    }
}
