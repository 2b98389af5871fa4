package com.mivorio.dev466877.app455022;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * Provides similar functionality to ScaleGestureDetector.
 *
 */
public final class MultiTouchTracker {

    boolean inProgress; // True if a pinch gesture is currently in progress, false otherwise.
    private float deltaX, deltaY; // Current X and Y distances between the two touch points.

    private MotionEvent prevEvent; // Most recent event of the current gesture.
    /**
     * -1 means not yet computed. A real span comes from sqrt, so it is never negative and cannot
     * clash with -1.
     */
    private float cachedSpan, cachedPrevSpan; // Lazily computed spans, reset on each update.
    private float downDeltaX, downDeltaY; // Down distances between touch points.


    MultiTouchListener listener;

    boolean tracking;

    float focusX;
    float focusY;

    /**
     * Sum of the current pressures of the two points.
     */
    float pressureSum;

    /**
     * Sum of the pressures of the two points of the down event.
     */
    float downPressure;

    float lastSpan;

    float lastX;

    float lastY;

    /**
     * Down touch event.
     */
    MotionEvent downEvent;

    /**
     * Time difference between down and current event.
     */
    long timeDelta;

    /**
     * Slop buffer to account for touch errors.
     */
    float edgeSlop;

    /**
     * Context to use.
     */
    Context context;

    /**
     * Create a new instance with specified MultiTouchListener.
     *
     * @param context Context to use.
     * @param listener Multi-touch Listener to use.
     */
    public MultiTouchTracker(Context context, MultiTouchListener listener) {
        final ViewConfiguration configuration = ViewConfiguration.get(context);
        this.context = context;
        this.listener = listener;
        // The edge slop is already scaled to pixels for this display's density.
        edgeSlop = configuration.getScaledEdgeSlop();
    }

    /**
     * Helper method to get X position of a finger pinch.
     *
     * @param event The passed on-touch event.
     * @return X position of a pinch event.
     */
    static float getFocusX(MotionEvent event) {
        // event must carry at least two pointers, because getX(1) reads pointer index 1.
        return event.getRawX() - event.getX() + event.getX(1);
    }

    /**
     * Helper method to get Y position of a finger pinch.
     *
     * @param event The passed on-touch event.
     * @return Y position of a pinch event.
     */
    static float getFocusY(MotionEvent event) {
        return event.getRawY() - event.getY() + event.getY(1);
    }

    /**
     * Follows a two-finger pinch: a second finger down starts it, unless a finger lies within
     * edgeSlop of the display's edge; each move tells the listener; a finger up or a cancel ends it.
     *
     * @param event The passed on-touch event.
     * @return Always true.
     */
    public final boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (!this.inProgress) {
            if (action == MotionEvent.ACTION_POINTER_DOWN && event.getPointerCount() == 2) {
                DisplayMetrics metrics = this.context.getResources().getDisplayMetrics();
                if (!this.nearEdge(event.getRawX(), event.getRawY(), metrics)
                        && !this.nearEdge(getFocusX(event), getFocusY(event), metrics)) {
                    this.reset();
                    this.downEvent = MotionEvent.obtain(event);
                    this.update(event);
                    this.inProgress = true;
                }
            }
        } else if (action == MotionEvent.ACTION_MOVE) {
            this.update(event);
            if (this.listener.onScale(this)) {
                // Handled: this event is the reference for the next factor.
                this.downEvent.recycle();
                this.downEvent = MotionEvent.obtain(event);
            }
        } else if (action == MotionEvent.ACTION_POINTER_UP || action == MotionEvent.ACTION_UP
                || action == MotionEvent.ACTION_CANCEL) {
            this.reset();
        }
        return true;
    }

    private boolean nearEdge(float x, float y, DisplayMetrics metrics) {
        return x < this.edgeSlop || y < this.edgeSlop
                || x > metrics.widthPixels - this.edgeSlop || y > metrics.heightPixels - this.edgeSlop;
    }

    public final boolean isInProgress() {
        return this.inProgress;
    }

    /**
     * Cleans up instance to prepare for next gesture.
     */
    final void reset() {
        // Recycled events go back to the pool and must not be touched again, so the fields are
        // nulled.
        if (this.downEvent != null) {
            this.downEvent.recycle();
            this.downEvent = null;
        }

        if (this.prevEvent != null) {
            this.prevEvent.recycle();
            this.prevEvent = null;
        }

        this.inProgress = false;
        this.tracking = false;
    }

    /**
     * Get the distance between the last multi-touch event.
     * @return Distance between multi-touch event.
     */
    public final float getCurrentSpan() {
        // Computed at most once per update; update resets the cache to -1.
        if (cachedSpan == -1.0F) {
            float dx = this.deltaX;
            float dy = this.deltaY;
            this.cachedSpan = (float)Math.sqrt(dx * dx + dy * dy);
        }
        return this.cachedSpan;
    }

    /**
     * Get the previous multi-touch span.
     * @return Distance at the down reference: the gesture's start, or the last handled event.
     */
    public final float getPreviousSpan() {
        // Uses the down event's distances; onTouchEvent makes each handled move the new down
        // reference.
        if (cachedPrevSpan == -1.0F) {
            float dx = this.downDeltaX;
            float dy = this.downDeltaY;
            this.cachedPrevSpan = (float)Math.sqrt(dx * dx + dy * dy);
        }
        return this.cachedPrevSpan;
    }

    /**
     * Update passed in multi-touch event.
     * @param event Multi-touch event to be passed on.
     */
    final void update(MotionEvent event) {
        if (this.prevEvent != null) {
            this.prevEvent.recycle();
        }
        this.prevEvent = MotionEvent.obtain(event);
        this.cachedSpan = -1.0F;
        this.cachedPrevSpan = -1.0F;
        this.lastSpan = -1.0F;
        MotionEvent down = this.downEvent;
        float downX0 = down.getX(0);
        float downY0 = down.getY(0);
        float downX1 = down.getX(1);
        float downY1 = down.getY(1);
        float x0 = event.getX(0);
        float y0 = event.getY(0);
        float x1 = event.getX(1);
        float y1 = event.getY(1);
        float dx = x1 - x0;
        float dy = y1 - y0;
        this.downDeltaX = downX1 - downX0;
        this.downDeltaY = downY1 - downY0;
        this.deltaX = dx;
        this.deltaY = dy;
        // Focus is the midpoint of the two pointers: x0 = 100, x1 = 300 gives dx 200 and focusX
        // 200.
        this.focusX = 0.5F * dx + x0;
        this.focusY = 0.5F * dy + y0;
        // Milliseconds elapsed since the down event, on the same clock as getEventTime.
        this.timeDelta = event.getEventTime() - down.getEventTime();
        this.pressureSum = event.getPressure(0) + event.getPressure(1);
        this.downPressure = down.getPressure(0) + down.getPressure(1);
    }
}
