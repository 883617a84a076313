/*
 * Writes an AccountUser to a Parcel and reads it back in one flat sequence: the six Account
 * strings, the four AccountPrivateInfo fields, then the four counters and the Facebook id. It
 * repeats the order used by AccountPrivateInfoParcelablePlease rather than calling it, so a field
 * added to either base class must be added here in the same slot of both methods.
 */
package com.ellenor.ellenor.models.account;

import android.os.Parcel;

import com.ellenor.ellenor.models.Address;
import com.ellenor.ellenor.models.Phone;

import org.joda.time.LocalDate;

public class AccountUserParcelablePlease {

    public static void writeToParcel(AccountUser source, Parcel parcel, int flags) {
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
        // Counters go out as raw ints with no marker, so a reader that skips or reorders one
        // shifts every later value. For example, the followers count would land in the created
        // count.
        parcel.writeInt(source.mOpenedBoxCount);
        parcel.writeInt(source.mCreatedBoxCount);
        parcel.writeInt(source.mFollowersCount);
        parcel.writeInt(source.mFollowingCount);
        parcel.writeString(source.mFacebookId);
    }

    public static void readFromParcel(AccountUser target, Parcel parcel) {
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
        target.mOpenedBoxCount = parcel.readInt();
        target.mCreatedBoxCount = parcel.readInt();
        target.mFollowersCount = parcel.readInt();
        target.mFollowingCount = parcel.readInt();
        target.mFacebookId = parcel.readString();
    }
}
