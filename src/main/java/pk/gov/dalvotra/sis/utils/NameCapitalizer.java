package pk.gov.dalvotra.sis.utils;

import android.view.View;
import android.widget.EditText;

/**
 * Capitalizes each word of a name field when the field loses focus, so "ali raza" is kept as
 * "Ali Raza".
 */
public class NameCapitalizer implements View.OnFocusChangeListener {

    private final EditText editText;

    public NameCapitalizer(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Capitalizing only on focus loss leaves the text and cursor alone while the user types.
        if (hasFocus) {
            return;
        }
        String value = editText.getText().toString();
        String capitalized = AppUtil.capitailizeWords(value);
        // The text is set only when it changed, so watchers are not triggered for nothing.
        if (!capitalized.equals(value)) {
            editText.setText(capitalized);
        }
    }
}
