/*
 * A SlideOverlay whose hooks all refuse: it is disabled, binds nothing, has layout id 0, and show
 * returns false without touching the activity or the container.
 */
package com.mivorio.dev466877.app455022;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public final class NullViewTransition extends SlideOverlay {

    @Override
    protected final boolean isEnabled() {
        return false;
    }

    @Override
    protected final boolean bindView(Activity activity, View overlay) {
        return false;
    }

    @Override
    protected final int getLayoutId() {
        return 0;
    }

    @Override
    public final boolean show(Activity activity, ViewGroup overlayContainer, Direction direction) {
        return false;
    }
}
