/*
 * Applies an int setting to a TextView, chosen by variant. Variant 0 passes the int to
 * ViewStyler.applyTextStyle, and variant 1 sets the text alignment. A null view fails the Kotlin
 * parameter check, and other variants throw NullPointerException.
 */
package unnamed;

import android.widget.TextView;

import app.styling.ViewStyler;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TextViewIntConfigurator extends Lambda<Unit> implements Function1<TextView, Unit> {
    public final int variant;
    public final int value;

    public TextViewIntConfigurator(int i, int i2) {
        super(1);
        this.variant = i;
        this.value = i2;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Unit invoke(TextView t) {
        switch (this.variant) {
            case 0:
                TextView them = t;
                if (them == null) {
                    Intrinsics.checkNotNullParameter(them, "i");
                    throw null;
                }
                ViewStyler.applyTextStyle(them, this.value);
                break;
            case 1:
                TextView them2 = t;
                if (them2 == null) {
                    Intrinsics.checkNotNullParameter(them2, "t");
                    throw null;
                }
                // The value goes straight to setTextAlignment, so it has to be one of the
                // View.TEXT_ALIGNMENT_* constants that Android accepts.
                them2.setTextAlignment(this.value);
                break;
            default:
                // throw null raises a NullPointerException for any variant other than 0 or 1.
                throw null;
        }
        return Unit.INSTANCE;
    }
}
