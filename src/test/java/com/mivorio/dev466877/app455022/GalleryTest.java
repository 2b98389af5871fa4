/*
 * Robolectric tests that build the grid activity through its lifecycle and use it as a user would.
 * Thumbnails load at the expected size, a tap starts the viewer at the tapped index, a long press
 * sets the wallpaper, and an unrequested wallpaper broadcast is ignored. Native graphics mode
 * decodes asset images into real bitmaps, so their sizes can be checked.
 */
package com.mivorio.dev466877.app455022;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public final class GalleryTest {
    /**
     * A new activity for each test, since JUnit creates a fresh test instance per method.
     */
    private final Gallery57291 gallery = Robolectric.setupActivity(Gallery57291.class);
    /**
     * The grid is the first child of the content frame because onCreate sets it as the content
     * view.
     */
    private final GridView grid = (GridView) ((ViewGroup) this.gallery.findViewById(android.R.id.content)).getChildAt(0);

    @Test
    public void showsEachThumbnailAsALoadedSquare() throws Exception {
        // Three children: three photos, all laid out on the default screen.
        assertEquals(3, this.grid.getChildCount());
        for (int i = 0; i < 3; i++) {
            ImageView thumbnail = this.grid.getChildAt(i).findViewById(R.id.thumbnail);
            // Loads run on ImageCache's worker thread, so the test waits for each drawable before
            // measuring.
            Loads.await(thumbnail);
            assertEquals(this.gallery.thumbnailSize, thumbnail.getWidth());
            assertEquals(this.gallery.thumbnailSize, thumbnail.getHeight());
            // A null tag means the view no longer waits for a load; ImageRulesTest shows the
            // callback clearing it.
            assertNull(thumbnail.getTag());
        }
    }

    @Test
    public void tapOpensTheViewerOnThatPhoto() {
        // Position and id 2 select the third photo.
        this.grid.performItemClick(this.grid.getChildAt(2), 2, 2);
        Intent started = shadowOf(this.gallery).getNextStartedActivity();
        assertEquals(Gallery57291_Content.class.getName(), started.getComponent().getClassName());
        assertEquals(2, started.getIntExtra("index_position", -1));
    }

    @Test
    public void longPressSetsThatPhotoAsWallpaper() {
        this.grid.getChildAt(1).performLongClick();
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Set as wallpaper", shadowOf(menu).getAdapter().getItem(0).toString());
        // Clicking the entry runs onContextItemSelected for position 1.
        shadowOf(menu).clickOnItem(0);
        assertTrue(this.gallery.settingWallpaper);
        Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(this.gallery)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertEquals(1200, wallpaper.getWidth());
        // Sent by hand; idling the main looper delivers it to the receiver.
        this.gallery.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Wallpaper set successfully", ShadowToast.getTextOfLatestToast());
        assertFalse(this.gallery.settingWallpaper);
    }

    @Test
    public void ignoresWallpaperChangesItDidNotAskFor() {
        // No wallpaper was requested here, so the broadcast must produce no toast.
        this.gallery.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ShadowToast.shownToastCount());
    }
}
