package pk.gov.dalvotra.sis.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The app's text view. The Helvetica face is not bundled, so it draws with the default typeface.
 */
public class HelveticaTextView extends AppCompatTextView {

    public HelveticaTextView(Context context) {
        super(context);
    }

    /**
     * The two- and three-argument constructors let layouts inflate this view, passing the XML
     * attributes on to AppCompatTextView.
     */
    public HelveticaTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HelveticaTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
