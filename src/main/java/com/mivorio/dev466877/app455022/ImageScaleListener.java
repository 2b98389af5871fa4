/*
 * Applies each pinch step to an ImageViewTouch. The step multiplies the stored scaleFactor, the
 * result is clamped to [0.9, max zoom], and the view zooms about the focus point. The scaling flag
 * is set so that long presses are skipped.
 */
package com.mivorio.dev466877.app455022;

final class ImageScaleListener implements ScaleListener {
	final ImageViewTouch touchView;
	
	private ImageScaleListener(ImageViewTouch touchView) {
		super();
		this.touchView = touchView;
	}

	ImageScaleListener(ImageViewTouch touchView, byte marker) {
		this(touchView);
	}

	public final boolean onScale(float scaleFactor, float focusX, float focusY) {
        this.touchView.scaling = true;

        // A stored 2.0 times a step of 1.1 gives 2.2, which is kept unless it exceeds max zoom.
        float scale = this.touchView.scaleFactor * scaleFactor;
        scale = Math.min(this.touchView.getMaxZoom(), Math.max(scale, 0.9F));
        this.touchView.zoomTo(scale, focusX, focusY);
        this.touchView.scaleFactor = Math.min(this.touchView.getMaxZoom(), Math.max(scale, 0.9F));
        this.touchView.zoomDirection = 1;
        this.touchView.invalidate();
        return true;
    }
}
