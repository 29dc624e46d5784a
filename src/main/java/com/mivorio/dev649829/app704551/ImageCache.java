/*
 * Keeps decoded photos in an LRU map that is keyed by asset path, sized in bytes and shared
 * through a lazily created singleton. On a miss, loadDrawable runs the caller's ImageLoadTask on
 * the thread pool. That task later calls put on the main thread to store its result.
 */
package com.mivorio.dev649829.app704551;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.util.LruCache;

/**
 * The app's one in-memory cache of decoded photos, keyed by asset path and bounded to an eighth of
 * the memory the app may use.
 */
public final class ImageCache {
    private static ImageCache instance;

    private final LruCache<String, BitmapDrawable> drawables;

    private ImageCache(int maxBytes) {
        drawables = new LruCache<String, BitmapDrawable>(maxBytes) {
            @Override
            protected int sizeOf(String assetPath, BitmapDrawable drawable) {
                return drawable.getBitmap().getByteCount();
            }
        };
    }

    public static synchronized ImageCache getInstance(Context context) {
        if (instance == null) {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // For example, a memory class of 64 MB gives 64*1024*1024/8 = 8,388,608 bytes. Only
            // the first context passed here sets the size; later contexts are ignored.
            instance = new ImageCache(activityManager.getMemoryClass() * 1024 * 1024 / 8);
        }
        return instance;
    }

    /**
     * Returns the cached drawable, or starts the task, which fills the cache and its view, and
     * returns null.
     */
    public BitmapDrawable loadDrawable(String assetPath, ImageLoadTask task) {
        BitmapDrawable drawable = drawables.get(assetPath);
        if (drawable == null) {
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
        return drawable;
    }

    void put(String assetPath, BitmapDrawable drawable) {
        drawables.put(assetPath, drawable);
    }
}
