/*
 * Turns single-finger gestures on an ImageViewTouch into view actions. A tap becomes a click, a
 * long press becomes a long click, a double tap animates a zoom, and a drag or fling moves the
 * image. It shares the view's scaling, scaleFactor and scaleDetector state with the pinch
 * listener, so panning and flinging stay off while a pinch is in progress.
 */
package com.mivorio.dev466877.app455022;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class ImageGestureListener extends GestureDetector.SimpleOnGestureListener {
	final ImageViewTouch touchView;
	
	ImageGestureListener(ImageViewTouch touchView) {
		super();
		this.touchView = touchView;
	}

	public final boolean onSingleTapConfirmed(MotionEvent event) {
        if (this.touchView.performClick()) {
            return true;
        } else {
            return super.onSingleTapConfirmed(event);
        }
    }

    public final void onLongPress(MotionEvent event) {
        super.onLongPress(event);
        // ImageScaleListener sets scaling, so a long press that happens during a pinch is ignored.
        if (!this.touchView.scaling) {
            this.touchView.performLongClick();
            ImageViewTouch.notifyLongPress();
        }
    }

    public final boolean onDoubleTap(MotionEvent event) {
        float scale = this.touchView.getScale();
        float targetScale = this.touchView.computeDoubleTapScale(scale, this.touchView.getMaxZoom());
        // Clamps the target to [0.9, max zoom]; with max 4, a computed 6 becomes 4 and 0.5 becomes
        // 0.9. The value is stored in scaleFactor, so a later pinch multiplies from it.
        targetScale = Math.min(this.touchView.getMaxZoom(), Math.max(targetScale, 0.9F));
        this.touchView.scaleFactor = targetScale;
        this.touchView.animateZoomTo(targetScale, event.getX(), event.getY(), 200.0F);
        this.touchView.invalidate();
        return super.onDoubleTap(event);
    }

    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        boolean bReturn = false;
        if (e1 == null || e2 == null || e1.getPointerCount() > 1 || e2.getPointerCount() > 1) {
            return false;
        }

        // Pans only outside a pinch and only while zoomed; at a scale of exactly 1 the drag is not
        // consumed and false is returned.
        if (!this.touchView.scaleDetector.isInProgress() && this.touchView.getScale() != 1.0F) {
            this.touchView.panBy(-distanceX, -distanceY);
            this.touchView.invalidate();
            bReturn = super.onScroll(e1, e2, distanceX, distanceY);
        }

        return bReturn;
    }

    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        boolean bReturn = false;
        // As in onScroll, a fling without its down event is not handled.
        if (e1 == null || e1.getPointerCount() > 1 || e2.getPointerCount() > 1) {
            return false;
        }

        if (!this.touchView.scaleDetector.isInProgress()) {
            // Divides the velocity by 3 to damp the fling, so 900 px/s becomes 300.
            this.touchView.flingBy(velocityX / 3.0F, velocityY / 3.0F);
            this.touchView.invalidate();
            bReturn = super.onFling(e1, e2, velocityX, velocityY);
        }

        return bReturn;
    }
}
