package com.ellenor.ellenor.models;

import android.os.Parcel;

/**
 * Class for creating Parcel implementation for an {@link Photo} object.
 */
public class PhotoParcelablePlease {
    public static void writeToParcel(Photo photo, Parcel dest, int flags) {
        dest.writeString(photo.mName);
        dest.writeString(photo.mUrl);
    }

    /**
     * Reads name then URL in the write order, since the parcel stores no field names.
     */
    public static void readFromParcel(Photo photo, Parcel in) {
        photo.mName = in.readString();
        photo.mUrl = in.readString();
    }
}
