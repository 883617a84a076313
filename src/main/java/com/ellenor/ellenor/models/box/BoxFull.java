/*
 * BoxFull extends Box with categories, privacy and staff flags, a description, clues, content,
 * pictures and a location, each read from its Gson key. initialize sets empty content, pictures
 * and categories. getEditError checks that title, description and content text are non-empty and
 * returns one generic missing-data BoxError or null; canEdit wraps it, and BoxCreation builds its
 * checks on it. Most setters post EventBoxChanged, but setPrivate, setStaff and setLocation do
 * not.
 */
package com.ellenor.ellenor.models.box;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;

import com.ellenor.ellenor.R;
import com.ellenor.ellenor.bus.BusProvider;
import com.ellenor.ellenor.bus.events.EventBoxChanged;
import com.ellenor.ellenor.models.Location;
import com.google.gson.annotations.SerializedName;
import com.hannesdorfmann.parcelableplease.annotation.ParcelablePlease;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

@ParcelablePlease
public class BoxFull extends Box implements Parcelable {

    /**
     * The field is declared as an ArrayList, which the parcel code writes as a Serializable.
     */
    @SerializedName("categories")
    protected ArrayList<Category> mCategoryList;

    @SerializedName("restricted")
    protected boolean mIsPrivate;

    @SerializedName("staff_pick")
    protected boolean mIsStaff;

    @SerializedName("description")
    protected String mDescription;

    @SerializedName("clues")
    protected String mClues;

    @SerializedName("pictures")
    @Nullable
    protected ArrayList<String> mPictureList;

    @SerializedName("content")
    protected BoxContent mContent;

    @SerializedName("location")
    protected Location mLocation;

    /**
     * Non-null empty values let callers add to the lists and let getEditError reach getText; the
     * empty content still fails that check because its text is null. Three events are posted, and
     * the argument is returned.
     */
    public static BoxFull initialize(BoxFull boxFull) {
        boxFull.setContent(new BoxContent());
        boxFull.setPictureList(new ArrayList<String>());
        boxFull.setCategoryList(new ArrayList<Category>());
        return boxFull;
    }

    // =============================================================================================================
    //                                 Category list
    // =============================================================================================================

    public List<Category> getCategoryList() {
        // This returns the copy made in setCategoryList, so edits through it post no event.
        return mCategoryList;
    }

    public void setCategoryList(List<Category> categoryList) {
        // The argument is copied, so later changes to the caller's list do not reach this box; a
        // null argument throws NullPointerException from the ArrayList constructor.
        mCategoryList = new ArrayList<>(categoryList);
        BusProvider.getBus().post(new EventBoxChanged(this));
    }

    // =============================================================================================================
    //                                 Private
    // =============================================================================================================

    public boolean isPrivate() {
        return mIsPrivate;
    }

    public void setPrivate(boolean isPrivate) {
        mIsPrivate = isPrivate;
    }

    // =============================================================================================================
    //                                 Staff
    // =============================================================================================================

    public void setStaff(boolean isStaff) {
        mIsStaff = isStaff;
    }

