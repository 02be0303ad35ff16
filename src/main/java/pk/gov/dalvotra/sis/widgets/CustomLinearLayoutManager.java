package pk.gov.dalvotra.sis.widgets;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Vertical layout manager for lists placed inside a scrolling form: the list does not scroll by
 * itself, so the enclosing scroll view moves it together with the rest of the form.
 */
public class CustomLinearLayoutManager extends LinearLayoutManager {

    public CustomLinearLayoutManager(Context context) {
        super(context);
    }

    /**
     * Always false, so the list never scrolls vertically on its own; only the enclosing scroll
     * view moves it.
     */
    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
