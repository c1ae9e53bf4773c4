/*
 * A one-argument Kotlin function that applies one styling step, chosen by variant, to a
 * RoundedFrameLayout. Variant 0 sets the corner radius. Variants 1 to 7 pass value to
 * ViewStyler.applySpacing in one of seven argument slots and leave the other slots null. A null
 * layout fails the Kotlin parameter check, and a variant outside 0 to 7 throws
 * NullPointerException; in both cases the layout is left unchanged.
 */
package unnamed;

import app.styling.ViewStyler;
import app.touch.RoundedFrameLayout;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CornerRadiusConfigurator extends Lambda<Unit> implements Function1<RoundedFrameLayout, Unit> {
    public final int variant;
    public final float value;

    public CornerRadiusConfigurator(int i, float f) {
        // Lambda(1) declares the function's arity as one.
        super(1);
        this.variant = i;
        this.value = f;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Unit invoke(RoundedFrameLayout roundedView) {
        // The variant is fixed at construction, so one instance always performs the same step.
        switch (this.variant) {
            case 0:
                RoundedFrameLayout them = roundedView;
                if (them == null) {
                    // checkNotNullParameter throws a NullPointerException naming "c" for the null
                    // argument, so the throw null after it is not reached.
                    Intrinsics.checkNotNullParameter(them, "c");
                    throw null;
                }
                them.setCornerRadius(this.value);
                break;
            case 1:
                RoundedFrameLayout them2 = roundedView;
                if (them2 == null) {
                    Intrinsics.checkNotNullParameter(them2, "c");
                    throw null;
                }
                // The last argument of each applySpacing call is 127 with one bit cleared, and the
                // cleared bit matches the slot that holds value. Here 63 = 127 − 64 pairs with the
                // seventh slot; below, 126 = 127 − 1 pairs with the first slot and 119 = 127 − 8
                // with the fourth.
                ViewStyler.applySpacing(them2, null, null, null, null, null, null, this.value, 63);
                break;
            case 2:
                RoundedFrameLayout them3 = roundedView;
                if (them3 == null) {
                    Intrinsics.checkNotNullParameter(them3, "c");
                    throw null;
                }
                ViewStyler.applySpacing(them3, null, null, null, null, this.value, null, null, 111);
                break;
            case 3:
                RoundedFrameLayout them4 = roundedView;
                if (them4 == null) {
                    Intrinsics.checkNotNullParameter(them4, "c");
                    throw null;
                }
                ViewStyler.applySpacing(them4, null, null, null, null, null, this.value, null, 95);
                break;
            case 4:
                RoundedFrameLayout them5 = roundedView;
                if (them5 == null) {
                    Intrinsics.checkNotNullParameter(them5, "c");
                    throw null;
                }
                ViewStyler.applySpacing(them5, null, null, this.value, null, null, null, null, 123);
                break;
            case 5:
                RoundedFrameLayout them6 = roundedView;
                if (them6 == null) {
                    Intrinsics.checkNotNullParameter(them6, "c");
                    throw null;
                }
                ViewStyler.applySpacing(them6, null, this.value, null, null, null, null, null, 125);
                break;
            case 6:
                RoundedFrameLayout them7 = roundedView;
                if (them7 == null) {
                    Intrinsics.checkNotNullParameter(them7, "c");
                    throw null;
                }
                ViewStyler.applySpacing(them7, this.value, null, null, null, null, null, null, 126);
                break;
            case 7:
                RoundedFrameLayout them8 = roundedView;
                if (them8 == null) {
                    Intrinsics.checkNotNullParameter(them8, "c");
                    throw null;
                }
                ViewStyler.applySpacing(them8, null, null, null, this.value, null, null, null, 119);
                break;
            // throw null raises a NullPointerException for any variant not listed.
            default:
                throw null;
        }
        return Unit.INSTANCE;
    }
}