    // =============================================================================================================
    //                                 Description
    // =============================================================================================================

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String description) {
        mDescription = description;
        BusProvider.getBus().post(new EventBoxChanged(this));
    }

    // =============================================================================================================
    //                                 Clues
    // =============================================================================================================

    public String getClues() {
        return mClues;
    }

    public void setClues(String clues) {
        mClues = clues;
        BusProvider.getBus().post(new EventBoxChanged(this));
    }

    // =============================================================================================================
    //                                 Content
    // =============================================================================================================

    @Nullable
    public BoxContent getContent() {
        return mContent;
    }

    public void setContent(BoxContent content) {
        mContent = content;
        BusProvider.getBus().post(new EventBoxChanged(this));
    }

    @Nullable
    public List<String> getPictureList() {
        return mPictureList;
    }

    public void setPictureList(@Nullable ArrayList<String> pictureList) {
        mPictureList = pictureList;
        BusProvider.getBus().post(new EventBoxChanged(this));
    }

    // =============================================================================================================
    //                                 Location
    // =============================================================================================================

    public Location getLocation() {
        return mLocation;
    }

    public void setLocation(Location location) {
        mLocation = location;
    }

    public boolean isStaff() {
        return mIsStaff;
    }

    @Override
    public String toString() {
        return ReflectionToStringBuilder.toString(this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        BoxFull boxFull = (BoxFull) o;

        // equals ignores mIsStaff and the Box fields id, uid and title, and BoxCreation does not
        // override it, so such drafts compare only on the fields below. BoxContent has no equals
        // of its own, so contents match only when they are the same instance.
        if (mIsPrivate != boxFull.mIsPrivate) return false;
        if (mCategoryList != null ? !mCategoryList.equals(boxFull.mCategoryList) : boxFull.mCategoryList != null)
            return false;
        if (mClues != null ? !mClues.equals(boxFull.mClues) : boxFull.mClues != null)
            return false;
        if (mContent != null ? !mContent.equals(boxFull.mContent) : boxFull.mContent != null)
            return false;
        if (mDescription != null ? !mDescription.equals(boxFull.mDescription) : boxFull.mDescription != null)
            return false;
        if (mLocation != null ? !mLocation.equals(boxFull.mLocation) : boxFull.mLocation != null)
            return false;
        return !(mPictureList != null ? !mPictureList.equals(boxFull.mPictureList) : boxFull.mPictureList != null);

    }

    @Override
    public int hashCode() {
        // The hash uses exactly the fields equals compares, so equal objects hash alike.
        int result = mCategoryList != null ? mCategoryList.hashCode() : 0;
        result = 31 * result + (mIsPrivate ? 1 : 0);
        result = 31 * result + (mDescription != null ? mDescription.hashCode() : 0);
        result = 31 * result + (mClues != null ? mClues.hashCode() : 0);
        result = 31 * result + (mContent != null ? mContent.hashCode() : 0);
        result = 31 * result + (mPictureList != null ? mPictureList.hashCode() : 0);
        result = 31 * result + (mLocation != null ? mLocation.hashCode() : 0);
        return result;
    }

    // =============================================================================================================
    //                                 Parcelable methods
    // =============================================================================================================

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        BoxFullParcelablePlease.writeToParcel(this, dest, flags);
    }

    public static final Creator<BoxFull> CREATOR = new Creator<BoxFull>() {
        public BoxFull createFromParcel(Parcel source) {
            // Fields are filled directly, so no EventBoxChanged is posted while unparceling.
            BoxFull target = new BoxFull();
            BoxFullParcelablePlease.readFromParcel(target, source);
            return target;
        }

        public BoxFull[] newArray(int size) {
            return new BoxFull[size];
        }
    };

    // =============================================================================================================
    //                                 Can edit
    // =============================================================================================================

    public boolean canEdit(Context context) {
        // Returns true only when getEditError finds nothing missing; the error strings are
        // resolved just to test for null.
        return getEditError(context) == null;
    }

    @Nullable
    public BoxError getEditError(Context context) {
        String title = null;
        String description = null;

        // All three checks set the same strings, so the result does not depend on which one fails.
        // StringUtils.isEmpty counts null and "" as empty, but whitespace such as "  " counts as
        // present.
        if (StringUtils.isEmpty(getTitle())) {
            title = context.getString(R.string.fgb__box_creation_missing_data_alert_title);
            description = context.getString(R.string.fgb__box_creation_missing_data_alert_message);
        }

        if (StringUtils.isEmpty(getDescription())) {
            title = context.getString(R.string.fgb__box_creation_missing_data_alert_title);
            description = context.getString(R.string.fgb__box_creation_missing_data_alert_message);
        }

        // A null content short-circuits before getText is called, so a missing content object
        // gives the same error as empty text.
        if (getContent() == null || StringUtils.isEmpty(getContent().getText())) {
            title = context.getString(R.string.fgb__box_creation_missing_data_alert_title);
            description = context.getString(R.string.fgb__box_creation_missing_data_alert_message);
        }

        // For example, title "Oak", description "" and content text "Hi" fail only the description
        // check, which yields the missing-data error; all three present gives null.
        if (title != null || description != null) {
            return new BoxError(title, description);
        } else {
            return null;
        }
    }
}
