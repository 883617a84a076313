package com.sellevex.toolkit.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

public class ConverterUtils {

    /**
     * Density-independent pixels to pixels, rounded. Without a context the system display metrics
     * are used.
     */
    public static int dp2px(Context context, float dp) {
        DisplayMetrics metrics = context != null ? context.getResources().getDisplayMetrics()
                : Resources.getSystem().getDisplayMetrics();
        return Math.round(dp * metrics.density);
    }
}
