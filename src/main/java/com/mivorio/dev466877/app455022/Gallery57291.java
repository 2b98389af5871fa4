/*
 * Builds a three-column grid of thumbnails, each a third of the screen width. A tap goes to
 * GalleryItemClickListener. A long press opens a context menu whose one entry sets that photo as
 * wallpaper. setWallpaper reads the photo from the assets through the file-name array and streams
 * it to WallpaperManager, and settingWallpaper records that a change is awaited. A receiver for
 * ACTION_WALLPAPER_CHANGED lives from onCreate to onDestroy, and onWallpaperSet clears the flag.
 * The tests show that a requested change ends with a toast and the flag cleared, and that an
 * unrequested change shows none.
 */
package com.mivorio.dev466877.app455022;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import java.io.IOException;
import java.io.InputStream;

/**
 * The launcher: a grid of thumbnails. A tap opens the photo, a long press offers it as wallpaper.
 */
public final class Gallery57291 extends Activity {
    private static final String TAG = "Gallery57291";
    private static final int COLUMNS = 3;

    int thumbnailSize;
    boolean settingWallpaper;
    private WallpaperReceiver wallpaperReceiver;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Integer division: on a 1080-pixel-wide screen each thumbnail is 360 pixels square, and
        // the tests measure thumbnails against this field.
        this.thumbnailSize = this.getResources().getDisplayMetrics().widthPixels / COLUMNS;
        GridView grid = new GridView(this);
        grid.setNumColumns(COLUMNS);
        grid.setAdapter(new ThumbnailAdapter(this, this));
        grid.setOnItemClickListener(new GalleryItemClickListener(this));
        // Registering the grid makes a long press on any item open the menu from
        // onCreateContextMenu, with the item's position in the menu info.
        this.registerForContextMenu(grid);
        this.setContentView(grid);
        this.wallpaperReceiver = new WallpaperReceiver(this, (byte) 0);
        // Registered here and unregistered in onDestroy, so the receiver lives exactly as long as
        // the activity.
        this.registerReceiver(this.wallpaperReceiver, new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED));
    }

    protected void onDestroy() {
        this.unregisterReceiver(this.wallpaperReceiver);
        super.onDestroy();
    }

    public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, view, menuInfo);
        // The only entry, which is why onContextItemSelected does not check which item was chosen.
        menu.add(R.string.set_as_wallpaper);
    }

    public boolean onContextItemSelected(MenuItem item) {
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        // info.position indexes the photo-file array; the flag stays false when setting failed, so
        // no change is then awaited.
        this.settingWallpaper = setWallpaper(this, info.position);
        return true;
    }

    void onWallpaperSet() {
        this.settingWallpaper = false;
    }

    /**
     * Sets photo index as the wallpaper; Android then sends ACTION_WALLPAPER_CHANGED. Returns
     * false, after logging, when the photo cannot be read or set.
     */
    static boolean setWallpaper(Context context, int index) {
        // Maps a grid or pager index to an asset file name; index must lie within this array.
        String[] photoFiles = context.getResources().getStringArray(R.array.Gallery57291_photo_files);
        try {
            InputStream stream = context.getAssets().open("Gallery57291/gallery_455022_466877_57291/" + photoFiles[index]);
            try {
                WallpaperManager.getInstance(context).setStream(stream);
            } finally {
                // Closed in finally so the asset stream is released even when setStream throws.
                stream.close();
            }
            return true;
        } catch (IOException e) {
            Log.w(TAG, "Cannot set the wallpaper: " + e);
            return false;
        }
    }
}
