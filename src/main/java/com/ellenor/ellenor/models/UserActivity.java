/*
 * Describes one entry of an activity stream as a command type string plus a box, an account, a
 * follower account and a followed account, any of which may be null. Gson fills the fields from
 * the JSON keys in each SerializedName. Parcelling is handed to UserActivityParcelablePlease,
 * whose read order must match its write order. CREATOR builds an empty instance and lets that
 * helper fill it from the Parcel.
 */
package com.ellenor.ellenor.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.ellenor.ellenor.models.account.Account;
import com.ellenor.ellenor.models.box.Box;
import com.google.gson.annotations.SerializedName;
import com.hannesdorfmann.parcelableplease.annotation.ParcelablePlease;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

/**
 * Class representing a user activity in his activity stream.
 */
@ParcelablePlease
public class UserActivity implements Parcelable {
    @SerializedName("command_type")
    protected String mCommandType;

    /**
     * The box is parsed from the JSON key "ellenor", not "box", so changing either the key or this
     * annotation stops the field from being filled.
     */
    @SerializedName("ellenor")
    protected Box mBox;

    @SerializedName("account")
    protected Account mAccount;

    @SerializedName("follower_account")
    protected Account mFollowerAccount;

    @SerializedName("followed_account")
    protected Account mFollowedAccount;

    // Getters

    public String getCommandType() {
        return mCommandType;
    }

    public void setCommandType(String commandType) {
        mCommandType = commandType;
    }

    public Box getBox() {
        return mBox;
    }

    public void setBox(Box box) {
        mBox = box;
    }

    public Account getAccount() {
        return mAccount;
    }

    public void setAccount(Account account) {
        mAccount = account;
    }

    public Account getFollowerAccount() {
        return mFollowerAccount;
    }

    public void setFollowerAccount(Account followerAccount) {
        mFollowerAccount = followerAccount;
    }

    public Account getFollowedAccount() {
        return mFollowedAccount;
    }

    public void setFollowedAccount(Account followedAccount) {
        mFollowedAccount = followedAccount;
    }

    //endregion

    @Override
    public String toString() {
        // Builds the text by reflection over every field, appending the nested Box and Account
        // values through their own toString.
        return ReflectionToStringBuilder.toString(this);
    }

    //region Parcelable

    public static final Creator<UserActivity> CREATOR = new Creator<UserActivity>() {
        @Override
        public UserActivity createFromParcel(Parcel source) {
            // The implicit no-argument constructor leaves every field null until readFromParcel
            // overwrites them.
            UserActivity target = new UserActivity();
            UserActivityParcelablePlease.readFromParcel(target, source);
            return target;
        }

        @Override
        public UserActivity[] newArray(int size) {
            return new UserActivity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        UserActivityParcelablePlease.writeToParcel(this, dest, flags);
    }

    //endregion
}
