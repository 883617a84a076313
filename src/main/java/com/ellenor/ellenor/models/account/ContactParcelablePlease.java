/*
 * Copies a Contact's email, first name and last name to a Parcel and back, in that order.
 * readString returns null where null was written, so missing names survive the round trip.
 */
package com.ellenor.ellenor.models.account;

import android.os.Parcel;

public class ContactParcelablePlease {

    public static void writeToParcel(Contact source, Parcel parcel, int flags) {
        parcel.writeString(source.mEmail);
        parcel.writeString(source.mFirstName);
        parcel.writeString(source.mLastName);
    }

    public static void readFromParcel(Contact target, Parcel parcel) {
        target.mEmail = parcel.readString();
        target.mFirstName = parcel.readString();
        target.mLastName = parcel.readString();
    }
}
