/*
 * A FrameLayout that paints a rounded-rectangle border or fill, then clips its background and
 * children to that shape. The setters only store values and do not redraw, so changes show on the
 * next draw.
 */
package app.touch

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.drawable.ColorDrawable
import android.widget.FrameLayout

class RoundedFrameLayout(context: Context) : FrameLayout(context) {
    private var borderColor = ViewDefaults.BORDER_COLOR
    private var borderWidth = 0f
    private var cornerRadius = 0f
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG)

    fun getBorderColor(): Int {
        return borderColor
    }

    fun getBorderWidth(): Float {
        return borderWidth
    }

    fun getCornerRadius(): Float {
        return cornerRadius
    }

    fun setBorderColor(color: Int) {
        borderColor = color
    }

    fun setBorderWidth(width: Float) {
        borderWidth = width
    }

    fun setCornerRadius(radius: Float) {
        cornerRadius = radius
    }

    override fun draw(canvas: Canvas) {
        // A stroke straddles its path, so insetting by half its width keeps the border inside the
        // view; e.g. width 4 insets each side by 2.
        val borderRadius = borderWidth / 2
        // Saving first lets restoreToCount remove the clip once children are drawn.
        val saveCount = canvas.save()
        val path = Path()
        if (borderWidth > 0) {
            borderPaint.style = Paint.Style.STROKE
            borderPaint.color = borderColor
            borderPaint.strokeWidth = borderWidth
        } else {
            // Without a border the shape is filled with the background color
            borderPaint.color = (background as? ColorDrawable)?.color ?: Color.TRANSPARENT
        }
        val rect = RectF(borderRadius, borderRadius, (width - borderRadius), (height - borderRadius))
        path.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW)
        canvas.drawPath(path, borderPaint)
        // Clipping after the path is drawn keeps the outline itself whole while later drawing is
        // cut to the rounded corners.
        canvas.clipPath(path)
        super.draw(canvas)
        canvas.restoreToCount(saveCount)
    }
}
