/*
 * Wraps one password string, which Gson reads and writes under the JSON key password. The object
 * moves between Android components as a Parcelable through the generated
 * PasswordCryptedParcelablePlease helper.
 */
package com.ellenor.ellenor.models.account;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;
import com.hannesdorfmann.parcelableplease.annotation.ParcelablePlease;
import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

@ParcelablePlease
public class PasswordCrypted implements Parcelable {

    @SerializedName("password")
    protected String mPassword;

    public String getPassword() {
        return mPassword;
    }

    public void setPassword(String password) {
        mPassword = password;
    }

    /**
     * CREATOR needs this empty constructor, because the helper fills the field only after the
     * object exists.
     */
    public PasswordCrypted() {
    }

    /**
     * Stores the string as given; no hashing or encoding happens in this class.
     */
    public PasswordCrypted(String password) {
        mPassword = password;
    }

    @Override
    public String toString() {
        return ReflectionToStringBuilder.toString(this);
    }

    public static final Creator<PasswordCrypted> CREATOR = new Creator<PasswordCrypted>() {
        // Reads back the single field that writeToParcel wrote, into a fresh instance made by the
        // empty constructor.
        public PasswordCrypted createFromParcel(Parcel source) {
            PasswordCrypted target = new PasswordCrypted();
            PasswordCryptedParcelablePlease.readFromParcel(target, source);
            return target;
        }

        public PasswordCrypted[] newArray(int size) {
            return new PasswordCrypted[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        PasswordCryptedParcelablePlease.writeToParcel(this, dest, flags);
    }
}
