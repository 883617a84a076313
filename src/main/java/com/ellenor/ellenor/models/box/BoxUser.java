/*
 * Models a box as seen by the connected user: the full box plus its owner, timestamps, counters,
 * activation flag, the user's own opened and liked status, and a lazily created comment list. Most
 * setters, as well as like, unlike and addComment, post an EventBoxChanged on the shared bus after
 * changing state. setOwner, setUserBoxStatus, open and close change state without posting. like
 * checks the logged-in account from UserManager first, and getIconResId combines distance, the
 * staff and private flags and the opened status to pick a map pin. Parcel conversion is delegated
 * to BoxUserParcelablePlease.
 */
package com.ellenor.ellenor.models.box;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;

import com.ellenor.ellenor.R;
import com.ellenor.ellenor.bus.BusProvider;
import com.ellenor.ellenor.bus.events.EventBoxChanged;
import com.ellenor.ellenor.exceptions.OwnBoxLikeException;
import com.ellenor.ellenor.managers.UserManager;
import com.ellenor.ellenor.models.Comment;
import com.ellenor.ellenor.models.Distance;
import com.ellenor.ellenor.models.account.Account;
import com.ellenor.ellenor.models.account.AccountPrivateInfo;
import com.google.gson.annotations.SerializedName;
import com.hannesdorfmann.parcelableplease.annotation.ParcelablePlease;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.joda.time.DateTime;

@ParcelablePlease
public class BoxUser extends BoxFull implements Parcelable {

    @SerializedName("owner")
    protected Account mOwner;
    @SerializedName("created_on")
    protected DateTime mCreatedOn;
    @SerializedName("updated_on")
    protected DateTime mUpdatedOn;

    @SerializedName("comments_count")
    protected int mCommentsCount;
    @SerializedName("opens_count")
    protected int mOpenersCount;
    @SerializedName("likes_count")
    protected int mLikesCount;

    @SerializedName("active")
    protected boolean mIsActivated;

    /**
     * May be null. When it is null, open, close, like and unlike leave it alone, and isOpened and
     * isLiked return false.
     */
    @SerializedName("current_user_status")
    @Nullable
    protected UserBoxStatus mUserBoxStatus;
    /**
     * Stays null until setCommentList or addComment supplies a list. It is left out of equals and
     * hashCode.
     */
    protected List<Comment> mCommentList;

    public BoxUser() {

    }

    public Account getOwner() {
        return mOwner;
    }

    public void setOwner(Account mOwner) {
        this.mOwner = mOwner;
    }

    public DateTime getCreatedOn() {
        return mCreatedOn;
    }

    public void setCreatedOn(DateTime createdOn) {
        this.mCreatedOn = createdOn;
        // The event is posted after the assignment, so listeners reading the box already see the
        // new value.
        BusProvider.getBus().post(new EventBoxChanged(this));
    }

    public DateTime getUpdatedOn() {
        return mUpdatedOn;
    }

    public void setUpdatedOn(DateTime updatedOn) {
        this.mUpdatedOn = updatedOn;
        BusProvider.getBus().post(new EventBoxChanged(this));
    }

    @Nullable
    public UserBoxStatus getUserBoxStatus() {
        return mUserBoxStatus;
    }

    public void setUserBoxStatus(@Nullable UserBoxStatus userBoxStatus) {
        this.mUserBoxStatus = userBoxStatus;
    }

    public boolean isActivated() {
        return mIsActivated;
    }

    public void setActivated(boolean activated) {
        this.mIsActivated = activated;
        BusProvider.getBus().post(new EventBoxChanged(this));
    }

    public int getOpenersCount() {
        return mOpenersCount;
    }

    public void setOpenersCount(int opensCount) {
        this.mOpenersCount = opensCount;
        BusProvider.getBus().post(new EventBoxChanged(this));
    }

    public int getCommentsCount() {
        return mCommentsCount;
    }

    public void setCommentsCount(int commentCount) {
        this.mCommentsCount = commentCount;
        BusProvider.getBus().post(new EventBoxChanged(this));
    }

    public int getLikesCount() {
        return mLikesCount;
    }

    public void setLikesCount(int likesCount) {
        this.mLikesCount = likesCount;
        BusProvider.getBus().post(new EventBoxChanged(this));
    }

    public void open() {
        if (mUserBoxStatus != null) {
            mUserBoxStatus.setOpened(true);
        }
    }

    public void close() {
        if (mUserBoxStatus != null) {
            mUserBoxStatus.setOpened(false);
        }
    }

