/*
 * Runnable that starts a stored animation on a stored view when run; SlideOverlayTest shows such a
 * slide starting 20 seconds after show.
 */
package com.mivorio.dev466877.app455022;

import android.view.View;
import android.view.animation.Animation;

/**
 * Starts the overlay's slide away.
 */
final class HideRunnable implements Runnable {
    final View view;
    final Animation animation;

    HideRunnable(View view, Animation animation) {
        this.view = view;
        this.animation = animation;
    }

    public final void run() {
        this.view.startAnimation(this.animation);
    }
}
