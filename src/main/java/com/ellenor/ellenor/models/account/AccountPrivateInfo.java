/*
 * Adds birth date, phone, address and role to the Account fields, and names each one for JSON
 * through Gson keys. Parceling goes through AccountPrivateInfoParcelablePlease: writeToParcel
 * hands the object to its writer, and CREATOR builds an empty instance and lets its reader fill
 * every field, so both sides share one field order.
 */
package com.ellenor.ellenor.models.account;

import android.os.Parcel;
import android.os.Parcelable;

import com.ellenor.ellenor.models.Address;
import com.ellenor.ellenor.models.Phone;
import com.google.gson.annotations.SerializedName;
import com.hannesdorfmann.parcelableplease.annotation.ParcelablePlease;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.joda.time.LocalDate;

@ParcelablePlease
public class AccountPrivateInfo extends Account implements Parcelable {

    /**
     * Gson reads and writes these constants as the lowercase strings given, e.g. JSON "team"
     * becomes TEAM. In a Parcel the enum travels through Java serialization instead.
     */
    public enum Role {
        @SerializedName("user")
        USER,
        @SerializedName("team")
        TEAM,
        @SerializedName("admin")
        ADMIN
    }

    @SerializedName("birth_date")
    protected LocalDate mBirthDate;
    @SerializedName("phone")
    protected Phone mPhoneNumber;
    @SerializedName("address")
    protected Address mAddress;
    @SerializedName("role")
    protected Role mRole;

    public LocalDate getBirthDate() {
        return mBirthDate;
    }

    public void setBirthDate(LocalDate birthDate) {
        mBirthDate = birthDate;
    }

    public Phone getPhoneNumber() {
        return mPhoneNumber;
    }

    public void setPhoneNumber(Phone phoneNumber) {
        mPhoneNumber = phoneNumber;
    }

    public Address getAddress() {
        return mAddress;
    }

    public void setAddress(Address address) {
        mAddress = address;
    }

    public Role getRole() {
        return mRole;
    }

    public void setRole(Role role) {
        mRole = role;
    }

    /**
     * Lists every non-static field by reflection, including those declared in Account, so new
     * fields appear here without edits.
     */
    @Override
    public String toString() {
        return ReflectionToStringBuilder.toString(this);
    }

    public static final Creator<AccountPrivateInfo> CREATOR = new Creator<AccountPrivateInfo>() {
        public AccountPrivateInfo createFromParcel(Parcel source) {
            AccountPrivateInfo target = new AccountPrivateInfo();
            AccountPrivateInfoParcelablePlease.readFromParcel(target, source);
            return target;
        }

        public AccountPrivateInfo[] newArray(int size) {
            return new AccountPrivateInfo[size];
        }
    };

    /**
     * Zero means the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        AccountPrivateInfoParcelablePlease.writeToParcel(this, dest, flags);
    }
}
