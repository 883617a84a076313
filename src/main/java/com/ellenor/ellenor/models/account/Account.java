/*
 * Holds a user account as parsed from JSON: email, first and last names, uid, username and avatar
 * URL. getFullName joins the names and tolerates nulls, and compareTo orders accounts by username
 * without regard to case. Parcel conversion runs through the generated AccountParcelablePlease
 * helper, and toString prints every field by reflection.
 */
package com.ellenor.ellenor.models.account;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;
import com.hannesdorfmann.parcelableplease.annotation.ParcelablePlease;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

@ParcelablePlease
public class Account implements Parcelable, Comparable<Account> {

    @SerializedName("email")
    protected String mEmail;
    @SerializedName("first_name")
    protected String mFirstName;
    @SerializedName("last_name")
    protected String mLastName;
    /**
     * equals and hashCode are not overridden, so two Account objects with the same uid are still
     * different objects in sets and maps.
     */
    @SerializedName("uid")
    protected String mUid;
    @SerializedName("username")
    protected String mUserName;
    @SerializedName("avatar_url")
    protected String mAvatarPicUrl;

    public String getEmail() {
        return mEmail;
    }

    public void setEmail(String email) {
        mEmail = email;
    }

    public String getFirstName() {
        return mFirstName;
    }

    public void setFirstName(String firstName) {
        mFirstName = firstName;
    }

    public String getLastName() {
        return mLastName;
    }

    public void setLastName(String lastName) {
        mLastName = lastName;
    }

    public String getUid() {
        return mUid;
    }

    public void setUid(String uid) {
        mUid = uid;
    }

    public String getUserName() {
        return mUserName;
    }

    public void setUserName(String userName) {
        mUserName = userName;
    }

    public String getAvatarPicUrl() {
        return mAvatarPicUrl;
    }

    public void setAvatarPicUrl(String avatarPicUrl) {
        mAvatarPicUrl = avatarPicUrl;
    }

    /**
     * First and last names, joined by a space; a missing one is left out.
     */
    public String getFullName() {
        // defaultString turns null into "", and trim drops the space left over when one side is
        // empty: "Ann" + " " + "" gives "Ann", and two null names give "". Trim also strips spaces
        // at the outer ends of the names themselves.
        return StringUtils.trim(StringUtils.defaultString(mFirstName) + " " + StringUtils.defaultString(mLastName));
    }

    /**
     * Accounts sort by username, case aside.
     */
    @Override
    public int compareTo(Account another) {
        // compareIgnoreCase puts a null username before any other, and two nulls compare as 0;
        // "bob" and "Bob" also compare as 0. The other account itself must not be null.
        return StringUtils.compareIgnoreCase(mUserName, another.getUserName());
    }

    @Override
    public String toString() {
        return ReflectionToStringBuilder.toString(this);
    }

    public static final Creator<Account> CREATOR = new Creator<Account>() {
        public Account createFromParcel(Parcel source) {
            // Starts from an empty Account and lets the helper read the fields back in the order
            // writeToParcel wrote them.
            Account target = new Account();
            AccountParcelablePlease.readFromParcel(target, source);
            return target;
        }

        public Account[] newArray(int size) {
            return new Account[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        AccountParcelablePlease.writeToParcel(this, dest, flags);
    }
}
