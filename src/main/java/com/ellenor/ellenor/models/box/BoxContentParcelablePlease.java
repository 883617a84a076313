/*
 * BoxContent is written to and read from a Parcel in one fixed order: a presence byte and then the
 * list for links, the same for pictures, then the text. readFromParcel must mirror writeToParcel
 * step for step, or later fields are read from the wrong place.
 */
package com.ellenor.ellenor.models.box;

public class BoxContentParcelablePlease {
    public static void writeToParcel(com.ellenor.ellenor.models.box.BoxContent source, android.os.Parcel parcel, int flags) {
        // A byte of 1 marks a non-null list; a null list writes only the 0 byte, so null stays
        // distinct from an empty list across the round trip.
        parcel.writeByte((byte) (source.mLinkList != null ? 1 : 0));
        if (source.mLinkList != null) {
            parcel.writeList(source.mLinkList);
        }
        parcel.writeByte((byte) (source.mBoxPictureList == null ? 0 : 1));
        if (source.mBoxPictureList != null) {
            parcel.writeList(source.mBoxPictureList);
        }
        parcel.writeString(source.mText);
    }

    public static void readFromParcel(com.ellenor.ellenor.models.box.BoxContent target, android.os.Parcel parcel) {
        boolean mLinkListNullHelper;
        mLinkListNullHelper = parcel.readByte() == 1;
        if (mLinkListNullHelper) {
            java.util.ArrayList<com.ellenor.ellenor.models.Link> mLinkListListHelper = new java.util.ArrayList<com.ellenor.ellenor.models.Link>();
            // The Link class loader lets readList rebuild the elements, and the field always comes
            // back as an ArrayList whatever list type was written.
            parcel.readList(mLinkListListHelper, com.ellenor.ellenor.models.Link.class.getClassLoader());
            target.mLinkList = mLinkListListHelper;
        } else
            target.mLinkList = null;
        boolean mBoxPictureListNullHelper;
        mBoxPictureListNullHelper = parcel.readByte() == 1;
        if (mBoxPictureListNullHelper) {
            java.util.ArrayList<com.ellenor.ellenor.models.BoxPicture> mBoxPictureListListHelper = new java.util.ArrayList<com.ellenor.ellenor.models.BoxPicture>();
            parcel.readList(mBoxPictureListListHelper, com.ellenor.ellenor.models.BoxPicture.class.getClassLoader());
            target.mBoxPictureList = mBoxPictureListListHelper;
        } else
            target.mBoxPictureList = null;
        // writeString and readString carry null through unchanged.
        target.mText = parcel.readString();
    }

}
