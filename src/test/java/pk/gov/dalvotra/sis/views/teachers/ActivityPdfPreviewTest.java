/*
 * Checks that the PDF preview screen loads the address from its "pdf_url" extra into its WebView
 * through the Google Docs viewer, with JavaScript enabled. It also checks that the screen finishes
 * with a toast when started without that extra.
 */
package pk.gov.dalvotra.sis.views.teachers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.testing.AppTest;

/**
 * The PDF preview: the document of the "pdf_url" extra shown through the online viewer, and a missing address
 * refused.
 */
public class ActivityPdfPreviewTest extends AppTest {

    @Test
    public void theDocumentIsShownInTheViewerAndAMissingAddressClosesTheScreen() {
        String url = "https://files.example/transfers/disability.pdf";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityPdfPreview.class).putExtra("pdf_url", url);
        ActivityPdfPreview preview = Robolectric.buildActivity(ActivityPdfPreview.class, intent).setup().get();
        WebView web = preview.findViewById(R.id.webView);
        // The address is percent-encoded with Uri.encode and appended to the viewer's embedded
        // gview query.
        assertEquals("https://docs.google.com/gview?embedded=true&url=" + Uri.encode(url), shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());

        // Built with no intent extras at all, the screen must finish during setup and show
        // "Invalid PDF URL".
        ActivityPdfPreview empty = Robolectric.buildActivity(ActivityPdfPreview.class).setup().get();
        assertTrue(empty.isFinishing());
        assertEquals("Invalid PDF URL", ShadowToast.getTextOfLatestToast());
    }
}
