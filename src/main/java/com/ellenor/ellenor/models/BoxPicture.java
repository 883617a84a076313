/*
 * Holds an image URL, a caption and a web URL. Gson fills them from the JSON keys named in each
 * SerializedName, and the object can cross an Android Parcel. Writing is handed to
 * BoxPictureParcelablePlease. CREATOR rebuilds an object by running that helper's readFromParcel
 * on a fresh empty instance, so both directions share one field order.
 */
package com.ellenor.ellenor.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.hannesdorfmann.parcelableplease.annotation.ParcelablePlease;

/**
 * Class representing a picture with a caption and a web link.
 */
@ParcelablePlease
public class BoxPicture implements Parcelable {
    @SerializedName("image_url")
    protected String mImageUrl;

    @SerializedName("caption")
    protected String mCaption;

    @SerializedName("web_url")
    protected String mWebUrl;

    /**
     * No-argument constructor used by CREATOR before the fields are read back from the Parcel; all
     * three fields start as null until then.
     */
    public BoxPicture(){}

    public BoxPicture(String imageUrl, String caption, String webUrl) {
        mImageUrl = imageUrl;
        mCaption = caption;
        mWebUrl = webUrl;
    }

    public void setImageUrl(String imageUrl) {
        mImageUrl = imageUrl;
    }

    public void setCaption(String caption) {
        mCaption = caption;
    }

    public void setWebUrl(String webUrl) {
        mWebUrl = webUrl;
    }

    // region Getters

    public String getImageUrl() {
        return mImageUrl;
    }

    public String getCaption() {
        return mCaption;
    }

    public String getWebUrl() {
        return mWebUrl;
    }

    // endregion

    //region Parcelable

    public static final Creator<BoxPicture> CREATOR = new Creator<BoxPicture>() {
        @Override
        public BoxPicture createFromParcel(Parcel source) {
            BoxPicture target = new BoxPicture();
            BoxPictureParcelablePlease.readFromParcel(target, source);
            return target;
        }

        @Override
        public BoxPicture[] newArray(int size) {
            return new BoxPicture[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero tells Android that the parcelled content holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        BoxPictureParcelablePlease.writeToParcel(this, dest, flags);
    }

    //endregion

}
