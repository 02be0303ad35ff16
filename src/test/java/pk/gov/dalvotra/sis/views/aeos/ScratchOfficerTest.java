package pk.gov.dalvotra.sis.views.aeos;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import pk.gov.dalvotra.sis.views.Dashboard;

public class ScratchOfficerTest extends OfficerTest {

    static void dump(String label, View v, String indent) {
        if (v == null) return;
        if (v.getVisibility() != View.VISIBLE) return;
        String id = "";
        try { id = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : ""; } catch (Exception e) { }
        String t = v instanceof android.widget.TextView ? " '" + ((android.widget.TextView) v).getText() + "'" : "";
        System.out.println(label + indent + v.getClass().getSimpleName() + " " + id + t);
        if (v instanceof RecyclerView) {
            System.out.println(label + indent + "  rows: " + rows((RecyclerView) v));
            return;
        }
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(label, ((ViewGroup) v).getChildAt(i), indent + "  ");
    }

    static void show(String label, Activity a) {
        idleFor(500);
        dump(label + ": ", a.findViewById(android.R.id.content), "");
    }

    @Test
    public void explore() throws Exception {
        ShadowLog.stream = System.out;
        Dashboard home = home("aeo.north", "aeo-north-2");
        String[] grid = {"Summary", "Teachers", "Results"};
        for (String g : grid) {
            try {
                Activity a = open(home, g);
                show(g, a);
            } catch (Throwable t) { System.out.println("FAIL " + g); t.printStackTrace(System.out); }
        }
        String[] tabs = {"Teachers", "School Info", "Census", "Enrollment Targets", "Edit Requests", "Transfer Applications", "Afternoon Schools", "Insaf", "SBIP", "SIF AEO", "Tablets", "CPD", "TFM Schedule"};
        WatchlistActivity w = null;
        try {
            w = watchlist(home);
            show("Students", w);
        } catch (Throwable t) { System.out.println("FAIL watchlist"); t.printStackTrace(System.out); }
        for (String t : tabs) {
            try {
                tab(w, t);
                show(t, w);
            } catch (Throwable e) { System.out.println("FAIL " + t); e.printStackTrace(System.out); }
        }
    }
}
