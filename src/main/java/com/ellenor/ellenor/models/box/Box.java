/*
 * Box is the base model of a box: Gson fills it from the JSON keys title, id and uid, and Android
 * passes it between components as a Parcelable. Each setter stores its value and then posts an
 * EventBoxChanged for this box on the bus from BusProvider. Only edits made through setters notify
 * listeners; direct field writes, such as those made while unparceling, post nothing. The nested
 * Category enum maps JSON category names to string resources and converts between categories and
 * their positions in the list without STAFF. BoxError pairs an alert title with a description, and
 * parceling is delegated to BoxParcelablePlease.
 */
package com.ellenor.ellenor.models.box;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.StringRes;

import com.ellenor.ellenor.FgbApplication;
import com.ellenor.ellenor.R;
import com.ellenor.ellenor.bus.BusProvider;
import com.ellenor.ellenor.bus.events.EventBoxChanged;
import com.google.gson.annotations.SerializedName;
import com.hannesdorfmann.parcelableplease.annotation.ParcelablePlease;
import com.sellevex.toolkit.utils.ListUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

@ParcelablePlease
public class Box implements Parcelable {
    /**
     * This is the only distance here that is not final, so any code can reassign it at runtime and
     * every later reader sees the new value.
     */
    public static int sBoxDistanceRadiusInMeters = 2000;
    public static final int sBoxDistanceOpenCacheInMeters = 500;
    public static final int sBoxDistanceOpenCacheDurationInMinutes = 30;
    /**
     * The four proximity thresholds rise in metres, 50 < 100 < 500 < 1000, so a distance can be
     * classed by checking them from smallest to largest.
     */
    public static final double sBoxOpenThresholdInMeters = 50;
    public final static double sBoxNearerThresholdInMeters = 100;
    public final static double sBoxNearThresholdInMeters = 500;
    public final static double sBoxFarThresholdInMeters = 1000;

    @SerializedName("title")
    protected String mTitle;

    @SerializedName("id")
    protected String mId;

