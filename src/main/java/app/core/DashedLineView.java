/*
 * Draws one gray dashed line through the middle of the view, horizontal by default or vertical
 * after setOrientation, which stores the choice and requests a redraw. The path is rebuilt on
 * every draw from the current width and height, so it follows size changes.
 */
package app.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

public class DashedLineView extends View {
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Path path = new Path();


    public enum Orientation {
        VERTICAL,
        HORIZONTAL
    }

    public Orientation orientation=Orientation.HORIZONTAL;

    public DashedLineView(Context context) {
        super(context);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(10f);
        paint.setColor(Color.GRAY);
        // Dashes are 20px on and 25px off, with the pattern shifted 20px. The round caps extend
        // each dash by half of the 10px stroke at both ends.
        paint.setPathEffect(new DashPathEffect(new float[]{20, 25}, 20));
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        path.reset();


        if(orientation== Orientation.VERTICAL) {
            path.moveTo(getWidth()/2,0);
            // The control point lies on the line itself, so the curve is straight. Integer
            // division sets the center, for example 101 / 2 = 50.
            path.quadTo(getWidth()/2, getHeight()/2, getWidth() / 2, getHeight());
        }else {
            path.moveTo(0,getHeight()/2);
        path.quadTo(getWidth()/2,getHeight()/2, getWidth(), getHeight()/2);
    }
        canvas.drawPath(path, paint);
    }

    public void setOrientation(Orientation orientation) {
        this.orientation = orientation;
        invalidate();
    }
}
