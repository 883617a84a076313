package com.ellenor.ellenor.models;

import android.os.Parcel;

/**
 * Class for creating Parcel implementation for an {@link Coordinates} object.
 */
public class CoordinatesParcelablePlease {
    public static void writeToParcel(Coordinates coordinates, Parcel dest, int flags) {
        dest.writeDouble(coordinates.mLat);
        dest.writeDouble(coordinates.mLng);
    }

    /**
     * Latitude is read before longitude, as written; swapping them would silently transpose the
     * point.
     */
    public static void readFromParcel(Coordinates coordinates, Parcel in) {
        coordinates.mLat = in.readDouble();
        coordinates.mLng = in.readDouble();
    }
}
