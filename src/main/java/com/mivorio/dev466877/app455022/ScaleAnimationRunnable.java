/*
 * Animates a zoom linearly. Each run sets the scale to startScale + deltaScale × elapsed ms, with
 * the elapsed time capped at duration, and reposts itself on the view's handler until the duration
 * is reached. deltaScale is a change per millisecond: going from 1 to 2 over 200 ms needs 0.005.
 */
package com.mivorio.dev466877.app455022;

final class ScaleAnimationRunnable implements Runnable {
	final ImageViewTouchBase view;
	final float duration;
	final long startTime;
	final float startScale;
	final float deltaScale;
	final float targetX;
	final float targetY;

	ScaleAnimationRunnable(ImageViewTouchBase view, float duration, long startTime, float startScale, float deltaScale, float targetX, float targetY) {
		super();
		this.view = view;
		this.duration = duration;
		this.startTime = startTime;
		this.startScale = startScale;
		this.deltaScale = deltaScale;
		this.targetX = targetX;
		this.targetY = targetY;
	}

	public final void run() {
        long now = System.currentTimeMillis();
        float currentMs = Math.min(this.duration, now - this.startTime);
        float newScale = this.startScale + this.deltaScale * currentMs;
        this.view.zoomTo(newScale, this.targetX, this.targetY);
        if (currentMs < this.duration) {
            this.view.handler.post(this);
        }

    }
}
