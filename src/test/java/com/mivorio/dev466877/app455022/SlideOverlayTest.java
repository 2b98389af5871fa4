/*
 * Robolectric tests of SlideOverlay.show, using a minimal subclass that always binds and inflates
 * index_grid_entry. On the default small screen each overlay is added to the container and, after
 * 20 seconds of main-looper time, slides by its own height up or down and ends GONE. On a screen
 * 640dp tall it stays put. Disabled and no-op overlays make show return false and add nothing.
 */
package com.mivorio.dev466877.app455022;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Matrix;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.FrameLayout;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public final class SlideOverlayTest {
    private final Activity activity = Robolectric.setupActivity(Activity.class);
    private final FrameLayout content = new FrameLayout(this.activity);

    /** Stands for the caller's subclass. */
    private static final class Overlay extends SlideOverlay {
        final boolean enabled;

        Overlay(boolean enabled) {
            this.enabled = enabled;
        }

        protected boolean bindView(Activity activity, View view) {
            return true;
        }

        protected boolean isEnabled() {
            return this.enabled;
        }

        protected int getLayoutId() {
            return R.layout.index_grid_entry;
        }
    }

    private void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void onASmallScreenSlidesAwayUpOrDownAfter20Seconds() {
        this.activity.setContentView(this.content);
        Direction[] directions = {Direction.UP, Direction.DOWN};
        for (int i = 0; i < directions.length; i++) {
            assertTrue(new Overlay(true).show(this.activity, this.content, directions[i]));
            // Each successful show adds one child, so the i-th overlay is child i.
            View view = this.content.getChildAt(i);
            // 10 ms before the 20-second mark, no slide has started.
            this.idle(19990);
            assertTrue(shadowOf(view).getAnimations().isEmpty());
            assertEquals(View.VISIBLE, view.getVisibility());
            // Crossing the mark starts the slide, and idling runs it to its end, so the view is
            // GONE.
            this.idle(20);
            assertEquals(View.GONE, view.getVisibility());
            Animation slide = shadowOf(view).getAnimations().get(0);
            Transformation end = new Transformation();
            // Samples the animation at its last moment to read the final offset.
            slide.getTransformation(slide.getStartTime() + slide.getDuration(), end);
            float[] values = new float[9];
            end.getMatrix().getValues(values);
            // UP ends one view height above, DOWN one below, within half a pixel.
            assertEquals((i == 0 ? -1 : 1) * view.getHeight(), values[Matrix.MTRANS_Y], 0.5F);
        }
    }

    @Test
    @Config(qualifiers = "h640dp")
    public void onALargeScreenStays() {
        this.activity.setContentView(this.content);
        assertTrue(new Overlay(true).show(this.activity, this.content, Direction.UP));
        // 30 seconds, well past the 20-second mark of small screens.
        this.idle(30000);
        assertEquals(View.VISIBLE, this.content.getChildAt(0).getVisibility());
        assertTrue(shadowOf(this.content.getChildAt(0)).getAnimations().isEmpty());
    }

    @Test
    public void disabledAndNoOpOverlaysAddNothing() {
        // Each must return false from show without adding a view.
        SlideOverlay[] overlays = {new Overlay(false), new NoOpSlideOverlay(), new NullViewTransition()};
        for (SlideOverlay overlay : overlays) {
            assertFalse(overlay.show(this.activity, this.content, Direction.UP));
        }
        assertEquals(0, this.content.getChildCount());
    }
}
