package pk.gov.dalvotra.sis.views.school_info;

import android.widget.EditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import cn.pedant.SweetAlert.SweetAlertDialog;
import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.views.Dashboard;

public class ScratchSchoolInfoTest extends SchoolScreens {

    @Test
    public void schoolInfo() throws Exception {
        Dashboard home = home("school1004", "pahari-1004");
        StaffScreen screen = openItem(home, "School Info");
        idleFor(1000);
        android.view.View form = screen.getSupportFragmentManager().getFragments().get(0).getView();
        System.out.println("TEXTS " + texts(form));
        EditText street = form.findViewById(R.id.streetField);
        street.setText("New Hill Road");
        form.findViewById(R.id.submitButton).performClick();
        idleFor(500);
        System.out.println("TOAST " + ShadowToast.getTextOfLatestToast());
        if (dialog() != null) System.out.println("DIALOG " + dialog().getAlertType() + " " + dialog().getTitleText() + " / " + dialog().getContentText());
        idleFor(2000);
        if (dialog() != null) System.out.println("DIALOG " + dialog().getAlertType() + " " + dialog().getTitleText() + " / " + dialog().getContentText());
        System.out.println("SERVER " + server.store.find("school_info", "school_idFk", "1004"));
    }
}
