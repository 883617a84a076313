/*
 * Copies a Country's flag resource id, prefix and country code to and from a Parcel. Parcel values
 * are read back by position, so readFromParcel must keep the same order as writeToParcel.
 */
package com.ellenor.ellenor.gui.views.models;

import android.os.Parcel;

public class CountryParcelablePlease {

    public static void writeToParcel(Country source, Parcel dest, int flags) {
        dest.writeInt(source.mFlagResId);
        dest.writeString(source.mPrefix);
        dest.writeString(source.mCountryCode);
    }

    public static void readFromParcel(Country dest , Parcel in) {
        dest.mFlagResId = in.readInt();
        dest.mPrefix = in.readString();
        dest.mCountryCode = in.readString();
    }
}
