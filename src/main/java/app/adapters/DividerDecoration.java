/*
 * Draws a divider drawable beneath every visible row of a RecyclerView after the rows themselves
 * are drawn, so it lies on top of them.
 */
package app.adapters;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import pk.gov.dalvotra.sis.R;

public class DividerDecoration extends RecyclerView.ItemDecoration {
    private Drawable divider;

    /**
     * With a null context no drawable is loaded, and onDrawOver then draws nothing.
     */
    public DividerDecoration(Context context) {
        if (context != null)
            divider = context.getResources().getDrawable(R.drawable.list_divider);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Each divider starts just below the child's bottom margin and is as tall as the
            // drawable's intrinsic height. It spans the width inside the list's left and right
            // padding.
            int top = child.getBottom() + params.bottomMargin;
            if (divider != null) {
                int bottom = top + divider.getIntrinsicHeight();
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
        }
    }
}
