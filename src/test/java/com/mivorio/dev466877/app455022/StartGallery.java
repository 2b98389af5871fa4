/*
 * Resolves the package's launcher activity through the package manager and builds it through
 * Robolectric's full setup lifecycle. It then passes each grid cell's thumbnail to Loads.await,
 * dumps the decor view tree with print, and renders that tree into an ARGB bitmap. The grid is the
 * first child of the content frame, and every child of it must contain an R.id.thumbnail view.
 */
package com.mivorio.dev466877.app455022;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: Android's launch of the manifest's launcher, run in Robolectric. It prints the views on
 * the screen and saves a picture of it as target/start-gallery.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public final class StartGallery {

    @Test
    public void start() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // If the manifest gives this package no launcher activity, resolveActivity returns null
        // and the next line throws.
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0);
        Class<? extends Activity> cls = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
        // setup() runs create, start, resume and visible, so the views are laid out and have sizes
        // before they are printed or drawn.
        Activity activity = Robolectric.buildActivity(cls, launch).setup().get();
        // Takes the first child of the content frame as the grid of cells.
        ViewGroup grid = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < grid.getChildCount(); i++) {
            Loads.await(grid.getChildAt(i).findViewById(R.id.thumbnail));
        }
        View root = activity.getWindow().getDecorView();
        print(root, "");
        // The bitmap takes the decor view's laid-out size; a zero width or height would make
        // createBitmap throw.
        Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screen));
        // The relative path resolves against the working directory, and FileOutputStream throws if
        // target does not exist there.
        File file = new File("target/start-gallery.png");
        FileOutputStream out = new FileOutputStream(file);
        // PNG is lossless, so the quality argument has no effect.
        screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("Screen saved as " + file.getAbsolutePath());
    }

    /**
     * Walks the tree depth-first in pre-order, one line per view, adding two spaces of indent per
     * level. A line reads like "ImageView id=thumbnail 160x160 image=1200x800".
     */
    private static void print(View view, String indent) {
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            // Throws Resources.NotFoundException for an id that has no resource entry, such as one
            // generated at runtime.
            line.append(" id=").append(view.getResources().getResourceEntryName(view.getId()));
        }
        line.append(' ').append(view.getWidth()).append('x').append(view.getHeight());
        if (view instanceof TextView) {
            line.append(" text=\"").append(((TextView) view).getText()).append('"');
        }
        if (view instanceof ImageView) {
            Drawable d = ((ImageView) view).getDrawable();
            line.append(d == null ? " image=none" : " image=" + d.getIntrinsicWidth() + "x" + d.getIntrinsicHeight());
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
