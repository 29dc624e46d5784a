/*
 * Finds the launcher from the manifest's launch intent, builds that activity through Robolectric,
 * waits for thumbnails with GalleryTest's helper, then draws the whole decor view into a bitmap
 * and saves it as PNG.
 */
package com.mivorio.dev649829.app704551;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.Toolbar;
import android.view.View;

import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start, not a test (mvn test -Dtest=StartApp): Robolectric launches the launcher
 * activity that the manifest names, lets the thumbnails load, prints the toolbar's title and the
 * number of thumbnails, and writes the screen to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // The cast throws a ClassCastException unless the launcher is Gallery114123.
        Gallery114123 gallery = (Gallery114123) Robolectric.buildActivity(launcher, launch).setup().get();
        int thumbnails = GalleryTest.awaitThumbnails(gallery).size();
        System.out.println("Title: " + ((Toolbar) gallery.findViewById(R.id.toolbar)).getTitle());
        System.out.println("Thumbnails shown: " + thumbnails);

        View screen = gallery.getWindow().getDecorView();
        // createBitmap throws if the decor view has zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and opening fails if target does not
        // exist.
        try (OutputStream out = new FileOutputStream("target/start.png")) {
            // PNG is lossless, so the quality argument of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: target/start.png");
    }
}
