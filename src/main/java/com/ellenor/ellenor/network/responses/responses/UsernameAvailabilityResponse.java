/*
 * Reads a "data" object with an "available" boolean into Availability, which isAvailable() returns
 * and toString prints by reflection.
 */
package com.ellenor.ellenor.network.responses.responses;

import com.ellenor.ellenor.network.responses.Response;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

public class UsernameAvailabilityResponse extends Response<UsernameAvailabilityResponse.Availability> {

    public static class Availability {

        /**
         * Stays false when the key is missing, since Gson leaves an absent field at its default.
         */
        @SerializedName("available")
        private boolean mIsAvailable;

        public boolean isAvailable() {
            return mIsAvailable;
        }

        public void setAvailable(boolean available) {
            mIsAvailable = available;
        }

        @Override
        public String toString() {
            return ReflectionToStringBuilder.toString(this);
        }
    }
}
