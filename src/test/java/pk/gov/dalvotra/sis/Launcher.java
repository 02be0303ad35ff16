package pk.gov.dalvotra.sis;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.models.GridItem;
import pk.gov.dalvotra.sis.services.RockstarSyncService;
import pk.gov.dalvotra.sis.testing.AppTest;
import pk.gov.dalvotra.sis.views.SplashActivity;

/**
 * The start command: plays the device's part only. It starts the server stand-in and SplashActivity, accepts the
 * consent and grants the permissions the app asks for, logs the seeded user named by -Duser (password by
 * -Dpassword, else the seed's) in through the login screen, runs the services the app starts, and prints the
 * screen reached (activity, title, visible texts, grid items), saving it as target/start-USER.png.
 * Run: mvn -B -q test -Dtest=Launcher -Duser=school1001
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp-hdpi", instrumentedPackages = "com.scalified")
public class Launcher extends AppTest {

    @Test
    public void start() throws Exception {
        String user = System.getProperty("user", "school1001");
        String password = System.getProperty("password",
                stubserver.Area.text(server.store.find("users", "u_username", user), "u_password"));

        Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Accept");
        answerPermissions(screen);

        screen = next(screen);
        ((EditText) screen.findViewById(R.id.edtUsername)).setText(user);
        ((EditText) screen.findViewById(R.id.edtPassword)).setText(password);
        screen.findViewById(R.id.btnLogin).performClick();
        if (answerPermissions(screen)) {
            screen.findViewById(R.id.btnLogin).performClick();
        }
        Activity login = screen;
        waitFor(() -> started(login) || login.isFinishing());
        if (!started(login)) {
            throw new AssertionError("login did not reach a home: " + texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
        }
        screen = next(screen);
        runStartedServices();

        System.out.println("Activity: " + screen.getClass().getName());
        System.out.println("Title: " + screen.getTitle()
                + (screen instanceof AppCompatActivity && ((AppCompatActivity) screen).getSupportActionBar() != null
                ? " | " + ((AppCompatActivity) screen).getSupportActionBar().getSubtitle() : ""));
        View root = screen.getWindow().getDecorView();
        System.out.println("Texts: " + texts(root));
        System.out.println("Grid: " + gridItems(root));
        // The build's output folder (target/ by default): the parent of the folder this class was compiled into.
        File classes = new File(ClassLoader.getSystemResource("pk/gov/dalvotra/sis/Launcher.class").toURI());
        File png = new File(classes.getParentFile().getParentFile().getParentFile().getParentFile().getParentFile()
                .getParentFile(), "start-" + user + ".png");
        save(root, png);
        System.out.println("Saved: " + png.getAbsolutePath());
    }

    /** Grants what the activity last asked for, as the user would at the system prompt; false if it asked nothing. */
    private static boolean answerPermissions(Activity activity) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request == null || activity.checkSelfPermission(request.requestedPermissions[0]) == PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        int[] results = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        shadowOf(Looper.getMainLooper()).idle();
        return true;
    }

    private static boolean started(Activity activity) {
        Intent intent = shadowOf(activity).peekNextStartedActivity();
        return intent != null && intent.getComponent() != null
                && intent.getComponent().getPackageName().equals(activity.getPackageName());
    }

    /** Creates and shows the app's next started activity, as the system would. */
    private static Activity next(Activity from) throws ClassNotFoundException {
        Intent intent = shadowOf(from).getNextStartedActivity();
        while (intent.getComponent() == null || !intent.getComponent().getPackageName().equals(from.getPackageName())) {
            intent = shadowOf(from).getNextStartedActivity();
        }
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Runs the sync service the home starts, as the system would, until it reports completion. */
    private static void runStartedServices() {
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        while (service != null) {
            if (service.getComponent().getClassName().equals(RockstarSyncService.class.getName())) {
                List<Intent> done = listen(Constants.ACTION_SYNC_COMPLETED);
                Robolectric.buildIntentService(RockstarSyncService.class, service).create().handleIntent();
                waitFor(() -> !done.isEmpty());
            }
            service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        }
        idleFor(500);
    }

    private static void click(View root, String text) {
        for (View v : views(root)) {
            if (v instanceof Button && ((Button) v).getText().toString().equals(text)) {
                v.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no button " + text);
    }

    private static List<View> views(View root) {
        List<View> all = new ArrayList<>();
        all.add(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                all.addAll(views(((ViewGroup) root).getChildAt(i)));
            }
        }
        return all;
    }

    private static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        for (View v : views(root)) {
            if (v instanceof TextView && v.isShown() && ((TextView) v).getText().length() > 0) {
                texts.add(((TextView) v).getText().toString());
            }
        }
        return texts;
    }

    private static List<String> gridItems(View root) {
        List<String> items = new ArrayList<>();
        for (View v : views(root)) {
            if (v instanceof AdapterView && v.isShown()) {
                AdapterView<?> list = (AdapterView<?>) v;
                for (int i = 0; i < list.getCount(); i++) {
                    Object item = list.getItemAtPosition(i);
                    items.add(item instanceof GridItem ? ((GridItem) item).getTitle() : String.valueOf(item));
                }
            }
        }
        return items;
    }

    private static void save(View root, File png) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
