/*
 * Logs in as a teacher, opens My Profile from the home grid and taps the open button on the first
 * row of the profile's document list. It then checks that this starts a view intent for that
 * document's file address on the test server.
 */
package app.complaints;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.views.teachers.TeacherProfileActivity;
import pk.gov.dalvotra.sis.views.teachers.TeachersDashboardActivity;

/** A teacher's uploaded document opened from the profile's document list, in the viewer the device offers for its address. */
public class DocumentsAdapterTest extends ComplaintScreens {

    @Test
    public void anUploadedDocumentOpensInAViewer() throws Exception {
        TeachersDashboardActivity home = home("teacher5002", "rabia-5002", TeachersDashboardActivity.class);
        tapGridItem(home, R.id.teachersGridView, "My Profile");
        TeacherProfileActivity profile = next(home, TeacherProfileActivity.class);
        RecyclerView documents = profile.findViewById(R.id.document_list_recycler);
        // The rows are read only once the list is visible, because row() lays out whatever the
        // adapter holds at that moment.
        waitFor(() -> documents.getVisibility() == View.VISIBLE);

        row(documents, 0).findViewById(R.id.btn_open_document).performClick();
        Intent viewer = shadowOf(profile).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        // The expected address is the server's base URL followed by the documents file path, with
        // the first document's id as the query.
        assertEquals(server.baseUrl() + "sis/transfers/documents/file?id=3", viewer.getDataString());
    }
}
