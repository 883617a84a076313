// Stand-in for Google Play services' BitmapDescriptor: the image of a marker, a bitmap or a drawable resource.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
    private final Bitmap mBitmap;
    private final int mResourceId;

    BitmapDescriptor(Bitmap bitmap, int resourceId) {
        mBitmap = bitmap;
        mResourceId = resourceId;
    }

    @Override
    public String toString() {
        return "BitmapDescriptor{" + (mBitmap != null ? "bitmap=" + mBitmap : "resource=" + mResourceId) + "}";
    }
}
