/*
 * Turns a view's touch events into three kinds of callback: press, release inside the pressed
 * bounds, and leave or cancel. Two Ref holders carry state between events. downBounds keeps the
 * view's parent-relative bounds as captured on press. cancelled makes the leave callback fire at
 * most once per gesture, and the next press resets it. Every event first triggers performClick on
 * the stored view, and every event is consumed by returning true.
 */
package app.touch;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Ref;

public final class RectTouchListener implements View.OnTouchListener {
    public final View view;
    public final Ref.BooleanRef cancelled;
    public final Function4<? super Boolean, ? super Boolean, ? super Boolean, ? super MotionEvent, Unit> callback;
    public final Ref.ObjectRef<Rect> downBounds;

    public RectTouchListener(View view, Ref.BooleanRef cancelled, Function4<? super Boolean, ? super Boolean, ? super Boolean, ? super MotionEvent, Unit> callback, Ref.ObjectRef<Rect> downBounds) {
        this.view = view;
        this.cancelled = cancelled;
        this.callback = callback;
        this.downBounds = downBounds;
    }

    // callback arguments: (pressed, released inside, left or cancelled, event)
    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        Boolean falseValue = Boolean.FALSE;
        Boolean trueValue = Boolean.TRUE;
        this.view.performClick();
        // The bounds come from the view passed with the event, not from the stored view. A null
        // view gives zeros.
        int left = view != null ? view.getLeft() : 0;
        int top = view != null ? view.getTop() : 0;
        int right = view != null ? view.getRight() : 0;
        int bottom = view != null ? view.getBottom() : 0;
        int x = motionEvent != null ? (int) motionEvent.getX() : 0;
        int y = motionEvent != null ? (int) motionEvent.getY() : 0;
        Integer action = motionEvent != null ? motionEvent.getAction() : null;
        // Action 0 is ACTION_DOWN. A press clears the flag, reports the press and records the
        // bounds. A null view records an empty Rect at the origin.
        if (action != null && action == 0) {
            this.cancelled.element = false;
            this.callback.invoke(trueValue, falseValue, falseValue, motionEvent);
            this.downBounds.element = new Rect(left, top, right, bottom);
        } else if (action == null || action != 1 || this.cancelled.element) {
            if (action == null || action != 2) {
                // Action 3 is ACTION_CANCEL, and it is reported as a leave only if no leave was
                // reported already.
                if (action == null || action != 3) {
                    return true;
                }
                if (this.cancelled.element) {
                    return true;
                }
            } else {
                // Action 2 is ACTION_MOVE. Adding left and top turns the view-relative event point
                // into parent coordinates so it can be compared with the press bounds. For
                // example, bounds (100, 50, 300, 130) with x = 210 give 310, which is outside
                // because Rect.contains excludes the right edge.
                Rect rect = this.downBounds.element;
                if (rect != null) {
                    if (!rect.contains(x + left, y + top)) {
                        if (this.cancelled.element) {
                            return true;
                        }
                    } else {
                        return true;
                    }
                } else {
                    return true;
                }
            }
            this.cancelled.element = true;
            this.callback.invoke(falseValue, falseValue, trueValue, motionEvent);
        } else {
            // A release with no recorded press bounds still counts as a release inside.
            Rect rect2 = this.downBounds.element;
            if (rect2 != null) {
                if (!rect2.contains(x + left, y + top)) {
                    this.cancelled.element = true;
                    this.callback.invoke(falseValue, falseValue, trueValue, motionEvent);
                    return true;
                }
                this.callback.invoke(falseValue, trueValue, falseValue, motionEvent);
                return true;
            }
            this.callback.invoke(falseValue, trueValue, falseValue, motionEvent);
        }
        return true;
    }
}
