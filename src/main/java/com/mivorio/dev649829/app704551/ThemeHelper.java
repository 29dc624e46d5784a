/*
 * Reads colorPrimary from the context's theme, resolving references so that the returned int is
 * the final color; if the theme lacks the attribute, the untouched TypedValue gives 0.
 */
package com.mivorio.dev649829.app704551;

import android.content.Context;
import android.util.TypedValue;

public final class ThemeHelper {

    private ThemeHelper() {
    }

    /**
     * The colorPrimary of the context's theme.
     */
    public static int getThemeColor(Context context) {
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(android.support.v7.appcompat.R.attr.colorPrimary, value, true);
        return value.data;
    }
}
