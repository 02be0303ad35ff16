/*
 * Drives the hardship transfer flow against the stub server. It logs a teacher in through the base
 * class, fills the form and follows the vacancies screen back to the form, checking what the
 * server store holds after each step. It then opens a fresh home screen, so the fragment reloads
 * the submitted application from the server rather than keeping the form's state. pickPdf serves
 * both document slots and waits for each upload to come back before the next pick starts.
 */
package pk.gov.dalvotra.sis.views.teachers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import pk.gov.dalvotra.sis.R;
import stubserver.Documents;

/**
 * The hardship transfer application as a teacher makes it from the home screen: the category, its PDF
 * documents uploaded as they are picked, a preference through the vacancies screen and the submission; then
 * the submitted application downloaded as a PDF and deleted after the one-time code.
 */
public class HardshipTransferApplicationFragmentTest extends TeacherScreenTest {

    /**
     * Taps a document slot and answers the picker the screen started with a PDF registered under
     * the name. It then waits until the slot is enabled again and relabelled Upload Again, which
     * is the only sign it checks that the upload came back.
     */
    private static void pickPdf(TeachersDashboardActivity home, View action, String name) {
        tap(action);
        ShadowActivity.IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();
        // Hardship documents are asked for through ACTION_GET_CONTENT, while the open transfer
        // certificate goes through ACTION_PICK.
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(OpenTransferApplicationFragmentTest.picked(name, Documents.pdf(name))));
        waitFor(() -> action.isEnabled() && ((android.widget.TextView) action).getText().toString().equals("Upload Again"));
    }

    @Test
    public void aDisabledTeacherUploadsTheDocumentsAppliesThenDownloadsAndDeletesTheApplication() throws Exception {
        TeachersDashboardActivity home = teacherHome("teacher5001", "ali-5001");
        HardshipTransferApplicationFragment form = openFragment(home, "Hardship Transfer", HardshipTransferApplicationFragment.class);

        // Position 4 must be the self disability category, as the next assertion checks; that
        // selection is what reveals the disability document slot being waited for.
        form.spHardshipCategories.setSelection(4);
        waitFor(() -> form.disabilityDocLayout.getVisibility() == View.VISIBLE);
        assertEquals("Differently Abled (Medical Disability) - Self", form.spHardshipCategories.getSelectedItem());
        pickPdf(home, form.disabilityDocumentActionView, "disability.pdf");
        pickPdf(home, form.documentTwoActionView, "posting.pdf");
        // The teacher's second stored document row must carry category 4 and required document 9,
        // showing that uploads are sent with the category chosen above.
        JsonObject certificate = server.store.where("transfer_documents", "teacher_id", "5001").get(1);
        assertEquals("4", certificate.get("category_id").getAsString());
        assertEquals("9", certificate.get("required_doc_id").getAsString());

        tap(form.addPrefActionView);
        OpenTransferApplicationFragmentTest.pickTehsil(form.preferencesRecyclerView, 0, "11");
        waitFor(() -> form.schoolsListView.getVisibility() == View.VISIBLE);
        tap(row(form.schoolsListView, 0));
        // The school row starts the vacancies screen as its own activity. Applying there and
        // confirming its two dialogs brings the choice back to the form, and only then does the
        // submit button appear.
        TransferVacanciesActivity vacancies = next(home, TransferVacanciesActivity.class);
        tap(row(vacancies.postsListRecyclerView, 0));
        tap(vacancies.applyActionView);
        confirm(SweetAlertDialog.WARNING_TYPE);
        confirm(SweetAlertDialog.SUCCESS_TYPE);
        waitFor(() -> form.submitActionView.getVisibility() == View.VISIBLE);
        tap(form.submitActionView);
        // The review dialog is the latest dialog right after submit. Its declaration box is ticked
        // before its positive button, which leads on to the warning and the Thank You dialog.
        SweetAlertDialog review = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        tap(review.findViewById(R.id.declarationCheckbox));
        tap(review.findViewById(R.id.positive_button_c));
        confirm(SweetAlertDialog.WARNING_TYPE);
        assertEquals("Thank You", OpenTransferApplicationFragmentTest.title(confirm(SweetAlertDialog.SUCCESS_TYPE)));
        JsonObject sent = server.store.find("transfer_applications", "teacher_id", "5001");
        assertEquals("Hardship", sent.get("application_type").getAsString());
        assertEquals("4", sent.get("category_id").getAsString());
        assertEquals("1002", sent.getAsJsonArray("preferences").get(0).getAsJsonObject().get("s_id").getAsString());

        // A new home and fragment make the screen load the stored application, so the Pending row
        // and the download action come from server data, not from the form just filled.
        home = teacherHome();
        HardshipTransferApplicationFragment submitted = openFragment(home, "Hardship Transfer", HardshipTransferApplicationFragment.class);
        assertTrue(texts(row(submitted.preferencesRecyclerView, 0)).contains("GGMS Chak One (37110002)|Status|Pending|"));
        tap(submitted.downloadApplicationActionView);
        waitFor(() -> shadowOf(submitted.getActivity()).peekNextStartedActivity() != null);
        assertEquals("application/pdf", shadowOf(home).getNextStartedActivity().getType());

        // The school's hardship applicants: none other than the teacher leaves school 1001.
        tap(submitted.mySchoolApplicantsActionView);
        MySchoolApplicantsListActivity applicants = next(home, MySchoolApplicantsListActivity.class);
        waitFor(() -> applicants.findViewById(R.id.textViewInfoMessage).getVisibility() == View.VISIBLE);
        assertTrue(server.log.contains("sis/transfers/hardship/others"));

        tap(submitted.deleteActionButton);
        confirm(SweetAlertDialog.WARNING_TYPE);
        // The delete confirmation adds the code dialog as the fragment's first child. The test
        // waits for the code to arrive, then types it back as the user would.
        OtpVerificationFragment otp = (OtpVerificationFragment) submitted.getChildFragmentManager().getFragments().get(0);
        waitFor(() -> otp.otp != null);
        ((EditText) otp.getView().findViewById(R.id.otp_input)).setText(otp.otp);
        tap(otp.getView().findViewById(R.id.verify_otp_button));
        dialog(SweetAlertDialog.SUCCESS_TYPE);
        // The stored application is expected to be gone once the code is verified.
        assertNull(server.store.find("transfer_applications", "teacher_id", "5001"));
    }
}
