/*
 * BoxCreation is the draft of a box being created: it adds recipients, invited people, activation
 * and deactivation dates and a Type to BoxFull. Call initialize on a new instance so both people
 * lists are non-null before canAddRecipient or getCreationError, which call size() on them.
 * getCreationError first runs BoxFull's edit checks and then the type-specific rules, returning a
 * BoxError or null; canSend is its boolean form. Setters post EventBoxChanged just like Box's.
 */
package com.ellenor.ellenor.models.box;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.ellenor.ellenor.R;
import com.ellenor.ellenor.bus.BusProvider;
import com.ellenor.ellenor.bus.events.EventBoxChanged;
import com.google.gson.annotations.SerializedName;
import com.hannesdorfmann.parcelableplease.annotation.ParcelablePlease;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.joda.time.DateTime;

@ParcelablePlease
public class BoxCreation extends BoxFull implements Parcelable {
    @SerializedName("recipients")
    protected ArrayList<String> mRecipientsList;

    @SerializedName("invited")
    protected ArrayList<String> mInvitedList;

    @SerializedName("activated_date")
    protected DateTime mActivationDateTime;

    @SerializedName("deactivated_date")
    protected DateTime mDeactivationDateTime;

    /**
     * This is null until setType; getCreationError then matches neither PUBLIC nor PRIVATE, so no
     * type rule applies.
     */
    protected Type mType;

    /**
     * BoxFull.initialize runs first (content, pictures, categories) and then two empty lists are
     * set, so five EventBoxChanged events are posted; the same instance is returned.
     */
    public static BoxCreation initialize(BoxCreation box) {
        BoxFull.initialize(box);
        box.setRecipientsList(new ArrayList<String>());
        box.setInvitedList(new ArrayList<String>());
        return box;
    }

    /**
     * This returns the stored list itself, so adding to it changes this box without posting an
     * event.
     */
    public List<String> getRecipientsList() {
        return mRecipientsList;
    }

    public void setRecipientsList(ArrayList<String> recipientsList) {
        mRecipientsList = recipientsList;
        BusProvider.getBus().post(new EventBoxChanged(this));
    }

    public List<String> getInvitedList() {
        return mInvitedList;
    }

    public void setInvitedList(ArrayList<String> invitedList) {
        mInvitedList = invitedList;
        BusProvider.getBus().post(new EventBoxChanged(this));
    }

    // =============================================================================================================
    //                                 Activation date
    // =============================================================================================================

    public DateTime getActivationDateTime() {
        return mActivationDateTime;
    }

    public void setActivationDateTime(DateTime activationDateTime) {
        mActivationDateTime = activationDateTime;
        BusProvider.getBus().post(new EventBoxChanged(this));
    }

    // =============================================================================================================
    //                                 Deactivation date
    // =============================================================================================================

    public DateTime getDeactivationDateTime() {
        return mDeactivationDateTime;
    }

    public void setDeactivationDateTime(DateTime deactivationDateTime) {
        mDeactivationDateTime = deactivationDateTime;
        BusProvider.getBus().post(new EventBoxChanged(this));
    }

    // =============================================================================================================
    //                                 Recipients methods
    // =============================================================================================================

    /**
     * Can we add more recipient ?
     * Recipients and invited people together are limited to 5.
     *
     * @return true if the limit is not reached
     */
    public boolean canAddRecipient() {
        // For example, 3 recipients plus 1 invited give 4 < 5, so this returns true, while 3 plus
        // 2 gives 5 and returns false; both lists must be non-null.
        return mRecipientsList.size() + mInvitedList.size() < 5;
    }

    // =============================================================================================================
    //                                 Type Enum
    // =============================================================================================================

    public enum Type {
        @SerializedName("private")
        PRIVATE,
        @SerializedName("public")
        PUBLIC,
        @SerializedName("staff")
        STAFF
    }

    // =============================================================================================================
    //                                 can send
    // =============================================================================================================

    public boolean canSend(Context context) {
        // The full error, including its string lookups, is built only to test it for null.
        return getCreationError(context) == null;
    }

    // =============================================================================================================
    //                                 Type
    // =============================================================================================================

    public Type getType() {
        return mType;
    }

    public void setType(@NonNull Type type) {
        mType = type;
        BusProvider.getBus().post(new EventBoxChanged(this));
    }

    // =============================================================================================================
    //                                 Creation error
    // =============================================================================================================

    @Nullable
    public BoxError getCreationError(Context context) {
        // The sum is taken up front, so both lists must be non-null even when the edit check fails
        // or the type is PUBLIC.
        int numberOfRecipients = getRecipientsList().size() + getInvitedList().size();
        String title = null;
        String description = null;

        // Edit errors win and are returned unchanged; the type rules run only once title,
        // description and content text are present.
        if (!canEdit(context)) {
            return getEditError(context);
        } else {
            // Check public
            if (getType() == Type.PUBLIC && getCategoryList().size() == 0) {
                title = context.getString(R.string.fgb__box_creation_missing_categories_alert_title);
                description = context.getString(R.string.fgb__box_creation_missing_categories_alert_message);
            }

            if (getType() == Type.PRIVATE && numberOfRecipients == 0) {
                title = context.getString(R.string.fgb__box_creation_missing_recipients_alert_title);
                description = context.getString(R.string.fgb__box_creation_missing_recipients_alert_message);
            }

            // For example, PRIVATE with 4 recipients and 2 invited gives 6 > 5, a limit error with
            // 5 formatted into the message; exactly 5 passes here, while canAddRecipient already
            // refuses more at 5.
            if (getType() == Type.PRIVATE && numberOfRecipients > 5) {
                title = context.getString(R.string.fgb__box_creation_recipients_limit_alert_title);
                description = context.getString(R.string.fgb__box_creation_recipients_limit_alert_message, 5);
            }
        }

        // Every branch sets title and description together, so checking either one would give the
        // same result.
        if (title != null || description != null) {
            return new BoxError(title, description);
        } else {
            return null;
        }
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
    public void writeToParcel(Parcel dest, int flags) {
        BoxCreationParcelablePlease.writeToParcel(this, dest, flags);
    }

    public static final Creator<BoxCreation> CREATOR = new Creator<BoxCreation>() {
        public BoxCreation createFromParcel(Parcel source) {
            // Fields are filled directly, so no EventBoxChanged is posted while unparceling.
            BoxCreation target = new BoxCreation();
            BoxCreationParcelablePlease.readFromParcel(target, source);
            return target;
        }

        public BoxCreation[] newArray(int size) {
            return new BoxCreation[size];
        }
    };
}
