package com.ellenor.ellenor.gui.views.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import com.ellenor.ellenor.utils.StringUtils;
import com.hannesdorfmann.parcelableplease.annotation.ParcelablePlease;

/**
 * A country of the chooser: its ISO 3166 code, its phone prefix (e.g. "+33") and its flag.
 * Countries sort by their name in the device's language, then by code.
 */
@ParcelablePlease
public class Country implements Parcelable, Comparable<Country> {
    protected int mFlagResId;
    protected String mPrefix;
    protected String mCountryCode;

    /**
     * Needed by CREATOR, which fills the fields from the parcel afterwards. Until then every field
     * is null or 0.
     */
    public Country() {
    }

    public Country(String countryCode, String prefix, int flagResId) {
        mCountryCode = countryCode;
        mPrefix = prefix;
        mFlagResId = flagResId;
    }

    public String getCountryCode() {
        return mCountryCode;
    }

    public String getPrefix() {
        return mPrefix;
    }

    /**
     * 0 when the country has no flag picture.
     */
    public int getFlagResId() {
        return mFlagResId;
    }

    @Override
    public int compareTo(@NonNull Country other) {
        // Names come from StringUtils.getCountryName, so the order follows the shown name and not
        // the code. Case is ignored, so names that differ only in case fall through to the code.
        int byName = StringUtils.getCountryName(mCountryCode).compareToIgnoreCase(StringUtils.getCountryName(other.mCountryCode));
        // The code tie-break makes compareTo return 0 exactly when equals is true, so sorted sets
        // and sorting agree with equality.
        return byName != 0 ? byName : mCountryCode.compareTo(other.mCountryCode);
    }

    @Override
    public boolean equals(Object o) {
        // Prefix and flag are ignored: two entries with the same code are equal, so a Set keeps
        // only one of them.
        return o instanceof Country && mCountryCode.equals(((Country) o).mCountryCode);
    }

    @Override
    public int hashCode() {
        // Hashes the code alone, to match equals.
        return mCountryCode.hashCode();
    }

    @Override
    public String toString() {
        // Gives, e.g., "FR +33".
        return mCountryCode + " " + mPrefix;
    }

    //region Parcelable

    public static final Creator<Country> CREATOR = new Creator<Country>() {
        @Override
        public Country createFromParcel(Parcel source) {
            Country target = new Country();
            CountryParcelablePlease.readFromParcel(target, source);
            return target;
        }

        @Override
        public Country[] newArray(int size) {
            return new Country[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        CountryParcelablePlease.writeToParcel(this, dest, flags);
    }

    //endregion
}
