/*
 * BoxContent holds the body of a box, namely its links, gallery pictures and text, read from the
 * JSON keys links, gallery and text and parcelled through BoxContentParcelablePlease. Unlike Box's
 * setters, these setters post no bus event, so replacing content fields in place does not notify
 * listeners, while BoxFull.setContent does.
 */
package com.ellenor.ellenor.models.box;

import android.os.Parcel;
import android.os.Parcelable;

import com.ellenor.ellenor.models.BoxPicture;
import com.ellenor.ellenor.models.Link;
import com.google.gson.annotations.SerializedName;
import com.hannesdorfmann.parcelableplease.annotation.ParcelablePlease;

import java.util.List;

@ParcelablePlease
public class BoxContent implements Parcelable {

    @SerializedName("links")
    protected List<Link> mLinkList;

    @SerializedName("gallery")
    protected List<BoxPicture> mBoxPictureList;

    @SerializedName("text")
    protected String mText;

    /**
     * The given list reference is stored as is, so later changes the caller makes to that list
     * show up here.
     */
    public void setLinkList(List<Link> linkList) {
        mLinkList = linkList;
    }

    public void setBoxPictureList(List<BoxPicture> boxPictureList) {
        mBoxPictureList = boxPictureList;
    }

    public void setText(String text) {
        mText = text;
    }

    public List<Link> getLinkList() {
        return mLinkList;
    }

    public List<BoxPicture> getBoxPictureList() {
        return mBoxPictureList;
    }

    public String getText() {
        return mText;
    }

    // =============================================================================================================
    //                                 Parcelable methods
    // =============================================================================================================

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order in which fields are written and read is fixed in BoxContentParcelablePlease.
        BoxContentParcelablePlease.writeToParcel(this, dest, flags);
    }

    public static final Creator<BoxContent> CREATOR = new Creator<BoxContent>() {
        public BoxContent createFromParcel(Parcel source) {
            // Every field stays null until readFromParcel fills it.
            BoxContent target = new BoxContent();
            BoxContentParcelablePlease.readFromParcel(target, source);
            return target;
        }

        public BoxContent[] newArray(int size) {
            return new BoxContent[size];
        }
    };
}
