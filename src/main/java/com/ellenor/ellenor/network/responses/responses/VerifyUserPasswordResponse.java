/*
 * Reads a "data" object whose "same" boolean Gson puts into PasswordCheck. isSame() returns it,
 * and a missing key leaves it false, because the field keeps its default.
 */
package com.ellenor.ellenor.network.responses.responses;

import com.ellenor.ellenor.network.responses.Response;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

public class VerifyUserPasswordResponse extends Response<VerifyUserPasswordResponse.PasswordCheck> {

    public static class PasswordCheck {

        @SerializedName("same")
        private boolean mIsSame;

        public boolean isSame() {
            return mIsSame;
        }

        public void setSame(boolean same) {
            mIsSame = same;
        }

        @Override
        public String toString() {
            return ReflectionToStringBuilder.toString(this);
        }
    }
}
