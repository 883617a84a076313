/*
 * Copies the six string fields of an Account into a Parcel and back, in one fixed order.
 * readFromParcel fills an instance the caller has already created, so it must read a parcel that
 * writeToParcel produced.
 */
package com.ellenor.ellenor.models.account;

import android.os.Parcel;

public class AccountParcelablePlease {

    public static void writeToParcel(Account source, Parcel parcel, int flags) {
        parcel.writeString(source.mEmail);
        parcel.writeString(source.mFirstName);
        parcel.writeString(source.mLastName);
        parcel.writeString(source.mUid);
        parcel.writeString(source.mUserName);
        parcel.writeString(source.mAvatarPicUrl);
    }

    public static void readFromParcel(Account target, Parcel parcel) {
        target.mEmail = parcel.readString();
        target.mFirstName = parcel.readString();
        target.mLastName = parcel.readString();
        target.mUid = parcel.readString();
        target.mUserName = parcel.readString();
        target.mAvatarPicUrl = parcel.readString();
    }
}
