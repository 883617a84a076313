/*
 * Holds a web link as a URL and a title, filled by Gson from the url and title keys. It passes
 * between components as a Parcelable through the generated LinkParcelablePlease helper.
 */
package com.ellenor.ellenor.models;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;
import com.hannesdorfmann.parcelableplease.annotation.ParcelablePlease;
import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

@ParcelablePlease
public class Link implements Parcelable {

    /**
     * Stored as given; nothing here checks that it is a well-formed URL.
     */
    @SerializedName("url")
    protected String mUrl;
    @SerializedName("title")
    protected String mTitle;

    public String getUrl() {
        return mUrl;
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    @Override
    public String toString() {
        // Reflection lists both fields.
        return ReflectionToStringBuilder.toString(this);
    }

    public static final Creator<Link> CREATOR = new Creator<Link>() {
        public Link createFromParcel(Parcel source) {
            // Starts from an empty Link and lets the helper read the fields back in the order
            // writeToParcel wrote them.
            Link target = new Link();
            LinkParcelablePlease.readFromParcel(target, source);
            return target;
        }

        public Link[] newArray(int size) {
            return new Link[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        LinkParcelablePlease.writeToParcel(this, dest, flags);
    }
}
