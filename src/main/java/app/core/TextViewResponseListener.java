/*
 * Volley response callback that shows the trimmed reply text in the given view, which must be a
 * TextView. An empty reply or a null view leaves the text unchanged, and a reply of only spaces
 * clears it.
 */
package app.core;

import android.view.View;
import android.widget.TextView;

import com.android.volley.Response;

public final class TextViewResponseListener implements Response.Listener<String> {
    public final View textView;

    public TextViewResponseListener(View textView) {
        super();
        this.textView = textView;
    }

    @Override
    public final void onResponse(String response) {
        String text = (String) response;
        if (!text.isEmpty() && this.textView != null) {
            ((TextView) this.textView).setText(text.trim());
        }

    }
}
