/*
 * Pans an ImageViewTouchBase by (targetX, targetY) over 500 ms with a cubic ease-out, then
 * recenters it. Each run computes the eased total offset, translates by the change since the
 * previous run, and reposts itself until the time is up. The final run calls panBy with
 * getCenter's left and top if either is nonzero.
 */
package com.mivorio.dev466877.app455022;

import android.graphics.RectF;

final class ZoomAnimationRunnable implements Runnable {
	final ImageViewTouchBase view;
	final float duration;
	final long startTime;
	final float targetX;
	final float targetY;
	float lastX;
	float lastY;

	ZoomAnimationRunnable(ImageViewTouchBase view, long startTime, float targetX, float targetY) {
		super();
		this.view = view;
		this.duration = 500.0F;
		this.startTime = startTime;
		this.targetX = targetX;
		this.targetY = targetY;
		this.lastX = 0.0F;
		this.lastY = 0.0F;
	}

	public final void run() {
        long now = System.currentTimeMillis();
        float currentMs = Math.min(this.duration, now - this.startTime);
        float currentX = CubicEase.easeOut(currentMs, this.targetX, this.duration);
        float currentY = CubicEase.easeOut(currentMs, this.targetY, this.duration);
        // Moving by the difference keeps the total moved equal to the eased value; with targetX
        // 100, the total at 250 ms is 87.5.
        this.view.translateBy(currentX - this.lastX, currentY - this.lastY);
        this.lastX = currentX;
        this.lastY = currentY;
        if (currentMs < this.duration) {
            this.view.handler.post(this);
        } else {
            RectF centerRect = this.view.getCenter();
            if (centerRect.left != 0.0F || centerRect.top != 0.0F) {
                this.view.panBy(centerRect.left, centerRect.top);
            }
        }

    }
}
