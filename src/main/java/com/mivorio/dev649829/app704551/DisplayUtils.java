/*
 * Converts a 360 dp base width to pixels and tells grid code whether the display is wider than
 * that.
 */
package com.mivorio.dev649829.app704551;

import android.content.Context;

public final class DisplayUtils {

    /**
     * The display width, in dp, that a grid's starting column count is made for.
     */
    private static final int BASE_WIDTH_DP = 360;

    private DisplayUtils() {
    }

    public static int getBaseWidth(Context context) {
        // At density 2.0 the base is 720 px, so a 1080 px wide display scales its columns.
        return Math.round(BASE_WIDTH_DP * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Columns are added only where the display is wider than the base width.
     */
    public static boolean shouldScaleColumns(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels > getBaseWidth(context);
    }
}
