// Stand-in for the TiledProgressView widget (com.iammert:tileprogressview): a rounded bar whose fill h_3
// grows to the progress (0..100) through app.tile.anim.TileRightEdgeUpdater, with a striped tile shader
// n moving over the fill through app.tile.anim.TileShaderUpdater.
package com.iammert.tileprogressview

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import app.tile.anim.TileRightEdgeUpdater
import app.tile.anim.TileShaderUpdater

class TiledProgressView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr) {

    /** The smallest fill: a circle of the bar's height at its left end. */
    @JvmField val f = RectF()
    /** The whole bar. */
    @JvmField val g = RectF()
    /** The fill. */
    @JvmField val h_3 = RectF()
    /** The corner radius, half the bar's height. */
    @JvmField var i = 0f
    /** The shader's translation, set by TileShaderUpdater. */
    @JvmField val o = Matrix()
    /** The striped tile shader, made once the size is known. */
    @JvmField var n: Shader? = null
    /** Paints the shader over the fill. */
    @JvmField val m_3 = Paint(Paint.ANTI_ALIAS_FLAG)

    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.LTGRAY }
    private val loadingPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.DKGRAY }
    private var targetProgress = 0f
    private var shown = 0f
    private var progressAnimator: ValueAnimator? = null
    private var shaderAnimator: ValueAnimator? = null

    fun setColorRes(colorRes: Int) {
        backgroundPaint.color = context.getColor(colorRes)
        invalidate()
    }

    fun setLoadingColorRes(colorRes: Int) {
        loadingPaint.color = context.getColor(colorRes)
        invalidate()
    }

    /** Animates the fill from where it is to [value] percent (kept within 0..100). */
    fun setProgress(value: Float) {
        targetProgress = value.coerceIn(0f, 100f)
        progressAnimator?.cancel()
        progressAnimator = ValueAnimator.ofFloat(shown, targetProgress).apply {
            duration = 500
            addUpdateListener { shown = it.animatedValue as Float }
            addUpdateListener(TileRightEdgeUpdater(this@TiledProgressView))
            start()
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        i = h / 2f
        g.set(0f, 0f, w.toFloat(), h.toFloat())
        f.set(0f, 0f, 2 * i, h.toFloat())
        h_3.set(0f, 0f, 2 * i + (g.width() - f.width()) * shown / 100, h.toFloat())
        n = if (h > 0) BitmapShader(stripeTile(h), Shader.TileMode.REPEAT, Shader.TileMode.REPEAT) else null
        m_3.shader = n
        startShaderAnimation()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startShaderAnimation()
    }

    override fun onDetachedFromWindow() {
        progressAnimator?.cancel()
        stopShaderAnimation()
        super.onDetachedFromWindow()
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (isShown) startShaderAnimation() else stopShaderAnimation()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawRoundRect(g, i, i, backgroundPaint)
        canvas.drawRoundRect(h_3, i, i, loadingPaint)
        if (n != null) canvas.drawRoundRect(h_3, i, i, m_3)
    }

    /** Moves the shader by one tile width again and again, while shown and sized. */
    private fun startShaderAnimation() {
        if (shaderAnimator != null || !isAttachedToWindow || !isShown || g.height() <= 0f) return
        shaderAnimator = ValueAnimator.ofFloat(0f, g.height()).apply {
            duration = 1000
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
            addUpdateListener(TileShaderUpdater(this@TiledProgressView))
            start()
        }
    }

    private fun stopShaderAnimation() {
        shaderAnimator?.cancel()
        shaderAnimator = null
    }

    /** A square tile of the bar's height with one light diagonal stripe. */
    private fun stripeTile(size: Int): Bitmap {
        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val s = size.toFloat()
        val stripe = Path().apply {
            moveTo(0f, s); lineTo(s / 2, 0f); lineTo(s, 0f); lineTo(s / 2, s); close()
        }
        Canvas(bitmap).drawPath(stripe, Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.argb(70, 255, 255, 255) })
        return bitmap
    }
}
