/*
 * Describes activity feed items, each with a timestamp, an activity Type, the acting account and,
 * depending on the type, a box under the "ellenor" key or a followed account. The class binds
 * ResponsePaging to a single AccountActivity rather than a list. Gson fills AccountActivity from
 * the JSON names and turns the "type" string into a Type constant. ActivitiesResponse reuses
 * AccountActivity as a plain list.
 */
package com.ellenor.ellenor.network.responses.responses;

import com.ellenor.ellenor.models.account.Account;
import com.ellenor.ellenor.models.box.BoxUser;
import com.ellenor.ellenor.network.responses.ResponsePaging;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.joda.time.DateTime;

/**
 * Response for updated activities feed.
 */

public class ListActivityResponse extends ResponsePaging<ListActivityResponse.AccountActivity> {

    /**
     * With no serialized names on the constants, Gson matches the "type" string to a constant name
     * exactly, and a string matching none leaves mType null.
     */
    public enum Type {
        // Friend commented on your ellenor.
        ADD_COMMENT,
        // Friend created account
        CREATE_ACCOUNT,
        // Friend followed user account.
        FOLLOW_ACCOUNT,
        // Friend made a ellenor.
        CREATE_ELLENOR,
        // You got a ellenor.
        BOX_RECEIVED,
        // You made a ellenor.
        ME_CREATE_ELLENOR,
        // You unwrapped a ellenor.
        ME_OPEN_BOX,
        // You followed a user.
        ME_FOLLOW_ACCOUNT,
        // You unfollowed a user.
        ME_UNFOLLOW_ACCOUNT,
    }

    /**
     * Each field is decoded on its own, with no link to mType enforced here, so read mBox and
     * mFollowedAccount according to getType().
     */
    public static class AccountActivity {

        @SerializedName("timestamp")
        private DateTime mDateTime;

        @SerializedName("type")
        private Type mType;

        @SerializedName("account")
        private Account mAccount;

        @SerializedName("ellenor")
        private BoxUser mBox;

        @SerializedName("followed_account")
        private Account mFollowedAccount;

        public Account getAccount() {
            return mAccount;
        }

        public void setAccount(Account account) {
            mAccount = account;
        }

        public BoxUser getBox() {
            return mBox;
        }

        public void setBox(BoxUser box) {
            mBox = box;
        }

        public DateTime getDateTime() {
            return mDateTime;
        }

        public void setDateTime(DateTime dateTime) {
            mDateTime = dateTime;
        }

        public Account getFollowedAccount() {
            return mFollowedAccount;
        }

        public void setFollowedAccount(Account followedAccount) {
            mFollowedAccount = followedAccount;
        }

        public Type getType() {
            return mType;
        }

        public void setType(Type type) {
            mType = type;
        }

        @Override
        public String toString() {
            return ReflectionToStringBuilder.toString(this);
        }
    }
}
