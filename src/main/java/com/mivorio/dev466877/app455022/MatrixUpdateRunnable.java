/*
 * Applies an image and its matrix to an ImageViewTouchBase with the stored animate flag when run,
 * for example once posted to a handler.
 */
package com.mivorio.dev466877.app455022;

final class MatrixUpdateRunnable implements Runnable {
	final ImageViewTouchBase view;
	final ImageParams params;
	final boolean animate;

	MatrixUpdateRunnable(ImageViewTouchBase view, ImageParams params, boolean animate) {
		super();
		this.view = view;
		this.params = params;
		this.animate = animate;
	}

	public final void run() {
		this.view.applyImage(this.params.image, this.params.getMatrix(), this.animate);
	}
}
