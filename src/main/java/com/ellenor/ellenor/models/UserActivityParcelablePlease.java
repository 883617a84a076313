/*
 * Writes a UserActivity to a Parcel as its command type string followed by four nested
 * Parcelables, then reads them back in the same sequence into an existing instance.
 */
package com.ellenor.ellenor.models;

import android.os.Parcel;

import com.ellenor.ellenor.models.account.Account;
import com.ellenor.ellenor.models.box.Box;

/**
 * Class for creating Parcel implementation for an {@link UserActivity} object.
 */
public class UserActivityParcelablePlease {
    public static void writeToParcel(UserActivity userActivity, Parcel dest, int flags) {
        dest.writeString(userActivity.mCommandType);
        dest.writeParcelable(userActivity.mBox, flags);
        dest.writeParcelable(userActivity.mAccount, flags);
        dest.writeParcelable(userActivity.mFollowerAccount, flags);
        dest.writeParcelable(userActivity.mFollowedAccount, flags);
    }

    public static void readFromParcel(UserActivity userActivity, Parcel in) {
        userActivity.mCommandType = in.readString();
        // Each nested read uses its type's class loader so the Parcel can find that class. The
        // three Account reads must keep the write order, because they share a type and would swap
        // without any error.
        userActivity.mBox = in.readParcelable(Box.class.getClassLoader());
        userActivity.mAccount = in.readParcelable(Account.class.getClassLoader());
        userActivity.mFollowerAccount = in.readParcelable(Account.class.getClassLoader());
        userActivity.mFollowedAccount = in.readParcelable(Account.class.getClassLoader());
    }
}
