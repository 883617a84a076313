package com.sellevex.toolkit.helpers;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;

public class ViewUtils {

    /**
     * A copy of the drawable tinted with the colour resource; the shared drawable is left as is.
     */
    public static Drawable getTintedDrawable(Context context, int drawableResId, int colorResId) {
        Drawable drawable = DrawableCompat.wrap(ContextCompat.getDrawable(context, drawableResId).mutate());
        DrawableCompat.setTint(drawable, ContextCompat.getColor(context, colorResId));
        return drawable;
    }
}
