/*
 * Makes wallpaper decisions without keeping state: whether to use the attach-data chooser, and
 * whether an activity for ACTION_SET_WALLPAPER resolves through the application's package manager,
 * which it then starts on request.
 */
package com.mivorio.dev649829.app704551;

import android.app.Activity;
import android.content.Intent;

/**
 * Where no app takes the "set as" chooser, the system's own wallpaper picker is opened if there is
 * one; otherwise Gallery114123 sets the wallpaper itself.
 */
public final class WallpaperHelper {

    private WallpaperHelper() {
    }

    /**
     * The image always goes through the ACTION_ATTACH_DATA chooser.
     */
    public static boolean useAttachDataChooser() {
        return true;
    }

    public static boolean canHandleMissingChooser() {
        return wallpaperPickerIntent().resolveActivity(MivorioApplication.getAppContext().getPackageManager()) != null;
    }

    public static void handleMissingChooser(Activity activity) {
        // Check canHandleMissingChooser first, because starting an intent that no activity
        // resolves throws ActivityNotFoundException.
        activity.startActivity(wallpaperPickerIntent());
    }

    private static Intent wallpaperPickerIntent() {
        return new Intent(Intent.ACTION_SET_WALLPAPER);
    }
}