    /**
     * The ownership check runs before any state changes, so a rejected like leaves the flag, the
     * count and the bus untouched. If no account is logged in, or its uid is null, the check is
     * skipped.
     */
    public void like() throws OwnBoxLikeException {
        AccountPrivateInfo account = UserManager.getInstance().getAccount();
        if (account != null) {
            String connectedUser = account.getUid();
            if (mOwner != null && connectedUser != null && connectedUser.equals(mOwner.getUid())) {
                throw new OwnBoxLikeException();
            }
        }

        // The like is recorded only when a status object exists. For example, with likes 4 the
        // status becomes liked, the count becomes 5 and one event is posted. With a null status
        // nothing happens and nothing is posted.
        if (mUserBoxStatus != null) {
            mUserBoxStatus.setLiked(true);
            mLikesCount++;
            BusProvider.getBus().post(new EventBoxChanged(this));
        }
    }

    public boolean isLiked() {
        return (mUserBoxStatus != null) && (mUserBoxStatus.isLiked());
    }

    public void unlike() {
        if (mUserBoxStatus != null) {
            mUserBoxStatus.setLiked(false);
            // The guard keeps the count from going negative: at 0 it stays 0, while the liked flag
            // is still cleared and the event still posted.
            if (mLikesCount > 0) mLikesCount--;
            BusProvider.getBus().post(new EventBoxChanged(this));
        }
    }

    public List<Comment> getCommentList() {
        return mCommentList;
    }

    public void setCommentList(List<Comment> list) {
        this.mCommentList = list;
        BusProvider.getBus().post(new EventBoxChanged(this));
    }

    /**
     * Creates the list on first use, then keeps the counter moving with it. For example, a null
     * list with mCommentsCount 5 becomes a one-element list with a count of 6. The counter can
     * still differ from the list size because both are set separately.
     */
    public void addComment(Comment comment) {
        if (mCommentList == null) {
            mCommentList = new ArrayList<>();
        }
        mCommentList.add(comment);
        mCommentsCount++;
        BusProvider.getBus().post(new EventBoxChanged(this));
    }

    @Override
    public String toString() {
        return ReflectionToStringBuilder.toString(this);
    }

    /**
     * Compares only the fields declared in this class, not the comment list and not the inherited
     * box fields. The getClass test means an instance of a subclass never equals a plain BoxUser.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        BoxUser boxUser = (BoxUser) o;

        if (mCommentsCount != boxUser.mCommentsCount) return false;
        if (mIsActivated != boxUser.mIsActivated) return false;
        if (mLikesCount != boxUser.mLikesCount) return false;
        if (mOpenersCount != boxUser.mOpenersCount) return false;
        if (mCreatedOn != null ? !mCreatedOn.equals(boxUser.mCreatedOn) : boxUser.mCreatedOn != null) return false;
        if (mOwner != null ? !mOwner.equals(boxUser.mOwner) : boxUser.mOwner != null) return false;
        if (mUpdatedOn != null ? !mUpdatedOn.equals(boxUser.mUpdatedOn) : boxUser.mUpdatedOn != null) return false;
        if (mUserBoxStatus != null ? !mUserBoxStatus.equals(boxUser.mUserBoxStatus) : boxUser.mUserBoxStatus != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields that equals compares, in the usual 31-multiplier chain, so
        // equal objects get equal hashes.
        int result = mOwner != null ? mOwner.hashCode() : 0;
        result = 31 * result + (mCreatedOn != null ? mCreatedOn.hashCode() : 0);
        result = 31 * result + (mUpdatedOn != null ? mUpdatedOn.hashCode() : 0);
        result = 31 * result + mCommentsCount;
        result = 31 * result + mOpenersCount;
        result = 31 * result + mLikesCount;
        result = 31 * result + (mIsActivated ? 1 : 0);
        result = 31 * result + (mUserBoxStatus != null ? mUserBoxStatus.hashCode() : 0);
        return result;
    }

    /**
     * Returns true only when an account is given, an owner is set, and their uids match.
     */
    public boolean isOwnedBy(Account account) {
        return account != null
                && getOwner() != null
                && getOwner().getUid().equals(account.getUid());
    }

