package com.ellenor.ellenor.models;

import android.os.Parcel;

/**
 * Class for creating Parcel implementation for an {@link Link} object.
 */
public class LinkParcelablePlease {
    public static void writeToParcel(Link link, Parcel dest, int flags) {
        dest.writeString(link.mUrl);
        dest.writeString(link.mTitle);
    }

    /**
     * Order must match writeToParcel: URL first, then title. A null string survives the round
     * trip.
     */
    public static void readFromParcel(Link link, Parcel in) {
        link.mUrl = in.readString();
        link.mTitle = in.readString();
    }
}
