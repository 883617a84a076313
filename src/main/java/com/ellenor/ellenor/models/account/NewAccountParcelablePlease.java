/*
 * Parcels a NewAccount as one flat sequence: the six Account strings, the four AccountPrivateInfo
 * fields in that helper's order, then the password and Facebook info as nested Parcelables.
 * readFromParcel must mirror writeToParcel exactly, since each read takes whatever the matching
 * write put in that position.
 */
package com.ellenor.ellenor.models.account;

import android.os.Parcel;

import com.ellenor.ellenor.models.Address;
import com.ellenor.ellenor.models.Phone;

import org.joda.time.LocalDate;

public class NewAccountParcelablePlease {

    public static void writeToParcel(NewAccount source, Parcel parcel, int flags) {
        parcel.writeString(source.mEmail);
        parcel.writeString(source.mFirstName);
        parcel.writeString(source.mLastName);
        parcel.writeString(source.mUid);
        parcel.writeString(source.mUserName);
        parcel.writeString(source.mAvatarPicUrl);
        parcel.writeSerializable(source.mBirthDate);
        parcel.writeParcelable(source.mPhoneNumber, flags);
        parcel.writeParcelable(source.mAddress, flags);
        parcel.writeSerializable(source.mRole);
        // writeParcelable records the object's class name before its data and passes flags on to
        // the nested writeToParcel. A null password or null Facebook info is written as a null
        // marker.
        parcel.writeParcelable(source.mPassword, flags);
        parcel.writeParcelable(source.mFacebookInfo, flags);
    }

    public static void readFromParcel(NewAccount target, Parcel parcel) {
        target.mEmail = parcel.readString();
        target.mFirstName = parcel.readString();
        target.mLastName = parcel.readString();
        target.mUid = parcel.readString();
        target.mUserName = parcel.readString();
        target.mAvatarPicUrl = parcel.readString();
        target.mBirthDate = (LocalDate) parcel.readSerializable();
        target.mPhoneNumber = (Phone) parcel.readParcelable(Phone.class.getClassLoader());
        target.mAddress = (Address) parcel.readParcelable(Address.class.getClassLoader());
        target.mRole = (AccountPrivateInfo.Role) parcel.readSerializable();
        // Each nested object is resolved through its own class's loader, so app classes can be
        // found by the name recorded when writing.
        target.mPassword = (PasswordCrypted) parcel.readParcelable(PasswordCrypted.class.getClassLoader());
        target.mFacebookInfo = (FacebookInfo) parcel.readParcelable(FacebookInfo.class.getClassLoader());
    }
}
