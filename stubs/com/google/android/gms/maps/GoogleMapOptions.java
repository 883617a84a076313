// Stand-in for Google Play services' GoogleMapOptions: settings of a MapView made in code.
package com.google.android.gms.maps;

public final class GoogleMapOptions {
    private boolean mLiteMode;
    private int mMapType = GoogleMap.MAP_TYPE_NORMAL;

    public GoogleMapOptions liteMode(boolean enabled) {
        mLiteMode = enabled;
        return this;
    }

    public GoogleMapOptions mapType(int mapType) {
        mMapType = mapType;
        return this;
    }

    public boolean getLiteMode() {
        return mLiteMode;
    }

    public int getMapType() {
        return mMapType;
    }
}
