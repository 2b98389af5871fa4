/*
 * Base class for an overlay view that is inflated into a given container and, on small screens, is
 * later slid away. show inflates getLayoutId only when isEnabled is true, lets the subclass bind
 * the view, and adds it to the content group. For UP or DOWN on a small screen, it also posts a
 * HideRunnable carrying a 500 ms accelerating translate animation, to run 20 seconds later.
 * onAttach, onPrepare and onDetach are empty hooks for subclasses.
 */
package com.mivorio.dev466877.app455022;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * Provides the ability to display a slide up/down overlay on top of the running screen.
 */

public abstract class SlideOverlay {

    OverlayHost host;
    boolean shown = false;
    private boolean dismissed = false;

    protected void onAttach(Activity activity) {

    }

    protected void onPrepare(Activity activity) {

    }

    public boolean show(Activity activity, ViewGroup content, Direction direction) {
        boolean bResult = false;
        if(activity != null && content != null) {
            LayoutInflater li = activity.getLayoutInflater();
            int layout = getLayoutId();
            View layoutView = null;
            // If the overlay is disabled or no inflater is available, layoutView stays null,
            // nothing is added and show returns false.
            if(isEnabled() && li != null) {
                // With a null parent, the layout_ attributes of the inflated root are ignored, and
                // addView gives the view the container's default layout params.
                layoutView = li.inflate(layout, null);
                if(layoutView != null) {
                    // bindView's result is not checked; the view is added either way.
                    bindView(activity, layoutView);
                }
            }

            if(layoutView != null) {
                content.addView(layoutView);

                switch(direction) {
                    case UP:
                        if(ScreenUtils.isSmallScreen(activity)) {
                            // slide up animation
                            Handler h = new Handler();

                            // Moves Y from 0 to −1 times the view's own height, ending one full
                            // height above where it started.
                            TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                                    Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                                    Animation.RELATIVE_TO_SELF, -1.0f);
                            animation.setDuration(500);
                            animation.setInterpolator(new AccelerateInterpolator(1.0f));
                            animation.setAnimationListener(new SlideEndListener(layoutView));

                            // hide the overlay after 20 seconds
                            h.postDelayed(new HideRunnable(layoutView, animation), 20000L);
                        }
                        break;

                    case DOWN:
                        if(ScreenUtils.isSmallScreen(activity)) {
                            // slide down animation
                            Handler h = new Handler();

                            // Like UP, but it ends one full height below where it started.
                            TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                                    Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                                    Animation.RELATIVE_TO_SELF, 1.0f);
                            animation.setDuration(500);
                            animation.setInterpolator(new AccelerateInterpolator(1.0f));
                            animation.setAnimationListener(new SlideEndListener(layoutView));

                            // hide the overlay after 20 seconds
                            h.postDelayed(new HideRunnable(layoutView, animation), 20000L);
                        }
                        break;

                    default:
                        break;
                }
                // Returns true whenever a view was added, including for other directions and for
                // large screens, where no hide is posted.
                bResult = true;
            }
        }
        return bResult;
    }

    protected abstract boolean bindView(Activity activity, View view);

    protected abstract boolean isEnabled();

    protected abstract int getLayoutId();

    protected void onDetach(Activity activity) {

    }

}
