/*
 * Holds a contact's email, first name and last name. Gson fills these from the JSON keys email,
 * first_name and last_name. The object travels between Android components as a Parcelable, with
 * the field copying handed to ContactParcelablePlease, which the @ParcelablePlease annotation
 * generates from these fields.
 */
package com.ellenor.ellenor.models.account;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;
import com.hannesdorfmann.parcelableplease.annotation.ParcelablePlease;
import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

@ParcelablePlease
public class Contact implements Parcelable {

    /**
     * The fields stay protected rather than private so that the generated helper in this package
     * can read and write them directly.
     */
    @SerializedName("email")
    protected String mEmail;
    @SerializedName("first_name")
    protected String mFirstName;
    @SerializedName("last_name")
    protected String mLastName;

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

    @Override
    public String toString() {
        return ReflectionToStringBuilder.toString(this);
    }

    /**
     * Rebuilds a Contact by starting from an empty instance and letting the helper fill the fields
     * in the order that writeToParcel stored them.
     */
    public static final Creator<Contact> CREATOR = new Creator<Contact>() {
        public Contact createFromParcel(Parcel source) {
            Contact target = new Contact();
            ContactParcelablePlease.readFromParcel(target, source);
            return target;
        }

        public Contact[] newArray(int size) {
            return new Contact[size];
        }
    };

    @Override
    public int describeContents() {
        // No field holds a file descriptor, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ContactParcelablePlease.writeToParcel(this, dest, flags);
    }
}
