/*
 * Hands a loaded drawable to an ImageView only if the view still asks for it. The view is held
 * through a soft reference, and its String tag must still equal the expected tag, ignoring case. A
 * cell reused for another image therefore drops the late result.
 */
package com.mivorio.dev466877.app455022;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import java.lang.ref.SoftReference;

public final class ImageLoadCallback implements DrawableLoadCallback {
	private final SoftReference<ImageView> imageViewRef;
	private final String expectedTag;

    public ImageLoadCallback(ImageView imageView, String expectedTag) {
        this.imageViewRef = new SoftReference<>(imageView);
        this.expectedTag = expectedTag;
    }

    public final void onLoaded(BitmapDrawable d) {
        ImageView imageView = this.imageViewRef.get();
        if (imageView != null) {
            Object o = imageView.getTag();
            if (o != null) {
                if (o instanceof String) {
                    String tag = (String)o;
                    boolean allow = true;
                    if (tag != null) {
                        allow = tag.equalsIgnoreCase(this.expectedTag);
                    }

                    if (allow) {
                        imageView.setImageDrawable(d);
                        // Once the tag is null, any later callback for this view fails the tag
                        // check and changes nothing.
                        imageView.setTag(null);
                    }
                }
            }
        }

    }
}
