package app.school.survey;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.google.gson.JsonObject;

import org.junit.Test;

import cn.pedant.SweetAlert.SweetAlertDialog;
import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.views.school_info.NsbInputActivity;
import pk.gov.dalvotra.sis.views.school_info.NsbSummaryActivity;
import pk.gov.dalvotra.sis.views.school_info.SchoolScreens;
import pk.gov.dalvotra.sis.views.school_info.StaffScreen;

/** The school's accounts tab: the bank and NSB form saved, and a year opened for input or as its cash book. */
public class NsbAccountFragmentTest extends SchoolScreens {

    /**
     * Does a linear scan of school 1001's stored accounts and returns the first whose year string
     * matches, or null. This lets it serve both as a lookup and as a waitFor condition.
     */
    private JsonObject account(String year) {
        for (JsonObject a : server.store.where("accounts", "school_idFk", "1001")) {
            if (a.get("year").getAsString().equals(year)) {
                return a;
            }
        }
        return null;
    }

    @Test
    public void theFormIsSavedAnEmptyYearOpensTheInputScreenAndAFilledYearTheCashBook() throws Exception {
        StaffScreen screen = openItem(home("school1001", "chak-one-1001"), "School Info");
        tab(screen, "Accounts");
        View form = shownFragment(screen);
        ((Spinner) form.findViewById(R.id.spinner_bank)).setSelection(1);
        ((EditText) form.findViewById(R.id.et_account_number)).setText("1234567890123456");
        form.findViewById(R.id.btn_actionbar_save_account).performClick();
        // Saving asks for confirmation first; confirm accepts it before the success dialog's text
        // is read.
        confirm();
        assertEquals("Account saved successfully", dialogText(SweetAlertDialog.SUCCESS_TYPE));
        assertEquals("1234567890123456", account("2026").get("sa_sc_account_no").getAsString());

        Spinner years = form.findViewById(R.id.spinner_years);
        // Position 1 is expected to open the cash book summary and position 2 the input screen.
        // Idling lets the spinner's selection listener start the activity.
        years.setSelection(1);
        idleFor(200);
        assertEquals(NsbSummaryActivity.class, next(screen).getClass());
        years.setSelection(2);
        idleFor(200);
        NsbInputActivity input = next(screen);
        ((Spinner) input.findViewById(R.id.sp_bank_name)).setSelection(1);
        ((EditText) input.findViewById(R.id.et_nsbAccountNumber)).setText("PK36BPUN0000001234567890");
        ((EditText) input.findViewById(R.id.et_nsb_starting_cash)).setText("500");
        input.findViewById(R.id.btn_save_nsb_input).performClick();
        confirm();
        waitFor(() -> account("2025") != null);
        assertEquals("500", account("2025").get("sa_nsb_current_cash_balance").getAsString());
        // After its save, the input screen itself goes on to the cash book.
        assertEquals(NsbSummaryActivity.class, next(input).getClass());
    }
}
