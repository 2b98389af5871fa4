/*
 * Pairs a bitmap with an optional matrix; ImageViewTouchBase keeps one in a pending update while
 * the view has no width yet.
 */
package com.mivorio.dev466877.app455022;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * An image and the matrix to lay over it, kept until the view has a size.
 */
final class ImageParams {
    final Bitmap image;
    private final Matrix matrix;

    ImageParams(Bitmap image, Matrix matrix) {
        this.image = image;
        this.matrix = matrix;
    }

    Matrix getMatrix() {
        return this.matrix;
    }
}
