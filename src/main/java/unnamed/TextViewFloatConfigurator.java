/*
 * Applies a float to a TextView, with the step chosen by variant. Variants 0 to 6 hand the float
 * to ViewStyler.applySpacing in the same slot and mask order as ImageViewFloatConfigurator.
 * Variant 7 treats the float as a pixel count and sets the text size from it. A null view fails
 * the Kotlin parameter check, and other variants throw NullPointerException.
 */
package unnamed;

import android.content.res.Resources;
import android.widget.TextView;

import app.styling.ViewStyler;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TextViewFloatConfigurator extends Lambda<Unit> implements Function1<TextView, Unit> {
    public final int variant;
    public final float value;

    public TextViewFloatConfigurator(int i, float f) {
        super(1);
        this.variant = i;
        this.value = f;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Unit invoke(TextView t) {
        switch (this.variant) {
            case 0:
                TextView them = t;
                if (them == null) {
                    Intrinsics.checkNotNullParameter(them, "c");
                    throw null;
                }
                // The value goes in the seventh slot with mask 63 = 127 − 64; each later case
                // moves it to another slot and clears that slot's bit instead.
                ViewStyler.applySpacing(them, null, null, null, null, null, null, this.value, 63);
                break;
            case 1:
                TextView them2 = t;
                if (them2 == null) {
                    Intrinsics.checkNotNullParameter(them2, "t");
                    throw null;
                }
                ViewStyler.applySpacing(them2, null, null, null, null, this.value, null, null, 111);
                break;
            case 2:
                TextView them3 = t;
                if (them3 == null) {
                    Intrinsics.checkNotNullParameter(them3, "t");
                    throw null;
                }
                ViewStyler.applySpacing(them3, null, null, null, null, null, this.value, null, 95);
                break;
            case 3:
                TextView them4 = t;
                if (them4 == null) {
                    Intrinsics.checkNotNullParameter(them4, "t");
                    throw null;
                }
                ViewStyler.applySpacing(them4, null, null, this.value, null, null, null, null, 123);
                break;
            case 4:
                TextView them5 = t;
                if (them5 == null) {
                    Intrinsics.checkNotNullParameter(them5, "t");
                    throw null;
                }
                ViewStyler.applySpacing(them5, null, this.value, null, null, null, null, null, 125);
                break;
            case 5:
                TextView them6 = t;
                if (them6 == null) {
                    Intrinsics.checkNotNullParameter(them6, "t");
                    throw null;
                }
                ViewStyler.applySpacing(them6, this.value, null, null, null, null, null, null, 126);
                break;
            case 6:
                TextView them7 = t;
                if (them7 == null) {
                    Intrinsics.checkNotNullParameter(them7, "t");
                    throw null;
                }
                ViewStyler.applySpacing(them7, null, null, null, this.value, null, null, null, 119);
                break;
            case 7:
                TextView them8 = t;
                if (them8 == null) {
                    Intrinsics.checkNotNullParameter(them8, "t");
                    throw null;
                }
                // Divides pixels by display density and truncates the result to an int before
                // calling setTextSize(float), which Android reads in scaled pixels. For example,
                // 48 px at density 3.0 gives 16, and 50 px gives 16.67, truncated to 16.
                float f = this.value;
                // The density comes from the system display metrics, not from the resources of the
                // TextView's context.
                Resources system = Resources.getSystem();
                Intrinsics.checkExpressionValueIsNotNull(system, "Resources.getSystem()");
                // A density above the pixel count yields 0, for example 2 px at density 3.0 gives
                // a text size of 0.
                them8.setTextSize((int) (f / system.getDisplayMetrics().density));
                break;
            default:
                // throw null raises a NullPointerException for any variant above 7.
                throw null;
        }
        return Unit.INSTANCE;
    }
}
