/*
 * Stores a UserBoxStatus as two bytes, opened then liked, each 1 for true and 0 for false, and
 * reads them back in that order; any byte other than 1 reads as false.
 */
package com.ellenor.ellenor.models.box;

import android.os.Parcel;

public class UserBoxStatusParcelablePlease {

    public static void writeToParcel(BoxUser.UserBoxStatus instance, Parcel dest, int flags) {
        dest.writeByte((byte) (instance.mIsOpened ? 1 : 0));
        dest.writeByte((byte) (instance.mIsLiked ? 1 : 0));
    }

    public static void readFromParcel(BoxUser.UserBoxStatus instance, Parcel source) {
        instance.mIsOpened = source.readByte() == 1;
        instance.mIsLiked = source.readByte() == 1;
    }

}
