package common;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Builds the complaint details screen by code: sections of title and value lines, headings,
 * rows of photos, and a dialog that shows one photo large.
 */
public class ViewHelper {

    /**
     * Every view is made with the context that AppContext holds, so setCurrentActivity must have
     * run first.
     */
    private static Context context() {
        return AppContext.getInstance().context;
    }

    private static int dp(int value) {
        // Converts dp to pixels, truncating the result. For example, 8 dp at density 2.75 gives 22
        // px.
        return (int) (value * context().getResources().getDisplayMetrics().density);
    }

    /**
     * A vertical section filling the width, with a light background and a margin below.
     */
    public static void initSectionLayout(LinearLayout layout) {
        layout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, 0, dp(8));
        layout.setLayoutParams(params);
        layout.setPadding(dp(8), dp(8), dp(8), dp(8));
        layout.setBackgroundColor(Color.parseColor("#F2F5F8"));
    }

    /**
     * Adds a line with the title in bold and the value beside it.
     */
    public static void addField(String title, String value, LinearLayout layout) {
        LinearLayout row = new LinearLayout(context());
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setPadding(0, dp(2), 0, dp(2));

        TextView titleView = new TextView(context());
        // With zero width and weights of 2 and 3, the title takes two fifths of the row and the
        // value takes three fifths.
        titleView.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 2));
        titleView.setTypeface(null, Typeface.BOLD);
        titleView.setTextColor(Color.parseColor("#263238"));
        titleView.setText(title);

        TextView valueView = new TextView(context());
        valueView.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 3));
        valueView.setTextColor(Color.parseColor("#37474F"));
        valueView.setText(value);

        row.addView(titleView);
        row.addView(valueView);
        layout.addView(row);
    }

    public static void addHeading(String heading, LinearLayout layout) {
        TextView headingView = new TextView(context());
        headingView.setText(heading);
        headingView.setTypeface(null, Typeface.BOLD);
        headingView.setTextColor(Color.WHITE);
        headingView.setBackgroundColor(Color.parseColor("#1B5E20"));
        headingView.setPadding(dp(8), dp(6), dp(8), dp(6));
        layout.addView(headingView);
    }

    /**
     * Makes row the horizontal strip of photos of the section.
     */
    public static void initImageRow(LinearLayout section, LinearLayout row) {
        row.setOrientation(LinearLayout.HORIZONTAL);
        // Plain ViewGroup params, so the strip is only as large as its photos.
        row.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        row.setPadding(0, 0, 0, dp(4));
    }

    /**
     * Shows the photo in a dialog over the current screen, the title above it.
     */
    public static void showImageDialog(Bitmap bitmap, String title) {
        // A dialog window needs an activity, so the activity in front must be set.
        Dialog dialog = new Dialog(AppContext.getInstance().currentActivity);
        // This must come before setContentView; a window feature cannot be requested once content
        // is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout layout = new LinearLayout(context());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(dp(8), dp(8), dp(8), dp(8));
        TextView titleView = new TextView(context());
        titleView.setText(title);
        titleView.setTypeface(null, Typeface.BOLD);
        ImageView imageView = new ImageView(context());
        // Keeps the photo's aspect ratio when the view scales it.
        imageView.setAdjustViewBounds(true);
        imageView.setImageBitmap(bitmap);
        layout.addView(titleView);
        layout.addView(imageView);
        dialog.setContentView(layout);
        // A tap outside is the only way to close it besides back, since no close button is added.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }
}
