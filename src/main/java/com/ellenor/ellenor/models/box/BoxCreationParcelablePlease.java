/*
 * A BoxCreation, including the fields it inherits from Box and BoxFull, is flattened into a Parcel
 * and rebuilt from it. The read order must match the write order field for field, so adding a
 * field to any of the three classes needs a matching line in both methods.
 */
package com.ellenor.ellenor.models.box;

public class BoxCreationParcelablePlease {
    public static void writeToParcel(com.ellenor.ellenor.models.box.BoxCreation source, android.os.Parcel parcel, int flags) {
        parcel.writeString(source.mId);
        parcel.writeString(source.mUid);
        parcel.writeString(source.mTitle);
        // The category ArrayList goes through Java serialization and is cast back unchecked to
        // ArrayList<Category> on read.
        parcel.writeSerializable(source.mCategoryList);
        // Each boolean takes one byte, 1 for true and 0 for false; both lines write the same
        // encoding despite their different phrasing.
        parcel.writeByte((byte) (source.mIsPrivate ? 1 : 0));
        parcel.writeByte((byte) (!source.mIsStaff ? 0 : 1));
        parcel.writeString(source.mDescription);
        parcel.writeString(source.mClues);
        // The content is written through its own Parcelable, and null is allowed; the read passes
        // the BoxContent class loader.
        parcel.writeParcelable(source.mContent, flags);
        parcel.writeSerializable(source.mPictureList);
        parcel.writeParcelable(source.mLocation, flags);
        parcel.writeSerializable(source.mRecipientsList);
        parcel.writeSerializable(source.mInvitedList);
        // Joda DateTime is Serializable, so the dates go through Java serialization, and null
        // values round-trip.
        parcel.writeSerializable(source.mActivationDateTime);
        parcel.writeSerializable(source.mDeactivationDateTime);
        // The Type enum is serialized as well, and a null type reads back as null.
        parcel.writeSerializable(source.mType);
    }

    public static void readFromParcel(com.ellenor.ellenor.models.box.BoxCreation target, android.os.Parcel parcel) {
        target.mId = parcel.readString();
        target.mUid = parcel.readString();
        target.mTitle = parcel.readString();
        target.mCategoryList = (java.util.ArrayList<com.ellenor.ellenor.models.box.Box.Category>) parcel.readSerializable();
        target.mIsPrivate = parcel.readByte() == 1;
        target.mIsStaff = parcel.readByte() == 1;
        target.mDescription = parcel.readString();
        target.mClues = parcel.readString();
        target.mContent = parcel.readParcelable(com.ellenor.ellenor.models.box.BoxContent.class.getClassLoader());
        target.mPictureList = (java.util.ArrayList<java.lang.String>) parcel.readSerializable();
        target.mLocation = parcel.readParcelable(com.ellenor.ellenor.models.Location.class.getClassLoader());
        target.mRecipientsList = (java.util.ArrayList<java.lang.String>) parcel.readSerializable();
        target.mInvitedList = (java.util.ArrayList<java.lang.String>) parcel.readSerializable();
        target.mActivationDateTime = (org.joda.time.DateTime) parcel.readSerializable();
        target.mDeactivationDateTime = (org.joda.time.DateTime) parcel.readSerializable();
        target.mType = (com.ellenor.ellenor.models.box.BoxCreation.Type) parcel.readSerializable();
    }

}
