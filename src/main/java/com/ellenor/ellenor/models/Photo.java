/*
 * Holds a named picture reference, a display name and the URL it loads from, filled by Gson from
 * the name and url keys. It passes between components as a Parcelable through the generated
 * PhotoParcelablePlease helper.
 */
package com.ellenor.ellenor.models;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;
import com.hannesdorfmann.parcelableplease.annotation.ParcelablePlease;
import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

@ParcelablePlease
public class Photo implements Parcelable {

    @SerializedName("name")
    protected String mName;
    /**
     * Stored as given; nothing here checks or completes it.
     */
    @SerializedName("url")
    protected String mUrl;

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    @Override
    public String toString() {
        // Reflection lists both fields.
        return ReflectionToStringBuilder.toString(this);
    }

    public static final Creator<Photo> CREATOR = new Creator<Photo>() {
        public Photo createFromParcel(Parcel source) {
            // Starts from an empty Photo and lets the helper read the fields back in the order
            // writeToParcel wrote them.
            Photo target = new Photo();
            PhotoParcelablePlease.readFromParcel(target, source);
            return target;
        }

        public Photo[] newArray(int size) {
            return new Photo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        PhotoParcelablePlease.writeToParcel(this, dest, flags);
    }
}
