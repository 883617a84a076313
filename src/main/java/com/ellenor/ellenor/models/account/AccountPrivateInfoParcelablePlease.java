/*
 * Writes an AccountPrivateInfo to a Parcel and reads it back. The six Account strings come first,
 * then birth date and role go by Java serialization, and phone and address go as nested
 * Parcelables. It repeats the base fields itself rather than calling the Account helper, so both
 * methods here must list the fields in the same order.
 */
package com.ellenor.ellenor.models.account;

import android.os.Parcel;

import com.ellenor.ellenor.models.Address;
import com.ellenor.ellenor.models.Phone;

import org.joda.time.LocalDate;

public class AccountPrivateInfoParcelablePlease {

    public static void writeToParcel(AccountPrivateInfo source, Parcel parcel, int flags) {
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
    }

    public static void readFromParcel(AccountPrivateInfo target, Parcel parcel) {
        target.mEmail = parcel.readString();
        target.mFirstName = parcel.readString();
        target.mLastName = parcel.readString();
        target.mUid = parcel.readString();
        target.mUserName = parcel.readString();
        target.mAvatarPicUrl = parcel.readString();
        target.mBirthDate = (LocalDate) parcel.readSerializable();
        // Each nested object is read with its own class's loader so the parcel can create it. A
        // null written above reads back as null.
        target.mPhoneNumber = (Phone) parcel.readParcelable(Phone.class.getClassLoader());
        target.mAddress = (Address) parcel.readParcelable(Address.class.getClassLoader());
        target.mRole = (AccountPrivateInfo.Role) parcel.readSerializable();
    }
}
