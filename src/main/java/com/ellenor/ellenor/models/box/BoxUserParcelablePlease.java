/*
 * Writes a BoxUser to a Parcel and reads it back. The inherited box fields come first, in the same
 * order as BoxFullParcelablePlease, followed by the fields declared in BoxUser. Both methods must
 * keep an identical order and type for each field, because a Parcel carries no field names; a new
 * field has to go at the same position in each. The comment list is preceded by a presence byte,
 * so a null list comes back as null rather than empty.
 */
package com.ellenor.ellenor.models.box;

import android.os.Parcel;

import com.ellenor.ellenor.models.Comment;
import com.ellenor.ellenor.models.Location;
import com.ellenor.ellenor.models.account.Account;

import java.util.ArrayList;

import org.joda.time.DateTime;

public class BoxUserParcelablePlease {

    public static void writeToParcel(BoxUser instance, Parcel dest, int flags) {
        dest.writeString(instance.mId);
        dest.writeString(instance.mUid);
        dest.writeString(instance.mTitle);
        dest.writeSerializable(instance.mCategoryList);
        // Booleans are written as one byte, 1 or 0. The reader compares that byte with 1.
        dest.writeByte((byte) (instance.mIsPrivate ? 1 : 0));
        dest.writeByte((byte) (instance.mIsStaff ? 1 : 0));
        dest.writeString(instance.mDescription);
        dest.writeString(instance.mClues);
        dest.writeParcelable(instance.mContent, flags);
        dest.writeSerializable(instance.mPictureList);
        dest.writeParcelable(instance.mLocation, flags);
        // writeParcelable records the class name along with the data, which is why the matching
        // readParcelable needs a class loader able to find that class.
        dest.writeParcelable(instance.mOwner, flags);
        // The DateTime values go through Java serialization, and the reader casts them back.
        dest.writeSerializable(instance.mCreatedOn);
        dest.writeSerializable(instance.mUpdatedOn);
        dest.writeInt(instance.mCommentsCount);
        dest.writeInt(instance.mOpenersCount);
        dest.writeInt(instance.mLikesCount);
        dest.writeByte((byte) (instance.mIsActivated ? 1 : 0));
        dest.writeParcelable(instance.mUserBoxStatus, flags);
        // A 0 byte marks a null list and a 1 byte marks a present one. The list itself is written
        // only when present, so the reader must check this byte before reading.
        dest.writeByte((byte) (instance.mCommentList == null ? 0 : 1));

        if (instance.mCommentList != null) {
            dest.writeList(instance.mCommentList);
        }
    }

    public static void readFromParcel(BoxUser instance, Parcel source) {
        instance.mId = source.readString();
        instance.mUid = source.readString();
        instance.mTitle = source.readString();
        instance.mCategoryList = (ArrayList) source.readSerializable();
        instance.mIsPrivate = source.readByte() == 1;
        instance.mIsStaff = source.readByte() == 1;
        instance.mDescription = source.readString();
        instance.mClues = source.readString();
        instance.mContent = source.readParcelable(BoxContent.class.getClassLoader());
        instance.mPictureList = (ArrayList) source.readSerializable();
        instance.mLocation = source.readParcelable(Location.class.getClassLoader());
        // Reads the owner in the position it was written, right after the location.
        instance.mOwner = source.readParcelable(Account.class.getClassLoader());
        instance.mCreatedOn = (DateTime) source.readSerializable();
        instance.mUpdatedOn = (DateTime) source.readSerializable();
        instance.mCommentsCount = source.readInt();
        instance.mOpenersCount = source.readInt();
        instance.mLikesCount = source.readInt();
        instance.mIsActivated = source.readByte() == 1;
        // Needs UserBoxStatus's class loader to resolve the nested class's CREATOR. A null written
        // earlier reads back as null.
        instance.mUserBoxStatus = source.readParcelable(BoxUser.UserBoxStatus.class.getClassLoader());
        boolean readCommentList = source.readByte() == 1;

        if (readCommentList) {
            ArrayList<Comment> list = new ArrayList<>();
            // readList fills the new ArrayList, rebuilding each element with Comment's class
            // loader. For example, a flag of 1 with an empty list restores an empty list, not
            // null.
            source.readList(list, Comment.class.getClassLoader());
            instance.mCommentList = list;
        } else {
            instance.mCommentList = null;
        }

    }

}
