/*
 * Carries one comment as parsed from JSON: its author account, title, text, an optional picture
 * URL, the post date as a Joda DateTime and a visibility flag. Comments order by post date through
 * ObjectUtils.compare, which accepts null dates. They pass between components as Parcelables
 * through the generated CommentParcelablePlease helper.
 */
package com.ellenor.ellenor.models;

import android.os.Parcel;
import android.os.Parcelable;
import com.ellenor.ellenor.models.account.Account;
import com.google.gson.annotations.SerializedName;
import com.hannesdorfmann.parcelableplease.annotation.ParcelablePlease;
import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.joda.time.DateTime;

@ParcelablePlease
public class Comment implements Parcelable, Comparable<Comment> {

    /**
     * A nested Account, parsed and parceled along with the comment.
     */
    @SerializedName("author")
    protected Account mAuthor;
    @SerializedName("title")
    protected String mTitle;
    @SerializedName("content")
    protected String mContent;
    @SerializedName("picture_url")
    protected String mPictureUrl;
    /**
     * May be null; compareTo handles that case.
     */
    @SerializedName("post_date")
    protected DateTime mPostDate;
    /**
     * A primitive, so it stays false when the JSON lacks the key.
     */
    @SerializedName("visible")
    protected boolean mIsVisible;

    public Account getAuthor() {
        return mAuthor;
    }

    public void setAuthor(Account author) {
        mAuthor = author;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public String getContent() {
        return mContent;
    }

    public void setContent(String content) {
        mContent = content;
    }

    public String getPictureUrl() {
        return mPictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        mPictureUrl = pictureUrl;
    }

    public DateTime getPostDate() {
        return mPostDate;
    }

    public void setPostDate(DateTime postDate) {
        mPostDate = postDate;
    }

    public boolean isVisible() {
        return mIsVisible;
    }

    public void setVisible(boolean visible) {
        mIsVisible = visible;
    }

    /**
     * Comments sort by post date, oldest first.
     */
    @Override
    public int compareTo(Comment another) {
        // ObjectUtils.compare puts a null date before any real date, so undated comments sort
        // first; two null dates compare as 0. The other comment itself must not be null.
        return ObjectUtils.compare(mPostDate, another.getPostDate());
    }

    @Override
    public String toString() {
        // Nested objects such as the author are printed through their own toString.
        return ReflectionToStringBuilder.toString(this);
    }

    public static final Creator<Comment> CREATOR = new Creator<Comment>() {
        public Comment createFromParcel(Parcel source) {
            // Starts from an empty Comment and lets the helper fill it, author included, from the
            // parcel.
            Comment target = new Comment();
            CommentParcelablePlease.readFromParcel(target, source);
            return target;
        }

        public Comment[] newArray(int size) {
            return new Comment[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        CommentParcelablePlease.writeToParcel(this, dest, flags);
    }
}
