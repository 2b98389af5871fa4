/*
 * Feeds each touch event to a MultiTouchTracker for pinches and to a GestureDetector driven by
 * ImageGestureListener, and always reports the event consumed. The pinch's span ratio and focus go
 * to ImageScaleListener through the ScaleListener interface. Package fields hold state shared with
 * those listeners: scaling, cleared when a gesture ends or is cancelled; scaleFactor; and
 * zoomDirection for the double-tap cycle. Animated zooms and flings are posted as runnables to the
 * base view's handler.
 */
package com.mivorio.dev466877.app455022;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * The viewer's photo: a tap, long press, pinch, double tap, pan and fling act on it.
 */
public final class ImageViewTouch extends ImageViewTouchBase {
    /**
     * Told of a long press; the viewer screen in front sets it while it is resumed.
     */
    static Runnable longPressHandler;

    boolean scaling;
    float scaleFactor = 1.0F;
    /**
     * 1 while double taps zoom in, -1 when the next one goes back to 1.
     */
    int zoomDirection = 1;
    final MultiTouchTracker scaleDetector;
    private final ScaleListener scaleListener;
    private final GestureDetector gestureDetector;

    public ImageViewTouch(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.scaleListener = new ImageScaleListener(this, (byte) 0);
        this.scaleDetector = new MultiTouchTracker(context, new SimpleMultiTouchListener() {
            public boolean onScale(MultiTouchTracker tracker) {
                // Span ratio current over previous: fingers going from 200 to 220 pixels apart
                // give 1.1.
                return ImageViewTouch.this.scaleListener.onScale(tracker.getCurrentSpan() / tracker.getPreviousSpan(), tracker.focusX, tracker.focusY);
            }
        });
        this.gestureDetector = new GestureDetector(context, new ImageGestureListener(this));
    }

    static void notifyLongPress() {
        // Read once, so the null check and the run use the same handler even if onPause clears the
        // field in between.
        Runnable handler = longPressHandler;
        if (handler != null) {
            handler.run();
        }
    }

    public boolean onTouchEvent(MotionEvent event) {
        // Both detectors see every event, so a pinch and a tap or fling are recognised from the
        // same stream.
        this.scaleDetector.onTouchEvent(event);
        this.gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            this.scaling = false;
        }
        // Returning true keeps this view receiving the rest of each gesture after ACTION_DOWN.
        return true;
    }

    /**
     * Each double tap doubles the scale until it reaches maxZoom; the next one goes back to 1.
     */
    float computeDoubleTapScale(float scale, float maxZoom) {
        // With maxZoom 5 from scale 1: 2, then 4, then 8 is not below 5 so 5 and the direction
        // flips, then 1.
        if (this.zoomDirection == 1) {
            if (scale * 2.0F < maxZoom) {
                return scale * 2.0F;
            }
            this.zoomDirection = -1;
            return maxZoom;
        }
        this.zoomDirection = 1;
        return 1.0F;
    }

    void animateZoomTo(float scale, float x, float y, float durationMs) {
        float startScale = this.getScale();
        // The rate is scale change per millisecond: from 1 to 3 over 200 ms gives 0.01.
        this.handler.post(new ScaleAnimationRunnable(this, durationMs, System.currentTimeMillis(), startScale, (scale - startScale) / durationMs, x, y));
    }

    void flingBy(float dx, float dy) {
        this.handler.post(new ZoomAnimationRunnable(this, System.currentTimeMillis(), dx, dy));
    }
}
