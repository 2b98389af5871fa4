/*
 * Tests two image rules: decodeSampled shrinks by powers of two to fit size limits, and
 * ImageLoadCallback applies a drawable only to a view whose tag still names that asset.
 */
package com.mivorio.dev466877.app455022;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public final class ImageRulesTest {

    /**
     * Encodes a blank bitmap of the given size as PNG and decodes it back, so only the sampling is
     * measured.
     */
    private static Bitmap decode(int width, int height) {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        return ImageUtils.decodeSampled(new ByteArrayInputStream(png.toByteArray()));
    }

    @After
    public void unknownTextureSize() {
        // Static state, reset after each test so the 256 limit set below cannot reach other tests.
        ImageUtils.maxTextureWidth = 0;
    }

    @Test
    public void samplesByPowersOfTwoWithinTheLimits() {
        // 4000x3000 comes back as 1000x750, a quarter per side.
        Bitmap large = decode(4000, 3000);
        assertEquals(1000, large.getWidth());
        assertEquals(750, large.getHeight());
        // 1024 wide comes back whole.
        assertEquals(1024, decode(1024, 600).getWidth());
        ImageUtils.maxTextureWidth = 256;
        // With the limit at 256, 1600 wide comes back 200 wide, an eighth.
        assertEquals(200, decode(1600, 1200).getWidth());
    }

    @Test
    public void loadedImageShowsOnlyWhileTheViewStillWantsIt() {
        BitmapDrawable d = new BitmapDrawable(RuntimeEnvironment.getApplication().getResources(),
                Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        ImageView reused = new ImageView(RuntimeEnvironment.getApplication());
        reused.setTag("other.png");
        // A tag naming another asset marks a reused view, so the drawable is not applied.
        new ImageLoadCallback(reused, "thumb_1.png").onLoaded(d);
        assertNull(reused.getDrawable());
        ImageView waiting = new ImageView(RuntimeEnvironment.getApplication());
        // Differs from the path only in case, and is still accepted: the drawable is applied and
        // the tag cleared.
        waiting.setTag("Thumb_1.PNG");
        new ImageLoadCallback(waiting, "thumb_1.png").onLoaded(d);
        assertSame(d, waiting.getDrawable());
        assertNull(waiting.getTag());
    }
}
