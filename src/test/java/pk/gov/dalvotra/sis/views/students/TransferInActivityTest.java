/*
 * Covers a transfer-in request for a student of another school. A copy of an existing record is
 * moved to school 1002 with its own id, father CNIC, Form-B and section before loginAndSync. From
 * section "11", the Add choice opens TransferInActivity, where a search by that Form-B must show
 * the student. Choosing a section and today's date and pressing the transfer button opens the
 * enrolment form, whose submit must produce a pending request on the server and a matching local
 * TRANSFER_REQUEST row.
 */
package pk.gov.dalvotra.sis.views.students;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import pk.gov.dalvotra.sis.R;

/**
 * A student of another school found by Form-B on the Transfer In screen of a class section and asked
 * for; the request then waits for that school.
 */
public class TransferInActivityTest extends ClassListTest {

    @Test
    public void aStudentOfAnotherSchoolIsFoundByFormBAndRequested() throws Exception {
        // deepCopy leaves the original record unchanged, so only the copy moves to the other
        // school.
        JsonObject elsewhere = server.store.find("students", "student_id", "3001").deepCopy();
        elsewhere.addProperty("student_id", "3098");
        elsewhere.addProperty("school_id", 1002);
        elsewhere.addProperty("student_name", "Zainab Akram");
        elsewhere.addProperty("father_cnic", "3520198989898");
        elsewhere.addProperty("s_form_b_number", "3520170000988");
        elsewhere.addProperty("class_id", "6");
        elsewhere.addProperty("class_section_id", "61");
        server.store.list("students").add(elsewhere);
        loginAndSync();
        StudentScreen section = openSection("11");
        section.findViewById(R.id.action_button).performClick();
        Dialog choice = ShadowDialog.getLatestDialog();
        ((RadioButton) choice.findViewById(R.id.radio_transfer)).setChecked(true);
        choice.findViewById(R.id.dialog_ok_btn).performClick();
        TransferInActivity search = next(section, TransferInActivity.class);

        ((EditText) search.findViewById(R.id.transfer_in_bform)).setText("3520170000988");
        search.findViewById(R.id.transfer_in_search).performClick();
        // Waits until the result view is shown, then checks the found name among its texts.
        waitFor(() -> search.findViewById(R.id.transfer_in_result).isShown());
        assertTrue(texts(search.findViewById(R.id.transfer_in_result)).contains("Zainab Akram"));
        ((Spinner) search.findViewById(R.id.transfer_in_section)).setSelection(1);
        ((TextView) search.findViewById(R.id.transfer_in_date)).setText(new SimpleDateFormat("dd-MM-yyyy").format(new Date()));
        // Section position 1 and today's date in dd-MM-yyyy are chosen before this click, which
        // must open the enrolment form.
        search.findViewById(R.id.transfer_in_button).performClick();

        EnrollStudentActivity form = next(search, EnrollStudentActivity.class);
        press(form, R.id.summary_second_button);
        dialog(SweetAlertDialog.SUCCESS_TYPE);

        JsonObject request = server.store.find("student_transfers", "s_id", "3098");
        assertEquals("Pending", request.get("request_status").getAsString());
        // The request must name "1001" as the receiving school, not the student's own school_id
        // 1002, and the local row must share the server's stl_id.
        assertEquals("1001", request.get("to_school_idFk").getAsString());
        assertEquals(request.get("stl_id").getAsString(), value("TRANSFER_REQUEST", "stl_id", "student_id = ?", "3098"));
    }
}