    // ============================================ //
    // ======== Implementation of Parcelable ======== //
    // ============================================ //

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        BoxUserParcelablePlease.writeToParcel(this, parcel, flags);
    }

    /**
     * Android finds this field by name to rebuild a BoxUser. It creates an empty instance and lets
     * BoxUserParcelablePlease fill it.
     */
    public static final Creator<BoxUser> CREATOR = new Creator<BoxUser>() {
        public BoxUser createFromParcel(Parcel source) {
            BoxUser target = new BoxUser();
            BoxUserParcelablePlease.readFromParcel(target, source);
            return target;
        }

        public BoxUser[] newArray(int size) {
            return new BoxUser[size];
        }
    };

    /**
     * Picks the map pin icon: full pin when the box is within range, mini pin otherwise.
     */
    public int getIconResId(@Nullable Distance pDistance) {
        int resIconId;
        // Uses a strict comparison against sBoxDistanceRadiusInMeters. A box exactly at the
        // radius, or one with no known distance, gets a mini pin.
        if (pDistance != null && pDistance.getDistanceInMeters() < sBoxDistanceRadiusInMeters) {
            // Staff is tested before private, so a box flagged both staff and private shows a
            // staff pin.
            if (isStaff()) {
                if (isOpened())
                    resIconId = R.drawable.fgb__pin_staff_open;
                else
                    resIconId = R.drawable.fgb__pin_staff_close;
            } else if (isPrivate()) {
                if (isOpened())
                    resIconId = R.drawable.fgb__pin_private_open;
                else
                    resIconId = R.drawable.fgb__pin_private_close;
            } else {
                if (isOpened())
                    resIconId = R.drawable.fgb__pin_public_open;
                else
                    resIconId = R.drawable.fgb__pin_public_close;
            }
        } else {
            // Same staff, private, public order as above, using the mini pin drawables.
            if (isStaff()) {
                if (isOpened())
                    resIconId = R.drawable.fgb__mini_pin_staff_box_open;
                else
                    resIconId = R.drawable.fgb__mini_pin_staff_box_close;
            } else if (isPrivate()) {
                if (isOpened())
                    resIconId = R.drawable.fgb__mini_pin_private_box_open;
                else
                    resIconId = R.drawable.fgb__mini_pin_private_box_close;
            } else {
                if (isOpened())
                    resIconId = R.drawable.fgb__mini_pin_public_box_open;
                else
                    resIconId = R.drawable.fgb__mini_pin_public_box_close;
            }
        }

        return resIconId;
    }

    /**
     * Returns false when there is no status for the current user.
     */
    public boolean isOpened() {
        return (getUserBoxStatus() != null
                && getUserBoxStatus().isOpened());
    }

    //+----------------------------------------------------------+
    //| INNER CLASS
    //+----------------------------------------------------------+
    /**
     * Describes the current status of a box for the connected user.
     */
    @ParcelablePlease
    public static class UserBoxStatus implements Parcelable {

        /**
         * These two flags come from the JSON "opened" and "liked" keys and are stored as two bytes
         * in a parcel.
         */
        @SerializedName("opened")
        protected boolean mIsOpened;
        @SerializedName("liked")
        protected boolean mIsLiked;

        public UserBoxStatus() {
        }

        public boolean isOpened() {
            return mIsOpened;
        }

        public void setOpened(boolean opened) {
            this.mIsOpened = opened;
        }

        public boolean isLiked() {
            return mIsLiked;
        }

        public void setLiked(boolean liked) {
            this.mIsLiked = liked;
        }

        @Override
        public String toString() {
            return ReflectionToStringBuilder.toString(this);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Compares both flags. BoxUser.equals depends on this when it compares statuses.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            UserBoxStatus that = (UserBoxStatus) o;

            if (mIsOpened != that.mIsOpened) return false;
            if (mIsLiked != that.mIsLiked) return false;

            return true;
        }

        @Override
        public int hashCode() {
            // For example, opened true and liked false give 1 * 31 + 0 = 31, and both false give
            // 0.
            int result = (mIsOpened ? 1 : 0);
            result = 31 * result + (mIsLiked ? 1 : 0);
            return result;
        }

        // ============================================ //
        // ======== Implementation of Parcelable ======== //
        // ============================================ //

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            UserBoxStatusParcelablePlease.writeToParcel(this, parcel, flags);
        }

        /**
         * BoxUserParcelablePlease reaches this through readParcelable, using UserBoxStatus's class
         * loader.
         */
        public static final Creator<UserBoxStatus> CREATOR = new Creator<UserBoxStatus>() {
            public UserBoxStatus createFromParcel(Parcel source) {
                UserBoxStatus target = new UserBoxStatus();
                UserBoxStatusParcelablePlease.readFromParcel(target, source);
                return target;
            }

            public UserBoxStatus[] newArray(int size) {
                return new UserBoxStatus[size];
            }
        };
    }
}
