/*
 * Each frame, translates matrix view.o to the animated x and view.g's top, attaches it to view.n,
 * sets that as view.m_3's shader and redraws.
 */
package app.tile.anim

import android.animation.ValueAnimator
import com.iammert.tileprogressview.TiledProgressView

class TileShaderUpdater(private val view: TiledProgressView) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        val translatedX = valueAnimator.animatedValue as Float
        // setTranslate replaces the whole matrix, so offsets never accumulate across frames.
        view.o.setTranslate(translatedX, view.g.top)
        view.n?.setLocalMatrix(view.o)
        view.m_3.shader = view.n
        view.invalidate()
    }
}
