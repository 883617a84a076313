/*
 * Carries the data for creating an account: the private account fields plus a password and
 * Facebook credentials, keyed for JSON by Gson. Parceling goes through NewAccountParcelablePlease,
 * which writes both nested objects as Parcelables after the inherited fields.
 */
package com.ellenor.ellenor.models.account;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.hannesdorfmann.parcelableplease.annotation.ParcelablePlease;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

@ParcelablePlease
public class NewAccount extends AccountPrivateInfo implements Parcelable{

    @SerializedName("password")
    protected PasswordCrypted mPassword;
    @SerializedName("facebook")
    protected FacebookInfo mFacebookInfo;

    public PasswordCrypted getPassword() {
        return mPassword;
    }

    /**
     * Takes the plain string and stores a new PasswordCrypted built from it, so the getter returns
     * that wrapper, not the string passed in. Each call replaces the previous wrapper.
     */
    public void setPassword(String password) {
        mPassword = new PasswordCrypted(password);
    }

    public FacebookInfo getFacebookInfo() {
        return mFacebookInfo;
    }

    public void setFacebookInfo(FacebookInfo facebookInfo){
        mFacebookInfo =facebookInfo;
    }

    @Override
    public String toString() {
        return ReflectionToStringBuilder.toString(this);
    }

    /**
     * Has its own CREATOR so that unparceling yields a NewAccount with its password and Facebook
     * info, not the inherited AccountPrivateInfo.
     */
    public static final Creator<NewAccount> CREATOR = new Creator<NewAccount>() {
        public NewAccount createFromParcel(Parcel source) {
            NewAccount target = new NewAccount();
            NewAccountParcelablePlease.readFromParcel(target, source);
            return target;
        }

        public NewAccount[] newArray(int size) {
            return new NewAccount[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        NewAccountParcelablePlease.writeToParcel(this, dest, flags);
    }
}
