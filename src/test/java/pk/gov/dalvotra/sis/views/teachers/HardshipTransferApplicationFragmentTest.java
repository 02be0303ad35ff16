package pk.gov.dalvotra.sis.views.teachers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Spinner;

import cn.pedant.SweetAlert.SweetAlertDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Documents;

/**
 * The hardship transfer application as a teacher makes it from the home screen.
 */
public class HardshipTransferApplicationFragmentTest extends TeacherScreenTest {

    private static void pickPdf(TeachersDashboardActivity home, View action, String name) {
        tap(action);
        ShadowActivity.IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(OpenTransferApplicationFragmentTest.picked(name, Documents.pdf(name))));
        waitFor(() -> true);
    }

    @Test
    public void scratch() throws Exception {
        TeachersDashboardActivity home = teacherHome("teacher5001", "ali-5001");
        HardshipTransferApplicationFragment form = openFragment(home, "Hardship Transfer", HardshipTransferApplicationFragment.class);
        idleFor(1000);
        System.out.println("VISIBLE " + texts(form.getView()));
        Spinner categories = form.spHardshipCategories;
        for (int i = 0; i < categories.getAdapter().getCount(); i++) System.out.println("CAT " + i + " " + categories.getAdapter().getItem(i));
        categories.setSelection(4);
        waitFor(() -> true);
        idleFor(500);
        System.out.println("TOAST " + ShadowToast.getTextOfLatestToast());
        System.out.println("VISIBLE2 " + texts(form.getView()));
        pickPdf(home, form.disabilityDocumentActionView, "disability.pdf");
        idleFor(2000);
        System.out.println("TOAST " + ShadowToast.getTextOfLatestToast() + " LOG " + server.log);
        pickPdf(home, form.documentTwoActionView, "posting.pdf");
        idleFor(2000);
        System.out.println("TOAST " + ShadowToast.getTextOfLatestToast() + " LOG " + server.log);
        System.out.println("ADDPREF " + form.addPrefActionView.getVisibility());
        tap(form.addPrefActionView);
        OpenTransferApplicationFragmentTest.pickTehsil(form.preferencesRecyclerView, 0, "11");
        waitFor(() -> form.schoolsListView.getVisibility() == View.VISIBLE);
        System.out.println("SCHOOLS " + texts(row(form.schoolsListView, 0)));
        tap(row(form.schoolsListView, 0));
        TransferVacanciesActivity vacancies = next(home, TransferVacanciesActivity.class);
        tap(row(vacancies.postsListRecyclerView, 0));
        tap(vacancies.applyActionView);
        confirm(SweetAlertDialog.WARNING_TYPE);
        confirm(SweetAlertDialog.SUCCESS_TYPE);
        idleFor(500);
        System.out.println("PREF " + texts(row(form.preferencesRecyclerView, 0)));
        System.out.println("FORM " + texts(form.getView()));
        tap(form.submitActionView);
        idleFor(500);
        SweetAlertDialog review = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        tap(review.findViewById(pk.gov.dalvotra.sis.R.id.declarationCheckbox));
        tap(review.findViewById(pk.gov.dalvotra.sis.R.id.positive_button_c));
        idleFor(500);
        System.out.println("DLG2 " + texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
        confirm(SweetAlertDialog.WARNING_TYPE);
        idleFor(1000);
        System.out.println("DLG3 " + texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
        System.out.println("STORE " + server.store.find("transfer_applications", "teacher_id", "5001"));
        confirm(SweetAlertDialog.SUCCESS_TYPE);
        HardshipTransferApplicationFragment again = openFragment(teacherHome(), "Hardship Transfer", HardshipTransferApplicationFragment.class);
        idleFor(1000);
        System.out.println("AGAIN " + texts(again.getView()));

    }
}
