/*
 * Decodes a "data" object of string keys mapped to per-user states into a UserMap of FriendState.
 * Each FriendState holds the account plus following and invited flags from the server, and a local
 * checked flag that callers set. Equality and hashing use the server fields; sorting uses the
 * account alone.
 */
package com.ellenor.ellenor.network.responses.responses;

import android.support.annotation.NonNull;

import com.ellenor.ellenor.models.account.Account;
import com.ellenor.ellenor.network.responses.Response;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

public class FriendsStateResponse extends Response<FriendsStateResponse.UserMap> {

    /**
     * ReflectionToStringBuilder walks superclasses too, so the inherited meta and data fields are
     * printed.
     */
    @Override
    public String toString() {
        return ReflectionToStringBuilder.toString(this);
    }

    /**
     * A concrete subclass keeps the String and FriendState type arguments visible to Gson through
     * the generic superclass, which a raw HashMap would lose to erasure.
     */
    public static class UserMap extends HashMap<String, FriendState> {
    }


    public static class FriendState implements Comparable<FriendState> {

        @SerializedName("user")
        private Account mAccount;

        @SerializedName("following")
        private boolean mIsFollowing;

        @SerializedName("invited")
        private boolean mIsInvited;

        // Not from server.
        private boolean mIsChecked;

        public Account getAccount() {
            return mAccount;
        }

        public boolean isFollowing() {
            return mIsFollowing;
        }

        public boolean isInvited() {
            return mIsInvited;
        }

        public void setFollowing(boolean following) {
            mIsFollowing = following;
        }

        public void setInvited(boolean invited) {
            mIsInvited = invited;
        }

        public void setAccount(Account account) {
            mAccount = account;
        }

        public boolean isChecked() {
            return mIsChecked;
        }

        public void setChecked(boolean checked) {
            mIsChecked = checked;
        }

        @Override
        public String toString() {
            return ReflectionToStringBuilder.toString(this);
        }

        /**
         * Ignores mIsChecked, so states differing only in the local checked flag are equal; a null
         * account matches only another null account.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            FriendState that = (FriendState) o;

            if (mIsFollowing != that.mIsFollowing) return false;
            if (mIsInvited != that.mIsInvited) return false;
            return mAccount != null ? mAccount.equals(that.mAccount) : that.mAccount == null;
        }

        /**
         * Uses the same fields as equals; for a null account, following true and invited false:
         * (0*31+1)*31+0 = 31.
         */
        @Override
        public int hashCode() {
            int result = mAccount != null ? mAccount.hashCode() : 0;
            result = 31 * result + (mIsFollowing ? 1 : 0);
            result = 31 * result + (mIsInvited ? 1 : 0);
            return result;
        }

        /**
         * Throws NullPointerException when this state has no account; the flags play no part in
         * the order.
         */
        @Override
        public int compareTo(@NonNull FriendState another) {
            return mAccount.compareTo(another.getAccount());
        }
    }
}
