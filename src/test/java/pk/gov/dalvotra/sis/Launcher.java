package pk.gov.dalvotra.sis;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.app.AppCompatActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import pk.gov.dalvotra.sis.models.GridItem;
import pk.gov.dalvotra.sis.testing.AppTest;
import pk.gov.dalvotra.sis.testing.Screens;
import pk.gov.dalvotra.sis.views.LoginActivity;

/**
 * The start command: plays the device's part only. With the server stand-in running, it starts SplashActivity,
 * accepts the consent and grants the permissions the app asks for, logs the seeded user named by -Duser
 * (password by -Dpassword, else the seed's) in through the login screen, runs the sync the home starts, and
 * prints the screen reached (activity, title, visible texts, grid items), saving it as start-USER.png in the
 * build's output folder (target/). With -Dapp=resolver it then starts the complaint resolver's own launcher
 * (SplashScreen) for that user and shows the screen it reaches.
 * Run: mvn -B -q test -Dtest=Launcher -Duser=school1001
 * or:  mvn -B -q test -Dtest=Launcher -Dapp=resolver -Duser=resolver.dalvotra
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp-hdpi", instrumentedPackages = "com.scalified")
public class Launcher extends AppTest {

    @Rule
    public final TestRule device = Screens.device();

    @Test
    public void start() throws Exception {
        String user = System.getProperty("user", "school1001");
        // Unless -Dpassword is given, the password is the one the seeded users hold for that user
        // name.
        String password = System.getProperty("password",
                stubserver.Area.text(server.store.find("users", "u_username", user), "u_password"));

        LoginActivity login = Screens.launchToLogin();
        Screens.typeAndLogIn(login, user, password);
        // The wait ends on whichever comes first: a started screen or an error alert.
        waitFor(() -> Screens.nextStarted() != null
                || Screens.alert() != null && Screens.alert().getAlertType() == SweetAlertDialog.ERROR_TYPE);
        if (Screens.nextStarted() == null) {
            // No screen started, so the refusal's text is read from the dialog.
            throw new AssertionError("login refused: " + Screens.texts(Screens.dialog()));
        }
        // The screen login starts depends on the user's level, so it is opened by the class the
        // intent names.
        Activity screen = Screens.open(Class.forName(Screens.nextStarted().getComponent().getClassName()).asSubclass(Activity.class));
        // The sync runs only when the home has started a service.
        if (shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null) {
            Screens.runSync();
        }
        if (System.getProperty("app", "").equals("resolver")) {
            // The resolver asks for the camera (its complaint photos): granted as at an earlier launch.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(common.PermissionHelper.REQUIRED_PERMISSIONS);
            // The resolver's own launcher starts after the login, and screen is replaced by the
            // one it reaches.
            Robolectric.buildActivity(pk.gov.dalvotra.sis.schooleducationresolver.SplashScreen.class).setup();
            waitFor(() -> Screens.nextStarted() != null);
            screen = Screens.open(Class.forName(Screens.nextStarted().getComponent().getClassName()).asSubclass(Activity.class));
        }
        // The pause lets late layout and loads finish before the texts and image are taken.
        idleFor(500);

        System.out.println("Activity: " + screen.getClass().getName());
        System.out.println("Title: " + screen.getTitle()
                + (screen instanceof AppCompatActivity && ((AppCompatActivity) screen).getSupportActionBar() != null
                ? " | " + ((AppCompatActivity) screen).getSupportActionBar().getSubtitle() : ""));
        View root = screen.getWindow().getDecorView();
        System.out.println("Texts: " + Screens.texts(root));
        System.out.println("Grid: " + gridItems(root));
        // The build's output folder (target/ by default): the parent of the folder this class was compiled into.
        File classes = new File(ClassLoader.getSystemResource("pk/gov/dalvotra/sis/Launcher.class").toURI());
        // Six parents up from the class file reach the build folder. For example,
        // target/test-classes/pk/gov/dalvotra/sis/Launcher.class gives target. Moving this class
        // to another package changes the count.
        File png = new File(classes.getParentFile().getParentFile().getParentFile().getParentFile().getParentFile()
                .getParentFile(), "start-" + user + ".png");
        save(root, png);
        System.out.println("Saved: " + png.getAbsolutePath());
    }

    private static List<String> gridItems(View root) {
        List<String> items = new ArrayList<>();
        for (View v : Screens.views(root)) {
            // Only lists on screen count, so lists inside hidden views are left out.
            if (v instanceof AdapterView && v.isShown()) {
                AdapterView<?> list = (AdapterView<?>) v;
                for (int i = 0; i < list.getCount(); i++) {
                    Object item = list.getItemAtPosition(i);
                    // Grid items print their title, and anything else prints through
                    // String.valueOf.
                    items.add(item instanceof GridItem ? ((GridItem) item).getTitle() : String.valueOf(item));
                }
            }
        }
        return items;
    }

    private static void save(View root, File png) throws Exception {
        // createBitmap refuses a zero width or height, so the root must be laid out by now.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
