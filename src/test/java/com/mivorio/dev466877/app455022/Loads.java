/*
 * Polls up to 500 times, 10 ms apart, so loads get about five seconds before the test fails.
 */
package com.mivorio.dev466877.app455022;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ImageView;

/**
 * Lets ImageCache's background loads finish and hand their results to the main thread.
 */
final class Loads {

    static void await(ImageView... views) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            // Idling runs what the worker has posted to the main looper so far; the sleep below
            // gives it time for the rest.
            shadowOf(Looper.getMainLooper()).idle();
            boolean loaded = true;
            for (ImageView view : views) {
                // One view without a drawable makes the whole round fail.
                loaded &= view.getDrawable() != null;
            }
            if (loaded) {
                return;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("images not loaded");
    }
}
