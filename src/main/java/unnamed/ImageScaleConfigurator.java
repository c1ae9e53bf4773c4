/*
 * Applies one fixed ImageView setting chosen by variant, through three shared instances. Variant 0
 * replaces the layout params with wrap-content RelativeLayout params, variant 1 turns on
 * adjustViewBounds, and variant 2 sets FIT_CENTER scaling. A null view fails the Kotlin parameter
 * check, and any other variant throws NullPointerException.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ImageScaleConfigurator extends Lambda<Unit> implements Function1<ImageView, Unit> {
    /**
     * These instances hold no state besides the variant, so they can be shared; each constant's
     * name matches what its variant does.
     */
    public static final ImageScaleConfigurator ADJUST_BOUNDS = new ImageScaleConfigurator(1);
    public static final ImageScaleConfigurator FIT_CENTER = new ImageScaleConfigurator(2);
    public static final ImageScaleConfigurator WRAP_CONTENT = new ImageScaleConfigurator(0);
    public final int variant;

    public ImageScaleConfigurator(int i) {
        super(1);
        this.variant = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Unit invoke(ImageView imageView) {
        int i = this.variant;
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    // Only variants 0, 1 and 2 are handled; throw null raises a
                    // NullPointerException for any other.
                    throw null;
                }
                ImageView it = imageView;
                if (it == null) {
                    Intrinsics.checkNotNullParameter(it, "it");
                    throw null;
                }
                it.setScaleType(ImageView.ScaleType.FIT_CENTER);
                return Unit.INSTANCE;
            }
            ImageView it2 = imageView;
            if (it2 == null) {
                Intrinsics.checkNotNullParameter(it2, "it");
                throw null;
            }
            it2.setAdjustViewBounds(true);
            return Unit.INSTANCE;
        }
        ImageView it3 = imageView;
        if (it3 == null) {
            Intrinsics.checkNotNullParameter(it3, "it");
            throw null;
        }
        // -2 is LayoutParams.WRAP_CONTENT for both width and height, and any earlier params and
        // their layout rules are discarded.
        it3.setLayoutParams(new RelativeLayout.LayoutParams(-2, -2));
        return Unit.INSTANCE;
    }
}
