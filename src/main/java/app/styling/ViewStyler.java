package app.styling;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

/**
 * Styling helpers used by the configurators in {@code unnamed}.
 */
public final class ViewStyler {
    private ViewStyler() {
    }

    /**
     * Applies padding from the given slots: start, top, end, bottom, horizontal, vertical and all
     * sides. Bit i of mask set leaves slot i at its default (no change); a null slot changes
     * nothing either. Wider slots go first, so a single side overrides horizontal, vertical or all.
     */
    public static void applySpacing(View view, Float start, Float top, Float end, Float bottom,
                                    Float horizontal, Float vertical, Float all, int mask) {
        Float[] slots = {start, top, end, bottom, horizontal, vertical, all};
        for (int i = 0; i < slots.length; i++) {
            // A set mask bit clears its slot even when a value was given; for example, mask 0b11
            // ignores start and top.
            if ((mask & (1 << i)) != 0) {
                slots[i] = null;
            }
        }
        // Slots left null keep the current padding; start and end follow the layout direction.
        int s = view.getPaddingStart();
        int t = view.getPaddingTop();
        int e = view.getPaddingEnd();
        int b = view.getPaddingBottom();
        // The order matters: all first, then horizontal and vertical, then single sides, so each
        // narrower slot overwrites a wider one.
        if (slots[6] != null) {
            // The cast truncates toward zero, so 9.7f becomes 9 pixels.
            s = t = e = b = (int) (float) slots[6];
        }
        if (slots[4] != null) {
            s = e = (int) (float) slots[4];
        }
        if (slots[5] != null) {
            t = b = (int) (float) slots[5];
        }
        if (slots[0] != null) {
            s = (int) (float) slots[0];
        }
        if (slots[1] != null) {
            t = (int) (float) slots[1];
        }
        if (slots[2] != null) {
            e = (int) (float) slots[2];
        }
        if (slots[3] != null) {
            b = (int) (float) slots[3];
        }
        view.setPaddingRelative(s, t, e, b);
    }

    /**
     * Sets the typeface style (Typeface.NORMAL, BOLD, ITALIC or BOLD_ITALIC) on the view's typeface.
     */
    public static void applyTextStyle(TextView view, int style) {
        // Passing the current typeface keeps its family and changes only the style.
        view.setTypeface(Typeface.create(view.getTypeface(), style));
    }
}
