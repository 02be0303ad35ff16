/*
 * Covers the open transfer form for a teacher with a disability certificate, and the download of
 * an application the server already holds. Its static helpers are shared with the hardship and
 * applicants tests: picked serves bytes behind a content URI, png makes image bytes, title reads a
 * dialog heading, and pickTehsil drives a preference row's spinners. The first test files an
 * application and then reopens the screen to see it read back. The second starts from a seeded
 * teacher whose application already exists.
 */
package pk.gov.dalvotra.sis.views.teachers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.gson.JsonObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.models.SpinnerItem;

/**
 * The open merit transfer application as a teacher makes it from the home screen: the special
 * circumstances and their documents, a school and post per preference through the vacancies screen, the
 * submission, and the submitted application as the screen shows it afterwards.
 */
public class OpenTransferApplicationFragmentTest extends TeacherScreenTest {

    /** A picked file as a gallery or file picker hands it back: a content address readable through the resolver. */
    static Uri picked(String name, byte[] content) {
        // The name is appended after an encoded folder path, so each name gives its own URI.
        Uri uri = Uri.parse("content://com.android.externalstorage.documents/document/primary%3ADownload%2F" + name);
        // The supplier builds a new stream for every read, so the screen can open the same URI
        // more than once and still get all the bytes.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(content));
        return uri;
    }

    /**
     * Builds the bytes of a real 20 by 20 PNG, so the picked certificate decodes as an image.
     */
    static byte[] png() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /**
     * Reads the heading through the dialog library's own title view id.
     */
    static String title(SweetAlertDialog d) {
        return ((TextView) d.findViewById(cn.pedant.SweetAlert.R.id.title_text)).getText().toString();
    }

    /** Picks the district (where the row asks for one) and tehsil of the preference row, as the user does. */
    static void pickTehsil(RecyclerView preferences, int row, String tehsilId) {
        // Runs three seconds of main looper time, so the district and tehsil lists that a drawn
        // row loads have arrived before the spinners are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.VISIBLE, row(preferences, row).findViewById(R.id.tehsilRow).getVisibility());
        Spinner tehsils = row(preferences, row).findViewById(R.id.tehsilSpinner);
        // A count of one means the tehsils never loaded for the preselected district. Selecting
        // another item and then district 1 fires a real change that loads them.
        if (tehsils.getAdapter().getCount() == 1) {
            // the only district was chosen for the row as it was drawn, before its tehsils could load:
            // the user chooses it again
            select(preferences, row, R.id.districtSpinner, "-1");
            select(preferences, row, R.id.districtSpinner, "1");
        }
        select(preferences, row, R.id.tehsilSpinner, tehsilId);
    }

