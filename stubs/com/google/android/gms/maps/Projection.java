// Stand-in for Google Play services' Projection: Web-Mercator mapping between the camera's view and the earth.
package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

public final class Projection {
    /**
     * Size of the whole world at zoom 0, in density-independent pixels.
     */
    static final double WORLD_DP = 256;

    private final LatLng mTarget;
    private final double mWorldSize;
    private final int mWidth;
    private final int mHeight;
    private final int mCenterX;
    private final int mCenterY;

    /**
     * The camera target sits at the centre of the view less its padding (left, top, right, bottom).
     */
    Projection(CameraPosition camera, int width, int height, int[] padding, float density) {
        mTarget = camera.target;
        mWorldSize = WORLD_DP * density * Math.pow(2, camera.zoom);
        mWidth = width;
        mHeight = height;
        mCenterX = padding[0] + (width - padding[0] - padding[2]) / 2;
        mCenterY = padding[1] + (height - padding[1] - padding[3]) / 2;
    }

    public Point toScreenLocation(LatLng location) {
        double dx = worldX(location.longitude) - worldX(mTarget.longitude);
        dx -= Math.floor(dx + 0.5);
        double dy = worldY(location.latitude) - worldY(mTarget.latitude);
        return new Point((int) Math.round(mCenterX + dx * mWorldSize), (int) Math.round(mCenterY + dy * mWorldSize));
    }

    public LatLng fromScreenLocation(Point point) {
        return fromWorld(worldX(mTarget.longitude) + (point.x - mCenterX) / mWorldSize,
                worldY(mTarget.latitude) + (point.y - mCenterY) / mWorldSize);
    }

    public VisibleRegion getVisibleRegion() {
        LatLng southwest = fromScreenLocation(new Point(0, mHeight));
        LatLng northeast = fromScreenLocation(new Point(mWidth, 0));
        if (mWidth >= mWorldSize) {
            southwest = new LatLng(southwest.latitude, -180);
            northeast = new LatLng(northeast.latitude, 179.999999);
        }
        return new VisibleRegion(new LatLngBounds(southwest, northeast));
    }

    // World coordinates run from 0 to 1: x eastwards from longitude -180, y southwards from the top.
    static double worldX(double longitude) {
        return (longitude + 180) / 360;
    }

    static double worldY(double latitude) {
        double sin = Math.max(-0.9999, Math.min(0.9999, Math.sin(Math.toRadians(latitude))));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    static LatLng fromWorld(double x, double y) {
        return new LatLng(Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y)))), x * 360 - 180);
    }
}
