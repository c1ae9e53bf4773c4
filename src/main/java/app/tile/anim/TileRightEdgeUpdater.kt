/*
 * On each animation frame, sets the right edge of view.h_3 from its left edge, twice view.i and a
 * scaled share of the width gap between view.g and view.f, then redraws.
 */
package app.tile.anim

import android.animation.ValueAnimator
import com.iammert.tileprogressview.TiledProgressView

class TileRightEdgeUpdater(private val  view : TiledProgressView): ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        // The animated value is a percentage (0..100) of the width still left to fill
        val scale = valueAnimator.animatedValue as Float
        val fillableWidth = view.f.width()
        val maxRight = view.g.width()
        val emptyWidth = maxRight - fillableWidth
        // E.g. view.g 300 wide, view.f 100 wide and scale 25 give emptyWidth 200 and a translation
        // of 50.
        val translatedWidth = emptyWidth * scale / 100
        view.h_3.right = view.h_3.left + (view.i * 2) + translatedWidth

        view.invalidate()
    }
}
