/*
 * For any broadcast received, if the content activity's settingWallpaper flag is set, shows a long
 * success toast and calls onWallpaperSet. The intent's contents are not examined, and when the
 * flag is clear nothing happens.
 */
package com.mivorio.dev466877.app455022;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

final class WallpaperContentReceiver extends BroadcastReceiver {
    final Gallery57291_Content content;

    private WallpaperContentReceiver(Gallery57291_Content content) {
        super();
        this.content = content;
    }

    WallpaperContentReceiver(Gallery57291_Content content, byte marker) {
        this(content);
    }

    public final void onReceive(Context context, Intent intent) {
        if (this.content.settingWallpaper) {
            Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
            this.content.onWallpaperSet();
        }
    }
}
