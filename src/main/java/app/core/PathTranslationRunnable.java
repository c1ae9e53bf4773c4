/*
 * Repeating task that moves a view along a path by setting the view's translation to points
 * sampled from the path. The constructor samples the path once. Each run advances through the
 * points, wrapping around, and reposts itself on the shared handler until the view has been
 * garbage collected.
 */
package app.core;

import android.graphics.Path;
import android.graphics.PathMeasure;
import android.os.Handler;
import android.util.Pair;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class PathTranslationRunnable implements Runnable {
    /**
     * Shared by every path animation: the handler that posts the ticks, and the running
     * animation of each view by its hashCode. Both are created on first use by the caller.
     */
    public static Handler handler;
    public static HashMap<Integer, PathTranslationRunnable> running;
    public WeakReference<View> viewRef;
    public Pair<Float, Float>[] points;
    public int delay;
    public int step;
    public int index;

    public PathTranslationRunnable(View view, Path path, int delay, int pixel) {
        viewRef = new WeakReference<>(view);
        PathMeasure pathMeasure = new PathMeasure(path, true);
        // This samples one point per whole unit of length: a length of 100.7 gives 100 points
        // spaced 1.007 apart. The path must be at least one unit long, because run takes the index
        // modulo the array length.
        int numberOfPoints = (int) pathMeasure.getLength();

        @SuppressWarnings("unchecked")
        Pair<Float, Float>[] points = new Pair[numberOfPoints];

        float length = pathMeasure.getLength();
        float paceLength = length / numberOfPoints;
        float distanceTravelled = 0;
        int i = 0;

        while (distanceTravelled < length && i < numberOfPoints) {
            float[] coordinates = new float[2];
            pathMeasure.getPosTan(distanceTravelled, coordinates, null);
            points[i] = new Pair<>(coordinates[0], coordinates[1]);
            i++;
            distanceTravelled += paceLength;
        }

        this.points = points;
        this.delay = delay;
        // A negative pixel is clamped to 0, which still advances one point per tick.
        this.step = Math.max(pixel, 0);
        this.index = 0;
    }

    @Override
    public void run() {
        // Each tick moves step + 1 points: with 100 points, step 2 and index 98, the next index is
        // (98 + 3) % 100 = 1.
        this.index = (this.index + this.step + 1) % this.points.length;
        Pair point = this.points[this.index];
        View view = this.viewRef.get();
        if (view != null) {
            view.setTranslationX((Float) point.first);
            view.setTranslationY((Float) point.second);
            handler.postDelayed(this, this.delay);
        }
    }
}
