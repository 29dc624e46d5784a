package com.mivorio.dev649829.app704551;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {

    /** The thumbnails on screen, once every one shows its decoded photo. */
    static List<ImageView> awaitThumbnails(Gallery114123 gallery) throws InterruptedException {
        for (int tries = 0; tries < 500; tries++) {
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView recycler = gallery.findViewById(R.id.recycler);
            List<ImageView> loaded = new ArrayList<>();
            for (int i = 0; i < recycler.getChildCount(); i++) {
                ImageView thumbnail = recycler.getChildAt(i).findViewById(R.id.thumbnail);
                if (thumbnail.getDrawable() != null) {
                    loaded.add(thumbnail);
                }
            }
            if (recycler.getChildCount() > 0 && loaded.size() == recycler.getChildCount()) {
                return loaded;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("thumbnails did not load");
    }

    static int centerPixel(ImageView view) {
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    /** The centre pixel of a bundled photo, decoded straight from the assets. */
    static int assetPixel(Context context, String photo) throws IOException {
        try (InputStream in = context.getAssets().open("Gallery114123/gallery_704551_649829_114123/" + photo)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        }
    }

    @Test
    public void launchShowsEveryPhotoWithItsImage() throws Exception {
        Gallery114123 gallery = Robolectric.setupActivity(Gallery114123.class);
        List<ImageView> thumbnails = awaitThumbnails(gallery);
        String[] photos = gallery.getResources().getStringArray(R.array.Gallery114123_photo_index_files);
        assertEquals(photos.length, thumbnails.size());
        assertEquals("Wallpapers", gallery.getSupportActionBar().getTitle());
        for (int i = 0; i < photos.length; i++) {
            assertEquals(assetPixel(gallery, photos[i]), centerPixel(thumbnails.get(i)));
        }
    }
}
