package com.ellenor.ellenor.models;

import android.os.Parcel;

/**
 * Class for creating Parcel implementation for an {@link Location} object.
 */
public class LocationParcelablePlease {
    public static void writeToParcel(Location location, Parcel dest, int flags) {
        dest.writeParcelable(location.mCoordinates, flags);
    }

    /**
     * Coordinates' class loader lets the nested parcelable be rebuilt. A null written here reads
     * back as null.
     */
    public static void readFromParcel(Location location, Parcel in) {
        location.mCoordinates = in.readParcelable(Coordinates.class.getClassLoader());
    }
}
