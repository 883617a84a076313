/*
 * Holds a Facebook id and auth token, mapped from the JSON keys id and auth_token, and is
 * Parcelable through FacebookInfoParcelablePlease. The no-argument constructor lets CREATOR, and
 * Gson, build an empty instance that the helper or parser then fills.
 */
package com.ellenor.ellenor.models.account;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.hannesdorfmann.parcelableplease.annotation.ParcelablePlease;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

@ParcelablePlease
public class FacebookInfo implements Parcelable {

    @SerializedName("id")
    protected String mFacebookId;
    @SerializedName("auth_token")
    protected String mFacebookToken;

    public FacebookInfo() {
    }

    /**
     * Sets both values at once. Either may be null, which parcels and reads back as null.
     */
    public FacebookInfo(String facebookId, String facebookToken) {
        mFacebookId = facebookId;
        mFacebookToken = facebookToken;
    }

    public String getFacebookId() {
        return mFacebookId;
    }

    public void setFacebookId(String facebookId) {
        mFacebookId = facebookId;
    }

    public String getFacebookToken() {
        return mFacebookToken;
    }

    public void setFacebookToken(String facebookToken) {
        mFacebookToken = facebookToken;
    }

    @Override
    public String toString() {
        return ReflectionToStringBuilder.toString(this);
    }

    public static final Creator<FacebookInfo> CREATOR = new Creator<FacebookInfo>() {
        public FacebookInfo createFromParcel(Parcel source) {
            FacebookInfo target = new FacebookInfo();
            FacebookInfoParcelablePlease.readFromParcel(target, source);
            return target;
        }

        public FacebookInfo[] newArray(int size) {
            return new FacebookInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the id and then the token; CREATOR reads them back in that same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        FacebookInfoParcelablePlease.writeToParcel(this, dest, flags);
    }
}
