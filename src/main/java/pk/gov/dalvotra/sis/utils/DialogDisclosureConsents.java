package pk.gov.dalvotra.sis.utils;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import pk.gov.dalvotra.sis.R;

/**
 * The prominent disclosure of the data the app collects, shown before anything else, with one
 * button that records the user's consent.
 */
public class DialogDisclosureConsents {

    /**
     * Shows the disclosure text above a single accept button. The dialog cannot be dismissed any
     * other way; the button closes it and then calls onAccept.
     */
    public static void dialogWithViewAndSingleButton(Activity activity, final View.OnClickListener onAccept) {
        // 16 dp in pixels: at density 2.0 this is 32 px.
        int padding = Math.round(16 * activity.getResources().getDisplayMetrics().density);

        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(padding, padding, padding, padding);

        TextView message = new TextView(activity);
        message.setText(R.string.disclosure_consent_message);
        ScrollView scrollView = new ScrollView(activity);
        scrollView.addView(message);
        // Height 0 with weight 1 gives the scrolling text only the space the button leaves, so a
        // long message never pushes the button out of view.
        content.addView(scrollView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));

        Button acceptButton = new Button(activity);
        acceptButton.setText(R.string.disclosure_consent_accept);
        content.addView(acceptButton, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        // Not cancelable, so the back key and a touch outside leave it open; the accept button is
        // the only way out.
        final AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.disclosure_consent_title)
                .setView(content)
                .setCancelable(false)
                .create();
        acceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is closed before onAccept runs. onAccept receives the button as its
                // view and may be null.
                dialog.dismiss();
                if (onAccept != null) {
                    onAccept.onClick(v);
                }
            }
        });
        dialog.show();
    }
}
