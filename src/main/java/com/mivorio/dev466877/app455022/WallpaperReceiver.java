/*
 * When a broadcast arrives while the gallery's settingWallpaper flag is set, shows a long success
 * toast and calls the gallery's onWallpaperSet. The intent is ignored, and nothing happens when
 * the flag is clear.
 */
package com.mivorio.dev466877.app455022;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

final class WallpaperReceiver extends BroadcastReceiver {
    final Gallery57291 gallery;

    private WallpaperReceiver(Gallery57291 gallery) {
        super();
        this.gallery = gallery;
    }

    WallpaperReceiver(Gallery57291 gallery, byte marker) {
        this(gallery);
    }

    public final void onReceive(Context context, Intent intent) {
        if (this.gallery.settingWallpaper) {
            Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
            this.gallery.onWallpaperSet();
        }
    }
}
