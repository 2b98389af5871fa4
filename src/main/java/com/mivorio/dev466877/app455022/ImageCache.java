/*
 * Process-wide singleton that turns asset paths into BitmapDrawables. loadDrawable answers from a
 * map of soft references while the entry is alive. Otherwise it queues a job on one background
 * thread, which decodes through ImageUtils.decodeSampled, stores the result and posts the callback
 * to the main looper. With a single worker thread, loads run one at a time in request order, so a
 * queued duplicate finds the first one's result. The map is guarded by this object's lock, because
 * the main thread reads it while the worker writes it.
 */
package com.mivorio.dev466877.app455022;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Decodes images from the assets off the main thread and keeps them in soft references.
 */
public final class ImageCache {
    private static final String TAG = "ImageCache";
    /**
     * Created lazily by getInstance and shared by every caller.
     */
    private static ImageCache instance;

    private final AssetManager assets;
    private final Resources resources;
    /**
     * Soft references let the collector drop decoded bitmaps under memory pressure; a cleared
     * entry reads as a miss and is decoded again.
     */
    private final Map<String, SoftReference<BitmapDrawable>> drawables;
    private final ExecutorService executor;
    private final Handler mainHandler;

    private ImageCache(Context context) {
        this.assets = context.getAssets();
        this.resources = context.getResources();
        this.drawables = new HashMap<>();
        // One worker thread, so decodes run one after another.
        this.executor = Executors.newSingleThreadExecutor();
        // Bound to the main looper, so callbacks run on the UI thread whatever thread called
        // loadDrawable.
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    public static synchronized ImageCache getInstance(Context context) {
        if (instance == null) {
            // The application context outlives any activity, so the singleton holds no activity.
            instance = new ImageCache(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Returns the cached drawable, or null after starting a load that ends in callback.onLoaded on
     * the main thread. A failed load is logged and never reported.
     */
    public final BitmapDrawable loadDrawable(final String assetPath, final DrawableLoadCallback callback) {
        // A hit returns at once and starts no load; the caller must use that result itself, since
        // no callback follows.
        BitmapDrawable d = this.cached(assetPath);
        if (d == null) {
            this.executor.execute(new Runnable() {
                public void run() {
                    // An earlier request for the same path may have decoded it while this one waited.
                    BitmapDrawable cached = ImageCache.this.cached(assetPath);
                    final BitmapDrawable loaded = cached != null ? cached : ImageCache.this.decode(assetPath);
                    // On failure nothing is posted, so the caller keeps whatever it showed before.
                    if (loaded != null) {
                        ImageCache.this.mainHandler.post(new Runnable() {
                            public void run() {
                                callback.onLoaded(loaded);
                            }
                        });
                    }
                }
            });
        }
        return d;
    }

    /**
     * Synchronized against the put in decode; r.get() gives null once the collector has cleared
     * the drawable.
     */
    private synchronized BitmapDrawable cached(String assetPath) {
        SoftReference<BitmapDrawable> r = this.drawables.get(assetPath);
        return r == null ? null : r.get();
    }

    private BitmapDrawable decode(String assetPath) {
        BitmapDrawable d = null;
        try {
            InputStream stream = this.assets.open(assetPath);
            try {
                Bitmap bitmap = ImageUtils.decodeSampled(stream);
                // A null bitmap is neither cached nor reported.
                if (bitmap != null) {
                    d = new BitmapDrawable(this.resources, bitmap);
                    synchronized (this) {
                        // Only the map update holds the lock, so the slow decode does not block
                        // lookups from the main thread.
                        this.drawables.put(assetPath, new SoftReference<>(d));
                    }
                }
            } finally {
                // Closed in finally, also when decoding throws.
                stream.close();
            }
        } catch (IOException e) {
            Log.w(TAG, "Cannot load " + assetPath + ": " + e);
        }
        return d;
    }
}
