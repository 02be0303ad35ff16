package pk.gov.dalvotra.sis.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * The app's button. The Helvetica face is not bundled, so it draws with the default typeface.
 */
public class HelveticaButton extends AppCompatButton {

    public HelveticaButton(Context context) {
        super(context);
    }

    /**
     * The two- and three-argument constructors let layouts inflate this button, passing the XML
     * attributes on to AppCompatButton.
     */
    public HelveticaButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HelveticaButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
