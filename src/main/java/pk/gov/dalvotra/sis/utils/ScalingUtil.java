package pk.gov.dalvotra.sis.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Scales an inflated view tree to the device: the layouts are drawn for a screen 360 dp wide, and
 * on a wider or narrower screen every fixed size, margin, padding and text size is multiplied by
 * the ratio of the real width to that one.
 */
public class ScalingUtil {

    private static final float DESIGN_WIDTH_DP = 360f;

    private final float scale;

    public ScalingUtil(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // The shorter side is used so the scale is the same in landscape. For example, 1440 px at
        // density 3.5 is about 411 dp, giving a scale of about 1.14.
        float widthDp = Math.min(metrics.widthPixels, metrics.heightPixels) / metrics.density;
        scale = widthDp / DESIGN_WIDTH_DP;
    }

    /**
     * Scales the view and all its descendants.
     */
    public void scaleRootView(View root) {
        // Each call multiplies again, so a tree must be scaled only once.
        if (root == null || scale == 1f) {
            return;
        }
        scaleView(root);
    }

    private void scaleView(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            // Only positive sizes are fixed pixels; MATCH_PARENT and WRAP_CONTENT are negative and
            // kept.
            if (params.width > 0) {
                params.width = Math.round(params.width * scale);
            }
            if (params.height > 0) {
                params.height = Math.round(params.height * scale);
            }
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) params;
                margins.leftMargin = Math.round(margins.leftMargin * scale);
                margins.topMargin = Math.round(margins.topMargin * scale);
                margins.rightMargin = Math.round(margins.rightMargin * scale);
                margins.bottomMargin = Math.round(margins.bottomMargin * scale);
            }
            // The changed values are set back so the view is laid out again.
            view.setLayoutParams(params);
        }
        view.setPadding(Math.round(view.getPaddingLeft() * scale), Math.round(view.getPaddingTop() * scale),
                Math.round(view.getPaddingRight() * scale), Math.round(view.getPaddingBottom() * scale));

        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            // getTextSize is in pixels, so the new size is given in pixels too.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textView.getTextSize() * scale);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                scaleView(group.getChildAt(i));
            }
        }
    }
}
