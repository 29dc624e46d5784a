/*
 * Answers whether the app may set a wallpaper by asking the WallpaperManager for the application
 * context; one failing check is enough to report it disabled.
 */
package com.mivorio.dev649829.app704551;

import android.app.WallpaperManager;

public final class DeviceUtils {

    private DeviceUtils() {
    }

    /**
     * True when the device has no wallpaper or forbids setting one, as WallpaperManager reports
     * for the application context.
     */
    public static boolean isWallpaperDisabled() {
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(MivorioApplication.getAppContext());
        return !wallpaperManager.isWallpaperSupported() || !wallpaperManager.isSetWallpaperAllowed();
    }
}