    @SerializedName("uid")
    protected String mUid;

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
        // The event is posted after the assignment, so subscribers reading the box see the new
        // title; it is posted even when the value is unchanged.
        BusProvider.getBus().post(new EventBoxChanged(this));
    }

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
        BusProvider.getBus().post(new EventBoxChanged(this));
    }

    public String getUid() {
        return mUid;
    }

    public void setUid(String uid) {
        mUid = uid;
        BusProvider.getBus().post(new EventBoxChanged(this));
    }

    /**
     * This is always false for a plain Box; a subclass has to override it for a box to be
     * openable.
     */
    public boolean canOpen() {
        return false;
    }

    public boolean hasData() {
        // Either a uid or a title is enough, but an id alone is not, so a box holding only an id
        // reports no data.
        return (mUid != null) || (mTitle != null);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Box box = (Box) o;

        // Equality needs the exact same runtime class and null-safe matches of id, title and uid,
        // so a Box never equals a BoxFull with the same three values.
        if (mId != null ? !mId.equals(box.mId) : box.mId != null) return false;
        if (mTitle != null ? !mTitle.equals(box.mTitle) : box.mTitle != null) return false;
        return !(mUid != null ? !mUid.equals(box.mUid) : box.mUid != null);

    }

    @Override
    public int hashCode() {
        // The hash uses the same three fields as equals, so equal boxes hash alike; the order of
        // folding differs from equals, which does not matter.
        int result = mId != null ? mId.hashCode() : 0;
        result = 31 * result + (mUid != null ? mUid.hashCode() : 0);
        result = 31 * result + (mTitle != null ? mTitle.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // ReflectionToStringBuilder lists the fields reflectively, including inherited ones, so
        // subclasses that add fields still print them.
        return ReflectionToStringBuilder.toString(this);
    }

    // =============================================================================================================
    //                                 Category Enum
    // =============================================================================================================

    public enum Category implements Serializable {
        /**
         * Gson maps each constant to and from its lowercase JSON name, for example "staff" to
         * STAFF; the declaration order also fixes the indexes used by the helpers below.
         */
        @SerializedName("staff")
        STAFF(R.string.fgb__cat_staff),

        @SerializedName("children")
        CHILDREN(R.string.fgb__cat_children),

        @SerializedName("art")
        ART(R.string.fgb__cat_art),

        @SerializedName("tech")
        TECH(R.string.fgb__cat_tech),

        @SerializedName("joke")
        JOKE(R.string.fgb__cat_joke),

        @SerializedName("history")
        HISTORY(R.string.fgb__cat_history),

        @SerializedName("tourism")
        TOURISM(R.string.fgb__cat_tourism),

        @SerializedName("games")
        GAMES(R.string.fgb__cat_games),

        @SerializedName("nature")
        NATURE(R.string.fgb__cat_nature),

        @SerializedName("free")
        FREE(R.string.fgb__cat_free),

        @SerializedName("ephemeral")
        EPHEMERAL(R.string.fgb__cat_ephemeral),

        @SerializedName("other")
        OTHER(R.string.fgb__cat_other);

        /**
         * This is the string resource of the localized label, set once per constant by the
         * constructor.
         */
        private int mDescriptionResId;

        Category(int descriptionResId) {
            mDescriptionResId = descriptionResId;
        }

        @StringRes
        public int getDescriptionResId() {
            return mDescriptionResId;
        }

        /**
         * Arrays.asList wraps a fresh values() array, so the list is fixed-size and add or remove
         * on it throws UnsupportedOperationException.
         */
        public static List<Category> getValueList() {
            return Arrays.asList(Category.values());
        }

        public static List<Category> getValueListWithoutStaff() {
            // The values are copied into an ArrayList because the fixed-size view would throw on
            // remove; the result is CHILDREN at 0 through OTHER at 10, with 11 entries.
            List<Category> list = new ArrayList<>(Arrays.asList(Category.values()));
            list.remove(STAFF);
            return list;
        }

        /**
         * Labels come out in the same order as getValueListWithoutStaff, so label i matches index
         * i in getIndexesOf and getTagsWithoutStaffFromIndexes; it needs the FgbApplication
         * context to resolve strings.
         */
        public static List<String> getLocalisedTagsWihoutStaffList() {
            return ListUtils.createListString(getValueListWithoutStaff(), new ListUtils.Formatter<Category>() {
                @Override
                public String getString(Category category) {
                    return FgbApplication.getContext().getString(category.getDescriptionResId());
                }
            });
        }

        /**
         * Each category is mapped to its position in the staff-less list, and STAFF or null
         * entries are dropped because indexOf returns -1. For example, [ART, STAFF, GAMES] gives
         * [1, 6], duplicates give duplicate indexes, and null input gives an empty list.
         */
        public static List<Integer> getIndexesOf(List<Category> categories) {
            List<Integer> result;
            if (categories == null) {
                result = new ArrayList<>();
            } else {
                result = new ArrayList<>();
                List<Category> tags = getValueListWithoutStaff();
                for (Category category : categories) {
                    int index = tags.indexOf(category);
                    if (index != -1) {
                        result.add(index);
                    }
                }
            }
            return result;
        }

        /**
         * This is the inverse of getIndexesOf: [1, 6] gives [ART, GAMES]. Each index must lie in
         * 0..10, or get throws IndexOutOfBoundsException, and a null element throws
         * NullPointerException when it is unboxed.
         */
        public static List<Category> getTagsWithoutStaffFromIndexes(Integer[] indexes) {
            List<Category> result;
            if (indexes == null) {
                result = new ArrayList<>();
            } else {
                result = new ArrayList<>();
                List<Category> categories = getValueListWithoutStaff();
                for (Integer index : indexes) {
                    Category category = categories.get(index);
                    if (category != null) {
                        result.add(category);
                    }
                }
            }
            return result;
        }
    }

    // =============================================================================================================
    //                                 BoxError Class
    // =============================================================================================================

    public static class BoxError {
        /**
         * Both values are fixed at construction and either may be null; the edit and creation
         * checks always set them together.
         */
        private String mTitle;
        private String mDescription;

        public BoxError(String title, String description) {
            mTitle = title;
            mDescription = description;
        }

        public String getTitle() {
            return mTitle;
        }

        public String getDescription() {
            return mDescription;
        }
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
        // The field order written here is defined by BoxParcelablePlease, and CREATOR must read it
        // back in the same order.
        BoxParcelablePlease.writeToParcel(this, dest, flags);
    }

    public static final Creator<Box> CREATOR = new Creator<Box>() {
        public Box createFromParcel(Parcel source) {
            // The box is built empty and then filled by direct field writes, so no EventBoxChanged
            // is posted while unparceling.
            Box target = new Box();
            BoxParcelablePlease.readFromParcel(target, source);
            return target;
        }

        public Box[] newArray(int size) {
            return new Box[size];
        }
    };
}
