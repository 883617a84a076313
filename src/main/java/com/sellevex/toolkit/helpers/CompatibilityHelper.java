/*
 * Static helpers that choose between older and newer Android view APIs by comparing the running
 * SDK level with Jelly Bean. Elevation and drawable lookups pass straight through to the
 * support-library compat classes.
 */
package com.sellevex.toolkit.helpers;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.ViewTreeObserver;

public class CompatibilityHelper {

    @SuppressWarnings("deprecation")
    public static void removeOnGlobalLayoutListener(View view, ViewTreeObserver.OnGlobalLayoutListener l) {
        // A null view is ignored here, so removing a listener after the view is gone does nothing.
        if (view != null) {
            // Both branches remove the same listener; below Jelly Bean only the older, deprecated
            // method name exists.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                view.getViewTreeObserver().removeGlobalOnLayoutListener(l);
            } else {
                view.getViewTreeObserver().removeOnGlobalLayoutListener(l);
            }
        }
    }

    @SuppressWarnings("deprecation")
    public static void setBackgroundDrawable(View view, Drawable drawable) {
        // The view is not null-checked here, so a null view fails with a NullPointerException.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackgroundDrawable(drawable);
        } else {
            view.setBackground(drawable);
        }
    }

    /**
     * Unlike the other helpers this is an instance method, so calling it needs an object of this
     * class.
     */
    public void setElevation (View view, int elevationInPx) {
        ViewCompat.setElevation(view, elevationInPx);
    }

    @SuppressWarnings("deprecation")
    public static Drawable getDrawable(Context context, int drawableResId) {
        return ContextCompat.getDrawable(context, drawableResId);
    }
}
