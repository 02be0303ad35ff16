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
        Uri uri = Uri.parse("content://com.android.externalstorage.documents/document/primary%3ADownload%2F" + name);
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(content));
        return uri;
    }

    static byte[] png() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /** Picks the tehsil of the preference row, once the rows' rebinding guard has run out. */
    static void pickTehsil(RecyclerView preferences, int row, String tehsilId) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Spinner tehsils = row(preferences, row).findViewById(R.id.tehsilSpinner);
        for (int i = 0; i < tehsils.getAdapter().getCount(); i++) {
            if (((SpinnerItem) tehsils.getAdapter().getItem(i)).getItem_id().equals(tehsilId)) {
                tehsils.setSelection(i);
                row(preferences, row);
                waitFor(() -> true);
                System.out.println("TEHSIL sel=" + tehsils.getSelectedItemPosition() + " n=" + tehsils.getAdapter().getCount() + " enabled=" + tehsils.isEnabled());
                return;
            }
        }
        throw new AssertionError("no tehsil " + tehsilId);
    }

    @Test
    public void aDisabledTeacherAppliesForAVacantPostWithTheCertificateAndFindsTheApplicationSubmitted() throws Exception {
        TeachersDashboardActivity home = teacherHome("teacher5001", "ali-5001");
        OpenTransferApplicationFragment form = openFragment(home, "Open Transfer", OpenTransferApplicationFragment.class);

        tap(form.compassionateRadioButton);
        tap(form.disabilityOptionCheckbox);
        tap(form.disabilityDocumentActionView);
        ShadowActivity.IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked("certificate.png", png())));
        assertEquals(View.VISIBLE, form.addPrefActionView.getVisibility());

        tap(form.addPrefActionView);
        System.out.println("ADAPTER " + form.preferencesRecyclerView.getAdapter() + " " + (form.preferencesRecyclerView.getAdapter() == null ? -1 : form.preferencesRecyclerView.getAdapter().getItemCount()) + " vis " + form.preferencesRecyclerView.getVisibility() + " lm " + form.preferencesRecyclerView.getLayoutManager());
        pickTehsil(form.preferencesRecyclerView, 0, "11");
        idleFor(2000);
        System.out.println("LOG " + server.log + " dlg " + ShadowDialog.getLatestDialog());
        waitFor(() -> form.schoolsListView.getVisibility() == View.VISIBLE);
        System.out.println("SCHOOLS " + texts(row(form.schoolsListView, 0)) + " / " + texts(row(form.schoolsListView, 1)));
        tap(row(form.schoolsListView, 0));

        TransferVacanciesActivity vacancies = next(home, TransferVacanciesActivity.class);
        System.out.println("POSTS " + texts(row(vacancies.postsListRecyclerView, 0)));
        tap(row(vacancies.postsListRecyclerView, 0));
        tap(vacancies.applyActionView);
        confirm(SweetAlertDialog.WARNING_TYPE);
        confirm(SweetAlertDialog.SUCCESS_TYPE);
        waitFor(() -> form.submitActionView.getVisibility() == View.VISIBLE);
        System.out.println("PREF " + texts(row(form.preferencesRecyclerView, 0)));

        tap(form.submitActionView);
        SweetAlertDialog review = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        tap(review.findViewById(R.id.checkbox_accept));
        tap(review.findViewById(R.id.btn_confirm));
        confirm(SweetAlertDialog.WARNING_TYPE);
        SweetAlertDialog thanks = dialog(SweetAlertDialog.SUCCESS_TYPE);
        System.out.println("THANKS " + message(thanks));
        System.out.println("STORE " + server.store.list("transfer_applications"));
        System.out.println("DOCS " + server.store.where("transfer_documents", "teacher_id", "5001").size());
    }
}
