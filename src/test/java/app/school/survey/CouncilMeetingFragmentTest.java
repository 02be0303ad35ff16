package app.school.survey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.Calendar;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.views.school_info.CouncilMeetingsActivity;
import pk.gov.dalvotra.sis.views.school_info.SchoolScreens;

/** The council meetings from the home: a meeting added (the date picker starts at 1 November of the previous year), listed and viewed. */
public class CouncilMeetingFragmentTest extends SchoolScreens {

    /**
     * The form lives in the list fragment's child fragment manager, not the activity's. Idling
     * first lets that fragment transaction finish before the first child's view is read.
     */
    private static View meetingForm(Fragment list) {
        idleFor(300);
        return list.getChildFragmentManager().getFragments().get(0).getView();
    }

    @Test
    public void aMeetingIsAddedNoEarlierThanTheAllowedStartListedAndViewed() throws Exception {
        CouncilMeetingsActivity screen = openItem(home("school1004", "pahari-1004"), "Council Meetings");
        Fragment list = screen.getSupportFragmentManager().getFragments().get(0);
        list.getView().findViewById(R.id.action_button).performClick();
        View form = meetingForm(list);

        form.findViewById(R.id.cmdialog_date_text).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar earliest = Calendar.getInstance();
        // One second is added to the picker's minimum before %tF formats it as yyyy-MM-dd, so the
        // day compared is the one the minimum opens.
        earliest.setTimeInMillis(picker.getDatePicker().getMinDate() + 1000);
        assertEquals((Calendar.getInstance().get(Calendar.YEAR) - 1) + "-11-01", String.format("%tF", earliest));
        // Confirms without changing the picker. The field is then expected to show today's date,
        // so the picker is expected to open on the current day.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleFor(100);
        String today = String.format("%tF", Calendar.getInstance());
        assertEquals(today, ((TextView) form.findViewById(R.id.cmdialog_date_text)).getText().toString());

        ((CheckBox) form.findViewById(R.id.cmdialog_school_needs_check)).setChecked(true);
        form.findViewById(R.id.cmdialog_submit_button).performClick();
        confirm();
        waitFor(() -> server.store.find("council_meetings", "school_idFk", "1004") != null);
        assertEquals(today, server.store.find("council_meetings", "school_idFk", "1004").get("scm_date").getAsString());
        idleFor(500);

        androidx.recyclerview.widget.RecyclerView rows = list(list.getView());
        // After the save, the list is expected to hold exactly this one meeting.
        assertEquals(1, rows.getAdapter().getItemCount());
        assertTrue(texts(rows.getChildAt(0)).contains(today));
        android.view.ViewGroup row = (android.view.ViewGroup) rows.getChildAt(0);
        // The row's last child is the control that opens the meeting. The viewed form is then the
        // activity's second fragment, with the list still first.
        row.getChildAt(row.getChildCount() - 1).performClick();
        idleFor(300);
        View viewed = screen.getSupportFragmentManager().getFragments().get(1).getView();
        assertEquals(today, ((TextView) viewed.findViewById(R.id.cmdialog_date_text)).getText().toString());
    }
}
