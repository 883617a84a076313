/*
 * Holds a postal address as four strings that Gson fills from the JSON keys street, zip, city and
 * country. The class is a Parcelable so it can pass between Android components: parcel reading and
 * writing go through the generated AddressParcelablePlease helper, and toString lists every field
 * by reflection.
 */
package com.ellenor.ellenor.models;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;
import com.hannesdorfmann.parcelableplease.annotation.ParcelablePlease;
import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

/**
 * The annotation has the ParcelablePlease processor generate the AddressParcelablePlease helper
 * used below from this class's fields.
 */
@ParcelablePlease
public class Address implements Parcelable {

    /**
     * The SerializedName keys are the JSON names, so renaming a Java field leaves the wire format
     * unchanged.
     */
    @SerializedName("street")
    protected String mStreet;
    @SerializedName("zip")
    protected String mZip;
    @SerializedName("city")
    protected String mCity;
    /**
     * A plain string, not a Country object.
     */
    @SerializedName("country")
    protected String mCountry;

    public String getStreet() {
        return mStreet;
    }

    public void setStreet(String street) {
        mStreet = street;
    }

    public String getZip() {
        return mZip;
    }

    public void setZip(String zip) {
        mZip = zip;
    }

    public String getCity() {
        return mCity;
    }

    public void setCity(String city) {
        mCity = city;
    }

    public String getCountry() {
        return mCountry;
    }

    public void setCountry(String country) {
        mCountry = country;
    }

    @Override
    public String toString() {
        // Reflection lists every field, so new fields appear here with no change.
        return ReflectionToStringBuilder.toString(this);
    }

    public static final Creator<Address> CREATOR = new Creator<Address>() {
        // Starts from an empty Address and lets the helper read the fields back in the order
        // writeToParcel wrote them.
        public Address createFromParcel(Parcel source) {
            Address target = new Address();
            AddressParcelablePlease.readFromParcel(target, source);
            return target;
        }

        public Address[] newArray(int size) {
            return new Address[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        AddressParcelablePlease.writeToParcel(this, dest, flags);
    }
}
