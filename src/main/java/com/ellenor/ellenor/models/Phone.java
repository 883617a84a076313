/*
 * Holds a country code and a full international number. Gson fills them from the keys in each
 * SerializedName, and PhoneParcelablePlease carries them across Parcels. The number can be set
 * directly or built from a prefix and a locally typed suffix, and isValid checks the stored number
 * against Android's phone pattern.
 */
package com.ellenor.ellenor.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Patterns;

import com.google.gson.annotations.SerializedName;
import com.hannesdorfmann.parcelableplease.annotation.ParcelablePlease;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

/**
 * Class representing a phone number with its country code.
 */
@ParcelablePlease
public class Phone implements Parcelable {
    @SerializedName("country_code")
    protected String mCountryCode;

    @SerializedName("number")
    protected String mInternationalNumber;

    public Phone() {
    }

    public Phone(String countryCode, String internationalNumber) {
        mCountryCode = countryCode;
        mInternationalNumber = internationalNumber;
    }

    // region Getters

    public String getCountryCode() {
        return mCountryCode;
    }

    public void setCountryCode(String countryCode) {
        mCountryCode = countryCode;
    }

    public String getInternationalNumber() {
        return mInternationalNumber;
    }

    /**
     * Removes one leading zero from the suffix, then the prefix if the suffix still starts with
     * it, and joins the prefix to what remains. With prefix "+33", both "0612" and "+33612" become
     * "+33612".
     */
    public void setInternationalNumber(String prefix, String suffix) {
        String suffixCorrected = StringUtils.removeStart(suffix, "0");
        suffixCorrected = StringUtils.removeStart(suffixCorrected, prefix);
        mInternationalNumber = prefix + suffixCorrected;
    }

    public void setInternationalNumber(String internationalNumber) {
        mInternationalNumber = internationalNumber;
    }

    //endregion

    @Override
    public String toString() {
        return ReflectionToStringBuilder.toString(this);
    }

    // region validation

    public boolean isValid() {
        // A null number is invalid; otherwise the whole string, not just part of it, must match
        // Patterns.PHONE.
        return getInternationalNumber() != null && Patterns.PHONE.matcher(getInternationalNumber()).matches();
    }

    //endregion

    //region Parcelable

    public static final Creator<Phone> CREATOR = new Creator<Phone>() {
        @Override
        public Phone createFromParcel(Parcel source) {
            Phone target = new Phone();
            PhoneParcelablePlease.readFromParcel(target, source);
            return target;
        }

        @Override
        public Phone[] newArray(int size) {
            return new Phone[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        PhoneParcelablePlease.writeToParcel(this, dest, flags);
    }

    //endregion
}
