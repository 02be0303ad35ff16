package pk.gov.dalvotra.sis.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Input filter for name fields: only letters, spaces and the dot of an initial are kept, so digits
 * and other symbols typed or pasted into a name are dropped.
 */
public class NameAlphabetsFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder kept = new StringBuilder();
        boolean changed = false;
        // Only the inserted range is checked; text already in the field is left alone.
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            // isLetter accepts letters of any script, so Urdu names pass as well as Latin ones.
            if (Character.isLetter(c) || c == ' ' || c == '.') {
                kept.append(c);
            } else {
                changed = true;
            }
        }
        // null keeps the source as typed; only a source that lost characters is replaced.
        return changed ? kept.toString() : null;
    }
}
