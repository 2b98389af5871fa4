/*
 * A SlideOverlay that never shows. show returns false at once, without inflating or adding
 * anything, because isEnabled is false, the layout id is 0 and binding reports false.
 */
package com.mivorio.dev466877.app455022;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * An implementation of SlideOverlay that doesn't do anything.
 */

public final class NoOpSlideOverlay extends SlideOverlay {

    @Override
    protected final boolean bindView(Activity activity, View view) {
        return false;
    }

    @Override
    public final boolean show(Activity activity, ViewGroup content, Direction direction) {
        return false;
    }

    @Override
    protected final boolean isEnabled() {
        return false;
    }

    @Override
    protected final int getLayoutId() {
        return 0;
    }

}
