/*
 * Copies an Owner's uid and username to and from a Parcel; readFromParcel must read the two
 * strings in the same order that writeToParcel wrote them.
 */
package com.ellenor.ellenor.models.owner;

import android.os.Parcel;

@SuppressWarnings("EmptyMethod")
public class OwnerParcelablePlease {

    public static void writeToParcel(Owner target, Parcel dest, int flags) {
        dest.writeString(target.mUid);
        dest.writeString(target.mUsername);
    }

    public static void readFromParcel(Owner target, Parcel in) {
        target.mUid = in.readString();
        target.mUsername = in.readString();
    }
}
