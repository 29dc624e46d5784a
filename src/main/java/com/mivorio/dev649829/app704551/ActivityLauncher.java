/*
 * Holds one static helper that starts an intent from a given activity; the class keeps no state
 * and cannot be instantiated.
 */
package com.mivorio.dev649829.app704551;

import android.app.Activity;
import android.content.Intent;

public final class ActivityLauncher {

    private ActivityLauncher() {
    }

    /**
     * Starts the intent from the given activity, which stays on the back stack.
     */
    public static void launch(Activity activity, Intent intent) {
        activity.startActivity(intent);
    }
}
