/*
 * Copies an Address's street, zip, city and country strings into a Parcel and back into an
 * existing Address in one fixed order. readFromParcel must read in the order that writeToParcel
 * wrote, or the values land in the wrong fields.
 */
package com.ellenor.ellenor.models;

import android.os.Parcel;

/**
 * Class for creating Parcel implementation for an {@link Address} object.
 */
public class AddressParcelablePlease {
    public static void writeToParcel(Address address, Parcel dest, int flags) {
        dest.writeString(address.mStreet);
        dest.writeString(address.mZip);
        dest.writeString(address.mCity);
        dest.writeString(address.mCountry);
    }

    public static void readFromParcel(Address address, Parcel in) {
        address.mStreet = in.readString();
        address.mZip = in.readString();
        address.mCity = in.readString();
        address.mCountry = in.readString();
    }
}
