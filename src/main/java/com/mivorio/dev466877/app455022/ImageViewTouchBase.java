/*
 * Displays a bitmap through an image matrix in two parts: baseMatrix fits and centres the bitmap
 * in the view, suppMatrix holds the user's zoom and pan, and updateMatrix composes them into
 * displayMatrix after each change. applyImage sets the bitmap and rebuilds the fit, deferring
 * itself to the next onLayout while the view has no width. Panning is kept in bounds by getCenter,
 * which measures the displayed image rectangle against the view. The same rectangle tells the
 * pager whether a sideways drag belongs to the image. Scale is read from suppMatrix, so 1 means
 * the fitted size.
 */
package com.mivorio.dev466877.app455022;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Shows an image fitted into the view, with a matrix of the user's zoom and pan on top.
 */
public class ImageViewTouchBase extends ImageView {
    /**
     * Handler of the thread that built the view; ImageViewTouch posts its animation steps here.
     */
    final Handler handler = new Handler();
    private final Matrix baseMatrix = new Matrix();
    private final Matrix suppMatrix = new Matrix();
    private final Matrix displayMatrix = new Matrix();
    /**
     * Scratch array reused by getScale instead of allocating on each call.
     */
    private final float[] values = new float[9];
    private Bitmap image;
    private float maxZoom = 1.0F;
    /**
     * Only the latest deferred applyImage is kept; a newer call replaces an earlier one.
     */
    private MatrixUpdateRunnable pendingUpdate;

    public ImageViewTouchBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setScaleType(ScaleType.MATRIX);
    }

    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Cleared before running, so the replayed call, which now sees a width, is not run again
        // on the next layout.
        MatrixUpdateRunnable update = this.pendingUpdate;
        if (update != null) {
            this.pendingUpdate = null;
            update.run();
        }
    }

    /**
     * Shows image fitted into the view; reset replaces the zoom and pan with matrix (none when
     * null). Before the view has a size, the call waits for its layout.
     */
    void applyImage(Bitmap image, Matrix matrix, boolean reset) {
        // getWidth is 0 before the first layout, when pages apply a cached image straight from
        // onCreateView.
        if (this.getWidth() <= 0) {
            this.pendingUpdate = new MatrixUpdateRunnable(this, new ImageParams(image, matrix), reset);
            return;
        }
        this.image = image;
        this.setImageBitmap(image);
        float width = this.getWidth();
        float height = this.getHeight();
        // A 2000x1500 image in a 1000x1000 view gives min(0.5, 0.667) = 0.5, so it shows as
        // 1000x750, moved down by (1000 - 750) / 2 = 125.
        float fit = Math.min(width / image.getWidth(), height / image.getHeight());
        this.baseMatrix.setScale(fit, fit);
        this.baseMatrix.postTranslate((width - image.getWidth() * fit) / 2.0F, (height - image.getHeight() * fit) / 2.0F);
        // At the most zoom, one image pixel covers two of the screen's.
        this.maxZoom = Math.max(1.0F, 2.0F / fit);
        // Without reset the user's zoom and pan carry over to the new image or size.
        if (reset) {
            this.suppMatrix.reset();
            if (matrix != null) {
                this.suppMatrix.set(matrix);
            }
        }
        this.updateMatrix();
    }

    private void updateMatrix() {
        this.displayMatrix.set(this.baseMatrix);
        // postConcat applies suppMatrix after baseMatrix, so zoom and pan act in view coordinates
        // on the fitted image.
        this.displayMatrix.postConcat(this.suppMatrix);
        this.setImageMatrix(this.displayMatrix);
    }

    void translateBy(float dx, float dy) {
        this.suppMatrix.postTranslate(dx, dy);
        this.updateMatrix();
    }

    /**
     * Moves the image, then back as far as it takes to keep it within the view.
     */
    void panBy(float dx, float dy) {
        this.translateBy(dx, dy);
        RectF center = this.getCenter();
        // If a pan leaves the left edge of a wider-than-view image at 30, centerShift gives -30
        // and this second move puts it back at 0.
        this.translateBy(center.left, center.top);
    }

    /**
     * The shift (left, top) that centres the image on each axis where it is smaller than the
     * view, and closes any gap at the view's edge where it is larger.
     */
    RectF getCenter() {
        RectF shift = new RectF();
        if (this.image != null) {
            RectF rect = this.imageRect();
            shift.left = centerShift(rect.left, rect.right, this.getWidth());
            shift.top = centerShift(rect.top, rect.bottom, this.getHeight());
        }
        return shift;
    }

    private RectF imageRect() {
        // Maps the bitmap's full bounds through displayMatrix; callers check that image is set
        // first.
        RectF rect = new RectF(0.0F, 0.0F, this.image.getWidth(), this.image.getHeight());
        this.displayMatrix.mapRect(rect);
        return rect;
    }

    /**
     * The pager asks this before it takes a sideways drag: the view keeps it while the image
     * reaches past its edge on that side.
     */
    public boolean canScrollHorizontally(int direction) {
        if (this.image == null) {
            return false;
        }
        RectF rect = this.imageRect();
        // Rounding keeps sub-pixel remainders from holding the drag; direction below 0 asks
        // whether content lies past the left edge.
        return direction < 0 ? Math.round(rect.left) < 0 : Math.round(rect.right) > this.getWidth();
    }

    private static float centerShift(float start, float end, float size) {
        // In a 1000 view: image 600 wide at 100 gives (1000 - 600) / 2 - 100 = 100; 1500 wide at
        // 50 gives -50; 1500 wide ending at 900 gives 100; covering both edges gives 0.
        if (end - start < size) {
            return (size - (end - start)) / 2.0F - start;
        } else if (start > 0.0F) {
            return -start;
        } else if (end < size) {
            return size - end;
        }
        return 0.0F;
    }

    /**
     * Scales about (x, y) to scale times the fitted image.
     */
    void zoomTo(float scale, float x, float y) {
        // Dividing by the current scale turns the absolute target into a relative step: from 2 to
        // 3 scales by 1.5.
        float delta = scale / this.getScale();
        this.suppMatrix.postScale(delta, delta, x, y);
        this.updateMatrix();
    }

    float getScale() {
        this.suppMatrix.getValues(this.values);
        // Only the x scale is read; zoomTo scales both axes by the same factor.
        return this.values[Matrix.MSCALE_X];
    }

    float getMaxZoom() {
        return this.maxZoom;
    }
}