    /**
     * Matches items by id rather than position. An id missing from the adapter fails with the id
     * in the message.
     */
    private static void select(RecyclerView preferences, int row, int spinnerId, String itemId) {
        Spinner spinner = row(preferences, row).findViewById(spinnerId);
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            if (((SpinnerItem) spinner.getAdapter().getItem(i)).getItem_id().equals(itemId)) {
                spinner.setSelection(i);
                // Called only to measure and lay the list out after the selection; the returned
                // view is discarded.
                row(preferences, row);
                waitFor(() -> true);
                return;
            }
        }
        throw new AssertionError("no choice " + itemId);
    }

    @Test
    public void aDisabledTeacherAppliesForAVacantPostWithTheCertificateAndFindsTheApplicationSubmitted() throws Exception {
        TeachersDashboardActivity home = teacherHome("teacher5001", "ali-5001");
        OpenTransferApplicationFragment form = openFragment(home, "Open Transfer", OpenTransferApplicationFragment.class);

        // Compassionate with the disability option is what the server later records as
        // transfer_type compassionate and is_disable 1.
        tap(form.compassionateRadioButton);
        tap(form.disabilityOptionCheckbox);
        tap(form.disabilityDocumentActionView);
        ShadowActivity.IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // The PNG is returned as the result of the ACTION_PICK request.
        shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked("certificate.png", png())));

        tap(form.addPrefActionView);
        pickTehsil(form.preferencesRecyclerView, 0, "11");
        waitFor(() -> form.schoolsListView.getVisibility() == View.VISIBLE);
        // texts joins each visible text with a bar, so the row must show exactly the school name
        // and one vacant post.
        assertEquals("GGMS Chak One (37110002)|Vacant posts: 1|", texts(row(form.schoolsListView, 0)));
        tap(row(form.schoolsListView, 0));

        TransferVacanciesActivity vacancies = next(home, TransferVacanciesActivity.class);
        // The vacancies screen lists the post of the chosen school with its required count.
        // Tapping the row selects it for the apply action.
        assertEquals("PST (General)|Teachers required: 2|", texts(row(vacancies.postsListRecyclerView, 0)));
        tap(row(vacancies.postsListRecyclerView, 0));
        tap(vacancies.applyActionView);
        confirm(SweetAlertDialog.WARNING_TYPE);
        confirm(SweetAlertDialog.SUCCESS_TYPE);
        waitFor(() -> form.submitActionView.getVisibility() == View.VISIBLE);
        // After the dialogs the form's preference row holds the chosen post and school, and the
        // submit button appears.
        assertTrue(texts(row(form.preferencesRecyclerView, 0)).contains("Post|PST (General)|School|GGMS Chak One (37110002)|"));

        tap(form.submitActionView);
        SweetAlertDialog review = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        tap(review.findViewById(R.id.checkbox_accept));
        tap(review.findViewById(R.id.btn_confirm));
        confirm(SweetAlertDialog.WARNING_TYPE);
        assertEquals("Thank You", title(confirm(SweetAlertDialog.SUCCESS_TYPE)));
        // Finishing the home activity is part of the expected outcome, which is why the next check
        // builds a fresh home.
        assertTrue(home.isFinishing());

        JsonObject sent = server.store.find("transfer_applications", "teacher_id", "5001");
        assertEquals("compassionate", sent.get("transfer_type").getAsString());
        assertEquals("1", sent.get("is_disable").getAsString());
        assertEquals("1002", sent.getAsJsonArray("preferences").get(0).getAsJsonObject().get("s_id").getAsString());
        // Two stored documents are expected for the teacher after submission.
        assertEquals(2, server.store.where("transfer_documents", "teacher_id", "5001").size());

        // Opened again, the screen shows the application the server keeps, to be downloaded or deleted.
        OpenTransferApplicationFragment submitted = openFragment(teacherHome(), "Open Transfer", OpenTransferApplicationFragment.class);
        // The reopened screen shows the Pending row with download and delete, and hides the
        // editing actions layout.
        assertTrue(texts(row(submitted.preferencesRecyclerView, 0)).contains("GGMS Chak One (37110002)|Status|Pending|"));
        assertEquals(View.VISIBLE, submitted.downloadApplicationActionView.getVisibility());
        assertEquals(View.VISIBLE, submitted.deleteActionButton.getVisibility());
        assertEquals(View.GONE, submitted.openTransferActionsLayout.getVisibility());
    }

    @Test
    public void theSubmittedApplicationIsDownloadedAsAPdfAndOpened() throws Exception {
        // Teacher 5002 already has an application on the stub server, so the download action works
        // without filling the form.
        TeachersDashboardActivity home = teacherHome("teacher5002", "rabia-5002");
        OpenTransferApplicationFragment application = openFragment(home, "Open Transfer", OpenTransferApplicationFragment.class);

        tap(application.downloadApplicationActionView);
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);

        // The viewer intent must be ACTION_VIEW with the PDF type. The log entry shows the file
        // came from the download endpoint.
        Intent viewer = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals("application/pdf", viewer.getType());
        assertTrue(server.log.contains("sis/transfers/download"));
    }
}
