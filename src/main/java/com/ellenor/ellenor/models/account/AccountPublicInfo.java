/*
 * Adds creation and update timestamps to the Account fields, mapped from JSON through Gson keys,
 * and parcels them through AccountPublicInfoParcelablePlease. CREATOR starts from the no-argument
 * constructor and lets the helper set every field, so the object read back holds only what the
 * parcel carried.
 */
package com.ellenor.ellenor.models.account;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.hannesdorfmann.parcelableplease.annotation.ParcelablePlease;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.joda.time.DateTime;

@ParcelablePlease
public class AccountPublicInfo extends Account implements Parcelable {

    @SerializedName("created_on")
    protected DateTime mCreatedDate;
    @SerializedName("update_on")
    protected DateTime mUpdatedDate;

    public DateTime getCreatedDate() {
        return mCreatedDate;
    }

    public void setCreatedDate(DateTime createdDate) {
        mCreatedDate = createdDate;
    }

    public DateTime getUpdatedDate() {
        return mUpdatedDate;
    }

    public void setUpdatedDate(DateTime updatedDate) {
        mUpdatedDate = updatedDate;
    }

    @Override
    public String toString() {
        return ReflectionToStringBuilder.toString(this);
    }

    /**
     * Narrows the argument type to AccountPublicInfo and leaves the ordering entirely to Account's
     * compareTo.
     */
    public int compareTo(AccountPublicInfo accountPublicInfo) {
        return super.compareTo(accountPublicInfo);
    }

    /**
     * Android finds this static field by name when unparceling an AccountPublicInfo. newArray only
     * allocates, with every slot null.
     */
    public static final Creator<AccountPublicInfo> CREATOR = new Creator<AccountPublicInfo>() {
        public AccountPublicInfo createFromParcel(Parcel source) {
            AccountPublicInfo target = new AccountPublicInfo();
            AccountPublicInfoParcelablePlease.readFromParcel(target, source);
            return target;
        }

        public AccountPublicInfo[] newArray(int size) {
            return new AccountPublicInfo[size];
        }
    };

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        AccountPublicInfoParcelablePlease.writeToParcel(this, dest, flags);
    }
}
