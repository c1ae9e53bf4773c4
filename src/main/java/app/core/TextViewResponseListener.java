package app.core;

import android.view.View;
import android.widget.TextView;

/**
 * Puts a text response into the view after trimming it.
 */
public final class TextViewResponseListener implements j.a.b.p.b {
    public final View textView;

    public TextViewResponseListener(View textView) {
        super();
        this.textView = textView;
    }

    @Override
    public final void a(Object response) {
        String text = (String) response;
        // Empty responses leave the current text, and a null view is ignored.
        if (!text.isEmpty() && this.textView != null) {
            ((TextView) this.textView).setText(text.trim());
        }

    }
}
