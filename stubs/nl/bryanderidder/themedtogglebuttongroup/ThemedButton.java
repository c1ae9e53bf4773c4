// Stand-in for the ThemedButton widget (nl.bryanderidder:themed-toggle-button-group): a frame holding a
// TextView with the text from its layout (android:text or toggle_text); dimmed while not selected.
package nl.bryanderidder.themedtogglebuttongroup;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class ThemedButton extends FrameLayout {
    private final TextView textView;

    public ThemedButton(Context context) {
        this(context, null);
    }

    public ThemedButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        CharSequence text = null;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
            text = a.getText(0);
            a.recycle();
            for (int i = 0; text == null && i < attrs.getAttributeCount(); i++) {
                if ("toggle_text".equals(attrs.getAttributeName(i))) {
                    int res = attrs.getAttributeResourceValue(i, 0);
                    text = res != 0 ? context.getText(res) : attrs.getAttributeValue(i);
                }
            }
        }
        textView.setText(text == null ? "" : text);
        setSelected(false);
    }

    public String getText() {
        return textView.getText().toString();
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        if (textView != null) textView.setAlpha(selected ? 1f : 0.5f);
    }
}
