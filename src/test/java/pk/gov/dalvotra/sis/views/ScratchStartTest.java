package pk.gov.dalvotra.sis.views;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.testing.AppTest;

@org.robolectric.annotation.Config(instrumentedPackages = {"com.scalified"})
public class ScratchStartTest extends AppTest {

    @Test
    public void explore() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Dialog d = ShadowDialog.getLatestDialog();
        System.out.println("DIALOG " + d);
        android.view.ViewGroup root = (android.view.ViewGroup) d.getWindow().getDecorView();
        Button b = findButton(root);
        System.out.println("BUTTON " + b.getText());
        b.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("PERM " + shadowOf(splash).getLastRequestedPermission());
        splash.onRequestPermissionsResult(1001, new String[]{Manifest.permission.POST_NOTIFICATIONS}, new int[]{0});
        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println("NEXT " + next);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        ((android.widget.EditText) login.findViewById(R.id.edtUsername)).setText("school1001");
        ((android.widget.EditText) login.findViewById(R.id.edtPassword)).setText("chak-one-1001");
        login.findViewById(R.id.btnLogin).performClick();
        Intent home;
        while (true) {
            waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
            home = shadowOf(login).getNextStartedActivity();
            System.out.println("STARTED " + home);
            if (home.getComponent() != null && !home.getComponent().getClassName().contains("robolectric")) break;
        }
        System.out.println("PREF r_level " + pk.gov.dalvotra.sis.utils.AppPreferences.getString("r_level", "?"));
        System.out.println("HOME " + home);
        Dashboard dash = Robolectric.buildActivity(Dashboard.class, home).setup().get();
        System.out.println("DASH " + dash.getSupportActionBar().getTitle() + " census " + dash.findViewById(R.id.censusToolBarLayout).getVisibility());
    }

    private static Button findButton(android.view.ViewGroup g) {
        for (int i = 0; i < g.getChildCount(); i++) {
            android.view.View v = g.getChildAt(i);
            if (v instanceof Button && v.getVisibility() == 0 && ((Button) v).getText().length() > 0) return (Button) v;
            if (v instanceof android.view.ViewGroup) { Button b = findButton((android.view.ViewGroup) v); if (b != null) return b; }
        }
        return null;
    }
}
