/*
 * Drives the photo viewer opened at index 1 with synthetic MotionEvents dispatched through the
 * window's decor view, so they reach the pager and ImageViewTouch as a finger's would. JUnit makes
 * a new instance per test, so each test gets a fresh activity from the field initialisers. @Before
 * waits on the shown photo and records its screen top, and touch adds that top to every y. Time on
 * the main looper moves only through idle, so the pauses between events decide whether a gesture
 * reads as a tap, a long press, a drag or a fling.
 */
package com.mivorio.dev466877.app455022;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public final class ViewerTest {
    private static final String[] TITLES = {"Red", "Green", "Blue"};
    /**
     * Extra "index_position" 1 opens the middle of the three photos.
     */
    private final Gallery57291_Content content = Robolectric.buildActivity(Gallery57291_Content.class,
            new Intent().putExtra("index_position", 1)).setup().get();
    private final ViewPager pager = (ViewPager) ((ViewGroup) this.content.findViewById(android.R.id.content)).getChildAt(0);
    private ImageViewTouch image;
    /**
     * Screen y of the photo. touch adds it to each y so callers give y relative to the photo; x is
     * passed through unchanged.
     */
    private int top;
    /**
     * Set on ACTION_DOWN and reused by every later event of the gesture, because a gesture's
     * events must share one down time.
     */
    private long downTime;

    @Before
    public void loadShownPhoto() throws Exception {
        this.image = this.page(1).findViewById(R.id.image);
        Loads.await(this.image);
        int[] location = new int[2];
        this.image.getLocationOnScreen(location);
        this.top = location[1];
    }

    private View page(int index) {
        // With three pages and page 1 current, the ViewPager's default offscreen limit of one has
        // made all three pages.
        return ((PhotoPagerAdapter) this.pager.getAdapter()).getCachedFragment(index).getView();
    }

    /** Sends an event with a pointer at each (x, y) of the photo's own coordinates, through the window. */
    private void touch(int action, float... xy) {
        // Reads the values as (x, y) pairs; integer division drops an odd trailing value.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            // Pointer ids equal their indices, so index 1 in pinch is pointer id 1.
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1] + this.top;
            coords[i].pressure = 1.0F;
            coords[i].size = 1.0F;
        }
        long now = SystemClock.uptimeMillis();
        if (action == MotionEvent.ACTION_DOWN) {
            this.downTime = now;
        }
        MotionEvent event = MotionEvent.obtain(this.downTime, now, action, count, properties, coords, 0, 0, 1.0F, 1.0F, 0, 0, 0, 0);
        this.content.getWindow().getDecorView().dispatchTouchEvent(event);
        event.recycle();
    }

    private void tap(float x, float y) {
        this.touch(MotionEvent.ACTION_DOWN, x, y);
        // A 50 ms hold is far shorter than the long-press timeout, so the gesture counts as a tap.
        this.idle(50);
        this.touch(MotionEvent.ACTION_UP, x, y);
    }

    private void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Puts two fingers down at (x, y0) and (x, y1[0]), then moves the second through the rest of y1. */
    private void pinch(float x, float y0, float... y1) {
        // Puts pointer index 1 into the action's index bits: ACTION_POINTER_DOWN | (1 << 8) is 5 +
        // 256 = 261.
        int pointer = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        this.touch(MotionEvent.ACTION_DOWN, x, y0);
        this.touch(MotionEvent.ACTION_POINTER_DOWN | pointer, x, y0, x, y1[0]);
        for (int i = 1; i < y1.length; i++) {
            this.touch(MotionEvent.ACTION_MOVE, x, y0, x, y1[i]);
        }
        // The second finger lifts at its last y before the first finger lifts.
        this.touch(MotionEvent.ACTION_POINTER_UP | pointer, x, y0, x, y1[y1.length - 1]);
        this.touch(MotionEvent.ACTION_UP, x, y0);
    }

    private static boolean shown(View page) {
        return page.findViewById(R.id.title).getVisibility() == View.VISIBLE
                && page.findViewById(R.id.caption).getVisibility() == View.VISIBLE;
    }

    /**
     * axis indexes the nine matrix values, for example Matrix.MTRANS_X or Matrix.MTRANS_Y.
     */
    private float translate(int axis) {
        float[] values = new float[9];
        this.image.getImageMatrix().getValues(values);
        return values[axis];
    }

    @Test
    public void pagesThroughEveryPhotoWithItsTitleAndCaption() throws Exception {
        assertEquals(1, this.pager.getCurrentItem());
        for (int i = 0; i < 3; i++) {
            View page = this.page(i);
            assertEquals(TITLES[i], ((TextView) page.findViewById(R.id.title)).getText().toString());
            assertTrue(((TextView) page.findViewById(R.id.caption)).getText().toString().startsWith("A " + TITLES[i].toLowerCase()));
            Loads.await(page.findViewById(R.id.image));
        }
        // The swipe goes down at x 280 and moves left in 40 px steps to 40, 10 ms apart: 240 px in
        // about 60 ms, which pages forward to index 2.
        this.touch(MotionEvent.ACTION_DOWN, 280, 200);
        for (int x = 240; x >= 40; x -= 40) {
            this.idle(10);
            this.touch(MotionEvent.ACTION_MOVE, x, 200);
        }
        this.touch(MotionEvent.ACTION_UP, 40, 200);
        assertEquals(2, this.pager.getCurrentItem());
    }

    @Test
    public void menuSetsTheShownPhotoAsWallpaper() {
        assertEquals("Set as wallpaper", shadowOf(this.content).getOptionsMenu().getItem(0).getTitle().toString());
        assertTrue(shadowOf(this.content).clickMenuItem(0));
        assertTrue(this.content.settingWallpaper);
        // Reads the bitmap that the wallpaper shadow recorded for the system wallpaper.
        assertEquals(1200, shadowOf(WallpaperManager.getInstance(this.content)).getBitmap(WallpaperManager.FLAG_SYSTEM).getWidth());
        // The test sends the change broadcast itself; idle(0) runs the queued receiver, which
        // shows the toast and clears the flag.
        this.content.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        this.idle(0);
        assertEquals("Wallpaper set successfully", ShadowToast.getTextOfLatestToast());
        assertFalse(this.content.settingWallpaper);
    }

    @Test
    public void tapHidesAndShowsTitlesOnEveryMadePage() {
        this.tap(160, 200);
        // 400 ms passes the 300 ms double-tap timeout, so the tap is confirmed as single.
        this.idle(400);
        for (int i = 0; i < 3; i++) {
            assertFalse(shown(this.page(i)));
        }
        this.tap(160, 200);
        this.idle(400);
        assertTrue(shown(this.page(0)) && shown(this.page(2)));
    }

    @Test
    public void longPressSwitchesViewerMode() {
        this.touch(MotionEvent.ACTION_DOWN, 160, 200);
        // A 1000 ms hold passes the long-press timeout.
        this.idle(1000);
        this.touch(MotionEvent.ACTION_UP, 160, 200);
        assertTrue(this.content.viewerMode);
        assertFalse(this.content.getActionBar().isShowing());
        assertFalse(shown(this.page(1)) || shown(this.page(2)));
        this.touch(MotionEvent.ACTION_DOWN, 160, 200);
        this.idle(1000);
        this.touch(MotionEvent.ACTION_UP, 160, 200);
        assertTrue(this.content.getActionBar().isShowing() && shown(this.page(1)));
    }

    @Test
    public void pinchZoomsByTheSpreadWithinBounds() {
        // Scale carries over between pinches. The spread grows from 100 to 200 px, giving 2.0.
        // Next, 10 to 200 px is a ratio of 20, which stops at getMaxZoom. Last, 200 to 1 px stops
        // at 0.9.
        this.pinch(160, 100, 200, 250, 300);
        assertEquals(2.0F, this.image.getScale(), 0.001F);
        this.pinch(160, 100, 110, 300);
        assertEquals(this.image.getMaxZoom(), this.image.getScale(), 0.001F);
        this.pinch(160, 100, 300, 101);
        assertEquals(0.9F, this.image.getScale(), 0.001F);
    }

    @Test
    public void pinchStartingAtTheDisplayEdgeIsIgnored() {
        // The second finger starts 410 px below the photo's top, and the scale must stay 1.0.
        this.pinch(160, 200, 410, 300);
        assertEquals(1.0F, this.image.getScale(), 0.001F);
    }

    @Test
    public void doubleTapZoomsIn() {
        this.tap(160, 200);
        // Two taps 50 ms apart fall inside the double-tap timeout; the 300 ms idle lets the zoom
        // finish.
        this.idle(50);
        this.tap(160, 200);
        this.idle(300);
        assertEquals(2.0F, this.image.getScale(), 0.001F);
    }

    @Test
    public void doubleTapScaleTurnsAtMaxZoom() {
        // Traced through computeDoubleTapScale(scale, max) with max 3: 1 goes to 2; 2 goes to 3,
        // and reaching max sets zoomDirection to -1; 3 then goes back to 1, and zoomDirection
        // returns to 1.
        assertEquals(2.0F, this.image.computeDoubleTapScale(1.0F, 3.0F), 0.0F);
        assertEquals(3.0F, this.image.computeDoubleTapScale(2.0F, 3.0F), 0.0F);
        assertEquals(-1, this.image.zoomDirection);
        assertEquals(1.0F, this.image.computeDoubleTapScale(3.0F, 3.0F), 0.0F);
        assertEquals(1, this.image.zoomDirection);
    }

    /** Zooms in, then puts a finger down at (x, y) and moves it by (dx, dy) in two steps of ms each. */
    private float zoomAndDrag(int axis, float x, float y, float dx, float dy, long ms) {
        // Zooming to 2.0 about (160, 207) enlarges the photo past the view, which leaves room to
        // pan.
        this.image.zoomTo(2.0F, 160, 207);
        float before = this.translate(axis);
        this.touch(MotionEvent.ACTION_DOWN, x, y);
        this.idle(ms);
        // The move is split into two half steps with ms between each, so the finger's speed is set
        // by ms.
        this.touch(MotionEvent.ACTION_MOVE, x + dx / 2, y + dy / 2);
        this.idle(ms);
        this.touch(MotionEvent.ACTION_MOVE, x + dx, y + dy);
        return before;
    }

    private void assertCentred() {
        // Passes only when getCenter reports zero for both left and top.
        RectF center = this.image.getCenter();
        assertEquals(0.0F, center.left, 0.001F);
        assertEquals(0.0F, center.top, 0.001F);
    }

    @Test
    public void dragPansAZoomedPhoto() {
        // A slow 50 px move left (two 25 px steps, 100 ms apart) must shift the x translation by
        // -50 within half a pixel.
        float before = this.zoomAndDrag(Matrix.MTRANS_X, 200, 200, -50, 0, 100);
        assertEquals(before - 50, this.translate(Matrix.MTRANS_X), 0.5F);
        this.assertCentred();
    }

    @Test
    public void flingThrowsThePhotoOnAndEndsRecentred() {
        float before = this.zoomAndDrag(Matrix.MTRANS_Y, 160, 300, 0, -40, 10);
        // Lifting after 40 px up in 20 ms is a fling. After 1000 ms the photo must have moved more
        // than 41 px up, past where the finger left it.
        this.touch(MotionEvent.ACTION_UP, 160, 260);
        this.idle(1000);
        assertTrue(this.translate(Matrix.MTRANS_Y) < before - 41);
        this.assertCentred();
    }

    @Test
    public void flingWhoseDownTheViewMissedThrowsNothing() {
        long start = SystemClock.uptimeMillis();
        for (int i = 0; i < 3; i++) {
            // Sent straight to the image with no ACTION_DOWN: moves at y 300 and 200, then an UP
            // at 100, 10 ms apart.
            MotionEvent event = MotionEvent.obtain(start, start + 10 * i,
                    i < 2 ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP, 160, 300 - 100 * i, 0);
            this.image.onTouchEvent(event);
            event.recycle();
        }
        this.idle(1000);
        this.assertCentred();
    }
}
