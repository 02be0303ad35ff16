package pk.gov.dalvotra.sis.views.teachers;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import pk.gov.dalvotra.sis.R;

/**
 * Shows a PDF from the "pdf_url" extra inside a WebView, by way of the Google Docs viewer, with a
 * progress bar while it loads.
 */
public class ActivityPdfPreview extends AppCompatActivity {

    private WebView webView;
    private ProgressBar progressBar; // Progress Bar

    @Override
    public void onBackPressed() {
        // Back steps through pages opened inside the WebView first, so leaving the screen takes as
        // many presses as pages visited.
        if (webView.canGoBack()) {
            webView.goBack(); // Navigate back within the WebView if possible
        } else {
            super.onBackPressed(); // Exit the activity if WebView has no back history
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_preview);

        // Initialize WebView and ProgressBar
        webView = findViewById(R.id.webView);
        progressBar = findViewById(R.id.progressBar);

        // Get the PDF URL from Intent
        String pdfUrl = getIntent().getStringExtra("pdf_url");
        // A missing or empty extra closes the screen at once; nothing below runs, so the WebView
        // is never set up or loaded.
        if (pdfUrl == null || pdfUrl.isEmpty()) {
            Toast.makeText(this, "Invalid PDF URL", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        // Google Docs Viewer URL
        String googleDocsUrl = "https://docs.google.com/gview?embedded=true&url=" + Uri.encode(pdfUrl);

        // Configure WebView settings
        WebSettings webSettings = webView.getSettings();
        // The embedded viewer page needs JavaScript to render the document.
        webSettings.setJavaScriptEnabled(true); // Enable JavaScript
        webSettings.setBuiltInZoomControls(true); // Enable zoom controls
        webSettings.setDisplayZoomControls(false); // Hide default zoom controls

        // Show progress bar while loading
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Show progress bar only when loading
                if (newProgress < 100 && progressBar.getVisibility() == View.GONE) {
                    progressBar.setVisibility(View.VISIBLE);
                }
                progressBar.setProgress(newProgress); // Update progress bar
                // Only 100 hides the bar; a load that stops short of 100 leaves it showing.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE); // Hide progress bar when done
                }
            }
        });

        // Without a WebViewClient, links opened by the viewer would leave the app for an outside
        // browser.
        webView.setWebViewClient(new WebViewClient()); // WebView handles internal navigation
        webView.loadUrl(googleDocsUrl); // Load the Google Docs Viewer URL
    }
}
