package pk.gov.dalvotra.sis.views.aeos;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.views.Dashboard;

public class ScratchOfficerTest extends OfficerTest {

    static void dump(String label, View v, String indent) {
        if (v == null) return;
        if (v.getVisibility() != View.VISIBLE) return;
        String id = "";
        try { id = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : ""; } catch (Exception e) { }
        String t = v instanceof android.widget.TextView ? " '" + ((android.widget.TextView) v).getText() + "'" : "";
        if (v instanceof android.widget.CompoundButton) t += ((android.widget.CompoundButton) v).isChecked() ? " [x]" : " [ ]";
        System.out.println(label + indent + v.getClass().getSimpleName() + " " + id + t);
        if (v instanceof RecyclerView) {
            System.out.println(label + indent + "  rows: " + rows((RecyclerView) v));
            return;
        }
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(label, ((ViewGroup) v).getChildAt(i), indent + "  ");
    }

    public static void show(String label, Activity a) {
        idleFor(500);
        dump(label + ": ", a.findViewById(android.R.id.content), "");
    }

    static RecyclerView list2(Activity a) {
        RecyclerView r = a.findViewById(R.id.summary_recycler_view);
        return r != null ? r : a.findViewById(R.id.list_recycler_view);
    }

    static void latest(String label) {
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        System.out.println(label + " dialog " + d + " showing=" + (d != null && d.isShowing()));
        if (d != null) dump(label + "D: ", d.getWindow().getDecorView(), "");
    }

    @Test
    public void explore() throws Exception {
        ShadowLog.stream = System.out;
        Dashboard home = home("aeo.north", "aeo-north-2");
        WatchlistActivity w = watchlist(home);
        for (String t : new String[]{"Enrollment Targets", "SBIP", "Tablets", "Transfer Applications", "TFM Schedule"}) {
            try {
                tab(w, t);
                idleFor(1000);
                show(t, w);
                if (t.equals("SBIP")) {
                    RecyclerView l = list(w);
                    rows(l);
                    View row = l.findViewHolderForAdapterPosition(0).itemView;
                    ((android.widget.RadioButton) row.findViewById(R.id.btn_reject)).performClick();
                    idleFor(1500);
                    System.out.println("SBIP store " + server.store.find("schools", "s_id", "1001"));
                    latest("SBIP");
                }
                if (t.equals("Tablets")) {
                    tapRow(list(w), 1);
                    idleFor(2000);
                    System.out.println("Tablets next " + org.robolectric.Shadows.shadowOf(w).peekNextStartedActivity());
                    latest("Tablets");
                }
                if (t.equals("Transfer Applications")) {
                    tapRow(list(w), 0);
                    idleFor(500);
                    latest("TA");
                }
                if (t.equals("TFM Schedule")) {
                    w.findViewById(R.id.nextButton).performClick();
                    idleFor(1500);
                    latest("TFM");
                }
            } catch (Throwable e) { System.out.println("FAIL " + t); e.printStackTrace(System.out); }
        }
    }
}
