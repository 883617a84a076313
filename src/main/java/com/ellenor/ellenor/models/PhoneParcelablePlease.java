package com.ellenor.ellenor.models;

import android.os.Parcel;

/**
 * Class for creating Parcel implementation for an {@link Phone} object.
 */
public class PhoneParcelablePlease {
    public static void writeToParcel(Phone phone, Parcel dest, int flags) {
        dest.writeString(phone.mCountryCode);
        dest.writeString(phone.mInternationalNumber);
    }

    /**
     * Country code is read before the number, as written; swapping them would mix up the two
     * strings.
     */
    public static void readFromParcel(Phone phone, Parcel in) {
        phone.mCountryCode = in.readString();
        phone.mInternationalNumber = in.readString();
    }
}
