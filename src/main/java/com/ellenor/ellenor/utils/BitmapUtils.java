package com.ellenor.ellenor.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.Nullable;

public class BitmapUtils {

    /**
     * Decodes the picture file at the given path; null when the path is null or not a picture.
     */
    @Nullable
    public static Bitmap createBitmapFromFile(@Nullable String path) {
        return path == null ? null : BitmapFactory.decodeFile(path);
    }

    /**
     * Scales the bitmap so that it covers width x height, keeping its proportions, and crops the
     * overflow evenly on both sides. Null when the bitmap is null or a size is not positive.
     */
    @Nullable
    public static Bitmap rezize(@Nullable Bitmap bitmap, int width, int height) {
        if (bitmap == null || width <= 0 || height <= 0 || bitmap.getWidth() <= 0 || bitmap.getHeight() <= 0) {
            return null;
        }
        float scale = Math.max((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        int scaledWidth = Math.max(width, Math.round(bitmap.getWidth() * scale));
        int scaledHeight = Math.max(height, Math.round(bitmap.getHeight() * scale));
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, true);
        return Bitmap.createBitmap(scaled, (scaledWidth - width) / 2, (scaledHeight - height) / 2, width, height);
    }
}
