/*
 * The constructor runs on the caller's thread and records the view, the path and the target size.
 * doInBackground reads the asset twice, first for its bounds only and then to decode it with a
 * power-of-two sample size. onPostExecute runs on the main thread, stores the drawable in
 * ImageCache and sets it on the view.
 */
package com.mivorio.dev649829.app704551;

import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes an asset off the main thread, subsampled to no more than the view needs, caches it and
 * shows it in the view while the view's tag still names that asset.
 */
public class ImageLoadTask extends AsyncTask<Void, Void, BitmapDrawable> {
    private final ImageView imageView;
    private final String assetPath;
    private final Resources resources;
    private final int targetWidth;
    private final int targetHeight;

    public ImageLoadTask(ImageView imageView, String assetPath) {
        this.imageView = imageView;
        this.assetPath = assetPath;
        this.resources = imageView.getResources();
        // A view without a fixed size may fill the display.
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // MATCH_PARENT and WRAP_CONTENT are negative, so both fall back to the display size.
        targetWidth = params != null && params.width > 0 ? params.width : metrics.widthPixels;
        targetHeight = params != null && params.height > 0 ? params.height : metrics.heightPixels;
    }

    @Override
    protected BitmapDrawable doInBackground(Void... params) {
        AssetManager assets = resources.getAssets();
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            decode(assets, options);
            options.inSampleSize = 1;
            // The loop doubles the sample size while the next halving would still cover the target
            // on both axes. For example, a 4000x3000 photo with a 500x400 target gives 2, then 4
            // (1000x750); at 8 the height would be 375, below 400, so the loop stops at 4.
            while (options.outWidth / (options.inSampleSize * 2) >= targetWidth
                    && options.outHeight / (options.inSampleSize * 2) >= targetHeight) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            Bitmap bitmap = decode(assets, options);
            return bitmap == null ? null : new BitmapDrawable(resources, bitmap);
        } catch (IOException e) {
            // A missing asset throws IOException, and an undecodable stream gives a null bitmap;
            // either way onPostExecute leaves the cache and the view untouched.
            return null;
        }
    }

    private Bitmap decode(AssetManager assets, BitmapFactory.Options options) throws IOException {
        try (InputStream in = assets.open(assetPath)) {
            return BitmapFactory.decodeStream(in, null, options);
        }
    }

    @Override
    protected void onPostExecute(BitmapDrawable drawable) {
        if (drawable == null) {
            return;
        }
        ImageCache.getInstance(imageView.getContext()).put(assetPath, drawable);
        // A recycled view may be waiting for another photo by now.
        if (assetPath.equals(imageView.getTag())) {
            imageView.setImageDrawable(drawable);
            imageView.setTag(null);
        }
    }
}
