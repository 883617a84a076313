// Stand-in for Google Play services' BitmapDescriptor: the image of a marker, a bitmap or a drawable resource.
package com.google.android.gms.maps.model;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public final class BitmapDescriptor {
    private final Bitmap mBitmap;
    private final int mResourceId;

    BitmapDescriptor(Bitmap bitmap, int resourceId) {
        mBitmap = bitmap;
        mResourceId = resourceId;
    }

    /**
     * The image as drawn on the map (used by the stand-in map's drawing).
     */
    public Bitmap toBitmap(Resources resources) {
        return mBitmap != null ? mBitmap : BitmapFactory.decodeResource(resources, mResourceId);
    }

    @Override
    public String toString() {
        return "BitmapDescriptor{" + (mBitmap != null ? "bitmap=" + mBitmap : "resource=" + mResourceId) + "}";
    }
}
