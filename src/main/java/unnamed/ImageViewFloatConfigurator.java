/*
 * Passes a float to ViewStyler.applySpacing on an ImageView. The variant chooses which of seven
 * argument slots receives the float, and the other slots stay null. The slots and trailing masks
 * repeat variants 1 to 7 of CornerRadiusConfigurator shifted down by one, because there is no
 * corner-radius case here. A null view fails the Kotlin parameter check, and variants outside 0 to
 * 6 throw NullPointerException.
 */
package unnamed;

import android.widget.ImageView;

import app.styling.ViewStyler;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ImageViewFloatConfigurator extends Lambda<Unit> implements Function1<ImageView, Unit> {
    public final int variant;
    public final float value;

    public ImageViewFloatConfigurator(int i, float f) {
        super(1);
        this.variant = i;
        this.value = f;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Unit invoke(ImageView t) {
        // Variants map to slots as follows: 0 seventh, 1 fifth, 2 sixth, 3 third, 4 second, 5
        // first, 6 fourth. Each mask is 127 with that slot's bit cleared, for example 111 = 127 −
        // 16 for the fifth slot.
        switch (this.variant) {
            case 0:
                ImageView them = t;
                if (them == null) {
                    Intrinsics.checkNotNullParameter(them, "c");
                    throw null;
                }
                ViewStyler.applySpacing(them, null, null, null, null, null, null, this.value, 63);
                break;
            case 1:
                ImageView them2 = t;
                if (them2 == null) {
                    // The parameter name given to the null check switches from "c" to "i" here; it
                    // changes only the exception message.
                    Intrinsics.checkNotNullParameter(them2, "i");
                    throw null;
                }
                ViewStyler.applySpacing(them2, null, null, null, null, this.value, null, null, 111);
                break;
            case 2:
                ImageView them3 = t;
                if (them3 == null) {
                    Intrinsics.checkNotNullParameter(them3, "i");
                    throw null;
                }
                ViewStyler.applySpacing(them3, null, null, null, null, null, this.value, null, 95);
                break;
            case 3:
                ImageView them4 = t;
                if (them4 == null) {
                    Intrinsics.checkNotNullParameter(them4, "i");
                    throw null;
                }
                ViewStyler.applySpacing(them4, null, null, this.value, null, null, null, null, 123);
                break;
            case 4:
                ImageView them5 = t;
                if (them5 == null) {
                    Intrinsics.checkNotNullParameter(them5, "i");
                    throw null;
                }
                ViewStyler.applySpacing(them5, null, this.value, null, null, null, null, null, 125);
                break;
            case 5:
                ImageView them6 = t;
                if (them6 == null) {
                    Intrinsics.checkNotNullParameter(them6, "i");
                    throw null;
                }
                ViewStyler.applySpacing(them6, this.value, null, null, null, null, null, null, 126);
                break;
            case 6:
                ImageView them7 = t;
                if (them7 == null) {
                    Intrinsics.checkNotNullParameter(them7, "i");
                    throw null;
                }
                ViewStyler.applySpacing(them7, null, null, null, this.value, null, null, null, 119);
                break;
            default:
                // throw null raises a NullPointerException for any variant above 6.
                throw null;
        }
        return Unit.INSTANCE;
    }
}
