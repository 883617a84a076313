/*
 * Decodes a "data" array of counter records, where Gson maps the JSON keys total, users, staff,
 * opened and comments onto int fields of Count by their serialized names. Getters and setters
 * expose each counter, and toString prints every field by reflection.
 */
package com.ellenor.ellenor.network.responses.responses;

import com.ellenor.ellenor.network.responses.Response;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

public class BoxCountResponse extends Response<List<BoxCountResponse.Count>> {

    /**
     * A JSON key absent from a record leaves its int at 0, because Gson only assigns fields whose
     * keys are present.
     */
    public static class Count {

        /**
         * Stored as the server sends it; nothing here derives it from users and staff.
         */
        @SerializedName("total")
        private int mTotal;

        @SerializedName("users")
        private int mUsers;

        @SerializedName("staff")
        private int mStaff;

        @SerializedName("opened")
        private int mOpened;

        @SerializedName("comments")
        private int mComments;

        public int getTotal() {
            return mTotal;
        }

        public void setTotal(int total) {
            mTotal = total;
        }

        public int getStaff() {
            return mStaff;
        }

        public void setStaff(int staff) {
            mStaff = staff;
        }

        public int getUsers() {
            return mUsers;
        }

        public void setUsers(int users) {
            mUsers = users;
        }

        public int getOpened() {
            return mOpened;
        }

        public void setOpened(int opened) {
            mOpened = opened;
        }

        public int getComments() {
            return mComments;
        }

        public void setComments(int comments) {
            mComments = comments;
        }

        @Override
        public String toString() {
            return ReflectionToStringBuilder.toString(this);
        }
    }

}
