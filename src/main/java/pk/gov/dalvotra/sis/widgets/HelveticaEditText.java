package pk.gov.dalvotra.sis.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The app's text field. The Helvetica face is not bundled, so it draws with the default typeface.
 */
public class HelveticaEditText extends AppCompatEditText {

    public HelveticaEditText(Context context) {
        super(context);
    }

    /**
     * The two- and three-argument constructors let layouts inflate this field, passing the XML
     * attributes on to AppCompatEditText.
     */
    public HelveticaEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HelveticaEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
