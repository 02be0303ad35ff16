package app.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import pk.gov.dalvotra.sis.MyApplication;

/**
 * One text cell of a list or table row: padded text on the even or odd row colour, with an optional
 * highlight and icon.
 */
public class CellView extends TextView {

    private static final int TEXT_COLOR = Color.parseColor("#333333");
    private static final int HIGHLIGHT_COLOR = Color.parseColor("#1565C0");

    private boolean highlighted;

    public CellView(boolean isEven, String text, Context context) {
        super(context);
        setText(text);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        setTextColor(TEXT_COLOR);
        // Padding is in raw pixels, not dp, so it looks smaller on denser screens.
        setPadding(10, 12, 10, 12);
        setGravity(Gravity.CENTER);
        // The row's parity picks the background, giving alternating row colours.
        setBackgroundColor(isEven ? MyApplication.evenRowColor : MyApplication.oddRowColor);
    }

    /**
     * Sizes the cell with the given params; a centred cell centres its text, otherwise the text
     * starts at the left.
     */
    public void applyLayoutParams(ViewGroup.LayoutParams params, boolean centered) {
        if (params != null) {
            setLayoutParams(params);
        }
        // LEFT is absolute, so uncentred text stays on the left even in right-to-left layouts.
        setGravity(centered ? Gravity.CENTER : Gravity.LEFT | Gravity.CENTER_VERTICAL);
    }

    /**
     * Shows the text bold and in the highlight colour, or plain in the normal colour.
     */
    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
        // A null typeface with a style keeps the default font family and only switches its weight.
        setTypeface(null, highlighted ? Typeface.BOLD : Typeface.NORMAL);
        setTextColor(highlighted ? HIGHLIGHT_COLOR : TEXT_COLOR);
    }

    /**
     * Puts drawable resources (0 for none) around the text; relative places them at start and end
     * instead of left and right.
     */
    public void setIconDrawables(boolean relative, int start, int top, int end, int bottom) {
        if (relative) {
            setCompoundDrawablesRelativeWithIntrinsicBounds(start, top, end, bottom);
        } else {
            setCompoundDrawablesWithIntrinsicBounds(start, top, end, bottom);
        }
        // The gap between icon and text is 8 raw pixels.
        setCompoundDrawablePadding(8);
    }

    /**
     * Sets the row's background colour and the text colour that the highlight state calls for.
     */
    void applyRowColor(int backgroundColor) {
        setBackgroundColor(backgroundColor);
        // Re-applied so a highlighted cell keeps its highlight colour after the row is recoloured.
        setTextColor(highlighted ? HIGHLIGHT_COLOR : TEXT_COLOR);
    }
}
