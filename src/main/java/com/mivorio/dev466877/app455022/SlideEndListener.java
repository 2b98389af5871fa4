/*
 * Animation listener whose one effect is setting the view GONE when the animation ends; start and
 * repeat are ignored. SlideOverlayTest shows the overlay gone right after its slide.
 */
package com.mivorio.dev466877.app455022;

import android.view.View;
import android.view.animation.Animation;

/**
 * Hides the overlay once its slide has ended.
 */
final class SlideEndListener implements Animation.AnimationListener {
    final View view;

    SlideEndListener(View view) {
        this.view = view;
    }

    public final void onAnimationStart(Animation animation) {
    }

    public final void onAnimationEnd(Animation animation) {
        this.view.setVisibility(View.GONE);
    }

    public final void onAnimationRepeat(Animation animation) {
    }
}
