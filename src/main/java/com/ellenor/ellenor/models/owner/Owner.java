/*
 * Holds an owner's uid and username as Gson reads them from the JSON keys uid and username. The
 * object is passed between Android components as a Parcelable, through the generated
 * OwnerParcelablePlease helper.
 */
package com.ellenor.ellenor.models.owner;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;
import com.hannesdorfmann.parcelableplease.annotation.ParcelablePlease;
import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

@ParcelablePlease
public class Owner implements Parcelable {

    /**
     * Protected, not private, so the generated helper in the same package can reach the fields.
     */
    @SerializedName("uid")
    protected String mUid;
    @SerializedName("username")
    protected String mUsername;

    public String getUid() {
        return mUid;
    }

    public void setUid(String uid) {
        mUid = uid;
    }

    public String getUsername() {
        return mUsername;
    }

    public void setUsername(String username) {
        mUsername = username;
    }

    @Override
    public String toString() {
        return ReflectionToStringBuilder.toString(this);
    }

    /**
     * Builds an empty Owner, then lets the helper restore the fields in the same order that
     * writeToParcel wrote them.
     */
    public static final Creator<Owner> CREATOR = new Creator<Owner>() {
        public Owner createFromParcel(Parcel source) {
            Owner target = new Owner();
            OwnerParcelablePlease.readFromParcel(target, source);
            return target;
        }

        public Owner[] newArray(int size) {
            return new Owner[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        OwnerParcelablePlease.writeToParcel(this, dest, flags);
    }
}
