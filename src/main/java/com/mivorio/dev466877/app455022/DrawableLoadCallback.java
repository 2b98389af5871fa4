/*
 * Callback interface through which ImageCache hands a decoded drawable back to its requester.
 */
package com.mivorio.dev466877.app455022;

import android.graphics.drawable.BitmapDrawable;

/**
 * Told on the main thread once ImageCache has loaded a drawable.
 */
public interface DrawableLoadCallback {
    void onLoaded(BitmapDrawable d);
}
