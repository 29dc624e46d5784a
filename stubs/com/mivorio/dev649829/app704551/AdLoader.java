package com.mivorio.dev649829.app704551;

import android.app.Activity;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the ad network's loader: no network and no keys. Once initialised, it fills a
 * content-ad area with a plain placeholder.
 */
public final class AdLoader {
    private static boolean initialized;

    private AdLoader() {
    }

    public static void init(Context context) {
        initialized = true;
    }

    public static void loadContentAd(Activity activity, LinearLayout parentLayout) {
        if (initialized && parentLayout != null) {
            TextView placeholder = new TextView(activity);
            placeholder.setText(R.string.ad_placeholder);
            parentLayout.addView(placeholder);
        }
    }
}
