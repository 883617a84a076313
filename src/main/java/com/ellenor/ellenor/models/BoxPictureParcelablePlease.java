/*
 * Writes a BoxPicture's image URL, caption and web URL to a Parcel as strings, and reads them back
 * in that same order into a given instance, overwriting its fields.
 */
package com.ellenor.ellenor.models;

import android.os.Parcel;

/**
 * Class for creating Parcel implementation for an {@link BoxPicture} object.
 */
public class BoxPictureParcelablePlease {
    public static void writeToParcel(BoxPicture boxPicture, Parcel dest, int flags) {
        dest.writeString(boxPicture.mImageUrl);
        dest.writeString(boxPicture.mCaption);
        dest.writeString(boxPicture.mWebUrl);
    }

    public static void readFromParcel(BoxPicture boxPicture, Parcel in) {
        boxPicture.mImageUrl = in.readString();
        boxPicture.mCaption = in.readString();
        boxPicture.mWebUrl = in.readString();
    }
}
