/*
 * Decides whether the display is small by its pixel height.
 */
package com.mivorio.dev466877.app455022;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

public final class ScreenUtils {

    public static boolean isSmallScreen(final Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        if (context != null) {
            // An Activity reads the default display through its window manager; other contexts use
            // their resource metrics.
            if (context instanceof Activity) {
                ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
            } else {
                Resources res = context.getResources();
                if (res != null) {
                    metrics = res.getDisplayMetrics();
                }
            }
        }
        // A null context keeps result true, so the method reports not small. Otherwise, a height
        // of 480 pixels is small and 800 is not, because only heights above 500 count as large.
        boolean result = true;
        if (context != null && metrics != null) {
            result = metrics.heightPixels > 500;
        }
        return !result;
    }
}
