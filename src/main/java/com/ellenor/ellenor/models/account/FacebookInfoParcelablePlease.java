/*
 * Writes a FacebookInfo's id and then its token as two strings, and reads them back into an
 * existing instance in the same order.
 */
package com.ellenor.ellenor.models.account;

import android.os.Parcel;

public class FacebookInfoParcelablePlease {

    public static void writeToParcel(FacebookInfo source, Parcel parcel, int flags) {
        parcel.writeString(source.mFacebookId);
        parcel.writeString(source.mFacebookToken);
    }

    public static void readFromParcel(FacebookInfo target, Parcel parcel) {
        target.mFacebookId = parcel.readString();
        target.mFacebookToken = parcel.readString();
    }
}
