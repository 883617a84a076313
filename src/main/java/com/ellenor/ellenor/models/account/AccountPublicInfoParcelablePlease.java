/*
 * Copies an AccountPublicInfo to and from a Parcel: the six Account strings come first, in the
 * same order as the other account helpers, then the two timestamps. Reads must follow the writes
 * one for one, since a Parcel stores no field names.
 */
package com.ellenor.ellenor.models.account;

import android.os.Parcel;

import org.joda.time.DateTime;

public class AccountPublicInfoParcelablePlease {

    public static void writeToParcel(AccountPublicInfo source, Parcel parcel, int flags) {
        parcel.writeString(source.mEmail);
        parcel.writeString(source.mFirstName);
        parcel.writeString(source.mLastName);
        parcel.writeString(source.mUid);
        parcel.writeString(source.mUserName);
        parcel.writeString(source.mAvatarPicUrl);
        // Joda DateTime is Serializable, so each timestamp, null included, goes through Java
        // serialization.
        parcel.writeSerializable(source.mCreatedDate);
        parcel.writeSerializable(source.mUpdatedDate);
    }

    public static void readFromParcel(AccountPublicInfo target, Parcel parcel) {
        target.mEmail = parcel.readString();
        target.mFirstName = parcel.readString();
        target.mLastName = parcel.readString();
        target.mUid = parcel.readString();
        target.mUserName = parcel.readString();
        target.mAvatarPicUrl = parcel.readString();
        target.mCreatedDate = (DateTime) parcel.readSerializable();
        target.mUpdatedDate = (DateTime) parcel.readSerializable();
    }
}
