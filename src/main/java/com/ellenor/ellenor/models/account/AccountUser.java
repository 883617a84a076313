/*
 * Extends the private account data with four counters and a Facebook id, all read from JSON by
 * Gson keys. It is Parcelable on its own terms: writeToParcel and CREATOR go through
 * AccountUserParcelablePlease, which writes every inherited field along with these, so the
 * parent's parceling code is not called. A counter missing from the JSON keeps Java's default of
 * 0.
 */
package com.ellenor.ellenor.models.account;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.hannesdorfmann.parcelableplease.annotation.ParcelablePlease;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

@ParcelablePlease
public class AccountUser extends AccountPrivateInfo implements Parcelable {

    @SerializedName("ellenor_opened_count")
    protected int mOpenedBoxCount;
    @SerializedName("ellenor_created_count")
    protected int mCreatedBoxCount;
    @SerializedName("followers_count")
    protected int mFollowersCount;
    @SerializedName("following_count")
    protected int mFollowingCount;
    @SerializedName("facebook_id")
    protected String mFacebookId;

    public int getOpenedBoxCount() {
        return mOpenedBoxCount;
    }

    public void setOpenedBoxCount(int openedBoxCount) {
        mOpenedBoxCount = openedBoxCount;
    }

    public int getCreatedBoxCount() {
        return mCreatedBoxCount;
    }

    public void setCreatedBoxCount(int createdBoxCount) {
        mCreatedBoxCount = createdBoxCount;
    }

    public int getFollowersCount() {
        return mFollowersCount;
    }

    public void setFollowersCount(int followersCount) {
        mFollowersCount = followersCount;
    }

    public int getFollowingCount() {
        return mFollowingCount;
    }

    public void setFollowingCount(int followingCount) {
        mFollowingCount = followingCount;
    }

    public String getFacebookId() {
        return mFacebookId;
    }

    public void setFacebookId(String facebookId) {
        mFacebookId = facebookId;
    }

    @Override
    public String toString() {
        return ReflectionToStringBuilder.toString(this);
    }

    /**
     * Declared again here because Android looks up CREATOR by name on the concrete class, and the
     * inherited one would build an AccountPrivateInfo instead.
     */
    public static final Creator<AccountUser> CREATOR = new Creator<AccountUser>() {
        public AccountUser createFromParcel(Parcel source) {
            AccountUser target = new AccountUser();
            AccountUserParcelablePlease.readFromParcel(target, source);
            return target;
        }

        public AccountUser[] newArray(int size) {
            return new AccountUser[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Overrides the parent so the counters and Facebook id are written too. The helper's write
     * order must match its reader.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        AccountUserParcelablePlease.writeToParcel(this, dest, flags);
    }
}
