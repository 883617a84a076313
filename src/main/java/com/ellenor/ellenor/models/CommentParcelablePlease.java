/*
 * Writes a Comment to a Parcel and restores it in the same order. The author goes in as a nested
 * Parcelable, followed by three strings. The post date goes through Java serialization and
 * visibility is stored as a single byte.
 */
package com.ellenor.ellenor.models;

import android.os.Parcel;

import com.ellenor.ellenor.models.account.Account;

import org.joda.time.DateTime;

/**
 * Class for creating Parcel implementation for an {@link Comment} object.
 */
public class CommentParcelablePlease {
    public static void writeToParcel(Comment comment, Parcel dest, int flags) {
        dest.writeParcelable(comment.mAuthor, flags);
        dest.writeString(comment.mTitle);
        dest.writeString(comment.mContent);
        dest.writeString(comment.mPictureUrl);
        dest.writeSerializable(comment.mPostDate);
        // The boolean is stored as a byte, 1 for true and 0 for false; when reading, only a byte
        // equal to 1 becomes true.
        dest.writeByte((byte) (comment.mIsVisible ? 1 : 0));
    }

    public static void readFromParcel(Comment comment, Parcel in) {
        comment.mAuthor = in.readParcelable(Account.class.getClassLoader());
        comment.mTitle = in.readString();
        comment.mContent = in.readString();
        comment.mPictureUrl = in.readString();
        comment.mPostDate = (DateTime) in.readSerializable();
        comment.mIsVisible = in.readByte() == 1;
    }
}
