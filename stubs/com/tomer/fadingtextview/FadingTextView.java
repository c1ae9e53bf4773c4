// Stand-in for the FadingTextView widget (com.tomer:fadingtextview): a plain TextView, as the app only
// inflates it from its layout.
package com.tomer.fadingtextview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Never fades or cycles texts, unlike the library's.
 */
public class FadingTextView extends TextView {
    public FadingTextView(Context context) {
        super(context);
    }

    public FadingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
