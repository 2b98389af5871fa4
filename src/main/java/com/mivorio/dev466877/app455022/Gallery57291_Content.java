/*
 * Hosts a ViewPager of PhotoViewerFragment pages from PhotoPagerAdapter, opening at the
 * index_position extra sent by the grid, or 0 without it. Two flags decide the overlay on every
 * page. A tap flips overlayVisible through toggleOverlay. A long press flips viewerMode through
 * toggleViewerMode, which also hides or shows the action bar. Both push the new state to each page
 * the adapter has made. Long presses arrive through the static ImageViewTouch.longPressHandler,
 * claimed in onResume and released in onPause. The options menu sets the current page's photo as
 * wallpaper, with the same flag and receiver pattern as the grid.
 */
package com.mivorio.dev466877.app455022;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

/**
 * The viewer: pages through the photos, starting at the one tapped in the grid.
 */
public final class Gallery57291_Content extends FragmentActivity {
    /**
     * Starts true, so titles and captions show until the first tap.
     */
    boolean overlayVisible = true;
    boolean viewerMode;
    boolean settingWallpaper;
    private ViewPager pager;
    private PhotoPagerAdapter adapter;
    private WallpaperContentReceiver wallpaperReceiver;
    /**
     * One instance per activity; onPause compares against its identity.
     */
    private final Runnable longPressHandler = new Runnable() {
        public void run() {
            Gallery57291_Content.this.toggleViewerMode();
        }
    };

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.pager = new ViewPager(this);
        // Fragment-backed pager adapters need the pager to have a view id to place pages in;
        // generateViewId supplies a unique one.
        this.pager.setId(View.generateViewId());
        this.adapter = new PhotoPagerAdapter(this, this.getSupportFragmentManager());
        this.pager.setAdapter(this.adapter);
        // Set after the adapter is attached, so the index refers to its pages.
        this.pager.setCurrentItem(this.getIntent().getIntExtra("index_position", 0));
        this.setContentView(this.pager);
        this.wallpaperReceiver = new WallpaperContentReceiver(this, (byte) 0);
        this.registerReceiver(this.wallpaperReceiver, new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED));
    }

    protected void onResume() {
        super.onResume();
        // A static field, so the most recently resumed viewer receives long presses from every
        // ImageViewTouch.
        ImageViewTouch.longPressHandler = this.longPressHandler;
    }

    protected void onPause() {
        // Cleared only if still this activity's handler, so a viewer resumed in between keeps its
        // own.
        if (ImageViewTouch.longPressHandler == this.longPressHandler) {
            ImageViewTouch.longPressHandler = null;
        }
        super.onPause();
    }

    protected void onDestroy() {
        this.unregisterReceiver(this.wallpaperReceiver);
        super.onDestroy();
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(R.string.set_as_wallpaper);
        return super.onCreateOptionsMenu(menu);
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        // The wallpaper is the photo on the page showing now.
        this.settingWallpaper = Gallery57291.setWallpaper(this, this.pager.getCurrentItem());
        return true;
    }

    void onWallpaperSet() {
        this.settingWallpaper = false;
    }

    /**
     * A tap on a photo: title and caption hide or show again, on every page made so far.
     */
    void toggleOverlay() {
        this.overlayVisible = !this.overlayVisible;
        this.updatePages();
    }

    /**
     * A long press on a photo: the action bar, titles and captions hide, or come back.
     */
    void toggleViewerMode() {
        this.viewerMode = !this.viewerMode;
        if (this.viewerMode) {
            this.getActionBar().hide();
        } else {
            this.getActionBar().show();
        }
        this.updatePages();
    }

    private void updatePages() {
        int count = this.adapter.getCount();
        for (int i = 0; i < count; i++) {
            // Pages not made yet, or already dropped, come back null and are skipped.
            PhotoViewerFragment f = (PhotoViewerFragment) this.adapter.getCachedFragment(i);
            if (f != null) {
                f.showOverlay(this.overlayVisible, this.viewerMode);
            }
        }
    }
}
