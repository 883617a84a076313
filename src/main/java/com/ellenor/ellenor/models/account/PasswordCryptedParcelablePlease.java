/*
 * Copies the one string field of a PasswordCrypted into a Parcel and back into an existing
 * instance. A null value round-trips as null.
 */
package com.ellenor.ellenor.models.account;

import android.os.Parcel;

public class PasswordCryptedParcelablePlease {

    public static void writeToParcel(PasswordCrypted source, Parcel parcel, int flags) {
        parcel.writeString(source.mPassword);
    }

    public static void readFromParcel(PasswordCrypted target, Parcel parcel) {
        target.mPassword = parcel.readString();
    }
}
